package app.table;

import b.reflect.Edge;
import b.reflect.Graph;
import b.reflect.Node;

/**
 * Makes the nodes and edges of a graph copy in the target graph.
 */
class ElementFactory {
	Node createNode(Graph graph, Node original) {
		return graph.createNode();
	}

	Edge createEdge(Graph graph, Node source, Node target, Edge original) {
		return graph.createEdge(source, target);
	}
}
