// Replacement of the outside utility.gui library: orders table rows (Object[]) by the text of
// one column; null cells come first.
package utility.gui;

import java.util.Comparator;

public class ArrayColumnComparator implements Comparator<Object[]> {
	private int column;

	public ArrayColumnComparator(int column) {
		this.column = column;
	}

	public int compare(Object[] a, Object[] b) {
		Object x = a[column], y = b[column];
		if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
		return x.toString().compareTo(y.toString());
	}
}
