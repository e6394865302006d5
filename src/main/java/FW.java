import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the game canvas M, gives it a back buffer the size of the screen and starts
 * its loop.
 */
public class FW extends MIDlet {
	public static FW fw;

	public void startApp() {
		fw = this;
		M.canvas = new M();
		Display.getDisplay(this).setCurrent(M.canvas);
		M.buffer = Image.createImage(M.canvas.getWidth(), M.canvas.getHeight());
		M.G = M.buffer.getGraphics();
		// The loop thread starts last, once buffer and G exist, so its first frame has somewhere
		// to draw.
		new Thread(M.canvas).start();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
