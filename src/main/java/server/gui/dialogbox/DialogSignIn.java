/*
 * Runs the program's sign-in window: a username and password form with a coloured status banner.
 * Sign In goes to the listener passed by the caller, and Cancel or closing the window ends the
 * JVM. In main, that listener checks the credentials with PwdManager. On failure it turns the
 * banner into a red error, and the next key press in either field turns it back into the blue
 * prompt. On success it disposes the window, then builds GuiCenter, MainGUI and ServerManagement
 * in that order.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.ServerManagement;
import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.PwdManager;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.fieldUI.MyPasswordField;
import utility.fieldUI.MyTextField;
import utility.focus.CustomFocusManager;
import utility.layout.SpringUtilities;

public class DialogSignIn extends JFrame implements KeyListener{
	private ActionListener acLis = null;
	private String imageName = null;

	private MyTextField userField = null;		
	private MyPasswordField passField = null;	
	private ButtonCenter  signInBt = null;
	private ButtonCenter  cancelBt = null;
	
	/**
	 * True while the banner shows the normal prompt; keyPressed uses it to restore the prompt only
	 * once after an error.
	 */
	private boolean isChange = true;
	
	private JPanel labelPanel = null;
	private JLabel labelInfo = null;
	
	
	
	/**
	 * The window is shown straight from the constructor; focus is requested only after setVisible,
	 * since a hidden component cannot take focus.
	 */
	public DialogSignIn(String title, ActionListener acLis, String imageName) {		
		super(title);
		this.acLis = acLis;
		this.imageName = imageName;
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// Makes Enter trigger the sign-in listener through the root pane's default button.
		getRootPane().setDefaultButton(signInBt);
		setResizable(false);
		pack();
		setLocationRelativeTo(null);		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
		userField.grabFocus();
	}
	
	private JComponent CreateBody(){
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));
		labelIcon.setBorder(new EmptyBorder(30, 10, 0, 0));
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.setBackground(Color.WHITE);
		leftPanel.setPreferredSize(new Dimension(90, 100));
		leftPanel.add(labelIcon, BorderLayout.PAGE_START);		
		
		JLabel userLabel = new JLabel("Username :");			
		userLabel.setFont(FontUtil.serifNomal12);
		userField = new MyTextField(borderTxt, FontUtil.serifNomal12);
		userField.addKeyListener(this);		
		JLabel upassLabel = new JLabel("Password :");
		upassLabel.setFont(FontUtil.serifNomal12);
		passField = new MyPasswordField(borderTxt);
		passField.addKeyListener(this);
		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.setBackground(Color.WHITE);
		topPanel.add(userLabel);
		topPanel.add(userField);		
		topPanel.add(upassLabel);
		topPanel.add(passField);
		// Four rows by one column, so each label sits above its field.
		SpringUtilities.makeGridRow(topPanel, 4, 1, 0, 15, 0, 0, 0, 10, 20);	
		signInBt = new ButtonCenter("Sign In",FontUtil.serifNomal11);
		signInBt.addActionListener(acLis);
		cancelBt = new ButtonCenter("Cancel",FontUtil.serifNomal11);
		cancelBt.addActionListener(new ExitAction());
		JPanel bottomPanel = new JPanel(new SpringLayout());
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(signInBt);
		bottomPanel.add(cancelBt);
		SpringUtilities.makeGridButton(bottomPanel, 1, 2, 66, 5, 4, 0, 10, 0, 20, 85);
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(Color.WHITE);
		rightPanel.setPreferredSize(new Dimension(250, 130));
		rightPanel.add(topPanel, BorderLayout.NORTH);		
		rightPanel.add(bottomPanel, BorderLayout.CENTER);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());		
		outlinePanel.setBorder(new EmptyBorder(8, 10, 0, 10));
		outlinePanel.setBackground(Color.WHITE);			
		
		labelPanel = new JPanel(new BorderLayout());
		labelPanel.setPreferredSize(new Dimension(100, 30));
		// labelPanel must exist before CreateLabel, which empties it and fills it again.
		CreateLabel("info-16.png", "Please insert username and password" ,true);
		outlinePanel.add(labelPanel, BorderLayout.CENTER);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(outlinePanel, BorderLayout.PAGE_START);
		panel.add(leftPanel, BorderLayout.WEST);
		panel.add(rightPanel, BorderLayout.CENTER);
		
		FocusManager fm = new CustomFocusManager();
		// Installs a process-wide focus manager; the two setNextFocus calls link the username and
		// password fields to each other.
		FocusManager.setCurrentManager(fm);
		userField.setNextFocus(passField);
		passField.setNextFocus(userField);
		return panel;
	}
	
	/**
	 * Swaps the banner's content: isStatus true gives the light-blue info style, false gives the
	 * pink and red error style. Calling validate re-lays out the panel after the new label is
	 * added, and isStatus is recorded in isChange.
	 */
	public void CreateLabel(String imageName, String msg, boolean isStatus) {
		Color colBg = new Color(232, 246, 255);
		Color colBr = new Color(186, 228, 250);
		if(!isStatus) {
			colBg = new Color(255, 235, 236);
			colBr = new Color(254, 0, 18);
		}
		
		Border blueBorder = BorderFactory.createLineBorder(colBr, 2);
		labelPanel.removeAll();		
				
		labelInfo = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));
		labelInfo.setText(msg);
		labelInfo.setFont(FontUtil.angsaNormal11);
		labelPanel.add(labelInfo, BorderLayout.CENTER);		
		labelPanel.setBackground(colBg);
		labelPanel.setBorder(blueBorder);
		labelPanel.invalidate();
		labelPanel.validate();		
		isChange = isStatus;		
	}	
	
	public class ExitAction extends AbstractAction{
		protected ExitAction() {
			super("Exit Enroll Control");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);				
			dispose();
			// Cancel ends the whole process, not just this window.
			System.exit(0);
		}
		
	}
	
	
	/**
	 * Start of the program: the sign-in window, then on a valid sign-in the main window and the
	 * server (whose connect runs in the background).
	 */
	public static void main( String[] args ) {
		LabelUtil.setProperties();
		final FileIOManager fileIO = new FileIOManager();
		final PwdManager pwd = new PwdManager(fileIO);
		new DialogSignIn(LabelUtil.lb_log_in, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Finds the sign-in window from the clicked button, so the listener needs no
				// direct reference to it.
				DialogSignIn dlg = (DialogSignIn) SwingUtilities.getWindowAncestor((Component) e.getSource());
				if (!pwd.checkPasswordLogIn(dlg.getUserName(), dlg.getPassWord(), false)) {
					// The window stays open with the error shown, so the user can try again.
					dlg.CreateLabel("x-cross16.png", "  Invalid username or password", false);
					return;
				}
				// The sign-in window is disposed before the main window and server objects are
				// built.
				dlg.dispose();
				INIFileManager iniFile = new INIFileManager(fileIO);
				GuiCenter guiCenter = new GuiCenter(fileIO, iniFile, new SQLiteManager(), pwd);
				MainGUI mainGUI = new MainGUI(guiCenter, true);
				// ServerManagement needs both guiCenter and mainGUI, so it is created last and
				// then passed back into guiCenter.
				guiCenter.ini(new ServerManagement(guiCenter, fileIO, mainGUI));
			}
		}, "group-key.png");
	}

	@Override
	public void keyPressed(KeyEvent arg0) {
		// Restore the normal prompt once the user types after an error message
		if(!isChange) {
			CreateLabel("info-16.png", "  Please insert username and password" ,true);
			isChange = true;		
		}
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
		
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
		
	}
	
	public String getUserName() {
		// Leading and trailing spaces are removed before the credentials are checked.
		return userField.getText().trim();
	}
	
	public String getPassWord() {
		// The password is trimmed as well, so surrounding spaces never count toward a match.
		return passField.getText().trim();
	}
	
	public JTextField getUserField(){
		return userField;
	}
	
	public JPasswordField getPassField(){
		return passField;
	}
}
