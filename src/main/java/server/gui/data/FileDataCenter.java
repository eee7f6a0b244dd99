/*
 * Builds a Swing screen split into a left menu of toggle buttons and a right content area.
 * Clicking a button replaces the right area with a newly built editor panel for that kind of data.
 * The constructor calls CreateBody, which builds both menus and creates panelRight, so panelRight
 * exists before any button action can run. Each button carries one of the inner AbstractAction
 * classes, whose actionPerformed clears panelRight, adds a fresh panel built with the shared
 * GuiCenter, and lays the area out again. Buttons are registered with the GuiCenter's status bar,
 * and SetEnableLocationFile and SetEnableTAFFFile switch two file buttons on or off afterwards.
 */
package server.gui.data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.gui.GuiCenter;
import server.gui.utility.PanelBasic;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.gui.Accessory;
import utility.splitPaneUI.MySplitPane;
import utility.statusUI.StatusBarUI;

/**
 * File Data Control ประกอบด้วย <br>
 * ข้อมูลพนักงาน EmployeeFile <br>
 * ข้อมูลสถานที่ LocationFile <br>
 * ข้อมูลประเภทการทำงาน TAFFFile<br>
 * ข้อมูลเหตุการณ์ EventFile <br>
 * ข้อมูลการ Map Duty MapDutyFile <br>
 * ข้อมูล Work Code WorkCodeFile
 * 
 * ข้อมูลปฏิทินวันหยุด HolidayFile<br>
 * ข้อมูลเวลาตอกบัตร TimeDescFile<br>
 * ข้อมูลช่วงเวลาตอกบัตร TimeZoneFile <br>
 * ข้อมูลค่าข่วงตอกบัตร TimeUnLockFile <br>
 * ข้อมูลค่าเลื่อนตอกบัตร TimeLockFile<br>
 * ข้อมูลค่าของ Output4 ข้อมูล OnOut4File
 */
public class FileDataCenter extends JPanel {
	/**
	 * The file-menu buttons are fields so SetEnableLocationFile and SetEnableTAFFFile can reach
	 * btLocation and btTAFF after construction; all stay null until CreateLeftMenu runs.
	 */
	private JToggleButton btEmployee = null;
	private JToggleButton btLocation = null;
	private JToggleButton btTAFF = null;
	private JToggleButton btEvent = null;
	private JToggleButton btMapDuty = null;
	private JToggleButton btWorkCode = null;

	/**
	 * Date/time menu buttons, assigned by CreateDateMenu.
	 */
	private JToggleButton btHoliday = null;
	private JToggleButton btTimeZone = null;
	private JToggleButton btTimeDesc = null;
	private JToggleButton btTimeUnLock = null;
	private JToggleButton btTimeLock = null;
	private JToggleButton btTimeOnOut4 = null;
	/**
	 * Right side of the split pane, emptied and refilled by every menu action; it is null until
	 * CreateBody runs.
	 */
	private JPanel panelRight = null;

	private GuiCenter guiCenter = null;
	/**
	 * Both menu builders and both enable setters register buttons with this status bar.
	 */
	private StatusBarUI statusBar = null;
	/**
	 * Holds the employee panel most recently shown by EmployeeFilePanel; each click replaces it
	 * with a new instance.
	 */
	private FileEmployeePanel fileEmployee = null;

	public FileDataCenter(GuiCenter gui) {
		this.guiCenter = gui;
		// statusBar must be set before CreateBody runs, because CreateLeftMenu and CreateDateMenu
		// call registerMouseListener on it.
		this.statusBar = gui.getStatusBar();
		setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * {@link JComponent} สำหรับ การสร้าง body ของหน้าจอ content <br>
	 * โดยใช้ SplitPane ของ {@link javax.swing.JSplitPane} <br>
	 * แบ่งเป็นสองส่วนคือ <br>
	 * ส่วนซ้ายมือเป็น menu <br>
	 * ส่วนด้านขวามือเป็น การ render หน้าจอใหม่ ส่วนซ้ายมือ render ดัง
	 * {@link #CreateLeftMenu()} และ {@link #CreateDateMenu()}
	 * 
	 * @return {@link JComponent} split pane ของหน้าจอ
	 */
	public JComponent CreateBody() {
		JPanel panelLeft = new JPanel(new BorderLayout());

		// Asks for a 120-pixel-wide menu column.
		panelLeft.setPreferredSize(new Dimension(120, 100));

		// The file menu sits at NORTH at its preferred height, and the date menu in CENTER takes
		// the remaining vertical space.
		panelLeft.add(CreateLeftMenu(), BorderLayout.NORTH);
		panelLeft.add(CreateDateMenu(), BorderLayout.CENTER);
		panelLeft.setBackground(Color.WHITE);
		// panelRight starts empty and gets content only when a menu button's action runs.
		panelRight = new JPanel(new BorderLayout());
		panelRight.setBackground(Color.WHITE);
		// Split
		MySplitPane splitPane = new MySplitPane(JSplitPane.HORIZONTAL_SPLIT,
				0.0, 5, panelLeft, panelRight, false, ColorUtil.colorBgPanel);

		return splitPane;
	}

	/**
	 * Builds the file menu from six toggle buttons that share one ButtonGroup, each given a new
	 * action object, and wraps them in a titled PanelBasic.
	 */
	public JComponent CreateLeftMenu() {
		// Data File
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		ButtonGroup group = new ButtonGroup();
		Accessory accessor = new Accessory();

		// Only the label and action differ between the six buttons; font, menu background and the
		// 187,204,255 color are the same for all of them.
		btEmployee = accessor.createButtonToggle(
				LabelUtil.menuEmployeeFile, "",
				new EmployeeFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));

		btLocation = accessor.createButtonToggle(
				LabelUtil.menuLocationFile, "",
				new LocationFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));

		btTAFF = accessor.createButtonToggle(
				LabelUtil.menuTAFFFile, "",
				new TAFFFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));

		btEvent = accessor
				.createButtonToggle(LabelUtil.menuEventFile, "",
						new EventActionFilePanel(), null, true, null, "",
						group, FontUtil.angsaNormal11, ColorUtil.colorBgMenu,
						new Color(187, 204, 255));

		btMapDuty = accessor
				.createButtonToggle(LabelUtil.menuMapDutyFile, "",
						new MapDutyFilePanel(), null, true, null, "", group,
						FontUtil.angsaNormal11, ColorUtil.colorBgMenu,
						new Color(187, 204, 255));
		btWorkCode = accessor
				.createButtonToggle(LabelUtil.menuWorkCodeFile, "",
						new WorkCodeFilePanel(), null, true, null, "", group,
						FontUtil.angsaNormal11, ColorUtil.colorBgMenu,
						new Color(187, 204, 255));
		// Names are set before the buttons are handed to the status bar below.
		btEmployee.setName(LabelUtil.menuEmployeeFile);
		btEvent.setName(LabelUtil.menuEventFile);
		btMapDuty.setName(LabelUtil.menuMapDutyFile);
		btWorkCode.setName(LabelUtil.menuWorkCodeFile);
		// Depends on btLocation's enabled state right after it is created. If it is enabled, all
		// six buttons are named and registered. Otherwise only btEmployee and btEvent are
		// registered, and btLocation and btTAFF are not named here.
		if (this.btLocation.isEnabled()) {
			btLocation.setName(LabelUtil.menuLocationFile);
			btTAFF.setName(LabelUtil.menuTAFFFile);
			Component[] comArr = { btEmployee, btEvent, btLocation, btTAFF,
					btMapDuty, btWorkCode };
			statusBar.registerMouseListener(comArr);
		} else {
			Component[] comArr = { btEmployee, btEvent };
			statusBar.registerMouseListener(comArr);
		}

		// Six rows, one column, 1-pixel vertical gap. Add order sets display order, so Location
		// and TAFF appear above Event even though they were created after it.
		JPanel panel = new JPanel(new GridLayout(6, 1, 0, 1));
		panel.setBackground(Color.WHITE);
		panel.add(btEmployee);
		panel.add(btLocation);
		panel.add(btTAFF);
		panel.add(btEvent);
		panel.add(btMapDuty);
		panel.add(btWorkCode);

		JPanel panelInner = new JPanel(new BorderLayout());
		// PAGE_START keeps the grid at its preferred height instead of stretching the buttons over
		// the whole panel.
		panelInner.add(panel, BorderLayout.PAGE_START);
		JPanel panelOutline = new PanelBasic(LabelUtil.lb_menu_file,
				Color.white, FontUtil.angsaBOLD12, emptyBorder,
				"database-field.png", 2, guiCenter);
		panelOutline.add(panelInner, BorderLayout.CENTER);
		return panelOutline;
	}

	/**
	 * สร้าง menu ซ้ายมือ เพื่อทำการ shift ข้อมูล <br>
	 * โดย menu จะประกอบด้วย HolidayMenu,TimeDescMenu,TimeZoneMenu ,
	 * TimeUnLockMenu,TimeLockMenu,TimeOnOut4Menu
	 * 
	 * @return JComponent panel ของ menu Date/Time
	 */
	public JComponent CreateDateMenu() {
		// Date/Time File
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		// This group is separate from the one in CreateLeftMenu, so a file button and a date
		// button are never in the same group.
		ButtonGroup group = new ButtonGroup();
		Accessory accessor = new Accessory();

		btHoliday = accessor.createButtonToggle(
				LabelUtil.menuHolidayFile, "",
				new HolidayFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));
		btTimeDesc = accessor.createButtonToggle(
				LabelUtil.menuTimeDescFile, "",
				new TimeDescFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));
		btTimeZone = accessor.createButtonToggle(
				LabelUtil.menuTimeZoneFile, "",
				new TimeZoneFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));
		btTimeLock = accessor.createButtonToggle(
				LabelUtil.menuTimeLockFile, "",
				new TimeLockFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));
		btTimeUnLock = accessor.createButtonToggle(
				LabelUtil.menuTimeUnLockFile, "",
				new TimeUnLockFilePanel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));

		btTimeOnOut4 = accessor.createButtonToggle(
				LabelUtil.menuTimeOnput4File, "",
				new TimeOnOut4Panel(), null, true, null, "", group,
				FontUtil.angsaNormal11, ColorUtil.colorBgMenu, new Color(187,
						204, 255));
		// The same name-then-register order is used as in CreateLeftMenu.
		btHoliday.setName(LabelUtil.menuHolidayFile);
		btTimeDesc.setName(LabelUtil.menuTimeDescFile);
		btTimeZone.setName(LabelUtil.menuTimeZoneFile);
		btTimeLock.setName(LabelUtil.menuTimeLockFile);
		btTimeUnLock.setName(LabelUtil.menuTimeUnLockFile);
		btTimeOnOut4.setName(LabelUtil.menuTimeOnput4File);

		// All six date buttons are registered, even in the mode where only four are placed in the
		// panel.
		Component[] comArr = { btHoliday, btTimeDesc, btTimeZone, btTimeLock,
				btTimeUnLock, btTimeOnOut4 };
		statusBar.registerMouseListener(comArr);

		JPanel panel = null;
		// In advanced mode all six buttons are shown. Otherwise a four-row grid holds only
		// Holiday, TimeDesc, TimeZone and TimeUnLock, and btTimeLock and btTimeOnOut4 are built
		// but never added. In both cases TimeUnLock is placed above TimeLock, the reverse of their
		// creation order.
		if (guiCenter.isAdvancedMenu()) {
			panel = new JPanel(new GridLayout(6, 1, 0, 1));
			panel.setBackground(Color.WHITE);
			panel.add(btHoliday);
			panel.add(btTimeDesc);
			panel.add(btTimeZone);
			panel.add(btTimeUnLock);
			panel.add(btTimeLock);
			panel.add(btTimeOnOut4);
		} else {
			panel = new JPanel(new GridLayout(4, 1, 0, 1));
			panel.setBackground(Color.WHITE);
			panel.add(btHoliday);
			panel.add(btTimeDesc);
			panel.add(btTimeZone);
			panel.add(btTimeUnLock);
		}

		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.add(panel, BorderLayout.PAGE_START);
		JPanel panelOutline = new PanelBasic("Date/Time Files", Color.white,
				FontUtil.angsaBOLD12, emptyBorder, "database-field.png", 2,
				guiCenter);
		panelOutline.add(panelInner, BorderLayout.CENTER);
		return panelOutline;
	}

	/**
	 * Attached to btEmployee. Unlike the other actions, it also keeps the panel it builds in
	 * fileEmployee.
	 */
	class EmployeeFilePanel extends AbstractAction {

		protected EmployeeFilePanel() {
			super("EmployeeMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			// Removing the old content first leaves exactly one panel in the BorderLayout center.
			panelRight.removeAll();
			// A new FileEmployeePanel is built on every click, so the previously shown instance is
			// dropped from the view.
			fileEmployee = new FileEmployeePanel(guiCenter);
			panelRight.add(fileEmployee, BorderLayout.CENTER);
			// invalidate and validate make panelRight recompute its layout so the new child gets a
			// size; repaint schedules the redraw.
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btLocation, which SetEnableLocationFile can disable.
	 */
	class LocationFilePanel extends AbstractAction {

		protected LocationFilePanel() {
			super("LocationMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileLocationPanel(guiCenter),
					BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTAFF, which SetEnableTAFFFile can disable.
	 */
	class TAFFFilePanel extends AbstractAction {

		protected TAFFFilePanel() {
			super("TAFFMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileTAFFPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Loads a FileSerialPanel into panelRight in the same remove, add and lay-out sequence as the
	 * other actions.
	 */
	class MapSerialFilePanel extends AbstractAction {

		protected MapSerialFilePanel() {
			super("MapSerialMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileSerialPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btMapDuty and shows a FileDutyPanel.
	 */
	class MapDutyFilePanel extends AbstractAction {

		protected MapDutyFilePanel() {
			super("MapDutyMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileDutyPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btWorkCode and shows a FileWorkCodePanel.
	 */
	class WorkCodeFilePanel extends AbstractAction {

		protected WorkCodeFilePanel() {
			super("WorkCodeMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileWorkCodePanel(guiCenter),
					BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btEvent and shows a FileEventActionPanel.
	 */
	class EventActionFilePanel extends AbstractAction {

		protected EventActionFilePanel() {
			super("EventActionMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileEventActionPanel(guiCenter),
					BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btHoliday, which is shown in both menu modes.
	 */
	class HolidayFilePanel extends AbstractAction {

		protected HolidayFilePanel() {
			super("HolidayMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileHolidayPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTimeDesc, which is shown in both menu modes.
	 */
	class TimeDescFilePanel extends AbstractAction {

		protected TimeDescFilePanel() {
			super("TimeDescMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight
					.add(new FileTimeDescPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTimeZone, which is shown in both menu modes.
	 */
	class TimeZoneFilePanel extends AbstractAction {

		protected TimeZoneFilePanel() {
			super("TimeZoneMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight
					.add(new FileTimeZonePanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTimeUnLock, the last of the four buttons shown outside advanced mode.
	 */
	class TimeUnLockFilePanel extends AbstractAction {

		protected TimeUnLockFilePanel() {
			super("TimeUnLockMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileTimeUnLockPanel(guiCenter),
					BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTimeLock, which is placed in the menu only when guiCenter.isAdvancedMenu() was
	 * true at build time.
	 */
	class TimeLockFilePanel extends AbstractAction {

		protected TimeLockFilePanel() {
			super("TimeLockMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileTimeLockPanel(guiCenter), BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/**
	 * Attached to btTimeOnOut4; like btTimeLock, it is visible only in advanced mode.
	 */
	class TimeOnOut4Panel extends AbstractAction {

		protected TimeOnOut4Panel() {
			super("Time On Output4 Control");
		}

		public void actionPerformed(ActionEvent e) {
			panelRight.removeAll();
			panelRight.add(new FileTimeOnOut4Panel(guiCenter),
					BorderLayout.CENTER);
			panelRight.repaint();
			panelRight.invalidate();
			panelRight.validate();
		}

	}

	/* Getting and Setting data */
	/**
	 * กำหนดให้ {@link JToggleButton} ทำงานได้ หรือไม่
	 * 
	 * @param isStatus <br>
	 *            <b>true</b> ทำงาน <br>
	 *            <b>false</b> ไม่ทำงาน
	 */
	public void SetEnableLocationFile(boolean isStatus) {
		// btLocation must already exist, so this is valid only after the constructor has run.
		// Enabling restores the menu label as the name and disabling clears it to an empty string;
		// in both cases the button is registered with the status bar again.
		btLocation.setEnabled(isStatus);
		if (isStatus) {
			btLocation.setName(LabelUtil.menuLocationFile);
		} else {
			btLocation.setName("");
		}
		Component[] comArr = { btLocation };
		statusBar.registerMouseListener(comArr);
	}

	/**
	 * กำหนดให้ {@link JToggleButton} ทำงานได้ หรือไม่
	 * 
	 * @param isStatus <br>
	 *            <b>true</b> ทำงาน <br>
	 *            <b>false</b> ไม่ทำงาน
	 */
	public void SetEnableTAFFFile(boolean isStatus) {
		// Same sequence as SetEnableLocationFile, applied to btTAFF: set the enabled state, set
		// the name to the label or clear it, then register the button with the status bar again.
		btTAFF.setEnabled(isStatus);
		if (isStatus) {
			btTAFF.setName(LabelUtil.menuTAFFFile);
		} else {
			btTAFF.setName("");
		}
		Component[] comArr = { btTAFF };
		statusBar.registerMouseListener(comArr);
	}
}
