/*
 * Stand-in for the toolchain's runtime helper Lib_sensor: the touch screen's state, handed on by
 * the canvas M from its pointer events.
 */
public class Lib_sensor {
	static int state, x, y;

	public static void init() {
		state = 0;
		x = 0;
		y = 0;
	}

	public static void pointerPressed(int px, int py) {
		state = 1;
		x = px;
		y = py;
	}

	public static void pointerDragged(int px, int py) {
		x = px;
		y = py;
	}

	public static void pointerReleased(int px, int py) {
		state = 0;
		x = px;
		y = py;
	}

	/** 1 while the screen is pressed, else 0. */
	public static int pointer_state() {
		return state;
	}

	public static int pointer_pressed_x() {
		return x;
	}

	public static int pointer_pressed_y() {
		return y;
	}
}
