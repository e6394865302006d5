/*
 * Checks that pause and game over freeze the flight, using station_y as the sign of motion, and
 * that Continue, Quit and Retry each lead where they should.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pause and game over. */
public class PauseTest {
	/**
	 * An unchanged station_y over 50 ms means the flight is not advancing.
	 */
	static void stillWhilePaused() throws Exception {
		int y = vars.station_y;
		Thread.sleep(50);
		assertEquals(y, vars.station_y);
	}

	static void moving() throws Exception {
		int y = vars.station_y;
		Game.waitFor(() -> vars.station_y > y + 5, 2000);
	}

	@Test
	public void pauseContinuesOrQuitsToTheMainMenu() throws Exception {
		Game.flight();
		// Key -7 pauses. Key 53 on row 0 continues, and row 1 quits to the main menu with
		// game_init 0.
		Game.key(-7);
		assertEquals(-1, vars.pause_menu);
		stillWhilePaused();
		Game.key(53);
		assertEquals(0, vars.pause_menu);
		moving();
		Game.key(-7);
		Game.key(56);
		Game.key(53);
		assertEquals(0, vars.pause_menu);
		assertEquals(0, vars.game_init);
		Game.waitFor(() -> Game.rgb(100, 200) == MenuTest.MENU, 2000);
		Game.newGame(1);
		assertEquals(-1, vars.game_init);
		Game.fly();
		moving();
	}

	@Test
	public void pauseChoicesByKeyAndByTap() throws Exception {
		Game.flight();
		// The bottom-right tap pauses. The rows sit at y 70 and 90, and y 150 hits neither.
		Game.tap(230, 310);
		assertEquals(-1, vars.pause_menu);
		Game.key(M.canvas.getKeyCode(M.DOWN));
		assertEquals(1, vars.pause_menu_pos);
		Game.key(M.canvas.getKeyCode(M.UP));
		assertEquals(0, vars.pause_menu_pos);
		Game.tap(120, 150);
		assertEquals("a tap off the rows chooses nothing", -1, vars.pause_menu);
		Game.tap(120, 70);
		assertEquals(0, vars.pause_menu);
		assertEquals(-1, vars.game_init);
		moving();
		Game.key(-7);
		Game.tap(120, 90);
		assertEquals(0, vars.pause_menu);
		assertEquals(0, vars.game_init);
	}

	@Test
	public void gameOverAtNoHpThenRetryRestarts() throws Exception {
		Game.flight();
		vars.money = 500;
		vars.hp = 0;
		Game.waitFor(() -> vars.game_over == -1, 2000);
		stillWhilePaused();
		// Retry restores hp 30, clears the money and shows the story again.
		Game.key(53);
		assertEquals(0, vars.game_over);
		assertEquals(30, vars.hp);
		assertEquals(0, vars.money);
		assertEquals(-1, vars.dialog_menu);
		Game.fly();
		// Negative hp also ends the game.
		vars.hp = -3;
		Game.waitFor(() -> vars.game_over == -1, 2000);
		Game.tap(120, 90);
		assertEquals(0, vars.game_over);
		assertTrue(vars.hp > 0);
	}
}
