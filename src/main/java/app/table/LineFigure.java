package app.table;

import java.awt.geom.Line2D;

/**
 * A straight line that a painter draws.
 */
class LineFigure {
	/**
	 * Debug switch read by CompositeGraphic and WeakPropertyListener; off by default.
	 */
	static boolean debugMode = false;

	final Line2D line;

	LineFigure(double x1, double y1, double x2, double y2) {
		this.line = new Line2D.Double(x1, y1, x2, y2);
	}
}
