package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Shared strokes.
 */
public final class Strokes {
	/**
	 * A solid line one unit wide.
	 */
	public static final Stroke DEFAULT = new BasicStroke(1f);

	private Strokes() {
	}
}
