// Replacement of the outside utility.gui library: edits a Boolean table cell with a centred check box.
package utility.gui;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class JCheckboxCellEditor extends DefaultCellEditor {

	public JCheckboxCellEditor() {
		super(new JCheckBox());
		((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
	}
}
