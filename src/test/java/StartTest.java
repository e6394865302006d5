import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {
	@Test
	public void startsAtTheMainMenuOnTheCanvasSize() throws Exception {
		Game.start();
		assertEquals(240, vars.gw);
		assertEquals(320, vars.gh);
		assertEquals(0, vars.game_init);
		assertEquals("Exit", menu.main_menu_n[3]);
	}
}
