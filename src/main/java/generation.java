/*
 * Loads the game's sprite sheets and cuts them into frames, reads text resources into line arrays,
 * fills the static stat tables, and resets the state for a new game. Everything is stored in
 * static fields of vars. load_images1 and load_images2 cut each sheet into equal cells along x.
 * generation_init must run before player_init, because player_init reads vars.gw, vars.gh and
 * vars.ships[0], which generation_init sets. Every method reuses the shared static counter i as
 * its loop index.
 */
import javax.microedition.lcdui.Image;

public class generation  {
  /**
   * Shared loop counter for every method here. After a loop it holds the bound plus one, so each
   * loop sets it to its start value again first.
   */
  public static int i = 0;
  
public static int j = 0;
  
  
  
  public generation() {}
  
  /**
   * Each frame is cut from a horizontal strip at x = index * cell width; for example, player frame
   * 3 starts at x = 48 for 16-pixel cells. A bound written as "4 >= i" covers indices 0..4, so
   * each target array needs at least that many slots. Arrays must hold enough slots for their
   * loops, or ArrayIndexOutOfBoundsException ends the method part way.
   */
  public static void load_images1() throws Exception { vars.player_i = Image.createImage("/player.png");i = 0;  
    for (;4 >= i; i++) { vars.player1[i] = Lib_canvas.rotate_image_from_image(vars.player_i, i * 16, 0, 16, 16, 0); }
    // enemy_i2 takes the same five 16x16 cells of the player sheet as player1, but passes 1
    // instead of 0 as the last argument of rotate_image_from_image.
    i = 0; for (;4 >= i; i++) { vars.enemy_i2[i] = Lib_canvas.rotate_image_from_image(vars.player_i, i * 16, 0, 16, 16, 1); }
    vars.station_img = Image.createImage("/station.png");vars.logo = Image.createImage("/logo.png");
    vars.turrets_i = Image.createImage("/turrets.png");
    // Ten 20x20 turret frames, indices 0..9; the turret tex values set in generation_init are also
    // 0..9.
    for(i = 0; 9 >= i; i++) {
      vars.turrets[i] = Lib_canvas.rotate_image_from_image(vars.turrets_i, i * 20, 0, 20, 20, 0);
    }
    vars.panels_i1 = Image.createImage("/panels1.png");
    vars.panels_i2 = Image.createImage("/panels2.png");
    vars.panels_i3 = Image.createImage("/panels3.png");
    
    // Each panel sheet gives a 50x25 cell at its top-left corner. That cell is cut twice, with
    // last argument 0 for panel_small_left and 2 for panel_small_right.
    vars.panel_small_left[0] = Lib_canvas.rotate_image_from_image(vars.panels_i1, 0, 0, 50, 25, 0);
    vars.panel_small_left[1] = Lib_canvas.rotate_image_from_image(vars.panels_i2, 0, 0, 50, 25, 0);
    vars.panel_small_left[2] = Lib_canvas.rotate_image_from_image(vars.panels_i3, 0, 0, 50, 25, 0);
    vars.panel_small_right[0] = Lib_canvas.rotate_image_from_image(vars.panels_i1, 0, 0, 50, 25, 2);
    vars.panel_small_right[1] = Lib_canvas.rotate_image_from_image(vars.panels_i2, 0, 0, 50, 25, 2);
    vars.panel_small_right[2] = Lib_canvas.rotate_image_from_image(vars.panels_i3, 0, 0, 50, 25, 2);
    // The wide panel is the 240x20 band that starts at y = 25, directly below the small 50x25
    // cell.
    vars.panel_big[0] = Lib_canvas.rotate_image_from_image(vars.panels_i1, 0, 25, 240, 20, 0);
    vars.panel_big[1] = Lib_canvas.rotate_image_from_image(vars.panels_i2, 0, 25, 240, 20, 0);
    vars.panel_big[2] = Lib_canvas.rotate_image_from_image(vars.panels_i3, 0, 25, 240, 20, 0);
    
    vars.medals_img = Image.createImage("/cups.png");
    for(i = 0; 1 >= i; i++) {
      vars.medals_i[i] = Lib_canvas.rotate_image_from_image(vars.medals_img, i * 20, 0, 20, 20, 0);
    }
    
    vars.planets_i = Image.createImage("/planets.png");
    
    // Four 50x50 planet frames, matching the four planet positions that player_init sets.
    for(i = 0; 3 >= i; i++) {
      vars.planets[i] = Lib_canvas.rotate_image_from_image(vars.planets_i, i * 50, 0, 50, 50, 0);
    }
    
    vars.bullets_s_img = Image.createImage("/bullets_i.png");
    // Four 5x5 cells, so the strip needs to be at least 20 pixels wide.
    for(i = 0; 3 >= i; i++) {
      vars.bullets_s_i[i] = Lib_canvas.rotate_image_from_image(vars.bullets_s_img, i * 5, 0, 5, 5, 0);
    }
    
    vars.faction_img = Image.createImage("/factions.png");
    for(i = 0; 1 >= i; i++) {
      vars.faction_i[i] = Lib_canvas.rotate_image_from_image(vars.faction_img, i * 40, 0, 40, 40, 0);
    }
    
  }
  




  /**
   * Cuts the second group of sheets the same way as load_images1. The enemy strip gives both
   * enemy_i1 (last argument 0) and player2 (last argument 1), the reverse pairing of the player
   * strip in load_images1.
   */
  public static void load_images2()
    throws java.lang.Exception {
    vars.plates_i = Image.createImage("/plates.png");
    for(i = 0; 3 >= i; i++) {
      vars.plates[i] = Lib_canvas.rotate_image_from_image(vars.plates_i, i * 20, 0, 20, 20, 0);
    }
    vars.enemy_img = Image.createImage("/enemy.png");
    for(i = 0; 4 >= i; i++) {
      vars.enemy_i1[i] = Lib_canvas.rotate_image_from_image(vars.enemy_img, i * 16, 0, 16, 16, 0);
    }
    for(i = 0; 4 >= i; i++) {
      vars.player2[i] = Lib_canvas.rotate_image_from_image(vars.enemy_img, i * 16, 0, 16, 16, 1);
    }
    
    vars.boss_img1 = Image.createImage("/boss1.png");
    for(i = 0; 2 >= i; i++) {
      // Boss frames are 39x48 and sit side by side, so frame 2 starts at x = 78.
      vars.boss_i1[i] = Lib_canvas.rotate_image_from_image(vars.boss_img1, i * 39, 0, 39, 48, 0);
    }
    
    vars.boss_img2 = Image.createImage("/boss2.png");
    for(i = 0; 2 >= i; i++) {
      vars.boss_i2[i] = Lib_canvas.rotate_image_from_image(vars.boss_img2, i * 39, 0, 39, 48, 0);
    }
    vars.explosion_i = Image.createImage("/explosion.png");
    for(i = 0; 4 >= i; i++) {
      vars.explosion[i] = Lib_canvas.rotate_image_from_image(vars.explosion_i, i * 24, 0, 24, 24, 0);
    }
    vars.droids_i = Image.createImage("/droids.png");
    for(i = 0; 1 >= i; i++) {
      vars.droids[i] = Lib_canvas.rotate_image_from_image(vars.droids_i, i * 16, 0, 16, 16, 0);
    }
    vars.droids_ic_i = Image.createImage("/droids_i.png");
    for(i = 0; 1 >= i; i++) {
      vars.droids_ic[i] = Lib_canvas.rotate_image_from_image(vars.droids_ic_i, i * 20, 0, 20, 20, 0);
    }
    
    vars.bullets_img = Image.createImage("/bullets.png");
    for(i = 0; 2 >= i; i++) {
      vars.bullets_i[i] = Lib_canvas.rotate_image_from_image(vars.bullets_img, i * 20, 0, 20, 20, 0);
    }
    vars.icons_panel_img = Image.createImage("/panel_icons.png");
    for(i = 0; 2 >= i; i++) {
      vars.icons_panel[i] = Lib_canvas.rotate_image_from_image(vars.icons_panel_img, i * 20, 0, 20, 20, 0);
    }
  }
  
  /**
   * Fills the text arrays, the menu and achievement labels, and the per-index stats of enemies,
   * bosses, turrets, plates, ships, equipment and stations. The elements of those arrays must
   * already be objects, or the first field write throws NullPointerException. It reads M.buffer,
   * so M.buffer must exist before this call.
   */
  public static void generation_init() throws java.lang.Exception {
    vars.prologue = S.r("/prologue.txt");
    // S.nl is called on the handle from S.r 41 times, filling slots 0..40 in order. S.r is then
    // called again with the same handle.
    for(i = 0; 40 >= i; i++) {
      vars.prologue_text[i] = S.nl(vars.prologue);
    }S.r(vars.prologue);
    
    vars.text_res1 = S.r("/dialogue1.txt");
    // The dialogue files fill 25 slots each, indices 0..24.
    for(i = 0; 24 >= i; i++) {
      vars.text1[i] = S.nl(vars.text_res1);
    }S.r(vars.text_res1);
    
    vars.text_res2 = S.r("/dialogue2.txt");
    for(i = 0; 24 >= i; i++) {
      vars.text2[i] = S.nl(vars.text_res2);
    }S.r(vars.text_res2);
    
    // Screen size comes from the M.buffer image. player_init divides by these values and by gw -
    // 110 and gw - 60, so they must be set first.
    vars.gw = M.buffer.getWidth();vars.gh = M.buffer.getHeight();
    
    // An index written as (k-0) equals k; labels take slots 0..12.
    vars.station_menu_n[(0-0)] = "Quests";
    vars.station_menu_n[(1-0)] = "Save game";
    vars.station_menu_n[(2-0)] = "Map";
    vars.station_menu_n[(3-0)] = "Leave station";
    vars.station_menu_n[(4-0)] = "Guns";
    vars.station_menu_n[(5-0)] = "Armors";
    vars.station_menu_n[(6-0)] = "Ships";
    vars.station_menu_n[(7-0)] = "Ammo";
    vars.station_menu_n[(8-0)] = "Droids";
    vars.station_menu_n[(9-0)] = "Equipment";
    vars.station_menu_n[(10-0)] = "Full repair";
    vars.station_menu_n[(11-0)] = "Profile";
    vars.station_menu_n[(12-0)] = "Achievements";
    
    // achievements_name and achievements_opis are parallel arrays: slot k of one belongs with slot
    // k of the other.
    vars.achievements_name[(0-0)] = "Druggy";
    vars.achievements_name[(1-0)] = "Warrior";
    vars.achievements_name[(2-0)] = "Kamikaze";
    vars.achievements_name[(3-0)] = "Imperturbable";
    
    vars.achievements_opis[(0-0)] = "game for 1 hour";
    vars.achievements_opis[(1-0)] = "500 enemies";
    vars.achievements_opis[(2-0)] = "ram 10 enemies in a row";
    vars.achievements_opis[(3-0)] = "15 bosses";
    
    // Enemy indices form fixed groups: 0..2, 3..4, 5..6, 7..8 and 9..10. Rewards go 4, 8, 12, 16,
    // 20 and lvl goes 1, 1, 2, 2, 3.
    for(i = 0; 2 >= i; i++) {
      vars.enemy[(i-0)].speed_e = 1;
      vars.enemy[(i-0)].reward = 4;
      vars.enemy[(i-0)].strenght_e = 1;
      vars.enemy[(i-0)].health_e = 2;
      vars.enemy[(i-0)].mass = 15;
      vars.enemy[(i-0)].expl_dir = -1;
      // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
      // negative. A difference of two such values is still correct for spans under about 24 days,
      // because int subtraction wraps the same way.
      vars.enemy[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.enemy[(i-0)].lvl = 1;
    }
    for(i = 3; 4 >= i; i++) {
      vars.enemy[(i-0)].speed_e = 1;
      vars.enemy[(i-0)].reward = 8;
      vars.enemy[(i-0)].strenght_e = 2;
      vars.enemy[(i-0)].health_e = 4;
      vars.enemy[(i-0)].mass = 25;
      vars.enemy[(i-0)].expl_dir = -1;
      vars.enemy[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.enemy[(i-0)].lvl = 1;
    }
    for(i = 5; 6 >= i; i++) {
      vars.enemy[(i-0)].speed_e = 2;
      vars.enemy[(i-0)].reward = 12;
      vars.enemy[(i-0)].strenght_e = 2;
      vars.enemy[(i-0)].health_e = 2;
      vars.enemy[(i-0)].mass = 10;
      vars.enemy[(i-0)].expl_dir = -1;
      vars.enemy[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.enemy[(i-0)].lvl = 2;
    }
    for(i = 7; 8 >= i; i++) {
      vars.enemy[(i-0)].speed_e = 1;
      vars.enemy[(i-0)].reward = 16;
      vars.enemy[(i-0)].strenght_e = 2;
      vars.enemy[(i-0)].health_e = 8;
      vars.enemy[(i-0)].mass = 30;
      vars.enemy[(i-0)].expl_dir = -1;
      vars.enemy[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.enemy[(i-0)].lvl = 2;
    }
    for(i = 9; 10 >= i; i++) {
      vars.enemy[(i-0)].speed_e = 1;
      vars.enemy[(i-0)].reward = 20;
      vars.enemy[(i-0)].strenght_e = 4;
      vars.enemy[(i-0)].health_e = 6;
      vars.enemy[(i-0)].mass = 25;
      vars.enemy[(i-0)].expl_dir = -1;
      vars.enemy[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.enemy[(i-0)].lvl = 3;
    }
    // Each boss loop covers one index: boss 0, 1 and 2 get rewards 45, 80 and 120, strenght_boss
    // 2, 3 and 5, and lvl 1, 2 and 3. All three get health_boss 20.
    for(i = 0; 0 >= i; i++) {
      vars.boss[(i-0)].reward = 45;
      vars.boss[(i-0)].strenght_boss = 2;
      vars.boss[(i-0)].health_boss = 20;
      vars.boss[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.boss[(i-0)].expl_dir = -1;
      vars.boss[(i-0)].lvl = 1;
    }
    for(i = 1; 1 >= i; i++) {
      vars.boss[(i-0)].reward = 80;
      vars.boss[(i-0)].strenght_boss = 3;
      vars.boss[(i-0)].health_boss = 20;
      vars.boss[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.boss[(i-0)].expl_dir = -1;
      vars.boss[(i-0)].lvl = 2;
    }
    for(i = 2; 2 >= i; i++) {
      vars.boss[(i-0)].reward = 120;
      vars.boss[(i-0)].strenght_boss = 5;
      vars.boss[(i-0)].health_boss = 20;
      vars.boss[(i-0)].expl_t = ((int)System.currentTimeMillis());
      vars.boss[(i-0)].expl_dir = -1;
      vars.boss[(i-0)].lvl = 3;
    }
    
    // Turret k gets tex = k, so it uses frame k of vars.turrets. hp starts equal to hp_max, and
    // refresh is stored as a negative number. Entries 0 and 3 cost 0 and are the two turrets that
    // player_init puts in turret_c.
    vars.turret[(0-0)].name = "EX I";
    vars.turret[(0-0)].strenght = 1;
    vars.turret[(0-0)].refresh = -350;
    vars.turret[(0-0)].cost = 0;
    vars.turret[(0-0)].tex = 0;
    vars.turret[(0-0)].hp_max = 3;
    vars.turret[(0-0)].hp = vars.turret[(0-0)].hp_max;
    vars.turret[(0-0)].refresh_str = "0.75";
    vars.turret[(0-0)].mass = 2;
    vars.turret[(0-0)].b_typ = 0;
    vars.turret[(0-0)].lvl = 1;
    
    vars.turret[(1-0)].name = "EX II";
    vars.turret[(1-0)].strenght = 1;
    vars.turret[(1-0)].refresh = -250;
    vars.turret[(1-0)].cost = 500;
    vars.turret[(1-0)].tex = 1;
    vars.turret[(1-0)].hp_max = 5;
    vars.turret[(1-0)].hp = vars.turret[(1-0)].hp_max;
    vars.turret[(1-0)].refresh_str = "0.65";
    vars.turret[(1-0)].mass = 3;
    vars.turret[(1-0)].b_typ = 0;
    vars.turret[(1-0)].lvl = 2;
    
    vars.turret[(2-0)].name = "EX III";
    vars.turret[(2-0)].strenght = 1;
    vars.turret[(2-0)].refresh = -100;
    vars.turret[(2-0)].cost = 2000;
    vars.turret[(2-0)].tex = 2;
    vars.turret[(2-0)].hp_max = 8;
    vars.turret[(2-0)].hp = vars.turret[(2-0)].hp_max;
    vars.turret[(2-0)].refresh_str = "0.5";
    vars.turret[(2-0)].mass = 5;
    vars.turret[(2-0)].b_typ = 0;
    vars.turret[(2-0)].lvl = 2;
    
    vars.turret[(3-0)].name = "PX I";
    vars.turret[(3-0)].strenght = 2;
    vars.turret[(3-0)].refresh = -1000;
    vars.turret[(3-0)].cost = 0;
    vars.turret[(3-0)].tex = 3;
    vars.turret[(3-0)].hp_max = 5;
    vars.turret[(3-0)].hp = vars.turret[(3-0)].hp_max;
    // String.valueOf('1') gives the one-character string "1".
    vars.turret[(3-0)].refresh_str = String.valueOf('1');
    vars.turret[(3-0)].mass = 3;
    // b_typ groups the turrets: 0 for EX and EX-U, 1 for PX, 2 for DT.
    vars.turret[(3-0)].b_typ = 1;
    vars.turret[(3-0)].lvl = 1;
    
    vars.turret[(4-0)].name = "PX II";
    vars.turret[(4-0)].strenght = 4;
    vars.turret[(4-0)].refresh = -1100;
    vars.turret[(4-0)].cost = 1500;
    vars.turret[(4-0)].tex = 4;
    vars.turret[(4-0)].hp_max = 10;
    vars.turret[(4-0)].hp = vars.turret[(4-0)].hp_max;
    vars.turret[(4-0)].refresh_str = "1.5";
    vars.turret[(4-0)].mass = 8;
    vars.turret[(4-0)].b_typ = 1;
    vars.turret[(4-0)].lvl = 3;
    
    vars.turret[(5-0)].name = "PX III";
    vars.turret[(5-0)].strenght = 4;
    vars.turret[(5-0)].refresh = -900;
    vars.turret[(5-0)].cost = 3000;
    vars.turret[(5-0)].tex = 5;
    vars.turret[(5-0)].hp_max = 15;
    vars.turret[(5-0)].hp = vars.turret[(5-0)].hp_max;
    vars.turret[(5-0)].refresh_str = "1.3";
    vars.turret[(5-0)].mass = 12;
    vars.turret[(5-0)].b_typ = 1;
    vars.turret[(5-0)].lvl = 3;
    
    vars.turret[(6-0)].name = "DT I";
    vars.turret[(6-0)].strenght = 1;
    vars.turret[(6-0)].refresh = -900;
    vars.turret[(6-0)].cost = 1500;
    vars.turret[(6-0)].tex = 6;
    vars.turret[(6-0)].hp_max = 15;
    vars.turret[(6-0)].hp = vars.turret[(6-0)].hp_max;
    vars.turret[(6-0)].refresh_str = "1.3";
    vars.turret[(6-0)].mass = 6;
    vars.turret[(6-0)].b_typ = 2;
    vars.turret[(6-0)].lvl = 2;
    
    vars.turret[(7-0)].name = "DT II";
    vars.turret[(7-0)].strenght = 2;
    vars.turret[(7-0)].refresh = -700;
    vars.turret[(7-0)].cost = 3500;
    vars.turret[(7-0)].tex = 7;
    vars.turret[(7-0)].hp_max = 25;
    vars.turret[(7-0)].hp = vars.turret[(7-0)].hp_max;
    vars.turret[(7-0)].refresh_str = "1.1";
    vars.turret[(7-0)].mass = 14;
    vars.turret[(7-0)].b_typ = 2;
    vars.turret[(7-0)].lvl = 3;
    
    vars.turret[(8-0)].name = "EX-U I";
    vars.turret[(8-0)].strenght = 2;
    vars.turret[(8-0)].refresh = -500;
    vars.turret[(8-0)].cost = 3500;
    vars.turret[(8-0)].tex = 8;
    vars.turret[(8-0)].hp_max = 10;
    vars.turret[(8-0)].hp = vars.turret[(8-0)].hp_max;
    vars.turret[(8-0)].refresh_str = "0.9";
    vars.turret[(8-0)].mass = 10;
    vars.turret[(8-0)].b_typ = 0;
    vars.turret[(8-0)].lvl = 2;
    
    vars.turret[(9-0)].name = "EX-U II";
    vars.turret[(9-0)].strenght = 2;
    vars.turret[(9-0)].refresh = -300;
    vars.turret[(9-0)].cost = 5000;
    vars.turret[(9-0)].tex = 9;
    vars.turret[(9-0)].hp_max = 10;
    vars.turret[(9-0)].hp = vars.turret[(9-0)].hp_max;
    vars.turret[(9-0)].refresh_str = "0.7";
    vars.turret[(9-0)].mass = 12;
    vars.turret[(9-0)].b_typ = 0;
    vars.turret[(9-0)].lvl = 3;
    
    // Plate 0 costs 0 and adds no hp. player_init selects it as the starting plate through plate_c
    // = 0.
    vars.plate[(0-0)].hp = 0;
    vars.plate[(0-0)].hp_max = 0;
    vars.plate[(0-0)].cost = 0;
    vars.plate[(0-0)].name = "SX I";
    vars.plate[(0-0)].tex = 0;
    vars.plate[(0-0)].mass = 2;
    vars.plate[(0-0)].lvl = 1;
    
    vars.plate[(1-0)].hp = 5;
    vars.plate[(1-0)].hp_max = 5;
    vars.plate[(1-0)].cost = 1500;
    vars.plate[(1-0)].name = "SX II";
    vars.plate[(1-0)].tex = 1;
    vars.plate[(1-0)].mass = 5;
    vars.plate[(1-0)].lvl = 1;
    
    vars.plate[(2-0)].hp = 10;
    vars.plate[(2-0)].hp_max = 10;
    vars.plate[(2-0)].cost = 3000;
    vars.plate[(2-0)].name = "AX I";
    vars.plate[(2-0)].tex = 2;
    vars.plate[(2-0)].mass = 7;
    vars.plate[(2-0)].lvl = 2;
    
    vars.plate[(3-0)].hp = 15;
    vars.plate[(3-0)].hp_max = 15;
    vars.plate[(3-0)].cost = 5000;
    vars.plate[(3-0)].name = "AX II";
    vars.plate[(3-0)].tex = 3;
    vars.plate[(3-0)].mass = 12;
    vars.plate[(3-0)].lvl = 3;
    
    // Ship 0 costs 0. player_init sets id_ship = 0 and copies its hp_max of 30 into vars.hp.
    vars.ships[(0-0)].hp_max = 30;
    vars.ships[(0-0)].mass = 15;
    vars.ships[(0-0)].mass_gr = 12;
    vars.ships[(0-0)].name = "Hera";
    vars.ships[(0-0)].speed = 2;
    vars.ships[(0-0)].cost = 0;
    vars.ships[(0-0)].cost_repair = 6;
    vars.ships[(0-0)].lvl = 1;
    
    vars.ships[(1-0)].hp_max = 40;
    vars.ships[(1-0)].mass = 20;
    vars.ships[(1-0)].mass_gr = 15;
    vars.ships[(1-0)].name = "Comet";
    vars.ships[(1-0)].speed = 2;
    vars.ships[(1-0)].cost = 1500;
    vars.ships[(1-0)].cost_repair = 10;
    vars.ships[(1-0)].lvl = 1;
    
    vars.ships[(2-0)].hp_max = 30;
    vars.ships[(2-0)].mass = 10;
    vars.ships[(2-0)].mass_gr = 25;
    vars.ships[(2-0)].name = "Centurion";
    vars.ships[(2-0)].speed = 3;
    vars.ships[(2-0)].cost = 3000;
    vars.ships[(2-0)].cost_repair = 8;
    vars.ships[(2-0)].lvl = 2;
    
    vars.ships[(3-0)].hp_max = 50;
    vars.ships[(3-0)].mass = 30;
    vars.ships[(3-0)].mass_gr = 35;
    vars.ships[(3-0)].name = "Orion";
    vars.ships[(3-0)].speed = 2;
    vars.ships[(3-0)].cost = 4500;
    vars.ships[(3-0)].cost_repair = 12;
    vars.ships[(3-0)].lvl = 3;
    
    vars.ships[(4-0)].hp_max = 40;
    vars.ships[(4-0)].mass = 25;
    vars.ships[(4-0)].mass_gr = 30;
    vars.ships[(4-0)].name = "Griphon";
    vars.ships[(4-0)].speed = 3;
    vars.ships[(4-0)].cost = 6000;
    vars.ships[(4-0)].cost_repair = 10;
    vars.ships[(4-0)].lvl = 3;
    
    // Each equipment entry has a name, two description lines and a cost. The active flag is set
    // later, by player_init.
    vars.oborud[(0-0)].name = "Radar";
    vars.oborud[(0-0)].opis1 = "Show";
    vars.oborud[(0-0)].opis2 = "distance to the station";
    vars.oborud[(0-0)].cost = 1000;
    
    vars.oborud[(1-0)].name = "Reinforced armor";
    vars.oborud[(1-0)].opis1 = "Reduces damage";
    vars.oborud[(1-0)].opis2 = "from ramming by 30%";
    vars.oborud[(1-0)].cost = 1500;
    
    vars.oborud[(2-0)].name = "Reinforced engine";
    vars.oborud[(2-0)].opis1 = "Increases in strength";
    vars.oborud[(2-0)].opis2 = "of the engine 50%";
    vars.oborud[(2-0)].cost = 2500;
    
    vars.oborud[(3-0)].name = "The cooling module";
    vars.oborud[(3-0)].opis1 = "Reduces time";
    vars.oborud[(3-0)].opis2 = "for reload by 30%";
    vars.oborud[(3-0)].cost = 4000;
    
    // Station x steps by 15, from 10 for index 0 to 115 for index 7. player_init starts the game
    // at index 2, whose name is "Earth".
    vars.stations[(0-0)].x = 10;
    vars.stations[(0-0)].y = 100;
    vars.stations[(0-0)].safety = 1;
    vars.stations[(0-0)].lvl = 1;
    vars.stations[(0-0)].cost = 50;
    vars.stations[(0-0)].name = "Mercury";
    
    vars.stations[(1-0)].x = 25;
    vars.stations[(1-0)].y = 140;
    vars.stations[(1-0)].safety = 1;
    vars.stations[(1-0)].lvl = 2;
    vars.stations[(1-0)].cost = 150;
    vars.stations[(1-0)].name = "Venus";
    
    vars.stations[(2-0)].x = 40;
    vars.stations[(2-0)].y = 150;
    vars.stations[(2-0)].safety = 3;
    vars.stations[(2-0)].lvl = 1;
    vars.stations[(2-0)].cost = 250;
    vars.stations[(2-0)].name = "Earth";
    
    vars.stations[(3-0)].x = 55;
    vars.stations[(3-0)].y = 105;
    vars.stations[(3-0)].safety = 2;
    vars.stations[(3-0)].lvl = 2;
    vars.stations[(3-0)].cost = 200;
    vars.stations[(3-0)].name = "Mars";
    
    vars.stations[(4-0)].x = 70;
    vars.stations[(4-0)].y = 125;
    vars.stations[(4-0)].safety = 2;
    vars.stations[(4-0)].lvl = 1;
    vars.stations[(4-0)].cost = 100;
    vars.stations[(4-0)].name = "Jupiter";
    
    vars.stations[(5-0)].x = 85;
    vars.stations[(5-0)].y = 140;
    vars.stations[(5-0)].safety = 3;
    vars.stations[(5-0)].lvl = 2;
    vars.stations[(5-0)].cost = 300;
    vars.stations[(5-0)].name = "Saturn";
    
    vars.stations[(6-0)].x = 100;
    vars.stations[(6-0)].y = 110;
    vars.stations[(6-0)].safety = 1;
    vars.stations[(6-0)].lvl = 3;
    vars.stations[(6-0)].cost = 350;
    vars.stations[(6-0)].name = "Uranus";
    
    vars.stations[(7-0)].x = 115;
    vars.stations[(7-0)].y = 135;
    vars.stations[(7-0)].safety = 2;
    vars.stations[(7-0)].lvl = 3;
    vars.stations[(7-0)].cost = 450;
    vars.stations[(7-0)].name = "Neptune";
  }
  
  /**
   * Resets all per-game values: position, stars, ship, money, ammo, turrets, enemies, bosses,
   * planets, equipment flags, quest and dialog state, and cursor. It relies on vars.gw, vars.gh
   * and vars.ships, which generation_init sets. The player starts centred horizontally and 37
   * pixels above the bottom edge.
   */
  public static void player_init() throws java.lang.Exception { vars.x_p = vars.gw / 2;
    vars.y_p = vars.gh - 37;
    i = 0;
    // 51 stars, indices 0..50, each at a random point inside the screen.
    for (;50 >= i; i++) {
      // The mask Integer.MAX_VALUE clears the sign bit, so the value is never negative and
      // "% vars.gw" gives 0..gw-1. If gw is 0, this throws ArithmeticException.
      vars.stars_x[i] = (M.RNG.nextInt() & Integer.MAX_VALUE) % vars.gw;
      // Same masking as for x; gh must be nonzero.
      vars.stars_y[i] = (M.RNG.nextInt() & Integer.MAX_VALUE) % vars.gh;
    }
    
    vars.engine_hp = 10;
    vars.id_ship = 0;
    // Health starts at the chosen ship's maximum, which is 30 for ship 0.
    vars.hp = vars.ships[(vars.id_ship-0)].hp_max;
    vars.money = 0;
    
    i = 0;
    for (;2 >= i; i++) {
      // Ammo starts at 300, 200 and 100 for indices 0, 1 and 2.
      vars.ammo[i] = 300 - (i * 100);
    }
    vars.turret_c[0] = 0;
    vars.turret_c[1] = 3;
    vars.plate_c = 0;
    
    vars.attack_time = ((int)System.currentTimeMillis());
    vars.station_y = -300;
    // Gives 0..gw-111, so the station fits 110 pixels from the right edge; for gw = 240 the range
    // is 0..129. gw = 110 divides by zero and throws ArithmeticException. Because station_y starts
    // at -300, the station begins above the visible area.
    vars.station_x = (M.RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 110);
    vars.guns_shop_pos = 0;
    vars.plate_shop_pos = 0;
    vars.dv_l_s = 1;
    vars.patrol_allow = 0;
    vars.patrol_strenght = 0;
    vars.patrol_hp = 0;
    // Set 3000 ms in the past, so any check for "at least 3000 ms since this time" is already true
    // when the game starts.
    vars.quest_success_time = (int)System.currentTimeMillis() - 3000;
    
    i = 0;
    // All 11 enemy slots, 0..10, get typ_e 0 and are placed at y = -50, above the top edge.
    for (;10 >= i; i++) {
      vars.enemy[i].typ_e = 0;
      vars.enemy[i].y_e = -50;
    }
    
    i = 0;
    for (;2 >= i; i++) {
      // All three boss slots get typ_boss 0.
      vars.boss[i].typ_boss = 0;
    }
    
    vars.lvl = 0;
    vars.time_game = (int)System.currentTimeMillis();
    
    i = 0;
    for (;3 >= i; i++) {
      // Planets get x in 0..gw-61 and y of -900, -1500, -2100 and -2700, staggered 600 pixels
      // apart above the screen. gw must be above 60, or the modulus is zero or negative.
      vars.planets_x[i] = (M.RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 60);
      vars.planets_y[i] = -900 - (i * 600);
    }
    
    i = 0;
    for (;3 >= i; i++) {
      // Clears the active flag of all four equipment entries set in generation_init.
      vars.oborud[(i-0)].active = 0;
    }
    vars.frags = 0;
    vars.current_quest = 0;
    // Puts the prologue text back to its starting y and the dialog back to position 0 with no menu
    // chosen. current_station is index 2, choose_station is -1 and the cursor starts at the screen
    // centre.
    vars.prologue_text_y = 26;
    vars.dialog_pos = 0;
    vars.dialog_menu = -1;
    vars.dialog_lvl = 0;
    vars.current_station = 2;
    vars.choose_station = -1;
    vars.cursor_x = vars.gw / 2;
    vars.cursor_y = vars.gh / 2;
    vars.autofire_count = 1;
  }
}
