package app.layout.force;

import app.layout.force.grid.Grid;
import app.reflect.KeyIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the grid of sites over the nodes of a particle graph.
 */
final class Grids
{
	private Grids()
	{
	}

	/**
	 * A new grid over the nodes' current positions; hidden nodes sit in it but weigh nothing.
	 */
	static Grid gridOf( Cell graph )
	{
		final List<Node> nodes = new ArrayList<>();

		for (KeyIterator it = graph.getColumn().keyIterator(); it.hasNext(); it.advance())
			nodes.add( graph.lookup( it.next() ) );

		return new Grid( nodes );
	}
}
