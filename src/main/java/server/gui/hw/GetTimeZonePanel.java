/*
 * Builds a Swing panel that shows the result of one command for the selected TAFF, with a button
 * that runs the command again. Each constructor stores its inputs and then calls CreateBody, which
 * nests a closable frame, a title strip with a hidden back button, and a bordered result area.
 * CreateDetails fills the result area from a supplied table, from a client's time zone file, or
 * otherwise from GuiCenter's command result panel. The button goes through GetTimeZone, which
 * calls SendCommand at once when connected, or first shows a confirm dialog whose AutoConnection
 * listener tries to connect. SendCommand swaps detailPanel inside resultPanel.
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

import server.data.TimeZoneDescDB;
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

public class GetTimeZonePanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
    private JDialog dlgConfirm = null;
    /**
     * Content currently in the center of resultPanel; SendCommand removes this exact instance
     * before adding a new one, so it must always point at the component actually added.
     */
    private JPanel detailPanel = null;
    private JPanel resultPanel = null;
    /**
     * Created by CreateButtonBack, made visible only when CreateDetails builds a table from a
     * client file, and hidden again by SendCommand.
     */
    private JButton btBack = null;
    /**
     * Set only by the client constructor; when non-null and table is null, the panel opens on a
     * table read from this client's time zone file.
     */
    private String client = null;
    /**
     * Set only by the table constructor; it takes priority over client and is shown as given
     * inside a scroll pane.
     */
    private JTable table = null;
	
    
    public GetTimeZonePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
        frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
    }
	
    public GetTimeZonePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
        frame = guiCenter.getFrame();
        this.client = client;
    	setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
    }    
    
    public GetTimeZonePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
        frame = guiCenter.getFrame();
        this.table = table;
    	setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
    }    
	
    /**
     * The close icon and GuiCenter are handed to PanelBasicClose, which handles closing; this
     * panel only supplies the details placed in its center.
     */
    private JComponent CreateBody()
	{
		//Body Panel
    	Border emptyBorder = new EmptyBorder( 0, 0, 0, 0 );
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetTimeZone, Color.white, FontUtil.angsaBOLD12, 
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	/**
	 * CreateButtonBack is called before the content branch below, so btBack already exists when
	 * the client branch makes it visible; reordering these steps would leave it null there.
	 */
	private JComponent CreateDetails()
	{
		// North Panel
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("get-timezone.png", LabelUtil.menuGetTimeZone, 
				FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuGetTimeZone, FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonBack(), BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// Content precedence: a supplied table first, then a client file, and only otherwise a
		// fresh command result from GuiCenter.
		if (table != null) {
			detailPanel = (JPanel) CreateTablePanel(table);
		} else if (client != null) {
			detailPanel = (JPanel) CreateTablePanel((JTable) CreateTableData(client));
			btBack.setVisible(true);
		} else {
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		}
		
		//Center Panel
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder( new ShadowBorder() );
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder( new EmptyBorder( 1, 4, 2, 2) );
		outlinePanel.add(resultPanel,BorderLayout.CENTER);
		
		// Body Panel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}
	
	private JComponent CreateButton()
	{
		ButtonCenter btGetTimeZone = new ButtonCenter(LabelUtil.menuGetTimeZone, FontUtil.angsaNormal11);
		btGetTimeZone.setName(LabelUtil.menuGetTimeZone);
		btGetTimeZone.addActionListener(GetTimeZone);
		Component[] compArray = {btGetTimeZone};
		guiCenter.RegisterMouseListener(compArray);
		
		// Button Panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetTimeZone);
		SpringUtilities.makeGridButton(buttonPanel,1,1, 100,0,0,0,10,10,25,130);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	
	private JComponent CreateButtonBack()
	{
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		// Clicking runs BackAction; the button starts hidden and only the client path shows it.
		btBack = accessor.createButton(LabelUtil.bt_back, 
								"", 
								new BackAction(), null, true, StringUtil.createImageIcon(getClass(), "go-back.png", true), 
								StringUtil.createImageIcon(getClass(), "go-back.png", true), 
								"", 
								FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, 
								empOutlineBorder, -3, false);
		btBack.setName("Back to Get Time Zone File Report");
		btBack.setVisible(false);
		Component[] compArray = {btBack};
		guiCenter.RegisterMouseListener(compArray);
		
		return btBack;
	}

	@SuppressWarnings("serial")
	class BackAction extends AbstractAction {

		protected BackAction() {
			super("BackAction");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
	
	/**
	 * Scroll bars appear only when needed; with auto-resize off, the horizontal bar lets a narrow
	 * frame scroll a wide table.
	 */
	private JComponent CreateTablePanel(JTable table)
    {
		//Table 
    	JScrollPane scrollTable = new JScrollPane(table,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	scrollTable.setBorder(new TableBorder(new Insets( 0, 0, 1, 0)));

    	//Table Panel
		JPanel panelBody=new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable,BorderLayout.CENTER);
    	return panelBody;
    }
    
    /**
     * The length passed to readTimeZoneFile is 160 when description data was loaded and 8 when it
     * was not; only the 160 path fills in descriptions.
     */
    private JComponent CreateTableData(String client) 
    {
    	TimeZoneDescDB timeZoneDB = new TimeZoneDescDB(fileIO.getPathXML());
		String[] columnNames = timeZoneDB.getColumnNames();
		Object[][] data = null;
		Object[][] data2 = timeZoneDB.getDataSet();

		int len = 0;
		if (client != null) {
			// Read the time zone file of the client
			if (data2 != null) {
				len = 160;	
				data = fileIO.readTimeZoneFile(client, len);
				// Fill in descriptions from the time zone description data
				if (data != null) {
					String[] chk = new String[data.length];
					String format = "0000000000";
					for (int j=0; j<data.length; j++) {
						// chk[j] joins cells 3 through 17 of row j, so every row must hold at
						// least 18 non-null cells or this line throws.
						chk[j] = data[j][3].toString() + data[j][4].toString()
								+ data[j][5].toString() + data[j][6].toString()
								+ data[j][7].toString() + data[j][8].toString()
								+ data[j][9].toString() + data[j][10].toString()
								+ data[j][11].toString() + data[j][12].toString()
								+ data[j][13].toString() + data[j][14].toString()
								+ data[j][15].toString() + data[j][16].toString()
								+ data[j][17].toString();
						// Scans every description row; when its column 0 equals the row's column 0
						// and chk[j] differs from format, its column 1 is copied into data[j][1],
						// so a later matching row overwrites an earlier one. Example: a row keyed
						// "3" with description row {"3", "X"} gets "X" in column 1 unless chk[j]
						// is "0000000000".
						for (int i = 0; i < data2.length; i++) {
								String tmp = "";
								if (data[j][0].equals(data2[i][0]) && !chk[j].equals(format)) {
									tmp = data2[i][1].toString();
									data[j][1] = tmp;
								}
						}
					}
				}
				
			} else {
				len = 8;
				data = fileIO.readTimeZoneFile(client, len);
			}
		}
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("TimeZone_Get", columnNames.length);
		// Frames up to 1200 pixels wide keep the widths from initColumnSizes and scroll; wider
		// frames stretch all columns to fill the view.
		if (frame.getWidth() <= 1200) {
			table.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_OFF );
		} else {
			table.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS );
		}
		table.getTableHeader().setReorderingAllowed(false);
		// Keeps the columns sized by initColumnSizes even if the model later reports a structure
		// change.
		table.setAutoCreateColumnsFromModel( false );
		table.setRowSelectionAllowed(false);
		return table;
    }
    
	/**
	 * Runs only when a TAFF is selected; the old content is removed, the new one added, and the
	 * container validated so the layout shows the swap. Hiding btBack returns the view to the
	 * command result.
	 */
	private void SendCommand()
	{
		if (guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btBack.setVisible(false);
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this listener already exists
	 * when CreateButton attaches it.
	 */
	ActionListener GetTimeZone = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}
			else
			{
				// The dialog is kept in a field so AutoConnection can close the same instance.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, 
						LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, 
						AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			// The dialog is closed first; SendCommand runs only when the auto-connect reports
			// success, otherwise nothing further happens.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect())
				SendCommand();
		}
	};
}
