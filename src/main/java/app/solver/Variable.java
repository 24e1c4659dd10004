package app.solver;

/**
 * An element of a chain: the values it may take (bounds), the stretch it covers across the axis
 * (range), the gap it keeps to linked variables (weight), and how it may move.
 */
class Variable
{
	private final Interval bounds;
	private final Interval range;
	private final double weight;
	private final boolean fixed;
	private final boolean pinned;
	private final int sign;
	private final String tag;
	private final Group parent;

	Variable( Interval bounds, Interval range, double weight )
	{
		this( bounds, range, weight, false, false, 0, null, null );
	}

	/**
	 * @param sign +1 to spread up towards the successors, -1 down towards the predecessors, 0 to stay
	 * @param tag names the width in the options, or null to take the width of the group
	 */
	Variable( Interval bounds, Interval range, double weight, boolean fixed, boolean pinned, int sign, String tag, Group parent )
	{
		this.bounds = bounds;
		this.range = range;
		this.weight = weight;
		this.fixed = fixed;
		this.pinned = pinned;
		this.sign = sign;
		this.tag = tag;
		this.parent = parent;
	}

	Interval bounds()
	{
		return this.bounds;
	}

	Interval range()
	{
		return this.range;
	}

	double weight()
	{
		return this.weight;
	}

	boolean isFixed()
	{
		return this.fixed;
	}

	boolean isPinned()
	{
		return this.pinned;
	}

	int sign()
	{
		return this.sign;
	}

	String getTag()
	{
		return this.tag;
	}

	Group getParent()
	{
		return this.parent;
	}
}
