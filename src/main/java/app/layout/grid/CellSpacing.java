package app.layout.grid;

/**
 * The column of a grid cell and the padding above and below it.
 */
public class CellSpacing
{
	private final int column;
	private final double top;
	private final double bottom;

	public CellSpacing( int column, double top, double bottom )
	{
		this.column = column;
		this.top = top;
		this.bottom = bottom;
	}

	public int getColumn()
	{
		return column;
	}

	public double getTop()
	{
		return top;
	}

	public double getBottom()
	{
		return bottom;
	}
}
