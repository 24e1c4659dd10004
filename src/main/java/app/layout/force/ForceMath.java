package app.layout.force;

/**
 * Whole powers, under the names the forces call them by.
 */
final class ForceMath
{
	private ForceMath()
	{
	}

	static double pow( double base, int exponent )
	{
		return Math.pow( base, exponent );
	}

	static double power( double base, int exponent )
	{
		return pow( base, exponent );
	}

	static double powerLaw( double base, int exponent )
	{
		return pow( base, exponent );
	}
}
