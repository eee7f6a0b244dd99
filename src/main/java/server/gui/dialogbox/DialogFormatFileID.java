package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.util.FontUtil;
import server.util.LabelUtil;

import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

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

		JTextArea txtHelp = new JTextArea(LabelUtil.lb_details_help);
		txtHelp.setFont(FontUtil.serifNomal12);
		txtHelp.setEditable(false);
		txtHelp.setBorder(new EmptyBorder(5, 10, 5, 10));

		ButtonCenter btOK = new ButtonCenter("OK", FontUtil.serifNomal11);
		btOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		getRootPane().setDefaultButton(btOK);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.add(btOK);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 0, 0, 3, 0, 10, 12, 20, 80);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(buttonPanel, BorderLayout.LINE_END);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(labelTitle, BorderLayout.NORTH);
		panel.add(txtHelp, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}
}
