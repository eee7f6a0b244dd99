package server.gui.data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.EmployeeDB;
import server.data.TimeZoneDescDB;
import server.file.FileIOManager;
import server.file.GeneratePDFReport;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogEnrollFinger;
import server.gui.dialogbox.DialogSearch;
import server.gui.dialogbox.DialogWriteGeneralCard;
import server.gui.hw.DisplayTemplatePanel;
import server.gui.utility.DialogCalendarPanel;
import server.gui.utility.DialogTimePanel;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.obj.FormatFileID;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.fieldUI.MyTextField;
import utility.file.FileUtility;
import utility.focus.CustomFocusManager;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;
import utility.plain.JTextFieldLimitReserve;

/*
 * Information
 *		1. This panel is a employee of Time attendance Server.
 *		   Employee is a data to transfer to the door Control or Time attendance 
 *		   device that use fingerprint or card.
 *
*/
public class FileEmployeePanel extends JPanel {

	// Object For Access File & Save Log //
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	
	// Variable for Main Class //
	private String file_name = LabelUtil.menuEmployeeFile; // Panel Label
	/**
	 * Reader and writer of the employee XML; every add, edit and delete goes to this object before
	 * the table is changed.
	 */
	private EmployeeDB empDB = null; 					  // Collect data of Employee File xml
	/**
	 * Rows shown in the table, with columns 0 ID card, 1 first name, 2 last name, 3 issue, 4 pin
	 * code, 5 start date and time, 6 expire date and time, 7 update time, 8 use finger, 9 serial
	 * card, 10 use serial card, 11 time zone ID and 12 reference ID.
	 */
	private Object[][] data = null;						  // Keep data of table
	/**
	 * Time zone rows, where column 0 is the ID and column 1 is the description; the combo box
	 * items are built from both.
	 */
	private Object[][] data_time = null;				  // Keep data of Time zone
	private String[] columnNames = null;                  // Collect Column names
	private CellIndependentTableModel cTableModel = null; // Class for design table cell
	private CellIndependentTable table = null;            // Scroll pane table
	/**
	 * XML tag names in storage order; SetObjectToXML builds one [tag, value] pair per entry, so
	 * its length fixes the size of each saved record.
	 */
	private String[] tagElement = null;					  // tag of xml element for keep address xml tag
	private SortByDataTable sort = null;                  // sort table by selected column
	/**
	 * Indexed list of detail fields; the index is the XML slot, not the table column, so insertion
	 * order must stay as in AddComponent.
	 */
	private ArrayList<JComponent> compArray = null;       // Collect details them for use with xml
	private JDialog dlgConfirm = null;					  // Create dialog warning for confirm delete
	private DialogSearch dlgSearch = null;				  // Create dialog Search
	/**
	 * Search choices; FindListener maps choice index 3 and above onto table columns, so this order
	 * must match that mapping.
	 */
	private String[] searchLabel = {
				"ID Card",
				"First Name",
				"Last Name",
				"Start Date/Time",
				"Expire Date/Time",
				"Data Update",
				"Serial Card",
				"Reference ID."
										   };			  // Label of combobox for search
	/**
	 * True until the first search, which starts at the selected row; every later search starts one
	 * row below it.
	 */
	private boolean isBeginFocus = true;				  // variable for help in find data				
	private int rowBegin, colBegin;						  // Row and column that begining of find data
	/**
	 * ID card of the selected row, read again on every toolbar click; null when the table is empty
	 * or nothing is selected.
	 */
	private String currentCode = null; 				      // id card selected
	/**
	 * Last of "Add" or "Edit"; Save uses it to choose between inserting a record and updating one.
	 */
	private String actionButton = null;					  // command button in ToolBar
	/**
	 * ID card just saved, used by GetRowTableSelection to reselect that row after sorting.
	 */
	private String newCode = null;					      // data of newCode keeping idCard
	/**
	 * Device command code passed to the write-card and enroll dialogs; the values depend on
	 * fileIO.isSecuGen().
	 */
	private String command = null;						  // command for enroll and write card
	private String label_search_error = LabelUtil.lb_search_error;     // label always shown when find data are not complete
	private String label_search_complete = LabelUtil.lb_search_complete; // label always shown when find data are successful
	
	// Object of JButton //
	private JButton btAdd = null, btEdit = null, btDelete = null;
	private JButton btCancel = null, btSave = null, btSearch = null, btPrint = null,
					btWriteCard = null, btEnroll = null;

	
	// Object of JComponent //
	private JTabbedPane maintabbed = null;			 // Create maintabbed pane
	private MyTextField txtIDCard = null,  			 // Create textbox for ID Card
	                    txtFName = null, 			 // Create textbox for Firstname
	                    txtLName = null, 			 // Create textbox for Lastname
	                    txtIssue = null, 		     // Create textbox for Issue Card
	                    txtPincode = null,			 // Create textbox for Pincode
	                    txtSerialCard = null,	 // Create textbox for Mapping Card
	                    txtRefID = null;

	private JTextFieldBorder txtStDate = null,		     // Create textbox for Start Date show always if a meaning that calendar have be showed
	                     txtStTime = null,             // Create textbox for Start Time show always if a meaning that calendar have be showed
	                     txtExpDate = null,            // Create textbox for Expire Date show always if a meaning that calendar have be showed
	                     txtExpTime = null;			// Create textbox for Expire Time show always if a meaning that calendar have be showed
	private JCheckBox chkFinger = null;				 // Create JCheckbox for set Use fingerprint
	private JCheckBox chkUseSerialCard = null;	    // Create JCheckbox for set User Mapping Card
	private DialogCalendarPanel calendarSt = null,	       // Create Calendar popup for set start date
	                             calendarEx = null;		// Create Calendar popup for set expire date
	private DialogTimePanel timeSt = null,				   // Create TimeDialog popup for set start time
	                        timeEx = null;				// Create TimeDialog popup for set expire time
	private JComboBox timeidBox = null;					       // Create combobox for set ID of TimeZone
	private GeneratePDFReport gPDF = null;				  // Create object that can print form table to paper or pdf file
	/**
	 * Print column widths; eleven entries, one for each column of the PDF report.
	 */
	private float[] headerwidths = {13f, 22f, 5f, 8f, 10f, 10f, 10f, 7f, 8f, 8f, 8f};     // Wide of Column when print
	private DisplayTemplatePanel templatePanel = null;
	/*********************************************************************
	 * Name: FileEmployeePanel 
	 * Params: Gui Center
	 * Return: Void;
	 * Comment: Constructor of class
	 *********************************************************************/
	public FileEmployeePanel(GuiCenter guiCenter) {
		// Constructor: builds the whole panel, then starts in browse mode with the detail fields
		// locked.
		this.guiCenter = guiCenter; 					 // Get guiCenter from MainDialog
		this.fileIO = guiCenter.getFileIO();			 // Get FileIO from guiCenter
		this.frame = guiCenter.getFrame();				 // Get Jframe form guiCenter
		this.log = LogManager.getLogger(this.getClass().getName());  // Get instance of Log4j
		this.setLayout(new BorderLayout());
		
		PanelBasic panel = new PanelBasic(this.file_name, Color.white, FontUtil.angsaBOLD12,
				            			  new EmptyBorder(0, 0, 0, 0), null, 10, guiCenter);
		// CreateBody must run before SetEnabledComponent, which needs the buttons, the table and
		// the detail fields to exist.
		panel.add(this.CreateBody(), BorderLayout.CENTER);
		this.add(panel, BorderLayout.CENTER);
		// Browse mode: the table and row buttons are active and the detail fields are read-only.
		this.SetEnabledComponent(false);            // Set default status of component
	}
	
	/*********************************************************************
	 * Name: CreateBody
	 * Params: Void
	 * Return: JComponent
	 * Comment: A method for Creating body (detail and table)
	 *********************************************************************/
	private JComponent CreateBody() {
		// Call and Create employee details to panel
		this.templatePanel = new DisplayTemplatePanel(new JPanel().getBackground());
		// CreateDetail runs before CreateTable because CreateTable fills timeidBox through
		// SetTimeSelect.
		this.maintabbed = new JTabbedPane();
		this.maintabbed.setFont(FontUtil.angsaBOLD12);
		this.maintabbed.add(this.CreateDetail(), "Employee Information");
		this.maintabbed.add(this.templatePanel, "Finger Information");
		
		// Add All JComponent use with table //		
		this.AddComponent();
		
		// Create body of File Employee //
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(this.CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(this.CreateTable(), BorderLayout.CENTER);
		panelBody.add(this.maintabbed, BorderLayout.PAGE_END);
		
		// Set Button for set attribute for check button
		this.RegisterBT(false);
		return panelBody;
	}

	/*********************************************************************
	 * Name: CreateToolBar
	 * Params: Void
	 * Return: JToolBar
	 * Comment: A method for creating ToolBar
	 *********************************************************************/
	private JToolBar CreateToolBar() {
		// Create empty border around the buttons
		Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
		//ToolBar for employee file //
		Accessory accessor = new Accessory();
		// Each button's action command ("Add", "Edit" and so on) is the string that buttonListener
		// compares against.
		this.btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true,
                			  			   StringUtil.createImageIcon(this.getClass(), "add.png", true),
                              		       null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
                              		       empBorder);

		this.btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true,
                						    StringUtil.createImageIcon(this.getClass(), "edit.png", true),
                						    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
                						    empBorder);

		this.btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true,
                							  StringUtil.createImageIcon(this.getClass(), "remove.png", true),
                							  null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
                							  empBorder);

		this.btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true,
              			   					  StringUtil.createImageIcon(this.getClass(), "gem-remove.png", true),
              			                      null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
              			                      empBorder);
		
		this.btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true,
				  	   						StringUtil.createImageIcon(this.getClass(), "save.png", true),
				  	   						null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
				  	   						empBorder);

		this.btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true,
				   						      StringUtil.createImageIcon(this.getClass(), "search.png", true),
				   						      null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
				   						      empBorder);

		this.btPrint = accessor.createButton(LabelUtil.bt_print, "", this.buttonListener, "Print", null, true,
		   						      		StringUtil.createImageIcon(this.getClass(), "print.png", true),
		   						      		null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK,
		   						      		empBorder);
		
		this.btWriteCard = accessor.createButton(LabelUtil.bt_write_card, "", buttonListener, "Write", null, true,
                                      		 	 StringUtil.createImageIcon(this.getClass(), "vcard-edit.png", true),
                                      		 	 null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, 
                                      		 	 empBorder);

		this.btEnroll = accessor.createButton(LabelUtil.bt_enroll, "", buttonListener, "Enroll", null, true, 
				StringUtil.createImageIcon(this.getClass(), "hand-point.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		// Create Jtoolbar //
        JToolBar toolBar = accessor.createToolBar(null, false);
		toolBar.add(this.btAdd);
		toolBar.add(this.btEdit);
		toolBar.add(this.btDelete);
		toolBar.addSeparator();
		toolBar.add(this.btSave);
		toolBar.add(this.btCancel);
		toolBar.addSeparator();
		toolBar.add(this.btSearch);
		toolBar.add(this.btPrint);
		toolBar.addSeparator();
		toolBar.add(this.btWriteCard);
		toolBar.add(this.btEnroll);
				
		return toolBar;
	}
	
	/*********************************************************************
	 * Name: RegisterBT
	 * Params: boolean
	 * Return: void
	 * Comment: Set button for prevent issue
	 *********************************************************************/
	private void RegisterBT(boolean status) {
		// Names the buttons active in the given mode and clears the others; true is edit mode,
		// where only Save and Cancel are named, and false is browse mode. The whole set is then
		// handed to guiCenter's mouse listener.
		if(status){
			this.btAdd.setName("");
			this.btEdit.setName("");
			this.btDelete.setName("");
			this.btSave.setName(LabelUtil.bt_name_save);
			this.btCancel.setName(LabelUtil.bt_name_cancel);
			this.btSearch.setName("");
			this.btPrint.setName("");
			this.btWriteCard.setName("");
			this.btEnroll.setName("");
		}else{
			this.btAdd.setName(LabelUtil.bt_name_add);
			this.btEdit.setName(LabelUtil.bt_name_edit);
			this.btDelete.setName(LabelUtil.bt_name_delete);
			this.btSave.setName("");
			this.btCancel.setName("");
			this.btSearch.setName(LabelUtil.bt_name_search);
			this.btPrint.setName(LabelUtil.bt_name_print);
			this.btWriteCard.setName(LabelUtil.bt_write_card);
			this.btEnroll.setName(LabelUtil.bt_enroll);
		}
		Component[] compArray = {btAdd, btEdit, btDelete, btSave, btCancel, 
									btSearch, btPrint, btWriteCard, btEnroll};
		this.guiCenter.RegisterMouseListener(compArray);
	}

	/*********************************************************************
	 * Name: CreateTable
	 * Params: void
	 * Return: JComponent
	 * Comment: In method of creating table
	 *********************************************************************/
	private JComponent CreateTable() {
		// Initial and collect data to table //
		sort = new SortByDataTable();
	    // The employee and time zone readers share one XML path from fileIO.
	    this.empDB = new EmployeeDB(this.fileIO.getPathXML());      // Create instance of EmployeeDB reader
	    this.data = this.empDB.getData();                    // GetData and show some of data
	    this.columnNames = this.empDB.getColumnNames();             // Get Column's name
	    this.tagElement = this.empDB.getTagElement();               // Get tag of xml Element
	    TimeZoneDescDB timeZoneDB = new TimeZoneDescDB(this.fileIO.getPathXML());
	    this.data_time = timeZoneDB.getData();                      // Get data of Time Zone
	    // Must run before any row is shown, because SetDataToDetails picks a combo item by its "ID
	    // : description" text.
	    this.SetTimeSelect();                                       // Set ID in Time Zone to After Combobox
	    this.cTableModel = new CellIndependentTableModel(this.data, this.columnNames); // Create object table following structure
	    this.table = new CellIndependentTable(this.cTableModel);    // Create Table by Using object of talble
	    // Column widths are restored under the key "EmployeeDB".
	    this.table.initColumnSizes("EmployeeDB", this.columnNames.length);				// Get weight of column to previous size
	    this.table.getTableHeader().setReorderingAllowed(false);    // Prevent change header
	    // Columns stay as built here; a model structure change will not rebuild them and lose the
	    // restored widths.
	    this.table.setAutoCreateColumnsFromModel(false);            // Disable automatic column creation from model
	    
	    // Chooses the resize mode from the frame width.
	    this.SetDefaultBegin();
	    // Get event change when user select data in the table
	    this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			// Each change of selection refreshes both the detail tab and the finger tab from the
			// chosen view row.
			public void valueChanged(ListSelectionEvent event) {
				int viewRow = FileEmployeePanel.this.table.getSelectedRow();
				// getSelectedRow is -1 when nothing is selected; SetDataToDetails checks the upper
				// bound again.
				if((viewRow >= 0) && (viewRow <= FileEmployeePanel.this.table.getRowCount())){
					FileEmployeePanel.this.SetDataToDetails(viewRow);
					FileEmployeePanel.this.showTemplateID(viewRow);
				}
			}
	    	
	    });
	    
	    this.table.setRowSelectionAllowed(true);         // Set row seletion init
	    // Selects the first row so the detail fields show data on open; on an empty table nothing
	    // is selected.
	    this.table.changeSelection(0, 0, false, false);  // Set table's cell seletion init
	    // Create a scrollpane for supporting with table //
	    JScrollPane scrollTable = new JScrollPane(this.table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
	    										  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
	    // Create Jpanel for call scroll table //
	    JPanel panel = new JPanel(new BorderLayout());
	    panel.add(scrollTable, BorderLayout.CENTER);
	    
	    // Update Total Row of table to status bar
	    this.guiCenter.UpdateMsgStatusBar(this.file_name + "  : " + this.table.getRowCount() + " Record");
	    return panel;
	}
	
	/**
	 * Frames 850 pixels wide or narrower keep fixed column widths and scroll sideways; wider
	 * frames share the width among all columns.
	 */
	private void SetDefaultBegin() {
		if(this.frame.getWidth() <= 850) {
			this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		} else {
			this.table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
	}
	
	/*********************************************************************
	 * Name: CreateDetail
	 * Params: void
	 * Return: JComponent
	 * Comment: In method of creating detail. The Detail is a component
	 *			that get data from the table and update the data
	 *          to the table.
	 *********************************************************************/
	private JComponent CreateDetail() {
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
		// Create left detail of File Employee //
		this.txtIDCard = new MyTextField(borderTxt, FontUtil.serifNomal12);			// Create text box for ID-Card
		// ID card input is capped at 16 characters; the two flags are read by JTextFieldLimit
		// itself.
		this.txtIDCard.setDocument(new JTextFieldLimit(16, true, true)); 	// Set maximum character can key-in to this text box
		
		this.txtFName = new MyTextField(borderTxt, FontUtil.serifNomal12); 		    // Create text box for Firstname
		
		this.txtIssue = new MyTextField(borderTxt, FontUtil.serifNomal12);			// Create text box for Issue number
		// Issue is capped at 2 characters.
		this.txtIssue.setDocument(new JTextFieldLimit(2, 1)); 	        // Set maximum character can key-in to this text box
		JPanel panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_id_card));
		panelTopLeft.add(this.txtIDCard);
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_firstName));
		panelTopLeft.add(this.txtFName);
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_issue));
		panelTopLeft.add(this.txtIssue);
		// Three rows of label and field, each row 20 high with fields 230 wide.
		SpringUtilities.makeGridColRow(panelTopLeft, 3, 2, 5, 8, 10, 3, 0, 0, 20, 230);

		// Center area have date and it is have calendar show to screen when click show area // 
		this.txtStDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);             // Create text box for Start Date
		this.txtStDate.setBackground(Color.black);
		// Date and time fields take values only from the pop-up pickers, never from typing.
		this.txtStDate.setEditable(false);	 							   // Cannot Edit from text box by keyin
		this.calendarSt = new DialogCalendarPanel(this.frame, 15,  this.txtStDate, StringUtil.createImageIcon(this.getClass(), "date-edit.png", true),
				 						 		  DatetimeUtil.formatDate, Locale.US);
		
        this.txtStTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);							   // Create text box for Start Time
        this.txtStTime.setEditable(false);
        // The start time picker defaults to 00:00 and the expire picker to 23:59, the same values
        // Save writes when a time is blank.
        this.timeSt = new DialogTimePanel(this.frame, 15,  this.txtStTime, StringUtil.createImageIcon(this.getClass(), "clock-edit.png", true), "00:00", "Set start date");
		JPanel panelCenterLeft = new JPanel(new SpringLayout()); // Use panel for collect jlabel and jtextbox
		// Add Date and Time to panel
		panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_start_date));
		panelCenterLeft.add(this.calendarSt);
		panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_start_time));
		panelCenterLeft.add(this.timeSt);
		// Set all component to line by line just two component for a line
		SpringUtilities.makeGridColRow(panelCenterLeft, 2, 2, 7, 0, 10, 3, 0, 0, 20, 230);
		
		// Bottom area have Time zone Combobox
		this.timeidBox = new JComboBox();
		this.timeidBox.setEnabled(true);
		JPanel panelBottomLeft = new JPanel(new SpringLayout());
		panelBottomLeft.add(new MyLabelUI(LabelUtil.lb_timezone));
		panelBottomLeft.add(this.timeidBox);
		SpringUtilities.makeGridColRow(panelBottomLeft, 1, 2, 4, 0, 10, 0, 7, 0, 20, 209);

		// Add to main left panel
		JPanel panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(320, 0));
		panelLeft.add(panelTopLeft, BorderLayout.NORTH);
		panelLeft.add(panelCenterLeft, BorderLayout.CENTER);
		panelLeft.add(panelBottomLeft, BorderLayout.SOUTH);
	
		// Create right detail of File Employee //
		this.txtRefID = new MyTextField(borderTxt, FontUtil.serifNomal12);
		this.txtRefID.setDocument(new JTextFieldLimit(16, true, true));
		
		this.chkFinger = new JCheckBox();
		JPanel panelFinger = new JPanel(new SpringLayout());
		panelFinger.add(this.chkFinger);
		panelFinger.add(new MyLabelUI(LabelUtil.lb_use_finger));
		SpringUtilities.makeGridRow(panelFinger, 1, 2, 0, 0, 0, 0, 0, 0, 20);
		
		JPanel panelRightTop = new JPanel(new SpringLayout());
		panelRightTop.setPreferredSize(new Dimension(100, 0));
		panelRightTop.add(this.txtRefID);		
		panelRightTop.add(panelFinger);
		SpringUtilities.makeGridColRow(panelRightTop, 1, 2, 0, 0, 10, 3, 0, 0, 20, 100);
		
		this.txtLName = new MyTextField(borderTxt, FontUtil.serifNomal12);			// Create text box for Lastname
				
		this.txtPincode = new MyTextField(borderTxt, FontUtil.serifNomal12);		// Create text box for Pincode
		// Pin code is capped at 4 characters; with Save's rule, a pin is either empty or exactly 4
		// characters.
		this.txtPincode.setDocument(new JTextFieldLimit(4, 1)); 	    // Set maximum character can key-in to this text box
		JPanel panelTopRight = new JPanel(new SpringLayout());
		panelTopRight.add(new MyLabelUI(LabelUtil.lb_ref_id));
		panelTopRight.add(panelRightTop);
		panelTopRight.add(new MyLabelUI(LabelUtil.lb_lastName));
		panelTopRight.add(this.txtLName);
		panelTopRight.add(new MyLabelUI(LabelUtil.lb_pinCode));
		panelTopRight.add(this.txtPincode);
		// Set all component to line by line just two component for a line
		SpringUtilities.makeGridColRow(panelTopRight, 3, 2, 0, 6, 10, 3, 0, 0, 20, 230);

		// Center area have date and it is have calendar show to screen when click show area // 
		this.txtExpDate = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);            // Create text box for Expire date
		this.txtExpDate.setEditable(false); 	// Cannot Edit from text box by keyin
		this.calendarEx = new DialogCalendarPanel(this.frame, 15, this.txtExpDate, StringUtil.createImageIcon(this.getClass(), "date-edit.png", true),
				 					       	      DatetimeUtil.formatDate, Locale.US); 

		this.txtExpTime = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);							   // Create text box for Expire Time
		this.txtExpTime.setEditable(false);
		this.timeEx = new DialogTimePanel(this.frame, 15,  this.txtExpTime, StringUtil.createImageIcon(this.getClass(), "clock-edit.png", true), "23:59", "Set expire date");
		JPanel panelCenterRight = new JPanel(new SpringLayout());
		panelCenterRight.add(new MyLabelUI(LabelUtil.lb_expire_date));
		panelCenterRight.add(this.calendarEx);
		panelCenterRight.add(new MyLabelUI(LabelUtil.lb_expire_time));
		panelCenterRight.add(this.timeEx);
		SpringUtilities.makeGridColRow(panelCenterRight, 2, 2, 12, 0, 10, 3, 0, 0, 20, 230);
		
		// Bottom area have Serial Card and use Serial Card checkbox
		this.txtSerialCard = new MyTextField(borderTxt, FontUtil.serifNomal12);			  // Create text box for Serial Card
		// Serial card is capped at 14 characters; Save also accepts exactly 8 characters or none.
		this.txtSerialCard.setDocument(new JTextFieldLimitReserve(14, 1, true, true));
		JPanel panelSerial = new JPanel(new SpringLayout());
		panelSerial.add(new MyLabelUI(LabelUtil.lb_serial_card + ""));
		panelSerial.add(this.txtSerialCard);
		SpringUtilities.makeGridColRow(panelSerial, 1, 2, 4, 0, 10, 3, 0, 0, 20, 110);		

		this.chkUseSerialCard = new JCheckBox();
		JPanel panelUseMapCard = new JPanel(new SpringLayout());
		panelUseMapCard.add(this.chkUseSerialCard);
		panelUseMapCard.add(new MyLabelUI(LabelUtil.lb_use_serial_card));		
		SpringUtilities.makeGridRow(panelUseMapCard, 1, 2, 0, 1, 0, 0, 0, 0, 20);		
		
		JPanel panelBottomRight = new JPanel(new SpringLayout());
		panelBottomRight.add(panelSerial);
		panelBottomRight.add(panelUseMapCard);
		SpringUtilities.makeGridColRow(panelBottomRight, 1, 2, 12, 0, 0, 3, 7, 0, 20, 200);
	
		JPanel panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(320, 0));
		panelRight.add(panelTopRight, BorderLayout.NORTH);
		panelRight.add(panelCenterRight, BorderLayout.CENTER);
		panelRight.add(panelBottomRight, BorderLayout.SOUTH);
		
		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 150));
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.CENTER);
		
		// Create main panel for set detail of File Employee
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setPreferredSize(new Dimension(0, 155));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);
		
		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.add(panel, BorderLayout.PAGE_START);
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));	
		
		// Call class for set focus to skip textbox
		FocusManager fm = new CustomFocusManager();
        // Replaces the focus manager for the whole application, not just this panel.
        FocusManager.setCurrentManager(fm);
        
		// Set default focus next to next component..
        this.txtIDCard.setNextFocus(this.txtRefID);
        this.txtRefID.setNextFocus(this.txtFName);
        this.txtFName.setNextFocus(this.txtLName);
        this.txtLName.setNextFocus(this.txtIssue);
        this.txtIssue.setNextFocus(this.txtPincode);
        this.txtPincode.setNextFocus(this.txtSerialCard);
        this.txtSerialCard.setNextFocus(this.txtIDCard);
		return panel;
	}

	/*********************************************************************
	 * Name: SetEnabledComponent
	 * Params: boolean
	 * Return: void
	 * Comment: A method for set enable and disable button that use together
	 *          with panel of detail. If DetailPanel is enabled, So ToolBar Panel
	 *          is disabled to. This method help all JComponent in them work with
	 *          customer's order
	 *********************************************************************/
	private void SetEnabledComponent(boolean setDefalut){
		// true enters edit mode and false returns to browse mode; the two are mutually exclusive,
		// so Add and the row buttons are the reverse of Save and Cancel.
		this.btAdd.setEnabled(!setDefalut);
		this.btSave.setEnabled(setDefalut);
		this.btCancel.setEnabled(setDefalut);
		// With no rows there is nothing to edit, delete, search, print, write or enroll, so those
		// buttons stay off even in browse mode.
		if(this.table.getRowCount() == 0){
			this.btEdit.setEnabled(false);
			this.btDelete.setEnabled(false);
			this.btSearch.setEnabled(false);
			this.btPrint.setEnabled(false);
			this.btWriteCard.setEnabled(false);
			this.btEnroll.setEnabled(false);
		}else{
			this.btEdit.setEnabled(!setDefalut);
			this.btDelete.setEnabled(!setDefalut);
			this.btSearch.setEnabled(!setDefalut);
			this.btPrint.setEnabled(!setDefalut);
			this.btWriteCard.setEnabled(!setDefalut);
			this.btEnroll.setEnabled(!setDefalut);
		}
		// Register all button for preventing error
		this.RegisterBT(setDefalut);
		// The table is locked while editing so a selection change cannot overwrite the fields
		// being typed.
		this.table.setEnabled(!setDefalut);
		this.txtIDCard.setEditable(setDefalut);
		this.txtRefID.setEditable(setDefalut);
		this.txtFName.setEditable(setDefalut);
		this.txtLName.setEditable(setDefalut);
		this.txtIssue.setEditable(setDefalut);
		this.txtPincode.setEditable(setDefalut);
		this.calendarSt.SetVisible(setDefalut);
		this.calendarEx.SetVisible(setDefalut);
		this.timeSt.SetVisible(setDefalut);
		this.timeEx.SetVisible(setDefalut);
		this.txtSerialCard.setEditable(setDefalut);
		this.chkFinger.setEnabled(setDefalut);
		this.chkUseSerialCard.setEnabled(setDefalut);
		this.timeidBox.setEnabled(setDefalut);
		// Read-only picker fields and the combo box take the panel background in browse mode and
		// white while editing.
		Color bg = this.getBackground();
		if(setDefalut)
			bg = Color.WHITE;
		this.txtStDate.setBackground(bg);
		this.txtExpDate.setBackground(bg);
		this.txtStTime.setBackground(bg);
		this.txtExpTime.setBackground(bg);
		this.timeidBox.setBackground(bg);
	}

	/*********************************************************************
	 * Name: ClearComponent
	 * Params: void
	 * Return: void
	 * Comment: A method for set clear data of all component
	 *********************************************************************/
	private void ClearComponent(){
		this.txtIDCard.setText("");
		this.txtRefID.setText("");
		this.txtFName.setText("");
		this.txtLName.setText("");
		this.txtIssue.setText("");
		this.txtPincode.setText("");
		this.txtSerialCard.setText("");
		this.chkFinger.setSelected(false);
		this.chkUseSerialCard.setSelected(false);
		// A new record starts today at 00:00 and expires at 23:59.
		this.txtStDate.setText(DatetimeUtil.getCurrentDate());
		// Set default expire date
		this.txtExpDate.setText(DatetimeUtil.increaseDate("dd/MM/yyyy", new Date(), -1, 0, 1));      
		this.txtStTime.setText("00:00");
		this.txtExpTime.setText("23:59");
		// Index 0 is the blank item that SetTimeSelect adds first, so a new record starts without
		// a time zone.
		this.timeidBox.setSelectedIndex(0);
		this.txtIDCard.grabFocus();
	}
	
	/*********************************************************************
	 * Name: AddComponent
	 * Params: void
	 * Return: void
	 * Comment: A method for collect all the JCompenent to the Arraylist.
	 *          It use for coding with xml file
	 *********************************************************************/
	private void AddComponent(){
		// Index is the XML slot. Slot 7 is null because that slot is the update time, which is not
		// taken from a field; keeping the null preserves every later index.
		this.compArray = new ArrayList<JComponent>();
		this.compArray.add(0, this.txtIDCard);
		this.compArray.add(1, this.txtFName);
		this.compArray.add(2, this.txtLName);
		this.compArray.add(3, this.txtIssue);
		this.compArray.add(4, this.txtPincode);
		this.compArray.add(5, this.txtStDate);
		this.compArray.add(6, this.txtExpDate);
		this.compArray.add(7, null);
		this.compArray.add(8, this.txtStTime);
		this.compArray.add(9, this.txtExpTime);
		this.compArray.add(10, this.chkFinger);
		this.compArray.add(11, this.txtSerialCard);
		this.compArray.add(12, this.chkUseSerialCard);
		this.compArray.add(13, this.timeidBox);
		this.compArray.add(14, this.txtRefID);
	}
	
	/*********************************************************************
	 * Name: SetDataToDetails
	 * Params: int 
	 * Return: void
	 * Comment: A method for set Data (from select row) to details from the table.
	 *********************************************************************/
	private void SetDataToDetails(int row){
		// Takes a view row; rows out of range are ignored, so -1 from an empty selection is
		// harmless.
		if((row >= 0) && (row < this.table.getRowCount())){
			this.txtIDCard.setText((String)this.table.getValueAt(row, 0));
			this.txtFName.setText((String)this.table.getValueAt(row, 1));
			this.txtLName.setText((String)this.table.getValueAt(row, 2));
			this.txtIssue.setText((String)this.table.getValueAt(row, 3));
			this.txtPincode.setText((String)this.table.getValueAt(row, 4));		
			// The reference ID lives in table column 12 even though it sits at compArray slot 14.
			this.txtRefID.setText((String)this.table.getValueAt(row, 12));		
			
			// The stored text is a date and a time joined by spaces. The first 10 characters are
			// the date and the rest after position 11 is the time, so "dd/MM/yyyy  HH:mm" gives
			// "dd/MM/yyyy" and "HH:mm".
			String tmpDate = (String)this.table.getValueAt(row, 5);
			String sDate = "";
			String sTime = "";
			if(tmpDate != null && tmpDate.trim().length() > 0){
				try{
					// A string shorter than 10 characters throws here; the exception is ignored
					// and the date stays empty.
					sDate = tmpDate.trim().substring(0,10);
				}catch(Exception e){
					
				}
				try{
					// The end index is the untrimmed length, and any failure leaves the time
					// empty.
					sTime = tmpDate.trim().substring(11,tmpDate.length()).trim();
				}catch(Exception e){
					
				}
			}
			this.txtStDate.setText(sDate);
			String eDate = "";
			String eTime = "";
			tmpDate = (String)this.table.getValueAt(row, 6);
			if(tmpDate != null && tmpDate.trim().length() > 0){
				try{
					eDate = tmpDate.trim().substring(0,10);
				}catch(Exception e){
					
				}
				try{
					eTime = tmpDate.trim().substring(11,tmpDate.length()).trim();
				}catch(Exception e){
					
				}
			}
			this.txtExpDate.setText(eDate);
			
			this.txtStTime.setText(sTime);
			this.txtExpTime.setText(eTime);
			String tmpUseF = (String)this.table.getValueAt(row, 8);
			boolean isStatus = false;
			// Only "1" checks the box; any other value clears it.
			if(tmpUseF.trim().equals("1")){
				isStatus = true;
			}
			this.chkFinger.setSelected(isStatus);
			this.txtSerialCard.setText((String)this.table.getValueAt(row, 9));
			String tmpUseM = (String)this.table.getValueAt(row, 10);	
			isStatus = false;
			if((tmpUseM != null) && (tmpUseM.trim().equals("1"))){
				isStatus = true;
			}
			this.chkUseSerialCard.setSelected(isStatus);
			if(this.data_time != null){
				// Stops at the first matching ID. Every miss before it resets the box to the blank
				// item, so when nothing matches the blank item stays selected.
				String timeIndex = (String)this.table.getValueAt(row, 11);
				for(int i = 0; i < this.data_time.length; i++){
					if(timeIndex.equals((String)this.data_time[i][0])){
						this.timeidBox.setSelectedItem((String)this.data_time[i][0] + " : " + (String)this.data_time[i][1]);
						break;
					}else{
						this.timeidBox.setSelectedIndex(0);
					}
				}	
			}
		}
	}
	
	/*********************************************************************
	 * Name: UpdateDataToTable
	 * Params: void
	 * Return: void
	 * Comment: A method for set Data of all detail to table after user
	 *          click save button.
	 *********************************************************************/
	private void UpdateDataToTable(){
		// Writes the detail fields back into the selected row; it is only called after the XML
		// update succeeds.
		int row = this.table.getSelectedRow();
		this.newCode = StringUtil.getValueFromComponent(this.compArray.get(0));
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(0)), row, 0);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(1)), row, 1);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(2)), row, 2);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(3)), row, 3);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(4)), row, 4);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(14)), row, 12);
		// Blank times are replaced with 00:00 and 23:59 both in the cell and in the field, to
		// match what SetObjectToXML stored.
		String tmp_st_time = "";
		String tmp_ex_time = "";
		tmp_st_time = StringUtil.getValueFromComponent(this.compArray.get(8));
		if((tmp_st_time == null) || (tmp_st_time.trim().equals(""))){
			tmp_st_time = "00:00";
			this.txtStTime.setText(tmp_st_time);
		}
		tmp_ex_time = StringUtil.getValueFromComponent(this.compArray.get(9));
		if((tmp_ex_time == null) || (tmp_ex_time.trim().equals(""))){
			tmp_ex_time = "23:59";
			this.txtExpTime.setText(tmp_ex_time);
		}
		// Date and time are joined by two spaces, which SetDataToDetails splits again at positions
		// 10 and 11.
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(5)) + "  " + tmp_st_time, row, 5);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(6)) + "  " + tmp_ex_time, row, 6);
		// The update time cell is stamped with the current date and time on every edit.
		this.table.setValueAt(DatetimeUtil.getCurrentDateTime(), row, 7);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(10)), row, 8);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(11)), row, 9);
		this.table.setValueAt(StringUtil.getValueFromComponent(this.compArray.get(12)), row, 10);
		Object timeZone = StringUtil.getValueFromComponent(this.compArray.get(13));
		if(timeZone != null){
			// Combo items read "ID : description"; only the first two characters are kept, so "05
			// : Day" stores "05".
			String id_time = (String)this.timeidBox.getSelectedItem().toString();
			if(id_time.trim().length() >= 2){
				id_time = id_time.substring(0,2);
			}
			timeZone = new String(id_time);
		} 
		this.table.setValueAt(timeZone, row, 11);
	}
	
	/*********************************************************************
	 * Name: SetObjectToXML
	 * Params: void
	 * Return: Object[][]
	 * Comment: A method for get data from tag of elements of xml file
     *			by use with these class.						
	 *********************************************************************/
	private synchronized Object[][] SetObjectToXML(){
		// Builds [tag, value] pairs in tag order. XML slots map to compArray slots one to one,
		// except that slot 8 comes from compArray 10 (use finger), 9 from 8 (start time), 10 from
		// 9 (expire time) and 13 from the combo box.
		Object[][] data = new Object[this.tagElement.length][2];
		for(int i = 0; i < data.length; i++){
			String result = "";
			data[i][0] = this.tagElement[i];
			if(i == 8){
				result = StringUtil.getValueFromComponent(this.compArray.get(10));
			}else if(i == 9){
				// Blank start and expire times are stored as 00:00 and 23:59.
				result = StringUtil.getValueFromComponent(this.compArray.get(8));
				if((result == null) || (result.trim().equals(""))){
					result = "00:00";
				}
			}else if(i == 10){
				result = StringUtil.getValueFromComponent(this.compArray.get(9));
				if((result == null) || (result.trim().equals(""))){
					result = "23:59";
				}
			}else if(i == 13){
				result = StringUtil.getValueFromComponent(this.compArray.get(13));
				if((result == null) || (result.trim().equals(""))){
					// A blank time zone is stored as "00"; otherwise only the two-character ID
					// before " : " is kept.
					result = "00";
				} else {
					if(result.trim().length() >= 2){
						result = result.substring(0, 2);
					}
				}
			}else {
				try{
					result = StringUtil.getValueFromComponent(this.compArray.get(i));
				}catch(Exception e){
					// A slot whose component cannot be read is stored as a single space.
					result = " ";
				}
			}
			if(result == null){
				// Any null value is stored as the current date and time.
				result = DatetimeUtil.getCurrentDateTime();
			}
			if(i == 0){
				// Slot 0 is the ID card; it is remembered so the saved row can be found again
				// after sorting.
				this.newCode = result;
			}
			// Blank values are stored as one space and never as an empty string.
			if(result.trim().equals("")){
				result = " ";
			}
			data[i][1] = result;
		}
		return data;
	} 

	/*********************************************************************
	 * Name: SetObjectToTable
	 * Params: Object[][]
	 * Return: Object[]
	 * Comment: A method for get data to set to table because it have
	 *          some of property of field is same.
	 *********************************************************************/
	private synchronized Object[] SetObjectToTable(Object[][] dataXML){
		// Turns the XML pairs into one table row. XML slots 9 and 10 (the times) are dropped, and
		// slots 5 and 6 absorb them as "date   time". For 15 XML slots this gives 13 cells, with
		// columns 7 and up shifted down by two.
		Object[] data = null;
		if(dataXML != null){
			// Sized to the full tag count; the two trailing entries stay null because two slots
			// are skipped.
			data = new Object[this.tagElement.length];
			int index = 0;
			for(int i = 0; i < dataXML.length; i++){
				String result = "";
				if((i != 9) && (i != 10)){
					if((i == 5) || (i == 6)){
						// Slot i + 4 is the matching time: 5 pairs with 9 and 6 pairs with 10.
						result = (String)dataXML[i][1] + "   " +
								 dataXML[i + 4][1]; 	        
					} else {
						result = (String)dataXML[i][1];
					}
					data[index] = result;
					index++;
				}
			}
		}
		return data;
	}
	
	/*********************************************************************
	 * Name: GetRowTableSelection
	 * Params: void
	 * Return: int
	 * Comment: A method for find row when needing to highlight.
	 *********************************************************************/
	private int GetRowTableSelection() {
		 // Returns the view row whose ID card equals newCode, or -1 when none matches.
		 int row = -1;
		 for(int i = 0; i < this.table.getRowCount(); i++){
			 if(this.table.getValueAt(i, 0).equals(this.newCode.trim())){
				 return i;
			 }
		 }
		 return row;
	}
	
	/*********************************************************************
	 * Name: FindText
	 * Params: int, int, String
	 * Return: int[]
	 * Comment: A method for find data of user request.
	 *********************************************************************/
	private int[] FindText(int rBegin, int cBegin, String findStr){
		// Case-insensitive substring search in a single column from rBegin downward. It returns
		// {row, column} of the first hit, or null, and does not wrap.
		int[] result = null;
		int totalRow = this.table.getRowCount();
		for(int i = rBegin; i < totalRow; i++){
			String tmp = (String)this.table.getValueAt(i, cBegin);
			tmp = tmp.toLowerCase();
			findStr = findStr.toLowerCase();
			if(tmp.indexOf(findStr) > -1){
				result = new int[2];
				result[0] = i;
				result[1] = cBegin;
				return result;
			}
		}
		return result;
	}
	
	/*********************************************************************
	 * Name: CheckDuplicateIDAddAction
	 * Params: void
	 * Return: boolean
	 * Comment: A method for find Duplicate ID Card before add new data.
	 *********************************************************************/
	private boolean CheckDuplicateIDAddAction(){
		// Adding: any existing row with the same trimmed ID card is a duplicate.
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(this.compArray.get(0));
		for(int i = 0; i < this.table.getRowCount(); i++){
			String tmp = (String)this.table.getValueAt(i, 0);
			if(tmp.trim().equals(newID.trim())){
				return false;
			}
		}
		return result;
	}
	
	/*********************************************************************
	 * Name: CheckDuplicateID
	 * Params: void
	 * Return: boolean
	 * Comment: A method for find duplicate ID Card before save edit data.
	 *********************************************************************/
	private boolean CheckDuplicateID(){
		// Editing: the selected row is skipped, so keeping the record's own ID is allowed.
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(this.compArray.get(0));
		int oldRow = this.table.getSelectedRow();
		for(int i = 0; i < this.table.getRowCount(); i++){
			String tmp = (String)this.table.getValueAt(i, 0);
			if((tmp.trim().equals(newID.trim())) && (oldRow != i)){
				return false;
			}
		}
		return result;
	}
	
	/*********************************************************************
	 * Name: CheckTime
	 * Params: String, String
	 * Return: boolean
	 * Comment: A method for check that the first time (HH:mm) is earlier
	 *          than the second time.
	 *********************************************************************/
	private boolean CheckTime(String time1, String time2){
		// True only when time1 is strictly earlier. "08:30" against "08:30" gives false, as does
		// any value that is not exactly "HH:mm" numbers.
		boolean result = false;
		String[] time1_array = null;
		String[] time2_array = null;
		if((time1 != null) && (time2 != null)){
			time1_array = time1.split(":");
			time2_array = time2.split(":");
			if((time1_array.length == 2) && (time2_array.length == 2)){
				try{
					int hh1 = Integer.parseInt(time1_array[0]);
					int mm1 = Integer.parseInt(time1_array[1]);
					int hh2 = Integer.parseInt(time2_array[0]);
					int mm2 = Integer.parseInt(time2_array[1]);
					if(hh1 <= hh2){
						if(hh1 == hh2){
							if(mm1 < mm2){
								result = true;
							}
						}else{
							result = true;
						}
					}	
				} catch (Exception e) {
					result = false;
				}
			}
		}
		return result;
	}
	
	/*********************************************************************
	 * Name: SetTimeSelect
	 * Params: void
	 * Return: void
	 * Comment: A method for get Time zone from field of data.
	 *********************************************************************/
	private void SetTimeSelect(){
		// Add empty item as first choice
		this.timeidBox.addItem(" ");
		if(this.data_time != null){
			for(int i = 0; i < this.data_time.length; i++){
				this.timeidBox.setFont(FontUtil.serifNomal12);
				this.timeidBox.addItem((String)this.data_time[i][0] + " : " + (String)this.data_time[i][1]);
			}
		}
	}
	
	/************************************************************
	 * Listener area for dialog message, search option,
	 * and toolbar option.
	 ************************************************************/
	// for dialog message for delete card number //
	ActionListener removeListener = new ActionListener(){
		// Confirm button of the delete dialog: removes the record from the XML first and from the
		// table only when that succeeds.
		public void actionPerformed(ActionEvent e) {
			FileEmployeePanel.this.dlgConfirm.setVisible(false);
			FileEmployeePanel.this.dlgConfirm.dispose();
			try{
				FileEmployeePanel.this.currentCode = (String)FileEmployeePanel.this.table.getValueAt(FileEmployeePanel.this.table.getSelectedRow(), 0);
				if (FileEmployeePanel.this.empDB.removeXMLDocument(FileEmployeePanel.this.currentCode)){
					if(FileEmployeePanel.this.table.getSelectedRow() >= 0){
						int delRow = FileEmployeePanel.this.table.getSelectedRow();
						int newRow = delRow;
						int totalNewRow = 0;
						FileEmployeePanel.this.cTableModel.removeRow(FileEmployeePanel.this.table.getSelectedRow());
						FileEmployeePanel.this.cTableModel.fireTableRowsDeleted(0, FileEmployeePanel.this.table.getRowCount());
						totalNewRow = FileEmployeePanel.this.table.getRowCount();
						// After a delete the same index stays selected, so the next row moves up
						// into it; when the last row was deleted the selection steps back one.
						if (newRow == totalNewRow) newRow--;
						FileEmployeePanel.this.table.changeSelection(newRow, 0, false, false);
						FileEmployeePanel.this.log.info("[" + FileEmployeePanel.this.file_name + "] Delete data id = " + FileEmployeePanel.this.currentCode);
					}
					// Update Total Row of table to status bar
					FileEmployeePanel.this.guiCenter.UpdateMsgStatusBar(FileEmployeePanel.this.file_name + "  : " + FileEmployeePanel.this.table.getRowCount() + " Record");
				}else{
					Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_del_data, 300, 50);
				}
			}catch(Exception ex){
				Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_del, 300, 50);
			}
		}
		
	};
	/**************************************************************
	 * Listener of Buttons in Toolbar
	 *************************************************************/
	ActionListener buttonListener = new ActionListener(){
		// Central handler for all toolbar buttons, switched on the action command set in
		// CreateToolBar.
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			// Get cardNumber from selected Row
			if(FileEmployeePanel.this.table.getRowCount() > 0){
				try{
					// Refreshed on every click; a missing selection throws and leaves currentCode
					// null, which Edit and Delete check.
					FileEmployeePanel.this.currentCode = (String)FileEmployeePanel.this.table.getValueAt(FileEmployeePanel.this.table.getSelectedRow(), 0);
				}catch(Exception ex){
					FileEmployeePanel.this.currentCode = null;
				}
			}else{
				FileEmployeePanel.this.currentCode = null;
			}
			// Check action from button //
			if(cmdAction.equals("Add")){
				FileEmployeePanel.this.maintabbed.setSelectedIndex(0);
				// While adding, the table cannot be selected, so the blank form is not overwritten
				// by a row.
				FileEmployeePanel.this.table.setRowSelectionAllowed(false);
				FileEmployeePanel.this.SetEnabledComponent(true);
				FileEmployeePanel.this.actionButton = cmdAction;
				FileEmployeePanel.this.ClearComponent();
			}else if(cmdAction.equals("Edit")){
				// if user don't select any row when click edit button have be show dialog warning //
				if(FileEmployeePanel.this.currentCode == null){  // If user not selected row message will show
					Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit, 300, 50);
				}else{
					FileEmployeePanel.this.maintabbed.setSelectedIndex(0);
					FileEmployeePanel.this.table.setRowSelectionAllowed(true);
					FileEmployeePanel.this.SetEnabledComponent(true);
					FileEmployeePanel.this.actionButton = cmdAction;
				}
			}else if(cmdAction.equals("Save")){
				boolean isSave = true;
				// Checks the first four slots in order (ID card, first name, last name, issue);
				// only the first blank one is reported and focused.
				for(int i = 0; i < 4; i++){
					String tmp = StringUtil.getValueFromComponent(FileEmployeePanel.this.compArray.get(i));
					String msg = "";
					switch(i){
					case 0:
						msg = "Can't save data : Please insert ID Card.";
						break;
					case 1:
						msg = "Can't save data : Please insert First Name.";
						break;
					case 2:
						msg = "Can't save data : Please insert Last Name.";
						break;
					case 3:
						msg = "Can't save data : Please insert Issue.";
						break;
					}
					if((tmp == null) || (tmp.trim().length() == 0)){
						isSave = false;						
						Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
						FileEmployeePanel.this.compArray.get(i).grabFocus();
						break;
					}
				}
				if(isSave) {
					String tmp = StringUtil.getValueFromComponent(FileEmployeePanel.this.compArray.get(4));
					if(tmp != null){
						tmp = tmp.trim();
						// The pin code may be empty; otherwise it must have 4 characters, the
						// field's cap.
						if((tmp.length() > 0) && (tmp.length() < 4)){
							isSave = false;
							Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Pin Code must no less\n4 character.", 300, 50);
							FileEmployeePanel.this.compArray.get(4).grabFocus();
						}
					}
				}
				
				if(isSave){
					String tmp = StringUtil.getValueFromComponent(FileEmployeePanel.this.compArray.get(12));
					// When "use serial card" is checked, a serial card number is required.
					if(tmp.trim().equals("1")){
						tmp = StringUtil.getValueFromComponent(FileEmployeePanel.this.compArray.get(11));
						if((tmp == null) || (tmp.trim().length() == 0)){
							isSave = false;						
							Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Please insert Serial Card.", 300, 50);
							FileEmployeePanel.this.txtSerialCard.grabFocus();
						}
					}
				}
				
				if(isSave){
					Object[][] dataToXML = null;
					dataToXML = FileEmployeePanel.this.SetObjectToXML();
					if(FileEmployeePanel.this.actionButton.equals("Add")){
						Object[] dataToTable = FileEmployeePanel.this.SetObjectToTable(dataToXML);
							if(FileEmployeePanel.this.CheckDuplicateIDAddAction()){
								// A date comparison result of 0 is rejected as a wrong date, and 1
								// additionally needs the start time strictly before the expire
								// time; other results pass.
								int resultDate = DatetimeUtil.compareDateToInt(FileEmployeePanel.this.txtStDate.getText().trim(), FileEmployeePanel.this.txtExpDate.getText().trim());
								boolean isSaveData = true;
								if(resultDate != 0){
									switch(resultDate){
									case 1:
										isSaveData = FileEmployeePanel.this.CheckTime(FileEmployeePanel.this.txtStTime.getText().trim(), FileEmployeePanel.this.txtExpTime.getText().trim());
										break;
									}
									if(isSaveData){
										String mapCard = FileEmployeePanel.this.txtSerialCard.getText().trim();
										// The serial card must be empty or have exactly 8 or 14
										// characters.
										if((mapCard.length() != 0) && (mapCard.length() != 8) && (mapCard.length() != 14)){
											Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong Serial Card.\nPlease insert 0-9 or A-F (8 or 14 charactor)", 300, 50);
											FileEmployeePanel.this.txtSerialCard.grabFocus();
											return ;
										}
										// XML is written first, and the table row is inserted only
										// when the write succeeds.
										if(FileEmployeePanel.this.empDB.addXMLDocument(dataToXML)){
											FileEmployeePanel.this.cTableModel.insertRow(FileEmployeePanel.this.table.getRowCount(), dataToTable);
											// Rows are re-sorted by ID card, so the new row is
											// found again through newCode instead of by its insert
											// position.
											FileEmployeePanel.this.sort.sortAllRowsBy(FileEmployeePanel.this.cTableModel, 0, false);
											FileEmployeePanel.this.cTableModel.fireTableRowsInserted(0, FileEmployeePanel.this.table.getRowCount());
											FileEmployeePanel.this.table.setRowSelectionAllowed(true);
											FileEmployeePanel.this.table.changeSelection(FileEmployeePanel.this.GetRowTableSelection(), 0, false, false);
											FileEmployeePanel.this.ClearComponent();
											FileEmployeePanel.this.log.info("[" + FileEmployeePanel.this.file_name + "] Add data id = " + FileEmployeePanel.this.newCode);
											// Update Total Row of table to status bar
											FileEmployeePanel.this.guiCenter.UpdateMsgStatusBar(FileEmployeePanel.this.file_name + "  : " + FileEmployeePanel.this.table.getRowCount() + " Record");
										}else{
											Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_incorrect, 300, 50);
										}
								} else {
									Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong timeframe.\nPlease change start time or expire time.", 300, 50);
								}
								} else {
									Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong date.\nPlease change start date or expire date.", 300, 50);
								}
							} else {
								Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_dup_id, 300, 50);
								FileEmployeePanel.this.compArray.get(0).grabFocus();
							}
					}else if(FileEmployeePanel.this.actionButton.equals("Edit")){
						if(FileEmployeePanel.this.CheckDuplicateID()){
							int resultDate = DatetimeUtil.compareDateToInt(FileEmployeePanel.this.txtStDate.getText().trim(), FileEmployeePanel.this.txtExpDate.getText().trim());
							boolean isEditData = true;							
							if(resultDate != 0){
								switch(resultDate){
								case 1:
									isEditData = FileEmployeePanel.this.CheckTime(FileEmployeePanel.this.txtStTime.getText().trim(), FileEmployeePanel.this.txtExpTime.getText().trim());
									break;
								}
								if(isEditData){
									String mapCard = FileEmployeePanel.this.txtSerialCard.getText().trim();
									if((mapCard.length() != 0) && (mapCard.length() != 8) && (mapCard.length() != 14)){
										Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong Serial Card.\nPlease insert 0-9 or A-F (8 or 14 charactor)", 300, 50);
										FileEmployeePanel.this.txtSerialCard.grabFocus();
										return ;
									}
									// The record is found by its old ID card, so changing the ID
									// itself is supported. A result of 0 reports an error, 1
									// updates the table, and any other value leaves the form in
									// edit mode.
									int result = FileEmployeePanel.this.empDB.updateXMLDocument(FileEmployeePanel.this.currentCode, dataToXML);
									if(result == 0){
										Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_incorrect, 300, 50);
									}else if(result == 1){
										FileEmployeePanel.this.UpdateDataToTable();
										FileEmployeePanel.this.SetEnabledComponent(false);
										// Re-sort, then reselect by the new ID, because an edited
										// ID may move the row.
										FileEmployeePanel.this.sort.sortAllRowsBy(FileEmployeePanel.this.cTableModel, 0, false);
										FileEmployeePanel.this.cTableModel.fireTableRowsUpdated(0, FileEmployeePanel.this.table.getRowCount());
										FileEmployeePanel.this.table.changeSelection(FileEmployeePanel.this.GetRowTableSelection(), 0, false, false);
										FileEmployeePanel.this.log.info("[Employee File] Edit data id = " + FileEmployeePanel.this.currentCode + " to " + FileEmployeePanel.this.newCode);
									}
								} else {
									Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong timeframe.\nPlease change start time or expire time.", 300, 50);
								}
							} else {
								Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, "Can't save data : Wrong date.\nPlease change start date or expire date.", 300, 50);
							}
						} else{
							Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_dup_id, 300, 50);
							FileEmployeePanel.this.compArray.get(0).grabFocus();
						}
					}
				}
			}else if(cmdAction.equals("Cancel")){
				FileEmployeePanel.this.table.setRowSelectionAllowed(true);
				// Reloads the selected row so any unsaved typing is discarded.
				FileEmployeePanel.this.SetDataToDetails(FileEmployeePanel.this.table.getSelectedRow());
				FileEmployeePanel.this.SetEnabledComponent(false);
			}else if(cmdAction.equals("Delete")){
				// if user don't select any row when click Delete button have be show dialog warning //
				if(FileEmployeePanel.this.currentCode == null){
					Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_edit_data_del, 300, 50);
				}else{
					// The actual delete happens in removeListener when the user confirms.
					FileEmployeePanel.this.dlgConfirm = Dialogbox.createDialogDeleteConfirm(FileEmployeePanel.this.frame, LabelUtil.dlg_confirm_delete_data, LabelUtil.msg_confirm_del, FileEmployeePanel.this.removeListener, null, null);
					FileEmployeePanel.this.dlgConfirm.setVisible(true);
				}
			}else if(cmdAction.equals("Search")){
				FileEmployeePanel.this.dlgSearch = new DialogSearch(FileEmployeePanel.this.frame, FileEmployeePanel.this.searchLabel, FileEmployeePanel.this.FindListener, FileEmployeePanel.this.CloseFindListener);
				FileEmployeePanel.this.dlgSearch.setVisible(true);
				FileEmployeePanel.this.dlgSearch.SetFocus();
			}else if(cmdAction.equals("Print")) {
				FileEmployeePanel.this.gPDF = new GeneratePDFReport(FileEmployeePanel.this.fileIO.getPathXML());
				if(!FileEmployeePanel.this.gPDF.makeEmployeeReport(LabelUtil.pdf_employee, LabelUtil.report_employee, 
						FileEmployeePanel.this.table, FileEmployeePanel.this.headerwidths, FileEmployeePanel.this.empDB.getColumnNamesPDF())){
					Dialogbox.createDialogWarningY(FileEmployeePanel.this.frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_pdf, 300, 50);
				}
			} else if(cmdAction.equals("Write")){
				// The card data comes from the detail fields as shown, and the name is first and
				// last name joined by one space.
				FormatFileID empObj = new FormatFileID();
				empObj.setIdCard(FileEmployeePanel.this.txtIDCard.getText().trim());
				empObj.setIdName(""+FileEmployeePanel.this.txtFName.getText().trim()+" "+FileEmployeePanel.this.txtLName.getText().trim());// name +lname
				empObj.setIssue(FileEmployeePanel.this.txtIssue.getText().trim());
				String useF = "0";
				if(FileEmployeePanel.this.chkFinger.isSelected()){
					useF = "1";
				}
				empObj.setUseFinger(useF);
				empObj.setHave1(FileEmployeePanel.this.templatePanel.isHaveFinger1());
				empObj.setHave2(FileEmployeePanel.this.templatePanel.isHaveFinger2());			
				// The command code sent to the write-card dialog depends on fileIO.isSecuGen().
				if(FileEmployeePanel.this.fileIO.isSecuGen()){
					FileEmployeePanel.this.command = "42";	
				} else {
					FileEmployeePanel.this.command = "26";
				}
				
				DialogWriteGeneralCard dlgWriteCard = new DialogWriteGeneralCard(FileEmployeePanel.this.guiCenter, 
										      FileEmployeePanel.this.fileIO, FileEmployeePanel.this.command, empObj);
				dlgWriteCard.setVisible(true);
			} else if(cmdAction.equals("Enroll")){
				String tmp = "";
				// Enroll picks its own pair of command codes in the same way as Write.
				if(FileEmployeePanel.this.fileIO.isSecuGen()){
					FileEmployeePanel.this.command = "41";
				} else {
					FileEmployeePanel.this.command = "25";
				}
				tmp = StringUtil.getValueFromComponent(FileEmployeePanel.this.compArray.get(0)); 
				String msg = "Can't save data : Please insert ID Card.";
				// Enrolling needs an ID card, which keys the finger template file.
				if(tmp.trim().length() > 0){
					DialogEnrollFinger dlgEnroll = new DialogEnrollFinger(FileEmployeePanel.this.guiCenter, 
														FileEmployeePanel.this.fileIO, FileEmployeePanel.this.command, tmp);
					dlgEnroll.setVisible(true);
				} else {
					Dialogbox.createDialogWarning(FileEmployeePanel.this.frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
					FileEmployeePanel.this.compArray.get(0).grabFocus();
				}				
			}
		}

	};
		
		// For Find text //
	ActionListener FindListener = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			String findStr = FileEmployeePanel.this.dlgSearch.getTxtSearch();
			if(findStr.trim().length() == 0){ // Check length of data too find
				FileEmployeePanel.this.dlgSearch.setText(FileEmployeePanel.this.label_search_error, Color.RED);
				FileEmployeePanel.this.table.setRowSelectionAllowed(false);
			}else{
				FileEmployeePanel.this.table.setRowSelectionAllowed(true);
				FileEmployeePanel.this.dlgSearch.setText("", null);
				int row = FileEmployeePanel.this.table.getSelectedRow(); // update old selected row
				FileEmployeePanel.this.colBegin = FileEmployeePanel.this.dlgSearch.getSelected();
				// Map search option index to table column index
				if((FileEmployeePanel.this.colBegin == 3) || (FileEmployeePanel.this.colBegin == 4) || (FileEmployeePanel.this.colBegin == 5)){
					FileEmployeePanel.this.colBegin = FileEmployeePanel.this.colBegin + 2;  
				} else if(FileEmployeePanel.this.colBegin == 6){
					FileEmployeePanel.this.colBegin = 9;
				}else if(FileEmployeePanel.this.colBegin == 7){
					FileEmployeePanel.this.colBegin = 12;
				}
				// The first search includes the selected row; each later one starts below it, so
				// pressing Find again moves on to the next match.
				if (FileEmployeePanel.this.isBeginFocus){
					FileEmployeePanel.this.isBeginFocus = false;
					FileEmployeePanel.this.rowBegin =  row;
				} else {
					FileEmployeePanel.this.rowBegin =  row;
					FileEmployeePanel.this.rowBegin = row + 1;
					// A start past the end is reset to 0; a start equal to the row count simply
					// finds nothing and falls through to the wrap-around search.
					if (FileEmployeePanel.this.rowBegin > FileEmployeePanel.this.table.getRowCount()){
						FileEmployeePanel.this.rowBegin = 0;
					}
				}
				int[] rc = FileEmployeePanel.this.FindText(FileEmployeePanel.this.rowBegin, FileEmployeePanel.this.colBegin, findStr);
				if (rc == null){
					// Wraps around by searching again from the top, so a match above the start row
					// is still found.
					rc = FileEmployeePanel.this.FindText(0, FileEmployeePanel.this.colBegin, findStr);
					if (rc == null){
						FileEmployeePanel.this.dlgSearch.setText(FileEmployeePanel.this.label_search_error, Color.RED);
						FileEmployeePanel.this.table.setRowSelectionAllowed(false);
					}else{
						FileEmployeePanel.this.table.changeSelection(rc[0], rc[1], false, false);
						FileEmployeePanel.this.dlgSearch.setText(FileEmployeePanel.this.label_search_complete, Color.BLACK);
						FileEmployeePanel.this.table.requestFocus();
					}
				}else{
					FileEmployeePanel.this.table.changeSelection(rc[0], rc[1], false, false);
					FileEmployeePanel.this.dlgSearch.setText(FileEmployeePanel.this.label_search_complete, Color.BLACK);
					FileEmployeePanel.this.table.requestFocus();
				}				
			}
			FileEmployeePanel.this.dlgSearch.requestFocus();
		}
	};
	
	// For close - Find //
	ActionListener CloseFindListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			FileEmployeePanel.this.dlgSearch.setVisible(false);
			FileEmployeePanel.this.dlgSearch.dispose(); // Close dlsSearch
			// Restores table selection to match the current mode; an Add still in progress, shown
			// by Add being disabled, keeps the table locked.
			if(FileEmployeePanel.this.actionButton == null){
				FileEmployeePanel.this.table.setRowSelectionAllowed(true);
			}else if(FileEmployeePanel.this.actionButton.equals("Add")){
				if(FileEmployeePanel.this.btAdd.isEnabled()){
					FileEmployeePanel.this.table.setRowSelectionAllowed(true);
				}else{
					FileEmployeePanel.this.table.setRowSelectionAllowed(false);
				}
			}else if(FileEmployeePanel.this.actionButton.equals("Edit")){
				FileEmployeePanel.this.table.setRowSelectionAllowed(true);
				if(!FileEmployeePanel.this.btAdd.isEnabled() && (FileEmployeePanel.this.newCode != null)){
					FileEmployeePanel.this.table.changeSelection(FileEmployeePanel.this.GetRowTableSelection(), 0, false, false);
				}
			}else{
				FileEmployeePanel.this.table.setRowSelectionAllowed(true);
			}
		}
	};	

	/**
	 * Tab order that matches the setNextFocus chain in CreateDetail; going backward leaves focus
	 * where it is.
	 */
	class MyFocusTraversalPolicy extends FocusTraversalPolicy {

		public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
			if(aComponent.equals(FileEmployeePanel.this.txtIDCard)){
				return FileEmployeePanel.this.txtRefID;
			}else if(aComponent.equals(FileEmployeePanel.this.txtRefID)){
				return FileEmployeePanel.this.txtFName;
			}else if(aComponent.equals(FileEmployeePanel.this.txtFName)){
				return FileEmployeePanel.this.txtLName;
			}else if(aComponent.equals(FileEmployeePanel.this.txtLName)){
				return FileEmployeePanel.this.txtIssue;
			}else if(aComponent.equals(FileEmployeePanel.this.txtIssue)){
				return FileEmployeePanel.this.txtPincode;
			}else if(aComponent.equals(FileEmployeePanel.this.txtPincode)){
				return FileEmployeePanel.this.txtSerialCard;
			}
			return FileEmployeePanel.this.txtIDCard;
        }
        
		public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
			return aComponent;
		}

		@Override
		public Component getDefaultComponent(Container arg0) {
			return null;
		}

		@Override
		public Component getFirstComponent(Container arg0) {
			return null;
		}

		@Override
		public Component getLastComponent(Container arg0) {
			return null;
		}
		
	}
	/**
	 * Loads the finger template state of a row into the finger tab. Its file is named by the ID
	 * card plus ".DAT" under the template path.
	 */
	public void showTemplateID(int row){
		boolean result = false;
		String pathTemplate = this.fileIO.getPathTPL();
		String idCard = "";
		if((row >= 0) && (row < this.table.getRowCount())){
			idCard = (String)this.table.getValueAt(row, 0) ;
		}
		result = FileUtility.checkFileExists(pathTemplate, idCard + ".DAT");
		if(result){
			int index = 0;
			for(Iterator itrList = this.fileIO.getFinger(pathTemplate, idCard).iterator(); 
				itrList.hasNext(); ){
				String temp = (String)itrList.next();
				// The list is read by position: 0 and 3 mark fingers one and two as present, 1 and
				// 4 are their security values, and 2 and 5 are their finger numbers.
				switch(index){
				case 0:
					this.templatePanel.setHaveFinger1(true);
					break;
				case 1:
					this.templatePanel.setSecureFg1(temp);
					break;
				case 2:
					// "*" means no finger number and is stored as -1; any other text must parse as
					// an integer.
					if(temp.equals("*")){
						temp = "-1";
					}
					this.templatePanel.setFingerNo1(Integer.parseInt(temp));
					break;
				case 3:
					this.templatePanel.setHaveFinger2(true);
					break;
				case 4:
					this.templatePanel.setSecureFg2(temp);
					break;
				case 5:
					if(temp.equals("*")){
						temp = "-1";
					}
					this.templatePanel.setFingerNo2(Integer.parseInt(temp));
					break;
				}
				index++;
			}
			// Template box index 0 when the file exists, 2 when it does not.
			this.templatePanel.setTemplateBox(0);
		} else {
			this.templatePanel.setTemplateBox(2);
		}
		this.templatePanel.setHaveFinger(result);
		this.templatePanel.DisplayTemplate(this.templatePanel.getTemplateBox().getSelectedIndex());
	}
}
