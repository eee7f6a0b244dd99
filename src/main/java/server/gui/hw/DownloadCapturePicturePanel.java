/*
 * A Swing panel that either sends a capture-picture download request or browses pictures already
 * downloaded, depending on which constructor built it. When a result table is given it only shows
 * that table. When a client name is given it lists the files in that client's capture folder and
 * previews the clicked one. Otherwise it shows date, start and end time, event and ID inputs, and
 * packs them into a comma-separated request that guiCenter turns into a result panel. The shared
 * fields detailPanel and resultPanel hold whatever is on screen, and SendCommand and NewMenuAction
 * swap detailPanel in and out of resultPanel.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Date;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import server.data.EventActionDB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.SelectIDCardTable;
import server.gui.dialogbox.DialogFormatFileID;
import server.gui.dialogbox.DialogViewCapturePicture;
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
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.fieldUI.MyComboboxCustom;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class DownloadCapturePicturePanel extends JPanel {

	/**
	 * Supplies the parent frame, mouse-listener registration, connection checks, auto-connect and
	 * the result panel for a sent command.
	 */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed unchanged to CallResultCommandPanel when sending and to GenerateTableCommand when
	 * going back.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * A non-null value selects the picture-browser mode. It is part of the capture folder path and
	 * is handed to the full-size viewer. NewMenuAction clears it.
	 */
	private String client = null;
	
	/**
	 * Shared by the connection prompt and the copy prompt; AutoConnection and ConfirmCopyAction
	 * hide whichever dialog was stored last.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Must always reference the component currently in the center of resultPanel, because
	 * SendCommand and NewMenuAction remove it by reference before adding the replacement.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	private JButton btBackIndex = null;
	
	// Select DateTime Panel
	private JTextFieldBorder txtStDate = null;
	/**
	 * The start and end time fields hold text shaped like 00:00, and the getters below cut it at
	 * fixed character positions.
	 */
	private JTextFieldBorder txtStTime = null;
	private JTextFieldBorder txtExpTime = null;

	/**
	 * Stays null until ViewCaptureAction runs; ConfirmCopyAction dereferences it.
	 */
	private DialogViewCapturePicture dlgSetViewPic = null;

	// View Capture Panel
	private DefaultTableModel modelReport = null;
	private CellIndependentTable tableView = null;
	/**
	 * A non-null value selects the read-only result-table mode. It is checked before client in
	 * CreateDetails.
	 */
	private JTable jtable = null;
	
	private JLabel labelPic = null;
	private ImageIcon imageIcon = null;
	private ButtonCenter btView = null;
	/**
	 * Name of the file last clicked in the browser table, used by the full-size viewer.
	 */
	private String selectCapture = null;
	
	/**
	 * Rebuilt by every CreateIDTable call; GenerateDataRequest reads the ID from the latest
	 * instance.
	 */
	private SelectIDCardTable idTablePanel = null;
	private MyComboboxCustom EventActionCombo = null;	

	/**
	 * Constructor.
	 */
	public DownloadCapturePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command){
		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		// CreateBody must run after the fields above are set, because CreateDetails picks the mode
		// from jtable and client. The same holds for the other two constructors.
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	/**
	 * Browser mode: the client name selects the capture folder to list.
	 */
	public DownloadCapturePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client){
		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.client = client;
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/**
	 * Result mode: shows a table built elsewhere, with a renew button to start a new request.
	 */
	public DownloadCapturePicturePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable resultTable){
		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.jtable = resultTable;
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
	
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		// Wraps the details in the shared closable frame panel, titled with the download-capture
		// label.
		PanelBasicClose panelDetail = new PanelBasicClose(LabelUtil.menuDownloadCapturePic, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	private JComponent CreateDetails() {

		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("download-data.png",
				LabelUtil.menuDownloadCapturePic, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_param + LabelUtil.menuDownloadCapturePic,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		
		// At most one of jtable and client is set by any constructor, so exactly one of the three
		// layouts is built.
		if(jtable != null){
			introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
			// The fresh detailPanel created above is discarded and replaced by the scroll-wrapped
			// result table.
			detailPanel = (JPanel) CreateTablePanel(jtable);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// CreateButtonReNew builds the button hidden, so each mode that wants it must show it
			// here.
			btReNew.setVisible(true);
		}else if(client != null) {
			introPanel.add(CreateButtonBackIndex(), BorderLayout.EAST);
			detailPanel.add(CreateViewCapture(), BorderLayout.CENTER);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			btBackIndex.setVisible(true);
		}else {
			introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
			detailPanel.add(CreateDateTimePanel(), BorderLayout.CENTER);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Only the request form gets the download button bar below the inputs.
			resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		}

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}
	
	/**
	 * Builds the bottom bar holding the download button, whose click runs DownloadCapture.
	 */
	private JComponent CreateButton() {

		ButtonCenter btDownloadCapture = new ButtonCenter(LabelUtil.menuDownloadCapturePic, FontUtil.angsaNormal11);
		btDownloadCapture.setName(LabelUtil.menuDownloadCapturePic);
		btDownloadCapture.addActionListener(DownloadCapture);
		
		Component [] compArray = {btDownloadCapture};
		guiCenter.RegisterMouseListener(compArray);
		
		// At both call sites (the form branch of CreateDetails and NewMenuAction after clearing
		// both fields) jtable and client are null, so the button is shown.
		if (jtable == null && client == null) {
			btDownloadCapture.setVisible(true);
		} else {
			btDownloadCapture.setVisible(false);
		}
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDownloadCapture);
		
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 200);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	/**
	 * Creates the renew button, stores it in btReNew so later code can toggle it, and returns it
	 * hidden. Clicking it runs NewMenuAction.
	 */
	private JComponent CreateButtonReNew() {

		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true, 
				StringUtil.createImageIcon(getClass(), "app-windows-new.png", true),
				StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true),
				"", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btReNew.setName("Set Date/Time Renew");
		btReNew.setVisible(false);
		
		Component [] compArray = {btReNew};
		guiCenter.RegisterMouseListener(compArray);
		
		return btReNew;
	}
	
	/**
	 * Creates the back button in btBackIndex, hidden until CreateDetails shows it in browser mode.
	 * Clicking it runs BackIndexAction.
	 */
	private JComponent CreateButtonBackIndex() {

		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		btBackIndex = accessor.createButton(LabelUtil.bt_back, "", new BackIndexAction(), null, true, 
				StringUtil.createImageIcon(getClass(), "go-back.png", true),
				StringUtil.createImageIcon(getClass(), "go-back.png", true),
				"", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btBackIndex.setName("Back to Get Capture Picture");
		btBackIndex.setVisible(false);
		
		Component [] compArray = {btBackIndex};
		guiCenter.RegisterMouseListener(compArray);
		
		return btBackIndex;
	}

	/**
	 * Returns a JPanel, which CreateDetails relies on when it casts the result and stores it as
	 * detailPanel.
	 */
	private JComponent CreateTablePanel(JTable table) {

		//Center Panel
        JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

        JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
        panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}

	/**
	 * Builds the request form as three titled groups (date-time, event, ID card) stacked in a 3 by
	 * 1 grid. It also reassigns the text fields, the event combo and the ID table, so any earlier
	 * form's values are dropped.
	 */
	private JComponent CreateDateTimePanel() {
		
		txtStDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtStDate.setBackground(Color.WHITE);
		// The field cannot be typed into; only the calendar picker and GenerateCurrentDateTime
		// change it, which keeps the text in the shape getDateSelect expects.
		txtStDate.setEditable(false);
		// The picker writes into txtStDate using DatetimeUtil.formatDate, the same formatter
		// GenerateCurrentDateTime uses.
		DialogCalendarPanel calendarSt = new DialogCalendarPanel(frame, 15, txtStDate, 
								StringUtil.createImageIcon(getClass(), "date-edit.png", true),
								DatetimeUtil.formatDate, Locale.US);
		calendarSt.setBackground(Color.WHITE);
		JPanel startDatePanel = new JPanel(new SpringLayout());
		startDatePanel.setBackground(Color.WHITE);
		startDatePanel.add(new MyLabelUI("Date:    "));
		startDatePanel.add(txtStDate);
		startDatePanel.add(calendarSt);
		SpringUtilities.makeCompactGridSouthDifXcolLast(startDatePanel, 1, 3, 20, 10, 0, 0, 10, 20, 20, 90);
		JPanel innerDatePanel = new JPanel(new BorderLayout());
		innerDatePanel.add(startDatePanel, BorderLayout.CENTER);
		
		txtStTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtStTime.setBackground(Color.WHITE);
		txtStTime.setEditable(false);
		// Opens a time picker that writes into txtStTime, defaulting to the start of the day.
		DialogTimePanel timeSt = new DialogTimePanel(frame, 15, txtStTime,
								StringUtil.createImageIcon(getClass(), "clock-edit.png", true),
								"00:00", "Set start time");
		timeSt.setBackground(Color.WHITE);
		JPanel startTimePanel = new JPanel(new SpringLayout());
		startTimePanel.setBackground(Color.WHITE);
		startTimePanel.add(new MyLabelUI("Start Time:    "));
		startTimePanel.add(txtStTime);
		startTimePanel.add(timeSt);
		SpringUtilities.makeCompactGridSouthDifXcolLast(startTimePanel, 1, 3, 20, 10, 0, 0, 10, 20, 20, 90);
		
		txtExpTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtExpTime.setBackground(Color.WHITE);
		txtExpTime.setEditable(false);
		// The end-time picker defaults to 23:59, so a fresh form covers the whole day.
		DialogTimePanel timeEx = new DialogTimePanel(frame, 15, txtExpTime,
								StringUtil.createImageIcon(getClass(), "clock-edit.png", true),
								"23:59", "Set end time");
		timeEx.setBackground(Color.WHITE);
		JPanel endTimePanel = new JPanel(new SpringLayout());
		endTimePanel.setBackground(Color.WHITE);
		endTimePanel.add(new MyLabelUI("End Time:    "));
		endTimePanel.add(txtExpTime);
		endTimePanel.add(timeEx);
		SpringUtilities.makeCompactGridSouthDifXcolLast(endTimePanel, 1, 3, 20, 10, 0, 0, 10, 20, 20, 90);
		
		JPanel innerTimePanel = new JPanel(new BorderLayout());
		innerTimePanel.add(startTimePanel, BorderLayout.LINE_START);
		innerTimePanel.add(endTimePanel, BorderLayout.CENTER);
		
		JPanel innerDateTimePanel = new JPanel(new BorderLayout());
		innerDateTimePanel.add(innerDatePanel, BorderLayout.LINE_START);
		innerDateTimePanel.add(innerTimePanel, BorderLayout.CENTER);
		
		JLabel labelDate = new JLabel("Date-Time");
		labelDate.setForeground(Color.BLUE);

		JPanel datePanel = new JPanel(new SpringLayout());
		datePanel.setBackground(Color.WHITE);
		datePanel.setBorder(new ComponentTitledBorder(labelDate, datePanel, FontUtil.serifNomal11, datePanel.getBackground(), 3));
		datePanel.add(innerDateTimePanel);
		SpringUtilities.makeGridColRow(datePanel, 1, 1, 0, 12, 0, 0, 0, 0, 35, 0);
		
		JPanel innerIDCardPanel = new JPanel(new BorderLayout());
		// An empty file name builds the ID table with its default content, as OpenDefaultAction
		// also does.
		innerIDCardPanel.add(CreateIDTable(""), BorderLayout.CENTER);
		
        JLabel labelID = new JLabel("ID Card");
		labelID.setForeground(Color.BLUE);
        
		JPanel idPanel = new JPanel(new SpringLayout());
		idPanel.setBackground(Color.WHITE);
		idPanel.setBorder(new ComponentTitledBorder(labelID, idPanel, FontUtil.serifNomal11, idPanel.getBackground(), 3));
		idPanel.add(innerIDCardPanel);
		SpringUtilities.makeCompactGrid(idPanel, 1, 1, 0, 10, 0, 0);

		// The event choices come from the XML data path held by fileIO.
		EventActionDB eventDB = new EventActionDB(fileIO.getPathXML());
		EventActionCombo = new MyComboboxCustom(eventDB.getDataID(),
				StringUtil.createImageIcon(getClass(), "arrow-black.gif", true), FontUtil.serifNomal12);
		// Selects the first entry, so the combo shows a value from the start.
		EventActionCombo.setSelectedIndex(0);
		
		JLabel labelEvent = new JLabel("Event Action");
		labelEvent.setForeground(Color.BLUE);

		JPanel eventPanel = new JPanel(new SpringLayout());
		eventPanel.setBackground(Color.WHITE);
		eventPanel.setBorder(new ComponentTitledBorder(labelEvent, eventPanel, FontUtil.serifNomal11, eventPanel.getBackground(), 3));
		eventPanel.add(new MyLabelUI("Event:"));
		eventPanel.add(EventActionCombo);
		SpringUtilities.makeGridColRow(eventPanel, 1, 2, 16, 15, 10, 3, 0, 10, 20, 375);
		
		JPanel panelBody = new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(datePanel);
		panelBody.add(eventPanel);
		panelBody.add(idPanel);
		SpringUtilities.makeCompactGrid(panelBody, 3, 1, 10, 10, 10, 2);
		
		// Must come after the three text fields are created above, since it writes into them.
		GenerateCurrentDateTime();
		
		return panelBody;
	}

	/**
	 * Each call replaces idTablePanel, so the request always reads the most recently built table.
	 */
	private JComponent CreateIDTable(String fileName) {
		
		idTablePanel = new SelectIDCardTable(fileIO, false, fileName);
		return idTablePanel;
	}
	
	private JComponent CreateViewCapture() {
		
		setLayout(new BorderLayout());
		
		// Counts every directory entry, subfolders included, so the table can have trailing null
		// rows; the click handler skips those. If the folder does not exist the table is empty.
		File[] listOfFiles = new File(StringUtil.changeFormatPath(fileIO.getPathDATA() + client +"\\CAPTURE_PICTURES\\FileCapture")).listFiles();
		// listFiles returns null when the folder is missing or unreadable; an empty array then
		// gives an empty table instead of an exception.
		if (listOfFiles == null) {
			listOfFiles = new File[0];
		}
		int countData = listOfFiles.length;
		String [] columnNames = {"No.", "List Capture Picture"};
		// Rows are sized by entry count, not file count. For example, three files plus one
		// subfolder give four rows: rows 0 to 2 are numbered 1 to 3 and row 3 stays null in both
		// columns.
		final String [][] columnNameDetail = new String [countData][columnNames.length];
		
		int num = 0;
		
		// num advances only for regular files, so numbering stays consecutive from 1 whatever
		// order the subfolders appear in.
		for (File file : listOfFiles) {
			if (file.isFile()) {
				columnNameDetail[num][0] = Integer.toString(num+1); 
				columnNameDetail[num][1] = file.getName();
				num++;
			}
		}

		modelReport = new DefaultTableModel();
		modelReport.setDataVector(columnNameDetail, columnNames);
		// Repaints after every model change so the view follows updates to modelReport.
		tableView = new CellIndependentTable(modelReport){
			public void tableChanged(TableModelEvent e) {
				super.tableChanged(e);
				repaint();
			}
		};
		
		tableView.initColumnSizes("Capture", columnNames.length);
		tableView.setRowSelectionAllowed(false);
		tableView.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				// Ignore clicks without a selected row or on a row without a file
				if (tableView.getSelectedRow() < 0 || columnNameDetail[tableView.getSelectedRow()][1] == null) {
					return;
				}
				// Kept so the View Full Size button can open the same file in the large viewer.
				selectCapture = columnNameDetail[tableView.getSelectedRow()][1].toString();
				ViewCapture(columnNameDetail[tableView.getSelectedRow()][1].toString());
			}
		});
		
		// Centers the number column; the file-name column keeps the table's default renderer.
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment( JLabel.CENTER );
		tableView.getColumnModel().getColumn(0).setCellRenderer(rightRenderer);
		

		// Center Panel
		JScrollPane scrollTable = new JScrollPane(tableView, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(1, 0, 1, 0)));
		add(scrollTable, BorderLayout.CENTER);
		
        // View Picture Panel
        JLabel labelText = new JLabel("Sample Capture Picture");
        labelText.setFont(FontUtil.angsaBOLD16);
        // Empty until ViewCapture sets a scaled icon on it.
        labelPic = new JLabel();
        imageIcon = new ImageIcon();
        
        btView = new ButtonCenter("  View Full Size  ", FontUtil.serifNomal11);
		btView.setActionCommand("View");
		btView.addActionListener(ViewCaptureAction);
        // Hidden until the first picture is previewed, so the full-size viewer never opens with no
        // selection.
        btView.setVisible(false);
		
        // FlowLayout ignores the BorderLayout constraints passed below. The 240-pixel horizontal
        // gap, in a group about 260 pixels wide, leaves room for one component per row, so title,
        // picture and button stack vertically.
        JPanel fileCapture = new JPanel(new FlowLayout(FlowLayout.CENTER, 240,0));
        fileCapture.setBackground(Color.WHITE);
        fileCapture.add(labelText, BorderLayout.NORTH);
        fileCapture.add(new JLabel(" "));
        fileCapture.add(labelPic, BorderLayout.CENTER);
        fileCapture.add(new JLabel(" "));
        fileCapture.add(btView, BorderLayout.SOUTH);
		
		JPanel groupViewPanel = new JPanel(new BorderLayout());
		// Under BorderLayout.EAST only the preferred width of 260 counts; the height stretches to
		// fit the table.
		groupViewPanel.setPreferredSize(new Dimension(260, 0));
		groupViewPanel.setBackground(Color.WHITE);
		groupViewPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		groupViewPanel.setBorder(new ComponentTitledBorder(new JLabel(""), groupViewPanel, FontUtil.serifNomal11, groupViewPanel.getBackground()));
		groupViewPanel.add(new JLabel(" "), BorderLayout.NORTH);
		groupViewPanel.add(fileCapture, BorderLayout.CENTER);

		// main panel
		JPanel descBody = new JPanel(new BorderLayout());
		descBody.setBackground(Color.WHITE);
		descBody.add(scrollTable, BorderLayout.CENTER);
		descBody.add(groupViewPanel, BorderLayout.EAST);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(0,0,0,0));
		panelBody.add(descBody, BorderLayout.CENTER);
		
		return panelBody;
	}

	/**
	 * Sends only when guiCenter reports a selection; otherwise it shows its warning. On success
	 * the form is swapped for the result panel and the renew button appears.
	 */
	private void SendCommand() {

		if (guiCenter.CheckSelectTAFF()) {
			String dataRequest = GenerateDataRequest();
			// GenerateDataRequest returns its initial "" literal only when the time check fails,
			// and this test skips the send in that case.
			if(dataRequest != ""){
				resultPanel.remove(detailPanel);
				// getBytes uses the platform default charset, so the request bytes depend on the
				// host's encoding.
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, dataRequest.getBytes());
				resultPanel.add(detailPanel, BorderLayout.CENTER);
				// Re-lays out resultPanel so the swapped-in component is sized and shown.
				resultPanel.invalidate();
				resultPanel.validate();
				btReNew.setVisible(true);
			}
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}	
	}
	
	/**
	 * Builds yyyyMMdd,HHmm,HHmm, optionally followed by the ID and a two-character event code. For
	 * example, start 08:30, end 17:00, no ID and an event whose text starts with 01 give
	 * date,0830,1700,,01.
	 */
	private String GenerateDataRequest(){
		
		String result = "";
		boolean isSending = true;
		
		// Times compare as four-digit integers, so 17:00 (1700) before 08:30 (0830) is rejected,
		// while equal times pass.
		if(Integer.parseInt(getEndTimeSelect()) < Integer.parseInt(getStartTimeSelect())){
			isSending = false;
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time + " " + LabelUtil.menuDownloadCapturePic,
											"Can't Set Time : \nBecause start time over end time\nwrong. Please set time again.", 300, 70);
		}
		
		if(isSending){
			result = getDateSelect() + "," + getStartTimeSelect() + "," + getEndTimeSelect();
			String id = idTablePanel.getDataID();
			// getDataID is expected to return "" when no ID is chosen; a null would throw here.
			if(!id.equals("")){
				result += "," + id;
			}
			String event = StringUtil.getValueFromComponent(EventActionCombo).trim();	
			if(!event.equals("")){
				// With no ID an empty field is added, so the event code always lands in the fifth
				// position.
				if(id.equals("")){
					result += ",";
				}
				// Only the first two characters of the chosen event are sent, so any event text
				// must be at least two characters long.
				result += "," + event.substring(0, 2);
			}
		}
		
		return result;
	}

	/**
	 * Resets the form to today's date and the full day from 00:00 to 23:59.
	 */
	private void GenerateCurrentDateTime(){
		txtStDate.setText(DatetimeUtil.formatDate.format(new Date()));	
		txtStTime.setText("00:00");
		txtExpTime.setText("23:59");
	}
	
	/**
	 * Reorders a ten-character date laid out as day, separator, month, separator, year (characters
	 * 0-2, 3-5 and 6-10) into yyyyMMdd. Any other text length throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getDateSelect(){
		String result = ""; 
		result += txtStDate.getText().substring(6,10);
		result += txtStDate.getText().substring(3,5);
		result += txtStDate.getText().substring(0,2);
		
		return result;	
	}
	
	/**
	 * Drops the colon, so 08:30 becomes 0830. The text must be at least five characters long.
	 */
	private String getStartTimeSelect(){
		String result = "";
		result += txtStTime.getText().substring(0, 2);
		result += txtStTime.getText().substring(3, 5);
		
		return result;
	}
	
	/**
	 * Same fixed-position cut as getStartTimeSelect, applied to the end time; 23:59 becomes 2359.
	 */
	private String getEndTimeSelect(){
		String result = "";
		result += txtExpTime.getText().substring(0, 2);
		result += txtExpTime.getText().substring(3, 5);
		
		return result;
	}
	
	/**
	 * Shows the View button, clears the old preview, then loads the file from the client's capture
	 * folder.
	 */
	private void ViewCapture(String fileName){
        btView.setVisible(true);
        labelPic.setIcon(null);
        
        String path_pic = StringUtil.changeFormatPath(fileIO.getPathDATA() + client +"\\CAPTURE_PICTURES\\FileCapture\\"+ fileName);
		
        // Scales to exactly 240 by 180 whatever the source aspect ratio, reusing the single
        // imageIcon so labelPic only needs its icon reset.
        imageIcon.setImage(new ImageIcon(path_pic).getImage().getScaledInstance(240, 180, 0));
        labelPic.setIcon(imageIcon);
	}

	/******************* Action Listener ****************************/
	ActionListener DownloadCapture = new ActionListener() {
		public void actionPerformed(ActionEvent e) {

			if (guiCenter.checkConnectionTAFF()) {
				SendCommand();
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(
						frame, LabelUtil.dlg_program_connect,
							LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
			
		}
	};
	
	/**
	 * Closes the connect prompt first, then sends only if the automatic connection succeeds; on
	 * failure nothing is sent.
	 */
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent e) {

			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};
	
	/**
	 * Restarts the request form from any mode. Clearing jtable and client first makes the new
	 * CreateButton show its download button.
	 */
	class NewMenuAction extends AbstractAction {

		protected NewMenuAction() {
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			client = null;
			jtable = null;
			// detailPanel must still be the component currently shown, or remove would leave the
			// old content in place.
			resultPanel.remove(detailPanel);
			detailPanel = (JPanel) CreateDateTimePanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();
			// Hidden again because a fresh form has no result to renew from.
			btReNew.setVisible(false);
		}
	}

	/**
	 * Opens the dialog for file ID format over the main frame.
	 */
	class HelpAction extends AbstractAction {

		protected HelpAction() {
			super("Help Control");
		}

		public void actionPerformed(ActionEvent e) {

			new DialogFormatFileID(frame);
		}
	}

	// Resets the ID table to its default content
	class OpenDefaultAction extends AbstractAction {

		protected OpenDefaultAction() {
			super("OpenDefault Control");
		}

		public void actionPerformed(ActionEvent e) {

			// Clears everything in the current detail panel and puts a fresh default ID table
			// there, which also replaces idTablePanel.
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}

	// Opens a file chooser and loads the chosen file into the ID table
	public class OpenFileAction extends AbstractAction {

		/**
		 * Shadows the outer panel's frame; dialogs from this action use the frame passed to the
		 * constructor.
		 */
		JFrame frame;

		JFileChooser chooser;

		String currentFile = null;

		OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;
		}

		public void actionPerformed(ActionEvent evt) {
			
			// Reopens the chooser where the last chosen file was; with no earlier choice the
			// argument is null and the chooser uses its default directory.
			chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);
			
			if ((chooser != null) && (returnVal == JFileChooser.APPROVE_OPTION)) {
				
				detailPanel.removeAll();
				detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()), BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
				
				// Maps the import result code to a message: 0 file not found, 1 no data, 2 wrong
				// format, 3 success, 4 incomplete, 5 cannot open. Any other code shows nothing.
				switch (idTablePanel.getResult_importdata()) {
					case 1:
						Dialogbox.createDialogWarning(frame, "Open File Error",
								"No data : Please validate data file format.", 300, 50);
						break;
					case 2:
						Dialogbox.createDialogWarning(frame, "Open File Error",
								"Wrong file format : Please validate data\nfile format.", 300, 50);
						break;
					case 3:
						Dialogbox.createDialogWarning(frame, "Open File Success",
								"Import file to Upload ID Table success .", 300, 50, "info-orange.png");
						break;
					case 4:
						Dialogbox.createDialogWarning(frame, "Open File Warning",
								"Import file incomplete : Please validate\ndata file format .", 300, 50);
						break;
					case 5:
						Dialogbox.createDialogWarning(frame, "Open File Error",
								"Can't open file "+ chooser.getSelectedFile().getName() + " : Have an incorrectness.\nPlease validate data file format .", 300, 50);
						break;
					case 0:
						Dialogbox.createDialogWarning(frame, "Open File Error",
								"The system cannot find the file specified !", 300, 50);
						break;
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * Leaves the picture browser by asking guiCenter to rebuild the table for the same command,
	 * then calls guiCenter's ClearTextMouseListener.
	 */
	class BackIndexAction extends AbstractAction {

		protected BackIndexAction() {
			super("BackIndexAction");
		}

		public void actionPerformed(ActionEvent e) {

			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}

	/**
	 * Opens a new full-size viewer at a fixed position and size for the current client and
	 * selected file, keeping the newest one in dlgSetViewPic.
	 */
	ActionListener ViewCaptureAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {

			int x = 250;
			int y = 70;
			int width = 675;
			int higth = 560;

			dlgSetViewPic = new DialogViewCapturePicture(frame, x,y, width, higth, null, client, selectCapture);			
			dlgSetViewPic.setVisible(true);
		}
	};
	
	/**
	 * Reacts only to the Copy action command, asking for confirmation before ConfirmCopyAction
	 * runs.
	 */
	ActionListener AddDataConfigAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	if(e.getActionCommand().equals("Copy")) {
    			dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
    								"Confirm Copy Employee Picture", "Are you sure to copy picture ?", ConfirmCopyAction, null, null);
    			dlgConfirm.setVisible(true);
        	}
        }
    };
	/**
	 * Hides the confirmation prompt and closes the full-size viewer. It needs a viewer to have
	 * been opened first, or dlgSetViewPic is null.
	 */
	ActionListener ConfirmCopyAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	
        	dlgConfirm.setVisible(false);
        	dlgSetViewPic.setVisible(false);
    		dlgSetViewPic.dispose();
        }
    };

    
}
