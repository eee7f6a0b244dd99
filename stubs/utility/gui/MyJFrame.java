// Replacement of the outside utility.gui library: the main window with its title, icon, close
// operation and minimum size.
package utility.gui;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JFrame;

public class MyJFrame extends JFrame {

	public MyJFrame(String title, Image icon, int closeOperation, int minWidth, int minHeight) {
		super(title);
		setIconImage(icon);
		setDefaultCloseOperation(closeOperation);
		setMinimumSize(new Dimension(minWidth, minHeight));
	}
}
