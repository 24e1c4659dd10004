package app.layout.force;

/**
 * Force that pulls nodes towards the neighbouring rows and columns of their layout cell.
 */
final class NeighbourRepulsion implements Force {
    /**
     * Spacings below this are raised to it, so cells narrower than 300 are pulled as if they were
     * 300 wide.
     */
    private static final double BASE_LENGTH = 300;
    private int mode;
    private final GraphLayout layout;

    /**
     * Creates a force for the given layout.
     *
     * @param layout The layout that provides the rows and columns.
     */
    NeighbourRepulsion(GraphLayout layout) {
        this.layout = layout;
        // Quadratic is the default power.
        mode = 2;
    }

    final public int getMode() {
        return mode;
    }

    final public void setMode(int value) {
        mode = value;
    }

    /**
     * Returns the force that pulls a position towards the position of a neighbouring row or
     * column.
     *
     * @param positionA The position of the node.
     * @param positionB The position of the neighbouring row or column.
     * @param offset    The spacing between the two; at least the base length is used.
     * @return The force to apply to the first position.
     */
    private double pairForce(double positionA, double positionB, double offset) {
        // Signed so that the result points from the first position towards the second, whichever
        // side it lies on.
        double distance = positionB - positionA;
        double absolute = Math.abs(distance);

        // Ignore positions that are really close.
        if (absolute < 1e-3) {
            // Besides ignoring tiny offsets, this keeps the general case below from dividing by a
            // zero distance.
            return 0d;
        }

        // Use a base length.
        offset = Math.max(BASE_LENGTH, offset);

        // The magnitude is (|distance| / offset) raised to the mode, and the sign comes from
        // distance. Example: distance 150, offset 300 gives 0.5 for mode 1, 0.25 for mode 2 and
        // 0.125 for mode 3.
        double finalValue;
        switch (mode) {
            case 1:
                finalValue = distance * (1d / offset);
                break;

            case 2:
                // Default square case.
                finalValue = distance * (absolute / (offset * offset));
                break;

            default:
                // Multiplying by distance and dividing by absolute keeps only the sign of the
                // distance.
                finalValue = distance * (Math.pow(absolute / offset, mode) / absolute);
                break;
        }

        return finalValue;
    }

    /**
     * Calculates the force that changes the x position of the given node, from the rows on
     * either side of the node's cell.
     *
     * @param node The node to get a horizontal force acting on it.
     * @return The calculated force.
     */
    private double horizontalForce(Node node) {
        double amount = 0;
        NodeBox box = layout.getBox(node);
        int position = box.getLeft().getIndex();

        // Force between this node and the row before it.
        if (position > 0) {
            // Spacing index position - 1 is the gap between the previous row and this node's row.
            // The row at the node's own index is not used.
            amount += pairForce(node.getX(), GraphLayout.getRows(layout)[position - 1].getPosition(),
                    GraphLayout.getRowSpacing(layout, position - 1));
        }

        // Force between this node and the row after it.
        if (position + 1 < GraphLayout.getRows(layout).length) {
            amount += pairForce(node.getX(), GraphLayout.getRows(layout)[position + 1].getPosition(),
                    GraphLayout.getRowSpacing(layout, position));
        }

        return amount;
    }

    /**
     * Calculates the force that changes the y position of the given node, from the columns on
     * either side of the node's cell.
     *
     * @param node The node to get a vertical force acting on it.
     * @return The calculated force.
     */
    private double verticalForce(Node node) {
        double amount = 0;

        NodeBox box = layout.getBox(node);
        int position = box.getTop().getIndex();

        // Force between this node and the column before it.
        if (position > 0) {
            amount += pairForce(node.getY(),
                    GraphLayout.getColumns(layout)[position - 1].getPosition(),
                    GraphLayout.getColumnSpacing(layout, position - 1));
        }

        // Force between this node and the column after it.
        if (position + 1 < GraphLayout.getColumns(layout).length) {
            amount += pairForce(node.getY(), GraphLayout.getColumns(layout)[position + 1]
                    .getPosition(), GraphLayout.getColumnSpacing(layout, position));
        }

        return amount;
    }

    /**
     * A horizontally constrained node only gets the x force, even if it is also vertically
     * constrained. A node with neither constraint gets the vector back unchanged, with no reset.
     */
    public Vector3 applyForce(Node node,
                              LayoutState state,
                              MutableVector force) {
        if (node.isHorizontallyConstrained()) {
            force.setComponents(horizontalForce(node), 0, 0);
            return force;
        }

        if (node.isVerticallyConstrained()) {
            force.setComponents(0, verticalForce(node), 0);
        }

        return force;
    }
}
