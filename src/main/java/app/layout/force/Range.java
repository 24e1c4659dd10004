package app.layout.force;

/**
 * Limits the value of a settings item to a range.
 */
public class Range
{
	/**
	 * Both ends belong to the range.
	 */
	public static final int BOUNDED = 0;

	final LayoutSettings.Item item;
	final int kind;
	final double lower;
	final double upper;

	public Range( LayoutSettings.Item item, int kind, double lower, double upper )
	{
		this.item = item;
		this.kind = kind;
		this.lower = lower;
		this.upper = upper;
	}
}
