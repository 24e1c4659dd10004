package app.layout.force;

/**
 * Adds a force to a particle by itself, using the given vector as scratch space.
 */
public interface ForceStrategy
{
	void applyCharge( Particle node, LayoutState state, MutableVector direction );
}
