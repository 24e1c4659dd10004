package app.table;

import java.awt.Graphics2D;

/**
 * Hands each figure or line to the realizer at the given index.
 */
class DelegatingRealizer {
	private final BrushRealizer[] realizers;

	DelegatingRealizer(BrushRealizer... realizers) {
		this.realizers = realizers;
	}

	void paintFigure(Graphics2D gfx, int index, Figure figure) {
		realizers[index].paintFigure(gfx, figure);
	}

	void paintLine(Graphics2D gfx, int index, LineFigure line) {
		realizers[index].paintLine(gfx, line);
	}
}
