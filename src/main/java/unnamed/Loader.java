package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The loading steps that GameLoader runs: the stored game, the menu state and the map data.
 */
public final class Loader {

	public static Loader instance = new Loader();
	/** 1 while the menu shows, 0 in the game. */
	public static byte menuState = 0;

	public GameScreen scene;
	/** Record 1 of "game_save": { region }. */
	public byte[] record;

	public final void leaveMenu() {
		menuState = 0;
	}

	public final void loadRecordData() {
		this.record = null;
		try {
			RecordStore store = RecordStore.openRecordStore("game_save", false);
			if (store.getNumRecords() > 0) {
				this.record = store.getRecord(1);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			// No stored game.
		}
	}

	public final void applyRecordData() {
		if (this.record != null) {
			GameScreen.region = this.record[0];
		}
	}

	public final void clearData() {
		this.record = null;
	}

	public final void openMenu() {
		this.scene.ornaments.release();
	}

	/**
	 * Reads "/game/map/map_<region>.txt", "<chapter>&<ornament lines or null>", then starts the
	 * chapter and loads the region's script. A region with no file is an empty map of chapter 0.
	 */
	public final void readMainGameData(byte region) {
		String data = TextUtil.instance.readResource("/game/map/map_" + region + ".txt");
		if (data == null) {
			data = "0&null";
		}
		String[] parts = TextUtil.split(data.trim(), "&");
		this.scene.ornaments.parseOrnaments(parts[1].trim());
		this.scene.missions.startChapter(Byte.parseByte(parts[0].trim()));
		this.scene.script.loadScript(region);
	}

	public final void restoreMainGameData() {
		readMainGameData(GameScreen.region);
	}
}
