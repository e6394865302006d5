import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Game canvas and render loop. All state lives in static fields, so only one instance is expected,
 * and it is reached through T. Every drawImage and drawString call passes anchor 20, which is
 * Graphics.TOP | Graphics.LEFT, so all coordinates are top-left corners.
 */
public class M extends GameCanvas implements Runnable {
	public static M T;
	public static Graphics G;
	
	public static Image I;
	public static int KC, KP, i, j;
	public static int[] IC;
	public static Random RNG;
	
	public M() {
		super(false);
		setFullScreenMode(true);
	}
	public void paint(Graphics g) {
		g.drawImage(I, 0, 0, 20);
	}
	public void run() {
		// Any exception thrown from R() ends this thread without a message. A bad array index in
		// draw() therefore stops the loop instead of crashing the MIDlet.
		try{R();}catch(Exception e){}
	}
	public static void draw()throws Exception {
		if (vars.station_menu==0) {
			G.setColor(0, 0, 0);
			G.fillRect(0, 0, vars.gw, vars.gh);
			G.setColor(250, 250, 250);
			// The inclusive bounds draw 51 stars. Later loops likewise need 4 planets and 101
			// bullets.
			for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)], 1, 1);
			G.setColor(150, 150, 150);
			// The grey pixel one row above each star gives it a short tail.
			for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)]-1, 1, 1);
			for (i=0-0; i<=3-0; i++) { if (vars.planets_y[(i)] > -60) G.drawImage(vars.planets[(i)], vars.planets_x[(i)], vars.planets_y[(i)], 20); }
			if (vars.station_y >= -104) G.drawImage(vars.station_img, vars.station_x, vars.station_y, 20);
			for (i=0-0; i<=100-0; i++) {
				if (vars.bullet[(i)].typ_b > 0) G.drawImage(vars.bullets_s_i[((vars.bullet[(i)].tex)-0)], vars.bullet[(i)].x_b, vars.bullet[(i)].y_b, 20);
			}
			if (vars.faction_ch_pos==1) {
				G.drawImage(vars.player1[((vars.id_ship)-0)], vars.x_p, vars.y_p, 20);
			} else {
				G.drawImage(vars.player2[((vars.id_ship)-0)], vars.x_p, vars.y_p, 20);
			}
			if (vars.patrol_allow==-1) {
				if (vars.hp < vars.ships[((vars.id_ship)-0)].hp_max & vars.patrol_strenght==0) {
					G.setColor(0, 0, 250);
					// A nonnegative random value mod 16 gives 0..15, so the beam ends at a random
					// pixel in the 16x16 box at the player's position. Masking with
					// Integer.MAX_VALUE clears the sign bit first, because a negative nextInt()
					// would give a negative remainder.
					G.drawLine(vars.patrol_x+7, vars.patrol_y, (RNG.nextInt()&Integer.MAX_VALUE)%16+vars.x_p, (RNG.nextInt()&Integer.MAX_VALUE)%16+vars.y_p);
				}
				G.drawImage(vars.droids[((vars.patrol_strenght)-0)], vars.patrol_x, vars.patrol_y, 20);
				G.setColor(250, 0, 0);
				G.fillRect(vars.patrol_x, vars.patrol_y-4, 16, 3);
				G.setColor(0, 250, 0);
				if (vars.patrol_strenght==1) {
					// The bar is 16 px wide. For strength 1 it divides hp by 5, so 80 hp fills it;
					// otherwise hp is used directly, so 16 hp fills it.
					G.fillRect(vars.patrol_x, vars.patrol_y-4, vars.patrol_hp/5, 3);
				} else {
					G.fillRect(vars.patrol_x, vars.patrol_y-4, vars.patrol_hp, 3);
				}
				G.setColor(0, 150, 0);
				G.drawRect(vars.patrol_x, vars.patrol_y-4, 16, 3);
			}
			G.setColor(250, 150, 0);
			// Two engine-flame lines under the ship, 1+dv_l px long.
			G.drawLine(vars.x_p+7, vars.y_p+16, vars.x_p+7, vars.y_p+17+vars.dv_l);
			G.drawLine(vars.x_p+8, vars.y_p+16, vars.x_p+8, vars.y_p+17+vars.dv_l);
			for (i=0-0; i<=2-0; i++) {
				if (vars.enemy[(i)].y_e >= -16 & vars.enemy[(i)].typ_e==1) {
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.enemy_i1[((0)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					} else {
						G.drawImage(vars.enemy_i2[((0)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					}
				}
				G.setColor(250, 0, 0);
				G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
				G.setColor(0, 250, 0);
				// Enemies 0..2 fill the 16 px bar at 2 health (2*8). The bar is drawn whether or
				// not typ_e is 1.
				G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*8, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
				if (vars.enemy[(i)].expl_dir > -1 & vars.enemy[(i)].expl_dir < 5) G.drawImage(vars.explosion[((vars.enemy[(i)].expl_dir)-0)], vars.enemy[(i)].x_e-2, vars.enemy[(i)].y_e-2, 20);
			}
			for (i=3-0; i<=4-0; i++) {
				if (vars.enemy[(i)].y_e >= -16 & vars.enemy[(i)].typ_e==1) {
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.enemy_i1[((1)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					} else {
						G.drawImage(vars.enemy_i2[((1)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					}
				}
				if (vars.enemy[(i)].typ_e==1) {
					G.setColor(250, 0, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					G.setColor(0, 250, 0);
					// Enemies 3..4 fill the 16 px bar at 4 health (4*4).
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*4, 3);
					G.setColor(0, 150, 0);
					G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					if (vars.enemy[(i)].expl_dir > -1 & vars.enemy[(i)].expl_dir < 5) G.drawImage(vars.explosion[((vars.enemy[(i)].expl_dir)-0)], vars.enemy[(i)].x_e-2, vars.enemy[(i)].y_e-2, 20);
				}
			}
			for (i=5-0; i<=6-0; i++) {
				if (vars.enemy[(i)].y_e >= -16 & vars.enemy[(i)].typ_e==1) {
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.enemy_i1[((2)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					} else {
						G.drawImage(vars.enemy_i2[((2)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					}
				}
				if (vars.enemy[(i)].typ_e==1) {
					G.setColor(250, 0, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					G.setColor(0, 250, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*8, 3);
					G.setColor(0, 150, 0);
					G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					if (vars.enemy[(i)].expl_dir > -1 & vars.enemy[(i)].expl_dir < 5) G.drawImage(vars.explosion[((vars.enemy[(i)].expl_dir)-0)], vars.enemy[(i)].x_e-2, vars.enemy[(i)].y_e-2, 20);
				}
			}
			for (i=7-0; i<=8-0; i++) {
				if (vars.enemy[(i)].y_e >= -16 & vars.enemy[(i)].typ_e==1) {
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.enemy_i1[((3)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					} else {
						G.drawImage(vars.enemy_i2[((3)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					}
				}
				if (vars.enemy[(i)].typ_e==1) {
					G.setColor(250, 0, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					G.setColor(0, 250, 0);
					// Enemies 7..10 fill the 16 px bar at 8 health (8*2).
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*2, 3);
					G.setColor(0, 150, 0);
					G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					if (vars.enemy[(i)].expl_dir > -1 & vars.enemy[(i)].expl_dir < 5) G.drawImage(vars.explosion[((vars.enemy[(i)].expl_dir)-0)], vars.enemy[(i)].x_e-2, vars.enemy[(i)].y_e-2, 20);
				}
			}
			for (i=9-0; i<=10-0; i++) {
				if (vars.enemy[(i)].y_e >= -16 & vars.enemy[(i)].typ_e==1) {
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.enemy_i1[((4)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					} else {
						G.drawImage(vars.enemy_i2[((4)-0)], vars.enemy[(i)].x_e, vars.enemy[(i)].y_e, 20);
					}
				}
				if (vars.enemy[(i)].typ_e==1) {
					G.setColor(250, 0, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					G.setColor(0, 250, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*2, 3);
					G.setColor(0, 150, 0);
					G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					if (vars.enemy[(i)].expl_dir > -1 & vars.enemy[(i)].expl_dir < 5) G.drawImage(vars.explosion[((vars.enemy[(i)].expl_dir)-0)], vars.enemy[(i)].x_e-2, vars.enemy[(i)].y_e-2, 20);
				}
			}
			if (vars.boss[0-0].y_boss >= -48) {
				if (vars.faction_ch_pos==1) {
					G.drawImage(vars.boss_i1[((0)-0)], vars.boss[0-0].x_boss, vars.boss[0-0].y_boss, 20);
				} else {
					G.drawImage(vars.boss_i2[((0)-0)], vars.boss[0-0].x_boss, vars.boss[0-0].y_boss, 20);
				}
				G.setColor(250, 0, 0);
				G.fillRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, 39, 3);
				G.setColor(0, 250, 0);
				// The boss bar is 39 px wide starting at x+1, so health 20 fills it exactly
				// (20*2-1 = 39).
				G.fillRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, vars.boss[0-0].health_boss*2-1, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, 39, 3);
				// Explosion frames are drawn only for expl_dir 0..4, which keeps the index inside
				// explosion[0..4].
				if (vars.boss[0-0].expl_dir > -1 & vars.boss[0-0].expl_dir < 5) G.drawImage(vars.explosion[((vars.boss[0-0].expl_dir)-0)], vars.boss[0-0].x_boss+12, vars.boss[0-0].y_boss+14, 20);
			}
			if (vars.boss[1-0].y_boss >= -48) {
				if (vars.faction_ch_pos==1) {
					G.drawImage(vars.boss_i1[((1)-0)], vars.boss[1-0].x_boss, vars.boss[1-0].y_boss, 20);
				} else {
					G.drawImage(vars.boss_i2[((1)-0)], vars.boss[1-0].x_boss, vars.boss[1-0].y_boss, 20);
				}
				G.setColor(250, 0, 0);
				G.fillRect(vars.boss[1-0].x_boss+1, vars.boss[1-0].y_boss-4, 39, 3);
				G.setColor(0, 250, 0);
				G.fillRect(vars.boss[1-0].x_boss+1, vars.boss[1-0].y_boss-4, vars.boss[1-0].health_boss*2-1, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.boss[1-0].x_boss+1, vars.boss[1-0].y_boss-4, 39, 3);
				if (vars.boss[1-0].expl_dir > -1 & vars.boss[1-0].expl_dir < 5) G.drawImage(vars.explosion[((vars.boss[1-0].expl_dir)-0)], vars.boss[1-0].x_boss+12, vars.boss[1-0].y_boss+14, 20);
			}
			if (vars.boss[2-0].y_boss >= -48) {
				if (vars.faction_ch_pos==1) {
					G.drawImage(vars.boss_i1[((2)-0)], vars.boss[2-0].x_boss, vars.boss[2-0].y_boss, 20);
				} else {
					G.drawImage(vars.boss_i2[((2)-0)], vars.boss[2-0].x_boss, vars.boss[2-0].y_boss, 20);
				}
				G.setColor(250, 0, 0);
				G.fillRect(vars.boss[2-0].x_boss+1, vars.boss[2-0].y_boss-4, 39, 3);
				G.setColor(0, 250, 0);
				G.fillRect(vars.boss[2-0].x_boss+1, vars.boss[2-0].y_boss-4, vars.boss[2-0].health_boss*2-1, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.boss[2-0].x_boss+1, vars.boss[2-0].y_boss-4, 39, 3);
				if (vars.boss[2-0].expl_dir > -1 & vars.boss[2-0].expl_dir < 5) G.drawImage(vars.explosion[((vars.boss[2-0].expl_dir)-0)], vars.boss[2-0].x_boss+12, vars.boss[2-0].y_boss+14, 20);
			}
			// faction_ch_pos is 1 or 2 here, and subtracting 1 gives the panel index 0 or 1. Any
			// other value fails the array lookup.
			G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 0, 0, 20);
			// The panel image is tiled every 240 px, so screens up to 720 px wide are covered.
			if (vars.gw > 240) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 240, 0, 20);
			if (vars.gw > 480) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 480, 0, 20);
			G.setColor(100, 0, 0);
			G.fillRect(0, 0, vars.ships[((vars.id_ship)-0)].hp_max*2, 3);
			G.fillRect(0, 4, vars.plate[((vars.plate_c)-0)].hp_max*2, 3);
			G.setColor(0, 100, 0);
			G.drawRect(0, 0, vars.ships[((vars.id_ship)-0)].hp_max*2, 3);
			G.drawRect(0, 4, vars.plate[((vars.plate_c)-0)].hp_max*2, 3);
			G.setColor(0, 250, 0);
			G.fillRect(0, 0, vars.hp*2, 3);
			G.setColor(0, 0, 100);
			G.fillRect(0, 4, vars.plate[((vars.plate_c)-0)].hp*2, 3);
			G.setColor(200, 200, 200);
			// Shows the message for 3000 ms after quest_success_time. The clock is cast to int, so
			// quest_success_time must be stored with the same cast for the difference to hold.
			if ((int)System.currentTimeMillis()-vars.quest_success_time <= 3000) G.drawString("Quest complete!", 1, 22, 20);
			G.drawString(("Money: "+vars.money), vars.gw-G.getFont().stringWidth(("Money: "+vars.money)), 0, 20);
			G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 0, vars.gh-20, 20);
			if (vars.gw > 240) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 240, vars.gh-20, 20);
			if (vars.gw > 480) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 480, vars.gh-20, 20);
			G.drawImage(vars.turrets[((vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].tex)-0)], 0, vars.gh-20, 20);
			G.drawString((""+vars.ammo[((vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].b_typ)-0)]), 21, vars.gh-20, 20);
			// Distance is -station_y/5, for example -500 gives 100km. It is shown only while the
			// result is positive and equipment 0 is active.
			if (vars.oborud[((0)-0)].active==1 & vars.station_y/5*-1 > 0) G.drawString((""+vars.station_y/5*-1+"km"), vars.gw-G.getFont().stringWidth((""+vars.station_y/5*-1+"km")), vars.gh-42, 20);
			if (vars.autofire==-1) {
				G.drawImage(vars.icons_panel[((1)-0)], vars.gw-40, vars.gh-20, 20);
			} else {
				G.drawImage(vars.icons_panel[((0)-0)], vars.gw-40, vars.gh-20, 20);
			}
			G.drawImage(vars.icons_panel[((2)-0)], vars.gw-20, vars.gh-20, 20);
			if (vars.crit_eng==-1) G.drawString("Engine crashed", 0, vars.gh-20-G.getFont().getHeight(), 20);
			if (vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].hp <= 0) G.drawString("Gun crashed", vars.gw-G.getFont().stringWidth("Gun crashed"), G.getFont().getHeight(), 20);
		} else {
			if (vars.faction_ch_pos==1) {
				G.setColor(77, 113, 152);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(31, 174, 233);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(59, 89, 100);
			} else {
				G.setColor(146, 0, 10);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(255, 36, 0);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(184, 115, 51);
			}
			if (vars.profile_menu==0&vars.guns_shop==0&vars.plate_shop==0&vars.ship_shop==0&vars.bullet_shop==0&vars.droids_shop==0&vars.quest_menu==0&vars.achievement_menu==0&vars.oborud_shop==0&vars.map_menu==0) {
				// Each section lists its own slice of station_menu_n: 0..3, 4..10 and 11..12. Rows
				// are 22 px apart starting at y=60.
				if (vars.station_menu_razd==0) for (i=0-0; i<=3-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, i*22+60, 20);
				}
				if (vars.station_menu_razd==1) for (i=4-0; i<=10-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, (i-4)*22+60, 20);
				}
				if (vars.station_menu_razd==2) for (i=11-0; i<=12-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, (i-11)*22+60, 20);
				}
				if (vars.station_menu_razd==1) {
					// The repair price is the missing hp times the per-point cost, for example
					// (20-15)*10 = 50. (char)41 is ')' and closes the " ($" prefix.
					G.drawString((" ($"+(vars.ships[((vars.id_ship)-0)].hp_max-vars.hp)*vars.ships[((vars.id_ship)-0)].cost_repair+(char)41), vars.gw/2+G.getFont().stringWidth(vars.station_menu_n[((9)-0)])/2, 192, 20);
				}
				if (vars.station_menu_razd==0) {
					G.drawString("Main >>", vars.gw/2-G.getFont().stringWidth("Main")/2, 30, 20);
					G.drawRect(3, vars.station_menu_pos*22+59, vars.gw-6, 21);
				}
				if (vars.station_menu_razd==1) {
					G.drawString("<< Shop >>", vars.gw/2-G.getFont().stringWidth("<< Shop >>")/2, 30, 20);
					// station_menu_pos is a global index, so the section's first index is
					// subtracted to place the highlight on the right row.
					G.drawRect(3, (vars.station_menu_pos-4)*22+59, vars.gw-6, 21);
				}
				if (vars.station_menu_razd==2) {
					G.drawString("<< Player", vars.gw/2-G.getFont().stringWidth("<< Player")/2, 30, 20);
					G.drawRect(3, (vars.station_menu_pos-11)*22+59, vars.gw-6, 21);
				}
			} else {
				if (vars.guns_shop==-1) {
					if (vars.guns_shop_pos > 0) G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					if (vars.guns_shop_pos < 9) G.drawString(">>", vars.gw/2+10, 30, 20);
					G.drawImage(vars.turrets[((vars.guns_shop_pos)-0)], vars.gw/2-10, 30, 20);
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					G.drawString(vars.turret[((vars.guns_shop_pos)-0)].name, 2, 46, 20);
					G.drawString(("Cost: "+vars.turret[((vars.guns_shop_pos)-0)].cost), 2, 68, 20);
					G.drawString(("Damage: "+vars.turret[((vars.guns_shop_pos)-0)].strenght), 2, 90, 20);
					G.drawString((("Reloading: "+vars.turret[((vars.guns_shop_pos)-0)].refresh_str)+" sec."), 2, 112, 20);
					G.drawString(("Solidity: "+vars.turret[((vars.guns_shop_pos)-0)].hp_max), 2, 134, 20);
					G.drawString(("Weight: "+vars.turret[((vars.guns_shop_pos)-0)].mass), 2, 156, 20);
					if (vars.turret[((vars.guns_shop_pos)-0)].b_typ==0) {
						G.drawString("Type: Laser", 2, 178, 20);
					} else if (vars.turret[((vars.guns_shop_pos)-0)].b_typ==1) {
						G.drawString("Type: Plasma", 2, 178, 20);
					} else {
						G.drawString("Type: Photon", 2, 178, 20);
					}
					G.drawString(("Level: "+vars.turret[((vars.guns_shop_pos)-0)].lvl), 2, 200, 20);
					if (vars.slot_turr_choose==-1) {
						if (vars.faction_ch_pos==1) {
							G.setColor(59, 89, 100);
						} else {
							G.setColor(184, 115, 51);
						}
						G.drawRect(vars.gw-G.getFont().stringWidth("Equip to...")-2, vars.gh-G.getFont().getHeight()-75, G.getFont().stringWidth("Equip to..."), 74);
						G.drawRect(vars.gw-G.getFont().stringWidth("Equip to...")-1, vars.gh-G.getFont().getHeight()-52+vars.slot_turr_choose_id*22, G.getFont().stringWidth("Equip to...")-2, 22);
						G.drawString("Equip to...", vars.gw-G.getFont().stringWidth("Equip to..."), vars.gh-G.getFont().getHeight()-73, 20);
						G.drawString("Slot #1", vars.gw-G.getFont().stringWidth("Equip to..."), vars.gh-G.getFont().getHeight()-51, 20);
						G.drawString("Slot #2", vars.gw-G.getFont().stringWidth("Equip to..."), vars.gh-G.getFont().getHeight()-29, 20);
					}
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.plate_shop==-1) {
					if (vars.plate_shop_pos > 0) G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					if (vars.plate_shop_pos < 3) G.drawString(">>", vars.gw/2+10, 30, 20);
					G.drawImage(vars.plates[((vars.plate_shop_pos)-0)], vars.gw/2-10, 30, 20);
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					G.drawString(vars.plate[((vars.plate_shop_pos)-0)].name, 2, 46, 20);
					G.drawString(("Cost: "+vars.plate[((vars.plate_shop_pos)-0)].cost), 2, 68, 20);
					G.drawString(("Solidity: "+vars.plate[((vars.plate_shop_pos)-0)].hp_max), 2, 90, 20);
					G.drawString(("Weight: "+vars.plate[((vars.plate_shop_pos)-0)].mass), 2, 112, 20);
					G.drawString(("Level: "+vars.plate[((vars.plate_shop_pos)-0)].lvl), 2, 134, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.profile_menu==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					G.drawString(("Gun #1: "+vars.turret[((vars.turret_c[((0)-0)])-0)].name), 3, 23, 20);
					if (vars.turret_c[((1)-0)] > -1) {
						G.drawString(("Gun #2: "+vars.turret[((vars.turret_c[((1)-0)])-0)].name), 3, 24+G.getFont().getHeight(), 20);
					} else {
						G.drawString(("Gun #2: none"), 3, 24+G.getFont().getHeight(), 20);
					}
					if (vars.plate_c > -1) {
						G.drawString(("Armor: "+vars.plate[((vars.plate_c)-0)].name), 3, 24+G.getFont().getHeight()*2, 20);
					} else {
						G.drawString(("Armor: none"), 3, 24+G.getFont().getHeight()*2, 20);
					}
					G.drawString(("Level: "+vars.lvl), 3, 24+G.getFont().getHeight()*3, 20);
					G.drawString(("Ship: "+vars.ships[((vars.id_ship)-0)].name), 3, 24+G.getFont().getHeight()*4, 20);
					if (vars.turret_c[((1)-0)] > -1) G.drawString((("Weight/Max weight: "+(vars.ships[((vars.id_ship)-0)].mass+vars.turret[((vars.turret_c[((0)-0)])-0)].mass+vars.turret[((vars.turret_c[((1)-0)])-0)].mass+vars.plate[((vars.plate_c)-0)].mass)+"/"+(vars.ships[((vars.id_ship)-0)].mass+vars.ships[((vars.id_ship)-0)].mass_gr))), 3, 24+G.getFont().getHeight()*5, 20);
					if (vars.turret_c[((1)-0)]==-1) G.drawString((("Weight/Max weight: "+(vars.ships[((vars.id_ship)-0)].mass+vars.turret[((vars.turret_c[((0)-0)])-0)].mass+vars.plate[((vars.plate_c)-0)].mass)+"/"+(vars.ships[((vars.id_ship)-0)].mass+vars.ships[((vars.id_ship)-0)].mass_gr))), 3, 24+G.getFont().getHeight()*5, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.ship_shop==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					if (vars.ship_shop_pos > 0) G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					if (vars.ship_shop_pos < 4) G.drawString(">>", vars.gw/2+10, 30, 20);
					if (vars.faction_ch_pos==1) {
						G.drawImage(vars.player1[((vars.ship_shop_pos)-0)], vars.gw/2-8, 30, 20);
					} else {
						G.drawImage(vars.player2[((vars.ship_shop_pos)-0)], vars.gw/2-8, 30, 20);
					}
					G.drawString((""+vars.ships[((vars.ship_shop_pos)-0)].name), 2, 46, 20);
					G.drawString(("Cost: "+vars.ships[((vars.ship_shop_pos)-0)].cost), 2, 68, 20);
					G.drawString(("Solidity: "+vars.ships[((vars.ship_shop_pos)-0)].hp_max), 2, 90, 20);
					G.drawString(("Weight: "+vars.ships[((vars.ship_shop_pos)-0)].mass), 2, 112, 20);
					G.drawString(("Capacity: "+vars.ships[((vars.ship_shop_pos)-0)].mass_gr), 2, 134, 20);
					G.drawString(("Level: "+vars.ships[((vars.ship_shop_pos)-0)].lvl), 2, 156, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.bullet_shop==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					if (vars.bullet_shop_pos > 0) G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					if (vars.bullet_shop_pos < 2) G.drawString(">>", vars.gw/2+10, 30, 20);
					G.drawImage(vars.bullets_i[((vars.bullet_shop_pos)-0)], vars.gw/2-10, 30, 20);
					if (vars.bullet_shop_pos==0) {
						G.drawString("Laser batteries", 2, 48, 20);
					} else if (vars.bullet_shop_pos==1) {
						G.drawString("Plasma blocks", 2, 48, 20);
					} else {
						G.drawString("Photon containers", 2, 48, 20);
					}
					// Pieces per purchase: pos 0 gives 300, 1 gives 200, 2 gives 100.
					G.drawString((("Purchase, pieces: "+(vars.bullet_shop_pos+300-vars.bullet_shop_pos*101))), 2, 70, 20);
					G.drawString((("On ship: "+vars.ammo[((vars.bullet_shop_pos)-0)])), 2, 92, 20);
					// Cost is 50, 100 or 150 for positions 0, 1 and 2.
					G.drawString((("Cost: "+50*(vars.bullet_shop_pos+1))), 2, 114, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.droids_shop==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
					// Only two droids exist, so exactly one arrow is shown.
					if (vars.droids_shop_pos==1) {
						G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					} else {
						G.drawString(">>", vars.gw/2+10, 30, 20);
					}
					G.drawImage(vars.droids_ic[((vars.droids_shop_pos)-0)], vars.gw/2-10, 30, 20);
					if (vars.droids_shop_pos==0) {
						G.drawString("Repair droid", 2, 48, 20);
					} else {
						G.drawString("Battle droid", 2, 48, 20);
					}
					// The level is 5 or 10, and the cost 200 or 400.
					G.drawString((("Available at level: "+5*(vars.droids_shop_pos+1))), 2, 70, 20);
					G.drawString((("Cost: "+200*(vars.droids_shop_pos+1))), 2, 92, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.quest_menu==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(77, 113, 152);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(31, 174, 233);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(59, 89, 100);
					} else {
						G.setColor(146, 0, 10);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(255, 36, 0);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(59, 89, 100);
					}
					// current_quest is greater than 0 here, which also keeps 36/current_quest from
					// dividing by zero. 1 gives 36 kills, 2 gives 18, 3 gives 12. The reward is
					// 100+50*q.
					if (vars.current_quest > 0) {
						if (vars.faction_ch_pos==1) {
							G.setColor(59, 89, 100);
						} else {
							G.setColor(184, 115, 51);
						}
						G.drawString("Quest: ", 2, 30, 20);
						G.drawString((""+("Destroy: x"+36/vars.current_quest)), 2, 50, 20);
						if (vars.faction_ch_pos==1) {
							// The quest target image index is current_quest-1, so quest 1 shows
							// enemy image 0.
							G.drawImage(vars.enemy_i1[((vars.current_quest-1)-0)], G.getFont().stringWidth((""+("Destroy: x"+36/vars.current_quest)+3)), 48, 20);
						} else {
							G.drawImage(vars.enemy_i2[((vars.current_quest-1)-0)], G.getFont().stringWidth((""+("Destroy: x"+36/vars.current_quest)+3)), 48, 20);
						}
						G.drawString((""+("Progress: "+vars.frags)), 2, 74, 20);
						G.drawString((""+("Reward: "+(100+vars.current_quest*50))), 2, 96, 20);
					} else {
						if (vars.faction_ch_pos==1) {
							G.setColor(59, 89, 100);
						} else {
							G.setColor(184, 115, 51);
						}
						G.drawString("No current quests", vars.gw/2-G.getFont().stringWidth("No current quests")/2, 30, 20);
						G.drawString("Take a quest", vars.gw/2-G.getFont().stringWidth("Take a quest")/2, 130, 20);
						G.drawRect(3, 129, vars.gw-6, 22);
					}
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Select", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Back", vars.gw-G.getFont().stringWidth("Back")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.achievement_menu==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(77, 113, 152);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(31, 174, 233);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(59, 89, 100);
					} else {
						G.setColor(146, 0, 10);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(255, 36, 0);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(184, 115, 51);
					}
					if (vars.achievements_give[((vars.achievement_menu_pos)-0)]==0) {
						G.drawImage(vars.medals_i[((0)-0)], vars.gw/2-10, 30, 20);
					} else {
						G.drawImage(vars.medals_i[((1)-0)], vars.gw/2-10, 30, 20);
					}
					if (vars.achievement_menu_pos > 0) G.drawString("<<", vars.gw/2-10-G.getFont().stringWidth("<<"), 30, 20);
					if (vars.achievement_menu_pos < 3) G.drawString(">>", vars.gw/2+10, 30, 20);
					G.drawString(vars.achievements_name[((vars.achievement_menu_pos)-0)], vars.gw/2-G.getFont().stringWidth(vars.achievements_name[((vars.achievement_menu_pos)-0)])/2, 60, 20);
					if (vars.achievement_menu_pos==0) {
						G.drawString("Play", vars.gw/2-G.getFont().stringWidth("Play")/2, 82, 20);
					} else {
						G.drawString("Destroy", vars.gw/2-G.getFont().stringWidth("Destroy")/2, 82, 20);
					}
					G.drawString(vars.achievements_opis[((vars.achievement_menu_pos)-0)], vars.gw/2-G.getFont().stringWidth(vars.achievements_opis[((vars.achievement_menu_pos)-0)])/2, 104, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.oborud_shop==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(77, 113, 152);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(31, 174, 233);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(59, 89, 100);
					} else {
						G.setColor(146, 0, 10);
						G.fillRect(0, 0, vars.gw, vars.gh);
						G.setColor(255, 36, 0);
						G.drawRect(0, 0, vars.gw-1, vars.gh-1);
						G.setColor(184, 115, 51);
					}
					if (vars.oborud_shop_pos < 3) G.drawString(">>", vars.gw/2+4+G.getFont().stringWidth(vars.oborud[((vars.oborud_shop_pos)-0)].name)/2, 46, 20);
					if (vars.oborud_shop_pos > 0) G.drawString("<<", vars.gw/2-G.getFont().stringWidth(vars.oborud[((vars.oborud_shop_pos)-0)].name)/2-G.getFont().stringWidth("<<")-2, 46, 20);
					G.drawString(vars.oborud[((vars.oborud_shop_pos)-0)].name, vars.gw/2-G.getFont().stringWidth(vars.oborud[((vars.oborud_shop_pos)-0)].name)/2, 46, 20);
					G.drawString(vars.oborud[((vars.oborud_shop_pos)-0)].opis1, 2, 68, 20);
					G.drawString(vars.oborud[((vars.oborud_shop_pos)-0)].opis2, 2, 90, 20);
					G.drawString((""+("Cost: "+vars.oborud[((vars.oborud_shop_pos)-0)].cost)), 2, 112, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				if (vars.map_menu==-1) {
					G.setColor(0, 0, 0);
					G.fillRect(0, 0, vars.gw, vars.gh);
					G.setColor(250, 250, 250);
					for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)], 1, 1);
					for (i=0-0; i<=7-0; i++) G.fillArc(vars.stations[(i)].x-4, vars.stations[(i)].y-4, 8, 8, 0, 360);
					if (vars.faction_ch_pos==1) {
						G.setColor(31, 174, 233);
						G.drawLine(0, vars.cursor_y, vars.gw, vars.cursor_y);
						G.drawLine(vars.cursor_x, 0, vars.cursor_x, vars.gh);
						G.setColor(77, 113, 152);
						G.fillRect(0, 0, vars.gw, 88);
						G.setColor(31, 174, 233);
						G.drawRect(0, 0, vars.gw-1, 87);
						G.setColor(59, 89, 100);
					} else {
						G.setColor(255, 36, 0);
						G.drawLine(0, vars.cursor_y, vars.gw, vars.cursor_y);
						G.drawLine(vars.cursor_x, 0, vars.cursor_x, vars.gh);
						G.setColor(146, 0, 10);
						G.fillRect(0, 0, vars.gw, 88);
						G.setColor(255, 36, 0);
						G.drawRect(0, 0, vars.gw-1, 87);
						G.setColor(184, 115, 51);
					}
					// The hit box is ±4 px around the station, matching the 8 px circle drawn for
					// it.
					for (i=0-0; i<=7-0; i++) if ((vars.cursor_x >= vars.stations[(i)].x-4)&(vars.cursor_x <= vars.stations[(i)].x+4)&(vars.cursor_y >= vars.stations[(i)].y-4)&(vars.cursor_y <= vars.stations[(i)].y+4)) {
						G.drawString(("")+vars.stations[(i)].name, 1, 0, 20);
						G.drawString(("Pay: $")+vars.stations[(i)].cost, 1, 22, 20);
						G.drawString(("Safety level: ")+vars.stations[(i)].safety, 1, 44, 20);
						G.drawString(("Tech level: ")+vars.stations[(i)].lvl, 1, 66, 20);
					}
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Select", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Back", vars.gw-G.getFont().stringWidth("Back")-2, vars.gh-G.getFont().getHeight(), 20);
				}
			}
			if (vars.faction_ch_pos==1) {
				G.setColor(59, 89, 100);
			} else {
				G.setColor(184, 115, 51);
			}
			if (vars.map_menu==0) G.drawString(("Money: "+vars.money), 1, 0, 20);
		}
		if (vars.game_over==-1) {
			if (vars.faction_ch_pos==1) {
				G.setColor(77, 113, 152);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(31, 174, 233);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(59, 89, 100);
			} else {
				G.setColor(146, 0, 10);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(255, 36, 0);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(184, 115, 51);
			}
			G.drawString("Game over!", vars.gw/2-G.getFont().stringWidth("Game over!")/2, 50, 20);
			G.drawString("Retry", vars.gw/2-G.getFont().stringWidth("Retry")/2, 80, 20);
			G.drawRect(20, 78, vars.gw-40, 26);
		}
		if (vars.pause_menu==-1) {
			if (vars.faction_ch_pos==1) {
				G.setColor(77, 113, 152);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(31, 174, 233);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(59, 89, 100);
			} else {
				G.setColor(146, 0, 10);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(255, 36, 0);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(184, 115, 51);
			}
			G.drawString("Pause", vars.gw/2-G.getFont().stringWidth("Pause")/2, 30, 20);
			G.drawString("Continue", vars.gw/2-G.getFont().stringWidth("Continue")/2, 60, 20);
			G.drawString("Quit to menu", vars.gw/2-G.getFont().stringWidth("Quit to menu")/2, 82, 20);
			G.drawRect(3, vars.pause_menu_pos*22+59, vars.gw-6, 22);
		}
		if (vars.dialog_menu==-1) {
			if (vars.faction_ch_pos==1) {
				G.setColor(77, 113, 152);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(31, 174, 233);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(59, 89, 100);
			} else {
				G.setColor(146, 0, 10);
				G.fillRect(0, 0, vars.gw, vars.gh);
				G.setColor(255, 36, 0);
				G.drawRect(0, 0, vars.gw-1, vars.gh-1);
				G.setColor(184, 115, 51);
			}
			for (i=0-0; i<=4-0; i++) {
				if (vars.faction_ch_pos==1) {
					// A page shows 5 lines, for example dialog_pos 2 shows text lines 10..14. The
					// text arrays must cover every page.
					G.drawString(vars.text1[((i+vars.dialog_pos*5)-0)], 3, i*22, 20);
				} else {
					G.drawString(vars.text2[((i+vars.dialog_pos*5)-0)], 3, i*22, 20);
				}
			}
			G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
			G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
			G.setColor(200, 200, 200);
			G.drawString("Skip", 0, vars.gh-G.getFont().getHeight(), 20);
		}
		// Draw order matters: the game-over, pause and dialog screens are drawn after the station
		// or flight view and fill the whole screen. When more than one is active, the last one
		// drawn is the one that shows.
		M lm=T;
		lm.repaint();
		lm.serviceRepaints();
		Thread.sleep(1);
	}
	public void keyPressed(int keyCode) {
		// KC keeps the last key pressed. KP holds the key only while it is down.
		KC = keyCode;
		KP = keyCode;
	}
	public void keyReleased(int keyCode) {
		KP = 0;
	}
}
