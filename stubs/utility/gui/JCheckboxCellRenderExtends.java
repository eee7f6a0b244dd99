// Replacement of the outside utility.gui library: shows a Boolean table cell as a centred check box.
package utility.gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class JCheckboxCellRenderExtends extends JCheckBox implements TableCellRenderer {

	public JCheckboxCellRenderExtends() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setSelected(Boolean.TRUE.equals(value));
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
