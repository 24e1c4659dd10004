package app.layout.force;

/**
 * Base of forces that can be switched off.
 */
public abstract class ForceBase
{
	protected boolean enabled;

	protected ForceBase( boolean enabled )
	{
		this.enabled = enabled;
	}
}
