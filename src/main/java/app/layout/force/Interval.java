package app.layout.force;

/**
 * A row on the left or right of a node's cell, as the node's placement sees it (along x).
 */
final class Interval extends GraphLayout.Bound {
    Interval(LayoutBlock row, Node node) {
        super(row, node);
    }
}
