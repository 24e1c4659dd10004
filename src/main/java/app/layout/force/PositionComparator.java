package app.layout.force;

import java.util.Comparator;

/**
 * Orders nodes by their position along y if vertical, else along x.
 */
final class PositionComparator implements Comparator<Object> {
    private final boolean vertical;

    PositionComparator(NodeLayouter layouter, boolean vertical) {
        this.vertical = vertical;
    }

    public int compare(Object a, Object b) {
        Node first = (Node) a;
        Node second = (Node) b;
        return vertical ? Double.compare(first.getY(), second.getY())
                        : Double.compare(first.getX(), second.getX());
    }
}
