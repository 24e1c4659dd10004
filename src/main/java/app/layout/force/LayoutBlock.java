package app.layout.force;

import graphlib.base.ItemList;

/**
 * One row or column of a {@link GraphLayout}: a grid line at a position, anchored at a particle,
 * with the nodes of the cells on either side of it and the margin those nodes keep from it.
 */
final class LayoutBlock {
    private final int index;
    private final Particle anchor;
    private final double margin;
    private final ItemList nodesBefore = new ItemList();
    private final ItemList nodesAfter = new ItemList();
    private double position;

    LayoutBlock(int index, Particle anchor, double position, double margin) {
        this.index = index;
        this.anchor = anchor;
        this.position = position;
        this.margin = margin;
    }

    double getPosition() {
        return position;
    }

    void setPosition(double position) {
        this.position = position;
    }

    /**
     * @return The place of this block among the rows or among the columns.
     */
    int getIndex() {
        return index;
    }

    /**
     * @return The particle whose graph node stands for this block.
     */
    Particle getAnchor() {
        return anchor;
    }

    /**
     * @return The nodes of the cells just before this block.
     */
    ItemList getNodesBefore() {
        return nodesBefore;
    }

    /**
     * @return The nodes of the cells just after this block.
     */
    ItemList getNodesAfter() {
        return nodesAfter;
    }

    /**
     * @return The space nodes before this block keep from it: the grid's margin.
     */
    double getSpaceBefore() {
        return margin;
    }

    /**
     * @return The space nodes after this block keep from it: the grid's margin.
     */
    double getSpaceAfter() {
        return margin;
    }
}
