// Stand-in for the outside b library (a graph viewer's base library): a list of nodes.
package b.reflect;

public class NodeList {
	private final Node[] nodes;

	public NodeList(Node node) {
		this.nodes = new Node[] {node};
	}

	/**
	 * A copy of the nodes held.
	 */
	public Node[] nodes() {
		return nodes.clone();
	}
}
