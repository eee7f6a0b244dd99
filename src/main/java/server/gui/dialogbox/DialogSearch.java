package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * Builds a non-modal search dialog: a combo of search fields, a keyword field, a status line and
 * Search and Close buttons. Both buttons call listeners supplied by the caller, who reads the
 * chosen index and keyword through the getters and can report results with setText. The
 * constructor lays the dialog out but does not show it.
 */
public class DialogSearch extends JDialog {

	private String[] searchLabel = null;
	private ActionListener actionFind = null;
	private ActionListener actionClose = null;
	private MyComboBox searchBy = null;
	private JTextFieldBorder txtSearch = null;
	private ButtonCenter btSearch = null;
	private ButtonCenter btClose = null;
	private JLabel labelStatus = null;

	public DialogSearch(JFrame frame, String[] searchLabel,
			ActionListener actionFind, ActionListener actionclose) {
		// No modal flag is passed, so the dialog is non-modal and the owner stays usable while it
		// is open.
		super(frame, LabelUtil.dlg_search);
		this.searchLabel = searchLabel;
		this.actionFind = actionFind;
		this.actionClose = actionclose;

		this.setLayout(new BorderLayout());
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// Enter in the keyword field triggers the find listener.
		getRootPane().setDefaultButton(btSearch);

		// add window listener
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// The close box delegates to the caller's close listener; JDialog's default close
				// operation also hides the window afterwards.
				btClose.doClick();
			}
		});
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
	}

	private JComponent CreateBody() {

		// Search by
		searchBy = new MyComboBox(searchLabel, StringUtil.createImageIcon(this
				.getClass(), "arrow-black.gif", true),
				FontUtil.angsaNormal11);

		// TextFeild
		txtSearch = new JTextFieldBorder(ColorUtil.colorBorderTxt,
				FontUtil.serifNomal12);

		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.add(new MyLabelUI("Search by:"));
		topPanel.add(searchBy);
		topPanel.add(new MyLabelUI("Key word:"));
		topPanel.add(txtSearch);
		SpringUtilities.makeGridColRow(topPanel, 2, 2, 10, 15,
				5, 3, 0, 10, 20, 200);

		btSearch = new ButtonCenter("Search", FontUtil.serifNomal11);
		btSearch.addActionListener(actionFind);

		btClose = new ButtonCenter("Close", FontUtil.serifNomal11);
		btClose.addActionListener(actionClose);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.add(btSearch);
		buttonPanel.add(btClose);
		SpringUtilities.makeGridButton(buttonPanel, 1, 2, 0, 0, 3, 0, 10, 12,
				20, 80);

		JPanel bottmoPanel = new JPanel(new BorderLayout());
		bottmoPanel.add(buttonPanel, BorderLayout.LINE_END);

		// Null layout: the status label is placed by absolute bounds, and the panel's preferred
		// height of 23 reserves room for that single line.
		JPanel centerPanel = new JPanel(null);
		centerPanel.setPreferredSize(new Dimension(0, 23));

		labelStatus = new JLabel();
		Insets insets = centerPanel.getInsets();
		// Status text starts 70 pixels in and 5 down, in a box 200 by 11, so longer messages are
		// clipped.
		labelStatus.setBounds(70 + insets.left, 5 + insets.top, 200, 11);
		centerPanel.add(labelStatus);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(topPanel, BorderLayout.NORTH);
		panel.add(centerPanel, BorderLayout.CENTER);
		panel.add(bottmoPanel, BorderLayout.SOUTH);
		return panel;
	}

	public int getSelected() {
		// Index into the searchLabel array given to the constructor, or -1 if nothing is selected.
		return searchBy.getSelectedIndex();
	}

	public String getTxtSearch() {
		return txtSearch.getText();
	}

	public void setTxtSearch(String txtSearch) {
		this.txtSearch.setText(txtSearch);
	}

	public void setText(String txt, Color fg) {
		labelStatus.setText(txt);
		labelStatus.setFont(FontUtil.serifNomal11);
		// A null colour keeps whatever foreground the label already had.
		if (fg != null)
			labelStatus.setForeground(fg);
	}

	public void SetFocus() {
		txtSearch.grabFocus();
	}

}
