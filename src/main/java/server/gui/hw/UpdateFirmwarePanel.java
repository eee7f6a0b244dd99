/*
 * Builds the Swing screen for updating device firmware: a titled panel that lists the current file
 * path and, for each of five expected firmware files, whether it exists, with an update button
 * underneath. The screen is built at once, or, with the constructor taking a PwdManager, only
 * after a log-in dialog accepts the user. Pressing update first makes sure there is a connection,
 * offering an automatic connect through a confirm dialog, then checks the selection through
 * GuiCenter. It then swaps the file listing for a result panel that GuiCenter supplies. The Renew
 * button swaps the listing back; both swaps share the detailPanel and resultPanel fields.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogLogIn;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FileUtility;
import utility.file.FilterFile;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;

public class UpdateFirmwarePanel extends JPanel{
	/**
	 * Supplies the frame, mouse-listener registration, connection and selection checks, the result
	 * panel and the stored login command.
	 */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed on unchanged to CallResultCommandPanel and, after a successful log in, to
	 * setLoginCommand.
	 */
	private String command = null;
	/**
	 * Parent window for the log-in, confirm and file-chooser dialogs.
	 */
	private JFrame frame = null;
	/**
	 * Kept in a field so that AutoConnection can hide and dispose the same dialog that
	 * UpdateFirmware opened.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Always the component currently in resultPanel's CENTER; SendCommand and NewMenuAction remove
	 * it by this reference before adding its replacement.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Hidden until a result panel is shown, so it only appears when there is a listing to return
	 * to.
	 */
	private JButton btReNew = null;
	private JTextFieldBorder txtFile = null;
	/**
	 * Stays null with the first constructor, which never opens the log-in dialog, so LoginAction
	 * never reaches it in that case.
	 */
	private PwdManager pwd = null;
	private DialogLogIn dlgLogin = null;
	private DestroyDialogbox dlgThread = null;
	// Constructor
	public UpdateFirmwarePanel(
			final GuiCenter guiCenter,
			final FileIOManager fileIO,
			final String command) {
		// No log-in step here: the body is built at once and pwd, dlgLogin and dlgThread remain
		// null.
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();

        // used for default layout manager BorderLayout
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
	}
	/**
	 * LoginAction and CloseAction are instance field initializers, so they are already set when
	 * this body passes them to DialogLogIn.
	 */
	public UpdateFirmwarePanel(
			final GuiCenter guiCenter,
			final FileIOManager fileIO,
			final String command, 
			final PwdManager pwd) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		frame = guiCenter.getFrame();
        
        // used for default layout manager BorderLayout
		setLayout(new BorderLayout());
		
		// check privilege; the body is added after a successful log in
		dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_update_firmware, 
				LabelUtil.lb_log_in, LoginAction, CloseAction, false,"group-key.png");
		// Started right after the dialog is created; LoginAction later calls setDone(false) on it
		// before closing the dialog.
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();
		// Puts the cursor in the user-name field so typing can start without a click.
		dlgLogin.getUserField().grabFocus();
	}
	
    /**
     * Wraps the details in a PanelBasicClose that carries the firmware-update title and a close
     * icon.
     */
    private JComponent CreateBody() {
    	Border emptyBorder = new EmptyBorder(0,0,0,0);
    	JPanel panelDetail = new PanelBasicClose(LabelUtil.menuUpdateFirmware,Color.white,
    			FontUtil.angsaBOLD12, emptyBorder, 
    			null, 10, "close-box-red.png",
    			null, null, null, guiCenter);

		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		return panelDetail;
    }

    /**
     * Besides returning the layout, this assigns the detailPanel and resultPanel fields that the
     * later panel swaps depend on, so it must run before any update or renew action.
     */
    private JComponent CreateDetails() {
    	// Create Title
    	JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner(
				"update-firmware.png",LabelUtil.menuUpdateFirmware, 
				FontUtil.angsaBOLD14, 
				LabelUtil.lb_select_taff + LabelUtil.menuUpdateFirmware, 
				FontUtil.serifNomal11),BorderLayout.CENTER);

		// create Button Renew
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
		
		// create panel body
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		
		// fill description panel
        detailPanel.add(CreateFirmwarePanel(),BorderLayout.CENTER);
		
		// create Panel Input
        resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		
		// create update button panel
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);

		// add border panel
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);

		// add to Body Panel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);
        return panelBody;
    }	    

    // create Button 
    private JComponent CreateButton() {
    	// create button
		ButtonCenter btUpdateFW = 
			new ButtonCenter(LabelUtil.menuUpdateFirmware,FontUtil.angsaNormal11);
		btUpdateFW.setName(LabelUtil.menuUpdateFirmware);
		btUpdateFW.addActionListener(UpdateFirmware);
		
		// Add Mouse's Listener
		Component[] compArray = { btUpdateFW };
		// Hands the button to GuiCenter's shared mouse-listener registration, as the Renew button
		// does.
		guiCenter.RegisterMouseListener(compArray);

		// create panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btUpdateFW);
		SpringUtilities.makeGridButton(buttonPanel,1,  1,100, 0, 0, 0,10,10,25,130);

		// create bottom
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
    	return bottomPanel;
    }	
    
    /**
     * Builds the Renew button with normal and rollover icons, stores it in btReNew and returns it
     * hidden.
     */
    private JComponent CreateButtonReNew() {
    	Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(
				LabelUtil.bt_renew, 
				"", new NewMenuAction(), null,true,  
				StringUtil.createImageIcon(getClass(),"app-windows-new.png",true),
				StringUtil.createImageIcon(getClass(),"app-windows-new-rollver.png",true),
				"",FontUtil.angsaNormal10,Color.WHITE,Color.BLACK,
				empBorder,empOutlineBorder,-3,false);
		btReNew.setName("Upload Firmware Renew");
		btReNew.setVisible(false);

		// Add Mouse's Listener
		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);

    	return btReNew;
    }
    
    /**
     * Gives a red label that is empty when the path passes checkFileOnly and reads "[ File not
     * found. ]" otherwise; the check runs once, when the label is built.
     */
    private JComponent CreateRemark(final String fileName) {
    	JLabel lbRemark = new JLabel();
		lbRemark.setForeground(Color.RED);
		if(FileUtility.checkFileOnly(fileName))
			lbRemark.setText("");
		else
			lbRemark.setText("[ File not found. ]");
    	return lbRemark;
    }
    
    /**
     * Lists where firmware files are read from and the status of each of the five file names; a
     * fresh call re-runs every existence check.
     */
    private JComponent CreateFirmwarePanel() {
    	// get Path
    	String pathFW = fileIO.getCurPath();

    	// create label
    	JPanel pnLocate = new JPanel(new GridLayout());
    	pnLocate.add(new JLabel("Location Of File: "));
    	
    	JPanel pnFW = new JPanel(new GridLayout());
    	pnFW.add(new JLabel("Firmware File For: "));
    	
    	JPanel pnPath = new JPanel(new GridLayout());
    	pnPath.add(new JLabel(pathFW));
    	
    	//***** create CRU67
    	JPanel pnCRU67 = new JPanel(new GridLayout());
    	pnCRU67.add(new JLabel("CRU-67 => " + LabelUtil.fileFW_CRU67));
    	pnCRU67.add(CreateRemark(pathFW + LabelUtil.fileFW_CRU67));    	
    	
    	// create ACU67
    	JPanel pnACU67 = new JPanel(new GridLayout());
    	pnACU67.add(new JLabel("ACU-67 => " + LabelUtil.fileFW_ACU67));
    	pnACU67.add(CreateRemark(pathFW + LabelUtil.fileFW_ACU67));
    	
    	// create CRU71
    	JPanel pnCRU71 = new JPanel(new GridLayout());
    	pnCRU71.add(new JLabel("CRU-71 => " + LabelUtil.fileFW_CRU71));
    	pnCRU71.add(CreateRemark(pathFW + LabelUtil.fileFW_CRU71));
    	
    	// create CRU77
    	JPanel pnCRU77 = new JPanel(new GridLayout());
    	pnCRU77.add(new JLabel("CRU-77 => " + LabelUtil.fileFW_CRU77));
    	pnCRU77.add(CreateRemark(pathFW + LabelUtil.fileFW_CRU77));
    	
    	// create ACU77
    	JPanel pnACU77 = new JPanel(new GridLayout());
    	pnACU77.add(new JLabel("ACU-77 => " + LabelUtil.fileFW_ACU77));
    	pnACU77.add(CreateRemark(pathFW + LabelUtil.fileFW_ACU77));
    	
    	// create Panel
    	JPanel topPanel = new JPanel(new SpringLayout());
    	topPanel.setBackground(Color.WHITE);
    	
    	// Twelve children are added as left/right pairs: Location/path, Firmware-For/CRU-67, then
    	// a blank MyLabelUI beside each remaining device, matching the 6 and 2 passed to
    	// makeGridColRow.
    	topPanel.add(pnLocate);
    	topPanel.add(pnPath);
    	topPanel.add(pnFW);    	
    	topPanel.add(pnCRU67);
    	topPanel.add(new MyLabelUI(""));    	
    	topPanel.add(pnACU67);
    	topPanel.add(new MyLabelUI(""));    	
    	topPanel.add(pnCRU71);
    	topPanel.add(new MyLabelUI(""));    	
    	topPanel.add(pnCRU77);
    	topPanel.add(new MyLabelUI(""));    	
    	topPanel.add(pnACU77);
    	// Numeric spacing and width arguments for the grid utility; the values set the look only.
    	SpringUtilities.makeGridColRow(topPanel,
    			6,  2,20, 10,3,3,0,20,20,400);
		
		// add to Description Panel
    	JPanel descBody = new JPanel(new BorderLayout());
		descBody.add(topPanel,BorderLayout.NORTH);
    	
		// add Description page
    	JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(10, 10, 10, 10));
		panelBody.add(descBody,BorderLayout.PAGE_START);

    	return panelBody;
    }

    private JComponent CreateFirmwarePanel_SelectFile() {
    	// create label and Button
    	txtFile = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal12);
    	txtFile.setEditable(false);
    	txtFile.setBackground(Color.WHITE);
		CreateFileChooser chooser = new CreateFileChooser();
		JFileChooser chooserFile = chooser.createFileChooserOpen(
				fileIO.getCurPath(),FilterFile.getFilterFirmware());
		ButtonCenter btOpenFile = 
			new ButtonCenter(LabelUtil.bt_browser,null);		
		btOpenFile.addActionListener(new OpenFileAction(frame,chooserFile));

    	// used for default layout manager SpringLayout
    	JPanel panelFile = new JPanel(new SpringLayout());
    	panelFile.add(txtFile);
    	panelFile.add(btOpenFile);
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelFile,
				1,  2, 0,0,1,3,0,20,20,300);    	

    	// create Remark Label
    	JLabel lbRemark1 = new JLabel();
		lbRemark1.setFont(FontUtil.angsaNormal12);
		lbRemark1.setForeground(Color.red);
		JLabel lbRemark2 = new JLabel();
		lbRemark2.setFont(FontUtil.angsaNormal12);
		lbRemark2.setForeground(Color.red);
		
		// check file: take the first firmware file that exists
		boolean ckFile = true;
		String fileName = fileIO.getCurPath() + LabelUtil.fileFW_CRU67;
		if(!FileUtility.checkFileOnly(fileName)) {
			fileName = fileIO.getCurPath() + LabelUtil.fileFW_ACU67;
			if(!FileUtility.checkFileOnly(fileName)) {
				fileName = fileIO.getCurPath() + LabelUtil.fileFW_CRU71;
				if(!FileUtility.checkFileOnly(fileName)) {
					fileName = fileIO.getCurPath() + LabelUtil.fileFW_CRU77;
					if(!FileUtility.checkFileOnly(fileName)) {
						fileName = fileIO.getCurPath() + LabelUtil.fileFW_ACU77;
						if(!FileUtility.checkFileOnly(fileName)) {
							ckFile = false;
						}
					}
				}
			}
		}
		if(ckFile)
			txtFile.setText(fileName);
		else {
			lbRemark1.setText("*** Firmware File not found. [" + fileIO.getCurPath() + "]");
			lbRemark2.setText("*** Please check Firmware file");
		}
		
		// create Panel
    	JPanel topPanel = new JPanel(new SpringLayout());
    	topPanel.setBackground(Color.WHITE);    	
    	topPanel.add(new MyLabelUI("Select Firmware File: "));
    	topPanel.add(panelFile);
    	topPanel.add(new MyLabelUI(""));
    	topPanel.add(lbRemark1);
    	topPanel.add(new MyLabelUI(""));
    	topPanel.add(lbRemark2);
    	SpringUtilities.makeGridColRow(topPanel,
    			3,  2,20, 10,8,3,0,20,20,400);
    	
    	// add to Description Panel
    	JPanel descBody = new JPanel(new BorderLayout());
		descBody.add(topPanel,BorderLayout.NORTH);
    	
		// add Description page
    	JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(10, 10, 10, 10));
		panelBody.add(descBody,BorderLayout.PAGE_START);

    	return panelBody;
    }
    
    /**
     * Shows the result only when GuiCenter's selection check passes; otherwise a warning dialog
     * appears and the listing stays as it is.
     */
    private void SendCommand() {
    	if(guiCenter.CheckSelectTAFF()) {
			// Call Firmware Result Panel
		    resultPanel.remove(detailPanel);
		    detailPanel = 
		    	guiCenter.CallResultCommandPanel(guiCenter,fileIO,command);
			resultPanel.add(detailPanel,BorderLayout.CENTER);		
			// The layout has to be recomputed after a child changes, or the new result panel may
			// not be sized or painted.
			resultPanel.invalidate();
			resultPanel.validate();
			// Showing Renew here pairs with NewMenuAction hiding it, so it is visible exactly
			// while a result is on screen.
			btReNew.setVisible(true);			
    	} else {
    		guiCenter.ShowDialogWarningSelectTAFF();
    	}    	
    }
    
    private byte[] GenerateDataRequest() {
    	return FileUtility.readFileToByte(txtFile.getText().trim());
    }
    		    
    /**
     * With a live connection the command goes straight to SendCommand; otherwise the user confirms
     * first and AutoConnection carries on.
     */
    ActionListener UpdateFirmware = new ActionListener() {
       	public void actionPerformed(ActionEvent ac) {
       		if(guiCenter.checkConnectionTAFF()) {
       			SendCommand();
       		} else {
       			// Connect Confirm Connection 
       			dlgConfirm =
       				Dialogbox.createDialogWarningConfirm(
       						frame,
       						LabelUtil.dlg_program_connect,
       						LabelUtil.msg_confirm_program_connect,
       						AutoConnection,
       						null,
       						null);
       			dlgConfirm.setVisible(true);
       		}
       	}
	};
	/**
	 * Closes the confirm dialog before trying to connect, and sends the command only if
	 * GenerateAutoConnect returns true; on false nothing more happens here.
	 */
	ActionListener AutoConnection = new ActionListener() {
       	public void actionPerformed(ActionEvent ac) {
       		// hidden and dispose
       		dlgConfirm.setVisible(false);
       		dlgConfirm.dispose();

       		// Connection
       		if(guiCenter.GenerateAutoConnect()) {
       			SendCommand();
       		}
       	}
	};
    /**
     * Closes the log-in dialog without building the body and stores an empty string as the login
     * command.
     */
    ActionListener CloseAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {			
			if(dlgLogin != null) {
				dlgLogin.setVisible(false);
				dlgLogin.dispose();
			}
			// Runs even when dlgLogin is null, so the stored command is reset in every case.
			guiCenter.setLoginCommand("");
		}	
	};
    /**
     * The null check keeps this inert when the panel was built with the first constructor.
     */
    ActionListener LoginAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
			if(dlgLogin != null) {
				String userLogin = dlgLogin.getUserName();
				String passLogin = dlgLogin.getPassWord();
				// check and log in
				if(pwd.checkPasswordLogIn(userLogin,passLogin,true)) {
					// The body is first added here, because the log-in constructor never calls
					// CreateBody.
					add(CreateBody(),BorderLayout.CENTER);
					dlgThread.setDone(false);
					dlgLogin.setVisible(false);
					dlgLogin.dispose();
					// The panel gained a child after it was first laid out, so layout has to be
					// redone for the body to appear.
					invalidate();
					validate();
					// set Login Command
					guiCenter.setLoginCommand(command);
				} else {
					// On failure the dialog stays open with an error label, so the user can retry.
					dlgLogin.CreateLabel("x-cross16.png",LabelUtil.msg_err_login,false);
				}
			}
		}	
	};
	
	/**
	 * Restores the file listing in place of the result panel, re-checking each file, and hides
	 * Renew again; this is the reverse of SendCommand.
	 */
	class NewMenuAction extends AbstractAction {
        protected NewMenuAction() {
            super("NewMenu Control");
        }	
		public void actionPerformed(ActionEvent e) {
			// Depends on detailPanel still pointing at the result panel that SendCommand put in
			// CENTER.
			resultPanel.remove(detailPanel);
	        detailPanel = (JPanel)CreateFirmwarePanel();
			resultPanel.add(detailPanel,BorderLayout.CENTER);		
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}
	/**
	 * Opens the given chooser over frame and, on approval, writes the chosen file's full path into
	 * the shared txtFile field.
	 */
	class OpenFileAction extends AbstractAction {
        OpenFileAction(
        		JFrame frame,JFileChooser chooser) {
            super("Open...");
            this.chooser = chooser;
            this.frame = frame;
        }
        JFrame frame;
        JFileChooser chooser;
        String currentFile;
        public void actionPerformed(ActionEvent arg0) {
            // showOpenDialog blocks until the user approves or cancels; any result other than
            // APPROVE_OPTION leaves the text field unchanged.
            int returnVal = chooser.showOpenDialog(frame);
            if (chooser != null && returnVal == JFileChooser.APPROVE_OPTION) {
            	txtFile.setText(chooser.getSelectedFile().getPath());
            }
        }
    }
}
