package unnamed;

/**
 * The triggers and dialog lines of a chapter, read from "/mission/mission_<chapter>.txt": one
 * trigger line of nine ints per trigger, "&", then one "id,speaker,next:text" line per dialog.
 * Trigger ints: kind (0 fires on FIRE, 1 on walking in), flag slot, x, y, w, h, first dialog id,
 * unused, repeat (0: done after one run).
 */
public final class MissionTriggers {

	public boolean loaded;
	private int[][] triggers;
	private String[] dialogTexts;
	private byte[][] dialogParams;

	public final void load(byte chapter) {
		this.loaded = false;
		this.triggers = null;
		String data = TextUtil.instance.readResource("/mission/mission_" + chapter + ".txt");
		if (data == null) {
			return;
		}
		String[] sections = TextUtil.split(data.trim(), "&");
		String[] lines = TextUtil.split(sections[0].trim(), "\r\n");
		this.triggers = new int[lines.length][9];
		for (int i = 0; i < lines.length; i++) {
			String[] vals = TextUtil.split(lines[i].trim(), ",");
			for (int j = 0; j < 9; j++) {
				this.triggers[i][j] = Integer.parseInt(vals[j].trim());
			}
		}
		lines = TextUtil.split(sections[1].trim(), "\r\n");
		this.dialogTexts = new String[lines.length];
		this.dialogParams = new byte[lines.length][3];
		for (int i = 0; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			this.dialogTexts[i] = lines[i].substring(colon + 1).trim();
			String[] vals = TextUtil.split(lines[i].substring(0, colon).trim(), ",");
			for (int j = 0; j < 3; j++) {
				this.dialogParams[i][j] = Byte.parseByte(vals[j].trim());
			}
		}
		this.loaded = true;
	}

	public final int[] getTrigger(int i) {
		return this.triggers[i];
	}

	public final int getDialogId(int i) {
		return this.triggers[i][6];
	}

	public final String getDialogText(int id) {
		return this.dialogTexts[id];
	}

	/**
	 * { id, speaker, next }; next -1 ends the chain.
	 */
	public final byte[] getDialogParams(int id) {
		return this.dialogParams[id];
	}

	/**
	 * The first trigger of that kind whose rect holds the point, else -1.
	 */
	public final int findTrigger(int kind, int x, int y) {
		for (int i = 0; i < this.triggers.length; i++) {
			int[] t = this.triggers[i];
			if (t[0] == kind && Collision.pointInRect(x, y, t[2], t[3], t[4], t[5])) {
				return i;
			}
		}
		return -1;
	}
}
