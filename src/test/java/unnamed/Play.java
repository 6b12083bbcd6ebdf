package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

import main.MyMid;

/**
 * Starts the game in the headless emulator, once per test class (each class has its own JVM),
 * and plays it as a player would: keys on the game's canvas.
 */
public abstract class Play {

	static GameScreen screen;

	@BeforeClass
	public static void startGame() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "main.MyMid" });
		waitFor(() -> MyMid.instance != null && LoadingScreen.state == 1);
		screen = MyMid.instance.canvas;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	static void press(int gameAction) {
		screen.keyPressed(screen.getKeyCode(gameAction));
		screen.keyReleased(screen.getKeyCode(gameAction));
	}

	/** Waits for the loading pass to end and closes its screen with a key. */
	static void closeLoading() throws InterruptedException {
		waitFor(() -> LoadingScreen.state == 1);
		press(Canvas.FIRE);
	}

	/** Runs a loading pass as a script's map step does. */
	static void load(int mode) throws InterruptedException {
		GameLoader.instance.start((byte) mode);
		closeLoading();
	}

	/** Opens the menu and picks "Chơi mới". */
	static void newGame() throws InterruptedException {
		load(-5);
		press(Canvas.FIRE);
		closeLoading();
	}

	/** Holds LEFT or RIGHT until the player reaches x. */
	static void walkTo(int x) throws InterruptedException {
		int key = screen.getKeyCode(x < screen.x ? Canvas.LEFT : Canvas.RIGHT);
		screen.keyPressed(key);
		waitFor(() -> screen.x == x);
		screen.keyReleased(key);
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}
}
