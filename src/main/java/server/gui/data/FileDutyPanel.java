/*
 * Shows the duty records of a DutyDB in a table and lets the user add, edit, delete and search
 * them from a toolbar, with three text fields under the table that mirror the selected row. The
 * constructor builds the detail fields, the toolbar and the table, then puts everything in browse
 * mode. One listener, buttonListener, handles every toolbar command. Add and Edit switch to edit
 * mode. Save writes to the DutyDB first and changes the table model only when that succeeds, then
 * re-sorts by column 0 and selects the row again by its code. Three fields carry state between
 * clicks: currentCode, actionButton and newCode.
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

import server.data.DutyDB;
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

public class FileDutyPanel extends JPanel {

	private GuiCenter 			guiCenter  = null;
	private FileIOManager 		fileIO  = null;
	private JFrame				frame = null;
	private Logger				log = null;		
	/**
	 * Used as the panel title, as the status bar prefix and as the tag in every log line.
	 */
	private String				file_name = LabelUtil.menuMapDutyFile;
	private DutyDB				dutyDB = null;
	/**
	 * Rows loaded from dutyDB in CreateTable; after that they are used only to build cTableModel.
	 */
	private Object[][]			data = null;
	private String[] 			columnNames = null;
	private CellIndependentTableModel 	cTableModel = null;
    private CellIndependentTable		table = null;
	/**
	 * XML tags paired one-to-one with compArray in SetObjectToXML, so there must be no more tags
	 * than detail fields.
	 */
	private String[]				tagElement = null;
	private SortByDataTable			sort = null;
	/**
	 * Detail fields in table-column order: index i shows and writes column i, and index 0 (Duty
	 * Input) is the record code used by the duplicate checks and by row lookup.
	 */
	private ArrayList<JComponent>	compArray = null;
	private JDialog				dlgConfirm = null;
	private DialogSearch		dlgSearch = null;
	/**
	 * Column choices for the search dialog; the index returned by getSelected is used directly as
	 * the table column to search.
	 */
	private String[]			searchLabel = {"Duty Input", "Duty Output", "Description"};
	/**
	 * True only before the first Find: that search starts at the selected row itself, while every
	 * later search starts one row below it.
	 */
	private boolean 			isBeginFocus = true;
	private int					rowBegin;
	private	int					colBegin;
	/**
	 * Column-0 code of the selected row, captured at each toolbar click; it is null when the table
	 * is empty or nothing is selected, and it is the key passed to update and remove.
	 */
	private String				currentCode = null;
	/**
	 * "Add" or "Edit" while the fields are editable; Cancel and a successful Edit reset it to
	 * null, but a successful Add leaves it as "Add" so another record can be typed at once.
	 */
	private String				actionButton = null;
	/**
	 * Code typed into the first field at save time; GetRowTableSelection uses it to find the
	 * record again after the rows are re-sorted.
	 */
	private String				newCode = null;
	
	private JButton					btAdd = null;
	private JButton					btEdit = null;
	private JButton					btDelete = null;
	private JButton					btCancel = null;
	private JButton					btSave = null;
	private JButton					btSearch = null;
	
	private	MyTextField				txtDutyIn = null;
	private	MyTextField				txtDutyOut = null;
	private	MyTextField				txtDescript = null;
		
	/**
	 * Takes the file I/O, the frame and the status bar through guiCenter, so guiCenter must
	 * already provide them.
	 */
	public FileDutyPanel(GuiCenter guiCenter) {
		
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.frame = guiCenter.getFrame();
		this.log = LogManager.getLogger(getClass().getName());
		
		setLayout(new BorderLayout());

		PanelBasic panel = new PanelBasic(file_name, Color.white, FontUtil.angsaBOLD12, 
																new EmptyBorder(0,0,0,0),null, 10, guiCenter);
		panel.add(CreateBody(), BorderLayout.CENTER);
		
		add(panel, BorderLayout.CENTER);
		
	     // Must run after CreateBody, because it touches the buttons and the table that CreateBody
	     // creates; it starts the panel in browse mode.
	     SetEnabledComponent(false);
	}
	
	
	/**
	 * Builds the detail fields and fills compArray before CreateTable runs, because CreateTable
	 * selects row 0. That fires the selection listener, which reads compArray through
	 * SetDataToDetails.
	 */
	private JComponent CreateBody() {
		
    	JComponent compDetails = CreateDetail();
	    AddComponent();
	    
       	JPanel panelBody = new JPanel(new BorderLayout());
        panelBody.setBackground(Color.WHITE);
        panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
        panelBody.add(CreateTable(), BorderLayout.CENTER);
        panelBody.add(compDetails, BorderLayout.PAGE_END);
             
        // Registers the button names for browse mode now that the toolbar exists.
        RegisterBT(false);
        
        return panelBody;
	}
	
	
	/**
	 * The strings "Add", "Edit", "Delete", "Cancel", "Save" and "Search" passed here are the same
	 * ones buttonListener compares against getActionCommand, so they must stay in step.
	 */
	private JToolBar CreateToolBar() {
		
        Border empBorder = BorderFactory.createEmptyBorder(1,3,1,3);
        
        Accessory accessor = new Accessory();
		
		btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", 
                null, true, StringUtil.createImageIcon(getClass(), "add.png", true),
                null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", 
	                    null, true, StringUtil.createImageIcon(getClass(), "edit.png", true),
	                    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", 
	                    null, true, StringUtil.createImageIcon(getClass(), "remove.png", true),
	                    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", 
	                    null, true, StringUtil.createImageIcon(getClass(), "gem-remove.png", true),
	                    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", 
	                    null, true, StringUtil.createImageIcon(getClass(), "save.png", true),
	                    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", 
	                    null, true, StringUtil.createImageIcon(getClass(), "search.png", true),
	                    null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);	
		
		JToolBar toolBar = accessor.createToolBar(null, false);
   		toolBar.add(btAdd);
   		toolBar.add(btEdit);
   		toolBar.add(btDelete);
   		toolBar.addSeparator();   		
   		toolBar.add(btSave);
   		toolBar.add(btCancel);
   		toolBar.addSeparator();
   		toolBar.add(btSearch);
   		
    	return toolBar;

    }
	
	/**
	 * With status true (edit mode), only Save and Cancel get names and the others are blanked;
	 * with false, the opposite set is named. All six buttons are passed to
	 * guiCenter.RegisterMouseListener on every call.
	 */
	private void RegisterBT(boolean status) {

		if(status) {
			
			btAdd.setName(""); 
			btEdit.setName(""); 
			btDelete.setName(""); 
			btSave.setName(LabelUtil.bt_name_save); 
			btCancel.setName(LabelUtil.bt_name_cancel); 
			btSearch.setName("");
		}
		else {						
				
			btAdd.setName(LabelUtil.bt_name_add); 
			btEdit.setName(LabelUtil.bt_name_edit); 
			btDelete.setName(LabelUtil.bt_name_delete); 
			btSave.setName(""); 
			btCancel.setName(""); 
			btSearch.setName(LabelUtil.bt_name_search);
			    
		}
		Component[] compArray = { btAdd, btEdit, btDelete, 
				  		  			  btSave, btCancel, btSearch };
		
		guiCenter.RegisterMouseListener(compArray);
		
		
	}
	
	
	/**
	 * Loads the rows, column names and XML tags from a DutyDB opened at the file I/O XML path; the
	 * model columns follow getColumnNames.
	 */
	private JComponent CreateTable() {

		sort = new SortByDataTable();
		dutyDB = new DutyDB(fileIO.getPathXML());
		data = dutyDB.getData(); 
		columnNames = dutyDB.getColumnNames();
    	tagElement = dutyDB.getTagElement();
        
    	cTableModel = new CellIndependentTableModel(data, columnNames);
        table = new CellIndependentTable(cTableModel);
        table.initColumnSizes("DutyDB", columnNames.length);
        table.getTableHeader().setReorderingAllowed(false);
        // With auto-create off, the column setup made by initColumnSizes is not rebuilt when the
        // model fires changes.
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Copies the selected row into the detail fields on every selection change, including the
        // ones made in code after save, delete and search; SetDataToDetails checks the row range
        // again.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				
				public void valueChanged(ListSelectionEvent e) {
			
					int viewRow = table.getSelectedRow();
					if((viewRow >= 0) && (viewRow <= table.getRowCount())) 
						SetDataToDetails(viewRow);

				}
				
			});
        table.setRowSelectionAllowed(true);
        // Selects the first row so the detail fields show a record as soon as the panel opens.
        table.changeSelection(0, 0, false, false);

        
        JScrollPane scrollTable = new JScrollPane(table, 
	            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
        scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
        
        JPanel panel = new JPanel(new BorderLayout());      
        panel.add(scrollTable, BorderLayout.CENTER);
        
        // Shows the record count, for example "…  : 12 Record" for a 12-row table.
        guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
        return panel;

	}
	
	
	/**
	 * Builds the detail area: two duty fields using a JTextFieldLimit document with limit argument
	 * 1, and a description field, laid out as label/field pairs.
	 */
	private JComponent CreateDetail() {
		 
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);	
		
		txtDutyIn = new MyTextField(borderTxt, FontUtil.serifNomal12);
		txtDutyIn.setDocument(new JTextFieldLimit(1, true)); 
		
		txtDutyOut = new MyTextField(borderTxt, FontUtil.serifNomal12);
		txtDutyOut.setDocument(new JTextFieldLimit(1, true)); 
		
		txtDescript = new MyTextField(borderTxt, FontUtil.serifNomal12);
		
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add(new MyLabelUI("Duty Input:"));
		panelTop.add(txtDutyIn);
		panelTop.add(new MyLabelUI("Duty Output:"));
		panelTop.add(txtDutyOut);
		panelTop.add(new MyLabelUI(LabelUtil.lb_description));
		panelTop.add(txtDescript);
	      
		SpringUtilities.makeGridColRow(panelTop, 3, 2, 55, 8, 10, 3, 0, 10, 20, 275);
		
		JPanel panelInner = new JPanel(new BorderLayout());			
		panelInner.setPreferredSize(new Dimension(640,77));
		panelInner.add(panelTop, BorderLayout.CENTER);
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setPreferredSize(new Dimension(0,85));
		panel.setBorder(new ShadowBorder());
				
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0,2,1,0));			
		panelOutline.add(panel, BorderLayout.PAGE_START);
		
		// setCurrentManager is static, so this CustomFocusManager becomes the focus manager for
		// the whole application, not just this panel.
		FocusManager fm = new CustomFocusManager();
		FocusManager.setCurrentManager(fm);
      
    	 // Focus cycles from Duty Input to Duty Output to Description and back to Duty Input.
    	 txtDutyIn.setNextFocus(txtDutyOut);
    	 txtDutyOut.setNextFocus(txtDescript);
    	 txtDescript.setNextFocus(txtDutyIn);
         
        

		return panel;
	
	}
	
		
	/**
	 * Set data from database to details which not in editable mode.
	 * @param int row index num at current selection table row. 
	 * */
	private void SetDataToDetails(int row) {

		// Fills field i from column i of the given view row and casts each cell to String;
		// out-of-range rows such as -1 are ignored.
		if((row < 0) || (row >= table.getRowCount())) return;
		
		for(int i = 0; i < compArray.size(); i++) {
			
			JTextField comp = (JTextField)compArray.get(i);
			comp.setText((String)table.getValueAt(row, i));

		}
		
	}
	
	
	/**
	 * Reset components to default.
	 * @param boolean status-false to disable components.
	 *                status-true to enable components.
	 * */
	private void SetEnabledComponent(boolean setDefalut) {

		
		// Passing true means edit mode: Add, Edit, Delete, Search and the table are disabled, Save
		// and Cancel are enabled, and the fields become editable. With an empty table, Edit,
		// Delete and Search stay disabled in both modes. For example, passing false with 0 rows
		// leaves only Add enabled.
		btAdd.setEnabled(!setDefalut);
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);
		if(table.getRowCount() == 0) {
			btEdit.setEnabled(false);
			btDelete.setEnabled(false);	
			btSearch.setEnabled(false);
		}
		else {
			btEdit.setEnabled(!setDefalut);
			btDelete.setEnabled(!setDefalut);
			btSearch.setEnabled(!setDefalut);
		}
		
		RegisterBT(setDefalut);
		
		// Disabling the table while editing stops a row click from replacing the text being
		// edited.
		table.setEnabled(!setDefalut);	
		txtDutyIn.setEditable(setDefalut); 
		txtDutyOut.setEditable(setDefalut); 
		txtDescript.setEditable(setDefalut);
		
	}
	
	
	/**
	 * Set empty string to all of function components when clicked addAction button.
	 * */
	private void ClearComponent() {
		

		// Empties the three fields and puts the cursor in Duty Input, ready for a new code.
		txtDutyIn.setText("");
		txtDutyOut.setText("");
		txtDescript.setText("");
			
		txtDutyIn.grabFocus();		
		
	}
	
	
	/**
	 * Add details components to global array before perform on toolbar.
	 * */
	private void AddComponent() {
		
		// Insertion order sets the field-to-column mapping used everywhere else.
		compArray = new ArrayList<JComponent>();
		
		compArray.add(0, txtDutyIn);
		compArray.add(1, txtDutyOut);
		compArray.add(2, txtDescript);
					
	}
	
	/**
	 * Set data from details to XMLString before add/edit it to database or XML document
	 * the return type is Object[][]
	 * */
	private synchronized Object[][] SetObjectToXML() {
	
		// Builds one tag/value pair per XML tag from the matching field and records the first
		// field's text as newCode. A blank value is stored as a single space, so an empty
		// Description becomes {tag, " "}.
		Object[][] data = new Object[tagElement.length][2];
		
        for(int i=0; i < data.length; i++) {
        	
         	data[i][0] = tagElement[i];
         	String result = StringUtil.getValueFromComponent(compArray.get(i));
         	if(i == 0) newCode = result;
         	if(result.trim().equals("")) result = " ";
         	data[i][1] = result;
         }
         
        return data;
	
	}
	
	
	/**
	 * Set data from dataXML  to datatable before add it to table
	 * the return type is Object[]
	 * */
	private synchronized Object[] SetObjectToTable(Object[][] dataXML) {

		// Takes the value half of each tag/value pair into a row array sized to the table columns.
		// It returns null for null input and needs no more pairs than there are columns.
		Object[] data = null;
		
		if(dataXML != null) {
			
			data = new Object[columnNames.length];
			
	        for(int i = 0; i < dataXML.length; i++) {
	        	
	        	 String result = (String)dataXML[i][1];
	        	 data[i] = result;
	         }
		}
		else {
			return data;
		}
         
        return data;
		
	}
	
	
	/**
	 * Get table index row after add/edit successfully.
	 * @return the return type is int of index row table seleeted.
	 * */
	private int GetRowTableSelection() {
		
		// Scans column 0 for the trimmed newCode and returns the first matching view row, or -1 if
		// none matches; callers use it to select the record again after sorting.
		int row = -1;
		
		for(int i = 0; i < table.getRowCount(); i++) {
			if(table.getValueAt(i, 0).equals(newCode.trim()))
				return i;
		}
		
		return row;

	}
	
	
	/**
	 * Find for matching string from String[] fields. 
	 * @param int rBegin, cBegin Index row and column after search which must be increased. 
	 * @return the return type is int[] of index row and column  matching string.
	 *         return null if no matching.
	 * */
	private int[] FindText(int rBegin, int cBegin,  String findStr) {
		
		
		// Searches one column downward from rBegin for a case-insensitive substring and does not
		// wrap; the caller wraps. For example, the query "Ab" matches the cell "xaby" because
		// "xaby".indexOf("ab") is 1. If reading a cell throws, the trace is printed and that cell
		// counts as "".
		int[] result = null;
		int totalRow = table.getRowCount();
						
		for(int i = rBegin; i < totalRow; i++) {			

			String tmp = "";
			
			try {
				tmp = (String)table.getValueAt(i, cBegin);				
			}
			catch(Exception e) {e.printStackTrace();}
		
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
		
		
	/**
	 * CheckDuplicateIDAddAction for check identical database id.
	 * @return the return type is boolean ,true if there is no chance of duplication else return false.
	 * */
	private boolean CheckDuplicateIDAddAction() {
		
		// Rejects a new record if its trimmed code equals the trimmed code of any existing row.
		boolean result = true;
		
		String newID = StringUtil.getValueFromComponent(compArray.get(0));
	
		for(int i = 0; i < table.getRowCount(); i++) {
			
			String tmp = (String)table.getValueAt(i,0);
			
			if(tmp.trim().equals(newID.trim())) 
				return false;
		}
		
		return result;
	}
	
	
	/**
	 * Check for identical database id.
	 * @return the return type is boolean ,true if there is no chance of duplication else return false.
	 * */
	private boolean CheckDuplicateID() {
		
		// Like the add check, but it skips the selected row, which is the record being edited, so
		// saving it with its own code passes.
		boolean result = true;

		String newID = StringUtil.getValueFromComponent(compArray.get(0));
		
		int oldRow= table.getSelectedRow();
				
		for(int i = 0; i < table.getRowCount(); i++) {
			
			String tmp = (String)table.getValueAt(i,0);
			
			if(tmp.trim().equals(newID.trim()) && (oldRow != i)) 
				return false;
		}
		
		return result;
	}
	
	/**
	 * Writes every field into the selected view row, column by column, and sets newCode so the row
	 * can be found after the sort. The raw text is written, while the XML gets " " for blank
	 * values.
	 */
	private void UpdateDataToTable() {
		
 		int row = table.getSelectedRow();
 		
 		newCode = StringUtil.getValueFromComponent(compArray.get(0));
 		
 		for(int i=0; i<compArray.size(); i++) {
 			table.setValueAt(StringUtil.getValueFromComponent(compArray.get(i)), 
 					row, i);
 		}
 			
	}

	/**
	 * Runs when the delete confirmation is accepted. The record is removed from the DutyDB first,
	 * and the table row only if that succeeds. Selection stays on the same index, which now holds
	 * the next record, or moves up one when the last row was deleted.
	 */
	ActionListener removeListener =  new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
		
			try {
				
				// The selected row is read again here, so the record removed is the one selected
				// when the dialog is confirmed.
				currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
				
				if(dutyDB.removeXMLDocument(currentCode)) {
					 if(table.getSelectedRow() >= 0) 
				     {

					       int delRow = table.getSelectedRow();
					       int newRow = delRow;
					       int totalNewRow = 0;
					       
						    cTableModel.removeRow(table.getSelectedRow());
						    cTableModel.fireTableRowsDeleted(0, table.getRowCount()); 						 
						    totalNewRow = table.getRowCount();						  
						    // With 5 rows, deleting row 4 leaves 4 rows, so newRow 4 equals 4 and
						    // becomes 3; the fields are cleared in that case.
						    if(newRow == totalNewRow) 
						    {							  
							    newRow--;
							    ClearComponent();
						    } 
						    table.changeSelection(newRow, 0, false, false);
						    log.info("["+file_name+"] Delete data id = "+currentCode);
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
	 * Restores row selection after the search dialog closes, based on the mode. During Add,
	 * selection stays off while Add is disabled (edit mode). During Edit, the row is selected
	 * again by newCode.
	 */
	ActionListener CloseFindListener =  new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			
			if(actionButton == null) {
				table.setRowSelectionAllowed(true);
			}
			else if(actionButton.equals("Add")) {
					if(btAdd.isEnabled()) {
						table.setRowSelectionAllowed(true);
					}
					else {
						table.setRowSelectionAllowed(false);
					}
			}
			else if(actionButton.equals("Edit")) {
				table.setRowSelectionAllowed(true);
				table.changeSelection(GetRowTableSelection(), 0, false, false);
			}
			else {
				table.setRowSelectionAllowed(true);
			}							
	    }
	};
	
	
	/**
	 * A blank query shows the error text and turns row selection off. Otherwise the search starts
	 * at the selected row for the first Find and one row below it afterwards, and it retries from
	 * row 0 if nothing is found.
	 */
	ActionListener FindListener =  new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			
			String findStr = dlgSearch.getTxtSearch();
			
			if(findStr.trim().length() == 0) {
				dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
				table.setRowSelectionAllowed(false);
			}
			else {	
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int[] rc = null;	
			
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected();
			
				if(isBeginFocus) {
					isBeginFocus = false;
					rowBegin = row;
				}
				else {
					rowBegin = row;
					// With 10 rows and row 9 selected, rowBegin becomes 10, which is not above 10,
					// so FindText scans nothing and the retry from row 0 does the wrap.
					rowBegin = row+ 1;
					if(rowBegin > table.getRowCount())
						rowBegin = 0;
				}
			
				rc = FindText(rowBegin, colBegin, findStr);
			
				if(rc == null) {
					rc = FindText(0, colBegin, findStr);
					if(rc == null) {
						dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					}
					else {
						// Selecting the matched cell fires the selection listener, which also
						// refreshes the detail fields.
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
			
			// Gives focus back to the dialog so Find can be pressed again.
			dlgSearch.requestFocus();
		
	    }
	};
	
	
	  ActionListener buttonListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            
        	 boolean isSave = true;
        	 String cmdAction = e.getActionCommand();
        	 String msg = "";
        	 
        	 // A click with no selected row throws inside getValueAt; that is caught and leaves
        	 // currentCode null, which Edit and Delete then reject.
        	 if(table.getRowCount() > 0) {
 				try {
 					currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
 				}
 				catch(Exception ex) {
 					currentCode = null;
 				}
        	 }
 			else {
 				currentCode = null;
 			}
        	 
        	 if(cmdAction.equals("Add"))  {
        		
        		 // Row selection is turned off so that no row becomes current while the new record
        		 // is typed.
        		 table.setRowSelectionAllowed(false);
        		 SetEnabledComponent(true); 
        		 actionButton = cmdAction;
        		 ClearComponent();           		 
                       	
        	 }
        	 else if(cmdAction.equals("Edit")) {
        		 
        		 // Edit needs a selected record, because currentCode is the key later passed to
        		 // updateXMLDocument.
        		 if(currentCode == null) {
 					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
        					LabelUtil.msg_err_edit_data_edit, 300, 50);
        		 }
        		 else {        		 
        			 table.setRowSelectionAllowed(true);
 					 SetEnabledComponent(true); 
 					 actionButton = cmdAction;     		 
                	
        		 }
                                  
        	 }
        	 else if(cmdAction.equals("Save")) {
        		 
        		 // Duty Input is required; text of only spaces counts as empty and stops the save.
        		 if(txtDutyIn.getText().trim().length() == 0) {
        			 msg = "Can't save data : Please insert Duty Input";
        			 isSave = false;	 
                     Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, msg, 300, 50);
                     txtDutyIn.grabFocus();
        		 }
                 
                 // A blank Duty Output is replaced by a single space before saving.
                 if(isSave && txtDutyOut.getText().trim().length() == 0) txtDutyOut.setText(" ");
                
                 if(isSave) {   
                	 
                	 // Also sets newCode, which the later lookups rely on.
                	 Object[][] dataToXML = SetObjectToXML();
                 	
                 	 if(actionButton.equals("Add")) {
                 		
                 	     Object[] dataToTable = SetObjectToTable(dataToXML);
                 	     
                 	    // The duplicate check runs before any write. On success the row is
                 	    // appended and sorted by column 0, then selected again by newCode at
                 	    // column 1. Edit mode stays on for the next entry.
                 	    if(CheckDuplicateIDAddAction()) {
                 	    	
                 	    	if(dutyDB.addXMLDocument(dataToXML)) {
                   				 				
                 	    		cTableModel.insertRow(table.getRowCount(), dataToTable);
                 	    		sort.sortAllRowsBy(cTableModel, 0, false);			
                 	    		cTableModel.fireTableRowsInserted(0, table.getRowCount());
                 	    		table.setRowSelectionAllowed(true);
                 	    		table.changeSelection(GetRowTableSelection(), 1, false, false);
                 	    		ClearComponent();                  	    		
                 	    		log.info("["+file_name+"] Add data id = "+newCode);
               
                 	    		guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
      				     	}          				     
               				    else {
        		 			    	Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
               				    		LabelUtil.msg_err_save_incorrect, 300, 50);
                	        }
                        }
                        else {
        		 			 Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
               						 LabelUtil.msg_err_save_dup_id, 300, 50);	
        					 compArray.get(0).grabFocus();
                            } 
                 	 }
                 	 else if(actionButton.equals("Edit")) {
                 	    
             		        if(CheckDuplicateID()) {
             		        	// Only a result of 0 shows an error and only 1 applies the change;
             		        	// any other value leaves the table and the mode as they were.
             		        	int result = dutyDB.updateXMLDocument(currentCode, dataToXML);
                 	    
								if(result == 0) {
	   					        	Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
		            				LabelUtil.msg_err_save_incorrect, 300, 50);
								}
								else if(result == 1){
									
									// The table update must come before the sort, because it
									// writes into the selected view row; after sorting, the record
									// is found again by newCode.
									UpdateDataToTable();
									SetEnabledComponent(false);		            		 
									sort.sortAllRowsBy(cTableModel, 0, false);			
									cTableModel.fireTableRowsUpdated(0, table.getRowCount());
									log.info("["+file_name+"] Edit data id = "+currentCode+" to "+newCode);
									table.changeSelection(GetRowTableSelection(), 1, false, false);
									actionButton = null;
								}
                 	    	}
                 	     else {
        		 			 Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
               						 LabelUtil.msg_err_save_dup_id, 300, 50);	
        		 			 compArray.get(0).grabFocus();
        		 	    	}         
                 	    	
                 	 }
                         	                   	 
                  }
        		
        	 }
        	 else if(cmdAction.equals("Delete")) {
        		 
        		 // Nothing is deleted here: the confirmation dialog calls removeListener, which
        		 // does the actual removal.
        		 if(currentCode == null) {
 					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data,
        					LabelUtil.msg_err_edit_data_del, 300, 50);
        		 }
        		 else {        				 
        		 
           	         dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, 
       	        		 LabelUtil.dlg_confirm_delete_data, LabelUtil.msg_confirm_del, removeListener, 
                            null, null);
       	             dlgConfirm.setVisible(true);
        		 }
        		 
        	 }
        	 else if(cmdAction.equals("Cancel")) {
        		 
        		 // Reloads the selected row into the fields, which discards typed changes, and
        		 // returns to browse mode.
        		 table.setRowSelectionAllowed(true);
        		 SetDataToDetails(table.getSelectedRow());
        		 SetEnabledComponent(false);
        		 actionButton = null;
        		 
        	 }
        	 else if(cmdAction.equals("Search")) {
        		 
        		 // A new search dialog is created on every click, wired to the find and close
        		 // listeners above.
        		 dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
        		 dlgSearch.setVisible(true);
        		 dlgSearch.SetFocus();
        		      		 

        	 }
        	 else if(cmdAction.equals("Print")) {
        		        		 
        	 }
         }
   };
	
   /**
    * Turns column auto-resize off when the frame is at or below its minimum width, so the columns
    * keep their widths and the scroll pane can scroll sideways; above that width, the columns
    * stretch to fit.
    */
   private void SetDefaultBegin() {
	   
   		Dimension diMinimum = guiCenter.getFrame().getMinimumSize();
   		int miniWidth = diMinimum.width;
   		int currentWidth = guiCenter.getFrame().getWidth();
   	
   		if(currentWidth <= miniWidth) 
   			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
   		else 
   			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
   	 }
}
