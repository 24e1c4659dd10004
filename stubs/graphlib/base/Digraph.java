// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph; hidden edges leave it until they are added again.
 */
public class Digraph {
	private final List<GraphNode> nodes = new ArrayList<>();
	private final List<GraphEdge> edges = new ArrayList<>();

	public GraphNode createNode() {
		return addNode(new GraphNode());
	}

	public GraphEdge createEdge(GraphNode source, GraphNode target) {
		return addEdge(new GraphEdge(source, target));
	}

	protected <N extends GraphNode> N addNode(N node) {
		nodes.add(node);
		return node;
	}

	public <E extends GraphEdge> E addEdge(E edge) {
		edges.add(edge);
		edge.source.edges.add(edge);
		if (edge.target != edge.source)
			edge.target.edges.add(edge);
		return edge;
	}

	public void removeEdge(GraphEdge edge) {
		edges.remove(edge);
		edge.source.edges.remove(edge);
		edge.target.edges.remove(edge);
	}

	public void reverseEdge(GraphEdge edge) {
		GraphNode source = edge.source;
		edge.source = edge.target;
		edge.target = source;
	}

	public NodeCursor nodes() {
		return new NodeCursor(nodes);
	}

	public int nodeCount() {
		return nodes.size();
	}

	public GraphEdge[] getEdgeArray() {
		return edges.toArray(new GraphEdge[0]);
	}
}
