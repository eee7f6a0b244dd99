/*
 * Builds a header strip with an icon, a title line and a description line, and optionally a
 * button, using absolute positioning rather than a layout manager. All three constructors load the
 * icon through StringUtil.createImageIcon relative to this class and place it in a 48 by 48 box.
 * They start both text lines at the same x offset so the lines align in one column to the right of
 * the icon. The first two constructors position everything directly on this panel. The third
 * splits the header into a sized text area on the leading side and a small button area on the
 * trailing side of a BorderLayout.
 */
package server.gui.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import server.util.StringUtil;

public class PanelTitleInner extends JPanel {

	private JLabel txtTitle = null;
	private JLabel txtIcon = null;
	private JLabel txtDesc = null;
	/**
	 * Scratch values reused during construction: insets holds the border insets of the container
	 * being filled, and size holds the preferred size of whichever component is being positioned
	 * next.
	 */
	private Insets insets = null;
	private Dimension size = null;
	/**
	 * The icon box spans x 15 to 63, and the text column starts at insets.left + 48 + 25 = 73,
	 * which leaves a 10 pixel gap after the icon.
	 */
	private int width_img = 48;
	private int heigth_img = 48;
	private int inset_img = 25;

	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font) {
		// With a null layout each child appears only where its setBounds call puts it, so every
		// label and button is given bounds before it is added.
		super(null);
		// A width of 0 leaves the horizontal size to the parent's layout, while the height of 55
		// fits the 48 pixel icon drawn from y 6.
		this.setPreferredSize(new Dimension(0, 55));
		this.txtIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));
		JPanel panelImg = new JPanel(null);
		this.insets = this.getInsets();
		this.size = this.txtIcon.getPreferredSize();
		this.txtIcon.setBounds(insets.left + 15, insets.top + 6, width_img, heigth_img);
		panelImg.add(this.txtIcon);
		this.txtTitle = new JLabel(title, JLabel.LEADING);
		this.txtTitle.setFont(fontTitle);
		this.size = this.txtTitle.getPreferredSize();
		// Each text label takes its own preferred size, so it is neither clipped nor stretched by
		// the panel. The description sits 22 pixels below the title, at y 28.
		this.txtTitle.setBounds(insets.left + width_img + inset_img, insets.top + 6, size.width, size.height);
		this.txtDesc = new JLabel(desc, JLabel.LEADING);
		this.txtDesc.setFont(font);
		this.txtDesc.setForeground(new Color(52, 40, 38));
		this.size = this.txtDesc.getPreferredSize();
		this.txtDesc.setBounds(insets.left + width_img + inset_img, insets.top + 28, size.width, size.height);
		this.add(this.txtIcon);
		this.add(this.txtTitle);
		this.add(this.txtDesc);
	}

	/**
	 * Uses the same layout as the first constructor, plus the caller's button at x 549 and y 10 at
	 * its preferred size. Text wider than 476 pixels (549 - 73) reaches the button's x position.
	 */
	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font, JButton bt) {
		super(null);
		this.setPreferredSize(new Dimension(0, 55));
		this.txtIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));
		JPanel panelImg = new JPanel(null);
		this.insets = this.getInsets();
		this.size = this.txtIcon.getPreferredSize();
		this.txtIcon.setBounds(insets.left + 15, insets.top + 6, width_img, heigth_img);
		panelImg.add(this.txtIcon);
		this.txtTitle = new JLabel(title, JLabel.LEADING);
		this.txtTitle.setFont(fontTitle);
		this.size = this.txtTitle.getPreferredSize();
		this.txtTitle.setBounds(insets.left + width_img + inset_img, insets.top + 6, size.width, size.height);
		this.txtDesc = new JLabel(desc, JLabel.LEADING);
		this.txtDesc.setFont(font);
		this.txtDesc.setForeground(new Color(52, 40, 38));
		this.size = this.txtDesc.getPreferredSize();
		this.txtDesc.setBounds(insets.left + width_img + inset_img, insets.top + 28, size.width, size.height);
		this.size = bt.getPreferredSize();
		bt.setBounds(insets.left + 549, insets.top + 10, size.width, size.height);
		this.add(this.txtIcon);
		this.add(this.txtTitle);
		this.add(this.txtDesc);
		this.add(bt);
	}

	/**
	 * width and height size only the text area, while the button area is fixed at 50 by 50. The
	 * outer panel uses BorderLayout so the two areas take the leading and trailing edges.
	 */
	public PanelTitleInner(String imageName, String title, Font fontTitle, String desc, Font font, JButton bt, int width, int height) {
		super(new BorderLayout());
		this.txtIcon = new JLabel(StringUtil.createImageIcon(this.getClass(), imageName, true));
		JPanel panelIntro = new JPanel(null);
		panelIntro.setPreferredSize(new Dimension(width, height));
		// Insets come from panelIntro here because the labels are placed inside it rather than on
		// this panel.
		this.insets = panelIntro.getInsets();
		this.size = this.txtIcon.getPreferredSize();
		this.txtIcon.setBounds(insets.left + 15, insets.top + 6, width_img, heigth_img);
		this.txtTitle = new JLabel(title, JLabel.LEADING);
		this.txtTitle.setFont(fontTitle);
		this.size = this.txtTitle.getPreferredSize();
		this.txtTitle.setBounds(insets.left + width_img + inset_img, insets.top + 6, size.width, size.height);
		this.txtDesc = new JLabel(desc, JLabel.LEADING);
		this.txtDesc.setFont(font);
		this.txtDesc.setForeground(new Color(52, 40, 38));
		this.size = this.txtDesc.getPreferredSize();
		this.txtDesc.setBounds(insets.left + width_img + inset_img, insets.top + 28, size.width, size.height);
		panelIntro.add(this.txtIcon);
		panelIntro.add(this.txtTitle);
		panelIntro.add(this.txtDesc);
		JPanel panelButton = new JPanel(null);
		panelButton.setPreferredSize(new Dimension(50, 50));
		// Insets are read again from the button panel before the button is placed at 7, 10 inside
		// it.
		this.insets = panelButton.getInsets();
		this.size = bt.getPreferredSize();
		bt.setBounds(insets.left + 7, insets.top + 10, size.width, size.height);
		panelButton.add(bt);
		// BEFORE_LINE_BEGINS and AFTER_LINE_ENDS follow component orientation, so in a
		// left-to-right layout the text sits on the left and the button on the right.
		this.add(panelIntro, BorderLayout.BEFORE_LINE_BEGINS);
		this.add(panelButton, BorderLayout.AFTER_LINE_ENDS);
	}

}
