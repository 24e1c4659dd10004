/*
 * Puts a BrushRealizer behind the FigurePainter interface by forwarding the brush and every paint
 * call. The tag constructor is the only one outside code can reach.
 */
package app.table;

import java.awt.Graphics2D;

final class ViewAdapter implements FigurePainter {
	private final BrushRealizer owner;

	private ViewAdapter(BrushRealizer realizer) {
		this.owner = realizer;
	}

	public Brush getBrush() {
		return owner.getBrush();
	}

	public void paintFigure(Graphics2D gfx, Figure figure) {
		owner.paintFigure(gfx, figure);
	}

	public void paintLine(Graphics2D gfx, LineFigure line) {
		owner.paintLine(gfx, line);
	}

	ViewAdapter(BrushRealizer realizer, ViewAdapterTag tag) {
		this(realizer);
	}
}
