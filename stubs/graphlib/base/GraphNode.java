// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;
import java.util.List;

public class GraphNode {
	final List<GraphEdge> edges = new ArrayList<>();

	/**
	 * The node's incoming and outgoing edges.
	 */
	public EdgeCursor edges() {
		return new EdgeCursor(edges);
	}
}
