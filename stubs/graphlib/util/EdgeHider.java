// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.util;

import graphlib.base.Digraph;
import graphlib.base.EdgeList;
import graphlib.base.GraphEdge;

/**
 * Takes edges out of a graph and puts them back.
 */
public class EdgeHider {
	private final Digraph graph;

	public EdgeHider(Digraph graph) {
		this.graph = graph;
	}

	public void hide(GraphEdge edge) {
		graph.removeEdge(edge);
	}

	public void unhide(EdgeList edges) {
		for (GraphEdge edge : edges)
			graph.addEdge(edge);
	}
}
