/*
 * Keeps a caller-supplied time field and a pick button; each press builds a new modal dialog with
 * an hour and a minute spinner seeded from the field. OK writes the spinners back as zero-padded
 * HH:mm and closes the dialog; closing it any other way leaves the field unchanged.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import server.util.LabelUtil;

/**
 * Time field with a pick button. The button opens hour/minute spinners, starting from the field's
 * HH:mm value or defaultTime; OK writes HH:mm to the field. SetVisible shows or hides the button.
 */
@SuppressWarnings("serial")
public class DialogTimePanel extends JPanel {
	private JFrame frame = null;
	private JTextField txtTime = null;
	private String defaultTime = null;
	private String title = null;
	private JButton btPick = null;

	public DialogTimePanel(JFrame frame, int columns, JTextField txtTime, ImageIcon icon, String defaultTime, String title) {
		super(new BorderLayout());
		this.frame = frame;
		this.txtTime = txtTime;
		this.defaultTime = defaultTime;
		this.title = title;
		txtTime.setColumns(columns);
		btPick = new JButton(icon);
		btPick.setToolTipText(LabelUtil.lb_clock);
		btPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ShowTime();
			}
		});
		add(txtTime, BorderLayout.CENTER);
		add(btPick, BorderLayout.LINE_END);
	}

	public void SetVisible(boolean visible) {
		btPick.setVisible(visible);
	}

	private void ShowTime() {
		String[] hm = txtTime.getText().trim().split(":");
		// Any text that does not split into exactly two parts, such as "930", falls back to
		// defaultTime.
		if (hm.length != 2) hm = defaultTime.split(":");
		int hh = 0, mm = 0;
		try {
			// Values parsed before a failure are kept: "7:xx" gives hour 7, minute 0.
			hh = Integer.parseInt(hm[0].trim());
			mm = Integer.parseInt(hm[1].trim());
		} catch (Exception e) {
			// keep 00:00
		}
		// Out-of-range values are clamped into the spinner range, so "25:70" starts the spinners
		// at 23 and 59.
		final JSpinner spHour = new JSpinner(new SpinnerNumberModel(Math.min(Math.max(hh, 0), 23), 0, 23, 1));
		final JSpinner spMin = new JSpinner(new SpinnerNumberModel(Math.min(Math.max(mm, 0), 59), 0, 59, 1));
		final JDialog dlg = new JDialog(frame, title, true);
		JButton btOk = new JButton("OK");
		btOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The number models were built from ints, so their values are Integers; %02d turns
				// 7 and 5 into "07:05".
				txtTime.setText(String.format("%02d:%02d", (Integer) spHour.getValue(), (Integer) spMin.getValue()));
				dlg.dispose();
			}
		});
		JPanel panel = new JPanel(new FlowLayout());
		panel.add(spHour);
		panel.add(new JLabel(":"));
		panel.add(spMin);
		panel.add(btOk);
		dlg.getContentPane().add(panel, BorderLayout.CENTER);
		// Enter in the dialog presses OK.
		dlg.getRootPane().setDefaultButton(btOk);
		dlg.pack();
		dlg.setLocationRelativeTo(btPick);
		// Modal: this call returns only after the dialog is closed.
		dlg.setVisible(true);
	}
}
