/*
 * Saves from the station menu and loads from the main menu, checking the record store
 * "galaxian_save" and that all 25 values come back as they were.
 */
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Save at a station, load from the main menu. */
public class SaveLoadTest {
	/** The 25 saved values in the order they are written. */
	static int[] saved() {
		// The order follows the records: money is record 1 and current_station record 25. Plate hp
		// is saved for the mounted plate_c.
		return new int[] {vars.money, vars.ammo[0], vars.ammo[1], vars.ammo[2], vars.turret_c[0], vars.turret_c[1],
				vars.plate_c, vars.lvl, vars.plate[vars.plate_c].hp, vars.hp, vars.id_ship, vars.patrol_hp,
				vars.patrol_strenght, vars.time_game, vars.frags_all, vars.frags_boss, vars.frags_taran,
				vars.oborud[0].active, vars.oborud[1].active, vars.oborud[2].active, vars.oborud[3].active,
				vars.faction_ch_pos, vars.dialog_pos, vars.dialog_lvl, vars.current_station};
	}

	static void save() throws Exception {
		// save.t is cleared so the poll waits for this save's own count of 28, not an earlier one.
		save.t = 0;
		// Row 1 of the station's first section saves.
		Game.key(56);
		Game.key(53);
		Game.waitFor(() -> save.t == 28, 3000);
		Thread.sleep(50);
	}

	static void load() throws Exception {
		Game.mainMenu();
		// The cursor goes to row 0, then row 1, Load.
		Game.key(50); Game.key(50); Game.key(50);
		Game.key(56);
		Game.key(53);
	}

	@Test
	public void saveWritesTheValuesToTheRecordStore() throws Exception {
		Game.station();
		vars.money = 4321;
		vars.current_station = 5;
		save();
		RecordStore rs = RecordStore.openRecordStore("galaxian_save", false);
		assertEquals(25, rs.getNumRecords());
		// Each record holds a value as decimal text.
		assertEquals("4321", new String(rs.getRecord(1)));
		assertEquals("5", new String(rs.getRecord(25)));
		rs.closeRecordStore();
		assertEquals(-1, vars.station_menu);
	}

	@Test
	public void loadRestoresEveryValueAndOpensTheStation() throws Exception {
		Game.station();
		vars.money = 1234; vars.ammo[0] = 11; vars.ammo[1] = 22; vars.ammo[2] = 33;
		vars.turret_c[0] = 2; vars.turret_c[1] = 5; vars.plate_c = 2; vars.lvl = 4; vars.plate[2].hp = 7;
		vars.hp = 17; vars.id_ship = 3; vars.patrol_hp = 9; vars.patrol_strenght = 1; vars.time_game = 12345;
		vars.frags_all = 77; vars.frags_boss = 5; vars.frags_taran = 3;
		for (Equipment e : vars.oborud) e.active = 1;
		vars.faction_ch_pos = 2; vars.dialog_pos = 3; vars.dialog_lvl = 5; vars.current_station = 6;
		int[] before = saved();
		save();
		Game.newGame(1);
		// These are clobbered after the new game, so only the load can bring them back.
		vars.plate[2].hp = 0;
		vars.frags_all = vars.frags_boss = vars.frags_taran = 0;
		load();
		Game.waitFor(() -> vars.station_menu == -1, 2000);
		assertEquals(-1, vars.game_init);
		assertArrayEquals(before, saved());
		assertEquals(-1, vars.patrol_allow);
		// This equals -2000 - 250 * lvl for the loaded lvl 4, giving -3000, the same rule that
		// puts the level-1 station near -2250.
		assertEquals(-2000 - 4 * 250, vars.station_y);
	}

	@Test
	public void loadWithNoSaveStaysInTheMenu() throws Exception {
		Game.mainMenu();
		try {
			// Clears any save; the exception is ignored when no store exists.
			RecordStore.deleteRecordStore("galaxian_save");
		} catch (Exception none) {
		}
		load();
		Thread.sleep(50);
		assertEquals(0, vars.game_init);
		// The cursor stays on Load and the game does not start.
		assertEquals(1, menu.main_menu_pos);
		Game.key(56);
		assertEquals(2, menu.main_menu_pos);
	}
}
