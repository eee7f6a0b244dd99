/*
 * Each set is checked by the matching get. Values travel back in the result table. Configuration
 * files are downloaded into the terminal's folder under DATA and compared byte for byte, after the
 * local copy is deleted so the download must write it anew.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.gui.hw.SetTimeZoneDefaultPanel;
import utility.buttonUI.ButtonCenter;

/** Set General then Get General against two stand-in terminals and one that is not connected. */
class SetGetGeneralTest {
	@TempDir
	Path dir;

	@Test
	void valuesAndFilesSetComeBackFromTheMatchingGet() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			t.addTerminal("0002", "127.0.0.3", true);
			t.addTerminal("0003", "127.0.0.4", false);
			String[] all = { "0001", "0002", "0003" };

			Object[][] set = t.run("93", "5,7".getBytes(), all);
			assertEquals(1, set[0][3]);
			assertEquals(1, set[1][3]);
			assertEquals(2, set[2][3], "not connected");
			Object[][] get = t.run("92", null, all);
			// Column 4 of the get result holds the values as they were sent.
			assertEquals("5,7", get[0][4]);
			assertEquals("5,7", get[1][4]);
			assertEquals(2, get[2][3]);

			// Two CRLF-ended lines of 14 characters each.
			byte[] events = "01000000000000\r\n02000000000010\r\n".getBytes();
			assertEquals(1, t.run("31", events, "0001", "0002")[1][3]);
			// Removed so the file checked below can only come from the download.
			Files.delete(t.file("DATA\\127.000.000.002\\EVENTACT.CFG").toPath());
			Object[][] back = t.run("51", null, "0001", "0002");
			assertEquals("127.000.000.002", back[0][3], "link to the downloaded file");
			assertArrayEquals(events, Files.readAllBytes(t.file("DATA\\127.000.000.002\\EVENTACT.CFG").toPath()));
			// The second terminal's folder gets the same bytes.
			assertArrayEquals(events, Files.readAllBytes(t.file("DATA\\127.000.000.003\\EVENTACT.CFG").toPath()));
		}
	}

	@Test
	void defaultTimeZoneGoesOutInLinesOfOneLength() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			SetTimeZoneDefaultPanel[] panel = new SetTimeZoneDefaultPanel[1];
			SwingUtilities.invokeAndWait(() -> {
				// Built on the event thread; the first row, the only TAFF listed, is ticked before
				// the panel is made.
				JTable taff = TerminalTestSupport.find(t.guiCenter.CreateSelectTAFFPanel("320"), SelectTAFFTable.class).getTableTAFF();
				taff.setValueAt(true, 0, 0);
				panel[0] = new SetTimeZoneDefaultPanel(t.guiCenter, t.fileIO, "320");
				TerminalTestSupport.find(panel[0], ButtonCenter.class).doClick();
			});
			// The panel holds the ResultCommand started by the click, and its rows are read once
			// none is pending.
			assertEquals(1, t.rows(TerminalTestSupport.find(panel[0], ResultCommand.class))[0][3]);
			Files.delete(t.file("DATA\\127.000.000.002\\TIMEZONE.CFG").toPath());
			assertEquals("127.000.000.002", t.run("52", null, "0001")[0][3]);
			for (String line : Files.readAllLines(t.file("DATA\\127.000.000.002\\TIMEZONE.CFG").toPath())) {
				// Every downloaded line is 53 characters long.
				assertEquals(53, line.length(), line);
			}
		}
	}
}
