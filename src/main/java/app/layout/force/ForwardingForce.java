/*
 * Passes each computeForce call straight to the Force that ForceSystem.force returns for its
 * system.
 */
package app.layout.force;

class ForwardingForce extends AbstractForce
{
	private final ForceSystem system;

	protected void computeForce( Node node, LayoutState state, MutableVector result )
	{
		ForceSystem.force( system ).applyForce( node, state, result );
	}

	ForwardingForce( ForceSystem s )
	{
		super( s );
		system = s;
	}
}
