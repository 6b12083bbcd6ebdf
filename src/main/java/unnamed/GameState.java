package unnamed;

/**
 * What the game screen does with each update: 0 play, 1 mission dialog, 2 script running.
 */
public final class GameState {
	public static byte mode = 0;
}
