/*
 * Swing panel for viewing and editing serial-number records: a SerialDB loaded from the XML path
 * feeds a sortable table, three detail fields below it show the selected row, and a toolbar drives
 * the actions. Add and Edit switch the panel into edit mode through SetEnabledComponent(true).
 * Save validates the fields, checks for a duplicate serial, writes through SerialDB and then
 * mirrors the change into the table model. Delete and Search open dialogs whose callbacks are
 * removeListener, FindListener and CloseFindListener. These handlers share state in fields:
 * actionButton holds the pending Add or Edit, currentCode holds the column 0 key of the row
 * selected when a button was pressed, and newCode is the key used to find the row again after a
 * re-sort.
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
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.SerialDB;
import server.file.FileIOManager;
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
import utility.focus.CustomFocusManager;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/**
 * Detail fields and table columns are tied by position: compArray index i, table column i and
 * tagElement[i] must describe the same value, so their order has to stay in step.
 */
public class FileSerialPanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	
	/**
	 * Serves as the panel title, the status bar prefix and the tag in log lines.
	 */
	private String file_name = LabelUtil.menuMapSerialFile;

	private SerialDB serialDB = null;
	/**
	 * Rows read once from serialDB in CreateTable to seed the table model.
	 */
	private Object[][] data = null;
	private String[] columnNames = null;
	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;
	/**
	 * XML element names, paired with the field values by index in SetObjectToXML.
	 */
	private String[] tagElement = null;
	private SortByDataTable sort = null;
	/**
	 * Field list in column order, filled by AddComponent; SetDataToDetails, SetObjectToXML and the
	 * duplicate checks read fields through it by index.
	 */
	private ArrayList<JComponent> compArray = null;
	
	private JDialog dlgConfirm = null;
	private DialogSearch dlgSearch = null;
	/**
	 * Choices shown by DialogSearch; the chosen index is used directly as the table column to
	 * search, so this order must match the column order.
	 */
	private String[] searchLabel = {"Serial No.", "TAFF ID", "Description"}; 
	/**
	 * True until the first Find; it is cleared there and never set back in this class, so only the
	 * first search includes the selected row itself.
	 */
	private boolean isBeginFocus = true;
	private int rowBegin, colBegin;
	
	/**
	 * Column 0 value of the row selected when a toolbar button was pressed, or null when the table
	 * is empty or nothing is selected.
	 */
	private String currentCode = null;
	/**
	 * Last of Add or Edit chosen, read by Save and by CloseFindListener; it stays set after Save
	 * or Cancel.
	 */
	private String actionButton = null;
	private String newCode = null;
	
	private JButton btAdd = null;
	private JButton btEdit = null;
	private JButton btDelete = null;
	private JButton btCancel = null;
	private JButton btSave = null;
	private JButton btSearch = null;
	private JButton btPrint = null;
	
	private MyTextField txtSerial = null;
	private MyTextField txtTAFFID = null;
	private MyTextField txtTAFFDesc = null;
	
	/**
	 * Starts in browse mode; SetEnabledComponent must run after the body is built because it
	 * touches the buttons, the table and the fields.
	 */
	public FileSerialPanel(GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
		fileIO = guiCenter.getFileIO();
		frame = guiCenter.getFrame();
		log = LogManager.getLogger(getClass().getName());
		
		setLayout(new BorderLayout());
		PanelBasic panel = new PanelBasic(file_name, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0), null, 10, guiCenter); 
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
		
		SetEnabledComponent(false);
	}
	
	/**
	 * Order matters: CreateDetail must create the text fields before AddComponent lists them, and
	 * both must come before CreateTable, whose initial changeSelection fires the selection
	 * listener that writes into compArray; RegisterBT needs the buttons made by CreateToolBar.
	 */
	private JComponent CreateBody() {
		JComponent compDetails = CreateDetail();
		AddComponent();
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(CreateTable(), BorderLayout.CENTER);
		panelBody.add(compDetails, BorderLayout.PAGE_END);
		
		RegisterBT(false);
		return panelBody;
	}
	
	private JToolBar CreateToolBar() {
		Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
		Accessory accessor = new Accessory();
		// Each button's action command is the literal string that buttonListener compares against.
		btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true, StringUtil.createImageIcon(getClass(), "add.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true, StringUtil.createImageIcon(getClass(), "edit.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true, StringUtil.createImageIcon(getClass(), "remove.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true, StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true, StringUtil.createImageIcon(getClass(), "save.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true, StringUtil.createImageIcon(getClass(), "search.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true, StringUtil.createImageIcon(getClass(), "print.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
	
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
	 * status true means edit mode: only Save and Cancel keep a LabelUtil name and the others get
	 * an empty name; false reverses this. The full button set is passed to
	 * guiCenter.RegisterMouseListener on every call, and SetEnabledComponent calls this method on
	 * each mode change.
	 */
	private void RegisterBT(boolean status) {
		if(status) {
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
		
		Component[] compArray = {btAdd, btEdit, btDelete, btSave, btCancel, btSearch, btPrint};
		guiCenter.RegisterMouseListener(compArray);
	}
	
	private JComponent CreateTable() {
		sort = new SortByDataTable();
		// The table's rows, headers and the XML tag names all come from this one SerialDB, which
		// stays the target of later add, update and remove calls.
		serialDB = new SerialDB(fileIO.getPathXML());
		data = serialDB.getData();
		columnNames = serialDB.getColumnNames();
		tagElement = serialDB.getTagElement();
		
		cTableModel = new CellIndependentTableModel(data, columnNames);
		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("MapSerial", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);
		// With auto-creation off, a structure change fired by the model does not rebuild the
		// columns, so the widths from initColumnSizes are kept.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(4);
		
		// Each selection change copies the selected row into the detail fields; SetDataToDetails
		// also checks the row against the row count, so an out-of-range index does nothing.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				int viewRow = table.getSelectedRow();
				if ( (viewRow >= 0) && (viewRow <= table.getRowCount())) {
					SetDataToDetails(viewRow);
				}
			}
		});
		table.setRowSelectionAllowed(true);
		// Selects the first row so the detail fields show it at startup.
		table.changeSelection(0, 0, false, false);
	
		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);
		// The status bar record count is refreshed here and after each add and delete, but not
		// after an edit, which leaves the count unchanged.
		guiCenter.UpdateMsgStatusBar(file_name +"  : "+table.getRowCount() + " Record");
		
		return panel;
	}
	
	/**
	 * Three rows of label and field, stacked and wrapped in a shadow-bordered panel of fixed
	 * height.
	 */
	private JComponent CreateDetail() {
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
		txtSerial = new MyTextField(borderTxt, FontUtil.serifNomal12);
		
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add(new MyLabelUI("Serial No.:"));
		panelTop.add(txtSerial);
		SpringUtilities.makeGridColRow(panelTop, 1, 2, 55, 8, 10, 3, 0, 10, 20, 275);
		
		txtTAFFID = new MyTextField(borderTxt, FontUtil.serifNomal12);
		// The document limits what can be typed into TAFF ID; Save still rejects a trimmed value
		// shorter than 4 characters.
		txtTAFFID.setDocument(new JTextFieldLimit(4, 1));
		
		JPanel panelCenter = new JPanel(new SpringLayout());
		panelCenter.add(new MyLabelUI("TAFF ID:"));
		panelCenter.add(txtTAFFID);
		panelCenter.add(new MyLabelUI("* digit 4 charactor", FontUtil.angsaNormal11));
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelCenter, 1, 3, 61, 0, 10, 3, 0, 90, 20, 275);
		
		txtTAFFDesc = new MyTextField(borderTxt, FontUtil.serifNomal12);
		
		JPanel panelBottom = new JPanel(new SpringLayout());
		panelBottom.add(new MyLabelUI(LabelUtil.lb_description));
		panelBottom.add(txtTAFFDesc);
		SpringUtilities.makeGridColRow(panelBottom, 1, 2, 48, 0, 10, 3, 0, 0, 20, 490);
		
		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 77));
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelCenter, BorderLayout.CENTER);
		panelInner.add(panelBottom, BorderLayout.PAGE_END);
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setPreferredSize(new Dimension(0, 85));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);
		
		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);
		
		// setCurrentManager replaces the focus manager for the whole application context, not only
		// for this panel.
		FocusManager fm = new CustomFocusManager();
		FocusManager.setCurrentManager(fm);
		// Tab order runs in a cycle: Serial, then TAFF ID, then Description, then back to Serial.
		txtSerial.setNextFocus(txtTAFFID);
		txtTAFFID.setNextFocus(txtTAFFDesc);
		txtTAFFDesc.setNextFocus(txtSerial);
		
		return panel;
	}
	
	/**
	 * Copies table column i into compArray field i; each cell is cast to String, so a non-String
	 * cell would throw. Rows out of range, including -1 when nothing is selected, leave the fields
	 * unchanged.
	 */
	private void SetDataToDetails(int row) {
		if(row >= 0 &&row < table.getRowCount() ) {
			for(int i = 0; i < compArray.size(); i++) {
				JTextField comp = (JTextField)compArray.get(i);
				comp.setText((String)table.getValueAt(row, i));
			}
		}
	}
	
	/**
	 * true enters edit mode: Save, Cancel and the fields become active, and Add and the table are
	 * disabled. false reverses this, except that an empty table keeps Edit, Delete, Search and
	 * Print disabled, so only Add works, for example after the last row is deleted.
	 */
	private void SetEnabledComponent(boolean setDefalut) {
		btAdd.setEnabled(!(setDefalut));
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);
		
		if(table.getRowCount() == 0) {
			btEdit.setEnabled(false);
			btDelete.setEnabled(false);
			btSearch.setEnabled(false);
			btPrint.setEnabled(false);
		}
		else {
			btEdit.setEnabled(!(setDefalut));
			btDelete.setEnabled(!(setDefalut));
			btSearch.setEnabled(!(setDefalut));
			btPrint.setEnabled(!(setDefalut));
		}
		RegisterBT(setDefalut);
		
		table.setEnabled(!(setDefalut));
		txtSerial.setEditable(setDefalut);
		txtTAFFID.setEditable(setDefalut);
		txtTAFFDesc.setEditable(setDefalut);
	}
	
	/**
	 * Blanks the form and puts the cursor on Serial, ready for a new record or after the last row
	 * is removed.
	 */
	private void ClearComponent() {
		txtSerial.setText("");
		txtTAFFID.setText("");
		txtTAFFDesc.setText("");
		txtSerial.grabFocus();
	}
	
	private void AddComponent() {
		compArray = new ArrayList<JComponent>();
		compArray.add(0, txtSerial);
		compArray.add(1, txtTAFFID);
		compArray.add(2, txtTAFFDesc);
	}
	
	/**
	 * Builds {tag, value} pairs for SerialDB, one per tagElement entry, so tagElement must not be
	 * longer than compArray. Blank values become a single space. Example: Serial "A1", TAFF ID
	 * "0123", empty description gives {{t0,"A1"},{t1,"0123"},{t2," "}}, and newCode becomes "0123"
	 * because index 1 is copied to it.
	 */
	private synchronized Object[][] SetObjectToXML() {
		Object[][] data = new Object[tagElement.length][2];
		
		for(int i = 0; i < data.length; i++) {
			data[i][0] = tagElement[i];
			String result = StringUtil.getValueFromComponent(compArray.get(i));
			if(i == 1) {
				newCode = result;
			}
			if(result.trim().equals("")) {
				result = " ";
			}
			data[i][1] = result;
		}
		
		return data;
	}
	
	/**
	 * Takes the value column of the XML pairs as a table row sized to the column count, so blanks
	 * stored as " " also appear as " " in the table. A null input returns null.
	 */
	private synchronized Object[] SetObjectToTable(Object[][] dataXML) {
		Object[] data = null;
		if(dataXML != null) {
			data = new Object[columnNames.length];
			for(int i = 0; i < dataXML.length; i++) {
				String result = (String)dataXML[i][1];
				data[i] = result;
			}
			
			return data;
		}
		return data;
	}

	/**
	 * Linear scan for the first row whose column 0 equals newCode trimmed, returning -1 when none
	 * matches; used after sorting moves rows. newCode must be non-null.
	 */
	private int GetRowTableSelection() {
		int row = -1;
		
		for(int i = 0; i < table.getRowCount(); i++) {
			if(table.getValueAt(i, 0).equals(newCode.trim())) {
				return i;
			}
		}
		
		return row;
	}
	
	/**
	 * Scans one column from rBegin to the last row, matching a case-insensitive substring, and
	 * returns {row, column} or null. It does not wrap; FindListener repeats the search from row 0.
	 * A cell that cannot be read is logged and treated as empty.
	 */
	private int[] FindText(int rBegin, int cBegin, String findStr) {
		int[] result = null;
		int totalRow = table.getRowCount();
		for(int i = rBegin; i < totalRow; i++) {
			String tmp = "";
			try {
				tmp = (String)table.getValueAt(i, cBegin);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			tmp = tmp.toLowerCase();
			findStr = findStr.toLowerCase();
			if(tmp.indexOf(findStr) > - 1) {
				result = new int[2];
				result[0] = i;
				result[1] = cBegin;
				return result;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns false as soon as any row's column 0, trimmed, equals the trimmed Serial field; all
	 * rows take part because a new record has no row yet.
	 */
	private boolean CheckDuplicateIDAddAction() {
		boolean result = true;
		
		String newID =  StringUtil.getValueFromComponent(compArray.get(0));
		for(int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String)table.getValueAt(i, 0);
			if(tmp.trim().equals(newID.trim())) {
				return false;
			}
		}
	
		return result;
	}
	
	/**
	 * Same check as for Add, but it skips the selected row, which is the one being edited.
	 * Example: with rows "A" and "B" and row 0 being edited, saving "A" passes and saving "B"
	 * fails.
	 */
	private boolean CheckDuplicateID() {
		boolean result = true;
		
		String newID =  StringUtil.getValueFromComponent(compArray.get(0));
		int oldRow = table.getSelectedRow();
		for(int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String)table.getValueAt(i, 0);
			if(tmp.trim().equals(newID.trim()) && oldRow != i) {
				return false;
			}
		}
	
		return result;
	}

	/**
	 * Writes every field into the selected row as typed, without the blank-to-space change made
	 * for the XML. newCode is set to the Serial value so GetRowTableSelection can find the row
	 * after the re-sort.
	 */
	private void UpdateDataToTable() {
		int row = table.getSelectedRow();
		newCode = StringUtil.getValueFromComponent(compArray.get(0));
		for(int i = 0; i < compArray.size(); i++) {
			table.setValueAt(StringUtil.getValueFromComponent(compArray.get(i)), row, i);
		}
	}
	
	/**
	 * Runs when deletion is confirmed: the dialog is closed first, the key is read from the
	 * selected row, and the record is removed from the XML before the model row. Any exception,
	 * such as no selected row, shows an error dialog.
	 */
	ActionListener removeListener = new ActionListener() {
		public void actionPerformed(ActionEvent e ) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			try {
				currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
				if(serialDB.removeXMLDocument(currentCode)) {
					if(table.getSelectedRow() >= 0) {
						int delRow = table.getSelectedRow();
						// Keeps the same index so the row that moves up takes the selection.
						// Example: deleting index 2 of 5 leaves 4 rows and selects index 2.
						// Deleting index 4 of 5 makes newRow equal the new count of 4, so it steps
						// back to 3 and the form is cleared.
						int newRow = delRow;
						int totalNewRow = 0;
						cTableModel.removeRow(table.getSelectedRow());
						cTableModel.fireTableRowsDeleted(0,table.getRowCount());
						totalNewRow = table.getRowCount();
						//Set New row selection
						if(newRow == totalNewRow ) {
							newRow--;
							ClearComponent();
						}
						table.changeSelection(newRow, 0, false, false);
						log.info("[" + file_name + "] Delete data id = " + currentCode);
					}
					guiCenter.UpdateMsgStatusBar(file_name +"  : "+table.getRowCount() + " Record");
				}
				else {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_del_data, 300, 50);
				}
				
			}
			catch (Exception ex) {
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_del, 300, 50);
			}
		}
	};
	
	/**
	 * FindListener can turn row selection off after a failed search. Closing the dialog restores
	 * it according to the pending action. While Add is still in progress (Add disabled), selection
	 * stays off so the form being typed is kept. During an Edit with Save enabled, the row
	 * matching newCode is selected again.
	 */
	ActionListener CloseFindListener = new ActionListener() {
		public void actionPerformed(ActionEvent e ) {
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			//Restore row selection depending on the pending action
			if(actionButton == null) table.setRowSelectionAllowed(true);
			else if(actionButton.equals("Add")) {
				if(btAdd.isEnabled()) {
					table.setRowSelectionAllowed(true);
				}
				else {
					table.setRowSelectionAllowed(false);	
				}
			}
			else if(actionButton.equals("Edit")) {
				//Set RowSelection to table
				table.setRowSelectionAllowed(true);	
				if(btSave.isEnabled() && newCode != null) table.changeSelection(GetRowTableSelection(), 0, false, false);
			}
			else {
				table.setRowSelectionAllowed(true);
			}
		}
	};
	
	/**
	 * Reads the search text and the chosen column from the dialog. The first search starts at the
	 * selected row; later searches start one row below it. If nothing is found, a second pass runs
	 * from row 0. Example: with 10 rows and row 9 selected, rowBegin is 10, the first pass finds
	 * nothing, and the second pass scans from 0.
	 */
	ActionListener FindListener = new ActionListener() {
		public void actionPerformed(ActionEvent e ) {
			String findStr = dlgSearch.getTxtSearch();
			if(findStr.trim().length() == 0) {
				dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
				// An empty query shows the error text and turns row selection off until the dialog
				// is closed or a search succeeds.
				table.setRowSelectionAllowed(false);
			}
			else {
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected();
				if(isBeginFocus) {
					isBeginFocus = false;
					rowBegin = row;
				}
				else {
					rowBegin = row;
					rowBegin = row + 1;
					if(rowBegin > table.getRowCount()) {
						rowBegin = 0;
					}
				}
				
				//Search from the start row, then wrap around from the top
				int[] rc = FindText(rowBegin, colBegin, findStr);
				if(rc == null) {
					rc = FindText(0, colBegin, findStr);
					if(rc == null) {
						dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					}
					else {
						table.setColumnSelectionInterval(rc[1], rc[1]);
						table.changeSelection(rc[0], rc[1], false, false);
						dlgSearch.setText(LabelUtil.lb_search_complete, Color.BLACK);
						table.requestFocus();
					}
				}
				else {
					table.setColumnSelectionInterval(rc[1], rc[1]);
					table.changeSelection(rc[0], rc[1], false, false);
					dlgSearch.setText(LabelUtil.lb_search_complete, Color.BLACK);
					table.requestFocus();
				}
			}

			// Returns focus to the dialog so Find can be pressed again to move to the next match.
			dlgSearch.requestFocus();
		}
	};
	
	/**
	 * Each command first captures currentCode from the selected row. It stays null when the table
	 * is empty or nothing is selected, because getValueAt then throws and the exception is caught.
	 */
	ActionListener buttonListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			if(table.getRowCount() > 0) {
				try {
					currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
				}
				catch (Exception ex) {
					currentCode = null;
				}
			}
			else {
				currentCode = null;
			}
			
			if(cmdAction.equals("Add")) {
				// Row selection is turned off while a new record is typed, and the form is cleared
				// after the panel enters edit mode.
				table.setRowSelectionAllowed(false);
				SetEnabledComponent(true);
				actionButton = cmdAction;
				ClearComponent();
			}
			else 
			if(cmdAction.equals("Edit")) {
				// Edit needs a selected row; the fields already hold that row's values from the
				// selection listener.
				if(currentCode == null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit, 300, 50);
				}
				else {
					table.setRowSelectionAllowed(true);
					SetEnabledComponent(true);
					actionButton = cmdAction;
				}
			}
			else 
			if(cmdAction.equals("Save")) {
				boolean isSave = true;
				String msg = "";
				//Validate data in Detail
				if(txtSerial.getText().trim().length() == 0) {
					msg = "Can't save data : Please insert Serial ZK.";
					isSave = false;
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
					txtSerial.grabFocus();
				} if(isSave) {
					if(txtTAFFID.getText().trim().length() == 0) {
						msg = "Can't save data : Please insert TAFF ID.";
						isSave = false;
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
						txtTAFFID.grabFocus();
					}
					else if(isSave && txtTAFFID.getText().trim().length() < 4) {
						msg = "Can't save data : Wrong TAFF ID.\nPlease insert character or digit 4 character.";
						isSave = false;
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
						txtTAFFID.grabFocus();
					}
				} if(isSave) {
					// Built before branching on the action so that newCode is set for the add
					// path.
					Object[][] dataToXML = SetObjectToXML();
					if(actionButton.equals("Add")) {
						Object[] dataToTable = SetObjectToTable(dataToXML);
						if(CheckDuplicateIDAddAction()) {
							// The XML is written first; the row is added to the model only if that
							// succeeds. It is appended, sorted by column 0 and then found again
							// through GetRowTableSelection, because the sort moves it.
							if(serialDB.addXMLDocument(dataToXML)) {
								cTableModel.insertRow(table.getRowCount(), dataToTable);
								sort.sortAllRowsBy(cTableModel, 0, false);
								cTableModel.fireTableRowsInserted(0, table.getRowCount());
								//SetRowSelection
								table.setRowSelectionAllowed(true);	
								table.changeSelection(GetRowTableSelection(), 1, false, false);
								ClearComponent();
								log.info("[" + file_name + "] Add data id = " + newCode);
								guiCenter.UpdateMsgStatusBar(file_name +"  : "+table.getRowCount() + " Record");
							}
							else {
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_incorrect, 300, 50);
							}
						}
						else {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, LabelUtil.msg_err_save_dup_id, 300, 50);
							compArray.get(1).grabFocus();
						}
					}
					else {
						if(actionButton.equals("Edit")) {
							if(CheckDuplicateID()) {
								// The XML record is found by currentCode, the serial before the
								// edit. A result of 0 shows an error, 1 updates the table, and any
								// other value leaves the panel in edit mode with no message.
								int result = serialDB.updateXMLDocument(currentCode, dataToXML);
								if(result == 0) {
									Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_incorrect, 300, 50);
								}
								else if(result == 1) {
									// UpdateDataToTable must run before the sort, since it sets
									// newCode to the new serial that GetRowTableSelection looks
									// for once the rows are reordered.
									UpdateDataToTable();
									SetEnabledComponent(false);
									sort.sortAllRowsBy(cTableModel, 0, false);
									cTableModel.fireTableRowsUpdated(0, table.getRowCount());
									log.info("[" + file_name + "] Edit data id = " + currentCode + " to " + newCode);
									//SetRowselection
									table.changeSelection(GetRowTableSelection(), 1, false, false);
								}
							}
							else {
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_dup_id, 300, 50);
								compArray.get(1).grabFocus();
							}
						}
					}
				}
			}
			else if(cmdAction.equals("Delete")) {
				// Deletion needs a selected row and is carried out only after confirmation,
				// through removeListener.
				if(currentCode == null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_edit_data_del, 300, 50);
				}
				else {
					dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, LabelUtil.dlg_confirm_delete_data, LabelUtil.msg_confirm_del, removeListener, null, null);
					dlgConfirm.setVisible(true);
				}
			}
			else if(cmdAction.equals("Cancel")) {
				// Refills the fields from the selected row, discarding typed changes. After an Add
				// this restores the row that was selected before.
				table.setRowSelectionAllowed(true);	
				SetDataToDetails(table.getSelectedRow());
				SetEnabledComponent(false);
			}
			else if(cmdAction.equals("Search")) {
				// A new dialog is built for each search; its Find and Close actions go to
				// FindListener and CloseFindListener.
				dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();
			}
			else if(cmdAction.equals("Print")) {
				
			}
		}
	};
	
	/**
	 * Turns column auto-resize off when the frame is at or below its minimum width, so columns
	 * keep their widths and the scroll pane can scroll sideways. Wider frames resize all columns
	 * to fit.
	 */
	private void SetDefaultBegin() {
		Dimension diMinimum = guiCenter.getFrame().getMinimumSize();
		int miniWidth = (int)diMinimum.width;
		int currentWidth = (int)guiCenter.getFrame().getWidth();
		
		if(currentWidth <= miniWidth) {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		else {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
	}
}
