/*
 * Uploads a configuration to one connected terminal and downloads it into the terminal's DATA
 * folder for a byte comparison. It then runs the firmware command before and after the firmware
 * file is put in the program folder.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.LabelUtil;

/** TAFF Configuration upload then download, and Update Firmware, against a stand-in terminal. */
class TAFFConfigurationTest {
	@TempDir
	Path dir;

	@Test
	void configurationUploadedComesBackAndFirmwareIsTaken() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			byte[] config = "MU CONFIG 0001 ON".getBytes();
			assertEquals(1, t.run("30", config, "0001")[0][3]);
			Object[][] get = t.run("50", null, "0001");
			assertEquals("127.000.000.002", get[0][3], "link to the downloaded file");
			assertArrayEquals(config, Files.readAllBytes(t.file("DATA\\127.000.000.002\\" + LabelUtil.fileMU).toPath()));

			Object[][] noFirmware = t.run("37", null, "0001");
			assertEquals(12, noFirmware[0][3], "firmware file missing in the program folder");
			// The file name comes from LabelUtil.fileFW_CRU71, and the terminal was added with
			// model CRU-71.
			Files.write(t.file(LabelUtil.fileFW_CRU71).toPath(), "FIRMWARE".getBytes());
			assertEquals(1, t.run("37", null, "0001")[0][3]);
		}
	}
}
