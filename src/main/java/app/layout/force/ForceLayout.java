package app.layout.force;

import app.reflect.Network;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;
import graphlib.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The force layout engine: attached to a canvas, it builds a particle graph over the canvas's
 * nodes and edges, moves every particle by the layout's primary and secondary forces within a
 * temperature that cools with each frame, and writes the centres back to the canvas.
 */
public abstract class ForceLayout extends SimulationHost
{
	/**
	 * Share of the temperature kept from one frame to the next.
	 */
	private static final double COOLING = 0.95;

	ForceSystem primaryForce;
	ForceSystem secondaryForce;
	private LayoutSettings settings = new LayoutSettings( 800, 800, 100 );
	final List<StepListener> listeners = new ArrayList<>();
	final List<LayoutPass> passes = new ArrayList<>();

	LayoutGraph canvas;
	private final Map<GraphNode, GraphNode> mirror = new HashMap<>();
	private final Map<GraphEdge, GraphEdge> canvasEdges = new HashMap<>();
	private final List<EdgeWrapper> edges = new ArrayList<>();
	private final EdgeSynchronizer synchronizer = new EdgeSynchronizer( this );
	Graph graph;
	LayoutState state;
	private double startTemperature;
	private boolean running;
	private boolean visible;
	private int nextFrame;
	private long startTime;
	private long elapsed;

	protected ForceLayout()
	{
		primaryForce = new ForceSystem( createPrimaryForce(), 1, 1 );
		secondaryForce = new ForceSystem( createSecondaryForce(), 1, 1 );
		listeners.add( new StepListener2( this ) );
		passes.add( new ForwardingListener( simulation ) );
	}

	abstract Force createPrimaryForce();

	abstract Force createSecondaryForce();

	/**
	 * Takes the settings the layout runs with; items added after this are enabled until the
	 * settings say otherwise.
	 */
	public void configure( LayoutSettings settings )
	{
		this.settings = settings;
		settings.setEnabled( true );
	}

	/**
	 * Builds the particle graph over the canvas, each particle at its node's centre, moved a
	 * little at random so that no two start on the same spot, and starts the layout.
	 */
	public void attach( LayoutGraph canvas )
	{
		this.canvas = canvas;
		Network network = new Network();
		mirror.clear();
		canvasEdges.clear();
		for (NodeCursor it = canvas.nodes(); it.ok(); it.next())
		{
			GraphNode node = network.createNode();
			network.setCenter( node, canvas.getCenterX( it.node() ), canvas.getCenterY( it.node() ) );
			mirror.put( it.node(), node );
		}
		for (GraphEdge e : canvas.getEdgeArray())
			canvasEdges.put( network.createEdge( mirror.get( e.source() ), mirror.get( e.target() ) ), e );
		graph = new Graph( network );
		state = new LayoutState( graph, settings );
		edges.clear();
		for (GraphEdge e : network.getEdgeArray())
			edges.add( new EdgeWrapper( graph, (app.reflect.Edge) e ) );
		for (NodeCursor it = network.nodes(); it.ok(); it.next())
		{
			Particle p = graph.getParticle( it.node() );
			p.setX( p.getX() + state.getRandom().nextDouble() - 0.5 );
			p.setY( p.getY() + state.getRandom().nextDouble() - 0.5 );
		}
		startTemperature = state.getPreferredDistance() / 2;
		state.setTemperature( startTemperature );
		nextFrame = 0;
		running = true;
	}

	/**
	 * Lets go of the canvas and the run's buffers.
	 */
	public void detach( LayoutGraph canvas )
	{
		if (this.canvas != canvas)
			return;
		running = false;
		state.release();
		this.canvas = null;
		graph = null;
	}

	public void setRunning( boolean running )
	{
		this.running = running;
	}

	/**
	 * A visible layout shows every frame on the canvas, edge by edge; a hidden one only the
	 * result.
	 */
	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	/**
	 * Runs one frame: every particle that is not fixed moves by the sum of the primary and
	 * secondary forces, at most by the temperature, then the listeners hear about every edge and
	 * the temperature cools. Returns the next frame; a stopped layout stays at the given one.
	 */
	public int simulate( int frame )
	{
		if (!running)
			return frame;
		state.setIteration( frame );
		ParticleSystem particles = state.getParticles();
		List<Particle> all = new ArrayList<>();
		for (NodeCursor it = particles.getGraph().nodes(); it.ok(); it.next())
			all.add( particles.getParticle( it.node() ) );
		Point3F scratch = new Point3F();
		for (Particle p : all)
		{
			p.force.reset();
			for (ForceSystem system : new ForceSystem[]{ primaryForce, secondaryForce })
			{
				scratch.reset();
				p.addForce( system.getForce().applyForce( p, state, scratch ) );
			}
		}
		double temperature = state.getTemperature();
		double largest = 0;
		double total = 0;
		for (Particle p : all)
		{
			if (p.isFixed() || p.isPinned())
				continue;
			if (p.force.length() > temperature)
				p.force.setLength( temperature );
			p.setX( p.getX() + p.force.getX() );
			p.setY( p.getY() + p.force.getY() );
			largest = Math.max( largest, p.force.length() );
			total += p.force.length();
		}
		graph.start = largest / startTemperature;
		graph.size = all.isEmpty() ? 0 : total / all.size() / startTemperature;
		for (EdgeWrapper edge : edges)
		{
			Event event = new Event( edge, state.getPreferredDistance(), frame );
			for (StepListener listener : listeners)
				listener.onIteration( event );
		}
		state.setTemperature( temperature * COOLING );
		if (visible)
			for (GraphEdge edge : graph.getGraph().getEdgeArray())
				synchronizer.sync( edge );
		return nextFrame = frame + 1;
	}

	/**
	 * Runs frames from the one after the last run until the load model says the run is done, then
	 * the layout passes, and writes the centres back to the canvas.
	 */
	public void complete()
	{
		int frame = nextFrame;
		while (running && !simulation.loadModel.isOverloaded( state ))
			frame = simulate( frame );
		for (LayoutPass pass : passes)
			pass.arrange( state, graph );
		writeBack();
	}

	private void writeBack()
	{
		for (Map.Entry<GraphNode, GraphNode> e : mirror.entrySet())
		{
			Particle p = graph.getParticle( e.getValue() );
			canvas.setCenter( e.getKey(), p.getX(), p.getY() );
		}
	}

	/**
	 * The canvas edge that the given edge of the particle graph stands for, or null.
	 */
	GraphEdge findEdge( GraphEdge edge )
	{
		return canvasEdges.get( edge );
	}

	/**
	 * A canvas edge can be routed when both its ends have visible particles.
	 */
	boolean isRoutable( GraphEdge canvasEdge )
	{
		return !graph.getParticle( mirror.get( canvasEdge.source() ) ).isHidden()
				&& !graph.getParticle( mirror.get( canvasEdge.target() ) ).isHidden();
	}

	/**
	 * Moves the layout's clock on by the time since the last start time.
	 */
	static void advance( ForceLayout layout, long time )
	{
		layout.elapsed += Math.max( 0, time - layout.startTime );
	}

	static void setStartTime( ForceLayout layout, long time )
	{
		layout.startTime = time;
	}

	static double getTemperature( ForceLayout layout )
	{
		return layout.state.getTemperature();
	}

	static void setTemperature( ForceLayout layout, double temperature )
	{
		layout.state.setTemperature( temperature );
	}
}
