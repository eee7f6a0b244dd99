// Replacement of the outside utility.fieldUI library: a password field with a one-pixel line
// border of the given colour.
package utility.fieldUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;

public class JPasswordFieldBorder extends JPasswordField {

	public JPasswordFieldBorder(Color borderColor) {
		setBorder(BorderFactory.createLineBorder(borderColor, 1));
	}
}
