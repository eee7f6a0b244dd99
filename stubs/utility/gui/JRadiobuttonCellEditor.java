// Replacement of the outside utility.gui library: edits a table cell that holds a JRadioButton;
// the button itself takes the click, and editing stops as soon as it is selected.
package utility.gui;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class JRadiobuttonCellEditor extends DefaultCellEditor implements ItemListener {

	private JRadioButton button = null;

	public JRadiobuttonCellEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (!(value instanceof JRadioButton)) {
			return null;
		}
		button = (JRadioButton) value;
		button.removeItemListener(this);
		button.addItemListener(this);
		return button;
	}

	@Override
	public Object getCellEditorValue() {
		if (button != null) {
			button.removeItemListener(this);
		}
		return button;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		fireEditingStopped();
	}
}
