/*
 * Builds a two-tab Swing form for the server's settings, fills it from an INI file through
 * SystemConfigToINI, and writes it back when the operator connects. The constructor lays out every
 * field through the Create* builders and then loads them with SetObjToGUI; SetValueToObj reads
 * them back into a fresh SystemSetupInfo. Pressing Connect (command "1") compares the form with
 * the stored values through CheckDataToChange; when they differ, a confirm dialog's
 * SaveValueAction validates schedules, API fields and ports before SaveValueToINI writes them.
 * SetEnabledDefault locks or unlocks the whole form and swaps the Connect/Disconnect button to
 * match the connection state. The ck* fields keep values captured at disconnect so the save step
 * can warn about settings that need a restart.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerManagement;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.SystemConfigToINI;
import server.gui.utility.Dialogbox;
import server.gui.utility.DialogboxWarningConfirm;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.gui.utility.WaitForConnecting;
import server.obj.SystemSetupInfo;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.InetAddrUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JPasswordFieldBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/**
 * Acts as the ActionListener for its own Connect/Disconnect button, whose action commands "1" and
 * "0" are parsed in actionPerformed; the confirm dialogs use the inner AbstractAction classes
 * instead.
 */
public class SystemConfigurationPanel extends PanelBasicClose implements ActionListener {

	/**
	 * Supplies the frame, the connection state polled in isConnect, the frame title and
	 * mouse-listener registration for the control button.
	 */
	private GuiCenter guiCenter = null;
	/**
	 * Supplies the address list for the server IP combo box and, in SaveValueAction, the default
	 * numbers written into port, interval and line-count fields left blank.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Only tested for null: when it is null, the Connect and Disconnect commands and isConnect all
	 * do nothing and isConnect returns false.
	 */
	private ServerManagement servM = null;
	/**
	 * Taken from guiCenter in the constructor and fetched again before a confirm dialog if it is
	 * still null, since the dialogs need an owner frame.
	 */
	private JFrame frame = null;

	/**
	 * Wraps the INI manager passed to the constructor; it loads a SystemSetupInfo, saves one, and
	 * lists the differences between a candidate object and what is stored.
	 */
	private SystemConfigToINI sysConfigToINI = null;

	/**
	 * Static, so one zero-inset border is shared by every instance and can be passed to the super
	 * constructor before any instance field exists.
	 */
	private static Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
	/**
	 * Main server port, limited through JTextFieldLimit(5, 1) like the other port and line-count
	 * fields.
	 */
	private JTextFieldBorder txtPortConnection = null;
	
	/**
	 * Its selected index plus one is what gets stored, so index 0 is written as "1" and index 1 as
	 * "2".
	 */
	private MyComboBox cbNetworkMode = null;
	private MyComboBox cbSeverIPAddr = null;
	/**
	 * Order matters: SetObjToGUI and SetValueToObj convert between this array's positions and the
	 * stored 1-based number, so inserting an entry in the middle would shift every saved setting.
	 */
	private String[] typeNetworkList = { "Local", "Cloud" };
	/**
	 * Together with the selected server IP, compared at save time against the snapshot taken at
	 * disconnect to decide whether to show the restart warning.
	 */
	private JCheckBox chkSpecifyIP = null;
	private JCheckBox chkAutoStart = null;
	/**
	 * When selected, it locks the online-schedule group, both when toggled (ChkListener) and when
	 * the form is unlocked by SetEnabledDefault(false).
	 */
	private JCheckBox chkAutoOnline = null;
	private JCheckBox chkThreadOnline = null;
	private JCheckBox chkDebugLib = null;
	/**
	 * Drawn as the title of the schedule group's border rather than as a normal child, and stored
	 * as "1" or "0".
	 */
	private JCheckBox chkOnlineSche = null;

	/**
	 * Four hour/minute pairs, each field two characters, which SetValueToObj joins as "HH:MM" and
	 * SetObjToGUI splits back from that form.
	 */
	private JTextFieldBorder txtOnlineTimeHH1 = null;
	private JTextFieldBorder txtOnlineTimeMM1 = null;
	private JTextFieldBorder txtOnlineTimeHH2 = null;
	private JTextFieldBorder txtOnlineTimeMM2 = null;
	private JTextFieldBorder txtOnlineTimeHH3 = null;
	private JTextFieldBorder txtOnlineTimeMM3 = null;
	private JTextFieldBorder txtOnlineTimeHH4 = null;
	private JTextFieldBorder txtOnlineTimeMM4 = null;
	/**
	 * Interval in minutes, two characters; a blank value is replaced by the fileIO default when
	 * saving.
	 */
	private JTextFieldBorder txtOnlineInterval = null;
	/**
	 * Kept as a field so SetEnabledOnlineSche can repaint it after changing the enabled state of
	 * the checkbox in its border.
	 */
	private JPanel onlineSchePanel = null;

	private JCheckBox chkUseRefId = null;
	private JCheckBox chkUseSerial = null;
	/**
	 * Line counts for three outputs, each stored as the trimmed text and defaulted from fileIO
	 * when blank at save time.
	 */
	private JTextFieldBorder txtTransLine = null;
	private JTextFieldBorder txtProcessLine = null;
	private JTextFieldBorder txtConnectLine = null;
	
	/**
	 * A combo box despite the txt prefix; its selection is saved and restored by item text, not by
	 * index.
	 */
	private MyComboBox txtModule = null;
	/**
	 * Because the stored value is matched by text, an INI value must equal one of these strings
	 * exactly for SetObjToGUI to select it.
	 */
	private String[] typeList = { "Suprema", "SecuGen" };

	private JTextFieldBorder txtAPIURL = null;
	/**
	 * Read back with getText and trimmed like the plain fields; ChkAPILocalListener fills it with
	 * a local token only when it is empty.
	 */
	private JPasswordFieldBorder txtToken = null;
	private JCheckBox chkAPILocalServer = null;

	private JCheckBox chkGetTransMobile = null;
	/**
	 * TAFF ID field with a first JTextFieldLimit argument of 4; the Limit field below uses 3 and
	 * is required whenever the get-transaction checkbox is on.
	 */
	private JTextFieldBorder txtTAFFID = null;
	private JTextFieldBorder txtGetLimit = null;
	private JTextFieldBorder txtGetTimeHH1 = null;
	private JTextFieldBorder txtGetTimeMM1 = null;
	private JTextFieldBorder txtGetTimeHH2 = null;
	private JTextFieldBorder txtGetTimeMM2 = null;
	private JTextFieldBorder txtGetTimeHH3 = null;
	private JTextFieldBorder txtGetTimeMM3 = null;
	private JTextFieldBorder txtGetTimeHH4 = null;
	private JTextFieldBorder txtGetTimeMM4 = null;

	private JCheckBox chkPostTransMobile = null;
	
	private JCheckBox chkActivePortOnline = null;
	private JCheckBox chkActivePortCommunicate = null;
	private JTextFieldBorder txtHanvonPortOnline = null;
	private JTextFieldBorder txtHanvonPortCommunicate = null;
	
	/**
	 * Replaced by a new button every time ChangeControl runs, so listeners or state set on an
	 * earlier instance are not carried over.
	 */
	private ButtonCenter btControl = null;

	/**
	 * Shared by all three dialog actions: each one hides and disposes whatever dialog is stored
	 * here, so only one confirm dialog can be tracked at a time.
	 */
	private JDialog dlgConfirmControl = null;

	/**
	 * Left empty by CreateBody; ChangeControl clears and refills it with the Connect or Disconnect
	 * button.
	 */
	private JPanel buttonPanel = null;

	/**
	 * Snapshot taken when Disconnect is pressed; SaveValueAction compares against it, so before
	 * the first disconnect these hold false and "" and a selected IP always counts as changed.
	 */
	private boolean ckSpecIp = false;
	private String ckSeverIp = "";
	private boolean ckRefId = false;
	private boolean ckSerial = false;
	/**
	 * Set to true at every button press and cleared by SaveValueAction when validation fails; the
	 * Connect handler reads it after the confirm dialog to decide whether to start connecting.
	 */
	private boolean ckSaveError = true;

	/**
	 * Assigned only at the end of the constructor, so CreateBody, SetObjToGUI and anything else
	 * the constructor runs earlier must not log.
	 */
	private Logger log = null;

	/**
	 * Order is required: CreateBody creates every field, SetObjToGUI then writes into them and
	 * would fail on nulls if run first, and the logger comes last.
	 */
	public SystemConfigurationPanel(GuiCenter guiCenter, FileIOManager fileIO, INIFileManager iniFile, ServerManagement servM) {
		// Passes the title text, white background, font, the shared empty border, the close icon
		// and guiCenter to the PanelBasicClose base.
		super(LabelUtil.menuSystemConfig, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);

		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.servM = servM;
		frame = guiCenter.getFrame();
		// Built before CreateBody and SetObjToGUI because SetObjToGUI reads the stored
		// configuration through it.
		sysConfigToINI = new SystemConfigToINI(iniFile);

		// The whole form goes in the CENTER slot of the base panel's BorderLayout.
		add(CreateBody(), BorderLayout.CENTER);

		SetObjToGUI();

		log = LogManager.getLogger(getClass().getName());
	}

	/**
	 * Assembles the layout tree: tab one has the server and port sections stacked on the left and
	 * hardware over software on the right, and tab two holds the API section. The button row is
	 * created empty here and filled later by ChangeControl.
	 */
	private JComponent CreateBody() {
		JPanel introPanel = new PanelTitleInner("network-server.png", LabelUtil.menuSystemConfig, FontUtil.angsaBOLD14, LabelUtil.lb_desc_system_setup, FontUtil.serifNomal11);

		JPanel innerPanel11 = new JPanel(new BorderLayout());
		innerPanel11.setBackground(Color.WHITE);
		innerPanel11.add(CreateServerSetup(), BorderLayout.CENTER);
		innerPanel11.add(CreateHanvonServerSetup(), BorderLayout.SOUTH);
		
		JPanel innerPanel12 = new JPanel(new BorderLayout());
		innerPanel12.setBackground(Color.WHITE);
		// Hardware sits NORTH at its preferred height and software takes the remaining CENTER
		// space of this column.
		innerPanel12.add(CreateHardwareSetup(), BorderLayout.NORTH);
		innerPanel12.add(CreateSoftwareSetup(), BorderLayout.CENTER);

		JPanel pagePanel1 = new JPanel(new BorderLayout());
		pagePanel1.setBorder(new EmptyBorder(5, 20, 10, 20));
		pagePanel1.setBackground(Color.WHITE);
		pagePanel1.add(innerPanel11, BorderLayout.WEST);
		// WEST and EAST give both columns their preferred widths, leaving any extra width between
		// them.
		pagePanel1.add(innerPanel12, BorderLayout.EAST);
		
		JPanel innerPanel21 = new JPanel(new BorderLayout());
		innerPanel21.setBackground(Color.WHITE);
		innerPanel21.add(CreateAPIGetTransSche(), BorderLayout.CENTER);

		JPanel pagePanel2 = new JPanel(new BorderLayout());
		pagePanel2.setBorder(new EmptyBorder(5, 20, 10, 20));
		pagePanel2.setBackground(Color.WHITE);
		pagePanel2.add(innerPanel21, BorderLayout.WEST);
		
		// Tab titles double as tooltips; the second tab holds only the API group built by
		// CreateAPIGetTransSche.
		JTabbedPane mainTab = new JTabbedPane(JTabbedPane.TOP);
		mainTab.setFont(FontUtil.serifNomal11);
		mainTab.addTab("Server Socket & Other", null, pagePanel1, "Server Socket & Other");
		mainTab.addTab("Software 3 rd", null, pagePanel2, "Software 3 rd");
		
		JPanel outPanel = new JPanel(new BorderLayout());
		outPanel.setBorder(new ShadowBorder());
		// Only the 780 width matters: in the LINE_START slot used below, BorderLayout takes the
		// preferred width and stretches the height, so the 0 height is ignored.
		outPanel.setPreferredSize(new Dimension(780, 0));
		outPanel.setBackground(Color.WHITE);
		outPanel.add(mainTab, BorderLayout.CENTER);
		
		buttonPanel = new JPanel(new BorderLayout());
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		outlinePanel.add(outPanel, BorderLayout.CENTER);
		// The button row sits under the tabbed area and stays empty until ChangeControl first
		// runs.
		outlinePanel.add(buttonPanel, BorderLayout.PAGE_END);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		// BEFORE_LINE_BEGINS is the older alias of BorderLayout.LINE_START.
		panelBody.add(outlinePanel, BorderLayout.BEFORE_LINE_BEGINS);
		return panelBody;
	}

	/**
	 * Creates the network mode, IP, port and the four startup checkboxes, plus the online-schedule
	 * group on the right of the checkboxes, inside one titled section.
	 */
	private JComponent CreateServerSetup() {
		cbNetworkMode = new MyComboBox(typeNetworkList, StringUtil.createImageIcon(getClass(), "arrow-black.gif", true), FontUtil.angsaNormal12);

		chkSpecifyIP = new JCheckBox();
		chkSpecifyIP.setBackground(Color.WHITE);
		JPanel checkBoxIPPanel = new JPanel(new SpringLayout());
		checkBoxIPPanel.setBackground(Color.WHITE);
		checkBoxIPPanel.add(chkSpecifyIP);
		checkBoxIPPanel.add(new MyLabelUI("Specify Server IP", JLabel.LEFT, FontUtil.serifNomal11));
		SpringUtilities.makeGridRow(checkBoxIPPanel, 1, 2, -4, 0, 0, 2, 0, 0, 20);

		JPanel checkBoxServerPanel = new JPanel(new SpringLayout());
		checkBoxServerPanel.setBackground(Color.WHITE);
		checkBoxServerPanel.add(cbNetworkMode);
		checkBoxServerPanel.add(checkBoxIPPanel);
		SpringUtilities.makeGridRow(checkBoxServerPanel, 1, 2, 0, 0, 4, 2, 0, 0, 20);

		// The IP choices come from InetAddrUtil using the address held by fileIO; SetObjToGUI
		// later selects the stored address by value from this list.
		String[] listIPAddr = InetAddrUtil.listIpAddress(fileIO.getServerIPAddr());
		cbSeverIPAddr = new MyComboBox(listIPAddr, StringUtil.createImageIcon(getClass(), "arrow-black.gif", true), FontUtil.angsaNormal12);
		
		txtPortConnection = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtPortConnection.setDocument(new JTextFieldLimit(5, 1));

		// Three label/control rows in two columns: network mode with the specify-IP checkbox, the
		// IP combo box, and the port field.
		JPanel txtServerPanel = new JPanel(new SpringLayout());
		txtServerPanel.setBackground(Color.WHITE);
		txtServerPanel.add(new MyLabelUI("Network Properties:"));
		txtServerPanel.add(checkBoxServerPanel);
		txtServerPanel.add(new MyLabelUI("Server IP Address:"));
		txtServerPanel.add(cbSeverIPAddr);
		txtServerPanel.add(new MyLabelUI("Port Connection:"));
		txtServerPanel.add(txtPortConnection);
		SpringUtilities.makeGridColRow(txtServerPanel, 3, 2, 12, 0, 15, 2, 0, 0, 20, 200);

		chkAutoStart = new JCheckBox();
		chkAutoStart.setBackground(Color.WHITE);

		chkAutoOnline = new JCheckBox();
		chkAutoOnline.setBackground(Color.WHITE);
		// The "Auto" command is what ChkListener tests, so changing it here requires the same
		// change there.
		chkAutoOnline.setActionCommand("Auto");
		chkAutoOnline.setForeground(Color.BLUE);
		// ChkListener is an instance field initializer, which Java runs before the constructor
		// body, so it is already assigned when this builder is called.
		chkAutoOnline.addActionListener(ChkListener);

		chkThreadOnline = new JCheckBox();
		chkThreadOnline.setBackground(Color.WHITE);

		chkDebugLib = new JCheckBox();
		chkDebugLib.setBackground(Color.WHITE);

		JPanel checkBoxPanel = new JPanel(new SpringLayout());
		checkBoxPanel.setBackground(Color.WHITE);

		checkBoxPanel.add(chkAutoStart);
		checkBoxPanel.add(new MyLabelUI("Automatic Start", JLabel.LEFT, FontUtil.serifNomal11));
		checkBoxPanel.add(chkAutoOnline);
		checkBoxPanel.add(new MyLabelUI("Automatic Online", JLabel.LEFT, FontUtil.serifNomal11));
		checkBoxPanel.add(chkThreadOnline);
		checkBoxPanel.add(new MyLabelUI("Online Thread", JLabel.LEFT, FontUtil.serifNomal11));
		checkBoxPanel.add(chkDebugLib);
		checkBoxPanel.add(new MyLabelUI("Debug Library", JLabel.LEFT, FontUtil.serifNomal11));
		// Four checkbox/label pairs, eight components, laid out as four rows of two.
		SpringUtilities.makeGridRow(checkBoxPanel, 4, 2, -4, 8, 0, 2, 0, 0, 20);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(0, 0, 0, 15));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(checkBoxPanel, BorderLayout.WEST);
		// Building the schedule group here creates its fields and onlineSchePanel, which
		// SetEnabledOnlineSche needs later.
		bottomPanel.add(CreateOnlineSchedule(), BorderLayout.EAST);

		JLabel labelHRTitle = new JLabel(" Server Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		JPanel serverPanel = new JPanel(new SpringLayout());
		serverPanel.setBackground(Color.WHITE);
		// The blue label is the border's title component; the same pattern gives every section its
		// heading.
		serverPanel.setBorder(new ComponentTitledBorder(labelHRTitle, serverPanel, FontUtil.serifNomal11, serverPanel.getBackground(), 3));
		serverPanel.add(txtServerPanel);
		serverPanel.add(bottomPanel);
		SpringUtilities.makeCompactGrid(serverPanel, 2, 1, 10, 15, 0, 2);
		return serverPanel;
	}

	/**
	 * Builds the online-schedule group: an interval in minutes plus four optional HH:MM times,
	 * headed by a checkbox in the border that enables the schedule.
	 */
	private JComponent CreateOnlineSchedule() {
		chkOnlineSche = new JCheckBox("Online Schedule");
		chkOnlineSche.setBackground(Color.WHITE);
		chkOnlineSche.setForeground(Color.BLUE);

		txtOnlineInterval = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal12);
		txtOnlineInterval.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeHH1 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeHH1.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeMM1 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeMM1.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeHH2 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeHH2.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeMM2 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeMM2.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeHH3 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeHH3.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeMM3 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeMM3.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeHH4 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeHH4.setDocument(new JTextFieldLimit(2, 1));
		txtOnlineTimeMM4 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtOnlineTimeMM4.setDocument(new JTextFieldLimit(2, 1));

		JPanel timePanelLeft = new JPanel(new SpringLayout());
		timePanelLeft.setBackground(Color.WHITE);
		timePanelLeft.add(new MyLabelUI("Interval:"));
		timePanelLeft.add(new MyLabelUI("Time 1:"));
		timePanelLeft.add(new MyLabelUI("Time 2:"));
		timePanelLeft.add(new MyLabelUI("Time 3:"));
		timePanelLeft.add(new MyLabelUI("Time 4:"));
		// Five labels in one column, one per row of the right-hand grid built next.
		SpringUtilities.makeGridColRow(timePanelLeft, 5, 1, 0, 0, 15, 2, 0, 0, 20, 40);

		JPanel timePanelRight = new JPanel(new SpringLayout());
		timePanelRight.setBackground(Color.WHITE);
		timePanelRight.add(txtOnlineInterval);
		// The interval row gets a blank label and the word Minute so that it, like the time rows,
		// has exactly three cells.
		timePanelRight.add(new MyLabelUI(" "));
		timePanelRight.add(new MyLabelUI("Minute", JLabel.LEFT, FontUtil.serifNomal11));
		timePanelRight.add(txtOnlineTimeHH1);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtOnlineTimeMM1);
		timePanelRight.add(txtOnlineTimeHH2);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtOnlineTimeMM2);
		timePanelRight.add(txtOnlineTimeHH3);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtOnlineTimeMM3);
		timePanelRight.add(txtOnlineTimeHH4);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtOnlineTimeMM4);
		// Fifteen components fill five rows of three: interval, blank, Minute, then four rows of
		// HH, colon, MM.
		SpringUtilities.makeCompactGridTime(timePanelRight, 5, 3, 0, 0, 0, 2, 0, 20, 10, 40);

		onlineSchePanel = new JPanel(new SpringLayout());
		onlineSchePanel.setBackground(Color.WHITE);
		// chkOnlineSche is placed in the border title, so it is drawn by the border rather than
		// added as a child.
		onlineSchePanel.setBorder(new ComponentTitledBorder(chkOnlineSche, onlineSchePanel, FontUtil.serifNomal11, onlineSchePanel.getBackground(), 3));
		onlineSchePanel.add(timePanelLeft);
		onlineSchePanel.add(timePanelRight);
		SpringUtilities.makeGridColRow(onlineSchePanel, 1, 2, 15, 18, 0, 0, 0, 0, 108, 117);
		return onlineSchePanel;
	}
	
	/**
	 * Builds two optional listening ports, each a checkbox that activates it plus a five-character
	 * port field; SaveValueAction requires the port when its checkbox is on.
	 */
	private JComponent CreateHanvonServerSetup() {
		chkActivePortOnline = new JCheckBox();
		chkActivePortOnline.setBackground(Color.WHITE);
		JPanel cbOnlinePanel = new JPanel(new SpringLayout());
		cbOnlinePanel.setBackground(Color.WHITE);
		cbOnlinePanel.add(chkActivePortOnline);
		cbOnlinePanel.add(new MyLabelUI("Active Port Online:", JLabel.LEFT, FontUtil.serifNomal11));
		SpringUtilities.makeGridRow(cbOnlinePanel, 1, 2, -4, 0, 0, 0, 0, 0, 20);

		chkActivePortCommunicate = new JCheckBox();
		chkActivePortCommunicate.setBackground(Color.WHITE);
		JPanel cbCommunicatePanel = new JPanel(new SpringLayout());
		cbCommunicatePanel.setBackground(Color.WHITE);
		cbCommunicatePanel.add(chkActivePortCommunicate);
		cbCommunicatePanel.add(new MyLabelUI("Active Port Communicate:", JLabel.LEFT, FontUtil.serifNomal11));
		SpringUtilities.makeGridRow(cbCommunicatePanel, 1, 2, -4, 0, 0, 0, 0, 0, 20);

		txtHanvonPortOnline = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtHanvonPortOnline.setDocument(new JTextFieldLimit(5, 1));
		txtHanvonPortCommunicate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtHanvonPortCommunicate.setDocument(new JTextFieldLimit(5, 1));
		
		JPanel txtServerPanel = new JPanel(new SpringLayout());
		txtServerPanel.setBackground(Color.WHITE);
		txtServerPanel.add(cbOnlinePanel);
		txtServerPanel.add(txtHanvonPortOnline);
		txtServerPanel.add(cbCommunicatePanel);
		txtServerPanel.add(txtHanvonPortCommunicate);
		// Four components in two rows of two: each checkbox panel is followed by its port field.
		SpringUtilities.makeGridColRow(txtServerPanel, 2, 2, 2, 2, 15, 2, 0, 0, 20, 100);
		
		JLabel labelHRTitle = new JLabel(" Hanvon Server Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		JPanel serverPanel = new JPanel(new SpringLayout());
		serverPanel.setBackground(Color.WHITE);
		serverPanel.setBorder(new ComponentTitledBorder(labelHRTitle, serverPanel, FontUtil.serifNomal11, serverPanel.getBackground(), 3));
		serverPanel.add(txtServerPanel);
		SpringUtilities.makeCompactGrid(serverPanel, 1, 1, 10, 15, 0, 2);
		return serverPanel;
	}

	/**
	 * Builds a single-row section with the fingerprint-module combo box.
	 */
	private JComponent CreateHardwareSetup() {
		txtModule = new MyComboBox(typeList, StringUtil.createImageIcon(getClass(), "arrow-black.gif", true), FontUtil.angsaNormal11);
		
		JPanel txtModulePanel = new JPanel(new SpringLayout());
		txtModulePanel.setBackground(Color.WHITE);
		txtModulePanel.add(new MyLabelUI("Module Finger:"));
		txtModulePanel.add(txtModule);
		SpringUtilities.makeGridColRow(txtModulePanel, 1, 2, 32, 2, 15, 2, 20, 0, 20, 200);
		
		JLabel labelHRTitle = new JLabel(" Hardware Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		JPanel hardwarePanel = new JPanel(new SpringLayout());
		hardwarePanel.setBackground(Color.WHITE);
		hardwarePanel.setBorder(new ComponentTitledBorder(labelHRTitle, hardwarePanel, FontUtil.serifNomal11, hardwarePanel.getBackground(), 3));
		hardwarePanel.add(txtModulePanel);
		SpringUtilities.makeCompactGrid(hardwarePanel, 1, 1, 10, 15, 0, 2);
		return hardwarePanel;
	}
	
	/**
	 * Builds two output-format checkboxes and three line-count fields, each followed by a Lines.
	 * label.
	 */
	private JComponent CreateSoftwareSetup() {
		chkUseRefId = new JCheckBox();
		chkUseRefId.setBackground(Color.WHITE);

		chkUseSerial = new JCheckBox();
		chkUseSerial.setBackground(Color.WHITE);

		JPanel checkBoxPanel = new JPanel(new SpringLayout());
		checkBoxPanel.setBackground(Color.WHITE);
		checkBoxPanel.add(chkUseRefId);
		// When either checkbox is newly turned on at save time, SaveValueAction warns the operator
		// to check the matching employee data.
		checkBoxPanel.add(new MyLabelUI("Use Reference ID. for transaction file output", JLabel.LEFT, FontUtil.serifNomal11));
		checkBoxPanel.add(chkUseSerial);
		checkBoxPanel.add(new MyLabelUI("Change Serial No. to IDCard for transaction file output", JLabel.LEFT, FontUtil.serifNomal11));
		SpringUtilities.makeGridRow(checkBoxPanel, 2, 2, -4, 0, 0, 0, 0, 0, 20);

		txtTransLine = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtTransLine.setDocument(new JTextFieldLimit(5, 1));
		txtProcessLine = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtProcessLine.setDocument(new JTextFieldLimit(5, 1));
		txtConnectLine = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtConnectLine.setDocument(new JTextFieldLimit(5, 1));
		
		JPanel txtLinePanel = new JPanel(new SpringLayout());
		txtLinePanel.setBackground(Color.WHITE);
		txtLinePanel.add(new MyLabelUI("Data Transaction:  "));
		txtLinePanel.add(txtTransLine);
		txtLinePanel.add(new MyLabelUI("Lines.", JLabel.LEFT, FontUtil.serifNomal11));
		txtLinePanel.add(new MyLabelUI("Data Process:  "));
		txtLinePanel.add(txtProcessLine);
		txtLinePanel.add(new MyLabelUI("Lines.", JLabel.LEFT, FontUtil.serifNomal11));
		txtLinePanel.add(new MyLabelUI("TAFF Connection:  "));
		txtLinePanel.add(txtConnectLine);
		txtLinePanel.add(new MyLabelUI("Lines.", JLabel.LEFT, FontUtil.serifNomal11));
		// Nine components in three rows of label, field, unit label.
		SpringUtilities.makeGridColRow(txtLinePanel, 3, 3, 16, 0, 10, 2, 0, 0, 20, 100);

		JLabel labelHRTitle = new JLabel(" Software Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		JPanel softwarePanel = new JPanel(new SpringLayout());
		softwarePanel.setBackground(Color.WHITE);
		softwarePanel.setBorder(new ComponentTitledBorder(labelHRTitle, softwarePanel, FontUtil.serifNomal11, softwarePanel.getBackground(), 3));
		softwarePanel.add(checkBoxPanel);
		softwarePanel.add(txtLinePanel);
		SpringUtilities.makeCompactGrid(softwarePanel, 2, 1, 10, 15, 0, 2);
		return softwarePanel;
	}

	/**
	 * Builds the API tab: mode checkbox, URL and token, a get-transaction group with TAFF ID,
	 * record limit and four HH:MM times, and a post-transaction group that holds only its
	 * checkbox.
	 */
	private JComponent CreateAPIGetTransSche() {
		txtAPIURL = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtToken = new JPasswordFieldBorder(ColorUtil.colorBorderTxt);
		chkAPILocalServer = new JCheckBox();
		chkAPILocalServer.setBackground(Color.WHITE);
		chkAPILocalServer.setActionCommand("Local");
		// Toggling this checkbox rewrites the URL through ChkAPILocalListener, whose command test
		// relies on the "Local" string set above.
		chkAPILocalServer.addActionListener(ChkAPILocalListener);
		
		JPanel apiLocalPanel = new JPanel(new SpringLayout());
		apiLocalPanel.setBackground(Color.WHITE);
		apiLocalPanel.add(chkAPILocalServer);
		apiLocalPanel.add(new MyLabelUI("API Local Server Mode", JLabel.LEFT, FontUtil.serifNomal11));
		SpringUtilities.makeGridRow(apiLocalPanel, 1, 2, -4, 0, 0, 0, 0, 0, 20);
		
		JPanel txtAPIPanel = new JPanel(new SpringLayout());
		txtAPIPanel.setBackground(Color.WHITE);
		txtAPIPanel.add(new MyLabelUI("API Mode:"));
		txtAPIPanel.add(apiLocalPanel);
		txtAPIPanel.add(new MyLabelUI("API URL:"));
		txtAPIPanel.add(txtAPIURL);
		txtAPIPanel.add(new MyLabelUI("Token:"));
		txtAPIPanel.add(txtToken);
		// Three rows of label/control: API mode, URL and token.
		SpringUtilities.makeGridColRow(txtAPIPanel, 3, 2, 0, 0, 15, 2, 0, 0, 20, 250);

		chkGetTransMobile = new JCheckBox("Active Get Transaction");
		chkGetTransMobile.setBackground(Color.WHITE);
		chkGetTransMobile.setForeground(Color.BLUE);
		
		txtTAFFID = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtTAFFID.setDocument(new JTextFieldLimit(4, 1));
		txtGetLimit = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtGetLimit.setDocument(new JTextFieldLimit(3, 1));
		txtGetTimeHH1 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeHH1.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeMM1 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeMM1.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeHH2 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeHH2.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeMM2 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeMM2.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeHH3 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeHH3.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeMM3 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeMM3.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeHH4 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeHH4.setDocument(new JTextFieldLimit(2, 1));
		txtGetTimeMM4 = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.dialogNormal12);
		txtGetTimeMM4.setDocument(new JTextFieldLimit(2, 1));

		JPanel timePanelLeft = new JPanel(new SpringLayout());
		timePanelLeft.setBackground(Color.WHITE);
		timePanelLeft.add(new MyLabelUI("TAFF ID:"));		
		timePanelLeft.add(new MyLabelUI("Limit:"));		
		timePanelLeft.add(new MyLabelUI("Time 1:"));
		timePanelLeft.add(new MyLabelUI("Time 2:"));
		timePanelLeft.add(new MyLabelUI("Time 3:"));
		timePanelLeft.add(new MyLabelUI("Time 4:"));
		SpringUtilities.makeGridColRow(timePanelLeft, 6, 1, 0, 0, 15, 2, 0, 0, 20, 40);

		JPanel timePanelRight = new JPanel(new SpringLayout());
		timePanelRight.setBackground(Color.WHITE);
		timePanelRight.add(txtTAFFID);
		timePanelRight.add(new MyLabelUI(" "));
		// The TAFF ID row is padded with two blank labels and the Limit row with a blank and Rec.
		// so every row has three cells.
		timePanelRight.add(new MyLabelUI(" "));
		timePanelRight.add(txtGetLimit);
		timePanelRight.add(new MyLabelUI(" "));
		timePanelRight.add(new MyLabelUI("Rec.", JLabel.LEFT, FontUtil.serifNomal11));
		timePanelRight.add(txtGetTimeHH1);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtGetTimeMM1);
		timePanelRight.add(txtGetTimeHH2);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtGetTimeMM2);
		timePanelRight.add(txtGetTimeHH3);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtGetTimeMM3);
		timePanelRight.add(txtGetTimeHH4);
		timePanelRight.add(new MyLabelUI(":", JLabel.CENTER, FontUtil.angsaBOLD12));
		timePanelRight.add(txtGetTimeMM4);
		// Eighteen components fill six rows of three, matching the six labels in the left column.
		SpringUtilities.makeCompactGridTime(timePanelRight, 6, 3, 0, 0, 0, 2, 0, 20, 10, 40);

		JPanel getTransPanel = new JPanel(new SpringLayout());
		getTransPanel.setBackground(Color.WHITE);
		// As in the online schedule, the enabling checkbox is the border title of its group.
		getTransPanel.setBorder(new ComponentTitledBorder(chkGetTransMobile, getTransPanel, FontUtil.serifNomal11, getTransPanel.getBackground(), 3));
		getTransPanel.add(timePanelLeft);
		getTransPanel.add(timePanelRight);
		SpringUtilities.makeGridColRow(getTransPanel, 1, 2, 15, 18, 0, 0, 0, 0, 130, 117);

		chkPostTransMobile = new JCheckBox("Active Post Transaction");
		chkPostTransMobile.setBackground(Color.WHITE);
		chkPostTransMobile.setForeground(Color.BLUE);
		
		JPanel postTransPanel = new JPanel(new SpringLayout());
		postTransPanel.setBackground(Color.WHITE);
		postTransPanel.setBorder(new ComponentTitledBorder(chkPostTransMobile, postTransPanel, FontUtil.serifNomal11, postTransPanel.getBackground(), 3));
		// A label of spaces gives the post-transaction group some width, since it has no other
		// content.
		postTransPanel.add(new MyLabelUI("                                                            "));
		SpringUtilities.makeGridColRow(postTransPanel, 1, 1, 12, 20, 0, 0, 0, 0, 15, 117);
		
		JPanel configAPIPanel = new JPanel(new BorderLayout());
		configAPIPanel.setBorder(new EmptyBorder(0, 60, 25, 15));
		configAPIPanel.setBackground(Color.WHITE);
		configAPIPanel.add(getTransPanel, BorderLayout.NORTH);
		// Get-transaction sits on top and post-transaction below it at its preferred width.
		configAPIPanel.add(postTransPanel, BorderLayout.WEST);
		
		JPanel innerPanel = new JPanel(new BorderLayout());
		innerPanel.setBackground(Color.WHITE);
		innerPanel.add(txtAPIPanel, BorderLayout.NORTH);
		innerPanel.add(configAPIPanel, BorderLayout.WEST);
		
		JLabel labelHRTitle = new JLabel(" masterTime API Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		JPanel apiSchePanel = new JPanel(new SpringLayout());
		apiSchePanel.setBackground(Color.WHITE);
		apiSchePanel.setBorder(new ComponentTitledBorder(labelHRTitle, apiSchePanel, FontUtil.serifNomal11, apiSchePanel.getBackground(), 3));
		apiSchePanel.add(innerPanel);
		SpringUtilities.makeCompactGrid(apiSchePanel, 1, 1, 10, 15, 0, 2);
		return apiSchePanel;
	}

	/**
	 * Builds the single control button: true yields Connect with command "1", false yields
	 * Disconnect with command "0", both handled by this panel's actionPerformed. The button is
	 * registered with guiCenter's mouse listener and wrapped in a 25-pixel-high row aligned to the
	 * end.
	 */
	private JComponent CreateButtonConnectSetup(boolean isConnect) { 
		if (isConnect) {
			btControl = new ButtonCenter("Connect", FontUtil.serifNomal11);
			btControl.setName("Connect system");
			btControl.setActionCommand("1");
			btControl.addActionListener(this);
		} else {
			btControl = new ButtonCenter("Disconnect", FontUtil.serifNomal11);
			btControl.setName("Disconnect system");
			btControl.setActionCommand("0");
			btControl.addActionListener(this);
		}
		JPanel innerPanel = new JPanel(new SpringLayout());
		innerPanel.add(btControl);
		SpringUtilities.makeGridButton(innerPanel, 1, 1, 0, 5, 0, 0, 0, 9, 20, 115);
		Component[] compArray = { btControl };
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel btPanel = new JPanel(new BorderLayout());
		btPanel.setPreferredSize(new Dimension(0, 25));
		btPanel.add(innerPanel, BorderLayout.LINE_END);

		return btPanel;
	}

	/**
	 * Shared finish of a save or discard: with isSave true it writes the form's current values
	 * through sysConfigToINI and logs the returned text; in both cases it locks the form when
	 * guiCenter already reports a connection.
	 */
	private boolean SaveValueToINI(boolean isSave) {
		boolean result = false;
		if (isSave) {
			// SetValueToObj runs again here, so the values written are those in the fields after
			// SaveValueAction filled blanks with defaults.
			log.info(sysConfigToINI.setConfigToINI(SetValueToObj()));
		}
		log.info("Connect Program");
		if (guiCenter.isConnect()) {
			SetEnabledDefault(true);
		}
		return result;
	}

	/**
	 * Does nothing until ChangeControl has created the first button.
	 */
	public void SetButtonControl(boolean visible) {
		if (btControl != null) {
			btControl.setEnabled(visible);
		}
	}

	/**
	 * status 0 shows Connect and any other value shows Disconnect; the old button is dropped and a
	 * new one built each time.
	 */
	public void ChangeControl(int status) {
		buttonPanel.removeAll();
		if (status == 0) {
			buttonPanel.add(CreateButtonConnectSetup(true));
		} else {
			buttonPanel.add(CreateButtonConnectSetup(false));
		}
		// invalidate and validate re-lay out the row so the replacement button appears after
		// removeAll.
		buttonPanel.invalidate();
		buttonPanel.validate();
	}

	/**
	 * true means connected: the button becomes Disconnect (status 1) and every setting is locked,
	 * including the online schedule. false unlocks everything and shows Connect, with the schedule
	 * unlocked only when automatic online is not selected. Text fields use setEditable so their
	 * text can still be selected, while checkboxes and combo boxes use setEnabled.
	 */
	public void SetEnabledDefault(boolean isStatus) {
		int status = 0;
		if (isStatus) {
			status = 1;
			SetEnabledOnlineSche(false);
		} else {
			if (chkAutoOnline.isSelected()) {
				SetEnabledOnlineSche(false);
			} else {
				SetEnabledOnlineSche(true);
			}
		}
		// Called before the field changes, so the button row is rebuilt even though the fields are
		// what the caller is locking or unlocking.
		ChangeControl(status);
		cbNetworkMode.setEnabled(!isStatus);
		chkSpecifyIP.setEnabled(!isStatus);
		cbSeverIPAddr.setEnabled(!isStatus);
		txtPortConnection.setEditable(!isStatus);

		chkAutoStart.setEnabled(!isStatus);
		chkAutoOnline.setEnabled(!isStatus);
		chkThreadOnline.setEnabled(!isStatus);
		chkDebugLib.setEnabled(!isStatus);

		chkUseRefId.setEnabled(!isStatus);
		chkUseSerial.setEnabled(!isStatus);

		txtTransLine.setEditable(!isStatus);
		txtProcessLine.setEditable(!isStatus);
		txtConnectLine.setEditable(!isStatus);

		txtModule.setEnabled(!isStatus);

		txtAPIURL.setEditable(!isStatus);
		txtToken.setEditable(!isStatus);
		txtTAFFID.setEditable(!isStatus);
		chkAPILocalServer.setEnabled(!isStatus);
		chkGetTransMobile.setEnabled(!isStatus);
		txtGetLimit.setEditable(!isStatus);
		
		txtGetTimeHH1.setEditable(!isStatus);
		txtGetTimeMM1.setEditable(!isStatus);
		txtGetTimeHH2.setEditable(!isStatus);
		txtGetTimeMM2.setEditable(!isStatus);
		txtGetTimeHH3.setEditable(!isStatus);
		txtGetTimeMM3.setEditable(!isStatus);
		txtGetTimeHH4.setEditable(!isStatus);
		txtGetTimeMM4.setEditable(!isStatus);
		chkPostTransMobile.setEnabled(!isStatus);

		chkActivePortOnline.setEnabled(!isStatus);
		txtHanvonPortOnline.setEditable(!isStatus);
		chkActivePortCommunicate.setEnabled(!isStatus);
		// This field follows the same state as its sibling port fields.
		txtHanvonPortCommunicate.setEditable(!isStatus);
	}

	/**
	 * Locks or unlocks the schedule checkbox, interval and the eight time fields as one group; the
	 * values themselves are left untouched.
	 */
	public void SetEnabledOnlineSche(boolean isStatus) {
		chkOnlineSche.setEnabled(isStatus);
		txtOnlineInterval.setEditable(isStatus);
		txtOnlineTimeHH1.setEditable(isStatus);
		txtOnlineTimeMM1.setEditable(isStatus);
		txtOnlineTimeHH2.setEditable(isStatus);
		txtOnlineTimeMM2.setEditable(isStatus);
		txtOnlineTimeHH3.setEditable(isStatus);
		txtOnlineTimeMM3.setEditable(isStatus);
		txtOnlineTimeHH4.setEditable(isStatus);
		txtOnlineTimeMM4.setEditable(isStatus);
		// Repaints the group because its checkbox is shown in the border title.
		onlineSchePanel.repaint();
	}

	/**
	 * Copies the stored configuration into every field. Flags become checked only for a trimmed
	 * value of exactly "1", so "0", "" or any other text leaves the box unchecked.
	 */
	private void SetObjToGUI() {
		SystemSetupInfo obj = sysConfigToINI.getConfigFromINI();

		// The stored mode is 1-based: "1" selects index 0 and "2" selects index 1; non-numeric
		// text makes parseInt throw NumberFormatException.
		cbNetworkMode.setSelectedIndex(Integer.parseInt(obj.getNetworkMode()) - 1);
		boolean ischkSpecifyIP = false;
		if (obj.getSpecifyServerIP().trim().equals("1")) {
			ischkSpecifyIP = true;
		}
		chkSpecifyIP.setSelected(ischkSpecifyIP);
		// The address is selected by value, so it must match one of the strings InetAddrUtil
		// produced for the combo box.
		cbSeverIPAddr.setSelectedItem(obj.getServerIPAddress());
		txtPortConnection.setText(obj.getPortConnection());
		boolean ischkAutoStart = false;
		if (obj.getAutoStart().trim().equals("1")) {
			ischkAutoStart = true;
		}
		chkAutoStart.setSelected(ischkAutoStart);
		boolean ischkAutoOnline = false;
		if (obj.getAutoOnline().trim().equals("1")) {
			ischkAutoOnline = true;
		}
		chkAutoOnline.setSelected(ischkAutoOnline);
		boolean ischkThreadOnline = false;
		if (obj.getThreadOnline().trim().equals("1")) {
			ischkThreadOnline = true;
		}
		chkThreadOnline.setSelected(ischkThreadOnline);
		boolean ischkDebugLib = false;
		if (obj.getDebugLib().trim().equals("1")) {
			ischkDebugLib = true;
		}
		chkDebugLib.setSelected(ischkDebugLib);
		boolean ischkOnlineSche = false;
		if (obj.getOnlineSche().trim().equals("1")) {
			ischkOnlineSche = true;
		}
		chkOnlineSche.setSelected(ischkOnlineSche);
		txtOnlineInterval.setText(obj.getScheInterval());
		// Each stored time must be at least five characters in HH:MM form: "07:30" gives "07" from
		// substring(0, 2) and "30" from substring(3, 5), and anything shorter throws
		// StringIndexOutOfBoundsException.
		txtOnlineTimeHH1.setText(obj.getScheTime1().substring(0, 2));
		txtOnlineTimeMM1.setText(obj.getScheTime1().substring(3, 5));
		txtOnlineTimeHH2.setText(obj.getScheTime2().substring(0, 2));
		txtOnlineTimeMM2.setText(obj.getScheTime2().substring(3, 5));
		txtOnlineTimeHH3.setText(obj.getScheTime3().substring(0, 2));
		txtOnlineTimeMM3.setText(obj.getScheTime3().substring(3, 5));
		txtOnlineTimeHH4.setText(obj.getScheTime4().substring(0, 2));
		txtOnlineTimeMM4.setText(obj.getScheTime4().substring(3, 5));
		boolean ischkUseRefId = false;
		if (obj.getUseRefId().trim().equals("1")) {
			ischkUseRefId = true;
		}
		chkUseRefId.setSelected(ischkUseRefId);
		boolean ischkUseSerial = false;
		if (obj.getUseSerialNo().trim().equals("1")) {
			ischkUseSerial = true;
		}
		chkUseSerial.setSelected(ischkUseSerial);
		
		txtTransLine.setText(obj.getTransLine());
		txtProcessLine.setText(obj.getProcessLine());
		txtConnectLine.setText(obj.getConnectLine());

		// Selected by text, so it must equal one of the typeList entries.
		txtModule.setSelectedItem(obj.getModuleF());
		
		txtAPIURL.setText(obj.getApiURL());
		txtToken.setText(obj.getAccessToken());
		txtTAFFID.setText(obj.getTaffId());
		boolean ischkAPILocal = false;
		if (obj.getChkAPILocalServer().trim().equals("1")) {
			ischkAPILocal = true;
		}
		chkAPILocalServer.setSelected(ischkAPILocal);
		boolean ischkGetTrans = false;
		if (obj.getGetTransMobile().trim().equals("1")) {
			ischkGetTrans = true;
		}
		chkGetTransMobile.setSelected(ischkGetTrans);
		txtGetLimit.setText(obj.getGetTransLimit());
		
		// Same HH:MM split as the online-schedule times, with the same five-character requirement.
		txtGetTimeHH1.setText(obj.getGetTransTime1().substring(0, 2));
		txtGetTimeMM1.setText(obj.getGetTransTime1().substring(3, 5));
		txtGetTimeHH2.setText(obj.getGetTransTime2().substring(0, 2));
		txtGetTimeMM2.setText(obj.getGetTransTime2().substring(3, 5));
		txtGetTimeHH3.setText(obj.getGetTransTime3().substring(0, 2));
		txtGetTimeMM3.setText(obj.getGetTransTime3().substring(3, 5));
		txtGetTimeHH4.setText(obj.getGetTransTime4().substring(0, 2));
		txtGetTimeMM4.setText(obj.getGetTransTime4().substring(3, 5));
		boolean ischkPostTrans = false;
		if (obj.getPostTransMobile().trim().equals("1")) {
			ischkPostTrans = true;
		}
		chkPostTransMobile.setSelected(ischkPostTrans);
		
		boolean ischkActiveHanvonOnline = false;
		if (obj.getActiveHanvonOnline().trim().equals("1")) {
			ischkActiveHanvonOnline = true;
		}
		chkActivePortOnline.setSelected(ischkActiveHanvonOnline);
		txtHanvonPortOnline.setText(obj.getHanvonPortOnline());
		boolean ischkActiveHanvonCommunicate = false;
		if (obj.getActiveHanvonCommunicate().trim().equals("1")) {
			ischkActiveHanvonCommunicate = true;
		}
		// The two port flags follow the same "1" rule, and their ports are loaded as plain text.
		chkActivePortCommunicate.setSelected(ischkActiveHanvonCommunicate);
		txtHanvonPortCommunicate.setText(obj.getHanvonPortCommunicate());
	}

	/**
	 * Builds a new SystemSetupInfo from the fields, encoding checkboxes as "1" or "0" and trimming
	 * text. It also writes zero-padded hours and minutes back into the time fields, so calling it
	 * changes what the form shows. The Connect handler, isConnect and SaveValueToINI all call it.
	 */
	private SystemSetupInfo SetValueToObj() {
		SystemSetupInfo obj = new SystemSetupInfo();
		// Reverse of the load mapping: index 1 is stored as "2".
		obj.setNetworkMode(Integer.toString(cbNetworkMode.getSelectedIndex() + 1));
		String specifyIP = "0";
		if (chkSpecifyIP.isSelected()) {
			specifyIP = "1";
		}
		obj.setSpecifyServerIP(specifyIP);
		// Needs a selected IP; with nothing selected, getSelectedItem returns null and toString
		// throws NullPointerException.
		obj.setServerIPAddress(cbSeverIPAddr.getSelectedItem().toString());
		obj.setPortConnection(txtPortConnection.getText().trim());
		String autoStart = "0";
		if (chkAutoStart.isSelected()) {
			autoStart = "1";
		}
		obj.setAutoStart(autoStart);
		String autoOnline = "0";
		if (chkAutoOnline.isSelected()) {
			autoOnline = "1";
		}
		obj.setAutoOnline(autoOnline);
		String threadOnline = "0";
		if (chkThreadOnline.isSelected()) {
			threadOnline = "1";
		}
		obj.setThreadOnline(threadOnline);
		String debugLib = "0";
		if (chkDebugLib.isSelected()) {
			debugLib = "1";
		}
		obj.setDebugLib(debugLib);

		String onlineSche = "0";
		if (chkOnlineSche.isSelected()) {
			onlineSche = "1";
		}
		obj.setOnlineSche(onlineSche);
		obj.setScheInterval(txtOnlineInterval.getText().trim());
		// A time is written only when its hour or minute field has text; when both are blank its
		// setter is not called and the object keeps whatever value SystemSetupInfo starts with.
		if (!txtOnlineTimeHH1.getText().trim().equals("") || !txtOnlineTimeMM1.getText().trim().equals("")) {
			// Each half goes through StringUtil.padStr to width 2 with '0', is written back into
			// its field, and is then joined with a colon, so the stored value has the HH:MM shape
			// that SetObjToGUI splits.
			txtOnlineTimeHH1.setText(StringUtil.padStr(txtOnlineTimeHH1.getText(), 2, '0', true));
			txtOnlineTimeMM1.setText(StringUtil.padStr(txtOnlineTimeMM1.getText(), 2, '0', true));
			obj.setScheTime1(txtOnlineTimeHH1.getText().trim() + ":" + txtOnlineTimeMM1.getText().trim());
		}
		if (!txtOnlineTimeHH2.getText().trim().equals("") || !txtOnlineTimeMM2.getText().trim().equals("")) {
			txtOnlineTimeHH2.setText(StringUtil.padStr(txtOnlineTimeHH2.getText(), 2, '0', true));
			txtOnlineTimeMM2.setText(StringUtil.padStr(txtOnlineTimeMM2.getText(), 2, '0', true));
			obj.setScheTime2(txtOnlineTimeHH2.getText().trim() + ":" + txtOnlineTimeMM2.getText().trim());
		}
		if (!txtOnlineTimeHH3.getText().trim().equals("") || !txtOnlineTimeMM3.getText().trim().equals("")) {
			txtOnlineTimeHH3.setText(StringUtil.padStr(txtOnlineTimeHH3.getText(), 2, '0', true));
			txtOnlineTimeMM3.setText(StringUtil.padStr(txtOnlineTimeMM3.getText(), 2, '0', true));
			obj.setScheTime3(txtOnlineTimeHH3.getText().trim() + ":" + txtOnlineTimeMM3.getText().trim());
		}
		if (!txtOnlineTimeHH4.getText().trim().equals("") || !txtOnlineTimeMM4.getText().trim().equals("")) {
			txtOnlineTimeHH4.setText(StringUtil.padStr(txtOnlineTimeHH4.getText(), 2, '0', true));
			txtOnlineTimeMM4.setText(StringUtil.padStr(txtOnlineTimeMM4.getText(), 2, '0', true));
			obj.setScheTime4(txtOnlineTimeHH4.getText().trim() + ":" + txtOnlineTimeMM4.getText().trim());
		}

		String useRefId = "0";
		if (chkUseRefId.isSelected()) {
			useRefId = "1";
		}
		obj.setUseRefId(useRefId);
		String useSerial = "0";
		if (chkUseSerial.isSelected()) {
			useSerial = "1";
		}
		obj.setUseSerialNo(useSerial);
		
		obj.setTransLine(txtTransLine.getText().trim());
		obj.setProcessLine(txtProcessLine.getText().trim());
		obj.setConnectLine(txtConnectLine.getText().trim());
		
		// Stored by item text, matching how SetObjToGUI selects it.
		obj.setModuleF(txtModule.getSelectedItem().toString().trim());
		
		obj.setApiURL(txtAPIURL.getText().trim());
		obj.setAccessToken(txtToken.getText().trim());
		obj.setTaffId(txtTAFFID.getText().trim());
		String chkAPILocal = "0";
		if (chkAPILocalServer.isSelected()) {
			chkAPILocal = "1";
		}
		obj.setChkAPILocalServer(chkAPILocal);
		String getTransMobile = "0";
		if (chkGetTransMobile.isSelected()) {
			getTransMobile = "1";
		}
		obj.setGetTransMobile(getTransMobile);
		// The limit is stored as text; SaveValueAction only checks that it is non-blank when
		// get-transaction is on.
		obj.setGetTransLimit(txtGetLimit.getText().trim());
		// Same padding and joining as the online-schedule times, applied to the four
		// get-transaction times.
		if (!txtGetTimeHH1.getText().trim().equals("") || !txtGetTimeMM1.getText().trim().equals("")) {
			txtGetTimeHH1.setText(StringUtil.padStr(txtGetTimeHH1.getText(), 2, '0', true));
			txtGetTimeMM1.setText(StringUtil.padStr(txtGetTimeMM1.getText(), 2, '0', true));
			obj.setGetTransTime1(txtGetTimeHH1.getText().trim() + ":" + txtGetTimeMM1.getText().trim());
		}
		if (!txtGetTimeHH2.getText().trim().equals("") || !txtGetTimeMM2.getText().trim().equals("")) {
			txtGetTimeHH2.setText(StringUtil.padStr(txtGetTimeHH2.getText(), 2, '0', true));
			txtGetTimeMM2.setText(StringUtil.padStr(txtGetTimeMM2.getText(), 2, '0', true));
			obj.setGetTransTime2(txtGetTimeHH2.getText().trim() + ":" + txtGetTimeMM2.getText().trim());
		}
		if (!txtGetTimeHH3.getText().trim().equals("") || !txtGetTimeMM3.getText().trim().equals("")) {
			txtGetTimeHH3.setText(StringUtil.padStr(txtGetTimeHH3.getText(), 2, '0', true));
			txtGetTimeMM3.setText(StringUtil.padStr(txtGetTimeMM3.getText(), 2, '0', true));
			obj.setGetTransTime3(txtGetTimeHH3.getText().trim() + ":" + txtGetTimeMM3.getText().trim());
		}
		if (!txtGetTimeHH4.getText().trim().equals("") || !txtGetTimeMM4.getText().trim().equals("")) {
			txtGetTimeHH4.setText(StringUtil.padStr(txtGetTimeHH4.getText(), 2, '0', true));
			txtGetTimeMM4.setText(StringUtil.padStr(txtGetTimeMM4.getText(), 2, '0', true));
			obj.setGetTransTime4(txtGetTimeHH4.getText().trim() + ":" + txtGetTimeMM4.getText().trim());
		}
		String postTransMobile = "0";
		if (chkPostTransMobile.isSelected()) {
			postTransMobile = "1";
		}
		obj.setPostTransMobile(postTransMobile);
		
		String activeHanvonOnline = "0";
		if (chkActivePortOnline.isSelected()) {
			activeHanvonOnline = "1";
		}
		obj.setActiveHanvonOnline(activeHanvonOnline);
		// Port text is stored even when its activation checkbox is off.
		obj.setHanvonPortOnline(txtHanvonPortOnline.getText().trim());
		String activeHanvonCommunicate = "0";
		if (chkActivePortCommunicate.isSelected()) {
			activeHanvonCommunicate = "1";
		}
		obj.setActiveHanvonCommunicate(activeHanvonCommunicate);
		obj.setHanvonPortCommunicate(txtHanvonPortCommunicate.getText().trim());
		return obj;
	}

	/**
	 * With no pending changes it shows WaitForConnecting and polls guiCenter.isConnect up to three
	 * times, sleeping one second after each failure, so three failures take three checks and about
	 * three seconds. With pending changes it opens the save-confirm dialog and returns false
	 * without polling. It returns false at once when servM is null.
	 */
	public boolean isConnect() {
		boolean result = false;
		if (servM != null) {
			// CheckDataToChange gives one entry per changed setting; an empty result means the
			// form matches the stored file.
			Vector vector = sysConfigToINI.CheckDataToChange(SetValueToObj());
			if (vector.size() <= 0) {
				new WaitForConnecting(guiCenter, true);
				int tryConnect = 0;
				while (!result && tryConnect < 3) {
					result = guiCenter.isConnect();
					if (!result) {
						tryConnect++;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// The dialog needs an owner frame, so a frame that was null at construction is
				// fetched again here.
				if (frame == null) {
					frame = guiCenter.getFrame();
				}
				dlgConfirmControl = Dialogbox.createDialogSelectConfirm(frame, LabelUtil.dlg_confirm_save_file, "Data to change ! Are you sure to save data ?", 315, 50, new SaveValueAction(vector), new NoAction(), null);
				dlgConfirmControl.setVisible(true);
			}
		}
		return result;
	}

	/**
	 * Handles the control button: the command string is parsed as a number, and text that does not
	 * parse prints a stack trace and leaves cmd at -1, which the default branch ignores.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		int cmd = -1;
		try {
			cmd = Integer.parseInt(action);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reset before each command so a failure from an earlier save does not block this connect.
		ckSaveError = true;
		Vector vector = null;
		switch (cmd) {
		case 0:
			if (servM != null) {
				// Disconnect asks for confirmation and leaves the actual work to
				// DisconnectProgram.
				dlgConfirmControl = new DialogboxWarningConfirm(frame, LabelUtil.dlg_program_dis, LabelUtil.msg_confirm_program_dis, 300, 50, 130, new DisconnectProgram(), null, null, "com-stop-service.png");
				dlgConfirmControl.setVisible(true);
				// The snapshot is taken after setVisible returns and holds the values the form
				// shows at that moment; SaveValueAction compares against it on the next save.
				ckSpecIp = chkSpecifyIP.isSelected();
				ckSeverIp = cbSeverIPAddr.getSelectedItem().toString();
				ckRefId = chkUseRefId.isSelected();
				ckSerial = chkUseSerial.isSelected();
			}
			break;

		case 1:
			if (servM != null) {
				// Connect first compares the form with the stored file; matching data only logs,
				// while changes open the save dialog whose actions are SaveValueAction and
				// NoAction.
				vector = sysConfigToINI.CheckDataToChange(SetValueToObj());
				if (vector.size() <= 0) {
					log.info("Connect Program");
				} else {
					if (frame == null) {
						frame = guiCenter.getFrame();
					}
					dlgConfirmControl = Dialogbox.createDialogSelectConfirm(frame, LabelUtil.dlg_program_connect, "Data to change ! Are you sure to save data ?", 315, 50, new SaveValueAction(vector), new NoAction(), null);
					dlgConfirmControl.setVisible(true);
				}
				// Read after the dialog call: SaveValueAction sets it to false when validation
				// fails, which skips the connect; otherwise connecting starts and the frame title
				// is refreshed.
				if (ckSaveError) {
					new WaitForConnecting(guiCenter, true);
					guiCenter.getFrame().setTitle(guiCenter.setTitleFrame());
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Confirm action for saving: it closes the dialog, fills blank numeric fields with defaults
	 * from fileIO, then validates fields in a fixed order and stops at the first problem. On
	 * success it shows any restart or data warnings, logs the changes held in vector, and saves;
	 * on failure it focuses the bad field and shows the message.
	 */
	public class SaveValueAction extends AbstractAction {
		/**
		 * The change list from CheckDataToChange, used only to build the log message.
		 */
		private Vector vector = null;

		protected SaveValueAction(Vector vector) {
			super("SaveValue Control");
			this.vector = vector;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dlgConfirmControl.setVisible(false);
			dlgConfirmControl.dispose();

			// Defaults are filled before validation, so a blank port, interval, line count or
			// activated port field never fails the checks below; for example a blank main port
			// becomes fileIO.getPortMU().
			if (txtPortConnection.getText().trim().equals("")) {
				txtPortConnection.setText(Integer.toString(fileIO.getPortMU()));
			}
			if (txtOnlineInterval.getText().trim().equals("")) {
				txtOnlineInterval.setText(Integer.toString(fileIO.getOnlineIntervalMinute()));
			}
			
			if (txtTransLine.getText().trim().equals("")) {
				txtTransLine.setText(Integer.toString(fileIO.getLinesTransfer()));
			}
			if (txtProcessLine.getText().trim().equals("")) {
				txtProcessLine.setText(Integer.toString(fileIO.getLinesProcess()));
			}
			if (txtConnectLine.getText().trim().equals("")) {
				txtConnectLine.setText(Integer.toString(fileIO.getLinesConnection()));
			}
			
			if (txtHanvonPortOnline.getText().trim().equals("")) {
				txtHanvonPortOnline.setText(Integer.toString(fileIO.getHanvonPortOnline()));
			}
			if (txtHanvonPortCommunicate.getText().trim().equals("")) {
				txtHanvonPortCommunicate.setText(Integer.toString(fileIO.getHanvonPortCommunicate()));
			}
			
			String msg = "";
			// Blank hour or minute fields are skipped; only non-blank ones are checked with
			// DatetimeUtil, online-schedule times first and get-transaction times after, each hour
			// before its minute.
			if (!txtOnlineTimeHH1.getText().trim().equals("") && !DatetimeUtil.checkHour(txtOnlineTimeHH1.getText())) {
				txtOnlineTimeHH1.grabFocus();
				msg = "Online Schedule Time 1 Hour incorrect, set new parameter.";
			} else if (!txtOnlineTimeMM1.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtOnlineTimeMM1.getText())) {
				txtOnlineTimeMM1.grabFocus();
				msg = "Online Schedule Time 1 Minute incorrect, set new parameter.";
			} else if (!txtOnlineTimeHH2.getText().trim().equals("") && !DatetimeUtil.checkHour(txtOnlineTimeHH2.getText())) {
				txtOnlineTimeHH2.grabFocus();
				msg = "Online Schedule Time 2 Hour incorrect, set new parameter.";
			} else if (!txtOnlineTimeMM2.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtOnlineTimeMM2.getText())) {
				txtOnlineTimeMM2.grabFocus();
				msg = "Online Schedule Time 2 Minute incorrect, set new parameter.";
			} else if (!txtOnlineTimeHH3.getText().trim().equals("") && !DatetimeUtil.checkHour(txtOnlineTimeHH3.getText())) {
				txtOnlineTimeHH3.grabFocus();
				msg = "Online Schedule Time 3 Hour incorrect, set new parameter.";
			} else if (!txtOnlineTimeMM3.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtOnlineTimeMM3.getText())) {
				txtOnlineTimeMM3.grabFocus();
				msg = "Online Schedule Time 3 Minute incorrect, set new parameter.";
			} else if (!txtOnlineTimeHH4.getText().trim().equals("") && !DatetimeUtil.checkHour(txtOnlineTimeHH4.getText())) {
				txtOnlineTimeHH4.grabFocus();
				msg = "Online Schedule Time 4 Hour incorrect, set new parameter.";
			} else if (!txtOnlineTimeMM4.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtOnlineTimeMM4.getText())) {
				txtOnlineTimeMM4.grabFocus();
				msg = "Online Schedule Time 4 Minute incorrect, set new parameter.";
			} else if (chkOnlineSche.isSelected() && txtOnlineTimeHH1.getText().trim().equals("") && txtOnlineTimeMM1.getText().trim().equals("") && txtOnlineTimeHH2.getText().trim().equals("") && txtOnlineTimeMM2.getText().trim().equals("") && txtOnlineTimeHH3.getText().trim().equals("") && txtOnlineTimeMM3.getText().trim().equals("") && txtOnlineTimeHH4.getText().trim().equals("") && txtOnlineTimeMM4.getText().trim().equals("")) {
				txtOnlineTimeHH1.grabFocus();
				msg = "Online Schedule Time 1 is empty, set new parameter.";
			} else if (chkGetTransMobile.isSelected() && txtAPIURL.getText().trim().equals("")) {
				txtAPIURL.grabFocus();
				msg = "API URL is empty, set new parameter.";
			} else if (chkGetTransMobile.isSelected() && txtGetLimit.getText().trim().equals("")) {
				txtGetLimit.grabFocus();
				msg = "Limit is empty, set new parameter.";
			} else if (!txtGetTimeHH1.getText().trim().equals("") && !DatetimeUtil.checkHour(txtGetTimeHH1.getText())) {
				txtGetTimeHH1.grabFocus();
				msg = "Get Transaction Time 1 Hour incorrect, set new parameter.";
			} else if (!txtGetTimeMM1.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtGetTimeMM1.getText())) {
				txtGetTimeMM1.grabFocus();
				msg = "Get Transaction Time 1 Minute incorrect, set new parameter.";
			} else if (!txtGetTimeHH2.getText().trim().equals("") && !DatetimeUtil.checkHour(txtGetTimeHH2.getText())) {
				txtGetTimeHH2.grabFocus();
				msg = "Get Transaction Time 2 Hour incorrect, set new parameter.";
			} else if (!txtGetTimeMM2.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtGetTimeMM2.getText())) {
				txtGetTimeMM2.grabFocus();
				msg = "Get Transaction Time 2 Minute incorrect, set new parameter.";
			} else if (!txtGetTimeHH3.getText().trim().equals("") && !DatetimeUtil.checkHour(txtGetTimeHH3.getText())) {
				txtGetTimeHH3.grabFocus();
				msg = "Get Transaction Time 3 Hour incorrect, set new parameter.";
			} else if (!txtGetTimeMM3.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtGetTimeMM3.getText())) {
				txtGetTimeMM3.grabFocus();
				msg = "Get Transaction Time 3 Minute incorrect, set new parameter.";
			} else if (!txtGetTimeHH4.getText().trim().equals("") && !DatetimeUtil.checkHour(txtGetTimeHH4.getText())) {
				txtGetTimeHH4.grabFocus();
				msg = "Get Transaction Time 4 Hour incorrect, set new parameter.";
			} else if (!txtGetTimeMM4.getText().trim().equals("") && !DatetimeUtil.checkMinute(txtGetTimeMM4.getText())) {
				txtGetTimeMM4.grabFocus();
				msg = "Get Transaction Time 4 Minute incorrect, set new parameter.";
			} else if (chkGetTransMobile.isSelected() && txtGetTimeHH1.getText().trim().equals("") && txtGetTimeMM1.getText().trim().equals("") && txtGetTimeHH2.getText().trim().equals("") && txtGetTimeMM2.getText().trim().equals("") && txtGetTimeHH3.getText().trim().equals("") && txtGetTimeMM3.getText().trim().equals("") && txtGetTimeHH4.getText().trim().equals("") && txtGetTimeMM4.getText().trim().equals("")) {
				txtGetTimeHH1.grabFocus();
				msg = "Get Transaction Time 1 is empty, set new parameter.";
			} else if (chkActivePortOnline.isSelected() && txtHanvonPortOnline.getText().trim().equals("")) {
				txtHanvonPortOnline.grabFocus();
				msg = "Server Port Online is empty, set new parameter.";
			}else if (chkActivePortCommunicate.isSelected() && txtHanvonPortCommunicate.getText().trim().equals("")) {
				txtHanvonPortCommunicate.grabFocus();
				msg = "Server Port Communication is empty, set new parameter.";
			}
			
			if (msg.equals("")) {
				// Compared with the snapshot from the last disconnect; before any disconnect the
				// saved address is "", so any selected address triggers the restart warning.
				if (chkSpecifyIP.isSelected() != ckSpecIp || !cbSeverIPAddr.getSelectedItem().toString().equals(ckSeverIp)) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_save_file, "If you want the program to use as set. Restart the program", 400, 50);
				}
				// Warns only when the option is on now and was off in the snapshot, so leaving it
				// on, or turning it off, shows nothing.
				if (chkUseRefId.isSelected() && chkUseRefId.isSelected() != ckRefId) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_save_file, "Please check data of Reference ID. at Employee File for use", 400, 50);
				}
				if (chkUseSerial.isSelected() && chkUseSerial.isSelected() != ckSerial) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_save_file, "Please check data of Serial No. at Employee File for use", 400, 50);
				}
				// Each change is a Vector: element 0 goes in brackets, element 1 is followed by an
				// arrow, and the rest is appended, so ["A", "1", "2"] logs as "[A] : 1 --> 2".
				// Entries are separated by a comma and newline, with none after the last.
				msg = "New System Configuration ::: ";
				for (int i = 0; i < vector.size(); i++) {
					Vector tmp = (Vector) vector.get(i);
					if (tmp != null) {
						for (int j = 0; j < tmp.size(); j++) {
							if (j == 0) {
								msg += "[" + tmp.get(j) + "] : ";
							} else if (j == 1) {
								msg += tmp.get(j) + " --> ";
							} else {
								msg += tmp.get(j);
							}
						}
					}
					if (i + 1 != vector.size()) {
						msg += ", \n";
					}
				}
				log.info(msg);
				// Writes the values and, if already connected, locks the form.
				SaveValueToINI(true);
			} else {
				log.info(msg);
				// Tells the Connect handler not to start connecting, leaving the form open for
				// correction.
				ckSaveError = false;
				Dialogbox.createDialogWarning(frame, LabelUtil.msg_warning_config_save, msg, 400, 50);
			}
		}
	}

	/**
	 * Confirm action for discarding: closes the dialog, reloads every field from the stored file
	 * so edits and the padding done by SetValueToObj are undone, then runs SaveValueToINI without
	 * writing so the form is locked if a connection already exists.
	 */
	public class NoAction extends AbstractAction {
		protected NoAction() {
			super("No Control");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dlgConfirmControl.setVisible(false);
			dlgConfirmControl.dispose();
			SetObjToGUI();
			SaveValueToINI(false);
		}
	}

	/**
	 * Confirm action for disconnecting: closes the dialog and starts WaitForConnecting with false.
	 */
	class DisconnectProgram extends AbstractAction {
		protected DisconnectProgram() {
			super("DisconnectProgram Control");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dlgConfirmControl.setVisible(false);
			dlgConfirmControl.dispose();
			new WaitForConnecting(guiCenter, false);
		}
	}

	/**
	 * Applies the same rule as SetEnabledDefault(false): automatic online locks the schedule group
	 * and clearing it unlocks it.
	 */
	ActionListener ChkListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			if (cmdAction.equals("Auto")) {
				if (chkAutoOnline.isSelected()) {
					SetEnabledOnlineSche(false);
				} else {
					SetEnabledOnlineSche(true);
				}
			}
		}
	};

	/**
	 * Switches the API URL between the LabelUtil local and cloud addresses when the mode checkbox
	 * is toggled; the local token is filled in only when the token field is empty, so a token
	 * already typed is kept.
	 */
	ActionListener ChkAPILocalListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			if (cmdAction.equals("Local")) {
				if (chkAPILocalServer.isSelected()) {
					txtAPIURL.setText(LabelUtil.apiLocal);
					if(txtToken.getText().trim().equals("")) {
						txtToken.setText(LabelUtil.tokenLocal);
					}
				}else {
					txtAPIURL.setText(LabelUtil.apiCloud);
					txtToken.getText().trim().equals("");
				}
			}
		}
	};
	
	// ================= Get/Set =========================

	public GuiCenter getGuiCenter() {
		return guiCenter;
	}

	/**
	 * Replaces only this reference; frame keeps the one taken from the earlier GuiCenter unless it
	 * is null when a dialog opens.
	 */
	public void setGuiCenter(GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
	}
}
