// Replacement of the outside utility.panelUI library: the plain body panel (border layout) of an
// undecorated dialog owned by the given frame.
package utility.panelUI;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PanelRounder extends JPanel {

	public PanelRounder(JFrame owner) {
		super(new BorderLayout());
	}
}
