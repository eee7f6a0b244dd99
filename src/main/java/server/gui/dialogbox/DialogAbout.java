/*
 * Builds and shows a fixed, read-only information dialog. The body has three parts: a header with
 * the icon beside a six-row label grid, a scrollable history text, and an OK button bar. All the
 * text comes from LabelUtil and FontUtil constants. The constructor builds this body first, then
 * packs the dialog, centres it on the owner and makes it visible, in that order.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.gui.utility.Dialogbox;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.layout.SpringUtilities;

/**
 * Help > About: application name, version, build, library version, copyright and the update
 * history. Modal; the constructor shows it.
 */
public class DialogAbout extends JDialog {

	public DialogAbout(JFrame frame) {
		super(frame, LabelUtil.menuAbout, true);
		// CreateBody must run before pack, because pack sizes the dialog from the content already
		// added.
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		// The dialog is modal and this is the last step, so the constructor does not return to its
		// caller until the dialog is closed.
		setVisible(true);
	}

	private JComponent CreateBody() {
		JLabel labelIcon = new JLabel(StringUtil.createImageIcon(getClass(), LabelUtil.appIcon, true));
		labelIcon.setBorder(new EmptyBorder(10, 15, 0, 10));

		JLabel labelName = new JLabel(LabelUtil.project_name);
		labelName.setFont(FontUtil.tahomaBOLD16);
		JPanel infoPanel = new JPanel(new SpringLayout());
		infoPanel.add(labelName);
		infoPanel.add(CreateLabel(LabelUtil.about_version + " " + LabelUtil.project_version + LabelUtil.moduleType));
		infoPanel.add(CreateLabel(LabelUtil.about_build));
		infoPanel.add(CreateLabel(LabelUtil.about_lib));
		infoPanel.add(CreateLabel(LabelUtil.about_copy));
		infoPanel.add(CreateLabel(LabelUtil.about_visit + " " + LabelUtil.about_link));
		// The 6 rows by 1 column must match the six components added above. Adding a label without
		// raising the row count would break the grid.
		SpringUtilities.makeCompactGrid(infoPanel, 6, 1, 5, 10, 5, 3);

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(labelIcon, BorderLayout.WEST);
		topPanel.add(infoPanel, BorderLayout.CENTER);

		JTextArea txtHistory = new JTextArea(LabelUtil.about_msg);
		txtHistory.setFont(FontUtil.serifNomal11);
		txtHistory.setEditable(false);
		// Moving the caret to position 0 makes the scroll pane open at the top of the history text
		// rather than wherever the caret was left.
		txtHistory.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(txtHistory);
		// The fixed preferred size stops a long history from stretching the dialog. Text beyond
		// 480 by 220 pixels scrolls instead.
		scroll.setPreferredSize(new Dimension(480, 220));
		JLabel labelUpdate = CreateLabel(LabelUtil.about_update);
		labelUpdate.setForeground(Color.BLUE);
		JPanel historyPanel = new JPanel(new BorderLayout());
		historyPanel.setBorder(new EmptyBorder(5, 10, 5, 10));
		historyPanel.add(labelUpdate, BorderLayout.NORTH);
		historyPanel.add(scroll, BorderLayout.CENTER);

		// No listener is passed, so the OK button carries no action of its own from this class.
		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, "OK", null);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(topPanel, BorderLayout.NORTH);
		panel.add(historyPanel, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);
		return panel;
	}

	private JLabel CreateLabel(String text) {
		JLabel label = new JLabel(text);
		label.setFont(FontUtil.serifNomal11);
		return label;
	}
}
