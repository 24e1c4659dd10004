/*
 * Holds one x, y, z point as package-visible double fields.
 */
package app.table;

final class CoordinateTriple {
	double x;
	double y;
	double z;
	
	private CoordinateTriple() {
	}

	CoordinateTriple(CoordinateTripleTag tag) {
		this();
	}
}
