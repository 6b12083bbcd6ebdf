/*
 * Builds a static integer table of enemy stats from an embedded list of "key:value" strings, and
 * rebuilds it each time an instance is constructed. Parsing makes two passes. The first splits
 * every entry and counts the "type" keys to size the table. The second walks the split entries
 * with a shared cursor and fills one row per block, where a block runs from a "type" line to an
 * "end" line. Each row has 16 columns chosen by key; columns 13 and 14 are never assigned and stay
 * 0.
 */
package unnamed;

public final class EnemyConfig {

	/**
	 * Shared by all instances, so constructing a second instance replaces the table with a freshly
	 * parsed copy of the same data.
	 */
	private static int[][] enemyTable;


	public EnemyConfig() {
		parseEnemyTable();
	}

	private void parseEnemyTable() {
// Each block must have "type" first and "end" last, because a row is closed only when "end" is
// read; the other keys may come in any order between them. With the thirteen blocks here, the
// table gets thirteen rows.
String[] enemyData =  {
    "type:NPC1",
    "hp:1500",
    "att:100",
    "step:3",
    "dir:-1",
    "eswr:110",
    "eshr:100",
    "attwr:50",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:10",
    "end:end",
    
    "type:NPC2",
    "hp:3800",
    "att:300",
    "step:3",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:140",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:15",
    "end:end",
    
    "type:NPC4",
    "hp:2000",
    "att:150",
    "step:3",
    "dir:-1",
    "eswr:120",
    "eshr:100",
    "attwr:80",
    "atthr:10",
    "staytime:40",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:25",
    "end:end",
    
    "type:NPC6",
    "hp:10000",
    "att:500",
    "step:4",
    "dir:-1",
    "eswr:120",
    "eshr:100",
    "attwr:70",
    "atthr:10",
    "staytime:35",
    "movetime:30",
    "standback:20",
    "schp:35",
    "exp:70",
    "end:end",
    
    "type:NPC7",
    "hp:7800",
    "att:300",
    "step:3",
    "dir:-1",
    "eswr:150",
    "eshr:100",
    "attwr:70",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:20",
    "end:end",
    
    "type:NPC8",
    "hp:8500",
    "att:420",
    "step:3",
    "dir:-1",
    "eswr:150",
    "eshr:100",
    "attwr:100",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:30",
    "end:end",
    
    "type:NPC9",
    "hp:9000",
    "att:450",
    "step:4",
    "dir:-1",
    "eswr:120",
    "eshr:100",
    "attwr:120",
    "atthr:10",
    "staytime:30",
    "movetime:20",
    "standback:20",
    "schp:35",
    "exp:70",
    "end:end",
    
    "type:NPC10",
    "hp:6000",
    "att:380",
    "step:3",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:140",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:50",
    "end:end",
    
    "type:NPC11",
    "hp:6400",
    "att:350",
    "step:3",
    "dir:-1",
    "eswr:120",
    "eshr:100",
    "attwr:70",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:80",
    "end:end",
    
    "type:BOSS0",
    "hp:10000",
    "att:150",
    "step:3",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:80",
    "atthr:10",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:150",
    "end:end",
    
    "type:BOSS1",
    "hp:63000",
    "att:650",
    "step:4",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:80",
    "atthr:20",
    "staytime:50",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:30000",
    "end:end",
    
    "type:BOSS3",
    "hp:47000",
    "att:550",
    "step:3",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:60",
    "atthr:15",
    "staytime:40",
    "movetime:35",
    "standback:35",
    "schp:35",
    "exp:800",
    "end:end",
    
    "type:BOSS5",
    "hp:39000",
    "att:450",
    "step:4",
    "dir:-1",
    "eswr:160",
    "eshr:100",
    "attwr:80",
    "atthr:20",
    "staytime:60",
    "movetime:30",
    "standback:30",
    "schp:35",
    "exp:600",
    "end:end"
};


		String[][] temp = new String[enemyData.length][];
		int count = 0;

		for (int i = 0; i < enemyData.length; i++) {
			// Trimming lets the keys compare equal to the literals below even if an entry gets
			// stray spaces.
			enemyData[i] = enemyData[i].trim();

			// Each entry becomes a key at index 0 and its value at index 1, so "hp:1500" gives
			// ["hp", "1500"].
			temp[i] = TextUtil.split(enemyData[i],":");

			if (temp[i][0].equals("type")) {
				count++;
			}
		}

		// Sixteen columns: 0 type code, 1 hp, 2 att, 3 step, 4 dir, 5 eswr, 6 eshr, 7 attwr, 8
		// atthr, 9 staytime, 10 movetime, 11 standback, 12 schp, 15 exp.
		enemyTable = new int[count][16];
		// Cursor into temp that persists across rows, so each row resumes right after the previous
		// block's "end".
		int index = 0;

		for (int i = 0; i < enemyTable.length; i++) {
			while (index < temp.length) {
				if (temp[index][0].equals("type")) {
					String typeName;
					// NPC names map to their number, BOSS names to minus ten minus their number
					// (BOSS3 gives -13), "PLAYER" to 0, and any other name to -100.
					enemyTable[i][0] = (
											(typeName = temp[index][1]).equals("NPC1")?1:
												(typeName.equals("NPC2")?2:
													(typeName.equals("NPC4")?4:
														(typeName.equals("NPC6")?6:
															(typeName.equals("NPC7")?7:
																(typeName.equals("NPC8")?8:
																	(typeName.equals("NPC9")?9:
																		(typeName.equals("NPC10")?10:
																			(typeName.equals("NPC11")?11:
																				(typeName.equals("BOSS0")?-10:
																					(typeName.equals("BOSS1")?-11:
																						(typeName.equals("BOSS3")?-13:
																							(typeName.equals("BOSS5")?-15:
																								(typeName.equals("PLAYER")?0:-100
																									))))))))))))))
											;
				} else if (temp[index][0].equals("hp")) {
					// Integer.parseInt throws NumberFormatException on a non-numeric value, which
					// is not caught and ends the constructor.
					enemyTable[i][1] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("att")) {
					enemyTable[i][2] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("dir")) {
					enemyTable[i][4] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("step")) {
					enemyTable[i][3] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("eswr")) {
					enemyTable[i][5] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("eshr")) {
					enemyTable[i][6] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("attwr")) {
					enemyTable[i][7] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("atthr")) {
					enemyTable[i][8] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("staytime")) {
					enemyTable[i][9] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("movetime")) {
					enemyTable[i][10] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("standback")) {
					enemyTable[i][11] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("schp")) {
					enemyTable[i][12] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("exp")) {
					enemyTable[i][15] = Integer.parseInt(temp[index][1]);
				} else if (temp[index][0].equals("end")) {
					// Steps past "end" before breaking, because the break skips the increment at
					// the bottom; without this the next row would start on the "end" line.
					index++;
					break;
				}

				// A key matching none of the branches is passed over here without writing
				// anything.
				index++;
			}
		}
	}


}
