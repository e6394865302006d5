/*
 * Runs a vertical space shooter on a MIDP GameCanvas. Each pass of main_loop reads keys and
 * touches, then runs either the flight-scene handlers or the station-screen handlers, and then
 * calls draw, which paints the back buffer and forces paint to copy it to the screen. All game
 * state sits in vars and is shared by every method. Menus are opened and closed by -1/0 flags, and
 * those flags decide which handlers run. Enemies, bosses and bullets live in fixed slots (11, 3
 * and 101), which are reused by setting a type field to 0 and filling the slot again. Input is
 * split into held values (key, key1) and one-frame presses (key2, key3); a new touch is one where
 * sen_p differs from osen_p.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Game canvas and render loop. All state lives in static fields, so only one instance is expected,
 * and it is reached through canvas. Frames are drawn with G on the back buffer, which paint shows.
 * Every drawImage and drawString call passes anchor 20, which is Graphics.TOP | Graphics.LEFT, so
 * all coordinates are top-left corners.
 */
public class M extends GameCanvas implements Runnable {
	/**
	 * Shared instance: draw calls repaint and serviceRepaints on it, and main_loop uses it to turn
	 * key codes into game actions.
	 */
	public static M canvas;
	public static Graphics G;
	
	/**
	 * Off-screen image that paint copies to the display at the top-left corner.
	 */
	public static Image buffer;
	/**
	 * i and j are loop counters shared by every static method here, so a method looping on i must
	 * not call another that also loops on i. create_bullet uses a local k and update_bullet a
	 * local i, so they leave the caller's counter alone.
	 */
	public static int last_key, held_key, i, j;
	public static int[] IC;
	/**
	 * Created in main_loop. Every caller takes (nextInt() & Integer.MAX_VALUE) % n, which clears
	 * the sign bit so the result runs from 0 to n-1. For example, n = gw-16 with gw 240 gives an x
	 * from 0 to 223.
	 */
	public static Random RNG;
	
	/**
	 * Passing false to GameCanvas lets key events reach keyPressed and keyReleased, which fill
	 * last_key and held_key for main_loop.
	 */
	public M() {
		super(false);
		setFullScreenMode(true);
	}
	/**
	 * Only copies the back buffer. All drawing happens in draw, whose repaint and serviceRepaints
	 * calls make this run once per frame.
	 */
	public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, 20);
	}
	public void run() {
		// Any exception thrown from main_loop() ends this thread without a message. A bad array
		// index in draw() therefore stops the loop instead of crashing the MIDlet.
		try{main_loop();}catch(Exception e){}
	}
	/**
	 * Paints one frame into G: the flight scene and its HUD when station_menu is 0, otherwise the
	 * station background and whichever station screen has its flag at -1. The game-over, pause and
	 * dialog overlays come after, each filling the whole screen, so a later layer hides earlier
	 * ones. Drawing order is stacking order, so the HUD panels cover sprites under them. The
	 * method ends by forcing a repaint and waiting for it, so the buffer is on screen before
	 * main_loop reads input again.
	 */
	public static void draw()throws Exception {
		if (vars.station_menu==0) {
			G.setColor(0, 0, 0);
			G.fillRect(0, 0, vars.gw, vars.gh);
			G.setColor(250, 250, 250);
			// Fifty-one stars, indices 0 to 50, drawn as single white pixels; update_stars moves
			// them.
			for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)], 1, 1);
			G.setColor(150, 150, 150);
			// A grey pixel one row above each star forms a short trail as the stars move down.
			for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)]-1, 1, 1);
			// A planet is drawn only once its y is above -60, that is within 60 px of the top
			// edge; planets_update parks planets at -2100 when they pass the bottom.
			for (i=0-0; i<=3-0; i++) { if (vars.planets_y[(i)] > -60) G.drawImage(vars.planets[(i)], vars.planets_x[(i)], vars.planets_y[(i)], 20); }
			// The station shows from y -104 on. station_update moves it down 1 px a frame until it
			// reaches gh/2 and docking begins.
			if (vars.station_y >= -104) G.drawImage(vars.station_img, vars.station_x, vars.station_y, 20);
			for (i=0-0; i<=100-0; i++) {
				// Any live bullet (typ_b 1 or 2) is drawn with the texture picked by the tex index
				// that create_bullet stored.
				if (vars.bullet[(i)].typ_b > 0) G.drawImage(vars.bullets_s_i[((vars.bullet[(i)].tex)-0)], vars.bullet[(i)].x_b, vars.bullet[(i)].y_b, 20);
			}
			// faction_ch_pos 1 selects the first sprite set and any other value the second; the
			// same test recurs for every faction-coloured element.
			if (vars.faction_ch_pos==1) {
				G.drawImage(vars.player1[((vars.id_ship)-0)], vars.x_p, vars.y_p, 20);
			} else {
				G.drawImage(vars.player2[((vars.id_ship)-0)], vars.x_p, vars.y_p, 20);
			}
			// The droid appears only while patrol_allow is -1. droids_shop_init sets that value
			// and collade_patrol clears it when patrol_hp runs out.
			if (vars.patrol_allow==-1) {
				// A repair droid (strength 0) draws a blue beam from near its middle to a random
				// point 0 to 15 px right of and below the ship's top-left while hp is under
				// hp_max. The hp itself is restored in patrol_attack.
				if (vars.hp < vars.ships[((vars.id_ship)-0)].hp_max & vars.patrol_strenght==0) {
					G.setColor(0, 0, 250);
					G.drawLine(vars.patrol_x+7, vars.patrol_y, (RNG.nextInt()&Integer.MAX_VALUE)%16+vars.x_p, (RNG.nextInt()&Integer.MAX_VALUE)%16+vars.y_p);
				}
				// The droid image index is patrol_strenght: 0 for the repair droid, 1 for the
				// battle droid.
				G.drawImage(vars.droids[((vars.patrol_strenght)-0)], vars.patrol_x, vars.patrol_y, 20);
				G.setColor(250, 0, 0);
				// Health bar: a red 16-px strip with a green fill on top. The battle droid
				// (strength 1) starts at 90 hp and its fill is hp/5, so 40 hp gives 8 px. The
				// repair droid starts at 16 hp and fills 1 px per hp.
				G.fillRect(vars.patrol_x, vars.patrol_y-4, 16, 3);
				G.setColor(0, 250, 0);
				if (vars.patrol_strenght==1) {
					G.fillRect(vars.patrol_x, vars.patrol_y-4, vars.patrol_hp/5, 3);
				} else {
					G.fillRect(vars.patrol_x, vars.patrol_y-4, vars.patrol_hp, 3);
				}
				G.setColor(0, 150, 0);
				G.drawRect(vars.patrol_x, vars.patrol_y-4, 16, 3);
			}
			G.setColor(250, 150, 0);
			// The engine flame is two orange lines under the ship whose length follows dv_l.
			// key_handler steps dv_l by dv_l_s and turns it round below 0 and above 3, so the
			// flame flickers.
			G.drawLine(vars.x_p+7, vars.y_p+16, vars.x_p+7, vars.y_p+17+vars.dv_l);
			G.drawLine(vars.x_p+8, vars.y_p+16, vars.x_p+8, vars.y_p+17+vars.dv_l);
			// Enemies are drawn in slot groups that share an image: slots 0-2 use image 0, 3-4
			// image 1, 5-6 image 2, 7-8 image 3 and 9-10 image 4. A sprite is drawn only while its
			// slot is alive and its y is at least -16.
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
				// Bar widths turn the spawn health from enemy_respawn into 16 px. Slots 0-2 spawn
				// with 2, and 2 times 8 is 16; slots 3-4 give 4 times 4; slots 5-6 give 2 times 8;
				// slots 7-8 give 8 times 2. Slots 9-10 spawn with 6, so 6 times 2 fills 12 px.
				G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, vars.enemy[(i)].health_e*8, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
				// expl_dir -1 means no explosion. After a kill, collade_enemy steps it from 0 to 4
				// every 50 ms, and each step picks one of five explosion frames, drawn 2 px up and
				// left of the sprite.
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
				// Here the bar and the explosion frame need typ_e 1, so a freed slot shows
				// nothing.
				if (vars.enemy[(i)].typ_e==1) {
					G.setColor(250, 0, 0);
					G.fillRect(vars.enemy[(i)].x_e, vars.enemy[(i)].y_e-4, 16, 3);
					G.setColor(0, 250, 0);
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
			// Each boss is drawn from y -48 on, the same threshold boss_direction and boss_attack
			// use. The bar is 39 px wide and starts 1 px in; health_boss*2-1 fills it exactly at
			// the spawn health of 20 (20*2-1 = 39).
			if (vars.boss[0-0].y_boss >= -48) {
				if (vars.faction_ch_pos==1) {
					G.drawImage(vars.boss_i1[((0)-0)], vars.boss[0-0].x_boss, vars.boss[0-0].y_boss, 20);
				} else {
					G.drawImage(vars.boss_i2[((0)-0)], vars.boss[0-0].x_boss, vars.boss[0-0].y_boss, 20);
				}
				G.setColor(250, 0, 0);
				G.fillRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, 39, 3);
				G.setColor(0, 250, 0);
				G.fillRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, vars.boss[0-0].health_boss*2-1, 3);
				G.setColor(0, 150, 0);
				G.drawRect(vars.boss[0-0].x_boss+1, vars.boss[0-0].y_boss-4, 39, 3);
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
			// faction_ch_pos-1 turns faction 1 or 2 into index 0 or 1. The top panel is repeated
			// at x 240 and x 480 only when the screen is wider than those values.
			G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 0, 0, 20);
			if (vars.gw > 240) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 240, 0, 20);
			if (vars.gw > 480) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 480, 0, 20);
			// Status bars at the top: row 0 is the hull and row 4 the armour. Each is drawn as a
			// dark background at full width, then an outline, then the current value, all at 2 px
			// per point. For example, hp 15 of 20 gives a 40-px bar with 30 px of green.
			G.setColor(100, 0, 0);
			G.fillRect(0, 0, vars.ships[((vars.id_ship)-0)].hp_max*2, 3);
			if (vars.plate_c > -1) G.fillRect(0, 4, vars.plate[((vars.plate_c)-0)].hp_max*2, 3);
			G.setColor(0, 100, 0);
			G.drawRect(0, 0, vars.ships[((vars.id_ship)-0)].hp_max*2, 3);
			if (vars.plate_c > -1) G.drawRect(0, 4, vars.plate[((vars.plate_c)-0)].hp_max*2, 3);
			G.setColor(0, 250, 0);
			G.fillRect(0, 0, vars.hp*2, 3);
			G.setColor(0, 0, 100);
			// Armour hp can go below zero in collade_player, and fillRect with a width of zero or
			// less draws nothing.
			if (vars.plate_c > -1) G.fillRect(0, 4, vars.plate[((vars.plate_c)-0)].hp*2, 3);
			G.setColor(200, 200, 200);
			// Both times are truncated to int the same way, so their difference stays right for
			// short gaps. The banner shows for 3 s after collade_enemy completes a quest.
			if ((int)System.currentTimeMillis()-vars.quest_success_time <= 3000) G.drawString("Quest complete!", 1, 22, 20);
			// Right-aligned by subtracting the text width from gw; every right-hand label uses the
			// same idiom.
			G.drawString(("Money: "+vars.money), vars.gw-G.getFont().stringWidth(("Money: "+vars.money)), 0, 20);
			// Bottom panel at gh-20, tiled like the top one.
			G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 0, vars.gh-20, 20);
			if (vars.gw > 240) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 240, vars.gh-20, 20);
			if (vars.gw > 480) G.drawImage(vars.panel_big[((vars.faction_ch_pos-1)-0)], 480, vars.gh-20, 20);
			// turret_c[id_t] is the turret index mounted in the active slot (id_t is 0 or 1). Its
			// tex picks the icon and its b_typ picks which ammo count appears beside it. These
			// lookups need the active slot to hold a turret index.
			G.drawImage(vars.turrets[((vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].tex)-0)], 0, vars.gh-20, 20);
			G.drawString((""+vars.ammo[((vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].b_typ)-0)]), 21, vars.gh-20, 20);
			// With oborud[0] active, the distance is station_y/5 negated: station_y -2500 shows
			// 500km. Because of integer division the readout vanishes once station_y is above -5;
			// for example, -4/5 is 0.
			if (vars.oborud[((0)-0)].active==1 & vars.station_y/5*-1 > 0) G.drawString((""+vars.station_y/5*-1+"km"), vars.gw-G.getFont().stringWidth((""+vars.station_y/5*-1+"km")), vars.gh-42, 20);
			// autofire -1 (on) shows icon 1 and 0 shows icon 0 at gw-40, which is the area
			// key_handler watches for the autofire touch. Icon 2 at gw-20 marks the pause touch
			// area.
			if (vars.autofire==-1) {
				G.drawImage(vars.icons_panel[((1)-0)], vars.gw-40, vars.gh-20, 20);
			} else {
				G.drawImage(vars.icons_panel[((0)-0)], vars.gw-40, vars.gh-20, 20);
			}
			G.drawImage(vars.icons_panel[((2)-0)], vars.gw-20, vars.gh-20, 20);
			// The text sits just above the bottom panel; key_handler slows the ship while crit_eng
			// is -1.
			if (vars.crit_eng==-1) G.drawString("Engine crashed", 0, vars.gh-20-G.getFont().getHeight(), 20);
			// Shown while the active turret has no hp left, which is also when key_handler refuses
			// to fire.
			if (vars.turret[((vars.turret_c[((vars.id_t)-0)])-0)].hp <= 0) G.drawString("Gun crashed", vars.gw-G.getFont().stringWidth("Gun crashed"), G.getFont().getHeight(), 20);
		} else {
			// Station screens: faction 1 gets a blue background with a light-blue frame, any other
			// faction red with an orange frame. The last setColor in each branch sets the text
			// colour for the menu below.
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
			// With every sub-screen flag at 0, the main station menu is shown. Its items live in
			// one array split into three sections by station_menu_razd: section 0 holds items 0-3,
			// section 1 holds 4-10 and section 2 holds 11-12. Rows are 22 px apart from y 60, the
			// same bands station_menu_init uses for touches.
			if (vars.profile_menu==0&vars.guns_shop==0&vars.plate_shop==0&vars.ship_shop==0&vars.bullet_shop==0&vars.droids_shop==0&vars.quest_menu==0&vars.achievement_menu==0&vars.oborud_shop==0&vars.map_menu==0) {
				if (vars.station_menu_razd==0) for (i=0-0; i<=3-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, i*22+60, 20);
				}
				if (vars.station_menu_razd==1) for (i=4-0; i<=10-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, (i-4)*22+60, 20);
				}
				if (vars.station_menu_razd==2) for (i=11-0; i<=12-0; i++) {
					G.drawString(vars.station_menu_n[((i)-0)], vars.gw/2-G.getFont().stringWidth(vars.station_menu_n[((i)-0)])/2, (i-11)*22+60, 20);
				}
				// The repair price goes at y 192, the row of item 10 ((10-4)*22+60), which
				// station_menu_init treats as the repair item.
				if (vars.station_menu_razd==1) {
					// The repair price is the missing hp times the per-point cost, for example
					// (20-15)*10 = 50.
					G.drawString((" ($"+(vars.ships[((vars.id_ship)-0)].hp_max-vars.hp)*vars.ships[((vars.id_ship)-0)].cost_repair+')'), vars.gw/2+G.getFont().stringWidth(vars.station_menu_n[((9)-0)])/2, 192, 20);
				}
				// station_menu_pos indexes the whole item list, so each highlight subtracts its
				// section's first index. For example, pos 6 in section 1 draws at (6-4)*22+59 =
				// 103.
				if (vars.station_menu_razd==0) {
					G.drawString("Main >>", vars.gw/2-G.getFont().stringWidth("Main")/2, 30, 20);
					G.drawRect(3, vars.station_menu_pos*22+59, vars.gw-6, 21);
				}
				if (vars.station_menu_razd==1) {
					G.drawString("<< Shop >>", vars.gw/2-G.getFont().stringWidth("<< Shop >>")/2, 30, 20);
					G.drawRect(3, (vars.station_menu_pos-4)*22+59, vars.gw-6, 21);
				}
				if (vars.station_menu_razd==2) {
					G.drawString("<< Player", vars.gw/2-G.getFont().stringWidth("<< Player")/2, 30, 20);
					G.drawRect(3, (vars.station_menu_pos-11)*22+59, vars.gw-6, 21);
				}
			} else {
				// Gun shop: guns_shop_pos runs from 0 to 9, and an arrow appears only when there
				// is a neighbour on that side. Stat rows are 22 px apart starting at y 46.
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
					// b_typ 0, 1 and any other value name the three ammo kinds, in the same order
					// as the bullet shop and the ammo array.
					if (vars.turret[((vars.guns_shop_pos)-0)].b_typ==0) {
						G.drawString("Type: Laser", 2, 178, 20);
					} else if (vars.turret[((vars.guns_shop_pos)-0)].b_typ==1) {
						G.drawString("Type: Plasma", 2, 178, 20);
					} else {
						G.drawString("Type: Photon", 2, 178, 20);
					}
					G.drawString(("Level: "+vars.turret[((vars.guns_shop_pos)-0)].lvl), 2, 200, 20);
					// Slot chooser opened by Buy. Its Slot #1 and Slot #2 rows, at gh minus font
					// height minus 51 and minus 29, are the touch bands guns_shop_init checks. The
					// highlight moves 22 px per slot_turr_choose_id.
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
					// Bottom soft-key panels: the left Back label matches the x < 80 touch band
					// and key -6, and the right Buy label matches the x > gw-80 band and key -7 in
					// the shop handlers.
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				// Armour shop with four entries, 0 to 3, laid out like the gun shop.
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
				// Profile: slot 0 is read without a -1 check, so this screen needs a gun in slot
				// 0. Slot 1 and the armour print none when they are -1.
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
					// Weight is the ship's own mass plus the mounted guns and armour; the maximum
					// is the ship's mass plus its capacity mass_gr. For example, ship 10, guns 3
					// and 2, no armour and capacity 8 give 15/18. This line and the next are
					// exclusive, depending on whether slot 1 holds a gun.
					if (vars.turret_c[((1)-0)] > -1) G.drawString((("Weight/Max weight: "+(vars.ships[((vars.id_ship)-0)].mass+vars.turret[((vars.turret_c[((0)-0)])-0)].mass+vars.turret[((vars.turret_c[((1)-0)])-0)].mass+(vars.plate_c > -1 ? vars.plate[((vars.plate_c)-0)].mass : 0))+"/"+(vars.ships[((vars.id_ship)-0)].mass+vars.ships[((vars.id_ship)-0)].mass_gr))), 3, 24+G.getFont().getHeight()*5, 20);
					if (vars.turret_c[((1)-0)]==-1) G.drawString((("Weight/Max weight: "+(vars.ships[((vars.id_ship)-0)].mass+vars.turret[((vars.turret_c[((0)-0)])-0)].mass+(vars.plate_c > -1 ? vars.plate[((vars.plate_c)-0)].mass : 0))+"/"+(vars.ships[((vars.id_ship)-0)].mass+vars.ships[((vars.id_ship)-0)].mass_gr))), 3, 24+G.getFont().getHeight()*5, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
				}
				// Ship shop with five hulls, 0 to 4; the sprite is centred as a 16-px image, hence
				// gw/2-8.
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
					// pos+300-pos*101 equals 300-100*pos, giving 300, 200 or 100 pieces, the
					// amounts bullet_shop_init adds. The cost line gives 50, 100 or 150.
					G.drawString((("Purchase, pieces: "+(vars.bullet_shop_pos+300-vars.bullet_shop_pos*101))), 2, 70, 20);
					G.drawString((("On ship: "+vars.ammo[((vars.bullet_shop_pos)-0)])), 2, 92, 20);
					G.drawString((("Cost: "+50*(vars.bullet_shop_pos+1))), 2, 114, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				// There are only two droids, so a single arrow points at the other one.
				if (vars.droids_shop==-1) {
					if (vars.faction_ch_pos==1) {
						G.setColor(59, 89, 100);
					} else {
						G.setColor(184, 115, 51);
					}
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
					// Level and price grow with the position: the repair droid needs level 5 and
					// costs 200, the battle droid level 10 and 400. droids_shop_init makes the
					// same checks.
					G.drawString((("Available at level: "+5*(vars.droids_shop_pos+1))), 2, 70, 20);
					G.drawString((("Cost: "+200*(vars.droids_shop_pos+1))), 2, 92, 20);
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Back", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Buy", vars.gw-G.getFont().stringWidth("Buy")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				// The quest screen fills the whole screen again in the faction colours, over the
				// station background.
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
					// current_quest is 0 with no quest, otherwise 1 to 3. The target count is
					// 36/current_quest (36, 18 or 12), the icon is enemy image current_quest-1,
					// and the reward is 100+50*quest (150, 200 or 250), which matches what
					// collade_enemy pays.
					if (vars.current_quest > 0) {
						if (vars.faction_ch_pos==1) {
							G.setColor(59, 89, 100);
						} else {
							G.setColor(184, 115, 51);
						}
						G.drawString("Quest: ", 2, 30, 20);
						G.drawString((""+("Destroy: x"+36/vars.current_quest)), 2, 50, 20);
						if (vars.faction_ch_pos==1) {
							// The icon's x is the width of the label with a "3" appended, which
							// leaves one character of space after the text.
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
						// Box around Take a quest. The quest is actually taken with the left soft
						// key, labelled Select, in quest_menu_init.
						G.drawRect(3, 129, vars.gw-6, 22);
					}
					G.drawImage(vars.panel_small_left[((vars.faction_ch_pos-1)-0)], 0, vars.gh-25, 20);
					G.drawImage(vars.panel_small_right[((vars.faction_ch_pos-1)-0)], vars.gw-50, vars.gh-25, 20);
					G.setColor(200, 200, 200);
					G.drawString("Select", 0, vars.gh-G.getFont().getHeight(), 20);
					G.drawString("Back", vars.gw-G.getFont().stringWidth("Back")-2, vars.gh-G.getFont().getHeight(), 20);
				}
				// Four achievements: medal image 0 while an entry's achievements_give is 0, medal
				// 1 once it has been earned.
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
					// Entry 0 is headed Play and the others Destroy. station_update awards entry 0
					// after an hour of play and entries 1 and 3 for kill counts; taran awards
					// entry 2.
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
				// Equipment shop with four items. In this class, oborud[0] turns on the station
				// distance readout, oborud[1] softens ramming damage, oborud[2] raises the
				// repaired engine's hp from 10 to 15, and oborud[3] shortens reloading.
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
					// The arrows sit 4 px right and about 2 px left of the centred item name, so
					// they move with its length.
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
				// Map: stars, then each of the eight stations as an 8-px disc centred on its x and
				// y.
				if (vars.map_menu==-1) {
					G.setColor(0, 0, 0);
					G.fillRect(0, 0, vars.gw, vars.gh);
					G.setColor(250, 250, 250);
					for (i=0-0; i<=50-0; i++) G.fillRect(vars.stars_x[(i)], vars.stars_y[(i)], 1, 1);
					for (i=0-0; i<=7-0; i++) G.fillArc(vars.stations[(i)].x-4, vars.stations[(i)].y-4, 8, 8, 0, 360);
					// Crosshair through the cursor, then the top 88-px info panel drawn over it.
					// map_init keeps cursor_y at 87 or more, so the cursor stays at the panel's
					// edge or below it.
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
					// The panel lists the station whose box of 4 px either way holds the cursor,
					// the same box map_init uses to pick it.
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
			// The map draws its own top panel, so Money is left off there.
			if (vars.map_menu==0) G.drawString(("Money: "+vars.money), 1, 0, 20);
		}
		// Overlays: game over, pause and dialog each repaint the whole screen after the scene, so
		// they hide it while their flag is -1.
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
			// Retry box. game_over_init restarts on key 5, FIRE or any touch, not only a touch
			// inside the box.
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
			// The Continue and Quit rows at y 60 and 82 are the touch bands pause_init checks; the
			// highlight moves 22 px with pause_menu_pos.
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
			// Five text lines per page: page dialog_pos shows entries dialog_pos*5 to
			// dialog_pos*5+4, so page 2 shows entries 10 to 14. The faction picks text1 or text2.
			for (i=0-0; i<=4-0; i++) {
				if (vars.faction_ch_pos==1) {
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
		// serviceRepaints blocks until paint has run, so each frame reaches the screen before
		// main_loop reads input again. The 1 ms sleep lets other threads run.
		canvas.repaint();
		canvas.serviceRepaints();
		Thread.sleep(1);
	}
	public void keyPressed(int keyCode) {
		// last_key keeps the last key pressed. held_key holds the key only while it is down.
		last_key = keyCode;
		held_key = keyCode;
	}
	public void keyReleased(int keyCode) {
		// Any release clears held_key, even while another key is still down, which stops movement
		// until the next press.
		held_key = 0;
	}
	public void pointerPressed(int x, int y) {
		// Touch events only go to Lib_sensor. main_loop polls its state, so touches take effect
		// once per frame rather than here.
		Lib_sensor.pointerPressed(x, y);
	}
	public void pointerDragged(int x, int y) {
		Lib_sensor.pointerDragged(x, y);
	}
	public void pointerReleased(int x, int y) {
		Lib_sensor.pointerReleased(x, y);
	}


/**
 * Star parallax: stars 0-25 move 1 px a frame and stars 26-50 move 2, and any star past gh wraps
 * to the top row.
 */
public static void update_stars() throws Exception{
for(i=0;i<=25;++i){
++vars.stars_y[i];//=stars_y[i]+1;
if(vars.stars_y[i]>vars.gh) vars.stars_y[i]=0;}

for(i=26;i<=50;++i){
vars.stars_y[i]+=2;
if(vars.stars_y[i]>vars.gh) vars.stars_y[i]=0;}

}

/**
 * Per-frame flight input: moves the ship, fires, toggles autofire and the active slot, opens
 * pause, animates the flame and flags game over. Held input (key, key1 and a touch held down)
 * drives movement and firing, while one-frame input (key2) drives the toggles.
 */
public static void key_handler() throws Exception{

if(vars.crit_eng==0){
// Each direction responds to a keypad key, the matching game action, or a touch in a band beside
// the ship; for up, a touch more than 2 px above y_p within x_p-32 to x_p+48. The limits keep the
// ship off both panels. With speed 3 and gh 320 it moves down only while y_p < 281, so it stops at
// 283 at most, and its bottom edge at 299 stays above the panel at 300.
if((vars.key==KEY_NUM2 || vars.key1==UP || vars.sen_p==1&&vars.sen_p_y<vars.y_p -2&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p>vars.ships[vars.id_ship].speed +20)vars.y_p-=vars.ships[vars.id_ship].speed;
if((vars.key==KEY_NUM8 || vars.key1==DOWN || vars.sen_p==1&&vars.sen_p_y>vars.y_p+18&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p<vars.gh -36-vars.ships[vars.id_ship].speed){
vars.y_p+=vars.ships[vars.id_ship].speed;
}
// Left stops once x_p is at most speed, and right once x_p reaches gw-16-speed, keeping the 16-px
// ship on screen. The four tests are independent, so two can apply in one frame and give a
// diagonal move.
if((vars.key==KEY_NUM4 || vars.key1==LEFT || vars.sen_p==1&&vars.sen_p_x<vars.x_p-2 &&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p>vars.ships[vars.id_ship].speed)vars.x_p-=vars.ships[vars.id_ship].speed;
if((vars.key==KEY_NUM6 || vars.key1==RIGHT || vars.sen_p==1&&vars.sen_p_x>vars.x_p+18&&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p<vars.gw -16-vars.ships[vars.id_ship].speed)vars.x_p+=vars.ships[vars.id_ship].speed;
}else{
// damaged engine: one step slower
if((vars.key==KEY_NUM2 || vars.key1==UP || vars.sen_p==1&&vars.sen_p_y<vars.y_p -2&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p>vars.ships[vars.id_ship].speed +20)vars.y_p-=vars.ships[vars.id_ship].speed-1;
// A ship with speed 1 cannot move at all while crit_eng is -1, since speed-1 is 0; critical_damage
// clears crit_eng after 8 s.
if((vars.key==KEY_NUM8 || vars.key1==DOWN || vars.sen_p==1&&vars.sen_p_y>vars.y_p+18&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p<vars.gh -36-vars.ships[vars.id_ship].speed){
vars.y_p+=vars.ships[vars.id_ship].speed-1;
}
if((vars.key==KEY_NUM4 || vars.key1==LEFT || vars.sen_p==1&&vars.sen_p_x<vars.x_p-2 &&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p>vars.ships[vars.id_ship].speed)vars.x_p-=vars.ships[vars.id_ship].speed-1;
if((vars.key==KEY_NUM6 || vars.key1==RIGHT || vars.sen_p==1&&vars.sen_p_x>vars.x_p+18&&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p<vars.gw -16-vars.ships[vars.id_ship].speed)vars.x_p+=vars.ships[vars.id_ship].speed-1;
}


// The toggle fires on a key-7 press or a new touch on the autofire icon (gw-40 to gw-20 in the
// bottom 20 px). key2 and the new-touch test last one frame, so each press bumps the counter once.
if(vars.key2==KEY_NUM7 || vars.osen_p != vars.sen_p && vars.sen_p==1 && vars.sen_p_x>=vars.gw-40 && vars.sen_p_x<=vars.gw-20 && vars.sen_p_y>vars.gh-20 )++vars.autofire_count;
// autofire is on while the toggle counter is even
if(vars.autofire_count%2 *-1 !=0 )vars.autofire=0; else vars.autofire=-1;
// Past 1000 the counter is reset to 1 or 2 with the same parity, which keeps the autofire state
// while bounding the value.
if(vars.autofire_count>1000){if(vars.autofire_count%2*-1 !=0 ) vars.autofire_count=1; else vars.autofire_count=2;}
// Firing needs a trigger (key 5 or FIRE held, autofire on, or a touch on the ship's 16-px box), a
// reload gap since attack_time of at least 400-refresh ms (refresh 100 gives 300 ms), ammo of the
// turret's kind, and a turret with hp left.
if((vars.key==KEY_NUM5 || vars.key1==FIRE || vars.autofire==-1 || vars.sen_p==1&&vars.sen_p_x>=vars.x_p&&vars.sen_p_x<=vars.x_p+16 && vars.sen_p_y>=vars.y_p &&vars.sen_p_y<=vars.y_p+16) && ((int)System.currentTimeMillis()-vars.attack_time)>=400-vars.turret[vars.turret_c[vars.id_t]].refresh && vars.ammo[vars.turret[vars.turret_c[vars.id_t]].b_typ]>0 && vars.turret[vars.turret_c[vars.id_t]].hp >0){
// turrets 6 and 7 fire two bullets at once
if(vars.turret_c[vars.id_t] >=6 && vars.turret_c[vars.id_t] <8){
// The two barrels fire from x_p+1 and x_p+14, and create_bullet shifts each shot 2 px left.
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+1,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+14,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
// This branch takes two rounds from ammo[2].
vars.ammo[2]-=2;
}else {
// A single shot leaves from x_p+7, the middle of the ship, and uses one round of the turret's
// kind.
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+7,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
vars.ammo[vars.turret[vars.turret_c[vars.id_t]].b_typ]-=1;}
// With oborud[3] active, attack_time is set (400-refresh)/100*30 ms in the past, so the reload is
// about 30% shorter. Example: refresh -350 gives 7*30 = 210 ms less, so the gap becomes 540 ms.
if(vars.oborud[3].active==0) vars.attack_time=(int)System.currentTimeMillis();
else vars.attack_time=(int)System.currentTimeMillis()-(400-vars.turret[vars.turret_c[vars.id_t]].refresh)/100*30;
}
// # selects slot 1 and * selects slot 0, each on a single press.
if(vars.key2==KEY_POUND )vars.id_t=1;
if(vars.key2==KEY_STAR )vars.id_t=0;
// A new touch on the turret icon in the bottom-left 20 px switches slots; draw then shows the icon
// and ammo of the slot now active.
if(vars.osen_p != vars.sen_p && vars.sen_p==1&&vars.sen_p_x<=20&&vars.sen_p_y >=vars.gh-20){
if(vars.id_t==1) vars.id_t=0; else vars.id_t=1;
}
// dv_l steps by dv_l_s and turns round below 0 and above 3, so once it is swinging it runs from -1
// to 4.
vars.dv_l += vars.dv_l_s;
if(vars.dv_l<0)vars.dv_l_s=1;
if(vars.dv_l>3)vars.dv_l_s=-1;
// Pause opens on a right soft-key press or a touch on the pause icon in the bottom-right 20 px.
if((vars.key2==-7 || vars.sen_p==1&&vars.sen_p_x>vars.gw-20&&vars.sen_p_y>vars.gh-20)&& vars.station_menu==0 && vars.dialog_menu==0 ) vars.pause_menu=-1;
// hp at or below 0 ends the game. main_loop then stops the flight updates, and game_over_init
// waits for a restart.
if(vars.hp<=0)vars.game_over=-1;
}




/**
 * Moves each enemy slot one step. An enemy goes down by its speed, is kept off the ship's top and
 * sides, is parked on a hover line when tactic is 1 or more, is freed below the screen, and is
 * drawn sideways toward the player.
 */
public static void enemy_direction() throws Exception{
	for(i=0; i<=10; ++i) {
	if(vars.enemy[i].typ_e >0)vars.enemy[i].y_e +=vars.enemy[i].speed_e;
		// An enemy just above the ship (y from y_p-14 to y_p-10) and within 16 px sideways is held
		// at y_p-15, so it cannot slide into the ship from above.
		if(vars.enemy[i].y_e >vars.y_p -15 && vars.enemy[i].y_e <=vars.y_p -10 && vars.enemy[i].x_e < vars.x_p+16 && vars.enemy[i].x_e >vars.x_p -16) vars.enemy[i].y_e=vars.y_p -15;
		// Hover line for tactic 1 or more: gh/6+18*i, one row per slot. With gh 320, slot 7 stops
		// at 53+126 = 179.
		if(vars.enemy[i].y_e >= vars.gh/6+18*i && vars.enemy[i].tactic >=1) vars.enemy[i].y_e=vars.gh/6+18*i;
		// Freed once past the bottom; enemy_respawn refills free slots.
		if(vars.enemy[i].y_e > vars.gh) vars.enemy[i].typ_e=0;
		// Steps 1 px toward the player. && binds tighter than ||, so the enemy follows in two
		// cases. The first is when it is within gw/3 sideways (2*gw/3 for tactic 1) and at most
		// gh/2+gh/3 above the player. The second is when it is at most gh/3+gh/6 above the player,
		// or anywhere below. With gw 240 and gh 320 that is 80 or 160 px sideways, with vertical
		// limits of 266 and 159 px.
		if(vars.x_p -vars.enemy[i].x_e > 0 && (vars.x_p -vars.enemy[i].x_e <vars.gw/3+vars.enemy[i].tactic*vars.gw/3 && vars.y_p -vars.enemy[i].y_e <=vars.gh/2+vars.gh/3 || vars.y_p -vars.enemy[i].y_e <=vars.gh/3+vars.gh/6))vars.enemy[i].x_e=vars.enemy[i].x_e+1;
			if(vars.enemy[i].x_e -vars.x_p > 0 && (vars.enemy[i].x_e -vars.x_p <vars.gw/3+vars.enemy[i].tactic*vars.gw/3 && vars.y_p -vars.enemy[i].y_e <=vars.gh/2+vars.gh/3 || vars.y_p -vars.enemy[i].y_e <=vars.gh/3+vars.gh/6)) vars.enemy[i].x_e=vars.enemy[i].x_e-1;
			// An enemy beside the ship (within 14 px vertically) is pushed out to 15 px left or
			// right of x_p, whichever side it is on, so it does not overlap the ship sideways.
			if(vars.enemy[i].x_e >= vars.x_p-15&&vars.enemy[i].x_e <vars.x_p && vars.enemy[i].y_e <vars.y_p+14 && vars.enemy[i].y_e >vars.y_p-14)vars.enemy[i].x_e=vars.x_p-15;
			if(vars.enemy[i].x_e >=vars.x_p && vars.enemy[i].x_e <vars.x_p+15 && vars.enemy[i].y_e <vars.y_p+14 && vars.enemy[i].y_e >vars.y_p-14) vars.enemy[i].x_e=vars.x_p+15;

	}

}


// takes the first free bullet slot
public static void create_bullet(int b_typ,int strenght,int x_b,int y_b,int tex)throws Exception{

// Scans the 101 slots in order; if all are busy the loop runs out at k 101 and no bullet is made.
// x is stored 2 px to the left because the collision tests treat a bullet as spanning x_b to
// x_b+4, which centres it on the given x. typ_b 1 moves up and hits enemies and bosses; typ_b 2
// moves down and hits the ship and the droid.
int k=0;

while(k <=100) if(vars.bullet[k].typ_b==0){
vars.bullet[k].typ_b=b_typ;
vars.bullet[k].strenght=strenght;
vars.bullet[k].x_b=x_b-2;
vars.bullet[k].y_b=y_b;
vars.bullet[k].tex=tex;
break;
} else ++k;
}

public static void update_bullet()throws Exception{
	// Player bullets (typ_b 1) rise and enemy bullets (typ_b 2) fall 3 px a frame, and any live
	// bullet that leaves the screen is freed.
	for(int i=0;i<=100;++i){
	if(vars.bullet[i].typ_b==1) vars.bullet[i].y_b-=3;
	if(vars.bullet[i].typ_b==2) vars.bullet[i].y_b+=3;
	if(vars.bullet[i].typ_b!=0 &&(vars.bullet[i].y_b>vars.gh | vars.bullet[i].y_b<0 | vars.bullet[i].x_b>vars.gw | vars.bullet[i].x_b<0))vars.bullet[i].typ_b=0;
	}
}


	/**
	 * Refills free enemy slots, at most one per group per call because of each break. Groups 0-2
	 * and 3-4 need lvl above 0. The others wait until all three bosses are above y -100 and depend
	 * on the current station's safety: slots 5-6 need safety 2 or less, slots 7-10 need safety 1.
	 * speed_e, reward, strenght_e and mass are not touched here.
	 */
	public static void enemy_respawn() throws Exception {
		for (i = 0; i <= 2; i++) {
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.lvl > 0) {
				// Slots start above the screen, staggered by slot: slot 2 starts between -42 and
				// -61. x runs from 0 to gw-17, so the 16-px sprite fits.
				vars.enemy[(i - 0)].y_e = -10 - ((RNG.nextInt() & Integer.MAX_VALUE) % 20) - (i * 16);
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
				// Slot 4 starts between -84 and -133. tactic is 0 or 1 at random, so some enemies
				// of this group hover.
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
			if (vars.enemy[(i - 0)].typ_e == 0 & vars.boss[(0 - 0)].y_boss < -100 & vars.boss[(1 - 0)].y_boss < -100 & vars.boss[(2 - 0)].y_boss < -100 & vars.stations[(vars.current_station - 0)].safety <= 2) {
				// These start far up: slot 5 starts between -680 and -759.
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
				// tactic 1 makes these enemies hover on their line in enemy_direction; slot 7
				// starts between -312 and -391.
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
				// Slot 9 starts between -344 and -423, with 6 health.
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
		// Boss 0 descends 1 px a frame while it is above y 30, bosses 1 and 2 are both above -48,
		// and lvl is at least 3. The next two tests do the same for the other bosses, so from
		// level 3 a boss comes down to y 30 only while the other two are off screen.
		if (((vars.boss[(0 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(1 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(2 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(0 - 0)].y_boss = vars.boss[(0 - 0)].y_boss + 1;
		}
		if (((vars.boss[(1 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(0 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(2 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(1 - 0)].y_boss = vars.boss[(1 - 0)].y_boss + 1;
		}
		if (((vars.boss[(2 - 0)].y_boss >= 30 ? 0 : -1) & (vars.boss[(0 - 0)].y_boss >= -48 ? 0 : -1) & (vars.boss[(1 - 0)].y_boss >= -48 ? 0 : -1) & (vars.lvl < 3 ? 0 : -1)) != 0) {
			vars.boss[(2 - 0)].y_boss = vars.boss[(2 - 0)].y_boss + 1;
		}
		// Sideways tracking: a boss moves right while x_boss is more than 17 px left of x_p, and
		// left while x_boss is greater than x_p-5. With x_p 100 it rests between 83 and 95.
		for (i = 0; i <= 2; i++) {
			if ((vars.x_p - vars.boss[(i - 0)].x_boss <= 17 ? 0 : -1) != 0) {
				vars.boss[(i - 0)].x_boss = vars.boss[(i - 0)].x_boss + 1;
			}
			if ((vars.boss[(i - 0)].x_boss - vars.x_p <= -5 ? 0 : -1) != 0) {
				vars.boss[(i - 0)].x_boss = vars.boss[(i - 0)].x_boss - 1;
			}
			// A boss past the bottom gets typ_boss 0, and boss_respawn then puts it back far
			// above.
			if ((vars.boss[(i - 0)].y_boss <= vars.gh ? 0 : -1) != 0) {
				vars.boss[(i - 0)].typ_boss = 0;
			}
			// Station safety limits the bosses. A boss whose lvl is at least 4-safety is set back
			// to -48 whenever it gets lower than that, so it stays just above the top edge. At
			// safety 1 only bosses below lvl 3 come into view; at safety 3 only lvl 0.
			if (((vars.boss[(i - 0)].y_boss <= -48 ? 0 : -1) & (4 - vars.stations[(vars.current_station - 0)].safety > vars.boss[(i - 0)].lvl ? 0 : -1)) != 0) {
				vars.boss[(i - 0)].y_boss = -48;
			}
		}
	}

	public static void boss_respawn() throws Exception {
		// A boss slot with typ_boss 0 is placed (i+1)*500 plus 500 per safety level above the
		// screen; boss 1 at safety 2 starts at -2000. Health is set to 20, and x fits the 39-px
		// width.
		for (i = 0; i <= 2; i++) {
			if ((vars.boss[(i - 0)].typ_boss != 0 ? 0 : -1) != 0) {
				vars.boss[(i - 0)].y_boss = ((i + 1) * -500) - (vars.stations[(vars.current_station - 0)].safety * 500);
				vars.boss[(i - 0)].x_boss = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 39);
				vars.boss[(i - 0)].typ_boss = 1;
				vars.boss[(i - 0)].health_boss = 20;
				vars.boss[(i - 0)].expl_dir = -1;
			}
		}
	}

	public static void patrol_direction() throws Exception {
		// The droid patrols around the player. way becomes 1 (move right) once the player is at
		// least 40 px right of it, and 2 (move left) once it is at least 40 px right of the
		// player. Between those points it keeps its direction, so it swings back and forth.
		if ((vars.x_p - vars.patrol_x < 40 ? 0 : -1) != 0) {
			vars.way = 1;
		}
		if ((vars.x_p - vars.patrol_x > -40 ? 0 : -1) != 0) {
			vars.way = 2;
		}
		if ((vars.way & 1) * -1 != 0) {
			vars.patrol_x++;
		} else {
			vars.patrol_x--;
		}
		// The battle droid (strength 1) flies 22 px above the player and the repair droid 22 px
		// below, clamped to gh-36 so it stays above the bottom panel.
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
		// While the battle droid is active, each enemy whose x lies within the droid's 16-px span
		// gives a 1-in-30 chance per frame of an upward shot. The shot leaves the droid's middle
		// with damage patrol_strenght, which is 1.
		for (i = 0; i <= 10; i++) {
			if (((vars.patrol_strenght != 1 ? 0 : -1) & (vars.enemy[(i - 0)].x_e < vars.patrol_x ? 0 : -1) & (vars.enemy[(i - 0)].x_e > vars.patrol_x + 16 ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE)
					% 30 != 1 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) != 0) {
				create_bullet(1, vars.patrol_strenght, vars.patrol_x + 7, vars.patrol_y + 10, 0);
			}
		}
		// The repair droid adds 1 hp with a 1-in-150 chance per frame while hp is below hp_max, so
		// on average once every 150 frames.
		if (((vars.hp >= vars.ships[(vars.id_ship - 0)].hp_max ? 0 : -1) & ((RNG.nextInt() & Integer.MAX_VALUE) % 150 != 1 ? 0 : -1) & (vars.patrol_strenght != 0 ? 0 : -1) & (vars.patrol_allow != -1 ? 0
				: -1)) != 0) {
			vars.hp++;
		}
	}

	public static void enemy_attack() throws Exception {
		// An enemy shoots when the player's x, or the active droid's x, lies within its 16-px
		// span. & binds tighter than |, so only the droid term needs patrol_allow -1. The chance
		// per frame is 1 in 80-5*i, from 1/80 for slot 0 to 1/30 for slot 10, and only live slots
		// fire. The downward bullet starts 17 px below the enemy's top.
		for (i = 0; i <= 10; i++) {
			if ((((vars.x_p < vars.enemy[(i - 0)].x_e ? 0 : -1) & (vars.x_p > vars.enemy[(i - 0)].x_e + 16 ? 0 : -1) | (vars.patrol_x < vars.enemy[(i - 0)].x_e ? 0 : -1)
					& (vars.patrol_x > vars.enemy[(i - 0)].x_e + 16 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) & ((RNG.nextInt() & Integer.MAX_VALUE) % (80 - (i * 5)) != 1 ? 0 : -1)
					& (vars.enemy[(i - 0)].typ_e <= 0 ? 0 : -1)) != 0) {
				create_bullet(2, vars.enemy[(i - 0)].strenght_e, vars.enemy[(i - 0)].x_e + 7, vars.enemy[(i - 0)].y_e + 17, 0);
			}
		}
	}

	public static void boss_attack() throws Exception {
		// A boss fires a volley with a 1-in-70 chance per frame (remainder 50) while the player's
		// x is within its 39-px span and the boss is on screen, from y -48 down. Boss 0 fires two
		// wing shots of 2 and a centre shot of 1, 5 damage in all. Boss 1 fires two centre shots
		// of 4 and two wing shots of 2, 12 in all. Boss 2 fires three shots of 5, 15 in all.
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
			// A falling bullet (typ_b 2) whose 4-px span overlaps the 16-px ship box is a hit. The
			// break means only the first such bullet is handled each frame; others are caught in
			// later frames if they still overlap.
			if (((vars.bullet[(i - 0)].x_b + 4 < vars.x_p ? 0 : -1) & (vars.bullet[(i - 0)].x_b > vars.x_p + 16 ? 0 : -1) & (vars.bullet[(i - 0)].y_b < vars.y_p ? 0 : -1) & (vars.bullet[(i - 0)].y_b > vars.y_p
					+ 16 ? 0 : -1) & (vars.bullet[(i - 0)].typ_b != 2 ? 0 : -1)) != 0) {
				// Two independent 1-in-4 rolls can wear down the active turret and the engine, and
				// both can happen on one hit. When the part is already at 0, the hit marks it
				// critical instead and restarts its repair timer, which critical_damage checks.
				if ((RNG.nextInt() & Integer.MAX_VALUE) % 4 == 1) {
					if (vars.turret[(vars.turret_c[vars.id_t] - 0)].hp > 0) {
						vars.turret[(vars.turret_c[vars.id_t] - 0)].hp = vars.turret[(vars.turret_c[vars.id_t] - 0)].hp - 1;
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
				// Mounted armour with hp left takes the whole bullet, even when that drives it
				// below zero; only when armour hp is 0 or below does the hull lose hp. Example:
				// armour at 1 hit by 5 goes to -4 and the hull is untouched.
				if (vars.plate_c > -1 && vars.plate[(vars.plate_c - 0)].hp > 0) {
					vars.plate[(vars.plate_c - 0)].hp = vars.plate[(vars.plate_c - 0)].hp - vars.bullet[(i - 0)].strenght;
				} else {
					vars.hp = vars.hp - vars.bullet[(i - 0)].strenght;
				}
				vars.bullet[(i - 0)].typ_b = 0;
				break;
			}
		}
	}

	public static void collade_enemy() throws Exception {
		// Every bullet is tested against every enemy slot, 101 × 11 checks per frame. A rising
		// bullet (typ_b 1) that hits a live enemy's 16-px box deals its strength, is freed, and
		// pays a quarter of the enemy's reward.
		for (i = 0; i <= 100; i++) {
			for (j = 0; j <= 10; j++) {
				if (((vars.bullet[(i - 0)].x_b + 4 < vars.enemy[(j - 0)].x_e ? 0 : -1) & (vars.bullet[(i - 0)].x_b > vars.enemy[(j - 0)].x_e + 16 ? 0 : -1) & (vars.bullet[(i - 0)].y_b < vars.enemy[(j
						- 0)].y_e ? 0 : -1) & (vars.bullet[(i - 0)].y_b > vars.enemy[(j - 0)].y_e + 16 ? 0 : -1) & (vars.bullet[(i - 0)].typ_b != 1 ? 0 : -1) & (vars.enemy[(j
								- 0)].typ_e != 1 ? 0 : -1)) != 0) {
					vars.enemy[(j - 0)].health_e = vars.enemy[(j - 0)].health_e - vars.bullet[(i - 0)].strenght;
					vars.bullet[(i - 0)].typ_b = 0;
					vars.money = vars.money + (vars.enemy[(j - 0)].reward / 4);
					// The kill branch needs health at 0 or below and expl_dir still at -1. Once
					// the explosion has started, later hits still pay the quarter reward but not
					// the kill. Example: reward 8, health 2 and strength 1 pay 2 + 2 on the hits
					// and 8 on the kill, 12 in all.
					if (((vars.enemy[(j - 0)].health_e > 0 ? 0 : -1) & (vars.enemy[(j - 0)].expl_dir != -1 ? 0 : -1)) != 0) {
						vars.frags_all++;
						// A gunfire kill resets a ramming streak of 1 to 9 to zero; a streak that
						// has reached 10 is kept. taran awards achievement 2 at 10.
						if (((vars.frags_taran <= 0 ? 0 : -1) & (vars.frags_taran >= 10 ? 0 : -1)) != 0) {
							vars.frags_taran = 0;
						}
						vars.money = vars.money + vars.enemy[(j - 0)].reward;
						// A quest kill is recognised by reward/4 matching current_quest. When
						// frags reaches 36/current_quest (18 for quest 2), the quest pays
						// 100+50*quest (200), stamps the time for the banner in draw, and is
						// cleared.
						if ((vars.enemy[(j - 0)].reward / 4 != vars.current_quest ? 0 : -1) != 0) {
							vars.frags++;
							if ((vars.frags < 36 / vars.current_quest ? 0 : -1) != 0) {
								vars.money = vars.money + 100 + (vars.current_quest * 50);
								vars.quest_success_time = (int) System.currentTimeMillis();
								vars.frags = 0;
								vars.current_quest = 0;
							}
						}
					}
				}
				// While health is 0 or below, expl_dir advances one step per 50 ms, and the slot
				// is freed when it reaches 4. The time check keeps the 101 passes per frame from
				// rushing through the frames.
				if ((vars.enemy[(j - 0)].health_e > 0 ? 0 : -1) != 0) {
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
/*
 * Collision checks for bullets against bosses and the patrol, plus the station update and the
 * station menu handling. Conditions use the form (test ? 0 : -1), which is -1 (true) when the
 * test fails.
 */


public static void collade_boss() throws Exception {
     // Same scheme as collade_enemy for the three bosses, with a 39 × 48 box. A boss kill adds its
     // reward and raises both frags_boss and frags, so it counts one toward quest progress
     // whatever the quest's target; quest completion itself is checked only in collade_enemy.
     for (i = 0; 100 >= i; i++) {
         for (j = 0; 2 >= j; j++) {
             if (((vars.bullet[i - 0].x_b + 4 < vars.boss[j - 0].x_boss ? 0 : -1) & (vars.bullet[i - 0].x_b > vars.boss[j - 0].x_boss + 39 ? 0 : -1) & (vars.bullet[i - 0].y_b < vars.boss[j - 0].y_boss ? 0 : -1) & (vars.bullet[i - 0].y_b > vars.boss[j - 0].y_boss + 48 ? 0 : -1) & (vars.bullet[i - 0].typ_b != 1 ? 0 : -1) & (vars.boss[j - 0].typ_boss != 1 ? 0 : -1)) != 0) {
                 vars.boss[j - 0].health_boss = vars.boss[j - 0].health_boss - vars.bullet[i - 0].strenght;
                 vars.bullet[i - 0].typ_b = 0;
                 if (((vars.boss[j - 0].health_boss > 0 ? 0 : -1) & (vars.boss[j - 0].expl_dir != -1 ? 0 : -1)) != 0) {
                     vars.money += vars.boss[j - 0].reward;
                     vars.frags_boss++;
                     vars.frags++;
                 }
             }
             // a destroyed boss plays its explosion, then disappears
             if ((vars.boss[j - 0].health_boss > 0 ? 0 : -1) != 0) {
                 // One explosion step per 50 ms. At step 4 or beyond typ_boss turns 0, and
                 // boss_respawn places the boss far above again with full health.
                 if (((int) System.currentTimeMillis() - vars.boss[j - 0].expl_t < 50 ? 0 : -1) != 0) {
                     vars.boss[j - 0].expl_dir++;
                     vars.boss[j - 0].expl_t = (int) System.currentTimeMillis();
                 }
                 if ((vars.boss[j - 0].expl_dir < 4 ? 0 : -1) != 0) {
                     vars.boss[j - 0].typ_boss = 0;
                 }
             }
         }
     }
} 
    public static void collade_patrol() throws Exception {
        for (i = 0; 100 >= i; i++) {
            // Falling bullets hit the droid's 16-px box. Every hit takes exactly 1 hp whatever the
            // bullet's strength, so the repair droid survives 16 hits and the battle droid 90.
            if (((vars.bullet[i - 0].x_b + 4 < vars.patrol_x ? 0 : -1) & (vars.bullet[i - 0].x_b > vars.patrol_x + 16 ? 0 : -1) & (vars.bullet[i - 0].y_b < vars.patrol_y ? 0 : -1) & (vars.bullet[i - 0].y_b > vars.patrol_y + 16 ? 0 : -1) & (vars.bullet[i - 0].typ_b != 2 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) != 0) {
                vars.patrol_hp--;
                vars.bullet[i - 0].typ_b = 0;
            }
            // At 0 hp the droid is removed, and draw and the droid's attack code stop using it.
            if ((vars.patrol_hp > 0 ? 0 : -1) != 0) {
                vars.patrol_allow = 0;
            }
        }
    }
    public static void station_update() throws Exception {
        // The station drifts down 1 px per frame, and docking happens on the frame it equals gh/2,
        // which a 1-px step cannot skip. Leaving at level 4 puts it at -3000, so with gh 320
        // docking takes 3160 frames.
        vars.station_y++;
        if ((vars.station_y != vars.gh / 2 ? 0 : -1) != 0) {
            // Docking opens the station menu, which stops the flight updates in main_loop. It also
            // raises lvl, which sets the next station's start distance and unlocks enemies from
            // level 1 and boss descent from level 3.
            vars.station_menu = -1;
            vars.lvl++;
            // Achievements are checked only on docking: entry 0 once an hour has passed since
            // time_game, entry 1 at 500 kills, and entry 3 at 15 boss kills.
            if (((int) System.currentTimeMillis() - vars.time_game < 3600000 ? 0 : -1) != 0) {
                vars.achievements_give[0 - 0] = 1;
            }
            if ((vars.frags_all < 500 ? 0 : -1) != 0) {
                vars.achievements_give[1 - 0] = 1;
            }
            if ((vars.frags_boss < 15 ? 0 : -1) != 0) {
                vars.achievements_give[3 - 0] = 1;
            }
        }
    }
    public static void station_menu_init() throws Exception {
        // Active only while the station menu is open and no sub-screen is.
        if (((vars.station_menu != -1 ? 0 : -1) & (vars.profile_menu != 0 ? 0 : -1) & (vars.guns_shop != 0 ? 0 : -1) & (vars.plate_shop != 0 ? 0 : -1) & (vars.ship_shop != 0 ? 0 : -1) & (vars.bullet_shop != 0 ? 0 : -1) & (vars.droids_shop != 0 ? 0 : -1) & (vars.quest_menu != 0 ? 0 : -1) & (vars.achievement_menu != 0 ? 0 : -1) & (vars.oborud_shop != 0 ? 0 : -1) & (vars.map_menu != 0 ? 0 : -1)) != 0) {
            
            // a new touch near the top of the screen switches the section like the left/right keys
            if (((vars.sen_p != 1 ? 0 : -1) & ~(vars.osen_p != vars.sen_p ? 0 : -1)) != 0) {
                // A touch in the top 52 px, where the section header is drawn, becomes a right
                // press when it is at or right of gw/2+16 and a left press when it is at or left
                // of gw/2-16; the 32 px between do nothing.
                if (((vars.sen_p_x < vars.gw / 2 + 16 ? 0 : -1) & (vars.sen_p_y >= 52 ? 0 : -1)) != 0) {
                    vars.key2 = KEY_NUM6;
                }
                if (((vars.sen_p_x > vars.gw / 2 - 16 ? 0 : -1) & (vars.sen_p_y >= 52 ? 0 : -1)) != 0) {
                    vars.key2 = KEY_NUM4;
                }
            } else if (((vars.osen_p != vars.sen_p ? 0 : -1) & (vars.sen_p != 1 ? 0 : -1)) != 0) {
                // While a touch is held, key2 is zeroed, which also drops any key press made
                // during the hold.
                vars.key2 = 0;
            }
            // Up and down keep the cursor inside the current section: up stops at 0, 4 or 11, and
            // down at 3, 10 or 12.
            if (((vars.key2 != KEY_NUM2 ? 0 : -1) | (vars.key3 != UP ? 0 : -1)) != 0) {
                if ((vars.station_menu_razd != 0 ? 0 : -1) != 0 && (vars.station_menu_pos <= 0 ? 0 : -1) != 0) {
                    vars.station_menu_pos--;
                }
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0 && (vars.station_menu_pos <= 4 ? 0 : -1) != 0) {
                    vars.station_menu_pos--;
                }
                if ((vars.station_menu_razd != 2 ? 0 : -1) != 0 && (vars.station_menu_pos <= 11 ? 0 : -1) != 0) {
                    vars.station_menu_pos--;
                }
            }
            if (((vars.key2 != KEY_NUM8 ? 0 : -1) | (vars.key3 != DOWN ? 0 : -1)) != 0) {
                if ((vars.station_menu_razd != 0 ? 0 : -1) != 0 && (vars.station_menu_pos >= 3 ? 0 : -1) != 0) {
                    vars.station_menu_pos++;
                }
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0 && (vars.station_menu_pos >= 10 ? 0 : -1) != 0) {
                    vars.station_menu_pos++;
                }
                if ((vars.station_menu_razd != 2 ? 0 : -1) != 0 && (vars.station_menu_pos >= 12 ? 0 : -1) != 0) {
                    vars.station_menu_pos++;
                }
            }
            // Changing section moves the cursor to the new section's first item. For example, pos
            // 7 in Shop followed by right gives section 2 and pos 11.
            if ((((vars.key2 != KEY_NUM4 ? 0 : -1) | (vars.key3 != LEFT ? 0 : -1)) & (vars.station_menu_razd <= 0 ? 0 : -1)) != 0) {
                vars.station_menu_razd--;
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 4;
                }
                if ((vars.station_menu_razd != 0 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 0;
                }
            }
            if ((((vars.key2 != KEY_NUM6 ? 0 : -1) | (vars.key3 != RIGHT ? 0 : -1)) & (vars.station_menu_razd >= 2 ? 0 : -1)) != 0) {
                vars.station_menu_razd++;
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 4;
                }
                if ((vars.station_menu_razd != 2 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 11;
                }
            }
            // Note operator precedence: & binds tighter than |. So this reads key 5, or FIRE,
            // or (a new touch and sen_p is 1).
            if (((vars.key2 != KEY_NUM5 ? 0 : -1) | (vars.key3 != FIRE ? 0 : -1) | ~(vars.osen_p != vars.sen_p ? 0 : -1) & (vars.sen_p != 1 ? 0 : -1)) != 0) {
                
                // Each item can be chosen by keys with no touch (sen_p 0) while the cursor is on
                // it, or by a touch in its 22-px row within the current section. The rows span y
                // 61 to 81, 83 to 103 and so on, matching the rows draw lays out from y 60.
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 0 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 60 ? 0 : -1) & (vars.sen_p_y >= 82 ? 0 : -1) & (vars.station_menu_razd != 0 ? 0 : -1)) != 0) {
                    vars.quest_menu = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 1 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 82 ? 0 : -1) & (vars.sen_p_y >= 104 ? 0 : -1) & (vars.station_menu_razd != 0 ? 0 : -1)) != 0) {
                    save.save_init();
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 2 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 104 ? 0 : -1) & (vars.sen_p_y >= 126 ? 0 : -1) & (vars.station_menu_razd != 0 ? 0 : -1)) != 0) {
                    vars.map_menu = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 3 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 126 ? 0 : -1) & (vars.sen_p_y >= 148 ? 0 : -1) & (vars.station_menu_razd != 0 ? 0 : -1)) != 0) {
                    // Item 3 leaves the station. The next station starts 2000 px plus 250 per
                    // level above the screen (level 4 gives -3000), at a random x from 0 to
                    // gw-111. The armour is refilled, and the story dialog opens if dialog_lvl
                    // equals lvl.
                    vars.station_menu = 0;
                    vars.station_y = -2000 - vars.lvl * 250;
                    vars.station_x = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 110);
                    if (vars.plate_c > -1) vars.plate[vars.plate_c - 0].hp = vars.plate[vars.plate_c - 0].hp_max;
                    vars.station_menu_pos = 0;
                    if ((vars.dialog_lvl != vars.lvl ? 0 : -1) != 0) {
                        vars.dialog_menu = -1;
                    }
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 4 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 60 ? 0 : -1) & (vars.sen_p_y >= 82 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.guns_shop = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 5 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 82 ? 0 : -1) & (vars.sen_p_y >= 104 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.plate_shop = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 6 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 104 ? 0 : -1) & (vars.sen_p_y >= 126 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.ship_shop = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 7 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 126 ? 0 : -1) & (vars.sen_p_y >= 148 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.bullet_shop = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 8 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 148 ? 0 : -1) & (vars.sen_p_y >= 170 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.droids_shop = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 9 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 170 ? 0 : -1) & (vars.sen_p_y >= 192 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) != 0) {
                    vars.oborud_shop = -1;
                }
                // repair the ship if the player can pay for it
                if ((((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 10 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 192 ? 0 : -1) & (vars.sen_p_y >= 214 ? 0 : -1) & (vars.station_menu_razd != 1 ? 0 : -1)) & (vars.money < (vars.ships[vars.id_ship - 0].hp_max - vars.hp) * vars.ships[vars.id_ship - 0].cost_repair ? 0 : -1)) != 0) {
                    // Pays the missing hp times cost_repair and restores hp_max; with hp already
                    // full the price is 0 and nothing changes.
                    vars.money -= (vars.ships[vars.id_ship - 0].hp_max - vars.hp) * vars.ships[vars.id_ship - 0].cost_repair;
                    vars.hp = vars.ships[vars.id_ship - 0].hp_max;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 11 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 60 ? 0 : -1) & (vars.sen_p_y >= 82 ? 0 : -1) & (vars.station_menu_razd != 2 ? 0 : -1)) != 0) {
                    vars.profile_menu = -1;
                }
                if (((vars.sen_p != 0 ? 0 : -1) & (vars.station_menu_pos != 12 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= 82 ? 0 : -1) & (vars.sen_p_y >= 104 ? 0 : -1) & (vars.station_menu_razd != 2 ? 0 : -1)) != 0) {
                    vars.achievement_menu = -1;
                }
            }
        }
        // Outside the main-menu test: the profile screen closes on the held left soft key (-6) or
        // on a touch in the bottom-left corner, with x under 80 and y below gh-25.
        if ((vars.profile_menu != -1 ? 0 : -1) != 0 && ((vars.key != -6 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= vars.gh - 25 ? 0 : -1) & (vars.sen_p_x >= 80 ? 0 : -1)) != 0) {
            vars.profile_menu = 0;
        }
       
    }    

// Mass of the gun in slot 0 or 1; an empty slot (-1) weighs nothing.
public static int gun_mass(int slot)
{
return vars.turret_c[slot] > -1 ? vars.turret[vars.turret_c[slot]].mass : 0;
}

// Mass of the mounted guns and armor that a ship must carry; no armor (-1) weighs nothing.
public static int mounted_mass()
{
// Example: guns of mass 3 and 2 with armour of mass 4 give 9.
return gun_mass(0) + gun_mass(1) + (vars.plate_c > -1 ? vars.plate[vars.plate_c].mass : 0);
}

/**
 * Gun shop input. Left/right or the arrow touches browse the guns. Buy opens the slot chooser when
 * money, station tech level and weight allow. A slot is then picked by touch, or by up/down and
 * key 5, which mounts the gun and charges its cost. Back (held -6 or a bottom-left touch) closes
 * both the shop and the chooser.
 */
public static void guns_shop_init() throws Exception
{
if (vars.guns_shop==-1)
{
          // A new touch in the top 80 px is turned into a left or right press depending on its
          // side, with 32 px dead in the middle; while that touch is held, key2 is cleared.
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          // Browsing is locked while the chooser is open, so the gun being bought cannot change;
          // positions stay from 0 to 9.
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.guns_shop_pos > 0)
            &
            (vars.slot_turr_choose == 0)
          )
          {vars.guns_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.guns_shop_pos < 9)
            &
            (vars.slot_turr_choose == 0)
          )
          {vars.guns_shop_pos++;}    
          // Mass the ship can still take with the new gun added; the gun of the slot that is
          // picked comes off, so Buy checks the highlighted slot and each slot is checked again
          // when it is picked.
          int spare = vars.ships[vars.id_ship-0].mass_gr - vars.turret[vars.guns_shop_pos-0].mass - mounted_mass();
          // Buy: a right soft-key press or a new touch at the bottom-right. Example: capacity 20,
          // new gun 6, slots holding 5 and 4, armour 3 give spare = 20-6-12 = 2, and swapping out
          // slot 0 gives 2+5 = 7, so the purchase fits.
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.turret[vars.guns_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.turret[vars.guns_shop_pos-0].lvl)
            &
            (spare + gun_mass(vars.slot_turr_choose_id) >= 0)
          )
          {vars.slot_turr_choose=-1;}
          if
          (
            vars.slot_turr_choose==-1
          )
          {
              // A touch on the Slot #1 row mounts the gun in slot 0 at once if that slot's swap
              // fits; money was checked only when the chooser opened.
              if
              (
                (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - G.getFont().getHeight() - 51) & (vars.sen_p_y < vars.gh - G.getFont().getHeight() - 29) & (vars.sen_p_x > vars.gw - 80) & (spare + gun_mass(0) >= 0)
              )
              {
                vars.slot_turr_choose_id=0;
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;
              }
              // The Slot #2 row, one row lower, mounts the gun in slot 1; an empty slot 1 gives
              // back no mass.
              if 
              (
                (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - G.getFont().getHeight() - 29) & (vars.sen_p_y < vars.gh - G.getFont().getHeight() - 7) & (vars.sen_p_x > vars.gw - 80) & (spare + gun_mass(1) >= 0)
              )
              {
                vars.slot_turr_choose_id=1;
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;	
              }
              // Keys move the chooser highlight: up for slot 0, down for slot 1, and key 5 or FIRE
              // confirms it.
              if
              (
                (vars.key2 == KEY_NUM2) | (vars.key3 == UP)
              )
              {
                vars.slot_turr_choose_id=0;
              }
              if
              (
                (vars.key2 == KEY_NUM8) | (vars.key3 == DOWN)
              )
              {
                vars.slot_turr_choose_id=1;
              }
              if
              (
                ((vars.key2 == KEY_NUM5) | (vars.key3 == FIRE)) & (spare + gun_mass(vars.slot_turr_choose_id) >= 0)
              )
              {
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;
              }
          }
          // Back reads the held key rather than the one-frame press, and it also cancels an
          // unfinished slot choice without charging.
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {
            vars.guns_shop=0;
            vars.slot_turr_choose=0;
          }
}
}
/**
 * Armour shop input, built like the gun shop. Buy replaces the armour at once when it passes the
 * money, tech level and weight checks.
 */
public static void plate_shop_init() throws Exception
{
if (vars.plate_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.plate_shop_pos > 0)
          )
          {
            vars.plate_shop_pos--;
          }
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.plate_shop_pos < 3)
          )
          {
            vars.plate_shop_pos++;
          }
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.plate[vars.plate_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.plate[vars.plate_shop_pos-0].lvl)
          )
          {
            // Weight check: the new plate must fit in the capacity left after both guns, or after
            // gun 0 when slot 1 is empty; the old plate's mass is not counted because it is being
            // replaced. Example: capacity 20 with guns of 6 and 5 accepts plates up to mass 9.
            if
            (
              (vars.turret_c[1-0]>-1)
              &&
              (vars.plate[vars.plate_shop_pos-0].mass <= vars.ships[vars.id_ship-0].mass_gr  - (vars.turret[vars.turret_c[0-0]-0].mass+vars.turret[vars.turret_c[1-0]-0].mass))
            )
            {
              // Only plate_c changes here. The plate's hp stays as stored until leaving the
              // station refills it to hp_max.
              vars.plate_c=vars.plate_shop_pos;
              vars.money-=vars.plate[vars.plate_shop_pos-0].cost;
            }
            if
            (
              (vars.turret_c[1-0]==-1)
              &&
              (vars.plate[vars.plate_shop_pos-0].mass <= vars.ships[vars.id_ship-0].mass_gr  - vars.turret[vars.turret_c[0-0]-0].mass)
            )
            {
              vars.plate_c=vars.plate_shop_pos;
              vars.money-=vars.plate[vars.plate_shop_pos-0].cost;
            }
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.plate_shop=0;}
}
}
/**
 * Restarts on a key 5 or FIRE press or on any touch, held or new: it calls generation.player_init
 * and then clears game_over, so the next frame runs the flight updates again.
 */
public static void game_over_init() throws Exception
{
          if
          (
            (vars.key2==KEY_NUM5) | (vars.key3 == FIRE) | (vars.sen_p == 1)
          )
          {
            generation.player_init();
            vars.game_over=0;
          }
}
// Ramming: the damage dealt and taken depends on the ship's mass against the enemy's
public static void taran() throws Exception
{
   // Contact means x_p lies within x_e to x_e+16 and y_p is exactly y_e+16, with the enemy's
   // bottom edge on the ship's top; for example, y_p 200 and an enemy at y 184. Only the first
   // touching enemy per frame is handled.
   for (i=0;i<=10;i++)
   {
        if 
        (
          (vars.x_p >= vars.enemy[i-0].x_e) & (vars.x_p <= vars.enemy[i-0].x_e+16) & (vars.y_p == vars.enemy[i-0].y_e+16) 
        )
        {
            // Heavier ship: it loses 2 hp (1 with oborud[1]) and the enemy loses 4. Equal mass: 4
            // (3) and 2. Lighter ship: 6 (4) and 1.
            if
            (
              (vars.ships[vars.id_ship-0].mass > vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-2;}
                else
                {vars.hp--;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-4;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  // A kill by ramming frees the slot at once with no explosion, pays the full
                  // reward and extends the ramming streak; it does not count toward frags_all or
                  // the quest.
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            if
            (
              (vars.ships[vars.id_ship-0].mass == vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-4;}
                else
                {vars.hp=vars.hp-3;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-2;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            if
            (
              (vars.ships[vars.id_ship-0].mass < vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-6;}
                else
                {vars.hp=vars.hp-4;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-1;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            break;
        }
   }
}
public static void critical_damage() throws Exception
{
          // Repair timers: the turret needs 10 s since its last critical mark and the engine 8 s.
          // Each further critical hit restarts the timer, because collade_player writes the time
          // again.
          if
          (
            (vars.crit_turr == -1)
            &&
            (((int)System.currentTimeMillis()) - vars.time_repair_turr >= 10000)
          )
          {
            // After 10 s, the mounted turrets return to full hp; an empty slot (-1) is passed over.
            for(i=0;i<=1;i++)
            {if (vars.turret_c[i-0] > -1) vars.turret[vars.turret_c[i-0]-0].hp=vars.turret[vars.turret_c[i-0]-0].hp_max;}
            // draw and key_handler read the turret's hp, so restoring hp_max is what lets the gun
            // fire again.
            vars.crit_turr = 0;
          }
          if
          (
            (vars.crit_eng == -1)
            &&
            (((int)System.currentTimeMillis()) - vars.time_repair_eng >= 8000)
          )
          {
            // oborud[2] gives the repaired engine 15 hp instead of 10, so it takes more hits
            // before it fails again.
            if
            (
              (vars.oborud[2-0].active == 0) 
            )
            {vars.engine_hp=10;}
            else
            {vars.engine_hp=15;}
            // Clearing crit_eng gives the ship its full speed again in key_handler.
            vars.crit_eng = 0;
          }
}
/**
 * Ship shop input with five hulls. Buy swaps the hull, charges its cost, and sets hp to the new
 * hull's hp_max.
 */
public static void ships_shop_menu() throws Exception
{
if (vars.ship_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.ship_shop_pos > 0)
          )
          {vars.ship_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.ship_shop_pos < 4)
          )
          {vars.ship_shop_pos++;}
          // The new hull must carry the guns and armour already mounted; mounted mass 12 against a
          // capacity of 10 is refused.
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.ships[vars.ship_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.ships[vars.ship_shop_pos-0].lvl)
            &
            (vars.ships[vars.ship_shop_pos-0].mass_gr >= mounted_mass())
          )
          {
            vars.id_ship=vars.ship_shop_pos;
            vars.money-=vars.ships[vars.ship_shop_pos-0].cost;
            vars.hp=vars.ships[vars.ship_shop_pos-0].hp_max;
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.ship_shop=0;}
}
}
/**
 * Ammo shop input for the three kinds. Each Buy adds to the stock of the kind shown, with no upper
 * limit.
 */
public static void bullet_shop_init() throws Exception
{
if (vars.bullet_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.bullet_shop_pos > 0)
          )
          {vars.bullet_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.bullet_shop_pos < 2)
          )
          {vars.bullet_shop_pos++;}
          // The price rises by 50 per tier: 50, 100 or 150.
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= (vars.bullet_shop_pos+1)*50)
          )
          {
            // Tier 0 gives 300 rounds, tier 1 gives 200 and tier 2 gives 100 (300 minus 100 per
            // tier), as the shop shows.
            vars.ammo[vars.bullet_shop_pos-0]=vars.ammo[vars.bullet_shop_pos-0]+300-(vars.bullet_shop_pos*100);
            vars.money-=(vars.bullet_shop_pos+1)*50;
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.bullet_shop=0;}
}
}

    // Menu flags use -1 for "open" and 0 for "closed"; -6 and -7 are the soft keys.
    public static void droids_shop_init() throws Exception {
        if (vars.droids_shop == -1) {
            // A fresh touch is turned into a left/right key press
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM6;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM4;
                }
            } else if (vars.osen_p == vars.sen_p & vars.sen_p == 1) {
                // While the same touch is still held, key2 is cleared so one touch moves the
                // selection only once.
                vars.key2 = 0;
            }
            // There are only two droids, so left and right set the position directly instead of
            // stepping.
            if (vars.key2 == KEY_NUM4 | vars.key3 == LEFT) {
                vars.droids_shop_pos = 0;
            }
            if (vars.key2 == KEY_NUM6 | vars.key3 == RIGHT) {
                vars.droids_shop_pos = 1;
            }
            // Buy needs the price and level 5*(pos+1). A new droid replaces any active one, with
            // hp, position and strength overwritten.
            if ((vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80)
                    & vars.money >= (vars.droids_shop_pos + 1) * 200
                    & vars.lvl >= (vars.droids_shop_pos + 1) * 5) {
                vars.patrol_allow = -1;
                if (vars.droids_shop_pos == 0) {
                    // Repair droid: 16 hp, starting 60 px left of and 20 px below the ship;
                    // strength 0 selects healing in patrol_attack.
                    vars.patrol_hp = 16;
                    vars.patrol_x = vars.x_p - 60;
                    vars.patrol_y = vars.y_p + 20;
                    vars.patrol_strenght = 0;
                } else {
                    // Battle droid: 90 hp, starting above the ship; its strength of 1 is also its
                    // bullet damage.
                    vars.patrol_hp = 90;
                    vars.patrol_x = vars.x_p - 60;
                    vars.patrol_y = vars.y_p - 20;
                    vars.patrol_strenght = 1;
                }
                vars.money -= ((vars.droids_shop_pos + 1) * 200);
            }
            if (vars.key == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80) {
                vars.droids_shop = 0;
            }
        }
    }

    /**
     * Up and down pick Continue or Quit. The choice follows the cursor for keys pressed with no
     * touch, or the touched row: 60 to 81 for Continue, 82 to 104 for Quit.
     */
    public static void pause_init() throws Exception {
        if (vars.key2 == KEY_NUM2 | vars.key3 == UP) {
            vars.pause_menu_pos = 0;
        }
        if (vars.key2 == KEY_NUM8 | vars.key3 == DOWN) {
            vars.pause_menu_pos = 1;
        }
        if (vars.key2 == KEY_NUM5 | vars.key3 == FIRE | vars.osen_p != vars.sen_p & vars.sen_p == 1) {
            if (vars.sen_p == 0 & vars.pause_menu_pos == 0
                    | vars.sen_p == 1 & vars.sen_p_y >= 60 & vars.sen_p_y <= 81) {
                vars.pause_menu = 0;
            }
            if (vars.sen_p == 0 & vars.pause_menu_pos == 1
                    | vars.sen_p == 1 & vars.sen_p_y >= 82 & vars.sen_p_y <= 104) {
                // Quitting clears game_init. That stops the flight updates and makes main_loop
                // call menu.main_menu after this frame's draw.
                vars.pause_menu = 0;
                vars.game_init = 0;
            }
        }
    }

    /**
     * The held left soft key (Select) or a bottom-left touch takes a random quest from 1 to 3, but
     * only when none is running, so holding it does not reroll. The right soft key or a new
     * bottom-right touch closes the screen.
     */
    public static void quest_menu_init() throws Exception {
        if (vars.quest_menu == -1) {
            if ((vars.key == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80)
                    & vars.current_quest == 0) {
                vars.current_quest = (RNG.nextInt() & Integer.MAX_VALUE) % 3 + 1;
            }
            if (vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80) {
                vars.quest_menu = 0;
            }
        }
    }

    /**
     * Browses the four achievements with left/right or touches on the arrow sides; Back closes the
     * screen.
     */
    public static void achievements_menu_init() throws Exception {
        if (vars.achievement_menu == -1) {
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM6;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM4;
                }
            } else if (vars.osen_p == vars.sen_p & vars.sen_p == 1) {
                vars.key2 = 0;
            }
            if ((vars.key2 == KEY_NUM4 | vars.key3 == LEFT) & vars.achievement_menu_pos > 0) {
                vars.achievement_menu_pos--;
            }
            if ((vars.key2 == KEY_NUM6 | vars.key3 == RIGHT) & vars.achievement_menu_pos < 3) {
                vars.achievement_menu_pos++;
            }
            if (vars.key == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80) {
                vars.achievement_menu = 0;
            }
        }
    }

    /**
     * Four planets drift down 1 px a frame. One that passes the bottom returns at y -2100 with a
     * new x from 0 to gw-61, so it reaches the -60 draw threshold again about 2040 frames later.
     */
    public static void planets_update() throws Exception {
        for (i = 0; i <= 3; i++) {
            vars.planets_y[i]++;
            // A planet that left the screen is placed far above it again
            if (vars.planets_y[i] > vars.gh) {
                vars.planets_x[i] = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 60);
                vars.planets_y[i] = -2100;
            }
        }
    }

    /**
     * Equipment shop input for four items. Buy charges the cost and sets active to 1, which the
     * flight code reads.
     */
    public static void oborud_shop_init() throws Exception {
        if (vars.oborud_shop == -1) {
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM6;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = KEY_NUM4;
                }
            } else if (vars.osen_p == vars.sen_p & vars.sen_p == 1) {
                vars.key2 = 0;
            }
            if ((vars.key2 == KEY_NUM4 | vars.key3 == LEFT) & vars.oborud_shop_pos > 0) {
                vars.oborud_shop_pos--;
            }
            if ((vars.key2 == KEY_NUM6 | vars.key3 == RIGHT) & vars.oborud_shop_pos < 3) {
                vars.oborud_shop_pos++;
            }
            if ((vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80)
                    & vars.money >= vars.oborud[vars.oborud_shop_pos].cost) {
                vars.money -= vars.oborud[vars.oborud_shop_pos].cost;
                vars.oborud[vars.oborud_shop_pos].active = 1;
            }
            if (vars.key == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80) {
                vars.oborud_shop = 0;
            }
        }
    }

    /**
     * Closes the dialog on a left soft-key press or a bottom-left touch, and schedules the next
     * one. A close from dialog_lvl 0 sets it to 1; the next three closes add 2 each, giving levels
     * 1, 3, 5 and 7, after which dialog_lvl stays put. dialog_pos moves to the next five-line page
     * each time. Leaving a station opens the dialog only when dialog_lvl equals lvl.
     */
    public static void dialog_init() throws Exception {
        if (vars.dialog_menu == -1
                && (vars.key2 == -6 | vars.sen_p == 1 & vars.sen_p_x < 80 & vars.sen_p_y > vars.gh - 25)) {
            vars.dialog_menu = 0;
            if (vars.dialog_lvl == 0) {
                vars.dialog_lvl = 1;
            } else if (vars.dialog_pos < 4) {
                vars.dialog_lvl += 2;
            }
            vars.dialog_pos++;
        }
    }

    /**
     * The cursor moves 1 px a frame while a direction is held, or while a touch lies beyond it
     * within 8 px of its line. It stays within x 1 to gw-1 and y 87 to gh-1, which keeps it below
     * the info panel. Travel uses the left soft key (Select) with the cursor on a station.
     */
    public static void map_init() throws Exception {
        if (vars.map_menu == -1) {
            if ((vars.key == KEY_NUM4 | vars.key1 == LEFT | vars.sen_p == 1
                    & vars.sen_p_x <= vars.cursor_x - 4 & vars.sen_p_y > vars.cursor_y - 8
                    & vars.sen_p_y < vars.cursor_y + 8) & vars.cursor_x > 1) {
                vars.cursor_x--;
            }
            if ((vars.key == KEY_NUM6 | vars.key1 == RIGHT | vars.sen_p == 1
                    & vars.sen_p_x >= vars.cursor_x & vars.sen_p_y > vars.cursor_y - 8
                    & vars.sen_p_y < vars.cursor_y + 8) & vars.cursor_x < vars.gw - 1) {
                vars.cursor_x++;
            }
            if ((vars.key == KEY_NUM2 | vars.key1 == UP | vars.sen_p == 1
                    & vars.sen_p_y <= vars.cursor_y - 4 & vars.sen_p_x > vars.cursor_x - 8
                    & vars.sen_p_x < vars.cursor_x + 8) & vars.cursor_y > 87) {
                vars.cursor_y--;
            }
            if ((vars.key == KEY_NUM8 | vars.key1 == DOWN | vars.sen_p == 1
                    & vars.sen_p_y >= vars.cursor_y & vars.sen_p_x > vars.cursor_x - 8
                    & vars.sen_p_x < vars.cursor_x + 8) & vars.cursor_y < vars.gh - 1) {
                vars.cursor_y++;
            }
            for (i = 0; i <= 7; i++) {
                // Cursor over a station: pick it by its x position on the map
                if (vars.cursor_x >= vars.stations[i].x - 4
                        & vars.cursor_x <= vars.stations[i].x + 4
                        & vars.cursor_y >= vars.stations[i].y - 4
                        & vars.cursor_y <= vars.stations[i].y + 4) {
                    // Stations are identified by their x on the map: 10, 25 and so on up to 115
                    // give 0 to 7, which is (x-10)/15.
                    if (vars.stations[i].x == 10) {
                        vars.choose_station = 0;
                    }
                    if (vars.stations[i].x == 25) {
                        vars.choose_station = 1;
                    }
                    if (vars.stations[i].x == 40) {
                        vars.choose_station = 2;
                    }
                    if (vars.stations[i].x == 55) {
                        vars.choose_station = 3;
                    }
                    if (vars.stations[i].x == 70) {
                        vars.choose_station = 4;
                    }
                    if (vars.stations[i].x == 85) {
                        vars.choose_station = 5;
                    }
                    if (vars.stations[i].x == 100) {
                        vars.choose_station = 6;
                    }
                    if (vars.stations[i].x == 115) {
                        vars.choose_station = 7;
                    }
                }
                // Travel needs a left soft-key press or a bottom-left touch, the cursor on station
                // i, and enough money for its fare. It leaves the station like the station menu's
                // leave item, with current_station taken from choose_station.
                if ((vars.key2 == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80)
                        & vars.cursor_x >= vars.stations[i].x - 4
                        & vars.cursor_x <= vars.stations[i].x + 4
                        & vars.cursor_y >= vars.stations[i].y - 4
                        & vars.cursor_y <= vars.stations[i].y + 4
                        & vars.money >= vars.stations[i].cost) {
                    vars.map_menu = 0;
                    vars.station_menu = 0;
                    // current_station sets the safety used by enemy_respawn, boss_direction and
                    // boss_respawn, and the tech level the shops check.
                    vars.current_station = vars.choose_station;
                    vars.station_y = -2000 - vars.lvl * 250;
                    vars.station_x = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 110);
                    if (vars.plate_c > -1) vars.plate[vars.plate_c].hp = vars.plate[vars.plate_c].hp_max;
                    vars.station_menu_pos = 0;
                    vars.money -= vars.stations[i].cost;
                    // The story dialog opens only when the dialog has caught up with the player's
                    // level. The Select key is used up here, so dialog_init does not skip it at once.
                    if (vars.dialog_lvl == vars.lvl) {
                        vars.dialog_menu = -1;
                    }
                    vars.key2 = 0;
                }
            }
            // Back (right soft key or a new bottom-right touch) returns to the station menu
            // without travelling.
            if (vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80) {
                vars.map_menu = 0;
            }
        }
    }

/**
 * Loads the game, shows the menus and then runs the main loop; all state is shared through static
 * fields and the vars class.
 */
    public static void main_loop() throws Exception {
        // RNG and the input fields are set up first; everything below, including the per-frame
        // handlers, draws random numbers from RNG.
        RNG = new Random();
        IC = new int[25];
        last_key = 0;
        held_key = 0;
        i = 0;
        j = 0;

        Lib_sensor.init();
        // Small monospace font for all text. draw centres and right-aligns by font widths, and
        // guns_shop_init places its touch rows by font height, so changing the font moves both.
        G.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        // Start-up order: shared data, the first images, the main menu, the prologue and the
        // faction choice, with the second image set loaded after faction_ch_pos has been chosen.
        menu.load();
        generation.load_images1();
        menu.main_menu();
        menu.prologue_init();
        menu.faction_choose();
        generation.load_images2();

        for (; ; ) {
            // key and key1 come from held_key and report a key for as long as it is down. key1 and
            // key3 are the game actions of the raw codes, or 0 when no key is set.
            vars.key = held_key;
            vars.key1 = (vars.key != 0 ? canvas.getGameAction(vars.key) : 0);
            vars.key2 = last_key;

            // last_key is cleared after copying so key2 and key3 hold a press for one frame only,
            // while key and key1, read from held_key, keep reporting a held key.
            last_key = 0;

            vars.key3 = (vars.key2 != 0 ? canvas.getGameAction(vars.key2) : 0);

            // osen_p keeps the previous frame's touch state, so sen_p 1 with a different osen_p
            // marks a new touch, the test the menus use for one-shot taps.
            vars.osen_p = vars.sen_p;
            vars.sen_p = Lib_sensor.pointer_state();

            // The pressed position is read every frame, even with no touch, so the handlers pair
            // it with a sen_p test.
            vars.sen_p_x = Lib_sensor.pointer_pressed_x();

            vars.sen_p_y = Lib_sensor.pointer_pressed_y();


            // Flight updates run only in open space, with the game started and nothing paused,
            // over or in dialog. Order matters: the ship moves first, then enemies, bosses and the
            // droid. Bullets move before new shots are made, so a fresh bullet is drawn at its
            // start point, and collisions are checked after all movement.
            if (vars.station_menu == 0 & vars.game_over == 0 & vars.game_init == -1
                    & vars.pause_menu == 0 & vars.dialog_menu == 0) {

                update_stars();
                key_handler();
                enemy_direction();
                enemy_respawn();
                boss_direction();
                boss_respawn();
                patrol_direction();
                update_bullet();
                enemy_attack();
                boss_attack();
                patrol_attack();
                collade_player();
                collade_enemy();
                collade_boss();
                collade_patrol();
                station_update();
                planets_update();
                taran();
                critical_damage();
            }

            // Station handlers run in a fixed order on the same input. station_menu_init goes
            // first, so a sub-screen it opens also sees this frame's keys in its own handler.
            if (vars.station_menu == -1) {
                station_menu_init();
                guns_shop_init();
                plate_shop_init();
                ships_shop_menu();
                bullet_shop_init();
                droids_shop_init();
                quest_menu_init();
                achievements_menu_init();
                oborud_shop_init();
                map_init();
            }
            // dialog_init runs in any mode while not paused, and acts only while dialog_menu is
            // -1.
            if (vars.pause_menu == 0) {
                dialog_init();
            }

            if (vars.pause_menu == -1) {
                pause_init();
            }

            if (vars.game_over == -1) {
                game_over_init();

            }

            // One draw per pass; its wait in serviceRepaints paces the loop.
            draw();
            // game_init 0, set by Quit in pause_init, sends the player back to the main menu after
            // the frame is drawn.
            if (vars.game_init == 0) {
                menu.main_menu();
            }
            if (vars.prologue_show == -1) {
                menu.prologue_init();
            }
            if (vars.faction_ch_menu == -1) {
                menu.faction_choose();
            }
            if (0 != 0) {
                FW.fw.destroyApp(true);
                return;
            }
        }
    }
}
