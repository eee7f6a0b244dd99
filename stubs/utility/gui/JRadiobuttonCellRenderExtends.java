// Replacement of the outside utility.gui library: draws a table cell that holds a JRadioButton
// (the button itself is the cell value); other values show as an empty cell.
package utility.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JRadiobuttonCellRenderExtends implements TableCellRenderer {

	private final JLabel empty = new JLabel();

	public JRadiobuttonCellRenderExtends() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (value instanceof JRadioButton) {
			JRadioButton button = (JRadioButton) value;
			button.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			return button;
		}
		return empty;
	}
}
