package app.solver;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class ChainSolverTest
{
	private static final double EPS = 1e-9;

	private static Interval iv( double lo, double hi )
	{
		return new Interval( lo, hi );
	}

	// across sets the range: variables whose ranges lie within 2.5 of each other are linked
	private static Variable var( double lo, double hi, double across, double weight )
	{
		return new Variable( iv( lo, hi ), iv( across, across + 1 ), weight );
	}

	private static ChainSolver solver( Chain chain, Propagator p, BooleanSupplier cancelled )
	{
		return new ChainSolver( chain, new Model( new Options( p, Map.of() ), cancelled ) );
	}

	private static double[] optimize( Propagator p, Variable... vs )
	{
		Chain chain = new Chain( List.of( vs ), false );
		solver( chain, p, () -> false ).optimize();
		double[] values = new double[vs.length];
		for( int i = 0; i < vs.length; i++ )
			values[i] = chain.getValue( vs[i] );
		return values;
	}

	@Test
	void solveReordersUntilNoBoundIsBroken()
	{
		Variable a = var( 6, 9, 0, 1 ), b = var( 3, 5, 10, 1 ), c = var( 0, 2, 20, 1 );
		Chain chain = new Chain( List.of( a, b, c ), false );
		Solution s = solver( chain, null, () -> false ).solve();
		assertEquals( List.of( c, b, a ), chain.nodes() );
		for( int i = 0; i < 3; i++ )
		{
			assertFalse( s.bounds[i].isTight() );
			assertEquals( chain.get( i ).bounds().lower(), s.bounds[i].value(), EPS );
		}
	}

	@Test
	void optimizeKeepsWeightsFixesLeastSlackFirstAndFallsBackToCentre()
	{
		// four linked variables take one quarter each: link depths 0 to 3, offsets 1/2 to 3 1/2 of 4
		assertArrayEquals( new double[] { 5, 15, 25, 35 },
				optimize( null, var( 0, 40, 0, 1 ), var( 0, 40, 0, 1 ), var( 0, 40, 0, 1 ), var( 0, 40, 0, 1 ) ), EPS );
		// the tight third variable goes first and takes 14 from the open block; last it would get 15
		assertArrayEquals( new double[] { 2.8, 8.4, 14 },
				optimize( null, var( 0, 20, 0, 3 ), var( 0, 20, 0, 3 ), var( 14, 15, 0, 3 ) ), EPS );
		// after the fixed 10 no value of [0, 3] is left: the centre is taken
		Variable fixed = new Variable( iv( 10, 10 ), iv( 0, 1 ), 1, true, false, 0, null, null );
		assertArrayEquals( new double[] { 10, 1.5 }, optimize( null, fixed, var( 0, 3, 20, 1 ) ), EPS );
		// with a propagator on a grid of 4 the values move onto the grid
		double[] grid = optimize( new Propagator( 0, 4 ), var( 1, 20, 0, 1 ), var( 1, 20, 0, 1 ), var( 1, 20, 0, 1 ) );
		for( int i = 0; i < 3; i++ )
		{
			assertEquals( 0, grid[i] % 4, EPS );
			assertTrue( grid[i] >= 1 && grid[i] <= 20 && ( i == 0 || grid[i] >= grid[i - 1] + 1 ) );
		}
	}

	// a (+1, tag width 3, 2 across from the others) below b (tag width 5) below c (-1, untagged in a
	// group holding b)
	private static double[] spread( boolean pinA, Propagator p )
	{
		Group g = new Group();
		Variable a = new Variable( iv( 0, 20 ), iv( 3, 4 ), 1, false, pinA, 1, "w", null );
		Variable b = new Variable( iv( 0, 20 ), iv( 0, 1 ), 1, false, false, 0, "wide", null );
		Variable c = new Variable( iv( 0, 20 ), iv( 0, 1 ), 1, false, false, -1, null, g );
		g.members().add( b );
		g.members().add( c );
		Chain chain = new Chain( List.of( a, b, c ), false );
		chain.setValue( a, 2 );
		chain.setValue( b, 10 );
		chain.setValue( c, 18 );
		ChainSolver.spread( chain, new Model( new Options( p, Map.of( "w", iv( 0, 3 ), "wide", iv( 0, 5 ) ) ), () -> false ) );
		return new double[] { chain.getValue( a ), chain.getValue( b ), chain.getValue( c ) };
	}

	@Test
	void spreadMovesSignedVariablesTowardsNeighboursKeepingWidths()
	{
		assertArrayEquals( new double[] { 5, 10, 15 }, spread( false, null ), EPS );
		// the grid of 4 moves the free c onto 16; the pinned a ignores it
		assertArrayEquals( new double[] { 5, 10, 16 }, spread( true, new Propagator( 0, 4 ) ), EPS );
		assertArrayEquals( new double[] { 4, 10, 16 }, spread( false, new Propagator( 0, 4 ) ), EPS );
	}

	@Test
	void cancelledSolveReturnsTheFirstEvaluationOfHardOverAndGapLimitedVariables()
	{
		// cancelled, solve returns the first evaluation unchanged
		Variable a = var( 6, 9, 0, 1 ), b = var( 3, 5, 10, 1 );
		Chain chain = new Chain( List.of( a, b ), false );
		Solution s = solver( chain, null, () -> true ).solve();
		assertEquals( List.of( a, b ), chain.nodes() );
		assertTrue( s.bounds[1].isTight() );

		Variable hard = new Variable( iv( 4, 4 ), iv( 0, 1 ), 1, true, false, 0, null, null );
		Bound[] plain = solver( new Chain( List.of( hard, var( 0, 3, 20, 1 ) ), false ), null, () -> true ).solve().bounds;
		assertEquals( 4, plain[0].value(), EPS );
		assertTrue( plain[0].isDetermined() && plain[0].isLimit() && !plain[0].isTight() );
		assertEquals( 1, plain[0].cost() );
		assertEquals( 4, plain[1].value(), EPS );
		assertTrue( plain[1].isTight() && !plain[1].isLimit() && !plain[1].isDetermined() );
		assertEquals( 0, plain[1].cost() );

		// linked, the second cannot keep the gap of 2.5 below its upper bound 2
		Bound[] gaps = solver( new Chain( List.of( var( 0, 10, 0, 1 ), var( 0, 2, 1, 1 ) ), false ), null, () -> true ).solve().bounds;
		assertTrue( gaps[0].isGrouped() && !gaps[0].isSplit() );
		assertEquals( 3, gaps[0].cost() );
		assertEquals( 0, gaps[1].value(), EPS );
		assertTrue( gaps[1].isSplit() && !gaps[1].isGrouped() && !gaps[1].isTight() );
		assertEquals( 1, gaps[1].cost() );
	}
}
