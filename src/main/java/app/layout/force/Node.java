package app.layout.force;

import app.reflect.NodeKey;
import app.reflect.Vertex;
import graphlib.base.GraphNode;

/**
 * A node as the forces see it: its position, size and the flags that decide which forces act on
 * it. {@link Particle} is the one implementation.
 */
public interface Node
{
	Vector3 getPosition();

	double getX();

	double getY();

	double getWidth();

	double getHeight();

	double getRadius();

	double getMinX();

	double getMinY();

	double getWeight();

	Node getParent();

	boolean isGroup();

	NodeKey getKey();

	Vertex getVertex();

	GraphNode getNode();

	Node getChainNext();

	boolean isHidden();

	boolean isDisabled();

	boolean isDummy();

	boolean isFixed();

	boolean isPinned();

	boolean isHorizontal();

	boolean isVertical();

	boolean isHorizontallyConstrained();

	boolean isVerticallyConstrained();

	boolean isRowLinked();

	boolean isColumnLinked();
}
