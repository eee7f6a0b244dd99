/*
 * Builds a Swing panel for the get-holiday command: a closable PanelBasicClose frame holding a
 * title strip, a result area and one action button. The constructor used decides what first fills
 * the result area. A given table is shown in a scroll pane, a client name builds a table from that
 * client's holiday file merged with HolidayDB, and otherwise GuiCenter supplies the command's
 * result panel. The button checks the connection, offers auto connect through a confirm dialog
 * when it is down, then swaps in a fresh result panel; detailPanel, resultPanel, btBack and
 * dlgConfirm are shared between the build methods and these listeners.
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

import server.data.HolidayDB;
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

public class GetHolidayPanel extends JPanel{
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null; 
	private JPanel resultPanel = null; 
	private JButton btBack = null;
	private String client = null;
	private JTable table = null;
	
	/**
	 * With neither table nor client set, CreateDetails fills the result area from
	 * GuiCenter.CallResultCommandPanel for the command.
	 */
	public GetHolidayPanel(GuiCenter guiCenter,FileIOManager fileIO, String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// The frame is kept as the parent for the confirm dialog that GetHoliday shows.
		this.frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(),BorderLayout.CENTER);
	}
	
	/**
	 * With a client name, CreateDetails builds the table from that client's holiday file and shows
	 * the back button.
	 */
	public GetHolidayPanel(GuiCenter guiCenter,FileIOManager fileIO, String command, String client){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.client = client;
		// Fields must be assigned before CreateBody runs, because CreateDetails reads table and
		// client to pick the content.
		this.setLayout(new BorderLayout());
		this.add(CreateBody(),BorderLayout.CENTER);
	}
	
	/**
	 * A supplied table takes priority over everything else and is only wrapped in a scroll pane;
	 * client stays null here.
	 */
	public GetHolidayPanel(GuiCenter guiCenter,FileIOManager fileIO, String command, JTable table){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.table = table;
		this.setLayout(new BorderLayout());
		this.add(CreateBody(),BorderLayout.CENTER);
	}
	
	
	private JComponent CreateBody(){
		//----Inner Space GroupBox
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetHoliday,Color.white,FontUtil.angsaBOLD12,emptyBorder,
				null,10,"close-box-red.png",null,null,null,guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	
	//*********** Zone 2 : Details Zone ********************//
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("get-holiday.png",LabelUtil.menuGetHoliday,FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff+LabelUtil.menuGetHoliday,FontUtil.serifNomal11),BorderLayout.CENTER);
		
		// CreateButtonBack must run before the branch below, because the client branch calls
		// btBack.setVisible and btBack is null until this call assigns it.
		introPanel.add(CreateButtonBack(),BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		
		// Branch order sets priority: a supplied table wins over a client name, and GuiCenter's
		// command panel is used only when both are null. Each branch replaces the white panel made
		// just above.
		if(table != null){
			detailPanel = (JPanel)CreateTablePanel(table);
		} else if (client != null) {
			// The back button is revealed only for client tables; BackAction then asks GuiCenter
			// to regenerate the table for the command.
			detailPanel = (JPanel)CreateTablePanel((JTable)CreateTableData(client));
			btBack.setVisible(true);
		} else {
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter,fileIO,command);
		}
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		// SendCommand later swaps only detailPanel, so this button bar stays in place across
		// sends.
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);
		
		
		return panelBody;
	}
	
	
	private JComponent CreateButton(){
		ButtonCenter btGetHoliday = new ButtonCenter(LabelUtil.menuGetHoliday,FontUtil.angsaNormal11);
    	btGetHoliday.setName(LabelUtil.menuGetHoliday);
    	// GetHoliday is an instance field whose initializer runs before the constructor body, so
    	// it is already assigned when CreateBody reaches this call.
    	btGetHoliday.addActionListener(GetHoliday);

    	Component[] compArray = {btGetHoliday};
	    guiCenter.RegisterMouseListener(compArray);
    	
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetHoliday);
		SpringUtilities.makeGridButton(buttonPanel,1,1,100,0,0,0,10,10,25,130);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateButtonBack(){
		
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		
		Accessory accessor = new Accessory();
		btBack = accessor.createButton(LabelUtil.bt_back, "", new BackAction(), null
				,true, 
				StringUtil.createImageIcon(getClass(),"go-back.png",true), StringUtil.createImageIcon(getClass(),"go-back.png",true), ""
				,FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3,false);
        btBack.setName("Back to Get Holiday File Report");
        // Hidden at first; only the client branch of CreateDetails shows it, and SendCommand hides
        // it again.
        btBack.setVisible(false);
        
        Component[] compArray = {btBack};
	    guiCenter.RegisterMouseListener(compArray);
        
		return btBack;
	}
	
	
	private JComponent CreateTablePanel(JTable table){
		JScrollPane scrollTable = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
		
		JPanel panelBody = new JPanel(new BorderLayout());
    	panelBody.setBackground(Color.WHITE);
    	panelBody.add(scrollTable,BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * Column names come from HolidayDB and rows from fileIO.readHolidayFile(client); those rows
	 * are then patched from HolidayDB's data.
	 */
	private JComponent CreateTableData(String client){
		HolidayDB holidayDB = new HolidayDB(fileIO.getPathXML());
		 
	   String[] columnNames = holidayDB.getColumnNamesSet();
       Object[][] data = null;
       Object[][] data2 = holidayDB.getData();
       
       if(client != null){
    	   data = fileIO.readHolidayFile(client);
    	   // Rows are paired by index, not searched: for each database row i, if column 1 of file
    	   // row i equals column 0 of database row i (via toString), the database's column 1 is
    	   // copied into column 2 of file row i. For example, database row 0 {K, V} and file row 0
    	   // {x, K, y} becomes {x, K, V}. When either array is null the file rows are used as
    	   // read.
    	   if(data != null && data2 != null){
    		   for(int i=0;i<data2.length;i++){
					String tmp = "";
					tmp = data2[i][0].toString();
					if(data[i][1].equals(tmp)){
						data[i][2] = data2[i][1];
					}
    		   }
    	   }
       }
	       
       
	   CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames); 
	   CellIndependentTable table = new CellIndependentTable(cTableModel);
	   // Widths come from CellIndependentTable under the key Holiday_Get; turning off reordering
	   // and automatic column creation keeps the columns as initColumnSizes set them.
	   table.initColumnSizes("Holiday_Get",columnNames.length);
       table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);   
       table.getTableHeader().setReorderingAllowed( false );
       table.setAutoCreateColumnsFromModel(false);
       table.setRowSelectionAllowed(false);
       return table;
	}
	
	/**
	 * Acts only when GuiCenter.CheckSelectTAFF passes; otherwise GuiCenter's warning is shown and
	 * the panel stays unchanged.
	 */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			// The old detailPanel is removed before the field is reassigned, since its reference
			// is lost afterwards; invalidate then validate makes the already shown container lay
			// out the new child.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO,command);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
	        // Hidden because the result now comes from the command rather than a client table.
	        btBack.setVisible(false);
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	ActionListener GetHoliday = new ActionListener(){
		public void actionPerformed(ActionEvent ac){
        	// Sends at once when connected; otherwise stores a confirm dialog in dlgConfirm whose
        	// confirm action is AutoConnection, which relies on that field being set.
        	if(guiCenter.checkConnectionTAFF()){	// check connection
        		SendCommand();
    		}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
					 	LabelUtil.dlg_program_connect,
					 	LabelUtil.msg_confirm_program_connect,
					 	AutoConnection,null,null);
				dlgConfirm.setVisible(true);
			}
        }
	};
	
	ActionListener AutoConnection = new ActionListener(){
		public void actionPerformed(ActionEvent ac){
			// Closes and disposes the dialog stored by GetHoliday, then sends only if
			// GenerateAutoConnect returns true; on false nothing more happens.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Auto Connection
			if(guiCenter.GenerateAutoConnect()){
				//Send Command
				SendCommand();
			}
		}
	};
	
	 class BackAction extends AbstractAction{
			protected BackAction(){
				super("BackAction");
			}
			/**
			 * Hands the command back to GuiCenter.GenerateTableCommand, then clears GuiCenter's
			 * mouse listener text.
			 */
			public void actionPerformed(ActionEvent e){
				guiCenter.GenerateTableCommand(command);
				guiCenter.ClearTextMouseListener();
			}
	 }

	
}
