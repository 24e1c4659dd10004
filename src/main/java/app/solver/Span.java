package app.solver;

/**
 * The moves found for a position whose bound broke its rule: the element at {@code to} may move
 * down to {@code from}, or the element at {@code lo} up to {@code hi}. A field is -1 where no
 * such position was found.
 */
final class Span
{
	final int from;
	final int to;
	final int lo;
	final int hi;

	Span( int seg, int i2, int anchor, int n )
	{
		this.from = i2;
		this.to = seg;
		this.lo = anchor;
		this.hi = n;
	}

	/**
	 * Whether the span gives a move: the anchor moving up, or else the segment moving down.
	 */
	boolean isValid()
	{
		return this.hi >= 0 ? this.lo < this.hi : this.from >= 0 && this.from < this.to;
	}
}
