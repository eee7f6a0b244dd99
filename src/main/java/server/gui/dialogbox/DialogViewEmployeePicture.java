/*
 * Shows one employee's picture in an undecorated, draggable modal dialog with a rounded shadow
 * border, a title bar, and Save and Close buttons. The constructor stores the size, client and ID
 * before building the body, because CreateBody derives the picture path, the scaled image size and
 * the button spacing from them. The picture file's length decides both whether the image or a text
 * note is shown and whether Save is added. Close and the title bar's close button both hide and
 * dispose the dialog through CloseAction.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import server.file.FileIOManager;
import server.util.FontUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowRoundBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.PanelTitleDialog;
import utility.layout.SpringUtilities;
import utility.panelUI.Draggable;
import utility.panelUI.PanelRounder;

/**
 * Modal viewer for one employee picture downloaded from a TAFF (data path, client,
 * EMPLOYEE_PICTURES, ID.jpg). Save (command "Save") goes to the caller's listener and is offered
 * only when the picture exists.
 */
public class DialogViewEmployeePicture extends JDialog {
	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;
	private String client = "";
	private String employeeID = "";
	private ActionListener act = null;

	private FileIOManager fileIO = new FileIOManager();

	public DialogViewEmployeePicture(JFrame frame, int x, int y, int w, int h, ActionListener act, String client, String employeeID) {
		super(frame, true);
		this.frame = frame;
		this.width = w;
		this.hight = h;
		this.act = act;
		this.client = client;
		this.employeeID = employeeID;

		// Without a frame, the top-left corner goes at a quarter of the screen width and height.
		// With a frame, x and y are offsets from the frame's corner, so a frame at (100, 50) with
		// x 200 and y 80 puts the dialog at (300, 130).
		int screenWidth = 0, screenHeight = 0;
		if (frame == null) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			screenWidth = screenSize.width / 4;
			screenHeight = screenSize.height / 4;
		} else {
			Point p = frame.getLocation();
			screenWidth = p.x + x;
			screenHeight = p.y + y;
		}
		setLocation(screenWidth, screenHeight);
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		Draggable.makeDraggable(this);
		// setUndecorated has to come before pack, because pack makes the dialog displayable and
		// Swing refuses to change decoration after that.
		setUndecorated(true);
		setResizable(false);
		pack();
	}

	private JComponent CreateBody() {
		int btWidth = 80;
		String pathPic = StringUtil.changeFormatPath(fileIO.getPathDATA() + client + "\\EMPLOYEE_PICTURES\\" + employeeID + ".jpg");
		// File.length gives 0 for a missing file as well as for an empty one, so both count as no
		// picture.
		boolean havePic = new File(pathPic).length() != 0;

		JLabel labelPic = new JLabel();
		labelPic.setFont(FontUtil.serifNomal12);
		// The image is scaled to the panel size minus 30 pixels across and 90 down, so a 400 by
		// 500 dialog shows it at 370 by 410.
		if (havePic)
			labelPic.setIcon(new ImageIcon(new ImageIcon(pathPic).getImage().getScaledInstance(width - 30, hight - 90, 0)));
		else
			labelPic.setText("No picture of ID " + employeeID);
		JPanel bodyPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
		bodyPanel.add(labelPic);

		ButtonCenter btSave = new ButtonCenter("Save", FontUtil.serifNomal11);
		btSave.setActionCommand("Save");
		btSave.addActionListener(act);
		ButtonCenter btClose = new ButtonCenter("Close", FontUtil.serifNomal11);
		btClose.addActionListener(CloseAction);

		JPanel btPanel = new JPanel(new SpringLayout());
		if (havePic)
			btPanel.add(btSave);
		btPanel.add(btClose);
		int count = btPanel.getComponentCount();
		// The spacing value shrinks by 83 pixels (button width 80 plus a gap of 3) for each button
		// present: a width of 400 gives 400 - 166 - 20 = 214 with Save and 297 without it.
		SpringUtilities.makeGridButton(btPanel, 1, count, width - (btWidth + 3) * count - 20, 0, 3, 0, 0, 0, 20, btWidth);

		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog("Employee " + employeeID + " [" + client + "]", FontUtil.dialogBold12, width, CloseAction), BorderLayout.PAGE_START);
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		return panel;
	}

	/**
	 * Built as a field initializer, so it already exists when the constructor calls CreateBody and
	 * passes it to the Close button and the title bar.
	 */
	ActionListener CloseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
		}
	};
}
