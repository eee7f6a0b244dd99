/*
 * Swing panel for picking ID card entries from a table, choosing which targets to update (MU,
 * Reader 1, Reader 2) and sending an upload command built from them. The constructor builds a
 * header with a hidden renew button, a result area holding the checkboxes, the ID table and a
 * bottom bar of buttons. The upload button first ensures a connection, then SendCommand checks the
 * choices and swaps the table for a result panel from guiCenter, shows renew and hides the import
 * tools. Renew, import and default actions rebuild the table, reassigning the shared fields
 * idTablePanel, detailPanel and toolsPanel, so later reads see the newest components.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.SelectIDCardTable;
import server.gui.dialogbox.DialogFormatFileID;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.file.FilterFile;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class UploadIDTablePanel extends JPanel{
	private GuiCenter 				    guiCenter = null;
	private FileIOManager				    fileIO = null;
	/**
	 * Command passed unchanged to guiCenter when the result panel is built in SendCommand.
	 */
	private String								command = null;
	private JFrame			    						frame = null;
	/**
	 * Confirm dialog created when no connection exists; AutoConnection hides and disposes it.
	 */
	private JDialog					dlgConfirm = null;
	/**
	 * Holds the ID table wrapper until a command is sent, then the result panel returned by
	 * guiCenter.
	 */
	private JPanel									detailPanel = null;
	private JPanel									resultPanel = null;
	private JButton        			  	btReNew = null;
	/**
	 * Reassigned on every CreateButton call, so visibility changes affect only the most recent
	 * bottom bar.
	 */
	private JPanel 										toolsPanel = null;
	
	/**
	 * Replaced on every CreateIDTable call; selection checks and the data request read whichever
	 * table is current.
	 */
	private SelectIDCardTable			idTablePanel = null;
	/**
	 * Reassigned by each CreateSelect call, so the renew action swaps in fresh checkboxes that
	 * start selected.
	 */
	private JCheckBox							chkMU; 
	private JCheckBox							chkRD1;
	private JCheckBox							chkRD2 = null;
	
	public UploadIDTablePanel(GuiCenter guiCenter,FileIOManager fileIO,String cmd){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = cmd;
		frame = guiCenter.getFrame();
		
		this.setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
	}
	
	private JComponent CreateBody(){
		
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		// Outer frame with a close box; the table, checkboxes and buttons go in its center.
		JPanel panelDetail  = new PanelBasicClose(LabelUtil.menuUploadIDTable,Color.white,FontUtil.angsaBOLD12,
						emptyBorder,null,10,
						"close-box-red.png",null,
						null,null,guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails(){
		  JPanel introPanel = new JPanel(new BorderLayout()); 
	    introPanel.add(new PanelTitleInner("user-upload.png",
	    		LabelUtil.menuUploadIDTable, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff_emp+LabelUtil.menuUploadIDTable, FontUtil.serifNomal11), BorderLayout.CENTER);
	    // Renew button sits at the header's east side and stays hidden until a command result is
	    // shown.
	    introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
	   
      
	    detailPanel = new JPanel(new BorderLayout());
	    detailPanel.setBackground(Color.WHITE);
	    // Initial table built with an empty file name, the same call the Default File button
	    // makes.
	    detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
	    resultPanel = new JPanel(new BorderLayout());
	    resultPanel.setBorder(new ShadowBorder());
			resultPanel.setBackground(Color.WHITE);
			resultPanel.add(CreateSelect(),BorderLayout.NORTH);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
			JPanel outlinePanel = new JPanel(new BorderLayout());
			outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
			outlinePanel.add(resultPanel,BorderLayout.CENTER);
      
      JPanel panelBody = new JPanel(new BorderLayout());
      panelBody.add(introPanel, BorderLayout.PAGE_START);
      panelBody.add(outlinePanel, BorderLayout.CENTER);
	 
	    return panelBody;
	}
	
	private  JComponent CreateButton(){
		/** ---------Button  Send ID Table -----------------------*/
		ButtonCenter btSetIDTable= new ButtonCenter("Upload ID Table",FontUtil.angsaNormal11);	
		btSetIDTable.addActionListener(UploadIDTable);	
		btSetIDTable.setName("Upload ID Table");	
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);		
	
		buttonPanel.add(btSetIDTable);
		SpringUtilities.makeGridButton(buttonPanel,1, 1, 100, 0, 0,0, 10, 10,25,130);
		/** ---------Button  Helpfile -----------------------*/
		ButtonCenter btHelpFile= new ButtonCenter(StringUtil.createImageIcon(getClass(), "help-browser.png", true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);	
		JPanel	helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel,1, 1, 13, 3, 3, 0, 0,0,22,24);
		/** ---------File chooser for Import File -----------------------*/
		CreateFileChooser chooser = new CreateFileChooser();
		// Each bottom bar gets its own chooser, starting at the file manager's current path and
		// limited to TXT and CSV files.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(),FilterFile.getFilterTXTandCSV());
		/** ---------Button  Import File -----------------------*/
		ButtonCenter btImportFile= new ButtonCenter("Import File",FontUtil.angsaNormal11);	
		btImportFile.addActionListener(new OpenFileAction(frame,chooserFile));
		btImportFile.setName("Import File");
		/** ---------Button  Default -----------------------*/
		ButtonCenter btDefaultFile= new ButtonCenter("Default File",FontUtil.angsaNormal11);	
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");
		/**  Import File  -----------------------*/
		JPanel	importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		importPanel.add(btImportFile);                    
		importPanel.add(btDefaultFile);	
		SpringUtilities.makeCompactGridButton(importPanel,1, 2, 5, 0, 3, 0, 0,0,25,100);
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel,BorderLayout.WEST);
		toolsPanel.add(importPanel,BorderLayout.CENTER);
	
		// Hover handling for all four buttons is delegated to guiCenter.
		Component component[] = { btSetIDTable,btImportFile,btDefaultFile,btHelpFile};
		guiCenter.RegisterMouseListener(component);
     
		JPanel bottomPanel = new JPanel(new BorderLayout());
    bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
    return bottomPanel;
	}
	
	private JComponent CreateButtonReNew(){
		Border empBorder =  BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder =  BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		btReNew =accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), 
    		null,true, 
    		StringUtil.createImageIcon(getClass(), "app-windows-new.png", true), StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true),
        "", FontUtil.angsaNormal10, 
        Color.WHITE, Color.BLACK, 
        empBorder, empOutlineBorder, 
        -3, false);	
    btReNew.setName("Upload ID Table Renew");		
			// Hidden until SendCommand replaces the table with a result panel.
			btReNew.setVisible(false);
    Component component[] = {btReNew};
		guiCenter.RegisterMouseListener(component);

		return btReNew;
	}
  private JComponent CreateSelect() {
		chkMU = new JCheckBox("Update MU");
		chkMU.setSelected(true);
		chkMU.setBackground(Color.WHITE);
		
		chkRD1 = new JCheckBox("Update Reader 1");
		chkRD1.setSelected(true);
		chkRD1.setBackground(Color.WHITE);
		
		chkRD2 = new JCheckBox("Update Reader 2");
		chkRD2.setSelected(true);
		chkRD2.setBackground(Color.WHITE);
		

		JPanel groupPanel = new JPanel(new GridLayout(1,3,0,0));
		groupPanel.setBackground(Color.WHITE);
		groupPanel.setPreferredSize(new Dimension(100,50));
		
		groupPanel.add(chkMU);
		groupPanel.add(chkRD1);
		groupPanel.add(chkRD2);

		JPanel selectPanel = new JPanel(new SpringLayout());
		selectPanel.setBackground(Color.WHITE);
		selectPanel.add(new MyLabelUI("Status:"));
		selectPanel.add(groupPanel);
		selectPanel.add(new MyLabelUI(""));
		SpringUtilities.makeCompactGridSouthDifXcolLast(selectPanel, 1, 3,15, 5, 6, 0, 0,150,20 , 375);

		return selectPanel;
	}
  
	/**
	 * Creates a new table, loading from fileName when one is given, and makes it the current
	 * idTablePanel.
	 */
	private JComponent CreateIDTable(String fileName) {
		idTablePanel = new SelectIDCardTable(fileIO,true,fileName);
    return idTablePanel;
	}
	
	/**
	 * True when the current table reports at least one selected ID, as decided by
	 * SelectIDCardTable.
	 */
	private boolean CheckSelectData(){
		return idTablePanel.checkSelectID();
	}
	
	private String GenerateDataRequest(){
		// Status is the three checkbox values joined in a fixed order: MU, then Reader 1, then
		// Reader 2.
		String status = StringUtil.getValueFromComponent(chkMU)+StringUtil.getValueFromComponent(chkRD1)+StringUtil.getValueFromComponent(chkRD2);
		return idTablePanel.getDataIDList(status);
	}
	
	private void SendCommand(){
		// A TAFF must be selected first; otherwise only the select-TAFF warning appears.
		if(guiCenter.CheckSelectTAFF()){
			// At least one target must be checked, or nothing is sent.
			if(!chkMU.isSelected() && 
			   !chkRD1.isSelected() && 
			   !chkRD2.isSelected()) {
					Dialogbox.createDialogWarning(frame,  LabelUtil.dlg_warning_upload_id_table,
							LabelUtil.msg_err_upload_ID_table_status,290,50);
			}else{
				if(CheckSelectData()){
					// Clears checkboxes, table and buttons; the checkbox objects stay readable, so
					// GenerateDataRequest on the next line still sees their states.
					resultPanel.removeAll();
					detailPanel = guiCenter.CallResultCommandPanel(guiCenter,fileIO,command,GenerateDataRequest(), idTablePanel.getEmpDB());
					resultPanel.add(detailPanel,BorderLayout.CENTER);
					// A fresh bottom bar is built, which also reassigns toolsPanel, so the hide
					// below applies to this new bar's import tools.
					resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
					// Forces a new layout so the swapped components appear at once.
					resultPanel.invalidate();
					resultPanel.validate();
							
					btReNew.setVisible(true);	
					toolsPanel.setVisible(false);
				}else{
					Dialogbox.createDialogWarning(frame,  LabelUtil.dlg_warning_upload_id_table,
								LabelUtil.msg_err_upload_ID_table,290,50);
				}
			}
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

   /**------------------------------------Listener-----------------------------------------*/	
  ActionListener   UploadIDTable		= new ActionListener() { 
   		public void actionPerformed(ActionEvent ac) {
				// If the connection check fails, the user is asked to connect and AutoConnection
				// is the confirm handler.
				if(guiCenter.checkConnectionTAFF()){
					SendCommand();
					}else{
						dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection,null,null);
						dlgConfirm.setVisible(true);

					}
   	  
   		}
   };
   
 ActionListener AutoConnection		 = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// The dialog is closed before the connect attempt; if auto connect fails nothing is
			// sent and no message is shown here.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
   	  
   		}
   };
 /**------------------------------------Class AbstractAction-----------------------------------------*/
 
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}
     	
		public void actionPerformed(ActionEvent e) {	
			// Here detailPanel is the result panel from SendCommand; it is replaced by a new table
			// built with an empty file name.
			resultPanel.remove(detailPanel);
			    detailPanel= (JPanel) CreateIDTable("");  
			    // New checkboxes, all selected again, replace the fields; the bottom bar built by
			    // SendCommand stays in place.
			    resultPanel.add(CreateSelect(),BorderLayout.NORTH);
			    resultPanel.add(detailPanel,BorderLayout.CENTER);
					resultPanel.invalidate();
					resultPanel.validate();
						
			    // Back to the table state: renew hidden and import tools shown again.
			    btReNew.setVisible(false);	
			    toolsPanel.setVisible(true);
		}
	}
	class HelpAction extends AbstractAction {
		protected HelpAction() {
			super("Help Control");
		}
		public void actionPerformed(ActionEvent e) {
			new DialogFormatFileID(frame);
		}
	}
	

	class OpenDefaultAction extends AbstractAction {
		protected OpenDefaultAction() {
			super("OpenDefault Control");
		}
		public void actionPerformed(ActionEvent e) {
			// Discards the current table, including any imported rows and selections, and builds a
			// new one with an empty file name; checkboxes are untouched.
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}
	
	public class OpenFileAction extends AbstractAction {
		/**
		 * frame and chooser shadow the outer fields and are the ones given at construction.
		 */
		JFrame frame;JFileChooser chooser;
		String currentFile = null;
		OpenFileAction(JFrame frame,JFileChooser chooser) {
			super("Open...");
			this.chooser=chooser;	
			this.frame=frame;
		}
		
		public void actionPerformed(ActionEvent evt) {
		  // Passing the last chosen file makes the dialog open in that file's folder.
		  chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);
			if(chooser!=null && returnVal == JFileChooser.APPROVE_OPTION){

				detailPanel.removeAll();
				// The table is rebuilt from the chosen file's absolute path, and idTablePanel now
				// refers to it, so the switch below reads this import's result.
				detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()),BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
				
				// Result codes map to messages: 0 file not found, 1 no data, 2 wrong format, 3
				// success with an info icon, 4 incomplete import, 5 file could not be opened; any
				// other value shows no dialog.
				switch(idTablePanel.getResult_importdata()){
					case 0: Dialogbox.createDialogWarning(frame,"Open File Error","The system cannot find the file specified !",300,50);break;
					case 1: Dialogbox.createDialogWarning(frame,"Open File Error","No data : Please validate data file format.",300,50);break;
					case 2: Dialogbox.createDialogWarning(frame,"Open File Error","Wrong file format : Please validate data\nfile format.",300,50);break;
					case 3: Dialogbox.createDialogWarning(frame,"Open File Success","Import file to Upload ID Table success .",300,50,"info-orange.png");break;
					case 4: Dialogbox.createDialogWarning(frame,"Open File Warning","Import file incomplete : Please validate\ndata file format .",300,50);break;
					case 5: Dialogbox.createDialogWarning(frame,"Open File Error","Can't open file "+
											chooser.getSelectedFile().getName()+" : Have an incorrectness.\nPlease validate data file format .",300,50);break;
				}
  
			}
   	}
	} 
 
}
