// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.layout;

import graphlib.base.Digraph;
import graphlib.base.GraphNode;

import java.util.HashMap;
import java.util.Map;

/**
 * A digraph whose nodes have centres, (0, 0) until set.
 */
public class LayoutGraph extends Digraph {
	private final Map<GraphNode, double[]> centers = new HashMap<>();

	public void setCenter(GraphNode node, double x, double y) {
		centers.put(node, new double[]{x, y});
	}

	public double getCenterX(GraphNode node) {
		return centers.getOrDefault(node, new double[2])[0];
	}

	public double getCenterY(GraphNode node) {
		return centers.getOrDefault(node, new double[2])[1];
	}
}
