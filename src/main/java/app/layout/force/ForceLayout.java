package app.layout.force;

/**
 * The force layout engine: a primary and a secondary force act on every particle of the graph.
 */
public abstract class ForceLayout
{
	ForceSystem primaryForce;
	ForceSystem secondaryForce;
	private LayoutSettings settings;

	protected ForceLayout()
	{
		primaryForce = new ForceSystem( createPrimaryForce(), 1, 1 );
		secondaryForce = new ForceSystem( createSecondaryForce(), 1, 1 );
	}

	abstract Force createPrimaryForce();

	abstract Force createSecondaryForce();

	/**
	 * Takes the settings the layout runs with; items added after this are enabled until the
	 * settings say otherwise.
	 */
	public void configure( LayoutSettings settings )
	{
		this.settings = settings;
		settings.setEnabled( true );
	}
}
