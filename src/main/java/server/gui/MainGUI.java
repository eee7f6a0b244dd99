/*
 * Builds the server's main window on the frame that GuiCenter supplies: a menu bar, a toolbar of
 * three mutually exclusive view toggles, and a body panel that holds GuiCenter's body panel and
 * status bar. Two flags shape the menus: isMaximize, which decides whether the large set of
 * entries appears and whether the window starts minimised, and GuiCenter.isAdvancedMenu(), which
 * adds more entries. Each menu entry is an inner AbstractAction that forwards to one GuiCenter
 * method, mostly with a command string. Device commands clear the toggle group, while view
 * commands select their own toggle, so the toolbar and the menu stay in step.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import server.file.CheckRunTimsObj;
import server.file.FileIOManager;
import server.gui.dialogbox.DialogAbout;
import server.gui.dialogbox.DialogChangePassword;
import server.gui.dialogbox.DialogFormatFileID;
import server.gui.dialogbox.DialogGetTransactionMTT;
import server.gui.dialogbox.DialogLog;
import server.gui.utility.Dialogbox;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.gui.Accessory;

/**
 * Keeps references to the frame, the toggle buttons and two dialogs so that inner action classes
 * can change selection state or read dialog values long after construction. The actions themselves
 * hold no state beyond their enclosing MainGUI.
 */
public class MainGUI {
	/**
	 * Hub for every action: it supplies the frame, the body panel, the status bar and the file
	 * manager, and it receives each view or command request.
	 */
	private GuiCenter guiCenter = null;
	/**
	 * Cached from guiCenter once in the constructor. The SecuGen branches read it on each click to
	 * choose between two command codes, and the log viewer uses it for its base path.
	 */
	private FileIOManager fileIO = null;
	/**
	 * The frame is taken from guiCenter rather than created here. After it is decorated it is
	 * handed back through setFrame, and AdvanceMenuAction later swaps its menu bar in place.
	 */
	private JFrame frame =  null;
	
	/**
	 * Widget factory. Every menu, menu item and toolbar button in this class is created through
	 * it, using the shared colours and the menu font.
	 */
	private Accessory accessor = null;
	/**
	 * One font shared by all menus, menu items and toolbar buttons, so a change here restyles the
	 * whole bar.
	 */
	private Font fontMenubar = null;
	/**
	 * Holds the three toolbar toggles so that at most one is selected. It is created in
	 * CreateToolBar, so ClearGroupButton may only run after the toolbar has been built.
	 */
	private ButtonGroup group = null;
	/**
	 * Toggle for the online view. DataTransferMenuAction and IsFirst select it, and CreateBody
	 * gives it an action command before it is registered with guiCenter.
	 */
	private JToggleButton btDataOnline =  null;	
	/**
	 * Toggle for the process view. It is selected by DataProcessMenuAction and by both Master Time
	 * actions before they act.
	 */
	private JToggleButton btDataProcess =  null;
	/**
	 * Toggle for the connection view. Both TAFFConnectionMenuAction and ViewListMenuAction select
	 * it.
	 */
	private JToggleButton btDataConnect =  null;
	
	/**
	 * Also serves as the isShowMenu argument for every menu build, including rebuilds. When it is
	 * false, the frame is minimised right after it becomes visible.
	 */
	private boolean isMaximize  = false;
	
	/**
	 * Shared by GetDlgWarningSetDataConfig and its two button actions. Those actions hide and
	 * dispose whatever dialog is stored here, so they assume that method has already assigned it.
	 */
	private JDialog dlgConfirmConfigSet = null;
	/**
	 * Assigned each time the by-date Master Time action opens its dialog. GetTransactionMTT reads
	 * the chosen dates back from this field, so that listener depends on the assignment having
	 * happened first.
	 */
	private DialogGetTransactionMTT dlgGetTransMTT =  null;

	/**
	 * Decorates and shows the frame in a fixed order: menu bar, toolbar, body, listeners, pack,
	 * show. It then registers itself with guiCenter and runs the runtime check last.
	 */
	public MainGUI(GuiCenter guiCenter,boolean isMaximize){
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.isMaximize = isMaximize;
		accessor = new Accessory();
		fontMenubar = FontUtil.angsaNormal11;
		
		frame = guiCenter.getFrame();
		// The menu is built first. Its actions only capture this instance and touch the toolbar
		// buttons when clicked, so they do not need the toolbar to exist yet.
		frame.setJMenuBar(CreateMenuBar(isMaximize));
		// This must run before CreateBody, which sets action commands on the buttons created here.
		// Swapping the two lines would throw a NullPointerException on btDataOnline.
		frame.getContentPane().add(CreateToolBar(), BorderLayout.PAGE_START);
		frame.getContentPane().add(CreateBody(), BorderLayout.CENTER);
		frame.addComponentListener(new Tracker());
		
		// Closing the window goes through the same guiCenter.ExitProgram call as the File menu's
		// Exit item, so both exit paths end in one place.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				guiCenter.ExitProgram();
			}
			public void windowClosed(WindowEvent we) {}
			public void windowDeactivated(WindowEvent we) {}
			public void windowOpened(WindowEvent we) {}
		});
		
		// pack sizes the frame from preferred sizes, chiefly the 790x480 body panel plus the menu
		// bar and toolbar. It must come before setLocationRelativeTo so that centring uses the
		// final size.
		frame.pack();
		// A null reference component centres the window on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		// In the reduced mode the window is first made visible and then iconified, so it starts as
		// a minimised window rather than an open one.
		if(!isMaximize){
			frame.setState(Frame.ICONIFIED);
		}
		// The decorated frame and this instance are handed to guiCenter before the runtime check,
		// so any path that reaches this window through guiCenter during the check finds it fully
		// built.
		guiCenter.setFrame(frame);
		guiCenter.setMainGui(this);
	
		/************ Check Run Time ***************/
		CheckRunTimsObj checkRuntime = new CheckRunTimsObj();
		// Runs last, after the window is visible and registered with guiCenter.
		checkRuntime.CheckRuntime(fileIO);
		
	}
	/**
	 * Builds the whole menu bar from scratch on every call, which is what lets AdvanceMenuAction
	 * switch modes by replacing the bar. isShowMenu gates most entries. guiCenter.isAdvancedMenu()
	 * is read only here, so a change to the advanced flag has no visible effect until the bar is
	 * rebuilt. Example: with isShowMenu false and advanced mode off, the bar holds File (Exit
	 * only), Tools (Get Info, and ID Table and ID Template submenus that each hold just their
	 * count entry), Utility (the five view entries) and Help. There is no Setup menu.
	 */
	private JMenuBar CreateMenuBar(boolean isShowMenu){
		JMenuBar menuBar = accessor.createMenuBar(ColorUtil.colorBgMenuBar);
		JMenu menuFile = accessor.createMenu(menuBar, LabelUtil.menuFile, "F", fontMenubar);
		// Open File and its trailing separator appear only in the full menu. Exit, added next,
		// appears in both modes.
		if(isShowMenu){
			accessor.createMenuItem(menuFile, LabelUtil.menuOpenFile, null, "",new OpenFileMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"card-file.png",true));
			menuFile.addSeparator();
		}
		accessor.createMenuItem(menuFile, LabelUtil.menuExit, null, "",new ExitMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"door-out.png",true));
		
		// The Tools menu is created in both modes, but in the reduced mode it holds only the
		// entries outside the isShowMenu blocks.
		JMenu menuTools = accessor.createMenu(menuBar, LabelUtil.menuTools, "T", fontMenubar);
		// The Set and Get submenus exist only in the full menu. Within them, advanced mode inserts
		// extra entries at fixed positions.
		if(isShowMenu){
			JMenu menuSet = accessor.createMenu(menuTools, LabelUtil.menuSetGeneral, "S", fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetDateTime, null, "",new SetDateTimeMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetReaderID, null, "",new SetReaderIDMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetEvent, null, "",new SetEventActionMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			
			// The time zone TA entry and the separator before it appear only in advanced mode,
			// between the event entry and the holiday group.
			if(guiCenter.isAdvancedMenu()){
				menuSet.addSeparator();
				accessor.createMenuItem(menuSet, LabelUtil.menuSetTimeZoneTA, null, "",new SetTimeZoneTAMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			}
			
			menuSet.addSeparator();
			accessor.createMenuItem(menuSet, LabelUtil.menuSetHoliday, null, "",new SetHolidayMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetWorkCode, null, "",new SetWorkCodeMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetTimeZone, null, "",new SetTimeZoneMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuSet, LabelUtil.menuSetTimeUnLock, null, "",new SetTimeUnLockMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			// Time Lock and Time OnOut4 follow Time UnLock only in advanced mode, so in basic mode
			// the Set submenu ends at Time UnLock.
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuSet, LabelUtil.menuSetTimeLock, null, "",new SetTimeLockMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuSet, LabelUtil.menuSetTimeOnOut4, null, "",new SetTimeOnOut4MenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			}
			
			// Without advanced mode the Get submenu begins at Get Event, because Get Date Time and
			// Get Reader ID are advanced-only entries.
			JMenu menuGet = accessor.createMenu(menuTools, LabelUtil.menuGetGeneral, "G", fontMenubar);
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuGet, LabelUtil.menuGetDateTime, null, "",new GetDateTimeMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuGet, LabelUtil.menuGetReaderID, null, "",new GetReaderIDMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			}

			accessor.createMenuItem(menuGet, LabelUtil.menuGetEvent, null, "",new GetEventMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			menuGet.addSeparator();
			accessor.createMenuItem(menuGet, LabelUtil.menuGetHoliday, null, "",new GetHolidayMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuGet, LabelUtil.menuGetWorkCode, null, "",new GetWorkCodeMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuGet, LabelUtil.menuGetTimeZone, null, "",new GetTimeZoneMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuGet, LabelUtil.menuGetTimeUnLock, null, "",new GetTimeUnLockMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuGet, LabelUtil.menuGetTimeLock, null, "",new GetTimeLockMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuGet, LabelUtil.menuGetTimeOnOut4, null, "",new GetTimeOnOut4MenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			}

		}
		// This separator is added in both modes. In the reduced mode it becomes the first element
		// of Tools, directly above Get Info.
		menuTools.addSeparator();
		accessor.createMenuItem(menuTools, LabelUtil.menuGetInfo, null, "",new GetInfoMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar);
		// The network and CRU type entries are gated only by advanced mode. They therefore appear
		// in the reduced menu too whenever advanced mode is on.
		if(guiCenter.isAdvancedMenu()){
			accessor.createMenuItem(menuTools, LabelUtil.menuGetNetwork, null, "",new GetNetworkMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuTools, LabelUtil.menuGetTypeCRU, null, "",new GetTypeCRUMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
		}			
		menuTools.addSeparator();
		// The ID Table submenu always exists with its count entry. The list, upload, download and
		// delete entries need the full menu, and clear, employee picture and admin user entries
		// also need advanced mode.
		JMenu menuIDTable = accessor.createMenu(menuTools, LabelUtil.menuIDTable, null, fontMenubar);
		accessor.createMenuItem(menuIDTable, LabelUtil.menuGetNumIDTable, null, "",new GetNumIDTableMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar);
		if(isShowMenu){
			accessor.createMenuItem(menuIDTable, LabelUtil.menuGetIDTable, null, "",new GetIDTableMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuIDTable, LabelUtil.menuUploadIDTable, null, "",new UploadIDTableMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			accessor.createMenuItem(menuIDTable, LabelUtil.menuDownloadIDTable, null, "",new DownloadIDTableMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			menuIDTable.addSeparator();
			accessor.createMenuItem(menuIDTable, LabelUtil.menuDeleteIDTable, null, "",new DeleteIDTableMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuIDTable, LabelUtil.menuClearIDTable, null, "",new ClearIDTableMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				menuIDTable.addSeparator();
				accessor.createMenuItem(menuIDTable, LabelUtil.menuUploadEmpPic, null, "",new UploadEmpPicMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuIDTable, LabelUtil.menuDownloadEmpPic, null, "",new DownloadEmpPicMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				menuIDTable.addSeparator();
				accessor.createMenuItem(menuIDTable, LabelUtil.menuDeleteEmpPic, null, "",new DeleteEmpPicMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				menuIDTable.addSeparator();
				accessor.createMenuItem(menuIDTable, LabelUtil.menuSetIDUserAdmin, null, "",new SetIDUserAdminMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
					// Despite its deeper indentation, this Get admin entry sits in the same
					// advanced block as the Set admin entry above it.
					accessor.createMenuItem(menuIDTable, LabelUtil.menuGetIDUserAdmin, null, "",new GetIDUserAdminMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
			}
			
		}

		// Follows the same pattern as ID Table: the count entry always appears, the list entry
		// needs the full menu, and clear needs advanced mode as well.
		JMenu menuIDTemplate = accessor.createMenu(menuTools, LabelUtil.menuIDTemplate, null, fontMenubar);
		accessor.createMenuItem(menuIDTemplate, LabelUtil.menuGetNumIDTemplate, null, "",new GetNumIDTemplateMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar);
		if(isShowMenu){
			accessor.createMenuItem(menuIDTemplate, LabelUtil.menuGetIDTemplate, null, "",new GetIDTemplateMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			
			if(guiCenter.isAdvancedMenu()){
				menuIDTemplate.addSeparator();
				accessor.createMenuItem(menuIDTemplate, LabelUtil.menuClearIDTemplate, null, "",new ClearIDTemplateMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				// The card and media submenus are attached to menuTools, not menuIDTemplate, even
				// though they are built inside the template block. They show up in Tools after ID
				// Template, and only in full advanced mode.
				JMenu menuCardManage = accessor.createMenu(menuTools, LabelUtil.menuCardMange, null, fontMenubar);
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardReadType, null, "",new ReadTypeCardMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardReadHead, null, "",new ReadCardHeadMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardReadTrans, null, "",new ReadCardTransMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardReadSerial, null, "",new ReadCardSerialMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				menuCardManage.addSeparator();
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardClear, null, "",new ClearCardMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				menuCardManage.addSeparator();
				accessor.createMenuItem(menuCardManage, LabelUtil.menuCardWriteMaster, null, "",new WriteCardMasterMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				
				// The media submenu lists its set entries first and then, after a separator, three
				// delete entries; sound has a set entry but no delete entry here.
				JMenu menuMedia = accessor.createMenu(menuTools, LabelUtil.menuPictureAndMedia, null, fontMenubar);
				accessor.createMenuItem(menuMedia, LabelUtil.menuSetPicture, null, "",new SetPictureMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuMedia, LabelUtil.menuSetVideo, null, "",new SetVideoMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuMedia, LabelUtil.menuSetPicSlide, null, "",new SetPictureSlideMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuMedia, LabelUtil.menuSetSound, null, "",new SetSoundMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				
				
				menuMedia.addSeparator();
				accessor.createMenuItem(menuMedia, LabelUtil.menuDelPicture, null, "",new DelPictureMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuMedia, LabelUtil.menuDelVideo, null, "",new DelVideoMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuMedia, LabelUtil.menuDelPicSlide, null, "",new DelPictureSlideMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				
			}
			
			// The Transactions submenu needs the full menu. Its download entry appears whether or
			// not advanced mode is on.
			JMenu menuTrans = accessor.createMenu(menuTools, LabelUtil.menuTrans, null, fontMenubar);
			accessor.createMenuItem(menuTrans, LabelUtil.menuDownloadTrans, null, "",new DownloadTransactionMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			
			if(guiCenter.isAdvancedMenu()){
				menuTrans.addSeparator();
				accessor.createMenuItem(menuTrans, LabelUtil.menuDumpTrans, null, "",new DumpTransactionMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				// The action class name differs in case from its neighbours ("Timeaction"). Keep
				// it exactly as written, because the class declared further down uses the same
				// spelling.
				accessor.createMenuItem(menuTrans, LabelUtil.menuDumpTransByDateTime, null, "",new DumpTransByDateTimeactionMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 			
				
				menuTrans.addSeparator();
				accessor.createMenuItem(menuTrans, LabelUtil.menuDownloadCapturePic, null, "",new DownloadCapturePicMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar);
				menuTrans.addSeparator();
				accessor.createMenuItem(menuTrans, LabelUtil.menuDeleteCapturePic, null, "",new DeleteCapturePicMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				
				// Download Log File is added directly to Tools, not to Transactions. In advanced
				// mode it sits between the Transactions submenu and the config entries.
				menuTools.addSeparator();
				accessor.createMenuItem(menuTools, LabelUtil.menuDownloadLogFile, null, "",new DownloadLogFileMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				
				
			}
			
			menuTools.addSeparator();
			// Both config entries use the same icon and differ only in the action they run, which
			// passes either "TAFFConfig" or "TAFFConfig2".
			accessor.createMenuItem(menuTools, LabelUtil.menuTaffConfig, null, "",new TAFFConfigMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar, StringUtil.createImageIcon(getClass(),"app-system.png",true)); 
			accessor.createMenuItem(menuTools, LabelUtil.menuTaffConfig2, null, "",new TAFFConfig2MenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar, StringUtil.createImageIcon(getClass(),"app-system.png",true)); 
			
			
			if(guiCenter.isAdvancedMenu()){
				menuTools.addSeparator();
				accessor.createMenuItem(menuTools, LabelUtil.menuUpdateFirmware, null, "",new UpdateFirmwareMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"fw-chip.png",true)); 
			}
			
			// The Master Time submenu needs the full menu. Its two entries switch to the process
			// view instead of clearing the toggle group like the other device commands.
			JMenu menuMasterTime = accessor.createMenu(menuTools, LabelUtil.menuMasterTime, null, fontMenubar,StringUtil.createImageIcon(getClass(),"masterTime.png",true));
			accessor.createMenuItem(menuMasterTime, LabelUtil.menuManualGetTransMTT, null, "",new ManualGetTransMTTMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			accessor.createMenuItem(menuMasterTime, LabelUtil.menuManualGetTransMTTByDate, null, "",new ManualGetTransMTTByDateMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar);
			
			
		}
		
		// Utility exists in both modes. Its convert, find and manage submenus need the full menu,
		// while the five view entries added after them appear in every mode.
		JMenu menuUtility = accessor.createMenu(menuBar, LabelUtil.menuUtility, "U", fontMenubar);
		
		if(isShowMenu){
			// Within Convert, the DUM and TAF entries and their separator need advanced mode. The
			// USB entry appears in any full menu.
			JMenu menuConvert = accessor.createMenu(menuUtility, LabelUtil.menuConvertData, null, fontMenubar);
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuConvert, LabelUtil.menuConvertDump, null, "",new ConvertDUMMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuConvert, LabelUtil.menuConvertTAFF, null, "",new ConvertTAFMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				menuConvert.addSeparator();
			}
			
			accessor.createMenuItem(menuConvert, LabelUtil.menuConvertUSB, null, "",new ConvertUSBMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"usb.png",true)); 
			
			// The Find Data and Manage Data submenus exist only in full advanced mode. Otherwise
			// Utility goes straight from Convert to the CSV/XML submenu.
			if(guiCenter.isAdvancedMenu()){
				JMenu menuFindData = accessor.createMenu(menuUtility, LabelUtil.menuFindData, null, fontMenubar);
				accessor.createMenuItem(menuFindData, LabelUtil.menuFindDump, null, "",new FindDataDumpMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"search.png",true)); 
				accessor.createMenuItem(menuFindData, LabelUtil.menuFindTAFF, null, "",new FindDataTAFMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"search.png",true)); 
				
				menuFindData.addSeparator();
				accessor.createMenuItem(menuFindData, LabelUtil.menuFindUSB, null, "",new FindDataUSBMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"search.png",true)); 
				
				JMenu menuGenData = accessor.createMenu(menuUtility, LabelUtil.menuManageData, null, fontMenubar);
				accessor.createMenuItem(menuGenData, LabelUtil.menuManageExportIDs, null, "",new GenDataIDsMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
				accessor.createMenuItem(menuGenData, LabelUtil.menuManageImportIDs, null, "",new GenDataIDsToFileMenuAction(),
		   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			}
			
			// The CSV/XML export submenu needs the full menu but does not depend on advanced mode.
			JMenu menuGenDataXML = accessor.createMenu(menuUtility, LabelUtil.menuConvertDataXML, null, fontMenubar);
			accessor.createMenuItem(menuGenDataXML, LabelUtil.menuConvertToCSV, null, "",new ConvertToCSVMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			accessor.createMenuItem(menuGenDataXML, LabelUtil.menuConvertToXML, null, "",new ConvertToXMLMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			
			menuUtility.addSeparator();
		}
		// These view entries reuse the same action classes as the toolbar toggles. Choosing one
		// from the menu selects the matching toggle exactly as clicking it would.
		accessor.createMenuItem(menuUtility, LabelUtil.menuViewOnline, null, "",new DataTransferMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"data-online.png",true)); 
		accessor.createMenuItem(menuUtility, LabelUtil.menuViewProcess, null, "",new DataProcessMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"data-process.png",true)); 
		accessor.createMenuItem(menuUtility, LabelUtil.menuViewTAFFConnection, null, "",new TAFFConnectionMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"data-connect.png",true)); 
		accessor.createMenuItem(menuUtility, LabelUtil.menuViewListConnection, null, "",new ViewListMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"view-list.png",true));
		accessor.createMenuItem(menuUtility, LabelUtil.menuViewLog, null, "",new ViewLogMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"view-log.png",true)); 
		
		// The Setup menu, holding system config, data config, password and the advanced switch,
		// exists only in the full menu. The reduced window therefore has no way to enter advanced
		// mode from the menu.
		if(isShowMenu){
			JMenu menuSetup = accessor.createMenu(menuBar, LabelUtil.menuSetup, "S", fontMenubar);
			accessor.createMenuItem(menuSetup, LabelUtil.menuSystemConfig, null, "",new SystemConfigMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"system-setup.png",true)); 
			accessor.createMenuItem(menuSetup, LabelUtil.menuDataConfig, null, "",new DataConfigMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"tools.png",true)); 
			
			menuSetup.addSeparator();
			accessor.createMenuItem(menuSetup, LabelUtil.menuChangePassword, null, "",new ChangePasswordMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"key.png",true)); 
			
			menuSetup.addSeparator();
			// The label is fixed from the current advanced flag when the bar is built.
			// AdvanceMenuAction flips the flag and rebuilds the bar, so after a click this item
			// carries the opposite wording.
			if(guiCenter.isAdvancedMenu()){
				accessor.createMenuItem(menuSetup, "Hide Advanced Mode", null, "",new AdvanceMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 	
			}else{
				accessor.createMenuItem(menuSetup, "Show Advanced Mode", null, "",new AdvanceMenuAction(),
	   				 	true,ColorUtil.colorBgMenu,fontMenubar); 
			}
		}
		
		
		// Help, with the format help and About entries, appears in both modes.
		JMenu menuHelp = accessor.createMenu(menuBar, LabelUtil.menuHelp, "H", fontMenubar);
		accessor.createMenuItem(menuHelp, LabelUtil.menuHelpFormat, null, "",new HelpMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"help.png",true));
		menuHelp.addSeparator();
		accessor.createMenuItem(menuHelp, LabelUtil.menuAbout, null, "",new AboutMenuAction(),
   				 	true,ColorUtil.colorBgMenu,fontMenubar,StringUtil.createImageIcon(getClass(),"about.png",true));
		return menuBar;
	}
	/**
	 * Creates a new ButtonGroup on each call. Because only the constructor calls it, the window
	 * has a single group for its whole lifetime, and the three toggles below are added to it.
	 */
	private JToolBar CreateToolBar() {
		group = new ButtonGroup();
		JToolBar toolBar =  accessor.createToolBar(null, true);
	
		// Each toggle is built with the same action class as its Utility menu entry, so a button
		// click and a menu choice run identical code.
		btDataOnline = accessor.createButtonToolBar(toolBar, LabelUtil.viewOnline,"D", new DataTransferMenuAction(),
				null, true, StringUtil.createImageIcon(getClass(),"data-online.png",true),"",group,fontMenubar,ColorUtil.colorBgMenuTop);
		btDataProcess = accessor.createButtonToolBar(toolBar, LabelUtil.viewProcess,"P", new DataProcessMenuAction(),
				null, true, StringUtil.createImageIcon(getClass(),"data-process.png",true),"",group,fontMenubar,ColorUtil.colorBgMenuTop);
		// The connection toggle runs TAFFConnectionMenuAction, the same action as the Utility
		// menu's connection entry.
		btDataConnect= accessor.createButtonToolBar(toolBar, LabelUtil.viewTAFFConnection,"P", new TAFFConnectionMenuAction(),
				null, true, StringUtil.createImageIcon(getClass(),"data-connect.png",true),"",group,fontMenubar,ColorUtil.colorBgMenuTop);
		return toolBar;
	}
	/**
	 * Reuses GuiCenter's body panel rather than creating one. It whitens the background, writes
	 * the panel back, and wraps it together with the status bar in a container whose preferred
	 * size drives pack.
	 */
	private JComponent CreateBody(){
		JPanel panelBody = guiCenter.getPanelBody();		
		panelBody.setBackground(Color.white);				
		guiCenter.setPanelBody(panelBody);
	    
	    // set action command for register mouse listener
		btDataOnline.setActionCommand(LabelUtil.menuViewOnline);
		btDataProcess.setActionCommand(LabelUtil.menuViewProcess);
		btDataConnect.setActionCommand(LabelUtil.menuViewTAFFConnection);
	    // register mouse listener
		Component[] comArr={btDataOnline,btDataProcess,btDataConnect};
		// The three toggles must already carry their action commands when they are handed over,
		// which is why the three setActionCommand calls come first.
		guiCenter.RegisterMouseListener(comArr);
		
		JPanel panel = new JPanel(new BorderLayout());
		// 790x480 is the preferred size that pack uses for the whole body area; the status bar
		// takes its height from inside this panel.
		panel.setPreferredSize(new Dimension(790,480));
		panel.setBackground(Color.WHITE);
		panel.add(panelBody, BorderLayout.CENTER);
		// The status bar is placed at the bottom of the same panel as the body, so it stays below
		// whatever view GuiCenter swaps into panelBody.
		panel.add(guiCenter.getStatusBar(), BorderLayout.PAGE_END);
		
		return panel;

	}
	/**
	 * Deselects all three toggles; ButtonGroup.clearSelection allows a state where none is
	 * selected. Device command actions call it so that no view toggle stays highlighted while
	 * another panel is shown.
	 */
	private void ClearGroupButton(){
		group.clearSelection();
	}
	/**
	 * Does what DataTransferMenuAction does. It needs btDataOnline, so it may only be called after
	 * the constructor has built the toolbar.
	 */
	public void IsFirst(){
		btDataOnline.setSelected(true);
		guiCenter.CallDataTransfer();
	}
	/************************* Menu Action Event ********************************/
	class OpenFileMenuAction  extends AbstractAction {
		protected OpenFileMenuAction() {
		    super("OpenFile");
		}					 
		
		/**
		 * The file data center is not one of the three toggle views, so the selection is cleared
		 * first to leave no toggle marked as current.
		 */
		public void actionPerformed(ActionEvent e) {
			ClearGroupButton();
			guiCenter.CallFileDataCenter();
		}
	}
	class ExitMenuAction  extends AbstractAction {
		protected ExitMenuAction() {
		    super("ExitProgram");
		}					 
		
		/**
		 * This is the only plain menu command that calls guiCenter directly without touching the
		 * toggle group; it matches the window-closing handler.
		 */
		public void actionPerformed(ActionEvent e) {
			guiCenter.ExitProgram();
		}
	}
	
	
	
	class SetDateTimeMenuAction  extends AbstractAction {
	    protected SetDateTimeMenuAction() {
	      super("SetDateTime");
	    }		
	    /**
	     * Device command actions share one shape: clear the toggle group, then pass a fixed string
	     * to CallSelectTAFFPanel. The string is the only thing that distinguishes one such action
	     * from another, so two actions with the same string would open the same thing.
	     */
	    public void actionPerformed(ActionEvent e) {
	    	ClearGroupButton();
	    	guiCenter.CallSelectTAFFPanel("70");
	    }
	}
	class SetReaderIDMenuAction  extends AbstractAction {
        protected SetReaderIDMenuAction() {
          super("SetReaderID");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("72");
        }
    }
	class SetEventActionMenuAction  extends AbstractAction {
        protected SetEventActionMenuAction() {
          super("SetEventAction");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	// Same shape as the other Set actions. This one is reached from the Set submenu in
        	// every full menu.
        	guiCenter.CallSelectTAFFPanel("31");  
        }
    }
	
	class SetTimeZoneTAMenuAction  extends AbstractAction {
        protected SetTimeZoneTAMenuAction() {
          super("SetTimeZoneTA");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only in advanced mode, because CreateMenuBar adds its entry to the Set
        	// submenu only when isAdvancedMenu() is true.
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("320");	
        }
    }
	
	class SetHolidayMenuAction  extends AbstractAction {
        protected SetHolidayMenuAction() {
          super("SetHoliday");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("34");
        }
    }
	class SetWorkCodeMenuAction  extends AbstractAction {
        protected SetWorkCodeMenuAction() {
          super("SetWorkCode");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("93");  
        }
    }
	class SetTimeZoneMenuAction  extends AbstractAction {
        protected SetTimeZoneMenuAction() {
          super("SetTimeZone");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("32");	
        }
    }
	
	class SetTimeUnLockMenuAction  extends AbstractAction {
        protected SetTimeUnLockMenuAction() {
          super("SetTimeUnLock");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("33");	
        }
    }
	
	class SetTimeLockMenuAction  extends AbstractAction {
        protected SetTimeLockMenuAction() {
          super("SetTimeLock");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only from the advanced-mode part of the Set submenu, like Time OnOut4 below.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("35");
        }
    }
	
	class SetTimeOnOut4MenuAction  extends AbstractAction {
        protected SetTimeOnOut4MenuAction() {
          super("SetTimeOnOut4");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("39");
        }
    }
	
	
	class GetDateTimeMenuAction  extends AbstractAction {
        protected GetDateTimeMenuAction() {
          super("GetDateTime");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only in advanced mode, together with Get Reader ID below.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("71");
        }
    }
	class GetReaderIDMenuAction  extends AbstractAction {
        protected GetReaderIDMenuAction() {
          super("GetReaderID");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("73");
        }
    }
	
	class GetEventMenuAction  extends AbstractAction {
	    protected GetEventMenuAction() {
	      super("getEventAction");
	    }		
	    public void actionPerformed(ActionEvent e) {
	    	// Same shape as the Set actions, reached from the Get submenu in every full menu,
	    	// where it is the first entry when advanced mode is off.
	    	ClearGroupButton();
	    	guiCenter.CallSelectTAFFPanel("51");
	    }
	}
	class GetHolidayMenuAction  extends AbstractAction {
        protected GetHolidayMenuAction() {
          super("GetHoliday");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("54");
        }
    }
	class GetWorkCodeMenuAction  extends AbstractAction {
        protected GetWorkCodeMenuAction() {
          super("GetWorkCode");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("92");
        }
    }
	class GetTimeZoneMenuAction  extends AbstractAction {
        protected GetTimeZoneMenuAction() {
          super("GetTimeZone");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("52");
        }
    }
	
	class GetTimeUnLockMenuAction  extends AbstractAction {
        protected GetTimeUnLockMenuAction() {
          super("GetTimeUnLock");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("53");
        }
    }
	class GetTimeLockMenuAction  extends AbstractAction {
        protected GetTimeLockMenuAction() {
          super("GetTimeLock");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only from the advanced-mode part of the Get submenu, like Get Time OnOut4
        	// below.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("55");
        }
    }
	class GetTimeOnOut4MenuAction  extends AbstractAction {
        protected GetTimeOnOut4MenuAction() {
          super("GetTimeOnOut4");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("59");
        }
    }
	
	
	class GetInfoMenuAction  extends AbstractAction {
        protected GetInfoMenuAction() {
          super("GetInfo");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reachable in both menu modes, because its Tools entry lies outside every isShowMenu
        	// block.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("76");
        }
    }	
	class GetNetworkMenuAction  extends AbstractAction {
        protected GetNetworkMenuAction() {
          super("GetNetwork");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only when advanced mode is on, though in either menu mode, like the CRU type
        	// action below.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("77");
        }
    }
	class GetTypeCRUMenuAction  extends AbstractAction {
        protected GetTypeCRUMenuAction() {
          super("GetTypeCRU");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("24");
        }
    }
	
	
	class GetNumIDTableMenuAction  extends AbstractAction {
        protected GetNumIDTableMenuAction() {
          super("GetNumIDTable");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reachable in both menu modes; it is the one ID Table entry not gated by isShowMenu.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("75");
        }
    }
	class GetIDTableMenuAction  extends AbstractAction {
		protected GetIDTableMenuAction() {
			super("GetIDTable");
		}      
		/**
		 * fileIO.isSecuGen() is read on every click rather than when the menu is built. If
		 * fileIO's answer changes, the next click sends the other code without the menu being
		 * rebuilt.
		 */
		public void actionPerformed(ActionEvent e) {
			ClearGroupButton();
			if(fileIO.isSecuGen()){
				guiCenter.CallSelectTAFFPanel("45");
			}else{
				guiCenter.CallSelectTAFFPanel("81");
			}
		}
    }
	class UploadIDTableMenuAction  extends AbstractAction {
		protected UploadIDTableMenuAction() {
			super("UploadIDTable");
		}      
		/**
		 * Uses the same SecuGen test as the ID table listing, choosing between two codes each time
		 * the action runs.
		 */
		public void actionPerformed(ActionEvent e) {
			ClearGroupButton();
			if(fileIO.isSecuGen()){
				guiCenter.CallSelectTAFFPanel("47");
			}else{
				guiCenter.CallSelectTAFFPanel("A0");
			}

		}
    }
	class DownloadIDTableMenuAction  extends AbstractAction {
		protected DownloadIDTableMenuAction() {
			super("DownloadIDTable");
		}      
		/**
		 * Uses the same SecuGen test, so the download code follows the current fileIO setting at
		 * click time.
		 */
		public void actionPerformed(ActionEvent e) {
			ClearGroupButton();
			if(fileIO.isSecuGen()){
				guiCenter.CallSelectTAFFPanel("48");
			}else{
				guiCenter.CallSelectTAFFPanel("A1");
			}
		}
    }
	class DeleteIDTableMenuAction  extends AbstractAction {
        protected DeleteIDTableMenuAction() {
          super("DeleteIDTable");
        }      
        /**
         * Unlike list, upload and download, delete sends the same code whether or not fileIO
         * reports SecuGen.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("79");
        }
    }
	class ClearIDTableMenuAction  extends AbstractAction {
        protected ClearIDTableMenuAction() {
          super("ClearIDTable");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only from the advanced part of the ID Table submenu, as are the picture and
        	// admin actions that follow.
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("78");
        }
    }
	class UploadEmpPicMenuAction  extends AbstractAction {
        protected UploadEmpPicMenuAction() {
          super("UploadEmpPic");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("63");
        }
    }
	class DownloadEmpPicMenuAction  extends AbstractAction {
        protected DownloadEmpPicMenuAction() {
          super("DownloadEmpPic");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("11");
        }
    }
	
	class DeleteEmpPicMenuAction  extends AbstractAction {
        protected DeleteEmpPicMenuAction() {
          super("DeleteEmpPic");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("D1");
        }
    }
	
	class SetIDUserAdminMenuAction  extends AbstractAction {
        protected SetIDUserAdminMenuAction() {
          super("SetIDUserAdmin");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("87");
        }
    }
	class GetIDUserAdminMenuAction  extends AbstractAction {
        protected GetIDUserAdminMenuAction() {
          super("GetIDUserAdmin");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("88");
        }
    }
	
	
	class GetNumIDTemplateMenuAction  extends AbstractAction {
        protected GetNumIDTemplateMenuAction() {
          super("GetNumIDTemplate");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reachable in both menu modes; it is the ID Template submenu's always-present count
        	// entry.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("22");
        }
    }
	class GetIDTemplateMenuAction  extends AbstractAction {
        protected GetIDTemplateMenuAction() {
          super("GetIDTemplate");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Chooses the template code with the same per-click SecuGen test used by the ID table
        	// actions.
        	ClearGroupButton();
        	if(fileIO.isSecuGen()){
        		guiCenter.CallSelectTAFFPanel("40");
  			}else{
  				guiCenter.CallSelectTAFFPanel("21");
    		}
    	}
	}
	class ClearIDTemplateMenuAction  extends AbstractAction {
	        protected ClearIDTemplateMenuAction() {
	          super("ClearIDTemplate");
	        }      
	        public void actionPerformed(ActionEvent e) {
	        	// Reached only in full advanced mode, where a separator precedes its entry in the
	        	// ID Template submenu.
	        	ClearGroupButton();
	  	        guiCenter.CallSelectTAFFPanel("23");
	        }
	    }
	class ReadTypeCardMenuAction  extends AbstractAction {
	        protected ReadTypeCardMenuAction() {
	          super("ReadTypeCard");
	        }      
	        /**
	         * Card actions call CallSelectTAFFOnlyPanel instead of CallSelectTAFFPanel. They are
	         * reached only through the Card Manage submenu, which exists only in full advanced
	         * mode.
	         */
	        public void actionPerformed(ActionEvent e) {
	        	ClearGroupButton();
	  	        guiCenter.CallSelectTAFFOnlyPanel("29");
	        }
	    }
	class ReadCardHeadMenuAction  extends AbstractAction {
	        protected ReadCardHeadMenuAction() {
	          super("ReadCardHeader");
	        }      
	        public void actionPerformed(ActionEvent e) {
	        	// Picks one of two header codes with the per-click SecuGen test before calling the
	        	// card-only entry point.
	        	ClearGroupButton();
	        	if(fileIO.isSecuGen()){
	        		guiCenter.CallSelectTAFFOnlyPanel("43");
	  			}else{
	  				 guiCenter.CallSelectTAFFOnlyPanel("27");
	    		}
	        }
	    }
	class ReadCardTransMenuAction  extends AbstractAction {
	        protected ReadCardTransMenuAction() {
	          super("ReadCardTransaction");
	        }      
	        public void actionPerformed(ActionEvent e) {
	        	ClearGroupButton();
	  	        guiCenter.CallSelectTAFFOnlyPanel("28");
	        }
	    }
	class ReadCardSerialMenuAction  extends AbstractAction {
        protected ReadCardSerialMenuAction() {
          super("ReadCardSerial");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFOnlyPanel("86");
        }
    }
	class ClearCardMenuAction  extends AbstractAction {
        protected ClearCardMenuAction() {
          super("ClearCard");
        }      
        /**
         * Clear card and write master both pick between two codes with the SecuGen test and go
         * through CallSelectTAFFOnlyPanel.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	if(fileIO.isSecuGen()){
  		        guiCenter.CallSelectTAFFOnlyPanel("420");
  			}else{
  				 guiCenter.CallSelectTAFFOnlyPanel("260");
    		}
        }
    }
	class WriteCardMasterMenuAction  extends AbstractAction {
        protected WriteCardMasterMenuAction() {
          super("WriteCardMaster");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	if(fileIO.isSecuGen()){
        		guiCenter.CallSelectTAFFOnlyPanel("421");
        	}else{
        		guiCenter.CallSelectTAFFOnlyPanel("261");
            }
        }
    }
	
	class SetPictureMenuAction  extends AbstractAction {
        protected SetPictureMenuAction() {
          super("SetPicture");
        }      
        /**
         * Media actions are reached only from the Picture and Media submenu, which exists only in
         * full advanced mode.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("62");
        }
    }
	class DelPictureMenuAction  extends AbstractAction {
        protected DelPictureMenuAction() {
          super("DelPicture");
        }      
        /**
         * Part of the delete group that follows a separator in the media submenu.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("620");
        }
    }
	class SetVideoMenuAction  extends AbstractAction {
        protected SetVideoMenuAction() {
          super("SetVideo");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("64");
        }
    }

	class SetPictureSlideMenuAction  extends AbstractAction {
        protected SetPictureSlideMenuAction() {
          super("SetPictureSlide");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("65");
        }
    }
	class SetSoundMenuAction  extends AbstractAction {
        protected SetSoundMenuAction() {
          super("SetSound");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("66");
        }
    }
	class DelVideoMenuAction  extends AbstractAction {
        protected DelVideoMenuAction() {
          super("DelVideo");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("12");
        }
    }
	
	class DelPictureSlideMenuAction  extends AbstractAction {
        protected DelPictureSlideMenuAction() {
          super("DelPictureSlide");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("13");
        }
    }
	
	
	class DownloadTransactionMenuAction  extends AbstractAction {
        protected DownloadTransactionMenuAction() {
          super("DownloadTransaction");
        }      
        /**
         * Reached from the Transactions submenu in every full menu, independent of advanced mode.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("56");
        }
    }
	
	class DumpTransactionMenuAction  extends AbstractAction {
        protected DumpTransactionMenuAction() {
          super("DumpTransaction");
        }      
        public void actionPerformed(ActionEvent e) {
        	// The two dump actions are reached only in advanced mode, after a separator in the
        	// Transactions submenu.
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("57");
        }
    }
	class DumpTransByDateTimeactionMenuAction  extends AbstractAction {
        protected DumpTransByDateTimeactionMenuAction() {
          super("DumpTransactionByDateTime");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("69");
        }
    }
	class DownloadLogFileMenuAction  extends AbstractAction {
        protected DownloadLogFileMenuAction() {
          super("DownloadLogFile");
        }      
        /**
         * Its menu entry sits directly in Tools, not in Transactions, although it is created in
         * the same advanced block.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("58");
        }
    }
	
	class DownloadCapturePicMenuAction  extends AbstractAction {
        protected DownloadCapturePicMenuAction() {
          super("DownloadCapturePic");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Capture picture download and delete each sit after their own separator in the
        	// advanced part of the Transactions submenu.
        	ClearGroupButton();
  	        guiCenter.CallSelectTAFFPanel("10");
        }
    }
	class DeleteCapturePicMenuAction  extends AbstractAction {
        protected DeleteCapturePicMenuAction() {
          super("DeleteCapturePic");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("D0");
        }
    }
	
	
	class TAFFConfigMenuAction  extends AbstractAction {
        protected TAFFConfigMenuAction() {
          super("TAFFConfig");
        }      
        /**
         * Unlike the short command strings, the config actions pass a descriptive name, yet they
         * use the same CallSelectTAFFPanel entry point.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("TAFFConfig");
        }
    }
	
	class TAFFConfig2MenuAction  extends AbstractAction {
        protected TAFFConfig2MenuAction() {
          super("TAFFConfig2");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("TAFFConfig2");
        }
    }
	
	class UpdateFirmwareMenuAction  extends AbstractAction {
        protected UpdateFirmwareMenuAction() {
          super("UpdateFirmware");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Reached only in full advanced mode, from its own Tools entry with the chip icon.
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("37");
        }
    }
	
	class ManualGetTransMTTMenuAction  extends AbstractAction {
        protected ManualGetTransMTTMenuAction() {
          super("ManualGetTransMTT Control");
        }      
        /**
         * Selecting btDataProcess also deselects the other toggles through the group. The view is
         * switched before the manual flag is set, so the flag goes up with the process view
         * already current.
         */
        public void actionPerformed(ActionEvent e) {
        	btDataProcess.setSelected(true);
        	guiCenter.CallDataProcess();
        	guiCenter.setManualGetTransMTT(true);
        }
    }
	
	class ManualGetTransMTTByDateMenuAction  extends AbstractAction {
        protected ManualGetTransMTTByDateMenuAction() {
          super("ManualGetTransMTTByDate Control");
        }      
        /**
         * Does not set the manual flag itself; GetTransactionMTT sets it once the dialog's button
         * fires. A new dialog is created on every click, and the field is overwritten so the
         * listener reads the latest one.
         */
        public void actionPerformed(ActionEvent e) {
        	btDataProcess.setSelected(true);
        	guiCenter.CallDataProcess();
        	dlgGetTransMTT = new DialogGetTransactionMTT(guiCenter.getFrame(), GetTransactionMTT);
        	dlgGetTransMTT.setVisible(true);
        	
        }
    }
	
	/**
	 * An instance field initializer. It runs before the constructor body, so the listener already
	 * exists when CreateMenuBar builds the actions that pass it to new dialogs.
	 */
	ActionListener GetTransactionMTT = new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent ac) {
			// The dialog is hidden before its values are read. The object stays alive, so its
			// getters still return the user's choices.
			dlgGetTransMTT.setVisible(false);
			// Start and end are built by string concatenation. For example, start time "08:30"
			// becomes "<formatted start date> 08:30:00" and end time "17:45" becomes "<formatted
			// end date> 17:45:59", so the range covers the whole last minute.
			String stDate = DatetimeUtil.dateToDateBaseFormat(dlgGetTransMTT.GetStartDate()) + " " + dlgGetTransMTT.GetStartTime() + ":00";
			String edDate = DatetimeUtil.dateToDateBaseFormat(dlgGetTransMTT.GetExpireDate()) + " " + dlgGetTransMTT.GetExpireTime() + ":59";
			// When compareDate returns true, the strings are stored as entered. Otherwise they are
			// swapped, and the end string, with its ":59" seconds, becomes the stored start. Only
			// the dates go to compareDate; the times are not compared.
			if(DatetimeUtil.compareDate(dlgGetTransMTT.GetStartDate(), dlgGetTransMTT.GetExpireDate())){
				guiCenter.getFileIO().setStDateManual(stDate);
				guiCenter.getFileIO().setEdDateManual(edDate);
			}else{
				guiCenter.getFileIO().setStDateManual(edDate);
				guiCenter.getFileIO().setEdDateManual(stDate);
			}
			// The manual flag is raised only after both bounds have been stored on fileIO.
			guiCenter.setManualGetTransMTT(true);
			
		}
	};
	
	class ConvertDUMMenuAction  extends AbstractAction {
        protected ConvertDUMMenuAction() {
          super("ConvertDUM");
        }      
        /**
         * Among the convert and find actions, the DUM ones go through CallSelectTAFFPanel while
         * the TAF and USB ones go through CallDataTransactionAndDataID.
         */
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("Convert_DUM");
        }
    }
	class ConvertTAFMenuAction  extends AbstractAction {
        protected ConvertTAFMenuAction() {
          super("ConvertTAF");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallDataTransactionAndDataID("Convert_TAF");
        }
    }
	class ConvertUSBMenuAction  extends AbstractAction {
        protected ConvertUSBMenuAction() {
          super("ConvertUSB");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	// Reached in any full menu, unlike the DUM and TAF converts, which need advanced mode.
        	guiCenter.CallDataTransactionAndDataID("Convert_USB");
        }
    }
	
	class FindDataDumpMenuAction  extends AbstractAction {
        protected FindDataDumpMenuAction() {
          super("FindDataDump");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallSelectTAFFPanel("Find_DUM");
        }
    }
	class FindDataTAFMenuAction  extends AbstractAction {
        protected FindDataTAFMenuAction() {
          super("FindDataTAF");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallDataTransactionAndDataID("Find_TAF");
        }
    }
	class FindDataUSBMenuAction  extends AbstractAction {
        protected FindDataUSBMenuAction() {
          super("FindDataUSB");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallDataTransactionAndDataID("Find_USB");
        }
    }
	
	class GenDataIDsMenuAction  extends AbstractAction {
        protected GenDataIDsMenuAction() {
          super("GenDataIDsExport");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	// The label says Export and the string "IDs_ToCSV"; its counterpart below passes
        	// "CSV_ToIDs" for import. Both are reached only in full advanced mode.
        	guiCenter.CallDataTransactionAndDataID("IDs_ToCSV");
        }
    }
	
	class GenDataIDsToFileMenuAction  extends AbstractAction {
        protected GenDataIDsToFileMenuAction() {
          super("GenDataIDsImport");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallDataTransactionAndDataID("CSV_ToIDs");
        }
    }
	
	class ConvertToCSVMenuAction  extends AbstractAction {
        protected ConvertToCSVMenuAction() {
          super("GenDataEmpToCSV");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	// The CSV and XML employee exports differ only in the string passed, "Emp_ToCSV" or
        	// "Emp_ToXML".
        	guiCenter.CallDataTransactionAndDataID("Emp_ToCSV");
        }
    }
	class ConvertToXMLMenuAction  extends AbstractAction {
        protected ConvertToXMLMenuAction() {
          super("GenDataEmpToXML");
        }      
        public void actionPerformed(ActionEvent e) {
        	ClearGroupButton();
        	guiCenter.CallDataTransactionAndDataID("Emp_ToXML");
        }
    }
	
	class DataTransferMenuAction  extends AbstractAction {
		  protected DataTransferMenuAction() {
		    super("DataTransfer");
		  }		
		  /**
		   * Shared by the toolbar toggle and the Utility menu entry. Selecting the button first
		   * keeps the toolbar highlight in step when the action starts from the menu.
		   */
		  public void actionPerformed(ActionEvent e) {
			  btDataOnline.setSelected(true);
			  guiCenter.CallDataTransfer();
		  }
	}
	class DataProcessMenuAction  extends AbstractAction {
		  protected DataProcessMenuAction() {
		    super("DataProcess");
		  }		
		  public void actionPerformed(ActionEvent e) {
			  // Same shape as the online view: select the toggle, then switch the view through
			  // guiCenter.
			  btDataProcess.setSelected(true);
			  guiCenter.CallDataProcess();
		  }
	}
	class TAFFConnectionMenuAction  extends AbstractAction {
		  protected TAFFConnectionMenuAction() {
		    super("TAFFConnection");
		  }		
		  public void actionPerformed(ActionEvent e) {
			  // Shared by the connection toggle and its menu entry; it selects the toggle before
			  // switching the view.
			  btDataConnect.setSelected(true);
			  guiCenter.CallTAFFConnection();
		  }
	}
	class ViewListMenuAction  extends AbstractAction {
		  protected ViewListMenuAction() {
		    super("ViewList");
		  }		
		  /**
		   * Switches to the connection view first and then asks for the list, so the list request
		   * is made with that view already current.
		   */
		  public void actionPerformed(ActionEvent e) {
			  btDataConnect.setSelected(true);
			  guiCenter.CallTAFFConnection();
			  guiCenter.showTAFFConnectList();
		  }
	}
	class ViewLogMenuAction  extends AbstractAction {
		  protected ViewLogMenuAction() {
		    super("ViewLog");
		  }		
		  public void actionPerformed(ActionEvent e) {
			  // Opens a new log dialog on each click, without keeping a reference. The path is
			  // plain concatenation with backslash separators, so getCurPath() must already end
			  // with a separator for the folder name to join correctly.
			  new DialogLog(frame,fileIO.getCurPath()+"LOG\\Server\\","server",true,true);
		  }
	}
	class SystemConfigMenuAction  extends AbstractAction {
        protected SystemConfigMenuAction() {
          super("SystemConfig");
        }      
        /**
         * Does not touch the toggle group, so whichever view toggle was selected stays highlighted
         * while the config panel is shown.
         */
        public void actionPerformed(ActionEvent e) {
        	guiCenter.CallPanelSystemConfig();
        }
	}
	class DataConfigMenuAction  extends AbstractAction {
        protected DataConfigMenuAction() {
          super("DataConfig");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Also opened by SaveValueAction when the user answers yes to the data configuration
        	// prompt.
        	guiCenter.CallPanelDataConfig();
        }
	}
	
	
	class ChangePasswordMenuAction  extends AbstractAction {
        protected ChangePasswordMenuAction() {
          super("ChangePassword");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Each click creates a new password dialog and passes it the password held by
        	// guiCenter.
        	new DialogChangePassword(frame, guiCenter.getPwd());
        }
	}
	class HelpMenuAction  extends AbstractAction {
        protected HelpMenuAction() {
          super("Help");
        }      
        public void actionPerformed(ActionEvent e) {
        	new DialogFormatFileID(frame);
        }
	}
	class AboutMenuAction  extends AbstractAction {
        protected AboutMenuAction() {
          super("About");
        }      
        public void actionPerformed(ActionEvent e) {
        	// Like Help above, this creates a new dialog on every click without keeping a
        	// reference to it.
        	new DialogAbout(frame);
        }
	}
	class AdvanceMenuAction  extends AbstractAction {
        protected AdvanceMenuAction() {
          super("AdvancedMode");
        }      
        /**
         * Flips the advanced flag and then rebuilds the whole menu bar with the original
         * isMaximize. validate then re-lays out the frame. The toolbar is not rebuilt, so the
         * current toggle selection survives the switch.
         */
        public void actionPerformed(ActionEvent e) {
        	if(guiCenter.isAdvancedMenu()){
        		guiCenter.setAdvancedMenu(false);
        		
        	}else{
        		guiCenter.setAdvancedMenu(true);
        	}
        	frame.setJMenuBar(CreateMenuBar(isMaximize));
        	frame.validate();
        }
	}
	
	
	/**
	 * Opens the system config panel as a side effect and then returns a 320x60 warning whose text
	 * is "Can't open program !" followed by msg. The dialog is not made visible here, so the
	 * caller decides when to show it.
	 */
	public JDialog GetDlgWarningConnect(String msg){
		guiCenter.CallPanelSystemConfig();
		return Dialogbox.createDialogWarning(frame, LabelUtil.titleDlgRuntime, "Can't open program !\n"+ msg, 320,60);
	}
	/**
	 * Creates the yes/no prompt, stores it in dlgConfirmConfigSet for the two button actions,
	 * shows it and returns it. Calling this again replaces the stored dialog.
	 */
	public JDialog GetDlgWarningSetDataConfig(){
		dlgConfirmConfigSet = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.titleDlgRuntime, 
				"Please setting Data Configuration \n" +
				"before connect sever to taff. \n" +
				"Do you want to use data format ?", 
				new SaveValueAction(), new NoAction(), "");
		dlgConfirmConfigSet.setVisible(true);
		return dlgConfirmConfigSet;
	}
	/*********************** Action Confirm Data Configuration ************************************/
   public class SaveValueAction  extends AbstractAction {
     protected SaveValueAction() {
       super("SaveValue Control");
     }	    
     /**
      * Yes answer: hides and disposes the shared prompt, then opens the data configuration panel
      * so the format can be set.
      */
     public void actionPerformed(ActionEvent e) {
    	dlgConfirmConfigSet.setVisible(false);
    	dlgConfirmConfigSet.dispose();
    	guiCenter.CallPanelDataConfig();    	
     }
   }
   public class NoAction  extends AbstractAction {
     protected NoAction() {
       super("No Control");
     }	    
     /**
      * No answer: hides and disposes the shared prompt, then passes "2" to
      * guiCenter.setRuntimeSetINIFile instead of opening any panel.
      */
     public void actionPerformed(ActionEvent e) {
    	dlgConfirmConfigSet.setVisible(false);
     	dlgConfirmConfigSet.dispose();
     	guiCenter.setRuntimeSetINIFile("2");
     }
   }
   /******************************** Tracker Frame******************************************/
   class Tracker implements ComponentListener {
		@Override
		public void componentHidden(ComponentEvent e) {}
		@Override
		public void componentMoved(ComponentEvent e) {}
		@Override
		public void componentResized(ComponentEvent e) {}
		@Override
		public void componentShown(ComponentEvent e) {}
   }
}
