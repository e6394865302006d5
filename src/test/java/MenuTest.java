/*
 * Checks the path from launch through the main menu, About, the prologue and the faction choice to
 * the first story page, by keys, taps and sampled pixels. The colours MENU and ABOUT_BOX are
 * polled at fixed points to tell which screen is drawn.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start, main menu, new game, About, story. */
public class MenuTest {
	static final int MENU = 0x009600, ABOUT_BOX = 0x005000;

	@Test
	public void startsAtTheMainMenuOnTheCanvasSize() throws Exception {
		Game.mainMenu();
		assertEquals(240, vars.gw);
		assertEquals(320, vars.gh);
		// Polled rather than asserted, since the menu frame may not be drawn yet.
		Game.waitFor(() -> Game.rgb(100, 200) == MENU, 2000);
		assertEquals("Exit", menu.main_menu_n[3]);
	}

	@Test
	public void mainMenuCursorStopsAtTheEndsAndATapChoosesARow() throws Exception {
		Game.mainMenu();
		// Five presses on four rows leave the cursor on 3, with no wrap.
		for (int k = 0; k < 5; k++) Game.key(56);
		assertEquals(3, menu.main_menu_pos);
		for (int k = 0; k < 5; k++) Game.key(M.canvas.getKeyCode(M.UP));
		assertEquals(0, menu.main_menu_pos);
		// Taps choose by height: y 60 is row 0 and y 110 is row 2 (About), so rows are about 25 px
		// apart.
		Game.tap(120, 110);
		Game.waitFor(() -> Game.rgb(20, 220) == ABOUT_BOX, 2000);
		Game.tap(120, 220);
		Game.waitFor(() -> Game.rgb(20, 220) == MENU, 2000);
		Game.tap(120, 60);
		Game.waitFor(() -> vars.prologue_show == -1, 2000);
	}

	@Test
	public void aboutReturnsOnFire() throws Exception {
		Game.mainMenu();
		// Three up presses pin the cursor to row 0, whatever earlier tests left.
		for (int k = 0; k < 3; k++) Game.key(50);
		Game.key(56); Game.key(56);
		Game.key(53);
		Game.waitFor(() -> Game.rgb(20, 220) == ABOUT_BOX, 2000);
		Game.key(56);
		assertEquals("About takes no cursor keys", 2, menu.main_menu_pos);
		Game.key(M.canvas.getKeyCode(M.FIRE));
		Game.waitFor(() -> Game.rgb(20, 220) == MENU, 2000);
		Game.key(56);
		assertEquals(3, menu.main_menu_pos);
	}

	@Test
	public void newGameRunsPrologueFactionStoryThenFlight() throws Exception {
		Game.mainMenu();
		Game.key(50); Game.key(50); Game.key(50);
		Game.key(53);
		Game.waitFor(() -> vars.prologue_show == -1, 2000);
		assertEquals("Year 2450.", vars.prologue_text[0]);
		assertEquals("Good luck.", vars.prologue_text[40]);
		// The bottom-left tap skips the prologue just as key -6 does.
		Game.tap(10, 310);
		Game.waitFor(() -> vars.faction_ch_menu == -1, 2000);
		Game.key(54);
		assertEquals(2, vars.faction_ch_pos);
		Game.key(52);
		assertEquals(1, vars.faction_ch_pos);
		// The tap at x 140 both picks faction 2 and confirms it, closing the menu.
		Game.tap(140, 110);
		Game.waitFor(() -> vars.faction_ch_menu == 0, 2000);
		assertEquals(2, vars.faction_ch_pos);
		// An enemy image width of 16 is polled as the sign that the new game's resources are
		// ready.
		Game.waitFor(() -> vars.enemy_i1[0].getWidth() == 16, 2000);
		assertEquals(-1, vars.dialog_menu);
		assertTrue(vars.text2[0].startsWith("ILU"));
		Game.waitFor(() -> Game.rgb(100, 200) == 0x92000A, 2000);
		Game.key(-6);
		int y = vars.station_y;
		// After the story is skipped, the world moves and station_y grows.
		Game.waitFor(() -> vars.station_y > y + 10, 2000);
		assertEquals(-1, vars.game_init);
	}

	@Test
	public void prologueScrollsWithinItsLimit() throws Exception {
		Game.mainMenu();
		Game.tap(120, 60);
		Game.waitFor(() -> vars.prologue_show == -1, 2000);
		// 26 is the top limit of the text.
		assertEquals(26, vars.prologue_text_y);
		Game.hold(50, 100);
		assertEquals("no scrolling above the first line", 26, vars.prologue_text_y);
		Game.hold(56, 100);
		int down = vars.prologue_text_y;
		assertTrue(down < 20);
		// A short press near the top scrolls back up, and holding UP stops exactly at 26 again.
		M.canvas.pointerPressed(120, 50);
		Thread.sleep(20);
		M.canvas.pointerReleased(120, 50);
		assertTrue(vars.prologue_text_y > down);
		Game.hold(M.canvas.getKeyCode(M.UP), 500);
		assertEquals(26, vars.prologue_text_y);
		// A tap low on the screen scrolls down.
		Game.tap(120, 300);
		assertTrue(vars.prologue_text_y < 26);
		Game.key(-6);
		Game.waitFor(() -> vars.faction_ch_menu == -1, 2000);
	}

	@Test
	public void storyShowsAtNewGameAndWhenLeavingAtLevelOne() throws Exception {
		Game.newGame(1);
		assertEquals(-1, vars.dialog_menu);
		assertEquals(0, vars.dialog_pos);
		assertTrue(vars.text1[0].startsWith("UEC"));
		Game.waitFor(() -> Game.rgb(100, 200) == 0x4D7198, 2000);
		Game.key(-6);
		assertEquals(0, vars.dialog_menu);
		// The first skip sets dialog_lvl 1 and page 1. Leaving the level-1 station then shows page
		// 2 and sets dialog_lvl 3.
		assertEquals(1, vars.dialog_lvl);
		assertEquals(1, vars.dialog_pos);
		Game.waitFor(() -> vars.station_menu == -1, 5000);
		assertEquals(1, vars.lvl);
		Game.key(56); Game.key(56); Game.key(56);
		Game.key(53);
		assertEquals(-1, vars.dialog_menu);
		Game.tap(10, 200);
		assertEquals("only the Skip strip at the bottom skips", -1, vars.dialog_menu);
		Game.tap(10, 310);
		assertEquals(0, vars.dialog_menu);
		assertEquals(3, vars.dialog_lvl);
		assertEquals(2, vars.dialog_pos);
	}

	@Test
	public void storyStepsTwoLevelsAPageUpToTheLastPage() throws Exception {
		Game.newGame(2);
		vars.station_y = -1000000;
		// From page 3 at level 5, a skip gives level 7 and page 4. Page 5 is the last and does not
		// raise the level.
		vars.dialog_pos = 3;
		vars.dialog_lvl = 5;
		Game.tap(10, 10);
		assertEquals("a tap at the top does not skip", -1, vars.dialog_menu);
		Game.key(-6);
		assertEquals(7, vars.dialog_lvl);
		assertEquals(4, vars.dialog_pos);
		vars.dialog_menu = -1;
		Game.key(-6);
		assertEquals("no level step after the last page", 7, vars.dialog_lvl);
		assertEquals(5, vars.dialog_pos);
	}
}
