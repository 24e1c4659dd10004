/*
 * Holds a shape's origin and size as doubles, rounding the size up when it is set and truncating
 * all four values to ints for getBounds.
 */
package app.ui.marker;

import app.table.BoundedItem;

import java.awt.Rectangle;

abstract class BoundedShape implements BoundedItem {
    protected double originX;
    protected double originY;

    protected double width;
    protected double height;

    @Override
    public void setBounds(double originX, double originY, double width, double height) {
        this.originX = originX;
        this.originY = originY;

        // A width of 10.2 becomes 11, so the later int truncation never shrinks it.
        this.width = Math.ceil(width);
        this.height = Math.ceil(height);
    }

    @Override
    public Rectangle getBounds() {
        return new Rectangle((int) originX, (int) originY, (int) width, (int) height);
    }
}
