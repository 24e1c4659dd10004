package app.table;

/**
 * Derives a 64-bit key from a seed pair; the code keeps its hidden string keys this way.
 */
final class KeyDeriver {
	private final HashNode node;

	private KeyDeriver(HashNode node) {
		this.node = node;
	}

	static KeyDeriver create(long seed, long salt, Object context) {
		return new KeyDeriver(HashNode.join(seed, salt, context));
	}

	long derive(long step) {
		return node.advance(step);
	}
}
