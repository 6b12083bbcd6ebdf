package unnamed;

/**
 * The horizontal scroll of the map view, set by GameScreen.
 */
public final class Camera {
	public static int x = 0;
}
