package app.solver;

import java.util.function.BooleanSupplier;

/**
 * What a solver works for: its options, and the source that tells whether the work is cancelled.
 */
class Model
{
	private final Options options;
	private final BooleanSupplier source;

	Model( Options options, BooleanSupplier source )
	{
		this.options = options;
		this.source = source;
	}

	Options options()
	{
		return this.options;
	}

	BooleanSupplier getSource()
	{
		return this.source;
	}
}
