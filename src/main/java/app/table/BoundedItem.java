package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Something with bounds that paints itself.
 */
public interface BoundedItem {
	Rectangle getBounds();

	void paint(Graphics2D gfx);

	/**
	 * Moves and sizes the item. This default serves items that are themselves a rectangle; items
	 * whose bounds follow from their parts, such as CompositeGraphic, cannot be sized.
	 */
	default void setBounds(double x, double y, double width, double height) {
		if (!(this instanceof Rectangle2D))
			throw new UnsupportedOperationException("bounds follow from the parts of " + getClass().getName());
		((Rectangle2D) this).setRect(x, y, width, height);
	}
}
