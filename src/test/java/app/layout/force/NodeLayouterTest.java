package app.layout.force;

import app.reflect.Network;
import graphlib.base.NodeCursor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Three rows and two columns anchored at group particles of weight 0, and two nodes; the grid's
 * margin is 10 and every node is 20 by 20.
 */
class NodeLayouterTest {
    private final Network network = new Network();
    private final Particle[] all = new Particle[7];
    private final Graph graph;
    private final LayoutState state;
    private final GraphLayout layout = new GraphLayout();

    NodeLayouterTest() {
        double[][] at = {{-5, 0}, {80, 0}, {300, 0}, {0, 7}, {0, 90}, {50, 500}, {60, 500}};
        for (double[] xy : at) {
            network.setCenter(network.createNode(), xy[0], xy[1]);
        }
        graph = new Graph(network);
        int i = 0;
        for (NodeCursor it = network.nodes(); it.ok(); it.next()) {
            all[i] = graph.getParticle(it.node());
            all[i].group = i < 5;
            all[i].weight = i < 5 ? 0 : 0.5;
            i++;
        }
        layout.setGrid(new Particle[] {all[0], all[1], all[2]}, new double[] {100, 120, 0},
                new Particle[] {all[3], all[4]}, new double[] {30, 0});
        state = new LayoutState(graph, new LayoutSettings(500, 500, 100));
    }

    @Test
    void placesRowsAndColumnsByTheirSpacingAndMovesOtherNodesIntoTheirCells() {
        Particle node = all[5];
        Particle other = all[6];
        layout.place(node, 0, 0);
        layout.place(other, 1, 0);
        new NodeLayouter(new GraphLayout()).arrange(state, graph);
        assertEquals(60, other.getX());
        assertEquals(500, other.getY());

        new NodeLayouter(layout).arrange(state, graph);
        LayoutBlock[] rows = GraphLayout.getRows(layout);
        assertEquals(100, rows[1].getPosition());
        assertEquals(220, rows[2].getPosition());
        assertEquals(220, network.getCenterX(rows[2].getAnchor().getNode()));
        assertEquals(30, GraphLayout.getColumns(layout)[1].getPosition());
        assertEquals(30, network.getCenterY(GraphLayout.getColumns(layout)[1].getAnchor().getNode()));
        // Cell x 10..90 holds the node; cell y 10..20 is too small for it, so it is centred.
        assertEquals(50, node.getX());
        assertEquals(15, node.getY());
        // Cell x 110..210 starts right of the node, which moves in by its radius.
        assertEquals(120, other.getX());
    }

    @Test
    void ranksFullWeightNodesAfterBreakingCycles() {
        // a lies in the cell right of row 1 but left of b, which lies in the cell left of row 1:
        // the constraints form a cycle, broken by putting a before row 1 and b after it.
        Particle a = all[5];
        Particle b = all[6];
        a.weight = 1;
        b.weight = 1;
        layout.place(a, 1, 0);
        layout.place(b, 0, 0);
        layout.setFixed(false, true);
        new NodeLayouter(layout).arrange(state, graph);
        // b, last along x, stays; a moves to keep 10 + 10 on either side of row 1.
        assertEquals(60, b.getX());
        assertTrue(a.getX() <= 20, "a at " + a.getX());
        assertEquals(500, a.getY());
        // The rows are ranked too: they keep their spacings and move their anchors along.
        LayoutBlock[] rows = GraphLayout.getRows(layout);
        assertEquals(100, rows[1].getPosition() - rows[0].getPosition());
        assertEquals(120, rows[2].getPosition() - rows[1].getPosition());
        assertEquals(rows[1].getPosition(), network.getCenterX(rows[1].getAnchor().getNode()));
    }

    @Test
    void aRowThatBreaksTwoCyclesKeepsTheEdgesOfBoth() {
        // Rows 0 to 3 lie 40 apart. Of the nodes p, q, b and s (particles 6 to 9), q lies in cell 0,
        // b in cell 1, p and s in cell 2, but along x s < p < q < b. Row 2 breaks the cycle p, q, b,
        // row 2 and then s, p, q, row 1, row 2; its one branch, b's edge into row 2 among its edges,
        // comes back reversed, so b, last along x, stays and keeps 10 + 10 after row 2.
        Network net = new Network();
        double[] x = {0, 40, 80, 120, 0, 0, 120, 170, 230, 0};
        for (double at : x) {
            net.setCenter(net.createNode(), at, 50);
        }
        Graph g = new Graph(net);
        Particle[] n = new Particle[x.length];
        int i = 0;
        for (NodeCursor it = net.nodes(); it.ok(); it.next(), i++) {
            n[i] = g.getParticle(it.node());
            n[i].group = i < 6;
            n[i].weight = i < 6 ? 0 : 1;
        }
        GraphLayout grid = new GraphLayout();
        grid.setGrid(new Particle[] {n[0], n[1], n[2], n[3]}, new double[] {40, 40, 40, 0},
                new Particle[] {n[4], n[5]}, new double[] {40, 0});
        int[] cells = {2, 0, 1, 2};
        for (i = 0; i < cells.length; i++) {
            grid.place(n[6 + i], cells[i], 0);
        }
        grid.setFixed(false, true);
        new NodeLayouter(grid).arrange(new LayoutState(g, new LayoutSettings(500, 500, 100)), g);
        assertEquals(230, n[8].getX());
        double row2 = GraphLayout.getRows(grid)[2].getPosition();
        assertTrue(row2 <= 210, "row 2 at " + row2);
    }
}
