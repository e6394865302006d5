/*
 * Runs the front-end screens as blocking loops on shared static state. Each frame polls touch
 * through Lib_sensor and keys through M.last_key or M.held_key, updates fields in vars, redraws
 * the whole screen into M.G, and forces a repaint before a 1 ms sleep. main_menu loops until New
 * game sets vars.game_init to -1, and it handles Load, About and Exit in place. prologue_init and
 * faction_choose hand off through shared fields: skipping the prologue sets faction_ch_menu to -1,
 * which turns on faction_choose's loop body, and a choice sets it to 0 so faction_choose returns.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class menu {

	/**
	 * i is the shared drawing index reused by several loops below, so its value means nothing
	 * between calls.
	 */
	public static int i = 0, j = 0;
	public static String[] main_menu_n = new String[4];

	static {
		// M.IC[0] is the loop counter here, so M.IC must already hold at least one element when
		// this class initialises; each slot starts as an empty string so drawing never meets null.
		for (M.IC[0] = 0; M.IC[0] <= 3; M.IC[0]++)
			main_menu_n[M.IC[0]] = new String();
	}

	/**
	 * Highlighted main menu row, kept in 0..3 by the up and down bounds checks; being static, it
	 * survives between calls to main_menu.
	 */
	public static int main_menu_pos = 0;

	public static String[] rs_menu_n = new String[2];

	static {
		for (M.IC[0] = 0; M.IC[0] <= 2 - 1; M.IC[0]++)
			rs_menu_n[M.IC[0]] = new String();
	}

	/**
	 * Only the select key in rs_menu_init sets this to 1, and nothing here clears it, so a later
	 * call draws one frame and returns.
	 */
	public static int rs_accept = 0;

	/**
	 * The splash and the Loading text are drawn into the buffer but appear only at the repaint
	 * after generation setup, and are then held for five seconds; width/2 - 88 centres an image
	 * 176 px wide, e.g. 240/2 - 88 = 32.
	 */
	public static void load() throws Exception {
		vars.vendor_i = Image.createImage("/vendor_i.png");

		M.G.setColor(0, 0, 0);
		M.G.fillRect(0, 0, M.buffer.getWidth(), M.buffer.getHeight());
		M.G.drawImage(vars.vendor_i, M.buffer.getWidth() / 2 - 88, M.buffer.getHeight()
				/ 2 - 88, 20);

		generation.generation_init();
		generation.player_init();
		M.G.setColor(250, 250, 250);
		M.G.drawString("Loading...", M.buffer.getWidth() / 2
				- M.G.getFont().stringWidth("Loading...") / 2, M.buffer.getHeight()
				- M.G.getFont().getHeight() - 2, 20);
		M.canvas.repaint();
		M.canvas.serviceRepaints();

		Thread.sleep(5000);
	}

	public static void rs_menu_init() throws Exception {
		// The two choices are drawn at y 30 and 60; vars.dir_rs picks one, and the frame at
		// dir_rs*30+29 surrounds that row.
		rs_menu_n[0 - 0] = "c:/";
		rs_menu_n[1 - 0] = "e:/";
		do {
			vars.key2 = M.last_key;
			M.last_key = 0;
			// Zeroing last_key after reading it makes each press count once; key3 maps the key to
			// a game action, or is 0 when no key came in.
			vars.key3 = vars.key2 != 0 ? M.canvas.getGameAction(vars.key2) : 0;

			// The !(...) == false form runs the branch exactly when the key or action matches; the
			// select test further down uses the same form.
			if (!(((vars.key2 == Canvas.KEY_NUM2) | (vars.key3 == Canvas.UP))) == false)
				vars.dir_rs = 0;
			if (!(((vars.key2 == Canvas.KEY_NUM8) | (vars.key3 == Canvas.DOWN))) == false)
				vars.dir_rs = 1;
			M.G.setColor(0, 150, 0);
			M.G.fillRect(0, 0, M.buffer.getWidth(), M.buffer.getHeight());
			M.G.setColor(0, 250, 0);
			M.G.drawRect(0, 0, M.buffer.getWidth() - 1, M.buffer.getHeight() - 1);
			M.G.setColor(0, 80, 0);
			for (i = 0; i <= 2 - 1; i++)
				M.G.drawString(rs_menu_n[i], 4, i * 30 + 30,
						Graphics.TOP | Graphics.LEFT);
			M.G.drawString("Выбор директории", 0, 0, Graphics.TOP
					| Graphics.LEFT);

			M.G.drawRect(2, vars.dir_rs * 30 + 29, M.buffer.getWidth() - 5, 22
					* 1 + 0);
			M.G.drawRect(0, 0, M.buffer.getWidth() - 1, M.buffer.getHeight() - 1);

			if (!((vars.key2 == Canvas.KEY_NUM5) | (vars.key3 == Canvas.FIRE)) == false)
				rs_accept = 1 + 0;
			M.canvas.repaint();
			M.canvas.serviceRepaints();
			Thread.sleep(1);
		} while (!(rs_accept == 1));
	}

	/**
	 * Redraws the credits each frame and returns on the select key, or on any frame where the
	 * pointer is down below y 208, the top of the Back frame; unlike main_menu, it does not wait
	 * for a fresh press.
	 */
	public static void about_screen() throws Exception {
		do {
			vars.sen_p = Lib_sensor.pointer_state();
			vars.sen_p_x = Lib_sensor.pointer_pressed_x();
			vars.sen_p_y = Lib_sensor.pointer_pressed_y();

			vars.key2 = M.last_key;
			M.last_key = 0;

			vars.key3 = vars.key2 != 0 ? M.canvas.getGameAction(vars.key2) : 0;
			
			M.G.setColor(0, 150, 0);
			M.G.fillRect(0, 0, vars.gw, vars.gh);
			M.G.setColor(0, 250, 0);
			M.G.drawRect(0, 0, vars.gw - 1, vars.gh - 1);
			M.G.setColor(0, 80, 0);
			// Each line is centred with x = width/2 - stringWidth/2, e.g. 240/2 - 60/2 = 90, and
			// the lines step 22 px down from y 10.
			M.G.drawString("Programmer:", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Programmer:") / 2, 10,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("NIGHTOWL", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("NIGHTOWL") / 2, 32,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Artist:", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Artist:") / 2, 54,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Brushwell", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Brushwell") / 2, 76,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Testers:", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Testers:") / 2, 98,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Testman, Checko", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Testman, Checko") / 2, 120,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Special thanks for HelperGuy", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Special thanks for HelperGuy")
					/ 2, 142, Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Site:", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Site:") / 2, 164,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("gamestudio.example", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("gamestudio.example") / 2, 186,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawString("Back", M.buffer.getWidth() / 2
					- M.G.getFont().stringWidth("Back") / 2, 210,
					Graphics.LEFT | Graphics.TOP);
			M.G.drawRect(0 + 20, 208, M.buffer.getWidth() - 40, 26 * 1);
			M.canvas.repaint();
			M.canvas.serviceRepaints();
			Thread.sleep(1);
		} while (!(((vars.key2 == Canvas.KEY_NUM5) | (vars.key3 == Canvas.FIRE)) |
         ((vars.sen_p == 1) & (vars.sen_p_y > 208))));
	}

	public static void main_menu() throws Exception {
		main_menu_n[0 - 0] = "New game";
		main_menu_n[1 - 0] = "Load game";
		main_menu_n[2 - 0] = "About";
		main_menu_n[3 - 0] = "Exit";

		do {
			// Keeping the previous pointer state lets the touch branch below fire only on the
			// frame the pointer goes down, not on every frame it stays held.
			vars.osen_p = vars.sen_p;
			vars.sen_p = Lib_sensor.pointer_state();
			vars.sen_p_x = Lib_sensor.pointer_pressed_x();
			vars.sen_p_y = Lib_sensor.pointer_pressed_y();
			vars.key2 = M.last_key;
			M.last_key = 0;

			vars.key3 = vars.key2 != 0 ? M.canvas.getGameAction(vars.key2) : 0;

			// Up and down move the highlight only within rows 0..3, so up on row 0 leaves it on
			// row 0.
			if ((((vars.key2 == Canvas.KEY_NUM2) | (vars.key3 == Canvas.UP))) & (main_menu_pos > 0))
				main_menu_pos--;
			if ((((vars.key2 == Canvas.KEY_NUM8) | (vars.key3 == Canvas.DOWN))) & (main_menu_pos < 3))
				main_menu_pos++;
			// The select key picks the highlighted row only when no touch is down (sen_p 0); on a
			// fresh touch the y band picks the row instead, whatever main_menu_pos holds.
			if ((((vars.key2 == Canvas.KEY_NUM5) | (vars.key3 == Canvas.FIRE)) | ((!(vars.osen_p == vars.sen_p)) & (vars.sen_p == 1) ) )!= false) {
				// Touch bands 53-74, 75-96, 97-118 and 119-140 match the rows drawn at i*22+53,
				// each 22 px high.
				if (
				((vars.sen_p == 0) & (main_menu_pos == 0)) |
				((vars.sen_p == 1) & (vars.sen_p_y >= 53)  & (vars.sen_p_y <= 74)))	{
					// Setting game_init to -1 ends this loop after the current frame; nothing else
					// in this method sets it.
					vars.prologue_show = -1+ 0;
					vars.game_init = -1 + 0;
					generation.player_init();
				}
				if (
				((vars.sen_p == 0) & (main_menu_pos == 1)) |
				((vars.sen_p == 1) & (vars.sen_p_y >= 75)  & (vars.sen_p_y <= 96)))	
					{
					vars.dialog_menu = 0 + 0;
					save.load_init();
				}
				if(
				((vars.sen_p == 0) & (main_menu_pos == 2)) |
				((vars.sen_p == 1) & (vars.sen_p_y >= 97)  & (vars.sen_p_y <= 118)))	
					about_screen();

				if (
				((vars.sen_p == 0) & (main_menu_pos == 3)) |
			    ((vars.sen_p == 1) & (vars.sen_p_y >= 119)  & (vars.sen_p_y <= 140)))	
				{
					FW.fw.destroyApp(true);
					// block this thread while the MIDlet shuts down
					Thread.currentThread().join();
					Thread.sleep(1000);
				}
			}

			M.G.setColor(0, 150, 0);
			M.G.fillRect(0, 0, vars.gw, vars.gh);
			M.G.setColor(0, 250, 0);
			M.G.drawRect(0, 0, vars.gw - 1, vars.gh - 1);
			M.G.setColor(0, 80, 0);
			// The rows land at y 53, 75, 97 and 119, the same bands the touch tests use, and the
			// highlight frame at main_menu_pos*22+53 lines up with them.
			for (i = 0; i <= 3; i++)

				M.G.drawString(main_menu_n[i - 0], M.buffer.getWidth() / 2
						- M.G.getFont()
								.stringWidth(main_menu_n[i - 0])
						/ 2, i * 22 + 53, Graphics.LEFT | Graphics.TOP);
			M.G.drawRect(3, main_menu_pos * 22 + 53, vars.gw - 6, 22);
			M.G.drawString("v.1.7", 1, M.buffer.getHeight()-M.G.getFont().getHeight(), 20);
			// An x offset of 53 centres a logo 106 px wide.
			M.G.drawImage(vars.logo, M.buffer.getWidth() / 2 - 53, 0, 20);
			M.canvas.repaint();
			M.canvas.serviceRepaints();
			Thread.sleep(1);
		} while (!(vars.game_init == -1));

	}

	/**
	 * Scrolls the prologue text while prologue_show is -1 and returns once Skip sets it to 0; the
	 * body does nothing for any other value.
	 */
	public static void prologue_init() throws Exception  
	  
	{
		do {
			vars.sen_p = Lib_sensor.pointer_state();
			vars.sen_p_x = Lib_sensor.pointer_pressed_x();
			vars.sen_p_y = Lib_sensor.pointer_pressed_y();
			// held_key is read without being cleared, so a held key scrolls 2 px every frame;
			// last_key is zeroed so a press made here is not seen by the next screen.
			vars.key = M.held_key;
			vars.key1 = vars.key != 0 ? M.canvas.getGameAction(vars.key) : 0;
			vars.key2 = M.last_key;
			M.last_key = 0;

			if (!(vars.prologue_show == -1) == false) {

				// Java's & binds tighter than |, so a touch counts only in the top third while
				// either key counts anywhere; the result is capped, with text_y rising only while
				// below 26, e.g. 24 becomes 26 and then stops.
				if (
					(  
					((vars.key == Canvas.KEY_NUM2) | (vars.key1 == Canvas.UP) | (vars.sen_p==1)
					& (vars.sen_p_y < vars.gh/3))
					 
					) & (vars.prologue_text_y < 26)  
					)
					vars.prologue_text_y = vars.prologue_text_y + 2;
				// Scrolling down has no lower bound, and its touch zone, the bottom third, also
				// contains the Skip strip.
				if ((((vars.key == Canvas.KEY_NUM8) | (vars.key1 == Canvas.DOWN) 
						| (vars.sen_p == 1) & (vars.sen_p_y > (vars.gh/3)*2) 
						 
						)  ))
					vars.prologue_text_y = vars.prologue_text_y - 2;
				// Key code -6 or a touch in the leftmost 80 px of the 25 px footer skips;
				// faction_ch_menu -1 and faction_ch_pos 1 make faction_choose open active with the
				// first faction highlighted.
				if (((vars.key == -6) | (vars.sen_p == 1) 
						& (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80) ) 
								)   {
					vars.faction_ch_menu = -1 + 0;
					vars.faction_ch_pos = 1 + 0;
					vars.prologue_show = 0 + 0;
				}
				M.G.setColor(0, 150, 0);
				M.G.fillRect(0, 0, vars.gw, vars.gh);
				M.G.setColor(0, 250, 0);
				M.G.drawRect(0, 0, vars.gw - 1, vars.gh - 1);
				M.G.setColor(0, 80, 0);
				for (i = 0; i <= 40; i++)
					M.G.drawString(vars.prologue_text[i - 0], 1,
							vars.prologue_text_y + i * 22, Graphics.LEFT
									| Graphics.TOP);
				// The header and footer bands are painted after the text so that they cover lines
				// scrolled under them.
				M.G.setColor(0, 150, 0);
				M.G.fillRect(0, 0, vars.gw, 25);
				M.G.fillRect(0, vars.gh - 25, vars.gw, 25);
				M.G.setColor(0, 250, 0);
				M.G.drawRect(0, 0, vars.gw - 1, 25 - 1);
				M.G.drawRect(0, vars.gh - 25, vars.gw - 1, 25 - 1);
				M.G.setColor(0, 80, 0);
				M.G.drawString("Skip", 1, vars.gh - M.G.getFont().getHeight(), 20);
				M.canvas.repaint();
				M.canvas.serviceRepaints(); 
				Thread.sleep(1); 
				}

			 
		} while (!(vars.prologue_show == 0) );
	}
 
	
	/**
	 * Active only while faction_ch_menu is -1, as prologue_init leaves it; returns when a choice
	 * sets it to 0, leaving faction_ch_pos at 1 or 2.
	 */
	public static void faction_choose() throws Exception  
	  
	{
		do {
			 
			vars.sen_p = Lib_sensor.pointer_state();
			vars.sen_p_x = Lib_sensor.pointer_pressed_x();
			vars.sen_p_y = Lib_sensor.pointer_pressed_y();
			vars.key = M.last_key;
			M.last_key = 0;
			vars.key1 = vars.key != 0 ? M.canvas.getGameAction(vars.key) : 0;
			
			 if (vars.faction_ch_menu ==-1)    {
				// Left and right only move the choice; select confirms whichever choice is
				// current.
				if (((vars.key == Canvas.KEY_NUM4) | (vars.key1 == Canvas.LEFT))) vars.faction_ch_pos = 1;
				if (((vars.key == Canvas.KEY_NUM6) | (vars.key1 == Canvas.RIGHT))) vars.faction_ch_pos = 2;
				if (((vars.key == Canvas.KEY_NUM5) | (vars.key1 == Canvas.FIRE)))   vars.faction_ch_menu =   0;
				// A touch with y between 91 and 129 picks a faction by screen half and confirms it
				// at once; a touch at x exactly gw/2 matches neither half.
				if (  ((vars.sen_p == 1)
						&  (vars.sen_p_x < vars.gw / 2) &(  vars.sen_p_y > 90  ) &( vars.sen_p_y < 130  ) ))
					{ vars.faction_ch_pos = 1; vars.faction_ch_menu =0; } 
				if (  ((vars.sen_p == 1)
							&  (vars.sen_p_x > vars.gw / 2) &(  vars.sen_p_y > 90  ) &( vars.sen_p_y < 130  ) ))
						{ vars.faction_ch_pos = 2;  vars.faction_ch_menu =0; }
 
				M.G.setColor(0, 150, 0);
				M.G.fillRect(0, 0, vars.gw, vars.gh);
				M.G.setColor(0, 250, 0);
				M.G.drawRect(0, 0, vars.gw - 1, vars.gh - 1);
				M.G.setColor(0, 80, 0);
				M.G.drawString("Choose your faction:",
						vars.gw / 2 - M.G.getFont().stringWidth("Choose your faction:") / 2,
								30, Graphics.TOP | Graphics.LEFT);
				if (vars.faction_ch_pos == 1)
					M.G.drawString("UEC",	vars.gw / 2 - M.G.getFont().stringWidth("UEC") / 2,
									60, Graphics.TOP | Graphics.LEFT);
				else
					M.G.drawString("ILU", vars.gw / 2 - M.G.getFont().stringWidth("ILU") / 2,
							60, Graphics.TOP | Graphics.LEFT);
	 
				// The icons sit at gw/2-50 and gw/2, so on a 240 px screen they start at x 70 and
				// 120.
				for (i = 0; i <= 1; i++)
					M.G.drawImage(vars.faction_i[i - 0],
							vars.gw / 2 + (i*50 - 50), 90, Graphics.LEFT | Graphics.TOP);
				// The frame for position 1 starts at gw/2-51 and for position 2 at gw/2-1, each 1
				// px left of its icon at gw/2-50 or gw/2.
				M.G.drawRect(vars.gw / 2 + ((vars.faction_ch_pos-1) *50 - 51), 88 ,
						44, 44);
				M.canvas.repaint();
				M.canvas.serviceRepaints(); 
				Thread.sleep(1);
			 }
		} while (!(vars.faction_ch_menu == 0));
	}
}
