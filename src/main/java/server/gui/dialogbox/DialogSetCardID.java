/*
 * Builds an undecorated, draggable, rounded dialog for choosing a card ID as a start digit and a
 * stop digit, each between 1 and 16. Changing the start combo rebuilds the stop combo's list in
 * place to start..16 and selects the last entry. OK fires the caller's listener with action
 * command "0", and the caller reads the choice with getCardID as "start,stop"; Cancel and the
 * title bar close hide and dispose the dialog. The constructor does not show it.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowRoundBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.gui.PanelTitleDialog;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.panelUI.Draggable;
import utility.panelUI.PanelRounder;

public class DialogSetCardID extends JDialog {

	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;
	private ActionListener act = null;
	/**
	 * Optional previous choice in the same "start,stop" form that getCardID returns; null selects
	 * the defaults 01 and 07.
	 */
	private String tmp_values = null;
	private MyComboBox cardFormatCombo = null;
	private MyComboBox lengthFormatCombo = null;
	/**
	 * Backing list for the stop combo; ItemChange rewrites it in place.
	 */
	private Vector<String> tmpArray = null;
	private int max_values = 16;

	public DialogSetCardID(JFrame frame, int x, int y, int w, int h,
			ActionListener act) {
		this(frame, x, y, w, h, act, null);
	}

	public DialogSetCardID(JFrame frame, int x, int y, int w, int h,
			ActionListener act, String tmp) {
		super(frame, true);
		this.frame = frame;
		this.width = w;
		this.hight = h;
		this.act = act;
		this.tmp_values = tmp;

		Dimension screenSize = null;
		int screenWidth;
		int screenHeight;
		// Without an owner, the top-left corner is placed a quarter of the way across and down the
		// screen, e.g. (480, 270) on 1920 by 1080; with one, x and y are offsets from the owner's
		// corner.
		if (frame == null) {
			Toolkit tk = Toolkit.getDefaultToolkit();
			screenSize = tk.getScreenSize();
			screenWidth = screenSize.width / 4;
			screenHeight = screenSize.height / 4;

		} else {
			screenSize = frame.getSize();
			Point p = frame.getLocation();
			screenWidth = p.x + x;
			screenHeight = p.y + y;

		}
		this.setLocation(screenWidth, screenHeight);
		(getContentPane()).add(CreateBody(), BorderLayout.PAGE_END);
		Draggable.makeDraggable(this);
		this.setUndecorated(true);
		this.setResizable(false);
		this.pack();
	}

	private JComponent CreateBody() {
		int btWidth = 70;
		int padWidth = 3;
		int btStart = 0;
		int x = 15;
		int y = 15;

		// Centres the two buttons: for a width of 300, 150 - 70 - 50 + 3 + 15 gives a start of 48.
		btStart = width / 2 - btWidth - 50 + padWidth + x;

		cardFormatCombo = new MyComboBox(
				StringUtil.getList(1, max_values), StringUtil
						.createImageIcon(this.getClass(), "arrow-black.gif",
								true), FontUtil.angsaNormal11);
		// ItemChange is a field initializer, so it is already set here: field initializers run
		// after super and before the constructor body.
		cardFormatCombo.addItemListener(ItemChange);

		tmpArray = StringUtil.getListToVector(1, max_values);
		lengthFormatCombo = new MyComboBox(tmpArray, StringUtil
				.createImageIcon(this.getClass(), "arrow-black.gif", true),
				FontUtil.angsaNormal11);

		JPanel bodyPanel = new JPanel(new SpringLayout());
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_start_digit));
		bodyPanel.add(cardFormatCombo);
		bodyPanel.add(new MyLabelUI(LabelUtil.lb_stop_digit));
		bodyPanel.add(lengthFormatCombo);
		SpringUtilities.makeGridColRow(bodyPanel, 2, 2, x, y, 15,
				10, 0, 0, 20, 100);

		ButtonCenter btOK = new ButtonCenter("OK", FontUtil.serifNomal11);
		btOK.setActionCommand("0");
		btOK.addActionListener(act);

		ButtonCenter btCancel = new ButtonCenter("Cancel",
				FontUtil.serifNomal11);
		btCancel.addActionListener(CloseAction);

		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btOK);
		btPanel.add(btCancel);

		SpringUtilities.makeGridButton(btPanel, 1, 2, btStart, 0, padWidth, 0,
				0, 0, 20, btWidth);

		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog("Set Card ID Format",
				FontUtil.dialogBold12, width, CloseAction),
				BorderLayout.PAGE_START);
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		// Runs after the listener is attached, so restoring a start digit also rebuilds the stop
		// list before the stop digit is selected.
		SetDefault();
		return panel;
	}

	private void SetDefault() {
		if (tmp_values == null) {
			cardFormatCombo.setSelectedItem("01");
			lengthFormatCombo.setSelectedItem("07");
		} else {
			String[] tmp_Array = null;
			try {
				tmp_Array = tmp_values.split(",");
			} catch (Exception e) {
			}
			// Only a value split into exactly two parts is applied; any other form leaves both
			// combos on their first items.
			if (tmp_Array != null & tmp_Array.length == 2) {
				cardFormatCombo.setSelectedItem(tmp_Array[0]);
				lengthFormatCombo.setSelectedItem(tmp_Array[1]);
			}
		}
	}

	ItemListener ItemChange = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {

			// An unparseable item leaves start_digit at 0, giving a list from 00 to 16.
			String str = (String) cardFormatCombo.getSelectedItem();
			int start_digit = 0;
			try {
				start_digit = Integer.parseInt(str);

			} catch (Exception e1) {
			}
			GenerateVector(start_digit);
			// Entries are two characters wide, so sorting the strings also orders them
			// numerically.
			Collections.sort(tmpArray);
			lengthFormatCombo.repaint();
			// The rebuilt list holds 17 - start_digit entries, so this index is its last one: for
			// a start of 05, index 11 selects "16".
			lengthFormatCombo.setSelectedIndex(max_values - start_digit);
		}
	};

	private void GenerateVector(int length) {
		tmpArray.clear();
		for (int i = length; i <= max_values; i++) {
			// Entries are padded to two characters with '0', so for example 5 becomes "05".
			int result = tmpArray.indexOf("0" + i);
			if (result < 0)
				tmpArray.add(StringUtil.padStr(Integer.toString(i), 2, '0',
						true));
		}
	}

	public String getCardID() {
		return cardFormatCombo.getSelectedItem().toString() + ","
				+ lengthFormatCombo.getSelectedItem().toString();
	}

	ActionListener CloseAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
		}
	};
}
