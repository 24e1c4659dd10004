package app.geom;

/**
 * Widths of the four sides of an inner margin.
 */
public class Margins {
	public final double top;
	public final double left;
	public final double bottom;
	public final double right;

	public Margins(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
