// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.algo;

import graphlib.base.Digraph;
import graphlib.base.EdgeCursor;
import graphlib.base.EdgeList;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Cycles {
	private Cycles() {
	}

	/**
	 * The edges of one cycle in their order along it, or an empty list when there is none. A
	 * directed search follows edges from source to target only; an undirected one both ways.
	 */
	public static EdgeList findCycle(Digraph graph, boolean directed) {
		Map<GraphNode, GraphEdge> via = new HashMap<>();
		Set<GraphNode> open = new HashSet<>();
		for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
			if (!via.containsKey(it.node())) {
				EdgeList cycle = search(it.node(), null, directed, via, open);
				if (cycle != null)
					return cycle;
			}
		}
		return new EdgeList();
	}

	/**
	 * Depth-first search; via keeps the edge each node was reached by, open the current path.
	 */
	private static EdgeList search(GraphNode node, GraphEdge entry, boolean directed,
			Map<GraphNode, GraphEdge> via, Set<GraphNode> open) {
		via.put(node, entry);
		open.add(node);
		for (EdgeCursor it = node.edges(); it.ok(); it.next()) {
			GraphEdge edge = it.edge();
			if (edge == entry || (directed && edge.source() != node))
				continue;
			GraphNode next = other(edge, node);
			if (open.contains(next)) {
				// Back to a node on the path: the cycle runs from there down the path and back.
				EdgeList cycle = new EdgeList();
				cycle.add(edge);
				for (GraphNode n = node; n != next; n = other(via.get(n), n))
					cycle.add(0, via.get(n));
				return cycle;
			}
			if (!via.containsKey(next)) {
				EdgeList cycle = search(next, edge, directed, via, open);
				if (cycle != null)
					return cycle;
			}
		}
		open.remove(node);
		return null;
	}

	private static GraphNode other(GraphEdge edge, GraphNode node) {
		return edge.source() == node ? edge.target() : edge.source();
	}
}
