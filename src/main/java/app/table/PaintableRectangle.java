/*
 * A Rectangle that also records an index and an angle, and paints itself through the painter of
 * its outer RectangleLayer.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintableRectangle extends Rectangle implements BoundedItem {
	int index;
	public double angle;
	private final RectangleLayer outer;

	PaintableRectangle(RectangleLayer outer) {
		this.outer = outer;
	}

	public void paint(Graphics2D gfx) {
		RectangleLayer.painterOf(outer).paintRect(gfx, x, y, width,
				height, angle, RectangleLayer.painterOf(outer).style);
	}
}
