package app.table;

import java.awt.Graphics2D;

/**
 * Paints figures and lines with a brush.
 */
interface FigurePainter {
	Brush getBrush();

	void paintFigure(Graphics2D gfx, Figure figure);

	void paintLine(Graphics2D gfx, LineFigure line);
}
