package app.layout.force.grid;

/**
 * A link from one site of a {@link Grid} to another, standing for the site it leads to: its cell,
 * its centroid (Dx, Dy, Dz) and its weight, the count of its visible nodes. Every site of a grid is
 * the edge that leads from the site to itself.
 */
public class GridEdge extends GridSite
{
	private final GridCell from;
	private final GridSite site;

	/**
	 * A site, standing for itself.
	 */
	GridEdge( GridCell cell )
	{
		super( cell );
		from = cell;
		site = this;
	}

	/**
	 * The edge from one site to another.
	 */
	GridEdge( GridSite from, GridSite to )
	{
		super( to.getCell() );
		this.from = from.getCell();
		site = to;
	}

	public GridSite getSite()
	{
		return site;
	}

	public double getDx()
	{
		return getCell().centroidX();
	}

	public double getDy()
	{
		return getCell().centroidY();
	}

	public double getDz()
	{
		return getCell().centroidZ();
	}

	/**
	 * The distance between the centroids of the two sites.
	 */
	public double getLength()
	{
		final double dx = getDx() - from.centroidX();
		final double dy = getDy() - from.centroidY();
		final double dz = getDz() - from.centroidZ();
		return Math.sqrt( (dx * dx) + (dy * dy) + (dz * dz) );
	}

	/**
	 * The distance between the centres of the two sites.
	 */
	public double getRestLength()
	{
		return Math.hypot( getCell().centerX - from.centerX, getCell().centerY - from.centerY );
	}

	public int getWeight()
	{
		return getCell().count;
	}
}
