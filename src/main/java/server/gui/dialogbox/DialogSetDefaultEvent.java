/*
 * Shows a modal dialog with three mutually exclusive radio buttons, one for each default event
 * action set, plus an OK button bar and a red status line. The constructor builds the body before
 * pack and centring, so the dialog sizes itself to its contents. The caller's listener is wired to
 * OK through Dialogbox.CreateButtonBar. That listener reads the choice with GetTypeDefault and,
 * when setting the default fails, calls GenGuiError, which writes into the status line.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.gui.utility.Dialogbox;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.layout.SpringUtilities;

/**
 * Modal choice of the default event action set (types 1 to 3, see
 * FileEventActionPanel.SetObjectToDefaultXML). OK runs the caller's listener, which closes the
 * dialog on success or calls GenGuiError.
 */
public class DialogSetDefaultEvent extends JDialog {

	/**
	 * Order matters: label i becomes radio button i, and GetTypeDefault reports it as type i + 1,
	 * so the first label is type 1.
	 */
	private static final String[] typeLabel = {
			"Time Attendance: write events 01-09",
			"Access + TA: unlock events 01-09, write all events",
			"Access: unlock and software write events 01-09, write all events"};

	private JFrame frame = null;
	private ActionListener act = null;
	private JRadioButton[] typeRadio = new JRadioButton[typeLabel.length];
	private JLabel labelStatus = null;

	public DialogSetDefaultEvent(JFrame frame, ActionListener act) {
		super(frame, "Set Default " + LabelUtil.menuEventFile, true);
		this.frame = frame;
		this.act = act;
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
	}

	private JComponent CreateBody() {
		ButtonGroup group = new ButtonGroup();
		JPanel topPanel = new JPanel(new SpringLayout());
		for (int i = 0; i < typeLabel.length; i++) {
			// Only the first button starts selected, and the ButtonGroup then keeps at most one
			// selected, so the dialog opens with type 1 chosen.
			typeRadio[i] = new JRadioButton(typeLabel[i], i == 0);
			typeRadio[i].setFont(FontUtil.serifNomal11);
			group.add(typeRadio[i]);
			topPanel.add(typeRadio[i]);
		}
		// Lays the buttons out in one column with one row per label, so changing the label count
		// needs no change here.
		SpringUtilities.makeCompactGrid(topPanel, typeLabel.length, 1, 10, 10, 5, 3);

		// The single space and the fixed 22-pixel preferred height reserve room for the error
		// text, so GenGuiError can fill it without the packed, non-resizable dialog needing more
		// height.
		labelStatus = new JLabel(" ");
		labelStatus.setFont(FontUtil.serifNomal11);
		labelStatus.setForeground(Color.RED);
		labelStatus.setBorder(new EmptyBorder(3, 10, 3, 10));
		labelStatus.setPreferredSize(new Dimension(0, 22));

		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, "OK", act);
		bottomPanel.add(labelStatus, BorderLayout.NORTH);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(topPanel, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}

	/** 1, 2 or 3 for the selected radio button. */
	public int GetTypeDefault() {
		for (int i = 0; i < typeRadio.length; i++) {
			if (typeRadio[i].isSelected())
				return i + 1;
		}
		// Reached only when no button is selected; clicks alone do not clear a ButtonGroup's
		// selection, so after the first button starts selected the user path returns 1 to 3.
		return 0;
	}

	public void GenGuiError() {
		labelStatus.setText("Can't set default event action. Please try again.");
	}
}
