/*
 * Fills two text areas, one for "@" lines and one for "#" lines, either from the config file or
 * from built-in defaults. The Default and Save buttons each open a confirm dialog whose action is
 * DefaultAction or SaveAction. dlgConfirm is shared: buttonAction stores the dialog it opens, and
 * the chosen action hides and disposes it before doing its work. isEnable, set by SetConfigToGUI,
 * decides both whether the areas can be edited and whether a confirm dialog opens at all.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.file.INIFileManager;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.file.FileUtility;

/**
 * Setup > Data Configuration: edits Config\config.set, the file name format ("@KEY=VALUE" lines)
 * and the data format ("#FIELD[=params]" lines) of the TXT transaction files (see FormatFileData).
 * Saving marks the data configuration as set (INI RUNTIME_SET=1). Saving is refused while the
 * server is connected.
 */
@SuppressWarnings("serial")
public class DataConfigurationPanel extends PanelBasicClose {
	/**
	 * Used by Default File and whenever no config file exists.
	 */
	private static final String[] DEFAULT_FILE = { "@PREFIX=", "@NAME=03,yyyyMMdd", "@SUFFIX=", "@EXTENSION=txt" };
	private static final String[] DEFAULT_DATA = { "#ID_CARD=01,16", "#DAY", "#MONTH", "#YEAR=YYYY,ENGLISH", "#HOUR",
			"#MINUTE", "#TAFF_ID", "#EVENT_CODE" };

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private JTextArea txtFileFormat = null;
	private JTextArea txtDataFormat = null;
	private JDialog dlgConfirm = null;
	private boolean isEnable = true;
	private Logger log = null;

	/** iniFile is reached through guiCenter.setRuntimeSetINIFile. */
	public DataConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, INIFileManager iniFile, boolean isEnable) {
		super(LabelUtil.menuDataConfig, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0), null, 10,
				"close-box-red.png", null, null, null, guiCenter);
		log = LogManager.getLogger(getClass().getName());
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		frame = guiCenter.getFrame();
		add(CreateBody(), BorderLayout.CENTER);
		// checkFileExists tells SetConfigToGUI whether to read the file. isDefault false lets an
		// existing file win over the defaults.
		SetConfigToGUI(FileUtility.checkFileExists(fileIO.getPathConfig(), LabelUtil.fileConfigData), LabelUtil.fileConfigData, false, isEnable);
	}

	private JPanel CreateBody() {
		txtFileFormat = CreateArea();
		txtDataFormat = CreateArea();
		JPanel areas = new JPanel(new GridLayout(1, 2, 5, 0));
		areas.setBackground(Color.WHITE);
		areas.add(CreateTitled(LabelUtil.title_border_data_FNF, txtFileFormat));
		areas.add(CreateTitled(LabelUtil.title_border_data_DF, txtDataFormat));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(CreateButton("Default File", "Default"));
		buttonPanel.add(CreateButton("Save File", "Save"));

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBorder(new EmptyBorder(1, 4, 2, 2));
		panelBody.add(new PanelTitleInner("app-system.png", LabelUtil.lb_data_config, FontUtil.angsaBOLD14,
				LabelUtil.lb_desc_data_setup, FontUtil.serifNomal11), BorderLayout.PAGE_START);
		panelBody.add(areas, BorderLayout.CENTER);
		panelBody.add(buttonPanel, BorderLayout.PAGE_END);
		return panelBody;
	}

	private JTextArea CreateArea() {
		JTextArea area = new JTextArea(12, 25);
		area.setFont(FontUtil.monoNormal12);
		return area;
	}

	private JScrollPane CreateTitled(String title, JTextArea area) {
		JScrollPane scroll = new JScrollPane(area);
		scroll.setBorder(BorderFactory.createTitledBorder(title));
		scroll.setBackground(Color.WHITE);
		return scroll;
	}

	private JButton CreateButton(String text, String command) {
		JButton bt = new JButton(text);
		bt.setFont(FontUtil.angsaNormal11);
		bt.setName(text);
		bt.setActionCommand(command);
		bt.addActionListener(buttonAction);
		guiCenter.RegisterMouseListener(new Component[] { bt });
		return bt;
	}

	/**
	 * Fills the areas from the file when it exists and isDefault is false, else with the default
	 * format; isEnable false (server connected) makes them read-only.
	 */
	public void SetConfigToGUI(boolean isExists, String fileName, boolean isDefault, boolean isEnable) {
		// Kept so that DefaultAction can refill the areas without changing the read-only state.
		this.isEnable = isEnable;
		StringBuilder fileFormat = new StringBuilder();
		StringBuilder dataFormat = new StringBuilder();
		// Splits on "\r" only; the trim below removes the "\n" left behind by "\r\n" separators.
		String[] lines = (isExists && !isDefault)
				? FileUtility.readLineFileToString(fileIO.getPathConfig() + fileName).split("\r")
				: Concat(DEFAULT_FILE, DEFAULT_DATA);
		for (String line : lines) {
			line = line.trim();
			// Lines are sorted by their first character, so @ and # lines may be mixed in the
			// file. Lines with neither mark, blank ones included, are dropped.
			if (line.startsWith("@")) fileFormat.append(line).append("\n");
			else if (line.startsWith("#")) dataFormat.append(line).append("\n");
		}
		txtFileFormat.setText(fileFormat.toString());
		txtDataFormat.setText(dataFormat.toString());
		txtFileFormat.setEditable(isEnable);
		txtDataFormat.setEditable(isEnable);
	}

	private static String[] Concat(String[] a, String[] b) {
		String[] r = new String[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** The lines to write, or null when a line lacks its "@" / "#" mark. */
	private String GenerateData() {
		StringBuilder data = new StringBuilder();
		// Joined with "\n" so that the last file-name line and the first data line never merge
		// when the first area lacks a trailing newline. The saved file holds all @ lines before
		// all # lines.
		for (String line : (txtFileFormat.getText() + "\n" + txtDataFormat.getText()).split("\n")) {
			line = line.trim();
			if (line.equals("")) continue;
			// One unmarked line rejects the whole save. Blank lines are skipped, so two empty
			// areas give "" rather than null, and SaveAction still writes that "".
			if (!(line.startsWith("@") || line.startsWith("#"))) return null;
			// The file uses LabelUtil.endline, not the "\n" shown in the areas.
			data.append(line).append(LabelUtil.endline);
		}
		return data.toString();
	}

	ActionListener SaveAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The confirm dialog stored by buttonAction is closed before the save runs, whatever
			// its outcome.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			String data = GenerateData();
			if (data == null) {
				Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, "Every line must start with @ (file name)\nor # (data format).", 300, 50);
			} else if (fileIO.writeDataToConfig(data)) {
				// RUNTIME_SET becomes 1 only after writeDataToConfig reports success.
				guiCenter.setRuntimeSetINIFile("1");
				log.info("Save Data Configuration");
			} else {
				Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, LabelUtil.msg_warning_config_save, 300, 50);
			}
		}
	};

	ActionListener DefaultAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Passing isExists false with isDefault true forces the built-in lines. The areas are
			// refilled, but nothing is written until Save.
			SetConfigToGUI(false, LabelUtil.fileConfigData, true, isEnable);
		}
	};

	ActionListener buttonAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// While the server is connected, both buttons only show a warning; no confirm dialog
			// opens and neither action runs.
			if (!isEnable) {
				Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_confirm_save_file, LabelUtil.msg_warning_config_save, 300, 50);
			} else if (e.getActionCommand().equals("Default")) {
				// The stored dialog is the one that DefaultAction closes.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_open_file, LabelUtil.msg_confirm_default, DefaultAction, null, null);
				dlgConfirm.setVisible(true);
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_confirm_save_file, LabelUtil.msg_confirm_save, SaveAction, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
}
