package server.gui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import server.ServerManagement;
import server.base.SQLiteManager;
import server.data.LocationDB;
import server.data.TaffDB;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.PwdManager;
import server.util.LabelUtil;
import terminal.TerminalStandIn;

/**
 * Test fixture for the Tools-menu commands: the program joined as DialogSignIn.main does after an admin
 * sign-in (program folder "run\" in a temp folder, like user.dir + "\"), its server connected on a free
 * loopback port, stand-in terminals (terminal.TerminalStandIn, one loopback address each, network mode
 * by IP) in the TAFF list (XML\Taff.xml), and commands run through ResultCommand as the panels call it.
 */
public class TerminalTestSupport implements AutoCloseable {

	public final FileIOManager fileIO;
	public final GuiCenter guiCenter;
	public final ServerManagement servM;
	private final List<Thread> terminals = new ArrayList<Thread>();

	public TerminalTestSupport(Path dir) throws Exception {
		LabelUtil.setProperties();
		fileIO = new FileIOManager();
		// A trailing backslash, matching the Windows-style paths that file() appends.
		fileIO.setCurPath(dir.toString() + File.separator + "run\\");
		fileIO.initialDirectory();
		PwdManager pwd = new PwdManager(fileIO);
		// The admin sign-in comes before GuiCenter is built, as in the program.
		assertTrue(pwd.checkPasswordLogIn("admin", "admin", false), "admin signs in");
		INIFileManager iniFile = new INIFileManager(fileIO);
		// The port is found free, then released for the server to bind.
		try (ServerSocket free = new ServerSocket(0)) {
			fileIO.setPortMU(free.getLocalPort());
		}
		fileIO.setApiURL("");
		guiCenter = new GuiCenter(fileIO, iniFile, new SQLiteManager(), pwd);
		MainGUI mainGUI = new MainGUI(guiCenter, false);
		servM = new ServerManagement(guiCenter, fileIO, mainGUI);
		guiCenter.ini(servM);
		// The server is opened here explicitly; commands need it before any terminal connects.
		assertTrue(servM.CreateSocket(), "server connected");
		// Every TAFF row added by addTerminal points at this location L1.
		new LocationDB(fileIO.getPathXML()).addXMLDocument(new Object[][] { { "id", "L1" }, { "des", "Stand-ins" }, { "path", "" }, { "path_std", "" } });
	}

	/** Puts a TAFF row (id, ip, location L1) in the TAFF list; with start, a stand-in terminal on that address connects (returned). */
	public TerminalStandIn addTerminal(String taffId, String ip, boolean start) throws Exception {
		// The row is added even without start, so a terminal can be listed but not connected
		// (status 2).
		new TaffDB(fileIO.getPathXML()).addXMLDocument(new Object[][] { { "id", "L1" }, { "taffid", taffId }, { "address", ip },
				{ "des", "Stand-in " + taffId }, { "serial", "" } });
		if (!start) return null;
		TerminalStandIn t = new TerminalStandIn("127.0.0.1", fileIO.getPortMU(), taffId, "CRU-71", InetAddress.getByName(ip));
		Thread th = new Thread(() -> {
			try {
				// serve ends with an IOException when the server closes the connection.
				t.serve();
			} catch (IOException e) {
				// closed with the server
			}
		}, "stand-in " + taffId);
		th.setDaemon(true);
		th.start();
		terminals.add(th);
		// Until the server lists the ip as a client, commands to it would answer not connected.
		waitFor(() -> servM.getSsMU().isInClientThreadList(ip), "terminal " + taffId + " connected");
		return t;
	}

	/** The TAFF rows of these ids, selected in the TAFF list (SelectTAFFTable) as the user ticks them. */
	@SuppressWarnings("rawtypes")
	public ArrayList<ArrayList> select(String... taffIds) {
		// A new table reads Taff.xml again, so terminals added since the last select are listed.
		SelectTAFFTable taff = new SelectTAFFTable(fileIO);
		JTable table = taff.getTableTAFF();
		for (int i = 0; i < table.getRowCount(); i++) {
			// The id is the text before the first "-" in column 1.
			String id = ((String) table.getValueAt(i, 1)).split("-")[0].trim();
			// Every row is set, so rows ticked by an earlier select are unticked.
			table.setValueAt(List.of(taffIds).contains(id), i, 0);
		}
		return taff.GetTaffSelect();
	}

	/** Runs cmd (data may be null) for the ids through ResultCommand and returns its result rows once all have a result. */
	public Object[][] run(String cmd, byte[] data, String... taffIds) throws Exception {
		// With null data, the constructor without a payload is used.
		ResultCommand rc = data == null ? new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), select(taffIds))
				: new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), select(taffIds), data);
		return rows(rc);
	}

	/** Clicks "Yes" in the confirmation dialog with this title that a command opened. */
	public void confirm(String title) throws Exception {
		waitFor(() -> dialogButton(title, "Yes") != null, "confirmation " + title);
		SwingUtilities.invokeAndWait(() -> dialogButton(title, "Yes").doClick());
	}

	/** The rows of a ResultCommand's table once no row waits (status -1) any more. */
	public Object[][] rows(ResultCommand rc) throws Exception {
		JTable table = find(rc, JTable.class);
		waitFor(() -> {
			// Status -1 means still waiting; at least one row is also required, or an empty table
			// would pass at once.
			for (int i = 0; i < table.getRowCount(); i++) if ("-1".equals(String.valueOf(table.getValueAt(i, 3)))) return false;
			return table.getRowCount() > 0;
		}, "results");
		Object[][] out = new Object[table.getRowCount()][table.getColumnCount()];
		for (int i = 0; i < out.length; i++) for (int j = 0; j < out[i].length; j++) out[i][j] = table.getValueAt(i, j);
		return out;
	}

	/** A file the program or a terminal wrote, by its Windows-style path below the program folder (e.g. "DATA\\x\\DUM\\DUM.REC"). */
	public File file(String path) {
		return new File(fileIO.getCurPath() + path);
	}

	public static void waitFor(BooleanSupplier done, String what) throws InterruptedException {
		// 10 s deadline, checked every 50 ms; a condition that turns true passes even if it is
		// late.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T find(Component c, Class<T> type) {
		// Depth-first, c itself first; the first match wins.
		if (type.isInstance(c)) return (T) c;
		if (c instanceof Container) for (Component child : ((Container) c).getComponents()) {
			T found = find(child, type);
			if (found != null) return found;
		}
		return null;
	}

	private static AbstractButton dialogButton(String title, String text) {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || !title.equals(((JDialog) w).getTitle())) continue;
			for (AbstractButton b : all((Container) w, new ArrayList<AbstractButton>())) if (text.equals(b.getText())) return b;
		}
		return null;
	}

	private static List<AbstractButton> all(Container c, List<AbstractButton> out) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton) out.add((AbstractButton) child);
			if (child instanceof Container) all((Container) child, out);
		}
		return out;
	}

	@Override
	public void close() throws Exception {
		servM.CloseSocket();
		for (Thread t : terminals) t.join(5000);
		SwingUtilities.invokeAndWait(() -> {
			// Disposes every open window, including ones the commands opened.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}
}
