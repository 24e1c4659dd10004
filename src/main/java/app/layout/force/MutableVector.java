package app.layout.force;

/**
 * A vector whose components can be changed; {@link Point3F} is the one implementation.
 */
public interface MutableVector extends Vector3
{
	void setX( double x );

	void setY( double y );

	void setZ( double z );

	void setComponents( double x, double y, double z );

	void addComponents( double dx, double dy, double dz );

	void reset();

	void normalize();

	void scale( double factor );
}
