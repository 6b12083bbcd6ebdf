/*
 * Runs the game on its own thread: run calls update and then repaint every 50 ms until the thread
 * is interrupted, while the key callbacks on the event thread set the held key, move the menu
 * cursor or pass keys to the missions. update does nothing until a key has closed the loading
 * screen and the menu is off. In mode 0 it moves the player by the held key, scrolls the camera
 * and may start the script that findMission returns for the player's point. In mode 2 it runs one
 * script step per tick. The canvas size is copied into Screen on construction and on resize.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas: the loading screen, the menu and the map, updated and repainted every 50 ms.
 */
public final class GameScreen extends Canvas implements Runnable {

	/** The region of the stored game. */
	public static byte region = 0;

	public OrnamentLayer ornaments = new OrnamentLayer();
	public MissionScript script = new MissionScript();
	public MissionManager missions = new MissionManager();
	public int x;
	public int y;
	/** The game action of the held key, 0 for none. */
	private int key;

	public GameScreen() {
		setFullScreenMode(true);
		Screen.width = getWidth();
		Screen.height = getHeight();
	}

	protected final void sizeChanged(int w, int h) {
		Screen.width = w;
		Screen.height = h;
	}

	/**
	 * Puts the player at the start of the freshly loaded map.
	 */
	public final void prepare() {
		this.x = 16;
		// The player starts 40 pixels above the bottom edge, so on a 320-pixel-high screen y is
		// 280.
		this.y = Screen.height - 40;
		Camera.x = 0;
		this.key = 0;
		GameState.mode = 0;
		ScriptCommands.active = false;
	}

	public final void clearKeys() {
		this.key = 0;
	}

	public final void run() {
		while (true) {
			update();
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void update() {
		if (LoadingScreen.state != 2 || Loader.menuState != 0) {
			return;
		}
		if (GameState.mode == 0) {
			switch (this.key) {
			case LEFT:
				this.x -= 4;
				break;
			case RIGHT:
				this.x += 4;
				break;
			case UP:
				this.y -= 4;
				break;
			case DOWN:
				this.y += 4;
				break;
			}
			// The camera keeps the player centred but never scrolls left of the map start: on a
			// 240-wide screen, x 200 gives Camera.x 80, and x 100 gives 0.
			Camera.x = Math.max(0, this.x - Screen.width / 2);
			this.missions.setPointer(this.x, this.y);
			int i;
			// While active is set no second script can start; -1 means no script matched this
			// point.
			if (!ScriptCommands.active && (i = this.script.findMission(this.x, this.y)) != -1) {
				this.script.scriptIndex = i;
				this.script.stepIndex = 0;
				ScriptCommands.active = true;
				GameState.mode = 2;
			}
		} else if (GameState.mode == 2) {
			runScriptStep();
		}
		this.missions.updateState();
	}

	/**
	 * Runs the current step of the active script. The step is counted before it runs, because a
	 * map step loads a new script on the loader's thread.
	 */
	private void runScriptStep() {
		int command = this.script.currentCommandId();
		int[] values = this.script.missionData[this.script.scriptIndex][this.script.stepIndex];
		// On the last step the script is marked done and play resumes before the command runs, so
		// stepIndex never moves past the end.
		if (this.script.stepIndex == this.script.missionData[this.script.scriptIndex].length - 1) {
			this.script.missionDone[this.script.scriptIndex] = true;
			ScriptCommands.active = false;
			GameState.mode = 0;
		} else {
			this.script.advanceStep();
		}
		// Command ids index ScriptCommands.names: 0 starts mission values[0], and 1 starts a
		// loading pass of mode values[0].
		switch (command) {
		case 0:
			this.missions.startMission(values[0]);
			break;
		case 1:
			GameLoader.instance.start((byte) values[0]);
			break;
		}
	}

	protected final void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// Once loading has finished, any key closes the loading screen and starts the music; while
		// loading is still running, keys are ignored.
		if (LoadingScreen.state == 1) {
			LoadingScreen.state = 2;
			ResourceManager.instance.startSound();
		} else if (LoadingScreen.state == 0) {
			return;
		} else if (Loader.menuState == 1) {
			if (action == UP) {
				// Adding length minus one before the modulo wraps UP from the first item to the
				// last without a negative remainder: with 3 labels, cursor 0 becomes 2.
				MenuLoader.cursor = (MenuLoader.cursor + MenuLoader.labels.length - 1) % MenuLoader.labels.length;
			} else if (action == DOWN) {
				MenuLoader.cursor = (MenuLoader.cursor + 1) % MenuLoader.labels.length;
			} else if (action == FIRE) {
				GameLoader.instance.start(MenuLoader.modes[MenuLoader.cursor]);
			}
		} else if (GameState.mode == 1) {
			this.missions.sendDialogKey(action);
		} else if (action == FIRE) {
			this.missions.checkTrigger();
		} else {
			this.key = action;
		}
	}

	protected final void keyReleased(int keyCode) {
		// Any release clears the single held key, even if another key is still down.
		this.key = 0;
	}

	protected final void paint(Graphics g) {
		if (LoadingScreen.state != 2) {
			LoadingScreen.paint(g);
			return;
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);
		if (Loader.menuState == 1) {
			for (int i = 0; i < MenuLoader.labels.length; i++) {
				g.setColor(i == MenuLoader.cursor ? 0xffff00 : 0xffffff);
				g.drawString(MenuLoader.labels[i], Screen.width / 2, 100 + i * 30, Graphics.TOP | Graphics.HCENTER);
			}
			return;
		}
		g.setColor(0x5080c0);
		// The sky leaves the bottom 16 rows black from the earlier fill.
		g.fillRect(0, 0, Screen.width, Screen.height - 16);
		this.ornaments.paint(g, 0, 0);
		if (ResourceManager.instance.player != null) {
			g.drawImage(ResourceManager.instance.player, this.x - Camera.x, this.y, Graphics.TOP | Graphics.LEFT);
		}
		this.missions.render(g);
	}
}
