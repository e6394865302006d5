import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts FW once per JVM in MicroEmulator's headless runner and sends it keys and taps as the host does. */
public class Game {
	static boolean started;

	static synchronized void start() throws Exception {
		// Only once per JVM: every test class shares the one running MIDlet.
		if (started) return;
		started = true;
		// Must be set before the emulator creates any AWT object.
		System.setProperty("java.awt.headless", "true");
		// A 240 by 320 device; MenuTest checks gw and gh against these.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "FW"});
		waitFor(() -> M.IC != null, 10000);
		// Waits for the menu text too, not just the canvas, before any key is sent.
		waitFor(() -> "New game".equals(menu.main_menu_n[0]), 20000);
		Thread.sleep(100);
	}

	static void waitFor(BooleanSupplier done, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			// Fails the test instead of waiting forever; the condition is polled every 2 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	/** Holds the key for a few frames, then releases it. */
	static void key(int code) throws Exception {
		hold(code, 30);
	}

	static void hold(int code, int ms) throws Exception {
		M.canvas.keyPressed(code);
		Thread.sleep(ms);
		M.canvas.keyReleased(code);
		// The pause after release keeps consecutive presses apart.
		Thread.sleep(30);
	}

	static void tap(int x, int y) throws Exception {
		M.canvas.pointerPressed(x, y);
		Thread.sleep(30);
		M.canvas.pointerReleased(x, y);
		Thread.sleep(30);
	}

	/** The colour of a pixel of the screen buffer, 0xRRGGBB. */
	static int rgb(int x, int y) {
		int[] p = new int[1];
		M.buffer.getRGB(p, 0, 1, x, y, 1, 1);
		// Drops the alpha byte.
		return p[0] & 0xFFFFFF;
	}

	/** Back to the main menu from any screen of a game, as Quit to menu does (game_init 0). */
	static void mainMenu() throws Exception {
		start();
		// The story page and the faction menu are left first, then game_init is cleared.
		if (vars.prologue_show == -1) key(-6);
		if (vars.faction_ch_menu == -1) key(53);
		if (vars.game_init == -1) {
			// The 50 ms lets the loop leave the game before the menu flags are cleared.
			vars.game_init = 0;
			Thread.sleep(50);
			vars.station_menu = vars.guns_shop = vars.plate_shop = vars.ship_shop = vars.bullet_shop = 0;
			vars.droids_shop = vars.quest_menu = vars.achievement_menu = vars.oborud_shop = vars.map_menu = 0;
			vars.profile_menu = vars.pause_menu = vars.game_over = vars.slot_turr_choose = 0;
			vars.station_menu_razd = vars.station_menu_pos = vars.id_t = 0;
			// Frees all bullet slots and restores gun hp so no state carries into the next test.
			for (Bullet b : vars.bullet) b.typ_b = 0;
			for (Turret t : vars.turret) t.hp = t.hp_max;
		}
	}

	/** New game with faction 1 (UEC) or 2 (ILU); returns on the first story page, the world still. */
	static void newGame(int faction) throws Exception {
		mainMenu();
		// Three KEY_NUM2 presses reach New game at the top, wherever the cursor was, since it
		// stops at the ends.
		key(50); key(50); key(50);
		key(53);
		waitFor(() -> vars.prologue_show == -1, 2000);
		key(-6);
		waitFor(() -> vars.faction_ch_menu == -1, 2000);
		// KEY_NUM4 picks faction 1, KEY_NUM6 faction 2.
		key(faction == 1 ? 52 : 54);
		key(53);
		waitFor(() -> vars.faction_ch_menu == 0, 2000);
		Thread.sleep(50);
	}

	/** Skips the story page: the flight goes on. */
	static void fly() throws Exception {
		key(-6);
		waitFor(() -> vars.dialog_menu == 0, 2000);
	}

	/** A new game in flight, the station far away. */
	static void flight() throws Exception {
		newGame(1);
		vars.station_y = -1000000;
		fly();
	}

	/** A new game docked at the first station (level 1), the station menu open. */
	static void station() throws Exception {
		newGame(1);
		// At gh / 2 - 1 the station docks right after the story page is skipped.
		vars.station_y = vars.gh / 2 - 1;
		fly();
		waitFor(() -> vars.station_menu == -1, 2000);
	}
}
