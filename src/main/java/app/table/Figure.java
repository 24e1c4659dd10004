package app.table;

import java.awt.Shape;

/**
 * A shape that a painter fills.
 */
class Figure {
	final Shape shape;

	Figure(Shape shape) {
		this.shape = shape;
	}
}
