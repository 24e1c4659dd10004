package app.layout.force;

/**
 * Build switches. With single set, the loops of the forces stop after their first item.
 */
final class Flags
{
	static final boolean single = false;

	private Flags()
	{
	}
}
