package app.layout.force;

import app.reflect.Network;
import app.reflect.Node;

/**
 * Lays out a small graph with a SpringLayout driven by an AnimationTask and prints where each
 * node ends up and how long each edge is.
 */
public final class Example
{
	private Example()
	{
	}

	public static void main( String[] args )
	{
		// A square with a diagonal, and a tail of two nodes.
		Network graph = new Network();
		Node[] nodes = new Node[6];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = graph.createNode();
		int[][] links = { { 0, 1 }, { 1, 2 }, { 2, 3 }, { 3, 0 }, { 0, 2 }, { 3, 4 }, { 4, 5 } };
		for (int[] link : links)
			graph.link( nodes[link[0]], nodes[link[1]] );

		SpringLayout layout = new SpringLayout( false );
		layout.configure( new LayoutSettings( 800, 800, 100 ) );
		AnimationTask task = new AnimationTask( layout, graph );
		task.reset();
		for (int i = 0; i < 20; i++)
			task.step( System.currentTimeMillis() );
		task.finish();

		for (int i = 0; i < nodes.length; i++)
			System.out.printf( "node %d at (%7.1f, %7.1f)%n", i, graph.getCenterX( nodes[i] ), graph.getCenterY( nodes[i] ) );
		for (int[] link : links)
		{
			double dx = graph.getCenterX( nodes[link[0]] ) - graph.getCenterX( nodes[link[1]] );
			double dy = graph.getCenterY( nodes[link[0]] ) - graph.getCenterY( nodes[link[1]] );
			System.out.printf( "edge %d-%d is %.1f long (preferred 100)%n", link[0], link[1], Math.hypot( dx, dy ) );
		}
	}
}
