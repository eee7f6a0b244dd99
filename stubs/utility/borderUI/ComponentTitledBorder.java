// Replacement of the outside utility.borderUI library: a line border whose title is a component
// (label or check box) drawn over the top line. A click on the title clicks a check box title.
package utility.borderUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

public class ComponentTitledBorder extends AbstractBorder implements MouseListener {

	private static final int TITLE_X = 5;
	private final JComponent title;
	private final JPanel container;
	private final int gap;
	private final JPanel paintHost = new JPanel();

	public ComponentTitledBorder(JComponent title, JPanel container, Font font, Color background) {
		this(title, container, font, background, 3);
	}

	/** gap is the space in pixels between the line and the panel's content. */
	public ComponentTitledBorder(JComponent title, JPanel container, Font font, Color background, int gap) {
		this.title = title;
		this.container = container;
		this.gap = gap;
		title.setFont(font);
		title.setOpaque(true);
		title.setBackground(background);
		// A panel whose border is set again keeps only the newest title listener.
		for (MouseListener ml : container.getMouseListeners()) {
			if (ml instanceof ComponentTitledBorder) {
				container.removeMouseListener(ml);
			}
		}
		container.addMouseListener(this);
	}

	private Rectangle titleBounds(int x, int y) {
		Dimension d = title.getPreferredSize();
		return new Rectangle(x + TITLE_X, y, d.width, d.height);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Rectangle r = titleBounds(x, y);
		int lineY = y + r.height / 2;
		g.setColor(Color.GRAY);
		g.drawRect(x, lineY, width - 1, height - 1 - (lineY - y));
		SwingUtilities.paintComponent(g, title, paintHost, r);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		int h = title.getPreferredSize().height;
		insets.top = h + gap;
		insets.left = insets.right = insets.bottom = gap + 1;
		return insets;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (container.getBorder() == this && title instanceof AbstractButton && title.isEnabled()
				&& titleBounds(0, 0).contains(e.getPoint())) {
			((AbstractButton) title).doClick();
			container.repaint();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
