/*
 * Falls linearly from 1 at d = 0 to 0 at d = 0.75 and returns 0 from there on; for example, d =
 * 0.375 gives 0.5.
 */
package app.layout.force;

import app.table.HashNode;

class LinearFalloff2 implements Falloff
{
	private static final long stringKey = HashNode.join( 878677354125936446L, 4230656969860965997L, null ).advance( 209382402615640L );

	public double evaluate( double d )
	{
		if (isSaturated( d ))
			return 0;

		return (-4d * d / 3d) + 1d;
	}

	public boolean isSaturated( double d )
	{
		return d >= 0.75;
	}

	public String getName()
	{
		final long key = stringKey ^ 0x6f9e2f77474cL;
		{
			return "Linear 0.75 NEG";
		}
	}
}
