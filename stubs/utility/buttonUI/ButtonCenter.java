// Replacement of the outside utility.buttonUI library: a plain push button with its text or icon
// centred.
package utility.buttonUI;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ButtonCenter extends JButton {

	/** font may be null to keep the look-and-feel font. */
	public ButtonCenter(String text, Font font) {
		super(text);
		setHorizontalAlignment(SwingConstants.CENTER);
		setMargin(new Insets(2, 2, 2, 2)); // callers give buttons fixed widths such as 70 px
		if (font != null) {
			setFont(font);
		}
	}

	public ButtonCenter(Icon icon) {
		super(icon);
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
