/*
 * Shows one text field for the customer code, under an intro label that also serves as the status
 * line. The constructor builds and packs the dialog but does not show it, so the caller must
 * display it. On OK, the caller's listener reads getTxtCustomer and can call ChangeIntro to
 * replace the intro with a message in a chosen colour.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.gui.utility.Dialogbox;
import server.util.ColorUtil;
import server.util.FontUtil;

import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * Modal prompt for the 3-character customer code of the configuration file. OK runs the caller's
 * action, which checks the code, reports through ChangeIntro and closes the dialog.
 */
public class DialogCustomerCode extends JDialog {

	private JFrame frame = null;
	private ActionListener act = null;
	private JLabel labelIntro = null;
	private JTextFieldBorder txtCustomer = null;

	public DialogCustomerCode(JFrame frame, String title, ActionListener act) {
		super(frame, title, true);
		this.frame = frame;
		this.act = act;
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
	}

	private JComponent CreateBody() {
		labelIntro = new JLabel();
		labelIntro.setBorder(new EmptyBorder(10, 10, 0, 10));
		// ChangeIntro writes to labelIntro, so the label must be created first. The same method
		// later replaces this prompt with the caller's messages.
		ChangeIntro("Please insert customer code 3 character!", Color.BLACK);

		txtCustomer = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.add(new MyLabelUI("Customer Code:"));
		topPanel.add(txtCustomer);
		SpringUtilities.makeGridColRow(topPanel, 1, 2, 10, 10, 5, 0, 0, 10, 20, 120);

		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, "OK", act);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(labelIntro, BorderLayout.NORTH);
		panel.add(topPanel, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}

	public void ChangeIntro(String msg, Color fg) {
		labelIntro.setText(msg);
		labelIntro.setFont(FontUtil.serifNomal11);
		labelIntro.setForeground(fg);
	}

	public String getTxtCustomer() {
		// The value is trimmed, so " AB1 " comes back as "AB1". No length check is made here; any
		// check is left to the caller's listener.
		return txtCustomer.getText().trim();
	}
}
