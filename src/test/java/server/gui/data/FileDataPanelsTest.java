/*
 * Builds the whole GUI program on the Swing event thread before each test. Each test then opens
 * data panels, fills their private fields by reflection, presses toolbar buttons by action
 * command, and reads the stored result back through a fresh *DB object on fileIO.getPathXML(). The
 * helpers run each Swing call through invokeAndWait, so the test thread sees every step finished.
 * The one exception is pressExpectingWarning, which must leave the event thread free while a modal
 * dialog is up.
 */
package server.gui.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.ServerManagement;
import server.base.SQLiteManager;
import server.data.EmployeeDB;
import server.data.EventActionDB;
import server.data.HolidayDB;
import server.data.LocationDB;
import server.data.TaffDB;
import server.data.TimeDescriptionDB;
import server.data.TimeZoneDescDB;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.util.LabelUtil;

/**
 * File > Open File tables: each panel's toolbar buttons (Add, Edit, Save) pressed as the user does, read
 * back through the table's *DB class. The program joined as DialogSignIn.main does after an admin sign-in,
 * its folder "run\" in a temp folder. Needs a display.
 */
class FileDataPanelsTest {
	@TempDir
	Path dir;
	GuiCenter guiCenter;
	FileIOManager fileIO;

	@BeforeEach
	void start() throws Exception {
		// Aborts the test as skipped, not failed, when no display is present; this check runs
		// before any Swing object is made.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		SwingUtilities.invokeAndWait(() -> {
			LabelUtil.setProperties();
			fileIO = new FileIOManager();
			fileIO.setCurPath(dir.toString() + File.separator + "run\\");
			fileIO.initialDirectory();
			PwdManager pwd = new PwdManager(fileIO);
			assertTrue(pwd.checkPasswordLogIn("admin", "admin", false));
			guiCenter = new GuiCenter(fileIO, new INIFileManager(fileIO), new SQLiteManager(), pwd);
			MainGUI mainGUI = new MainGUI(guiCenter, false);
			// guiCenter is created before MainGUI and ServerManagement are built from it, and only
			// then receives the ServerManagement through ini.
			guiCenter.ini(new ServerManagement(guiCenter, fileIO, mainGUI));
		});
	}

	@AfterEach
	void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposed windows can still be listed by Window.getWindows, which is why
			// pressExpectingWarning also checks isShowing.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	void locationAndTaffRowsAreSavedAndADuplicateLocationIsRefused() throws Exception {
		Container loc = open(() -> new FileLocationPanel(guiCenter));
		press(loc, "Add");
		set(loc, "txtLocationID", "L1");
		set(loc, "txtLocationDesc", "Head office");
		press(loc, "Save");
		set(loc, "txtLocationID", "L1");
		// A plain press would block here, because the modal warning keeps doClick from returning
		// inside invokeAndWait.
		assertTrue(pressExpectingWarning(loc, "Save", LabelUtil.dlg_err_add_data), "duplicate ID refused");
		Object[][] rows = new LocationDB(fileIO.getPathXML()).getData();
		assertEquals(1, rows.length);
		assertEquals("Head office", rows[0][1]);

		// setSelectedItem on a combo box that is not editable ignores a value absent from its
		// list. The location L1 saved above must therefore exist before this panel is filled.
		Container taff = open(() -> new FileTAFFPanel(guiCenter));
		press(taff, "Add");
		set(taff, "locationIDCombo", "L1");
		set(taff, "txtTAFFID", "0001");
		set(taff, "txtTAFFIP", "127.000.000.002");
		press(taff, "Save");
		TaffDB taffDB = new TaffDB(fileIO.getPathXML());
		assertEquals("L1", taffDB.getLocationID("0001"));
		assertEquals("127.000.000.002", taffDB.getDescriptionByTAFFID("0001").getIpAddress());
	}

	@Test
	void employeeIsAddedThenEdited() throws Exception {
		Container emp = open(() -> new FileEmployeePanel(guiCenter));
		press(emp, "Add");
		set(emp, "txtIDCard", "00001234");
		set(emp, "txtFName", "Somchai");
		set(emp, "txtLName", "Jaidee");
		set(emp, "txtIssue", "1");
		press(emp, "Save");
		press(emp, "Cancel");
		select(emp, 0);
		press(emp, "Edit");
		set(emp, "txtFName", "Somsak");
		press(emp, "Save");
		Object[][] rows = new EmployeeDB(fileIO.getPathXML()).getData();
		// A single row after the edit shows that Save in edit mode replaced the employee instead
		// of adding a second one.
		assertEquals(1, rows.length);
		assertEquals("00001234", rows[0][0]);
		assertEquals("Somsak", rows[0][1]);
	}

	@Test
	void timeZoneAddedThenEditedKeepsItsTimeId() throws Exception {
		Container desc = open(() -> new FileTimeDescPanel(guiCenter));
		press(desc, "Add");
		set(desc, "txttimeid", "01");
		setSlot(desc, 0, "08", "00", "17", "00");
		press(desc, "Save");
		press(desc, "Cancel");
		press(desc, "Add");
		set(desc, "txttimeid", "02");
		setSlot(desc, 1, "13", "00", "17", "00");
		press(desc, "Save");
		assertEquals(2, new TimeDescriptionDB(fileIO.getPathXML()).getData().length, "saved with the first slot blank");

		Container zone = open(() -> new FileTimeZonePanel(guiCenter));
		press(zone, "Add");
		set(zone, "txttimezone_id", "1");
		set(zone, "timeidBox", "01");
		press(zone, "Save");
		press(zone, "Cancel");
		select(zone, 0);
		press(zone, "Edit");
		set(zone, "txtdesc", "Office");
		press(zone, "Save");
		Object[][] rows = new TimeZoneDescDB(fileIO.getPathXML()).getData();
		assertEquals("01", rows[0][0], "one digit ID padded");
		assertEquals("Office", rows[0][1]);
		assertEquals("01", rows[0][3], "time ID of day 1 kept through the edit");
	}

	@Test
	void eventActionStartsFromItsDefaultsAndAHolidayIsSaved() throws Exception {
		Container event = open(() -> new FileEventActionPanel(guiCenter));
		// Both the table and the stored data hold 50 rows right after the panel opens, before any
		// button is pressed.
		assertEquals(50, ((JTable) field(event, "table")).getRowCount(), "default events 01-50");
		assertEquals(50, new EventActionDB(fileIO.getPathXML()).getData().length);

		Container holiday = open(() -> new FileHolidayPanel(guiCenter));
		press(holiday, "Add");
		set(holiday, "txtholi_date", "13/04/2027");
		set(holiday, "txtdesc", "Songkran");
		press(holiday, "Save");
		Object[][] rows = new HolidayDB(fileIO.getPathXML()).getData();
		assertEquals(1, rows.length);
		assertEquals("Songkran", rows[0][1]);
	}

	private interface PanelMaker {
		Container make();
	}

	/**
	 * The one-element array carries the panel out of the lambda, which cannot assign a local
	 * variable. invokeAndWait returns only after make has run.
	 */
	private Container open(PanelMaker maker) throws Exception {
		Container[] panel = new Container[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = maker.make());
		return panel[0];
	}

	private static void press(Container panel, String command) throws Exception {
		JButton bt = button(panel, command);
		assertNotNull(bt, command + " button");
		SwingUtilities.invokeAndWait(bt::doClick);
	}

	/** Presses a button whose action shows a modal warning; closes it and tells whether it had this title. */
	private static boolean pressExpectingWarning(Container panel, String command, String title) throws Exception {
		JButton bt = button(panel, command);
		// invokeLater leaves the test thread free to poll while the modal dialog blocks doClick on
		// the event thread. The loop checks every 50 ms for up to 100 rounds, about 5 seconds.
		// Disposing the matching dialog ends the modal wait, so doClick returns.
		SwingUtilities.invokeLater(bt::doClick);
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					SwingUtilities.invokeAndWait(w::dispose);
					return true;
				}
			}
		}
		return false;
	}

	private static void select(Container panel, int row) throws Exception {
		JTable table = (JTable) field(panel, "table");
		// changeSelection with both flags false selects just this row and drops any earlier
		// selection.
		SwingUtilities.invokeAndWait(() -> table.changeSelection(row, 0, false, false));
	}

	private static void set(Container panel, String name, String value) throws Exception {
		Object comp = field(panel, name);
		SwingUtilities.invokeAndWait(() -> {
			// Any component other than a JComboBox is cast to JTextComponent, so a field of
			// another type fails with ClassCastException.
			if (comp instanceof JComboBox) ((JComboBox<?>) comp).setSelectedItem(value);
			else ((JTextComponent) comp).setText(value);
		});
	}

	/** Fills one time slot's hour, minute, hour and minute fields. */
	private static void setSlot(Container panel, int slot, String... parts) throws Exception {
		// Field names follow txt_time[slot][j]; for slot 0, the parts 08, 00, 17, 00 go to columns
		// 0 to 3.
		for (int j = 0; j < parts.length; j++) set(panel, "txt_time[" + slot + "][" + j + "]", parts[j]);
	}

	/** A private field of the panel; "name[i][j]" reads an element of an array field. */
	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the panel's own class, so an inherited field is not
		// found. The regex strips everything from the first bracket on, leaving "txt_time" for
		// "txt_time[1][2]".
		Field f = o.getClass().getDeclaredField(name.replaceAll("\\[.*", ""));
		f.setAccessible(true);
		Object v = f.get(o);
		// "[1][2]" becomes "[1[2" and splits into "", "1" and "2". The empty part is skipped, then
		// element 1 and element 2 are taken in turn. Each level must be an Object[].
		for (String index : name.replaceAll("^[^\\[]*", "").replace("]", "").split("\\[")) {
			if (!index.isEmpty()) v = ((Object[]) v)[Integer.parseInt(index)];
		}
		return v;
	}

	/**
	 * Searches depth-first by action command and returns the first match in component order, or
	 * null. A JButton is also a Container, so its own children are searched when it does not
	 * match.
	 */
	private static JButton button(Container c, String command) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && command.equals(((JButton) k).getActionCommand())) return (JButton) k;
			if (k instanceof Container) {
				JButton b = button((Container) k, command);
				if (b != null) return b;
			}
		}
		return null;
	}
}
