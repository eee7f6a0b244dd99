/*
 * Shows a modal, borderless dialog that displays one captured picture for a given IPAddr, scaled
 * to 640x480 and titled "File <name>". The image is read from the capture folder under the data
 * path of its own FileIOManager. Close and the title-bar close both hide and dispose the dialog.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

public class DialogViewCapturePicture extends JDialog {
	private JFrame frame = null;
	private int width = 0;
	private int hight = 0;

	private String IPAddr = "";
	private String FileCapture = "";
	private ActionListener act = null;
	
	private ButtonCenter btSave = null;
	
	/**
	 * Used only to find the data directory where capture pictures are stored.
	 */
	private FileIOManager fileIO = new FileIOManager();
	
	/**
	 * x and y are offsets from the frame's top-left corner; with no frame the dialog opens at a
	 * quarter of the screen.
	 */
	public DialogViewCapturePicture(JFrame frame, int x, int y, int w, int h, ActionListener act, String IPAddr, String FileCapture) {
		super(frame, true);
		this.frame = frame;
		this.width = w;
		this.hight = h;
		this.IPAddr = IPAddr;
		this.FileCapture = FileCapture;
		
		this.act = act;
		Dimension screenSize = null;
		int screenWidth = 0, screenHeight = 0;
		if (frame == null) {
			Toolkit tk = Toolkit.getDefaultToolkit();
			screenSize = tk.getScreenSize();
			screenWidth = screenSize.width / 4;
			screenHeight = screenSize.height / 4;
		} else {
			screenSize = frame.getSize();
			Point p = frame.getLocation();
			screenWidth = (int) p.x + x;
			screenHeight = (int) p.y + y;
		}
		setLocation(screenWidth, screenHeight);
		getContentPane().add(CreateBody(), BorderLayout.PAGE_END);
		Draggable.makeDraggable(this);
		setUndecorated(true);
		setResizable(false);
		pack();
	}

	private JComponent CreateBody() {		
		int btWidth = 70;
		int padWidth = 3;
		int btStart = 0;
		int x = 15, y = 15;
		btStart = (width / 2) - btWidth - 50 + padWidth + x;
		
		// Builds <data path>IPAddr\CAPTURE_PICTURES\FileCapture\FileCapture with backslash
		// separators, then passes it through StringUtil.changeFormatPath.
		String path_pic = StringUtil.changeFormatPath(fileIO.getPathDATA() + this.IPAddr + "\\CAPTURE_PICTURES\\FileCapture\\" + this.FileCapture);			
		JLabel labelPic = new JLabel();
		// Scales to a fixed 640x480 whatever the source size, so the aspect ratio is not kept; the
		// hint 0 is Image.SCALE_DEFAULT.
		ImageIcon imageIcon = new ImageIcon(new ImageIcon(path_pic).getImage().getScaledInstance(640, 480, 0));
		labelPic.setIcon(imageIcon);
		
		// Show Picture
		JPanel bodyPanel = new JPanel(new FlowLayout(FlowLayout.CENTER , 1,1));
		// FlowLayout ignores the BorderLayout constraint; the picture is centred by
		// FlowLayout.CENTER instead.
		bodyPanel.add(labelPic, BorderLayout.CENTER);
		
		btSave = new ButtonCenter("Save", FontUtil.serifNomal11);
		btSave.setActionCommand("Save");
		btSave.addActionListener(act);
		
		ButtonCenter btClose = new ButtonCenter("Close", FontUtil.serifNomal11);
		btClose.addActionListener(CloseAction);
		
		JPanel btPanel = new JPanel(new SpringLayout());
		btPanel.add(btClose);		
		// Moves Close toward the right edge; for width 700, btStart is 350-70-50+3+15 = 248, so
		// Close starts at 588.
		SpringUtilities.makeGridButton(btPanel, 1, 1, btStart + 340, 0, padWidth, 0, 0, 0, 20, btWidth);

		JPanel panel = new PanelRounder(frame);
		panel.setBorder(new ShadowRoundBorder());
		panel.setPreferredSize(new Dimension(width, hight));
		panel.add(new PanelTitleDialog("File " + FileCapture, FontUtil.dialogBold12, width, CloseAction),	BorderLayout.PAGE_START);
		
		panel.add(bodyPanel, BorderLayout.CENTER);
		panel.add(btPanel, BorderLayout.PAGE_END);
		
		return panel;
	}
	
	ActionListener CloseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			dispose();
		}
	};
}
