/*
 * Builds a Swing panel for requesting an ID table: a SelectIDCardTable loaded from its default
 * source or a chosen TXT/CSV file, with help, import, default and get-ID-table buttons below.
 * Pressing get-ID-table checks the connection (offering auto connect through a confirm dialog),
 * requires a GuiCenter selection and idTablePanel.checkSelectID to pass, then replaces the result
 * area with GuiCenter's result panel for the chosen IDs. The renew button in the title strip then
 * restores a default table and the file tools. idTablePanel, detailPanel, resultPanel, toolsPanel
 * and btReNew are rewritten by these actions, so later steps read the newest ones.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import utility.layout.SpringUtilities;

public class GetIDTablePanel extends JPanel{
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null; 
	private JPanel resultPanel = null; 
	private JButton btReNew = null;
	private JPanel toolsPanel = null;
	/**
	 * Points to the most recent table from CreateIDTable; CheckSelectData and GenerateDataRequest
	 * read it, so each rebuild changes what is checked and sent.
	 */
	private SelectIDCardTable idTablePanel = null;
	
	public GetIDTablePanel(GuiCenter guiCenter,FileIOManager fileIO, String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(),BorderLayout.CENTER);
	}
	
	
	private JComponent CreateBody(){
		//----Inner Space GroupBox
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetIDTable,Color.white,FontUtil.angsaBOLD12,emptyBorder
				,null,10,"close-box-red.png",null,null,null,guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	
	//*********** Zone 2 : Details Zone ********************//
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("user-get.png",LabelUtil.menuGetIDTable,FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_emp+LabelUtil.menuGetIDTable,FontUtil.serifNomal11),BorderLayout.CENTER);
		// CreateButtonReNew assigns btReNew here; SendCommand and NewMenuAction toggle its
		// visibility later.
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// An empty file name gives SelectIDCardTable's default content, the same source used by
		// the Default File button and by renew.
		detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * Each call makes new buttons, a new file chooser and a new toolsPanel, and registers the new
	 * buttons with GuiCenter; help and import tools go left in toolsPanel, the get-ID-table button
	 * right.
	 */
	private JComponent CreateButton(){
		ButtonCenter btGetIDTable = new ButtonCenter(LabelUtil.menuGetIDTable,FontUtil.angsaNormal11);
		btGetIDTable.setName(LabelUtil.menuGetIDTable);
		// GetIDTable is an instance field initialized before the constructor body runs, so it is
		// set by the time CreateBody gets here.
		btGetIDTable.addActionListener(GetIDTable);
    	
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetIDTable);
		SpringUtilities.makeGridButton(buttonPanel,1,1,100,0,0,0,10,10,25,130);
		
		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(getClass(),"help-browser.png",true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);
		
		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel,1,1,13,3,3,0,0,0,22,24);
		
		CreateFileChooser chooser = new CreateFileChooser();		
		// The chooser starts in fileIO's current path with FilterFile's TXT and CSV filter; this
		// one chooser serves every press of the Import File button below, so its selected file
		// carries over between imports.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(),FilterFile.getFilterTXTandCSV());
		
		ButtonCenter btImportFile = new ButtonCenter("Import File",FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame,chooserFile));
		btImportFile.setName("Import File");
		ButtonCenter btDefaultFile = new ButtonCenter("Default File",FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");
		
		
		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);
		SpringUtilities.makeCompactGridButton(importPanel,1,2,5,0,3,0,0,0,25,100);
		
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel,BorderLayout.WEST);
		toolsPanel.add(importPanel,BorderLayout.CENTER);
		
		
		// The renew button is not in this list; CreateButtonReNew registers it on its own.
		Component[] compArray = {btGetIDTable,btImportFile,btDefaultFile,btHelpFile};
	    guiCenter.RegisterMouseListener(compArray);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
		
	}
	
	
	private JComponent CreateButtonReNew(){
		
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null
				,true, 
				StringUtil.createImageIcon(getClass(),"app-windows-new.png",true), StringUtil.createImageIcon(getClass(),"app-windows-new-rollver.png",true), ""
				,FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3,false);
        btReNew.setName("Get ID Table Renew");
        btReNew.setVisible(false);
        
        Component[] compArray = {btReNew};
	    guiCenter.RegisterMouseListener(compArray);
        
		return btReNew;
	}
	
	
	/**
	 * Each call makes a new SelectIDCardTable and overwrites idTablePanel, so selections made in
	 * the previous table are no longer read.
	 */
	private JComponent CreateIDTable(String fileName){
		
		idTablePanel = new SelectIDCardTable(fileIO,true,fileName);
		return idTablePanel;
	}
	
	/**
	 * Two checks in order, GuiCenter's selection then idTablePanel.checkSelectID; a failing check
	 * shows its own warning and changes nothing.
	 */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
		
			if(CheckSelectData()){
				// removeAll clears both the detail area and the old button bar, so CreateButton is
				// called again to rebuild the bar; GuiCenter gets the ID list from
				// GenerateDataRequest and null as the last argument.
				resultPanel.removeAll();
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO,command,GenerateDataRequest(),null);
				resultPanel.add(detailPanel,BorderLayout.CENTER);
				resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
				resultPanel.invalidate();
		    	resultPanel.validate();
		    	btReNew.setVisible(true);
		    	// Must follow the CreateButton call above: that call replaced toolsPanel with a
		    	// new visible bar, so hiding any earlier one would leave the tools showing.
		    	toolsPanel.setVisible(false);
			}else{
				Dialogbox.createDialogWarningY(frame,LabelUtil.dlg_warning_get_id_table,LabelUtil.msg_err_get_ID_table,290,50);
			}
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	private boolean CheckSelectData(){
		return idTablePanel.checkSelectID();
	}
	
	private String GenerateDataRequest(){
		return idTablePanel.getDataIDList();
	}
	
	

	
	//------------- ActionListener ---------------------------//
	 ActionListener GetIDTable = new ActionListener(){
		 public void actionPerformed(ActionEvent ac){
	        	// Sends at once when connected; otherwise stores the confirm dialog in dlgConfirm,
	        	// which AutoConnection later hides and disposes.
	        	if(guiCenter.checkConnectionTAFF()){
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
				// Relies on GetIDTable having stored dlgConfirm; SendCommand runs only when
				// GenerateAutoConnect returns true.
				dlgConfirm.setVisible(false);
				dlgConfirm.dispose();
				// Auto Connection
				if(guiCenter.GenerateAutoConnect()){
					//Send Command
					SendCommand();
				}
			}
		};
		
	
	 class HelpAction extends AbstractAction{
			protected HelpAction(){
				super("Help Control");
			}
			public void actionPerformed(ActionEvent e){
				// Opens DialogFormatFileID on the frame; this panel keeps no reference to it.
				new DialogFormatFileID(frame);
			}
	 }
	 
	 class OpenDefaultAction extends AbstractAction{
			protected OpenDefaultAction(){
				super("OpenDefault Control");
			}
			public void actionPerformed(ActionEvent e){
				// The current detailPanel is reused rather than replaced, so resultPanel needs no
				// change; only its content becomes a default table.
				detailPanel.removeAll();
				detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
			}
	}
	 
	 class NewMenuAction extends AbstractAction{
			protected NewMenuAction(){
				super("NewMenu Control");
			}
			public void actionPerformed(ActionEvent e){
				// Undoes SendCommand's view: GuiCenter's result panel is removed, a new
				// detailPanel with a default table takes its place, the renew button is hidden and
				// the tools bar that SendCommand hid is shown again. The bottom bar built during
				// SendCommand stays.
				resultPanel.remove(detailPanel);
				detailPanel = new JPanel(new BorderLayout());
				detailPanel.setBackground(Color.WHITE);
				detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
				resultPanel.add(detailPanel,BorderLayout.CENTER);
				resultPanel.invalidate();
				resultPanel.validate();
				btReNew.setVisible(false);
				toolsPanel.setVisible(true);
			}
	 }
	
	 public class OpenFileAction extends AbstractAction{
			JFrame frame;
			JFileChooser chooser;
			String currentFile = null;
			   
			/**
			 * The frame and chooser come from CreateButton; the chooser is shown again on each
			 * firing.
			 */
			OpenFileAction(JFrame frame, JFileChooser chooser){
				super("Open...");
				this.chooser = chooser;
				this.frame = frame;
			}
		   
			public void actionPerformed(ActionEvent evt){
				// Opens where the last chosen file was: JFileChooser uses the parent of a
				// non-directory passed here, and null on first use gives its default directory.
				chooser.setCurrentDirectory(chooser.getSelectedFile());
				int returnVal = chooser.showOpenDialog(frame);
				// Only an approved choice replaces the table; cancel or error leave the current
				// table and idTablePanel untouched.
				if((chooser != null) && (returnVal == JFileChooser.APPROVE_OPTION)){
					detailPanel.removeAll();
					detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()),BorderLayout.CENTER);
					detailPanel.invalidate();
					detailPanel.validate();
					
					// result code of the import done by the new table
					switch(idTablePanel.getResult_importdata()){
						// Codes 0, 1, 2 and 5 show errors, 3 a success with the info-orange icon,
						// 4 a warning; any other value shows nothing. The new table stays in place
						// whatever the code.
						case 0:
							Dialogbox.createDialogWarning(frame, "Open File Error", "The system cannot find the file specified !", 300, 50);
							break;
						case 1:
							Dialogbox.createDialogWarning(frame, "Open File Error", "No data : Please validate data file format.", 300, 50);
							break;
						case 2:
							Dialogbox.createDialogWarning(frame, "Open File Error", "Wrong file format : Please validate data\nfile format.", 300, 50);
							break;
						case 3:
							Dialogbox.createDialogWarning(frame, "Open File Success", "Import file to Upload ID Table success .", 300, 50,"info-orange.png");
							break;
						case 4:
							Dialogbox.createDialogWarning(frame, "Open File Warning", "Import file incomplete : Please validate\ndata file format .", 300, 50);
							break;
						case 5:
							// This is the only message that names the chosen file, read again from
							// the chooser.
							Dialogbox.createDialogWarning(frame, "Open File Error", "Can't open file "+ chooser.getSelectedFile().getName() +" : Have an incorrectness.\n" +
									"Please validate data file format .", 300, 50);
							break;
							
						default: 
							break;
						
					}
					
				}
			}
	 }
	
}
