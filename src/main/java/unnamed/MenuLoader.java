package unnamed;

/**
 * The menu read from "/menu/menu_<id>.txt", one "label:mode" line per item; FIRE on an item
 * starts a loading pass of its mode.
 */
public final class MenuLoader {

	public static String[] labels;
	public static byte[] modes;
	public static int cursor;

	public static void load(byte id) {
		String[] lines = TextUtil.split(TextUtil.instance.readResource("/menu/menu_" + id + ".txt").trim(), "\r\n");
		labels = new String[lines.length];
		modes = new byte[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String[] parts = TextUtil.split(lines[i], ":");
			labels[i] = parts[0].trim();
			modes[i] = Byte.parseByte(parts[1].trim());
		}
		cursor = 0;
	}
}
