package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {

	public static TextUtil instance = new TextUtil();

	/**
	 * Every piece between separators, empty ones kept: "a,,b" gives "a", "", "b".
	 */
	public static String[] split(String s, String sep) {
		int count = 1;
		for (int i = s.indexOf(sep); i != -1; i = s.indexOf(sep, i + sep.length())) {
			count++;
		}
		String[] parts = new String[count];
		int start = 0;
		for (int i = 0; i < count - 1; i++) {
			int end = s.indexOf(sep, start);
			parts[i] = s.substring(start, end);
			start = end + sep.length();
		}
		parts[count - 1] = s.substring(start);
		return parts;
	}

	/**
	 * The UTF-8 text of a resource, or null when there is none.
	 */
	public final String readResource(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Draws text in the current font from (x, y), breaking lines after a space where one fits, so
	 * that none is wider than w.
	 */
	public final void drawWrapped(Graphics g, String text, int x, int y, int w) {
		Font font = g.getFont();
		int start = 0;
		int space = -1;
		for (int i = 0; i < text.length(); i++) {
			if (font.substringWidth(text, start, i - start + 1) > w && i > start) {
				int end = space > start ? space + 1 : i;
				g.drawSubstring(text, start, end - start, x, y, Graphics.TOP | Graphics.LEFT);
				y += font.getHeight();
				start = end;
			}
			if (text.charAt(i) == ' ') {
				space = i;
			}
		}
		g.drawSubstring(text, start, text.length() - start, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
