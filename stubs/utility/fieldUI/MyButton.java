// Replacement of the outside utility.fieldUI library: a plain push button in the given font.
package utility.fieldUI;

import java.awt.Font;

import javax.swing.JButton;

public class MyButton extends JButton {

	public MyButton(String text, Font font) {
		super(text);
		setFont(font);
	}
}
