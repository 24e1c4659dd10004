// Stand-in for the outside b library (a graph viewer's base library): geometry helpers.
package b.geom;

import java.awt.Rectangle;

public final class GeomUtil {
	private GeomUtil() {
	}

	/**
	 * Stores the smallest rectangle holding a and b in dest, which may be a or b. An empty
	 * rectangle (negative width or height) adds nothing.
	 */
	public static void union(Rectangle a, Rectangle b, Rectangle dest) {
		dest.setBounds(a.union(b));
	}
}
