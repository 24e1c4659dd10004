package app.solver;

/**
 * A closed stretch of values on the solver's axis. The ends may be given in either order.
 */
final class Interval
{
	private final double lower;
	private final double upper;

	Interval( double a, double b )
	{
		this.lower = Math.min( a, b );
		this.upper = Math.max( a, b );
	}

	double lower()
	{
		return this.lower;
	}

	double upper()
	{
		return this.upper;
	}

	double center()
	{
		return ( this.lower + this.upper ) / 2.0;
	}

	double clamp( double v )
	{
		return Math.max( this.lower, Math.min( this.upper, v ) );
	}

	/**
	 * The gap between the two intervals, 0 where they touch or overlap.
	 */
	double distance( Interval other )
	{
		return Math.max( 0.0, Math.max( other.lower - this.upper, this.lower - other.upper ) );
	}
}
