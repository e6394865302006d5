/*
 * Shows a "Saving..." panel with a progress bar while writing the game state one field per frame,
 * and restores that state from the same store. save_init uses the counter t to draw each frame and
 * run the step matching t, stopping after step 28. Steps 3 to 27 pass 25 fields from vars, each as
 * a decimal string, and load_init reads record ids 1 to 25 in that same order back into vars. If a
 * field is added or moved, both lists must change in step.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class save
	{
		static public int i = 0;
		static public int g = 0;
		static public int j = 0;
		/**
		 * Frame counter and step selector for save_init, running from 1 to 28; it is static, so it
		 * keeps its last value between calls.
		 */
		static public int t = 0;

		static public void save_init() throws Exception
		{
			// Resetting here lets a later save start again from step 1.
			t = 0;
			do
			{
				t++;
				// The (cond ? -1 : 0) != 0 form is just cond; faction_ch_pos 1 picks the blue
				// palette, and any other value picks the red one.
				if (((vars.faction_ch_pos == 1) ? -1 : 0) != 0)
					M.G.setColor(77, 113, 152);
				else
					M.G.setColor(146, 0, 10);
				// The panel covers the middle third of the screen; for a height of 320 it starts
				// at y 106 and is 106 high.
				M.G.fillRect(0, M.buffer.getHeight() / 3, M.buffer.getWidth(),
								M.buffer.getHeight() / 3);

				if (((vars.faction_ch_pos == 1) ? -1 : 0) != 0)
					M.G.setColor(31, 174, 233);
				else
					M.G.setColor(255, 36, 0);
				M.G.drawRect(0, M.buffer.getHeight() / 3, M.buffer.getWidth(),
								M.buffer.getHeight() / 3);

				if (((vars.faction_ch_pos == 1) ? -1 : 0) != 0)
					M.G.setColor(59, 89, 100);
				else
					M.G.setColor(184, 115, 51);
				// Centred by subtracting half the text width from half the screen width.
				M.G.drawString("Saving...", M.buffer.getWidth() / 2
								- M.G.getFont().stringWidth("Saving...") / 2,
								M.buffer.getHeight() / 2, Graphics.TOP | Graphics.LEFT
								/* 20 */);

				if (((vars.faction_ch_pos == 1) ? -1 : 0) != 0)
					M.G.setColor(31, 174, 233);
				else
					M.G.setColor(255, 36, 0);
				// The outline is 112 wide and the fill grows by 4 per frame, so at t 28 the fill
				// is 112 and exactly fills the outline.
				if (((t < 29) ? -1 : 0) != 0)
				{
					M.G.drawRect(M.buffer.getWidth() / 2 - 56,
								M.buffer.getHeight() / 2 + 30, 112, 6);
					// The bar is drawn before that frame's save step runs, so it shows the step
					// about to run.
					M.G.fillRect(M.buffer.getWidth() / 2 - 56,
								M.buffer.getHeight() / 2 + 30, t * 4, 6);
				}

				// one save step per frame so the progress bar advances
				if (((t == 1) ? -1 : 0) != 0)
					RS.L("galaxian_save");
				// Steps 1 and 2 both use the name "galaxian_save", and the result of step 2 goes
				// into vars.rs, which every later step passes on.
				if (((t == 2) ? -1 : 0) != 0)
					vars.rs = (RS
								.j("galaxian_save"));
				if (((t == 3) ? -1 : 0) != 0)
					vars.money_save = (RS.L(
								vars.rs, "" + vars.money));
				if (((t == 4) ? -1 : 0) != 0)
					vars.ammo_save[0 - 0] = (RS
								.L(
												vars.rs,
												"" + vars.ammo[0 - 0]));
				if (((t == 5) ? -1 : 0) != 0)
					vars.ammo_save[1 - 0] = (RS
								.L(
												vars.rs,
												"" + vars.ammo[1 - 0]));
				if (((t == 6) ? -1 : 0) != 0)
					vars.ammo_save[2 - 0] = (RS
								.L(
												vars.rs,
												"" + vars.ammo[2 - 0]));
				if (((t == 7) ? -1 : 0) != 0)
					vars.turret_c_save[0 - 0] = (RS
								.L(
												vars.rs,
												"" + vars.turret_c[0 - 0]));
				if (((t == 8) ? -1 : 0) != 0)
					vars.turret_c_save[1 - 0] = (RS
								.L(
												vars.rs,
												"" + vars.turret_c[1 - 0]));
				if (((t == 9) ? -1 : 0) != 0)
					vars.plate_c_save = (RS.L(
								vars.rs, "" + vars.plate_c));
				if (((t == 10) ? -1 : 0) != 0)
					vars.lvl_save = (RS.L(
								vars.rs, "" + vars.lvl));
				// With no plate chosen (plate_c -1), 0 is written so the record ids stay aligned
				// with load_init.
				if (((t == 11) ? -1 : 0) != 0)
					vars.plate_hp_save = (RS
								.L(
												vars.rs,
												"" + (vars.plate_c > -1 ? vars.plate[vars.plate_c
																- 0].hp : 0)));
				if (((t == 12) ? -1 : 0) != 0)
					vars.hp_save = (RS.L(
								vars.rs, "" + vars.hp));
				if (((t == 13) ? -1 : 0) != 0)
					vars.id_ship_save = (RS
								.L(vars.rs,
												"" + vars.id_ship));
				if (((t == 14) ? -1 : 0) != 0)
					vars.patrol_hp_save = (RS
								.L(
												vars.rs,
												"" + vars.patrol_hp));
				if (((t == 15) ? -1 : 0) != 0)
					vars.patrol_strenght_save = (RS
								.L(
												vars.rs,
												"" + vars.patrol_strenght));
				if (((t == 16) ? -1 : 0) != 0)
					vars.time_game_save = (RS
								.L(
												vars.rs,
												"" + vars.time_game));
				if (((t == 17) ? -1 : 0) != 0)
					vars.frags_all_save = (RS
								.L(
												vars.rs,
												"" + vars.frags_all));
				if (((t == 18) ? -1 : 0) != 0)
					vars.frags_boss_save = (RS
								.L(
												vars.rs,
												"" + vars.frags_boss));
				if (((t == 19) ? -1 : 0) != 0)
					vars.frags_taran_save = (RS
								.L(
												vars.rs,
												"" + vars.frags_taran));

				if (((t == 20) ? -1 : 0) != 0)
					vars.oborud_active_save[0
								- 0] = (RS.L(vars.rs, "" + vars.oborud[0 - 0].active));
				if (((t == 21) ? -1 : 0) != 0)
					vars.oborud_active_save[1
								- 0] = (RS.L(vars.rs, "" + vars.oborud[1 - 0].active));
				if (((t == 22) ? -1 : 0) != 0)
					vars.oborud_active_save[2
								- 0] = (RS.L(vars.rs, "" + vars.oborud[2 - 0].active));
				if (((t == 23) ? -1 : 0) != 0)
					vars.oborud_active_save[3
								- 0] = (RS.L(vars.rs, "" + vars.oborud[3 - 0].active));
				if (((t == 24) ? -1 : 0) != 0)
					vars.faction_ch_pos_save = (RS
								.L(
												vars.rs,
												"" + vars.faction_ch_pos));
				if (((t == 25) ? -1 : 0) != 0)
					vars.dialog_pos_save = (RS
								.L(
												vars.rs,
												"" + vars.dialog_pos));
				if (((t == 26) ? -1 : 0) != 0)
					vars.dialog_lvl_save = (RS
								.L(
												vars.rs,
												"" + vars.dialog_lvl));
				if (((t == 27) ? -1 : 0) != 0)
					vars.current_station_save = (RS
								.L(
												vars.rs,
												"" + vars.current_station));
				// The last step passes vars.rs to RS.L alone; the do-while ends once this frame
				// has finished.
				if (((t == 28) ? -1 : 0) != 0)
					RS.L(vars.rs);

				M.canvas.repaint();
				M.canvas.serviceRepaints();
				// serviceRepaints waits for the pending paint, and the short sleep gives each step
				// its own visible frame.
				Thread.sleep(10);
			}
			while (((t == 28) ? -1 : 0) == 0);
		}

		static public void load_init() throws Exception
		{
			// The store is reached by the same name that save_init uses.
			vars.rs = RS.j("galaxian_save");
			if (((RS.j(vars.rs) > 0) ? -1 : 0) != 0)
			{

				vars.str = new String(RS.j(vars.rs, 1));
				vars.money = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 2));
				vars.ammo[0 - 0] = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 3));
				vars.ammo[1 - 0] = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 4));
				vars.ammo[2 - 0] = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 5));
				vars.turret_c[0 - 0] = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 6));
				vars.turret_c[1 - 0] = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 7));
				// plate_c must be loaded before record 9, because record 9 is applied to plate_c's
				// entry.
				vars.plate_c = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 8));
				vars.lvl = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 9));
				// The value is read even when no plate is chosen, so the next new String call
				// reads record 10 as expected.
				if (vars.plate_c > -1) vars.plate[vars.plate_c - 0].hp = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 10));
				vars.hp = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 11));
				vars.id_ship = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 12));
				vars.patrol_hp = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 13));
				vars.patrol_strenght = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 14));
				vars.time_game = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 15));
				vars.frags_all = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 16));
				vars.frags_boss = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 17));
				vars.frags_taran = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 18));
				vars.oborud[0 - 0].active = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 19));
				vars.oborud[0 + 1].active = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 20));
				vars.oborud[0 + 2].active = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 21));
				vars.oborud[0 + 3].active = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 22));
				vars.faction_ch_pos = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 23));
				vars.dialog_pos = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 24));
				vars.dialog_lvl = S.parseInt(vars.str);
				vars.str = new String(RS.j(vars.rs, 25));
				vars.current_station = S.parseInt(vars.str);
				// The station position depends on the level; for lvl 4 it is -2000 - 1000 = -3000.
				vars.station_y = -2000 - vars.lvl * 250;

				// A patrol is allowed only when its saved hp is positive; otherwise patrol_allow
				// keeps its current value.
				if (((vars.patrol_hp > 0) ? -1 : 0) != 0)
					vars.patrol_allow = -1;
				// -1 is the code's true value, used for these flags after a successful load.
				vars.game_init = -1;
				vars.station_menu = -1;
			}
			RS.L(vars.rs);
		}

	}
