/*
 * Sends a picture and videos to a connected terminal and one listed but not started, then deletes
 * them. Command 12 leaves a video list file in the terminal's DATA folder, which the test reads
 * after a delete.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.LabelUtil;

/** Picture and Media: set then delete the screen picture and a video. */
class MediaTest {
	@TempDir
	Path dir;

	@Test
	void pictureAndVideoAreSetThenDeleted() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			t.addTerminal("0003", "127.0.0.4", false);
			ByteArrayOutputStream jpg = new ByteArrayOutputStream();
			// A 320 by 200 black JPEG made in memory; the picture command takes its bytes
			// directly.
			ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
			Object[][] set = t.run("62", jpg.toByteArray(), "0001", "0003");
			assertEquals(1, set[0][3]);
			assertEquals(2, set[1][3], "not connected");
			assertEquals(1, t.run("620", new byte[0], "0001")[0][3]);
			assertEquals(0, t.run("620", new byte[0], "0001")[0][3], "already deleted");

			File video = t.file("Video\\clip.mp4");
			// 2000 zero bytes in the Video folder under the program folder; command 64 gets only
			// the file name.
			Files.write(video.toPath(), new byte[2000]);
			assertEquals(1, t.run("64", "clip.mp4".getBytes(), "0001")[0][3]);
			assertEquals("127.000.000.002,clip.mp4", t.run("12", null, "0001")[0][3], "video list");
			// DeleteVideoPanel sends D2 to the one client of the list it shows
			assertEquals(1, t.rows(new ResultCommand(t.guiCenter, t.fileIO, "D2", t.servM.getSsMU(), "clip.mp4".getBytes(), "127.000.000.002"))[0][3]);
			assertEquals("10", t.run("12", null, "0001")[0][3], "empty list");

			File list = t.file("DATA\\127.000.000.002\\" + LabelUtil.fileListVideo);
			// Deleted so the list read at the end holds only the two videos added next.
			Files.delete(list.toPath());
			for (String name : new String[] { "a.mp4", "b.mp4" }) {
				Files.write(t.file("Video\\" + name).toPath(), new byte[2000]);
				assertEquals(1, t.run("64", name.getBytes(), "0001")[0][3]);
			}
			// Refreshes the local list with both names before a.mp4 is deleted.
			t.run("12", null, "0001");
			assertEquals(1, t.rows(new ResultCommand(t.guiCenter, t.fileIO, "D2", t.servM.getSsMU(), "a.mp4".getBytes(), "127.000.000.002"))[0][3]);
			assertEquals("b.mp4", Files.readString(list.toPath()).trim(), "the other video stays in the local list");
		}
	}
}
