/*
 * Scales a node's offset from the graph origin by a factor in x and by its inverse in y, and
 * returns only the change from the original offset.
 */
package app.layout.force;

class LengthRatioForce implements Force
{
	private double targetRatio;

	LengthRatioForce( double targetRatio )
	{
		this.targetRatio = targetRatio;
	}

	LengthRatioForce()
	{
		this( 0.2 );
	}

	public Vector3 applyForce( Node node, LayoutState state, MutableVector force )
	{
		final Vector3 now = node.getPosition();
		final double factor = computeLengthFactor( state );

		if (Double.isNaN( factor ) || Double.isInfinite( factor ) || factor < 1e-7)
			return force;

		now.differenceInto( state.getGraph().getOrigin(), force );
		force.setComponents( factor * force.getX() - force.getX(), force.getY() / factor - force.getY(), 0 );

		return force;
	}

	/**
	 * Sets the target ratio. The default ratio is 0.2.
	 */
	public void setTargetRatio( double ratio )
	{
		targetRatio = ratio;
	}

	public double getTargetRatio()
	{
		return targetRatio;
	}

	double computeLengthFactor( LayoutState state )
	{
		// Example: targetRatio 0.2, total length 100 and 10 nodes give an average of 10 and a
		// factor of sqrt(0.02) ≈ 0.141. Zero nodes give 0 or NaN, which applyForce skips.
		double average = state.getGraph().getTotalLength() / state.getGraph().getNodeCount();
		double ratio = targetRatio / average;

		return Math.sqrt( ratio );
	}
}
