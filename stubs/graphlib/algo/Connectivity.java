// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.algo;

import graphlib.base.Digraph;
import graphlib.base.EdgeCursor;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class Connectivity {
	private Connectivity() {
	}

	/**
	 * Whether every node can be reached from every other one, edges taken both ways.
	 */
	public static boolean isConnected(Digraph graph) {
		if (graph.nodeCount() == 0)
			return true;
		Set<GraphNode> seen = new HashSet<>();
		Deque<GraphNode> todo = new ArrayDeque<>();
		todo.add(graph.nodes().node());
		while (!todo.isEmpty()) {
			GraphNode node = todo.poll();
			if (!seen.add(node))
				continue;
			for (EdgeCursor it = node.edges(); it.ok(); it.next()) {
				GraphEdge edge = it.edge();
				todo.add(edge.source() == node ? edge.target() : edge.source());
			}
		}
		return seen.size() == graph.nodeCount();
	}
}
