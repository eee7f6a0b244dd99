// Replacement of the outside utility.gui library: a DefaultTableModel whose cells are editable
// only in the columns given to the constructor (none when no columns are given), and whose column
// class is the class of the column's first value, so Boolean columns show as check boxes.
package utility.gui;

import javax.swing.table.DefaultTableModel;

public class CellIndependentTableModel extends DefaultTableModel {

	private final int[] editableColumns;

	public CellIndependentTableModel(Object[][] data, String[] columnNames) {
		this(data, columnNames, new int[0]);
	}

	public CellIndependentTableModel(Object[][] data, String[] columnNames, int[] editableColumns) {
		super(data, columnNames);
		this.editableColumns = editableColumns;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		for (int c : editableColumns) {
			if (c == column) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (getRowCount() > 0 && getValueAt(0, column) != null) {
			return getValueAt(0, column).getClass();
		}
		return Object.class;
	}
}
