// Replacement of the outside utility.gui library: orders table rows (Object[]) by one column,
// comparing Comparable cells of the same class by their own order and other cells by their text.
package utility.gui;

import java.util.Comparator;

public class ArrayColumnComparatorObj implements Comparator<Object[]> {
	private int column;

	public ArrayColumnComparatorObj(int column) {
		this.column = column;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public int compare(Object[] a, Object[] b) {
		Object x = a[column], y = b[column];
		if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
		if (x instanceof Comparable && x.getClass() == y.getClass()) return ((Comparable) x).compareTo(y);
		return x.toString().compareTo(y.toString());
	}
}
