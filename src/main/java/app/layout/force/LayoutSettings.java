package app.layout.force;

/**
 * The settings of a layout run: the size of the area and the distance edges should have.
 */
public class LayoutSettings
{
	/**
	 * One named setting and its value.
	 */
	public static class Item
	{
		final String name;
		Object value;

		public Item( String name, Object value )
		{
			this.name = name;
			this.value = value;
		}
	}

	private final double width;
	private final double height;
	private final double preferredDistance;

	public LayoutSettings( double width, double height, double preferredDistance )
	{
		this.width = width;
		this.height = height;
		this.preferredDistance = preferredDistance;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	double getPreferredDistance()
	{
		return preferredDistance;
	}
}
