package app.reflect;

import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;
import graphlib.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The project's graph model: a layout graph of {@link Node}s and {@link Edge}s, with named
 * registries of per-node values.
 */
public class Network extends LayoutGraph {
	private final Map<String, Registry> registries = new HashMap<>();

	@Override
	public Node createNode() {
		return addNode(new Node());
	}

	@Override
	public Edge createEdge(GraphNode source, GraphNode target) {
		return addEdge(new Edge((Node) source, (Node) target));
	}

	/**
	 * Links a node to an earlier one: the edge runs from {@code later} to {@code earlier}, so the
	 * later node's cursor reaches it.
	 */
	public Edge link(Node earlier, Node later) {
		return createEdge(later, earlier);
	}

	public Registry newRegistry() {
		return new Registry();
	}

	public void register(String name, Registry registry) {
		registries.put(name, registry);
	}

	public VertexCursor vertices() {
		List<Vertex> vertices = new ArrayList<>();
		for (NodeCursor it = nodes(); it.ok(); it.next())
			vertices.add((Node) it.node());
		return new VertexCursor(vertices);
	}

	public int getVertexCount() {
		return nodeCount();
	}
}
