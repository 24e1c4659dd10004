package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A layer of rectangles that all paint through the layer's one painter.
 */
class RectangleLayer {
	private final Painter painter;

	RectangleLayer(Painter painter) {
		this.painter = painter;
	}

	static Painter painterOf(RectangleLayer layer) {
		return layer.painter;
	}

	/**
	 * Fills rectangles in a colour, turned about their centre.
	 */
	static class Painter {
		Color style;

		Painter(Color style) {
			this.style = style;
		}

		/**
		 * Fills the rectangle in style, turned by angle (radians) about its centre.
		 */
		void paintRect(Graphics2D gfx, double x, double y, double w, double h, double angle, Color style) {
			AffineTransform turn = AffineTransform.getRotateInstance(angle, x + w / 2, y + h / 2);
			gfx.setColor(style);
			gfx.fill(turn.createTransformedShape(new Rectangle2D.Double(x, y, w, h)));
		}
	}
}
