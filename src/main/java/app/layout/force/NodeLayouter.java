package app.layout.force;

import graphlib.algo.Connectivity;
import graphlib.algo.CycleCheck;
import graphlib.algo.Cycles;
import graphlib.algo.Ranker;
import graphlib.base.Cursor;
import graphlib.base.DataSource;
import graphlib.base.Digraph;
import graphlib.base.EdgeCursor;
import graphlib.base.EdgeList;
import graphlib.base.EdgeMap;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.base.ItemList;
import graphlib.base.NodeCursor;
import graphlib.base.NodeList;
import graphlib.base.NodeMap;
import graphlib.layout.LayoutGraph;
import graphlib.util.EdgeHider;
import graphlib.util.Maps;

import java.util.HashMap;

/**
 * Places the rows and columns of a {@link GraphLayout} and aligns the nodes inside their cells.
 */
final class NodeLayouter implements LayoutPass {
    private final GraphLayout layout;

    NodeLayouter(GraphLayout layout) {
        this.layout = layout;
    }

    /**
     * Makes the graph acyclic. While a cycle remains, an edge of it that leaves a selected node
     * towards an unselected one is hidden, together with the edges of that node that come from
     * unselected nodes. Afterwards the hidden edges are restored and reversed where they would
     * bring back a cycle.
     */
    private void layoutBranches(Digraph graph, DataSource selection) {
        // An acyclic graph is left untouched, with no edges hidden or reversed.
        if (CycleCheck.isAcyclic(graph)) {
            return;
        }

        NodeMap branches = Maps.createNodeMap();
        NodeList sources = new NodeList();
        EdgeHider hider = new EdgeHider(graph);
        while (true) {
            // Each pass handles one cycle and then searches again, because hiding edges changes
            // which cycles remain.
            EdgeList cycle = Cycles.findCycle(graph, true);
            if (cycle.isEmpty()) {
                break;
            }

            for (EdgeCursor eit = cycle.edges(); eit.ok(); eit.next()) {
                GraphEdge edge = eit.edge();

                GraphNode node = edge.source();
                // Only a cycle edge from a selected node to an unselected node starts a branch.
                if (!selection.getBool(node) || selection.getBool(edge.target())) {
                    continue;
                }

                // A node that starts a branch in a later cycle too adds to the branch it has.
                EdgeList branch = (EdgeList) branches.get(node);
                if (branch == null) {
                    sources.add(node);
                    branch = new EdgeList();
                    branches.set(node, branch);
                }
                branch.add(edge);
                hider.hide(edge);

                // Since the node is selected, its outgoing edges are skipped here. Only incoming
                // edges from unselected nodes join its branch.
                for (EdgeCursor cit = node.edges(); cit.ok(); cit.next()) {
                    GraphEdge successor = cit.edge();
                    if (selection.getBool(successor.source())) {
                        continue;
                    }

                    branch.add(successor);
                    hider.hide(successor);
                }

                // Look for the next cycle.
                break;
            }
        }

        // Restore the hidden edges and reverse them while the graph still has cycles.
        NodeCursor it;
        // Branches are restored in the order their nodes first started one. A whole branch is
        // reversed whenever the graph is still cyclic after that branch comes back.
        for (it = sources.nodes(); it.ok(); it.next()) {
            final EdgeList branch =
                (EdgeList) branches.get(it.node());
            hider.unhide(branch);
            if (!CycleCheck.isAcyclic(graph)) {
                for (EdgeCursor eit = branch.edges(); eit.ok(); eit.next()) {
                    graph.reverseEdge(eit.edge());
                }
            }
        }
    }

    /**
     * Places the layers along the given direction.
     *
     * @param world         The graph whose layer nodes are moved.
     * @param isVertical    Whether to place the columns along the y-axis or the rows along the
     *                      x-axis.
     * @param startPosition The position to start the placement at.
     */
    private void placeLayers(LayoutGraph world, boolean isVertical,
                             double startPosition) {
        // Layers are laid out cumulatively. Example: start 0 and spacings 100, 120 give positions
        // 0, 100, 220.
        double position = startPosition;
        LayoutBlock[] layers =
            isVertical ? GraphLayout.getColumns(layout)
                       : GraphLayout.getRows(layout);

        for (int i = 0; i < layers.length; i++) {
            LayoutBlock layer = layers[i];
            layer.setPosition(position);

            if (isVertical) {
                // Columns are placed on the y-axis with x = 0, and rows on the x-axis with y = 0.
                world.setCenter(layer.getAnchor().getNode(), 0,
                    position);
            } else {
                world.setCenter(layer.getAnchor().getNode(),
                    position, 0);
            }

            position += GraphLayout.getSpacing(layout, i, isVertical);
        }
    }

    /**
     * Places the layers and the required nodes along the given axis by ranking a graph of
     * distance constraints between them.
     *
     * @param world      The graph whose layer nodes are moved.
     * @param groups     The required nodes.
     * @param isVertical <code>true</code> if the nodes are to be arranged by
     *                   their positions along the y-axis; or <code>false</code> if they are to be
     *                   arranged by their positions along the x-axis.
     */
    private void placeGroups(LayoutGraph world, ItemList groups,
                             boolean isVertical) {
        // With no required nodes there is nothing to rank, so the layers are simply stacked from
        // 0.
        if (groups.isEmpty()) {
            placeLayers(world, isVertical, 0);
            return;
        }

        Digraph tree = new Digraph();
        final EdgeMap length = Maps.createEdgeMap();
        NodeMap graphNodeMap = Maps.createNodeMap();
        HashMap<Node, GraphNode> nodeMap = new HashMap<>();
        // Sorting along the axis keeps every chain length non-negative. Example: required nodes at
        // x = 10.2 and 50 give an edge of length ceil(39.8) = 40.
        groups.sort(new PositionComparator(this, isVertical));

        // Chain the required nodes in their order along the axis.
        Node prevRequired = null;

        GraphNode prevRequiredNode = null;

        Cursor requiredIt = groups.cursor();
        for (; requiredIt.ok(); requiredIt.next()) {
            Particle requiredNode = (Particle) requiredIt.current();
            // nodeMap lets the layer loop find the tree node of each required node.
            GraphNode treeNode = tree.createNode();
            graphNodeMap.set(treeNode, new RankEntry(this, requiredNode, (byte) 0));
            nodeMap.put(requiredNode, treeNode);

            if (prevRequiredNode != null) {
                final GraphEdge edge =
                    tree.createEdge(prevRequiredNode, treeNode);
                length.setInt(edge, isVertical
                               ? (int) Math.ceil(requiredNode.getY() -
                                       prevRequired.getY())
                               : (int) Math.ceil(requiredNode.getX() -
                                       prevRequired.getX()));
            }

            prevRequired = requiredNode;
            prevRequiredNode = treeNode;
        }

        // Chain the layers and keep the required nodes on their sides of each layer.
        int subTreeLength = 0;
        GraphNode prevSubTreeNode = null;

        LayoutBlock[] layers =
            isVertical ? GraphLayout.getColumns(layout)
                       : GraphLayout.getRows(layout);

        // Every layer gets a tree node, chained to the previous layer by its spacing, and
        // subTreeLength sums those spacings.
        for (int i = 0; i < layers.length; i++) {
            LayoutBlock layer = layers[i];
            GraphNode subTreeNode = tree.createNode();
            graphNodeMap.set(subTreeNode, new RankEntry(this, layer.getAnchor(), (byte) 1));
            nodeMap.put(layer.getAnchor(), subTreeNode);

            // Between every layer, add a gap to represent the spacing.
            if (i > 0) {
                final GraphEdge gap =
                    tree.createEdge(prevSubTreeNode, subTreeNode);
                final int spacing =
                    (int) Math.ceil(GraphLayout.getSpacing(layout, i -
                                                           1, isVertical));
                length.setInt(gap, spacing);
                subTreeLength += spacing;
            }

            // Required nodes before the layer keep their distance to it.
            for (Cursor nit = layer.getNodesBefore().cursor(); nit.ok(); nit.next()) {
                Node node = (Node) nit.current();
                // Only full-weight nodes are in groups, so this check keeps nodeMap.get from
                // returning null for other nodes.
                if (SpringLayout.atFullWeight(node)) {
                    final GraphEdge edge =
                        tree.createEdge(nodeMap.get(node), subTreeNode);
                    length.setInt(edge,
                        (int) Math.ceil(layer.getSpaceBefore() + node.getRadius()));
                }
            }

            // Required nodes after the layer keep their distance to it.
            for (Cursor nit = layer.getNodesAfter().cursor(); nit.ok(); nit.next()) {
                Node node = (Node) nit.current();
                if (SpringLayout.atFullWeight(node)) {
                    final GraphEdge edge =
                        tree.createEdge(subTreeNode, nodeMap.get(node));
                    length.setInt(edge,
                        (int) Math.ceil(layer.getSpaceAfter() + node.getRadius()));
                }
            }

            prevSubTreeNode = subTreeNode;
        }

        // Cycles in the constraint graph are broken before ranking.
        layoutBranches(tree, new EntryFilter(this, graphNodeMap));
        // If the constraints do not link every node, ranking is skipped. The layers are stacked
        // from the first required node's minimum coordinate, and no required node moves.
        if (!Connectivity.isConnected(tree)) {
            Node rootNode = (Node) groups.first();
            placeLayers(world, isVertical, isVertical
                                           ? rootNode.getMinY() : rootNode.getMinX());
            return;
        }

        // That's the slack in the system.
        final EdgeMap slacks = Maps.createEdgeMap();
        // Example: layer spacings 100 and 120 give a slack of 440 on every layer-to-layer edge.
        final int slackLength = 2 * subTreeLength;

        // Edges between layers get the slack; every other edge is split so that only the
        // distance from its source counts.
        final GraphEdge[] edges = tree.getEdgeArray();

        for (int i = 0; i < edges.length; i++) {
            GraphEdge edge = edges[i];
            RankEntry source =
                (RankEntry) graphNodeMap.get(edge.source());
            RankEntry target =
                (RankEntry) graphNodeMap.get(edge.target());

            // Every edge that touches a required node is split. The original edge keeps existing,
            // but with zero length and slack, so only the two new halves constrain the ranking.
            if (!source.isLayer() || !target.isLayer()) {
                balanceEdge(tree, edge, length, slacks);
                length.setInt(edge, 0);
                slacks.setInt(edge, 0);
                continue;
            }

            slacks.setInt(edge, slackLength);
        }

        // Solve the ranks of the nodes based on the edge lengths and slack.
        NodeMap depth = Maps.createNodeMap();
        Ranker.rank(tree, depth, slacks, length);

        // Keep the last required node where it is.
        RankEntry lastRequired = (RankEntry) graphNodeMap.get(prevRequiredNode);
        // The base shifts the ranks so that the last required node in axis order keeps its
        // coordinate. Example: position 500 and depth 320 give base 180.
        double lastRequiredPosition =
            isVertical ? lastRequired.getNode().getY() : lastRequired.getNode().getX();
        double base = lastRequiredPosition - depth.getInt(prevRequiredNode);

        // Update the node positions from the calculated depths.
        NodeCursor nodeIterator = tree.nodes();
        for (; nodeIterator.ok(); ) {
            GraphNode node = nodeIterator.node();
            RankEntry requiredNode = (RankEntry) graphNodeMap.get(nodeIterator.node());
            // Middle nodes added by balanceEdge have no entry.
            if (requiredNode == null) {
                // Only the required nodes and the layer anchors are moved.
                nodeIterator.next();
                continue;
            }

            int depthAmount = depth.getInt(node);

            if (isVertical) {
                requiredNode.getNode().setY(depthAmount + base);
            } else {
                requiredNode.getNode().setX(depthAmount + base);
            }

            nodeIterator.next();
        }

        // The layers take the positions of their anchors.
        for (int i = 0; i < layers.length; i++) {
            layers[i].setPosition(depth.getInt(nodeMap.get(layers[i].getAnchor())) + base);
        }
    }

    /**
     * Replaces the constraint of an edge by two edges to a new middle node.
     */
    private void balanceEdge(Digraph graph, GraphEdge edge,
                             EdgeMap length, EdgeMap slacks) {
        // Both halves point into the new middle node. The first half carries the full length with
        // no slack, and the second has no length and slack 1.
        final GraphNode middle = graph.createNode();

        // Add the first bit of the edge.
        final GraphEdge firstHalf =
            graph.createEdge(edge.source(), middle);
        length.setInt(firstHalf, length.getInt(edge));
        slacks.setInt(firstHalf, 0);

        // Add the second bit of the edge.
        final GraphEdge secondHalf =
            graph.createEdge(edge.target(), middle);
        length.setInt(secondHalf, 0);
        slacks.setInt(secondHalf, 1);
    }

    public void arrange(LayoutState state, Graph graph) {
        // Without a top layer neither placement nor alignment runs.
        if (GraphLayout.getTop(layout) == null) {
            return;
        }

        LayoutGraph world = state.getParticles().getGraph();
        ItemList layoutedGroups = collectLayerNodes(graph);
        // The horizontal pass runs first. Both passes share one list, which each pass re-sorts
        // along its own axis.
        if (!GraphLayout.isHorizontalFixed(layout)) {
            placeGroups(world, layoutedGroups, false);
        }

        if (!GraphLayout.isVerticalFixed(layout)) {
            placeGroups(world, layoutedGroups, true);
        }

        alignToBounds(graph);
    }

    private ItemList collectLayerNodes(Graph graph) {
        // Only nodes whose weight is exactly 1 are collected.
        ItemList layoutedGroups = new ItemList();
        for (NodeCursor it = graph.getGraph().nodes();
             it
             .ok(); ) {
            Particle node = graph.getParticle(it.node());
            if (!SpringLayout.atFullWeight(node)) {
                // Only nodes at full weight are required.
                it.next();
                continue;
            }

            layoutedGroups.add(node);
            it.next();
        }
        return layoutedGroups;
    }

    /**
     * Moves the nodes that are not placed otherwise into the cell between their neighbouring
     * rows and columns.
     *
     * @param graph The graph whose nodes are to be aligned.
     */

    public void alignToBounds(Graph graph) {
        for (NodeCursor it = graph.getGraph().nodes();
             it
             .ok(); ) {
            Particle node = graph.getParticle(it.node());
            if (node
                    .isGroup() || SpringLayout
                    .constrained(node) || SpringLayout
                    .atFullWeight(node)) {
                // Skip nodes that are placed otherwise.
                it.next();
                continue;
            }

            final NodeBox box = layout.getBox(node);

            // x1 and x2 are the inner edges of the node's cell after the layer spacing is removed.
            double x1 = box.getLeft().getPosition() + box.getLeft().getSpaceAfter();
            double x2 = box.getRight().getPosition() - box.getRight().getSpaceBefore();
            double centerX = (x2 + x1) / 2;

            // Only one side is corrected. Clamping to the center keeps a node wider than its cell
            // centered. Example: x1 = 100, x2 = 160 and radius 40 give min(130, 140) = 130.
            if (x1 > node.getX() - node.getRadius()) {
                node.setX(Math.min(centerX,
                        x1 + node
                              .getRadius()));
            } else if (x2 < node
                    .getX() + node
                    .getRadius()) {
                node.setX(Math
                       .max(centerX, x2 - node
                            .getRadius()));
            }

            double y1 = box.getTop().getPosition() + box.getTop().getSpaceAfter();
            double y2 = box.getBottom().getPosition() - box.getBottom().getSpaceBefore();
            double centerY = (y2 + y1) / 2;

            if (y1 > node.getY() - node.getRadius()) {
                node.setY(Math.min(centerY,
                        y1 + node
                              .getRadius()));
            } else if (y2 < node
                    .getY() + node
                    .getRadius()) {
                node.setY(Math
                       .max(centerY, y2 - node
                            .getRadius()));
            }

            it.next();
        }
    }
}
