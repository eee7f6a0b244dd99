// Replacement of the outside utility.borderUI library: grey lines on the sides the insets name
// (e.g. Insets(0, 0, 1, 0) draws only the bottom line under a table's scroll pane).
package utility.borderUI;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.MatteBorder;

public class TableBorder extends MatteBorder {

	public TableBorder(Insets insets) {
		super(insets, Color.GRAY);
	}
}
