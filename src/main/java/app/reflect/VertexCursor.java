/*
 * Walks a snapshot of vertices, returning each current item as Vertex.
 */
package app.reflect;

import java.util.Collection;

public class VertexCursor extends Cursor {
	VertexCursor(Collection<? extends Vertex> vertices) {
		super(vertices);
	}

	@Override
	public Vertex next() {
		return (Vertex) super.next();
	}
}
