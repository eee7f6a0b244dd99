package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.gui.GuiCenter;
import server.util.StringUtil;

/**
 * Titled body of a panel: a BorderLayout panel whose PAGE_START is a title strip (optional icon,
 * title in the given font on the given colour, gap pixels of padding). Callers add their content
 * at CENTER. guiCenter is taken for the panels' common signature.
 */
@SuppressWarnings("serial")
public class PanelBasic extends JPanel {
	/**
	 * Protected so that subclasses can add to the title strip; PanelBasicClose puts its button at
	 * LINE_END.
	 */
	protected JPanel titlePanel = null;

	public PanelBasic(String title, Color bgTitle, Font font, Border border, String imageName, int gap, GuiCenter guiCenter) {
		super(new BorderLayout());
		setBorder(border);
		JLabel lbTitle = new JLabel(title, JLabel.LEADING);
		lbTitle.setFont(font);
		if (imageName != null) {
			lbTitle.setIcon(StringUtil.createImageIcon(getClass(), imageName, true));
		}
		titlePanel = new JPanel(new BorderLayout());
		titlePanel.setBackground(bgTitle);
		// gap pads both ends of the strip; top and bottom are fixed at 2 pixels.
		titlePanel.setBorder(new EmptyBorder(2, gap, 2, gap));
		// The title takes CENTER, leaving LINE_START and LINE_END of the strip free.
		titlePanel.add(lbTitle, BorderLayout.CENTER);
		add(titlePanel, BorderLayout.PAGE_START);
	}
}
