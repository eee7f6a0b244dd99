// Replacement of the outside utility.fieldUI library: a text field with a one-pixel line border
// of the given colour.
package utility.fieldUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class JTextFieldBorder extends JTextField {

	public JTextFieldBorder(Color borderColor, Font font) {
		setBorder(BorderFactory.createLineBorder(borderColor, 1));
		setFont(font);
	}

	public JTextFieldBorder(Color borderColor, Font font, int horizontalAlignment) {
		this(borderColor, font);
		setHorizontalAlignment(horizontalAlignment);
	}
}
