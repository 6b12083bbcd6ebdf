package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A dialog line shown letter by letter. State 0 none, 1 text appearing, 2 all shown, 5 closed.
 */
public final class DialogBox {

	public static Font font;

	private static byte state = 0;

	private Font textFont;
	private String text;
	private int speaker;
	private Image face;
	private int x;
	private int y;
	private int w;
	private int h;
	private int shown;

	public static byte getState() {
		return state;
	}

	/**
	 * Speaker 0 is the player; another speaker with no face gets MapManager.npcIcon.
	 */
	public final void show(Font font, String text, int speaker, Image face, int x, int y, int w, int h) {
		this.textFont = font;
		this.text = text;
		this.speaker = speaker;
		this.face = face;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.shown = 0;
		state = 1;
	}

	public final void update(int letters) {
		if (state != 1) {
			return;
		}
		this.shown += letters;
		if (this.shown >= this.text.length()) {
			this.shown = this.text.length();
			state = 2;
		}
	}

	/**
	 * A key shows the whole text, and the next one closes the box.
	 */
	public final void keyPressed(int gameAction) {
		if (state == 1) {
			this.shown = this.text.length();
			state = 2;
		} else if (state == 2) {
			state = 5;
		}
	}

	public final void paint(Graphics g) {
		if (state != 1 && state != 2) {
			return;
		}
		g.setColor(0x102040);
		g.fillRect(this.x, this.y, this.w, this.h);
		g.setColor(0xffffff);
		g.drawRect(this.x, this.y, this.w - 1, this.h - 1);
		Image icon = this.face;
		if (icon == null && this.speaker != 0) {
			icon = MapManager.npcIcon;
		}
		int textX = this.x + 4;
		if (icon != null) {
			g.drawImage(icon, textX, this.y + 4, Graphics.TOP | Graphics.LEFT);
			textX += icon.getWidth() + 4;
		}
		g.setFont(this.textFont);
		TextUtil.instance.drawWrapped(g, this.text.substring(0, this.shown), textX, this.y + 4, this.x + this.w - 4 - textX);
	}
}
