// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;

public class EdgeList extends ArrayList<GraphEdge> {
	public EdgeCursor edges() {
		return new EdgeCursor(this);
	}
}
