// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.HashMap;

/**
 * Values kept per node.
 */
public class NodeMap extends HashMap<GraphNode, Object> {
	public void set(GraphNode node, Object value) {
		put(node, value);
	}

	public int getInt(GraphNode node) {
		Object value = get(node);
		return value == null ? 0 : (Integer) value;
	}

	public void setInt(GraphNode node, int value) {
		put(node, value);
	}
}
