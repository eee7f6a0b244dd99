/*
 * Checks TaffDB's add, update and remove against its XML file. Each change goes through one
 * instance and is read back through a fresh TaffDB on the same folder, so the asserts see what
 * reached the file rather than what an instance holds.
 */
package server.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.LabelUtil;

class TaffDBTest {
	/**
	 * Not static, so every test gets its own empty folder and starts without a TAFF file.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void labels() {
		LabelUtil.setProperties();
	}

	private String path() {
		return dir.toString() + File.separator;
	}

	private static Object[][] row(String location, String taffId, String ip, String des, String serial) {
		return new Object[][] { { "id", location }, { "taffid", taffId }, { "address", ip }, { "des", des }, { "serial", serial } };
	}

	@Test
	void rowIsAddedReadUpdatedAndRemovedInTheXmlFile() {
		TaffDB empty = new TaffDB(path());
		// On an empty folder the constructor creates the file, and getData is null rather than an
		// empty array.
		assertNull(empty.getData());
		assertTrue(new File(path() + LabelUtil.xml_taff).isFile());

		assertTrue(empty.addXMLDocument(row("L1", "01", "127.000.000.001", "Front door", "S100")));
		TaffDB db = new TaffDB(path());
		assertEquals(1, db.getData().length);
		assertEquals("127.000.000.001", db.getDescriptionByTAFFID("01").getIpAddress());
		assertEquals("S100", db.getSerialNO("01"));

		// Returns the number of rows changed, 1 here; an unknown ID gives 0 in the next test.
		assertEquals(1, db.updateXMLDocument("01", row("L1", "01", "127.000.000.002", "Back door", "S100")));
		db = new TaffDB(path());
		assertEquals("Back door", db.getDescriptionByTAFFID("01").getDescription());
		assertEquals("127.000.000.002", db.getDescriptionByTAFFID("01").getIpAddress());

		assertTrue(db.removeXMLDocument("01"));
		assertNull(new TaffDB(path()).getData());
	}

	@Test
	void updateOfAnUnknownTaffIdChangesNothing() {
		TaffDB db = new TaffDB(path());
		db.addXMLDocument(row("L1", "01", "127.000.000.001", "Front door", "S100"));
		assertEquals(0, db.updateXMLDocument("99", row("L1", "99", "127.000.000.009", "X", "S999")));
		// An unknown TAFF ID gives an empty location, not null.
		assertEquals("", new TaffDB(path()).getLocationID("99"));
	}

	@Test
	void locationIdChangeMovesEveryTaffOfThatLocation() {
		TaffDB db = new TaffDB(path());
		db.addXMLDocument(row("L1", "01", "127.000.000.001", "A", "S1"));
		db.addXMLDocument(row("L1", "02", "127.000.000.002", "B", "S2"));
		db.addXMLDocument(row("L2", "03", "127.000.000.003", "C", "S3"));

		// Returns 1 although two TAFF rows move from L1 to L9; row 03 under L2 and the other
		// fields stay as they were.
		assertEquals(1, db.updateLocationIDToTAFFTable("L1", new Object[][] { { "id", "L9" } }));
		db = new TaffDB(path());
		assertEquals("L9", db.getLocationID("01"));
		assertEquals("L9", db.getLocationID("02"));
		assertEquals("L2", db.getLocationID("03"));
		assertEquals("S2", db.getSerialNO("02"));
	}
}
