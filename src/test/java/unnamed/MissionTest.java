/*
 * Plays chapter 1's triggers in name order on one shared game, so each test starts from the player
 * position, dialog state and stored flags that the previous test left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The dialogs of chapter 1 (map -3), played in order after "Chơi mới". */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionTest extends Play {

	@Test
	public void a_fireAtATriggerRunsItsDialogChain() throws Exception {
		newGame();
		walkTo(64);
		press(Canvas.FIRE);
		assertEquals(1, GameState.mode);
		assertEquals(1, DialogBox.getState());
		// Text appears over several ticks, so the test waits for state 2 rather than asserting it
		// at once.
		waitFor(() -> DialogBox.getState() == 2);
		press(Canvas.FIRE);
		// FIRE on a fully shown line moves the chain to its next line, which starts appearing
		// again.
		waitFor(() -> DialogBox.getState() == 1);
		// FIRE while text is still appearing shows all of it at once, so the state is 2 right
		// after the press.
		press(Canvas.FIRE);
		assertEquals(2, DialogBox.getState());
		press(Canvas.FIRE);
		waitFor(() -> GameState.mode == 0);
		assertEquals(5, DialogBox.getState());
		assertEquals(-1, screen.missions.missionFlags[100]);
	}

	@Test
	public void b_aTriggerWithRepeatZeroDoesNotFireAgain() throws Exception {
		press(Canvas.FIRE);
		// The sleep gives update ticks time to reopen a dialog before the mode is checked.
		Thread.sleep(100);
		assertEquals(0, GameState.mode);
	}

	@Test
	public void c_walkingIntoATriggerOpensItsDialogOnceThePauseEnds() throws Exception {
		walkTo(168);
		int up = screen.getKeyCode(Canvas.UP);
		screen.keyPressed(up);
		waitFor(() -> screen.y < 100);
		screen.keyReleased(up);
		assertEquals(0, GameState.mode);
		waitFor(() -> GameState.mode == 1);
	}

	@Test
	public void d_aRepeatingTriggerWaitsItsPauseBeforeFiringAgain() throws Exception {
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		waitFor(() -> GameState.mode == 0);
		long closed = System.currentTimeMillis();
		waitFor(() -> GameState.mode == 1);
		// The repeating trigger must stay quiet for at least 4.5 s after its dialog closes.
		assertTrue(System.currentTimeMillis() - closed >= 4500);
	}

	@Test
	public void e_storedFlagsAreReadBackWhenTheChapterStarts() throws Exception {
		RecordStore store = RecordStore.openRecordStore("mission_save", false);
		byte[] flags = store.getRecord(1);
		// Slot 102 is written straight into record 1 of mission_save; reloading map -3 then shows
		// that the chapter start reads it back together with slot 100.
		flags[102] = -1;
		store.setRecord(1, flags, 0, flags.length);
		store.closeRecordStore();
		load(-3);
		assertEquals(-1, screen.missions.missionFlags[102]);
		assertEquals(-1, screen.missions.missionFlags[100]);
	}
}
