/*
 * Adds pairwise repulsion from nearby layout nodes into an accumulator for the subclasses'
 * computeForce. apply stores the state's graph in the graph field and then calls computeForce,
 * which calls the apply* helpers. These walk grid sites and edges, turn stored keys into nodes
 * through lookupNode, and pass each pair to applyForceVector. applyForceVector sizes each push
 * from ForceSystem.strength and ForceSystem.exponent. The accumulator is only added to here, never
 * reset.
 */
package app.layout.force;

import app.layout.force.grid.Grid;
import app.layout.force.grid.GridEdge;
import app.layout.force.grid.GridSite;
import app.reflect.NodeKey;
import app.reflect.NodeKeySet;

import java.util.List;

abstract class AbstractForce
{
	/**
	 * Graph of the current call. lookupNode reads it, so helpers that resolve keys give the right
	 * nodes only after apply has set it.
	 */
	protected Cell graph;
	private final ForceSystem system;

	AbstractForce( ForceSystem s )
	{
		system = s;
	}

	protected abstract void computeForce( Node node, LayoutState state, MutableVector result );

	void apply( Node node, LayoutState state, MutableVector result )
	{
		graph = state.getGraph();
		computeForce( node, state, result );
	}

	void applyToNeighbors( Node node, MutableVector accumulator, GridSite site, Vector3 position )
	{
		// Built from the cell's keys with the node's own key removed, so the node is not paired
		// with itself.
		NodeKeySet keys = new NodeKeySet( site.getCell().getKeys() );
		keys.remove( node.getKey() );
		applyToAll( node, accumulator, keys, position );
	}

	void applyToAll( Node target, MutableVector accumulator, List peers, Vector3 targetPos )
	{
		for (int i = 0; i < peers.size(); i++)
		{
			Node otherNode = lookupNode( (NodeKey) peers.get( i ) );
			applyPair( target, accumulator, targetPos, otherNode );

			if (Flags.single)
				break;
		}
	}

	/**
	 * Adds the repulsion that otherNode exerts on target to netForce, unless otherNode is hidden.
	 *
	 * @param target         the node the force acts on
	 * @param netForce       the accumulator for the current sum
	 * @param targetLocation the position of target
	 * @param otherNode      the node that repels target
	 */
	void applyPair( final Node target, final MutableVector netForce, Vector3 targetLocation, final Node otherNode )
	{
		// Hidden nodes add no force.
		if (otherNode.isHidden())
			return;

		final Vector3 neighborLocation = otherNode.getPosition();
		final double dx = targetLocation.getX() - neighborLocation.getX();
		final double dy = targetLocation.getY() - neighborLocation.getY();
		final double dz = targetLocation.getZ() - neighborLocation.getZ();
		final int restDist = 1;

		applyForceVector( dx, dy, dz, otherNode.getRadius(), restDist, target, netForce );
	}

	void applyForceVector( double dx, double dy, double dz, double neighborRadius, int restLength, Node target, MutableVector accumulator )
	{
		// Adds a push along (dx, dy, dz) of size restLength * (strength / gap)^exponent,
		// where gap is the distance minus both radii. Dividing by distance turns the offset into a
		// unit direction.
		final double distance = Math.sqrt( (dx * dx) + (dy * dy) + (dz * dz) );

		if (distance == 0)
		{
			return;
		}

		final double radialSum = target.getRadius() + neighborRadius;
		// Touching or overlapping nodes clamp the gap to 0.001, which gives a large but finite
		// push instead of a division by zero or a negative gap.
		final double effectiveDist = Math.max( distance - radialSum, 0.001 );

		final double powerForce = ForceSystem.strength( system ) / effectiveDist;
		// Example: offset (3, 4, 0) gives distance 5, and radii 1 and 1 leave a gap of 3. Strength
		// 6 gives 2, exponent 2 gives 4, and restLength 1 gives f = 0.8, so (2.4, 3.2, 0) is
		// added, a push of length 4.
		final double f = restLength * Math.pow( powerForce, ForceSystem.exponent( system ) ) / distance;
		accumulator.addComponents( dx * f, dy * f, dz * f );
	}

	void applyToEdgeNeighbors( Node node, MutableVector result, Grid grid, GridSite eSite, Vector3 position )
	{
		final List neighbors = grid.getNeighborEdges( eSite );

		for( int j = 0; j < neighbors.size(); j++ )
		{
			final GridEdge neighbor = (GridEdge) neighbors.get( j );
			applyToNeighbors( node, result, neighbor.getSite(), position );

			if (Flags.single)
				break;
		}
	}

	void applyToEdges( Node node, MutableVector result, Grid grid, GridSite eSite, Vector3 position )
	{
		final List edges = grid.getEdges( eSite );

		for( int j = 0; j < edges.size(); j++ )
		{
			final GridEdge gridEdge = (GridEdge) edges.get( j );
			applyToNeighbors( node, result, gridEdge.getSite(), position );

			if (Flags.single)
				break;
		}
	}

	void applyToEdgesDirected( Node node, MutableVector result, Grid grid, GridSite eSite, Vector3 position )
	{
		final List neighbors = grid.getEdges( eSite );

		for( int j = 0; j < neighbors.size(); j++ )
		{
			final GridEdge anEdge = (GridEdge) neighbors.get( j );

			// A stretched edge repels the node from the nodes at the edge's site; otherwise the
			// edge itself pushes the node away.
			if (anEdge.getLength() > anEdge.getRestLength())
			{
				applyToNeighbors( node, result, anEdge.getSite(), position );

				if (Flags.single)
					applyToEdge( node, result, anEdge, position );
			}
			else
				applyToEdge( node, result, anEdge, position );

			if (Flags.single)
				break;

		}
	}

	private void applyToEdge( Node node, MutableVector accumulator, GridEdge gridEdge, Vector3 targetLocation )
	{
		if (gridEdge.getWeight() == 0)
			return;

		// The edge's dx, dy, dz serve as a point the node is pushed away from, with a fixed radius
		// of 15 and the edge weight as the size multiplier.
		applyForceVector( targetLocation.getX() - gridEdge.getDx(), targetLocation.getY() - gridEdge.getDy(), targetLocation.getZ() - gridEdge.getDz(), 15, gridEdge.getWeight(), node, accumulator );
	}

	void applyToSiblings( Node node, MutableVector result, Grid grid, GridSite site, Vector3 position )
	{
		final GridSite[][] sites = grid.getSites();

		for( int i = 0; i < sites.length; i++ )
		{
			final GridSite[] sites1 = sites[ i ];

			for( int j = 0; j < sites1.length; j++ )
			{
				// Each site in the grid is treated as a GridEdge; the node's own site is left out.
				final GridEdge edge = (GridEdge) sites1[ j ];

				if (edge != site)
					applyToEdge( node, result, edge, position );

				if (Flags.single)
					return;
			}

			if (Flags.single)
				return;
		}
	}

	Node lookupNode( NodeKey key )
	{
		return graph.lookup( key );
	}
}
