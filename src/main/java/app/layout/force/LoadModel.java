package app.layout.force;

/**
 * Tells a layout run how far it has come and when to stop, from the state of the run and the
 * edge events and snapshots fed to it.
 */
public interface LoadModel
{
	/**
	 * Progress of the run in [0, 1]; 1 once it should stop.
	 */
	double estimate( LayoutState state );

	boolean isOverloaded( LayoutState state );

	/**
	 * An edge ending in node spans the given distance where it needs the given length.
	 */
	void add( Particle node, double span, double length, double weight );

	/**
	 * The same edge is offset from its rest length by the given amount, at step count.
	 */
	void update( Particle node, double offset, double rest, int count );

	void reset();

	void record( Point3F[] snapshot );
}
