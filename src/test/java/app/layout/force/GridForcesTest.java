package app.layout.force;

import app.reflect.Network;
import graphlib.base.NodeCursor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/**
 * Rows at x 0, 100, 250 and columns at y 0, 60, 200, with a margin of 10. Node n sits in the cell
 * of row 1 and column 1, p in the cell on its left and q in its own cell.
 */
class GridForcesTest {
    private final Network network = new Network();
    private final GraphLayout layout = new GraphLayout();
    private final Particle n;
    private final Particle p;
    private final Particle q;
    private final LayoutState state;

    GridForcesTest() {
        double[][] at = {{0, 0}, {100, 0}, {250, 0}, {0, 0}, {0, 60}, {0, 200}, {150, 80}, {50, 100}, {200, 130}};
        for (double[] xy : at) {
            network.setCenter(network.createNode(), xy[0], xy[1]);
        }
        Graph graph = new Graph(network);
        Particle[] all = new Particle[at.length];
        int i = 0;
        for (NodeCursor it = network.nodes(); it.ok(); it.next()) {
            all[i++] = graph.getParticle(it.node());
        }
        layout.setGrid(new Particle[] {all[0], all[1], all[2]}, new double[] {100, 150, 0},
                new Particle[] {all[3], all[4], all[5]}, new double[] {60, 140, 0});
        n = all[6];
        p = all[7];
        q = all[8];
        layout.place(n, 1, 1);
        layout.place(p, 0, 1);
        layout.place(q, 1, 1);
        state = new LayoutState(graph, new LayoutSettings(500, 500, 100));
    }

    private double[] apply(Force force) {
        Point3F result = new Point3F(7, 7, 7);
        force.applyForce(n, state, result);
        return new double[] {result.getX(), result.getY(), result.getZ()};
    }

    @Test
    void neighbourRepulsionPullsTowardsTheRowsOrColumnsBesideTheCell() {
        NeighbourRepulsion force = new NeighbourRepulsion(layout);
        n.horizontallyConstrained = true;
        // Rows 0 and 2 from x 150, spacings raised to 300.
        assertArrayEquals(new double[] {(-150 * 150 + 100 * 100) / 90000.0, 0, 0}, apply(force), 1e-9);
        n.horizontallyConstrained = false;
        n.verticallyConstrained = true;
        // Columns 0 and 2 from y 80.
        assertArrayEquals(new double[] {0, (-80 * 80 + 120 * 120) / 90000.0, 0}, apply(force), 1e-9);
        n.verticallyConstrained = false;
        assertArrayEquals(new double[] {7, 7, 7}, apply(force));
    }

    @Test
    void distanceDecayReadsTheColumnsForHorizontalAndTheRowsForVerticalNodes() {
        DistanceDecayForce force = new DistanceDecayForce(layout);
        n.horizontal = true;
        // Width 20 against the levels 0 and 200 of columns 0 and 2, with spacings 60 and 140.
        assertArrayEquals(new double[] {Math.pow(60 / 20.0, 3) - Math.pow(140 / 180.0, 3), 0, 0}, apply(force), 1e-9);
        n.horizontal = false;
        n.vertical = true;
        // Height 20 against the levels 0 and 250 of rows 0 and 2, with spacings 100 and 150.
        assertArrayEquals(new double[] {0, Math.pow(100 / 20.0, 3) - Math.pow(150 / 230.0, 3), 0}, apply(force), 1e-9);
    }

    @Test
    void powerForceActsFromTheNodesBesideTheLinkedLine() {
        PowerForce force = new PowerForce(layout);
        n.rowLinked = true;
        // p left of row 1 (50 from n) and q right of it (50 from n), both 10 past the offsets;
        // the sum along x comes back as the second component.
        assertArrayEquals(new double[] {0, Math.pow(10 / 90.0, 3) - Math.pow(10 / 40.0, 3), 0}, apply(force), 1e-9);
        n.rowLinked = false;
        n.columnLinked = true;
        // p and q are both below column 1, 20 and 50 from n.
        assertArrayEquals(new double[] {-1 - Math.pow(10 / 40.0, 3), 0, 0}, apply(force), 1e-9);
        n.pinned = true;
        assertArrayEquals(new double[] {7, 7, 7}, apply(force));
    }
}
