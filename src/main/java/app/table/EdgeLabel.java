package app.table;

import b.reflect.Edge;

/**
 * The label of an edge.
 */
class EdgeLabel extends Label {
	private final Edge edge;

	EdgeLabel(Edge edge) {
		this.edge = edge;
	}

	Edge getEdge() {
		return edge;
	}
}
