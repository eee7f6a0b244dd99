/*
 * Wraps a caller-supplied date field and a pick button; each press rebuilds a modal dialog and
 * seeds the shared Calendar cal from the field's text, or from now when that text does not parse.
 * The month buttons move cal and call FillDays, which redraws the label and the grid from cal. A
 * day button sets that day on cal, writes it back through format and disposes the dialog. cal,
 * dlg, lbMonth and dayPanel are shared by these listeners, so FillDays works only after
 * ShowCalendar has created them.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import server.util.FontUtil;
import server.util.LabelUtil;

/**
 * Date field with a pick button. The button opens a month calendar; the chosen day is written to
 * the field in the given format. SetVisible shows or hides the pick button (read-only mode).
 */
@SuppressWarnings("serial")
public class DialogCalendarPanel extends JPanel {
	private JFrame frame = null;
	private JTextField txtDate = null;
	private SimpleDateFormat format = null;
	private Locale locale = null;
	private JButton btPick = null;
	private JDialog dlg = null;
	private JLabel lbMonth = null;
	private JPanel dayPanel = null;
	private Calendar cal = null;

	public DialogCalendarPanel(JFrame frame, int columns, JTextField txtDate, ImageIcon icon, SimpleDateFormat format, Locale locale) {
		super(new BorderLayout());
		this.frame = frame;
		this.txtDate = txtDate;
		this.format = format;
		this.locale = locale;
		txtDate.setColumns(columns);
		btPick = new JButton(icon);
		btPick.setToolTipText(LabelUtil.lb_calendar);
		btPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ShowCalendar();
			}
		});
		add(txtDate, BorderLayout.CENTER);
		add(btPick, BorderLayout.LINE_END);
	}

	public void SetVisible(boolean visible) {
		btPick.setVisible(visible);
	}

	private void ShowCalendar() {
		cal = Calendar.getInstance(locale);
		try {
			// Any exception from the parse, including ParseException on an empty field, leaves cal
			// at the current time from getInstance.
			cal.setTime(format.parse(txtDate.getText().trim()));
		} catch (Exception e) {
			// empty or invalid text: start on today
		}
		dlg = new JDialog(frame, LabelUtil.lb_calendar, true);
		lbMonth = new JLabel("", JLabel.CENTER);
		lbMonth.setFont(FontUtil.dialogBold12);
		JPanel top = new JPanel(new BorderLayout());
		top.add(CreateMoveButton("<", -1), BorderLayout.LINE_START);
		top.add(lbMonth, BorderLayout.CENTER);
		top.add(CreateMoveButton(">", 1), BorderLayout.LINE_END);
		// Zero rows lets GridLayout add rows as needed, seven cells each: one header row, then up
		// to six week rows.
		dayPanel = new JPanel(new GridLayout(0, 7, 2, 2));
		FillDays();
		dlg.getContentPane().add(top, BorderLayout.PAGE_START);
		dlg.getContentPane().add(dayPanel, BorderLayout.CENTER);
		// This second pack is needed because FillDays packed the dialog before top and dayPanel
		// were in its content pane.
		dlg.pack();
		dlg.setLocationRelativeTo(btPick);
		// The dialog is modal, so this call blocks until a day button disposes it or the window is
		// closed.
		dlg.setVisible(true);
	}

	private JButton CreateMoveButton(String text, final int step) {
		JButton bt = new JButton(text);
		bt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Calendar.add clamps the day, so the 31st moved one month on lands on the last
				// day of a 30-day month.
				cal.add(Calendar.MONTH, step);
				FillDays();
			}
		});
		return bt;
	}

	private void FillDays() {
		lbMonth.setText(new SimpleDateFormat("MMMM yyyy", locale).format(cal.getTime()));
		// The whole grid is rebuilt for the new month, headers included.
		dayPanel.removeAll();
		// The array is indexed by the Calendar weekday constants 1 to 7, with index 0 unused,
		// which is why the loop runs from SUNDAY to SATURDAY; the grid always starts on Sunday.
		String[] names = new DateFormatSymbols(locale).getShortWeekdays();
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			dayPanel.add(new JLabel(names[d], JLabel.CENTER));
		}
		// A clone, so that moving to day 1 leaves the day held in cal alone.
		Calendar first = (Calendar) cal.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// One blank per weekday before the 1st: a month starting on Wednesday (4) gets three
		// blanks.
		for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
			dayPanel.add(new JLabel(""));
		}
		// The real length of the shown month, 28 to 31.
		for (int day = 1; day <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			final int pick = day;
			JButton bt = new JButton(Integer.toString(day));
			bt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// cal already holds the shown month, so only the day is set before formatting.
					cal.set(Calendar.DAY_OF_MONTH, pick);
					txtDate.setText(format.format(cal.getTime()));
					dlg.dispose();
				}
			});
			dayPanel.add(bt);
		}
		// The row count can change between months, so the dialog is resized.
		dlg.pack();
	}
}
