/*
 * Runs per-chapter mission dialogs driven by a pointer position, and keeps a byte array of
 * per-mission flags in record 1 of the "mission_save" record store. startChapter must be called
 * before checkTrigger, updateState or render, since it creates the dialog box and trigger set and
 * loads the flags. updateState is a three-state machine: 0 looks up a trigger at the pointer and
 * starts its mission if its flag is 0, 1 steps through the dialog chain until it ends, and 2 waits
 * before returning to 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

import main.MyMid;

public final class MissionManager {

	private byte stepCounter;

	private byte state;
	private int pointerX;
	private int pointerY;
	private MissionTriggers triggers;

	private DialogBox dialog;

	private int missionIndex;
	private int dialogId;
	private int[] triggerInfo;
	private byte[] dialogParams;
	private String dialogText;
	byte chapter;
	private int triggerIndex;
	public byte[] missionFlags;
	private int flagIndex;
	private RecordStore saveStore;

	public MissionManager() {
		this.stepCounter = 0;
		this.state = 0;
		this.pointerX = 0;
		this.pointerY = 0;
		this.chapter = 0;
		this.triggerIndex = 0;
		// Flags are indexed chapter * 100 + trigger index, so chapter 2, trigger 5 uses slot 205;
		// 0 means not yet done and -1 means done.
		this.missionFlags = new byte[9999];
		this.flagIndex = 0;

		clearFlags();
	}

	public final void startChapter(byte chapter) {
		this.chapter = chapter;
		if (this.dialog == null) {
			this.dialog = new DialogBox();
		}
		if (this.triggers == null) {
			this.triggers = new MissionTriggers();
		}
		this.triggers.load(this.chapter);

		try {
			// Opening with create set to true makes the store if it is absent; if record 1 does
			// not exist, getRecord throws and the catch writes the current flags as record 1.
			saveStore = RecordStore.openRecordStore("mission_save", true);

			if (saveStore.getRecord(1) == null) {
				saveMission();
			}
		} catch (Exception e) {
			saveMission();
		}
		try {
			// Replaces the array with the stored record, so flags from earlier runs take effect
			// for this chapter.
			this.missionFlags = this.saveStore.getRecord(1);
			this.saveStore.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public final void setPointer(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
	}


	public final void startMission(int trigger) {
		loadMission(trigger);
	}

	private void loadMission(int i) {
		MyMid.instance.canvas.clearKeys();
		// Mode 1 holds while the dialog is up; updateState sets it back to 2 or 0 when the chain
		// ends.
		GameState.mode = 1;
		this.state = 1;
		this.missionIndex = i;
		this.triggerInfo = triggers.getTrigger(this.missionIndex);
		this.dialogId = triggers.getDialogId(this.missionIndex);
		this.dialogText = triggers.getDialogText(this.dialogId);
		this.dialogParams = triggers.getDialogParams(this.dialogId);
		// The dialog fills a strip 80 pixels high across the bottom of the screen.
		this.dialog.show(DialogBox.font,this.dialogText,this.dialogParams[1],null,0,Screen.height - 80,Screen.width , 80);
	}

	public final void checkTrigger() {
		if (this.triggers.loaded) {
			this.triggerIndex = this.triggers.findTrigger(0, this.pointerX, this.pointerY);
			switch (this.triggerIndex) {
			case -1 :
				break;
				default:
					// A trigger whose flag is already nonzero is ignored, so a mission marked done
					// does not start again.
					this.flagIndex = this.chapter * 100 + this.triggerIndex;
					switch (this.missionFlags[this.flagIndex]) {
					case 0:
						loadMission(this.triggerIndex);
						break;
					default:
						break;
					}
					break;
			}

		}

	}

	public final void sendDialogKey(int gameAction) {
		this.dialog.keyPressed(gameAction);
	}

	public final void render(Graphics g) {
		if (!this.triggers.loaded) {
			return;
		}
		this.dialog.paint(g);
	}


	public final void updateState() {
		switch (state) {
		case 0:
			if (this.triggers.loaded) {
				this.triggerIndex = this.triggers.findTrigger(1, this.pointerX, this.pointerY);
				switch (this.triggerIndex) {
				case -1 :
					break;
					default:
						this.flagIndex = this.chapter * 100 + this.triggerIndex;
						switch (this.missionFlags[this.flagIndex]) {
						case 0:
							loadMission(this.triggers.findTrigger(1, this.pointerX, this.pointerY));
							break;
						default:;
						break;
						}
				}

			}
			break;
		case 1:
			if (this.triggers.loaded) {
				this.dialog.update(3);
				// State 5 from the dialog box is the point where the current page is finished and
				// the next step is decided.
				if (DialogBox.getState() == 5) {
					// dialogParams[2] holds the next dialog id, or -1 when the chain ends.
					if (this.dialogParams[2] == -1) {
						// Only triggers whose info[8] is 0 are flagged done and saved; others can
						// fire again after the pause in state 2.
						switch (this.triggerInfo[8]) {
						case 0:
							this.missionFlags[this.chapter * 100 + this.triggerInfo[1]] = -1;
							saveMission();
							break;
						default:;
						break;
						}
						if (ScriptCommands.active) {
							GameState.mode = 2;
						} else {
							GameState.mode = 0;
						}
						this.state = 2;

					} else {

						this.dialogId = this.dialogParams[2];
						this.dialogText = this.triggers.getDialogText(this.dialogId);
						this.dialogParams = this.triggers.getDialogParams(this.dialogId);
						this.dialog.show(DialogBox.font,this.dialogText,this.dialogParams[1],null,0,Screen.height - 80,Screen.width , 80);
					}
				}
			}
			break;
		case 2:
			// short pause before triggers are checked again
			// stepCounter counts 0 to 100, so state 0 resumes on the 101st update. 100 fits in a
			// byte.
			if (this.stepCounter >= 100) {
				this.stepCounter = 0;
				this.state = 0;
				return;
			}
			this.stepCounter++;
			break;
		}
	}

	private void clearFlags() {
		for (int i = 0; i < this.missionFlags.length; i++) {
			this.missionFlags[i] = 0;
		}
	}


	private void saveMission() {
		try {
			this.saveStore = RecordStore.openRecordStore("mission_save", true);

			// A next record ID of 1 means the store is empty, so a one-byte placeholder creates
			// record 1, which setRecord then overwrites with all 9999 flags.
			if (this.saveStore.getNextRecordID() == 1) {
				this.saveStore.addRecord(new byte[1],0,1);
			}

			this.saveStore.setRecord(1, this.missionFlags, 0, this.missionFlags.length);
			this.saveStore.closeRecordStore();

		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
