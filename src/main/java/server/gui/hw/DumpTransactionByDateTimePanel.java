/*
 * Shows a closable panel where the user picks a start and end date and time, then sends them with
 * the stored command and shows the result in place of the form. The form's four read-only fields
 * are filled by calendar and clock pickers and default to today from 00:00 to 23:59. Pressing the
 * dump button runs DumpTransaction, which sends directly if the connection check passes; otherwise
 * it opens a confirm dialog whose AutoConnection action tries to connect first. SendCommand turns
 * the fields into a request, swaps the result into resultPanel and reveals the renew button.
 * NewMenuAction swaps a fresh form back in and hides the button again.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.DialogCalendarPanel;
import server.gui.utility.DialogTimePanel;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class DumpTransactionByDateTimePanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Set by DumpTransaction when the confirm dialog opens and closed by AutoConnection, so
	 * AutoConnection depends on that dialog already existing.
	 */
	private JDialog dlgConfirm = null;

	/**
	 * Holds either the date/time form or a returned result; SendCommand and NewMenuAction each
	 * remove this exact instance before adding the next one to resultPanel.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Hidden until a send succeeds, then used to go back from the result view to a new form.
	 */
	private JButton btReNew = null;

	/**
	 * These four fields are replaced each time CreateDateTimePanel runs, so getStartDateTime and
	 * getEndDateTime always read the form currently shown.
	 */
	private JTextFieldBorder txtStDate = null;
	private JTextFieldBorder txtStTime = null;
	private JTextFieldBorder txtExpDate = null;
	private JTextFieldBorder txtExpTime = null;

	public DumpTransactionByDateTimePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}// constructor

	// Create Main Panel for Basic Panel
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDumpTransByDateTime, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}

	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("download-transaction.png", LabelUtil.menuDumpTransByDateTime,
				FontUtil.angsaBOLD14, LabelUtil.lb_select_taff_param + LabelUtil.menuDumpTransByDateTime,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The first detail view is the date/time form, not a command result.
		detailPanel.add(CreateDateTimePanel(), BorderLayout.CENTER);

		// margin ขอบด้านล่าง+ด้านข้าง
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		// margin ขอบบน+ด้านข้าง
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		// เอาด้านบน กับ ตาราง
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}

	// Add dump transaction button
	private JComponent CreateButton() {
		ButtonCenter btDumpTrans = new ButtonCenter(LabelUtil.menuDumpTransByDateTime, FontUtil.angsaNormal11);
		btDumpTrans.setName(LabelUtil.menuDumpTransByDateTime);
		btDumpTrans.addActionListener(DumpTransaction);
		// register mouse listener
		Component[] compArray = { btDumpTrans };
		guiCenter.RegisterMouseListener(compArray);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDumpTrans);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 200);
		// add margin top between button and detailPage
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	private JComponent CreateButtonReNew() {

		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		// Create a button with text and icon
		Accessory accessor = new Accessory();

		// The button is created with NewMenuAction as its action, so clicking it resets the view
		// to a fresh form.
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, // no
																							// mnemonic
																							// action
				true, StringUtil.createImageIcon(getClass(), "app-windows-new.png", true),
				StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true),
				"", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btReNew.setName("Set Date/Time Renew");
		// The button starts hidden because there is no result to leave until SendCommand has run
		// once.
		btReNew.setVisible(false);

		// register mouse listener
		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);
		return btReNew;
	}

	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}
		public void actionPerformed(ActionEvent e) {
			// The result view is swapped for a newly built form; building it calls
			// GenerateCurrentTime, so the fields go back to today from 00:00 to 23:59 rather than
			// the last values used.
			resultPanel.remove(detailPanel);
			detailPanel = (JPanel) CreateDateTimePanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}

	// Panel Date Start/End for user select
	private JComponent CreateDateTimePanel() {
		// Start Date Panel --------------------------------------------------
		// Text field for Date Start
		txtStDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtStDate.setBackground(Color.WHITE);
		// Not editable, so the text changes only through the picker next to it and keeps the fixed
		// layout that the substring positions in getStartDateTime expect.
		txtStDate.setEditable(false);

		// Create Calendar active fuction is pickup button
		DialogCalendarPanel calendarSt = new DialogCalendarPanel(frame, 15, txtStDate,
				StringUtil.createImageIcon(getClass(), "date-edit.png", true), // default
																				// date
																				// image
				DatetimeUtil.formatDate, // date SimpleDateFormat
				Locale.US);
		calendarSt.setBackground(Color.WHITE);

		// Arrangement components in Start Date Panel
		JPanel startDatePanel = new JPanel(new SpringLayout());
		startDatePanel.setBackground(Color.WHITE);
		startDatePanel.add(new MyLabelUI("Date:    "));
		startDatePanel.add(txtStDate);
		startDatePanel.add(calendarSt);
		SpringUtilities.makeCompactGridSouthDifXcolLast(startDatePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

		// Start Time Panel ---------------------------------------------
		// Text field for Time Start
		txtStTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtStTime.setBackground(Color.WHITE);
		txtStTime.setEditable(false);

		// Create Clock of Time
		DialogTimePanel timeSt = new DialogTimePanel(frame, 15, txtStTime,
				StringUtil.createImageIcon(getClass(), "clock-edit.png", true), "00:00", "Set start time");
		timeSt.setBackground(Color.WHITE);

		// Arrangement components in Start Time Panel
		JPanel startTimePanel = new JPanel(new SpringLayout());
		startTimePanel.setBackground(Color.WHITE);
		startTimePanel.add(new MyLabelUI("Time:    "));
		startTimePanel.add(txtStTime);
		startTimePanel.add(timeSt);
		SpringUtilities.makeCompactGridSouthDifXcolLast(startTimePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

		// Arrangement Start DateTime Panel
		JPanel innerStartPanel = new JPanel(new BorderLayout());
		innerStartPanel.add(startDatePanel, BorderLayout.BEFORE_LINE_BEGINS);
		innerStartPanel.add(startTimePanel, BorderLayout.CENTER);
		// for set Title head to panel
		JLabel labelStart = new JLabel("Start Date Time");
		labelStart.setForeground(Color.BLUE);
		JPanel startDateTimePanel = new JPanel(new SpringLayout());
		startDateTimePanel.setBackground(Color.WHITE);
		startDateTimePanel.setBorder(new ComponentTitledBorder(labelStart, startDateTimePanel, // component
				FontUtil.serifNomal11, startDateTimePanel.getBackground(), 3));

		startDateTimePanel.add(innerStartPanel);
		SpringUtilities.makeGridColRow(startDateTimePanel, 1, 1, 10, 15, 0, 0, 0, 0, 70, 0);

		// Expire Date Panel -----------------------------------------------
		// Text field for Date Expire
		txtExpDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtExpDate.setBackground(Color.WHITE);
		txtExpDate.setEditable(false);

		// Create Calendar active fuction is pickup button
		DialogCalendarPanel calendarEx = new DialogCalendarPanel(frame, 15, txtExpDate,
				StringUtil.createImageIcon(getClass(), "date-edit.png", true), // default
																				// date
																				// image
				DatetimeUtil.formatDate, // date SimpleDateFormat
				Locale.US);
		calendarEx.setBackground(Color.WHITE);

		// Arrangement components in End Date Panel
		JPanel endDatePanel = new JPanel(new SpringLayout());
		endDatePanel.setBackground(Color.WHITE);
		endDatePanel.add(new MyLabelUI("Date:    "));
		endDatePanel.add(txtExpDate);
		endDatePanel.add(calendarEx);
		SpringUtilities.makeCompactGridSouthDifXcolLast(endDatePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

		// Expire Time Panel ----------------------------------------
		// Text field for Time Expire
		txtExpTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtExpTime.setBackground(Color.WHITE);
		txtExpTime.setEditable(false);

		// Create Clock of Time
		DialogTimePanel timeEx = new DialogTimePanel(frame, 15, txtExpTime,
				StringUtil.createImageIcon(getClass(), "clock-edit.png", true), "23:59", "Set end time");
		timeEx.setBackground(Color.WHITE);

		// Arrangement components in End Time Panel
		JPanel endTimePanel = new JPanel(new SpringLayout());
		endTimePanel.setBackground(Color.WHITE);
		endTimePanel.add(new MyLabelUI("Time:    "));
		endTimePanel.add(txtExpTime);
		endTimePanel.add(timeEx);
		SpringUtilities.makeCompactGridSouthDifXcolLast(endTimePanel, 1, 3, 20, 20, 0, 10, 30, 20, 20, 100);

		// Arrangement End DateTime Panel
		JPanel innerEndPanel = new JPanel(new BorderLayout());
		innerEndPanel.add(endDatePanel, BorderLayout.BEFORE_LINE_BEGINS);
		innerEndPanel.add(endTimePanel, BorderLayout.CENTER);
		// for set Title head to panel
		JLabel labelEnd = new JLabel("End Date Time");
		labelEnd.setForeground(Color.BLUE);
		JPanel endDateTimePanel = new JPanel(new SpringLayout());
		endDateTimePanel.setBackground(Color.WHITE);
		endDateTimePanel.setBorder(new ComponentTitledBorder(labelEnd, endDateTimePanel, // component
				FontUtil.serifNomal11, endDateTimePanel.getBackground()));

		endDateTimePanel.add(innerEndPanel);
		SpringUtilities.makeGridColRow(endDateTimePanel, 1, 1, 10, 15, 0, 0, 0, 0, 70, 0);

		// Arrangement top Panel
		JPanel panelBody = new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(startDateTimePanel);
		panelBody.add(endDateTimePanel);

		SpringUtilities.makeGridColRow(panelBody, 2, 1, 10, 10, 0, 0, 0, 10, 100, 0);

		// Set Current date/time
		GenerateCurrentTime();
		return panelBody;
	}

	// for re-send command when automatic connect to server
	private void SendCommand() {
		if (guiCenter.CheckSelectTAFF()) {
			String dataRequest = GenerateDataRequest();
			// A rejected range comes back from GenerateDataRequest as "" after its warning, and in
			// that case nothing is sent and the form stays on screen.
			if (dataRequest != "") {
				resultPanel.remove(detailPanel);
				// The request is passed as bytes of text such as start,end, where each part is a
				// 12-digit number of the form YYYYMMDDHHMM.
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, dataRequest.getBytes());
				resultPanel.add(detailPanel, BorderLayout.CENTER);
				resultPanel.invalidate();
				resultPanel.validate();
				// The renew button appears only after a result has replaced the form, giving the
				// user a way back to a new form.
				btReNew.setVisible(true);
			}
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	// for generate data request to TAFF
	private String GenerateDataRequest() {
		String result = "";
		boolean isSending = true;

		// Both values are fixed-width digit strings, most significant unit first, so comparing
		// them as numbers gives time order. For example, with the same date, start ...0000 and end
		// ...2359 give 2359 greater than 0000 and the range is accepted. An end equal to the start
		// gives 0 and is also accepted.
		if (new BigDecimal(getEndDateTime()).compareTo(new BigDecimal(getStartDateTime())) == -1) {
			isSending = false;
			// alert message if start datetime is after end datetime
			Dialogbox.createDialogWarning(frame,
					LabelUtil.dlg_warning_set_date_time + " " + LabelUtil.menuDumpTransByDateTime,
					"Can't Set Date/Time : \nBecause start datetime over end datetime\n" + "wrong. Please set date again.", 300, 70);
		}

		if (isSending) {
			// for concat data in datetime fields
			result = getStartDateTime() + "," + getEndDateTime();
		}

		return result;
	}

	private void GenerateCurrentTime() {
		// for set current date
		txtStDate.setText(DatetimeUtil.formatDate.format(new Date()));
		txtExpDate.setText(DatetimeUtil.formatDate.format(new Date()));
		txtStTime.setText("00:00");
		txtExpTime.setText("23:59");
	}

	private String getStartDateTime() {
		String result = "";
		// The substrings assume day at characters 0-1, month at 3-4 and year at 6-9 of the date,
		// and hour at 0-1 and minute at 3-4 of the time. Text DD/MM/YYYY with HH:MM becomes
		// YYYYMMDDHHMM. Text that is too short makes substring throw
		// StringIndexOutOfBoundsException.
		result += txtStDate.getText().substring(6, 10);// YYYY
		result += txtStDate.getText().substring(3, 5);// MM
		result += txtStDate.getText().substring(0, 2);// DD
		result += txtStTime.getText().substring(0, 2);// HH
		result += txtStTime.getText().substring(3, 5);// MN
		return result;
	}

	private String getEndDateTime() {
		String result = "";
		// Uses the same character positions as getStartDateTime, so both values share one layout
		// and can be compared with each other.
		result += txtExpDate.getText().substring(6, 10);// YYYY
		result += txtExpDate.getText().substring(3, 5);// MM
		result += txtExpDate.getText().substring(0, 2);// DD
		result += txtExpTime.getText().substring(0, 2);// HH
		result += txtExpTime.getText().substring(3, 5);// MN
		return result;
	}

	ActionListener DumpTransaction = new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
			// When the connection check passes, the send happens at once; otherwise the user is
			// asked first and the send goes through AutoConnection.
			if (guiCenter.checkConnectionTAFF()) {
				SendCommand();
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			} // end if check connection IP
		}// end function
	};// end class actionlistener

	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
			// The dialog is hidden and disposed before connecting, so it is gone whether or not
			// the connect attempt succeeds; SendCommand runs only when GenerateAutoConnect returns
			// true.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			} // end if
		}// end function
	};// end class actionlistener
}
