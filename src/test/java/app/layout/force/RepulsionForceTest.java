package app.layout.force;

import app.reflect.Network;
import graphlib.base.NodeCursor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class RepulsionForceTest {

    @Test
    void pushesApartByItsLawSkippingDummyAndConstrainedNodes() {
        Network network = new Network();
        double[][] at = {{0, 0}, {70, 0}, {-30, 0}, {0, 40}};
        for (double[] xy : at) {
            network.setCenter(network.createNode(), xy[0], xy[1]);
        }
        Graph graph = new Graph(network);
        Particle[] nodes = new Particle[at.length];
        int i = 0;
        for (NodeCursor it = network.nodes(); it.ok(); it.next()) {
            nodes[i++] = graph.getParticle(it.node());
        }
        nodes[2].dummy = true;
        nodes[3].verticallyConstrained = true;
        LayoutState state = new LayoutState(graph, new LayoutSettings(500, 500, 100));
        RepulsionForce force = new RepulsionForce();

        // The borders of the node and its neighbour are 70 - 2 * 10 = 50 apart: (100 / 50)^exponent,
        // added to what the vector holds and pointing away from the neighbour.
        for (int exponent : new int[] {1, 2, 5}) {
            force.setExponent(exponent);
            Point3F result = new Point3F(1, 0, 0);
            force.applyForce(nodes[0], state, result);
            assertEquals(1 - Math.pow(2, exponent), result.getX(), 1e-9);
            assertEquals(0, result.getY(), 1e-9);
        }

        // A group and the node nested in it do not push each other, whichever of the two is pushed.
        nodes[1].group = true;
        nodes[0].parent = nodes[1];
        for (Particle pushed : new Particle[] {nodes[0], nodes[1]}) {
            Point3F none = new Point3F(1, 0, 0);
            force.applyForce(pushed, state, none);
            assertEquals(1, none.getX(), 1e-9);
        }

        Point3F unchanged = new Point3F(1, 2, 3);
        assertSame(unchanged, force.applyForce(nodes[3], state, unchanged));
        assertArrayEquals(new double[] {1, 2, 3}, new double[] {unchanged.getX(), unchanged.getY(), unchanged.getZ()});
    }
}
