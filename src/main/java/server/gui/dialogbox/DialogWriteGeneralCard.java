/*
 * Writes one employee record to a card through the TAFF picked in the dialog's own TAFF list.
 * SendAction checks the connection and the selection, picks the client address, disables the send
 * button and calls SendCommand. SendCommand assembles the card bytes and starts
 * WriteCardWaitThread, which later calls GenerateSuccess to show the result and re-enable the
 * button. empObj is set only by the public constructor, after the body is built, and SendCommand
 * reads it.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import server.WriteCardWaitThread;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.obj.FormatFileID;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.buttonUI.ButtonCenter;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.textPaneUI.MyJTextPane;

/**
 * Modal dialog that writes one employee to a general card on the TAFF chosen in its own TAFF
 * list, through WriteCardWaitThread (command 26, or 42 on SecuGen). The card data follows the
 * header layout that ReadCardHeaderPanel reads: ID 16, name 16, customer code 3, issue 2, app code
 * and sector 2, "1", then use-finger, finger-1 and finger-2 flags and, with use-finger, the
 * template of the ID. DialogEnrollFinger reuses the layout.
 */
public class DialogWriteGeneralCard extends JDialog {

	protected GuiCenter guiCenter = null;
	protected FileIOManager fileIO = null;
	protected String command = null;
	protected MyJTextPane txtPane = null;
	private FormatFileID empObj = null;
	private ButtonCenter btSend = null;
	private JLabel labelStatus = null;

	public DialogWriteGeneralCard(GuiCenter guiCenter, FileIOManager fileIO, String command, FormatFileID empObj) {
		// The ID and name are trimmed here for display only; SendCommand reads them again from
		// empObj, writing the ID untrimmed and padding the name.
		this(guiCenter, fileIO, command, LabelUtil.bt_write_card, empObj.getIdCard().trim(), empObj.getIdName().trim());
		this.empObj = empObj;
	}

	protected DialogWriteGeneralCard(GuiCenter guiCenter, FileIOManager fileIO, String command, String title, String idCard, String name) {
		super(guiCenter.getFrame(), title, true);
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		getContentPane().add(CreateBody(title, idCard, name), BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(guiCenter.getFrame());
	}

	private JComponent CreateBody(String title, String idCard, String name) {
		JComponent taffPanel = guiCenter.CreateSelectTAFFOnlyPanel(command, true);
		taffPanel.setPreferredSize(new Dimension(330, 320));

		JPanel infoPanel = new JPanel(new SpringLayout());
		infoPanel.add(new MyLabelUI(LabelUtil.lb_id_card));
		infoPanel.add(new MyLabelUI(idCard));
		infoPanel.add(new MyLabelUI("Name:"));
		infoPanel.add(new MyLabelUI(name));
		SpringUtilities.makeGridColRow(infoPanel, 2, 2, 10, 10, 5, 3, 0, 10, 20, 200);

		txtPane = new MyJTextPane(12, null, 1000);
		JScrollPane scroll = new JScrollPane(txtPane);
		scroll.setPreferredSize(new Dimension(420, 240));

		labelStatus = new JLabel(" ");
		labelStatus.setFont(FontUtil.serifNomal11);
		labelStatus.setBorder(new EmptyBorder(3, 10, 3, 10));

		btSend = new ButtonCenter(title, FontUtil.serifNomal11);
		btSend.addActionListener(SendAction);
		ButtonCenter btClose = new ButtonCenter("Close", FontUtil.serifNomal11);
		btClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.add(btSend);
		buttonPanel.add(btClose);
		SpringUtilities.makeGridButton(buttonPanel, 1, 2, 0, 0, 3, 0, 10, 12, 20, 90);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(labelStatus, BorderLayout.CENTER);
		bottomPanel.add(buttonPanel, BorderLayout.LINE_END);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(infoPanel, BorderLayout.NORTH);
		rightPanel.add(scroll, BorderLayout.CENTER);
		rightPanel.add(bottomPanel, BorderLayout.SOUTH);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(taffPanel, BorderLayout.WEST);
		panel.add(rightPanel, BorderLayout.CENTER);
		return panel;
	}

	ActionListener SendAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (!guiCenter.checkConnectionTAFF()) {
				ShowStatus("Program is not connected. Please connect first.", Color.RED);
			} else if (!guiCenter.CheckSelectTAFF()) {
				ShowStatus(LabelUtil.msg_warning_select_taff, Color.RED);
			} else {
				// Element 0 is the default client and element 1 replaces it when the network
				// feature is local.
				ArrayList array = guiCenter.GetOnlyIPTAFF();
				String client = (String) array.get(0);
				if (fileIO.getNetworkFeature() == LabelUtil.Network_Local)
					client = (String) array.get(1);
				ShowStatus("Please wait...", Color.BLUE);
				// The button stays disabled until GenerateSuccess runs, including on the early
				// return in SendCommand, so a second write cannot be started from it while one is
				// pending.
				btSend.setEnabled(false);
				SendCommand(client);
			}
		}
	};

	/** Starts the write; WriteCardWaitThread reports back through GenerateSuccess. */
	protected void SendCommand(String client) {
		String customerCode = fileIO.getMasterCard(fileIO.getCurPath());
		// The customer code read from the current path's master card must be exactly three
		// characters after trimming and must not be "***"; otherwise nothing is sent and the
		// status line shows why.
		if (customerCode == null || customerCode.trim().length() != 3 || customerCode.equals("***")) {
			GenerateSuccess("Customer code not set: write the master card configuration first.", Color.RED, 0);
			return;
		}
		String name = empObj.getIdName().trim();
		// The name is cut to 16 characters before padding, so a 20-character name keeps only its
		// first 16 and the name field stays 16 wide.
		if (name.length() > 16)
			name = name.substring(0, 16);
		byte[] head = null;
		try {
			// The header is ID, padded name, customer code and issue, encoded with
			// LabelUtil.fontThaiByte. If that encoding is unavailable, the header is empty and the
			// card data holds only the app code, the flags and the template.
			head = (empObj.getIdCard() + StringUtil.padStr(name, 16, ' ', false) + customerCode + empObj.getIssue())
					.getBytes(LabelUtil.fontThaiByte);
		} catch (UnsupportedEncodingException e) {
			head = new byte[0];
		}
		// The app code and sector block is built for sector 2 and placed right after the header.
		byte[] app = TAFFCommand.getAppcodeAndSector(2);
		String useFinger = empObj.getUseFinger();
		// The four flag characters are a fixed 1, the use-finger value, and one digit for each
		// finger: use-finger 1 with only finger 1 present gives "1110".
		byte[] flags = ("1" + useFinger + (empObj.isHave1() ? "1" : "0") + (empObj.isHave2() ? "1" : "0")).getBytes();
		// The template is appended only when use-finger is exactly "1"; any other value leaves it
		// out.
		byte[] template = useFinger.equals("1") ? fileIO.getFingerToByte(empObj.getIdCard()) : new byte[0];

		// The parts are copied back to back in the order header, app, flags, template, each at the
		// sum of the lengths before it. With header length h and app length a, the flags start at
		// h + a and the template at h + a + 4.
		byte[] data = new byte[head.length + app.length + flags.length + template.length];
		System.arraycopy(head, 0, data, 0, head.length);
		System.arraycopy(app, 0, data, head.length, app.length);
		System.arraycopy(flags, 0, data, head.length + app.length, flags.length);
		System.arraycopy(template, 0, data, head.length + app.length + flags.length, template.length);
		new WriteCardWaitThread(guiCenter, command, client, data, txtPane, this).start();
	}

	/** status: 1 done, 2 send failed, 0 any other outcome. */
	public void GenerateSuccess(String result, Color fg, int status) {
		// Posted to the Swing event thread because the caller may be WriteCardWaitThread; the
		// message and the re-enabled button then update together there.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ShowStatus(result, fg);
				btSend.setEnabled(true);
			}
		});
	}

	private void ShowStatus(String msg, Color fg) {
		labelStatus.setText(msg);
		labelStatus.setForeground(fg);
	}
}
