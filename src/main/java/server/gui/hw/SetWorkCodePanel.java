/*
 * Shows the work-code list loaded from the XML path, and offers Clear and Set buttons that send a
 * request through GuiCenter. Both buttons share one handler, which records the button's action
 * command in cmdAction before checking the connection or offering an auto-connect dialog. The send
 * step reads cmdAction: Clear sends an empty payload, and Set sends the comma-joined first column
 * of the loaded data. The result panel replaces the table inside resultPanel, as in the time-zone
 * panel.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.data.WorkCodeDB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

public class SetWorkCodePanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private Object[][] data = null;
	private WorkCodeDB workcodeDB = null;
	/**
	 * Holds "Clear" or "Set" from the last button clicked; SendCommand reads it, including when
	 * called later from AutoConnection.
	 */
	private String cmdAction = null;
	
	public SetWorkCodePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetWorkCode,
				Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,
				"close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
	} 
	
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("set-workcode.png", LabelUtil.menuSetWorkCode, FontUtil.angsaBOLD14,
												LabelUtil.lb_select_taff + LabelUtil.menuSetWorkCode, FontUtil.serifNomal11);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateWorkCodeTable(), BorderLayout.CENTER);
				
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
	
	private JComponent CreateButton() {
		ButtonCenter btClearWorkCode = new ButtonCenter(LabelUtil.menuClearWorkCode, FontUtil.angsaNormal11);
		btClearWorkCode.setName(LabelUtil.menuClearWorkCode);
		btClearWorkCode.addActionListener(SetWorkCode);
		// These action commands are what cmdAction compares against; SendCommand treats any value
		// other than "Clear" as a Set request.
		btClearWorkCode.setActionCommand("Clear");
		
		ButtonCenter btSetWorkCode = new ButtonCenter(LabelUtil.menuSetWorkCode, FontUtil.angsaNormal11);
		btSetWorkCode.setName(LabelUtil.menuSetWorkCode);
		btSetWorkCode.addActionListener(SetWorkCode);
		btSetWorkCode.setActionCommand("Set");
		
		Component[] compArray = { btClearWorkCode, btSetWorkCode };
		guiCenter.RegisterMouseListener(compArray);

		final JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btClearWorkCode);
		buttonPanel.add(btSetWorkCode);
		SpringUtilities.makeGridButton(buttonPanel, 1, 2, 100,
				0, 10, 0, 10, 10,
				25, 130);

		final JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateWorkCodeTable() {
		workcodeDB = new WorkCodeDB(fileIO.getPathXML());
		data = workcodeDB.getData();
		final String[] columnNames = workcodeDB.getColumnNames();
		final CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		final CellIndependentTable table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("WorkCodeDB", columnNames.length);

		// Unlike the time-zone table, columns here always stretch to the viewport whatever the
		// frame width.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);
		
		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * Must run after SetWorkCode has set cmdAction, otherwise the equals call fails on null; both
	 * callers meet this because SetWorkCode stores it on each click.
	 */
	private void SendCommand() {
		if(guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			// Clear sends a zero-length byte array to the same command, so only the payload tells
			// the two actions apart.
			if(cmdAction.equals("Clear"))
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, "".getBytes());
			else
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
		} else
			guiCenter.ShowDialogWarningSelectTAFF();
	}
	
	/**
	 * Joins the first column of every row with commas and adds no trailing separator, for example
	 * rows "01" and "05" give "01,05"; a single row gives only its id, and null data gives an
	 * empty array.
	 */
	private byte[] GenerateDataRequest() {
		String result = "";
		
		if (data != null) {
			for(int i=0; i<data.length; i++) {
				if(i != 0) result += ",";
				
				result += data[i][0].toString();
			}
		}
		
		return result.getBytes();
	}
	
/**********************************************************
 * Action Listener
 *********************************************************/
	
		/*
		 *  Button click event
		 */
		ActionListener SetWorkCode = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Stored before the connection check so that a send started later by
				// AutoConnection still knows which button was pressed.
				cmdAction = e.getActionCommand();
				
				if(guiCenter.checkConnectionTAFF()) {
					if(data != null)
						SendCommand();
					else
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data
								,LabelUtil.msg_err_no_data_workcode, 300, 50);
				} else {
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect
								, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
					dlgConfirm.setVisible(true);
				}
			}
		};
		
		/**
		 * Closes and disposes the confirm dialog that SetWorkCode stored, then sends with the
		 * cmdAction from the original click, but only if auto-connect succeeds.
		 */
		ActionListener AutoConnection = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dlgConfirm.setVisible(false);
				dlgConfirm.dispose();
				
				if(guiCenter.GenerateAutoConnect()) {
					SendCommand();
				}
			}
		};
}
