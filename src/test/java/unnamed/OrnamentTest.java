/*
 * Checks the ornament layer by painting whole frames into an off-screen image and reading one
 * pixel row, comparing pixels with the two colours expected from the ornament images.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The ornaments of map -3 (orn_1 at 40,200 and orn_2 at 300,180, bottom-left anchored). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrnamentTest extends Play {

	static final int ORN_1 = 0xff20a020;
	static final int ORN_2 = 0xff806020;

	/** The colour of each pixel of row y of the screen as the game paints it. */
	static int[] paintRow(int y) {
		Image image = Image.createImage(Screen.width, Screen.height);
		// paint is called directly, so the row shows the state at that moment rather than the
		// repaint thread's last frame.
		screen.paint(image.getGraphics());
		int[] row = new int[Screen.width];
		image.getRGB(row, 0, Screen.width, 0, y, Screen.width, 1);
		return row;
	}

	static int count(int[] row, int colour) {
		int n = 0;
		for (int i = 0; i < row.length; i++) {
			n += row[i] == colour ? 1 : 0;
		}
		return n;
	}

	@Test
	public void a_ornamentsShowAtTheirPlacesAndScrollAway() throws Exception {
		newGame();
		int[] row = paintRow(199);
		assertEquals(ORN_1, row[40]);
		// Row 199 lies just above orn_1's bottom anchor at 200, and the image is expected to cover
		// 32 pixels of it, starting at x 40.
		assertEquals(32, count(row, ORN_1));
		walkTo(240);
		Thread.sleep(100);
		row = paintRow(170);
		assertEquals(0, count(row, ORN_1));
		// orn_2 sits at map x 300, so on screen it appears shifted left by the camera scroll.
		assertEquals(ORN_2, row[300 - Camera.x]);
	}

	@Test
	public void b_aMapWithNullOrnamentsShowsNone() throws Exception {
		load(-7);
		assertEquals(0, count(paintRow(199), ORN_1));
	}

	@Test
	public void c_theMenuReleasesTheLayerAndTheNextMapLoadsItAgain() throws Exception {
		load(-5);
		assertNull(field(screen.ornaments, "images"));
		load(-3);
		assertNotNull(field(screen.ornaments, "images"));
		assertEquals(ORN_1, paintRow(199)[40]);
		load(-5);
		// Painting after the menu has released the images must not throw.
		screen.ornaments.paint(Image.createImage(1, 1).getGraphics(), 0, 0);
	}
}
