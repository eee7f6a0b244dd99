/*
 * Builds one of three views from its constructor arguments: the result panel for the given
 * command, a saved result table, or, for one client, the file names read from that client's
 * downloaded list file. The buttons run Get List or Delete through SendOrConnect, which sends at
 * once when connected or otherwise asks to connect and sends from AutoConnection. SendCommand
 * swaps the component in resultPanel for the new command result rather than rebuilding the panel.
 * The protected constructor takes the list command, title, intro and list file, so a subclass
 * reuses the whole flow for another list.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.file.FileUtility;

/**
 * Delete Video. Command "12" gets each selected TAFF's video list (its result links open the
 * list of one TAFF); the table constructor shows such a result again. Command "D2" with a client
 * shows that TAFF's downloaded list and deletes the chosen video. DeletePictureSlidePanel does the
 * same with its own list command, title and list file.
 */
@SuppressWarnings("serial")
public class DeleteVideoPanel extends JPanel {
	/**
	 * List command, title, intro text and list file name, fixed for each subclass; CMD_LIST is
	 * what Get List sends and what Back regenerates.
	 */
	private String CMD_LIST = null;
	private String TITLE = null;
	private String intro = null;
	private String fileList = null;

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private String client = null;
	private JTable table = null;
	private JFrame frame = null;
	/**
	 * Holds whichever confirm dialog is open, either for deleting or for connecting; ConfirmDelete
	 * and AutoConnection hide and dispose it before acting.
	 */
	private JDialog dlgConfirm = null;
	private JPanel resultPanel = null;
	private JPanel detailPanel = null;
	private JList<String> listFile = null;

	public DeleteVideoPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this(guiCenter, fileIO, command, null, null, "12", LabelUtil.menuDelVideo, LabelUtil.lb_delete_video, LabelUtil.fileListVideo);
	}

	public DeleteVideoPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
		this(guiCenter, fileIO, command, table, null, "12", LabelUtil.menuDelVideo, LabelUtil.lb_delete_video, LabelUtil.fileListVideo);
	}

	public DeleteVideoPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
		this(guiCenter, fileIO, command, null, client, "12", LabelUtil.menuDelVideo, LabelUtil.lb_delete_video, LabelUtil.fileListVideo);
	}

	protected DeleteVideoPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table, String client,
			String cmdList, String title, String intro, String fileList) {
		this.CMD_LIST = cmdList;
		this.TITLE = title;
		this.intro = intro;
		this.fileList = fileList;
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.table = table;
		this.client = client;
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		JPanel panelDetail = new PanelBasicClose(TITLE, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0),
				null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		add(panelDetail, BorderLayout.CENTER);
	}

	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("image-delete.png", TITLE, FontUtil.angsaBOLD14, intro,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		JButton btAction;
		// A client selects the list-and-delete view; otherwise a given table takes priority over
		// running the command.
		if (client != null) {
			introPanel.add(CreateButton(LabelUtil.bt_back, "go-back.png", BackAction), BorderLayout.EAST);
			detailPanel = CreateListPanel();
			btAction = CreateButton(TITLE, null, DeleteAction);
			// With an empty list, the delete button starts disabled and stays disabled, because
			// the list is built only once here.
			btAction.setEnabled(listFile.getModel().getSize() > 0);
		} else {
			if (table != null) {
				detailPanel = new JPanel(new BorderLayout());
				detailPanel.add(new JScrollPane(table), BorderLayout.CENTER);
			} else {
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			}
			btAction = CreateButton("Get List", null, GetAction);
		}
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btAction);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(buttonPanel, BorderLayout.PAGE_END);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBorder(new EmptyBorder(1, 4, 2, 2));
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(resultPanel, BorderLayout.CENTER);
		return panelBody;
	}

	/** The client's list file, one name a line (lines end with CR); a blank file is an empty list. */
	private JPanel CreateListPanel() {
		String data = FileUtility.readLineFileToString(fileIO.getPathDATA() + client + "\\" + fileList);
		// A blank file gives an empty array rather than one empty name; otherwise each CR ends one
		// entry, so "a.mp4", CR, "b.mp4" gives two names.
		String[] names = data.trim().equals("") ? new String[0] : data.split("\r");
		listFile = new JList<String>(names);
		listFile.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(listFile), BorderLayout.CENTER);
		return panel;
	}

	private JButton CreateButton(String text, String imageName, ActionListener action) {
		JButton bt = new JButton(text);
		if (imageName != null) bt.setIcon(StringUtil.createImageIcon(getClass(), imageName, true));
		bt.setFont(FontUtil.angsaNormal11);
		bt.setName(text);
		bt.addActionListener(action);
		guiCenter.RegisterMouseListener(new Component[] { bt });
		return bt;
	}

	private void SendCommand() {
		// In the client view, the chosen name's bytes go with the delete command to that one
		// client without checking the TAFF selection; DeleteAction has already made sure a name is
		// selected.
		if (client != null) {
			// The old result component is removed first; otherwise it would stay in the container
			// next to the new one.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, listFile.getSelectedValue().getBytes(), client);
		} else if (guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			// Outside the client view, the list command is sent rather than the panel's own
			// command, so Get List refreshes the list for the selected TAFFs.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, CMD_LIST);
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
			return;
		}
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// invalidate followed by validate lays out the swapped component immediately.
		resultPanel.invalidate();
		resultPanel.validate();
	}

	/** Runs the command at once when connected, else asks to connect first. */
	private void SendOrConnect() {
		if (guiCenter.checkConnectionTAFF()) {
			SendCommand();
		} else {
			dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
					LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
			dlgConfirm.setVisible(true);
		}
	}

	ActionListener GetAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			SendOrConnect();
		}
	};

	ActionListener DeleteAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// With no selection, the user only gets a warning and nothing is sent.
			if (listFile.getSelectedValue() == null) {
				Dialogbox.createDialogWarning(frame, TITLE, "Please select a file to delete.", 300, 50);
			} else {
				dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, TITLE,
						"Delete " + listFile.getSelectedValue() + " from the TAFF ?", ConfirmDelete, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	ActionListener ConfirmDelete = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			SendOrConnect();
		}
	};

	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// The pending command is sent only if the automatic connect succeeds; on failure the
			// panel is left as it was.
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};

	/** Back to the result of the list command. */
	ActionListener BackAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			guiCenter.GenerateTableCommand(CMD_LIST);
			guiCenter.ClearTextMouseListener();
		}
	};
}
