/*
 * Shows the TAFF entries from taffArray as a three-column table (ID, formatted IP address,
 * description) and sends this panel's command through GuiCenter when its button is pressed.
 * CreateBody wraps CreateDetails, which stacks a title over resultPanel; resultPanel holds
 * detailPanel (the table) in its centre and the button row at its foot. The button listener checks
 * the connection first: when connected it calls SendCommand, otherwise it opens a confirm dialog
 * whose accept action, AutoConnection, tries to connect and then calls SendCommand. SendCommand
 * swaps detailPanel for the panel GuiCenter returns, so the table is gone after a send.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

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
import utility.layout.SpringUtilities;

public class SetReaderIDPanel extends JPanel {
	/* Variable */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Each inner list is read by index: 0 is the TAFF ID, 1 the IP address as a String, 2 the
	 * description; a null entry leaves its table row empty.
	 */
	private ArrayList<ArrayList> taffArray = null;
	/**
	 * Assigned by the SetReaderID listener before it is shown and read back by AutoConnection,
	 * which relies on it having been assigned on that earlier path.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Starts as the holder of the TAFF table and is replaced by SendCommand with the command
	 * result panel, so it always names the child currently in the centre of resultPanel.
	 */
	private JPanel detailPanel = null;
	/**
	 * Stays in place across sends; only its centre child changes, while the button row at its foot
	 * is kept.
	 */
	private JPanel resultPanel = null;
	private DefaultTableModel modelTable = null;
	private CellIndependentTable table = null;

	/* Constructor */
	public SetReaderIDPanel(GuiCenter guiCenter, FileIOManager fileIO, String command,
	        ArrayList<ArrayList> taffArray) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.taffArray = taffArray;
		// Used as the owner of the confirm dialog opened when there is no TAFF connection.
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		// Called only after the fields are assigned, since building the body reads guiCenter and
		// taffArray.
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* Function Create Panel */
	/** Create Body **/
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetReaderID, Color.white,
		        FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null,
		        guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}

	/** Create Detail **/
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("set-reader-id.png", LabelUtil.menuSetReaderID,
		        FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuSetReaderID,
		        FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// Kept in a field rather than a local so SendCommand can later remove exactly this panel.
		detailPanel.add(CreateTAFFTable(), BorderLayout.CENTER);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}

	/**
	 * Create Button- Button [Set ReaderID] After Click Button Command will sent to TAFF
	 * 
	 * @return JComponent Component
	 */
	private JComponent CreateButton() {
		// create Button
		ButtonCenter btSetReaderID = new ButtonCenter(LabelUtil.menuSetReaderID,
		        FontUtil.angsaNormal11);
		btSetReaderID.setName(LabelUtil.menuSetReaderID);
		// SetReaderID is a field initializer, and field initializers run before the constructor
		// body, so it is already non-null when the constructor reaches this method.
		btSetReaderID.addActionListener(SetReaderID);

		Component[] compArray = { btSetReaderID };
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetReaderID);

		// SpringLayout
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}

	/**
	 * Create TAFF ID Table
	 * 
	 * @return JComponent Component
	 */
	private JComponent CreateTAFFTable() {
		// Column
		String[] columnNames = { "TAFF ID", "TAFF-IP Address", "Description" };
		// table Model
		modelTable = new DefaultTableModel(GenerateData(), columnNames);

		// Table
		table = new CellIndependentTable(modelTable);
		// The key "RederID_Set" is passed as written, together with the column count, three here.
		table.initColumnSizes("RederID_Set", columnNames.length);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		// Keeps the columns sized by initColumnSizes from being rebuilt should the model's
		// structure change.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);

		// Scroll Table
		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		// Panel Table
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		return panelBody;
	}

	/* Other Function */
	private void SendCommand() {
		// Check Select TAFF
		if (guiCenter.CheckSelectTAFF()) {
			// remove Detail Panel
			resultPanel.remove(detailPanel);

			// Call Command Result Panel
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

			// add Detail Panel
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Marks and then re-lays out resultPanel after the swap so the new centre panel is
			// sized and painted.
			resultPanel.invalidate();
			resultPanel.validate();
		} else {
			// Show Dialog of warning
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/**
	 * Generate Table Data
	 * 
	 * @return Object[][]
	 */
	private Object[][] GenerateData() {
		Object[][] result = null;
		// Check Array TAFF
		if (taffArray != null) {
			// One row per list entry with three cells; an empty taffArray gives a zero-row array,
			// while a null taffArray skips this branch and the method returns null.
			result = new Object[taffArray.size()][3];
			for (int i = 0; i < taffArray.size(); i++) {
				ArrayList tmp = taffArray.get(i);
				if (tmp != null) {
					result[i][0] = tmp.get(0);
					// The cast requires element 1 to be a String; any other type throws
					// ClassCastException, and the cell shows whatever StringUtil.formatIpAddress
					// returns for it.
					result[i][1] = StringUtil.formatIpAddress((String) tmp.get(1));
					result[i][2] = tmp.get(2);
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/* Event Listener */

	ActionListener SetReaderID = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent action) {
			// Check Connection: TAFF-Connect controller
			if (guiCenter.checkConnectionTAFF()) {
				// SendCommand still checks that a TAFF is selected before anything is sent.
				SendCommand();
			}
			// Program NO connection with TAFF
			else {
				// AutoConnection is attached as the dialog's confirm action; the dialog is kept in
				// dlgConfirm so that action can close it.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
				        LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect,
				        AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	ActionListener AutoConnection = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// The dialog is hidden and disposed first, so it closes whether or not the connection
			// attempt succeeds.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// connect Program and Controller-Server Success
			if (guiCenter.GenerateAutoConnect()) {
				// On a failed auto-connect nothing is sent and the panel is left as it was.
				SendCommand();
			}
		}
	};

	/* Get/Set */
	public CellIndependentTable getTable() {
		return table;
	}

	public void setTable(CellIndependentTable table) {
		// Only replaces the field; the table already placed in the scroll pane stays on screen.
		this.table = table;
	}

	public DefaultTableModel getModelTable() {
		return modelTable;
	}

	public void setModelTable(DefaultTableModel modelTable) {
		// Likewise replaces the field only; the displayed table keeps the model it was built with.
		this.modelTable = modelTable;
	}
}
