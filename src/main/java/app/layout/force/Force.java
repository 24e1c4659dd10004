package app.layout.force;

/**
 * Computes the force on one node into the given vector and returns the vector that holds it.
 */
public interface Force
{
	Vector3 applyForce( Node node, LayoutState state, MutableVector result );
}
