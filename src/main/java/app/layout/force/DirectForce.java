/*
 * Stores origin minus node position in accum, a pull toward the graph origin.
 */
package app.layout.force;

public class DirectForce implements Force
{

	public Vector3 applyForce( Node node, LayoutState state, MutableVector accum )
	{
		state.getGraph().getOrigin().differenceInto( node.getPosition(), accum );

		return accum;
	}
}
