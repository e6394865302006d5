/*
 * Stand-in for the toolchain's runtime helper S: opens, reads line by line and closes the game's
 * text resources, and parses numbers.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class S {
	public static InputStream r(String name) {
		return S.class.getResourceAsStream(name);
	}

	/** The next line without its line break; "" at the end of the stream. */
	public static String nl(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') line.write(c);
		}
		return new String(line.toByteArray(), "UTF-8");
	}

	public static void r(InputStream in) throws Exception {
		in.close();
	}

	public static int parseInt(String s) {
		return Integer.parseInt(s.trim());
	}
}
