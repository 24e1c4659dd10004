package app.table;

/**
 * A step in a chain of mixed 64-bit values; the code derives its hidden string keys from it.
 */
public final class HashNode {
	private final long state;

	private HashNode(long state) {
		this.state = state;
	}

	public static HashNode join(long seed, long salt, Object context) {
		long s = seed * 0x9E3779B97F4A7C15L ^ Long.rotateLeft(salt, 31);
		return new HashNode(context == null ? s : s ^ context.hashCode());
	}

	public long advance(long step) {
		long z = state + step * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 30)) * 0x94D049BB133111EBL;
		return z ^ (z >>> 31);
	}
}
