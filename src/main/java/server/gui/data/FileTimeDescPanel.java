/*
 * Shows time-description records from TimeDescriptionDB in a table and lets the user add, edit,
 * delete, search and print them. Selecting a table row copies it into a detail form. The form
 * holds an ID field, a description field, five time ranges of four two-digit fields each, and two
 * check boxes per range. SetEnabledComponent switches between browse mode and edit mode. Save runs
 * CheckTime, builds tag/value pairs with SetObjectToXML, writes them through the database object,
 * and only then changes the table model. compArray fixes the positional order of the form
 * components, and the save and update code reads fields by those positions.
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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.MyTextField;
import utility.filter.SizeDocumentFilter;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

public class FileTimeDescPanel extends JPanel {

	private GuiCenter guiCenter = null; 
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	
	/**
	 * Used as the panel title, as the prefix of every log line and as the label in the
	 * record-count status message.
	 */
	private String file_name = LabelUtil.menuTimeDescFile;
	private TimeZoneDescDB timeZoneDB = null;
	private TimeDescriptionDB timedescDB = null;
	/**
	 * Rows as loaded from the XML file. The column layout used throughout is ID, description, then
	 * five groups of time plus two flags, so time cells sit at columns 2, 5, 8, 11 and 14.
	 */
	private Object[][] data = null;
	private String[] columnNames = null;
	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;
	/**
	 * Element names in the same order as the table columns. SetObjectToXML pairs each entry with a
	 * value, so the pair index equals the column index.
	 */
	private String[] tagElement = null;
	private SortByDataTable sort = null;
	/**
	 * Form components in record order: 0 is the ID, 1 is the description, then range r (0 to 4)
	 * has its four time fields at 2+6r to 5+6r and its two check boxes at 6+6r and 7+6r.
	 */
	private ArrayList<JComponent> compArray = null;
	
	private JDialog dlgConfirm = null;
	private DialogSearch dlgSearch = null;
	/**
	 * Choices offered by the search dialog. The selected index is passed to FindText as the column
	 * to search, so the order must match table columns 0 and 1.
	 */
	private String[] searchLabel = { "Time ID", "Description" };
	/**
	 * True until the first non-empty search. That search starts on the selected row itself, and
	 * every later one starts on the row after the selection.
	 */
	private boolean isBeginFocus = true;
	private int rowBegin, colBegin;
	/**
	 * ID of the selected row, refreshed at the start of every button press and null when the table
	 * is empty or nothing is selected.
	 */
	private String currentCode = null;
	/**
	 * Remembers whether Save should insert ("Add") or update ("Edit"). It stays null until one of
	 * those buttons is pressed.
	 */
	private String actionButton = null;
	/**
	 * ID typed in the form, captured by SetObjectToXML so the saved row can be found again after
	 * the table is re-sorted.
	 */
	private String newCode = null;
	private String label_search_error = LabelUtil.lb_search_error;
	private String label_search_complete =  LabelUtil.lb_search_complete;
	
	// -- Interface
	private JButton btAdd = null;
	private JButton btEdit = null;
	private JButton btDelete = null;
	private JButton btCancel = null;
	private JButton btSave = null;
	private JButton btSearch = null;
	private JButton btPrint = null;
	private MyTextField txttimeid = null;
	private MyTextField txtdesc = null;
	/**
	 * Indexed [range][part]. Part 0 is the start hour, 1 the start minute, 2 the end hour and 3
	 * the end minute; CheckTime caps parts 0 and 2 at 23 and parts 1 and 3 at 59.
	 */
	private MyTextField[][] txt_time = new MyTextField[5][4];
	/**
	 * Ten boxes, two per time range. The even index is laid out beside the PIN label and the odd
	 * index beside the bio label.
	 */
	private JCheckBox[] chkAction = null;
	
	// -- Report
	private GeneratePDFReport gPDF = null;
	/**
	 * One relative width per report column, 17 in all: ID, description and five groups of time
	 * plus two flags.
	 */
	private float[] headerwidths = { 8, 31, 10, 8, 8, 10, 8, 8, 10, 8, 8, 10, 8, 8, 10, 8, 8};
	
	// ============ Constructor ======
		public FileTimeDescPanel(GuiCenter guiCenter) {
			this.guiCenter = guiCenter;
			this.fileIO = guiCenter.getFileIO();
			this.frame = guiCenter.getFrame();
			this.log = LogManager.getLogger(getClass().getName());
			
			this.setLayout(new BorderLayout());
			PanelBasic panel = new PanelBasic(file_name, Color.white, 
					FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0),null,10,guiCenter);
			// CreateBody creates the table, which must exist before SetEnabledComponent reads its
			// row count to start the panel in browse mode.
			panel.add(CreateBody(), BorderLayout.CENTER);
			this.add(panel, BorderLayout.CENTER);
			SetEnabledComponent(false);
		}
	// ==============================
		
		// *** CreateBody Section ***
		private JComponent CreateBody() {
			// CreateDetail runs first. AddComponent stores the fields it creates, and
			// CreateTable's initial changeSelection fires SetDataToDetails, which writes into
			// those same fields.
			JComponent compDetails = CreateDetail();
			AddComponent();
			
			JPanel panelBody = new JPanel(new BorderLayout());
			panelBody.setBackground(Color.WHITE);
			panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
			panelBody.add(CreateTable(), BorderLayout.CENTER);
			panelBody.add(compDetails, BorderLayout.PAGE_END);
			// Runs after CreateToolBar because it names and registers the buttons created there.
			RegisterBT(false);
			return panelBody;
		}

		private JToolBar CreateToolBar() {
			Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
			
			
			Accessory accessor = new Accessory();
			// The action command of each button ("Add", "Edit", "Delete", "Cancel", "Save",
			// "Search", "Print") is the string buttonListener compares against, so the two must be
			// kept identical.
			btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true,
					StringUtil.createImageIcon(this.getClass(), "add.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true,
					StringUtil.createImageIcon(this.getClass(), "edit.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true,
					StringUtil.createImageIcon(this.getClass(), "remove.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true,
					StringUtil.createImageIcon(this.getClass(), "gem-remove.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true,
					StringUtil.createImageIcon(this.getClass(), "save.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true,
					StringUtil.createImageIcon(this.getClass(), "search.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);
			btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true,
					StringUtil.createImageIcon(this.getClass(), "print.png", true), null, "", 
					FontUtil.angsaNormal11, Color.WHITE,Color.BLACK, empBorder);	
			
			
			JToolBar toolBar = accessor.createToolBar(null, false);
			toolBar.add(btAdd);
			toolBar.add(btEdit);
			toolBar.add(btDelete);
			toolBar.addSeparator();
			toolBar.add(btSave);
			toolBar.add(btCancel);
			toolBar.addSeparator();
			toolBar.add(btSearch);
			toolBar.add(btPrint);

			return toolBar;
		}
		
		/**
		 * In edit mode (true) only Save and Cancel carry a name, and in browse mode the other five
		 * do. All seven are then handed to guiCenter.RegisterMouseListener on every call.
		 */
		private void RegisterBT(boolean status) {
			if (status == true) {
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
			Component[] compArray = { btAdd, btEdit, btDelete, btSave,
					btCancel, btSearch, btPrint };
			guiCenter.RegisterMouseListener(compArray);
		}
		
		private JComponent CreateTable() {
			
			sort = new SortByDataTable();
			timedescDB = new TimeDescriptionDB(fileIO.getPathXML());
			data = timedescDB.getData();
			columnNames = timedescDB.getColumnNames();
			tagElement = timedescDB.getTagElement();
			
			cTableModel = new CellIndependentTableModel(data, columnNames);
			table = new CellIndependentTable(cTableModel);
			// Column widths come from the "TimeDescDB" entry. Automatic column creation is then
			// turned off so later model changes keep these column settings.
			table.initColumnSizes("TimeDescDB", columnNames.length);
			table.getTableHeader().setReorderingAllowed(false);
			table.setAutoCreateColumnsFromModel(false);
			SetDefaultBegin();
			
			table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent event) {
					// getSelectedRow returns -1 when nothing is selected, so the detail form is
					// only refilled for a real row.
					int viewRow = table.getSelectedRow();
					if (viewRow >= 0 && viewRow <= table.getRowCount()){
						SetDataToDetails(viewRow);
					}
				}
			});
			
			table.setRowSelectionAllowed(true);
			// Selecting the first row at build time fills the detail form before the panel is
			// first shown.
			table.changeSelection(0, 0, false, false);
			JScrollPane scrollTable = new JScrollPane(table,
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
			
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(scrollTable, BorderLayout.CENTER);
			// Record count shown in the status bar. The delete and add paths repeat this message
			// after the row count changes.
			guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
			return panel;
		}
		
		private void SetDefaultBegin() {
			// A frame 850 pixels wide or narrower keeps fixed column widths and scrolls
			// horizontally; a wider frame stretches all columns to fill the view.
			if (frame.getWidth() <= 850) {
				table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			} else {
				table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			}
		}
		
		private JComponent CreateDetail() {
			
			Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
			
			txttimeid = new MyTextField(borderTxt, FontUtil.serifNomal12);
			txttimeid.setEditable(false);
			txttimeid.setDocument(new JTextFieldLimit(2, false));
			JPanel panelTop1 = new JPanel(new SpringLayout());
			panelTop1.add(new MyLabelUI(LabelUtil.lb_time_id));
			panelTop1.add(txttimeid);
			SpringUtilities.makeGridColRow(panelTop1, 1, 2, 36, 8, 10, 3, 0, 0, 20, 100);

			txtdesc = new MyTextField(borderTxt, FontUtil.serifNomal12);
			txtdesc.setEditable(false);
			JPanel panelTop2 = new JPanel(new SpringLayout());
			panelTop2.add(new MyLabelUI(LabelUtil.lb_description));
			panelTop2.add(txtdesc);
			SpringUtilities.makeGridColRow(panelTop2, 1, 2, 20, 3, 10, 3, 0, 0, 20, 295);

			JPanel panelTop = new JPanel(new BorderLayout());
			panelTop.setPreferredSize(new Dimension(600, 55));
			panelTop.add(panelTop1, BorderLayout.NORTH);
			panelTop.add(panelTop2, BorderLayout.SOUTH);
			
			
			JPanel panelTopLeft = new JPanel(new SpringLayout());
			panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
			panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
			panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
			panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
			panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
			SpringUtilities.makeGridColRow(panelTopLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);
			
			
			// All twenty time fields start read-only and centred. SetEnabledComponent later makes
			// them editable together with the other form fields.
			for (int i = 0; i < 5; i++) { // Initialize time fields
				for (int j = 0; j < 4; j++) {
					txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
					txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
					txt_time[i][j].setEditable(false);
					txt_time[i][j].setHorizontalAlignment(SwingConstants.CENTER);
				}
			}
			
			JPanel panelDescLeft = new JPanel(new SpringLayout());
			// Each range fills one grid row of seven cells: field, ":", field, "-", field, ":",
			// field. That is why part 3 adds no label and why the grid is laid out 5 by 7.
			for (int a = 0; a < 5; a++) {
				for (int k = 0; k < 4; k++) {
					panelDescLeft.add(txt_time[a][k]);
					if (k != 1 && k != 3) {panelDescLeft.add(new JLabel(":", JLabel.CENTER));
					} else if (k == 1) {panelDescLeft.add(new JLabel("-",JLabel.CENTER));}
				}
			}
			SpringUtilities.makeCompactGridDifRight(panelDescLeft, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);
		
			JPanel panelLeft = new JPanel(new BorderLayout());
			panelLeft.setPreferredSize(new Dimension(250, 0));
			panelLeft.setBackground(Color.WHITE);
			panelLeft.add(panelTopLeft, BorderLayout.WEST);
			panelLeft.add(panelDescLeft, BorderLayout.CENTER);

			//-------------------------------------------------- Check boxes
			JPanel[] subPanel = new JPanel[10];
			// Check boxes start disabled and are enabled only in edit mode. They are laid out five
			// rows by two columns so each row lines up with its time range.
			chkAction = new JCheckBox[10];
			for (int i = 0; i < chkAction.length; i++) {
				chkAction[i] = new JCheckBox();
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

			JPanel panelDescRight = new JPanel(new SpringLayout());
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

			JPanel panelCenter = new JPanel(new SpringLayout());
			JPanel panelRight = new JPanel(new BorderLayout());
			panelRight.setBackground(Color.WHITE);
			panelRight.setPreferredSize(new Dimension(390, 0));
			panelRight.add(panelCenter, BorderLayout.CENTER);
			panelRight.add(panelDescRight, BorderLayout.WEST);
			
			
			JPanel panelInner = new JPanel(new BorderLayout());
			panelInner.setPreferredSize(new Dimension(640, 175));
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
		 * True enters edit mode: Add is off, Save and Cancel are on, the table is disabled and
		 * every form field accepts input. False reverses this. Edit, Delete, Search and Print stay
		 * disabled whenever the table has no rows, whatever the mode.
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
			table.setEnabled(!setDefalut);
			txtdesc.setEditable(setDefalut);
			txttimeid.setEditable(setDefalut);
			// Only the ID field switches background: white while editing, the panel's own
			// background while browsing.
			Color bg = this.getBackground();
			if (setDefalut == true) {
				bg = Color.WHITE;
			}
			txttimeid.setBackground(bg);
			// The focus chain runs ID, description, then across each time row and on to the first
			// field of the next row. The last field, txt_time[4][3], gets no next focus.
			txttimeid.setNextFocus(txtdesc);
			txtdesc.setNextFocus(txt_time[0][0]);
			
			SizeDocumentFilter sf = new SizeDocumentFilter(2);
			
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) { 
					txt_time[i][j].setEditable(setDefalut);
					// A SizeDocumentFilter built with 2 is installed on the whole row array of
					// four fields. The call sits inside the inner loop, so each row receives it
					// once per column.
					sf.installFilter(txt_time[i]);
					if (j != 3) {
						txt_time[i][j].setNextFocus(txt_time[i][j + 1]);
					} else {
						if (i < 4) {
							txt_time[i][j].setNextFocus(txt_time[i + 1][0]);
						}
					}
				}
			}

			for (int i = 0; i < chkAction.length; i++) {
				chkAction[i].setEnabled(setDefalut);
			}
		}
		
		/**
		 * Prepares an empty form for a new record and moves focus to the ID field. Unticking every
		 * box also drops any flags left from the previously shown row.
		 */
		private void ClearComponent() {
			txttimeid.setText("");
			txtdesc.setText("");
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) {
					txt_time[i][j].setText("");
				}
			}
			for (int i = 0; i < chkAction.length; i++) {
				chkAction[i].setSelected(false);
			}
			txttimeid.grabFocus();
		}
		
		/**
		 * Fixes the positional layout described at compArray. UpdateDataToTable reads windows 2+6r
		 * to 5+6r and SetObjectToXML reads fixed index ranges, so reordering these entries breaks
		 * both.
		 */
		private void AddComponent() {
			compArray = new ArrayList<JComponent>();
			compArray.add(0, txttimeid);
			compArray.add(1, txtdesc);

			compArray.add(2, txt_time[0][0]);
			compArray.add(3, txt_time[0][1]);
			compArray.add(4, txt_time[0][2]);
			compArray.add(5, txt_time[0][3]);

			compArray.add(6, chkAction[0]);
			compArray.add(7, chkAction[1]);

			compArray.add(8, txt_time[1][0]);
			compArray.add(9, txt_time[1][1]);
			compArray.add(10, txt_time[1][2]);
			compArray.add(11, txt_time[1][3]);

			compArray.add(12, chkAction[2]);
			compArray.add(13, chkAction[3]);

			compArray.add(14, txt_time[2][0]);
			compArray.add(15, txt_time[2][1]);
			compArray.add(16, txt_time[2][2]);
			compArray.add(17, txt_time[2][3]);

			compArray.add(18, chkAction[4]);
			compArray.add(19, chkAction[5]);

			compArray.add(20, txt_time[3][0]);
			compArray.add(21, txt_time[3][1]);
			compArray.add(22, txt_time[3][2]);
			compArray.add(23, txt_time[3][3]);

			compArray.add(24, chkAction[6]);
			compArray.add(25, chkAction[7]);

			compArray.add(26, txt_time[4][0]);
			compArray.add(27, txt_time[4][1]);
			compArray.add(28, txt_time[4][2]);
			compArray.add(29, txt_time[4][3]);

			compArray.add(30, chkAction[8]);
			compArray.add(31, chkAction[9]);
		}
		
		/**
		 * Columns from 2 onward are classified by their trimmed length. A one-character value is a
		 * flag: "1" ticks the next check box, and any other character clears it. Any other length
		 * is a time cell that fills the next row of time fields.
		 */
		private void SetDataToDetails(int row) {
			if (row >= 0 && row < table.getRowCount() && table.getRowCount() > 0) {
				txttimeid.setText(((String) table.getValueAt(row, 0)));
				txtdesc.setText(((String) table.getValueAt(row, 1)));
				
				// Check Show Time
				int j = 0;
				int item = 0;
				// A stored empty time is " ", which trims to length 0. It is therefore handled as
				// a time, clears the four fields of its range, and still advances to the next
				// range.
				for (int i = 0; i < table.getColumnCount() - 2; i++) {
					String tmp = "";
					tmp = (String) table.getValueAt(row, i + 2);
					tmp = tmp.trim();
					
					int str_index = 0;
					int end_index = 2;
					// Only an 11-character value is split. Any other length clears all four fields
					// of the range.
					if (tmp.length() != 1) {
						for (int k = 0; k < 4; k++) {
							if (tmp.length() == 11) {
								txt_time[item][k].setText(tmp.substring(str_index, end_index));
								// The pieces are cut at offsets 0, 3, 6 and 9, skipping one
								// separator character between each: (0,2), (3,5), (6,8), (9,11).
								str_index = end_index + 1;
								end_index = str_index + 2;
							} else {
								txt_time[item][k].setText("");
							}
						}
						item++;
					} else {
						if (tmp.length() == 1) { 	
							boolean isSelected = false;
							if (tmp.equals("1")) {
								isSelected = true;
							}
							chkAction[j].setSelected(isSelected);
							j++;
						}
					}
				}

			}
		}
		
		/**
		 * Writes the edited form back into the selected row after the file update has succeeded,
		 * so the table matches the file without reloading it.
		 */
		private void UpdateDataToTable() {
			int row = table.getSelectedRow();
			Object[] txttime = new Object[5];
			int str = 2;
			int stp = 6;
			// The window [str, stp) starts at 2..6 and moves by 6 each pass, reading only the four
			// time fields of each range and skipping its two check boxes.
			for (int i = 0; i < 5; i++) {
				String tmp = "";
				for (int j = str; j < stp; j++) {
					String part = StringUtil.getValueFromComponent(compArray
									.get(j));
					// One-digit parts get a leading zero. For example, "8","0","17","30" becomes
					// "08001730". An empty part adds nothing, so the joined string falls short of
					// 8 characters.
					if (part.length() == 1) {
						part = "0" + part;
					}
					tmp = tmp + part;
				}
				// Only a full 8-digit value is formatted by subStrToTime. A range with any empty
				// part is stored as " ", which SetDataToDetails later reads back as an empty
				// range.
				if (tmp.length() == 8) {
					txttime[i] = StringUtil.subStrToTime(tmp);
				} else {
					txttime[i] = " ";
				}
				str += 6;
				stp += 6;
			}

			table.setValueAt(StringUtil.getValueFromComponent(compArray.get(0)),row, 0);
			table.setValueAt(StringUtil.getValueFromComponent(compArray.get(1)),row, 1);
			table.setValueAt(txttime[0], row, 2);
			// Flags are written only when the range has a time. Otherwise the range's two check
			// boxes are cleared on screen, and the table's flag cells keep their previous values.
			if (txttime[0].toString().trim().length() > 1) {
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(6)),row, 3);
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(7)),row, 4);
			} else {
				chkAction[0].setSelected(false);
				chkAction[1].setSelected(false);
			}
			table.setValueAt(txttime[1], row, 5);
			if (txttime[1].toString().trim().length() > 1) {
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(12)),row, 6);
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(13)),row, 7);
			} else {
				chkAction[2].setSelected(false);
				chkAction[3].setSelected(false);
			}

			table.setValueAt(txttime[2], row, 8);
			if (txttime[2].toString().trim().length() > 1) {
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(18)),row, 9);
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(19)),row, 10);
			} else {
				chkAction[4].setSelected(false);
				chkAction[5].setSelected(false);
			}

			table.setValueAt(txttime[3], row, 11);
			if (txttime[3].toString().trim().length() > 1) {
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(24)),row, 12);
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(25)),row, 13);
			} else {
				chkAction[6].setSelected(false);
				chkAction[7].setSelected(false);
			}

			table.setValueAt(txttime[4], row, 14);
			if (txttime[4].toString().trim().length() > 1) {
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(30)),row, 15);
				table.setValueAt(StringUtil.getValueFromComponent(compArray.get(31)),row, 16);
			} else {
				chkAction[8].setSelected(false);
				chkAction[9].setSelected(false);
			}
		}
		
		/**
		 * Returns one {tag, value} pair per tagElement entry, in column order, and records the
		 * form's ID in newCode. No value is left empty: a blank result becomes " ".
		 */
		private synchronized Object[][] SetObjectToXML() {
			Object[][] data = new Object[tagElement.length][2];
			int ck = 0;
			for (int i = 0; i < data.length; i++) {
				String result = "";
				data[i][0] = tagElement[i];
				// Pair indices 2, 5, 8, 11 and 14 are time ranges built from compArray slots 2-5,
				// 8-11, 14-17, 20-23 and 26-29. Single digits are zero-padded, so "8","5","17","0"
				// gives "08051700".
				if (i == 2) {
					for (int j = 2; j < 6; j++) {
						String tmp = "";
						if (StringUtil.getValueFromComponent(compArray.get(j)).toString().length() == 1) {
							tmp = "0"+ StringUtil.getValueFromComponent(compArray.get(j)).toString();
						} else {
							tmp = StringUtil.getValueFromComponent(compArray.get(j));
						}
						result = result + tmp;
					}
				} else if (i == 5) {
					for (int j = 8; j < 12; j++) {
						String tmp = "";
						if (StringUtil.getValueFromComponent(compArray.get(j)).toString().length() == 1) {
							tmp = "0"+ StringUtil.getValueFromComponent(compArray.get(j)).toString();
						} else {
							tmp = StringUtil.getValueFromComponent(compArray.get(j));
						}
						result = result + tmp;
					}
				} else if (i == 8) {
					for (int j = 14; j < 18; j++) {
						String tmp = "";
						if (StringUtil.getValueFromComponent(compArray.get(j)).toString().length() == 1) {
							tmp = "0"+ StringUtil.getValueFromComponent(compArray.get(j)).toString();
						} else {
							tmp = StringUtil.getValueFromComponent(compArray.get(j));
						}
						result = result + tmp;
					}
				} else if (i == 11) {
					for (int j = 20; j < 24; j++) {
						String tmp = "";
						if (StringUtil.getValueFromComponent(compArray.get(j)).toString().length() == 1) {
							tmp = "0"+ StringUtil.getValueFromComponent(compArray.get(j)).toString();
						} else {
							tmp = StringUtil.getValueFromComponent(compArray.get(j));
						}
						result = result + tmp;
					}
				} else if (i == 14) {
					for (int j = 26; j < 30; j++) {
						String tmp = "";
						if (StringUtil.getValueFromComponent(compArray.get(j)).toString().length() == 1) {
							tmp = "0"+ StringUtil.getValueFromComponent(compArray.get(j)).toString();
						} else {
							tmp = StringUtil.getValueFromComponent(compArray.get(j));
						}
						result = result + tmp;
					}
				} else if (i == 0 || i == 1) {
					result = StringUtil.getValueFromComponent(compArray.get(i)).trim();
					newCode = StringUtil.getValueFromComponent(compArray.get(0));
				} else {
					// All remaining indices (3-4, 6-7, 9-10, 12-13, 15-16) are flags. They consume
					// chkAction[0] to chkAction[9] in order through ck and yield "0" or "1".
					result = "0";
					if (chkAction[ck].isSelected()) {
						result = "1";
					}
					ck++;
				}
				// A blank value, such as an empty description or a range with no time entered, is
				// stored as a single space.
				if (result.trim().equals("")) {
					result = " ";
				}
				data[i][1] = result;
			}
			return data;
		}
		
		/**
		 * Turns the pairs from SetObjectToXML into a table row: value i goes to column i, and time
		 * values are reformatted with subStrToTime. Returns null when given null.
		 */
		private synchronized Object[] SetObjectToTable(Object[][] dataXML) {
			Object[] data = null;
			if (dataXML != null) {
				data = new Object[columnNames.length];
				int index = 0;
				data[0] = (String) dataXML[0][0];
				String result = "";
				for (int i = 0; i < dataXML.length; i++) {
					result = "";
					result = (String) dataXML[i][1];
					// These are the same time indices that SetObjectToXML fills with 8-digit
					// strings.
					if (i == 2 || i == 5 || i == 8 || i == 11 || i == 14) { // time
						result = StringUtil.subStrToTime(result);
					}
					data[index] = result;
					index++;
				}
				return data;
			}
			return data;
		}
		
		/**
		 * Finds the row whose ID equals newCode after a sort has moved rows around. Returns -1
		 * when no row matches.
		 */
		private int GetRowTableSelection() {
			int row = -1;
			for (int i = 0; i < table.getRowCount(); i++) {
				// The cell value is compared untrimmed against the trimmed newCode.
				if (table.getValueAt(i, 0).equals(newCode.trim())) {
					return i;
				}
			}
			return row;
		}
		
		/**
		 * Case-insensitive substring search down column cBegin, from row rBegin to the last row.
		 * Returns {row, column} of the first hit, or null. It never wraps; FindListener retries
		 * from row 0 itself.
		 */
		private int[] FindText(int rBegin, int cBegin, String findStr) {
			int[] result = null;
			int totalRow = table.getRowCount();
			for (int i = rBegin; i < totalRow; i++) {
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
		 * Returns 0 when the form's ID is non-empty and no row has the same trimmed ID, 1 when the
		 * ID is empty, and 2 when a duplicate exists. buttonListener shows a different warning for
		 * 1 and 2.
		 */
		private int CheckDuplicateIDAddAction() {
			int result = 0;
			String newID = StringUtil.getValueFromComponent(compArray.get(0));
			if (newID.length() != 0) {
				for (int i = 0; i < table.getRowCount(); i++) {
					String tmp = (String) table.getValueAt(i, 0);
					if (tmp.trim().equals(newID.trim())) {
						result = 2;
					}
				}
				return result;
			}
			result = 1;
			return result;
		}
		
		/**
		 * Used for edits: the ID only conflicts when a row other than the one being edited carries
		 * it. Keeping a record's own ID therefore passes.
		 */
		private boolean CheckDuplicateID() {
			boolean result = true;
			String newID = StringUtil.getValueFromComponent(compArray.get(0));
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
		 * Validates the five ranges in order and stops at the first problem, showing a warning and
		 * focusing the offending field. An empty field counts as "00". A range whose four fields
		 * are all empty is skipped entirely.
		 */
		private boolean CheckTime() {
			boolean result = true;
			String[] data = new String[5];
			int no = 0;
			for (int i = 0; i < 5; i++) {
				String[] inputout = new String[4];
				int len = 0;
				String datatime = "";
				for (int j = 0; j < 4; j++) {
					int time = 0;
					String str_time = "";
					str_time = txt_time[i][j].getText();
					// Hours (parts 0 and 2) above 23 or minutes (parts 1 and 3) above 59 are
					// rejected. The break only leaves the inner loop, and the check after it
					// leaves the outer one.
					if (str_time.length() > 0) {
						time = Integer.parseInt(str_time);
						if (j == 0 || j == 2) {
							if(time > 23){
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
										LabelUtil.msg_err_time_format, 300, 50);
								result = false;
								txt_time[i][j].grabFocus();
								break;	
							}else{
								inputout[j] = StringUtil.checkTimeInput(str_time, 24);
								datatime = datatime + StringUtil.checkTimeInput(str_time, 24);	
							}
						}else{
							if(time > 59){
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
										LabelUtil.msg_err_time_format, 300, 50);
								result = false;
								txt_time[i][j].grabFocus();
								break;	
							}else{
								inputout[j] = StringUtil.checkTimeInput(str_time, 60);
								datatime = datatime + StringUtil.checkTimeInput(str_time, 60);
							}
						}
					} else {
						inputout[j] = "00";
						datatime = datatime + "00";
						len++;
					}
				}
				if (result == false) {
					break;
				}
				// len counts empty fields, so 4 means the range is unused. Any partly or fully
				// filled range must pass DatetimeUtil.compareTime on its four parts.
				if (len != 4) {
					boolean ckFormat = DatetimeUtil.compareTime(inputout);
					if (!ckFormat) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
								"Time " + (i + 1) + " " + LabelUtil.msg_err_time_over, 300, 50);
						result = false;
						txt_time[i][0].grabFocus();
						break;
					}else{
						// Accepted 8-digit ranges are kept in data[] so that each one can be
						// compared with the previously accepted range, not with the previous
						// index.
						if(datatime.length() == 8){
						    data[no] = datatime;
						    float time1= 0, time2=0;;
						    float before_time1 = 0, before_time2=0; 
						    String tmp1 = "", tmp2= "", before="", before_tmp1="", before_tmp2="";
							// Start and end become hh.mm floats, for example "0830" becomes 8.3. A
							// range is rejected when its start is before the previous start or
							// end, or its end is before the previous start. For example,
							// 08:00-12:00 followed by 11:00-13:00 fails because 11.0 < 12.0.
							if(no > 0){
								tmp1 = datatime.substring(0, 2) + "." + datatime.substring(2, 4);
								tmp2 = datatime.substring(4, 6) + "." + datatime.substring(6, 8);
								time1 = Float.parseFloat(tmp1);
								time2 = Float.parseFloat(tmp2);
								before = data[no-1].toString();
								before_tmp1 = before.substring(0, 2) + "." + before.substring(2, 4);
								before_tmp2 = before.substring(4, 6) + "." + before.substring(6, 8);
								before_time1 = Float.parseFloat(before_tmp1);
								before_time2 = Float.parseFloat(before_tmp2);
								if(time1 < before_time1 || time1 < before_time2 || time2 < before_time1 || time2 < before_time1){
									Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
											LabelUtil.msg_err_time_format, 300, 50);
									result = false;
									txt_time[i][0].grabFocus();
									break;	
								}
							}
							no++;
						}
					}
				}
			}
			return result;
		}
		
	// ===========  ActionListener Section ========
		ActionListener removeListener = new ActionListener() {
			// Runs when deletion is confirmed. The record is removed from the XML file first, and
			// the table row is removed only if that succeeds. Any exception during the process
			// shows a warning instead.
			public void actionPerformed(ActionEvent e) {
				dlgConfirm.setVisible(false);
				dlgConfirm.dispose();
				// --- Delete select data
				try {
					currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
					if (timedescDB.removeXMLDocument(currentCode)) {
						if (table.getSelectedRow() >= 0) {
							int delRow = table.getSelectedRow();
							int newRow = delRow;
							int totalNewRow = 0;
							cTableModel.removeRow(table.getSelectedRow());
							cTableModel.fireTableRowsDeleted(0,table.getRowCount());
							//---- get Row After Delete
							totalNewRow = table.getRowCount();
							// The selection stays at the same index, or steps back one when the
							// last row was deleted. For example, with five rows, deleting row 4
							// leaves four rows, so row 3 is selected.
							if (newRow == totalNewRow)
								newRow--;
							table.changeSelection(newRow, 0, false, false);

							log.info("["+ file_name + "] Delete data id = "+ currentCode);
						}
						guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
						
					} else {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data,
								LabelUtil.msg_err_del_data, 300, 50);
					}
				} catch (Exception ex) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
									LabelUtil.msg_err_edit_data_del, 300, 50);
				}

			} // -- end actionPerformed();
		}; // end Listener();

		ActionListener buttonListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String cmdAction = e.getActionCommand();
				// currentCode is refreshed before every command. It falls back to null when there
				// are no rows or when reading the selected row throws.
				if (table.getRowCount() > 0) {
					try {
						currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
					} catch (Exception ex) {
						currentCode = null;
					}
				} else {
					currentCode = null;
				}

				// Add turns off row selection so the emptied form is not overwritten by a table
				// selection event.
				if (cmdAction.equals("Add")) {
					table.setRowSelectionAllowed(false);
					SetEnabledComponent(true);
					actionButton = cmdAction;
					ClearComponent();
				} else if (cmdAction.equals("Edit")) {
					if (currentCode == null) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
								LabelUtil.msg_err_edit_data_edit, 300, 50);
					} else {
						table.setRowSelectionAllowed(true);
						SetEnabledComponent(true);
						actionButton = cmdAction;
					}

				} else if (cmdAction.equals("Save")) {
					// Nothing is written unless CheckTime passes. The pairs are built before the
					// mode check because both the Add and the Edit paths use them.
					boolean t = CheckTime();
					if (t) {
						Object[][] dataToXML = SetObjectToXML();
						if (actionButton.equals("Add")) {
							Object[] dataToTable = SetObjectToTable(dataToXML);
							// On a successful add, the row is appended, rows are sorted by column
							// 0 and the new ID is reselected through GetRowTableSelection. The
							// form is then cleared but stays in edit mode for another entry.
							if (CheckDuplicateIDAddAction() == 0) {
								if (timedescDB.addXMLDocument(dataToXML)) {
									cTableModel.insertRow(table.getRowCount(), dataToTable);
									sort.sortAllRowsBy(cTableModel, 0, false);
									cTableModel.fireTableRowsInserted(0,table.getRowCount());
									table.setRowSelectionAllowed(false);
									table.changeSelection(GetRowTableSelection(), 0,false, false);

									ClearComponent();
									log.info("["+ file_name + "] Add Date = "+ newCode);
									guiCenter.UpdateMsgStatusBar(file_name+"  : "+ table.getRowCount()+" Record");
								} else {
									Dialogbox.createDialogWarning(frame,
											LabelUtil.dlg_err_add_data,
											LabelUtil.msg_err_save_incorrect, 300, 50);
								}
							} else if (CheckDuplicateIDAddAction() == 1) {
								Dialogbox.createDialogWarning(frame,
										LabelUtil.dlg_err_add_data,
										LabelUtil.msg_err_save_time_id, 300, 50);
								((JComponent) (compArray.get(0))).grabFocus();
							} else {
								Dialogbox.createDialogWarning(frame,
										LabelUtil.dlg_err_add_data,
										LabelUtil.msg_err_save_dup_timeid, 300, 50);
								((JComponent) (compArray.get(0))).grabFocus();
							}

						} else if (actionButton.equals("Edit")) {
							// The update is keyed by the old ID read from the selected row, so the
							// ID itself can be changed. A result of 0 shows a warning, 1 updates
							// the table and returns to browse mode, and any other result changes
							// nothing on screen.
							if(CheckDuplicateID()){
								currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
								int result = timedescDB.updateXMLDocument(
									currentCode, dataToXML);
								if (result == 0) {
									Dialogbox.createDialogWarning(frame,
											LabelUtil.dlg_err_edit_data,
											LabelUtil.msg_err_save_incorrect, 300, 50);
								} else if (result == 1) {
									UpdateDataToTable();
									SetEnabledComponent(false);
									sort.sortAllRowsBy(cTableModel, 0, false);
									cTableModel.fireTableRowsUpdated(0,table.getRowCount());
									log.info("["
											+ file_name + "] Edit Date = "
											+ currentCode + " to "+ newCode);
									table.changeSelection(GetRowTableSelection(),0, false, false);
								}
							}else {
									Dialogbox.createDialogWarning(frame,
											LabelUtil.dlg_err_edit_data,
											LabelUtil.msg_err_save_dup_timeid, 300, 50);
									((JComponent) (compArray.get(0))).grabFocus();
							}
						}
					}
				} else if (cmdAction.equals("Cancel")) {
					// Cancel reloads the selected row into the form, discarding the typed values,
					// and returns to browse mode.
					table.setRowSelectionAllowed(true);
					SetDataToDetails(table.getSelectedRow());
					SetEnabledComponent(false);
				} else if (cmdAction.equals("Delete")) {
					if (currentCode == null) {
						Dialogbox.createDialogWarning(frame,
								LabelUtil.dlg_err_delete_data,
								LabelUtil.msg_err_edit_data_del, 300, 50);
					} else {
						// A time description still referenced from TimeZoneDescDB cannot be
						// deleted. Otherwise a confirm dialog is shown, and its accept action runs
						// removeListener.
						timeZoneDB = new TimeZoneDescDB(fileIO.getPathXML());
						if (timeZoneDB.checkTimeDescExist(currentCode)) {
							Dialogbox.createDialogWarning(frame,
									LabelUtil.dlg_err_delete_data,
									LabelUtil.msg_err_del_data_timedesc, 300, 50);
						} else {
							dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame,
									LabelUtil.dlg_confirm_delete_data,
									LabelUtil.msg_confirm_del, removeListener, null,null);
							dlgConfirm.setVisible(true);
						}
					}
				} else if (cmdAction.equals("Search")) {
					
					// A new search dialog is created on every press and wired to FindListener and
					// CloseFindListener.
					dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
					dlgSearch.setVisible(true);
					dlgSearch.SetFocus();
				} else if (cmdAction.equals("Print")) {
					// The PDF is built from the rows currently in the table, using headerwidths
					// and the database column names. A false result shows a warning.
					gPDF = new GeneratePDFReport(fileIO.getPathXML());
					if (!gPDF.makeVerticalReport(LabelUtil.pdf_timeDesc,
							LabelUtil.report_timeDesc, table, headerwidths,
							timedescDB.getColumnNames())) {
						Dialogbox.createDialogWarningY(frame,
								LabelUtil.dlg_err_open_file,
								LabelUtil.msg_err_open_pdf, 300, 50);
					}
				}
			}// end actionPerformed
		};
		
		/**
		 * An empty query shows the error text. Otherwise the search runs in the column chosen in
		 * the dialog and selects the first matching row.
		 */
		ActionListener FindListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String findStr = dlgSearch.getTxtSearch();
				if (findStr.trim().length() == 0) {
					dlgSearch.setText(label_search_error, Color.RED);
					table.setRowSelectionAllowed(false);
					
				} else {
					table.setRowSelectionAllowed(true);
					dlgSearch.setText("", null);
					int row = table.getSelectedRow();
					colBegin = dlgSearch.getSelected(); 
					// isBeginFocus is never set back, so only the panel's first search can match
					// the selected row itself. Later searches start one row below it.
					if (isBeginFocus) {
						isBeginFocus = false;
						rowBegin = row; 
					} else {
						rowBegin = row;
						rowBegin = rowBegin + 1;
						// rowBegin equal to the row count is allowed. For example, with 10 rows
						// and row 9 selected, the search starts at 10, FindText finds nothing, and
						// the wrap below retries from row 0.
						if(rowBegin > table.getRowCount()){
							rowBegin = 0;
						}
					}
					int[] rc = FindText(rowBegin, colBegin, findStr);
					// On a miss, the search wraps once by repeating it from the first row. A
					// second miss shows the error text.
					if (rc == null) {
						rc = FindText(0, colBegin, findStr);
						if (rc == null) {
							dlgSearch.setText(label_search_error, Color.RED);
							table.setRowSelectionAllowed(false); 
						} else {
							table.changeSelection(rc[0], rc[1], false, false); // selectID
							dlgSearch.setText(label_search_complete, Color.BLACK);
							table.requestFocus();
						}
					} else {
						table.changeSelection(rc[0], rc[1], false, false); // selectID
						dlgSearch.setText(label_search_complete, Color.BLACK);
						table.requestFocus();
					}
				}
				dlgSearch.requestFocus();
			} // end ActionPerformed();			
		};

		/**
		 * Closing the dialog restores row selection by mode. During an unsaved add (Add disabled),
		 * selection stays off. During an edit, the row holding newCode is reselected when Save is
		 * enabled and newCode is set.
		 */
		ActionListener CloseFindListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dlgSearch.setVisible(false);
				dlgSearch.dispose();
				if (actionButton == null) {
					table.setRowSelectionAllowed(true);
				} else {
					if (actionButton.equals("Add")) {
						if (btAdd.isEnabled()) {
							table.setRowSelectionAllowed(true);
						} else {
							table.setRowSelectionAllowed(false);
						}
					} else if (actionButton.equals("Edit")) {
						table.setRowSelectionAllowed(true);
						if (btSave.isEnabled() && newCode != null)
							table.changeSelection(GetRowTableSelection(), 0, false,
									false);
					} else {
						table.setRowSelectionAllowed(true);
					}
				}
			}
		};
}
