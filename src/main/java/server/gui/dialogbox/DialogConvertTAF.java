/*
 * Builds a two-column form of label/component rows around a start date and an expire date. Each
 * date is a read-only field filled by a calendar picker. Construction is split in two: the
 * protected constructor only sets up the dialog, and CreateBody, called from the concrete
 * constructor, lays out the rows. CreateBody adds any leading rows, then the two date rows, then
 * the pairs returned by the overridable CreateTailRows, and finally packs and centres the dialog.
 * After the listener fires, callers read trimmed values through the getters.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import server.gui.utility.DialogCalendarPanel;
import server.gui.utility.DialogTimePanel;
import server.gui.utility.Dialogbox;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

/**
 * Non-modal date range dialog (dd/MM/yyyy, today by default). OK runs the caller's listener and
 * leaves closing to the caller; Cancel closes. The find and get-transaction dialogs extend it
 * with their own rows. Showing it is left to the caller (or its DestroyDialogbox thread).
 */
public class DialogConvertTAF extends JDialog {

	protected JFrame frame = null;
	private JTextFieldBorder txtStDate = null;
	private JTextFieldBorder txtExpDate = null;

	public DialogConvertTAF(JFrame frame, ActionListener act) {
		this(frame, LabelUtil.menuConvertTAFF);
		CreateBody(LabelUtil.lb_desc_convert_taff, "Convert", act, null, null);
	}

	/**
	 * This constructor builds no content. If it called CreateBody, subclass field initializers,
	 * which run after it returns, would reset fields that CreateTailRows had just set (txtStTime
	 * back to null, for example). Each subclass must call CreateBody itself, exactly once.
	 */
	protected DialogConvertTAF(JFrame frame, String title) {
		super(frame, title, false);
		this.frame = frame;
	}

	/**
	 * labels/comps are extra rows put before the two date rows; tail rows (may be null) after.
	 */
	protected void CreateBody(String desc, String btLabel, ActionListener act, String[] labels, JComponent[] comps) {
		// Both dates start as today in DatetimeUtil.formatDate. If the pickers are never used,
		// start and expire are therefore the same day.
		txtStDate = CreateField(DatetimeUtil.formatDate.format(new Date()));
		txtExpDate = CreateField(DatetimeUtil.formatDate.format(new Date()));

		JPanel rowPanel = new JPanel(new SpringLayout());
		int rows = 0;
		// comps[i] pairs with labels[i], so comps must be at least as long as labels. A shorter
		// comps array throws ArrayIndexOutOfBoundsException.
		if (labels != null) {
			for (int i = 0; i < labels.length; i++) {
				rowPanel.add(new MyLabelUI(labels[i]));
				rowPanel.add(comps[i]);
				rows++;
			}
		}
		rowPanel.add(new MyLabelUI(LabelUtil.lb_start_date));
		rowPanel.add(CreateDateField(txtStDate));
		rowPanel.add(new MyLabelUI(LabelUtil.lb_expire_date));
		rowPanel.add(CreateDateField(txtExpDate));
		// rows counts label/component pairs, which the grid call needs. For example,
		// DialogFindDataTAF's two leading pairs plus the dates give 4, and DialogGetTransactionMTT
		// gives 2 dates plus 2 tail rows, also 4.
		rows += 2;
		// This is a virtual call, so a subclass override runs here. Fields it creates therefore
		// exist only once CreateBody has been reached.
		JComponent[] tail = CreateTailRows();
		if (tail != null) {
			// The tail array is read as label, component pairs, so its length must be even. An odd
			// length throws on tail[i + 1].
			for (int i = 0; i < tail.length; i += 2) {
				rowPanel.add(tail[i]);
				rowPanel.add(tail[i + 1]);
				rows++;
			}
		}
		SpringUtilities.makeGridColRow(rowPanel, rows, 2, 10, 10, 5, 5, 0, 10, 24, 220);

		JLabel labelDesc = new JLabel(desc);
		labelDesc.setFont(FontUtil.serifNomal11);
		labelDesc.setForeground(Color.BLUE);
		labelDesc.setBorder(new EmptyBorder(8, 10, 0, 10));

		JPanel bottomPanel = Dialogbox.CreateButtonBar(this, btLabel, act);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(labelDesc, BorderLayout.NORTH);
		panel.add(rowPanel, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.SOUTH);

		getContentPane().add(panel, BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
	}

	/** Label/field pairs put after the date rows; none here. */
	protected JComponent[] CreateTailRows() {
		return null;
	}

	protected JTextFieldBorder CreateField(String text) {
		JTextFieldBorder txt = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txt.setBackground(Color.WHITE);
		txt.setText(text);
		return txt;
	}

	private JComponent CreateDateField(JTextFieldBorder txt) {
		// The date field is made read-only so that dates enter only through the calendar picker,
		// in DatetimeUtil.formatDate.
		txt.setEditable(false);
		DialogCalendarPanel calendar = new DialogCalendarPanel(frame, 15, txt,
				StringUtil.createImageIcon(getClass(), "date-edit.png", true), DatetimeUtil.formatDate, Locale.US);
		JPanel panel = new JPanel(new BorderLayout(3, 0));
		panel.add(txt, BorderLayout.CENTER);
		panel.add(calendar, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Same layout as CreateDateField but with a clock picker. A subclass calls it from
	 * CreateTailRows inside CreateBody, so frame is already set by then.
	 */
	protected JComponent CreateTimeField(JTextFieldBorder txt, String time, String title) {
		txt.setEditable(false);
		DialogTimePanel clock = new DialogTimePanel(frame, 15, txt,
				StringUtil.createImageIcon(getClass(), "clock-edit.png", true), time, title);
		JPanel panel = new JPanel(new BorderLayout(3, 0));
		panel.add(txt, BorderLayout.CENTER);
		panel.add(clock, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Both getters return the text the pickers last wrote, trimmed. They throw a
	 * NullPointerException if called before CreateBody has created the fields.
	 */
	public String GetStartDate() {
		return txtStDate.getText().trim();
	}

	public String GetExpireDate() {
		return txtExpDate.getText().trim();
	}

}
