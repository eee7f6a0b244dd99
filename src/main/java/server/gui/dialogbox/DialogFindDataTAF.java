package server.gui.dialogbox;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

import server.util.LabelUtil;

import utility.fieldUI.JTextFieldBorder;

/**
 * Date range, ID card and door (the TAFF ID of the record) for Find Data TAF Transaction; blank
 * fields match everything.
 */
public class DialogFindDataTAF extends DialogConvertTAF {

	private JTextFieldBorder txtId = null;
	private JTextFieldBorder txtDoor = null;

	public DialogFindDataTAF(JFrame frame, ActionListener act) {
		super(frame, LabelUtil.menuFindTAFF);
		// Both fields must exist before CreateBody; they become the first two rows, above the
		// dates, in array order.
		txtId = CreateField("");
		txtDoor = CreateField("");
		CreateBody(LabelUtil.lb_desc_find_taff, "Find", act, new String[] {LabelUtil.lb_id_card, "TAFF ID:"},
				new JComponent[] {txtId, txtDoor});
	}

	public String GetId() {
		return txtId.getText().trim();
	}

	public String GetDoor() {
		return txtDoor.getText().trim();
	}
}
