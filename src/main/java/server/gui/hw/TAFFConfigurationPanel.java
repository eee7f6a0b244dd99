/*
 * Chooses one of three views at construction: a saved get result table, one client's copy of the
 * configuration, or the local file with Open, Get and Set buttons. Get and Set go through
 * SendOrConnect, which records the chosen command in sendCommand. SendCommand, called directly or
 * after AutoConnection connects, therefore sends the right command and replaces the shown
 * component in resultPanel with the result. configData holds the bytes last read by ShowFile, and
 * those bytes are what ConfirmSave writes.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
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
 * TAFF Configuration: sends the configuration file MURD67.CFG of the current path to the selected
 * TAFFs (command "30") and gets theirs (command "50"; the result links open one TAFF's copy). The
 * table constructor shows a "50" result again; the client constructor shows that TAFF's copy,
 * which Save File copies to the current path. The file is shown as its fixed-width text.
 */
@SuppressWarnings("serial")
public class TAFFConfigurationPanel extends JPanel {
	/**
	 * Set sends the local file's bytes; Get sends no data.
	 */
	private static final String CMD_SET = "30", CMD_GET = "50";

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private String client = null;
	private JTable table = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel resultPanel = null;
	private JComponent detailPanel = null;
	private JTextArea txtConfig = null;
	private byte[] configData = null;
	/**
	 * Command from the last Get or Set click; SendOrConnect sets it before any path that reaches
	 * SendCommand.
	 */
	private String sendCommand = null;

	public TAFFConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this(guiCenter, fileIO, command, null, null);
	}

	public TAFFConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table) {
		this(guiCenter, fileIO, command, table, null);
	}

	public TAFFConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client) {
		this(guiCenter, fileIO, command, null, client);
	}

	private TAFFConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table, String client) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.table = table;
		this.client = client;
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuTaffConfig, Color.white, FontUtil.angsaBOLD12,
				new EmptyBorder(0, 0, 0, 0), null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		add(panelDetail, BorderLayout.CENTER);
	}

	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("taff-config.png", LabelUtil.menuTaffConfig, FontUtil.angsaBOLD14,
				LabelUtil.lb_taff_config, FontUtil.serifNomal11), BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBackground(Color.WHITE);
		// The table is checked first; the private constructor receives at most one of table and
		// client, since each public constructor passes null for the other.
		if (table != null) {
			detailPanel = new JScrollPane(table);
			buttonPanel.add(CreateButton("Get Config", null, GetAction));
		} else if (client != null) {
			introPanel.add(CreateButton(LabelUtil.bt_back, "go-back.png", BackAction), BorderLayout.EAST);
			detailPanel = CreateConfigPanel(FileUtility.checkBackSlash(fileIO.getPathDATA() + client) + LabelUtil.fileMU);
			buttonPanel.add(CreateButton("Save File", null, SaveAction));
		} else {
			detailPanel = CreateConfigPanel(fileIO.getCurPath() + LabelUtil.fileMU);
			buttonPanel.add(CreateButton("Open File", null, OpenAction));
			buttonPanel.add(CreateButton("Get Config", null, GetAction));
			buttonPanel.add(CreateButton("Set Config", null, SetAction));
		}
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

	private JComponent CreateConfigPanel(String fileName) {
		// Read-only, monospaced and wrapped, so the fixed-width text lines up and long lines stay
		// visible in the 8 by 50 area.
		txtConfig = new JTextArea(8, 50);
		txtConfig.setEditable(false);
		txtConfig.setLineWrap(true);
		txtConfig.setFont(FontUtil.monoNormal12);
		ShowFile(fileName);
		return new JScrollPane(txtConfig);
	}

	private void ShowFile(String fileName) {
		configData = FileUtility.readFileToByte(fileName);
		// A file that cannot be read clears the area and leaves configData null, which later stops
		// Save from writing; readable bytes are decoded with the platform default charset.
		txtConfig.setText(configData == null ? "" : new String(configData));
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
		if (!guiCenter.CheckSelectTAFF()) {
			guiCenter.ShowDialogWarningSelectTAFF();
			return;
		}
		JComponent result;
		if (sendCommand.equals(CMD_SET)) {
			// Set reads the file from disk again instead of using the displayed configData, so
			// whatever is on disk now is what gets sent. If the file cannot be read, a warning is
			// shown and the view is left unchanged.
			byte[] data = FileUtility.readFileToByte(fileIO.getCurPath() + LabelUtil.fileMU);
			if (data == null) {
				Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file, 290, 50);
				return;
			}
			result = guiCenter.CallResultCommandPanel(guiCenter, fileIO, CMD_SET, data);
		} else {
			result = guiCenter.CallResultCommandPanel(guiCenter, fileIO, CMD_GET);
		}
		// The swap happens only after a result exists, so a missing selection or an unreadable
		// file leaves the old component in place.
		resultPanel.remove(detailPanel);
		detailPanel = result;
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.invalidate();
		resultPanel.validate();
	}

	private void SendOrConnect(String cmd) {
		// Stored before the connection check because AutoConnection calls SendCommand later
		// without arguments.
		sendCommand = cmd;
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
			SendOrConnect(CMD_GET);
		}
	};

	ActionListener SetAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			SendOrConnect(CMD_SET);
		}
	};

	ActionListener OpenAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Reloads only when the file exists; otherwise the text keeps its old content and a
			// warning is shown.
			if (FileUtility.checkFileOnly(fileIO.getCurPath() + LabelUtil.fileMU)) {
				ShowFile(fileIO.getCurPath() + LabelUtil.fileMU);
			} else {
				Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file, 290, 50);
			}
		}
	};

	/** Copies the TAFF's configuration shown here to the current path, after a confirm. */
	ActionListener SaveAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_save_file,
					LabelUtil.msg_confirm_save, ConfirmSave, null, null);
			dlgConfirm.setVisible(true);
		}
	};

	ActionListener ConfirmSave = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Writes only the bytes read into configData, replacing the file in the current path;
			// if the client's copy could not be read, nothing is written.
			if (configData != null) {
				FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), LabelUtil.fileMU, configData);
			}
		}
	};

	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Sends the recorded command only if the automatic connect succeeds.
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};

	/** Back to the result of the get command. */
	ActionListener BackAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	};
}
