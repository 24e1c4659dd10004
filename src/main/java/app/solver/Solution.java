package app.solver;

import java.util.ArrayList;

/**
 * One evaluation of the chain in its current order: a bound per position and a span per position
 * that broke its rule. The mode names the rules used (see ChainSolver.trySolve).
 */
final class Solution
{
	final Bound[] bounds;
	final ArrayList<Span> spans;
	private final int mode;
	private final int cost;
	private final boolean broken;

	/**
	 * @param broken whether some value is over its upper bound
	 */
	Solution( Bound[] bounds, int mode, int cost, boolean broken, ArrayList<Span> spans )
	{
		this.bounds = bounds;
		this.mode = mode;
		this.cost = cost;
		this.broken = broken;
		this.spans = spans;
	}

	/**
	 * Whether hill-climbing can go on from here: some position broke its rule and left a span of
	 * moves to try.
	 */
	boolean isFeasible()
	{
		return !this.spans.isEmpty();
	}

	/**
	 * Whether every value is its variable's own lower bound, so the rules had to push none.
	 */
	boolean isComplete()
	{
		for( Bound b : this.bounds )
		{
			if( !b.isLimit() )
				return false;
		}
		return true;
	}

	/**
	 * A solution that breaks no upper bound beats one that does; then the higher cost (more rules
	 * met) wins; then the richer mode.
	 */
	boolean isBetterThan( Solution other )
	{
		if( this.broken != other.broken )
			return !this.broken;
		if( this.cost != other.cost )
			return this.cost > other.cost;
		return richness( this.mode ) > richness( other.mode );
	}

	// Modes from poorest to richest: 0, 1, 3, 2.
	private static int richness( int mode )
	{
		return mode == 2 ? 3 : mode == 3 ? 2 : mode;
	}
}
