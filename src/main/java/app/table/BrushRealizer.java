/*
 * Paints with one fixed brush: figures are filled with its paint only, lines are drawn with its
 * paint and stroke, both left set on the graphics afterwards.
 */
package app.table;

import java.awt.Graphics2D;

/**
 * Fills figures and draws lines with its brush.
 */
class BrushRealizer {
	private final Brush brush;

	BrushRealizer(Brush brush) {
		this.brush = brush;
	}

	Brush getBrush() {
		return brush;
	}

	void paintFigure(Graphics2D gfx, Figure figure) {
		gfx.setPaint(brush.paint);
		gfx.fill(figure.shape);
	}

	void paintLine(Graphics2D gfx, LineFigure line) {
		gfx.setPaint(brush.paint);
		gfx.setStroke(brush.stroke);
		gfx.draw(line.line);
	}
}
