// Replacement of the outside utility.fieldUI library: a formatted text field for a mask;
// setNextFocus names the field that Tab moves to (see utility.focus.CustomFocusManager).
package utility.fieldUI;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

import utility.focus.CustomFocusManager;

public class JFormattedTextFieldCustom extends JFormattedTextField {

	public JFormattedTextFieldCustom(MaskFormatter formatter) {
		super(formatter);
	}

	public void setNextFocus(JComponent next) {
		putClientProperty(CustomFocusManager.NEXT_FOCUS, next);
	}
}
