package app.layout.force;

import app.layout.grid.CellSpacing;
import app.layout.grid.CellStyle;

/**
 * A node placed in a grid cell: the cell's style gives its row and the padding left and right, the
 * cell's spacing its column and the padding above and below.
 */
class GridNode
{
	private final CellStyle cellStyle;
	private final CellSpacing cellSpacing;

	GridNode( CellStyle cellStyle, CellSpacing cellSpacing )
	{
		this.cellStyle = cellStyle;
		this.cellSpacing = cellSpacing;
	}

	CellStyle getCellStyle()
	{
		return cellStyle;
	}

	CellSpacing getCellSpacing()
	{
		return cellSpacing;
	}
}
