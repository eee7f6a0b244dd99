/*
 * Swing panel for deleting employee pictures: the user picks employees in an ID table, which can
 * be loaded from a default source or an imported TXT/CSV file, then sends a delete command. One
 * constructor builds the body at once; the other shows a login dialog and builds the body only
 * after the password check passes. Each delete button first checks the connection; when it is
 * missing, a confirm dialog offers an automatic connect that re-runs the same button action.
 * Sending swaps the ID table for a result panel, hides the import tools and shows a Renew button,
 * which puts a fresh table back.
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

/**
 * Display Delete Employee Picture. 
 */


public class DeleteEmployeePicturePanel extends JPanel{


	//SETTING MAIN ZONE 
	private GuiCenter guiCenter = null;
	/**
	 * Gives the file chooser its start directory and is handed to every ID table and result panel
	 * this class builds.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Starts as the caller's value, is overwritten with "D1" by SendCommand, and is what
	 * LoginAction reports to guiCenter after login.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * Holds the most recent confirm dialog; the listener run from that dialog hides it through
	 * this field, so a new prompt replaces the old reference.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Center of resultPanel: holds the ID table before a command is sent and the command's result
	 * panel after it.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	/**
	 * Reassigned on every CreateButton call, so it always refers to the newest button strip, which
	 * SendCommand hides and NewMenuAction shows.
	 */
	private JPanel toolsPanel = null;
	/**
	 * Replaced each time CreateIDTable runs; selection checks, request data and import result
	 * codes are all read from the newest table.
	 */
	private SelectIDCardTable idTablePanel = null;

	//SETTING LOGIN ZONE
	private PwdManager pwd = null;
	/**
	 * Set only by the login constructor; it stays null otherwise, which is why CloseAction and
	 * LoginAction test it first.
	 */
	private DialogLogIn dlgLogin = null;
	/**
	 * Started together with the login dialog; LoginAction calls setDone(false) on it when the
	 * login succeeds.
	 */
	private DestroyDialogbox dlgThread = null;


	/**
	 * ----------------------------------------------- CONSTRUCTORS --------------------------------------------------- 
	 */

	// Create Main Panel (Not Login)
	public DeleteEmployeePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();

		// Add components to Panel.
		setLayout( new BorderLayout());
		// No login step here: the body is built during construction.
		add(CreateBody() ,BorderLayout.CENTER);}


	// Create Log In Panel
	public DeleteEmployeePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, PwdManager pwd){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		this.frame = guiCenter.getFrame();

		// Display Dialog Log In.
		setLayout( new BorderLayout());
		// The panel stays empty here; CreateBody runs only inside LoginAction once the password
		// check passes.
		dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_delete_employee_pic, LabelUtil.lb_log_in, LoginAction, CloseAction, false, "group-key.png");
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();
		dlgLogin.getUserField().grabFocus();
	}

	@SuppressWarnings("static-access")
	private JComponent CreateBody(){
		Border empty = new EmptyBorder(0, 0, 0, 0);
		// The panel comes with a red close-box icon and takes the details view in its center.
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDeleteEmpPic, Color.white, FontUtil.angsaBOLD12, empty, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		return panelDetail;
	}


	/**
	 * Builds a header row with the title and the hidden Renew button, and a shadow-bordered
	 * resultPanel that holds detailPanel and the button strip. This must run before SendCommand,
	 * NewMenuAction or the open actions, which all use resultPanel, detailPanel and toolsPanel.
	 */
	private JComponent CreateDetails(){

		JPanel p2 = new JPanel(new BorderLayout());
		p2.add(new PanelTitleInner("user-remove.png", LabelUtil.menuDeleteEmpPic, FontUtil.angsaBOLD14, String.valueOf(LabelUtil.lb_select_taff_emp)+LabelUtil.menuDeleteEmpPic, FontUtil.serifNomal11), BorderLayout.CENTER);
		p2.add(CreateButtonReNew(),BorderLayout.EAST);
		detailPanel = new JPanel( new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
		resultPanel = new JPanel( new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		JPanel p3 = new JPanel(new BorderLayout());
		p3.setBorder(new EmptyBorder(1,4,2,2));
		p3.add(resultPanel,BorderLayout.CENTER);
		JPanel pBody = new JPanel( new BorderLayout());
		pBody.add(p2,BorderLayout.PAGE_START);
		pBody.add(p3,BorderLayout.CENTER);
		return pBody;
	}


	/**
	 * Builds the bottom strip: delete buttons on the right, and help, import and default tools on
	 * the left. SendCommand calls it again, so each call creates new buttons, a new file chooser
	 * and a new toolsPanel, and registers the new buttons with guiCenter's mouse listener.
	 */
	private JComponent CreateButton(){

		ButtonCenter btDelAllPicture = new ButtonCenter("Delete All Pictures", FontUtil.angsaNormal11);
		btDelAllPicture.setName("Delete All Pictures");
		btDelAllPicture.addActionListener(DeleteAllPicture);

		ButtonCenter btDelPicture = new ButtonCenter("Delete Picture", FontUtil.angsaNormal11);
		btDelPicture.setName("Delete Picture");
		btDelPicture.addActionListener(DeletePicture);

		JPanel p = new JPanel( new SpringLayout());
		p.setBackground(Color.WHITE);
		p.add(btDelAllPicture);
		p.add(btDelPicture);
		SpringUtilities.makeGridButton(p, 1, 2, 100, 0, 3, 0, 10, 10, 25, 130);

		// Help button
		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(getClass(),"help-browser.png", true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);

		JPanel pHelp = new JPanel( new SpringLayout());
		pHelp.setBackground(Color.WHITE);
		pHelp.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(pHelp, 1, 1, 13, 3, 3, 0, 0, 0, 22, 24);

		// Select file.
		CreateFileChooser chooser = new CreateFileChooser();
		// A new chooser is made on each call, starting at fileIO's current path and filtered to
		// TXT and CSV files.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(), FilterFile.getFilterTXTandCSV());

		ButtonCenter btImportFile = new ButtonCenter("Import File", FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame,chooserFile));
		btImportFile.setName("Import File");

		ButtonCenter btDefaultFile = new ButtonCenter("Default File", FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");

		JPanel p2 = new JPanel( new SpringLayout());
		p2.setBackground(Color.WHITE);
		p2.add(btImportFile);
		p2.add(btDefaultFile);
		SpringUtilities.makeCompactGridButton(p2, 1, 2, 5, 0, 3, 0, 0, 0, 25, 100);


		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(pHelp,BorderLayout.WEST);
		toolsPanel.add(p2,BorderLayout.CENTER);

		Component[] compArray = {btDelPicture,btDelAllPicture,btImportFile,btDefaultFile, btHelpFile};
		guiCenter.RegisterMouseListener(compArray);

		JPanel pButtom = new JPanel( new BorderLayout());
		pButtom.setBorder(new EmptyBorder(7,0,0,0));
		pButtom.setBackground(Color.WHITE);
		pButtom.add(toolsPanel,BorderLayout.WEST);
		pButtom.add(p, BorderLayout.EAST);

		return  pButtom;
	}


	/**
	 * Starts hidden; SendCommand shows it and NewMenuAction hides it again.
	 */
	private JComponent CreateButtonReNew(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5); 

		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true, StringUtil.createImageIcon(getClass(),"app-windows-new.png",true),StringUtil.createImageIcon(getClass(),"app-windows-new-rollver.png",true), "", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder , empOutlineBorder, -3, false);
		btReNew.setName("Delete Picture Renew");
		btReNew.setVisible(false);

		Component[] compArray = {btReNew};
		guiCenter.RegisterMouseListener(compArray);

		return btReNew;
	}


	/**
	 * An empty fileName gives the default table; OpenFileAction passes the chosen file's absolute
	 * path instead.
	 */
	private JComponent CreateIDTable(String fileName){
		idTablePanel = new SelectIDCardTable(fileIO,false,fileName);
		return idTablePanel;
	}

	/**
	 * Runs only when guiCenter.CheckSelectTAFF() passes. It clears resultPanel, builds the result
	 * panel for command "D1" from the current table's ID data, adds a fresh button strip,
	 * revalidates, then shows Renew and hides the tools. If the check fails, only a warning is
	 * shown.
	 */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			command = "D1" ;
			resultPanel.removeAll();
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(true);
			toolsPanel.setVisible(false);
		}else
			guiCenter.ShowDialogWarningSelectTAFF();
	}


	private byte[] GenerateDataRequest(){
		// The request body is the text of getDataID(), encoded with the platform default charset
		// by getBytes().
		return idTablePanel.getDataID().toString().getBytes();
	}


	private boolean CheckSelectData(){
		return idTablePanel.checkSelect();
	}


	ActionListener DeletePicture = new ActionListener() {

		public void actionPerformed(ActionEvent ac) {
			// A connection is required before sending; otherwise the user is offered an automatic
			// connect, which then runs this action again.
			if(guiCenter.checkConnectionTAFF()){
				// Without a selection, only a warning appears and no command is sent.
				if(CheckSelectData()){
					SendCommand();
				}else
					Dialogbox.createDialogWarning(frame, "Please Select Employee", LabelUtil.msg_err_select_emp_for_delete, 300, 50);
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection , null , null);			
				dlgConfirm.setVisible(true);
			}
		}
	};


	/**
	 * When connected, the user must confirm before anything is sent. When not, the connect prompt
	 * is tied to AutoConnectionDeleteAll, so a successful connect leads back to this confirmation.
	 */
	ActionListener DeleteAllPicture = new ActionListener() {

		public void actionPerformed(ActionEvent ac) {
			if(guiCenter.checkConnectionTAFF()){
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, "Confirm Delete All Pictures", "Are you sure to delete all pictures ?", ConfirmDeleteAction , null , null);			
				dlgConfirm.setVisible(true);
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnectionDeleteAll , null , null);			
				dlgConfirm.setVisible(true);
			}
		}
	};


	/**
	 * Hides the confirm dialog and calls the same SendCommand as single delete, without the
	 * CheckSelectData test that DeletePicture makes.
	 */
	ActionListener ConfirmDeleteAction = new ActionListener() {

		public void actionPerformed(ActionEvent arg0) {
			dlgConfirm.setVisible(false);
			SendCommand();
		}
	};


	/**
	 * Closes the connect prompt, then runs Delete Picture again, with its selection check, only if
	 * the automatic connection succeeds; on failure nothing further happens.
	 */
	ActionListener AutoConnection = new ActionListener() {

		public void actionPerformed(ActionEvent ac) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect())
				DeletePicture.actionPerformed(ac);
		}
	}; 


	/**
	 * Closes the connect prompt for Delete All, then runs Delete All again, with its confirmation,
	 * only if the automatic connection succeeds.
	 */
	private ActionListener AutoConnectionDeleteAll = new ActionListener() {

		public void actionPerformed(ActionEvent ac) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				DeleteAllPicture.actionPerformed(ac);
			}
		}
	};


	/**
	 * Undoes SendCommand's view: it replaces only detailPanel with a new default ID table, so the
	 * button strip at PAGE_END stays, and it restores tool visibility.
	 */
	class NewMenuAction extends AbstractAction{
		protected NewMenuAction(){
			super("NewMenu Control");
		}
		public void actionPerformed(ActionEvent e){ 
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


	class HelpAction extends AbstractAction{
		protected HelpAction(){
			super("Help Control");
		}
		/**
		 * Opens DialogFormatFileID over the main frame.
		 */
		public void actionPerformed(ActionEvent e) {
			new DialogFormatFileID(frame);		 
		}
	}


	/**
	 * Reloads the default table inside the existing detailPanel and leaves the rest of the layout
	 * as it is.
	 */
	class OpenDefaultAction extends AbstractAction{
		protected OpenDefaultAction(){
			super("OpenDefault Control");
		}
		public void actionPerformed(ActionEvent e){ 
			detailPanel.removeAll();			
			detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}  
	}


	/**
	 * Keeps its own frame and chooser, which hide the outer frame field inside this class.
	 */
	public class OpenFileAction extends AbstractAction {
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;

		OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");    
			this.chooser = chooser;
			this.frame   = frame;
		}

		public void actionPerformed(ActionEvent evt) {   
			// Show dialog; this method does not return until dialog is closed
			chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);

			// A cancelled or closed dialog leaves the table as it is; only an approved file
			// rebuilds it.
			if (chooser != null && returnVal == JFileChooser.APPROVE_OPTION){
				detailPanel.removeAll();
				detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()),BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
				// Import result codes reported by the ID table
				switch(idTablePanel.getResult_importdata()){
				case 0 :
					Dialogbox.createDialogWarning(frame, "Open File Error", "The system cannot find the file specified !",300,50);
					break;
				case 1 :
					Dialogbox.createDialogWarning(frame, "Open File Error", "No data : Please validate data file format.",300,50);
					break;
				case 2 :
					Dialogbox.createDialogWarning(frame, "Open File Error", "Wrong file format : Please validate data\nfile format.",300,50);
					break;
				case 3 :
					Dialogbox.createDialogWarning(frame, "Open File Success", "Import file to Upload ID Table success .",300,50,"info-orange.png");
					break;
				case 4 :
					Dialogbox.createDialogWarning(frame, "Open File Warning", "Import file incomplete : Please validate\ndata file format .",300,50);
					break;
				case 5 :
					Dialogbox.createDialogWarning(frame, "Open File Error", "Can't open file "+chooser.getSelectedFile().getName()+" : Have an incorrectness.\nPlease validate data file format .",300,50);
					break;
				default :
					break;
				}
			}
		}
	}


	/**
	 * Closes the login dialog if there is one and clears guiCenter's login command with an empty
	 * string.
	 */
	ActionListener CloseAction = new ActionListener() {	

		public void actionPerformed(ActionEvent e) {
			if(dlgLogin!=null){
				dlgLogin.setVisible(false);			
				dlgLogin.dispose();
			}
			guiCenter.setLoginCommand("");
		}};


		/**
		 * On a correct user name and password, builds the body, calls setDone(false) on the dialog
		 * thread, closes the dialog, revalidates the panel and records this panel's command with
		 * guiCenter. On a wrong login, it puts an error label in the dialog and keeps the dialog
		 * open for another try.
		 */
		ActionListener LoginAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if(dlgLogin!=null){
					String userLogin = dlgLogin.getUserName();
					String passLogin = dlgLogin.getPassWord();
					if(pwd.checkPasswordLogIn(userLogin, passLogin,true)){	
						add(CreateBody() ,BorderLayout.CENTER);
						dlgThread.setDone(false);
						dlgLogin.setVisible(false);
						dlgLogin.dispose();
						invalidate();
						validate();
						guiCenter.setLoginCommand(command);
					}
					else
						dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);
				}
			}
		};




}
