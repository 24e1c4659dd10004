package app.util;

/**
 * Makes the work buffers of layout runs.
 */
public final class Buffers {
	public static final Buffers shared = new Buffers();

	private Buffers() {
	}

	public static Buffers instance() {
		return shared;
	}

	public Buffer create() {
		return new Buffer();
	}
}
