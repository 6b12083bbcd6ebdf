package unnamed;

import javax.microedition.lcdui.Image;

public final class MapManager {

	/** The face DialogBox shows beside a line that is not the player's. */
	public static Image npcIcon;

	public static void loadNpcIcon(byte id) {
		npcIcon = ImageLoader.load("/game/npc/npc_" + id + ".png");
	}
}
