// Replacement of the outside utility.clock library: a bordered text field that shows the current
// time (HH:mm:ss), updated once a second.
package utility.clock;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Timer;

import utility.fieldUI.JTextFieldBorder;

public class TimeCurrentTextField extends JTextFieldBorder {

	public TimeCurrentTextField(Color borderColor, Font font, int horizontalAlignment) {
		super(borderColor, font, horizontalAlignment);
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		setText(format.format(new Date()));
		Timer timer = new Timer(1000, e -> setText(format.format(new Date())));
		timer.start();
	}
}
