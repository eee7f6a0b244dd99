/*
 * Builds and swaps the content of the main window for a device-management server. It owns the
 * frame, a body panel and a status bar, and each Call… method clears the body and installs a panel
 * picked by a command string. Command panels sit in split panes next to a device table built by
 * SelectTAFFTable, and the result panels made through CallResultCommandPanel read the current
 * device selection and the socket manager held by ServerManagement. ini must run after the
 * constructor, because it stores servM and creates the configuration, transfer, process and
 * connection panels that the Show and Call methods use. The class also keeps in-memory registries:
 * in-progress conversions, API job objects keyed by server code, and Hanvon clients stamped with
 * their last-seen time.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerManagement;
import server.base.SQLiteManager;
import server.data.EmployeeDB;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.PwdManager;
import server.file.STDSetManager;
import server.gui.data.FileDataCenter;
import server.gui.dialogbox.DialogViewEmployeePicture;
import server.gui.hw.ClearCardPanel;
import server.gui.hw.ClearIDTablePanel;
import server.gui.hw.ClearIDTemplatePanel;
import server.gui.hw.DeleteCapturePicturePanel;
import server.gui.hw.DeleteEmployeePicturePanel;
import server.gui.hw.DeleteIDTablePanel;
import server.gui.hw.DeletePicturePanel;
import server.gui.hw.DeletePictureSlidePanel;
import server.gui.hw.DeleteVideoPanel;
import server.gui.hw.DownloadCapturePicturePanel;
import server.gui.hw.DownloadEmployeePicturePanel;
import server.gui.hw.DownloadIDTablePanel;
import server.gui.hw.DownloadLogFilePanel;
import server.gui.hw.DownloadTransactionPanel;
import server.gui.hw.DumpTransactionByDateTimePanel;
import server.gui.hw.DumpTransactionPanel;
import server.gui.hw.GetDateTimePanel;
import server.gui.hw.GetEventActionPanel;
import server.gui.hw.GetHolidayPanel;
import server.gui.hw.GetIDTablePanel;
import server.gui.hw.GetIDTemplatePanel;
import server.gui.hw.GetIDUserAdminPanel;
import server.gui.hw.GetInformationPanel;
import server.gui.hw.GetNetworkProperties;
import server.gui.hw.GetNumIDTablePanel;
import server.gui.hw.GetNumIDTemplatePanel;
import server.gui.hw.GetReaderIDPanel;
import server.gui.hw.GetTimeLockPanel;
import server.gui.hw.GetTimeOnOut4Panel;
import server.gui.hw.GetTimeUnLockPanel;
import server.gui.hw.GetTimeZonePanel;
import server.gui.hw.GetTypeCRUPanel;
import server.gui.hw.GetWorkCodePanel;
import server.gui.hw.ReadCardHeaderPanel;
import server.gui.hw.ReadCardSerialPanel;
import server.gui.hw.ReadCardTransactionPanel;
import server.gui.hw.ReadCardTypePanel;
import server.gui.hw.SetDateTimePanel;
import server.gui.hw.SetEventActionPanel;
import server.gui.hw.SetHolidayPanel;
import server.gui.hw.SetIDUserAdminPanel;
import server.gui.hw.SetReaderIDPanel;
import server.gui.hw.SetTimeLockPanel;
import server.gui.hw.SetTimeOnOut4Panel;
import server.gui.hw.SetTimeUnLockPanel;
import server.gui.hw.SetTimeZoneDefaultPanel;
import server.gui.hw.SetTimeZonePanel;
import server.gui.hw.SetWorkCodePanel;
import server.gui.hw.TAFFConfiguration2Panel;
import server.gui.hw.TAFFConfigurationPanel;
import server.gui.hw.UpdateFirmwarePanel;
import server.gui.hw.UploadEmployeePicturePanel;
import server.gui.hw.UploadIDTablePanel;
import server.gui.hw.UploadPicturePanel;
import server.gui.hw.UploadPictureSlidePanel;
import server.gui.hw.UploadSoundPanel;
import server.gui.hw.UploadVideoPanel;
import server.gui.hw.WriteCardMasterPanel;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.gui.utility.WaitForConnecting;
import server.hanvon.HanvonServerControlThread;
import server.mastertime.AutoGetTransactionAPI;
import server.mastertime.AutoPostEnrollEmployeeAPI;
import server.mastertime.AutoPostTransactionAPI;
import server.mastertime.HardwareProcessJob;
import server.mastertime.ResponseJobProcessAPI;
import server.mastertime.SyncJobProcessAPI;
import server.obj.FormatFileSTD;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.fieldUI.JTextFieldBorder;
import utility.file.FileUtility;
import utility.gui.MyJFrame;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.splitPaneUI.MySplitPane;
import utility.statusUI.StatusBarUI;

/**
 * Central controller for the window. Every panel built here receives this instance as its first
 * constructor argument, so they all share the body panel, status bar, device selection and
 * registries held in the fields below.
 */
public class GuiCenter {
	private FileIOManager fileIO = null;
	private INIFileManager iniFile = null;
	/**
	 * Handed to the password-taking constructors of guarded panels in GenerateCommand.
	 * GetUserCurrent returns an empty string while this is null.
	 */
	private PwdManager pwd = null; 	//for advance menu
	private JFrame frame = null;
	private JPanel panelBody = null;
	private StatusBarUI statusBar = null;
	private STDSetManager stdSet = null;
	private ServerManagement servM = null;
	private FileDataCenter fileDataCenter = null;
	private DataTransferPanel dataTransfer = null;
	private DataProcessPanel dataProcess = null;
	private TAFFConnectionPanel taffConnection = null;
	private TAFFConnectionTablePanel taffConnectTable = null;
	private SelectTAFFTable taffTablePanel = null;
	private SelectLocationTable locationTablePanel = null;
	private ConvertTAFTransactionPanel convertTAF = null;
	private FindDataDumpPanel findDump = null;
	private FindDataTAFFPanel findTaff = null;
	private GenDataIDsPanel genDataIDs =null;
	private SetReaderIDPanel setReaderID = null;
	private SystemConfigurationPanel systemConfig = null;
	private DataConfigurationPanel dataConfig = null;
	private MainGUI mainGui = null;
	/**
	 * Read by CallPanelSystemConfig and CallPanelDataConfig to decide what the configuration
	 * panels enable. It is only changed through setConnect.
	 */
	private boolean isConnect = false;
	private boolean isManualGetTransMTT = false;
	/**
	 * Outer split that holds the device selection on one side and a command panel on the other. It
	 * is created by the CallSelect… methods and reused while isCallCommand or isCallCommandOnly is
	 * set, so that only its right component is replaced.
	 */
	private MySplitPane splitPanel = null; //split body
	private JTable tableResultCommand = null;
	/**
	 * True while the body shows the device-plus-location split from CreateSelectTAFFPanel.
	 * CreateGeneratePanel, CloseGeneratePanel and CallDataTransactionAndDataID reset it so the
	 * next CallSelectTAFFPanel builds a fresh split instead of editing one that is no longer
	 * shown.
	 */
	private boolean isCallCommand = false;
	/**
	 * Counterpart of isCallCommand for the device-only split from CreateSelectTAFFOnlyPanel. It
	 * stays false when that split was built for a dialog, so CallSelectTAFFOnlyPanel then rebuilds
	 * it.
	 */
	private boolean isCallCommandOnly = false;
	/**
	 * ExitProgram refuses to exit while this list or either of the two lists below holds any
	 * entry. Entries are added through the Add… methods and taken out by the matching Remove…
	 * methods.
	 */
	private ArrayList<String> ConvertTransactionList = new ArrayList<String>(); //for CovertTransaction List Check
	private ArrayList<String> ConvertDUMList = new ArrayList<String>(); //for CovertDUM List Check
	private ArrayList<String> ConvertTAFDateList = new ArrayList<String>(); //for ConvertTAF Date List Check
	/**
	 * Reset to zero by CallResultCommandDataPanel and raised one at a time by
	 * UpdateSuccessConvertTAF and UpdateFailConvertTAF, which push the new totals to convertTAF.
	 */
	private int total_sucess_taff_file = 0; //for convert taf
	private int total_fail_taff_file = 0; //for convert taf
	/**
	 * GenerateCommand stores each command here except the guarded ones, so a guarded command opens
	 * its panel without the password only when the value already equals that command. Example:
	 * opening "76" stores "76"; opening "23" next leaves it at "76", and since "76" is not "23",
	 * ClearIDTemplatePanel gets pwd.
	 */
	private String loginCommand = ""; //for check login advance menu / command
	//setViewEmployeePicture
	private String client = null;
	private String EmployeeID = null;
	private JDialog dlgConfirm = null;
	private DialogViewEmployeePicture dlgSetViewPic=null;
	//login advanced menu
	private boolean isAdvancedMenu = false;
	//server master time
	private ArrayList<AutoPostEnrollEmployeeAPI> postEnrollList = new ArrayList<AutoPostEnrollEmployeeAPI>();
	/**
	 * Each job registry holds at most one entry per server code, as long as entries are added
	 * through the matching Add… method, which checks the code first.
	 */
	private ArrayList<AutoPostTransactionAPI> postList = new ArrayList<AutoPostTransactionAPI>();
	private ArrayList<AutoGetTransactionAPI> getList = new ArrayList<AutoGetTransactionAPI>();
	private ArrayList<SyncJobProcessAPI> syncList = new ArrayList<SyncJobProcessAPI>();
	private ArrayList<ResponseJobProcessAPI> responseList = new ArrayList<ResponseJobProcessAPI>();
	private ArrayList<HardwareProcessJob> hardwareList = new ArrayList<HardwareProcessJob>();
	//hanvon server control thread
	private ArrayList<HanvonServerControlThread> hanvonList = new ArrayList<HanvonServerControlThread>();
	/**
	 * Each entry has the form "client=time", with time taken from DatetimeUtil.getCurrentDateTime.
	 * Readers split on "=" and skip entries that do not give exactly two parts, but getCountHanvon
	 * counts every entry.
	 */
	private ArrayList<String> hanvonClient = new ArrayList<String>(); //list connect : client=time
	private SQLiteManager sqLite = null;
	//for log4j
	private Logger log = null;
	//filter search
	private JTextFieldBorder filterText = null;
	private JTable table = null;
	private TableRowSorter sorter = null;
	
	/**
	 * Only stores the managers and builds the frame, body and status bar. ini must still be called
	 * to supply ServerManagement and create the panels that the Call and Show methods depend on.
	 */
	public GuiCenter(FileIOManager fileIO, INIFileManager iniFile, SQLiteManager sqLite, PwdManager pwd) {
		this.fileIO = fileIO;
		this.iniFile = iniFile;
		this.sqLite = sqLite;
		this.pwd = pwd;
		//create log
		log = LogManager.getLogger(this.getClass().getName());
		//ini
		frame = new MyJFrame(setTitleFrame(),StringUtil.createImageIcon(getClass(),LabelUtil.appIcon,true).getImage(), JFrame.DO_NOTHING_ON_CLOSE,800,600);
		panelBody = new JPanel(new BorderLayout());
		statusBar = new StatusBarUI(null, "", FontUtil.angsaNormal11);
		//check user for advancedmenu
		if(fileIO.getUserCurrent().equals("user")){ //default : user
			setAdvancedMenu(false);
		} else {
			setAdvancedMenu(true);
		}
	}
	
	/**
	 * Besides building the title, this sets the static LabelUtil.moduleType, which the title then
	 * reuses. The result reads as project name, space, version, " For " plus the module message,
	 * and the date-time of the call in brackets.
	 */
	public String setTitleFrame(){
		LabelUtil.moduleType = (new StringBuilder(" For ")).append(fileIO.getModuleFMsg()).toString();
			
		String result = new StringBuilder(String.valueOf(LabelUtil.project_name)).append(" ").append(LabelUtil.project_version).append(LabelUtil.moduleType).append(" [").append(DatetimeUtil.formatDtTitle.format(new Date())).append("]").toString();
		return result;
	}
	
	/**
	 * Order matters here: systemConfig needs servM, and ShowProcess writes into dataProcess, so
	 * the process panel must exist before the start message. WaitForConnecting is started last,
	 * once every panel it may reach through this instance exists.
	 */
	public void ini(ServerManagement servM){
		this.servM = servM;
		//inialize
		systemConfig = new SystemConfigurationPanel(this, fileIO, iniFile, servM);
		stdSet = new STDSetManager(iniFile);
		dataTransfer = new DataTransferPanel(this);
		dataProcess = new DataProcessPanel(this);
		taffConnection = new TAFFConnectionPanel(this);
		taffConnectTable = new TAFFConnectionTablePanel(this);
		//waiting connect thread
		ShowProcess("##### Start Program #####");
		new WaitForConnecting(this,true);
	}
	
	/**
	 * Clears both split flags so the next CallSelect… call builds a new split. repaint, invalidate
	 * and validate make Swing lay out and redraw the emptied container.
	 */
	public void CloseGeneratePanel(){
		isCallCommand = false;
		isCallCommandOnly = false;
		panelBody.removeAll();
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
	}
	
	/**
	 * The transfer, process and connection panels passed in are the same instances each time, so
	 * text they already show stays across switches. The status bar is then set to the given label.
	 */
	private void CreateGeneratePanel(JPanel innerPanel, String statusBar){
		isCallCommand = false;
		isCallCommandOnly = false;
		panelBody.removeAll();
		panelBody.add(innerPanel, BorderLayout.CENTER);
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
		UpdateMsgStatusBar(statusBar);
	}
	
	/**
	 * Shows the field splitPanel without touching the flags. Callers have already set them through
	 * CreateSelectTAFFPanel or CreateSelectTAFFOnlyPanel.
	 */
	public void CreateBodySelectTAFF(){
		panelBody.removeAll();
		panelBody.add(splitPanel, BorderLayout.CENTER);
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
	}
	
	/**
	 * Replaces taffTablePanel with a new table for cmd, so later calls to GetTaffSelect read this
	 * table. The location table is built around the device table, and the device table gets the
	 * location model back so the two stay linked. The local split returned here is separate from
	 * the field; callers nest it inside the field splitPanel.
	 */
	public MySplitPane CreateSelectTAFFPanel(String cmd){
		fileDataCenter = null;
		isCallCommand = true;
		isCallCommandOnly = false;
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		//taff panel
		taffTablePanel = new SelectTAFFTable(fileIO, cmd, this);
		//location panel
		locationTablePanel = new SelectLocationTable(fileIO, taffTablePanel);
		// Links in both directions: the location table was given taffTablePanel, and the device
		// table now receives the location model.
		taffTablePanel.SetCellIndependentTableLocationModel(locationTablePanel.getCTableModelLocation());
		//create panel
		JPanel panelTaff = new PanelBasic("TAFF-IP Address", Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,this);
		panelTaff.add(taffTablePanel, BorderLayout.CENTER);
        JPanel panelLocation = new PanelBasic("Location", Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,this);
        // Only the preferred width counts for the location side; the divider is then set to 120 on
        // the returned pane.
        panelLocation.setPreferredSize(new Dimension(190,0));
        panelLocation.add(locationTablePanel, BorderLayout.CENTER);
        //split panel
		MySplitPane splitPanel = new MySplitPane(0, 0.0, 5, panelLocation, panelTaff, false, ColorUtil.colorBgPanel);
		splitPanel.setDividerLocation(120);
		return splitPanel;
	}
	//open select only taff panel
	public MySplitPane CreateSelectTAFFOnlyPanel(String cmd, Boolean isCallDialog){
		fileDataCenter = null;
		isCallCommand = false;
		if(isCallDialog){
			isCallCommandOnly = false;
		} else {
			isCallCommandOnly = true;
		}
		//find panel
		filterText = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		// Every insert, remove or attribute change in the find box re-applies the filter, so the
		// table narrows as the user types.
		filterText.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                newFilter();
            }
            public void insertUpdate(DocumentEvent e) {
                newFilter();
            }
            public void removeUpdate(DocumentEvent e) {
                newFilter();
            }
        });
		//sub panel find
		JPanel findPanel = new JPanel(new SpringLayout());
		findPanel.add(new MyLabelUI("Find:"));
        findPanel.add(filterText);
		//comp
        SpringUtilities.makeCompactGridSouthDifXcolLast(findPanel,
                		 		1, 2, 		//rows, cols
                		 		3, 5,	//initX, initY
                		 		3, 0,	//xPad, yPad
                		 		5, 140, 20 ,0);
		//Border
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		//taff panel
		taffTablePanel = new SelectTAFFTable(fileIO, cmd, this);
		// The sorter wraps the model of the table just created, and the table is kept in a field
		// so newFilter can attach the sorter to it.
		sorter = new TableRowSorter<>(taffTablePanel.getTableTAFFModel());
		table = taffTablePanel.getTableTAFF();
		JPanel taffPanel = new JPanel(new BorderLayout());
		taffPanel.add(findPanel, BorderLayout.NORTH);
		taffPanel.add(taffTablePanel, BorderLayout.CENTER);
		//create panel
		JPanel panelTaff = new PanelBasic("TAFF-IP Address", Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,this);
		panelTaff.add(taffPanel, BorderLayout.CENTER);
       //split panel
		MySplitPane splitPanel = new MySplitPane(0, 0.0, 5, null, panelTaff, false, ColorUtil.colorBgPanel);
		splitPanel.setDividerLocation(120);
		return splitPanel;
	}
	//filter taff table by the first two columns
	private void newFilter() {
        RowFilter<Object, Object> rfFirst = null;
        RowFilter<Object, Object> rfLast = null;
        try {
        	rfFirst = RowFilter.regexFilter("(?i)" + filterText.getText().trim(), 0, 1);
        	List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(1);
	        filters.add(rfFirst);
	        // An OR over a list holding one filter behaves the same as that single filter.
	        rfLast = RowFilter.orFilter(filters);
	        sorter.setRowFilter(rfLast);
	        table.setRowSorter(sorter);
        } catch (PatternSyntaxException e) {
            return;
        }
    }
    
	/**
	 * When the split is already showing, only the command side is replaced. Otherwise a new outer
	 * split is built. Java evaluates arguments left to right, so CreateSelectTAFFPanel replaces
	 * taffTablePanel before GenerateCommand runs, which matters for commands such as "72" that
	 * read the selection while building.
	 */
	public void CallSelectTAFFPanel(String cmd){
		if(isCallCommand){
			splitPanel.setRightComponent(GenerateCommand(cmd));
			splitPanel.setDividerLocation(175);
		} else {
			splitPanel = new MySplitPane(1, 0.0, 2, CreateSelectTAFFPanel(cmd), GenerateCommand(cmd), false, ColorUtil.colorBgPanel);
			splitPanel.setDividerLocation(175);
			CreateBodySelectTAFF();
		}
	}
	
	/**
	 * Same flow as CallSelectTAFFPanel(cmd), but the command panel is built by the client overload
	 * of GenerateCommand.
	 */
	public void CallSelectTAFFPanel(String cmd, String client){
		if(isCallCommand){
			splitPanel.setRightComponent(GenerateCommand(cmd, client));
			splitPanel.setDividerLocation(175);
		} else {
			splitPanel = new MySplitPane(1, 0.0, 2, CreateSelectTAFFPanel(cmd), GenerateCommand(cmd, client), false, ColorUtil.colorBgPanel);
			splitPanel.setDividerLocation(175);
			CreateBodySelectTAFF();
		}
	}
	
	/**
	 * Same flow again, with the command panel built by the JTable overload, which receives an
	 * existing result table.
	 */
	public void CallSelectTAFFPanel(String cmd, JTable table){
		if(isCallCommand){
			splitPanel.setRightComponent(GenerateCommand(cmd, table));
			splitPanel.setDividerLocation(175);
		} else {
			splitPanel = new MySplitPane(1, 0.0, 2, CreateSelectTAFFPanel(cmd), GenerateCommand(cmd, table), false, ColorUtil.colorBgPanel);
			splitPanel.setDividerLocation(175);
			CreateBodySelectTAFF();
		}
	}
	
	/**
	 * Checks isCallCommandOnly instead of isCallCommand. Passing false to
	 * CreateSelectTAFFOnlyPanel sets that flag, so a second call only swaps the command side.
	 */
	public void CallSelectTAFFOnlyPanel(String cmd){
		if(isCallCommandOnly){
			splitPanel.setRightComponent(GenerateCommand(cmd));
			splitPanel.setDividerLocation(175);
		} else {
			splitPanel = new MySplitPane(1, 0.0, 2, CreateSelectTAFFOnlyPanel(cmd, false), GenerateCommand(cmd), false, ColorUtil.colorBgPanel);
			splitPanel.setDividerLocation(175);
			CreateBodySelectTAFF();
		}
	}
	
	/**
	 * Maps cmd to a panel and a status-bar label. Numeric commands go through the switch and other
	 * strings through the if-chain. "47" and "48" parse as numbers but are sent to the string
	 * branch, where they share panels with "A0" and "A1". An unmatched command returns null and
	 * sets the status text to null.
	 */
	private JPanel GenerateCommand(String cmd){
		JPanel panel = null;
		int command = 0;
		boolean isChk = true;
		try {
			command = Integer.parseInt(cmd);
			if(cmd.equals("47") || cmd.equals("48")){
				isChk = false; //check A0 , A1
			}
		} catch (Exception e){
			isChk = false;
		}
		//check not show login
		if(!(command == 23 || command == 32 || command == 37 || command == 78 || command == 79 || command == 87 || command == 261 || command == 421 || cmd.equals("D0") || cmd.equals("D1"))){
			setLoginCommand(cmd);
		}
		//check command operation
		String labelBar = null;
		if(isChk){ //Number
			switch(command){
			case 10 :
				labelBar = LabelUtil.menuDownloadCapturePic;
				panel = new DownloadCapturePicturePanel(this, fileIO, cmd);
				break;
			case 11 :
				labelBar = LabelUtil.menuDownloadEmpPic;
				panel = new DownloadEmployeePicturePanel(this, fileIO, cmd);
				break;
			case 12 :
				labelBar = LabelUtil.menuDelVideo;
				panel = new DeleteVideoPanel(this, fileIO, cmd);
				break;
			case 13 :
				labelBar = LabelUtil.menuDelPicSlide;
				panel = new DeletePictureSlidePanel(this, fileIO, cmd);
				break;
			case 21 : case 40 :
				labelBar = LabelUtil.menuGetIDTemplate;
				panel = new GetIDTemplatePanel(this, fileIO, cmd);
				break;
			case 22 :
				labelBar = LabelUtil.menuGetNumIDTemplate;
				panel = new GetNumIDTemplatePanel(this, fileIO, cmd);
				break;
			case 23 :
				labelBar = LabelUtil.menuClearIDTemplate;
				// The password-less constructor is used only when loginCommand was already set to
				// "23" elsewhere; otherwise pwd is passed in.
				if(getLoginCommand().equals(cmd)){
					panel = new ClearIDTemplatePanel(this, fileIO, cmd);
				} else {
					panel = new ClearIDTemplatePanel(this, fileIO, cmd, pwd);
				}
				break;
			case 24 :
				labelBar = LabelUtil.menuGetTypeCRU;
				panel = new GetTypeCRUPanel(this, fileIO, cmd);
				break;
			case 27 : case 43 :
				labelBar = LabelUtil.menuCardReadHead;
				panel = new ReadCardHeaderPanel(this, fileIO, cmd);
				break;
			case 28 :
				labelBar = LabelUtil.menuCardReadTrans;
				panel = new ReadCardTransactionPanel(this, fileIO, cmd);
				break;
			case 29 :
				labelBar = LabelUtil.menuCardReadType;
				panel = new ReadCardTypePanel(this, fileIO, cmd);
				break;
			case 31 :
				labelBar = LabelUtil.menuSetEvent;
				panel = new SetEventActionPanel(this, fileIO, cmd);
				break;
			case 32 :
				labelBar = LabelUtil.menuSetTimeZone;
				panel = new SetTimeZonePanel(this, fileIO, cmd);
				break;
			case 33 :
				labelBar = LabelUtil.menuSetTimeUnLock;
				panel = new SetTimeUnLockPanel(this, fileIO, cmd);
				break;
			case 34 :
				labelBar = LabelUtil.menuSetHoliday;
				panel = new SetHolidayPanel(this, fileIO, cmd);
				break;
			case 35 :
				labelBar = LabelUtil.menuSetTimeLock;
				panel = new SetTimeLockPanel(this, fileIO, cmd);
				break;
			case 37 :
				labelBar = LabelUtil.menuUpdateFirmware;
				// Same login rule as the other guarded commands: pwd is passed unless loginCommand
				// already equals "37".
				if(getLoginCommand().equals(cmd)){
					panel = new UpdateFirmwarePanel(this, fileIO, cmd);
				} else {
					panel = new UpdateFirmwarePanel(this, fileIO, cmd, pwd);
				}
				break;
			case 39 :
				labelBar = LabelUtil.menuSetTimeOnOut4;
				panel = new SetTimeOnOut4Panel(this, fileIO, cmd);
				break;
			case 45 : case 81 :
				panel = new GetIDTablePanel(this, fileIO, cmd);
				labelBar = LabelUtil.menuGetIDTable;
				break;
			case 51 :
				labelBar = LabelUtil.menuGetEvent;
				panel = new GetEventActionPanel(this, fileIO, cmd);
				break;
			case 52 :
				labelBar = LabelUtil.menuGetTimeZone;
				panel = new GetTimeZonePanel(this, fileIO, cmd);
				break;
			case 53 :
				labelBar = LabelUtil.menuGetTimeUnLock;
				panel = new GetTimeUnLockPanel(this, fileIO, cmd);
				break;
			case 54 :
				labelBar = LabelUtil.menuGetHoliday;
				panel = new GetHolidayPanel(this, fileIO, cmd);
				break;
			case 55 :
				labelBar = LabelUtil.menuGetTimeLock;
				panel = new GetTimeLockPanel(this, fileIO, cmd);
				break;
			case 56 :
				labelBar = LabelUtil.menuDownloadTrans;
				panel = new DownloadTransactionPanel(this, fileIO, cmd);
				break;
			case 57 :
				labelBar = LabelUtil.menuDumpTrans;
				panel = new DumpTransactionPanel(this, fileIO, cmd);
				break;
			case 58 :
				labelBar = LabelUtil.menuDownloadLogFile;
				panel = new DownloadLogFilePanel(this, fileIO, cmd);
				break;
			case 59 :
				labelBar = LabelUtil.menuGetTimeOnOut4;
				panel = new GetTimeOnOut4Panel(this, fileIO, cmd);
				break;
			case 62 :
				labelBar = LabelUtil.menuSetPicture;
				panel = new UploadPicturePanel(this, fileIO, cmd);
				break;
			case 63 :
				labelBar = LabelUtil.menuUploadEmpPic;
				panel = new UploadEmployeePicturePanel(this, fileIO, cmd);
				break;
			case 64 :
				labelBar = LabelUtil.menuSetVideo;
				panel = new UploadVideoPanel(this, fileIO, cmd);
				break;
			case 65 :
				labelBar = LabelUtil.menuSetPicSlide;
				panel = new UploadPictureSlidePanel(this, fileIO, cmd);
				break;
			case 66 :
				labelBar = LabelUtil.menuSetSound;
				panel = new UploadSoundPanel(this, fileIO, cmd);
				break;
			case 69 :
				labelBar = LabelUtil.menuDumpTransByDateTime;
				panel = new DumpTransactionByDateTimePanel(this, fileIO, cmd);
				break;
			case 70 :
				labelBar = LabelUtil.menuSetDateTime;
				panel = new SetDateTimePanel(this, fileIO, cmd);
				break;
			case 71 :
				labelBar = LabelUtil.menuGetDateTime;
				panel = new GetDateTimePanel(this, fileIO, cmd);
				break;
			case 72 :
				// Reads the current selection from taffTablePanel, so a device table must exist.
				// The panel is also kept in setReaderID so getReaderTable and getReaderTableModel
				// can reach it later.
				setReaderID = new SetReaderIDPanel(this, fileIO, cmd, taffTablePanel.GetTaffSelect());
				labelBar = LabelUtil.menuSetReaderID;
				panel = setReaderID;
				break;
			case 73 :
				labelBar = LabelUtil.menuGetReaderID;
				panel = new GetReaderIDPanel(this, fileIO, cmd);
				break;
			case 75 :
				labelBar = LabelUtil.menuGetNumIDTable;
				panel = new GetNumIDTablePanel(this, fileIO, cmd);
				break;
			case 76 :
				labelBar = LabelUtil.menuGetInfo;
				panel = new GetInformationPanel(this, fileIO, cmd);
				break;
			case 77 :
				labelBar = LabelUtil.menuGetNetwork;
				panel = new GetNetworkProperties(this, fileIO, cmd);
				break;
			case 78 :
				labelBar = LabelUtil.menuClearIDTable;
				// Same login rule as "23": without a matching stored login command the panel
				// receives pwd.
				if(getLoginCommand().equals(cmd)){
					panel = new ClearIDTablePanel(this, fileIO, cmd);
				} else {
					panel = new ClearIDTablePanel(this, fileIO, cmd, pwd);
				}
				break;
			case 79 :
				labelBar = LabelUtil.menuDeleteIDTable;
				// Same login rule: the pwd-less panel is built only when "79" is the stored login
				// command.
				if(getLoginCommand().equals(cmd)){
					panel = new DeleteIDTablePanel(this, fileIO, cmd);
				} else {
					panel = new DeleteIDTablePanel(this, fileIO, cmd, pwd);
				}
				break;
			case 86 :
				labelBar = LabelUtil.menuCardReadSerial;
				panel = new ReadCardSerialPanel(this, fileIO, cmd);
				break;
			case 87 :
				labelBar = LabelUtil.menuSetIDUserAdmin;
				// Same login rule: the pwd-less panel is built only when "87" is the stored login
				// command.
				if(getLoginCommand().equals(cmd)){
					panel = new SetIDUserAdminPanel(this, fileIO, cmd);
				} else {
					panel = new SetIDUserAdminPanel(this, fileIO, cmd, pwd);
				}
				break;
			case 88 :
				labelBar = LabelUtil.menuGetIDUserAdmin;
				panel = new GetIDUserAdminPanel(this, fileIO, cmd);
				break;
			case 92 :
				labelBar = LabelUtil.menuGetWorkCode;
				panel = new GetWorkCodePanel(this, fileIO, cmd);
				break;
			case 93 :
				labelBar = LabelUtil.menuSetWorkCode;
				panel = new SetWorkCodePanel(this, fileIO, cmd);
				break;
			// Both codes open ClearCardPanel, and cmd is passed on unchanged, so the panel can
			// tell them apart.
			case 260 : case 420 :
				labelBar = LabelUtil.menuCardClear;
				panel = new ClearCardPanel(this, fileIO, cmd);
				break;
			case 261 : case 421 :
				labelBar = LabelUtil.menuCardWriteMaster;
				// Both codes share the login rule, and each is compared with loginCommand as its
				// own string.
				if(getLoginCommand().equals(cmd)){
					panel = new WriteCardMasterPanel(this, fileIO, cmd);
				} else {
					panel = new WriteCardMasterPanel(this, fileIO, cmd, pwd);
				}
				break;
			case 320 :
				labelBar = LabelUtil.menuSetTimeZoneTA;
				panel = new SetTimeZoneDefaultPanel(this, fileIO, cmd);
				break;
			case 620 :
				labelBar = LabelUtil.menuDelPicture;
				panel = new DeletePicturePanel(this, fileIO, cmd);
				break;
			}
		} else { // String
			// Non-numeric commands, plus "47" and "48", are matched by exact string.
			if(cmd.equals("TAFFConfig")){
				labelBar = LabelUtil.menuTaffConfig;
				panel = new TAFFConfigurationPanel(this, fileIO, cmd);
			} else if(cmd.equals("TAFFConfig2")){
				labelBar = LabelUtil.menuTaffConfig2;
				panel = new TAFFConfiguration2Panel(this, fileIO, cmd);
			} else if(cmd.equals("A0") || cmd.equals("47")){
				labelBar = LabelUtil.menuUploadIDTable;
				panel = new UploadIDTablePanel(this, fileIO, cmd);
			} else if(cmd.equals("A1") ||  cmd.equals("48")){
				labelBar = LabelUtil.menuDownloadIDTable;
				panel = new DownloadIDTablePanel(this, fileIO, cmd);
			} else if(cmd.equals("Convert_DUM")){
				labelBar = LabelUtil.menuConvertDump;
				panel = new ConvertDUMTransactionPanel(this, fileIO, cmd);
			} else if(cmd.equals("Find_DUM")){
				labelBar = LabelUtil.menuFindDump;
				// Kept in findDump so UpdateTotalFindData can push totals and report rows to this
				// panel later.
				findDump = new FindDataDumpPanel(this, fileIO, cmd);
				panel = findDump;
			} else if(cmd.equals("D0")){ //D0 : delete capture picture
				labelBar = LabelUtil.menuDeleteCapturePic;
				// "D0" and "D1" are the two strings in the exclusion list, so they follow the same
				// password rule as the numeric guarded commands.
				if(getLoginCommand().equals(cmd)){
					panel = new DeleteCapturePicturePanel(this, fileIO, cmd);
				} else {
					panel = new DeleteCapturePicturePanel(this, fileIO, cmd, pwd);
				}
			} else if(cmd.equals("D1")){ //D1 : delete employee picture
				labelBar = LabelUtil.menuDeleteEmpPic;
				if(getLoginCommand().equals(cmd)){
					panel = new DeleteEmployeePicturePanel(this, fileIO, cmd);
				} else {
					panel = new DeleteEmployeePicturePanel(this, fileIO, cmd, pwd);
				}
			}
		}
		// Sets the status bar to the label chosen above, or to null when no branch matched.
		UpdateMsgStatusBar(labelBar);
		return panel;
	}
	
	/**
	 * Variant for panels that are given an existing result table. Only "48" is forced to the
	 * string branch, so "47" reaches the switch, finds no case and returns null. This overload
	 * never updates loginCommand.
	 */
	private JPanel GenerateCommand(String cmd, JTable table){
		JPanel panel = null;
		int command = 0;
		boolean isChk = true;
		try {
			command = Integer.parseInt(cmd);
			if(cmd.equals("48")){
				isChk = false; //check A1
			}
		} catch (Exception e){
			isChk = false;
		}
		//check command operation
		String labelBar = null;
		if(isChk){ //Number
			switch(command){
			case 10 :
				panel = new DownloadCapturePicturePanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuDownloadCapturePic;
				break;
			case 12 :
				panel = new DeleteVideoPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuDelVideo;
				break;
			case 13 :
				panel = new DeletePictureSlidePanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuDelPicSlide;
				break;
			case 51 :
				panel = new GetEventActionPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetEvent;
				break;
			case 52 :
				panel = new GetTimeZonePanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetTimeZone;
				break;
			case 53 :
				panel = new GetTimeUnLockPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetTimeUnLock;
				break;
			case 54 :
				panel = new GetHolidayPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetHoliday;
				break;
			case 55 :
				panel = new GetTimeLockPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetTimeLock;
				break;
			case 58 :
				panel = new DownloadLogFilePanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuDownloadLogFile;
				break;
			case 59 :
				panel = new GetTimeOnOut4Panel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetTimeOnOut4;
				break;
			case 88 : //get ID Admin
				panel = new GetIDUserAdminPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuGetIDUserAdmin;
				break;
			}
		} else { // String
			if(cmd.equals("TAFFConfig")){
				panel = new TAFFConfigurationPanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuTaffConfig;
			} else if(cmd.equals("TAFFConfig2")){
				panel = new TAFFConfiguration2Panel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuTaffConfig2;
			} else if(cmd.equals("A1") ||  cmd.equals("48")){
				panel = new DownloadIDTablePanel(this, fileIO, cmd, table);
				labelBar = LabelUtil.menuDownloadIDTable;
			}
		}
		UpdateMsgStatusBar(labelBar);
		return panel;
	}
	
	/**
	 * Variant for panels bound to a single client, reached from the GenerateCommandDownload
	 * methods. "87" and "88" both open GetIDUserAdminPanel. "D2" and "D3" open the delete-video
	 * and delete-picture-slide panels that GenerateCommandDownload maps "12" and "13" to. This
	 * overload never updates loginCommand.
	 */
	private JPanel GenerateCommand(String cmd, String client){
		JPanel panel = null;
		int command = 0;
		boolean isChk = true;
		try {
			command = Integer.parseInt(cmd);
			if(cmd.equals("48")){
				isChk = false; //check A1
			}
		} catch (Exception e){
			isChk = false;
		}
		//check command operation
		String labelBar = null;
		if(isChk){ //Number
			switch(command){
			case 10 :
				panel = new DownloadCapturePicturePanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuDownloadCapturePic;
				break;
			case 51 :
				panel = new GetEventActionPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetEvent;
				break;
			case 52 :
				panel = new GetTimeZonePanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetTimeZone;
				break;
			case 53 :
				panel = new GetTimeUnLockPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetTimeUnLock;
				break;
			case 54 :
				panel = new GetHolidayPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetHoliday;
				break;
			case 55 :
				panel = new GetTimeLockPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetTimeLock;
				break;
			case 58 :
				panel = new DownloadLogFilePanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuDownloadLogFile;
				break;
			case 59 :
				panel = new GetTimeOnOut4Panel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetTimeOnOut4;
				break;
			case 87 : case 88 : //get ID Admin , set ID Admin
				panel = new GetIDUserAdminPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuGetIDUserAdmin;
				break;
			}
		} else { // String
			if(cmd.equals("TAFFConfig")){
				panel = new TAFFConfigurationPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuTaffConfig;
			} else if(cmd.equals("TAFFConfig2")){
				panel = new TAFFConfiguration2Panel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuTaffConfig2;
			} else if(cmd.equals("A1") ||  cmd.equals("48")){
				panel = new DownloadIDTablePanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuDownloadIDTable;
			} else if(cmd.equals("D2")){
				panel = new DeleteVideoPanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuDelVideo;
			} else if(cmd.equals("D3")){
				panel = new DeletePictureSlidePanel(this, fileIO, cmd, client);
				labelBar = LabelUtil.menuDelPicSlide;
			}
		}
		UpdateMsgStatusBar(labelBar);
		return panel;
	}
	
	/**
	 * Reads the connect state, then blocks the calling thread for 3000 ms before returning it. If
	 * systemConfig is null, it returns false at once without sleeping.
	 */
	public boolean GenerateAutoConnect(){
		boolean result = false;
		if(systemConfig != null){
			result = systemConfig.isConnect();
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Every CallResultCommandPanel overload reads servM.getSsMU(), so ini must have run. All
	 * except the client overload also read the current selection from taffTablePanel.
	 */
	public JPanel CallResultCommandPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		return new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), taffTablePanel.GetTaffSelect());
	}
	
	public JPanel CallResultCommandPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd, byte[] data_request){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		//data_request 	: request data
		return new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), taffTablePanel.GetTaffSelect(), data_request);
	}
	
	/**
	 * The only overload that ignores the device table: the target is the client string itself.
	 */
	public JPanel CallResultCommandPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd, byte[] data_request, String client){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		//data_request 	: request data
		//client			: client for config
		return new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), data_request, client);
	}
	
	public JPanel CallResultCommandPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd, String data_request, EmployeeDB empDB){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		//data_request 	: request data
		//empDB			: employee data
		return new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), taffTablePanel.GetTaffSelect(), data_request, empDB);
	}
	//TextField
	public JPanel CallResultCommandPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd, JTextField txt){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		//txt			: field
		return new ResultCommand(guiCenter, fileIO, cmd, servM.getSsMU(), taffTablePanel.GetTaffSelect(), txt);
	}
	//ResultCovert
	public JPanel CallResultCommandDataPanel(GuiCenter guiCenter, FileIOManager fileIO, String cmd){
		//guiCenter 		: for control JPanel generate command
		//fileIO 			: for FileIO (path, etc.)
		//cmd 			: Command Value
		
		//init sucess count value
		total_sucess_taff_file = 0;
		total_fail_taff_file = 0;
		if(cmd.equals("Find_DUM")){
			return new ResultCommand(guiCenter, fileIO, cmd, taffTablePanel.GetTaffSelect());
		} else { //for other
			return new ResultCommand(guiCenter, fileIO, cmd);
		}
	}
		
	/**
	 * Rebuilds the body for a conversion, search or ID export/import command. An unknown cmd
	 * leaves the body empty and sets the status bar to an empty string. Conversion panels are
	 * stored in convertTAF, search panels in findTaff and ID panels in genDataIDs, so the Update…
	 * methods reach the most recent one.
	 */
	public void CallDataTransactionAndDataID(String cmd){
		String labelBar = "";
		isCallCommand = false;
		isCallCommandOnly = false;
		panelBody.removeAll();
		if(cmd.equals("Convert_TAF")){
			convertTAF = new ConvertTAFTransactionPanel(this, fileIO, cmd);
			panelBody.add(convertTAF, BorderLayout.CENTER);
			labelBar = LabelUtil.menuConvertTAFF;
		} else if(cmd.equals("Convert_USB")){
			convertTAF = new ConvertTAFTransactionPanel(this, fileIO, cmd);
			panelBody.add(convertTAF, BorderLayout.CENTER);
			labelBar = LabelUtil.menuConvertUSB;
		} else if(cmd.equals("Find_TAF")){
			findTaff = new FindDataTAFFPanel(this, fileIO, cmd);
			panelBody.add(findTaff, BorderLayout.CENTER);
			labelBar = LabelUtil.menuFindTAFF;
		} else if(cmd.equals("Find_USB")){
			findTaff = new FindDataTAFFPanel(this, fileIO, cmd);
			panelBody.add(findTaff, BorderLayout.CENTER);
			labelBar = LabelUtil.menuFindUSB;
		} else if(cmd.equals("IDs_ToCSV")){ //Gen User ID : Table to CSV
			genDataIDs = new GenDataIDsPanel(this, fileIO, cmd);
			panelBody.add(genDataIDs, BorderLayout.CENTER);
			labelBar = LabelUtil.lb_desc_export_ids;
		} else if(cmd.equals("CSV_ToIDs")){ //Gen User ID : CSV to Table
			genDataIDs = new GenDataIDsPanel(this, fileIO, cmd);
			panelBody.add(genDataIDs, BorderLayout.CENTER);
			labelBar = LabelUtil.lb_desc_import_ids;
		} else if(cmd.equals("Emp_ToCSV")){ //Gen EmployeeDataBase : Db To CSV
			genDataIDs = new GenDataIDsPanel(this, fileIO, cmd);
			panelBody.add(genDataIDs, BorderLayout.CENTER);
			labelBar = LabelUtil.lb_desc_convert_csv;
		} else if(cmd.equals("Emp_ToXML")){ //Gen EmployeeDataBase : Db To XML
			genDataIDs = new GenDataIDsPanel(this, fileIO, cmd);
			panelBody.add(genDataIDs, BorderLayout.CENTER);
			labelBar = LabelUtil.lb_desc_convert_xml;
		} 
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
		UpdateMsgStatusBar(labelBar);
	}
	
	/**
	 * A new FileDataCenter is built on each call. While the server socket is open, its
	 * location-file and TAFF-file options are disabled.
	 */
	public void CallFileDataCenter(){
		fileDataCenter = new FileDataCenter(this);
		if(checkConnectionTAFF()){
			fileDataCenter.SetEnableLocationFile(false);
			fileDataCenter.SetEnableTAFFFile(false);
		} 
		CreateGeneratePanel(fileDataCenter, LabelUtil.menuOpenFile);
	}
	
	public void CallDataTransfer(){
		CreateGeneratePanel(dataTransfer, LabelUtil.viewOnline);
	}
	
	public void CallDataProcess(){
		CreateGeneratePanel(dataProcess, LabelUtil.viewProcess);
	}
	
	public void CallTAFFConnection(){
		CreateGeneratePanel(taffConnection, LabelUtil.viewTAFFConnection);
	}
		
	/**
	 * systemConfig is created in ini, so this must not be called before ini.
	 */
	public void CallPanelSystemConfig(){
		systemConfig.SetEnabledDefault(isConnect); //set enable
		CreateGeneratePanel(systemConfig, LabelUtil.menuSystemConfig);
	}
	
	/**
	 * The data configuration panel is created once and later only reloaded from the config file.
	 * The existence check is passed so it can tell a missing file apart. Both paths pass
	 * !isConnect, so the editable state follows the current connection.
	 */
	public void CallPanelDataConfig(){
		if(dataConfig == null){
			dataConfig = new DataConfigurationPanel(this, fileIO, iniFile, !isConnect);
		} else {
			dataConfig.SetConfigToGUI(FileUtility.checkFileExists(fileIO.getPathConfig(), LabelUtil.fileConfigData), LabelUtil.fileConfigData, false, !isConnect);
		}
		CreateGeneratePanel(dataConfig, LabelUtil.menuDataConfig);
	}
	
	/**
	 * Each Show… method adds a newline and forwards to its panel. String.valueOf turns a null
	 * message into the text "null" instead of failing.
	 */
	public void ShowDataOnline(String msg){
		dataTransfer.DisplayMsg(new StringBuilder(String.valueOf(msg)).append("\n").toString());
	}
	
	public void ShowProcess(String msg){
		dataProcess.DisplayMsg(new StringBuilder(String.valueOf(msg)).append("\n").toString());
	}
	
	public void ShowTAFFConnection(String msg){
		taffConnection.DisplayMsg(new StringBuilder(String.valueOf(msg)).append("\n").toString());
	}
	
	/**
	 * Returns false when there is no socket manager yet; otherwise it reports whether its server
	 * socket is open.
	 */
	public boolean checkConnectionTAFF(){
		boolean result = false;
		if(servM.getSsMU()!=null){
			result = servM.getSsMU().isServerSocketOpened();
		}
		return result;
	}
	
	/**
	 * The total comes from getCountClient. countList is then reset and reused as a running index
	 * across TAFF and then Hanvon entries. Example: 2 online TAFF clients and 1 Hanvon entry give
	 * "Count Connection = 3" followed by lines [1], [2] and [3].
	 */
	public void showTAFFConnectList(){
		int countList = getCountClient();
		if(countList > 0){
			ShowTAFFConnection((new StringBuilder("Count Connection = ")).append(countList).toString());
			ShowTAFFConnection("*********** List Device Connecting ***********");
			//clear
			countList = 0;
			//taff
			if(servM.getSsMU() != null && servM.getSsMU().getOnlineClientIdentifierArray() != null && servM.getSsMU().getOnlineClientIdentifierArray().length > 0){
				for(int i=0; i < servM.getSsMU().getOnlineClientIdentifierArray().length; i++){
					countList += 1;
					ShowTAFFConnection((new StringBuilder(" [ ")).append(countList).append(" ] ").append(servM.getSsMU().getOnlineClientIdentifierArray()[i]).toString());
				}
			}

			//hanvon
			for(int i=0; i< hanvonClient.size(); i++){
				String tmp = hanvonClient.get(i);
				if(tmp!=null){
					String[] list = tmp.split("=");
					if(list.length==2){
						countList += 1;
						String client = list[0];
						ShowTAFFConnection((new StringBuilder(" [ ")).append(countList).append(" ] ").append(client).toString());
					}
				}
			}
			ShowTAFFConnection("************************************************");
		} else {
			ShowTAFFConnection("*********** Device Not Connecting ***********");
		}
	}

	public TAFFConnectionPanel getTaffConnection() {
		return taffConnection;
	}
	public void setTaffConnection(TAFFConnectionPanel taffConnection) {
		this.taffConnection = taffConnection;
	}
	public TAFFConnectionTablePanel getTaffConnectTable() {
		return taffConnectTable;
	}
	public void setTaffConnectTable(TAFFConnectionTablePanel taffConnectTable) {
		this.taffConnectTable = taffConnectTable;
	}
	/**
	 * The connection-table wrappers silently do nothing until taffConnectTable has been created by
	 * ini.
	 */
	public void InsertObjConnectionTable(Object[] dataToTable){
		if(taffConnectTable!=null){
			taffConnectTable.insertObjToConnection(dataToTable);
		}
	}
	public void UpdateObjConnectionTable(int row, Object[] dataToTable){
		if(taffConnectTable!=null){
			taffConnectTable.updateObjToConnection(row, dataToTable);
		}
	}
	public void RemoveObjConnectionTable(int row){
		if(taffConnectTable!=null){
			taffConnectTable.removeObjFromConnection(row);
		}
	}
	public void ClearConnectionTable(){
		if(taffConnectTable!=null){
			taffConnectTable.clearConnectionStatus();
		}
	}
	
	/**
	 * Returns a suffix for log lines: empty on success or when the table is missing, or a "Not
	 * Found" note when no row accepted the status. With the local network feature, the client IP
	 * is formatted and mapped to a TAFF id; otherwise the client string is itself the id.
	 */
	public String UpdateStatusConnectionTable(String client, String msg){
		String result = "";
		String door_id = "";
		if(taffConnectTable!=null){
			if(fileIO.getNetworkFeature()==LabelUtil.Network_Local){
				door_id = taffConnectTable.getTAFFIDByIP(StringUtil.formatIpAddress(client));
			} else {
				door_id = client;
			}
			int row = taffConnectTable.getRowCurrentByID(door_id);
			if(!taffConnectTable.updateConnectionStatus(msg, row)){
				result = " , Not Found in TAFF Connection List";
			}
		}
		return result;
	}
	
	/**
	 * Unlike the other table wrappers, this one has no null check, so it needs ini to have created
	 * taffConnectTable.
	 */
	public void UpdateLocationIDToTable(String old_id, String new_id){
		taffConnectTable.updateLocationIDToConnection(old_id, new_id);
	}
	
	public FileIOManager getFileIO() {
		return fileIO;
	}
	public void setFileIO(FileIOManager fileIO) {
		this.fileIO = fileIO;
	}
	public INIFileManager getIniFile() {
		return iniFile;
	}
	public void setIniFile(INIFileManager iniFile) {
		this.iniFile = iniFile;
	}	
	//for runtime set
	public void setRuntimeSetINIFile(String value){
		iniFile.setRuntimeSet(value);
		fileIO.setRuntimeSet(iniFile.getRuntimeSet());
	}
	//for advanced menu
	public void saveAdvancedMenuINIFile(){
		if(isAdvancedMenu){
			iniFile.setAdvancedMenu("1");
		} else {
			iniFile.setAdvancedMenu("0");
		}
	}
	public JFrame getFrame() {
		return frame;
	}
	public void setFrame(JFrame frame) {
		this.frame = frame;
	}
	public JPanel getPanelBody() {
		return panelBody;
	}
	public void setPanelBody(JPanel panel) {
		panelBody = panel;
	}
	public StatusBarUI getStatusBar() {
		return statusBar;
	}
	public void setStatusBar(StatusBarUI statusBar) {
		this.statusBar = statusBar;
	}
	/**
	 * Picks between two icon files under LabelUtil.pathImages, with a matching tooltip-style text.
	 */
	public void UpdateIconStatusBar(boolean isConnect){
		if(isConnect){
			statusBar.ChangeIcon(new StringBuilder(String.valueOf(LabelUtil.pathImages)).append("com-connect.png").toString(), "Server Connected");
		} else {
			statusBar.ChangeIcon(new StringBuilder(String.valueOf(LabelUtil.pathImages)).append("com-disconnect.png").toString(), "Server Disconnect");
		}
	}
	public void UpdateMsgStatusBar(String msg){
		statusBar.setTextTotal(msg);
	}
	public void RegisterMouseListener(Component[] comArr){
		statusBar.registerMouseListener(comArr);
	}
	public void ClearTextMouseListener(){
		statusBar.ClearText();
	}
	public PwdManager getPwd() {
		return pwd;
	}
	public void setPwd(PwdManager pwd) {
		this.pwd = pwd;
	}
	public String getLoginCommand() {
		return loginCommand;
	}
	public void setLoginCommand(String loginCommand) {
		this.loginCommand = loginCommand;
	}
	public boolean isAdvancedMenu() {
		return isAdvancedMenu;
	}
	public void setAdvancedMenu(boolean isAdvancedMenu) {
		this.isAdvancedMenu = isAdvancedMenu;
	}
	public ServerManagement getServM() {
		return servM;
	}
	public void setServM(ServerManagement servM) {
		this.servM = servM;
	}
	public SystemConfigurationPanel getSystemConfig() {
		return systemConfig;
	}
	public void setSystemConfig(SystemConfigurationPanel systemConfig) {
		this.systemConfig = systemConfig;
	}
	public MainGUI getMainGui() {
		return mainGui;
	}
	public void setMainGui(MainGUI mainGui) {
		this.mainGui = mainGui;
	}
	public boolean isConnect() {
		return isConnect;
	}
	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	
	public boolean isManualGetTransMTT() {
		return isManualGetTransMTT;
	}
	public void setManualGetTransMTT(boolean isManualGetTransMTT) {
		this.isManualGetTransMTT = isManualGetTransMTT;
	}

	/**
	 * Ignored until a device table exists.
	 */
	public void ChangSelection(int row){
		if(taffTablePanel!=null){
			taffTablePanel.ChangSelection(row);
		}
	}
	
	/**
	 * Returns false when no device table has been built yet.
	 */
	public boolean CheckSelectTAFF(){
		boolean result = false;
		if(taffTablePanel!=null){
			result = taffTablePanel.checkTaffSelect();
		}
		return result;
	}
	
	/**
	 * After the warning, row 0 is selected, so the user returns to a table with a selection.
	 */
	public void ShowDialogWarningSelectTAFF(){
		Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_warning_select_taff , LabelUtil.msg_warning_select_taff, 290, 50);
		ChangSelection(0);
	}
	
	/**
	 * Returns the first element of the current selection, cast to a list; null when no device
	 * table exists.
	 */
	public ArrayList GetOnlyIPTAFF(){
		ArrayList result = null;
		if(taffTablePanel!=null){
			result = (ArrayList)taffTablePanel.GetTaffSelect().get(0);
		}
		return result;
	}
	
	/**
	 * Returns the current user only when a password manager is present; otherwise an empty string.
	 */
	public String GetUserCurrent(){
		if(pwd!=null){
			return fileIO.getUserCurrent();
		}
		return "";
	}
	
	/**
	 * Exit is refused while any conversion list still has entries, which keeps running conversions
	 * from being cut off. Otherwise the confirm dialog is shown with ExitConfirmAction as its
	 * action.
	 */
	public void ExitProgram(){
		//check operation
		if(ConvertTransactionList.size()>0 || ConvertDUMList.size()>0 || ConvertTAFDateList.size()>0){
			Dialogbox.createDialogWarning(frame, "Error Exit Program", "Can't Exit Program : Program is processing.\nWait a moment so please try again later.", 300 , 50);
		} else {
			//exit confirm
			Dialogbox.createDialogExitConfirm(frame, LabelUtil.dlg_confirm_exit_program , LabelUtil.msg_confirm_exit_program,
					ExitConfirmAction,null, null).setVisible(true);
		}
	}
	//Event
	ActionListener ExitConfirmAction = new ActionListener() {
		// Writes the closing lines to the log before System.exit ends the JVM; nothing after this
		// point runs.
		public void actionPerformed(ActionEvent arg0) {
			//save end program log
			log.info((new StringBuilder("Exit Program ")).append(LabelUtil.project_name).append(" ").append(LabelUtil.project_version).toString());
			log.info("****************************************");
			System.exit(0);
		}
	};
	
	//Check AND Add TransferTAFF
	public boolean AddConvertTransactionList(String client){
		boolean result = true;
		if(FindConvertTransactionList(client) < 0){
			ConvertTransactionList.add(client);
		}
		return result;
	}
	
	public void RemoveConvertTransactionList(String client){
		// List.remove(Object) drops the first equal string. Removing a client that is not present
		// has no effect.
		ConvertTransactionList.remove(client);
	}
	
	private int FindConvertTransactionList(String client){
		return ConvertTransactionList.indexOf(client);
	}
	
	//Check AND Add DUM
	public boolean AddConvertDUMList(String client){
		boolean result = true;
		if(FindConvertDUMList(client) < 0){
			ConvertDUMList.add(client);
		}
		return result;
	}

	public void RemoveConvertDUMList(String client){
		ConvertDUMList.remove(client);
	}
	
	private int FindConvertDUMList(String client){
		return ConvertDUMList.indexOf(client);
	}
	
	//Check AND Add ConvertTAFFDate
	public boolean AddConvertTAFDateList(String date){
		boolean result = true;
		if(FindConvertTAFDateList(date) < 0){
			ConvertTAFDateList.add(date);
		}
		return result;
	}
	
	public void RemoveConvertTAFDateList(String date){
		ConvertTAFDateList.remove(date);
	}
	
	private int FindConvertTAFDateList(String date){
		return ConvertTAFDateList.indexOf(date);
	}
	
	//count sucess taff file
	public void UpdateSuccessConvertTAF(){
		total_sucess_taff_file++;
		if(convertTAF != null){
			convertTAF.SetSuccess(total_sucess_taff_file);
		}
	}
	//count fail taff file
	public void UpdateFailConvertTAF(){
		total_fail_taff_file++;
		if(convertTAF != null){
			convertTAF.SetFail(total_fail_taff_file);
		}
	}
	//count total taff file
	public void UpdateTotalConvertTAF(int total){
		if(convertTAF != null){
			convertTAF.SetTotal(total);
		}
	}
	//for find data
	public void UpdateTotalFindData(String cmd, int total, DefaultTableModel modelReport, String IDCard, String StartDate, String ExpireDate){
		if(cmd.equals("Find_DUM")){
			findDump.SetTotal(total);
			findDump.SetModelReport(modelReport, IDCard, StartDate, ExpireDate);
		} else if(cmd.equals("Find_TAF") || cmd.equals("Find_USB")){
			findTaff.SetTotal(total);
			findTaff.SetModelReport(modelReport, IDCard, StartDate, ExpireDate);
		}
	}
	//for Gen user id
	public void UpdateTotalGenDataIDs(int total){
		// Ignored until CallDataTransactionAndDataID has built a GenDataIDsPanel.
		if(genDataIDs!=null){
			genDataIDs.SetTotal(total);
		}
	}
	
	/**
	 * Creates systemConfig lazily with the given manager when ini has not yet done so, then links
	 * it back to this instance.
	 */
	public SystemConfigurationPanel getSystemConfig(ServerManagement servM) {
		if(systemConfig == null){
			systemConfig = new SystemConfigurationPanel(this, fileIO, iniFile, servM);
			systemConfig.setGuiCenter(this);
		}
		return systemConfig;
	}
	
	public void SetButtonControlSystem(boolean visible){
		systemConfig.SetButtonControl(visible);
	}
	
	public FormatFileSTD GenerateSTD(){
		return stdSet.SetSTDToSystemConfig();
	}
	//table
	public void GenerateTableCommand(String cmd){
		CallSelectTAFFPanel(cmd, tableResultCommand);
	}
	
	/**
	 * Goes on only when the command's data file exists under pathDATA, subDir and the file name
	 * from TAFFCommand; otherwise it shows an open-file warning. subDir is passed as the client.
	 * Example: cmd "88" with subDir "devA" opens CallSelectTAFFPanel("87", "devA"), which builds
	 * GetIDUserAdminPanel, then selects devA's row when the table has one.
	 */
	public boolean GenerateCommandDownload(String cmd, String subDir, JTable table){
		boolean result = false;
		String dataPath = new StringBuilder(String.valueOf(fileIO.getPathDATA())).append(subDir).append("\\").append(TAFFCommand.getCommandFileName(cmd)).toString();
		if(FileUtility.checkFileOnly(dataPath)){
			tableResultCommand = table;
			
			// These mappings turn download codes into the commands that the client overload of
			// GenerateCommand knows: "50" and "61" to the two configuration panels, "12" and "13"
			// to "D2" and "D3", and "88" to "87".
			if(cmd.equals("50")){
				CallSelectTAFFPanel("TAFFConfig", subDir);
			} else if(cmd.equals("61")){
				CallSelectTAFFPanel("TAFFConfig2", subDir);
			} else if(cmd.equals("12")){ //del video
				CallSelectTAFFPanel("D2", subDir);
			} else if(cmd.equals("13")){ //del slide pic
				CallSelectTAFFPanel("D3", subDir);
			} else if(cmd.equals("88")){
				CallSelectTAFFPanel("87", subDir);
			} else {
				CallSelectTAFFPanel(cmd, subDir);
			}
			//select
			int row = taffTablePanel.GetRowIPTAFF(subDir);
			if(row>=0){
				ChangSelection(row);
			}
		} else {
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file, 300, 50);
		}
		return result;
	}
	
	/**
	 * Checks for the template file in the ID subfolder of subDir and passes command through
	 * unchanged.
	 */
	public boolean GenerateCommandDownloadID(String command, String subDir, JTable table){
		boolean result = false;
		String dataPath = new StringBuilder(String.valueOf(fileIO.getPathDATA())).append(subDir).append("\\ID\\").append(LabelUtil.fileTmpTemplate).toString();
		if(FileUtility.checkFileOnly(dataPath)){
			tableResultCommand = table;
			CallSelectTAFFPanel(command, subDir);
			//select
			int row = taffTablePanel.GetRowIPTAFF(subDir);
			if(row>=0){
				ChangSelection(row);
			}
		} else {
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file, 300, 50);
		}
		return result;
	}
	
	/**
	 * Checks for the DUM file under subDir, then routes "Find_DUM" through the client overload of
	 * CallSelectTAFFPanel.
	 */
	public boolean GenerateCommandFindDATA(String subDir, JTable table){
		boolean result = false;
		String dataPath = new StringBuilder(String.valueOf(fileIO.getPathDATA())).append(subDir).append("\\").append(LabelUtil.dirDUM).append(LabelUtil.fileDUM).toString();
		if(FileUtility.checkFileOnly(dataPath)){
			tableResultCommand = table;
			CallSelectTAFFPanel("Find_DUM", subDir);
			//select
			int row = taffTablePanel.GetRowIPTAFF(subDir);
			if(row>=0){
				ChangSelection(row);
			}
		} else {
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file, 300, 50);
		}
		return result;
	}
	//for reader id
	public CellIndependentTable getReaderTable(){
		return setReaderID.getTable();
	}
	
	public DefaultTableModel getReaderTableModel(){
		return setReaderID.getModelTable();
	}
	
	//View and Save Picture to StandardFolder
	public void ViewAndSaveEmployeePicture(String client, String EmployeeID){
		//show label
		this.client = client;
		this.EmployeeID = EmployeeID;
		//show picture
		int x = 330;
		int y = 200;
		int width = 350;
		int higth = 320;
		//init no pic
		if(new File(StringUtil.changeFormatPath(new StringBuilder(String.valueOf(fileIO.getPathDATA())).append(client).append("\\EMPLOYEE_PICTURES\\").append(EmployeeID).append(".jpg").toString())).length()==0){
			higth = 100;
		}
		dlgSetViewPic = new DialogViewEmployeePicture(frame,x , y, width, higth, addDataConfig, client, EmployeeID);
		dlgSetViewPic.setVisible(true);
	}
	
	ActionListener addDataConfig = new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the "Save" action opens the confirm dialog; every other action command from the
			// viewer is ignored here.
			if(e.getActionCommand().equals("Save")){
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						"Confirm Save Employee Picture", " Are you sure to save employee picture to path photos ?", 400,
						80, ConfirmSaveAction, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener ConfirmSaveAction = new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// Copies the picture from the client's EMPLOYEE_PICTURES folder into the photos path,
			// replacing any file of the same name. It then calls checkAndDeleteCFGFile for that
			// picture and closes both dialogs. It uses the client and EmployeeID stored by the
			// most recent ViewAndSaveEmployeePicture.
			String jpgFile = new StringBuilder(String.valueOf(EmployeeID)).append(".jpg").toString();
			//read from data
			byte[] data = FileUtility.readFileToByte(new StringBuilder(String.valueOf(fileIO.getPathDATA())).append(client).append("\\EMPLOYEE_PICTURES\\").append(jpgFile).toString());
			//write to photos
			FileUtility.writeDataToFileOnReplace(fileIO.getPathPhotos(), jpgFile, data);
			fileIO.checkAndDeleteCFGFile(client, jpgFile, "EMPLOYEE_PICTURES");
			dlgConfirm.setVisible(false); 
			dlgSetViewPic.setVisible(false);
			dlgSetViewPic.dispose();
		}
	};
	
	//for find dum
	public void ExportFindTransaction(String pathFile, String fileName, DefaultTableModel modelReport){
		if(modelReport.getRowCount() >= 0){
			String tmp="No.,ID CARD,DUTY,DATE,TIME,TAFF ID,SEQUENCE,EVENT" + LabelUtil.endline;
			for(int i=0; i<modelReport.getRowCount(); i++){
				for(int j=0; j <modelReport.getColumnCount(); j++){
					tmp += modelReport.getValueAt(i, j);
					if(j == modelReport.getColumnCount()-1){
						tmp +=LabelUtil.endline;
					} else {
						tmp += ",";
					}
				}
			}
			if(tmp.length()!=0){
				try {
					boolean isComplete = FileUtility.writeDataToFileOnReplace(pathFile, fileName, tmp.getBytes(LabelUtil.fontThaiByte));
					if(!isComplete){
						Dialogbox.createDialogWarning(frame, "End Of Process", "Export File Error", 300, 50);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	//for server master time
	public boolean GetServerPostEnrollList(String postEnrollServer){
		boolean result = true;
		for(int i=0 ; i < postEnrollList.size() ; i++){
			String tmp = postEnrollList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(postEnrollServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Compares the untrimmed server code of the new job with each registered one and scans the
	 * whole list; true means the code is free.
	 */
	public boolean GetPostEnrollServer(AutoPostEnrollEmployeeAPI postEnrollServerNew){
		boolean result = true;
		AutoPostEnrollEmployeeAPI postEnrollServer;
		for(int i=0 ; i < postEnrollList.size() ; i++){
			postEnrollServer = postEnrollList.get(i);
			String tmp = postEnrollServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(postEnrollServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Adds the job only when its server code is not yet registered; false means a job with that
	 * code already exists.
	 */
	public boolean AddPostEnrollServer(AutoPostEnrollEmployeeAPI postEnrollServer){
		boolean result = false;
		if(GetPostEnrollServer(postEnrollServer)){
			try {
				postEnrollList.add(postEnrollServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Marks the job with setDone(false) before dropping it from the list. The result is true even
	 * when the job was not in the list.
	 */
	public boolean RemovePostEnrollServer(AutoPostEnrollEmployeeAPI postEnrollServer){
		boolean result = false;
		try {
			postEnrollServer.setDone(false);
			postEnrollList.remove(postEnrollServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Same trimmed-name lookup as GetServerPostEnrollList, applied to postList.
	 */
	public boolean GetServerPostList(String postServer){
		boolean result = true;
		for(int i=0 ; i < postList.size() ; i++){
			String tmp = postList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(postServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Same server-code scan as GetPostEnrollServer, over postList.
	 */
	public boolean GetPostServer(AutoPostTransactionAPI postServerNew){
		boolean result = true;
		AutoPostTransactionAPI postServer;
		for(int i=0 ; i < postList.size() ; i++){
			postServer = postList.get(i);
			String tmp = postServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(postServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Duplicate-guarded add: succeeds only when GetPostServer finds no job with the same server
	 * code.
	 */
	public boolean AddPostServer(AutoPostTransactionAPI postServer){
		boolean result = false;
		if(GetPostServer(postServer)){
			try {
				postList.add(postServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Same sequence as RemovePostEnrollServer: setDone(false), then removal from postList.
	 */
	public boolean RemovePostServer(AutoPostTransactionAPI postServer){
		boolean result = false;
		try {
			postServer.setDone(false);
			postList.remove(postServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Trimmed-name lookup over getList; false means the name is taken.
	 */
	public boolean GetServerGetList(String getServer){
		boolean result = true;
		for(int i=0 ; i < getList.size() ; i++){
			String tmp = getList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(getServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Scans all of getList for a server code equal to that of the new job.
	 */
	public boolean GetGetServer(AutoGetTransactionAPI getServerNew){
		boolean result = true;
		AutoGetTransactionAPI getServer;
		for(int i=0 ; i < getList.size() ; i++){
			getServer = getList.get(i);
			String tmp = getServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(getServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Adds to getList only when the server code is free.
	 */
	public boolean AddGetServer(AutoGetTransactionAPI getServer){
		boolean result = false;
		if(GetGetServer(getServer)){
			try {
				getList.add(getServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * setDone(false), then removal from getList; true unless an exception is thrown.
	 */
	public boolean RemoveGetServer(AutoGetTransactionAPI getServer){
		boolean result = false;
		try {
			getServer.setDone(false);
			getList.remove(getServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Trimmed-name lookup over syncList.
	 */
	public boolean GetSyncServerList(String syncServer){
		boolean result = true;
		for(int i=0 ; i < syncList.size() ; i++){
			String tmp = syncList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(syncServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Server-code scan over syncList; true means no match was found.
	 */
	public boolean GetSyncServer(SyncJobProcessAPI syncServerNew){
		boolean result = true;
		SyncJobProcessAPI syncServer;
		for(int i=0 ; i < syncList.size() ; i++){
			syncServer = syncList.get(i);
			String tmp = syncServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(syncServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Adds to syncList only when GetSyncServer reports the code free.
	 */
	public boolean AddSyncServer(SyncJobProcessAPI syncServer){
		boolean result = false;
		if(GetSyncServer(syncServer)){
			try {
				syncList.add(syncServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Same done-flag-then-remove sequence for syncList.
	 */
	public boolean RemoveSyncServer(SyncJobProcessAPI syncServer){
		boolean result = false;
		try {
			syncServer.setDone(false);
			syncList.remove(syncServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Trimmed-name lookup over responseList.
	 */
	public boolean GetResponseServerList(String responseServer){
		boolean result = true;
		for(int i=0 ; i < responseList.size() ; i++){
			String tmp = responseList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(responseServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Server-code scan over responseList.
	 */
	public boolean GetResponseServer(ResponseJobProcessAPI responseServerNew){
		boolean result = true;
		ResponseJobProcessAPI responseServer;
		for(int i=0 ; i < responseList.size() ; i++){
			responseServer = responseList.get(i);
			String tmp = responseServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(responseServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Duplicate-guarded add into responseList.
	 */
	public boolean AddResponseServer(ResponseJobProcessAPI responseServer){
		boolean result = false;
		if(GetResponseServer(responseServer)){
			try {
				responseList.add(responseServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Same done-flag-then-remove sequence for responseList.
	 */
	public boolean RemoveResponseServer(ResponseJobProcessAPI responseServer){
		boolean result = false;
		try {
			responseServer.setDone(false);
			responseList.remove(responseServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Trimmed-name lookup over hardwareList.
	 */
	public boolean GetHardwareServerList(String hardwareServer){
		boolean result = true;
		for(int i=0 ; i < hardwareList.size() ; i++){
			String tmp = hardwareList.get(i).getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(hardwareServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Server-code scan over hardwareList.
	 */
	public boolean GetHardwareServer(HardwareProcessJob hardwareServerNew){
		boolean result = true;
		HardwareProcessJob hardwareServer;
		for(int i=0 ; i < hardwareList.size() ; i++){
			hardwareServer = hardwareList.get(i);
			String tmp = hardwareServer.getServerInfo().getServer_code();
			if(tmp!=null && tmp.equals(hardwareServerNew.getServerInfo().getServer_code())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Duplicate-guarded add into hardwareList.
	 */
	public boolean AddHardwareServer(HardwareProcessJob hardwareServer){
		boolean result = false;
		if(GetHardwareServer(hardwareServer)){
			try {
				hardwareList.add(hardwareServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Same done-flag-then-remove sequence for hardwareList.
	 */
	public boolean RemoveHardwareServer(HardwareProcessJob hardwareServer){
		boolean result = false;
		try {
			hardwareServer.setDone(false);
			hardwareList.remove(hardwareServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Hanvon threads are matched by host instead of server code. The given name is trimmed before
	 * comparison.
	 */
	public boolean GetHanvonServerList(String hanvonServer){
		boolean result = true;
		for(int i=0 ; i < hanvonList.size() ; i++){
			String tmp = hanvonList.get(i).getHost();
			if(tmp!=null && tmp.equals(hanvonServer.trim())){
				return false;
			}
		}
		return result;
	}
	
	/**
	 * Compares hosts untrimmed across the whole list; true means the host is free.
	 */
	public boolean GetHanvonServer(HanvonServerControlThread hanvonServerNew){
		boolean result = true;
		HanvonServerControlThread hanvonServer;
		for(int i=0 ; i < hanvonList.size() ; i++){
			hanvonServer = hanvonList.get(i);
			String tmp = hanvonServer.getHost();
			if(tmp!=null && tmp.equals(hanvonServerNew.getHost())){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Adds the thread only when no registered thread has the same host.
	 */
	public boolean AddHanvonServer(HanvonServerControlThread hanvonServer){
		boolean result = false;
		if(GetHanvonServer(hanvonServer)){
			try {
				hanvonList.add(hanvonServer);
				result = true;
			} catch (Exception e){
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Same done-flag-then-remove sequence as the API job registries.
	 */
	public boolean RemoveHanvonServer(HanvonServerControlThread hanvonServer){
		boolean result = false;
		try {
			hanvonServer.setDone(false);
			hanvonList.remove(hanvonServer);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Sum of online TAFF clients from the socket manager and all entries in the Hanvon client
	 * list.
	 */
	public int getCountClient(){
		return getCountTAFF() + getCountHanvon();
	}
	
	/**
	 * Any exception, including a missing servM or socket manager, is caught. If the exception
	 * message parses as an integer, that number becomes the count; otherwise the count stays 0.
	 * The message is also written to the connection panel.
	 */
	public int getCountTAFF(){
		int result = 0;
		try {
			if(servM.getSsMU().getOnlineClientIdentifierArray() != null && servM.getSsMU().getOnlineClientIdentifierArray().length > 0){
				result = servM.getSsMU().getOnlineClientIdentifierArray().length;
			}
		} catch (Exception e){
			try {
				result = Integer.parseInt(e.getMessage());
			} catch (Exception e1){
				
			}
			ShowTAFFConnection((new StringBuilder("event exception ").append(e.getMessage()).toString()));
		}
		return result; //for taff
	}
	
	public int getCountHanvon(){
		return hanvonClient.size(); //for hanvon
	}
	
	/**
	 * Drops every entry at once, so getCountHanvon returns 0 until clients are added again.
	 */
	public void ClearHanvonClientList(){
		hanvonClient.clear();
	}
	
	//time out for connection status
	public boolean CheckStatusHanvonClient(){
		boolean result = true;
		for(int i=0; i<hanvonClient.size(); i++){
			String tmp = hanvonClient.get(i);
			if(tmp!=null){
				String[] list = tmp.split("=");
				if(list.length==2){
					String client = list[0];
					String time = list[1];
					String timeCur = DatetimeUtil.getCurrentDateTime();
					//check timeDiff			
					int timeDif = DatetimeUtil.checkTimeDiff(time, timeCur);
					int timeChk = LabelUtil.hanvonTimeCheckStatus;
					if(timeDif > timeChk){ //if over timeout remove
						result = false;
						RemoveHanvonClient(tmp);
						ShowTAFFConnection(new StringBuilder("DISCONNECTED ==> ").append(client).append("  ,  Count Connection = ").append(getCountClient())
								.append(UpdateStatusConnectionTable(client, "0")).toString());
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Removes the entry whose client part equals clientNew, so AddHanvonClient can append a fresh
	 * one. For other timed-out entries, it only logs a disconnect and marks the table, without
	 * removing them.
	 */
	public boolean GetHanvonClient(String clientNew){
		boolean result = true;
		for(int i=0; i<hanvonClient.size(); i++){
			String tmp = hanvonClient.get(i);
			if(tmp!=null){
				String[] list = tmp.split("=");
				if(list.length==2){
					String client = list[0];
					String time = list[1];
					String timeCur = DatetimeUtil.getCurrentDateTime();
					//check timeDiff			
					int timeDif = DatetimeUtil.checkTimeDiff(time, timeCur);
					int timeChk = LabelUtil.hanvonTimeCheckStatus;
					if(client.equals(clientNew)){
						RemoveHanvonClient(tmp); //remove old client for set new tmp
						result = true;
					} else if(timeDif > timeChk){
						result = false;
						ShowTAFFConnection(new StringBuilder("DISCONNECTED ==> ").append(client).append("  ,  Count Connection = ").append(getCountClient())
								.append(UpdateStatusConnectionTable(client, "0")).toString());
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * The call to GetHanvonClient first drops this client's existing entry, then a new
	 * "client=now" entry is appended. Example: re-adding devA replaces "devA=<t1>" with
	 * "devA=<t2>", which refreshes its timeout.
	 */
	public boolean AddHanvonClient(String client){
		boolean result = false;
		GetHanvonClient(client); //for remove old client
		try {
			hanvonClient.add(new StringBuilder(String.valueOf(client)).append("=").append(DatetimeUtil.getCurrentDateTime()).toString());
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * Expects the full "client=time" entry, not the bare client name, because the list stores
	 * those combined strings.
	 */
	public boolean RemoveHanvonClient(String client){
		boolean result = false;
		try {
			hanvonClient.remove(client);
			result = true;
		} catch (Exception e){
			result = false;
		}
		return result;
	}
	//SQLite
	public SQLiteManager getSqLite() {
		return sqLite;
	}
	
	public void setSqLite(SQLiteManager sqLite) {
		this.sqLite = sqLite;
	}
}
