// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.Collection;

public class NodeCursor extends Cursor {
	public NodeCursor(Collection<? extends GraphNode> nodes) {
		super(nodes);
	}

	public GraphNode node() {
		return (GraphNode) current();
	}
}
