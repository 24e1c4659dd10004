package app.layout.force;

import graphlib.base.NodeCursor;

/**
 * A Force object that limits the rectangular boundaries of the layout to prevent the nodes from
 * expanding outside the bounds of the layout.
 */
public class BoundaryForce implements Force, LayoutPass {
    private double height;
    private double width;
    private double x;
    private double y;

    // These centers are pre-calculated to speed up the applyForce method.
    private double centerX = x + width / 2f;
    /**
     * x and width are still 0 when these run, so both centers start at 0 until bounds are set.
     */
    private double centerY = y + height / 2f;

    // Width of the border zone in which nodes are pushed back.
    private double padding = 50;

    // Share of the padding used as radius of the rounded corners.
    private double damping = 0.5f;

    /**
     * Creates an empty boundary with a padding of 50.
     */
    public BoundaryForce() {
    }

    /**
     * Creates the boundaries with the given padding.
     */
    public BoundaryForce(double x, double y, double width,
                         double height, double padding) {
        // Setting the bounds also computes both centers.
        setBounds(x, y, width, height);
        this.padding = padding;
    }

    /**
     * Sets the position and size of the bounding rectangle.
     *
     * @param x      The x coordinate of the top-left corner of the rectangle.
     * @param y      The y coordinate of the top-left corner of the rectangle.
     * @param width  The physical width of the rectangle.
     * @param height The physical height of the rectangle.
     */
    public void setBounds(double x, double y, double width,
                          double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Every setter of x, y, width or height must recompute the centers, because applyForce and
        // arrange read only the cached values.
        centerX = this.x + this.width / 2f;
        centerY = this.y + this.height / 2f;
    }

    /**
     * Gets the amount that defines how hard the nodes are pushed away when they are outside the
     * boundaries.
     *
     * @return The fall off in use.
     */
    public double getPadding() {
        return padding;
    }

    /**
     * Sets the amount that defines how hard the nodes are pushed away when they are outside the
     * boundaries.
     *
     * @param padding The fall off to use.
     */
    public void setPadding(double padding) {
        this.padding = padding;
    }

    /**
     * Gets the share of the padding that is used as radius of the rounded corners.
     *
     * @return The curvature in use.
     */
    public double getDamping() {
        return damping;
    }

    /**
     * Sets the share of the padding that is used as radius of the rounded corners.
     *
     * @param curvature The curvature to use.
     */
    public void setDamping(double curvature) {
        this.damping = curvature;
    }

    /**
     * Gets the height of the bounding rectangle, in pixels.
     *
     * @return The height of the rectangle.
     */
    public double getHeight() {
        return height;
    }

    /**
     * Sets the height of the bounding rectangle, in pixels.
     *
     * @param height The height of the rectangle.
     */
    public void setHeight(double height) {
        this.height = height;
        centerY = y + height / 2f;
    }

    /**
     * Gets the width of the bounding rectangle, in pixels.
     *
     * @return The width of the rectangle.
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the current width of the bounding rectangle, in pixels.
     *
     * @param width The width of the rectangle.
     */
    public void setWidth(double width) {
        this.width = width;
        centerX = x + width / 2f;
    }

    /**
     * Gets the x coordinate of the top-left corner of the bounding rectangle.
     * <p>
     * This is the left side of the rectangle that the nodes are bounded within.
     *
     * @return The x coordinate of the leftside of the rectangle
     */
    public double getX() {
        return x;
    }

    /**
     * Sets the x coordinate of the top-left corner of the bounding rectangle.
     * <p>
     * This is the left side of the rectangle that the nodes are bounded within.
     *
     * @param x The x coordinate of the leftside of the rectangle
     */
    public void setX(double x) {
        this.x = x;
        centerX = x + width / 2f;
    }

    /**
     * Gets the y coordinate of the top-left corner of the bounding rectangle.
     * <p>
     * This is the top side of the rectangle that the nodes are bounded within.
     *
     * @return The y coordinate of the top side of the rectangle
     */
    public double getY() {
        return y;
    }

    /**
     * Sets the y coordinate of the top-left corner of the bounding rectangle.
     * <p>
     * This is the top side of the rectangle that the nodes are bounded within.
     *
     * @param y The y coordinate of the top side of the rectangle
     */
    public void setY(double y) {
        this.y = y;
        centerY = y + height / 2f;
    }

    public Vector3 applyForce(Node node, LayoutState state,
                              MutableVector accDirection) {
        // If the bounding rectangle isn't properly set up, then let the
        // method do nothing.
        if (width <= 0 || height <= 0) {
            // Without a positive width and height the vector is returned unchanged.
            return accDirection;
        }

        Vector3 position = node.getPosition();

        // Half the width and height of the inner area that is free of force.
        double hw = (width - 2 * padding) / 2f;
        // This is the half-size of the force-free inner area. Example: width 400 and padding 50
        // give hw = 150.
        double hh = (height - 2 * padding) / 2f;
        // A positive dx means the node lies left of the center, and a positive dy means it lies
        // above it.
        double dx = centerX - position.getX();
        double dy = centerY - position.getY();

        // Corners.
        if ((-dx > hw) && (-dy > hh)) {
            // Bottom right.
            pushFromEdge(position.getX() - (centerX + hw), position.getY() -
                         (centerY + hh), accDirection);
        } else if ((dx > hw) && (-dy > hh)) {
            // Bottom left.
            pushFromEdge(-position.getX() + (centerX - hw), position.getY() -
                         (centerY + hh), accDirection);
            // pushFromEdge works as for the bottom-right corner on mirrored overshoots. Negating
            // the x component turns its push back to point inwards.
            accDirection.setX(-accDirection.getX());
        } else if ((dx > hw) && (dy > hh)) {
            // Top left.
            pushFromEdge(-position.getX() + (centerX - hw), -position.getY() +
                         (centerY - hh), accDirection);
            // Both axes are mirrored for this corner, so both components are negated.
            accDirection.setX(-accDirection.getX());
            accDirection.setY(-accDirection.getY());
        } else if ((-dx > hw) && (dy > hh)) {
            // Top right.
            pushFromEdge(position.getX() - (centerX + hw), -position.getY() +
                         (centerY - hh), accDirection);
            // Only the y axis is mirrored for this corner.
            accDirection.setY(-accDirection.getY());
        } else {
            // Sides; a push along x leaves the y component as it is.
            if (dx > 0) {
                // In the lefthand side of the section.
                if (dx > hw) {
                    // The push grows linearly past the inner area and reaches 1 at the rectangle
                    // edge. Example: hw 150, padding 50 and dx 180 give 0.6.
                    accDirection.setX((dx - hw) / padding);
                    return accDirection;
                }
                // The x component is cleared before y is handled.
                accDirection.setX(0);
            } else if (-dx > hw) {
                // In the righthand side of the section.
                accDirection.setX((dx + hw) / padding);
                // This is negative, so it pushes back to the left.
                return accDirection;
            } else {
                accDirection.setX(0);
            }

            // Reached only when no x push was set. The y push follows the same linear rule as x.
            if (dy > 0) {
                // In the top of the section.
                if (dy > hh) {
                    accDirection.setY((dy - hh) / padding);
                } else {
                    accDirection.setY(0);
                }
            } else if (-dy > hh) {
                // In the bottom of the section.
                accDirection.setY((dy + hh) / padding);
            } else {
                accDirection.setY(0);
            }
        }

        return accDirection;
    }

    private void pushFromEdge(double dx, double dy,
                              MutableVector accDirection) {
        // Radius of the rounded corner.
        double cornerRadius = padding * damping;
        // With padding 50 and damping 0.5 the corner radius is 25.
        double calculatedX;
        double calculatedY;

        if (dx - cornerRadius >= dy) {
            // Mostly outside along x: push back along x only.
            calculatedX = -dx / padding;
            // If dx exceeds dy by at least the radius, only x is pushed. Example: dx 40, dy 10 and
            // radius 25 give x = -0.8.
            calculatedY = 0;
        } else if (dy - cornerRadius >= dx) {
            // Mostly outside along y: push back along y only.
            calculatedX = 0;
            // The mirror case, where dy exceeds dx by at least the radius.
            calculatedY = -dy / padding;
        } else if (dx < cornerRadius && dy < cornerRadius
                && Math.sqrt(dx * dx + dy * dy) <= cornerRadius) {
            // Within the corner radius: push straight back towards the corner.
            calculatedX = -dx / padding;
            // Both overshoots lie within the corner radius, so both are pushed back in proportion.
            calculatedY = -dy / padding;
        } else {
            // On the rounded corner: push back towards the point of the quarter circle
            // on the diagonal through the node.
            double radius = (dx + dy) / 2 - Math
                            .sqrt(cornerRadius * cornerRadius -
                                  (dx - dy) * (dx - dy) / 2) * (Math.sqrt(2) / 2);

            double quarterRadius =
                (radius + cornerRadius) / (padding * cornerRadius);
            calculatedX = quarterRadius * (radius - dx);
            calculatedY = quarterRadius * (radius - dy);
        }

        // Both components are always overwritten, so any earlier value is discarded.
        accDirection.setX(calculatedX);
        accDirection.setY(calculatedY);
    }

    public void arrange(LayoutState state, Graph graph) {
        // Move the entire system to align with the given center.
        final double deltaX = centerX - graph.getCenterX();
        // The deltas are taken once before any node moves. If no bounds are set, the centers are 0
        // and the graph center is moved to the origin.
        final double deltaY = centerY - graph.getCenterY();

        for (NodeCursor it = graph.getGraph().nodes();
             it
             .ok(); ) {
            Particle node = graph.getParticle(it.node());
            node.setX(node.getX() + deltaX);
            node.setY(node.getY() + deltaY);
            it.next();
        }
    }
}
