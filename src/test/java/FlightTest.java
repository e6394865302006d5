/*
 * Stages flight situations and checks how the game loop answers them. Each test starts a fresh
 * flight through Game, writes directly into the static vars state (positions, ammo, timers,
 * enemies, bullets), then sends keys or taps. Because the loop runs on its own thread, each test
 * polls with Game.waitFor or sleeps before it asserts. The helpers place enemy 0 above the ship,
 * put an enemy bullet into slot 100, count live player bullets, and wait out the reload before
 * pressing key 53. All tests share the one MIDlet started by Game.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The flight. */
public class FlightTest {
	/**
	 * The cast truncates to int. A difference of two such values still comes out right across
	 * wraparound, because int subtraction wraps the same way.
	 */
	static int now() {
		return (int) System.currentTimeMillis();
	}

	static int playerBullets() {
		int n = 0;
		// Per Bullet's own comment, typ_b 1 marks a bullet flying up, so free slots and enemy
		// bullets are skipped.
		for (Bullet b : vars.bullet) if (b.typ_b == 1) n++;
		return n;
	}

	/** Fires once the gun has reloaded. */
	static void fire() throws Exception {
		Game.waitFor(() -> now() - vars.attack_time >= 400 - vars.turret[vars.turret_c[vars.id_t]].refresh, 3000);
		Game.key(53);
	}

	/** An enemy bullet of this strength just above the given point. */
	static void shootAt(int x, int y, int strength) throws Exception {
		Bullet b = vars.bullet[100];
		b.x_b = x + 5;
		b.y_b = y - 2;
		b.strenght = strength;
		// typ_b is written last, so the loop never sees a live bullet with a stale position or
		// strength.
		b.typ_b = 2;
		// The slot is freed once the bullet is spent, and callers rely on its effect having been
		// applied by then.
		Game.waitFor(() -> b.typ_b == 0, 2000);
	}

	/** Enemy 0 placed above the ship. */
	static Enemy enemy(int y, int tactic, int health, int mass) {
		Enemy e = vars.enemy[0];
		e.x_e = vars.x_p;
		e.speed_e = 1;
		e.tactic = tactic;
		e.health_e = health;
		e.mass = mass;
		e.reward = 4;
		e.expl_dir = -1;
		e.y_e = y;
		// Set last, so enemy 0 only goes live once every other field is in place.
		e.typ_e = 1;
		return e;
	}

	/** Lit pixels of a region of the screen. */
	static int lit(int x, int y, int w, int h) {
		int n = 0;
		// Game.rgb drops alpha, so any non-black pixel counts as lit.
		for (int i = x; i < x + w; i++) for (int j = y; j < y + h; j++) if (Game.rgb(i, j) != 0) n++;
		return n;
	}

	@Test
	public void shipMovesBySpeedInsideTheScreen() throws Exception {
		Game.flight();
		Game.key(52);
		// From the start at 120, a single press moves left by an even step.
		assertTrue(vars.x_p < 120 && vars.x_p % 2 == 0);
		Game.hold(52, 400);
		// Holding the key runs the ship into its clamps: x 2 on the left and 222 on the right, y
		// 21 at the top and 283 at the bottom.
		assertEquals(2, vars.x_p);
		Game.hold(M.canvas.getKeyCode(M.RIGHT), 600);
		assertEquals(222, vars.x_p);
		Game.hold(50, 600);
		assertEquals(21, vars.y_p);
		Game.hold(56, 600);
		assertEquals(283, vars.y_p);
		// A pointer held on the ship's row pulls it toward x 60, to within 3 px.
		M.canvas.pointerPressed(60, vars.y_p + 8);
		Thread.sleep(400);
		M.canvas.pointerReleased(60, vars.y_p + 8);
		assertTrue(Math.abs(vars.x_p - 60) <= 3);
		vars.x_p = 101;
		vars.crit_eng = -1;
		vars.time_repair_eng = now();
		Game.hold(M.canvas.getKeyCode(M.RIGHT), 600);
		assertEquals("one step slower with the engine down", 222, vars.x_p);
	}

	@Test
	public void firingNeedsReloadAndAmmoAndKeysSwitchGunsAndAutofire() throws Exception {
		Game.flight();
		fire();
		assertEquals(299, vars.ammo[0]);
		assertEquals(1, playerBullets());
		// This press comes inside the reload, so no ammo is spent.
		Game.key(53);
		assertEquals("still reloading", 299, vars.ammo[0]);
		Game.waitFor(() -> playerBullets() == 0, 2000);
		vars.ammo[0] = 0;
		fire();
		assertEquals("no ammo, no shot", 0, playerBullets());
		// Key 35 selects slot 1, whose gun draws on ammo[1]: 200 becomes 199.
		Game.key(35);
		assertEquals(1, vars.id_t);
		fire();
		assertEquals(199, vars.ammo[1]);
		// The bottom-left tap switches back to slot 0.
		Game.tap(10, 310);
		assertEquals(0, vars.id_t);
		Game.key(35);
		// Key 42 steps the slot back the way 35 stepped it forward.
		Game.key(42);
		assertEquals(0, vars.id_t);
		vars.ammo[0] = 300;
		// Key 55 turns autofire on (-1). Without further keys, ammo then falls by at least 3.
		Game.key(55);
		assertEquals(-1, vars.autofire);
		Game.waitFor(() -> vars.ammo[0] <= 297, 4000);
		// A tap at the bottom right turns autofire off again.
		Game.tap(205, 310);
		assertEquals(0, vars.autofire);
	}

	@Test
	public void gunTypesAmmoAndTheCoolingModule() throws Exception {
		Game.flight();
		// Ammo comes from the catalogue gun, not the slot: gun 6 takes 2 from ammo[2], so 100
		// becomes 98.
		vars.turret_c[0] = 6;
		fire();
		assertEquals("the double gun fires two photons", 98, vars.ammo[2]);
		assertEquals(2, playerBullets());
		// Gun 9 uses ammo[0] and fires bullets of strength 2.
		vars.turret_c[0] = 9;
		fire();
		assertEquals(299, vars.ammo[0]);
		assertEquals(2, vars.bullet[0].strenght);
		vars.oborud[3].active = 1;
		vars.turret_c[0] = 0;
		fire();
		assertTrue("reload 210 ms shorter", now() - vars.attack_time >= 200);
	}

	@Test
	public void enemiesAppearFromLevelOneAndCloseIn() throws Exception {
		// Level 0 is checked first, with the station far off so no arrival interferes.
		Game.newGame(1);
		vars.station_y = -1000000;
		Game.fly();
		Thread.sleep(200);
		for (int i = 0; i <= 4; i++) assertEquals("none at level 0", 0, vars.enemy[i].typ_e);
		vars.lvl = 1;
		// At level 1, enemy slots 0 and 3 are filled within 2 s.
		Game.waitFor(() -> vars.enemy[0].typ_e == 1 && vars.enemy[3].typ_e == 1, 2000);
		Enemy e = vars.enemy[0];
		Game.waitFor(() -> e.y_e > 20 || e.typ_e == 0, 2000);
	}

	@Test
	public void hitsPayAQuarterAndAKillPaysOnceAndCountsForTheQuest() throws Exception {
		Game.flight();
		vars.current_quest = 1;
		vars.frags = 35;
		vars.frags_taran = 5;
		// A huge hp keeps the gun from breaking during the test.
		vars.turret[0].hp = 1000;
		int kills = vars.frags_all;
		Enemy e = enemy(40, 1, 2, 15);
		fire();
		Game.waitFor(() -> e.health_e == 1, 2000);
		assertEquals(1, vars.money);
		fire();
		Game.waitFor(() -> e.typ_e == 0, 2000);
		// The money adds up as 1 for the first hit (a quarter of reward 4), 1 for the killing hit,
		// 4 for the kill and 150 for the quest.
		assertEquals(1 + 1 + 4 + 150, vars.money);
		assertEquals(kills + 1, vars.frags_all);
		assertEquals(0, vars.current_quest);
		assertEquals(0, vars.frags);
		assertEquals("a shot kill ends the ramming streak", 0, vars.frags_taran);
		assertTrue(now() - vars.quest_success_time < 3000);
	}

	@Test
	public void enemyBulletsHitPlateThenHullAndWearTheMountedGunAndEngine() throws Exception {
		Game.flight();
		vars.turret_c[0] = 1;
		vars.plate_c = 1;
		// The plate takes hits first: strength 2 turns 5 into 3 and leaves the hull at 30.
		vars.plate[1].hp = 5;
		shootAt(vars.x_p, vars.y_p, 2);
		assertEquals(3, vars.plate[1].hp);
		assertEquals(30, vars.hp);
		// Strength 4 on the 3 plate points leaves the hull whole, so no overflow reaches it. The
		// following strength 2 then gives 30 - 2 = 28.
		shootAt(vars.x_p, vars.y_p, 4);
		shootAt(vars.x_p, vars.y_p, 2);
		assertEquals(28, vars.hp);
		// A huge hp prevents game over while strength-1 hits repeat until both the gun and the
		// engine are critical.
		vars.hp = 100000;
		Game.waitFor(() -> {
			try {
				shootAt(vars.x_p, vars.y_p, 1);
			} catch (Exception x) {
				throw new RuntimeException(x);
			}
			return vars.crit_turr == -1 && vars.crit_eng == -1;
		}, 20000);
		assertEquals("the mounted gun breaks", 0, vars.turret[1].hp);
		assertEquals("the catalogue gun 0 is not worn", 3, vars.turret[0].hp);
		assertEquals(0, vars.engine_hp);
	}

	@Test
	public void brokenGunAndEngineAreRepairedAfterTenAndEightSeconds() throws Exception {
		Game.flight();
		vars.turret[0].hp = 0;
		vars.turret[3].hp = 0;
		vars.crit_turr = -1;
		vars.time_repair_turr = now();
		vars.engine_hp = 0;
		vars.crit_eng = -1;
		// The engine timer is set 7.8 s back, 200 ms short of repair, so after 100 ms it is still
		// broken.
		vars.time_repair_eng = now() - 7800;
		Thread.sleep(100);
		assertEquals(-1, vars.crit_turr);
		assertEquals(-1, vars.crit_eng);
		Game.waitFor(() -> vars.crit_eng == 0, 1000);
		assertEquals(10, vars.engine_hp);
		vars.time_repair_turr = now() - 9800;
		Game.waitFor(() -> vars.crit_turr == 0, 1000);
		assertEquals(3, vars.turret[0].hp);
		// Both broken catalogue guns come back at once, to 3 and 5.
		assertEquals(5, vars.turret[3].hp);
		vars.oborud[2].active = 1;
		vars.crit_eng = -1;
		vars.time_repair_eng = now() - 8000;
		Game.waitFor(() -> vars.crit_eng == 0, 1000);
		// With oborud[2] active, the engine returns with 15 instead of 10.
		assertEquals(15, vars.engine_hp);
	}

	/** Rams enemy 0 (health 10) once; returns {hp lost, health lost}. */
	static int[] ram(int mass) throws Exception {
		vars.hp = 30;
		vars.plate[0].hp = 100000;
		// Tactic 0 at 40 px above the ship brings a collision. The wait ends at the first loss of
		// health.
		Enemy e = enemy(vars.y_p - 40, 0, 10, mass);
		Game.waitFor(() -> e.health_e < 10, 2000);
		vars.plate[0].hp = 0;
		return new int[] {30 - vars.hp, 10 - e.health_e};
	}

	@Test
	public void rammingCostsBothSidesByMass() throws Exception {
		Game.flight();
		// Losses as {ship, enemy}: mass 10 gives 2 and 4, equal mass 15 gives 4 and 2, mass 30
		// gives 6 and 1.
		assertEquals(4, ram(10)[1]);
		assertEquals(2, ram(10)[0]);
		int[] equal = ram(15);
		assertEquals(4, equal[0]);
		assertEquals(2, equal[1]);
		int[] lighter = ram(30);
		assertEquals(6, lighter[0]);
		assertEquals(1, lighter[1]);
		// oborud[1] cuts the ship's loss to 1, 3 and 4 for the same masses.
		vars.oborud[1].active = 1;
		assertEquals(1, ram(10)[0]);
		assertEquals(3, ram(15)[0]);
		assertEquals(4, ram(30)[0]);
	}

	@Test
	public void aRamKillPaysAndTheTenthInARowGivesKamikaze() throws Exception {
		Game.flight();
		vars.frags_taran = 9;
		vars.achievements_give[2] = 0;
		vars.plate[0].hp = 100000;
		// At level 1 more enemies arrive and may also be rammed, so the reward is checked per
		// counted ram rather than for one.
		vars.lvl = 1;
		Enemy e = enemy(vars.y_p - 40, 0, 2, 15);
		Game.waitFor(() -> vars.frags_taran >= 10, 2000);
		int rams = vars.frags_taran - 9, money = vars.money;
		vars.plate[0].hp = 0;
		assertEquals("each ram kill pays the reward", 4 * rams, money);
		assertEquals(1, vars.achievements_give[2]);
	}

	@Test
	public void bossesComeDownFollowFireAndPayOnAKill() throws Exception {
		Game.newGame(1);
		vars.station_y = -1000000;
		vars.current_station = 0;
		vars.hp = 100000;
		Game.fly();
		vars.turret[0].hp = 1000;
		Boss b = vars.boss[0];
		b.x_boss = vars.x_p - 60;
		b.health_boss = 20;
		b.expl_dir = -1;
		b.y_boss = -100;
		b.typ_boss = 1;
		vars.lvl = 3;
		// The boss comes down from -100 and stops at y 30. It then tracks the ship until its x is
		// 5 to 17 px left of x_p, and fires tex-1 enemy bullets.
		Game.waitFor(() -> b.y_boss == 30, 3000);
		Game.waitFor(() -> b.x_boss >= vars.x_p - 17 && b.x_boss <= vars.x_p - 5, 2000);
		Game.waitFor(() -> {
			for (Bullet x : vars.bullet) if (x.typ_b == 2 && x.tex == 1) return true;
			return false;
		}, 10000);
		// Spawning stops and the enemies are cleared, so only the boss can take the shots and the
		// money comes only from it.
		vars.lvl = 0;
		for (Enemy e : vars.enemy) e.typ_e = 0;
		vars.money = 0;
		fire();
		// Each shot of gun 0 costs the boss 1 health.
		Game.waitFor(() -> b.health_boss == 19, 2000);
		b.health_boss = 1;
		int bosses = vars.frags_boss;
		fire();
		Game.waitFor(() -> b.health_boss <= 0, 2000);
		assertEquals(bosses + 1, vars.frags_boss);
		assertTrue(vars.money >= 45);
	}

	@Test
	public void droidsRepairShootAndWearDown() throws Exception {
		Game.flight();
		// patrol_allow -1 puts a droid out. At strength 0 it repairs the hull and parks at min(y_p
		// + 22, gh - 36).
		vars.patrol_x = vars.x_p - 60;
		vars.patrol_hp = 16;
		vars.patrol_strenght = 0;
		vars.patrol_allow = -1;
		vars.hp = 10;
		Game.waitFor(() -> vars.hp > 10, 5000);
		assertEquals(Math.min(vars.y_p + 22, vars.gh - 36), vars.patrol_y);
		// At strength 1 it moves 22 px above the ship and shoots at the enemy placed 8 px to its
		// right.
		vars.patrol_strenght = 1;
		vars.patrol_hp = 2;
		Game.waitFor(() -> vars.patrol_y == vars.y_p - 22, 1000);
		enemy(40, 1, 100, 15).x_e = vars.patrol_x + 8;
		Game.waitFor(() -> playerBullets() > 0, 5000);
		shootAt(vars.patrol_x, vars.patrol_y, 1);
		// Each enemy hit takes 1 from patrol_hp. At 0, patrol_allow returns to 0.
		assertEquals(1, vars.patrol_hp);
		shootAt(vars.patrol_x, vars.patrol_y, 1);
		Game.waitFor(() -> vars.patrol_allow == 0, 1000);
	}

	@Test
	public void arrivingRaisesTheLevelAndGivesAchievements() throws Exception {
		Game.newGame(1);
		vars.station_y = vars.gh / 2 - 5;
		vars.frags_all = 499;
		// Totals one short of the thresholds (500 kills, 15 bosses) earn nothing on arrival.
		vars.frags_boss = 14;
		vars.achievements_give[0] = vars.achievements_give[1] = vars.achievements_give[3] = 0;
		Game.fly();
		Game.waitFor(() -> vars.station_menu == -1, 2000);
		assertEquals(1, vars.lvl);
		assertEquals(0, vars.achievements_give[0] + vars.achievements_give[1] + vars.achievements_give[3]);
		Game.key(56); Game.key(56); Game.key(56);
		Game.key(53);
		Game.fly();
		vars.station_y = vars.gh / 2 - 5;
		vars.frags_all = 500;
		vars.frags_boss = 15;
		// An hour of play time, plus 500 kills and 15 bosses, grants achievements 0, 1 and 3 on
		// this arrival.
		vars.time_game = now() - 3600000;
		Game.waitFor(() -> vars.station_menu == -1, 2000);
		assertEquals(2, vars.lvl);
		assertEquals(3, vars.achievements_give[0] + vars.achievements_give[1] + vars.achievements_give[3]);
	}

	@Test
	public void hudShowsRadarDistanceAndQuestComplete() throws Exception {
		Game.flight();
		// The planets are moved off screen so they light none of the checked regions.
		for (int i = 0; i <= 3; i++) vars.planets_y[i] = -100000;
		vars.quest_success_time = now() - 3000;
		Thread.sleep(50);
		assertTrue(lit(1, 22, 100, 12) < 20);
		assertTrue(lit(150, vars.gh - 42, 90, 12) < 20);
		vars.oborud[0].active = 1;
		vars.quest_success_time = now();
		Thread.sleep(50);
		// The completion text shows while quest_success_time is under 3 s old. The radar distance
		// needs oborud[0].
		assertTrue("Quest complete!", lit(1, 22, 100, 12) > 60);
		assertTrue("radar distance", lit(150, vars.gh - 42, 90, 12) > 60);
	}
}
