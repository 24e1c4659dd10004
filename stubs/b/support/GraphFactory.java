// Stand-in for the outside b library (a graph viewer's base library): makes graphs and their
// elements, e.g. when a graph is copied.
package b.support;

import b.reflect.Edge;
import b.reflect.Graph;
import b.reflect.Node;
import java.util.Map;

public interface GraphFactory {
	/**
	 * Makes a node in graph for the given original node.
	 */
	Node createNode(Graph graph, Node node);

	/**
	 * Makes an edge from source to target in graph for the given original edge.
	 */
	Edge createEdge(Graph graph, Node source, Node target, Edge edge);

	Graph createGraph();

	/**
	 * Links graph with otherGraph, e.g. a copy with its original.
	 */
	void setGraph(Graph graph, Graph otherGraph);

	/**
	 * Links the maps of graph with those of otherGraph.
	 */
	void setMaps(Graph graph, Graph otherGraph, Map map, Map otherMap);
}
