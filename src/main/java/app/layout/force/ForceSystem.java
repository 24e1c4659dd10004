/*
 * Holds a force together with a strength and an exponent, all fixed at construction; the instance
 * getter and the static accessors read the same final fields.
 */
package app.layout.force;

/**
 * A force with the strength and exponent that scale it.
 */
class ForceSystem
{
	private final Force force;
	private final double strength;
	private final int exponent;

	ForceSystem( Force force, double strength, int exponent )
	{
		this.force = force;
		this.strength = strength;
		this.exponent = exponent;
	}

	Force getForce()
	{
		return force;
	}

	static Force force( ForceSystem system )
	{
		return system.force;
	}

	static double strength( ForceSystem system )
	{
		return system.strength;
	}

	static int exponent( ForceSystem system )
	{
		return system.exponent;
	}
}
