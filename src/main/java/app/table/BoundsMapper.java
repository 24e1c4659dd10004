/*
 * Lets a caller get a BoundedItem for a given new bounding rectangle.
 */
package app.table;

import java.awt.geom.Rectangle2D;

interface BoundsMapper {
	BoundedItem map(Rectangle2D newBounds);	
}
