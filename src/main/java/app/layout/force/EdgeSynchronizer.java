package app.layout.force;

import graphlib.base.GraphEdge;

/**
 * Shows the result of a layout on its canvas one edge at a time.
 */
class EdgeSynchronizer
{
	private final ForceLayout layout;

	EdgeSynchronizer( ForceLayout layout )
	{
		this.layout = layout;
	}

	static ForceLayout graphOf( EdgeSynchronizer synchronizer )
	{
		return synchronizer.layout;
	}

	/**
	 * Makes and runs the task that syncs the given edge of the particle graph.
	 */
	void sync( GraphEdge edge )
	{
		new EdgeLayoutTask( this, edge ).run();
	}

	/**
	 * Puts the ends of the canvas edge at the centres of the particles of the layout edge.
	 */
	void syncEdge( GraphEdge canvasEdge, GraphEdge edge )
	{
		Particle source = layout.graph.getParticle( edge.source() );
		Particle target = layout.graph.getParticle( edge.target() );
		layout.canvas.setCenter( canvasEdge.source(), source.getX(), source.getY() );
		layout.canvas.setCenter( canvasEdge.target(), target.getX(), target.getY() );
	}
}
