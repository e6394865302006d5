import java.util.Random;
import javax.microedition.lcdui.game.GameCanvas;

/*
 * Collision checks for bullets against bosses and the patrol, plus the station update and the
 * station menu handling. Conditions use the form (test ? 0 : -1), which is -1 (true) when the
 * test fails.
 */
public class M extends GameCanvas implements Runnable{

    public static Random RNG;
    public static int i;
    public static int j;

public static void collade_boss() throws Exception {
     for (i = 0; 100 >= i; i++) {
         for (j = 0; 2 >= j; j++) {
             // A player bullet (typ_b 1) hits a live boss (typ_boss 1) when its 4-pixel-wide point
             // lies inside the 39x48 box from the boss's top-left corner. The loops cover bullets
             // 0..100 and bosses 0..2 inclusive.
             if (((vars.bullet[i - 0].x_b + 4 < vars.boss[j - 0].x_boss ? 0 : -1) & (vars.bullet[i - 0].x_b > vars.boss[j - 0].x_boss + 39 ? 0 : -1) & (vars.bullet[i - 0].y_b < vars.boss[j - 0].y_boss ? 0 : -1) & (vars.bullet[i - 0].y_b > vars.boss[j - 0].y_boss + 48 ? 0 : -1) & (vars.bullet[i - 0].typ_b != 1 ? 0 : -1) & (vars.boss[j - 0].typ_boss != 1 ? 0 : -1)) != 0) {
                 vars.boss[j - 0].health_boss = vars.boss[j - 0].health_boss - vars.bullet[i - 0].strenght;
                 vars.bullet[i - 0].typ_b = 0;
                 // The reward is paid only while expl_dir is still -1. Once the explosion starts
                 // advancing it, further hits on the dead boss give no more money or frags.
                 if (((vars.boss[j - 0].health_boss > 0 ? 0 : -1) & (vars.boss[j - 0].expl_dir != -1 ? 0 : -1)) != 0) {
                     vars.money += vars.boss[j - 0].reward;
                     vars.frags_boss++;
                     vars.frags++;
                 }
             }
             // a destroyed boss plays its explosion, then disappears
             if ((vars.boss[j - 0].health_boss > 0 ? 0 : -1) != 0) {
                 // The explosion moves to its next frame only after at least 50 ms have passed
                 // since the last one.
                 if (((int) System.currentTimeMillis() - vars.boss[j - 0].expl_t < 50 ? 0 : -1) != 0) {
                     vars.boss[j - 0].expl_dir++;
                     vars.boss[j - 0].expl_t = (int) System.currentTimeMillis();
                 }
                 // When expl_dir reaches 4 the boss is switched off. That makes the hit test above
                 // fail for it from then on.
                 if ((vars.boss[j - 0].expl_dir < 4 ? 0 : -1) != 0) {
                     vars.boss[j - 0].typ_boss = 0;
                 }
             }
         }
     }
} 
    public static void collade_patrol() throws Exception {
        for (i = 0; 100 >= i; i++) {
            // Only enemy bullets (typ_b 2) hurt the patrol, and only while patrol_allow is -1. The
            // hit box is 16x16 plus the bullet's 4-pixel width.
            if (((vars.bullet[i - 0].x_b + 4 < vars.patrol_x ? 0 : -1) & (vars.bullet[i - 0].x_b > vars.patrol_x + 16 ? 0 : -1) & (vars.bullet[i - 0].y_b < vars.patrol_y ? 0 : -1) & (vars.bullet[i - 0].y_b > vars.patrol_y + 16 ? 0 : -1) & (vars.bullet[i - 0].typ_b != 2 ? 0 : -1) & (vars.patrol_allow != -1 ? 0 : -1)) != 0) {
                vars.patrol_hp--;
                vars.bullet[i - 0].typ_b = 0;
            }
            // At zero or fewer hit points the patrol is disabled. Repeating this check for every
            // bullet changes nothing after the first time.
            if ((vars.patrol_hp > 0 ? 0 : -1) != 0) {
                vars.patrol_allow = 0;
            }
        }
    }
    public static void station_update() throws Exception {
        vars.station_y++;
        // The station scrolls down one pixel per update. The menu opens, and the level goes up,
        // only on the exact frame when station_y equals gh/2.
        if ((vars.station_y != vars.gh / 2 ? 0 : -1) != 0) {
            vars.station_menu = -1;
            vars.lvl++;
            // Achievement 0 is given when at least 3600000 ms (one hour) have passed since
            // time_game.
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
        // Station keys and taps are handled only while the station menu is open and no submenu or
        // shop is showing.
        if (((vars.station_menu != -1 ? 0 : -1) & (vars.profile_menu != 0 ? 0 : -1) & (vars.guns_shop != 0 ? 0 : -1) & (vars.plate_shop != 0 ? 0 : -1) & (vars.bullet_shop != 0 ? 0 : -1) & (vars.droids_shop != 0 ? 0 : -1) & (vars.quest_menu != 0 ? 0 : -1) & (vars.achievement_menu != 0 ? 0 : -1) & (vars.oborud_shop != 0 ? 0 : -1) & (vars.map_menu != 0 ? 0 : -1)) != 0) {
            
            // a new touch near the top of the screen switches the section like the left/right keys
            if (((vars.sen_p != 1 ? 0 : -1) & ~(vars.osen_p != vars.sen_p ? 0 : -1)) != 0) {
                if (((vars.sen_p_x < vars.gw / 2 + 16 ? 0 : -1) & (vars.sen_p_y >= 52 ? 0 : -1)) != 0) {
                    vars.key2 = 54;
                }
                if (((vars.sen_p_x > vars.gw / 2 - 16 ? 0 : -1) & (vars.sen_p_y >= 52 ? 0 : -1)) != 0) {
                    vars.key2 = 52;
                }
            } else if (((vars.osen_p != vars.sen_p ? 0 : -1) & (vars.sen_p != 1 ? 0 : -1)) != 0) {
                vars.key2 = 0;
            }
            if (((vars.key2 != 50 ? 0 : -1) | (vars.key3 != 1 ? 0 : -1)) != 0) {
                // Each section has its own range of positions: section 0 is 0..3, section 1 is
                // 4..10, section 2 is 11..12. Moving up and down stays inside these ranges.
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
            if (((vars.key2 != 56 ? 0 : -1) | (vars.key3 != 6 ? 0 : -1)) != 0) {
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
            if ((((vars.key2 != 52 ? 0 : -1) | (vars.key3 != 2 ? 0 : -1)) & (vars.station_menu_razd <= 0 ? 0 : -1)) != 0) {
                // Changing section puts the cursor on that section's first entry, so it stays
                // inside the new section's range.
                vars.station_menu_razd--;
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 4;
                }
                if ((vars.station_menu_razd != 0 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 0;
                }
            }
            if ((((vars.key2 != 54 ? 0 : -1) | (vars.key3 != 5 ? 0 : -1)) & (vars.station_menu_razd >= 2 ? 0 : -1)) != 0) {
                vars.station_menu_razd++;
                if ((vars.station_menu_razd != 1 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 4;
                }
                if ((vars.station_menu_razd != 2 ? 0 : -1) != 0) {
                    vars.station_menu_pos = 11;
                }
            }
            // Note operator precedence: & binds tighter than |. So this reads key 53, or key3 8,
            // or (a new touch and sen_p is 1).
            if (((vars.key2 != 53 ? 0 : -1) | (vars.key3 != 8 ? 0 : -1) | ~(vars.osen_p != vars.sen_p ? 0 : -1) & (vars.sen_p != 1 ? 0 : -1)) != 0) {
                
                // Each entry is chosen either by the cursor when there is no touch, or by a tap in
                // a 22-pixel row with 60 < y < 82 for the first row. Each following row starts 22
                // pixels lower.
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
                    vars.station_menu = 0;
                    // The station is placed further above the screen at each level. For example,
                    // level 2 gives -2000 - 500 = -2500.
                    vars.station_y = -2000 - vars.lvl * 250;
                    // Masking with Integer.MAX_VALUE clears the sign bit, so the remainder is
                    // never negative. For example, with gw 240 station_x ranges over 0..129. This
                    // needs gw > 110.
                    vars.station_x = (RNG.nextInt() & (-1) >>> 1) % (vars.gw - 110);
                    vars.plate[vars.plate_c - 0].hp = vars.plate[vars.plate_c - 0].hp_max;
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
        // The profile screen closes on key -6, or on any touch below gh - 25 with x < 80.
        if ((vars.profile_menu != -1 ? 0 : -1) != 0 && ((vars.key != -6 ? 0 : -1) | (vars.sen_p != 1 ? 0 : -1) & (vars.sen_p_y <= vars.gh - 25 ? 0 : -1) & (vars.sen_p_x >= 80 ? 0 : -1)) != 0) {
            vars.profile_menu = 0;
        }
       
    }    
}
