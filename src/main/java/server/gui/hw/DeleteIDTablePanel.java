/*
 * Builds a Swing panel where the user picks card IDs from a table and sends this panel's command
 * with them to guiCenter. The three-argument constructor builds the body at once. The
 * four-argument constructor first shows a login dialog and adds the body only when LoginAction
 * accepts the credentials. The delete button runs DeleteIDTable, which may offer an auto-connect
 * through AutoConnection, then SendCommand, which swaps the table for a result panel and shows the
 * renew button. NewMenuAction, OpenDefaultAction and OpenFileAction rebuild the table in place, so
 * the shared detailPanel, resultPanel, idTablePanel and toolsPanel fields always point at whatever
 * was built last.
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
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.SelectIDCardTable;
import server.gui.dialogbox.DialogFormatFileID;
import server.gui.dialogbox.DialogLogIn;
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
import utility.process.DestroyDialogbox;

public class DeleteIDTablePanel extends JPanel {
	
//---------------------Variable--------------------------------

	private GuiCenter guiCenter = null;
	/**
	 * Source of the current path for the file chooser, and passed to every table and result panel
	 * this class creates.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Command string sent through guiCenter by SendCommand; LoginAction also hands it to guiCenter
	 * after a successful login.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * Created by DeleteIDTable only when there is no connection, and hidden and disposed by
	 * AutoConnection before it retries.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Holds either a wrapper around the ID table or the result panel returned by guiCenter;
	 * SendCommand, NewMenuAction and the file actions swap or refill it.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Hidden until SendCommand shows a result; NewMenuAction hides it again.
	 */
	private JButton btReNew = null;
	/**
	 * Reassigned on each CreateButton call, so it always refers to the tool row of the button bar
	 * most recently added to resultPanel.
	 */
	private JPanel toolsPanel = null;
	
	/**
	 * The table most recently built by CreateIDTable; every reload replaces it, so selection
	 * checks and the ID list read only the newest table.
	 */
	private SelectIDCardTable idTablePanel = null;
	/**
	 * Set only by the login constructor and used by LoginAction to verify credentials.
	 */
	private PwdManager pwd = null;
	private DialogLogIn dlgLogin = null; 
	/**
	 * Started with the login dialog; LoginAction calls setDone(false) on it once the login
	 * succeeds.
	 */
	private DestroyDialogbox dlgThread = null;
	
//--------------------Constructor-----------------------------
	
	public DeleteIDTablePanel(GuiCenter guiCenter,FileIOManager fileIO,String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
		
	}
	
	/**
	 * Leaves the panel empty; the body is added later by LoginAction, and only if the password
	 * check passes.
	 */
	public DeleteIDTablePanel(GuiCenter guiCenter,FileIOManager fileIO,String command,PwdManager pwd){
		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		frame = guiCenter.getFrame();		
		
		setLayout(new BorderLayout());
		
		// LoginAction and CloseAction are instance field initializers, which run before this
		// constructor body, so they are already non-null when passed here.
		dlgLogin = new DialogLogIn(frame,LabelUtil.dlg_login_delete_id_table,LabelUtil.lb_log_in, LoginAction, CloseAction,false,"group-key.png");
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();
		dlgLogin.getUserField().grabFocus();
			
	}	
	
//=========================================================================
	
private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDeleteIDTable, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null,guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

//--------------------------------------------------------------------------

private JComponent CreateDetails() {
		
		JPanel introPanel = new JPanel(new BorderLayout());	
		introPanel.add(new PanelTitleInner("user-remove.png", LabelUtil.menuDeleteIDTable, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_emp+LabelUtil.menuDeleteIDTable, FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
			
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// Uses the same empty file name that NewMenuAction and OpenDefaultAction pass to
		// CreateIDTable.
		detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
		
		//-----------------------------------------------------------------------------------

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
	    // CreateButton also reassigns toolsPanel and registers fresh buttons with guiCenter, which
	    // is why SendCommand calls it again after clearing resultPanel.
	    resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			
		JPanel outlinePanel = new JPanel(new BorderLayout());
        outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
				
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);			
		
		return panelBody;
				
	}
	
//------------------------------------------------------------------------

private JComponent CreateButton(){
		
		ButtonCenter btDelIDTable = new ButtonCenter(LabelUtil.menuDeleteIDTable,FontUtil.angsaNormal11);
		btDelIDTable.setName(LabelUtil.menuDeleteIDTable);
		btDelIDTable.addActionListener(DeleteIDTable);
		
		// Delete ID Table panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDelIDTable);
		SpringUtilities.makeGridButton(buttonPanel, 1,1,100, 0, 0, 0, 10, 10,25,130);
		
		// Help file format icon 
		ButtonCenter btHelpFile = new ButtonCenter(StringUtil
				.createImageIcon(this.getClass(), "help-browser.png", true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);
		
		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel,1,1,13, 3, 3, 0, 0, 0,22,24);
		
		// Import file format
		CreateFileChooser chooser = new CreateFileChooser();
		// One chooser is built per CreateButton call, starting in fileIO's current path and
		// filtered to text and CSV files; the OpenFileAction keeps it, so the last chosen file
		// carries over between opens.
		JFileChooser chooserFile = chooser.createFileChooserOpen(
				fileIO.getCurPath(), FilterFile.getFilterTXTandCSV());

		ButtonCenter btImportFile = new ButtonCenter("Import File",FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame,chooserFile));
		btImportFile.setName("Import File");
		
		// Open default file 
		ButtonCenter btDefaultFile = new ButtonCenter("Default File",FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");
		
		// ToolsBox
		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);
		SpringUtilities.makeCompactGridButton(importPanel,1,2, 5, 0, 3, 0, 0, 0,25,100);
		
		// Help File + open File + Default File
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel, BorderLayout.WEST);
		toolsPanel.add(importPanel, BorderLayout.CENTER);
		
		// add mouse listener zone
		Component [] compArray = new Component []{btDelIDTable,btImportFile,btDefaultFile,btHelpFile};
		// Only these four buttons get guiCenter's mouse listeners; the renew button is registered
		// separately in CreateButtonReNew.
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}

//-----------------------------------------------------------------------
	
private JComponent CreateButtonReNew(){
		
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(
				LabelUtil.bt_renew, "", new NewMenuAction(), null, true, StringUtil.createImageIcon(this.getClass(), "app-windows-new.png", true),
				StringUtil.createImageIcon(this.getClass(), "app-windows-new-rollver.png", true), "", FontUtil.angsaNormal10, 
				Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btReNew.setName("Delete ID Table Renew");
		// Starts hidden because there is no result to leave yet; SendCommand shows it.
		btReNew.setVisible(false);
		
		Component [] compArray = new Component []{btReNew};
		guiCenter.RegisterMouseListener(compArray);

		return btReNew;
	}
	
//------------------------------------------------------------------------
	
private JComponent CreateIDTable(String fileName){
	
		// Replaces the idTablePanel field on every call, so callers that read the table afterwards
		// see the new one.
		idTablePanel = new SelectIDCardTable(fileIO, true, fileName);
		return idTablePanel;
	}
	
//----------------------------------------------------------------------
	
private void SendCommand(){
		
		// Checks the target selection before the ID selection; each failure shows its own warning
		// and sends nothing.
		if(guiCenter.CheckSelectTAFF()){
			
			if(CheckSelectData()){
				// removeAll also drops the button bar, so the bar is rebuilt at the page end
				// below.
				resultPanel.removeAll();
				// Sends the selected IDs as one string from the current table, and the returned
				// panel becomes the new detailPanel.
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter,fileIO,command,GenerateDataRequest(),null);
				
				resultPanel.add(detailPanel, BorderLayout.CENTER);
			    resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
				resultPanel.invalidate();resultPanel.validate();
				
				btReNew.setVisible(true);
				// Hides the tool row of the bar just rebuilt at the page end, because CreateButton
				// reassigned toolsPanel before this line.
				toolsPanel.setVisible(false);
			}else{
				Dialogbox.createDialogWarningY(frame,LabelUtil.dlg_warning_delete_id_table,
						LabelUtil.msg_err_delete_ID_table,290,50);
			}
					
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

//--------------------------------------------------------------------

private String GenerateDataRequest(){
	
	// Reads the ID list from whichever table CreateIDTable built last.
	return idTablePanel.getDataIDList();
	}
	
private boolean CheckSelectData(){
	
    return idTablePanel.checkSelectID();
}
	
//===============================================================================	
	
	ActionListener DeleteIDTable = new ActionListener(){
		
		public void actionPerformed(java.awt.event.ActionEvent ac) {
			
			// When already connected, the command goes out at once; otherwise the user is asked to
			// confirm an automatic connection first.
			if(guiCenter.checkConnectionTAFF()){
				SendCommand();
			}else{
            	dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
                        LabelUtil.dlg_program_connect,
                        LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
            	dlgConfirm.setVisible(true);}				
		
		}};
		
//---------------------------------------------------------------------------------------------------		
		
   ActionListener AutoConnection = new ActionListener(){
		
		public void actionPerformed(java.awt.event.ActionEvent ac) {
			
			// The confirm dialog is closed before connecting, so it is gone even when the
			// auto-connect fails and nothing is sent.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();

			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
		}
	};
		
//-----------------------------------------------------Action Class-------------------------------------------
		
		class NewMenuAction extends AbstractAction{
			
			protected NewMenuAction(){
				super("NewMenu Control");
			}

			public void actionPerformed(ActionEvent e) {
				
					// Removes only the result panel and keeps the button bar, whose hidden tool
					// row is shown again at the end.
					resultPanel.remove(detailPanel);
					// Restores a fresh default ID table in place of the result panel, inside a new
					// container panel.
					detailPanel = new JPanel(new BorderLayout());
					detailPanel.setBackground(Color.WHITE);
					detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
					resultPanel.add(detailPanel,BorderLayout.CENTER);
					resultPanel.invalidate();resultPanel.validate();
					btReNew.setVisible(false);
					toolsPanel.setVisible(true);
			}			
		}		
		
//-------------------------------------------------------------------------

class HelpAction extends AbstractAction{
		
		protected HelpAction(){
			super("Help Control");}

		public void actionPerformed(ActionEvent e) {
			new DialogFormatFileID(frame);
		 }		
	}
	
//--------------------------------------------------------------------------

class OpenDefaultAction extends AbstractAction{
	
	protected OpenDefaultAction(){
		super("OpenDefault Control");
	}

	public void actionPerformed(ActionEvent e) {
		
			// Refills the existing detailPanel rather than replacing it, so resultPanel's layout
			// stays unchanged.
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
			detailPanel.invalidate(); detailPanel.validate();
	}			
}		

//------------------------------Open TXT & CSV file------------------------------------

public class OpenFileAction extends AbstractAction {
	
	JFrame frame;
	JFileChooser chooser;
	String currentFile = null;
	
	OpenFileAction(JFrame frame,JFileChooser chooser){
		super("Open...");
		this.chooser = chooser;
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent evt) {
			
		// Starts browsing from the last chosen file; if that file is not a directory, JFileChooser
		// opens its parent folder.
		chooser.setCurrentDirectory(chooser.getSelectedFile());
		int returnVal = chooser.showOpenDialog(frame);

		if (chooser != null && returnVal == JFileChooser.APPROVE_OPTION) {
			
			detailPanel.removeAll();
			// Builds a new table from the chosen file's absolute path; that table reports how the
			// import went.
			detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()),BorderLayout.CENTER);
			detailPanel.invalidate();detailPanel.validate();

			// Each code from 0 to 5 shows its own dialog, and only code 3 uses the info icon for
			// success; any other value shows nothing.
			switch(idTablePanel.getResult_importdata()){
			case 0:
				Dialogbox.createDialogWarning(frame, "Open File Error","The system cannot find the file specified !",300,50);
			break;
			case 1:
				Dialogbox.createDialogWarning(frame, "Open File Error","No data : Please validate data file format.",300,50);	
			break;
			case 2:
				Dialogbox.createDialogWarning(frame, "Open File Error","Wrong file format : Please validate data\nfile format.",300,50);			
			break;
			case 3:
				Dialogbox.createDialogWarning(frame, "Open File Success","Import file to Upload ID Table success .",300,50,"info-orange.png");		
			break;
			case 4:
				Dialogbox.createDialogWarning(frame, "Open File Warning","Import file incomplete : Please validate\ndata file format .",300,50);			
			break;
			case 5:
				Dialogbox.createDialogWarning(frame, "Open File Error","Can't open file " + chooser.getSelectedFile().getName() +
				" : Have an incorrectness.\nPlease validate data file format .",300,50);			
			break;
			}
		} 
	}
}
	
	//=========================================================================
	
	 ActionListener CloseAction = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// The null check matters because this listener is a field that exists even when
				// the three-argument constructor created no login dialog.
				if(dlgLogin != null){	
					dlgLogin.setVisible(false);
					dlgLogin.dispose();
				}
							
				// Clears guiCenter's login command to an empty string, whereas a successful login
				// sets it to this panel's command.
				guiCenter.setLoginCommand("");
			}
		};
		
		//-------------------------------------------------------------------------

		ActionListener LoginAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(dlgLogin != null){	
					
					String userLogin = dlgLogin.getUserName();
					String passLogin = dlgLogin.getPassWord();

					// The body is added only if the check passes; on failure the dialog stays open
					// and shows an error label instead.
					if(pwd.checkPasswordLogIn(userLogin,passLogin,true)){
						
						// This is the first time the login-built panel gets content, so the layout
						// is validated further down.
						add(CreateBody(),BorderLayout.CENTER);
						//Destroy Dialog Login Thread
						dlgThread.setDone(false);	
				
						dlgLogin.setVisible(false);
						dlgLogin.dispose();				
						// Needed because the body was added after the panel may already have been
						// laid out.
						invalidate();validate();
						guiCenter.setLoginCommand(command);
						
					}else{
						dlgLogin.CreateLabel("x-cross16.png",LabelUtil.msg_err_login, false);
					}
				}
			}
		};


	
}
