package app.solver;

import java.util.Map;

/**
 * The solver's settings: an optional propagator and the widths named by the variables' tags.
 */
class Options
{
	private final Propagator propagator;
	private final Map<String, Interval> widths;

	/**
	 * @param propagator the supported values, or null where every value is supported
	 */
	Options( Propagator propagator, Map<String, Interval> widths )
	{
		this.propagator = propagator;
		this.widths = widths;
	}

	Propagator getPropagator()
	{
		return this.propagator;
	}

	/**
	 * The width named by the tag: its upper end is the room the tagged variable needs.
	 */
	Interval lookup( String tag )
	{
		return this.widths.get( tag );
	}
}
