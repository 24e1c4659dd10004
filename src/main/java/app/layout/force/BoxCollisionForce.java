/*
 * Pushes a node according to where it sits inside an axis-aligned rectangle given by x, y, width
 * and height, and gives no push once it is outside. The center is cached in centerX and centerY,
 * and each constructor and bounds setter recomputes it, so the cache stays in step with the
 * bounds. Stiffness is the depth of a border band along each edge. applyForce sorts the node into
 * the inner area, an edge band or a corner and builds the vector for that case.
 */
package app.layout.force;

class BoxCollisionForce implements Force{
	private double stiffness;
	private double width;
	private double height;
	private double x;
	private double y;
	private double centerX;
	private double centerY;

    public void setBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.centerX = this.x + this.width / 2;
        this.centerY = this.y + this.height / 2;
    }

    /**
     * Leaves x, y, width and height at 0, so until bounds are set applyForce hands back the
     * incoming vector unchanged.
     */
    public BoxCollisionForce() {
        this.stiffness = 50;
        this.width=0;
        this.height=0;
        this.centerX =  this.x + this.width / 2;
        this.centerY  = this.y + this.height / 2;
    }

    public BoxCollisionForce(double x, double y, double width, double height, double stiffness) {
        this.setBounds(x, y, width, height);
        this.stiffness = stiffness;
    }

    public double getStiffness()
    {
        return this.stiffness;
    }
    
    public void setStiffness(double value)
    {
        this.stiffness = value;
    }

    public double getHeight()
    {
        return this.height;
    }
    
    public void setHeight(double value)
    {
        this.height = value;
        this.centerY = this.y + this.height / 2;
    }

    public double getWidth()
    {
        return this.width;
    }
    
    public void setWidth(double value)
    {
        this.width = value;
        this.centerX = this.x + this.width / 2;
    }

    public double getX()
    {
        return this.x;
    }
    
    public void setX(double value)
    {
        this.x = value;
        this.centerX = this.x + this.width / 2;
    }

    public double getY()
    {
        return this.y;
    }
    
    public void setY(double value)
    {
        this.y = value;
        this.centerY = this.y + this.height / 2;
    }

    public Vector3 applyForce(Node n, LayoutState state, MutableVector force) {
        Vector3 point=n.getPosition();
        double dx, dy, adx, ady, dex, dey;
        double delta;

        // A zero or negative size turns the force off, and the caller's vector is returned as
        // passed, without being reset.
        if (this.width <= 0 || this.height <= 0)
        {
            return force;
        }

        // Size of the inner area once a stiffness-wide band is taken off each side; with width 200
        // and stiffness 50 it is 100.
        dex = this.width - (2 * this.stiffness);
        dey = this.height - (2 * this.stiffness);

        

        // Offsets from the center are reduced by the node radius before any test, so every case
        // below uses this shifted offset rather than the true center distance.
        dx = (point.getX() - this.centerX) - n.getRadius();
        dy = (point.getY() - this.centerY) - n.getRadius();
        adx = Math.abs(dx);
        ady = Math.abs(dy);

        // If the node is completely outside the bounds of the rect
        // we don't apply a force.
        if (adx > this.width / 2 || ady > this.height / 2)
        {
            force.reset();
            return force;
        }

        // If the node is inside the inner area of the rect, the force
        // points along the offset from the center.
        if (adx <= dex / 2 && ady <= dey / 2)
        {
            force.setComponents(dx, dy, 0);
            force.normalize();
            return force;
        }

        // If we get here, the node is somewhere in the border
        // area of the rect boundaries.

        double pushX=0;
        double pushY=0;

        // Edge band on the x axis: pushX is the room left to the edge, divided by stiffness only
        // when y is within the inner span. With width 200, stiffness 50 and dx 70, pushX is 100 -
        // 70 = 30 and the result is (0.6, 0, 0).
        if (dx > dex / 2)
        {
            pushX = (this.width / 2) - dx;
            if (ady <= dey / 2)
            {
                pushX /= this.stiffness;
                force.setComponents(pushX, 0, 0);
                return force;
            }
        }
        else if (dx < -dex / 2)
        {
            pushX = -(this.width / 2) - dx;
            if (ady <= dey / 2)
            {
                pushX /= this.stiffness;
                force.setComponents(pushX, 0, 0);
                return force;
            }
        }

        // The y bands mirror the x bands; if x fell in a band above but y was outside the inner
        // span, pushX is kept unscaled for the corner case.
        if (dy > dey / 2)
        {
            pushY = (this.height / 2) - dy;
            if (adx <= dex / 2)
            {
                pushY /= this.stiffness;
                force.setComponents(0, pushY, 0);
                return force;
            }
        }
        else if (dy < -dey / 2)
        {
            pushY = -(this.height / 2) - dy;
            if (adx <= dex / 2)
            {
                pushY /= this.stiffness;
                force.setComponents(0, pushY, 0);
                return force;
            }
        }

        // Corner area: scale by the distance from the inner corner.
        dx = this.stiffness - Math.abs(pushX);
        dy = this.stiffness - Math.abs(pushY);
        delta = Math.sqrt((dx * dx) + (dy * dy));

        // Beyond one stiffness from the inner corner the force is zero, which rounds the corner
        // off.
        if (delta > this.stiffness)
        {
            force.reset();
            return force;
        }

        // Falls from 1 at the inner corner to 0 at one stiffness away; delta 25 with stiffness 50
        // gives 0.5, the length of the final unit vector.
        delta=1-(delta / this.stiffness);

        force.setComponents(pushX, pushY, 0);
        force.normalize();
        force.scale(delta);

        return force;
    }
}
