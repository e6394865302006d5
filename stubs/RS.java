/*
 * Stand-in for the toolchain's runtime helper RS: the game's calls on the phone's record store
 * (javax.microedition.rms.RecordStore). No exception leaves them.
 */
import javax.microedition.rms.RecordStore;

public class RS {
	/** Deletes the store; nothing happens if there is none. */
	public static void L(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	/** Opens the store, creating it if needed; null if it cannot be opened. */
	public static RecordStore j(String name) {
		try {
			return RecordStore.openRecordStore(name, true);
		} catch (Exception e) {
			return null;
		}
	}

	/** Adds a record holding the text and returns its id (0 if it could not be added). */
	public static int L(RecordStore rs, String text) {
		try {
			byte[] data = text.getBytes("UTF-8");
			return rs.addRecord(data, 0, data.length);
		} catch (Exception e) {
			return 0;
		}
	}

	public static void L(RecordStore rs) {
		try {
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/** The number of records in the store (0 if it cannot be read). */
	public static int j(RecordStore rs) {
		try {
			return rs.getNumRecords();
		} catch (Exception e) {
			return 0;
		}
	}

	/** The text of record id ("" if it cannot be read). */
	public static String j(RecordStore rs, int id) {
		try {
			return new String(rs.getRecord(id), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
