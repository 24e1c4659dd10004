/*
 * Exercises pieces that a layout run leans on: the random source and write-through of a delegating
 * state view, the smoothed load estimate and the overload checks of LoadEstimator, and the padded
 * box of NodeBounds. Graphs and states come from the graph and state helpers of ForcesTest, so
 * each test starts from a fresh state over nodes at the given coordinates.
 */
package app.layout.force;

import static app.layout.force.ForcesTest.graph;
import static app.layout.force.ForcesTest.state;
import static org.junit.jupiter.api.Assertions.*;

import app.geom.Box;
import app.layout.BoxMeasurer;
import app.layout.grid.CellSpacing;
import app.layout.grid.CellStyle;
import app.reflect.Network;
import app.util.Buffer;
import app.util.Rng;
import java.util.List;
import org.junit.jupiter.api.Test;

class LayoutRunTest
{
	@Test
	void seededStatesRepeatAndAViewDrawsItsSeedOnce()
	{
		Graph g = graph( new double[] { 0, 0 } );
		LayoutState ref = state( g, 100 ), base = state( g, 100 );
		int r1 = ref.getRandom().nextInt(), r2 = ref.getRandom().nextInt(), r3 = ref.getRandom().nextInt();
		// The view seeds its own random source with one draw from base: its values match an Rng
		// seeded with r1, and base then goes on with r2 and r3, so the view drew exactly once.
		DelegatingLayoutState view = new DelegatingLayoutState( base );
		Rng own = new Rng( r1 );
		assertEquals( own.nextInt(), view.getRandom().nextInt() );
		assertEquals( own.nextInt(), view.getRandom().nextInt() );
		assertEquals( r2, base.getRandom().nextInt() );
		assertEquals( r3, base.getRandom().nextInt() );
		// Iteration and temperature set on the view are written through to base.
		view.setIteration( 7 );
		view.setTemperature( 3 );
		assertEquals( 7, base.getIteration() );
		assertEquals( 3, base.getTemperature() );
		assertSame( g, view.getGraph() );
		Buffer buffer = base.getSecondaryBuffer();
		buffer.add( "x" );
		// Releasing the view empties the buffer it held and leaves both buffers of base null.
		view.release();
		assertTrue( buffer.isEmpty() );
		assertNull( base.getPrimaryBuffer() );
		assertNull( base.getSecondaryBuffer() );
	}

	/**
	 * The squared blend of the three progress terms, with the default bounds 0.03 and 0.02.
	 */
	static double blend( double start, double size )
	{
		// For start 0.5 and size 0.3, u is about 0.2062 + 0.1053 + 0.0714 = 0.3829, and the blend
		// about 0.1466.
		double u = 0.4 * (1 - start) / 0.97 + 0.5 * (1 - start - size) / 0.95 + 0.1 * (1 - size) / 0.98;
		return u * u;
	}

	@Test
	void estimateGrowsSmoothedAndStaysBelowOne()
	{
		Graph g = graph( new double[] { 0, 0, 10, 0 } );
		LayoutState s = state( g, 100 );
		LoadEstimator model = new LoadEstimator();
		g.start = 0.5;
		g.size = 0.3;
		double e0 = model.estimate( s );
		// The first estimate is 0.4 of the blend; each later one keeps 0.6 of the previous
		// estimate and adds 0.4 of the new term.
		assertEquals( 0.4 * blend( 0.5, 0.3 ), e0, 1e-12 );
		s.setIteration( 1 );
		g.start = 0.1;
		g.size = 0.05;
		double e1 = model.estimate( s );
		assertEquals( 0.6 * e0 + 0.4 * blend( 0.1, 0.05 ), e1, 1e-12 );
		// With a queue limit of 10 at iteration 9, the new term is 0.9 in place of the blend.
		model.setMaxQueueSize( 10 );
		s.setIteration( 9 );
		assertEquals( 0.6 * e1 + 0.4 * 0.9, model.estimate( s ), 1e-12 );
		// Bounds that let the blend pass 1 are still capped below it.
		assertEquals( 0.9999999, new LoadEstimator( 0.9, 0 ).estimate( s ) );
	}

	@Test
	void overloadedOnTimeoutLimitConvergenceOrATinyGraph() throws InterruptedException
	{
		Graph g = graph( new double[] { 0, 0, 10, 0 } );
		LayoutState s = state( g, 100 );
		LoadEstimator model = new LoadEstimator();
		assertFalse( model.isOverloaded( s ) );
		// Reaching the queue limit of 5 at iteration 5 counts as overloaded and drives the
		// estimate to 1.0; a limit of 0 turns that check off.
		model.setMaxQueueSize( 5 );
		s.setIteration( 5 );
		assertTrue( model.isOverloaded( s ) );
		assertEquals( 1.0, model.estimate( s ) );
		model.setMaxQueueSize( 0 );
		assertFalse( model.isOverloaded( s ) );
		// With start 0.01, a size of 0.5 is not overloaded but a size of 0.01 is.
		g.start = 0.01;
		g.size = 0.5;
		assertFalse( model.isOverloaded( s ) );
		g.size = 0.01;
		assertTrue( model.isOverloaded( s ) );
		g.start = g.size = 1;
		// A 1 ms timeout is already passed after sleeping 5 ms; a timeout of 0 turns the check
		// off.
		model.setTimeoutMillis( 1 );
		Thread.sleep( 5 );
		assertTrue( model.isOverloaded( s ) );
		model.setTimeoutMillis( 0 );
		assertFalse( model.isOverloaded( s ) );
		// A state over a single node is overloaded at once.
		assertTrue( model.isOverloaded( state( graph( new double[] { 0, 0 } ), 100 ) ) );
	}

	@Test
	void nodeBoundsPadTheBoxOfTheAddedVertices()
	{
		Network net = new Network();
		app.reflect.Node v1 = net.createNode(), v2 = net.createNode();
		BoxMeasurer measurer = new BoxMeasurer();
		measurer.setBox( v1, new Box( 10, 20, 30, 10 ) );
		measurer.setBox( v2, new Box( 50, 25, 20, 15 ) );
		NodeBounds bounds = new NodeBounds( new GridNode( new CellStyle( 2, 5, 7 ), new CellSpacing( 3, 4, 6 ) ), measurer );
		bounds.addNode( v1 );
		bounds.addNode( v2 );
		// The vertices span 10..70 by 20..40; padding 5 + 7 across and 4 + 6 down.
		assertEquals( 72, bounds.getWidth() );
		assertEquals( 30, bounds.getHeight() );
		// The padded left edge 10 - 5 plus half the width 72 gives 41; the padded top 20 - 4 plus
		// half the height 30 gives 31.
		assertEquals( 10 - 5 + 36, bounds.getCenterX() );
		assertEquals( 20 - 4 + 15, bounds.getCenterY() );
		// Nodes come back in the order they were added.
		assertEquals( List.of( v1, v2 ), bounds.getNodes() );
	}
}
