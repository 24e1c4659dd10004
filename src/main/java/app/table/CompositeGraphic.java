/*
 * Groups BoundedItem children so they report bounds and paint as one item, in the order they were
 * added.
 */
package app.table;

import b.geom.GeomUtil;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class CompositeGraphic implements BoundedItem {

	// * * * FIELDS * * *

	private List children = new ArrayList(5);

	// * * * METHODS * * *

	public void add(BoundedItem g) {
		this.children.add(g);
	}

	public boolean remove(BoundedItem g) {
		return this.children.remove(g);
	}

	public Rectangle getBounds() {
		final boolean debug = LineFigure.debugMode;
		// With no children the result has width and height -1, which java.awt.Rectangle treats as
		// empty.
		if (this.children.size() == 0)
			return new Rectangle(0, 0, -1, -1);
		Rectangle ret = ((BoundedItem) this.children.get(0)).getBounds();
		{
			int i = 1; 
			// When LineFigure.debugMode is set, only the first child's bounds are returned, and
			// paint likewise draws only the first child.
			if(!debug) while (i < this.children.size()) {
				GeomUtil.union(ret,
						((BoundedItem) children.get(i)).getBounds(), ret);
				i++;
				if(debug) break;
			}
		}
		return ret;
	}

	public void paint(Graphics2D gfx) {
		final boolean debug = LineFigure.debugMode;
		{
			int i = 0; 
			while (i < this.children.size()) {
				((BoundedItem) this.children.get(i)).paint(gfx);
				i++;
				if(debug) break;
			}
		}
	}

}
