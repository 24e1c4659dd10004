/*
 * Walks a snapshot of node keys, returning each as a NodeKey.
 */
package app.reflect;

import java.util.Collection;

public class KeyIterator extends Cursor {
	KeyIterator(Collection<NodeKey> keys) {
		super(keys);
	}

	@Override
	public NodeKey next() {
		return (NodeKey) super.next();
	}
}
