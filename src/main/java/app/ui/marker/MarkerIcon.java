/*
 * Draws a marker as a filled, outlined rectangle at the bounds stored by the base class, either as
 * a Swing Icon or directly on a Graphics2D through paint. When the margins fit inside the bounds,
 * a second filled and outlined rectangle is drawn inset by them, so the fill paints twice inside
 * the inset area. Stroke, colours and margins are mutable, and a null colour or null margins skips
 * that part of the drawing.
 */
package app.ui.marker;

import app.geom.Margins;
import app.table.Strokes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

class MarkerIcon extends BoundedShape implements Icon {
    private Stroke stroke;
    private Color borderColor;
    private Color fillColor;
    private Margins margins = new Margins(0.0, 0.0, 0.0, 0.0);

    public MarkerIcon() {
        this.stroke = Strokes.DEFAULT;
        this.borderColor = new Color(0, 128, 0);
        this.fillColor = new Color(0, 196, 0, 64);
    }

    public void paint(Graphics2D g2) {
        if (stroke != null) {
            g2.setStroke(stroke);
        }

        // No component is passed, so paintIcon applies no centring offset and draws at the stored
        // origin truncated to ints.
        paintIcon(null, g2, (int) originX, (int) originY);
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Example: a component 52 wide gives componentWidth 50, and a 20-wide icon then gets an
        // offset of (50 - 20) / 2 = 15; without a component the offset is 0.
        int componentWidth = 0;
        if (component != null) {
            componentWidth = component.getWidth() - 2;
        }

        // Centre the icon horizontally when the component is wider than it.
        int offset = componentWidth > getIconWidth() ? (componentWidth - getIconWidth()) / 2 : 0;

        if (fillColor != null) {
            graphics.setColor(fillColor);
            graphics.fillRect(x + offset, y, (int) width, (int) height);
        }

        if (borderColor != null) {
            graphics.setColor(borderColor);
            graphics.drawRect(x + offset, y, (int) width, (int) height);
        }

        // The inset rectangle is drawn only when the margins leave a positive size; for example, a
        // height of 10 with top and bottom margins of 5 each fails this check.
        if (margins != null
            && margins.top + margins.bottom < height
            && margins.left + margins.right < width)
        {

            if (fillColor != null) {
                graphics.setColor(fillColor);
                graphics.fillRect(
                    (int) (x + offset + margins.left),
                    (int) (y + margins.top),
                    (int) (width - margins.left - margins.right),
                    (int) (height - margins.top - margins.bottom));
            }

            if (borderColor != null) {
                graphics.setColor(borderColor);
                graphics.drawRect(
                    (int) (x + offset + margins.left),
                    (int) (y + margins.top),
                    (int) (width - margins.left - margins.right),
                    (int) (height - margins.top - margins.bottom));
            }
        }
    }

    @Override
    public int getIconWidth() {
        return (int) width;
    }

    @Override
    public int getIconHeight() {
        return (int) height;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Margins getMargins() {
        return margins;
    }

    public void setMargins(Margins margins) {
        this.margins = margins;
    }
}
