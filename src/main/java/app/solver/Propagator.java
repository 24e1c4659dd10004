package app.solver;

/**
 * Supports the values on a grid, origin + k * step for every whole k, and moves values onto it.
 * The grid is the same on open and closed (cyclic) chains, so the closed arguments change nothing.
 */
class Propagator
{
	private final double origin;
	private final double step;

	Propagator( double origin, double step )
	{
		this.origin = origin;
		this.step = step;
	}

	/**
	 * The supported value in the range nearest to value; the value kept in the range where none is.
	 */
	double propagate( double value, Interval range, boolean closed )
	{
		double first = first( range );
		double last = last( range );
		if( first > last )
			return range.clamp( value );
		double nearest = this.origin + Math.round( ( value - this.origin ) / this.step ) * this.step;
		return Math.max( first, Math.min( last, nearest ) );
	}

	/**
	 * As above, given count from countSupport: with a single supported value that one is taken.
	 */
	double propagate( double value, Interval range, boolean closed, int count )
	{
		return count == 1 ? first( range ) : propagate( value, range, closed );
	}

	/**
	 * How many supported values lie in the range, counted up to max; -1 where there are none.
	 */
	int countSupport( Interval range, boolean closed, int max )
	{
		double n = ( last( range ) - first( range ) ) / this.step + 1;
		return n < 1 ? -1 : (int) Math.min( n, max );
	}

	boolean hasSupport( Interval range, boolean closed )
	{
		return countSupport( range, closed, 1 ) > 0;
	}

	private double first( Interval range )
	{
		return this.origin + Math.ceil( ( range.lower() - this.origin ) / this.step ) * this.step;
	}

	private double last( Interval range )
	{
		return this.origin + Math.floor( ( range.upper() - this.origin ) / this.step ) * this.step;
	}
}
