/*
 * Builds a Swing panel for the time-on-output-4 report and lets the user send that report's
 * command. Its body comes from one of three sources: a table passed in, a table read from file for
 * one client, or the panel GuiCenter returns for the command. Each constructor stores its
 * collaborators and then calls CreateBody, which wraps CreateDetails in a closable frame panel.
 * Pressing the report button checks the connection first. If connected, SendCommand replaces the
 * detail panel inside resultPanel; if not, a confirm dialog offers auto-connect and then sends the
 * command.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.data.TimeOnOut4DB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

/**
 * Get Time On Output 4 File Report
 */
public class GetTimeOnOut4Panel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Set each time the connection warning is shown, so that AutoConnection can hide and dispose
	 * that same dialog instance.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Holds whatever is currently in resultPanel's center; SendCommand removes the old child by
	 * this reference, so it must always point at the panel actually added there.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Created hidden in CreateButtonBack, shown only for the client view, and hidden again once a
	 * command result replaces that view.
	 */
	private JButton btBack = null;
	/**
	 * At most one of client and table is set, each by its own constructor; the three-argument
	 * constructor leaves both null, which makes CreateDetails show the command result instead.
	 */
	private String client = null;
	private JTable table = null;

	public GetTimeOnOut4Panel(GuiCenter guiCenter, FileIOManager fileIO,
			String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		// The listener fields GetTimeOnOutPut4 and AutoConnection are instance initializers, so
		// they are already assigned when CreateBody runs here, even though they are declared
		// further down.
		add(CreateBody(), BorderLayout.CENTER);
	}

	/**
	 * Initial constructor (Client)
	 * 
	 * @param guiCenter
	 * @param fileIO
	 * @param command
	 * @param client
	 */
	public GetTimeOnOut4Panel(GuiCenter guiCenter, FileIOManager fileIO,
			String command, String client) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command; 
		frame = guiCenter.getFrame();
		this.client = client;
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	/**
	 * Initial constructor (Filter)
	 * 
	 * @param guiCenter
	 * @param fileIO
	 * @param command
	 * @param table
	 */
	public GetTimeOnOut4Panel(GuiCenter guiCenter, FileIOManager fileIO,
			String command, JTable table) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		this.table = table;
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		// The outer closable panel gets this report's menu label and font and uses an empty
		// border, so it adds no inset around the details.
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetTimeOnOut4,
				Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,
				"close-box-red.png", null, null, null, guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}

	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("get-time.png",
				LabelUtil.menuGetTimeOnOut4, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff + LabelUtil.menuGetTimeOnOut4,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		// CreateButtonBack must run before the detail branch below, because the client branch
		// calls btBack.setVisible and would fail on a null button otherwise.
		introPanel.add(CreateButtonBack(), BorderLayout.EAST);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// A passed-in table wins over a client name; only when both are null does the panel ask
		// guiCenter to build the command result panel.
		if (table!=null) {
			detailPanel = (JPanel) CreateTablePanel(table);
		} else {
			if (client != null) {
				detailPanel = (JPanel) CreateTablePanel((JTable) CreateTableData(client));
				btBack.setVisible(true);
			} else {
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter,
						fileIO, command);
			}
		}

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// The report button row sits below whichever detail panel was chosen, so every source gets
		// the same send action.
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}
	
	private JComponent CreateButton() {
		ButtonCenter btGetTimeOnOut4 = new ButtonCenter(LabelUtil.menuGetTimeOnOut4,
				FontUtil.angsaNormal11);
		btGetTimeOnOut4.setName(LabelUtil.menuGetTimeOnOut4);
		// The listener field is already initialized at this point, since field initializers run
		// before the constructor body that leads here.
		btGetTimeOnOut4.addActionListener(GetTimeOnOutPut4);
		// Register for listening mouse event
		Component compArray[] = { btGetTimeOnOut4 };
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetTimeOnOut4);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,
				25, 150);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	
	private JComponent CreateButtonBack() {
		Border emp_Border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border emp_Outline = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		
		Accessory accessor = new Accessory();
		btBack = accessor.createButton(LabelUtil.bt_back,
				"", new BackAction(),
				null, true, StringUtil.createImageIcon(getClass(), "go-back.png", true),
				StringUtil.createImageIcon(getClass(), "go-back.png", true),
				"", FontUtil.angsaNormal10,
				Color.WHITE, Color.BLACK, emp_Border, emp_Outline, -3,false);

		btBack.setName("Back to Get Time On Output 4 File Report");
		btBack.setVisible(false);
		Component compArray[] = { btBack };
		guiCenter.RegisterMouseListener(compArray);
		return btBack;
	}
	
	private JComponent CreateTablePanel(JTable table) {
		// The value 20 is VERTICAL_SCROLLBAR_AS_NEEDED and 30 is HORIZONTAL_SCROLLBAR_AS_NEEDED,
		// so each scroll bar appears only when the table overflows in that direction.
		JScrollPane scrollTable = new JScrollPane(table, 20, 30);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		return panelBody;
	}
	
	private JComponent CreateTableData(String client) {
		// Column names come from a TimeOnOut4DB built on the XML path, and their count is also
		// passed to initColumnSizes below.
		TimeOnOut4DB timeOnOut4DB = new TimeOnOut4DB(fileIO.getPathXML());
		String[] nameColumn = timeOnOut4DB.getColumnNames();

		Object data[][] = null;
		// When client is null, data stays null; the only caller here is the client branch, where
		// client is non-null.
		if (client != null) {
			data = fileIO.readTimeOnOut4File(client);
		}

		CellIndependentTableModel cTableModel = new CellIndependentTableModel(
				data, nameColumn);
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		// set column Size
		table.initColumnSizes("TimeOnOutput4DB", nameColumn.length);
		// With auto-resize off, columns keep the widths set by initColumnSizes, and a wide table
		// scrolls horizontally instead of being squeezed.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getTableHeader().setReorderingAllowed(false);
		// Keeps the sized column model when the table model changes instead of rebuilding columns
		// from it.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);
		return table;
	}
	
	/**
	 * Action click command
	 */
	private void SendCommand() {
		// The command is sent only after a target has been selected; otherwise the method shows
		// the select warning and changes nothing.
		if (guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO,
					command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// The panel is already on screen, so invalidate then validate is needed to lay out the
			// swapped child; without it the old layout stays in place.
			resultPanel.invalidate();
			resultPanel.validate();
			// Once the command result has replaced the client table, there is nothing left for
			// Back to return from.
			btBack.setVisible(false);
		} else
			guiCenter.ShowDialogWarningSelectTAFF();
	}

	/*------------------------------Action--------------------------------------*/
	/**
	 * Class Back
	 */
	class BackAction extends AbstractAction {
		protected BackAction() {
			super("BackAction");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Hands the same command back to guiCenter and then clears the mouse-listener text,
			// leaving this panel's own state untouched.
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
	
	ActionListener GetTimeOnOutPut4 = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent ac) {
			// A live connection goes straight to SendCommand; without one, the user is first asked
			// whether to connect.
			if (guiCenter.checkConnectionTAFF()) {
				SendCommand();
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection,
						null, null);
				dlgConfirm.setVisible(true);
			}
		}

	};

	ActionListener AutoConnection = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent ac) {
			// The dialog is closed before connecting, and SendCommand runs only if
			// GenerateAutoConnect returns true; on failure nothing more happens here.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};

}
