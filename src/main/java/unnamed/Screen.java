package unnamed;

/**
 * The canvas size, kept by GameScreen, and whether map ornaments are shown.
 */
public final class Screen {
	public static int width;
	public static int height;
	public static boolean ornamentsEnabled = true;
}
