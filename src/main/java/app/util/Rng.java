package app.util;

import java.util.Random;

/**
 * The random source of a layout run; a seeded one repeats its sequence.
 */
public class Rng extends Random {
	public Rng() {
	}

	public Rng(long seed) {
		super(seed);
	}
}
