package app.layout.force;

/**
 * The cell of one node in a {@link GraphLayout}: the rows on its left and right (along x) and
 * the columns on its top and bottom (along y). It also serves as the node's cell and placement,
 * which read the same four blocks.
 */
final class NodeBox {
    private final Node node;
    private final LayoutBlock left;
    private final LayoutBlock right;
    private final LayoutBlock top;
    private final LayoutBlock bottom;

    NodeBox(Node node, LayoutBlock left, LayoutBlock right, LayoutBlock top, LayoutBlock bottom) {
        this.node = node;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    LayoutBlock getLeft() {
        return left;
    }

    LayoutBlock getRight() {
        return right;
    }

    LayoutBlock getTop() {
        return top;
    }

    LayoutBlock getBottom() {
        return bottom;
    }

    /**
     * @return The node's row, the one on its left, as a level of {@link GraphLayout#verticalLevels()}.
     */
    GraphLayout.Level getRow() {
        return new GraphLayout.Level(left);
    }

    /**
     * @return The node's column, the one on its top, as a level of
     *         {@link GraphLayout#horizontalLevels()}.
     */
    GraphLayout.Level getColumn() {
        return new GraphLayout.Level(top);
    }

    Interval getLeftInterval() {
        return new Interval(left, node);
    }

    Interval getRightInterval() {
        return new Interval(right, node);
    }

    Extent getUpperExtent() {
        return new Extent(top, node);
    }

    Extent getLowerExtent() {
        return new Extent(bottom, node);
    }
}
