package app.layout.force.grid;

import app.layout.force.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Square sites over the bounding box of the nodes' positions in x and y, about sqrt(n) along the
 * longer side of the box. Every site is a {@link GridEdge} standing for itself.
 */
public class Grid
{
	private static final int[][] SIDES = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
	private static final int[][] DIAGONALS = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };

	/**
	 * Indexed [row][column].
	 */
	private final GridEdge[][] sites;
	private final int count;
	private final double minX;
	private final double minY;
	private final double side;

	public Grid( List<? extends Node> nodes )
	{
		double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;

		for (Node n : nodes)
		{
			x0 = Math.min( x0, n.getX() );
			y0 = Math.min( y0, n.getY() );
			x1 = Math.max( x1, n.getX() );
			y1 = Math.max( y1, n.getY() );
		}

		if (nodes.isEmpty())
			x0 = y0 = x1 = y1 = 0;

		count = Math.max( 1, (int) Math.ceil( Math.sqrt( nodes.size() ) ) );
		minX = x0;
		minY = y0;
		final double extent = Math.max( x1 - x0, y1 - y0 );
		// Nodes that all share one point get a single site of side 1.
		side = extent > 0 ? extent / count : 1;
		sites = new GridEdge[index( y1 - y0 ) + 1][index( x1 - x0 ) + 1];

		for (int r = 0; r < sites.length; r++)
			for (int c = 0; c < sites[r].length; c++)
				sites[r][c] = new GridEdge( new GridCell( c, r, minX + (c + 0.5) * side, minY + (r + 0.5) * side ) );

		for (Node n : nodes)
			siteAt( n.getX(), n.getY() ).getCell().add( n );
	}

	private int index( double offset )
	{
		return Math.min( count - 1, Math.max( 0, (int) (offset / side) ) );
	}

	/**
	 * The site holding the point; points outside the box go to the nearest site at its rim.
	 */
	public GridSite siteAt( double x, double y )
	{
		final GridEdge[] row = sites[Math.min( sites.length - 1, index( y - minY ) )];
		return row[Math.min( row.length - 1, index( x - minX ) )];
	}

	public GridSite[][] getSites()
	{
		return sites;
	}

	/**
	 * Edges from the site to the sites beside it, left, right, above and below.
	 */
	public List<GridEdge> getEdges( GridSite site )
	{
		return edges( site, SIDES );
	}

	/**
	 * Edges from the site to the sites at its four corners.
	 */
	public List<GridEdge> getNeighborEdges( GridSite site )
	{
		return edges( site, DIAGONALS );
	}

	private List<GridEdge> edges( GridSite site, int[][] steps )
	{
		final GridCell cell = site.getCell();
		final List<GridEdge> edges = new ArrayList<>();

		for (int[] step : steps)
		{
			final int r = cell.row + step[1];
			final int c = cell.column + step[0];

			if (r >= 0 && r < sites.length && c >= 0 && c < sites[r].length)
				edges.add( new GridEdge( sites[cell.row][cell.column], sites[r][c] ) );
		}

		return edges;
	}
}
