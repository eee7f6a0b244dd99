/*
 * Builds in its constructor a modal Yes/No dialog with an icon column, a message area and a button
 * row, then packs and centres it without showing it. Both button listeners go through
 * CreateButton, which runs the caller's action or, when it is null, hides and disposes the dialog.
 * A title-bar close runs closeAction and then disposes the window.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import server.util.FontUtil;
import server.util.StringUtil;

/**
 * Modal Yes/No confirm with a large picture in a column of imageWidth pixels at the left. It is
 * returned hidden; the caller shows it and the listeners close it (a null listener just closes
 * it). closeAction runs when the window is closed from its title bar.
 */
@SuppressWarnings("serial")
public class DialogboxWarningConfirm extends JDialog {

	public DialogboxWarningConfirm(JFrame owner, String title, String msg, int width, int height, int imageWidth,
			ActionListener yesAction, ActionListener noAction, final ActionListener closeAction, String imageName) {
		super(owner, title, true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The window listener is added only when closeAction is given; without it a title-bar
		// close just disposes.
		if (closeAction != null) {
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// The listener runs before DISPOSE_ON_CLOSE acts, and the command "Close"
					// tells it apart from the buttons, whose commands are "Yes" and "No".
					closeAction.actionPerformed(new ActionEvent(DialogboxWarningConfirm.this, ActionEvent.ACTION_PERFORMED, "Close"));
				}
			});
		}
		JLabel icon = new JLabel(StringUtil.createImageIcon(getClass(), imageName, true));
		// The icon column gets the same height as the message area.
		icon.setPreferredSize(new Dimension(imageWidth, height));
		JTextArea txt = new JTextArea(msg);
		txt.setEditable(false);
		txt.setOpaque(false);
		txt.setFocusable(false);
		txt.setFont(FontUtil.dialogNormal12);
		// The area is exactly width by height; unlike Dialogbox.CreateDialog, it does not grow
		// with the message.
		txt.setPreferredSize(new Dimension(width, height));
		JPanel body = new JPanel(new BorderLayout(10, 0));
		body.setBorder(new EmptyBorder(10, 10, 10, 10));
		body.add(icon, BorderLayout.LINE_START);
		body.add(txt, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton btYes = CreateButton("Yes", yesAction);
		buttons.add(btYes);
		buttons.add(CreateButton("No", noAction));
		getContentPane().add(body, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.PAGE_END);
		// Enter answers Yes.
		getRootPane().setDefaultButton(btYes);
		pack();
		setLocationRelativeTo(owner);
	}

	private JButton CreateButton(String text, final ActionListener action) {
		JButton bt = new JButton(text);
		bt.setFont(FontUtil.dialogNormal12);
		bt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A given action must close the dialog itself; the button only forwards the event.
				if (action != null) {
					action.actionPerformed(e);
				} else {
					setVisible(false);
					dispose();
				}
			}
		});
		return bt;
	}
}
