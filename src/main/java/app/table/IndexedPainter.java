package app.table;

import java.awt.Graphics2D;

/**
 * Paints figures and lines with the painter of the given index.
 */
interface IndexedPainter {
	void paintFigure(Graphics2D gfx, int index, Figure figure);

	void paintLine(Graphics2D gfx, int index, LineFigure line);
}
