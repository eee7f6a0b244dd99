// Replacement of the outside utility.gui library: builds the menu bar, menus, menu items, tool
// bars and buttons that the windows ask for, with their text, mnemonic, icon, colours and font,
// and wires each one's ActionListener and action command.
package utility.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class Accessory {

	public Accessory() {
	}

	public JMenuBar createMenuBar(Color background) {
		JMenuBar bar = new JMenuBar();
		bar.setBackground(background);
		return bar;
	}

	public JMenu createMenu(JMenuBar bar, String text, String mnemonic, Font font) {
		JMenu menu = newMenu(text, mnemonic, font);
		bar.add(menu);
		return menu;
	}

	public JMenu createMenu(JMenu parent, String text, String mnemonic, Font font) {
		JMenu menu = newMenu(text, mnemonic, font);
		parent.add(menu);
		return menu;
	}

	public JMenu createMenu(JMenu parent, String text, String mnemonic, Font font, ImageIcon icon) {
		JMenu menu = createMenu(parent, text, mnemonic, font);
		menu.setIcon(icon);
		return menu;
	}

	public JMenuItem createMenuItem(JMenu menu, String text, String mnemonic, String toolTip, ActionListener listener,
			boolean enabled, Color background, Font font) {
		JMenuItem item = new JMenuItem(text);
		setCommon(item, mnemonic, toolTip, listener, null, enabled, font);
		item.setBackground(background);
		menu.add(item);
		return item;
	}

	public JMenuItem createMenuItem(JMenu menu, String text, String mnemonic, String toolTip, ActionListener listener,
			boolean enabled, Color background, Font font, Icon icon) {
		JMenuItem item = createMenuItem(menu, text, mnemonic, toolTip, listener, enabled, background, font);
		item.setIcon(icon);
		return item;
	}

	/** name may be null; floatable says whether the bar can be dragged out of its window. */
	public JToolBar createToolBar(String name, boolean floatable) {
		JToolBar bar = new JToolBar(name);
		bar.setFloatable(floatable);
		return bar;
	}

	/** A toggle button added to the tool bar and to the group (one view selected at a time). */
	public JToggleButton createButtonToolBar(JToolBar bar, String text, String mnemonic, ActionListener listener,
			String actionCommand, boolean enabled, Icon icon, String toolTip, ButtonGroup group, Font font,
			Color background) {
		JToggleButton button = new JToggleButton(text, icon);
		setCommon(button, mnemonic, toolTip, listener, actionCommand, enabled, font);
		button.setBackground(background);
		group.add(button);
		bar.add(button);
		return button;
	}

	/** A toggle button of the group whose background turns selectedBackground while selected. */
	public JToggleButton createButtonToggle(String text, String mnemonic, ActionListener listener, String actionCommand,
			boolean enabled, Icon icon, String toolTip, ButtonGroup group, Font font, Color background,
			Color selectedBackground) {
		JToggleButton button = new JToggleButton(text, icon);
		setCommon(button, mnemonic, toolTip, listener, actionCommand, enabled, font);
		button.setBackground(background);
		button.addItemListener(e -> button.setBackground(button.isSelected() ? selectedBackground : background));
		group.add(button);
		return button;
	}

	public JButton createButton(String text, String mnemonic, ActionListener listener, String actionCommand,
			Icon disabledIcon, boolean enabled, Icon icon, Icon rolloverIcon, String toolTip, Font font,
			Color background, Color foreground, Border border) {
		JButton button = new JButton(text, icon);
		setCommon(button, mnemonic, toolTip, listener, actionCommand, enabled, font);
		button.setDisabledIcon(disabledIcon);
		button.setRolloverIcon(rolloverIcon);
		button.setBackground(background);
		button.setForeground(foreground);
		button.setBorder(border);
		return button;
	}

	/** rolloverBorder replaces border while the mouse is over the button. */
	public JButton createButton(String text, String mnemonic, ActionListener listener, String actionCommand,
			boolean enabled, Icon icon, Icon rolloverIcon, String toolTip, Font font, Color background,
			Color foreground, Border border, Border rolloverBorder, int iconTextGap, boolean focusPainted) {
		JButton button = createButton(text, mnemonic, listener, actionCommand, null, enabled, icon, rolloverIcon,
				toolTip, font, background, foreground, border);
		button.setIconTextGap(iconTextGap);
		button.setFocusPainted(focusPainted);
		button.getModel().addChangeListener(e -> button.setBorder(button.getModel().isRollover() ? rolloverBorder : border));
		return button;
	}

	private JMenu newMenu(String text, String mnemonic, Font font) {
		JMenu menu = new JMenu(text);
		setCommon(menu, mnemonic, null, null, null, true, font);
		return menu;
	}

	private void setCommon(AbstractButton b, String mnemonic, String toolTip, ActionListener listener,
			String actionCommand, boolean enabled, Font font) {
		if (mnemonic != null && !mnemonic.isEmpty()) {
			b.setMnemonic(KeyEvent.getExtendedKeyCodeForChar(mnemonic.charAt(0)));
		}
		if (toolTip != null && !toolTip.isEmpty()) {
			b.setToolTipText(toolTip);
		}
		if (listener != null) {
			b.addActionListener(listener);
		}
		b.setActionCommand(actionCommand);
		b.setEnabled(enabled);
		b.setFont(font);
	}
}
