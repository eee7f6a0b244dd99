/*
 * Swing panel that lets an operator pick entries from an ID card table and send them as one
 * request that either adds or deletes user admin rights. The first constructor builds the body at
 * once, while the second shows a login dialog and adds the body only after LoginAction accepts the
 * password. The body stacks an intro row, an Add/Delete choice, the ID table and a button bar; the
 * main button checks the connection (offering an auto connect), and SendCommand then swaps the
 * table for the result panel from guiCenter and shows the renew button. detailPanel, resultPanel,
 * idTablePanel, toolsPanel and the radio buttons are replaced as the view changes, so every action
 * reads whichever instance is current.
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;

public class SetIDUserAdminPanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed unchanged to CallResultCommandPanel when a request is sent and to setLoginCommand
	 * after a successful login.
	 */
	private String command = null;

	private JFrame frame = null;
	private JDialog dlgConfirm = null;

	/**
	 * Holds the ID table in the selection view and the command result after SendCommand; each view
	 * change puts a new panel here.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	private JPanel toolsPanel = null;

	/**
	 * Points at the most recently built table, because CreateIDTable reassigns it each time; the
	 * send and file import paths all read the current one.
	 */
	private SelectIDCardTable idTablePanel = null;
	
	/**
	 * Both buttons are rebuilt by every CreateSelect call, so GenerateDataRequest reads the
	 * instances made for the current view.
	 */
	private JRadioButton chkAdd , chkDel = null;
	
	/**
	 * Set only by the second constructor; LoginAction is attached only to the dialog that
	 * constructor creates, so it never runs with this left null.
	 */
	private PwdManager pwd = null;
	private DialogLogIn dlgLogin = null;
	
	private DestroyDialogbox dlgThread = null;

	public SetIDUserAdminPanel (GuiCenter guiCenter , FileIOManager fileIO , String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		
		add(CreateBody(),BorderLayout.CENTER);
		
	}

	/**
	 * No body is added here, so the panel stays empty until LoginAction succeeds or CloseAction
	 * dismisses the dialog.
	 */
	public SetIDUserAdminPanel (GuiCenter guiCenter , FileIOManager fileIO , String command , PwdManager pwd){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		frame = guiCenter.getFrame();

		setLayout(new BorderLayout());

		dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_delete_id_table , LabelUtil.lb_log_in , LoginAction , CloseAction , false , "group-key.png");
		// The dialog must exist before this thread is built, because the thread is given it.
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();

		dlgLogin.getUserField().grabFocus();
	}

	/**
	 * Wraps the detail layout in a PanelBasicClose that carries the menu title and the close icon.
	 */
	private JComponent CreateBody (){
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail = (JPanel) new PanelBasicClose(LabelUtil.menuSetIDUserAdmin,
				Color.white , FontUtil.angsaBOLD12 , (Border)  emptyBorder ,
				null , 10 , "close-box-red.png" , null , null , null , guiCenter);

		panelDetail.add(CreateDetails(),BorderLayout.CENTER);


		return (JComponent) panelDetail;
	}
	
	/**
	 * resultPanel holds the Add/Delete choice at the top, the ID table in the centre and the
	 * button bar at the bottom; NewMenuAction and SendCommand later swap these parts.
	 */
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());

		introPanel.add((JPanel)new server.gui.utility.PanelTitleInner(
				"user-remove.png" , LabelUtil.menuSetIDUserAdmin , FontUtil.angsaBOLD14 ,
				LabelUtil.lb_select_taff_emp + LabelUtil.menuSetIDUserAdmin , FontUtil.serifNomal11 ),
				BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		
		// An empty file name loads the default table, the same content that OpenDefaultAction
		// reloads.
		detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		
		resultPanel.add(CreateSelect(), BorderLayout.NORTH);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);


		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);

		return panelBody;

	}

	/**
	 * Builds new buttons and a new toolsPanel on every call. SendCommand calls it again, so
	 * toolsPanel always refers to the bar most recently added.
	 */
	private JComponent CreateButton(){
		ButtonCenter btSetIDAdminTable = new ButtonCenter(LabelUtil.menuSetIDUserAdmin , FontUtil.angsaNormal11);
		btSetIDAdminTable.setName(LabelUtil.menuSetIDUserAdmin);
		btSetIDAdminTable.addActionListener(SetIDUserAdminTable);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetIDAdminTable);
		SpringUtilities.makeGridButton(buttonPanel, 1,1, 100, 0, 0, 0, 10, 10, 25, 130);
		
		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(getClass(), "help-browser.png" , true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);
		
		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel, 1, 1, 13, 3, 3, 0, 0, 0, 22, 24);
		
		/*****************************Chooser File**********************************/
		CreateFileChooser chooser = new CreateFileChooser();
		
		// Each bar gets its own chooser, starting in the current path reported by fileIO and
		// limited to TXT and CSV files.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath() , FilterFile.getFilterTXTandCSV());

		ButtonCenter btImportFile = new ButtonCenter("Import File" , FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame , chooserFile));
		btImportFile.setName("Import File");
		
		ButtonCenter btDefaultFile = new ButtonCenter("Default File" , FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");
		
		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);
		SpringUtilities.makeCompactGridButton(importPanel, 1, 2, 5, 0, 3, 0, 0, 0, 25, 100);
		
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		
		toolsPanel.add(helpPanel, BorderLayout.WEST);
		toolsPanel.add(importPanel, BorderLayout.CENTER);
		
		// All four buttons go through guiCenter so they share its mouse handling.
		Component[] compArray = { btSetIDAdminTable , btImportFile , btDefaultFile , btHelpFile};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}
	

	/**
	 * The renew button stays hidden until a command result is on screen.
	 */
	private JComponent CreateButtonReNew (){
		final Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		final Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		final Accessory accessor = new Accessory();
		btReNew = (JButton) accessor.createButton(
				LabelUtil.bt_renew , "" , new NewMenuAction() , null ,
				true , StringUtil.createImageIcon(getClass(), "app-windows-new.png", true) ,
				StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true) , "" ,
				FontUtil.angsaNormal10 , Color.WHITE , Color.BLACK , 
				empBorder , empOutlineBorder , -3 , false );
		btReNew.setName("Delete ID Table Renew");
		btReNew.setVisible(false);
		
		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);

		return (JComponent) btReNew;
	}
	
	/**
	 * Returns from the result view to the selection view. SendCommand's removeAll has already
	 * dropped the Add/Delete row, so a new row and a fresh default table are added; Add is
	 * selected again and earlier ID selections are lost.
	 */
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}
		public void actionPerformed(ActionEvent e) {
			resultPanel.remove(detailPanel);
			detailPanel = new JPanel(new BorderLayout());
			detailPanel.setBackground(Color.WHITE);
			detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
			resultPanel.add(CreateSelect(), BorderLayout.NORTH);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			
			// Children were swapped on a panel that is already showing, so the layout has to be
			// redone for them to appear.
			resultPanel.invalidate();
			resultPanel.validate();
			
			btReNew.setVisible(false);
			// The import and help tools come back along with the selection view.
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
	

	/**
	 * Reloads the default table in place. A new table replaces idTablePanel, so any rows ticked
	 * before are discarded.
	 */
	class OpenDefaultAction extends AbstractAction {
		protected OpenDefaultAction() {
			super("OpenDefault Control");
		}

		public void actionPerformed(ActionEvent e) {
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable("") , BorderLayout.CENTER);
			
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}
	
	/**
	 * Imports a user-chosen file into a new table and reports the table's import result code in a
	 * dialog.
	 */
	public class OpenFileAction extends AbstractAction {	
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;

		OpenFileAction(JFrame frame , JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;
		}

		public void actionPerformed(ActionEvent evt) {
			// Opens the dialog where the last pick was; JFileChooser uses the parent of a file
			// that is not a directory and the user's default directory when nothing has been
			// picked yet.
			chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);

			if (chooser != null) {
				// Cancelling or closing the chooser leaves the current table untouched.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					detailPanel.removeAll();
					detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()) , BorderLayout.CENTER);
					
					detailPanel.invalidate();
					detailPanel.validate();
					
					// Codes read from the new table: 0 file not found, 1 no data, 2 wrong format,
					// 3 success, 4 partial import, 5 unreadable file; any other value shows no
					// dialog.
					switch(idTablePanel.getResult_importdata()){
					case 0 :
						Dialogbox.createDialogWarning(frame, "Open File Error", "The system cannot find the file specified !" , 300 , 50);
						break;							
					case 1 :
						Dialogbox.createDialogWarning(frame, "Open File Error", "No data : Please validate data file format." , 300 , 50);
						break;
					case 2 :
						Dialogbox.createDialogWarning(frame, "Open File Error", "Wrong file format : Please validate data\nfile format." , 300 , 50);
						break;
					case 3 :
						Dialogbox.createDialogWarning(frame, "Open File Success", "Import file to Upload ID Table success ." , 300 , 50 , "info-orange.png");
						break;
					case 4 :
						Dialogbox.createDialogWarning(frame, "Open File Warning", "Import file incomplete : Please validate\ndata file format ." , 300 , 50);
						break;
					case 5 :
						Dialogbox.createDialogWarning(frame, "Open File Error", "Can't open file " + chooser.getSelectedFile().getName() +
								" : Have an incorrectness.\nPlease validate data file format ." , 300 , 50);
						break;												
					}
				}
			}
		}
	}
	
	/**
	 * Grid of one row and three cells: a label, the two radio buttons and an empty label. The
	 * ButtonGroup keeps exactly one choice on, and Add starts selected.
	 */
	private JComponent CreateSelect () {
		
		chkAdd = new JRadioButton("Add ID User Admin");
		chkAdd.setBackground(Color.WHITE);
		chkAdd.setSelected(true);
		
	    chkDel = new JRadioButton("Delete ID User Admin");
		chkDel.setBackground(Color.WHITE);
	    
	    ButtonGroup group = new ButtonGroup();
	    group.add(chkAdd);
	    group.add(chkDel);
	    
	    JPanel groupPanel = new JPanel(new GridLayout(1,2,0,0));
	    groupPanel.setBackground(Color.WHITE);
	    groupPanel.setPreferredSize(new Dimension(100,20));
	    groupPanel.add(chkAdd);
	    groupPanel.add(chkDel);
		
		JPanel selectPanel = new JPanel(new SpringLayout());
		selectPanel.setBackground(Color.WHITE);
		
		selectPanel.add(new MyLabelUI("Status:"));
		selectPanel.add(groupPanel);
		selectPanel.add(new MyLabelUI(""));
		SpringUtilities.makeCompactGridSouthDifXcolLast(selectPanel, 1, 3, 15, 5, 6, 0, 0, 150, 20, 375);
		
		return (JComponent) selectPanel;
	}
	
	private JComponent CreateIDTable (String fileName) {
		
		// Replacing the field here is what makes every later read see the newly loaded table.
		idTablePanel = new SelectIDCardTable(fileIO, true , fileName);
		
		return (JComponent)idTablePanel;
	}
	
	/**
	 * Sends straight away when the connection check passes; otherwise it asks first, and accepting
	 * runs AutoConnection.
	 */
	ActionListener SetIDUserAdminTable = new ActionListener (){
		public void actionPerformed(ActionEvent ac) {
			if (guiCenter.checkConnectionTAFF()) {
				SendCommand();
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect , 
						LabelUtil.msg_confirm_program_connect ,AutoConnection , null , null );
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection  = new ActionListener () {
		public void actionPerformed(ActionEvent ac) {
			// The confirm dialog is closed before the connect attempt, and nothing is sent if
			// GenerateAutoConnect returns false.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};
	
	/**
	 * Two checks run in order, a selection in guiCenter and then at least one selected ID; each
	 * failure shows its own warning and leaves the view unchanged.
	 */
	private void SendCommand() {
		
		if (guiCenter.CheckSelectTAFF()) {
			
			if(CheckSelectData()) {
				// The request is built after removeAll, which still works because the table and
				// the radio buttons remain referenced by their fields.
				resultPanel.removeAll();
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter , fileIO , command , GenerateDataRequest() , null);
				resultPanel.add(detailPanel, BorderLayout.CENTER);
				// A fresh button bar replaces the one that removeAll dropped; its toolsPanel is
				// hidden just below.
				resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
				
				resultPanel.invalidate();
				resultPanel.validate();
				
				btReNew.setVisible(true);
				toolsPanel.setVisible(false);
			}else{
				Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_warning_delete_id_table ,
						LabelUtil.msg_err_delete_ID_table , 290 , 50);
			}
		} else {

			guiCenter.ShowDialogWarningSelectTAFF();
			
		}
	}
	
	private String GenerateDataRequest () {
		
		// "1" adds the selected IDs as user admin, "0" deletes them
		String status = "0";
		
		if (chkAdd.isSelected()) {
			status = "1";
		}
		
		// The table turns its selected IDs and the status flag into the request text.
		return idTablePanel.getDataIDList(status);
	}
	
	private boolean CheckSelectData () {	
		
		// Delegates to the current table; false leads SendCommand to show its warning.
		return idTablePanel.checkSelectID();
	}
	
	/**
	 * Dismissing the login clears the login command in guiCenter and leaves the panel empty.
	 */
	ActionListener CloseAction  = new ActionListener () {
		public void actionPerformed(ActionEvent e) {
			if (dlgLogin != null) {
				dlgLogin.setVisible(false);
				dlgLogin.dispose();
			}
			guiCenter.setLoginCommand("");
		}
	};
	
	ActionListener LoginAction = new ActionListener () {
		public void actionPerformed(ActionEvent e) {
			if (dlgLogin != null) {
				String userLogin = dlgLogin.getUserName();
				String passLogin = dlgLogin.getPassWord();
				// The third argument is passed as true for this check.
				if (pwd.checkPasswordLogIn(userLogin, passLogin , true)) {
					// The body is built only after a successful login, so no table or buttons
					// exist before this point.
					add(CreateBody(),BorderLayout.CENTER);
					dlgThread.setDone(false);
					dlgLogin.setVisible(false);
					dlgLogin.dispose();

					// The body was added to a panel that may already be showing, so it needs a new
					// layout pass.
					invalidate();
					validate();
					guiCenter.setLoginCommand(command);
				} else {
					// A wrong login only adds an error label; the dialog stays open for another
					// try.
					dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);
				}
			}
		}
	};
}
