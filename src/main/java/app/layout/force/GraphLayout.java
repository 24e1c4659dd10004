package app.layout.force;

import app.reflect.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid of a spring layout and its settings. Rows are placed along x and columns along y,
 * each a {@link LayoutBlock}; a node sits in the cell between two neighbouring rows and two
 * neighbouring columns. Boxes, cells, placements and levels are views of the same blocks. The
 * columns are the grid's horizontal lines (its horizontal levels), the rows its vertical ones.
 */
final class GraphLayout {
    private final LayoutSettings.Item modeItem = new LayoutSettings.Item("Grid mode", 0);
    private final LayoutSettings.Item orderItem = new LayoutSettings.Item("Grid order", 0);
    private final LayoutSettings.Item styleItem = new LayoutSettings.Item("Grid style", 0);
    private final LayoutSettings.Item horizontalGapItem = new LayoutSettings.Item("Horizontal gap", 40);
    private final LayoutSettings.Item verticalGapItem = new LayoutSettings.Item("Vertical gap", 40);
    private final LayoutSettings.Item marginItem = new LayoutSettings.Item("Margin", 10);

    private LayoutBlock[] rows = new LayoutBlock[0];
    private LayoutBlock[] columns = new LayoutBlock[0];
    private double[] rowSpacing = new double[0];
    private double[] columnSpacing = new double[0];
    /**
     * The box of each placed node; null until the grid is set.
     */
    private Map<Node, NodeBox> cache;
    private boolean horizontalFixed;
    private boolean verticalFixed;

    /**
     * Sets up the grid, which then holds no nodes. Each row starts at its anchor's x and each
     * column at its anchor's y; spacing[i] is the distance from block i to the next one, and
     * every block keeps the margin setting's space to the nodes beside it.
     */
    void setGrid(Particle[] rowAnchors, double[] rowSpacing, Particle[] columnAnchors,
                 double[] columnSpacing) {
        double margin = ((Number) marginItem.value).doubleValue();
        rows = new LayoutBlock[rowAnchors.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new LayoutBlock(i, rowAnchors[i], rowAnchors[i].getX(), margin);
        }
        columns = new LayoutBlock[columnAnchors.length];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LayoutBlock(i, columnAnchors[i], columnAnchors[i].getY(), margin);
        }
        this.rowSpacing = rowSpacing.clone();
        this.columnSpacing = columnSpacing.clone();
        cache = new HashMap<>();
    }

    /**
     * Puts a node into the cell right of the given row and below the given column; once per node.
     */
    void place(Node node, int row, int column) {
        NodeBox box = new NodeBox(node, rows[row], rows[row + 1], columns[column], columns[column + 1]);
        box.getLeft().getNodesAfter().add(node);
        box.getRight().getNodesBefore().add(node);
        box.getTop().getNodesAfter().add(node);
        box.getBottom().getNodesBefore().add(node);
        cache.put(node, box);
    }

    /**
     * Keeps the rows (horizontal) or the columns (vertical) where they are when nodes are
     * arranged.
     */
    void setFixed(boolean horizontal, boolean vertical) {
        horizontalFixed = horizontal;
        verticalFixed = vertical;
    }

    static LayoutBlock[] getRows(GraphLayout layout) {
        return layout.rows;
    }

    static LayoutBlock[] getColumns(GraphLayout layout) {
        return layout.columns;
    }

    /**
     * @return The distance from row i to row i + 1.
     */
    static double getRowSpacing(GraphLayout layout, int i) {
        return layout.rowSpacing[i];
    }

    /**
     * @return The distance from column i to column i + 1.
     */
    static double getColumnSpacing(GraphLayout layout, int i) {
        return layout.columnSpacing[i];
    }

    /**
     * @return The column spacing if vertical, else the row spacing.
     */
    static double getSpacing(GraphLayout layout, int i, boolean vertical) {
        return vertical ? getColumnSpacing(layout, i) : getRowSpacing(layout, i);
    }

    /**
     * @return The first column, or null while the grid has none.
     */
    static LayoutBlock getTop(GraphLayout layout) {
        return layout.columns.length == 0 ? null : layout.columns[0];
    }

    static boolean isHorizontalFixed(GraphLayout layout) {
        return layout.horizontalFixed;
    }

    static boolean isVerticalFixed(GraphLayout layout) {
        return layout.verticalFixed;
    }

    /**
     * @return The boxes of the placed nodes, or null until the grid is set.
     */
    static Map<Node, NodeBox> getCache(GraphLayout layout) {
        return layout.cache;
    }

    /**
     * @return The node's box, or null if the node is not placed.
     */
    NodeBox getBox(Node node) {
        return cache == null ? null : cache.get(node);
    }

    /**
     * @return The node's box, whose row and column are its cell's.
     */
    NodeBox cellOf(Node node) {
        return getBox(node);
    }

    /**
     * @return The node's box, whose intervals and extents are the lines around it.
     */
    NodeBox getPlacement(Node node) {
        return getBox(node);
    }

    /**
     * @return The levels of the columns.
     */
    Level[] horizontalLevels() {
        return levels(columns);
    }

    /**
     * @return The levels of the rows.
     */
    Level[] verticalLevels() {
        return levels(rows);
    }

    double horizontalSpacing(int i) {
        return columnSpacing[i];
    }

    double verticalSpacing(int i) {
        return rowSpacing[i];
    }

    LayoutSettings.Item getModeItem() {
        return modeItem;
    }

    LayoutSettings.Item getOrderItem() {
        return orderItem;
    }

    LayoutSettings.Item getStyleItem() {
        return styleItem;
    }

    LayoutSettings.Item getHorizontalGapItem() {
        return horizontalGapItem;
    }

    LayoutSettings.Item getVerticalGapItem() {
        return verticalGapItem;
    }

    LayoutSettings.Item getMarginItem() {
        return marginItem;
    }

    private static Level[] levels(LayoutBlock[] blocks) {
        Level[] levels = new Level[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            levels[i] = new Level(blocks[i]);
        }
        return levels;
    }

    /**
     * A row or column as a level: its index and its position.
     */
    static final class Level {
        private final LayoutBlock block;

        Level(LayoutBlock block) {
            this.block = block;
        }

        int index() {
            return block.getIndex();
        }

        double getValue() {
            return block.getPosition();
        }
    }

    /**
     * One line around a node's cell as the node's placement sees it: the line's position, the
     * space before and after it, and the other nodes on either side of it.
     */
    abstract static class Bound {
        private final LayoutBlock block;
        private final Node node;

        Bound(LayoutBlock block, Node node) {
            this.block = block;
            this.node = node;
        }

        double getPosition() {
            return block.getPosition();
        }

        double getStartOffset() {
            return block.getSpaceBefore();
        }

        double getEndOffset() {
            return block.getSpaceAfter();
        }

        Nodes getBeforeNodes() {
            return new Nodes(block.getNodesBefore(), node);
        }

        Nodes getAfterNodes() {
            return new Nodes(block.getNodesAfter(), node);
        }
    }

    /**
     * Nodes beside a line, without the node whose placement lists them.
     */
    static final class Nodes {
        private final List<Object> nodes;

        Nodes(List<Object> nodes, Node without) {
            this.nodes = new ArrayList<>(nodes);
            this.nodes.remove(without);
        }

        Cursor iterator() {
            return new Cursor(nodes);
        }
    }
}
