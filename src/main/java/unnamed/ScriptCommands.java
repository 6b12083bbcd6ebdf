package unnamed;

/**
 * The step names a map script may use; a step's index here is its command id. active is true
 * while a script runs.
 */
public final class ScriptCommands {
	public static boolean active = false;
	public static final String[] names = { "mission", "map" };
}
