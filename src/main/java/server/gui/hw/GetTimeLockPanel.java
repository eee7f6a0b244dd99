/*
 * Builds a closable time-lock panel in one of three modes, chosen by the constructor used: a
 * JTable supplied by the caller, a table built from fileIO.readLockFile for a client, or the panel
 * guiCenter.CallResultCommandPanel returns for command. Below the content, a button checks the
 * connection and either calls SendCommand or opens a confirm dialog whose AutoConnection listener
 * first tries GenerateAutoConnect. SendCommand always replaces the shown content with the command
 * result and hides the back button. The back button starts hidden, is shown only in the client
 * mode, and passes command to guiCenter.GenerateTableCommand.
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

import server.data.TimeLockDB;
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

public class GetTimeLockPanel extends JPanel{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	
	private String command = null;
	private JFrame frame = null;
	/**
	 * Set by the GetTimeLock listener before the dialog is shown and closed by AutoConnection,
	 * which therefore depends on that dialog having been created first.
	 */
	private JDialog dlgConfirm = null;
	
	/**
	 * Current centre of resultPanel; SendCommand removes it by this reference, so it must stay the
	 * component actually added there.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Created in CreateButtonBack and hidden there; only the client branch of CreateDetails shows
	 * it, and SendCommand hides it again.
	 */
	private JButton btBack = null;
	
	/**
	 * Each constructor sets at most one of client and table; CreateDetails checks table first,
	 * then client, and with neither falls back to the command result.
	 */
	private String client = null;
	private JTable table = null;
	
    public GetTimeLockPanel(GuiCenter guiCenter, FileIOManager fileIO, String command){
        
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
    	this.frame = guiCenter.getFrame();
    	
        this.setLayout(new BorderLayout());
        // CreateBody runs after the listener fields below are initialised, because Java runs field
        // initialisers before the constructor body, so GetTimeLock exists when CreateButton
        // attaches it.
        this.add(CreateBody(),BorderLayout.CENTER);
    }
    
    public GetTimeLockPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client){
        
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
    	this.frame = guiCenter.getFrame();
    	this.client = client;
    	
        this.setLayout(new BorderLayout());
        this.add(CreateBody(),BorderLayout.CENTER);
    }
    
    public GetTimeLockPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table){
        
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
    	this.frame = guiCenter.getFrame();
    	this.table = table;
    	
        this.setLayout(new BorderLayout());
        this.add(CreateBody(),BorderLayout.CENTER);
    }
    
    private JComponent CreateBody(){
		
		Border empBorder = new EmptyBorder(0,0,0,0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetTimeLock, Color.white, FontUtil.angsaBOLD12, empBorder,
											null, 10, "close-box-red.png", null, null, null, guiCenter);
    	panelDetail.add( CreateDetails(), BorderLayout.CENTER );
    	
        return panelDetail;
    }
    
    private JComponent CreateDetails(){
    	    	    	        
    	JPanel introPanel = new JPanel(new BorderLayout());
    	introPanel.add(new PanelTitleInner("get-time-lock.png", LabelUtil.menuGetTimeLock, FontUtil.angsaBOLD14,
					 								LabelUtil.lb_select_taff+LabelUtil.menuGetTimeLock, FontUtil.serifNomal11), BorderLayout.CENTER);
    	// The back button must be built here, before the mode checks below, because the client
    	// branch calls btBack.setVisible and would otherwise hit a null field.
    	introPanel.add(CreateButtonBack(), BorderLayout.EAST);
    	
    	detailPanel = new JPanel(new BorderLayout());
    	detailPanel.setBackground(Color.WHITE);
    	if(table != null){
    		detailPanel = (JPanel) CreateTablePanel(table);
    	}else if(client != null){
    		// Client mode: the client's lock-file rows become a scrolling table, and the back
    		// button is made visible.
    		detailPanel = (JPanel) CreateTablePanel((JTable)CreateTableData(client));
    		btBack.setVisible(true);
    	}else{
    		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
    	}
    	
    	resultPanel = new JPanel(new BorderLayout());
    	resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
	    JPanel panelBody = new JPanel(new BorderLayout());
	    panelBody.add(introPanel, BorderLayout.PAGE_START);
	    panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
    }
    
    private JComponent CreateButton(){
		
		ButtonCenter btGetTimeLock = new ButtonCenter(LabelUtil.menuGetTimeLock, FontUtil.angsaNormal11);
		btGetTimeLock.setName(LabelUtil.menuGetTimeLock);
		btGetTimeLock.addActionListener(GetTimeLock);
		
		Component[] compArray = {btGetTimeLock};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetTimeLock);
		SpringUtilities.makeGridButton(buttonPanel,
					                    1, 1,       //rows, cols
					                    100, 0,   //initX, initY
					                    0, 0,       //xPad, yPad
					                    10, 10, 25, 130);   //rightButton, bottomButton, high, wide
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
		
	}
    
    private JComponent CreateButtonBack(){
		
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		
		Accessory accessor = new Accessory();
		btBack = accessor.createButton(LabelUtil.bt_back,"", new BackAction(),
											null, true, StringUtil.createImageIcon(getClass(),"go-back.png",true),
											StringUtil.createImageIcon(getClass(),"go-back.png",true),"",
														FontUtil.angsaNormal10, Color.WHITE, Color.BLACK,
														empBorder, empOutlineBorder, -3, false);
		btBack.setName("Back to Get Time Lock Report");
		btBack.setVisible(false);
		
		Component[] compArray = {btBack};
		guiCenter.RegisterMouseListener(compArray);
		
		return btBack;
		
	}
    
    /**
     * Passes this panel's command to guiCenter.GenerateTableCommand and then calls
     * ClearTextMouseListener; what appears next is decided by guiCenter.
     */
    class BackAction extends AbstractAction{
		protected BackAction(){
			super("BackAction");
		}

		public void actionPerformed(ActionEvent e){

			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
    
    private JComponent CreateTablePanel(JTable table){
    	
    	// Scrollbars appear only when the table overflows; the border sets a one-pixel bottom
    	// inset.
    	JScrollPane scrollTable = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
    }
    
    private JComponent CreateTableData(String client){
		
		// Column names come from TimeLockDB opened at fileIO.getPathXML(), rows from readLockFile;
		// data stays null if client is null, though the only caller passes a non-null client.
		TimeLockDB timeLockDB = new TimeLockDB(fileIO.getPathXML());
		String[] columnNames = timeLockDB.getColumnNames();
		Object[][] data = null;
		
		if(client != null){
			data = fileIO.readLockFile(client);
		}
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		// Column sizing is keyed by the name TimeLockDB and the number of column names, for
		// example 4 names give 4 columns sized.
		table.initColumnSizes("TimeLockDB", columnNames.length);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		// Turned off after the columns exist, so later structure changes in the model do not
		// rebuild them; header dragging and row selection are also disabled.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);
		
		return table;
	}
    
    private void SendCommand(){
    	if(guiCenter.CheckSelectTAFF()){
    		
			// Remove the old content before adding the new command result, then invalidate and
			// validate so resultPanel lays out the replacement.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			// The refreshed view is always the command result, so the back button that only the
			// client mode uses is hidden.
			btBack.setVisible(false);
			
		} else {
			
			guiCenter.ShowDialogWarningSelectTAFF();
		}
    }
    
    ActionListener GetTimeLock = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			if(guiCenter.checkConnectionTAFF()) {
				
				SendCommand();
			
			} else {
				
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
																	LabelUtil.dlg_program_connect,
																	LabelUtil.msg_confirm_program_connect,
																	AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
    ActionListener AutoConnection = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			// The dialog is closed first; if GenerateAutoConnect returns false, nothing is sent
			// and the current content, including any client table, remains.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			if(guiCenter.GenerateAutoConnect()) {
				
				SendCommand();

			}
		}
	};
    
}
