package app.table;

import b.reflect.Node;

/**
 * The label of a node.
 */
class NodeLabel extends Label {
	private final Node node;

	NodeLabel(Node node) {
		this.node = node;
	}

	Node getNode() {
		return node;
	}
}
