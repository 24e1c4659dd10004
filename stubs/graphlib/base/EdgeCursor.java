// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.Collection;

public class EdgeCursor extends Cursor {
	public EdgeCursor(Collection<? extends GraphEdge> edges) {
		super(edges);
	}

	public GraphEdge edge() {
		return (GraphEdge) current();
	}
}
