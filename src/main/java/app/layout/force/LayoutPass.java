package app.layout.force;

/**
 * Runs once over the whole particle graph after the steps of a layout.
 */
public interface LayoutPass
{
	void arrange( LayoutState state, Graph graph );
}
