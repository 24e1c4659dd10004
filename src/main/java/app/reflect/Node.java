package app.reflect;

import graphlib.base.EdgeCursor;
import graphlib.base.GraphNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link Network}: a graph node that is also the layout's Vertex.
 */
public class Node extends GraphNode implements Vertex {

	/**
	 * The node's outgoing edges.
	 */
	public Cursor cursor() {
		List<Edge> out = new ArrayList<>();
		for (EdgeCursor it = edges(); it.ok(); it.next()) {
			if (it.edge().source() == this)
				out.add((Edge) it.edge());
		}
		return new Cursor(out);
	}
}
