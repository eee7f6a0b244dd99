// Replacement of the outside utility.fieldUI library: a password field with the given border;
// setNextFocus names the field that Tab moves to (see utility.focus.CustomFocusManager).
package utility.fieldUI;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.border.Border;

import utility.focus.CustomFocusManager;

public class MyPasswordField extends JPasswordField {

	public MyPasswordField(Border border) {
		setBorder(border);
	}

	public void setNextFocus(JComponent next) {
		putClientProperty(CustomFocusManager.NEXT_FOCUS, next);
	}
}
