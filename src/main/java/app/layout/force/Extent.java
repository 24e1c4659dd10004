package app.layout.force;

/**
 * A column on the top or bottom of a node's cell, as the node's placement sees it (along y).
 */
final class Extent extends GraphLayout.Bound {
    Extent(LayoutBlock column, Node node) {
        super(column, node);
    }
}
