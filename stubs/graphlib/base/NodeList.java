// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;

public class NodeList extends ArrayList<GraphNode> {
	public NodeCursor nodes() {
		return new NodeCursor(this);
	}
}
