/*
 * Splits GraphFactory work in two: node and edge creation go to an ElementFactory, while graph
 * creation and the setGraph and setMaps calls go to the wrapped inner factory.
 */
package app.table;

import b.reflect.Edge;
import b.reflect.Graph;
import b.reflect.Node;
import b.support.GraphFactory;
import java.util.Map;

class FactoryDelegate implements GraphFactory {
	private final ElementFactory owner;
	private final GraphFactory innerFactory;

	FactoryDelegate(ElementFactory owner, GraphFactory innerFactory) {
		this.owner = owner;
		this.innerFactory = innerFactory;
	}

	public Node createNode(Graph graph,
			Node node) {
		// Nodes come from owner, not innerFactory, so the ElementFactory decides which node type
		// is created.
		return owner.createNode(graph, node);
	}

	public Edge createEdge(Graph graph,
			Node source, Node target,
			Edge edge) {
		return owner.createEdge(graph, source, target, edge);
	}

	public Graph createGraph() {
		return innerFactory.createGraph();
	}

	public void setGraph(Graph graph, Graph otherGraph) {
		innerFactory.setGraph(graph, otherGraph);
	}

	public void setMaps(Graph graph, Graph otherGraph, Map map, Map otherMap) {
		innerFactory.setMaps(graph, otherGraph, map, otherMap);
	}

}
