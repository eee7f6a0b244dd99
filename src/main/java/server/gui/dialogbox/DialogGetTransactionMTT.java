/*
 * Extends the date form with start and expire time rows placed after the dates, supplied through
 * CreateTailRows. The listener reads GetStartTime and GetExpireTime alongside the inherited date
 * getters.
 */
package server.gui.dialogbox;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

import server.util.LabelUtil;

import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;

/**
 * Date-time range (dates dd/MM/yyyy, times HH:mm, 00:00 to 23:59 by default) for the manual
 * masterTime get-transaction request.
 */
public class DialogGetTransactionMTT extends DialogConvertTAF {

	private JTextFieldBorder txtStTime = null;
	private JTextFieldBorder txtExpTime = null;

	public DialogGetTransactionMTT(JFrame frame, ActionListener act) {
		super(frame, LabelUtil.menuManualGetTransMTTByDate);
		CreateBody(LabelUtil.menuManualGetTransMTTByDate, "OK", act, null, null);
	}

	@Override
	protected JComponent[] CreateTailRows() {
		// These fields are created inside CreateTailRows, which CreateBody calls. They stay null
		// until the constructor's CreateBody call, and the getters throw before then.
		txtStTime = CreateField("00:00");
		txtExpTime = CreateField("23:59");
		// CreateBody reads these four entries as two label/picker pairs. The same "00:00" and
		// "23:59" values seed both the field text and the picker.
		return new JComponent[] {
				new MyLabelUI("Start Time:"), CreateTimeField(txtStTime, "00:00", "Set start time"),
				new MyLabelUI("Expire Time:"), CreateTimeField(txtExpTime, "23:59", "Set expire time")};
	}

	public String GetStartTime() {
		return txtStTime.getText().trim();
	}

	public String GetExpireTime() {
		return txtExpTime.getText().trim();
	}
}
