/*
 * Tests painting: a composite graphic unites its children's bounds and paints them in order,
 * turning each by its angle; a debug flag limits it to the first child; every blur strength
 * spreads a bright pixel; and painter adapters draw with the brush of the realizer they wrap.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import org.junit.jupiter.api.Test;

class PaintingTest {
	static final int RED = 0xff0000, BLUE = 0x0000ff;

	static int rgb(BufferedImage img, int x, int y) {
		// Masking off alpha lets pixels compare with the 24-bit colour constants.
		return img.getRGB(x, y) & 0xffffff;
	}

	static PaintableRectangle rect(RectangleLayer layer, int x, int y, int w, int h, double angle) {
		PaintableRectangle r = new PaintableRectangle(layer);
		r.setBounds(x, y, w, h);
		r.angle = angle;
		return r;
	}

	@Test
	void compositeUnitesBoundsAndPaintsChildrenInOrder() {
		CompositeGraphic group = new CompositeGraphic();
		// The empty composite reports a width and height of -1, and once filled its bounds start
		// at the first child, not at the origin.
		assertEquals(new Rectangle(0, 0, -1, -1), group.getBounds());
		group.add(rect(new RectangleLayer(new RectangleLayer.Painter(Color.RED)), 10, 10, 60, 10, 0));
		group.add(rect(new RectangleLayer(new RectangleLayer.Painter(Color.BLUE)), 40, 30, 40, 10, Math.PI / 2));
		// Bounds ignore the angle: red spans 10..70 by 10..20, blue unturned 40..80 by 30..40,
		// uniting to 10..80 by 10..40.
		assertEquals(new Rectangle(10, 10, 70, 30), group.getBounds());

		BufferedImage img = new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB);
		group.paint(img.createGraphics());
		// Turned a quarter about its centre 60,35, blue covers 55..65 by 15..55, so it overlaps
		// red at 60,17 and reaches 60,50 outside the bounds, while 45,35 lies in neither.
		assertEquals(RED, rgb(img, 20, 15));
		assertEquals(BLUE, rgb(img, 60, 17)); // the later child paints on top
		assertEquals(BLUE, rgb(img, 60, 50)); // turned upright about its centre
		assertEquals(0, rgb(img, 45, 35));
	}

	@Test
	void debugModeKeepsToTheFirstChild() {
		CompositeGraphic group = new CompositeGraphic();
		RectangleLayer layer = new RectangleLayer(new RectangleLayer.Painter(Color.RED));
		group.add(rect(layer, 0, 0, 5, 5, 0));
		group.add(rect(layer, 10, 10, 5, 5, 0));
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		// debugMode is a static flag, so it is reset in finally to keep other tests from seeing it
		// set.
		LineFigure.debugMode = true;
		try {
			assertEquals(new Rectangle(0, 0, 5, 5), group.getBounds());
			group.paint(img.createGraphics());
		} finally {
			LineFigure.debugMode = false;
		}
		assertEquals(RED, rgb(img, 2, 2));
		assertEquals(0, rgb(img, 12, 12));
	}

	@Test
	void everyBlurStrengthSpreadsAPixelAndKeepsBrightness() {
		// For each of the ten strengths, the two-pass 2D kernels and the single 1D kernel must dim
		// the white centre, lift its neighbour above the grey 50, and leave the far pixel 9,9
		// within 2 of 50.
		for (int i = 0; i < 10; i++) {
			BufferedImage img = new BufferedImage(41, 41, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(50, 50, 50));
			g.fillRect(0, 0, 41, 41);
			img.setRGB(20, 20, 0xffffff);
			ConvolveOp[] passes = BlurKernels.kernels2D[i];
			BufferedImage two = passes[1].filter(passes[0].filter(img, null), null);
			BufferedImage one = BlurKernels.kernels1D[i].filter(img, null);
			for (BufferedImage out : new BufferedImage[] {two, one}) {
				assertTrue((out.getRGB(20, 20) & 0xff) < 255, "strength " + i);
				assertTrue((out.getRGB(21, 20) & 0xff) > 50, "strength " + i);
				assertEquals(50, out.getRGB(9, 9) & 0xff, 2, "strength " + i);
			}
		}
	}

	@Test
	void paintersReachTheirRealizers() {
		BrushRealizer red = new BrushRealizer(new Brush(Color.RED, new BasicStroke(3)));
		BrushRealizer blue = new BrushRealizer(new Brush(Color.BLUE, new BasicStroke(3)));
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();

		// The adapter hands out the red realizer's brush and paints both the figure and the line
		// in red.
		ViewAdapter view = new ViewAdapter(red, new ViewAdapterTag());
		assertSame(red.getBrush(), view.getBrush());
		view.paintFigure(g, new Figure(new Rectangle(2, 2, 6, 6)));
		view.paintLine(g, new LineFigure(0, 15, 20, 15));

		// Index 1 selects blue, the second realizer given to the delegating realizer.
		ViewPainterAdapter indexed = new ViewPainterAdapter(new DelegatingRealizer(red, blue), new PainterAdapterTag());
		indexed.paintFigure(g, 1, new Figure(new Ellipse2D.Double(12, 2, 6, 6)));
		indexed.paintLine(g, 1, new LineFigure(10, 0, 10, 20));

		assertEquals(RED, rgb(img, 4, 4));
		assertEquals(RED, rgb(img, 4, 15));
		assertEquals(BLUE, rgb(img, 15, 5));
		assertEquals(BLUE, rgb(img, 10, 15));
	}
}
