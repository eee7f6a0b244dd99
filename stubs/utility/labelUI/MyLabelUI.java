// Replacement of the outside utility.labelUI library: a plain form label.
package utility.labelUI;

import java.awt.Font;

import javax.swing.JLabel;

public class MyLabelUI extends JLabel {

	public MyLabelUI(String text) {
		super(text);
	}

	public MyLabelUI(String text, Font font) {
		super(text);
		setFont(font);
	}

	public MyLabelUI(String text, int horizontalAlignment, Font font) {
		super(text, horizontalAlignment);
		setFont(font);
	}
}
