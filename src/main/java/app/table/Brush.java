package app.table;

import java.awt.Paint;
import java.awt.Stroke;

/**
 * The paint that fills figures and draws lines, and the stroke for lines.
 */
final class Brush {
	final Paint paint;
	final Stroke stroke;

	Brush(Paint paint, Stroke stroke) {
		this.paint = paint;
		this.stroke = stroke;
	}
}
