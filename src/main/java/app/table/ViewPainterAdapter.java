/*
 * Puts a DelegatingRealizer behind the IndexedPainter interface by forwarding each paint call with
 * its index unchanged. Code outside the class builds it through the tag constructor.
 */
package app.table;

import java.awt.Graphics2D;

final class ViewPainterAdapter implements IndexedPainter {
	private final DelegatingRealizer owner;

	private ViewPainterAdapter(DelegatingRealizer realizer) {
		this.owner = realizer;
	}

	public void paintFigure(Graphics2D gfx, int index, Figure figure) {
		owner.paintFigure(gfx, index, figure);
	}

	public void paintLine(Graphics2D gfx, int index, LineFigure line) {
		owner.paintLine(gfx, index, line);
	}

	ViewPainterAdapter(DelegatingRealizer realizer, PainterAdapterTag tag) {
		this(realizer);
	}

}
