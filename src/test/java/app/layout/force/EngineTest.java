/*
 * Tests a SpringLayout run end to end on small LayoutGraph canvases, mostly driven frame by frame
 * through an AnimationTask that is reset, stepped and finished. The checks cover edge lengths,
 * repeatability, how the load model changes the number of iterations, what listeners and the load
 * model see, which frames reach the canvas, the frame count across finish, and where grid anchors
 * and placed nodes end up. Each test builds its own canvas and layout, so no state passes between
 * tests.
 */
package app.layout.force;

import static app.layout.force.ForcesTest.particle;
import static org.junit.jupiter.api.Assertions.*;

import graphlib.base.GraphNode;
import graphlib.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EngineTest
{
	/**
	 * A path a-b-c and a lone node d, all starting near the origin.
	 */
	private static GraphNode[] path( LayoutGraph canvas )
	{
		// Only a-b and b-c are linked, so d is held off the path by repulsion alone.
		GraphNode[] n = { canvas.createNode(), canvas.createNode(), canvas.createNode(), canvas.createNode() };
		canvas.createEdge( n[0], n[1] );
		canvas.createEdge( n[1], n[2] );
		return n;
	}

	private static double distance( LayoutGraph canvas, GraphNode a, GraphNode b )
	{
		return Math.hypot( canvas.getCenterX( a ) - canvas.getCenterX( b ), canvas.getCenterY( a ) - canvas.getCenterY( b ) );
	}

	/**
	 * Returns the iteration count read after complete but before finish, so the load model's
	 * effect on run length shows up as a plain number.
	 */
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
		// The tolerance of 15 allows 85 to 115 per edge. Since a-c is over 150, the path is
		// stretched out rather than folded back.
		assertEquals( 100, distance( canvas, n[0], n[1] ), 15 );
		assertEquals( 100, distance( canvas, n[1], n[2] ), 15 );
		assertTrue( distance( canvas, n[0], n[2] ) > 150 );
		assertTrue( distance( canvas, n[3], n[1] ) > 115 );

		// A second run on an identical graph must give exactly the same x coordinates, because
		// assertEquals is called with no tolerance, so the layout must repeat itself for the same
		// input.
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
		// With the default DampingController the run goes past the five stepped iterations.
		// Setting the strength to 0 makes it end sooner.
		assertTrue( converged > 5 );

		DampingController loose = new DampingController();
		loose.setStrength( 0 );
		SpringLayout weak = new SpringLayout( false );
		weak.simulation.loadModel = loose;
		assertTrue( run( weak, pathCanvas() ) < converged );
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
		// The result of the first simulate call is fed into the second. After that the model has
		// counted four events and some strain; complete drops the events to zero but leaves a
		// snapshot of four entries.
		layout.simulate( layout.simulate( 0 ) );
		assertEquals( 4, model.events );
		assertTrue( model.strain > 0 );
		layout.complete();
		assertEquals( 0, model.events );
		assertEquals( 4, model.snapshot.length );
	}

	@Test
	void aVisibleRunShowsEachFrameOnlyThroughRoutableMatchingEdges()
	{
		LayoutGraph canvas = new LayoutGraph();
		GraphNode[] n = path( canvas );
		SpringLayout layout = new SpringLayout( false );
		AnimationTask task = new AnimationTask( layout, canvas );
		task.reset();
		layout.setVisible( true );
		// a-d has no canvas edge, and b-c cannot be routed while c is hidden
		layout.graph.getGraph().createEdge( particle( layout.graph, 0 ).getNode(), particle( layout.graph, 3 ).getNode() );
		particle( layout.graph, 2 ).hidden = true;
		// On every frame the two visible, linked nodes are copied to the canvas exactly. The
		// hidden c and the isolated d stay at x 0.
		for (int frame = 0; frame < 3; frame++)
		{
			task.step( System.currentTimeMillis() );
			for (int i = 0; i < 2; i++)
			{
				assertEquals( particle( layout.graph, i ).getX(), canvas.getCenterX( n[i] ) );
				assertEquals( particle( layout.graph, i ).getY(), canvas.getCenterY( n[i] ) );
			}
			assertEquals( 0, canvas.getCenterX( n[2] ) );
			assertEquals( 0, canvas.getCenterX( n[3] ) );
		}
	}

	@Test
	void finishGoesOnFromTheFrameAfterTheLastStep()
	{
		LoadEstimator limited = new LoadEstimator();
		// Three steps and then finish report frames 0 through 6 with none skipped or repeated.
		// This shows finish goes on from the frame after the last step and ends at 6, the value
		// given to setMaxQueueSize.
		limited.setMaxQueueSize( 6 );
		SpringLayout layout = new SpringLayout( false );
		layout.simulation.loadModel = limited;
		List<Integer> frames = new ArrayList<>();
		layout.listeners.add( event -> frames.add( event.getCount() ) );
		LayoutGraph canvas = new LayoutGraph();
		canvas.createEdge( canvas.createNode(), canvas.createNode() );
		AnimationTask task = new AnimationTask( layout, canvas );
		task.reset();
		for (int i = 0; i < 3; i++)
			task.step( System.currentTimeMillis() );
		task.finish();
		assertEquals( List.of( 0, 1, 2, 3, 4, 5, 6 ), frames );
	}

	@Test
	void aGridRunEndsWithAnchorsOnTheirLinesAndNodesInTheirCells()
	{
		LayoutGraph canvas = new LayoutGraph();
		GraphNode[] n = { canvas.createNode(), canvas.createNode(), canvas.createNode(), canvas.createNode(), canvas.createNode() };
		SpringLayout layout = new SpringLayout( false );
		AnimationTask task = new AnimationTask( layout, canvas );
		task.reset();
		// rows 0 and 1, columns 0 and 1 are anchored at groups of weight 0; the last node is placed
		Particle[] p = new Particle[n.length];
		for (int i = 0; i < n.length; i++)
		{
			p[i] = particle( layout.graph, i );
			p[i].group = i < 4;
			p[i].weight = i < 4 ? 0 : 0.5;
		}
		GraphLayout grid = SpringLayout.primaryLayoutOf( layout );
		// The two arrays of particles each take their offsets from the array that follows them.
		// The place call then puts p[4] into cell (0, 0).
		grid.setGrid( new Particle[] { p[0], p[1] }, new double[] { 150, 0 }, new Particle[] { p[2], p[3] }, new double[] { 120, 0 } );
		grid.place( p[4], 0, 0 );
		for (int i = 0; i < 5; i++)
			task.step( System.currentTimeMillis() );
		task.finish();
		// Anchors must land exactly on these coordinates, with no tolerance.
		double[][] anchors = { { 0, 0 }, { 150, 0 }, { 0, 0 }, { 0, 120 } };
		for (int i = 0; i < 4; i++)
		{
			assertEquals( anchors[i][0], canvas.getCenterX( n[i] ) );
			assertEquals( anchors[i][1], canvas.getCenterY( n[i] ) );
		}
		// the cell is 10..140 by 10..110 inside the margin of 10; the node's radius is 10
		double x = canvas.getCenterX( n[4] ), y = canvas.getCenterY( n[4] );
		// The bounds are the cell shrunk by the radius: 10 + 10 = 20, 140 - 10 = 130 and 110 - 10
		// = 100. The message shows the actual position if the check fails.
		assertTrue( x >= 20 && x <= 130 && y >= 20 && y <= 100, x + ", " + y );
	}
}
