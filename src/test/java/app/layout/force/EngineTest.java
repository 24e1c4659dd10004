package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class EngineTest
{
	/** A path a-b-c and a lone node d, all starting near the origin. */
	private static GraphNode[] path( LayoutGraph canvas )
	{
		GraphNode[] n = { canvas.createNode(), canvas.createNode(), canvas.createNode(), canvas.createNode() };
		canvas.createEdge( n[0], n[1] );
		canvas.createEdge( n[1], n[2] );
		return n;
	}

	private static double distance( LayoutGraph canvas, GraphNode a, GraphNode b )
	{
		return Math.hypot( canvas.getCenterX( a ) - canvas.getCenterX( b ), canvas.getCenterY( a ) - canvas.getCenterY( b ) );
	}

	private static int run( SpringLayout layout, LayoutGraph canvas )
	{
		AnimationTask task = new AnimationTask( layout, canvas );
		task.reset();
		for (int i = 0; i < 5; i++)
			task.step( System.currentTimeMillis() );
		layout.complete();
		int frames = layout.state.getIteration();
		task.finish();
		return frames;
	}

	@Test
	void animationLaysOutEdgesAtThePreferredDistance()
	{
		LayoutGraph canvas = new LayoutGraph();
		GraphNode[] n = path( canvas );
		run( new SpringLayout( false ), canvas );
		assertEquals( 100, distance( canvas, n[0], n[1] ), 15 );
		assertEquals( 100, distance( canvas, n[1], n[2] ), 15 );
		assertTrue( distance( canvas, n[0], n[2] ) > 150 );
		assertTrue( distance( canvas, n[3], n[1] ) > 115 );

		LayoutGraph again = new LayoutGraph();
		GraphNode[] m = path( again );
		run( new SpringLayout( false ), again );
		for (int i = 0; i < n.length; i++)
			assertEquals( canvas.getCenterX( n[i] ), again.getCenterX( m[i] ) );
	}

	@Test
	void loadModelEndsTheRun()
	{
		DampingController damping = new DampingController();
		SpringLayout strong = new SpringLayout( false );
		strong.simulation.loadModel = damping;
		int converged = run( strong, pathCanvas() );
		assertTrue( strong.graph == null && converged > 5 );

		DampingController loose = new DampingController();
		loose.setStrength( 0 );
		SpringLayout weak = new SpringLayout( false );
		weak.simulation.loadModel = loose;
		assertTrue( run( weak, pathCanvas() ) < converged );

		LoadEstimator limited = new LoadEstimator();
		limited.setMaxQueueSize( 7 );
		SpringLayout capped = new SpringLayout( false );
		capped.simulation.loadModel = limited;
		assertEquals( 7, run( capped, pathCanvas() ) );

		LoadEstimator hurried = new LoadEstimator( 0, 0 );
		hurried.setTimeoutMillis( 1 );
		SpringLayout timed = new SpringLayout( false );
		timed.simulation.loadModel = hurried;
		long start = System.currentTimeMillis();
		run( timed, pathCanvas() );
		assertTrue( System.currentTimeMillis() - start < 5000 );
	}

	private static LayoutGraph pathCanvas()
	{
		LayoutGraph canvas = new LayoutGraph();
		path( canvas );
		return canvas;
	}

	@Test
	void listenersReachTheLoadModelDuringARun()
	{
		LoadEstimator model = new LoadEstimator();
		SpringLayout layout = new SpringLayout( false );
		layout.simulation.loadModel = model;
		layout.attach( pathCanvas() );
		layout.simulate( layout.simulate( 0 ) );
		assertEquals( 4, model.events );
		assertTrue( model.strain > 0 );
		layout.complete();
		assertEquals( 0, model.events );
		assertEquals( 4, model.snapshot.length );
	}

	@Test
	void edgeLayoutTaskSyncsOnlyRoutableMatchingEdges()
	{
		LayoutGraph canvas = new LayoutGraph();
		GraphNode[] n = path( canvas );
		SpringLayout layout = new SpringLayout( false );
		layout.attach( canvas );
		layout.simulate( 0 );
		EdgeSynchronizer sync = new EdgeSynchronizer( layout );
		GraphEdge[] edges = layout.graph.getGraph().getEdgeArray();
		Particle a = layout.graph.getParticle( edges[0].source() );

		sync.sync( layout.graph.getGraph().createEdge( edges[0].source(), edges[1].target() ) );
		assertEquals( 0, canvas.getCenterX( n[0] ) );

		layout.graph.getParticle( edges[1].target() ).hidden = true;
		sync.sync( edges[1] );
		assertEquals( 0, canvas.getCenterX( n[1] ) );

		sync.sync( edges[0] );
		assertEquals( a.getX(), canvas.getCenterX( n[0] ) );
		assertEquals( a.getY(), canvas.getCenterY( n[0] ) );
	}
}
