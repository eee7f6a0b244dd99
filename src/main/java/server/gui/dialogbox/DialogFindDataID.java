package server.gui.dialogbox;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

import server.util.LabelUtil;

import utility.fieldUI.JTextFieldBorder;

/**
 * Date range plus ID card for Find Data Dump Transaction; a blank ID finds every record.
 */
public class DialogFindDataID extends DialogConvertTAF {

	private JTextFieldBorder txtId = null;

	public DialogFindDataID(JFrame frame, ActionListener act) {
		super(frame, LabelUtil.menuFindDump);
		// Must exist before CreateBody, which places it as the extra row above the dates.
		txtId = CreateField("");
		CreateBody(LabelUtil.lb_desc_find_data, "Find", act, new String[] {LabelUtil.lb_id_card}, new JComponent[] {txtId});
	}

	public String GetId() {
		return txtId.getText().trim();
	}
}
