/*
 * Builds the clear-ID-template screen and sends its command through GuiCenter. A shadowed result
 * area shows the panel that GuiCenter.CallResultCommandPanel returns, and a button below it
 * triggers a resend. Without a PwdManager, the screen is built in the constructor. With one, a
 * login dialog comes first, and LoginAction builds the screen only after the password check
 * passes. A button press goes through ClearIDTemplate, which sends directly when connected, or
 * else opens a confirm dialog whose AutoConnection action connects and then sends. A successful
 * login sets GuiCenter's login command to this command, and closing the dialog sets it to an empty
 * string.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogLogIn;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;

public class ClearIDTemplatePanel extends JPanel{

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	/**
	 * Supplied only by the four-argument constructor and read only by LoginAction.
	 */
	private PwdManager pwd = null;
	
	/**
	 * Null when the three-argument constructor is used; the login listeners check for this before
	 * touching it.
	 */
	private DialogLogIn dlgLogin = null;
	private DestroyDialogbox dlgThread = null;
	
	/**
	 * Builds the whole screen at once, with no login step.
	 */
	public ClearIDTemplatePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();		
		setLayout(new BorderLayout());
		
		add(CreateBody(), BorderLayout.CENTER);	
	}
	
	/**
	 * Shows only the login dialog; the panel stays empty until LoginAction adds the body.
	 */
	public ClearIDTemplatePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, PwdManager pwd) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.pwd = pwd;
		
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());		
		
		dlgLogin = new DialogLogIn(frame, LabelUtil.dlg_login_clear_id_template, LabelUtil.lb_log_in, LoginAction, CloseAction, 
				false, "group-key.png");
		// A DestroyDialogbox thread is started for the dialog; a successful login calls
		// setDone(false) on it.
		dlgThread = new DestroyDialogbox(dlgLogin);
		dlgThread.start();	
		// Focuses the user name field so typing can start immediately.
		dlgLogin.getUserField().grabFocus();
	}
	
	private JComponent CreateBody()
	{		
		Border paddingBorder = new EmptyBorder(0,0,0,0);		
	  	JPanel panelDetail = new PanelBasicClose(
	  			LabelUtil.menuClearIDTemplate, Color.white, FontUtil.angsaBOLD12, 
				paddingBorder, null, 10, "close-box-red.png",
				null, null, null, guiCenter);
	  	panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails()
	{		
		JPanel introPanel = new PanelTitleInner("clear-finger.png", LabelUtil.menuClearIDTemplate, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff + LabelUtil.menuClearIDTemplate, FontUtil.serifNomal11);
			
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);	
		// The command is already run here, during layout, with no request body. The blank panel
		// created just above is replaced.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}
	
	private JComponent CreateButton() { 		
    	ButtonCenter btClearIDTemplate = new ButtonCenter(LabelUtil.menuClearIDTemplate, FontUtil.angsaNormal11);	
		btClearIDTemplate.setName(LabelUtil.menuClearIDTemplate);
    	btClearIDTemplate.addActionListener(ClearIDTemplate); 
		Component[] compArray ={ btClearIDTemplate};	
		// Lets GuiCenter attach its shared mouse listener to the button.
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btClearIDTemplate);		
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 
				100, 0, 0, 0,
				10,10,
				25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	/**
	 * Needs a selected TAFF; if there is none, only GuiCenter's warning is shown and the result
	 * area is left as it is.
	 */
	private void SendCommand()
	{
		if(guiCenter.CheckSelectTAFF()){
			// The stale result panel is taken out first, so the container never holds two detail
			// panels.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Lays the container out again after the child swap so the new result shows.
			resultPanel.invalidate();
			resultPanel.validate();
		}
		else
		{
			guiCenter.ShowDialogWarningSelectTAFF();
		}	
	}
	
	ActionListener ClearIDTemplate = new ActionListener() {		
		public void actionPerformed(ActionEvent ac) 
		{
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}
			else
			{
				// When not connected, the user is asked before any connection attempt;
				// AutoConnection is the confirm action.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}		
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {		
		public void actionPerformed(ActionEvent ac) 
		{
			// The confirm dialog is closed before connecting; a failed GenerateAutoConnect sends
			// nothing.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect())
			{
				SendCommand();
			}
		}
	};
	
	/**
	 * Closing the login dialog leaves the panel empty and resets GuiCenter's login command to an
	 * empty string.
	 */
	ActionListener CloseAction = new  ActionListener() {
		public void actionPerformed(ActionEvent e) {		
			if(dlgLogin != null)
			{
				dlgLogin.setVisible(false);
				dlgLogin.dispose();
			}	
			guiCenter.setLoginCommand("");			
		}
	};
	
	ActionListener LoginAction = new  ActionListener() {
		public void actionPerformed(ActionEvent e) {		
			if(dlgLogin != null)
			{
				String userLogin = dlgLogin.getUserName();
				String passLogin =  dlgLogin.getPassWord();
				
				// The flag true is forwarded as is to PwdManager.checkPasswordLogIn.
				if(pwd.checkPasswordLogIn(userLogin, passLogin, true))
				{			
					// The screen is created here, so the command first runs only after the
					// credentials pass.
					add(CreateBody(), BorderLayout.CENTER);
					dlgThread.setDone(false);
					dlgLogin.setVisible(false);
					dlgLogin.dispose();		
					// The new body was added after construction, so the panel is laid out again to
					// show it.
					invalidate();
					validate();	
					guiCenter.setLoginCommand(command);
				}
				else
				{					
					// On a wrong login the dialog stays open with an error label, so the user can
					// retry.
					dlgLogin.CreateLabel("x-cross16.png", LabelUtil.msg_err_login, false);	
				}
			}		
		}
	};
}
