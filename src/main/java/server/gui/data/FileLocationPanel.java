/*
 * Shows the location records from a LocationDB loaded from the XML path as a table, with a detail
 * form below it, and lets the user add, edit, delete, search and print them. Every toolbar button
 * shares one listener that dispatches on its action command. SetEnabledComponent switches the
 * panel between browse mode and edit mode, and actionButton remembers whether Save finishes an Add
 * or an Edit. The detail fields sit in compArray in table-column order, so index i links a field,
 * a table column and an XML tag element. Each change is written to the XML first and then mirrored
 * into the table model. Changing an ID is also pushed into TAFF records through TaffDB and
 * guiCenter.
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
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.ComponentUI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.LocationDB;
import server.data.TaffDB;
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
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.fieldUI.MyTextField;
import utility.fileChooser.FileChooserUI;
import utility.focus.CustomFocusManager;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimitReserve;

public class FileLocationPanel extends JPanel {
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	
	/**
	 * Used as the panel title, the log prefix and the status bar text.
	 */
	private String file_name = LabelUtil.menuLocationFile;
	private LocationDB locationDB = null; 
	/**
	 * data, columnNames and tagElement are all filled from locationDB in CreateTable. tagElement's
	 * length sets how many compArray fields SetObjectToXML reads.
	 */
	private Object[][] data = null;
	private String[] columnNames = null;  
	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;
	private String[] tagElement = null;
	
	private SortByDataTable sort = null;
	/**
	 * Detail fields in table-column order: 0 ID, 1 description, 2 TXT path, 3 STD path.
	 */
	private ArrayList<JComponent> compArray = null;
	private JDialog dlgConfirm = null;
	private DialogSearch dlgSearch = null;
	/**
	 * dlgSearch.getSelected() returns an index into this array, and FindText uses it directly as
	 * the table column to search.
	 */
	private String[] searchLabel = {"Location ID", "Description"};  // 0 is Location ID; 1 is Description
	/**
	 * The first Find starts at the selected row itself, and later ones start one row past it.
	 * Nothing shown sets this back to true.
	 */
	private boolean isBeginFocus = true;
    private int rowBegin, colBegin;
    /**
     * Holds the ID of the row selected when a button was pressed. Edit uses it as the key for
     * updating the XML and TAFF records, and Delete uses it for the reference check.
     */
    private String currentCode = null;
    /**
     * Holds "Add", "Edit" or null. Save and CloseFindListener branch on it.
     */
    private String actionButton = null;
	/**
	 * The ID last read from the form. GetRowTableSelection looks it up to find a row again after
	 * sorting.
	 */
	private String newCode = null;
    
    private String label_search_error    = LabelUtil.lb_search_error;
    private String label_search_complete = LabelUtil.lb_search_complete;
	private JButton btAdd = null;
	private JButton btEdit = null;
	private JButton btDelete = null;
	private JButton btCancel = null;
	private JButton btSave= null;
	private JButton btSearch = null;
	private JButton btPrint = null;
	private MyTextField txtLocationID = null;
	private MyTextField txtLocationDesc = null;
	private JTextFieldBorder txtPathTXT = null;
	private JTextFieldBorder txtPathSTD = null;
	private ButtonCenter btOpenFileTXT = null;
	private ButtonCenter btOpenFileSTD = null;
	
	private TaffDB taffDB = null;
	private GeneratePDFReport gPDF = null;
	/**
	 * Relative PDF column widths, one for each of the four table columns.
	 */
	private float[] headerwidths = { 10 , 20 , 35 , 35 };
	
	/**
	 * The body must be built before SetEnabledComponent(false), because that call touches the
	 * buttons and the table. It leaves the panel in browse mode.
	 */
	public FileLocationPanel(GuiCenter guiCenter){
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.frame = guiCenter.getFrame();
		this.log = LogManager.getLogger(getClass().getName());

		setLayout(new BorderLayout());
		PanelBasic panel = new PanelBasic(file_name, Color.white, FontUtil.angsaBOLD12, 
				new EmptyBorder(0, 0, 0, 0), null, 10, guiCenter);
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
		
		SetEnabledComponent(false);
	}
	
	/**
	 * CreateDetail and AddComponent must run before CreateTable. CreateTable selects row 0, and
	 * the selection listener then fills the compArray fields.
	 */
	private JComponent CreateBody(){
		
		JComponent compDetails = CreateDetail();
		
		AddComponent();
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(CreateTable(), BorderLayout.CENTER);
		panelBody.add(compDetails, BorderLayout.PAGE_END);
		
		// Must follow CreateToolBar, since it sets names on the buttons created there.
		RegisterBT(false); //register component in MouseListener
		return panelBody;
	}
	
	/**
	 * Each button's action command ("Add", "Edit", …) is the exact string buttonListener compares
	 * against.
	 */
	private JToolBar CreateToolBar(){

		Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
		Accessory accessor = new Accessory();
		btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true, 
				StringUtil.createImageIcon(getClass(), "add.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true, 
				StringUtil.createImageIcon(getClass(), "edit.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true, 
				StringUtil.createImageIcon(getClass(), "remove.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true, 
				StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btSave= accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true, 
				StringUtil.createImageIcon(getClass(), "save.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true, 
				StringUtil.createImageIcon(getClass(), "search.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
		btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true, 
				StringUtil.createImageIcon(getClass(), "print.png", true), null, "", 
				FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
		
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
	 * A true status means edit mode, where only Save and Cancel get names. Browse mode names every
	 * button except those two. The button set is re-registered with guiCenter on every mode
	 * switch.
	 */
	private void RegisterBT(boolean status){
		
		if (status==true) {
			btAdd.setName(""); //disable Mouse Press Event
			btEdit.setName("");
			btDelete.setName("");
			btSave.setName(LabelUtil.bt_name_save);
			btCancel.setName(LabelUtil.bt_name_cancel);
			btSearch.setName("");
			btPrint.setName("");
		}else {
			btAdd.setName(LabelUtil.bt_name_add);
			btEdit.setName(LabelUtil.bt_name_edit);
			btDelete.setName(LabelUtil.bt_name_delete);
			btSave.setName(""); //disable Mouse Press Event
			btCancel.setName("");
			btSearch.setName(LabelUtil.bt_name_search);
			btPrint.setName(LabelUtil.bt_name_print);
		}
		
		Component arr_comp_bt[]={
				btAdd,
				btEdit,
				btDelete,
				btSave,
				btCancel,
				btSearch,
				btPrint
		};
		guiCenter.RegisterMouseListener(arr_comp_bt);
	}
	
	private JComponent CreateTable(){
		
		sort = new SortByDataTable();
		locationDB = new LocationDB(fileIO.getPathXML());
		data = locationDB.getData();
		columnNames = locationDB.getColumnNames();
		tagElement = locationDB.getTagElement();
		
		cTableModel = new CellIndependentTableModel(data, columnNames);
		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("LocationDB", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);
		
		// With this off, model changes such as inserts and sorts do not rebuild the columns that
		// initColumnSizes configured.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event) {
				// The bound here lets row == rowCount through, but SetDataToDetails checks row <
				// rowCount again, so that case fills nothing.
				int viewRow = table.getSelectedRow();
				if (viewRow >= 0 && viewRow <= table.getRowCount())
					SetDataToDetails(viewRow);
			}
		}

		);
		
		table.setRowSelectionAllowed(true);
		// Selecting row 0 fires the listener, so the form shows the first record on startup.
		table.changeSelection( 0, 0, false, false);
		
		JScrollPane scrollTable = new JScrollPane(table, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);
		
		// For example, with 5 rows the status bar reads file_name followed by "  : 5 Record".
		guiCenter.UpdateMsgStatusBar(file_name + "  : "  + table.getRowCount() + " Record");
		
		return panel;
	}
	
	private JComponent CreateDetail(){
		
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
		
		//------------------ Panel Top
		txtLocationID = new MyTextField(borderTxt, FontUtil.serifNomal12);
		// The ID document is capped at 6 characters. The label beside the field asks for uppercase
		// letters or digits.
		txtLocationID.setDocument(new JTextFieldLimitReserve(6, true));
		
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add(new MyLabelUI("Location ID:"));
		panelTop.add(txtLocationID);
		panelTop.add(new MyLabelUI("* uppercase or digit dose not exceed 6 charactor", FontUtil.angsaNormal11));
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelTop, 1, 3, 46, 8, 10, 3, 0, 240, 20, 275);
		
		//------------------ Panel Center
		txtLocationDesc = new MyTextField(borderTxt, FontUtil.serifNomal12);
		JPanel panelCenter = new JPanel(new SpringLayout());
		panelCenter.add(new MyLabelUI(LabelUtil.lb_description));
		panelCenter.add(txtLocationDesc);
		SpringUtilities.makeGridColRow(panelCenter, 1, 2, 48, 0, 10, 3, 0, 0, 20, 520);
		
		//------------------ Panel Bottom
		//------------------ Path
		txtPathTXT = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		// The path fields cannot be typed into. They change only through the browse buttons,
		// ClearComponent, SetDataToDetails or the delete handler.
		txtPathTXT.setEditable(false);
		btOpenFileTXT = new ButtonCenter(LabelUtil.bt_browser, null);
		// The action command tells the OpenFileAction instances which path field to read from and
		// write to.
		btOpenFileTXT.setActionCommand("TXT");
		// Each browse button gets its own chooser, rooted at the current path plus its default
		// subdirectory.
		btOpenFileTXT.addActionListener(new OpenFileAction(frame,
				CreateFileChooser(fileIO.getCurPath() + LabelUtil.dirTXT)));
		
		txtPathSTD = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtPathSTD.setEditable(false);
		btOpenFileSTD = new ButtonCenter(LabelUtil.bt_browser, null);
		btOpenFileSTD.setActionCommand("STD");
		btOpenFileSTD.addActionListener(new OpenFileAction(frame,
				CreateFileChooser(fileIO.getCurPath() + LabelUtil.dirSTD)));
		
		JPanel panelBottom = new JPanel(new SpringLayout());
		panelBottom.add(new MyLabelUI("Path TXT:   "));
		panelBottom.add(txtPathTXT);
		panelBottom.add(btOpenFileTXT);
		panelBottom.add(new MyLabelUI("Path STD:   "));
		panelBottom.add(txtPathSTD);
		panelBottom.add(btOpenFileSTD);
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelBottom, 2, 3, 55, 0, 1, 3, 0, 20, 20, 499);
		
		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640, 100));
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelCenter, BorderLayout.CENTER);
		panelInner.add(panelBottom, BorderLayout.PAGE_END);
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setBorder(new ShadowBorder());
		panel.setPreferredSize(new Dimension(0, 108));
		panel.add(panelInner);
		
		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
		panelOutline.add(panel, BorderLayout.PAGE_START);
		
		//------------------ Focus Manager
		FocusManager fm = new CustomFocusManager( );
		FocusManager.setCurrentManager(fm);
		
		txtLocationID.setNextFocus(txtLocationDesc);
		txtLocationDesc.setNextFocus(txtLocationID);
		
		return panel;
	}
	
	/**
	 * Copies column i of the row into compArray field i for columns 0 to 3. The cast requires
	 * those cells to hold Strings.
	 */
	private void SetDataToDetails(int row){
		if (row >= 0  && row < table.getRowCount()) {
			for (int i=0; i<compArray.size(); i++) {
				JTextField comp = (JTextField) compArray.get(i);
				comp.setText((String)table.getValueAt(row, i));
			}
		}
	}
	
	/**
	 * Writes the four form values into the selected row and records newCode. It must run while the
	 * edited row is still selected, before any re-sort.
	 */
	private void UpdateDataToTable(){
		int row = table.getSelectedRow();
		newCode = StringUtil.getValueFromComponent(compArray.get(0));

		table.setValueAt( StringUtil.getValueFromComponent(compArray.get(0)), row, 0 );
		table.setValueAt( StringUtil.getValueFromComponent(compArray.get(1)), row, 1 );
		table.setValueAt( StringUtil.getValueFromComponent(compArray.get(2)), row, 2 );
		table.setValueAt( StringUtil.getValueFromComponent(compArray.get(3)), row, 3 );
	}
	
	/**
	 * Builds a single tag/value pair: TaffDB's first tag element paired with the trimmed new ID.
	 * It asks TaffDB to replace currentCode with that ID, and the caller treats a result of 1 as
	 * success.
	 */
	private int UpdateTAFFTable(String currentCode){
		int result = 0;
		taffDB = new TaffDB(fileIO.getPathXML());
		
		Object[][] obj = new Object[1][2];
		obj[0][0] = taffDB.getTagElement()[0];
		obj[0][1] = txtLocationID.getText().trim();
		result = taffDB.updateLocationIDToTAFFTable(currentCode, obj);
		
		return result;
	}
	
	/**
	 * Passing true enters edit mode: Save, Cancel, the form fields and the browse buttons are
	 * enabled, and the table is disabled. Passing false reverses this. With an empty table, Edit,
	 * Delete, Search and Print stay disabled in either mode.
	 */
	private void SetEnabledComponent(boolean setDefalut){
		btAdd.setEnabled( !setDefalut);
		btSave.setEnabled( setDefalut);
		btCancel.setEnabled( setDefalut);
		
		if (table.getRowCount() == 0){
			btEdit.setEnabled(false);
			btDelete.setEnabled(false);
			btSearch.setEnabled(false);
			btPrint.setEnabled(false);
		}else {
			btEdit.setEnabled( !setDefalut);
			btDelete.setEnabled( !setDefalut);
			btSearch.setEnabled( !setDefalut);
			btPrint.setEnabled( !setDefalut);
		}
		
		RegisterBT(setDefalut); //register component in MouseListener
		
		table.setEnabled( !setDefalut);
		txtLocationID.setEditable( setDefalut);
		txtLocationDesc.setEditable( setDefalut);
		
		// The path fields are never editable, so their background alone shows whether the browse
		// buttons are active: white in edit mode, the panel background otherwise.
		Color bg = getBackground();
		if (setDefalut) bg = Color.WHITE;
		txtPathTXT.setBackground(bg);
		btOpenFileTXT.setEnabled(setDefalut);
		txtPathSTD.setBackground(bg);
		btOpenFileSTD.setEnabled(setDefalut);
	}
	
	/**
	 * Prepares an Add. The paths are preset to the default TXT and STD directories rather than
	 * left blank.
	 */
	private void ClearComponent(){
		txtLocationID.setText("");
		txtLocationDesc.setText("");
		txtPathTXT.setText(fileIO.getCurPath() + LabelUtil.dirTXT);
		txtPathSTD.setText(fileIO.getCurPath() + LabelUtil.dirSTD);
		txtLocationID.grabFocus();
	}
	
	private void AddComponent(){
		compArray = new ArrayList<JComponent>();
		compArray.add(0, txtLocationID);
		compArray.add(1, txtLocationDesc);
		compArray.add(2, txtPathTXT);
		compArray.add(3, txtPathSTD);
	}
	
	/**
	 * Pairs each tag element with its form value and records the ID at index 0 as newCode. A blank
	 * value is stored as a single space, so an empty description becomes " ". tagElement must not
	 * be longer than compArray.
	 */
	private synchronized Object[][] SetObjectToXML(){
		
		Object[][] data = new Object[tagElement.length][2];
		for (int i=0; i<data.length; i++) {
			data[i][0] = tagElement[i];
			String result = StringUtil.getValueFromComponent(compArray.get(i));
			
			if (i==0) newCode = result;
			if (result.trim().equals("")) result = " ";
			data[i][1] = result; 
		}
		return data;
	}
	
	/**
	 * Turns the value column of the XML pairs into one table row sized to columnNames, keeping any
	 * single-space placeholders. A null input returns null.
	 */
	private synchronized Object[] SetObjectToTable(Object[][] dataXML){
		
		Object[] data = null;
		if (dataXML != null) {
			data = new Object[columnNames.length];
			for (int i=0; i<dataXML.length; i++) {
				String result = (String)dataXML[i][1];
				data[i] = result; 
			}
		}
		return data;
	}
	
	/**
	 * Scans column 0 for the trimmed newCode and returns the first matching row, or -1 when none
	 * matches.
	 */
	private int GetRowTableSelection(){
		int row = -1;
		for (int i=0; i<table.getRowCount(); i++) {
			if (table.getValueAt(i, 0).equals(newCode.trim())) return i;
		}
		return row;
	}
	
	/**
	 * Does a case-insensitive substring search of column cBegin only, from row rBegin to the end,
	 * with no wrap-around. It returns {row, column} for the first hit, or null. For example,
	 * searching "ab" matches the cell "XAB1".
	 */
	private int[] FindText(int rBegin, int cBegin, String findStr){
		int[] result = null;
		int totalRow = table.getRowCount();
		for (int i=rBegin; i<totalRow; i++) {
			String tmp = (String)table.getValueAt(i, cBegin);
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
	 * Returns false when any existing row's trimmed ID equals the trimmed form ID.
	 */
	private boolean CheckDuplicateIDAddAction(){
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(0));
		for (int i=0; i<table.getRowCount(); i++) {
			String tmp = (String)table.getValueAt(i, 0);
			if (tmp.trim().equals(newID.trim())) return false;
		}
		return result;
	}
	
	/**
	 * Works like the Add check but skips the selected row, so saving an edit that keeps the
	 * record's own ID still passes.
	 */
	private boolean CheckDuplicateID(){
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(0));
		int oldRow = table.getSelectedRow();
		for (int i=0; i<table.getRowCount(); i++) {
			String tmp = (String)table.getValueAt(i, 0);
			if (tmp.trim().equals(newID.trim()) && oldRow!=i) return false;
		}
		return result;
	}
	
	/**
	 * Runs when the delete is confirmed. The record is removed from the XML first, and only on
	 * success from the model. The selection stays at the same index, or steps back one when the
	 * last row was deleted. For example, with 5 rows, deleting row 4 leaves 4 rows; newRow 4
	 * equals 4, so row 3 is selected. Any exception, such as having no selected row, shows a
	 * warning.
	 */
	ActionListener removeListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			try {
				currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
				if ( locationDB.removeXMLDocument(currentCode) ){
					if (table.getSelectedRow()>=0) {
						int delRow = table.getSelectedRow();
						int newRow = delRow;
						int totalNewRow = 0;
						
						cTableModel.removeRow( table.getSelectedRow() );
						cTableModel.fireTableRowsDeleted(0, table.getRowCount());
						
						totalNewRow = table.getRowCount();
						if(newRow == totalNewRow) newRow--;
						table.changeSelection( newRow, 0, false, false);
						
						log.info("[" + file_name + "] Delete data id = " + currentCode);
					}
					
					// When the table becomes empty, the form would otherwise keep showing the
					// deleted record.
					if (table.getRowCount()==0) {
						txtLocationID.setText("");
						txtLocationDesc.setText("");
						txtPathTXT.setText("");
						txtPathSTD.setText("");
					}

					guiCenter.UpdateMsgStatusBar(file_name + "  : "  + table.getRowCount() + " Record");
				}else 
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, 
							LabelUtil.msg_err_del_data, 300, 50);
			}catch (Exception ex){
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
						LabelUtil.msg_err_edit_data_del, 300, 50);
			}
		}
	};
	
	/**
	 * Opens the chooser at the directory currently in the matching path field. On approval, it
	 * writes the chosen directory back into that field with a trailing backslash.
	 */
	public class OpenFileAction extends AbstractAction{
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;

		OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;
		}

		public void actionPerformed(ActionEvent evt) {
			
			String cmdAction = evt.getActionCommand();
			String currentDir = "";
			if (cmdAction.equals("TXT")) {
				currentDir = txtPathTXT.getText().trim();
			}else if (cmdAction.equals("STD")) {
				currentDir = txtPathSTD.getText().trim();
			}
			
			chooser.setCurrentDirectory(new File(currentDir));
			int returnVal = chooser.showOpenDialog(frame);
				
			if ((returnVal == JFileChooser.APPROVE_OPTION)&&(chooser != null)&&(chooser.getSelectedFile() != null) ) {

				if (cmdAction.equals("TXT")) {
					txtPathTXT.setText(chooser.getSelectedFile().getPath() + "\\");
				}else if (cmdAction.equals("STD")) {
					txtPathSTD.setText(chooser.getSelectedFile().getPath() + "\\");
				}			
			}	
		}
	}
	
	JFileChooser chooser = null;
	/**
	 * Overriding setUI means the custom FileChooserUI with these icons is used every time the UI
	 * is installed, including during the JFileChooser constructor. The shared field keeps only the
	 * most recently created chooser, while each OpenFileAction holds its own reference.
	 */
	private JFileChooser CreateFileChooser(String path){
		
		chooser = new JFileChooser(path) {
			protected void setUI(ComponentUI newUI) {
				super.setUI(new FileChooserUI(this,
						LabelUtil.pathImages + "folder.png",
						LabelUtil.pathImages + "folder-up.png",
						LabelUtil.pathImages + "go-home.png",
						LabelUtil.pathImages + "folder-add.png",
						LabelUtil.pathImages + "app-view-list.png",
						LabelUtil.pathImages + "app-view-detail.png"));
			}
		};
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setApproveButtonText("Select");
		chooser.setDialogTitle("Open File");
		return chooser;
	}
	
	//-----------------------------------------------------------------------------------
	//------------------------------ ActionListener -------------------------------------
	//-----------------------------------------------------------------------------------
	
	ActionListener FindListener = new ActionListener() {	
		// An empty search text shows an error and turns off row selection. Otherwise, the search
		// starts at the selected row on the first Find and at the next row afterwards. When
		// nothing is found from there, it retries once from row 0.
		public void actionPerformed(ActionEvent e){
			
			String findStr = dlgSearch.getTxtSearch();
			if (findStr.trim().length()==0) {
				dlgSearch.setText(label_search_error, Color.RED);
				table.setRowSelectionAllowed(false);
			}else {
				
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				
				int[] rc = null;
				int row = table.getSelectedRow();
				
				colBegin = dlgSearch.getSelected();
				if (isBeginFocus) {
					isBeginFocus = false;
					
					rowBegin = row;
				}else {
					// For example, with 10 rows and row 9 selected, rowBegin becomes 10. That is
					// not greater than 10, so FindText finds nothing and the retry from row 0
					// handles the wrap-around.
					rowBegin = row;
					rowBegin = row+1;
					if (rowBegin>table.getRowCount()) rowBegin = 0;
				}
				rc = FindText(rowBegin, colBegin, findStr);
				if (rc==null) {
					rc = FindText(0, colBegin, findStr);
					if (rc==null) {
						dlgSearch.setText(label_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					}else {
						table.setColumnSelectionInterval( rc[1],rc[1] );
						table.changeSelection(rc[0], rc[1], false, false);
						dlgSearch.setText(label_search_complete, Color.BLACK);
						table.requestFocus();
					}
				}else {
					table.setColumnSelectionInterval( rc[1],rc[1] );
					table.changeSelection(rc[0], rc[1], false, false);
					dlgSearch.setText(label_search_complete, Color.BLACK);
					table.requestFocus();
				}
			}
			// Returns focus to the dialog so the user can press Find again.
			dlgSearch.requestFocus();
		}	
	};
	
	/**
	 * Restores row selection to suit the current mode. During an Add it stays off unless Add is
	 * enabled again, meaning the panel is back in browse mode. During an Edit the row matching
	 * newCode is reselected.
	 */
	ActionListener CloseFindListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			
			if (actionButton==null) {
				table.setRowSelectionAllowed(true);
			}else if (actionButton.equals("Add")) {
				if ( btAdd.isEnabled() ) {
					table.setRowSelectionAllowed(true);
				}else {
					table.setRowSelectionAllowed(false);
				}
			}else if (actionButton.equals("Edit")) {
				table.setRowSelectionAllowed(true);
				table.changeSelection( GetRowTableSelection(), 0, false, false);
			}else {
				table.setRowSelectionAllowed(true);	
			}
		}
	};
	
	/**
	 * currentCode is captured before dispatch. It is null when the table is empty or no row is
	 * selected, because getValueAt(-1, 0) throws.
	 */
	ActionListener buttonListener = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			String cmdAction = e.getActionCommand();
			
			if (table.getRowCount()>0) {
				try {
					currentCode = (String)table.getValueAt(table.getSelectedRow(), 0);
				}catch (Exception ex) {
					currentCode = null;
				}
			}else {
				currentCode = null;
			}
			
			if (cmdAction.equals("Add")) {
				table.setRowSelectionAllowed(false);
				SetEnabledComponent(true);
				actionButton = cmdAction;
				// ClearComponent runs after the mode switch so that grabFocus lands on an ID field
				// that is already editable.
				ClearComponent();
			}else if (cmdAction.equals("Edit")) {
				if (currentCode==null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
							LabelUtil.msg_err_edit_data_edit, 300, 50);
				}else {
					// Edit keeps the row selected because UpdateDataToTable and CheckDuplicateID
					// both rely on getSelectedRow.
					table.setRowSelectionAllowed(true);	
					SetEnabledComponent(true);
					actionButton = cmdAction;
				}
			}else if (cmdAction.equals("Save")) {
				
				boolean isSave = true;
				String tmp = StringUtil.getValueFromComponent((JComponent)compArray.get(0));
				String msg = "Can't save data : Please insert Location ID.";
				// Save is refused while the ID is blank or whitespace.
				if (tmp == null || tmp.trim().length()==0) {
					isSave = false;
					Dialogbox.createDialogWarning(frame,
							LabelUtil.dlg_err_add_data,
							msg,
							300, 50);
					((JComponent)compArray.get(0)).grabFocus();
				}

				if (isSave) {
					// This call also sets newCode, which the later row lookup and log line depend
					// on.
					Object[][] dataToXML = SetObjectToXML();
					if (actionButton.equals("Add")) {
						Object[] dataToTable = SetObjectToTable(dataToXML);
						if (CheckDuplicateIDAddAction()) {
							// The row is added to the model only after the XML insert succeeds.
							// The model is then sorted on column 0, and the new row is found again
							// by newCode.
							if (locationDB.addXMLDocument(dataToXML)) {
								cTableModel.insertRow( table.getRowCount(), dataToTable);
								sort.sortAllRowsBy(cTableModel, 0, false);
								cTableModel.fireTableRowsInserted(0, table.getRowCount());
								
								table.setRowSelectionAllowed(true);
								table.changeSelection( GetRowTableSelection(), 0, false, false);
								// SetEnabledComponent is not called here, so the panel stays in
								// Add mode with a cleared form, ready for the next record.
								ClearComponent();
								
								log.info("[" + file_name + "] Add data id = " + newCode);
								guiCenter.UpdateMsgStatusBar(file_name + "  : "  + table.getRowCount() + " Record");
							}else {
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
										LabelUtil.msg_err_save_incorrect, 300, 50);
							}
						}else {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data, 
									LabelUtil.msg_err_save_dup_id, 300, 50);
							
							((JComponent)compArray.get(0)).grabFocus();
						}
					}else if (actionButton.equals("Edit")) {
						
						if (CheckDuplicateID()) {
							// The XML record is located by the old ID in currentCode. A result of
							// 0 means failure and 1 means success; any other value leaves the
							// panel unchanged.
							int result = locationDB.updateXMLDocument(currentCode, dataToXML);
							
							if (result==0) {
								Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
										LabelUtil.msg_err_save_incorrect, 300, 50);
							}else if (result==1) {
								// guiCenter is told about the ID change only when TaffDB reports
								// that it updated a record.
								int result_update_taff = UpdateTAFFTable(currentCode);
								if (result_update_taff==1) {
									guiCenter.UpdateLocationIDToTable(currentCode, txtLocationID.getText().trim());
								}
								UpdateDataToTable();
								SetEnabledComponent(false);
								
								// Sorting can move the edited row, so it is reselected by newCode
								// afterwards.
								sort.sortAllRowsBy(cTableModel, 0, false);
								cTableModel.fireTableRowsUpdated(0, table.getRowCount());

								log.info("[" + file_name + "] Edit data id = " + currentCode+ " to " + newCode);
								table.changeSelection( GetRowTableSelection(), 0, false, false);
							}
						}else {
							Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, 
									LabelUtil.msg_err_save_dup_id, 300, 50);
							
							((JComponent)compArray.get(0)).grabFocus();
						}
					}
				}
			}else if (cmdAction.equals("Cancel")) {
				// Clearing actionButton before returning to browse mode means the next Save cannot
				// complete a stale Add or Edit. The typed values are discarded in favor of the
				// selected row.
				actionButton = null;
				table.setRowSelectionAllowed(true);
				SetDataToDetails(table.getSelectedRow());
				SetEnabledComponent(false);
				
				// Only the TXT path is blanked here when the table is empty.
				if (table.getRowCount()==0) txtPathTXT.setText("");
			}else if (cmdAction.equals("Delete")) {
				
				if (currentCode==null) {
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, 
							LabelUtil.msg_err_edit_data_del, 300, 50);
				}else {
					
					// A location still referenced in TAFF data cannot be deleted. Otherwise, the
					// confirm dialog hands the delete to removeListener.
					taffDB = new TaffDB(fileIO.getPathXML());
					if ( taffDB.checkLocationExist(currentCode) ) {
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, 
								LabelUtil.msg_err_del_data_location, 300, 50);
					}else {
						dlgConfirm = 
							 Dialogbox.createDialogDeleteConfirm(frame, 
									 LabelUtil.dlg_confirm_delete_data, 
									 LabelUtil.msg_confirm_del, 
									 removeListener, null, null);
						 dlgConfirm.setVisible(true);
					}
				}
			}else if (cmdAction.equals("Search")) {
				// A new search dialog is created on each click, wired to the find and close
				// listeners above.
				dlgSearch = new DialogSearch(frame, searchLabel,FindListener, CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();
			}else if (cmdAction.equals("Print")) {
				// The PDF is built from the table as it is currently displayed, with one width in
				// headerwidths for each column.
				gPDF = new GeneratePDFReport(fileIO.getPathXML());
				if ( !gPDF.makeVerticalReport(LabelUtil.pdf_location, 
						 LabelUtil.report_location, 
						 table, headerwidths, locationDB.getColumnNames() ) ) {
					
					Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, 
							LabelUtil.msg_err_open_pdf, 300, 50);
				}
			}			
		}
	};
}
