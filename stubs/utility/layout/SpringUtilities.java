// Replacement of the outside utility.layout library: lays the components of a SpringLayout panel
// out in a rows x cols grid (filled row by row), starting at initialX/initialY with xPad/yPad
// between cells. Columns and rows take their widest/tallest cell unless a variant fixes a size
// (a size of 0 also means "as wide/tall as the content"; a fixed column holding only labels still
// grows to its texts); the panel's right and bottom edges
// follow the grid plus the given end paddings.
package utility.layout;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtilities {

	private SpringUtilities() {
	}

	/** Every column and row as big as its largest cell. */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad) {
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, new int[cols], 0, 0, 0);
	}

	/** Every cell width x height, e.g. a row of equal buttons. */
	public static void makeGridButton(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad, int eastPad, int southPad, int height, int width) {
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, fill(cols, width), height, eastPad, southPad);
	}

	/** Every cell width x height. */
	public static void makeCompactGridButton(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad, int eastPad, int southPad, int height, int width) {
		makeGridButton(parent, rows, cols, initialX, initialY, xPad, yPad, eastPad, southPad, height, width);
	}

	/** Label column (the first, when there are several) as wide as its labels, the others width; rows height. */
	public static void makeGridColRow(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad, int eastPad, int southPad, int height, int width) {
		int[] widths = fill(cols, width);
		if (cols > 1) {
			widths[0] = 0;
		}
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, widths, height, eastPad, southPad);
	}

	/** Columns as wide as their content, rows height. */
	public static void makeGridRow(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
			int yPad, int eastPad, int southPad, int height) {
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, new int[cols], height, eastPad, southPad);
	}

	/** First column as wide as its content, the others width; rows height. */
	public static void makeCompactGridSouthDifXcol(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad, int southPad, int eastPad, int height, int width) {
		int[] widths = fill(cols, width);
		widths[0] = 0;
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, widths, height, eastPad, southPad);
	}

	/**
	 * Last column lastWidth; rows height. With three or more columns the one before the last is
	 * width and earlier (label) columns as wide as their content; with two, width is the whole row
	 * (a field and its button, or choices beside a fixed last column) and the first column takes
	 * what is left, or its content's width when nothing is left.
	 */
	public static void makeCompactGridSouthDifXcolLast(Container parent, int rows, int cols, int initialX,
			int initialY, int xPad, int yPad, int southPad, int lastWidth, int height, int width) {
		int[] widths = new int[cols];
		widths[cols - 1] = lastWidth;
		if (cols == 2) {
			widths[0] = width - xPad - lastWidth;
		} else if (cols > 2) {
			widths[cols - 2] = width;
		}
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, widths, height, 0, southPad);
	}

	/**
	 * Fields in the even columns (fieldWidth, the last column lastWidth) with separators such as
	 * ":" or "-" in the odd columns (sepWidth); rows height.
	 */
	public static void makeCompactGridDifRight(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad, int southPad, int fieldWidth, int height, int lastWidth, int sepWidth, int eastPad) {
		int[] widths = new int[cols];
		for (int c = 0; c < cols; c++) {
			widths[c] = c % 2 == 0 ? fieldWidth : sepWidth;
		}
		widths[cols - 1] = lastWidth;
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, widths, height, eastPad, southPad);
	}

	/** Time rows "hh : mm": the middle column sepWidth, the others fieldWidth; rows height. */
	public static void makeCompactGridTime(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad, int southPad, int height, int sepWidth, int fieldWidth) {
		int[] widths = fill(cols, fieldWidth);
		if (cols > 2) {
			widths[1] = sepWidth;
		}
		grid(parent, rows, cols, initialX, initialY, xPad, yPad, widths, height, 0, southPad);
	}

	private static int[] fill(int n, int value) {
		int[] a = new int[n];
		java.util.Arrays.fill(a, value);
		return a;
	}

	/** widths[c] or height of 0 or less sizes that column/the rows to their largest cell. */
	private static void grid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad,
			int[] widths, int height, int eastPad, int southPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		int count = parent.getComponentCount();
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			if (widths[c] > 0 && !labelsOnly(parent, rows, cols, c)) {
				width = Spring.constant(widths[c]);
			} else {
				// a column of labels is at least its given width but never cuts its texts
				width = Spring.constant(Math.max(widths[c], 0));
				for (int r = 0; r < rows && r * cols + c < count; r++) {
					width = Spring.max(width, cell(layout, parent, r * cols + c).getWidth());
				}
			}
			for (int r = 0; r < rows && r * cols + c < count; r++) {
				SpringLayout.Constraints cons = cell(layout, parent, r * cols + c);
				cons.setX(x);
				cons.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring rowHeight = Spring.constant(0);
			if (height > 0) {
				rowHeight = Spring.constant(height);
			} else {
				for (int c = 0; c < cols && r * cols + c < count; c++) {
					rowHeight = Spring.max(rowHeight, cell(layout, parent, r * cols + c).getHeight());
				}
			}
			for (int c = 0; c < cols && r * cols + c < count; c++) {
				SpringLayout.Constraints cons = cell(layout, parent, r * cols + c);
				cons.setY(y);
				cons.setHeight(rowHeight);
			}
			y = Spring.sum(y, Spring.sum(rowHeight, Spring.constant(yPad)));
		}
		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		pCons.setConstraint(SpringLayout.SOUTH, Spring.sum(Spring.constant(southPad), y));
		pCons.setConstraint(SpringLayout.EAST, Spring.sum(Spring.constant(eastPad), x));
	}

	private static boolean labelsOnly(Container parent, int rows, int cols, int c) {
		for (int r = 0; r < rows && r * cols + c < parent.getComponentCount(); r++) {
			if (!(parent.getComponent(r * cols + c) instanceof JLabel)) {
				return false;
			}
		}
		return true;
	}

	private static SpringLayout.Constraints cell(SpringLayout layout, Container parent, int index) {
		Component c = parent.getComponent(index);
		return layout.getConstraints(c);
	}
}
