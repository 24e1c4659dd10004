package app.layout.force;

/**
 * Pushes a particle along the vector it provides, scaled by its charge and weight.
 */
class ChargeForce implements ForceStrategy {
    private double strength;

    /**
     * Creates a charge force with a strength of 100.
     */
    ChargeForce() {
        // The default strength is 100.
        this(100);
    }

    /**
     * Creates a charge force with the given strength.
     *
     * @param strength The strength of the force. This increases or decreases
     *                 the effects of the force.
     */
    ChargeForce(double strength) {
        this.strength = strength;
    }

    /**
     * Gets the baseline strength used in the force calculations.
     *
     * @return The baseline strength.
     */
    public double getStrength() {
        return strength;
    }

    /**
     * Sets the baseline strength used in the force calculations.
     *
     * @param strength The baseline strength.
     */
    public void setStrength(double strength) {
        this.strength = strength;
    }

    public void applyCharge(Particle node, LayoutState state,
                            MutableVector direction) {
        if (node.getCharge() == 0) {
            return;
        }

        // Nodes at full weight are not affected.
        if (node.getWeight() == 1) {
            // Only weights other than exactly 1 are pushed. Lighter weights give larger pushes.
            return;
        }

        // The square root of the charge scales the force.
        double nodeCharge = Math.sqrt(node.getCharge());
        if (nodeCharge == 0) {
            return;
        }

        Vector3 nodeDirection = node.getDirection();
        if (nodeDirection.isFixed()) {
            return;
        }

        // Lighter nodes get a stronger push.
        double weight = (1 - node.getWeight()) * nodeCharge * strength;

        // The provided vector only sets the direction. After normalizing, the length is exactly
        // the weight. Example: weight 0.5, charge 4, strength 100 gives (1 - 0.5) * 2 * 100 = 100.
        direction.setComponents(nodeDirection.getX(), nodeDirection.getY(), nodeDirection.getZ());
        direction.normalize();
        direction.scale(weight);

        // The push is added to the node, and nothing is returned.
        node.addForce(direction);
    }
}
