package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.border.Border;

import server.gui.GuiCenter;
import server.util.StringUtil;

/**
 * PanelBasic with a close button at the right of the title strip. The button runs closeAction, or
 * when that is null closes the panel in the main window through GuiCenter.CloseGeneratePanel.
 */
@SuppressWarnings("serial")
public class PanelBasicClose extends PanelBasic {

	public PanelBasicClose(String title, Color bgTitle, Font font, Border border, String imageName, int gap,
			String closeImage, String closeRollover, String closeTip, final ActionListener closeAction, final GuiCenter guiCenter) {
		super(title, bgTitle, font, border, imageName, gap, guiCenter);
		JButton btClose = new JButton(StringUtil.createImageIcon(getClass(), closeImage, true));
		// The rollover icon is optional; without it the button keeps the same icon on hover.
		if (closeRollover != null) {
			btClose.setRolloverIcon(StringUtil.createImageIcon(getClass(), closeRollover, true));
		}
		// A null tip gives the text "Close".
		btClose.setToolTipText(closeTip != null ? closeTip : "Close");
		btClose.setName("Close");
		// Not focusable, so clicking it does not take the focus from the panel's content.
		btClose.setFocusable(false);
		btClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A given closeAction replaces the default closing through guiCenter.
				if (closeAction != null) {
					closeAction.actionPerformed(e);
				} else {
					guiCenter.CloseGeneratePanel();
				}
			}
		});
		// The button sits at the right end of the title strip.
		titlePanel.add(btClose, BorderLayout.LINE_END);
	}
}
