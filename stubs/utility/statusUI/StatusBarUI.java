// Replacement of the outside utility.statusUI library: the status bar at the foot of the main
// window. It shows the name of the registered button under the mouse, a total/summary text and
// the server connection icon.
package utility.statusUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBarUI extends JPanel {

	private final JLabel textLabel;
	private final JLabel totalLabel;
	private final JLabel iconLabel;
	private final MouseListener hover = new MouseAdapter() {
		@Override
		public void mouseEntered(MouseEvent e) {
			Component c = e.getComponent();
			String text = c.getName();
			if (text == null && c instanceof AbstractButton) {
				text = ((AbstractButton) c).getActionCommand();
			}
			textLabel.setText(text);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			ClearText();
		}
	};

	public StatusBarUI(Icon icon, String text, Font font) {
		super(new BorderLayout(8, 0));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.GRAY),
				BorderFactory.createEmptyBorder(2, 4, 2, 4)));
		textLabel = new JLabel(text);
		textLabel.setFont(font);
		totalLabel = new JLabel("");
		totalLabel.setFont(font);
		iconLabel = new JLabel(icon);
		add(textLabel, BorderLayout.CENTER);
		add(totalLabel, BorderLayout.EAST);
		add(iconLabel, BorderLayout.WEST);
	}

	/** Shows the image found on the class path at iconPath, with the tool tip text. */
	public void ChangeIcon(String iconPath, String toolTip) {
		URL url = StatusBarUI.class.getResource(iconPath);
		iconLabel.setIcon(url == null ? null : new ImageIcon(url));
		iconLabel.setText(url == null ? toolTip : null);
		iconLabel.setToolTipText(toolTip);
	}

	public void setTextTotal(String text) {
		totalLabel.setText(text);
	}

	public void ClearText() {
		textLabel.setText("");
	}

	/** Each component shows its name (or a button its action command) here while the mouse is on it. */
	public void registerMouseListener(Component[] components) {
		for (Component c : components) {
			c.removeMouseListener(hover);
			c.addMouseListener(hover);
		}
	}
}
