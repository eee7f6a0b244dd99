/*
 * Shows an undecorated, draggable rounded panel. It holds a read-only path field, a Browse button
 * filtered to JPG files, and OK and Cancel buttons. The chosen path reaches the caller through the
 * OK button's action command: the command starts as "0", BrowseAction replaces it on each approved
 * choice, and the caller's listener reads it when OK fires. Position and size come from the
 * caller. The constructor only packs, so showing the dialog is the caller's job. Cancel and the
 * listener handed to PanelTitleDialog both run CloseAction.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowRoundBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FilterFile;
import utility.gui.PanelTitleDialog;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.panelUI.Draggable;
import utility.panelUI.PanelRounder;

/**
 * Modal prompt for the picture file of an employee who has no stored photo. OK passes the chosen
 * path to the caller's listener as the action command, or "0" when none was chosen; closing is
 * left to the caller.
 */
public class DialogChooseEmployeePicture extends JDialog {
	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;
	private ActionListener act = null;
	private JTextFieldBorder txtFile = null;
	private ButtonCenter btOK = null;

	public DialogChooseEmployeePicture(JFrame frame, int x, int y, int w, int h, ActionListener act) {
		super(frame, true);
		this.frame = frame;
		this.width = w;
		this.hight = h;
		this.act = act;

		int screenWidth = 0, screenHeight = 0;
		// Without an owner, x and y are ignored and the dialog is placed a quarter of the screen
		// size from the top-left corner. For example, a 1920x1080 screen gives (480, 270).
		if (frame == null) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			screenWidth = screenSize.width / 4;
			screenHeight = screenSize.height / 4;
		} else {
			// With an owner, x and y are offsets from the frame's top-left corner. A frame at
			// (100, 50) with x=200 and y=150 puts the dialog at (300, 200).
			Point p = frame.getLocation();
			screenWidth = p.x + x;
			screenHeight = p.y + y;
		}
		setLocation(screenWidth, screenHeight);
		// CreateBody reads width and hight, so both must be set before this call.
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		Draggable.makeDraggable(this);
		// setUndecorated throws IllegalComponentStateException once the dialog is displayable. It
		// must therefore stay before pack, which makes the dialog displayable.
		setUndecorated(true);
		setResizable(false);
		pack();
	}

	private JComponent CreateBody() {
		int btWidth = 80;
		txtFile = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		// The field is read-only, so its text can only come from the chooser and always matches
		// the OK command.
		txtFile.setEditable(false);
		ButtonCenter btBrowse = new ButtonCenter("Browse...", FontUtil.serifNomal11);
		btBrowse.addActionListener(BrowseAction);

		JPanel filePanel = new JPanel(new BorderLayout(3, 0));
		filePanel.add(txtFile, BorderLayout.CENTER);
		filePanel.add(btBrowse, BorderLayout.EAST);
		JPanel bodyPanel = new JPanel(new SpringLayout());
		bodyPanel.add(new MyLabelUI("Picture:"));
		bodyPanel.add(filePanel);
		SpringUtilities.makeGridColRow(bodyPanel, 1, 2, 15, 15, 5, 0, 0, 0, 22, width - 100);

		btOK = new ButtonCenter("OK", FontUtil.serifNomal11);
		// "0" is what the caller's listener receives if OK is pressed before any file was approved
		// in the chooser.
		btOK.setActionCommand("0");
		// The caller's listener receives this button's event, so getActionCommand() on it returns
		// either the chosen path or "0".
		btOK.addActionListener(act);
		ButtonCenter btCancel = new ButtonCenter("Cancel", FontUtil.serifNomal11);
		btCancel.addActionListener(CloseAction);
		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btOK);
		btPanel.add(btCancel);
		// The first spacing value is the width minus both buttons (80 pixels plus a 3-pixel gap
		// each) minus 20. With width 400 it is 400 − 166 − 20 = 214.
		SpringUtilities.makeGridButton(btPanel, 1, 2, width - 2 * (btWidth + 3) - 20, 0, 3, 0, 0, 0, 20, btWidth);

		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog(LabelUtil.menuUploadEmpPic, FontUtil.dialogBold12, width, CloseAction), BorderLayout.PAGE_START);
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		return panel;
	}

	/**
	 * Like CloseAction, this listener is created by a field initializer right after super(), so
	 * both exist by the time CreateBody attaches them.
	 */
	ActionListener BrowseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(FilterFile.getFilterJPG());
			// Cancelling the chooser leaves both the field text and the OK command unchanged.
			if (chooser.showOpenDialog(DialogChooseEmployeePicture.this) == JFileChooser.APPROVE_OPTION) {
				String path = chooser.getSelectedFile().getAbsolutePath();
				txtFile.setText(path);
				// Copying the path into the OK command is the only route by which the chosen file
				// reaches the caller.
				btOK.setActionCommand(path);
			}
		}
	};

	ActionListener CloseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
		}
	};
}
