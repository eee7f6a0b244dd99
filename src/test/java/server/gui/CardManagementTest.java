/*
 * Sends the card commands through TerminalTestSupport to one connected terminal and one that is
 * listed but never started. The card ID is read back by a ResultCommand that fills a text field,
 * which the test polls. Column 3 of each result row is the status.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.TAFFCommand;

/** Card Management: write a master card, read its ID back with the card transaction, clear it. */
class CardManagementTest {
	@TempDir
	Path dir;

	@Test
	void writtenMasterCardIsReadBackAndCleared() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			t.addTerminal("0003", "127.0.0.4", false);
			// as WriteCardMasterPanel builds it: ID 16, name 16, customer code, issue, app code and sector, "1"
			ByteArrayOutputStream master = new ByteArrayOutputStream();
			// 16 + 16 + 5 = 37 characters before the app code and sector, the width the clear
			// below fills with blanks.
			master.writeBytes("M001            MASTER ONE      ABC01".getBytes());
			master.writeBytes(TAFFCommand.getAppcodeAndSector(2));
			master.writeBytes("1".getBytes());
			Object[][] write = t.run("261", master.toByteArray(), "0001", "0003");
			assertEquals(1, write[0][3]);
			assertEquals(2, write[1][3], "not connected");

			JTextField id = new JTextField();
			t.rows(new ResultCommand(t.guiCenter, t.fileIO, "28", t.servM.getSsMU(), t.select("0001"), id));
			// Trimmed, since the ID was written padded with spaces to 16.
			TerminalTestSupport.waitFor(() -> id.getText().trim().equals("M001"), "card ID read back");

			ByteArrayOutputStream clear = new ByteArrayOutputStream();
			clear.writeBytes(" ".repeat(37).getBytes());
			clear.writeBytes(TAFFCommand.getAppcodeAndSector(2));
			clear.writeBytes("1".getBytes());
			assertEquals(1, t.run("260", clear.toByteArray(), "0001")[0][3]);
			t.rows(new ResultCommand(t.guiCenter, t.fileIO, "28", t.servM.getSsMU(), t.select("0001"), id));
			TerminalTestSupport.waitFor(() -> id.getText().trim().isEmpty(), "cleared card");
		}
	}
}
