package app.solver;

/**
 * The value one evaluation gives a variable, with the rules that placed it (the flag bits listed
 * in ChainSolver.evaluate) and whether the variable's own lower bound set it.
 */
final class Bound
{
	private static final int HARD = 1;
	private static final int AFTER = 2;
	private static final int GAP = 4;
	private static final int OPTIMISED = 8;
	private static final int PROPAGATED = 0x10;
	private static final int OVER = 0x20;

	private final double value;
	private final byte flags;
	private final boolean atLower;

	Bound( double value, byte flags, boolean atLower )
	{
		this.value = value;
		this.flags = flags;
		this.atLower = atLower;
	}

	double value()
	{
		return this.value;
	}

	/**
	 * The number of placement rules met (after the previous value, gap, optimised, propagated).
	 * It rises as a placement gets better; a bound over its upper bound meets none.
	 */
	int cost()
	{
		return Integer.bitCount( this.flags & ( AFTER | GAP | OPTIMISED | PROPAGATED ) );
	}

	/**
	 * The value is over the variable's upper bound: the chain order breaks it.
	 */
	boolean isTight()
	{
		return has( OVER );
	}

	/**
	 * The variable's own lower bound set the value, not its neighbours.
	 */
	boolean isLimit()
	{
		return this.atLower;
	}

	/**
	 * The propagator moved the value to one it supports.
	 */
	boolean isMinimal()
	{
		return has( PROPAGATED );
	}

	/**
	 * The value keeps the weights to the linked variables before it.
	 */
	boolean isGrouped()
	{
		return has( OPTIMISED );
	}

	/**
	 * The variable is fixed or pinned.
	 */
	boolean isDetermined()
	{
		return has( HARD );
	}

	/**
	 * The gap rule held but the weights could not be kept.
	 */
	boolean isDeferred()
	{
		return has( GAP ) && !has( OPTIMISED );
	}

	/**
	 * The value follows the previous one but the gap rule could not be kept.
	 */
	boolean isSplit()
	{
		return has( AFTER ) && !has( GAP );
	}

	private boolean has( int bit )
	{
		return ( this.flags & bit ) != 0;
	}
}
