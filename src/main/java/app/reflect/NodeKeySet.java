package app.reflect;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ordered set of node keys.
 */
public class NodeKeySet extends ArrayList<NodeKey> {
	public NodeKeySet(Collection<NodeKey> keys) {
		super(keys);
	}

	public KeyIterator keyIterator() {
		return new KeyIterator(this);
	}
}
