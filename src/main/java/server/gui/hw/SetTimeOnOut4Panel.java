/*
 * Loads output-4 on-time rows from TimeOnOut4DB at the XML path given by FileIOManager, shows them
 * in a table, and on button press sends this panel's command with a request built from those rows
 * through GuiCenter. CreateBody wraps CreateDetails, which places detailPanel (the table) and the
 * button row inside resultPanel. The data field is filled once during construction, gates the
 * button (no send while null) and is turned into request text by GenerateDataRequest. SendCommand
 * replaces detailPanel with GuiCenter's result panel, so the table is gone after a send.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

public class SetTimeOnOut4Panel extends JPanel {
	/* Variable */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Assigned by the SetTimeOnOutPut4 listener before it is shown and read back by
	 * AutoConnection.
	 */
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Read once from TimeOnOut4DB while the panel is built; later file changes are not picked up
	 * here.
	 */
	private Object[][] data = null;
	private TimeOnOut4DB timeOnOut4DB = null;

	/* Constructor */
	public SetTimeOnOut4Panel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		// Must follow the field assignments, because the table loads its rows from fileIO's XML
		// path.
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* Function Create Panel */
	/** Create Body **/
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetTimeOnOut4, Color.white,
		        FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null,
		        guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}

	/** Create Detail **/
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("set-time.png", LabelUtil.menuSetTimeOnOut4,
		        FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuSetTimeOnOut4,
		        FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateTimeOnTable(), BorderLayout.CENTER);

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
	 * Create Time On Output 4 Table
	 * 
	 * @return JComponent Component
	 */
	private JComponent CreateTimeOnTable() {
		// Data
		timeOnOut4DB = new TimeOnOut4DB(fileIO.getPathXML());
		// The same array feeds the table model and, later, GenerateDataRequest.
		data = timeOnOut4DB.getData();
		// Column
		String[] columnNames = timeOnOut4DB.getColumnNames();
		// table Model
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);

		// Table
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		// The key "TimeOnOutput4DB" is passed as written with the column count reported by
		// timeOnOut4DB.
		table.initColumnSizes("TimeOnOutput4DB", columnNames.length);
		// With auto-resize off the columns keep their set widths, and the horizontal scroll bar
		// appears whenever the table is wider than the view.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getTableHeader().setReorderingAllowed(false);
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

	/**
	 * Create Button- Button [Set Time On Output 4] After Click Button Command will sent to TAFF
	 * 
	 * @return JComponent Component
	 */
	private JComponent CreateButton() {
		// create Button
		ButtonCenter btSetTimeOnOut4 = new ButtonCenter(LabelUtil.menuSetTimeOnOut4,
		        FontUtil.angsaNormal11);
		btSetTimeOnOut4.setName(LabelUtil.menuSetTimeOnOut4);
		btSetTimeOnOut4.addActionListener(SetTimeOnOutPut4);

		Component[] compArray = { btSetTimeOnOut4 };
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetTimeOnOut4);

		// SpringLayout
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 150);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}

	/* Other Function */
	private void SendCommand() {
		// Check Select TAFF
		if (guiCenter.CheckSelectTAFF()) {
			// remove Detail Panel
			resultPanel.remove(detailPanel);

			// Call Command Result Panel
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command,
			        GenerateDataRequest());

			// add Detail Panel
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Marks and re-lays out resultPanel so the swapped-in panel is sized and painted.
			resultPanel.invalidate();
			resultPanel.validate();
		} else {
			// Show Dialog of warning
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/**
	 * Generate Command Request
	 * 
	 * @return byte[]
	 */
	private byte[] GenerateDataRequest() {
		// Unlike the time-lock request, each cell becomes its own line: for row i and each column
		// j from 1 on, the line is (i + 1), then StringUtil.subTimeOut4ToStr of that cell, then
		// LabelUtil.endline. A row at index 1 with 31 cells therefore yields 30 lines, each
		// beginning with "2".
		String result = "";
		// Check Data Null
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				// Begin format
				String tmp = "";
				for (int j = 0; j < data[i].length; j++) {
					String time = "";
					// Column 0 is never sent; a null cell in a later column throws
					// NullPointerException at toString.
					if (j != 0) {
						// Get time
						time = data[i][j].toString();
						// tmp is overwritten, not appended, because the line is written out
						// straight away.
						tmp = StringUtil.subTimeOut4ToStr(time);
						result += Integer.toString(i + 1) + tmp + LabelUtil.endline;
					}
				}
			}

		} else {
			// Reachable because AutoConnection calls SendCommand without checking data; 8 rows
			// times 30 skipped-column-0 cells gives 240 lines.
			for (int i = 0; i < 8; i++) {
				String tmp = "";
				for (int j = 0; j < 31; j++) {
					if (j != 0) {
						// Each placeholder is a padStr result made with width 13 and '*'.
						tmp = StringUtil.padStr("", 13, '*', true);
						result += Integer.toString(i + 1) + tmp + LabelUtil.endline;
					}
				}
			}
		}
		// getBytes encodes with the platform default charset.
		return result.getBytes();
	}

	/* Event Listener */

	ActionListener SetTimeOnOutPut4 = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Check Connection: TAFF-Connect controller
			if (guiCenter.checkConnectionTAFF()) {
				// When connected but no output-4 data was loaded, a warning dialog is shown
				// instead of sending.
				if (data != null) {
					SendCommand();
				}
				// no Data.
				else {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data,
					        LabelUtil.msg_err_no_data_timeonout4, 300, 50);
				}
			}
			// Program NO connection with TAFF
			else {
				// AutoConnection is the confirm action and closes this dialog through dlgConfirm.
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
			// Hidden and disposed first, so the dialog closes whether or not the connection
			// attempt succeeds.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// connect Program and Controller-Server Success
			if (guiCenter.GenerateAutoConnect()) {
				// Only a successful auto-connect leads to a send; this path does not check data.
				SendCommand();
			}
		}
	};

}
