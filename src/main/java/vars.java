/*
 * Holds the game's whole shared state as public static fields: the player's ship, enemies, bosses,
 * bullets, stations, shop and menu positions, images, text lines and a set of *_save values. Other
 * code reaches every field through the class name, so there is one copy for the whole program. The
 * static block runs once, when the class is first used. It fills each object array with fresh
 * instances, each image array with 1-by-1 placeholder images, and each string array with empty
 * strings, then sets the counters to zero. M.IC[0] is the loop counter for every fill loop, so M
 * must be usable before this class loads.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class vars {
    /**
     * Built here with 11 slots (indices 0..10). Static field initializers run in textual order
     * before the static block, so the slots exist when the block fills them.
     */
    public static Enemy[] enemy = new Enemy[10+1];
    /**
     * Created in the static block with 3 slots (indices 0..2), each holding a new Boss.
     */
    public static Boss[] boss;
    public static int attack_time;
    /**
     * Three counters (indices 0..2). All start at 0, because the block allocates the array and
     * never assigns its elements.
     */
    public static int[] ammo;
    public static int achievement_menu;
    public static int achievement_menu_pos;
    /**
     * Sized 4 in the static block, like achievements_opis and achievements_give, so index i lines
     * up across the three arrays.
     */
    public static String[] achievements_name;
    public static int[] achievements_give;
    public static String[] achievements_opis;
    public static int ammo_d;
    public static int[] ammo_save;
    // для пушки с автозарядкой
    public static int autofire_count;
    public static int autofire;
    /**
     * Pool of 101 Bullet objects (indices 0..100), all created up front in the static block.
     */
    public static Bullet[] bullet;
    public static Image boss_img1;
    public static Image[] boss_i1;
    public static Image[] boss_i2;
    public static Image boss_img2;
    /**
     * Only 2 slots, while boss has 3, so only boss indices 0 and 1 fit here.
     */
    public static int[] boss_x_save;
    public static int[] boss_y_save;
    public static int bullet_shop;
    public static int droids_shop;
    public static int bullet_shop_pos;
    public static int crit_turr;
    public static int crit_eng;
    public static Image bullets_img;
    public static Image[] bullets_i;
    public static Image bullets_s_img;
    public static Image[] bullets_s_i;
    public static int choose_station;
    public static Image droids_i; 
    /**
     * Two frames (indices 0..1), both 1-by-1 placeholders until replaced.
     */
    public static Image[] droids; // дроиды
    public static int current_quest;
    public static int dialog_pos; // позиция в диалоге
    public static int dialog_menu;
    public static int dialog_lvl; // предел уровня для диалога
    public static int current_station;
    public static int cursor_x; // позиция курсора
    public static int current_station_save;
    public static int cursor_y; // позиция курсора
    public static int dialog_lvl_save;
    public static int dir_rs;
    public static int dialog_pos_save;
    public static Image droids_ic_i;
    public static Image[] droids_ic;
    public static int droids_shop_pos;
    public static int dv_l;
    public static int dv_l_s;
    // корпус корабля - установленные пластины
    public static Plate[] plate;
    /**
     * Four Equipment objects (indices 0..3), matching the 4-slot oborud_active_save.
     */
    public static Equipment[] oborud;
    // выбранные турель и корабль игрока
    public static int id_t;
    public static int id_ship;
    // свойства корабля игрока
    public static int hp;
    public static int game_over;
    public static Image enemy_img;
    public static Image[] enemy_i1;
    public static Image[] enemy_i2;
    public static int game_init; // инициализирована игра или нет
    public static int engine_hp;
    /**
     * Seven slots (indices 0..6), fewer than the 11 in enemy, so enemy indices 7..10 have no
     * matching slot here.
     */
    public static int[] enemy_x_save;
    public static int[] enemy_y_save;
    public static Image explosion_i;
    public static Image[] explosion;
    public static int frags;
    public static int faction_ch_menu;
    public static int faction_ch_pos;
    public static Image faction_img;
    public static Image[] faction_i;
    public static int faction_ch_pos_save;
    public static String filename;
    public static int frags_all; // количество убитых врагов (для статистики)
    public static int frags_boss; // количество убитых боссов (для статистики)
    public static int frags_all_save;
    public static int frags_taran; // количество убитых тараном (для статистики)
    public static int frags_boss_save;
    public static int frags_taran_save;
    public static int gw;
    public static int gh;
    // магазин пушек
    public static int guns_shop;
    public static int guns_shop_pos;
    public static int hp_max;// максимальное hp игрока
    public static Image icons_panel_img; // иконки на панельках
    public static Image[] icons_panel; // иконки на панельках
    public static int hp_save;
    public static int id_ship_save;
    // валюта
    public static int money;
    public static int key;
    public static int key1;
    public static int key2;
    public static int key3;
    public static int lvl;
    public static Image logo;
    public static int mass_all;
    public static int map_menu;
    public static int lvl_save;
    public static Image medals_img;
    public static Image[] medals_i;
    public static int money_d;
    public static int money_save;
    public static Image panels_i1;
    public static Image[] panel_small_left;
    public static Image[] panel_big;
    public static int oborud_shop;
    public static int[] oborud_active_save;
    public static int oborud_shop_pos;
    public static int osen_p;
    public static Image[] panel_small_right;
    public static Image panels_i2;
    public static Image panels_i3;
    public static int patrol_allow;
    public static int patrol_hp;
    public static int patrol_x;
    public static int patrol_strenght;
    public static int patrol_hp_save;
    public static int patrol_strenght_save;
    public static int patrol_y;
    public static int pause_menu;
    public static int pause_menu_pos;
    public static Image planets_i;
    public static Image[] planets;
    public static int[] planets_x;
    public static int[] planets_y;
    /**
     * Five Ship objects (indices 0..4).
     */
    public static Ship[] ships;
    public static Image player_i; // корабль игрока
    public static Image plates_i; // пластины
    public static Image[] plates;
    public static int plate_c;
    public static int plate_shop;
    public static int plate_c_save;
    public static int plate_hp_save;
    public static int plate_shop_pos;
    // картинки
    public static Image[] player1;
    public static Image[] player2;
    public static int profile_menu;
    public static int ship_shop;
    public static int quest_menu;
    public static int prologue_show;
    /**
     * Set to null in the static block; nothing in this class opens it.
     */
    public static InputStream prologue;
    public static String[] prologue_text;
    public static int prologue_text_y;
    public static int quest_success_time;
    public static int sen_p;
    /**
     * Never assigned here, so it keeps Java's default of null until other code sets it.
     */
    public static RecordStore rs;
    public static int sen_p_x;
    public static int sen_p_y;
    public static int ship_shop_pos;
    /**
     * Eight Station objects (indices 0..7).
     */
    public static Station[] stations;
    /**
     * stars_x and stars_y each get 51 slots (indices 0..50), all starting at 0.
     */
    public static int[] stars_x;
    public static int slot_turr_choose;
    public static int slot_turr_choose_id;
    public static int[] stars_y;
    public static int station_menu_pos;
    public static String[] station_menu_n;
    public static int station_menu;
    public static Image station_img;
    public static int station_menu_razd;
    public static int station_y;
    public static int station_x;
    public static int station_y_save;
    public static String str;
    public static int time_repair_turr;
    public static int time_repair_eng;
    public static InputStream text_res1;
    public static String[] text1;
    public static String[] text2;
    public static InputStream text_res2;
    // время, проведённое в игре
    public static int time_game;
    public static int time_game_save;
    /**
     * Ten Turret objects. Here the array length is 10 with no +1, so the fill loop stops at 9.
     */
    public static Turret[] turret;
    /**
     * Two ints, both starting at 0; turret_c_save has the same length.
     */
    public static int[] turret_c;
    // координаты игрока
    public static int x_p;
    public static Image turrets_i;
    public static Image[] turrets;
    public static int[] turret_c_save;
    // продавец
    public static Image vendor_i;
    public static int way;
    public static int y_p;
    public static int xp;
    static
    {
        // M.IC[0] - общий счётчик циклов программы
        M.IC[0] = 0;
        // A do-while runs its body before testing. With the test M.IC[0] <= 10 it fills indices 0
        // through 10, which is every slot of the 11-slot array. Each loop's bound must equal the
        // array length minus one, or a slot stays null or the write overruns.
        do
        {
            enemy[M.IC[0]] = new Enemy();
            ++M.IC[0];
        }
        while(M.IC[0] <= 10);
        // Three bosses, indices 0..2; the loop bound 2 matches.
        boss = new Boss[3];
        M.IC[0] = 0;
        do
        {
            boss[M.IC[0]] = new Boss();
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        // Allocated as 100 + 1, so the loop bound of 100 reaches the last slot.
        bullet = new Bullet[100 + 1];
        M.IC[0] = 0;
        do
        {
            bullet[M.IC[0]] = new Bullet();
            ++M.IC[0];
        }
        while(M.IC[0] <= 100);
        // Length 10 with bound 9 gives indices 0..9, the same rule written without the +1.
        turret = new Turret[10];
        M.IC[0] = 0;
        do
        {
            turret[M.IC[0]] = new Turret();
            ++M.IC[0];
        }
        while(M.IC[0] <= 9);
        // Four plates; the bound 3 covers indices 0..3.
        plate = new Plate[3 + 1];
        M.IC[0] = 0;
        do
        {
            plate[M.IC[0]] = new Plate();
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        // Five ships; the bound 4 covers indices 0..4.
        ships = new Ship[5];
        M.IC[0] = 0;
        do
        {
            ships[M.IC[0]] = new Ship();
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        oborud = new Equipment[3 + 1];
        M.IC[0] = 0;
        do
        {
            oborud[M.IC[0]] = new Equipment();
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        // Eight stations; the bound 7 covers indices 0..7.
        stations = new Station[7 + 1];
        M.IC[0] = 0;
        do
        {
            stations[M.IC[0]] = new Station();
            ++M.IC[0];
        }
        while(M.IC[0] <= 7);
        // A new int array holds zeros, so no fill loop is needed here. The same holds for every
        // int array below.
        turret_c = new int[2];
        // The explicit zeros match the defaults Java already gives static ints. They list the
        // starting value of each field in one place.
        id_t = 0;
        id_ship = 0;
        x_p = 0;
        y_p = 0;
        xp = 0;
        money = 0;
        stars_x = new int[50 + 1];
        stars_y = new int[50 + 1];
        key = 0;
        key1 = 0;
        key2 = 0;
        key3 = 0;
        hp = 0;
        hp_max = 0;
        game_over = 0;
        // Image.createImage(1, 1) returns a mutable 1-by-1 image. Every image field therefore
        // starts non-null, and loading real artwork means replacing these references.
        player_i = Image.createImage(1, 1);
        enemy_img = Image.createImage(1, 1);
        // Five enemy frames (indices 0..4). enemy_i2 below has the same size.
        enemy_i1 = new Image[4 + 1];
        M.IC[0] = 0;
        do
        {
            enemy_i1[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        enemy_i2 = new Image[4 + 1];
        M.IC[0] = 0;
        do
        {
            enemy_i2[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        boss_img1 = Image.createImage(1, 1);
        boss_img2 = Image.createImage(1, 1);
        // Three boss frames (indices 0..2), matching the three Boss objects. boss_i2 has the same
        // size.
        boss_i1 = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            boss_i1[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        boss_i2 = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            boss_i2[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        gw = 0;
        gh = 0;
        attack_time = 0;
        turrets_i = Image.createImage(1, 1);
        // Ten turret images (indices 0..9), the same count as the turret array.
        turrets = new Image[9 + 1];
        M.IC[0] = 0;
        do
        {
            turrets[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 9);
        // Three ammo counters. ammo_save is allocated with the same length further down.
        ammo = new int[2 + 1];
        station_menu_pos = 0;
        // Thirteen menu entries (indices 0..12). Each is a separate empty String object rather
        // than null, so code can use them before any text is loaded.
        station_menu_n = new String[12 + 1];
        M.IC[0] = 0;
        do
        {
            station_menu_n[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 12);
        station_menu_razd = 0;
        plates_i = Image.createImage(1, 1);
        // Four plate images, one per slot of the plate array.
        plates = new Image[3 + 1];
        M.IC[0] = 0;
        do
        {
            plates[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        plate_c = 0;
        autofire_count = 0;
        autofire = 0;
        station_y = 0;
        station_x = 0;
        lvl = 0;
        station_menu = 0;
        station_img = Image.createImage(1, 1);
        plate_shop = 0;
        profile_menu = 0;
        guns_shop = 0;
        bullet_shop = 0;
        droids_shop = 0;
        plate_shop_pos = 0;
        guns_shop_pos = 0;
        bullet_shop_pos = 0;
        droids_shop_pos = 0;
        vendor_i = Image.createImage(1, 1);
        game_init = 0;
        logo = Image.createImage(1, 1);
        dv_l = 0;
        dv_l_s = 0;
        // Five player frames (indices 0..4). player2 below has the same size.
        player1 = new Image[4 + 1];
        M.IC[0] = 0;
        do
        {
            player1[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        player2 = new Image[4 + 1];
        M.IC[0] = 0;
        do
        {
            player2[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        crit_turr = 0;
        crit_eng = 0;
        time_repair_turr = 0;
        time_repair_eng = 0;
        engine_hp = 0;
        ship_shop = 0;
        ship_shop_pos = 0;
        panels_i1 = Image.createImage(1, 1);
        panels_i2 = Image.createImage(1, 1);
        panels_i3 = Image.createImage(1, 1);
        // Each of the three panel arrays gets three placeholder images (indices 0..2).
        panel_small_left = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            panel_small_left[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        panel_small_right = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            panel_small_right[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        panel_big = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            panel_big[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        explosion_i = Image.createImage(1, 1);
        // Five explosion frames (indices 0..4).
        explosion = new Image[4 + 1];
        M.IC[0] = 0;
        do
        {
            explosion[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 4);
        mass_all = 0;
        patrol_allow = 0;
        patrol_hp = 0;
        patrol_x = 0;
        patrol_y = 0;
        patrol_strenght = 0;
        way = 0;
        slot_turr_choose = 0;
        slot_turr_choose_id = 0;
        droids_i = Image.createImage(1, 1);
        droids_ic_i = Image.createImage(1, 1);
        // Two drone images. droids_ic below also has two.
        droids = new Image[1 + 1];
        M.IC[0] = 0;
        do
        {
            droids[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 1);
        droids_ic = new Image[1 + 1];
        M.IC[0] = 0;
        do
        {
            droids_ic[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 1);
        bullets_img = Image.createImage(1, 1);
        // Three bullet images (indices 0..2). bullets_s_i further down has four.
        bullets_i = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            bullets_i[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        pause_menu = 0;
        pause_menu_pos = 0;
        current_quest = 0;
        frags = 0;
        quest_menu = 0;
        quest_success_time = 0;
        achievement_menu = 0;
        achievement_menu_pos = 0;
        medals_img = Image.createImage(1, 1);
        // Two medal images (indices 0..1).
        medals_i = new Image[1 + 1];
        M.IC[0] = 0;
        do
        {
            medals_i[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 1);
        planets_i = Image.createImage(1, 1);
        // Four planet images. planets_x and planets_y are allocated with the same length, so index
        // i refers to the same planet in all three arrays.
        planets = new Image[3 + 1];
        M.IC[0] = 0;
        do
        {
            planets[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        bullets_s_img = Image.createImage(1, 1);
        bullets_s_i = new Image[3 + 1];
        M.IC[0] = 0;
        do
        {
            bullets_s_i[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        planets_x = new int[3 + 1];
        planets_y = new int[3 + 1];
        oborud_shop = 0;
        oborud_shop_pos = 0;
        faction_ch_menu = 0;
        faction_ch_pos = 0;
        faction_img = Image.createImage(1, 1);
        // Two faction images (indices 0..1).
        faction_i = new Image[1 + 1];
        M.IC[0] = 0;
        do
        {
            faction_i[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 1);
        text_res1 = null;
        text_res2 = null;
        // Text buffers of 25 lines each (indices 0..24), for text1 and text2 alike, all starting
        // as empty strings.
        text1 = new String[24 + 1];
        M.IC[0] = 0;
        do
        {
            text1[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 24);
        text2 = new String[24 + 1];
        M.IC[0] = 0;
        do
        {
            text2[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 24);
        dialog_pos = 0;
        dialog_menu = 0;
        dialog_lvl = 0;
        sen_p = 0;
        osen_p = 0;
        sen_p_x = 0;
        sen_p_y = 0;
        current_station = 0;
        choose_station = 0;
        cursor_x = 0;
        cursor_y = 0;
        map_menu = 0;
        icons_panel_img = Image.createImage(1, 1);
        // Three panel icons (indices 0..2).
        icons_panel = new Image[2 + 1];
        M.IC[0] = 0;
        do
        {
            icons_panel[M.IC[0]] = Image.createImage(1, 1);
            ++M.IC[0];
        }
        while(M.IC[0] <= 2);
        time_game = 0;
        frags_all = 0;
        frags_boss = 0;
        frags_taran = 0;
        // Four name slots; achievements_opis and achievements_give use the same length.
        achievements_name = new String[3 + 1];
        M.IC[0] = 0;
        do
        {
            achievements_name[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        achievements_opis = new String[3 + 1];
        M.IC[0] = 0;
        do
        {
            achievements_opis[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 3);
        achievements_give = new int[3 + 1];
        prologue_show = 0;
        prologue = null;
        // Forty-one prologue lines (indices 0..40), each an empty String until filled.
        prologue_text = new String[40 + 1];
        M.IC[0] = 0;
        do
        {
            prologue_text[M.IC[0]] = new String();
            ++M.IC[0];
        }
        while(M.IC[0] <= 40);
        prologue_text_y = 0;
        dir_rs = 0;
        money_d = 0;
        ammo_d = 0;
        // filename starts as an empty String object, not null.
        filename = new String();
        money_save = 0;
        plate_c_save = 0;
        station_y_save = 0;
        lvl_save = 0;
        plate_hp_save = 0;
        hp_save = 0;
        id_ship_save = 0;
        // turret_c_save and the two boss position arrays hold 2 ints each. The enemy position
        // arrays hold 7, and ammo_save holds 3.
        turret_c_save = new int[1 + 1];
        boss_x_save = new int[1 + 1];
        boss_y_save = new int[1 + 1];
        enemy_x_save = new int[6 + 1];
        enemy_y_save = new int[6 + 1];
        str = new String();
        patrol_hp_save = 0;
        patrol_strenght_save = 0;
        ammo_save = new int[2 + 1];
        time_game_save = 0;
        frags_all_save = 0;
        frags_boss_save = 0;
        frags_taran_save = 0;
        // Four slots, one for each of the four Equipment objects in oborud.
        oborud_active_save = new int[3 + 1];
        faction_ch_pos_save = 0;
        dialog_pos_save = 0;
        dialog_lvl_save = 0;
        current_station_save = 0;
    }
    /**
     * All state is static, so an instance carries nothing. Creating one does not rerun the static
     * block, which runs only once per class load.
     */
    public vars()
    {
    }
}
