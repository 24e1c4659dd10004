/*
 * Paints MarkerIcon into images and checks pixels: its fill, its border colour, an inner rectangle
 * set in by the margins and the centring done by paintIcon. Double bounds are widened to the
 * enclosing integer rectangle. Margins with no room left between them, and a null border colour,
 * are skipped.
 */
package app.ui.marker;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Margins;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class MarkerIconTest {
	static final int BORDER = 0x008000;

	/**
	 * Takes bits 8 to 15, the green channel, of the pixel.
	 */
	static int green(BufferedImage img, int x, int y) {
		return img.getRGB(x, y) >> 8 & 0xff;
	}

	static int rgb(BufferedImage img, int x, int y) {
		return img.getRGB(x, y) & 0xffffff;
	}

	@Test
	void paintsFillBorderAndInnerMarginAsItemAndAsIcon() {
		MarkerIcon icon = new MarkerIcon();
		icon.setBounds(3.7, 2.2, 20.2, 14.5);
		// The bounds grow to cover the doubles: x 3.7 gives 3, right edge 3.7 + 20.2 = 23.9 gives
		// 24, so width 21; y 2.2 gives 2, bottom 16.7 gives 17, so height 15.
		assertEquals(new Rectangle(3, 2, 21, 15), icon.getBounds());
		assertEquals(21, icon.getIconWidth());
		icon.setMargins(new Margins(4, 5, 4, 5));

		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		icon.paint(img.createGraphics());
		assertEquals(BORDER, rgb(img, 3, 9));   // outer border
		// The inner rectangle starts 5 pixels in from the left edge: 3 + 5 = 8.
		assertEquals(BORDER, rgb(img, 8, 9));   // inner margin rectangle
		assertTrue(green(img, 5, 4) > 0);       // fill
		assertTrue(green(img, 12, 9) > green(img, 5, 4)); // fill again inside the margin
		assertEquals(0, rgb(img, 30, 25));

		Container host = new Container();
		host.setSize(52, 20);
		BufferedImage iconImg = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(host, iconImg.createGraphics(), 0, 0);
		assertEquals(BORDER, rgb(iconImg, 14, 5)); // centred: (50 - 21) / 2
		assertEquals(0, rgb(iconImg, 13, 5));
	}

	@Test
	void marginsWithoutRoomAndMissingColoursAreSkipped() {
		MarkerIcon icon = new MarkerIcon();
		icon.setBounds(0, 0, 20, 15);
		// Margins of 8 above and 8 below need 16 rows, more than the 15 there are, so no inner
		// rectangle is painted.
		icon.setMargins(new Margins(8, 0, 8, 0));
		icon.setBorderColor(null);
		BufferedImage img = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		icon.paint(img.createGraphics());
		int once = green(img, 10, 7);
		assertTrue(once > 0);
		assertEquals(once, green(img, 0, 7)); // no border
		// 7 + 7 leaves exactly row 7 between the margins.
		icon.setMargins(new Margins(7, 0, 7, 0));
		img = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
		icon.paint(img.createGraphics());
		assertTrue(green(img, 10, 7) > green(img, 10, 3)); // a one-pixel inner row, filled twice
	}
}
