/*
 * Builds a Swing panel for maintaining work-code records held by WorkCodeDB. It has a toolbar, a
 * table loaded from that store, and three detail fields for code, description and map output.
 * Selecting a row copies its first three columns into the fields. Add and Edit unlock the fields
 * and lock the table until Save or Cancel, and Save changes the table model only after the
 * WorkCodeDB call reports success. The fields actionButton, currentCode and newCode carry state
 * between the button handler, the save path and the search-close handler.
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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.WorkCodeDB;
import server.file.FileIOManager;
import server.file.GeneratePDFReport;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogSearch;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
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
import utility.plain.JTextFieldLimitReserve;

public class FileWorkCodePanel extends JPanel {

	/**
	 * Supplies fileIO, the owner frame, status-bar updates and mouse-listener registration for the
	 * toolbar buttons.
	 */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	/**
	 * Used as the panel title, as the prefix of every log line and in the status-bar record count.
	 */
	private String file_name = LabelUtil.menuWorkCodeFile;
	
	// store all data at main database
	private WorkCodeDB workcodeDB = null;
	/**
	 * Initial rows read from workcodeDB in CreateTable and handed to the table model; every change
	 * after that is made through cTableModel.
	 */
	private Object [][] data = null;
	private String [] columnNames = null;
	private CellIndependentTableModel cTableModel  = null;
	private CellIndependentTable table = null;
	/**
	 * Element tags from workcodeDB; SetObjectToXML pairs tag i with compArray entry i, so there
	 * must be no more tags than the three detail fields.
	 */
	private String [] tagElement = null;
	private SortByDataTable sort = null;
	
	/**
	 * Detail fields in fixed order: 0 code, 1 description, 2 map output. Index 0 is read as the
	 * record key by Save and by both duplicate checks.
	 */
	private ArrayList<JComponent> compArray = null;
	
	private JDialog dlgConfirm = null;
	private DialogSearch dlgSearch = null;
	
	/**
	 * Choices shown by DialogSearch; FindListener uses the chosen index directly as the table
	 * column to scan, so the order must match columns 0 to 2.
	 */
	private String [] searchLabel = {"Code",  "Description",  "Map Output"};
	/**
	 * Set to false by the first Find and set back to true nowhere in this class.
	 */
	private boolean isBeginFocus = true;	// check first focus
	private int rowBegin;					// row start search
	private int colBegin;					// colum start search
	/**
	 * Code of the row selected when a toolbar button was pressed; Edit uses it as the key of the
	 * record to update, and null makes Edit and Delete show a warning.
	 */
	private String currentCode = null;
	/**
	 * "Add" or "Edit", recording which mode the last Save should run; it stays set after Save or
	 * Cancel and is null only before the first Add or Edit.
	 */
	private String actionButton = null;
	/**
	 * Code field value captured by SetObjectToXML; it is used to find the saved row again after
	 * the table is re-sorted.
	 */
	private String newCode = null;
	
	private String label_search_error 		= LabelUtil.lb_search_error;
	private String label_search_complete 	= LabelUtil.lb_search_complete;
	
	private JButton btAdd = null;
	private JButton btEdit = null;
	private JButton btDelete = null;
	private JButton btCancel = null;
	private JButton btSave = null;
	private JButton btSearch = null;
	private JButton btPrint = null;;
	
	// textfield for add/edit
	private MyTextField txtcode = null;
	private MyTextField txtdesc = null;
	private MyTextField txtoutput = null;
	
	// for make pdf file
	private GeneratePDFReport gPDF = null;
	/**
	 * Relative column widths passed to makeVerticalReport when printing.
	 */
	private float [] headerwidths = {5f, 20f, 60f, 20f};
	
	/**
	 * Builds the whole panel first; SetEnabledComponent(false) must run after CreateBody because
	 * it touches the buttons, the table and the fields, and it starts the panel in browse mode.
	 */
	public FileWorkCodePanel(GuiCenter guiCenter) {
		
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.frame = guiCenter.getFrame();
		this.log = LogManager.getLogger(getClass().getName());
		
		setLayout(new BorderLayout());
		
		PanelBasic panel = new PanelBasic(file_name, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0,0,0,0),null, 10, guiCenter);
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
		
		SetEnabledComponent(false);
	}
	
	/**
	 * CreateDetail and AddComponent run before CreateTable because CreateTable selects row 0, and
	 * the selection listener then writes into the text fields. CreateToolBar must run before
	 * RegisterBT, which names the buttons.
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
	
	/**
	 * Each button's action command ("Add", "Edit", "Delete", "Cancel", "Save", "Search", "Print")
	 * is the string that buttonListener dispatches on, so these literals must match its
	 * comparisons.
	 */
	private JToolBar CreateToolBar() {
		
		Border empBorder = BorderFactory.createEmptyBorder(1,3,1,3);
		Accessory accessor = new Accessory();
		// add button to panel
		btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true, StringUtil.createImageIcon(getClass(), "add.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true, StringUtil.createImageIcon(getClass(), "edit.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true, StringUtil.createImageIcon(getClass(), "remove.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true, StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true, StringUtil.createImageIcon(getClass(), "save.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true, StringUtil.createImageIcon(getClass(), "search.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true, StringUtil.createImageIcon(getClass(), "print.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		// add button to toolbar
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
	 * In edit mode (true) only Save and Cancel get names and the others get empty names; browse
	 * mode (false) is the reverse. All seven buttons are then passed to
	 * guiCenter.RegisterMouseListener, and this runs on every mode change.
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

		Component [] compArray = {btAdd, btEdit, btDelete, btSave, btCancel, btSearch, btPrint};
		guiCenter.RegisterMouseListener(compArray);
	}

	/**
	 * Creates workcodeDB, so every later read or write of the store depends on this method having
	 * run.
	 */
	private JComponent CreateTable() {
		
		sort = new SortByDataTable();
		
		workcodeDB = new WorkCodeDB(fileIO.getPathXML());

		//data and columnNames from xml file work code
		data =  workcodeDB.getData();
		columnNames = workcodeDB.getColumnNames();
		tagElement = workcodeDB.getTagElement();
		
		this.cTableModel = new CellIndependentTableModel(data, columnNames);
		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("WorkCodeDB", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);
		//Disallow the creation of new columns from this models set of TableColumns.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// register event change selection in table
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				
				// getSelectedRow returns -1 when nothing is selected, for example while a row is
				// removed; the guard skips that case, and SetDataToDetails checks the upper bound
				// itself.
				int viewRow = table.getSelectedRow();
				if(viewRow >= 0 && viewRow <= table.getRowCount())
					SetDataToDetails(viewRow);
			}
		});
		
		// set table selected default
		table.setRowSelectionAllowed(true);
		// Selects the first row so the fields show it on start-up. On an empty table
		// SetDataToDetails finds no row in range and leaves the fields blank.
		table.changeSelection(0, 0, false, false);
		
		JScrollPane scrollTable 	= new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED , JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);
		
		guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
		return panel;
	}
	
	/**
	 * Lays out three label-and-field rows. All fields start read-only, and SetEnabledComponent
	 * makes them editable only in add or edit mode.
	 */
	private JComponent CreateDetail() {
		
		Border bdTxt = BorderFactory.createLineBorder(new Color(127, 157, 185), 1);
		txtcode = new MyTextField(bdTxt, FontUtil.serifNomal12);
		txtcode.setEditable(false);
		// Replacing the document discards any text already in the field, so this is done at
		// creation, before any row is shown.
		txtcode.setDocument(new JTextFieldLimitReserve(3, true));
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add(new MyLabelUI("Work Code:"));
		panelTop.add(txtcode);
		SpringUtilities.makeGridColRow(panelTop, 1, 2, 7, 10, 10, 3, 0, 0,20,150);

		txtdesc = new MyTextField(bdTxt, FontUtil.serifNomal12);
		txtdesc.setEditable(false);
		JPanel panelCenter = new JPanel(new SpringLayout());
		panelCenter.add(new MyLabelUI(LabelUtil.lb_description));
		panelCenter.add(txtdesc);
		SpringUtilities.makeGridColRow(panelCenter, 1, 2, 8, 0, 10, 3, 0, 0,20,480);
		
		txtoutput = new MyTextField(bdTxt, FontUtil.serifNomal12);
		txtoutput.setEditable(false);
		txtoutput.setDocument(new JTextFieldLimitReserve(3, true));
		JPanel panelBottom = new JPanel(new SpringLayout());
		panelBottom.add(new MyLabelUI("Map Output:"));
		panelBottom.add(txtoutput);
		SpringUtilities.makeGridColRow(panelBottom, 1, 2, 5, 0, 10, 3, 0, 0,20,480);
		
		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 80));
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelCenter, BorderLayout.CENTER);
		panelInner.add(panelBottom, BorderLayout.SOUTH);
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0 , 0));
		panel.setBorder(new ShadowBorder());
		panel.setPreferredSize(new Dimension(0, 87));
		panel.add(panelInner);
		
		// result
		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0,2,1,0));
		panelOutline.add(panel, BorderLayout.PAGE_START);
		return panel;
	}
	
	/**
	 * true enters edit mode: only Save and Cancel are enabled, the table is disabled and the
	 * fields become editable. false returns to browse mode. Edit, Delete, Search and Print are
	 * enabled only when the table has rows, so deleting the last record leaves only Add usable.
	 */
	private void SetEnabledComponent(boolean setDefalut) {
		
		btAdd.setEnabled(!setDefalut);
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);
		
		if(table.getRowCount() == 0) {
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
		
		txtcode.setEditable(setDefalut);
		txtdesc.setEditable(setDefalut);
		txtoutput.setEditable(setDefalut);
	}
	
	/**
	 * Used when entering Add mode and after each successful add, so the next code can be typed at
	 * once.
	 */
	private void ClearComponent() {
		
		txtcode.setText("");
		txtdesc.setText("");
		txtoutput.setText("");
		txtcode.grabFocus();
	}
	
	/**
	 * The fixed index order here is what SetObjectToXML, UpdateDataToTable and the duplicate
	 * checks rely on.
	 */
	private void AddComponent() {

		compArray = new ArrayList<JComponent>();
		compArray.add(0, txtcode);
		compArray.add(1, txtdesc);
		compArray.add(2, txtoutput);
	}
	
	/**
	 * Cells in columns 0 to 2 must hold Strings, because each value is cast before it is shown.
	 */
	private void SetDataToDetails(int row) {
	
		if(row >= 0 && row < table.getRowCount() && table.getRowCount() > 0)
		{
			txtcode.setText((String) table.getValueAt(row, 0));
			txtdesc.setText((String) table.getValueAt(row, 1));
			txtoutput.setText((String) table.getValueAt(row, 2));
		}
	}
	
	/**
	 * Writes the fields into the selected row. This is correct only while that row is still the
	 * one being edited, which holds because the table was disabled for the whole edit.
	 */
	private void UpdateDataToTable() {
	
		int row = table.getSelectedRow();
		table.setValueAt(StringUtil.getValueFromComponent(compArray.get(0)), row, 0);
		table.setValueAt(StringUtil.getValueFromComponent(compArray.get(1)), row, 1);
		table.setValueAt(StringUtil.getValueFromComponent(compArray.get(2)), row, 2);
	}
	
	/**
	 * Builds one {tag, value} pair per element tag, reading values from the fields in the same
	 * order. It also sets newCode from field 0 before blanks are replaced. A description of "   "
	 * is stored as " ", so no element gets an empty value.
	 */
	private synchronized Object [][] SetObjectToXML(){
		
		Object [][] data = new Object[tagElement.length][2];
		
		for(int i = 0; i < data.length; i++) {
			data[i][0] = tagElement[i];
			String result = StringUtil.getValueFromComponent(compArray.get(i));
			if(i == 0)
				newCode = result;
			
			if(result.trim().equals(""))
				result = " ";
			
			data[i][1] = result;
		}
		return data;
	}
	
	/**
	 * Takes column 1 of the pairs as a table row sized to the column count. For example
	 * {{t0,"A01"},{t1,"Desc"},{t2," "}} becomes {"A01","Desc"," "}. Null input gives null.
	 */
	private synchronized Object [] SetObjectToTable(Object [][] dataXML){
		
		Object [] data = null;
		
		if(dataXML != null)
		{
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
	 * Finds the row whose column 0 equals the trimmed newCode, needed after sorting moves rows; it
	 * returns -1 when no row matches.
	 */
	private int GetRowTableSelection() {
	
		int row = -1;
		for(int i = 0; i < table.getRowCount(); i++)
		{
			if(table.getValueAt(i, 0).equals(newCode.trim()))
			{
				row = i;
				break;
			}
		}
		return row;
	}
	
	/**
	 * Scans only column cBegin from row rBegin to the end, comparing lower-cased text by
	 * substring, and returns {row, column} of the first match or null. It does not wrap; the
	 * caller retries from row 0. Example: rBegin 3, "out" matching "Output" in row 5 gives {5,
	 * cBegin}.
	 */
	private int[] FindText(int rBegin, int cBegin, String findStr) {
		
		int [] result = null;
		int totalRow = table.getRowCount();
		
		for(int i = rBegin; i < totalRow; i++) {
			
			String tmp = (String)table.getValueAt(i, cBegin);
			tmp = tmp.toLowerCase();
			findStr = findStr.toLowerCase();
			
			if(tmp.indexOf(findStr) > -1) {
				result = new int[2];
				result[0] = i;
				result[1] = cBegin;
				return result;
			}
		}
		return result;
	}
	
	// Check for Duplicated Id
	private boolean CheckDuplicateIDAddAction() {
	
		// Both sides are trimmed, so " A1" typed in the field counts as a duplicate of an existing
		// "A1".
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(0));
		
		for(int i = 0; i < table.getRowCount(); i++)
		{
			String tmp = (String) table.getValueAt(i, 0);
			if(tmp.trim().equals(newID.trim()))
				return false; // duplication
		}
		return result;
	}
	
	/**
	 * Same test as for Add, but the selected row is skipped, so saving an edit that keeps its own
	 * code is allowed.
	 */
	private boolean CheckDuplicateID() {

		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(0));
		int oldRow = table.getSelectedRow();
		
		for(int i = 0; i < table.getRowCount(); i++)
		{
			String tmp = (String) table.getValueAt(i, 0);
			if(tmp.trim().equals(newID.trim()) && oldRow != i)
				return false; // duplication
		}
		
		return result;
	}

	/**
	 * Runs on confirmation. The record is removed from WorkCodeDB first and from the table only if
	 * that succeeds. Any exception, such as one from reading a row that is not selected, ends in a
	 * warning dialog.
	 */
	ActionListener removeListener = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			try {
				// Reads the key again at confirmation time rather than reusing the value captured
				// when Delete was pressed.
				currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
				if(workcodeDB.removeXMLDocument(currentCode))
				{
					if(table.getSelectedRow() >= 0) {

						int delRow = table.getSelectedRow(); // row for delete
						int newRow = delRow;
						int totalNewRow = 0;
						
						// remove data out of table
						cTableModel.removeRow(table.getSelectedRow());
						cTableModel.fireTableRowsDeleted(0, table.getRowCount());
	
						totalNewRow = table.getRowCount(); //get new value row table
						// Keeps the selection on the same index, or moves it back one if the last
						// row was deleted. Example: 5 rows, delete index 4, 4 rows remain, newRow
						// 4 equals 4 and becomes 3.
						if(newRow == totalNewRow) 
							newRow--;
						
						// set focus new table row
						table.changeSelection(newRow, 0, false, false);
						// log
						log.info("["+file_name+"] Delete data id = "+currentCode);
					}
					
					// With no rows left the selection listener has nothing to show, so the fields
					// are cleared here.
					if(table.getRowCount() == 0) {
						
						txtcode.setText("");
						txtdesc.setText("");
						txtoutput.setText("");
					}
					
					guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
				}
				else {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data,
								  LabelUtil.msg_err_del_data, 300, 50);
				}
			}
			catch(Exception ex) {
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
						  LabelUtil.msg_err_edit_data_del, 300, 50);
			}
		}
	};
	
	/**
	 * Captures currentCode from the selected row before dispatching on the action command; if
	 * there are no rows or no selection it stays null.
	 */
	ActionListener buttonListener = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {

			String cmdAction = e.getActionCommand();
			
			if(table.getRowCount() > 0){
				try {
					currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
				} catch(Exception ex) { currentCode = null; }
			} else {
				currentCode = null;
			}
			
			if(cmdAction.equals("Add")){
				
				// Caps the store at 20 records; the same check is repeated at Save.
				if(table.getRowCount() == 20) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
							  LabelUtil.msg_warning_limit_data + " 20 Records.", 300, 50);
				} else {
				
					// Row selection is switched off so the cleared fields are not refilled by a
					// selection change while a new record is typed.
					table.setRowSelectionAllowed(false);
					SetEnabledComponent(true);
					actionButton = cmdAction;
					ClearComponent();
				}

			} else if(cmdAction.equals("Edit")) {
				
				if(currentCode == null){
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
												  LabelUtil.msg_err_edit_data_edit, 300, 50);
				} else {

					// Edit keeps the values already shown for the selected row as the starting
					// text.
					table.setRowSelectionAllowed(true);
					SetEnabledComponent(true);
					actionButton = cmdAction;
				}
				
			} else if(cmdAction.equals("Save")) {
				
				boolean isSave = true;
				
				String tmp = StringUtil.getValueFromComponent(compArray.get(0));
				String msg = "Can't save data : Please insert Work Code.";

				// A null, empty or all-blank code blocks both Add and Edit saves.
				if(tmp == null || tmp.trim().length() == 0)	{
					
					isSave = false;
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
					compArray.get(0).grabFocus();
				}
				
				// insert to xml database
				if(isSave) {
					
					// Also sets newCode, which the duplicate lookups below and the reselection
					// after sorting depend on.
					Object [][] dataToXML = SetObjectToXML();
					
					if(actionButton.equals("Add")) {
						// check limit insert data
						if(table.getRowCount() == 20)
						{
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
														  LabelUtil.msg_warning_limit_data + " 20 Records.", 300, 50);
							table.setRowSelectionAllowed(true);
							SetDataToDetails(table.getSelectedRow());
							SetEnabledComponent(false);
						}
						else
						{
							Object [] dataToTable = SetObjectToTable(dataToXML);
							// insert table and xml
							if(CheckDuplicateIDAddAction())
							{
								if(workcodeDB.addXMLDocument(dataToXML))
								{
									cTableModel.insertRow(table.getRowCount(), dataToTable);
									// sort table
									sort.sortAllRowsBy(cTableModel, 0, false);
									cTableModel.fireTableRowsInserted(0, table.getRowCount());
									table.setRowSelectionAllowed(true);
									
									table.changeSelection(GetRowTableSelection(), 0, false, false);
									// Runs after changeSelection because the selection listener
									// has just copied the chosen row into the fields. The panel
									// stays in add mode, so further records can be entered until
									// Cancel.
									ClearComponent();
									// log
									log.info("["+file_name+"] Add data id = "+newCode);
									guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
								}
								else
								{
									Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
			  								  					  LabelUtil.msg_err_save_incorrect, 300, 50);
								}
							}
							else
							{
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
														  	  LabelUtil.msg_err_save_dup_id, 300, 50);
								compArray.get(0).grabFocus();
							}
						}
						
					} else if(actionButton.equals("Edit")) {
						// check duplicated id in table
						if(CheckDuplicateID())
						{
							// update to xml file
							int result = workcodeDB.updateXMLDocument(currentCode, dataToXML);
							
							if(result == 0)
							{
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
					  			      			  			  LabelUtil.msg_err_save_incorrect, 300, 50);
							}
							else if(result == 1)
							{
								// update table result current row
								UpdateDataToTable();
								SetEnabledComponent(false);

								sort.sortAllRowsBy(cTableModel, 0, false);
								cTableModel.fireTableRowsUpdated(0, table.getRowCount());
								
								// log
								log.info("["+file_name+"] Edit data id = "+currentCode+" to "+newCode);
								table.changeSelection(GetRowTableSelection(), 0, false, false);
							}
						} else {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
														  LabelUtil.msg_err_save_dup_id, 300, 50);
							compArray.get(0).grabFocus();
						}
					}	
				}

			} else if(cmdAction.equals("Cancel")) {
				
				// Discards typed values by reloading the fields from the selected row, then
				// returns to browse mode.
				table.setRowSelectionAllowed(true);
				SetDataToDetails(table.getSelectedRow());
				SetEnabledComponent(false);
				
			} else if(cmdAction.equals("Delete")) {
				
				if(currentCode == null){
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, 
                								  LabelUtil.msg_err_edit_data_del, 300, 50);
				} else {
				
					// The dialog only asks for confirmation; removeListener does the removal and
					// closes the dialog.
					dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, LabelUtil.dlg_confirm_delete_data, 
																	 LabelUtil.msg_confirm_del, removeListener, null, null);
					dlgConfirm.setVisible(true);
				}
			} else if(cmdAction.equals("Search")) {
				
				// A new dialog is created for each search, wired to FindListener and
				// CloseFindListener.
				dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();

			} else if(cmdAction.equals("Print")) {
				
				// The report is built from the table as it is now displayed, in its current row
				// order; a false result shows an error dialog.
				gPDF = new GeneratePDFReport(fileIO.getPathXML());
				if(!gPDF.makeVerticalReport(LabelUtil.pdf_workcode, LabelUtil.report_workcode, table, headerwidths, workcodeDB.getColumnNamesSet())) {
					Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, 
							  					   LabelUtil.msg_err_open_pdf, 300, 50);
				}
			}
		}
	};

	/**
	 * Finds the next cell in the chosen column containing the search text. Blank input shows the
	 * error label and blocks row selection. Only the first search in the panel's lifetime starts
	 * at the selected row itself; later ones start at the next row. If the scan from there finds
	 * nothing, it is retried from row 0, so the search wraps once.
	 */
	ActionListener FindListener = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			
			String findStr = dlgSearch.getTxtSearch();
			
			if(findStr.trim().length() == 0) {
				dlgSearch.setText(label_search_error, Color.RED);
				table.setRowSelectionAllowed(false);
			} else {
				
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected();
				
				if(isBeginFocus) {
					isBeginFocus = false;
					rowBegin = row;
				} else {
					rowBegin = row;
					// Example: with 10 rows and row 9 selected, rowBegin becomes 10, which is not
					// above 10. FindText then checks no rows and returns null, and the retry from
					// row 0 provides the wrap.
					rowBegin = row + 1;
					// check limit row table
					if(rowBegin > table.getRowCount())
						rowBegin = 0;
				}
				
				int[] rc = FindText(rowBegin, colBegin, findStr);
				if(rc == null) {

					rc = FindText(0, colBegin, findStr);
					if(rc == null)
					{
						dlgSearch.setText(label_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					}
					else
					{
						//setSelected first find text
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
			// Focus goes back to the dialog so Find can be pressed again to move to the next
			// match.
			dlgSearch.requestFocus();
		}
	};

	/**
	 * Closes the search dialog and sets row selection back according to the last mode. After an
	 * Add, an enabled Add button means browse mode has been restored, so selection is allowed;
	 * otherwise it stays off while a record is typed. After an Edit, the row holding newCode is
	 * selected again.
	 */
	ActionListener CloseFindListener = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			
			if(actionButton == null)
				table.setRowSelectionAllowed(true);
			else if(actionButton.equals("Add")) {

				if(btAdd.isEnabled())
					table.setRowSelectionAllowed(true);
				else
					table.setRowSelectionAllowed(false);
				
			} else if(actionButton.equals("Edit")) {
				table.setRowSelectionAllowed(true);
				if(newCode != null)
					table.changeSelection(GetRowTableSelection(), 0, false, false);
			} else
				table.setRowSelectionAllowed(true);
		}
	};
	
}
