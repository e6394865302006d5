import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Exit ends the MIDlet. Runs in a JVM of its own: the game cannot go on after it. */
public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Game.mainMenu();
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof FW);
		// Four KEY_NUM8 presses reach the bottom row, Exit, since the cursor stops there; KEY_NUM5
		// chooses it.
		for (int k = 0; k < 4; k++) Game.key(56);
		Game.key(53);
		Game.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof FW), 2000);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof FW);
	}
}
