package app.layout.force;

import graphlib.base.EdgeCursor;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;

/**
 * Pulls the two ends of each edge towards the preferred distance, scaled by a strength in
 * percent.
 */
final class SpringForce implements Force {
    private int strength;

    /**
     * Creates a spring force of strength 100 for the given layout.
     */
    SpringForce(ForceLayout layout) {
        strength = 100;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    /**
     * Adds, for each edge of the node, strength / 100 * (distance - preferred distance) along the
     * edge towards its other end: a pull when the edge is too long, a push when it is too short.
     */
    public Vector3 applyForce(Node node, LayoutState state, MutableVector force) {
        ParticleSystem particles = state.getParticles();
        GraphNode graphNode = node.getNode();
        Vector3 position = node.getPosition();
        double preferred = state.getPreferredDistance();
        for (EdgeCursor it = graphNode.edges(); it.ok(); it.next()) {
            GraphEdge edge = it.edge();
            GraphNode other = edge.source() == graphNode ? edge.target() : edge.source();
            Vector3 end = particles.getParticle(other).getPosition();
            double dx = end.getX() - position.getX();
            double dy = end.getY() - position.getY();
            double dz = end.getZ() - position.getZ();
            double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Coincident ends and loops have no direction.
            if (l != 0) {
                double f = strength / 100d * (l - preferred) / l;
                force.addComponents(dx * f, dy * f, dz * f);
            }
        }
        return force;
    }
}
