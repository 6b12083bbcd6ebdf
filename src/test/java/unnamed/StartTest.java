/*
 * Follows the game from a first start with an empty record store, in name order, through the menu,
 * new and continued games, region loads and the enemy table. Each test relies on the state the
 * previous one left, including the region stored in d and read back in e.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.MyMid;

/** The start, the menu and the region loads, played in order from a phone with no stored game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends Play {

	@Test
	public void a_startLoadsTheMenuAndAKeyOpensIt() throws Exception {
		// With no stored game canQuickLoad is false, so startApp begins a menu pass of mode -5.
		assertEquals(-5, GameLoader.mode);
		assertEquals("Nhấn phím bất kỳ để tiếp tục", LoadingScreen.message);
		assertEquals(1, Loader.menuState);
		// Any key closes the finished loading screen, so LEFT works as well as FIRE.
		press(Canvas.LEFT);
		assertEquals(2, LoadingScreen.state);
		assertEquals("Chơi mới", MenuLoader.labels[0]);
		assertEquals(Player.STARTED, ((Player) field(ResourceManager.instance, "sound")).getState());
	}

	@Test
	public void b_continueWithNoStoredGameStartsANewOne() throws Exception {
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		closeLoading();
		// With nothing stored, the second menu item runs mode -2, which the test expects to start
		// chapter 1.
		assertEquals(-2, GameLoader.mode);
		assertEquals(0, Loader.menuState);
		assertEquals(1, screen.missions.chapter);
		assertFalse(MyMid.instance.canQuickLoad());
	}

	@Test
	public void c_newGameWalksAndScrolls() throws Exception {
		newGame();
		assertEquals(-3, GameLoader.mode);
		assertEquals(16, screen.x);
		walkTo(200);
		Thread.sleep(100);
		assertEquals(screen.x - Screen.width / 2, Camera.x);
		assertTrue(Camera.x > 0);
	}

	@Test
	public void d_regionLoadsStoreTheirRegion() throws Exception {
		load(-7);
		assertEquals(-7, GameScreen.region);
		assertEquals(0, screen.missions.chapter);
		load(-4);
		// Loading -4 leaves the stored region at -7, while loading -7 and 1 each change it.
		assertEquals(-7, GameScreen.region);
		load(1);
		assertEquals(2, screen.missions.chapter);
		Loader.instance.loadRecordData();
		assertEquals(1, Loader.instance.record[0]);
	}

	@Test
	public void e_continueRestoresTheStoredRegion() throws Exception {
		// The region is cleared first, so the assertion shows that mode -1 read it back from the
		// record store.
		GameScreen.region = 0;
		load(-1);
		assertEquals(1, GameScreen.region);
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		closeLoading();
		assertEquals(-2, GameLoader.mode);
		assertEquals(2, screen.missions.chapter);
	}

	@Test
	public void f_everyPassBuildsTheEnemyTable() throws Exception {
		Field table = EnemyConfig.class.getDeclaredField("enemyTable");
		table.setAccessible(true);
		// The static table is nulled first, so a filled table afterwards proves the pass rebuilt
		// it.
		table.set(null, null);
		load(-10);
		int[][] enemies = (int[][]) table.get(null);
		assertEquals(13, enemies.length);
		assertEquals(1500, enemies[0][1]);
		assertEquals(7, enemies[4][0]);
		assertEquals(9, enemies[6][0]);
		assertEquals(-13, enemies[11][0]);
		assertEquals(800, enemies[11][15]);
	}
}
