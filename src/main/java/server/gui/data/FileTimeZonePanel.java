/*
 * Shows the time-zone records of an XML file in a table and lets the user add, edit, delete,
 * search and print them. Below the table sits a detail area split into eight tabs, Sunday through
 * Saturday plus Holiday. Each record holds an id, a description and, for each tab, the id of a
 * time description. Picking an id in a tab's combo box copies that time description's range
 * entries into the tab's text fields and its one-character flags into its check boxes.
 * SetEnabledComponent switches between browse mode, where the table selection fills the detail
 * area through SetDataToDetails, and edit mode, entered by Add or Edit, where the fields take
 * input and Save or Cancel end it. Save turns the fields into tag/value pairs, checks the id,
 * writes through TimeZoneDescDB and then inserts or updates the table row and re-sorts it.
 */
package server.gui.data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.TimeDescriptionDB;
import server.data.TimeZoneDescDB;
import server.file.FileIOManager;
import server.file.GeneratePDFReport;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogSearch;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.MyTextField;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/**
 * A JPanel whose state lives in fields shared by the tab builders, the listeners and the detail
 * fillers. The listener fields are initialized during construction before the constructor body
 * runs, so CreateToolBar can already hand buttonListener to each button.
 */
public class FileTimeZonePanel extends JPanel {
	// Class
	private GuiCenter guiCenter = null;
	/**
	 * Gives the XML path from which TimeZoneDescDB and TimeDescriptionDB are opened, both at
	 * start-up and on every reload.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Parent window for every warning, the delete confirmation and the search dialog.
	 */
	private JFrame frame = null;
	/**
	 * Logs each successful add, edit and delete, prefixed with file_name.
	 */
	private Logger log = null;

	// File Name
	private String file_name = LabelUtil.menuTimeZoneFile;
	/**
	 * Time-zone store; after each successful edit it is replaced by a new instance read from the
	 * same path.
	 */
	private TimeZoneDescDB timeZoneDB = null;
	/**
	 * Time-description store; it is read again by SetTimeSelect and by each SetDataToDetails call.
	 */
	private TimeDescriptionDB timedescDB = null;

	// Table Data
	private Object[][] data = null;
	/**
	 * Time-description rows. Column 0 is the id listed in the combo boxes, and columns 2 to 16
	 * hold fifteen entries: a one-character entry is a check-box flag and any other entry fills
	 * one row of four text fields. When it is null, the combo boxes hold only the blank item and
	 * ClearComponent backs out of Add.
	 */
	private Object[][] data_time = null;
	/**
	 * Table headers; SetObjectToTable sizes each new row to this length.
	 */
	private String[] columnNames = null;
	/**
	 * Rows are inserted, removed and re-sorted directly on this model.
	 */
	private CellIndependentTableModel cTableModel = null;
	/**
	 * Its selection drives the detail area; throughout the class, view column 0 is read as the id
	 * and column 1 as the description.
	 */
	private CellIndependentTable table = null;
	/**
	 * XML tag names in record order. SetObjectToXML pairs slot i with its value: slot 0 is the id,
	 * slot 1 the description, even slots 2 to 16 the day numbers 1 to 8, and odd slots 3 to 17 the
	 * time ids of the eight tabs.
	 */
	private String[] tagElement = null;
	/**
	 * Re-sorts the model on column 0 after each add and each edit.
	 */
	private SortByDataTable sort = null;

	// Swing
	private JDialog dlgConfirm = null;
	/**
	 * A new dialog is created on each Search press; FindListener reads it and CloseFindListener
	 * disposes it.
	 */
	private DialogSearch dlgSearch = null;
	/**
	 * The dialog's selected index is used directly as the table column, so this order must stay id
	 * first, then description, matching columns 0 and 1.
	 */
	private String[] searchLabel = { "TimeZone ID", "Description" };
	/**
	 * True until the first search runs. That first search starts at the selected row itself; later
	 * ones start one row below it.
	 */
	private boolean isBeginFocus = true;
	/**
	 * Row where the last FindText call began its scan.
	 */
	private int rowBegin;
	/**
	 * Column the search dialog chose; FindText scans only this column.
	 */
	private int colBegin;
	/**
	 * Id in the selected row when a toolbar button was pressed; null when the table is empty or
	 * nothing is selected.
	 */
	private String currentCode = null;
	/**
	 * Mode that Save and the search-close handler act on: "Add", "Edit", or null after Cancel.
	 */
	private String actionButton = null;
	/**
	 * Padded id built by the last SetObjectToXML call. It is used to find the saved row again
	 * after sorting and is written into column 0 on edit.
	 */
	private String newCode = null;
	/**
	 * Texts shown in the search dialog after a failed and after a successful search.
	 */
	private String label_search_error = LabelUtil.lb_search_error;
	private String label_search_complete = LabelUtil.lb_search_complete;

	// Button
	private JButton btAdd = null;
	private JButton btEdit = null;
	private JButton btDelete = null;
	private JButton btCancel = null;
	private JButton btSave = null;
	private JButton btSearch = null;
	private JButton btPrint = null;

	// Panel
	private JPanel panelTop = null;
	/**
	 * Every tab builder reassigns these panel fields, so after construction they point at the
	 * Holiday tab's parts; each builder uses them only while laying out its own tab.
	 */
	private JPanel panelTopLeft = null;
	private JPanel panelDescLeft = null;
	private JPanel panelLeft = null;
	private JPanel panelCenter = null;
	private JPanel panelDescRight = null;
	private JPanel panelRight = null;
	private JPanel panelInner = null;
	/**
	 * Ten holders, each a check box plus its label, for the tab being built; each builder replaces
	 * the array.
	 */
	private JPanel[] subPanel = null;

	// CheckBox
	private JCheckBox[] chkAction = new JCheckBox[80];

	// ComboBox
	private JComboBox timeidBox = null;
	/**
	 * timeidBox belongs to Sunday, and timeidBox2 to timeidBox8 belong to Monday through Saturday
	 * and then Holiday, in tab order. Their selections go to record slots 3, 5, 7 and so on up to
	 * 17.
	 */
	private JComboBox timeidBox2 = null;
	private JComboBox timeidBox3 = null;
	private JComboBox timeidBox4 = null;
	private JComboBox timeidBox5 = null;
	private JComboBox timeidBox6 = null;
	private JComboBox timeidBox7 = null;
	private JComboBox timeidBox8 = null;

	// TextField
	private MyTextField[][] txt_time = new MyTextField[40][6];
	/**
	 * Id field, present only on the Sunday tab; its text becomes slot 0 and a single character is
	 * padded to two on save.
	 */
	private MyTextField txttimezone_id = null;
	/**
	 * Description field, also only on the Sunday tab; it becomes slot 1 and table column 1.
	 */
	private MyTextField txtdesc = null;

	/**
	 * Eight time ids of the record last shown by SetDataToDetails, one per tab; select_time builds
	 * its own local array instead.
	 */
	private Object[] itemSelect = new Object[8];

	// pdf report
	private GeneratePDFReport gPDF = null;
	/**
	 * Eighteen relative column widths handed to makeTimeZoneReport together with the store's
	 * column names.
	 */
	private float[] headerwidths = { 8, 28, 12, 10, 8, 8, 10, 8, 8, 10, 8, 8, 10, 8, 8, 10, 8, 8 };

	// Border
	private Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);

	/**
	 * Builds the panel and leaves it in browse mode. SetEnabledComponent needs the table and every
	 * button, so it runs only after CreateBody has built them.
	 */
	public FileTimeZonePanel(GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
		// The file access and the parent frame must be set before CreateBody opens the stores and
		// before any dialog can appear.
		this.fileIO = guiCenter.getFileIO();
		this.frame = guiCenter.getFrame();
		log = LogManager.getLogger(this.getClass().getName());

		setLayout(new BorderLayout());
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		PanelBasic panel = new PanelBasic(file_name, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, guiCenter);
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
		SetEnabledComponent(false);
	}

	/**
	 * Builds the tabs before the table. CreateTable fills the eight combo boxes and selects row 0,
	 * which writes into the id, description, time fields and check boxes, so all of them must
	 * already exist.
	 */
	private JComponent CreateBody() {
		// Create Tabbed
		JTabbedPane maintabbed = new JTabbedPane();
		maintabbed.setFont(FontUtil.angsaBOLD12);
		maintabbed.add(CreateSunday(), "Sunday");
		maintabbed.add(CreateMonday(), "Monday");
		maintabbed.add(CreateTuesday(), "Tuesday");
		maintabbed.add(CreateWednesday(), "Wednesday");
		maintabbed.add(CreateThursday(), "Thursday");
		maintabbed.add(CreateFriday(), "Friday");
		maintabbed.add(CreateSaturday(), "Saturday");
		maintabbed.add(CreateHoliday(), "Holiday");

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		// Toolbar on top, table in the center, tab set at the bottom.
		panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(CreateTable(), BorderLayout.CENTER);
		panelBody.add(maintabbed, BorderLayout.PAGE_END);

		// Names the buttons for browse mode; the constructor's SetEnabledComponent(false) names
		// and registers them again.
		RegisterBT(false);
		return panelBody;
	}

	/**
	 * Creates the seven toolbar buttons. Each button's action command ("Add", "Edit", "Delete",
	 * "Cancel", "Save", "Search" or "Print") is the string buttonListener matches, so both places
	 * must change together.
	 */
	private JToolBar CreateToolBar() {
		Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);

		Accessory accessor = new Accessory();
		btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true,
				StringUtil.createImageIcon(getClass(), "add.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE,
				Color.BLACK, empBorder);
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true,
				StringUtil.createImageIcon(getClass(), "edit.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE,
				Color.BLACK, empBorder);
		btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true,
				StringUtil.createImageIcon(getClass(), "remove.png", true), null, "", FontUtil.angsaNormal11,
				Color.WHITE, Color.BLACK, empBorder);
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true,
				StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null, "", FontUtil.angsaNormal11,
				Color.WHITE, Color.BLACK, empBorder);
		btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true,
				StringUtil.createImageIcon(getClass(), "save.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE,
				Color.BLACK, empBorder);
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true,
				StringUtil.createImageIcon(getClass(), "search.png", true), null, "", FontUtil.angsaNormal11,
				Color.WHITE, Color.BLACK, empBorder);
		btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true,
				StringUtil.createImageIcon(getClass(), "print.png", true), null, "", FontUtil.angsaNormal11,
				Color.WHITE, Color.BLACK, empBorder);
		JToolBar toolBar = accessor.createToolBar(null, false);
		toolBar.add(btAdd);
		toolBar.add(btEdit);
		toolBar.add(btDelete);
		// Separators split the record actions, then Save and Cancel, then Search and Print.
		toolBar.addSeparator();
		toolBar.add(btSave);
		toolBar.add(btCancel);
		toolBar.addSeparator();
		toolBar.add(btSearch);
		toolBar.add(btPrint);
		return toolBar;
	}

	/**
	 * Gives the buttons usable in the current mode a LabelUtil name and the rest an empty name,
	 * then registers all seven with guiCenter. True means edit mode (Save and Cancel are named);
	 * false means browse mode (the other five are named).
	 */
	private void RegisterBT(boolean status) {
		if (status) {
			btAdd.setName("");
			btEdit.setName("");
			btDelete.setName("");
			btSave.setName(LabelUtil.bt_name_save);
			btCancel.setName(LabelUtil.bt_name_cancel);
			btSearch.setName("");
			btPrint.setName("");
		} else {
			btAdd.setName(LabelUtil.bt_name_add);
			btEdit.setName(LabelUtil.bt_name_edit);
			btDelete.setName(LabelUtil.bt_name_delete);
			btSave.setName("");
			btCancel.setName("");
			btSearch.setName(LabelUtil.bt_name_search);
			btPrint.setName(LabelUtil.bt_name_print);
		}
		Component[] compArray = { btAdd, btEdit, btDelete, btSave, btCancel, btSearch, btPrint };
		guiCenter.RegisterMouseListener(compArray);
	}

	/**
	 * Loads the time-zone records, fills the combo boxes, builds the table and selects its first
	 * row.
	 */
	private JComponent CreateTable() {
		sort = new SortByDataTable();
		// Rows, headers and tag names all come from this single store instance, read at this
		// moment.
		timeZoneDB = new TimeZoneDescDB(fileIO.getPathXML());
		data = timeZoneDB.getData();
		columnNames = timeZoneDB.getColumnNamesSet();
		tagElement = timeZoneDB.getTagElement();

		// Must run before row 0 is selected below. Otherwise the record's time ids would match no
		// combo item, and a non-editable JComboBox keeps its old selection for an unknown item.
		SetTimeSelect();

		cTableModel = new CellIndependentTableModel(data, columnNames);
		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("TimeZoneDB", columnNames.length);
		// Columns cannot be dragged, so view columns 0 and 1 stay the id and description that the
		// rest of the class reads by index.
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Each selection change refills the detail area from the newly selected view row; a
		// cleared selection gives -1 and is skipped.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				int viewRow = table.getSelectedRow();
				if ((viewRow >= 0) && viewRow <= table.getRowCount()) {
					SetDataToDetails(viewRow);
				}
			}
		});
		table.setRowSelectionAllowed(true);
		// Selecting row 0 fires the listener above, so the first record is shown when the panel
		// opens.
		table.changeSelection(0, 0, false, false);

		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);
		// The status bar shows the record count; add and delete refresh it.
		guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");
		return panel;
	}

	/**
	 * Builds the Sunday tab, the only tab with the id and description fields. Its time rows are
	 * txt_time[0..4] and its check boxes chkAction[0..9]. The other seven builders repeat this
	 * layout with shifted indexes: tab t uses rows 5t to 5t+4 and boxes 10t to 10t+9.
	 */
	private JComponent CreateSunday() {

		// Read-only until SetEnabledComponent(true) makes it editable.
		txttimezone_id = new MyTextField(borderTxt, FontUtil.serifNomal12);
		txttimezone_id.setEditable(false);
		txttimezone_id.setDocument(new JTextFieldLimit(2, 1));

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(LabelUtil.lb_timezone_id));
		panelTop1.add(txttimezone_id);
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		txtdesc = new MyTextField(borderTxt, FontUtil.serifNomal12);
		txtdesc.setEditable(false);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(LabelUtil.lb_description));
		panelTop2.add(txtdesc);
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		// Index 0 is the blank item " ". ClearComponent returns to it, and a blank choice clears
		// the tab's fields and saves as a blank time id.
		timeidBox = new JComboBox();
		timeidBox.setEnabled(true);
		timeidBox.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		// Five labels, one beside each row of the field grid.
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		// Four fields per row for this tab's five rows. select_time and SetDataToDetails fill them
		// from range entries.
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		// Adds seven cells per row: field, ":", field, "-", field, ":", field. Field 3 ends the
		// row with no label, which matches the 5 x 7 grid set up below.
		for (int a = 0; a < 5; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		// Even holders carry the lb_use_pin label and odd holders lb_use_bio. Boxes are filled in
		// index order from the chosen time description's flags, so box 10t+n gets tab t's n-th
		// flag.
		subPanel = new JPanel[10];

		for (int i = 0; i < 10; i++) {
			chkAction[i] = new JCheckBox();
			// The check boxes are created disabled and nothing in this class enables them; they
			// only display flags.
			chkAction[i].setEnabled(false);
			subPanel[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[0]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[1]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[2]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[3]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[4]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[5]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[6]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[7]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[8]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[9]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		// Fixed 640 x 175 inner area, centred by the outer panel's FlowLayout.
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setPreferredSize(new Dimension(0, 185));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);
		return panel;
	}

	/**
	 * Monday tab: rows txt_time[5..9], boxes chkAction[10..19] and combo timeidBox2.
	 */
	private JComponent CreateMonday() {

		// Empty labels take the grid cells where Sunday has the id and description, so the top
		// grid keeps Sunday's shape.
		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox2 = new JComboBox();
		timeidBox2.setEnabled(true);
		timeidBox2.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox2);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		// Row offset 5 is tab index 1 times five rows. The fillers walk the rows in this same
		// order across tabs.
		for (int i = 5; i < 10; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 5; a < 10; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		// Box offset 10 is tab index 1 times ten boxes; subtracting the offset indexes subPanel
		// from 0.
		for (int i = 10; i < 20; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 10] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[10]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[11]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[12]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[13]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[14]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[15]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[16]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[17]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[18]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[19]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		return panel;
	}

	/**
	 * Tuesday tab: rows txt_time[10..14], boxes chkAction[20..29] and combo timeidBox3.
	 */
	private JComponent CreateTuesday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox3 = new JComboBox();
		timeidBox3.setEnabled(true);
		timeidBox3.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox3);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 10; i < 15; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 10; a < 15; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		for (int i = 20; i < 30; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 20] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[20]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[21]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[22]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[23]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[24]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[25]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[26]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[27]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[28]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[29]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		return panel;
	}

	/**
	 * Wednesday tab: rows txt_time[15..19], boxes chkAction[30..39] and combo timeidBox4.
	 */
	private JComponent CreateWednesday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox4 = new JComboBox();
		timeidBox4.setEnabled(true);
		timeidBox4.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox4);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 15; i < 20; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 15; a < 20; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		for (int i = 30; i < 40; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 30] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[30]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[31]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[32]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[33]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[34]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[35]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[36]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[37]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[38]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[39]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		return panel;
	}

	/**
	 * Thursday tab: rows txt_time[20..24], boxes chkAction[40..49] and combo timeidBox5.
	 */
	private JComponent CreateThursday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox5 = new JComboBox();
		timeidBox5.setEnabled(true);
		timeidBox5.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox5);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 20; i < 25; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 20; a < 25; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		for (int i = 40; i < 50; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 40] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[40]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[41]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[42]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[43]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[44]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[45]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[46]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[47]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[48]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[49]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		return panel;
	}

	/**
	 * Friday tab: rows txt_time[25..29], boxes chkAction[50..59] and combo timeidBox6.
	 */
	private JComponent CreateFriday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox6 = new JComboBox();
		timeidBox6.setEnabled(true);
		timeidBox6.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox6);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 25; i < 30; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 25; a < 30; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		for (int i = 50; i < 60; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 50] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[50]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[51]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[52]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[53]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[54]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[55]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[56]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[57]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[58]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[59]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		return panel;
	}

	/**
	 * Saturday tab: rows txt_time[30..34], boxes chkAction[60..69] and combo timeidBox7.
	 */
	private JComponent CreateSaturday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox7 = new JComboBox();
		timeidBox7.setEnabled(true);
		timeidBox7.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox7);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 30; i < 35; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 30; a < 35; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		for (int i = 60; i < 70; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 60] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[60]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[61]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[62]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[63]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[64]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[65]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[66]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[67]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[68]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[69]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.add(panel, BorderLayout.PAGE_START);
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		return panel;
	}

	/**
	 * Holiday tab: rows txt_time[35..39], boxes chkAction[70..79] and combo timeidBox8. Once all
	 * eight builders have run, rows 0 to 39 and all 80 boxes exist, which the clearing loops in
	 * ClearComponent rely on.
	 */
	private JComponent CreateHoliday() {

		JPanel panelTop1 = new JPanel(new SpringLayout());
		panelTop1.add(new MyLabelUI(""));
		panelTop1.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop1, 1, 2, 8, 8, 10, 3, 0, 0, 20, 150);

		JPanel panelTop2 = new JPanel(new SpringLayout());
		panelTop2.add(new MyLabelUI(""));
		panelTop2.add(new MyLabelUI(""));
		SpringUtilities.makeGridColRow(panelTop2, 1, 2, 0, 8, 10, 3, 0, 0, 20, 280);

		timeidBox8 = new JComboBox();
		timeidBox8.setEnabled(true);
		timeidBox8.addItem(" ");

		final JPanel panelTop3 = new JPanel(new SpringLayout());
		panelTop3.add(new MyLabelUI(LabelUtil.lb_time_id));
		panelTop3.add(timeidBox8);
		SpringUtilities.makeGridColRow(panelTop3, 1, 2, 36, 3, 10, 3, 0, 0, 20, 150);

		panelTop = new JPanel(new BorderLayout());
		panelTop.setPreferredSize(new Dimension(600, 55));
		panelTop.add(panelTop1, BorderLayout.CENTER);
		panelTop.add(panelTop2, BorderLayout.EAST);
		panelTop.add(panelTop3, BorderLayout.SOUTH);

		panelTopLeft = new JPanel(new SpringLayout());
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
		panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
		SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

		for (int i = 35; i < 40; i++) {
			for (int j = 0; j < 4; j++) {
				txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
				txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
				txt_time[i][j].setEditable(false);
				txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
			}
		}

		panelDescLeft = new JPanel(new SpringLayout());
		for (int a = 35; a < 40; a++) {
			for (int k = 0; k < 4; k++) {
				panelDescLeft.add(txt_time[a][k]);
				if (k != 1 && k != 3) {
					JLabel lb = new JLabel(":", JLabel.CENTER);
					panelDescLeft.add(lb);
				} else if (k == 1) {
					JLabel lb = new JLabel("-", JLabel.CENTER);
					panelDescLeft.add(lb);
				}
			}
		}

		SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

		panelLeft = new JPanel(new BorderLayout());
		panelLeft.setPreferredSize(new Dimension(250, 0));
		panelLeft.add(panelTopLeft, BorderLayout.WEST);
		panelLeft.add(panelDescLeft, BorderLayout.CENTER);

		subPanel = new JPanel[10];

		// Indexes 70 to 79 are the last ten slots of the 80-entry check-box array.
		for (int i = 70; i < 80; i++) {
			chkAction[i] = new JCheckBox();
			chkAction[i].setEnabled(false);
			subPanel[i - 70] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		}

		subPanel[0].add(chkAction[70]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[1].add(chkAction[71]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[2].add(chkAction[72]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[3].add(chkAction[73]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[4].add(chkAction[74]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[5].add(chkAction[75]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[6].add(chkAction[76]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[7].add(chkAction[77]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_use_bio));

		subPanel[8].add(chkAction[78]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_use_pin));

		subPanel[9].add(chkAction[79]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_use_bio));

		panelDescRight = new JPanel(new SpringLayout());
		panelDescRight.add(subPanel[0]);
		panelDescRight.add(subPanel[1]);
		panelDescRight.add(subPanel[2]);
		panelDescRight.add(subPanel[3]);
		panelDescRight.add(subPanel[4]);

		panelDescRight.add(subPanel[5]);
		panelDescRight.add(subPanel[6]);
		panelDescRight.add(subPanel[7]);
		panelDescRight.add(subPanel[8]);
		panelDescRight.add(subPanel[9]);
		SpringUtilities.makeCompactGridSouthDifXcol(panelDescRight, 5, 2, 0, 2, 5, 4, 0, 0, 20, 130);

		panelCenter = new JPanel(new SpringLayout());
		panelRight = new JPanel(new BorderLayout());
		panelRight.setPreferredSize(new Dimension(390, 0));
		panelRight.add(panelCenter, BorderLayout.CENTER);
		panelRight.add(panelDescRight, BorderLayout.WEST);

		panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 175));
		panelInner.setBackground(Color.WHITE);
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelLeft, BorderLayout.WEST);
		panelInner.add(panelRight, BorderLayout.EAST);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.add(panel, BorderLayout.PAGE_START);
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		return panel;
	}

	/**
	 * Switches modes. True is edit mode: Save and Cancel on, Add and the table off, fields
	 * editable, white backgrounds. False is browse mode, the reverse. With an empty table, Edit,
	 * Delete, Search and Print stay off in both modes.
	 */
	private void SetEnabledComponent(boolean setDefalut) {
		btAdd.setEnabled(!setDefalut);
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);
		if (table.getRowCount() == 0) {
			btEdit.setEnabled(false);
			btDelete.setEnabled(false);
			btSearch.setEnabled(false);
			btPrint.setEnabled(false);
		} else {
			btEdit.setEnabled(!setDefalut);
			btDelete.setEnabled(!setDefalut);
			btSearch.setEnabled(!setDefalut);
			btPrint.setEnabled(!setDefalut);
		}
		RegisterBT(setDefalut);
		// A disabled table takes no mouse selection, so while editing the user cannot pick another
		// row.
		table.setEnabled(!setDefalut);
		txtdesc.setEditable(setDefalut);
		txttimezone_id.setEditable(setDefalut);

		timeidBox.setEnabled(setDefalut);
		timeidBox.addActionListener(select_time);
		timeidBox2.setEnabled(setDefalut);
		timeidBox2.addActionListener(select_time);
		timeidBox3.setEnabled(setDefalut);
		timeidBox3.addActionListener(select_time);
		timeidBox4.setEnabled(setDefalut);
		timeidBox4.addActionListener(select_time);
		timeidBox5.setEnabled(setDefalut);
		timeidBox5.addActionListener(select_time);
		timeidBox6.setEnabled(setDefalut);
		timeidBox6.addActionListener(select_time);
		timeidBox7.setEnabled(setDefalut);
		timeidBox7.addActionListener(select_time);
		timeidBox8.setEnabled(setDefalut);
		timeidBox8.addActionListener(select_time);

		// Browse mode gives the combos and the id field this panel's background; edit mode makes
		// them white.
		Color bg = getBackground();
		if (setDefalut)
			bg = Color.WHITE;
		timeidBox.setBackground(bg);
		timeidBox2.setBackground(bg);
		timeidBox3.setBackground(bg);
		timeidBox4.setBackground(bg);
		timeidBox5.setBackground(bg);
		timeidBox6.setBackground(bg);
		timeidBox7.setBackground(bg);
		timeidBox8.setBackground(bg);
		txttimezone_id.setBackground(bg);
		// Focus order while typing a record: id, then description, then Sunday's combo.
		txttimezone_id.setNextFocus(txtdesc);
		txtdesc.setNextFocus(timeidBox);
	}

	/**
	 * Empties the id, the description, all 40 time rows and all 80 boxes, resets every combo to
	 * the blank item and puts focus on the id field. Add calls it on entry and again after each
	 * successful save, which leaves the form ready for the next record.
	 */
	private void ClearComponent() {
		txttimezone_id.setText("");
		txtdesc.setText("");

		timeidBox.setSelectedIndex(0);
		timeidBox2.setSelectedIndex(0);
		timeidBox3.setSelectedIndex(0);
		timeidBox4.setSelectedIndex(0);
		timeidBox5.setSelectedIndex(0);
		timeidBox6.setSelectedIndex(0);
		timeidBox7.setSelectedIndex(0);
		timeidBox8.setSelectedIndex(0);

		txttimezone_id.grabFocus();
		for (int i = 0; i < 40; i++)
			for (int j = 0; j < 4; j++)
				txt_time[i][j].setText("");

		for (int i = 0; i < 80; i++)
			chkAction[i].setSelected(false);

		// With no time descriptions, every combo holds only the blank item, so Add is turned back
		// with a warning and the panel returns to browse mode.
		if (data_time == null) {
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_add_timedesc, 300, 50);
			SetEnabledComponent(false);
		}

	}

	/**
	 * Reads the time descriptions and appends each id to all eight combos after the blank item, in
	 * file order; ids A and B give the items " ", A, B in every box. The combo item lists are
	 * built only by this call.
	 */
	private void SetTimeSelect() {
		timedescDB = new TimeDescriptionDB(fileIO.getPathXML());
		data_time = timedescDB.getData();

		if (data_time != null) {
			for (int i = 0; i < data_time.length; i++) {
				timeidBox.addItem(data_time[i][0]);
				timeidBox2.addItem(data_time[i][0]);
				timeidBox3.addItem(data_time[i][0]);
				timeidBox4.addItem(data_time[i][0]);
				timeidBox5.addItem(data_time[i][0]);
				timeidBox6.addItem(data_time[i][0]);
				timeidBox7.addItem(data_time[i][0]);
				timeidBox8.addItem(data_time[i][0]);
			}
		}
	}

	/**
	 * Shows the record in view row `row`: the id and description come from the table, then each
	 * tab's combo, fields and boxes come from the record's time ids.
	 */
	private void SetDataToDetails(int row) {

		// The time description and time zone files are read again on each call, so the detail
		// view matches the files as they stand now (rows added or deleted since the panel opened).
		timedescDB = new TimeDescriptionDB(fileIO.getPathXML());
		data_time = timedescDB.getData();
		// The same index `row` is used for the table and for this freshly read array, which
		// assumes both list the records in the same order.
		data = new TimeZoneDescDB(fileIO.getPathXML()).getData();

		// An out-of-range row, such as -1 from an empty selection, leaves the fields as they are.
		if (row < 0 || row >= table.getRowCount()) {
			return;
		}
		if (table.getRowCount() > 0) {
			txttimezone_id.setText((String) table.getValueAt(row, 0));
			txtdesc.setText((String) table.getValueAt(row, 1));
		}

		// Without time descriptions the tabs keep their current contents.
		if (data_time != null) {
			// An exception anywhere in this block ends the fill at that point without a message.
			// Fields set before it keep their new values and the rest keep their old ones.
			try {
				// Odd slots 3 to 17 are the time ids of Sunday through Holiday. An id missing from
				// a combo's list leaves that combo's selection unchanged.
				timeidBox.setSelectedItem(data[row][3]);
				timeidBox2.setSelectedItem(data[row][5]);
				timeidBox3.setSelectedItem(data[row][7]);
				timeidBox4.setSelectedItem(data[row][9]);
				timeidBox5.setSelectedItem(data[row][11]);
				timeidBox6.setSelectedItem(data[row][13]);
				timeidBox7.setSelectedItem(data[row][15]);
				timeidBox8.setSelectedItem(data[row][17]);

				// item walks txt_time rows and jj walks chkAction across all eight tabs in turn. A
				// time description with five range entries and ten flags advances them by five and
				// ten, which keeps tab t on rows 5t onward and boxes 10t onward.
				int jj = 0;
				int item = 0;

				itemSelect[0] = data[row][3];
				itemSelect[1] = data[row][5];
				itemSelect[2] = data[row][7];
				itemSelect[3] = data[row][9];
				itemSelect[4] = data[row][11];
				itemSelect[5] = data[row][13];
				itemSelect[6] = data[row][15];
				itemSelect[7] = data[row][17];

				for (int day = 0; day < itemSelect.length; day++) {
					// A blank time id, the " " item or a stored space, skips the lookup and clears
					// the tab in the else branch below.
					if (itemSelect[day].toString().trim().length() > 0) {
						for (int j = 0; j < data_time.length; j++) {
							if (data_time[j][0].equals(itemSelect[day])) {
								// Reads entries 2 to 16 of the matched time description, in order.
								for (int i = 0; i < 15; i++) {
									String tmp = "";
									tmp = data_time[j][i + 2].toString().trim();

									int str_index = 0;
									int end_index = 2;

									// Any entry that is not exactly one character is a range row.
									// An 11-character value is cut into four two-character pieces
									// at offsets 0, 3, 6 and 9, skipping the separators, so
									// "08:00-17:30" gives "08", "00", "17", "30". Any other
									// length, including an empty entry, blanks the row.
									if (tmp.length() != 1) {
										for (int k = 0; k < 4; k++) {
											if (tmp.length() == 11) {
												txt_time[item][k].setText(tmp.substring(str_index, end_index));
												str_index = end_index + 1;
												end_index = str_index + 2;
											}

											else
												txt_time[item][k].setText("");
										}

										item++;
									}

									else if (tmp.length() == 1) {
										// A one-character entry is a flag: "1" ticks the next box
										// and any other character clears it.
										boolean isSelected = false;
										if (tmp.equals("1"))
											isSelected = true;

										chkAction[jj].setSelected(isSelected);
										jj++;
									}
								}
								// Stops at the first time description with this id.
								break;
							}
						}
					}

					else {

						// A blank tab still advances the counters by five rows and ten boxes, so
						// the tabs after it land on their own fields.
						for (int i = 0; i < 5; i++) {
							for (int k = 0; k < 4; k++) {
								txt_time[item][k].setText("");
							}
							item++;
						}

						for (int a = 0; a < 10; a++) {
							chkAction[jj].setSelected(false);
							jj++;
						}
					}
				}

			} catch (Exception e) {}
		}
	}

	/**
	 * Writes the saved id and description into the selected row. newCode must already hold the
	 * padded id, so SetObjectToXML has to run first, as it does in Save.
	 */
	private void UpdateDataToTable() {
		int row = table.getSelectedRow();
		table.setValueAt(newCode, row, 0);
		table.setValueAt(StringUtil.getValueFromComponent(txtdesc), row, 1);
	}

	/**
	 * Builds one [tag, value] pair per tag name for the XML store and records the padded id in
	 * newCode along the way.
	 */
	private synchronized Object[][] SetObjectToXML() {
		String result = "";
		Object[][] data = new Object[tagElement.length][2];
		int j = 1;
		for (int i = 0; i < data.length; i++) {
			result = "";
			data[i][0] = tagElement[i];
			// Even slots from 2 on carry the day number, counting up: slot 2 gets "1", slot 4 gets
			// "2", and slot 16 gets "8".
			if (i == 2 || i == 4 || i == 6 || i == 8 || i == 10 || i == 12 || i == 14 || i == 16) {
				result = Integer.toString(j);
				j++;
			} else if (i == 0) {
				// A one-character id gets a leading zero, so "7" is saved as "07", the same
				// padding the duplicate checks apply.
				result = txttimezone_id.getText().trim();
				if (result.length() == 1)
					result = "0" + result;
				newCode = result;
			} else if (i == 1) {
				result = txtdesc.getText().trim();
			} else if (i == 3) {
				result = timeidBox.getSelectedItem().toString();
			} else if (i == 5) {
				result = timeidBox2.getSelectedItem().toString();
			} else if (i == 7) {
				result = timeidBox3.getSelectedItem().toString();
			} else if (i == 9) {
				result = timeidBox4.getSelectedItem().toString();
			} else if (i == 11) {
				result = timeidBox5.getSelectedItem().toString();
			} else if (i == 13) {
				result = timeidBox6.getSelectedItem().toString();
			} else if (i == 15) {
				result = timeidBox7.getSelectedItem().toString();
			} else if (i == 17) {
				result = timeidBox8.getSelectedItem().toString();
			}
			// Empty values, and any slot past 17 that no branch fills, are stored as a single
			// space.
			if (result.trim().equals(""))
				result = " ";

			data[i][1] = result;
		}
		return data;
	}

	/**
	 * Turns the pairs into a table row of columnNames.length cells. Only the first two cells are
	 * filled, with the values of the id and description pairs; the rest stay null. Returns null
	 * when given null.
	 */
	private synchronized Object[] SetObjectToTable(Object[][] dataXML) {
		int index = 0;
		Object[] data = null;
		if (dataXML != null) {
			data = new Object[columnNames.length];
			data[index] = (String) dataXML[0][0];

			for (int i = 0; i < 2; i++) {
				String result = (String) dataXML[i][1];
				data[index] = result;
				index++;
			}
		}
		return data;
	}

	/**
	 * Finds the view row whose id equals newCode, used to reselect a record after sorting. Returns
	 * -1 when no row matches.
	 */
	private int GetRowTableSelection() {
		int row = -1;
		for (int i = 0; i < table.getRowCount(); i++)
			if (table.getValueAt(i, 0).equals(newCode.trim())) {
				return i;
			}
		return row;
	}

	/**
	 * Scans column cBegin from row rBegin to the end for a case-insensitive substring match and
	 * returns {row, column} of the first hit, or null. It does not wrap; FindListener retries from
	 * row 0.
	 */
	private int[] FindText(int rBegin, int cBegin, String findStr) {
		int totalRow = table.getRowCount();
		int[] result = null;
		for (int i = rBegin; i < totalRow; i++) {
			// Cells are cast to String, so the searched columns must hold strings.
			String tmp = (String) table.getValueAt(i, cBegin);
			tmp = tmp.toLowerCase();
			findStr = findStr.toLowerCase();
			if (tmp.indexOf(findStr) > -1) {
				result = new int[2];
				result[0] = i;
				result[1] = cBegin;
				return result;
			}
		}
		return result;
	}

	/**
	 * Returns 0 when the padded id can be added, 1 when it is empty, 2 when a table row already
	 * has it, and 3 when it is "00" or above 20. For example, "7" becomes "07", passes the range
	 * test and is compared with every row, while "21" returns 3 without any lookup.
	 */
	private int CheckDuplicateIDAddAction() {
		int result = 0;
		String newID = txttimezone_id.getText().trim();
		if (newID.length() == 1)
			newID = "0" + newID;

		if (newID.length() == 0)
			result = 1;

		else if (newID.equals("00") || newID.equals("0"))
			result = 3;
		else {

			if (Integer.parseInt(newID) <= 20) {

				// Scans the whole table including the selected row, which is why Edit tests
				// duplicates with CheckDuplicateID instead.
				for (int i = 0; i < table.getRowCount(); i++) {
					String tmp = (String) table.getValueAt(i, 0);
					if (tmp.trim().equals(newID.trim())) {
						result = 2;
					}
				}
			}

			else
				result = 3;
		}
		return result;
	}

	/**
	 * Returns false when another row already holds the typed id. The selected row is skipped, so
	 * an edit that keeps its own id passes. The typed text is padded the same way that Add pads
	 * it.
	 */
	private boolean CheckDuplicateID() {
		boolean result = true;
		String newID = txttimezone_id.getText().trim();
		if (newID.length() == 1)
			newID = "0" + newID;
		// getSelectedRow returns -1 when nothing is selected, and then no row is skipped.
		int oldRow = table.getSelectedRow();
		for (int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String) table.getValueAt(i, 0);
			if (tmp.trim().equals(newID.trim()) && oldRow != i) {
				return false;
			}
		}
		return result;
	}

	/**
	 * Runs on any action event from the eight combos. It redraws all eight tabs from the current
	 * selections, not only the changed one, using the data_time loaded last.
	 */
	ActionListener select_time = new ActionListener() {

		public void actionPerformed(ActionEvent e) {

			int jj = 0;
			int item = 0;

			// Local array; the itemSelect field keeps what SetDataToDetails put there.
			final Object[] itemSelect = new Object[8];
			itemSelect[0] = timeidBox.getSelectedItem();
			itemSelect[1] = timeidBox2.getSelectedItem();
			itemSelect[2] = timeidBox3.getSelectedItem();
			itemSelect[3] = timeidBox4.getSelectedItem();
			itemSelect[4] = timeidBox5.getSelectedItem();
			itemSelect[5] = timeidBox6.getSelectedItem();
			itemSelect[6] = timeidBox7.getSelectedItem();
			itemSelect[7] = timeidBox8.getSelectedItem();

			for (int day = 0; day < itemSelect.length; day++) {
				// Same decoding as SetDataToDetails: a blank choice clears its tab, one-character
				// entries set boxes and other entries fill range rows.
				if (itemSelect[day].toString().trim().length() > 0) {
					for (int j = 0; j < data_time.length; j++) {
						if (data_time[j][0].equals(itemSelect[day])) {
							for (int i = 0; i < 15; i++) {
								String tmp = data_time[j][i + 2].toString().trim();

								int str_index = 0;
								int end_index = 2;

								if (tmp.length() != 1) {
									for (int k = 0; k < 4; k++) {
										if (tmp.length() == 11) {
											txt_time[item][k].setText(tmp.substring(str_index, end_index));
											str_index = end_index + 1;
											end_index = str_index + 2;
										}

										else
											txt_time[item][k].setText("");
									}
									item++;
								}

								else if (tmp.length() == 1) {
									boolean isSelected = false;
									if (tmp.equals("1"))
										isSelected = true;

									chkAction[jj].setSelected(isSelected);
									jj++;
								}
							}

						}
					}
				}

				else {
					// A blank tab still uses up its five rows and ten boxes, so the later tabs
					// stay aligned.
					for (int i = 0; i < 5; i++) {
						for (int k = 0; k < 4; k++) {
							txt_time[item][k].setText("");
						}
						item++;
					}

					for (int a = 0; a < 10; a++) {
						chkAction[jj].setSelected(false);
						jj++;
					}

				}
			}
		}
	};

	/**
	 * Runs when the delete is confirmed. It closes the dialog and removes the selected record from
	 * the file by id; only if that succeeds does it remove the table row and select a neighbour.
	 */
	ActionListener removeListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			try {
				currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
				if (timeZoneDB.removeXMLDocument(currentCode)) {
					if (table.getSelectedRow() >= 0) {
						int delRow = table.getSelectedRow();
						int newRow = delRow;
						int totalNewRow = 0;

						cTableModel.removeRow(table.getSelectedRow());
						cTableModel.fireTableRowsDeleted(0, table.getRowCount());

						totalNewRow = table.getRowCount();
						// The same index now shows the next record, unless the last row was
						// removed, in which case it steps back one: deleting row 4 of 5 selects
						// the new row 3.
						if (newRow == totalNewRow)
							newRow--;
						table.changeSelection(newRow, 0, false, false);

						log.info("[" + file_name + "] Delete data id = " + currentCode);
					}
					guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");
				} else {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_del_data, 300, 50);
				}
			} catch (Exception ex) {
				// Any exception, such as reading row -1 when nothing is selected, ends here with a
				// warning.
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_del, 300, 50);
			}
		}
	};

	/**
	 * Single handler for all seven toolbar buttons, dispatched on the action command set in
	 * CreateToolBar.
	 */
	ActionListener buttonListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();

			// currentCode is read from the selected row before any command runs. An empty table or
			// a missing selection leaves it null, and Edit and Delete then refuse.
			if (table.getRowCount() > 0) {
				try {
					currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
				} catch (Exception ex) {
					currentCode = null;
				}
			} else
				currentCode = null;

			if (cmdAction.equals("Add")) {
				// The new record has no row yet. SetEnabledComponent must come before
				// ClearComponent, because ClearComponent's fallback for missing time descriptions
				// switches edit mode back off.
				table.setRowSelectionAllowed(false);
				SetEnabledComponent(true);
				actionButton = cmdAction;
				ClearComponent();
			} else if (cmdAction.equals("Edit")) {
				if (currentCode == null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit, 300, 50);
				} else {
					// Edit keeps the selected row; its fields stay filled so they can be changed.
					table.setRowSelectionAllowed(true);
					SetEnabledComponent(true);
					actionButton = cmdAction;
				}
			} else if (cmdAction.equals("Save")) {
				// Built before the mode test because it also sets newCode, which the table update
				// and the reselection use.
				Object[][] dataToXML = SetObjectToXML();
				if (actionButton.equals("Add")) {
					Object[] dataToTable = SetObjectToTable(dataToXML);
					// CheckDuplicateIDAddAction is called again for each branch test; the
					// remaining code, 2, falls through to the duplicate-id warning.
					if (CheckDuplicateIDAddAction() == 0) {
						if (timeZoneDB.addXMLDocument(dataToXML)) {
							// The row is appended and the model re-sorted on column 0, so
							// GetRowTableSelection has to find where the new row ended up.
							cTableModel.insertRow(table.getRowCount(), dataToTable);
							sort.sortAllRowsBy(cTableModel, 0, false);
							cTableModel.fireTableRowsInserted(0, table.getRowCount());
							table.setRowSelectionAllowed(false);
							table.changeSelection(GetRowTableSelection(), 0, false, false);
							// After a successful add the form is cleared but edit mode stays on
							// for the next record; Cancel leaves it.
							ClearComponent();
							log.info("[" + file_name + "] Add Date = " + newCode);
							guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");
						} else {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_incorrect, 300, 50);
						}
					} else if (CheckDuplicateIDAddAction() == 1) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_timezone_id, 300, 50);
						txttimezone_id.grabFocus();
					} else if (CheckDuplicateIDAddAction() == 3) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_timezone_num, 300, 50);
						txttimezone_id.grabFocus();
					} else {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_dup_timezoneid, 300, 50);
						txttimezone_id.grabFocus();
					}
				} else if (actionButton.equals("Edit")) {
					// Edit uses only codes 1 and 3 of the add check, because its duplicate code
					// would also flag the record's own id. Duplicates are instead tested by
					// CheckDuplicateID, which skips the selected row.
					int check = CheckDuplicateIDAddAction();
					if (check == 1 || check == 3) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, check == 1 ? LabelUtil.msg_err_save_timezone_id : LabelUtil.msg_err_save_timezone_num, 300, 50);
						txttimezone_id.grabFocus();
					} else if (CheckDuplicateID()) {
						// The update is keyed by the id the record had before the edit, read again
						// from the selected row.
						currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
						int result = timeZoneDB.updateXMLDocument(currentCode, dataToXML);
						// On 0 a warning appears and edit mode stays on. On 1 the store is
						// reopened, the row updated and browse mode restored. Other values change
						// nothing here.
						if (result == 0) {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_incorrect, 300, 50);
						} else if (result == 1) {
							timeZoneDB = new TimeZoneDescDB(fileIO.getPathXML());
							data = timeZoneDB.getData();
							// The still-selected row is written before the sort moves it; it is
							// found again afterwards by its new id.
							UpdateDataToTable();
							SetEnabledComponent(false);
							sort.sortAllRowsBy(cTableModel, 0, false);
							cTableModel.fireTableRowsUpdated(0, table.getRowCount());
							log.info("[" + file_name + "] Edit Date = " + currentCode + " to " + newCode);
							table.changeSelection(GetRowTableSelection(), 0, false, false);
						}
					} else {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_dup_timezoneid, 300, 50);
						txttimezone_id.grabFocus();
					}

				}
			} else if (cmdAction.equals("Cancel")) {
				// Cancel refills the fields from the selected row, dropping typed changes, and
				// returns to browse mode.
				table.setRowSelectionAllowed(true);
				SetDataToDetails(table.getSelectedRow());
				SetEnabledComponent(false);
				actionButton = null;
			} else if (cmdAction.equals("Delete")) {
				if (currentCode == null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_edit_data_del, 300, 50);
				} else {
					// The record is removed only in removeListener, once the user confirms.
					dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, LabelUtil.dlg_confirm_delete_data, LabelUtil.msg_confirm_del, removeListener, null, null);
					dlgConfirm.setVisible(true);
				}
			}

			else if (cmdAction.equals("Search")) {
				// A new search dialog each time, with its Find and Close actions routed to the
				// listeners below.
				dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();
			} else if (cmdAction.equals("Print")) {
				// The report is built by a GeneratePDFReport opened on the XML path, using
				// headerwidths and the store's column names; a false return shows a warning.
				gPDF = new GeneratePDFReport(fileIO.getPathXML());
				if (!gPDF.makeTimeZoneReport(LabelUtil.pdf_timeZone, LabelUtil.report_timeZone, headerwidths, timeZoneDB.getColumnNames())) {
					Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_pdf, 300, 50);
				}

			}
		}

	};

	/**
	 * Searches the column chosen in the dialog, starting just below the selection and wrapping
	 * once to the top. With ids 01, 02, 10, the text "1" and row 0 selected, repeated Finds select
	 * 01, then 10, then 01 again.
	 */
	ActionListener FindListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String findStr = dlgSearch.getTxtSearch();
			// Blank search text shows the error message and turns row selection off.
			if (findStr.trim().length() == 0) {
				dlgSearch.setText(label_search_error, Color.RED);
				table.setRowSelectionAllowed(false);
			} else {
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int[] rc;
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected();
				if (isBeginFocus) {
					isBeginFocus = false;
					rowBegin = row;
				} else {
					rowBegin = row;
					// After the first search, the scan starts one past the selection. A start past
					// the last row restarts at 0; a start equal to the row count finds nothing and
					// falls through to the wrap below.
					rowBegin = row + 1;
					if (rowBegin > table.getRowCount()) {
						rowBegin = 0;
					}
				}
				rc = FindText(rowBegin, colBegin, findStr);
				if (rc == null) {
					// A second pass from row 0 wraps the search; only a miss in both passes
					// reports an error.
					if ((rc = FindText(0, colBegin, findStr)) == null) {
						dlgSearch.setText(label_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					} else {
						table.changeSelection(rc[0], rc[1], false, false);
						dlgSearch.setText(label_search_complete, Color.BLACK);
						table.requestFocus();
					}
				} else {
					table.changeSelection(rc[0], rc[1], false, false);
					dlgSearch.setText(label_search_complete, Color.BLACK);
					table.requestFocus();
				}
			}
			// Focus returns to the dialog so Find can be pressed again.
			dlgSearch.requestFocus();
		}
	};

	/**
	 * Disposes the dialog and restores row selection for the current mode. Selection stays off
	 * only while an Add is in progress, since btAdd is enabled only in browse mode.
	 */
	ActionListener CloseFindListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			if (actionButton == null) {
				table.setRowSelectionAllowed(true);
			} else if (actionButton.equals("Add")) {
				if (btAdd.isEnabled()) {
					table.setRowSelectionAllowed(true);
				} else {
					table.setRowSelectionAllowed(false);
				}
			} else if (actionButton.equals("Edit")) {
				table.setRowSelectionAllowed(true);
				// In Edit mode the row holding newCode is selected again.
				table.changeSelection(GetRowTableSelection(), 0, false, false);
			} else {
				table.setRowSelectionAllowed(true);
			}
		}
	};
}
