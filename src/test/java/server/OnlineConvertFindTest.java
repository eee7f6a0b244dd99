/*
 * Boots the whole server once for the class and drives it from outside: a socket client speaks
 * MU65Protocol to it, a TAF file is replayed through ConvertTAFTransaction, and the Convert and
 * Find menus are worked through their Swing dialogs. StartProgram must finish before any test. It
 * saves the INI settings and event rows and pushes them into fileIO, and only then builds
 * GuiCenter with auto start on, waiting until its sockets report open. All tests share the static
 * fileIO, guiCenter and port and the same TAF, STD and ERR folders, so the find test appends to
 * the day file the online test writes. The helpers at the end poll open windows for dialogs and
 * walk component trees for fields, buttons and tables.
 */
package server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import golfz.mj.server.mu65.MU65Protocol;
import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.PwdManager;
import server.file.XMLManagement;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

/**
 * Starts the program as DialogSignIn does (admin), with its files in a temp directory and its
 * sockets on a free loopback port, then runs an online transaction, a TAF conversion and a find.
 * Needs a display; the SQLite file local.db goes to the working directory.
 */
class OnlineConvertFindTest {
	/**
	 * Static, so JUnit makes one folder shared by StartProgram and every test; all program paths
	 * lie below it.
	 */
	@TempDir
	static Path dir;
	static FileIOManager fileIO;
	/**
	 * Assigned on the event thread in StartProgram; stays null when setup stopped before that,
	 * which Close checks.
	 */
	static GuiCenter guiCenter;
	static int port;
	static final Date NOW = new Date();
	static final String TODAY = new SimpleDateFormat("ddMMyyyy").format(NOW);

	@BeforeAll
	static void StartProgram() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		LabelUtil.setProperties();
		fileIO = new FileIOManager();
		fileIO.setCurPath(dir.toString() + File.separator);
		fileIO.initialDirectory();
		PwdManager pwd = new PwdManager(fileIO);
		pwd.checkPasswordLogIn("admin", "admin", false);
		port = FreePortPair();
		INIFileManager ini = new INIFileManager(fileIO);
		// Each triple is section, key, value: a fixed loopback server address at the free port,
		// with auto start and auto online on so the sockets open as soon as the GUI is built; the
		// other values are stored as given.
		String[][] settings = { { "SERVER", "SPECIFY_SERVER_IPADDRESS", "1" }, { "SERVER", "SERVER_IPADDRESS", "127.0.0.1" },
				{ "SERVER", "SERVER_PORT", String.valueOf(port) }, { "SERVER", "AUTO_START", "1" }, { "SERVER", "AUTO_ONLINE", "1" },
				{ "SOFTWARE", "RUNTIME_SET", "2" }, { "API_PROCESS", "URL", "" }, { "STD", "FILE_NAME", "4" } };
		for (String[] s : settings) ini.saveIniValue(s[0], s[1], s[2]);
		ini.setINIToFileIO();
		// event 01 writes the STD file, event 02 does not
		for (String[] e : new String[][] { { "01", "1" }, { "02", "0" } }) {
			new XMLManagement().AddXMLDocument(fileIO.getPathXML() + LabelUtil.xml_event, "event",
					new Object[][] { { "event_code", e[0] }, { "event_sw_write", e[1] }, { "event_sw_3rdparty", "0" } });
		}
		// invokeAndWait returns only after guiCenter is assigned, so the poll below never reads
		// null.
		SwingUtilities.invokeAndWait(() -> {
			guiCenter = new GuiCenter(fileIO, ini, new SQLiteManager(), pwd);
			guiCenter.ini(new ServerManagement(guiCenter, fileIO, new MainGUI(guiCenter, true)));
		});
		for (int i = 0; i < 150 && !guiCenter.checkConnectionTAFF(); i++) Thread.sleep(100);
		assertTrue(guiCenter.checkConnectionTAFF(), "sockets opened at start");
	}

	@AfterAll
	static void Close() throws Exception {
		// Close still runs when StartProgram was skipped on a headless machine, so it returns
		// early when nothing was built.
		if (guiCenter == null) return;
		guiCenter.getServM().CloseSocket();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	void onlineTransactionGoesToTafAndStdFilesAndIsAnswered() throws Exception {
		String good = Record("111", TODAY, "01"), bad = "not-a-record";
		try (Socket s = new Socket("127.0.0.1", port + 1)) {
			s.setSoTimeout(10000);
			assertEquals("1", Call(s, "01", "0001,CRU-71"));
			// After the status, the reply echoes the record's sequence field 0101.
			assertEquals("1,0101", Call(s, "84", good));
			assertEquals("1", Call(s, "83", bad), "a record that can't be parsed is still answered");
		}
		String ymd = new SimpleDateFormat("yyyyMMdd").format(NOW);
		// contains rather than equals, since the find test appends to this same day file in the
		// Windows-style TAF\yyyy\MM\yyyyMMdd.taf layout.
		assertTrue(Lines(fileIO.getPathTAF() + ymd.substring(0, 4) + "\\" + ymd.substring(4, 6) + "\\" + ymd + ".taf").contains(good));
		assertEquals(List.of(good), Lines(StdFile(TODAY)));
		assertTrue(Lines(fileIO.getPathERR() + ymd + ".err").contains(bad));
	}

	@Test
	void convertTafReplaysTheFileToStdAndBadLinesToTheErrorFile() throws Exception {
		String a = Record("222", "01022020", "01"), b = Record("333", "01022020", "02");
		// This is a with its last two characters replaced, so the line no longer matches the CRC
		// that Record appended.
		String bad = a.substring(0, a.length() - 2) + "ZZ";
		Path taf = dir.resolve("convert.taf");
		// The blank line is not counted: a, b and bad make the count of 3 asserted below.
		Files.write(taf, List.of(a, "", b, bad));
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "convert.taf", -1, "-", "-" } }, new Object[] { "", "", "", "" });
		// run is called on this thread rather than started, so the asserts see the finished row;
		// the yyyyMMdd string names the records' own day.
		new ConvertTAFTransaction(guiCenter, fileIO, "20200201", taf.toString(), new CellIndependentTable(model), model, 0).run();
		assertEquals(1, model.getValueAt(0, 1));
		assertEquals("3", model.getValueAt(0, 2), "non-blank lines");
		assertEquals(List.of(a), Lines(StdFile("01022020")), "only event 01 writes STD");
		// The error file is named by today's date, not by the date inside the records.
		assertTrue(Lines(fileIO.getPathERR() + DatetimeUtil.formatDBase.format(new Date()) + ".err").contains(bad));
	}

	@Test
	void convertTafMenuShowsEachDaysResultAsItsLabel() throws Exception {
		Path taf = Paths.get(fileIO.getPathTAF() + "2020\\03\\20200301.taf");
		Files.write(taf, List.of(Record("666", "01032020", "02")));
		SwingUtilities.invokeAndWait(() -> guiCenter.CallDataTransactionAndDataID("Convert_TAF"));
		JDialog dialog = WaitDialog(LabelUtil.menuConvertTAFF);
		SwingUtilities.invokeAndWait(() -> {
			List<JTextField> dates = All(dialog, JTextField.class);
			dates.get(0).setText("01/03/2020");
			dates.get(1).setText("02/03/2020");
			Find(dialog, AbstractButton.class, "Convert").doClick();
		});
		JTable table = null;
		// Polls up to 100 times 100 ms for a window holding a two-row table whose second column is
		// Result, until row 0 no longer shows the pending -1.
		for (int i = 0; i < 100 && (table == null || "-1".equals(String.valueOf(table.getValueAt(0, 1)))); i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) for (JTable t : All(w, JTable.class)) if (t.getRowCount() == 2 && "Result".equals(t.getColumnName(1))) table = t;
		}
		JTable result = table;
		List<String> labels = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			// The label text comes from the cell renderer, not the model value, so each cell is
			// rendered on the event thread and read as a JLabel.
			for (int row = 0; row < 2; row++) labels.add(((JLabel) result.prepareRenderer(result.getCellRenderer(row, 1), row, 1)).getText());
		});
		assertEquals(List.of("Success", "File Not Found"), labels);
	}

	@Test
	void findTafReportsEveryRecordOfTheIdCard() throws Exception {
		String ymd = new SimpleDateFormat("yyyyMMdd").format(NOW);
		Path taf = Paths.get(fileIO.getPathTAF() + ymd.substring(0, 4) + "\\" + ymd.substring(4, 6) + "\\" + ymd + ".taf");
		// a short line in the file does not hide the records after it
		Files.write(taf, List.of(Record("444", TODAY, "01"), "444", Record("555", TODAY, "01"), Record("444", TODAY, "02")),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		SwingUtilities.invokeAndWait(() -> guiCenter.CallDataTransactionAndDataID("Find_TAF"));
		JDialog find = WaitDialog(LabelUtil.menuFindTAFF);
		// invokeLater, so the test thread is not held while the click runs and can go on to wait
		// for the result dialog.
		SwingUtilities.invokeLater(() -> {
			Find(find, JTextField.class, null).setText("444");
			Find(find, AbstractButton.class, "Find").doClick();
		});
		JDialog end = WaitDialog("End Of Find");
		List<String> texts = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			for (JTextComponent t : All(end, JTextComponent.class)) texts.add(t.getText());
			end.dispose();
		});
		// Two records match, the full 444 lines before and after the short one; the 555 record and
		// the short line are not counted.
		assertTrue(texts.stream().anyMatch(t -> t.contains("Found Data 2 records")), texts.toString());
	}

	/** A record as FormatFileTrans reads it: reader 00011, sequence 0101, then its CRC. */
	private static String Record(String id, String ddMMyyyy, String event) {
		// Fields in order: the ID padded with spaces to 16, 1, the ddMMyyyy date, time 083000,
		// reader 00011, sequence 0101, the event, 000000 and 01, so the body is 16+1+8+6+5+4+2+6+2
		// = 50 characters before the CRC.
		String body = StringUtil.padStr(id, 16, ' ', false) + "1" + ddMMyyyy + "083000" + "00011" + "0101" + event + "000000" + "01";
		return body + StringUtil.getCrcASCII(body);
	}

	private static String StdFile(String ddMMyyyy) {
		// The name is the day (characters 0 and 1), the month as getMonthMMM gives it (characters
		// 2 and 3), and the two-digit year from index 6, plus .taf, under the STD folder of the
		// program path.
		return fileIO.getCurPath() + LabelUtil.dirSTD + ddMMyyyy.substring(0, 2) + DatetimeUtil.getMonthMMM(ddMMyyyy.substring(2, 4))
				+ ddMMyyyy.substring(6) + ".taf";
	}

	private static String Call(Socket s, String code, String data) throws IOException {
		s.getOutputStream().write(MU65Protocol.getCommandMessageAsByteArray(code, data.getBytes(ISO_8859_1)));
		return new String(MU65Protocol.read(s.getInputStream()).data, ISO_8859_1);
	}

	private static List<String> Lines(String file) throws IOException {
		Path p = Paths.get(file);
		return Files.exists(p) ? Files.readAllLines(p, ISO_8859_1) : Collections.emptyList();
	}

	private static int FreePortPair() throws IOException {
		for (int i = 0; i < 20; i++) {
			// p is returned only when both p and p + 1 bind; the sockets close on leaving the try,
			// so both ports are free again for the program, and 20 pairs are tried.
			try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(a.getLocalPort() + 1)) {
				return a.getLocalPort();
			} catch (IOException e) {
				// next pair
			}
		}
		throw new IOException("no free port pair");
	}

	private static JDialog WaitDialog(String title) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
			}
			Thread.sleep(100);
		}
		// fail always throws; returning it only lets the method compile.
		return fail("no dialog " + title);
	}

	private static <T extends Component> T Find(Container c, Class<T> type, String text) {
		for (T t : All(c, type)) {
			if (text == null || (t instanceof AbstractButton && text.equals(((AbstractButton) t).getText()))) return t;
		}
		return null;
	}

	private static <T extends Component> List<T> All(Container c, Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			// Depth-first: a matching component comes before its own children, and matches are
			// still searched inside it.
			if (type.isInstance(child)) out.add(type.cast(child));
			if (child instanceof Container) out.addAll(All((Container) child, type));
		}
		return out;
	}
}
