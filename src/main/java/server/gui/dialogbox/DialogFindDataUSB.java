/*
 * Adds an ID card row and a file row ahead of the shared date rows. The file row pairs a read-only
 * path field with a Browse button that opens an unfiltered file chooser. The caller's listener
 * reads the trimmed values through GetId and GetPathFile.
 */
package server.gui.dialogbox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import server.util.FontUtil;
import server.util.LabelUtil;

import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;

/**
 * Date range, ID card and the transaction file (from a USB copy) for Find Data Transaction (USB).
 */
public class DialogFindDataUSB extends DialogConvertTAF {

	private JTextFieldBorder txtId = null;
	private JTextFieldBorder txtPath = null;

	public DialogFindDataUSB(JFrame frame, ActionListener act) {
		super(frame, LabelUtil.menuFindUSB);
		txtId = CreateField("");
		txtPath = CreateField("");
		// The path field is made read-only so that paths come only from the chooser.
		txtPath.setEditable(false);
		ButtonCenter btBrowse = new ButtonCenter("Browse...", FontUtil.serifNomal11);
		btBrowse.addActionListener(BrowseAction);
		JPanel filePanel = new JPanel(new BorderLayout(3, 0));
		filePanel.add(txtPath, BorderLayout.CENTER);
		filePanel.add(btBrowse, BorderLayout.EAST);
		CreateBody(LabelUtil.lb_desc_find_usb, "Find", act, new String[] {LabelUtil.lb_id_card, "File:"},
				new JComponent[] {txtId, filePanel});
	}

	public String GetId() {
		return txtId.getText().trim();
	}

	public String GetPathFile() {
		return txtPath.getText().trim();
	}

	/**
	 * This listener is created by a field initializer after super() returns and before the
	 * constructor body, so it is non-null when the constructor attaches it to Browse.
	 */
	ActionListener BrowseAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser();
			// Cancelling the chooser leaves the previous path in place.
			if (chooser.showOpenDialog(DialogFindDataUSB.this) == JFileChooser.APPROVE_OPTION)
				txtPath.setText(chooser.getSelectedFile().getPath());
		}
	};
}
