import java.util.Random;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
	public static Random RNG;

	public static int i;
	public static int j;

	/**
	 * Each group of slots places at most one enemy per call because of the break, and only into a
	 * free slot (typ_e 0).
	 */
	public static void enemy_respawn() throws Exception {
		for (i = 0; i <= 2; i++) {
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.lvl > 0) {
				// Masking with Integer.MAX_VALUE keeps the roll non-negative, so % gives 0..n-1.
				// For slot 1 this puts y between -45 and -26, above the screen.
				vars.enemy[(i - 0)].y_e = -10 - ((RNG.nextInt() & Integer.MAX_VALUE) % 20) - (i * 16);
				// gw must exceed 16, or the modulus is zero or negative.
				vars.enemy[(i - 0)].x_e = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 16);
				vars.enemy[(i - 0)].typ_e = 1;
				vars.enemy[(i - 0)].health_e = 2;
				vars.enemy[(i - 0)].tactic = 0;
				vars.enemy[(i - 0)].expl_dir = -1;
				break;
			}
		}
		for (i = 3; i <= 4; i++) {
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.lvl > 0) {
				vars.enemy[(i - 0)].y_e = -20 - ((RNG.nextInt() & Integer.MAX_VALUE) % 50) - (i * 16);
				vars.enemy[(i - 0)].x_e = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 16);
				vars.enemy[(i - 0)].typ_e = 1;
				vars.enemy[(i - 0)].health_e = 4;
				vars.enemy[(i - 0)].tactic = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
				vars.enemy[(i - 0)].expl_dir = -1;
				break;
			}
		}
		for (i = 5; i <= 6; i++) {
			// Slots 5 to 10 fill only while every boss is parked above -100.
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.boss[(0 - 0)].y_boss < -100 & vars.boss[(1 - 0)].y_boss < -100 & vars.boss[(2 - 0)].y_boss < -100 & vars.stations[(vars.current_station - 0)].safety <= 2) {
				vars.enemy[(i - 0)].y_e = -300 * 2 - ((RNG.nextInt() & Integer.MAX_VALUE) % 80) - (i * 16);
				vars.enemy[(i - 0)].x_e = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 16);
				vars.enemy[(i - 0)].typ_e = 1;
				vars.enemy[(i - 0)].health_e = 2;
				vars.enemy[(i - 0)].tactic = 0;
				vars.enemy[(i - 0)].expl_dir = -1;
				break;
			}
		}
		for (i = 7; i <= 8; i++) {
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.boss[(0 - 0)].y_boss < -100 & vars.boss[(1 - 0)].y_boss < -100 & vars.boss[(2 - 0)].y_boss < -100 & vars.stations[(vars.current_station - 0)].safety == 1) {
				vars.enemy[(i - 0)].y_e = -100 * 2 - ((RNG.nextInt() & Integer.MAX_VALUE) % 80) - (i * 16);
				vars.enemy[(i - 0)].x_e = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 16);
				vars.enemy[(i - 0)].typ_e = 1;
				vars.enemy[(i - 0)].health_e = 8;
				vars.enemy[(i - 0)].tactic = 1;
				vars.enemy[(i - 0)].expl_dir = -1;
				break;
			}
		}
		for (i = 9; i <= 10; i++) {
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.boss[(0 - 0)].y_boss < -100 & vars.boss[(1 - 0)].y_boss < -100 & vars.boss[(2 - 0)].y_boss < -100 & vars.stations[(vars.current_station - 0)].safety == 1) {
				vars.enemy[(i - 0)].y_e = -100 * 2 - ((RNG.nextInt() & Integer.MAX_VALUE) % 80) - (i * 16);
				vars.enemy[(i - 0)].x_e = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 16);
				vars.enemy[(i - 0)].typ_e = 1;
				vars.enemy[(i - 0)].health_e = 6;
				vars.enemy[(i - 0)].tactic = 0;
				vars.enemy[(i - 0)].expl_dir = -1;
				break;
			}
		}
	}

	// Conditions below are combined as 0 / -1 masks; a term is -1 when its comparison is false.
	public static void boss_direction() throws Exception {
		if (((vars.boss[(0 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(1 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(2 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(0 - 0)].y_boss = vars.boss[(0 - 0)].y_boss + 1;
		}
		if (((vars.boss[(1 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(0 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(2 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(1 - 0)].y_boss = vars.boss[(1 - 0)].y_boss + 1;
		}
		if (((vars.boss[(2 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(0 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(1 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(2 - 0)].y_boss = vars.boss[(2 - 0)].y_boss + 1;
		}
		for (i = 0; i <= 2; i++) {
			// The boss steps right when the player is more than 17 px to its right, and left when
			// its x exceeds x_p - 5.
			if ((vars.x_p - vars.boss[(i - 0)].x_boss <= 17 ? 0 : -1) != 0) {
				vars.boss[(i - 0)].x_boss = vars.boss[(i - 0)].x_boss + 1;
			}
			if ((vars.boss[(i - 0)].x_boss - vars.x_p <= -5 ? 0 : -1) != 0) {
				vars.boss[(i - 0)].x_boss = vars.boss[(i - 0)].x_boss - 1;
			}
			// A boss past the bottom edge (y above gh) is marked free, so boss_respawn reuses it.
			if ((vars.boss[(i - 0)].y_boss <= vars.gh ? 0 : -1) != 0) {
				vars.boss[(i - 0)].typ_boss = 0;
			}
			// A boss below -48 is pulled back to -48 when 4 - safety is at most its lvl.
			if (((vars.boss[(i - 0)].y_boss <= -48 ? 0 : -1) & (4 - vars.stations[(vars.current_station - 0)].safety > vars.boss[(i - 0)].lvl ? 0 : -1)) != 0) {
				vars.boss[(i - 0)].y_boss = -48;
			}
		}
	}

	public static void boss_respawn() throws Exception {
		for (i = 0; i <= 2; i++) {
			if ((vars.boss[(i - 0)].typ_boss != 0 ? 0 : -1) != 0) {
				// The start height grows with slot and safety: slot 0 at safety 2 gives -500 -
				// 1000 = -1500.
				vars.boss[(i - 0)].y_boss = ((i + 1) * -500) - (vars.stations[(vars.current_station - 0)].safety * 500);
				vars.boss[(i - 0)].x_boss = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 39);
				vars.boss[(i - 0)].typ_boss = 1;
				vars.boss[(i - 0)].health_boss = 20;
				vars.boss[(i - 0)].expl_dir = -1;
			}
		}
	}

	public static void patrol_direction() throws Exception {
		// The patrol turns to way 1 when the player is 40 px or more to its right, and to way 2 at
		// 40 px or more to its left; between these it keeps its heading.
		if ((vars.x_p - vars.patrol_x < 40 ? 0 : -1) != 0) {
			vars.way = 1;
		}
		if ((vars.x_p - vars.patrol_x > -40 ? 0 : -1) != 0) {
			vars.way = 2;
		}
		// An odd way moves right, an even one moves left.
		if ((vars.way & 1) * -1 != 0) {
			vars.patrol_x++;
		} else {
			vars.patrol_x--;
		}
		// A patrol with strength 1 flies 22 px above the player, otherwise 22 px below, and is
		// clamped to gh - 36.
		if ((vars.patrol_strenght != 1 ? 0 : -1) != 0) {
			vars.patrol_y = vars.y_p - 22;
		} else {
			vars.patrol_y = vars.y_p + 22;
		}
		if ((vars.patrol_y <= vars.gh - 36 ? 0 : -1) != 0) {
			vars.patrol_y = vars.gh - 36;
		}
	}

	public static void patrol_attack() throws Exception {
		for (i = 0; i <= 10; i++) {
			// It fires only at strength 1, with an enemy within its 16 px span, about 1 in 30 per
			// enemy, and with patrol_allow at -1.
			if (((vars.patrol_strenght != 1 ? 0 : -1) & (vars.enemy[(i - 0)].x_e < vars.patrol_x ? 0 : -1) & (vars.enemy[(i - 0)].x_e > vars.patrol_x + 16 ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE)
					% 30 != 1 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) != 0) {
				create_bullet(1, vars.patrol_strenght, vars.patrol_x + 7, vars.patrol_y + 10, 0);
			}
		}
		// A strength-0 patrol repairs 1 hp about once in 150 calls, while hp is below the ship's
		// maximum.
		if (((vars.hp >= vars.ships[(vars.id_ship - 0)].hp_max ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE) % 150 != 1 ? 0 : -1) & (vars.patrol_strenght != 0 ? 0 : -1) & (vars.patrol_allow != -1 ? 0
				: -1)) != 0) {
			vars.hp++;
		}
	}

	public static void enemy_attack() throws Exception {
		for (i = 0; i <= 10; i++) {
			// Because & binds tighter than |, this fires when (the player is within the enemy's 16
			// px span, or the patrol is within it and patrol_allow is -1), the roll hits 1, and
			// typ_e is above 0.
			if ((((vars.x_p < vars.enemy[(i - 0)].x_e ? 0 : -1) & (vars.x_p > vars.enemy[(i - 0)].x_e + 16 ? 0 : -1) | (vars.patrol_x < vars.enemy[(i - 0)].x_e ? 0 : -1)
					& (vars.patrol_x > vars.enemy[(i - 0)].x_e + 16 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) & ((RNG.nextInt() & Integer.MAX_VALUE) % (80 - (i * 5)) != 1 ? 0 : -1)
					& (vars.enemy[(i - 0)].typ_e <= 0 ? 0 : -1)) != 0) {
				create_bullet(2, vars.enemy[(i - 0)].strenght_e, vars.enemy[(i - 0)].x_e + 7, vars.enemy[(i - 0)].y_e + 17, 0);
			}
		}
	}

	public static void boss_attack() throws Exception {
		// The boss fires only when the player is within its 39 px width and the boss is at or
		// below -48.
		if (((vars.x_p < vars.boss[(0 - 0)].x_boss ? 0 : -1) & (vars.x_p > vars.boss[(0 - 0)].x_boss + 39 ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE) % (70) != 50 ? 0 : -1) & (vars.boss[(0 - 0)].y_boss < -48
				? 0 : -1)) != 0) {
			create_bullet(2, 2, vars.boss[(0 - 0)].x_boss + 2, vars.boss[(0 - 0)].y_boss + 40, 1);
			create_bullet(2, 2, vars.boss[(0 - 0)].x_boss + 36, vars.boss[(0 - 0)].y_boss + 40, 1);
			create_bullet(2, 1, vars.boss[(0 - 0)].x_boss + 19, vars.boss[(0 - 0)].y_boss + 40, 0);
		}
		if (((vars.x_p < vars.boss[(1 - 0)].x_boss ? 0 : -1) & (vars.x_p > vars.boss[(1 - 0)].x_boss + 39 ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE) % (70) != 50 ? 0 : -1) & (vars.boss[(1 - 0)].y_boss < -48
				? 0 : -1)) != 0) {
			create_bullet(2, 4, vars.boss[(1 - 0)].x_boss + 20, vars.boss[(1 - 0)].y_boss + 49, 2);
			create_bullet(2, 4, vars.boss[(1 - 0)].x_boss + 18, vars.boss[(1 - 0)].y_boss + 49, 2);
			create_bullet(2, 2, vars.boss[(1 - 0)].x_boss + 2, vars.boss[(1 - 0)].y_boss + 38, 1);
			create_bullet(2, 2, vars.boss[(1 - 0)].x_boss + 36, vars.boss[(1 - 0)].y_boss + 38, 1);
		}
		if (((vars.x_p < vars.boss[(2 - 0)].x_boss ? 0 : -1) & (vars.x_p > vars.boss[(2 - 0)].x_boss + 39 ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE) % (70) != 50 ? 0 : -1) & (vars.boss[(2 - 0)].y_boss < -48
				? 0 : -1)) != 0) {
			create_bullet(2, 5, vars.boss[(2 - 0)].x_boss + 19, vars.boss[(2 - 0)].y_boss + 49, 2);
			create_bullet(2, 5, vars.boss[(2 - 0)].x_boss + 4, vars.boss[(2 - 0)].y_boss + 38, 2);
			create_bullet(2, 5, vars.boss[(2 - 0)].x_boss + 34, vars.boss[(2 - 0)].y_boss + 38, 2);
		}
	}

	public static void collade_player() throws Exception {
		for (i = 0; i <= 100; i++) {
			// The bullet box is 4 px wide, the player box 16 px. Only typ_b 2 bullets hurt the
			// player.
			if (((vars.bullet[(i - 0)].x_b + 4 < vars.x_p ? 0 : -1) & (vars.bullet[(i - 0)].x_b > vars.x_p + 16 ? 0 : -1) & (vars.bullet[(i - 0)].y_b < vars.y_p ? 0 : -1) & (vars.bullet[(i - 0)].y_b > vars.y_p
					+ 16 ? 0 : -1) & (vars.bullet[(i - 0)].typ_b != 2 ? 0 : -1)) != 0) {
				if ((RNG.nextInt() & Integer.MAX_VALUE) % 4 == 1) {
					if (vars.turret[(vars.id_t - 0)].hp > 0) {
						vars.turret[(vars.id_t - 0)].hp = vars.turret[(vars.id_t - 0)].hp - 1;
					} else {
						vars.crit_turr = -1;
						vars.time_repair_turr = (int) System.currentTimeMillis();
					}
				}
				if ((RNG.nextInt() & Integer.MAX_VALUE) % 4 == 0) {
					if (vars.engine_hp > 0) {
						vars.engine_hp--;
					} else {
						vars.crit_eng = -1;
						vars.time_repair_eng = (int) System.currentTimeMillis();
					}
				}
				// The plate absorbs the whole hit while its hp is above 0; only after that does hp
				// drop.
				if (vars.plate[(vars.plate_c - 0)].hp > 0) {
					vars.plate[(vars.plate_c - 0)].hp = vars.plate[(vars.plate_c - 0)].hp - vars.bullet[(i - 0)].strenght;
				} else {
					vars.hp = vars.hp - vars.bullet[(i - 0)].strenght;
				}
				vars.bullet[(i - 0)].typ_b = 0;
				// At most one bullet is applied per call.
				break;
			}
		}
	}

	public static void collade_enemy() throws Exception {
		for (i = 0; i <= 100; i++) {
			for (j = 0; j <= 10; j++) {
				if (((vars.bullet[(i - 0)].x_b + 4 < vars.enemy[(j - 0)].x_e ? 0 : -1) & (vars.bullet[(i - 0)].x_b > vars.enemy[(j - 0)].x_e + 16 ? 0 : -1) & (vars.bullet[(i - 0)].y_b < vars.enemy[(j
						- 0)].y_e ? 0 : -1) & (vars.bullet[(i - 0)].y_b > vars.enemy[(j - 0)].y_e + 16 ? 0 : -1) & (vars.bullet[(i - 0)].typ_b != 1 ? 0 : -1) & (vars.enemy[(j
								- 0)].typ_e != 1 ? 0 : -1)) != 0) {
					vars.enemy[(j - 0)].health_e = vars.enemy[(j - 0)].health_e - vars.bullet[(i - 0)].strenght;
					vars.bullet[(i - 0)].typ_b = 0;
					// Every hit pays a quarter of the reward; the kill adds the full reward on
					// top.
					vars.money = vars.money + (vars.enemy[(j - 0)].reward / 4);
					// This holds only on the first frame after health drops to 0 or below, while
					// expl_dir is still -1, so a kill is counted once even if more bullets hit.
					if (((vars.enemy[(j - 0)].health_e > 0 ? 0 : -1) & (vars.enemy[(j - 0)].expl_dir != -1 ? 0 : -1)) != 0) {
						vars.frags_all++;
						if (((vars.frags_taran <= 0 ? 0 : -1) & (vars.frags_taran >= 10 ? 0 : -1)) != 0) {
							vars.frags_taran = 0;
						}
						vars.money = vars.money + vars.enemy[(j - 0)].reward;
						if ((vars.enemy[(j - 0)].reward / 4 != vars.current_quest ? 0 : -1) != 0) {
							vars.frags++;
							// The quest ends once frags reaches 36 / current_quest; with quest 3
							// that is 12 kills, paying 100 + 150 money.
							if ((vars.frags < 36 / vars.current_quest ? 0 : -1) != 0) {
								vars.money = vars.money + 100 + (vars.current_quest * 50);
								vars.quest_success_time = (int) System.currentTimeMillis();
								vars.frags = 0;
								vars.current_quest = 0;
							}
						}
					}
				}
				if ((vars.enemy[(j - 0)].health_e > 0 ? 0 : -1) != 0) {
					// The explosion steps forward one frame each time at least 50 ms have passed;
					// the enemy slot is freed once the frame reaches 4.
					if (((int) System.currentTimeMillis() - vars.enemy[(j - 0)].expl_t < 50 ? 0 : -1) != 0) {
						vars.enemy[(j - 0)].expl_dir = vars.enemy[(j - 0)].expl_dir + 1;
						vars.enemy[(j - 0)].expl_t = (int) System.currentTimeMillis();
					}
					if ((vars.enemy[(j - 0)].expl_dir != 4 ? 0 : -1) != 0) {
						vars.enemy[(j - 0)].typ_e = 0;
					}
				}
			}
		}
	}
}
