// Stand-in for the outside b library (a graph viewer's base library): a list of edges.
package b.reflect;

public class EdgeList {
	private final Edge[] edges;

	public EdgeList(Edge edge) {
		this.edges = new Edge[] {edge};
	}

	/**
	 * A copy of the edges held.
	 */
	public Edge[] edges() {
		return edges.clone();
	}
}
