// Replacement of the outside utility.comboboxUI library: a plain combo box of strings in the
// given font. The arrow icon of the original look is not drawn; the look-and-feel arrow is kept.
package utility.comboboxUI;

import java.awt.Font;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class MyComboBox extends JComboBox<String> {

	public MyComboBox(String[] items, ImageIcon arrow, Font font) {
		super(items);
		setFont(font);
	}

	/** The combo shows the given vector itself, so later changes to it show in the list. */
	public MyComboBox(Vector<String> items, ImageIcon arrow, Font font) {
		super(items);
		setFont(font);
	}
}
