package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.GameLoader;
import unnamed.GameScreen;
import unnamed.Loader;

/**
 * The MIDlet that starts the game and keeps the stored game in record store "game_save".
 */
public final class MyMid extends MIDlet {

	public static MyMid instance;
	public GameScreen canvas;
	private RecordStore saveStore;

	protected final void startApp() {
		if (instance != null) {
			return;
		}
		instance = this;
		this.canvas = new GameScreen();
		Loader.instance.scene = this.canvas;
		Display.getDisplay(this).setCurrent(this.canvas);
		new Thread(this.canvas).start();
		GameLoader.instance.start(canQuickLoad() ? (byte) -1 : (byte) -5);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	/**
	 * True when a game is stored.
	 */
	public final boolean canQuickLoad() {
		try {
			RecordStore store = RecordStore.openRecordStore("game_save", false);
			boolean stored = store.getNumRecords() > 0;
			store.closeRecordStore();
			return stored;
		} catch (RecordStoreException e) {
			return false;
		}
	}

	public final void beginLoad() {
		try {
			this.saveStore = RecordStore.openRecordStore("game_save", true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores { GameScreen.region } as record 1. The store is opened again here: a pass between
	 * beginLoad and endLoad may have closed it, and a pass may not have called beginLoad at all.
	 */
	public final void endLoad() {
		byte[] data = { GameScreen.region };
		try {
			this.saveStore = RecordStore.openRecordStore("game_save", true);
			if (this.saveStore.getNumRecords() == 0) {
				this.saveStore.addRecord(data, 0, data.length);
			} else {
				this.saveStore.setRecord(1, data, 0, data.length);
			}
			this.saveStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		this.saveStore = null;
	}
}
