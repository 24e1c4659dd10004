// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.util;

import graphlib.base.EdgeMap;
import graphlib.base.NodeMap;

public final class Maps {
	private Maps() {
	}

	public static NodeMap createNodeMap() {
		return new NodeMap();
	}

	public static EdgeMap createEdgeMap() {
		return new EdgeMap();
	}
}
