package unnamed;

/**
 * Loads a mission script resource for a world, then answers which mission rectangle holds a point
 * and which command the current step maps to. The resource has a rectangle section, then "&", then
 * one "@"-separated block of "name:n1,n2,..." lines per rectangle, with block i belonging to
 * rectangle i. scriptIndex and stepIndex select the current step, and advanceStep stops at the
 * block's last step.
 */
public final class MissionScript {

	private int[][] missionRects;
	public boolean[] missionDone;
	private String[][] missionNames;
	private int[][] commandIds;
	public int[][][] missionData;
	public boolean loaded;
	public int scriptIndex;
	public int stepIndex;

	public final void loadScript(byte worldIndex) {
		parseScript("/script/script_" + worldIndex + ".txt");
	}

	public final int findMission(int x, int y) {
		if (missionRects == null) return -1;
		for (int i = 0; i < missionRects.length; i++) {
			// Missions marked done are skipped, so the first open rectangle holding the point
			// wins.
			if (missionDone[i]) continue;
			if (Collision.pointInRect(x, y, missionRects[i][0], missionRects[i][1], missionRects[i][2], missionRects[i][3])) {
				return i;
			}
		}
		return -1;
	}

	public final int currentCommandId() {
		return commandIds[scriptIndex][stepIndex];
	}

	public final void advanceStep() {
		if (stepIndex < missionData[scriptIndex].length - 1) {
			stepIndex++;
		}
	}

	private void parseScript(String resourceName) {
		loaded = false;
		String data;
		// A missing or empty resource clears the arrays and leaves loaded false, so findMission
		// returns -1.
		if ((data = TextUtil.instance.readResource(resourceName)) == null || data.length() == 0) {
			missionRects = null;
			missionNames = null;
			missionData = null;
			missionDone = null;
			System.out.println("Không có nhiệm vụ trong cấp hiện tại");
			return;
		}
		String[] sections = TextUtil.split(data.trim(), "&");

		// One rectangle per CRLF line, each with four comma-separated integers.
		String[] rects = TextUtil.split(sections[0].trim(), "\r\n");

		sections = TextUtil.split(sections[1].trim(), "@");

		missionRects = new int[rects.length][4];
		for (int i = 0; i < missionRects.length; i++) {
			String[] vals = TextUtil.split(rects[i].trim(), ",");
			for (int j = 0; j < missionRects[i].length; j++) {
				missionRects[i][j] = Integer.parseInt(vals[j]);
			}
		}
		missionData = new int[missionRects.length][][];
		missionNames = new String[missionRects.length][];
		commandIds = new int[missionRects.length][];
		missionDone = new boolean[missionRects.length];
		for (int i = 0; i < missionDone.length; i++) {
			missionDone[i] = false;
		}

		for (int i = 0; i < missionRects.length; i++) {
			String[] missions = TextUtil.split(sections[i].trim(), "\r\n");
			missionData[i] = new int[missions.length][];
			missionNames[i] = new String[missions.length];
			commandIds[i] = new int[missions.length];
			for (int j = 0; j < missions.length; j++) {
				String[] parts = TextUtil.split(missions[j].trim(), ":");
				missionNames[i][j] = parts[0].trim();
				String[] dataVals = TextUtil.split(parts[1].trim(), ",");
				missionData[i][j] = new int[dataVals.length];
				for (int k = 0; k < missionData[i][j].length; k++) {
					missionData[i][j][k] = Integer.parseInt(dataVals[k].trim());
				}

				// The command id is the index of the matching name in ScriptCommands.names; if
				// several match, the last one wins, and an unmatched name keeps 0.
				for (int k = 0; k < ScriptCommands.names.length; k++) {
					if (missionNames[i][j].equals(ScriptCommands.names[k])) {
						commandIds[i][j] = k;
					}
				}
			}
		}
		loaded = true;
	}
}
