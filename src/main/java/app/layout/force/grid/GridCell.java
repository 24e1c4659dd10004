package app.layout.force.grid;

import app.layout.force.Node;
import app.reflect.NodeKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes that fall into one site of a {@link Grid}: the keys of all of them, and the count and
 * centroid of those that are not hidden.
 */
public class GridCell
{
	private final List<NodeKey> keys = new ArrayList<>();
	final int column;
	final int row;
	final double centerX;
	final double centerY;
	int count;
	private double sumX;
	private double sumY;
	private double sumZ;

	GridCell( int column, int row, double centerX, double centerY )
	{
		this.column = column;
		this.row = row;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public List<NodeKey> getKeys()
	{
		return keys;
	}

	void add( Node node )
	{
		keys.add( node.getKey() );

		// Hidden nodes exert no force, so they add nothing to the site's weight or centroid.
		if (node.isHidden())
			return;

		count++;
		sumX += node.getPosition().getX();
		sumY += node.getPosition().getY();
		sumZ += node.getPosition().getZ();
	}

	/**
	 * The centroid of the visible nodes; an empty site has its centre there.
	 */
	double centroidX()
	{
		return count == 0 ? centerX : sumX / count;
	}

	double centroidY()
	{
		return count == 0 ? centerY : sumY / count;
	}

	double centroidZ()
	{
		return count == 0 ? 0 : sumZ / count;
	}
}
