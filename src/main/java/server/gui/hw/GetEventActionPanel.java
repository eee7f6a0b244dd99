/*
 * Shows event action data in a closable panel in one of three ways, chosen by which constructor
 * was used: a table supplied by the caller, a table read from fileIO's event file for a client, or
 * the result panel guiCenter builds for the command. CreateDetails creates the back button before
 * choosing, because the client case makes it visible. Pressing the bottom button goes through a
 * connection check and, if needed, a confirm dialog whose listener runs SendCommand after a
 * successful auto-connect. SendCommand replaces whatever view is shown with a fresh command result
 * and hides the back button. The back button asks guiCenter to generate the command's table view
 * and clears the mouse-listener text.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import server.data.EventActionDB;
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

public class GetEventActionPanel extends JPanel {

	private GuiCenter	guiCenter	= null;

	private FileIOManager	fileIO	= null;

	/**
	 * Used both for fresh command results and by BackAction when navigating back.
	 */
	private String command	= null;

	private JFrame frame = null;

	private JDialog dlgConfirm = null;

	/**
	 * Whatever view is currently in resultPanel's center; SendCommand removes it by this
	 * reference.
	 */
	private JPanel detailPanel = null;

	private JPanel resultPanel = null;

	/**
	 * Created by CreateButtonBack during CreateDetails; starts hidden, is shown only in the client
	 * view, and is hidden again by SendCommand.
	 */
	private JButton btBack = null;

	/**
	 * Set only by the client constructor; when non-null and no table was given, the first view is
	 * built from that client's event file.
	 */
	private String client = null;

	/**
	 * Set only by the table constructor, and takes precedence over client and command when the
	 * first view is chosen.
	 */
	private JTable table	= null;

	/* ****************************************************************************** */

	public GetEventActionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* ****************************************************************************** */

	public GetEventActionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.client	= client;

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* ****************************************************************************** */

	public GetEventActionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.table = table;

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* ****************************************************************************** */

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetEvent, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		// Panel Intro
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("get-event.png", LabelUtil.menuGetEvent, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuGetEvent, FontUtil.serifNomal11), BorderLayout.CENTER);
		// Must run before the view choice below, because the client branch calls setVisible on
		// btBack, which is still null until CreateButtonBack assigns it.
		introPanel.add(CreateButtonBack(), BorderLayout.EAST);

		// Panel Result
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		
		// Precedence is a supplied table, then a client, then the command result. For example, the
		// client constructor leaves table null, so with client set the event-file table is shown
		// together with the back button.
		if( this.table != null ){
			// CreateTablePanel always returns a JPanel, so the cast holds.
			detailPanel = (JPanel) CreateTablePanel(this.table);
		}
		else{

			if(client!=null){
				detailPanel	= (JPanel) CreateTablePanel((JTable) CreateTableData(client));
				btBack.setVisible(true);
			}
			else{
				detailPanel	= guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			}
		}

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// The button row stays at PAGE_END while SendCommand swaps only the CENTER child.
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		// Left Line
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2)); // top,left,bottom,right
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		// set Body
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}

	private JComponent CreateButton() {

		ButtonCenter btGetEvent = new ButtonCenter(LabelUtil.menuGetEvent, FontUtil.angsaNormal11);
		btGetEvent.setName(LabelUtil.menuGetEvent);
		btGetEvent.addActionListener(GetEventAction);
		Component[] compArray = {btGetEvent};
		guiCenter.RegisterMouseListener(compArray);

		// set Panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetEvent);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, //rows, cols
				100, 0, // initX, initY
				0, 0, // xPad, yPad
				10, 10, 25, 130); // button layout

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0)); // top,left,bottom,right
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	private JComponent CreateButtonBack() {
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);

		Accessory accessor	= new Accessory();
		btBack = accessor.createButton(
				LabelUtil.bt_back,
				"",
				new BackAction(),
				null,
				true,
            StringUtil.createImageIcon(getClass(), "go-back.png", true),
				StringUtil.createImageIcon(getClass(), "go-back.png", true),
				"",
				FontUtil.angsaNormal10,
				Color.WHITE,
				Color.BLACK,
            empBorder,
            empOutlineBorder, -3, false);

		btBack.setName("Back to Get Event Action File Report");
		// Hidden until CreateDetails reveals it for the client view.
		btBack.setVisible(false);
		Component[] compArray = {btBack};
		guiCenter.RegisterMouseListener(compArray);

		return btBack;
	}

	private JComponent CreateTablePanel(JTable table) {
			 JScrollPane scrollTable = new JScrollPane(table,
					 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			 // The table border uses only a one-pixel bottom inset.
			 scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));


			JPanel panelBody = new JPanel(new BorderLayout());
			panelBody.setBackground(Color.WHITE);
			panelBody.add(scrollTable, BorderLayout.CENTER);

			return panelBody;
	}

	private JComponent CreateTableData(String client) {
		// Column headers come from EventActionDB loaded from fileIO's XML path, while rows come
		// separately from the client's event file.
		EventActionDB	eventActionDB	= new EventActionDB(fileIO.getPathXML());
		String[]		columnNames		= eventActionDB.getColumnNamesSet();
		Object[][]		data = null;
		// Data stays null when client is null, but the only caller here passes a non-null client.
		if(client!=null){
			data = fileIO.readEventFile(client);
		}

		CellIndependentTableModel cTableModel	= new CellIndependentTableModel(data, columnNames);
		CellIndependentTable	table		= new CellIndependentTable(cTableModel);

		String Keycolumns = "Event_Get";
        // Column widths are set by initColumnSizes from the Event_Get key and the header count.
        table.initColumnSizes(Keycolumns, columnNames.length);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed(false);
        // With auto-create off, the columns configured above are not rebuilt from the model if its
        // structure changes.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowSelectionAllowed(false);

		// Set Header
		final JTableHeader	header			= table.getTableHeader();
		final Font			boldFont		= header.getFont().deriveFont(Font.BOLD);
		final TableCellRenderer	headerRenderer	= header.getDefaultRenderer();
		// Wraps the header's original renderer so every header cell keeps its look but uses a bold
		// font. The cast requires that renderer to return a JLabel.
		header.setDefaultRenderer(new TableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				JLabel cellSpacingLabel = (JLabel) comp;
				cellSpacingLabel.setFont(boldFont);
				// The outer empty border has zero insets, so it adds no spacing around the label's
				// existing border.
				cellSpacingLabel.setBorder(new CompoundBorder(new EmptyBorder(new Insets(0, 0, 0, 0)), cellSpacingLabel.getBorder()));
				return comp;
			}
		});

		return table;
	}

	/* ****************************************************************************** */

	private void SendCommand() {
		// CHECK SELECT TAFF
		if (guiCenter.CheckSelectTAFF() == true) {
			// remove old panel
			resultPanel.remove(detailPanel);
			// Replaces whichever view is shown, supplied table, client table or earlier result,
			// with a fresh command result.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			// The back button belongs only to the client view, so it is hidden once the command
			// result takes its place.
			btBack.setVisible(false);
		}
		else {
			// SHOW DIALOG MUST SELECT TAFF
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/* ****************************************************************************** */

	ActionListener	GetEventAction		= new ActionListener() {

										@Override
										public void actionPerformed(ActionEvent ac) {
											if (guiCenter.checkConnectionTAFF() == true) {
												SendCommand();
											}
											else {
												// Saved in the field so AutoConnection closes this
												// same dialog.
												dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
												dlgConfirm.setVisible(true);
											}
										}
									};

	/* ****************************************************************************** */

	ActionListener	AutoConnection	= new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent ac) {
											// Closes the dialog before connecting; if
											// GenerateAutoConnect returns false nothing more
											// happens.
											dlgConfirm.setVisible(false);
											dlgConfirm.dispose();

											if (guiCenter.GenerateAutoConnect() == true) {
												SendCommand();
											}
										}
									};

	/* ****************************************************************************** */

	class BackAction extends AbstractAction{

		protected BackAction(){
			super("BackAction");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Back navigation is delegated to guiCenter with this panel's command, and the
			// mouse-listener text is cleared afterwards.
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
}
