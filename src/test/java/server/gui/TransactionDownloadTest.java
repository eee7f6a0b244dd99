/*
 * Drives one terminal from TerminalTestSupport through three result commands in a fixed order and
 * checks what each one leaves on disk and in its result table. Two records kept on the
 * TerminalStandIn are downloaded and polled for in the TAF file. They are then dumped, and a
 * picture capture is run for a date and time window. Every step uses the same support folder, so
 * later checks can see files written by earlier steps.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.LabelUtil;
import server.util.StringUtil;
import terminal.TerminalStandIn;

/** Transactions: download (REC, converted into the TAF file), dump (DUM) and capture pictures from a stand-in terminal. */
class TransactionDownloadTest {
	@TempDir
	Path dir;

	/**
	 * Builds a 58-character record and appends its CRC. For example, record("1001",
	 * "05032024083015") gives "1001" padded to 16 characters, then "I", the timestamp and the
	 * fixed fields. Its day 05, month 03 and year 2024 are why the test reads
	 * TAF\2024\03\20240305.taf.
	 */
	private static String record(String id, String ddMMyyyyHHmmss) {
		String body = String.format("%-16s", id) + "I" + ddMMyyyyHHmmss + "00001" + "0001" + "01" + "      " + "00" + "0365" + "1" + "000";
		return body + StringUtil.getCrcASCII(body);
	}

	@Test
	void downloadWritesTheTafFileAndDumpTheDumFile() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			TerminalStandIn terminal = t.addTerminal("0001", "127.0.0.2", true);
			terminal.keep(record("1001", "05032024083015"));
			terminal.keep(record("1002", "05032024091500"));

			ResultCommand download = new ResultCommand(t.guiCenter, t.fileIO, "56", t.servM.getSsMU(), t.select("0001"));
			t.confirm(LabelUtil.dlg_confirm_download_trasaction);
			t.rows(download);
			File taf = t.file("TAF\\2024\\03\\20240305.taf");
			TerminalTestSupport.waitFor(() -> lines(taf) == 2, "2 records converted into the TAF file");
			JTable table = TerminalTestSupport.find(download, JTable.class);
			// Column 3 must hold Integer 1 and column 4 must read 000002/000002, which matches the
			// two kept records.
			TerminalTestSupport.waitFor(() -> Integer.valueOf(1).equals(table.getValueAt(0, 3)) && "000002/000002".equals(table.getValueAt(0, 4)),
					"download row done");
			assertTrue(new String(Files.readAllBytes(taf.toPath())).contains(record("1002", "05032024091500")));

			ResultCommand dump = new ResultCommand(t.guiCenter, t.fileIO, "57", t.servM.getSsMU(), t.select("0001"));
			t.confirm(LabelUtil.dlg_confirm_dump_trasaction);
			Object[][] row = t.rows(dump);
			assertEquals(1, row[0][3]);
			assertEquals(2, row[0][4], "records in DATA\\<ip>\\DUM\\DUM.REC");

			Object[][] pictures = t.run("10", "20240305,0800,0900".getBytes(), "0001");
			assertEquals("127.000.000.002,20240305,0800,0900", pictures[0][3], "link to the pictures");
			String[] jpg = new File(t.fileIO.getPathDATA() + "127.000.000.002\\CAPTURE_PICTURES\\FileCapture").list();
			assertEquals(1, jpg.length, "one picture between 08:00 and 09:00");
		}
	}

	/**
	 * Returning -1 on any failure, such as the file not existing yet, keeps the waitFor condition
	 * false instead of throwing.
	 */
	private static int lines(File f) {
		try {
			return Files.readAllLines(f.toPath()).size();
		} catch (Exception e) {
			return -1;
		}
	}
}
