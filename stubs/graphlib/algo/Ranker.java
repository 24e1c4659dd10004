// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.algo;

import graphlib.base.Digraph;
import graphlib.base.EdgeMap;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;
import graphlib.base.NodeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Ranker {
	private Ranker() {
	}

	/**
	 * Gives every node of an acyclic graph an integer rank with rank(target) - rank(source) at
	 * least the edge's minimum length, and among such ranks one with the least sum of weight times
	 * length (weights not negative). Longest-path ranks are improved by exchanging the edges of a
	 * spanning tree of tight edges (network simplex).
	 */
	public static void rank(Digraph graph, NodeMap rank, EdgeMap weight, EdgeMap minLength) {
		GraphEdge[] edges = graph.getEdgeArray();
		List<GraphNode> nodes = new ArrayList<>();
		for (NodeCursor it = graph.nodes(); it.ok(); it.next())
			nodes.add(it.node());
		Map<GraphNode, Integer> ranks = longestPath(nodes, edges, minLength);
		Set<GraphEdge> tree = tightTree(nodes, edges, ranks, minLength);

		// Each exchange lengthens a tree edge whose cut value is negative; the bound only guards
		// against exchanges that go round without gain.
		for (int round = nodes.size() * edges.length; round > 0; round--) {
			GraphEdge leave = null;
			Set<GraphNode> tail = null;
			for (GraphEdge edge : tree) {
				tail = side(edge.source(), tree, edge);
				if (cutValue(tail, edges, weight) < 0) {
					leave = edge;
					break;
				}
			}
			if (leave == null)
				break;
			Set<GraphNode> head = side(leave.target(), tree, leave);
			GraphEdge enter = null;
			for (GraphEdge edge : edges) {
				if (head.contains(edge.source()) && tail.contains(edge.target())
						&& (enter == null || slack(edge, ranks, minLength) < slack(enter, ranks, minLength)))
					enter = edge;
			}
			int delta = slack(enter, ranks, minLength);
			for (GraphNode node : tail)
				ranks.put(node, ranks.get(node) - delta);
			tree.remove(leave);
			tree.add(enter);
		}
		for (GraphNode node : nodes)
			rank.setInt(node, ranks.get(node));
	}

	private static Map<GraphNode, Integer> longestPath(List<GraphNode> nodes, GraphEdge[] edges, EdgeMap minLength) {
		Map<GraphNode, Integer> ranks = new HashMap<>();
		Map<GraphNode, Integer> waiting = new HashMap<>();
		for (GraphNode node : nodes)
			waiting.put(node, 0);
		for (GraphEdge edge : edges)
			waiting.merge(edge.target(), 1, Integer::sum);
		List<GraphNode> ready = new ArrayList<>();
		for (GraphNode node : nodes) {
			ranks.put(node, 0);
			if (waiting.get(node) == 0)
				ready.add(node);
		}
		while (!ready.isEmpty()) {
			GraphNode node = ready.remove(ready.size() - 1);
			for (GraphEdge edge : edges) {
				if (edge.source() != node)
					continue;
				GraphNode target = edge.target();
				ranks.put(target, Math.max(ranks.get(target), ranks.get(node) + minLength.getInt(edge)));
				if (waiting.merge(target, -1, Integer::sum) == 0)
					ready.add(target);
			}
		}
		return ranks;
	}

	/**
	 * A spanning tree of tight edges for each connected part; a part is shifted along its
	 * least-slack edge to the rest until that edge is tight.
	 */
	private static Set<GraphEdge> tightTree(List<GraphNode> nodes, GraphEdge[] edges,
			Map<GraphNode, Integer> ranks, EdgeMap minLength) {
		Set<GraphEdge> tree = new HashSet<>();
		Set<GraphNode> done = new HashSet<>();
		for (GraphNode start : nodes) {
			if (done.contains(start))
				continue;
			Set<GraphNode> part = new HashSet<>();
			part.add(start);
			while (true) {
				for (boolean grown = true; grown; ) {
					grown = false;
					for (GraphEdge edge : edges) {
						if (part.contains(edge.source()) != part.contains(edge.target())
								&& slack(edge, ranks, minLength) == 0) {
							part.add(edge.source());
							part.add(edge.target());
							tree.add(edge);
							grown = true;
						}
					}
				}
				GraphEdge best = null;
				for (GraphEdge edge : edges) {
					if (part.contains(edge.source()) != part.contains(edge.target())
							&& (best == null || slack(edge, ranks, minLength) < slack(best, ranks, minLength)))
						best = edge;
				}
				if (best == null)
					break;
				int delta = slack(best, ranks, minLength);
				if (part.contains(best.target()))
					delta = -delta;
				for (GraphNode node : part)
					ranks.put(node, ranks.get(node) + delta);
			}
			done.addAll(part);
		}
		return tree;
	}

	/**
	 * The nodes the tree reaches from start without the given edge.
	 */
	private static Set<GraphNode> side(GraphNode start, Set<GraphEdge> tree, GraphEdge without) {
		Set<GraphNode> side = new HashSet<>();
		side.add(start);
		for (boolean grown = true; grown; ) {
			grown = false;
			for (GraphEdge edge : tree) {
				if (edge != without && side.contains(edge.source()) != side.contains(edge.target())) {
					side.add(edge.source());
					side.add(edge.target());
					grown = true;
				}
			}
		}
		return side;
	}

	/**
	 * Weight of the edges leaving the tail side minus the weight of those entering it.
	 */
	private static int cutValue(Set<GraphNode> tail, GraphEdge[] edges, EdgeMap weight) {
		int value = 0;
		for (GraphEdge edge : edges) {
			boolean from = tail.contains(edge.source());
			if (from != tail.contains(edge.target()))
				value += from ? weight.getInt(edge) : -weight.getInt(edge);
		}
		return value;
	}

	private static int slack(GraphEdge edge, Map<GraphNode, Integer> ranks, EdgeMap minLength) {
		return ranks.get(edge.target()) - ranks.get(edge.source()) - minLength.getInt(edge);
	}
}
