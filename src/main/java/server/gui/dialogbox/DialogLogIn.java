/*
 * Builds a modal sign-in dialog with username and password fields, a banner above them, and
 * sign-in and cancel buttons. The caller supplies the sign-in listener and reads the trimmed
 * credentials through the getters. CreateLabel switches the banner between a blue prompt and a red
 * error message; after an error, the first key press in either field brings back the prompt.
 * Cancel and the window close box share one action, chosen in CreateBody from isSignIn and the
 * supplied cancel listener. The constructor does not show the dialog, so the caller must make it
 * visible.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.fieldUI.MyButton;
import utility.fieldUI.MyPasswordField;
import utility.fieldUI.MyTextField;
import utility.focus.CustomFocusManager;
import utility.layout.SpringUtilities;

public class DialogLogIn extends JDialog implements KeyListener {

	private String labelBt = null;
	private ActionListener acLis = null;
	private ActionListener acLisCancel = null;
	private boolean isSignIn = false;
	private String imageName = null;
	private MyTextField userField = null;
	private MyPasswordField passField = null;
	private MyButton signInBt = null;
	private ButtonCenter cancelBt = null;
	private JPanel labelPanel = null;
	/**
	 * True while the banner shows the blue prompt, false after a red error, so keyPressed resets
	 * the banner only once per error.
	 */
	private boolean isChange = true;

	public DialogLogIn(JFrame frame, String title, String labelBt,
			ActionListener acLis, ActionListener acCanLis, boolean isSignIn,
			String imageName) {
		super(frame, title, true);

		this.labelBt = labelBt;
		this.acLis = acLis;
		this.acLisCancel = acCanLis;
		this.isSignIn = isSignIn;
		this.imageName = imageName;

		// CreateBody must run first: it assigns signInBt, userField and cancelBt, which the next
		// lines use.
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// Enter in either field then fires the sign-in listener.
		getRootPane().setDefaultButton(signInBt);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		userField.grabFocus();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// Routes the close box through the cancel button, so closing behaves exactly like
				// pressing Cancel.
				cancelBt.doClick();
			}
		});
	}

	private JComponent CreateBody() {

		Border borderTxt = BorderFactory.createLineBorder(
				ColorUtil.colorBorderTxt, 1);

		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(
				this.getClass(), imageName, true));
		labelIcon.setBorder(new EmptyBorder(30, 15, 0, 10));
		
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.setBackground(Color.WHITE);
		leftPanel.add(labelIcon, BorderLayout.PAGE_START);

		userField = new MyTextField(borderTxt, FontUtil.serifNomal12);
		passField = new MyPasswordField(borderTxt);
		userField.addKeyListener(this);
		passField.addKeyListener(this);
		
		JLabel userLabel = new JLabel("Username :");
		userLabel.setFont(FontUtil.serifNomal12);
		JLabel upassLabel = new JLabel("Password :");
		upassLabel.setFont(FontUtil.serifNomal12);

		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.setBackground(Color.WHITE);
		topPanel.add(userLabel);
		topPanel.add(userField);
		topPanel.add(upassLabel);
		topPanel.add(passField);
		SpringUtilities.makeGridRow(topPanel, 4, 1, 0, 5, 0, 0, 0, 10, 20);

		signInBt = new MyButton(labelBt, FontUtil.serifNomal11);
		signInBt.addActionListener(acLis);

		cancelBt = new ButtonCenter("Cancel", FontUtil.serifNomal11);

		// On the sign-in screen Cancel ends the whole JVM; otherwise the caller's cancel listener
		// is used, falling back to simply hiding and disposing the dialog when none was given.
		if (isSignIn)
			acLisCancel = new ExitAction();
		else if (acLisCancel == null) {
			acLisCancel = new CloseAction();
		}
		cancelBt.addActionListener(acLisCancel);

		JPanel bottomPanel = new JPanel(new SpringLayout());
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(signInBt);
		bottomPanel.add(cancelBt);
		SpringUtilities.makeGridButton(bottomPanel, 1, 2, 66, 5, 4, 0, 10, 0,
				20, 85);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(Color.WHITE);
		rightPanel.setPreferredSize(new Dimension(250, 120));
		rightPanel.add(topPanel, BorderLayout.NORTH);
		rightPanel.add(bottomPanel, BorderLayout.CENTER);

		labelPanel = new JPanel(new BorderLayout());
		labelPanel.setPreferredSize(new Dimension(100, 25));

		// labelPanel must already exist here, because CreateLabel clears and refills it.
		CreateLabel("info-16.png", "Please insert username and password", true);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(8, 10, 0, 10));
		outlinePanel.setBackground(Color.WHITE);
		outlinePanel.add(labelPanel, BorderLayout.CENTER);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(outlinePanel, BorderLayout.PAGE_START);
		panel.add(leftPanel, BorderLayout.WEST);
		panel.add(rightPanel, BorderLayout.CENTER);
		
		// setCurrentManager installs this manager globally, not just for this dialog.
		FocusManager fm = new CustomFocusManager();
		FocusManager.setCurrentManager(fm);
		
		// Focus traversal cycles between the two fields: user to password and back.
		userField.setNextFocus(passField);
		passField.setNextFocus(userField);

		return panel;
	}

	/**
	 * Replaces the banner contents. isStatus true gives the light blue info look, false the pink
	 * background with a red border for errors; for example CreateLabel(icon, msg, false) leaves
	 * isChange false until the next key press.
	 */
	public void CreateLabel(String imageName, String msg, boolean isStatus) {
		Color colBg = new Color(232, 246, 255);
		Color colBr = new Color(186, 228, 250);
		if (!isStatus) {
			colBg = new Color(255, 235, 236);
			colBr = new Color(254, 0, 18);
		}
		Border blueBorder = BorderFactory.createLineBorder(colBr, 2);
		// Old label is removed first so repeated calls never stack labels; invalidate and validate
		// relayout the panel right away.
		labelPanel.removeAll();
		JLabel labelInfo = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName,
				true));
		labelInfo.setText(msg);
		labelInfo.setFont(FontUtil.angsaNormal11);
		labelPanel.add(labelInfo, BorderLayout.CENTER);
		labelPanel.setBackground(colBg);
		labelPanel.setBorder(blueBorder);
		labelPanel.invalidate();
		labelPanel.validate();
		isChange = isStatus;
	}

	public class ExitAction extends AbstractAction {
		protected ExitAction() {
			super("Exit Control");
		}

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
			// Terminates the JVM after disposing, so nothing after a cancelled sign-in runs.
			System.exit(0);
		}
	}

	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Close Control");
		}

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
		}
	}

	public String getUserName() {
		return userField.getText().trim();
	}

	public String getPassWord() {
		// Reads the password as a String and trims it, so leading or trailing spaces are dropped
		// the same way as for the username.
		return passField.getText().trim();
	}

	public JTextField getUserField() {
		return userField;
	}

	public JPasswordField getPassField() {
		return passField;
	}
	///////////////////// key listener ////////////////////////////////

	public void keyTyped(KeyEvent arg0) {
	}

	/**
	 * Fires on every key in either field, but only rebuilds the banner when an error is showing.
	 */
	public void keyPressed(KeyEvent ev) {
		if (isChange != true) {
			CreateLabel("info-16.png",
					"  Please insert username and password", true);
			isChange = true;
		}

	}

	public void keyReleased(KeyEvent arg0) {
	}

}
