/*
 * Finds the grid site under the node's x and y. It then adds repulsion from nodes in that site,
 * from nodes in neighbouring edge sites, and from the site's edges according to their stretch via
 * applyToEdgesDirected.
 */
package app.layout.force;

import app.layout.force.grid.Grid;
import app.layout.force.grid.GridSite;

class EdgeForce extends AbstractForce
{
	private final ForceSystem system;

	protected void computeForce( Node node, LayoutState state, MutableVector result )
	{
		final Vector3 targetLocation = node.getPosition();

		final Grid grid = Grids.gridOf( state.getGraph() );

		final GridSite aSite = grid.siteAt( targetLocation.getX(), targetLocation.getY() );

		applyToNeighbors( node, result, aSite, targetLocation );
		applyToEdgeNeighbors( node, result, grid, aSite, targetLocation );
		applyToEdgesDirected( node, result, grid, aSite, targetLocation );
	}

	EdgeForce( ForceSystem s )
	{
		super( s );
		system = s;
	}
}
