/*
 * Two tests run against terminals from TerminalTestSupport. The first uploads an employee from
 * EmployeeDB and checks it through the count, get, download and admin-user commands. The second
 * uploads a picture and opens it the way a click on the result link does. Column 3 of each result
 * row holds the status or, for some commands, the link text.
 */
package server.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.data.EmployeeDB;
import server.gui.dialogbox.DialogViewEmployeePicture;

/** ID Table: upload from the Employee table, then count, get and download it, on two stand-ins and one not connected; set a user admin. */
class IDTableTest {
	@TempDir
	Path dir;

	@Test
	void uploadedIDsComeBackFromCountGetAndDownload() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			t.addTerminal("0002", "127.0.0.3", true);
			t.addTerminal("0003", "127.0.0.4", false);
			// The row gives every column EmployeeDB keeps, and the database is reloaded so the row
			// passed to the upload comes from the file.
			EmployeeDB emp = new EmployeeDB(t.fileIO.getPathXML());
			emp.addXMLDocument(new Object[][] { { "id", "1001" }, { "fname", "Somchai" }, { "sname", "Dee" }, { "issue", "01" }, { "pincode", "1234" },
					{ "startdate", "01/01/2024" }, { "expiredate", "31/12/2030" }, { "dataupdate", "01/01/2024" }, { "usefinger", "0" },
					{ "emp_sTime", "00:00" }, { "emp_eTime", "23:59" }, { "emp_mapCard", "" }, { "emp_useMapCard", "0" }, { "time_zone", "00" }, { "ref_id", "" } });
			emp = new EmployeeDB(t.fileIO.getPathXML());

			// as UploadIDTablePanel sends it: status MU/RD1/RD2 then the ID, comma separated
			Object[][] up = t.rows(new ResultCommand(t.guiCenter, t.fileIO, "A0", t.servM.getSsMU(), t.select("0001", "0002", "0003"), "1111001,", emp));
			assertEquals(1, up[0][3]);
			assertEquals(1, up[1][3]);
			assertEquals(2, up[2][3], "not connected");

			// Column 5 of the count result holds the one uploaded ID.
			assertEquals("1", t.run("75", null, "0001")[0][5], "used IDs");
			Object[][] get = t.rows(new ResultCommand(t.guiCenter, t.fileIO, "81", t.servM.getSsMU(), t.select("0002"), "1001", null));
			assertEquals(1, get[0][3]);
			assertEquals("Somchai Dee", get[0][5].toString().trim());

			Object[][] down = t.run("A1", null, "0001");
			// Column 4 holds the count as five digits, 00001 for the one ID.
			assertEquals("00001", down[0][4]);
			// The download lands under DATA, in the folder named by the terminal's IP with each
			// part padded to three digits.
			assertTrue(t.file("DATA\\127.000.000.002\\ID\\ID.IDS").length() > 0, "downloaded ID file");

			// Set ID User Admin, as SetIDUserAdminPanel sends it: "1" (add) before each ID
			assertEquals(1, t.rows(new ResultCommand(t.guiCenter, t.fileIO, "87", t.servM.getSsMU(), t.select("0001"), "11001,", null))[0][3]);
			assertEquals(19, t.rows(new ResultCommand(t.guiCenter, t.fileIO, "87", t.servM.getSsMU(), t.select("0001"), "19999,", null))[0][3], "Not User ID");
		}
	}

	@Test
	void downloadedEmployeePictureIsShown() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			t.addTerminal("0001", "127.0.0.2", true);
			// the picture DialogChooseEmployeePicture leaves in Photos\ for the upload
			ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(t.fileIO.getPathPhotos() + "1001.jpg"));
			assertEquals(1, t.run("63", "1001".getBytes(), "0001")[0][3]);
			// Column 3 is the link the result table shows: the padded IP and the employee ID,
			// comma separated, the two values passed to ViewAndSaveEmployeePicture below.
			assertEquals("127.000.000.002,1001", t.run("11", "1001".getBytes(), "0001")[0][3]);
			// the result link's click, as URLRender makes it; the view finds the program folder from user.dir, as DialogSignIn.main has it
			String userDir = System.getProperty("user.dir");
			// Points at the run folder that TerminalTestSupport uses as program folder, and is
			// restored in finally even on a timeout.
			System.setProperty("user.dir", dir.resolve("run").toString());
			try {
				SwingUtilities.invokeLater(() -> t.guiCenter.ViewAndSaveEmployeePicture("127.000.000.002", "1001"));
				TerminalTestSupport.waitFor(() -> view() != null, "picture view");
			} finally {
				System.setProperty("user.dir", userDir);
			}
			assertTrue(hasButton(view(), "Save"), "picture shown, not 'No picture'");
		}
	}

	private static Window view() {
		for (Window w : Window.getWindows()) if (w instanceof DialogViewEmployeePicture && w.isShowing()) return w;
		return null;
	}

	private static boolean hasButton(Container c, String text) {
		for (Component child : c.getComponents())
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) || child instanceof Container && hasButton((Container) child, text)) return true;
		return false;
	}
}
