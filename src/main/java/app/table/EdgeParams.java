/*
 * Holds eight double values for an edge: the four sides, a width and height, and an x and y, each
 * with a getter.
 */
package app.table;

public final class EdgeParams {
	double left;
	double top;
	double right;
	double bottom;
	double width;
	double height;
	double x;
	double y;

	/**
	 * All arguments are doubles, so swapped arguments compile silently; keep this left, top,
	 * right, bottom, width, height, x, y order.
	 */
	public EdgeParams(double left, double top, double right, double bottom,
			double width, double height, double x, double y) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}

	public double getLeft() {
		return left;
	}

	public double getTop() {
		return top;
	}

	public double getRight() {
		return right;
	}

	public double getBottom() {
		return bottom;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

}
