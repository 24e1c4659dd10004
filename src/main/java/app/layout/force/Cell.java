package app.layout.force;

import app.reflect.Network;
import app.reflect.NodeKey;
import app.reflect.NodeKeySet;
import app.reflect.Vertex;

/**
 * The particle graph as the forces read it; {@link Graph} is the one implementation.
 */
public interface Cell
{
	Network getGraph();

	Node getNode( Vertex v );

	Node lookup( NodeKey key );

	Vector3 getOrigin();

	/**
	 * The summed length of all edges.
	 */
	double getTotalLength();

	int getNodeCount();

	/**
	 * How far the largest move of the last step went, as a share of the run's starting
	 * temperature; 1 before any step.
	 */
	double getStart();

	/**
	 * The mean move of the last step, as a share of the run's starting temperature; 1 before any
	 * step.
	 */
	double getSize();

	/**
	 * The keys of all nodes, in graph order.
	 */
	NodeKeySet getColumn();
}
