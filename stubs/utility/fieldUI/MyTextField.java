// Replacement of the outside utility.fieldUI library: a text field with the given border and font;
// setNextFocus names the field that Tab moves to (see utility.focus.CustomFocusManager).
package utility.fieldUI;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;

import utility.focus.CustomFocusManager;

public class MyTextField extends JTextField {

	public MyTextField(Border border, Font font) {
		setBorder(border);
		setFont(font);
	}

	public void setNextFocus(JComponent next) {
		putClientProperty(CustomFocusManager.NEXT_FOCUS, next);
	}
}
