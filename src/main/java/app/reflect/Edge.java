package app.reflect;

import graphlib.base.GraphEdge;

/**
 * An edge of a {@link Network} between two of its nodes.
 */
public class Edge extends GraphEdge {

	Edge(Node source, Node target) {
		super(source, target);
	}

	public Vertex getSource() {
		return (Node) source();
	}

	public Vertex getTarget() {
		return target();
	}

	@Override
	public Node target() {
		return (Node) super.target();
	}
}
