import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Game canvas whose R method runs the main loop; all state is shared through static fields and the
 * vars class.
 */
public class M extends GameCanvas implements Runnable {
    public static Random RNG;
    public static M T;
    public static Graphics G;
    public static int KC;
    public static int KP;
    public static int[] IC;
    public static int i;
    public static int j;

    // Menu flags use -1 for "open" and 0 for "closed"; -6 and -7 are the soft keys.
    public static void droids_shop_init() throws Exception {
        if (vars.droids_shop == -1) {
            // A fresh touch is turned into a left/right key press
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = 54;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = 52;
                }
            } else if (vars.osen_p == vars.sen_p & vars.sen_p == 1) {
                // While the same touch is still held, key2 is cleared so one touch moves the
                // selection only once. The values 54 and 52 equal KEY_NUM6 and KEY_NUM4.
                vars.key2 = 0;
            }
            if (vars.key2 == KEY_NUM4 | vars.key3 == LEFT) {
                vars.droids_shop_pos = 0;
            }
            if (vars.key2 == KEY_NUM6 | vars.key3 == RIGHT) {
                vars.droids_shop_pos = 1;
            }
            // Buying needs money and level that scale with the slot. Slot 0 costs 200 and needs
            // level 5; slot 1 costs 400 and needs level 10.
            if ((vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80)
                    & vars.money >= (vars.droids_shop_pos + 1) * 200
                    & vars.lvl >= (vars.droids_shop_pos + 1) * 5) {
                vars.patrol_allow = -1;
                if (vars.droids_shop_pos == 0) {
                    vars.patrol_hp = 16;
                    // Both droids spawn 60 px left of the player. The weaker one is 20 px below,
                    // the stronger one 20 px above.
                    vars.patrol_x = vars.x_p - 60;
                    vars.patrol_y = vars.y_p + 20;
                    vars.patrol_strenght = 0;
                } else {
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

    public static void pause_init() throws Exception {
        if (vars.key2 == KEY_NUM2 | vars.key3 == UP) {
            vars.pause_menu_pos = 0;
        }
        if (vars.key2 == KEY_NUM8 | vars.key3 == DOWN) {
            vars.pause_menu_pos = 1;
        }
        // A key press chooses by pause_menu_pos. A new touch chooses by y band: 60..81 resumes,
        // 82..104 also resets game_init to 0, which brings back the main menu.
        if (vars.key2 == KEY_NUM5 | vars.key3 == FIRE | vars.osen_p != vars.sen_p & vars.sen_p == 1) {
            if (vars.sen_p == 0 & vars.pause_menu_pos == 0
                    | vars.sen_p == 1 & vars.sen_p_y >= 60 & vars.sen_p_y <= 81) {
                vars.pause_menu = 0;
            }
            if (vars.sen_p == 0 & vars.pause_menu_pos == 1
                    | vars.sen_p == 1 & vars.sen_p_y >= 82 & vars.sen_p_y <= 104) {
                vars.pause_menu = 0;
                vars.game_init = 0;
            }
        }
    }

    public static void quest_menu_init() throws Exception {
        if (vars.quest_menu == -1) {
            if ((vars.key == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80)
                    & vars.current_quest == 0) {
                // Masking the sign bit keeps the remainder non-negative, so a new quest is always
                // 1..3. A quest is only drawn while current_quest is 0.
                vars.current_quest = (RNG.nextInt() & Integer.MAX_VALUE) % 3 + 1;
            }
            if (vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80) {
                vars.quest_menu = 0;
            }
        }
    }

    public static void achievements_menu_init() throws Exception {
        if (vars.achievement_menu == -1) {
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = 54;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = 52;
                }
            } else if (vars.osen_p == vars.sen_p & vars.sen_p == 1) {
                vars.key2 = 0;
            }
            // The selection is clamped to 0..3 and cannot wrap.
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

    public static void planets_update() throws Exception {
        // Exactly four planets are updated, indices 0..3.
        for (i = 0; i <= 3; i++) {
            vars.planets_y[i]++;
            // A planet that left the screen is placed far above it again
            if (vars.planets_y[i] > vars.gh) {
                // Clearing the sign bit gives x in 0..gw-61. gw must be greater than 60, or the
                // modulo divides by zero.
                vars.planets_x[i] = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 60);
                // Starting at -2100 and moving 1 px per frame keeps a planet off screen for 2100
                // frames before it shows again.
                vars.planets_y[i] = -2100;
            }
        }
    }

    public static void oborud_shop_init() throws Exception {
        if (vars.oborud_shop == -1) {
            if (vars.sen_p == 1 & vars.osen_p != vars.sen_p) {
                if (vars.sen_p_x >= vars.gw / 2 + 16 & vars.sen_p_y < 80) {
                    vars.key2 = 54;
                }
                if (vars.sen_p_x <= vars.gw / 2 - 16 & vars.sen_p_y < 80) {
                    vars.key2 = 52;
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

    public static void dialog_init() throws Exception {
        // Closing the dialog moves it forward. dialog_lvl goes 0 -> 1, then grows by 2 while
        // dialog_pos < 4, giving 1, 3, 5, 7, 9.
        if (vars.dialog_menu == -1
                && (vars.key2 == -6 | vars.sen_p == 1 & vars.sen_p_x < 80 & vars.sen_p_y > 25)) {
            vars.dialog_menu = 0;
            if (vars.dialog_lvl == 0) {
                vars.dialog_lvl = 1;
            } else if (vars.dialog_pos < 4) {
                vars.dialog_lvl += 2;
            }
            vars.dialog_pos++;
        }
    }

    public static void map_init() throws Exception {
        if (vars.map_menu == -1) {
            // A touch at least 4 px left of the cursor and within 8 px of its row moves it one
            // pixel per frame. The cursor stays inside 1..gw-1 horizontally and 87..gh-1
            // vertically.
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
            // Eight stations are checked, with a ±4 px hit box around each. choose_station comes
            // from the station's x (10, 25, ... 115, in steps of 15), not from its index i.
            for (i = 0; i <= 7; i++) {
                // Cursor over a station: pick it by its x position on the map
                if (vars.cursor_x >= vars.stations[i].x - 4
                        & vars.cursor_x <= vars.stations[i].x + 4
                        & vars.cursor_y >= vars.stations[i].y - 4
                        & vars.cursor_y <= vars.stations[i].y + 4) {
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
                // Travel needs the cursor inside the station's hit box and enough money. The
                // station's cost is taken from money.
                if ((vars.key2 == -6 | vars.sen_p == 1 & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x < 80)
                        & vars.cursor_x >= vars.stations[i].x - 4
                        & vars.cursor_x <= vars.stations[i].x + 4
                        & vars.cursor_y >= vars.stations[i].y - 4
                        & vars.cursor_y <= vars.stations[i].y + 4
                        & vars.money >= vars.stations[i].cost) {
                    vars.map_menu = 0;
                    vars.station_menu = 0;
                    vars.current_station = vars.choose_station;
                    // The farther the trip, the higher the level: at lvl 4 the station starts at y
                    // = -3000.
                    vars.station_y = -2000 - vars.lvl * 250;
                    // Requires gw > 110. x falls in 0..gw-111.
                    vars.station_x = (RNG.nextInt() & Integer.MAX_VALUE) % (vars.gw - 110);
                    // Travelling fully repairs the current plate.
                    vars.plate[vars.plate_c].hp = vars.plate[vars.plate_c].hp_max;
                    vars.station_menu_pos = 0;
                    vars.money -= vars.stations[i].cost;
                    // The story dialog opens only when the dialog has caught up with the player's
                    // level.
                    if (vars.dialog_lvl == vars.lvl) {
                        vars.dialog_menu = -1;
                    }
                }
            }
            if (vars.key2 == -7 | vars.osen_p != vars.sen_p & vars.sen_p == 1
                    & vars.sen_p_y > vars.gh - 25 & vars.sen_p_x > vars.gw - 80) {
                vars.map_menu = 0;
            }
        }
    }

    public static void R() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        i = 0;
        j = 0;

        // The pointer library and the font must be set up before any menu draws text.
        Lib_sensor.init();
        G.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        menu.load();
        generation.load_images1();
        menu.main_menu();
        menu.prologue_init();
        menu.faction_choose();
        // The second image set loads only after the faction is chosen.
        generation.load_images2();

        for (; ; ) {
            vars.key = KP;
            vars.key1 = (vars.key != 0 ? T.getGameAction(vars.key) : 0);
            vars.key2 = KC;

            // KC is cleared after copying so key2 and key3 hold a press for one frame only, while
            // key and key1, read from KP, keep reporting a held key.
            KC = 0;

            vars.key3 = (vars.key2 != 0 ? T.getGameAction(vars.key2) : 0);

            // The previous pointer state is saved before the new one is read, so osen_p != sen_p
            // marks a touch that began this frame.
            vars.osen_p = vars.sen_p;
            vars.sen_p = Lib_sensor.pointer_state();

            vars.sen_p_x = Lib_sensor.pointer_pressed_x();

            vars.sen_p_y = Lib_sensor.pointer_pressed_y();


            // The world only moves while no station, pause, dialog or game-over screen is open and
            // a game is running. The steps run in this order: movement, then shooting, then
            // collisions.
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

            // Each station submenu handler checks its own -1 flag, so calling them all in turn
            // only acts on the one that is open.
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
            // Dialog input is ignored while paused.
            if (vars.pause_menu == 0) {
                dialog_init();
            }

            if (vars.pause_menu == -1) {
                pause_init();
            }

            if (vars.game_over == -1) {
                game_over_init();

            }

            // The frame is drawn after all updates. The blocking menus below run only when their
            // flags ask for them.
            draw();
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
