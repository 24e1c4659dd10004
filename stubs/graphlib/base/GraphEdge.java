// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

public class GraphEdge {
	GraphNode source;
	GraphNode target;

	public GraphEdge(GraphNode source, GraphNode target) {
		this.source = source;
		this.target = target;
	}

	public GraphNode source() {
		return source;
	}

	public GraphNode target() {
		return target;
	}
}
