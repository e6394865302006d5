/*
 * Docks at the first station and drives its menu. Keys 54 and 52 step through three sections, and
 * 56 and UP step through rows numbered across the whole menu. In each shop, key -7 buys and key -6
 * goes back. The tests check money, tech level (current_station + 1), ship capacity and level
 * gates.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station menu, its shops and screens. */
public class StationTest {
	/** Docks at the first station with this money, then chooses a row of a section by keys. */
	static void open(int section, int row, int money) throws Exception {
		Game.station();
		vars.money = money;
		// Sections are stepped from section 0, then rows from the section's first row.
		for (int k = 0; k < section; k++) Game.key(54);
		for (int k = 0; k < row; k++) Game.key(56);
		Game.key(53);
	}

	@Test
	public void sectionsAndRowsStopAtTheirEnds() throws Exception {
		Game.station();
		for (int k = 0; k < 5; k++) Game.key(56);
		// Section 0 holds rows 0–3, section 1 rows 4–10 and section 2 rows 11–12.
		assertEquals(3, vars.station_menu_pos);
		for (int k = 0; k < 5; k++) Game.key(M.canvas.getKeyCode(M.UP));
		assertEquals(0, vars.station_menu_pos);
		Game.key(54);
		assertEquals(1, vars.station_menu_razd);
		assertEquals(4, vars.station_menu_pos);
		for (int k = 0; k < 8; k++) Game.key(56);
		assertEquals(10, vars.station_menu_pos);
		Game.key(M.canvas.getKeyCode(M.RIGHT));
		Game.key(54);
		assertEquals(2, vars.station_menu_razd);
		assertEquals(11, vars.station_menu_pos);
		for (int k = 0; k < 3; k++) Game.key(56);
		assertEquals(12, vars.station_menu_pos);
		Game.key(52);
		// Taps at y 30 pick a section by x (40 for section 0, 200 for section 1). The tap at (120,
		// 70) opens section 1's first row, the gun shop.
		Game.tap(40, 30);
		assertEquals(0, vars.station_menu_razd);
		assertEquals(0, vars.station_menu_pos);
		Game.tap(200, 30);
		assertEquals(1, vars.station_menu_razd);
		Game.tap(120, 70);
		assertEquals(-1, vars.guns_shop);
		Game.key(-6);
		assertEquals(0, vars.guns_shop);
	}

	@Test
	public void questIsTakenOnceAndKeptWhileItRuns() throws Exception {
		open(0, 0, 0);
		assertEquals(-1, vars.quest_menu);
		assertEquals(0, vars.current_quest);
		Game.key(-6);
		int q = vars.current_quest;
		// The quest number is one of 1 to 3.
		assertTrue(q >= 1 && q <= 3);
		Game.key(-6);
		Game.tap(10, 310);
		assertEquals("no second quest", q, vars.current_quest);
		Game.key(-7);
		assertEquals(0, vars.quest_menu);
	}

	@Test
	public void mapTravelsWhenMoneyCoversThePay() throws Exception {
		open(0, 2, 50);
		assertEquals(-1, vars.map_menu);
		Game.hold(54, 50);
		assertTrue(vars.cursor_x > 120);
		Game.hold(M.canvas.getKeyCode(M.UP), 50);
		assertTrue(vars.cursor_y < 160);
		// The cursor points at station 4, which costs 100: 50 is too little, and 150 leaves 50.
		vars.cursor_x = 72;
		vars.cursor_y = 123;
		Game.key(-6);
		assertEquals("not enough money", -1, vars.map_menu);
		assertEquals(50, vars.money);
		vars.money = 150;
		Game.key(-6);
		assertEquals(0, vars.map_menu);
		assertEquals(0, vars.station_menu);
		assertEquals(4, vars.current_station);
		assertEquals(50, vars.money);
		assertEquals(-1, vars.dialog_menu);
	}

	@Test
	public void leavingPlacesTheNextStationAndRestoresThePlate() throws Exception {
		Game.station();
		vars.plate_c = 1;
		vars.plate[1].hp = 0;
		Game.key(56); Game.key(56); Game.key(56);
		Game.key(53);
		assertEquals(0, vars.station_menu);
		// The next station is placed at -2250 plus up to 150, and mounted plate 1 returns to 5.
		assertTrue(vars.station_y >= -2250 && vars.station_y < -2100);
		assertEquals(5, vars.plate[1].hp);
		assertEquals("story due at level 1", -1, vars.dialog_menu);
	}

	@Test
	public void gunShopChecksMoneyTechAndCapacityThenEquipsTheChosenSlot() throws Exception {
		open(1, 0, 400);
		assertEquals(-1, vars.guns_shop);
		// Gun 1 costs 500 and needs tech 2, which current_station 1 gives.
		Game.key(54);
		Game.key(-7);
		assertEquals("too little money", 0, vars.slot_turr_choose);
		vars.money = 1000;
		Game.key(-7);
		assertEquals("tech level 1 < 2", 0, vars.slot_turr_choose);
		vars.current_station = 1;
		Game.key(-7);
		assertEquals(-1, vars.slot_turr_choose);
		// In the slot chooser, 56 then 53 mounts the gun in slot 1. A second purchase then goes to
		// slot 0 by tap, taking 500 to 0.
		Game.key(56);
		Game.key(53);
		assertEquals(0, vars.slot_turr_choose);
		assertEquals(1, vars.turret_c[1]);
		assertEquals(500, vars.money);
		Game.tap(230, 315);
		int fh = M.G.getFont().getHeight();
		// The slot-0 row is found from the font height.
		Game.tap(200, vars.gh - fh - 40);
		assertEquals(1, vars.turret_c[0]);
		assertEquals(0, vars.money);
		vars.money = 10000;
		vars.current_station = 6;
		for (int k = 0; k < 6; k++) Game.key(54);
		// Six steps take the shop from gun 1 to gun 7, too big for this ship.
		assertEquals(7, vars.guns_shop_pos);
		Game.key(-7);
		assertEquals("no capacity for 14", 0, vars.slot_turr_choose);
		Game.key(-6);
		assertEquals(0, vars.guns_shop);
	}

	@Test
	public void armorShopMountsAPlateItCanCarry() throws Exception {
		open(1, 1, 1000);
		assertEquals(-1, vars.plate_shop);
		Game.key(54);
		// Plate 1 costs 1500, so 1000 buys nothing and 2000 leaves 500.
		Game.key(-7);
		assertEquals(0, vars.plate_c);
		vars.money = 2000;
		Game.key(-7);
		assertEquals(1, vars.plate_c);
		assertEquals(500, vars.money);
		vars.money = 10000;
		vars.current_station = 6;
		Game.key(54); Game.key(54);
		Game.key(-7);
		assertEquals("no capacity for 12", 1, vars.plate_c);
		Game.key(-6);
		assertEquals(0, vars.plate_shop);
	}

	@Test
	public void shipShopChangesTheShipAndFillsHp() throws Exception {
		open(1, 2, 10000);
		Game.key(54); Game.key(54);
		assertEquals("the station menu under the shop stays still", 1, vars.station_menu_razd);
		Game.key(-7);
		assertEquals("tech level 1 < 2", 0, vars.id_ship);
		Game.key(52);
		vars.hp = 10;
		vars.money = 2000;
		// Ship 1 costs 1500 and refills hp to its 40.
		Game.key(-7);
		assertEquals(1, vars.id_ship);
		assertEquals(40, vars.hp);
		assertEquals(500, vars.money);
	}

	@Test
	public void ammoShopAddsWhatItShows() throws Exception {
		open(1, 3, 300);
		Game.key(-7);
		assertEquals(600, vars.ammo[0]);
		Game.key(54);
		Game.key(-7);
		assertEquals(400, vars.ammo[1]);
		Game.key(54);
		Game.key(-7);
		assertEquals(200, vars.ammo[2]);
		// The three purchases double each ammo count and use up all 300.
		assertEquals(0, vars.money);
		Game.key(-7);
		assertEquals("no money", 200, vars.ammo[2]);
	}

	@Test
	public void droidsNeedTheirLevel() throws Exception {
		open(1, 4, 1000);
		Game.key(-7);
		assertEquals("level 1 < 5", 0, vars.patrol_allow);
		vars.lvl = 5;
		// Droids need level 5 and cost 200 for 16 hp. The upgrade needs level 10 and costs 400,
		// setting strength 1 and 90 hp.
		Game.key(-7);
		assertEquals(-1, vars.patrol_allow);
		assertEquals(16, vars.patrol_hp);
		assertEquals(800, vars.money);
		Game.key(54);
		Game.key(-7);
		assertEquals("level 5 < 10", 0, vars.patrol_strenght);
		vars.lvl = 10;
		Game.key(-7);
		assertEquals(1, vars.patrol_strenght);
		assertEquals(90, vars.patrol_hp);
		assertEquals(400, vars.money);
	}

	@Test
	public void equipmentIsPaidAndSwitchedOn() throws Exception {
		open(1, 5, 3000);
		for (int k = 0; k < 4; k++) Game.key(54);
		Game.key(-7);
		assertEquals("too little money", 0, vars.oborud[3].active);
		vars.money = 4000;
		// oborud[3] costs 4000.
		Game.key(-7);
		assertEquals(1, vars.oborud[3].active);
		assertEquals(0, vars.money);
	}

	@Test
	public void fullRepairPaysTheMissingHp() throws Exception {
		Game.station();
		vars.hp = 20;
		vars.money = 59;
		Game.key(54);
		for (int k = 0; k < 6; k++) Game.key(56);
		// Row 10, a full repair, costs 6 per missing hp: 10 hp is 60, so 59 is too little and 100
		// leaves 40.
		Game.key(53);
		assertEquals("too little money", 20, vars.hp);
		vars.money = 100;
		Game.key(53);
		assertEquals(30, vars.hp);
		assertEquals(40, vars.money);
	}

	@Test
	public void profileAndAchievementsOpenAndGoBack() throws Exception {
		open(2, 0, 0);
		assertEquals(-1, vars.profile_menu);
		Game.tap(10, 310);
		assertEquals(0, vars.profile_menu);
		Game.key(56);
		Game.key(53);
		assertEquals(-1, vars.achievement_menu);
		for (int k = 0; k < 5; k++) Game.key(54);
		// The achievements cursor stops at 3.
		assertEquals(3, vars.achievement_menu_pos);
		Game.key(52);
		assertEquals(2, vars.achievement_menu_pos);
		Game.key(-6);
		assertEquals(0, vars.achievement_menu);
	}
}
