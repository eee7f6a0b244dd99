// Replacement of the outside utility.table library: a column header drawn as a check box; a click
// on that column's header toggles it and the ItemListener hears the change (select all / none).
package utility.table;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class CheckBoxHeader extends JCheckBox implements TableCellRenderer {

	private final int column;
	private JTableHeader header = null;

	/** enabled says whether a click on the header toggles the box; column is the model column. */
	public CheckBoxHeader(ItemListener listener, boolean enabled, int column) {
		this.column = column;
		setEnabled(enabled);
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setBorderPainted(true);
		addItemListener(listener);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int col) {
		if (table != null && header != table.getTableHeader()) {
			header = table.getTableHeader();
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					JTable t = header.getTable();
					int viewColumn = t.getColumnModel().getColumnIndexAtX(e.getX());
					if (viewColumn >= 0 && t.convertColumnIndexToModel(viewColumn) == column && isEnabled()) {
						setSelected(!isSelected());
						header.repaint();
					}
				}
			});
			setFont(header.getFont());
			setBackground(header.getBackground());
		}
		return this;
	}
}
