/*
 * Builds all message dialogs from one layout. CreateDialog puts the message body at CENTER and an
 * empty button row at PAGE_END, and AddButton finds that row again through the content pane's
 * BorderLayout, so AddButton works only on dialogs made by CreateDialog. The warning methods add
 * OK and go through Show, which packs, centres and shows modally, so they return only once the
 * dialog is closed. The confirm methods go through CreateConfirm, which packs and centres but
 * leaves showing to the caller. CreateButtonBar stands apart and returns a panel for the caller to
 * place.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.util.FontUtil;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

/**
 * Factory of the program's message dialogs. Warnings are modal and shown at once; confirm dialogs
 * are returned hidden, the caller shows them and its Yes/No listeners close them (a null listener
 * just closes the dialog). width/height size the message area (at least); a message may hold "\n".
 */
public class Dialogbox {
	/**
	 * Least message-area size for the confirm dialogs that take no size, and the width of the wait
	 * box.
	 */
	private static final int W = 300, H = 50;

	public static JDialog createDialogWarning(JFrame owner, String title, String msg, int width, int height) {
		// The default icon for a plain warning.
		return createDialogWarning(owner, title, msg, width, height, "x-cross16.png");
	}

	public static JDialog createDialogWarning(JFrame owner, String title, String msg, int width, int height, String imageName) {
		JDialog dlg = CreateDialog(owner, title, msg, width, height, imageName, true);
		// A null action makes OK just close the dialog.
		JButton btOk = AddButton(dlg, "OK", null);
		dlg.getRootPane().setDefaultButton(btOk);
		// The dialog is modal, so by the time this returns it has already been closed.
		Show(dlg);
		return dlg;
	}

	/** Warning with the yellow caution icon. */
	public static JDialog createDialogWarningY(JFrame owner, String title, String msg, int width, int height) {
		return createDialogWarning(owner, title, msg, width, height, "info-orange.png");
	}

	public static JDialog createDialogWarningConfirm(JFrame owner, String title, String msg, ActionListener yesAction, ActionListener noAction, String imageName) {
		return createDialogWarningConfirm(owner, title, msg, W, H, yesAction, noAction, imageName);
	}

	public static JDialog createDialogWarningConfirm(JFrame owner, String title, String msg, int width, int height, ActionListener yesAction, ActionListener noAction, String imageName) {
		// The imageName given by the caller wins; help.png is used only when it is null or empty.
		return CreateConfirm(owner, title, msg, width, height, yesAction, noAction, imageName, "help.png");
	}

	public static JDialog createDialogSelectConfirm(JFrame owner, String title, String msg, int width, int height, ActionListener yesAction, ActionListener noAction, String imageName) {
		// Same behaviour as createDialogWarningConfirm, under another name.
		return CreateConfirm(owner, title, msg, width, height, yesAction, noAction, imageName, "help.png");
	}

	public static JDialog createDialogDeleteConfirm(JFrame owner, String title, String msg, ActionListener yesAction, ActionListener noAction, String imageName) {
		return CreateConfirm(owner, title, msg, W, H, yesAction, noAction, imageName, "delete-data.png");
	}

	public static JDialog createDialogExitConfirm(JFrame owner, String title, String msg, ActionListener yesAction, ActionListener noAction, String imageName) {
		return CreateConfirm(owner, title, msg, W, H, yesAction, noAction, imageName, "door-out.png");
	}

	/** Non-modal "please wait" box, returned hidden; the caller shows it and disposes it when done. */
	public static JDialog createDialogWait(JFrame owner, String title, String msg) {
		// No icon and a small minimum height; not modal, so the caller's code keeps running once
		// it shows the box.
		JDialog dlg = CreateDialog(owner, title, msg, W, 30, null, false);
		JProgressBar bar = new JProgressBar();
		// Indeterminate, since no amount of progress is known.
		bar.setIndeterminate(true);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(0, 10, 10, 10));
		panel.add(bar, BorderLayout.CENTER);
		dlg.getContentPane().add(panel, BorderLayout.PAGE_END);
		// The title-bar close does nothing, so only the caller's dispose removes the box.
		dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dlg.pack();
		dlg.setLocationRelativeTo(owner);
		return dlg;
	}

	private static JDialog CreateConfirm(JFrame owner, String title, String msg, int width, int height, ActionListener yesAction, ActionListener noAction, String imageName, String defImage) {
		// A null or empty imageName falls back to the icon of the kind of confirm.
		String img = (imageName == null || imageName.equals("")) ? defImage : imageName;
		JDialog dlg = CreateDialog(owner, title, msg, width, height, img, true);
		JButton btYes = AddButton(dlg, "Yes", yesAction);
		AddButton(dlg, "No", noAction);
		// Enter answers Yes.
		dlg.getRootPane().setDefaultButton(btYes);
		// Packed and centred here but not shown; the caller calls setVisible.
		dlg.pack();
		dlg.setLocationRelativeTo(owner);
		return dlg;
	}

	static JDialog CreateDialog(JFrame owner, String title, String msg, int width, int height, String imageName, boolean modal) {
		JDialog dlg = new JDialog(owner, title, modal);
		dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dlg.setResizable(false);
		JTextArea txt = new JTextArea(msg);
		txt.setEditable(false);
		// A read-only, transparent, unfocusable text area reads like a label but breaks lines at
		// "\n".
		txt.setOpaque(false);
		txt.setFocusable(false);
		txt.setFont(FontUtil.dialogNormal12);
		// width/height are the least size: a longer message widens the area instead of being cut.
		Dimension own = txt.getPreferredSize();
		// With width 300 and height 50, a message whose own size is 420 by 32 gets an area of 420
		// by 50.
		txt.setPreferredSize(new Dimension(Math.max(width, own.width), Math.max(height, own.height)));
		JPanel body = new JPanel(new BorderLayout(10, 0));
		body.setBorder(new EmptyBorder(10, 10, 10, 10));
		// The wait box passes null, so it gets no icon column.
		if (imageName != null) {
			body.add(new JLabel(StringUtil.createImageIcon(Dialogbox.class, imageName, true)), BorderLayout.LINE_START);
		}
		body.add(txt, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.setName("buttons");
		dlg.getContentPane().add(body, BorderLayout.CENTER);
		// AddButton looks the button row up by this PAGE_END position.
		dlg.getContentPane().add(buttons, BorderLayout.PAGE_END);
		return dlg;
	}

	/** Adds a button to the dialog's button row; a null action closes the dialog. */
	static JButton AddButton(final JDialog dlg, String text, final ActionListener action) {
		JButton bt = new JButton(text);
		bt.setFont(FontUtil.dialogNormal12);
		bt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// When an action is given, the button does not close the dialog; the action has to
				// do that.
				if (action != null) {
					action.actionPerformed(e);
				} else {
					dlg.setVisible(false);
					dlg.dispose();
				}
			}
		});
		((JPanel) ((BorderLayout) dlg.getContentPane().getLayout()).getLayoutComponent(BorderLayout.PAGE_END)).add(bt);
		return bt;
	}

	/**
	 * The button row at the foot of a small dialog: OK runs okAction, or closes the dialog when
	 * okAction is null; with an okAction a Cancel button closes it. OK is the default button.
	 */
	public static JPanel CreateButtonBar(final JDialog dlg, String okText, ActionListener okAction) {
		// One close listener serves both OK, when there is no okAction, and Cancel.
		ActionListener close = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlg.setVisible(false);
				dlg.dispose();
			}
		};
		ButtonCenter btOK = new ButtonCenter(okText, FontUtil.serifNomal11);
		// A non-null okAction replaces closing, so OK then leaves the dialog open unless the
		// action disposes it.
		btOK.addActionListener(okAction == null ? close : okAction);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.add(btOK);
		// Cancel exists only when OK does something other than close.
		if (okAction != null) {
			ButtonCenter btCancel = new ButtonCenter("Cancel", FontUtil.serifNomal11);
			btCancel.addActionListener(close);
			buttonPanel.add(btCancel);
		}
		// Lays the buttons out in one row with one column per button, one or two.
		SpringUtilities.makeGridButton(buttonPanel, 1, buttonPanel.getComponentCount(), 0, 0, 3, 0, 10, 12, 20, 80);
		dlg.getRootPane().setDefaultButton(btOK);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		// LINE_END keeps the buttons at the right edge, however wide the dialog is.
		bottomPanel.add(buttonPanel, BorderLayout.LINE_END);
		return bottomPanel;
	}

	/**
	 * Shared by the warning methods; modal dialogs block here until closed.
	 */
	private static void Show(JDialog dlg) {
		dlg.pack();
		dlg.setLocationRelativeTo(dlg.getOwner());
		dlg.setVisible(true);
	}
}
