// Replacement of the outside utility.fieldUI library: a combo box of strings in the given font;
// setNextFocus names the field that Tab moves to (see utility.focus.CustomFocusManager).
// The arrow icon of the original look is not drawn; the look-and-feel arrow is kept.
package utility.fieldUI;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import utility.focus.CustomFocusManager;

public class MyComboboxCustom extends JComboBox<String> {

	public MyComboboxCustom(String[] items, ImageIcon arrow, Font font) {
		super(items);
		setFont(font);
	}

	public void setNextFocus(JComponent next) {
		putClientProperty(CustomFocusManager.NEXT_FOCUS, next);
	}
}
