/*
 * Stand-in for the toolchain's runtime helper Lib_canvas: cuts a region out of an image.
 */
import javax.microedition.lcdui.Image;

public class Lib_canvas {
	/** The region x, y, w, h of img with a Sprite transform (0 as is, 1 TRANS_MIRROR_ROT180, 2 TRANS_MIRROR). */
	public static Image rotate_image_from_image(Image img, int x, int y, int w, int h, int transform) {
		return Image.createImage(img, x, y, w, h, transform);
	}
}
