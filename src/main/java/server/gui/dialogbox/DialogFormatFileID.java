/*
 * Displays the employee file format help as fixed, read-only text above an OK bar. The constructor
 * builds the dialog, packs it, centres it and shows it. Because the dialog is modal, the
 * constructor returns only after the dialog closes.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import server.gui.utility.Dialogbox;
import server.util.FontUtil;
import server.util.LabelUtil;


/**
 * Help for the employee (ID) file format: one comma-separated line per employee with the fields of
 * LabelUtil.lb_details_help. Modal; the constructor shows it.
 */
public class DialogFormatFileID extends JDialog {

	public DialogFormatFileID(JFrame frame) {
		super(frame, LabelUtil.menuHelpFormat, true);
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	private JComponent CreateBody() {
		JLabel labelTitle = new JLabel("Format of one line in the file (fields separated by comma):");
		labelTitle.setFont(FontUtil.serifNomal12);
		labelTitle.setBorder(new EmptyBorder(10, 10, 5, 10));

		// The text area sits directly in the panel without a scroll pane, so pack sizes the dialog
		// to the whole help text. A longer text makes the dialog larger.
		JTextArea txtHelp = new JTextArea(LabelUtil.lb_details_help);
		txtHelp.setFont(FontUtil.serifNomal12);
		txtHelp.setEditable(false);
		txtHelp.setBorder(new EmptyBorder(5, 10, 5, 10));

		// No listener is passed, so the OK button carries no action of its own from this class.
		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, "OK", null);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(labelTitle, BorderLayout.NORTH);
		panel.add(txtHelp, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}
}
