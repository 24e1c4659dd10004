// Stand-in for the outside b library (a graph viewer's base library): a graph that makes and keeps
// its nodes and edges.
package b.reflect;

import java.util.ArrayList;
import java.util.List;

public class Graph {
	public final List<Node> nodes = new ArrayList<>();
	public final List<Edge> edges = new ArrayList<>();

	public Node createNode() {
		Node n = new Node();
		nodes.add(n);
		return n;
	}

	public Edge createEdge(Node source, Node target) {
		Edge e = new Edge(source, target);
		edges.add(e);
		return e;
	}
}
