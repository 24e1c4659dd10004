/*
 * Pushes a node along x or y according to where its width or height lies relative to the
 * neighbouring level values the layout reports for its column or row. Each neighbouring level adds
 * one pairForce term. applyForce writes the sum into result, replacing what was there.
 */
package app.layout.force;

/**
 * DistanceDecayForce pushes a Node along the horizontal or vertical axis, depending on its distance from the
 * neighbouring column or row levels.
 *
 */
final class DistanceDecayForce implements Force
{
	private static final double MIN_DISTANCE = 30.0;
	private int exponent;
	private final GraphLayout layout;

	DistanceDecayForce( GraphLayout layout )
	{
		this.layout = layout;

		exponent = 3;
	}

	public int getExponent()
	{
		return exponent;
	}

	public void setExponent( int exponent )
	{
		this.exponent = exponent;
	}

	/**
	 * Calculates the force on a node coordinate due to one neighbouring level.
	 *
	 * @return the force for this pair.
	 */
	private double pairForce( double nodeWidth, double neighborWidth, double restLength, boolean above )
	{
		final double diff = nodeWidth - neighborWidth;
		// same is true when the value is at or past the level: at or above the next level, or at
		// or below the previous one. It then gets a strong push back. Example: value 100, next
		// level 90, restLength 30 and exponent 3 give -(10+30)^3 = -64000.
		final boolean same = ((above) && (diff >= 0)) || ((above == false) && (diff <= 0));
		final double delta = Math.abs( diff );

		if (same)
		{
			final double f = Math.pow( delta + restLength, exponent );

			return above ? -f : f;
		}

		double forceMag;

		// Here delta is never zero, because a diff of 0 counts as same. Example: value 100, next
		// level 160, restLength 30 and exponent 3 give -60 * 0.5^3 / 60 = -0.125, a small push
		// away from that level.
		switch (exponent)
		{
			case 1:
				forceMag = restLength / (delta * delta);
				if (!Flags.single)
					return diff * forceMag;

			case 2:
				forceMag = restLength * restLength / (delta * delta * delta);
				if (!Flags.single)
					return diff * forceMag;

			default:
				forceMag = Math.pow( restLength / delta, exponent ) / delta;
				return diff * forceMag;
		}
	}

	private double sumHorizontalForces( Node node )
	{
		double sum = 0;

		final int colIndex = layout.cellOf( node ).getColumn().index();

		if (colIndex > 0)
		{
			final double previousLevel = layout.horizontalLevels()[ colIndex - 1 ].getValue();
			// Spacing i lies between levels i and i+1 and is raised to at least MIN_DISTANCE. The
			// first and last columns get at most one term.
			final double neighborOffset = Math.max( MIN_DISTANCE, layout.horizontalSpacing( colIndex - 1 ) );

			sum += pairForce( node.getWidth(), previousLevel, neighborOffset, false );
		}

		if (colIndex + 1 < layout.horizontalLevels().length)
		{
			final double nextLevel = layout.horizontalLevels()[ colIndex + 1 ].getValue();
			final double offset = Math.max( MIN_DISTANCE, layout.horizontalSpacing( colIndex ) );

			sum += pairForce( node.getWidth(), nextLevel, offset, true );
		}

		return sum;
	}

	private double sumVerticalForces( Node node )
	{
		double sum = 0;
		final int rowIndex = layout.cellOf( node ).getRow().index();

		if (rowIndex > 0)
		{
			sum += pairForce( node.getHeight(), layout.verticalLevels()[ rowIndex - 1 ].getValue(), Math.max( MIN_DISTANCE, layout.verticalSpacing( rowIndex - 1 ) ), false );
		}

		if (rowIndex + 1 < layout.verticalLevels().length)
		{
			sum += pairForce( node.getHeight(), layout.verticalLevels()[ rowIndex + 1 ].getValue(), Math.max( MIN_DISTANCE, layout.verticalSpacing( rowIndex ) ), true );
		}

		return sum;
	}

	public Vector3 applyForce( Node node, LayoutState state, MutableVector result )
	{
		if (node.isHorizontal())
		{
			result.setComponents( sumHorizontalForces( node ), 0, 0 );

			if (!Flags.single)
				return result;
		}

		if (node.isVertical())
			result.setComponents( 0, sumVerticalForces( node ), 0 );

		return result;
	}
}
