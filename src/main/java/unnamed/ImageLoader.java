package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

	/**
	 * Returns null when the resource is missing or is not an image.
	 */
	public static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}
}
