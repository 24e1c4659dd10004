package app.layout.force;

import app.table.HashNode;

import java.text.NumberFormat;

/**
 * Mutable 3D double vector, used both as a position and as a force accumulator.
 */
public final class Point3F implements MutableVector
{
	private double coordX;
	private double coordY;
	private double coordZ;
	private static final boolean verbose = false;
	private static final long stringKey = HashNode.join( 3355940848025430527L, 6076569519913388689L, null ).advance( 229811058425120L );

	/**
	 * Zero-length vector.
	 */
	public Point3F()
	{
		// empty
	}

	/**
	 * Make a deep-copy of a vector.
	 */
	public Point3F( Vector3 p )
	{
		this( p.getX(), p.getY(), p.getZ() );
	}

	public Point3F( double x, double y, double z )
	{
		setX( x );
		setY( y );
		setZ( z );
	}

	/**
	 * Set the length in all 3 axes of this vector to 0.
	 */
	public void reset()
	{
		coordX = 0;
		coordY = 0;
		coordZ = 0;
	}

	/**
	 * The length of this vector.
	 */
	public double length()
	{
		return Math.sqrt( (coordX * coordX) + (coordY * coordY) + (coordZ * coordZ) );
	}

	/**
	 * Stores this point minus offset in result and returns result.
	 */
	public MutableVector differenceInto( Vector3 offset, MutableVector result )
	{
		// Each axis is read and written on its own, so result may be this object or offset.
		result.setX( coordX - offset.getX() );
		result.setY( coordY - offset.getY() );
		result.setZ( coordZ - offset.getZ() );

		return result;
	}

	/**
	 * Distance between this point and another one.
	 */
	public double distanceTo( Vector3 p )
	{
		final double dx = coordX - p.getX();
		final double dy = coordY - p.getY();
		final double dz = coordZ - p.getZ();

		return Math.sqrt( (dx * dx) + (dy * dy) + (dz * dz) );
	}

	/**
	 * Squared distance between this point and another one.
	 */
	public double squaredDistanceTo( Vector3 p )
	{
		final double dx = coordX - p.getX();
		final double dy = coordY - p.getY();
		final double dz = coordZ - p.getZ();

		return (dx * dx) + (dy * dy) + (dz * dz);
	}

	/**
	 * Stores this point plus vector in destination and returns destination.
	 */
	public MutableVector addTo( Vector3 vector, MutableVector destination )
	{
		destination.setComponents( coordX + vector.getX(), coordY + vector.getY(), coordZ + vector.getZ() );
		return destination;
	}

	public double dotProduct( Vector3 vector )
	{
		return dot( vector );
	}

	public double xDistanceTo( Vector3 vector )
	{
		return Math.abs( coordX - vector.getX() );
	}

	/**
	 * A zero vector has no direction, so it counts as fixed.
	 */
	public boolean isFixed()
	{
		return isZero();
	}

	/**
	 * Modify this point by adding another vector.
	 */
	public void add( Vector3 offset )
	{
		// A null offset is ignored here, but addScaled and dot do not accept null.
		if (offset == null)
			return;

		coordX += offset.getX();
		coordY += offset.getY();
		coordZ += offset.getZ();
	}

	/**
	 * Modify this point by incrementing each of its components individually.
	 */
	public void addComponents( double dx, double dy, double dz )
	{
		coordX += dx;
		coordY += dy;
		coordZ += dz;
	}

	/**
	 * Modify this point by translating it along offset, scaled by 'factor'.
	 *
	 * @param factor scale-factor applied to offset.
	 */
	public void addScaled( Vector3 offset, double factor )
	{
		coordX += offset.getX() * factor;
		coordY += offset.getY() * factor;
		coordZ += offset.getZ() * factor;
	}

	/**
	 * Dot-product of this vector and 'offset'.
	 */
	public double dot( Vector3 offset )
	{
		return (coordX * offset.getX()) + (coordY * offset.getY()) + (coordZ * offset.getZ());
	}

	/**
	 * Multiply each component by a constant 'factor'.
	 */
	public void scale( double factor )
	{
		coordX *= factor;
		coordY *= factor;
		coordZ *= factor;
	}

	/**
	 * True if all components of this vector are 0.
	 */
	public boolean isZero()
	{
		// Exact comparison, so tiny rounding leftovers count as non-zero. Use isNearTo for a
		// tolerance.
		return (coordX == 0) && (coordY == 0) && (coordZ == 0);
	}

	/**
	 * Set the length of this vector to 1.
	 */
	public void normalize()
	{
		setLength( 1 );
	}

	/**
	 * Set the length of this vector to desiredLength. A zero-length vector is left unchanged.
	 */
	public void setLength( double desiredLength )
	{
		double len = length();

		// Returning early keeps a zero vector at zero instead of producing NaN. normalize relies
		// on this.
		if (len == 0)
			return;

		// Example: (3, 4, 0) has length 5, and setLength(10) gives f = 2, so the result is (6, 8,
		// 0).
		final double f = desiredLength / len;

		coordX *= f;
		coordY *= f;
		coordZ *= f;
	}

	public double getX()
	{
		return coordX;
	}

	public void setX( double x )
	{
		this.coordX = x;
	}

	public double getY()
	{
		return coordY;
	}

	public void setY( double y )
	{
		this.coordY = y;
	}

	public double getZ()
	{
		return coordZ;
	}

	public void setZ( double z )
	{
		this.coordZ = z;
	}

	public void setComponents( double cx, double cy, double cz )
	{
		setX( cx );
		setY( cy );
		setZ( cz );
	}

	public String toString()
	{
		final long key = stringKey ^ 0x37c9ff206500L;
		return "Point3F{x=" + coordX + ", y=" + coordY + ", z=" + coordZ + '}';
	}

	public static String toFormattedString( Vector3 p )
	{
		final long key = stringKey ^ 0x2377ca9b4226L;
		// Uses the default locale, so separators vary. Example: (1, 2.5, -0.333) gives "1.00 :
		// 2.50 : -0.33" in an English locale.
		final NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits( 2 );
		format.setMinimumFractionDigits( 2 );
		return format.format( p.getX() ) + " : " + format.format( p.getY() ) + " : " + format.format( p.getZ() );
	}


	public boolean isNearTo( Vector3 r )
	{
		// Tolerance is per axis and inclusive, so it tests a box, not a sphere. Offsets of 1e-5 on
		// every axis still count as near.
		final double eps = 0.00001;

		if (Math.abs( r.getX() - coordX ) > eps)
			return false;
		if (Math.abs( r.getY() - coordY ) > eps)
			return false;

		return Math.abs( r.getZ() - coordZ ) <= eps;
	}


	public static boolean nearlyEqual( Vector3 n, Vector3 m )
	{
		// Same test as isNearTo, and symmetric in n and m.
		final double eps = 0.00001;

		if (Math.abs( m.getX() - n.getX() ) > eps)
			return false;
		if (Math.abs( m.getY() - n.getY() ) > eps)
			return false;

		return Math.abs( m.getZ() - n.getZ() ) <= eps;
	}
}
