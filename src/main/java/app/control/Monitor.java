package app.control;

import java.util.function.BooleanSupplier;

/**
 * Watches a piece of work for cancellation. The flag lives in the work's source, so every monitor
 * on one source sees it once the source is cancelled.
 */
public final class Monitor
{
	private final BooleanSupplier source;

	private Monitor( BooleanSupplier source )
	{
		this.source = source;
	}

	/**
	 * @param source answers true once the work is cancelled
	 */
	public static Monitor create( BooleanSupplier source )
	{
		return new Monitor( source );
	}

	public boolean isCancelled()
	{
		return this.source.getAsBoolean();
	}
}
