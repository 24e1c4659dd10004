// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.HashMap;

/**
 * Integers kept per edge, 0 where none is set.
 */
public class EdgeMap extends HashMap<GraphEdge, Integer> {
	public int getInt(GraphEdge edge) {
		return getOrDefault(edge, 0);
	}

	public void setInt(GraphEdge edge, int value) {
		put(edge, value);
	}
}
