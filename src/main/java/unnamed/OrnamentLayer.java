package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws map decorations. Each ornaments row is {image id, x, y}; paint does nothing until
 * parseOrnaments has completed.
 */
public final class OrnamentLayer {

	private int[][] ornaments;
	private Image[] images;

	private boolean loaded = false;



	public void release() {
		this.loaded = false;
		this.ornaments = null;
		this.images = null;
		System.gc();
	}

	/**
	 * Only the x coordinate is shifted by Camera.x, both for the on-screen test and for drawing; y
	 * is used as stored plus cameraY.
	 */
	public void paint(Graphics g, int cameraX, int cameraY) {
		if (!this.loaded) {
			return;
		}
		for (int i = 0; i < ornaments.length; i++) {
			// The screen, moved into the rows' coordinates: drawing adds cameraX and cameraY and
			// hangs the image above its y.
			if (Collision.rectsOverlap(-cameraX, images[this.ornaments[i][0]].getHeight() - cameraY,
					Screen.width, Screen.height,
					this.ornaments[i][1] - Camera.x,
					this.ornaments[i][2],
					images[this.ornaments[i][0]].getWidth(),
					images[this.ornaments[i][0]].getHeight())) {
				// With the BOTTOM | LEFT anchor, a row's y is the image's bottom edge, not its
				// top.
				g.drawImage(this.images[this.ornaments[i][0]],
						this.ornaments[i][1] + cameraX - Camera.x,
						this.ornaments[i][2] + cameraY, Graphics.BOTTOM | Graphics.LEFT);
			}

		}

	}

	/**
	 * The cache has 65 slots, so ornament ids must be 0..64. Images already loaded are kept and
	 * reused until release().
	 */
	private void loadImages() {
		if (this.images == null) {
			this.images = new Image[65];
		}
		for (int i = 0 ; i < this.ornaments.length; i++) {
			if (this.images[this.ornaments[i][0]] == null) {
				this.images[this.ornaments[i][0]] = ImageLoader.load("/game/map/orn_" + this.ornaments[i][0] + ".png");
			}
		}
	}

	/**
	 * Input is one "id,x,y" line per ornament, separated by CRLF. loaded is cleared first, so
	 * painting stays off when ornaments are disabled, the data is "null", or a line fails to
	 * parse.
	 */
	public void parseOrnaments(String data) {
		this.loaded = false;
		if (!Screen.ornamentsEnabled) {
			return;
		}

		if (data.equals("null")) {
			return;
		}

		String[] nextInfo = TextUtil.split(data, "\r\n");
		this.ornaments = new int[nextInfo.length][3];

		for (int i = 0; i < ornaments.length; i++) {
			String[] info = TextUtil.split(nextInfo[i].trim(), ",");

			this.ornaments[i][0] = Integer.parseInt(info[0]);
			this.ornaments[i][1] = Integer.parseInt(info[1]);
			this.ornaments[i][2] = Integer.parseInt(info[2]);
		}
		loadImages();
		this.loaded = true;
	}
}
