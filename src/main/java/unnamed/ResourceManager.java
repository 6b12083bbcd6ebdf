package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class ResourceManager {

	public static ResourceManager instance = new ResourceManager();

	public Image player;
	private Player sound;

	/**
	 * Loads the font and the player's image on the first call only.
	 */
	public final void loadCommon() {
		if (DialogBox.font != null) {
			return;
		}
		DialogBox.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.player = ImageLoader.load("/game/player.png");
	}

	/**
	 * Rebuilds the enemy table.
	 */
	public final void init() {
		new EnemyConfig();
	}

	/**
	 * Closes the old music and readies "/sound/bgm<mode>.mid"; a mode with no file has none.
	 */
	public final void loadSound(byte mode) {
		if (this.sound != null) {
			this.sound.close();
			this.sound = null;
		}
		InputStream in = getClass().getResourceAsStream("/sound/bgm" + mode + ".mid");
		if (in == null) {
			return;
		}
		try {
			this.sound = Manager.createPlayer(in, "audio/midi");
			this.sound.realize();
		} catch (Exception e) {
			this.sound = null;
		}
	}

	public final void startSound() {
		if (this.sound == null) {
			return;
		}
		try {
			this.sound.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
