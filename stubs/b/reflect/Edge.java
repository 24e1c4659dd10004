// Stand-in for the outside b library (a graph viewer's base library): a directed edge.
package b.reflect;

public class Edge {
	public final Node source;
	public final Node target;

	public Edge(Node source, Node target) {
		this.source = source;
		this.target = target;
	}
}
