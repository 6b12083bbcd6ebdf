/*
 * Holds one tip box that show sets and paint draws; nothing is drawn until show has given non-null
 * text, which wraps inside a 4-pixel margin on each side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The tip box of the loading screen.
 */
public final class TipPanel {

	public static TipPanel instance = new TipPanel();

	private String text;
	private int x;
	private int y;
	private int w;
	private int h;

	public final void show(String text, int x, int y, int w, int h) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public final void paint(Graphics g) {
		if (this.text == null) {
			return;
		}
		g.setColor(0x203050);
		g.fillRect(this.x, this.y, this.w, this.h);
		g.setColor(0xffffff);
		g.drawRect(this.x, this.y, this.w, this.h);
		TextUtil.instance.drawWrapped(g, this.text, this.x + 4, this.y + 4, this.w - 8);
	}
}
