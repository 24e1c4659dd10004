/*
 * Pushes a node that is not pinned against its neighbors or boundaries in the layout's placement,
 * and does nothing while the layout has no cache. A row-linked node feels only the nodes before
 * and after it in its left interval, along x; a column-linked node feels those of its upper
 * extent, along y; any other node is pushed from all four surrounding boundaries. The x sum is
 * stored as the second component and the y sum as the first.
 */
package app.layout.force;

import app.reflect.Cursor;

final class PowerForce implements Force{
	private static final double ZERO = 0.0;
	private int order;
	private final GraphLayout layout;

    PowerForce(GraphLayout layout)
    {
    	this.layout=layout;
        // Default exponent for both the compressed and the spread branches.
        this.order = 3;
    }

    public int getOrder()
    {
        return this.order;
    }

    public void setOrder(int value)
    {
        this.order = value;
    }

    /**
     * Forward selects the side. For a forward neighbor, an origin at or past it counts as
     * compressed, and a delta of zero is always compressed, so absDelta below is never zero.
     */
    private double computeDirectionalForce(double origin, double distant, double gap, double force, boolean forward)
    {
    	double delta = (origin - distant);
        boolean compressed = (forward && delta >= ZERO) || (!forward && delta <= ZERO);
        double absDelta = Math.abs(delta);

        // Compressed: the push is distance plus gap plus base raised to the order, negated on the
        // forward side; order 3, delta -5, gap 2, base 4 and forward false give 11 cubed, 1331.
        if (compressed)
        {
            force = (absDelta + gap + force) ;
            force = Math.pow(force, this.order);
            force = (forward) ? -force : force;
            return force;
        }

        // Spread: the room left after the gap, floored at 0.001 so it never divides by zero.
        gap = Math.max(absDelta - gap, 0.001);

        // Each case gives the sign of delta times (base / room) to the power of order; order 3,
        // delta 10, gap 2 and base 4 give room 8 and 0.125.
        switch (this.order)
        {
            case 1:
                force = force / (gap * absDelta);
                return (delta * force);
            case 2:
                force = (force * force) / (gap * gap * absDelta);
                return (delta * force);
            default:
                force = Math.pow(force / gap, this.order) / absDelta;
        }

        return (delta * force);
    }

    public Vector3 applyForce(Node n, LayoutState state, MutableVector force)
    {
    	Extent extent;
    	Interval interval;
    	
    	// The incoming vector is returned untouched in both cases.
    	if(GraphLayout.getCache(this.layout)==null || n.isPinned())
    		return force;
        double p1y= n.getY();
        double p1x = n.getX();

        if (n.isRowLinked())
        {
        	interval=this.layout.getPlacement(n).getLeftInterval();
        	Cursor cursor;
        	Node node;
        	double dfx=ZERO;
        	double gap=interval.getStartOffset()+ZERO;

            cursor=interval.getBeforeNodes().iterator();
            while(cursor.hasNext()){
            	node=(Node)cursor.next();
            	// At each call the neighbor's radius goes in as the gap and the interval's offset
            	// as the base, the start offset for nodes before and the end offset for nodes
            	// after.
            	dfx += this.computeDirectionalForce(p1x, node.getX(), node.getRadius(), gap, false);
            	cursor.advance();
            }
            gap = interval.getEndOffset()+ZERO;

            cursor=interval.getAfterNodes().iterator();
            while(cursor.hasNext()){
            	node=(Node)cursor.next();
            	dfx += this.computeDirectionalForce(p1x, node.getX(), node.getRadius(), gap, true);
            	cursor.advance();
            }
            	            
            // Overwrites the vector rather than adding to it, as the other two branches also do.
            force.setComponents(ZERO, dfx, ZERO);
            return force;
        }

        if (n.isColumnLinked())
        {
        	extent=this.layout.getPlacement(n).getUpperExtent();
        	Cursor cursor;
        	Node node;
        	double dfy=ZERO;
        	double gap=extent.getStartOffset()+ZERO;
            
            cursor=extent.getBeforeNodes().iterator();
            while(cursor.hasNext()){
                node=(Node)cursor.next();
                dfy += this.computeDirectionalForce(p1y, node.getY(), node.getRadius(), gap, false);
                cursor.advance();
            }
            gap = extent.getEndOffset()+ZERO;

            cursor=extent.getAfterNodes().iterator();
            while(cursor.hasNext()){
            	node=(Node)cursor.next();
            	dfy += this.computeDirectionalForce(p1y, node.getY(), node.getRadius(), gap, true);
            	cursor.advance();
            }
            
            force.setComponents(dfy, ZERO, ZERO);
            return force;
        }

        // Free node: the upper and lower extents push along y and the left and right intervals
        // along x, each using the node's own radius as the gap and the facing offset as the base.
        double dfx=ZERO,dfy=ZERO;

        extent=this.layout.getPlacement(n).getUpperExtent();
        dfy += this.computeDirectionalForce(p1y, extent.getPosition(), n.getRadius(), extent.getEndOffset()+ZERO, false);
        extent=this.layout.getPlacement(n).getLowerExtent();
        dfy += this.computeDirectionalForce(p1y, extent.getPosition(), n.getRadius(), extent.getStartOffset()+ZERO, true);
        interval=this.layout.getPlacement(n).getLeftInterval();
        dfx += this.computeDirectionalForce(p1x, interval.getPosition(), n.getRadius(), interval.getEndOffset()+ZERO, false);
        interval=this.layout.getPlacement(n).getRightInterval();
        dfx += this.computeDirectionalForce(p1x, interval.getPosition(), n.getRadius(), interval.getStartOffset()+ZERO, true);

        force.setComponents(dfy, dfx, ZERO);
        return force;
    }
}
