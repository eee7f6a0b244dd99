// Replacement of the outside utility.gui library: the title strip of an undecorated dialog, with
// the title on the left and a close button on the right that fires the given listener.
package utility.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelTitleDialog extends JPanel {

	public PanelTitleDialog(String title, Font font, int width, ActionListener closeAction) {
		super(new BorderLayout());
		JLabel label = new JLabel(title);
		label.setFont(font);
		label.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 2));
		JButton close = new JButton("X");
		close.setMargin(new java.awt.Insets(0, 4, 0, 4));
		close.setFocusable(false);
		close.addActionListener(closeAction);
		add(label, BorderLayout.CENTER);
		add(close, BorderLayout.EAST);
		setPreferredSize(new Dimension(width, getPreferredSize().height));
	}
}
