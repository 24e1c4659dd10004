package app.layout.force;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a layout run: the size of the area, the distance edges should have, and the
 * items a layout offers to edit, each with the kind of editor it asks for.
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
		String editor;
		boolean enabled;

		public Item( String name, Object value )
		{
			this.name = name;
			this.value = value;
		}
	}

	private final double width;
	private final double height;
	private final double preferredDistance;
	final List<Item> items = new ArrayList<>();
	final List<Range> constraints = new ArrayList<>();
	private boolean enabled = true;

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

	/**
	 * Items added from now on are enabled or not.
	 */
	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}

	public void add( Item item )
	{
		add( item, "value" );
	}

	public void addChoice( Item item )
	{
		add( item, "choice" );
	}

	public void addCheck( Item item )
	{
		add( item, "check" );
	}

	public void addField( Item item )
	{
		add( item, "field" );
	}

	/**
	 * Offers the range's item, limited to the range.
	 */
	public void addConstraint( Range range )
	{
		add( range.item, "range" );
		constraints.add( range );
	}

	private void add( Item item, String editor )
	{
		item.editor = editor;
		item.enabled = enabled;
		items.add( item );
	}
}
