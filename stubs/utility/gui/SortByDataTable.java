// Replacement of the outside utility.gui library: sorts all rows of a DefaultTableModel by one
// column (numbers by value, other values by their text) and tells the table.
package utility.gui;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class SortByDataTable {

	public SortByDataTable() {
	}

	/** descending false sorts in ascending order, as every caller asks. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void sortAllRowsBy(DefaultTableModel model, int column, boolean descending) {
		Vector<Vector> rows = model.getDataVector();
		Comparator<Vector> byColumn = (a, b) -> compare(a.get(column), b.get(column));
		Collections.sort(rows, descending ? byColumn.reversed() : byColumn);
		model.fireTableDataChanged();
	}

	private static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return a.toString().compareTo(b.toString());
	}
}
