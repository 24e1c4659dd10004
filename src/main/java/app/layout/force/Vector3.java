package app.layout.force;

/**
 * Public interface for a 3-dimensional vector.
 */
public interface Vector3 {

    /**
     * Gets the distance from the origin.
     *
     * @return The magnitude of this vector.
     */
    double length();

    double distanceTo(Vector3 end);

    double getX();

    double getY();

    double getZ();

    MutableVector addTo(Vector3 vector, MutableVector destination);

    MutableVector differenceInto(Vector3 offset, MutableVector result);

    double dotProduct(Vector3 vector);

    double xDistanceTo(Vector3 vector);

    /**
     * A fixed direction makes ChargeForce skip its push entirely.
     */
    boolean isFixed();
}
