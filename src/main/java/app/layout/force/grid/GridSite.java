package app.layout.force.grid;

/**
 * A place of a {@link Grid}, with the cell of nodes it holds.
 */
public class GridSite
{
	private final GridCell cell;

	GridSite( GridCell cell )
	{
		this.cell = cell;
	}

	public GridCell getCell()
	{
		return cell;
	}
}
