package app.layout.grid;

/**
 * The row of a grid cell and the padding at its left and right.
 */
public class CellStyle
{
	private final int row;
	private final double left;
	private final double right;

	public CellStyle( int row, double left, double right )
	{
		this.row = row;
		this.left = left;
		this.right = right;
	}

	public int getRow()
	{
		return row;
	}

	public double getLeft()
	{
		return left;
	}

	public double getRight()
	{
		return right;
	}
}
