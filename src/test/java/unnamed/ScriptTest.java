/*
 * Runs map scripts in name order on one game: the first test leaves region 1 loaded for the
 * second, and the third loads map -4 itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The script of map -3 after "Chơi mới", then the test map -4 whose script only runs a mission. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScriptTest extends Play {

	@Test
	public void a_theScriptRectShowsTheMissionThenLoadsRegionOne() throws Exception {
		newGame();
		walkTo(400);
		waitFor(() -> GameState.mode == 1);
		assertTrue(ScriptCommands.active);
		press(Canvas.FIRE);
		// Two FIREs show and close the mission dialog; the script's next step then starts a
		// loading pass of mode 1.
		press(Canvas.FIRE);
		waitFor(() -> GameLoader.mode == 1);
		closeLoading();
		assertEquals(1, GameScreen.region);
		// Reading record 1 back shows that the pass stored region 1 through endLoad.
		Loader.instance.loadRecordData();
		assertEquals(1, Loader.instance.record[0]);
	}

	@Test
	public void b_aRegionWithNoScriptPlaysWithout() throws Exception {
		assertFalse(screen.script.loaded);
		walkTo(100);
		Thread.sleep(100);
		assertEquals(0, GameState.mode);
	}

	@Test
	public void c_aScriptThatRanDoesNotRunAgain() throws Exception {
		load(-4);
		waitFor(() -> GameState.mode == 1);
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		waitFor(() -> GameState.mode == 0);
		assertFalse(ScriptCommands.active);
		// After the script has run, walking back over its area leaves the mode at 0.
		walkTo(40);
		Thread.sleep(100);
		assertEquals(0, GameState.mode);
	}
}
