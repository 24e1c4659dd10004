/*
 * Adds repulsion from the other nodes listed by the graph's column keys. It skips the node itself,
 * compared by reference, and fixed nodes. The state width serves as strength.
 */
package app.layout.force;

import app.reflect.KeyIterator;
import app.reflect.NodeKey;

class NeighborRepulsionForce implements Force
{
	private int exponent = 2;

	public int getExponent()
	{
		return exponent;
	}

	public void setExponent( int exponent )
	{
		this.exponent = exponent;
	}

	public Vector3 applyForce( Node node, LayoutState state, MutableVector accum )
	{
		final NodeKey key = node.getKey();
		final Vector3 pos = node.getPosition();
		final Cell gr = state.getGraph();

		final double r = node.getRadius();

		final KeyIterator iter = gr.getColumn().keyIterator();

		for( ; iter.hasNext(); )
		{
			final NodeKey otherKey = iter.next();

			if (otherKey != key)
			{
				final Node other = gr.lookup( otherKey );

				if (other.isFixed())
				{
					iter.advance();

					if (Flags.single)
						break;

					continue;
				}

				final Vector3 pos2 = other.getPosition();

				final double xdiff = pos.getX() - pos2.getX();
				final double ydiff = pos.getY() - pos2.getY();
				final double zdiff = pos.getZ() - pos2.getZ();

				final double dist = Math.sqrt( (xdiff * xdiff) + (ydiff * ydiff) + (zdiff * zdiff) );

				// Coincident nodes add nothing.
				if (dist != 0)
				{
					final double ff = state.getWidth();
					// Example: width 10, offset (3, 4, 0), radii summing to 0 and exponent 2 give
					// gap 5 and rc = 100 / (25 * 5) = 0.8. That adds (2.4, 3.2, 0), a push of
					// (10/5)^2 = 4. The gap is clamped to 0.001 for touching or overlapping nodes.
					final double gap = Math.max( dist - (r + other.getRadius()), 0.001 );
					double rc;

					switch (exponent)
					{
						case 1:
							rc = ff / (gap * dist);

							if (!Flags.single)
								break;

						case 2:
							rc = (ff * ff) / (gap * gap * dist);

							if (!Flags.single)
								break;

						default:
							rc = Math.pow( ff / gap, exponent ) / dist;
							break;
					}

					accum.addComponents( xdiff * rc, ydiff * rc, zdiff * rc );
				}
			}

			iter.advance();

			if (Flags.single)
				break;
		}

		return accum;
	}
}
