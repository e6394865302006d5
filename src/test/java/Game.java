import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts FW once per JVM in MicroEmulator's headless runner and sends it keys and taps as the host does. */
public class Game {
	static boolean started;

	static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "FW"});
		waitFor(() -> M.IC != null, 10000);
		waitFor(() -> "New game".equals(menu.main_menu_n[0]), 20000);
		Thread.sleep(100);
	}

	static void waitFor(BooleanSupplier done, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Holds the key for a few frames, then releases it. */
	static void key(int code) throws Exception {
		M.T.keyPressed(code);
		Thread.sleep(40);
		M.T.keyReleased(code);
		Thread.sleep(40);
	}

	static void tap(int x, int y) throws Exception {
		M.T.pointerPressed(x, y);
		Thread.sleep(40);
		M.T.pointerReleased(x, y);
		Thread.sleep(40);
	}
}
