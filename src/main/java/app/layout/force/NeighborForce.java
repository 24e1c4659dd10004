/*
 * Adds repulsion from the nodes in the site under the node, then from the other grid sites' edges
 * through applyToSiblings, into netForce.
 */
package app.layout.force;

import app.layout.force.grid.Grid;
import app.layout.force.grid.GridSite;

class NeighborForce extends AbstractForce
{
	private final ForceSystem system;

	@Override
	protected void computeForce( Node node, LayoutState state, MutableVector netForce )
	{
		final Vector3 targetLocation = node.getPosition();
		final Grid grid = Grids.gridOf( state.getGraph() );

		final GridSite site = grid.siteAt( targetLocation.getX(), targetLocation.getY() );

		applyToNeighbors( node, netForce, site, targetLocation );
		applyToSiblings( node, netForce, grid, site, targetLocation );
	}

	NeighborForce( ForceSystem s )
	{
		super( s );
		system = s;
	}
}
