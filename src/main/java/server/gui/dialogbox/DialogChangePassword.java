/*
 * Collects the current, new and confirmation passwords and saves the new one through the shared
 * PwdManager. The three fields and the status label are kept as fields, so that SaveAction, which
 * is wired to OK by Dialogbox.CreateButtonBar, can read and update them. SaveAction runs its
 * checks in a fixed order: current password, non-blank new password, matching confirmation, then
 * the save itself. The first failure shows a red message and leaves the dialog open; only a
 * successful save closes it and shows a notice.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.PwdManager;
import server.gui.utility.Dialogbox;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.fieldUI.MyPasswordField;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * Setup > Change Password for the signed-in user ("user" changes USER, any other login ADMIN, as
 * PwdManager decides). Modal; the constructor shows it.
 */
public class DialogChangePassword extends JDialog {

	private JFrame frame = null;
	private PwdManager pwd = null;
	private MyPasswordField txtOldPass = null;
	private MyPasswordField txtNewPass = null;
	private MyPasswordField txtConfirmPass = null;
	private JLabel labelStatus = null;

	public DialogChangePassword(JFrame frame, PwdManager pwd) {
		super(frame, LabelUtil.menuChangePassword, true);
		this.frame = frame;
		this.pwd = pwd;
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	private JComponent CreateBody() {
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
		txtOldPass = new MyPasswordField(borderTxt);
		txtNewPass = new MyPasswordField(borderTxt);
		txtConfirmPass = new MyPasswordField(borderTxt);

		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.add(new MyLabelUI("Current Password:"));
		topPanel.add(txtOldPass);
		topPanel.add(new MyLabelUI("New Password:"));
		topPanel.add(txtNewPass);
		topPanel.add(new MyLabelUI("Confirm Password:"));
		topPanel.add(txtConfirmPass);
		// The grid is 3 rows by 2 columns, matching the three label/field pairs added above.
		SpringUtilities.makeGridColRow(topPanel, 3, 2, 10, 15, 5, 5, 10, 10, 20, 160);

		labelStatus = new JLabel(" ");
		labelStatus.setFont(FontUtil.serifNomal11);
		labelStatus.setBorder(new EmptyBorder(3, 10, 3, 10));
		// The 22-pixel preferred height reserves a row for status messages before any appear, so
		// the packed dialog need not grow when one does. The 0 width does not matter at NORTH,
		// where BorderLayout stretches the label across.
		labelStatus.setPreferredSize(new Dimension(0, 22));

		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, "OK", SaveAction);
		bottomPanel.add(labelStatus, BorderLayout.NORTH);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(topPanel, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Instance field initializers run after super() and before the constructor body, so this
	 * listener already exists when CreateBody passes it to the button bar.
	 */
	ActionListener SaveAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			String oldPass = new String(txtOldPass.getPassword());
			String newPass = new String(txtNewPass.getPassword());
			// The colour is set once up front because every branch that keeps the dialog open
			// shows an error. The success branch closes the dialog instead.
			labelStatus.setForeground(Color.RED);
			// A wrong current password stops here. A blank or mismatched new password is therefore
			// not reported until the current password is right.
			if (!pwd.checkChangePasswordLogin(oldPass)) {
				labelStatus.setText("Current password is incorrect.");
				txtOldPass.grabFocus();
			} else if (newPass.trim().length() == 0) {
				labelStatus.setText("Please insert new password.");
				txtNewPass.grabFocus();
			} else if (!newPass.equals(new String(txtConfirmPass.getPassword()))) {
				labelStatus.setText("New password and confirm password do not match.");
				txtConfirmPass.grabFocus();
			} else if (!pwd.saveUserNamePassWord(newPass)) {
				labelStatus.setText("Can't save new password. Please try again.");
			} else {
				// The form is hidden and disposed before the completion notice is shown, so the
				// notice appears on its own.
				setVisible(false);
				dispose();
				Dialogbox.createDialogWarning(frame, LabelUtil.menuChangePassword, "Change password complete.", 300, 50);
			}
		}
	};
}
