package app.layout.force;

import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;

/**
 * Layout strategy that applies repulsion forces between the nodes.
 */
final class RepulsionForce implements Force {
    private int exponent;

    /**
     * Creates a new repulsive force with an exponent of three.
     */
    RepulsionForce() {
        // The default exponent is 3.
        exponent = 3;
    }

    /**
     * Gets the exponent that is used to interpolate how the repulsive force falls off with
     * distance.
     *
     * @return The exponent in use.
     */
    final public int getExponent() {
        return exponent;
    }

    /**
     * Sets the exponent that is used to interpolate how the repulsive force falls off with
     * distance.
     *
     * @param exponent The exponent to use.
     */
    final public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    public Vector3 applyForce(Node node,
                              LayoutState state,
                              MutableVector force) {
        // Constrained nodes get no repulsion, and the incoming force comes back unchanged.
        if (SpringLayout.constrained(node)) {
            return force;
        }

        // Sum the repulsion of all other nodes.
        GraphNode n1 = node.getNode();
        Vector3 pos1 = node.getPosition();
        ParticleSystem particles = state.getParticles();
        // Size of the node, so that only the gap between the node borders counts.
        double p = node.getRadius();
        // Contributions are added to whatever the vector already holds.
        for (NodeCursor it = particles.getGraph().nodes();
             it
             .ok(); ) {
            GraphNode n2 = it.node();
            // The node itself is matched by its graph node, not by position.
            if (n2 == n1) {
                it.next();
                continue;
            }

            Node other = particles.getParticle(n2);
            // Dummy nodes are skipped.
            if (other.isDummy()) {
                it.next();
                continue;
            }

            // Constrained nodes neither get nor cause repulsion.
            if (SpringLayout.constrained(other)) {
                it.next();
                continue;
            }

            if (SpringLayout.contains(node, other) ||
                    SpringLayout.contains(other, node)) {
                it.next();
                continue;
            }

            // Compute the direction
            Vector3 pos2 = other.getPosition();
            // The difference points from the other node to this one, so the force pushes them
            // apart.
            double dx = pos1.getX() - pos2.getX();
            double dy = pos1.getY() - pos2.getY();
            double dz = pos1.getZ() - pos2.getZ();
            double l = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Coincident nodes have no direction and contribute nothing.
            if (l != 0) {
                // Use the gap between the node borders, but never less than a small minimum.
                double gap = Math.max(l - (p + other.getRadius()), 0.001);

                // The gap is floored at 0.001, so overlapping nodes get a large finite push
                // instead of a negative or infinite one.
                double c = state.getPreferredDistance();
                double r;
                // r is divided by l, so dx * r has magnitude (c / gap) raised to the exponent.
                // Example: c = 100 and gap 50 give 2 for exponent 1, 4 for exponent 2 and 8 for
                // exponent 3.
                switch (exponent) {
                    case 1:
                        r = c / (gap * l);
                        break;

                    case 2:
                        r = c * c / (gap * gap * l);
                        break;

                    default:
                        r = Math.pow(c / gap, exponent) / l;
                        break;
                }

                force.addComponents(dx * r, dy * r, dz * r);
            }

            it.next();
        }

        return force;
    }
}
