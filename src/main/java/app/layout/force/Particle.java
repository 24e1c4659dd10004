package app.layout.force;

import app.reflect.Network;
import app.reflect.NodeKey;
import app.reflect.Vertex;

/**
 * The particle of one graph node: its position, size, weight and charge, the force gathered on it
 * during a step, and the flags the forces read. It starts as a 20 by 20 box of weight 1 and no
 * charge, with every flag clear and no parent or chain link; the engine changes none of these,
 * and only code in this package can.
 */
public class Particle implements Node
{
	private final Network network;
	private final app.reflect.Node node;
	private final NodeKey key = new NodeKey();
	private final Point3F position = new Point3F();
	final Point3F force = new Point3F();
	final Point3F direction = new Point3F();

	double width = 20;
	double height = 20;
	double weight = 1;
	double charge;
	Particle parent;
	Particle chainNext;
	boolean group, hidden, disabled, dummy, fixed, pinned, horizontal, vertical;
	boolean horizontallyConstrained, verticallyConstrained, rowLinked, columnLinked;

	Particle( Network network, app.reflect.Node node )
	{
		this.network = network;
		this.node = node;
	}

	/**
	 * The particle is where its node's centre on the particle graph's network is.
	 */
	public Vector3 getPosition()
	{
		position.setComponents( getX(), getY(), 0 );
		return position;
	}

	public double getX()
	{
		return network.getCenterX( node );
	}

	public void setX( double x )
	{
		network.setCenter( node, x, getY() );
	}

	public double getY()
	{
		return network.getCenterY( node );
	}

	public void setY( double y )
	{
		network.setCenter( node, getX(), y );
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	/**
	 * Half the larger side, so a circle of this radius holds the node's box side to side.
	 */
	public double getRadius()
	{
		return Math.max( width, height ) / 2;
	}

	public double getMinX()
	{
		return getX() - width / 2;
	}

	public double getMinY()
	{
		return getY() - height / 2;
	}

	public double getWeight()
	{
		return weight;
	}

	public double getCharge()
	{
		return charge;
	}

	public Vector3 getDirection()
	{
		return direction;
	}

	public void addForce( Vector3 f )
	{
		force.add( f );
	}

	public Node getParent()
	{
		return parent;
	}

	public boolean isGroup()
	{
		return group;
	}

	public NodeKey getKey()
	{
		return key;
	}

	public Vertex getVertex()
	{
		return node;
	}

	public app.reflect.Node getNode()
	{
		return node;
	}

	public Node getChainNext()
	{
		return chainNext;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public boolean isDummy()
	{
		return dummy;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public boolean isPinned()
	{
		return pinned;
	}

	public boolean isHorizontal()
	{
		return horizontal;
	}

	public boolean isVertical()
	{
		return vertical;
	}

	public boolean isHorizontallyConstrained()
	{
		return horizontallyConstrained;
	}

	public boolean isVerticallyConstrained()
	{
		return verticallyConstrained;
	}

	public boolean isRowLinked()
	{
		return rowLinked;
	}

	public boolean isColumnLinked()
	{
		return columnLinked;
	}
}
