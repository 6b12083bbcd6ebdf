package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What GameLoader reports while it loads. state is 0 while loading, 1 when done and waiting for
 * a key, 2 once a key closed it.
 */
public final class LoadingScreen {

	public static int state = 0;
	public static int progress = 0;
	public static String message = "";

	public static void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);
		TipPanel.instance.paint(g);
		g.setColor(0xffffff);
		g.drawString(message, Screen.width / 2, Screen.height - 40, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0x40c040);
		g.fillRect(0, Screen.height - 12, Screen.width * progress / 9, 8);
	}
}
