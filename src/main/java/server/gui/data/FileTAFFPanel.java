/*
 * Maintains TAFF records through a table loaded from TaffDB and a detail form below it, both
 * driven by a toolbar. Selecting a row copies its cells into the form through compArray, whose
 * index order matches the table columns and the XML tags. Add and Edit switch the panel into edit
 * mode; Save validates, rejects duplicates, writes to TaffDB first, then updates the table model,
 * re-sorts it by the ID column and mirrors the change into guiCenter's connection table. Delete
 * goes through a confirm dialog handled by removeListener, and Search opens a DialogSearch that
 * drives FindListener and CloseFindListener.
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
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.InputVerifier;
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
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;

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
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.JFormattedTextFieldCustom;
import utility.fieldUI.MyComboboxCustom;
import utility.fieldUI.MyTextField;
import utility.focus.CustomFocusManager;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

public class FileTAFFPanel extends JPanel{

	/**
	 * Supplies the frame, the FileIOManager, the status bar and the connection table that this
	 * panel keeps in step with its own table.
	 */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	/**
	 * Used as the panel title and as the prefix of every status-bar and log message.
	 */
	private String file_name = LabelUtil.menuTAFFFile;
	// DB and Table.
	private TaffDB			taffDB = null;
	private Object[][] 		data = null;
	private	String[] 		columnNames = null;
	private CellIndependentTableModel 		cTableModel = null;
	private	CellIndependentTable		 	table = null;
	/**
	 * XML tag names from TaffDB; SetObjectToXML pairs tag i with compArray entry i, so their order
	 * and length must agree.
	 */
	private String[]				tagElement = null;
	private SortByDataTable	sort = null;
	/**
	 * Index i is table column i and tag i: 0 location combo, 1 TAFF ID, 2 IP, 3 description, 4
	 * serial.
	 */
	private ArrayList<JComponent> compArray = null;

	// JDialog
	private JDialog		dlgConfirm = null;
	/**
	 * Created anew on each Search press.
	 */
	private DialogSearch dlgSearch = null;
	// Dialog Search.
	private String[] searchLabel = {"Location ID", "TAFF ID","TAFF IP-Address","Description","Serial No"};
	/**
	 * Only the first search of the panel's life starts at the selected row itself; every later
	 * search starts one row below it.
	 */
	private boolean isBeginFocus = true;
	private int rowBegin; private int colBegin;
	// Others.
	private String currentCode = null;
	/**
	 * "Add", "Edit" or null; Save and CloseFindListener branch on it.
	 */
	private String actionButton = null;
	/**
	 * ID taken from the form; GetRowTableSelection uses it to find the saved row again after a
	 * sort.
	 */
	private String newCode = null;
	// Button
	private JButton btAdd=null,
	btEdit=null, btDelete=null,
	btCancel=null, btSave=null,
	btSearch=null, btPrint=null;

	// JTextField
	private MyTextField txtTAFFID=null, txtTAFFDesc=null, txtSerial = null;
	private JFormattedTextFieldCustom	txtTAFFIP=null;
	// JCombobox
	private MyComboboxCustom locationIDCombo=null;
	// PDF
	private GeneratePDFReport gPDF=null;
	/**
	 * Relative PDF column widths, one per printed column.
	 */
	private float[] headerwidths = {10, 10, 25, 30, 25};

	/**
	 * Builds the whole panel from guiCenter's services; it needs guiCenter to have its FileIO and
	 * frame ready.
	 */
	public FileTAFFPanel(GuiCenter guiCenter){
		this.guiCenter = guiCenter;
		fileIO = guiCenter.getFileIO();
		frame = guiCenter.getFrame();
		log = LogManager.getLogger(this.getClass().getName());

		setLayout(new BorderLayout());
		PanelBasic panel = new PanelBasic(file_name, Color.white,
				FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0),
				null, 10,guiCenter);
		panel.add(CreateBody(), BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);

		// Starts in browse mode, with a read-only form, an enabled table and the Save and Cancel
		// buttons off.
		SetEnabledComponent(false);
	}

	/**
	 * Order matters here, because each step uses what an earlier step created.
	 */
	private JComponent CreateBody(){
		JComponent compDetails = CreateDetail();
		// Must follow CreateDetail, which creates the fields, and come before CreateTable, whose
		// initial changeSelection fires SetDataToDetails and that reads compArray.
		AddComponent();
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(CreateTable(), BorderLayout.CENTER);		
		panelBody.add(compDetails, BorderLayout.PAGE_END);

		// Runs after CreateToolBar because it names the buttons created there.
		RegisterBT(false);
		return panelBody;
	}

	/**
	 * Each button's action command ("Add", "Edit", …) is the string buttonListener dispatches on.
	 */
	private JToolBar CreateToolBar(){
		Border empBorder = BorderFactory.createEmptyBorder(1,3,1,3);
		Accessory accessor = new Accessory();
		// Create Button.
		btAdd = accessor.createButton(LabelUtil.bt_add, "",buttonListener,"Add",
				null, true,
				StringUtil.createImageIcon(getClass(),"add.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btEdit = accessor.createButton(LabelUtil.bt_edit, "",buttonListener,"Edit",
				null, true,
				StringUtil.createImageIcon(getClass(),"edit.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btDelete = accessor.createButton(LabelUtil.bt_delete, "",buttonListener,"Delete",
				null, true,
				StringUtil.createImageIcon(getClass(),"remove.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "",buttonListener,"Cancel",
				null, true,
				StringUtil.createImageIcon(getClass(),"gem-remove.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btSave = accessor.createButton(LabelUtil.bt_save, "",buttonListener,"Save",
				null, true,
				StringUtil.createImageIcon(getClass(),"save.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btSearch = accessor.createButton(LabelUtil.bt_search, "",buttonListener,"Search",
				null, true,
				StringUtil.createImageIcon(getClass(),"search.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);
		btPrint = accessor.createButton(LabelUtil.bt_print, "",buttonListener,"Print",
				null, true,
				StringUtil.createImageIcon(getClass(),"print.png" , true),
				null,"",FontUtil.angsaNormal11,Color.WHITE,Color.BLACK,empBorder);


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
	 * true means edit mode: only Save and Cancel get names. false means browse mode, where the
	 * other five do. The set is re-registered with guiCenter on every switch.
	 */
	private void RegisterBT(boolean status){
		if(status){
			btAdd.setName("");btEdit.setName("");btDelete.setName("");
			btSave.setName(LabelUtil.bt_name_save);btCancel.setName(LabelUtil.bt_name_cancel);
			btSearch.setName("");btPrint.setName("");
		}else{
			btAdd.setName(LabelUtil.bt_name_add);btEdit.setName(LabelUtil.bt_name_edit);
			btDelete.setName(LabelUtil.bt_name_delete);
			btSave.setName("");btCancel.setName("");
			btSearch.setName(LabelUtil.bt_name_search);btPrint.setName(LabelUtil.bt_name_print);
		}
		Component[] compArray = {btAdd,btEdit,btDelete,btSave,btCancel,btSearch,btPrint};
		guiCenter.RegisterMouseListener(compArray);
	}

	private JComponent CreateTable(){
		sort = new SortByDataTable();
		// The XML path from FileIOManager locates the TAFF data, and the table model starts from
		// its rows.
		taffDB = new TaffDB(fileIO.getPathXML());
		data = taffDB.getData();
		columnNames = taffDB.getColumnNames();
		tagElement = taffDB.getTagElement();
		cTableModel = new CellIndependentTableModel(data,columnNames);
		table = new CellIndependentTable(cTableModel);		
		table.initColumnSizes("TaffDB", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);
		// Keeps the column widths set by initColumnSizes if the model later reports a structure
		// change.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Every selection change copies the selected row into the form; SetDataToDetails repeats
		// the bounds check.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {			
			public void valueChanged(ListSelectionEvent e) {			
				int viewRow = table.getSelectedRow();
				if (viewRow >= 0 && viewRow <= table.getRowCount()) {
					SetDataToDetails(viewRow);
				}
			}
		});
		table.setRowSelectionAllowed(true);
		// Selects the first row so the form shows a record at start-up.
		table.changeSelection(0, 0, false, false);
		JScrollPane scrollTable = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);
		// The record count shown here is refreshed after each add and delete.
		guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");		
		return panel;
	}

	private JComponent CreateDetail(){
		// JTextField Border.
		Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt,1);

		//1. Create LocationDB.
		LocationDB locationDB = new LocationDB(fileIO.getPathXML());
		//2. Create Combobox By DB.
		locationIDCombo	= new MyComboboxCustom(locationDB.getDataID(),
				StringUtil.createImageIcon(getClass(), "arrow-black.gif", true),
				FontUtil.serifNomal12);

		// Add Comboox to Panel.
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add(new MyLabelUI("Location ID:"));
		panelTop.add(locationIDCombo);
		SpringUtilities.makeGridColRow(panelTop, 1, 2, 46, 8, 10, 3,0,10, 20, 275);
		// 2. Input TAFF ID.
		txtTAFFID= new MyTextField(borderTxt,FontUtil.serifNomal12);
		// Save separately rejects IDs shorter than 4 characters after trimming.
		txtTAFFID.setDocument(new JTextFieldLimit(4, 1));

		// 3. Input TAFF IP Address
		// Fields are the following:3 digits, 3 digits, 3 digits, 3 digits (X.X.X.X)
		MaskFormatter fmt= null;
		try {
			// '*' would accept any character, but the next line limits it to digits and spaces, so
			// each octet is three positions that may hold padding spaces; the dots stay in the
			// value.
			fmt = new MaskFormatter("***.***.***.***");
			fmt.setValidCharacters(" 0123456789");
			fmt.setValueContainsLiteralCharacters(true);
		} catch (ParseException e1) {;}
		Border border = BorderFactory.createMatteBorder(1, 1, 1, 1,ColorUtil.colorBorderTxt);
		txtTAFFIP = new JFormattedTextFieldCustom(fmt);
		txtTAFFIP.setFont(FontUtil.monoNormal12);
		txtTAFFIP.setBorder(border);
		// Always returns true, so focus is never held here; it only rewrites the text into
		// StringUtil.formatIpAddress's form when that result is non-empty.
		txtTAFFIP.setInputVerifier(new InputVerifier() {
			@Override
			public boolean verify(JComponent input) {
				JTextComponent source = (JTextComponent)input;
				String ip = StringUtil.formatIpAddress(source.getText().trim());
				if(!ip.equals("")){
					txtTAFFIP.setText(ip);
				}
				return true;
			}
		});

		// Add TAFF ID and TAFF IP-Address to Panel.
		JPanel panelCenter = new JPanel(new SpringLayout());
		// Three cells per row: label, field and a hint label; the IP row uses an empty label to
		// fill the third cell.
		panelCenter.add(new MyLabelUI("TAFF ID:"));panelCenter.add(txtTAFFID);panelCenter.add(new MyLabelUI("* digit 4 charactor",FontUtil.angsaNormal11));
		panelCenter.add(new MyLabelUI("TAFF IP-Address:"));panelCenter.add(txtTAFFIP);panelCenter.add(new MyLabelUI(""));
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelCenter, 2, 3, 21, 0, 10, 3, 0, 90, 20, 275);
		// 3. Description.
		txtSerial = new MyTextField(borderTxt,FontUtil.serifNomal12);
		txtTAFFDesc = new MyTextField(borderTxt,FontUtil.serifNomal12);

		// Add Description to Panel.
		JPanel panelBottom = new JPanel(new SpringLayout());
		panelBottom.add(new MyLabelUI(LabelUtil.lb_serial_no));panelBottom.add(txtSerial);
		panelBottom.add(new MyLabelUI(LabelUtil.lb_description));panelBottom.add(txtTAFFDesc);
		SpringUtilities.makeGridColRow(panelBottom, 2, 2, 48, 0, 10, 3,0,0, 20, 490);

		// Add All Elements to Panel.
		JPanel panelInner = new JPanel(new BorderLayout());
		panelInner.setPreferredSize(new Dimension(640,125));
		
		panelInner.add(panelTop, BorderLayout.NORTH);
		panelInner.add(panelCenter, BorderLayout.CENTER);
		panelInner.add(panelBottom, BorderLayout.PAGE_END);				

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
		
		panel.setPreferredSize(new Dimension(0,130));
		panel.setBorder(new ShadowBorder());
		panel.add(panelInner);

		JPanel panelOutline = new JPanel(new BorderLayout());
		panelOutline.setBorder(new EmptyBorder(0,2,1,0));
		panelOutline.add(panel, BorderLayout.PAGE_START);

		//focus manager.
		FocusManager fm = new CustomFocusManager();
		FocusManager.setCurrentManager(fm);
		locationIDCombo.setNextFocus(txtTAFFID);
		txtTAFFID.setNextFocus(txtTAFFIP);
		txtTAFFIP.setNextFocus(txtSerial);
		txtSerial.setNextFocus(txtTAFFDesc);
		txtTAFFDesc.setNextFocus(locationIDCombo);

		return panel;
	}

	/**
	 * Rows outside 0..rowCount-1, such as -1 when nothing is selected, are ignored. Column 0 goes
	 * into the combo via setSelectedItem and columns 1–4 into text fields as Strings.
	 */
	private void SetDataToDetails(int row) {
		if (row >=0 && row < table.getRowCount()) {			
			for (int i = 0; i < compArray.size(); i++) {
				if(i==0){
					MyComboboxCustom comp = (MyComboboxCustom)compArray.get(i);
					comp.setSelectedItem(table.getValueAt(row, i));
				}else{
					JTextField comp = (JTextField) compArray.get(i);
					comp.setText((String) table.getValueAt(row, i));
				}
			}
		}
	}

	/**
	 * true is edit mode: Add is off, Save and Cancel are on, the table is disabled and the form
	 * editable. false reverses this. Edit, Delete, Search and Print stay off in either mode while
	 * the table is empty.
	 */
	private void SetEnabledComponent(boolean setDefalut) {
		// Set Enabled Toolbar Button.
		btAdd.setEnabled(!setDefalut);
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);

		if(table.getRowCount()==0){
			btEdit.setEnabled(false);
			btDelete.setEnabled(false);
			btSearch.setEnabled(false);
			btPrint.setEnabled(false);
		}else{
			btEdit.setEnabled(!setDefalut);
			btDelete.setEnabled(!setDefalut);
			btSearch.setEnabled(!setDefalut);
			btPrint.setEnabled(!setDefalut);
		}		
		RegisterBT(setDefalut);

		// Set Table.
		table.setEnabled(!setDefalut);
		// Set Enabled Tab Details.
		txtTAFFID.setEditable(setDefalut);
		txtTAFFIP.setEditable(setDefalut);
		txtSerial.setEditable(setDefalut);
		txtTAFFDesc.setEditable(setDefalut);
		locationIDCombo.setEnabled(setDefalut);
	}

	/**
	 * Leaves the combo untouched; the Add branch resets it to index 0 separately.
	 */
	private void ClearComponent(){
		txtTAFFID.setText("");
		txtTAFFIP.setText("");
		txtSerial.setText("");
		txtTAFFDesc.setText("");
		locationIDCombo.grabFocus();

	}   


	/**
	 * Description (3) comes before serial (4) to match the table columns, although the form shows
	 * serial first.
	 */
	private void AddComponent(){
		compArray = new ArrayList<JComponent>();
		compArray.add(0, locationIDCombo);
		compArray.add(1, txtTAFFID);
		compArray.add(2, txtTAFFIP);
		compArray.add(3, txtTAFFDesc);
		compArray.add(4, txtSerial);
	}

	/**
	 * Returns tagElement.length pairs of [tag, value], so tagElement cannot be longer than
	 * compArray. It also sets newCode from the ID field. The IP is normalized, and blank values
	 * become a single space, so no stored field is an empty string.
	 */
	private synchronized Object[][] SetObjectToXML(){
		Object[][] data = new Object[tagElement.length][2];
		
		for(int i=0; i<data.length; i++){
			data[i][0] = tagElement[i];
			String result = StringUtil.getValueFromComponent(compArray.get(i));
			if(i==1){
				newCode = result;
			}else if(i==2){
				result = StringUtil.formatIpAddress(result);
			}
			if(result.trim().equals("")){
				result =" ";
			}
			data[i][1] = result;
		}
		return data;
	}

	/**
	 * Takes the value column of SetObjectToXML's pairs as a table row of columnNames.length cells;
	 * null input gives null.
	 */
	private synchronized Object[] SetObjectToTable(Object[][] dataXML){
		Object[] data = null;
		if(dataXML != null){
			data = new Object[columnNames.length];
			for(int i=0; i < dataXML.length ; i++){
				String result = (String)dataXML[i][1];
				data[i] = result;				
			}
			return data;
		}else{
			return data;
		}
	}
	
	/**
	 * Builds the 7-cell connection-table row [row count + 1 with a dot, ID, location, description,
	 * IP, "0", current date-time]; for example, with 3 rows the first cell is "4.".
	 */
	private synchronized Object[] SetObjectToTAFFTable(Object[][] dataXML){
		Object[] data = null;
		if(dataXML != null){
			data = new Object[7];
			data[0] = ""+(table.getRowCount()+1)+".";
			data[1] = (String)dataXML[1][1];
			data[2] = (String)dataXML[0][1];
			data[3] = (String)dataXML[3][1];
			data[4] = (String)dataXML[2][1];
			data[5] = "0";
			data[6] = DatetimeUtil.getCurrentDateTime();
			return data;
		}else{
			return data;
		}
	}

	/**
	 * Linear scan of column 1 for an exact match with trimmed newCode; returns -1 when no row
	 * matches.
	 */
	private int GetRowTableSelection(){
		int row=-1;
		for(int i=0; i < table.getRowCount(); i++){			
			if((table.getValueAt(i, 1)).equals(newCode.trim())){
				return i;
			}
		}
		return row;
	}

	/**
	 * Searches one column only, from rBegin to the last row, for a case-insensitive substring. It
	 * returns {row, column} of the first hit, or null. A cell that cannot be read is logged and
	 * treated as empty.
	 */
	private int[] FindText(int rBegin, int cBegin, String findStr){
		int[] result = null;
		int totalRow = table.getRowCount();
		for(int i=rBegin; i<totalRow; i++){
			String tmp = ""; 
			try{
				tmp = (String)table.getValueAt(i, cBegin); 
			}catch(Exception e){e.printStackTrace();}
			tmp = tmp.toLowerCase();
			findStr = findStr.toLowerCase();
			if(tmp.indexOf(findStr)>-1){
				result = new int[2];
				result[0] = i; result[1] = cBegin;
				return result;
			}
		}
		return result;
	}

	/**
	 * true means no row already holds the trimmed form ID in column 1.
	 */
	private boolean CheckDuplicateIDAddAction(){
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(1));
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 1);
			if(tmp.trim().equals(newID.trim())) {
				return false;
			}		
		}
		return result;
	}

	/**
	 * The form IP goes through formatIpAddress, as SetObjectToXML does before storing, before it
	 * is compared with column 2.
	 */
	private boolean CheckDuplicateIPAddAction(){
		boolean result = true;
		String newIP = StringUtil.getValueFromComponent(compArray.get(2));
		newIP = StringUtil.formatIpAddress(newIP);
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 2);
			if(tmp.trim().equals(newIP.trim())) {
				return false;
			}		
		}
		return result;
	}
	
	/**
	 * An empty serial never counts as a duplicate, so any number of records may have no serial.
	 */
	private boolean CheckDuplicateSerialAddAction(){
		boolean result = true;
		String newSerial = StringUtil.getValueFromComponent(compArray.get(4));
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 4);
			if((!newSerial.equals("")) && (tmp.trim().equals(newSerial.trim()))) {
				return false;
			}		
		}
		return result;
	}

	/**
	 * Same as CheckDuplicateIDAddAction but skips the selected row, so a record may keep its own
	 * ID when edited.
	 */
	private boolean CheckDuplicateID(){
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(1));
		int oldRow = table.getSelectedRow();
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 1);
			if(tmp.trim().equals(newID.trim()) && (oldRow!=i)){
				return false;
			}		
		}
		return result;
	}


	/**
	 * Edit-mode IP check; the selected row is skipped, as in CheckDuplicateID.
	 */
	private boolean CheckDuplicateIP(){
		boolean result = true;
		String newID = StringUtil.getValueFromComponent(compArray.get(2));
		newID = StringUtil.formatIpAddress(newID);
		int oldRow = table.getSelectedRow();
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 2);
			if(tmp.trim().equals(newID.trim()) && (oldRow!=i)){
				return false;
			}		
		}
		return result;
	}

	/**
	 * Edit-mode serial check; an empty serial passes and the selected row is skipped.
	 */
	private boolean CheckDuplicateSerial(){
		boolean result = true;
		String newSerial = StringUtil.getValueFromComponent(compArray.get(4));
		int oldRow = table.getSelectedRow();
		for(int i=0; i<table.getRowCount(); i++){
			String tmp = (String)table.getValueAt(i, 4);
			if((!newSerial.equals("")) && (tmp.trim().equals(newSerial.trim())) && (oldRow!=i)){
				return false;
			}		
		}
		return result;
	}

	/**
	 * Writes columns 0–4 of the selected row from the components as read, and sets newCode so the
	 * row can be found after re-sorting.
	 */
	private void UpdateDataToTable(){
		int row = table.getSelectedRow();
		newCode = StringUtil.getValueFromComponent(compArray.get(1));
		for(int i=0; i<compArray.size(); i++){
			table.setValueAt(StringUtil.getValueFromComponent(compArray.get(i)),row,i);
		}
	}
	
	/**
	 * At or below the frame's minimum width, columns keep their widths and the scroll pane scrolls
	 * sideways instead of squeezing them.
	 */
	private void SetDefaultBegin(){
		Dimension diMinimum = guiCenter.getFrame().getMinimumSize();
		int miniWidth = diMinimum.width;
		int currentWidth = guiCenter.getFrame().getWidth();

		if(currentWidth<=miniWidth){
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}else{
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
	}
	
	/**
	 * Runs when deletion is confirmed. It removes the record from the XML first, and only then
	 * from guiCenter's connection table and the model. If the XML removal fails, the table is left
	 * unchanged.
	 */
	ActionListener removeListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {						
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			try{
				currentCode = (String)table.getValueAt(table.getSelectedRow(), 1);
				if(taffDB.removeXMLDocument(currentCode)){
					if (table.getSelectedRow() >= 0) {
						try{
							guiCenter.RemoveObjConnectionTable(table.getSelectedRow());
						}catch(Exception exz){;}
						
						// The same index is selected again, so the next row moves up into place.
						// For example, deleting row 4 of 5 leaves 4 rows, newRow equals 4, so row
						// 3 is selected and the form is cleared.
						int delRow = table.getSelectedRow();
						int newRow = delRow;
						int totalNewRow = 0;
						cTableModel.removeRow(table.getSelectedRow());
						cTableModel.fireTableRowsDeleted(0, table.getRowCount());
						totalNewRow = table.getRowCount();
						if(newRow==totalNewRow){newRow--; ClearComponent();}
						table.changeSelection(newRow, 1, false, false);
						log.info("["+file_name+"] Delete data id = "+currentCode);
					}					
					guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
					
				}else{
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_delete_data,
							LabelUtil.msg_err_del_data ,300,50);
				}
			}catch(Exception ex){
				Dialogbox.createDialogWarning(
						frame, LabelUtil.dlg_err_edit_data,
						LabelUtil.msg_err_edit_data_del ,300,50);
			}
		}
	};
	
	/**
	 * When the search dialog closes, row selection is restored according to the current mode. In
	 * Add mode it is allowed only while btAdd is enabled, that is in browse mode; in Edit mode the
	 * row matching newCode is selected again.
	 */
	ActionListener CloseFindListener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			if(actionButton == null){
				table.setRowSelectionAllowed(true);
			}else if(actionButton.equals("Add")){
				if(btAdd.isEnabled()){
					table.setRowSelectionAllowed(true);
				}else{
					table.setRowSelectionAllowed(false);
				}
			}else if(actionButton.equals("Edit")){
				table.setRowSelectionAllowed(true);
				table.changeSelection(GetRowTableSelection(), 0, false, false);
			}else{
				table.setRowSelectionAllowed(true);
			}
		}
	}; // end CloseFindListener.

	/**
	 * colBegin is the dialog's selected index into searchLabel, which lists the same five columns
	 * in table order.
	 */
	ActionListener FindListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String findStr=dlgSearch.getTxtSearch();
			// A blank search shows the error text and turns row selection off.
			if(findStr.trim().length()==0){
				dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
				table.setRowSelectionAllowed(false);
			}else{
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected();
				int[] rc=null;
				if(isBeginFocus){
					isBeginFocus = false;
					rowBegin = row;
				}else{
					// Starts after the current hit. For example, with 10 rows and row 9 selected,
					// rowBegin is 10, the first scan finds nothing and the fallback scan from row
					// 0 wraps around.
					rowBegin = row; rowBegin = row+1;
					if(rowBegin > table.getRowCount()){rowBegin=0;}			
				}		
				rc = FindText(rowBegin, colBegin, findStr);
				if (rc == null) {
					// Second pass from the top, so a match above the start row is still found.
					rc = FindText(0, colBegin,findStr);
					if (rc == null) {
						dlgSearch.setText(LabelUtil.lb_search_error, Color.RED);
						table.setRowSelectionAllowed(false);
					} else {
						table.setColumnSelectionInterval(rc[1], rc[1]);
						table.changeSelection(rc[0], rc[1], false, false);
						dlgSearch.setText(LabelUtil.lb_search_complete, Color.BLACK);
						table.requestFocus();
					}
				} else {
					table.setColumnSelectionInterval(rc[1], rc[1]);
					table.changeSelection(rc[0], rc[1], false, false);
					dlgSearch.setText(LabelUtil.lb_search_complete, Color.BLACK);
					table.requestFocus();
				}
			}
			// Returns focus to the dialog so Find can be pressed again.
			dlgSearch.requestFocus();
		}	
	}; // end FindListener.

	ActionListener buttonListener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			// currentCode is refreshed before dispatch; with no selected row, getValueAt throws
			// and currentCode becomes null, which Edit and Delete reject.
			String cmdAction = e.getActionCommand();
			if(table.getRowCount()>0){
				try{
					currentCode = (String)table.getValueAt(table.getSelectedRow(), 1);
				}catch(Exception ex){currentCode = null;}
			}else{
				currentCode = null;
			}

			// Row selection is off while adding, so the cleared form is not overwritten by the
			// selection listener.
			if(cmdAction.equals("Add")){
				table.setRowSelectionAllowed(false);
				SetEnabledComponent(true);
				actionButton = cmdAction;
				ClearComponent();
				locationIDCombo.setSelectedIndex(0);
			}else if(cmdAction.equals("Edit")){
				if(currentCode==null){
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_edit_data,
							LabelUtil.msg_err_edit_data_edit ,300,50);
				}else{
					// Selection stays allowed, but SetEnabledComponent disables the table, so the
					// selected row stays the edit target.
					table.setRowSelectionAllowed(true);
					SetEnabledComponent(true);
					actionButton = cmdAction;
				}
			}else if(cmdAction.equals("Save")){
				// Checks run in order: location, empty ID, ID shorter than 4, IP format. The first
				// failure shows a warning and focuses that field, and isSave skips the later
				// checks.
				boolean isSave = true;
				String msg = "";
				if(locationIDCombo.getSelectedIndex()==0){
					msg="Can't save data : Please select Location ID.";
					isSave=false;
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_add_data,
							msg,300,50);
					locationIDCombo.grabFocus();
				}
				
				if(isSave && txtTAFFID.getText().trim().length()==0){
					msg="Can't save data : Please insert TAFF ID.";
					isSave=false;
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_add_data,
							msg,300,50);
					txtTAFFID.grabFocus();
				}else if(isSave && txtTAFFID.getText().trim().length()<4){
					msg="Can't save data : Wrong TAFF ID.\nPlease insert character or digit 4 character.";
					isSave=false;
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_add_data,
							msg,300,50);
					txtTAFFID.grabFocus();
				}else if(isSave){
					String tmpIP = txtTAFFIP.getText().trim();
					if(!StringUtil.checkIpFormat(tmpIP)){
						msg="Can't save data : TAFF IP wrong format.\nPlease change TAFF IP Address.";
						isSave=false;
						Dialogbox.createDialogWarning(
								frame, LabelUtil.dlg_err_add_data,
								msg,300,50);
						txtTAFFIP.grabFocus();
					}
				}
				if(isSave){
					// Built before the duplicate checks; this also sets newCode, which is used to
					// reselect the row after the sort.
					Object[][] dataToXML = SetObjectToXML();
					if(actionButton.equals("Add")){
						Object[] dataToTable = SetObjectToTable(dataToXML);
						if(CheckDuplicateIDAddAction()){
							if(CheckDuplicateIPAddAction()){
								if(CheckDuplicateSerialAddAction()){
									// The table changes only if the XML write succeeds. Add mode
									// stays on afterwards with a cleared form, and only Cancel
									// returns to browse mode.
									if (taffDB.addXMLDocument(dataToXML)) {
										cTableModel.insertRow(table.getRowCount(), dataToTable);
										// Re-sorted by the ID column, so the new row's index is
										// found again through newCode.
										sort.sortAllRowsBy(cTableModel, 1, false);
										cTableModel.fireTableRowsInserted(
												0, table.getRowCount());
										table.setRowSelectionAllowed(true);
										table.changeSelection(GetRowTableSelection(), 1, false, false);
										ClearComponent();
										log.info("["+file_name+"] Add data id = "+newCode);
										guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
										
										guiCenter.InsertObjConnectionTable(SetObjectToTAFFTable(dataToXML));
									}else{
										Dialogbox.createDialogWarning(
												frame, LabelUtil.dlg_err_add_data,
												LabelUtil.msg_err_save_incorrect ,300,50);
									}
								}else{
									Dialogbox.createDialogWarning(
											frame, LabelUtil.dlg_err_add_data,
											LabelUtil.msg_err_save_dup_serial ,300,50);
									compArray.get(4).grabFocus();
								}
														
							}else{
								Dialogbox.createDialogWarning(
										frame, LabelUtil.dlg_err_add_data,
										LabelUtil.msg_err_save_dup_ip ,300,50);
								compArray.get(2).grabFocus();
							}
						}else{
							Dialogbox.createDialogWarning(
									frame, LabelUtil.dlg_err_add_data,
									LabelUtil.msg_err_save_dup_id ,300,50);
							compArray.get(1).grabFocus();
						}
					}else if(actionButton.equals("Edit")){
						if(CheckDuplicateID()){
							if(CheckDuplicateIP()){
								if(CheckDuplicateSerial()){
									// Keyed by currentCode, the ID before the edit. 0 is failure,
									// 1 is success, and any other result changes nothing on
									// screen.
									int result = taffDB.updateXMLDocument(currentCode, dataToXML);
									if(result==0){
										// Save Incorrect.
										Dialogbox.createDialogWarning(
												frame, LabelUtil.dlg_err_edit_data,
												LabelUtil.msg_err_save_incorrect ,300,50);
									}else if(result==1){
										// Save Successfully.
										guiCenter.UpdateObjConnectionTable(table.getSelectedRow(),SetObjectToTAFFTable(dataToXML));
										
										UpdateDataToTable();
										SetEnabledComponent(false);
										sort.sortAllRowsBy(cTableModel, 1, false);
										cTableModel.fireTableRowsUpdated(0, table.getRowCount());
										log.info("["+file_name+"] Edit data id = "+currentCode+" to "+newCode);
										table.changeSelection(GetRowTableSelection(), 1, false, false);
									}
								}else{
									Dialogbox.createDialogWarning(
											frame, LabelUtil.dlg_err_add_data,
											LabelUtil.msg_err_save_dup_serial ,300,50);
									compArray.get(4).grabFocus();
								}
							}else{
								Dialogbox.createDialogWarning(
										frame, LabelUtil.dlg_err_add_data,
										LabelUtil.msg_err_save_dup_ip ,300,50);
								compArray.get(2).grabFocus();
							}
						}else{
							Dialogbox.createDialogWarning(
									frame, LabelUtil.dlg_err_edit_data,
									LabelUtil.msg_err_save_dup_id ,300,50);
							compArray.get(1).grabFocus();
						}
					}
				}			
			}else if(cmdAction.equals("Delete")){				
				if(currentCode==null){
					Dialogbox.createDialogWarning(
							frame, LabelUtil.dlg_err_delete_data,
							LabelUtil.msg_err_edit_data_del ,300,50);
				}else{
					// Deletion happens only in removeListener, once the user confirms.
					dlgConfirm = Dialogbox.createDialogDeleteConfirm(
							frame, LabelUtil.dlg_confirm_delete_data,
							LabelUtil.msg_confirm_del, removeListener, null, null);
					dlgConfirm.setVisible(true);
				}
			}else if(cmdAction.equals("Cancel")){
				// Reloads the selected row into the form, which discards unsaved edits, then
				// returns to browse mode.
				table.setRowSelectionAllowed(true);
				SetDataToDetails(table.getSelectedRow());
				SetEnabledComponent(false);
				actionButton = null;
			}else if(cmdAction.equals("Search")){
				// Each Search press builds a new dialog wired to FindListener and
				// CloseFindListener.
				dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();
			}else if(cmdAction.equals("Print")){
				// Prints the table's current rows with headerwidths as relative column widths; a
				// false result shows a warning.
				gPDF = new GeneratePDFReport(fileIO.getPathXML());
				if(!gPDF.makeVerticalReport(LabelUtil.pdf_taff, LabelUtil.report_taff, table, headerwidths, taffDB.getColumnNames())){
					Dialogbox.createDialogWarningY(
							frame, LabelUtil.dlg_err_open_file,
							LabelUtil.msg_err_open_pdf ,300,50);
				}
			}
		}
	}; // end buttonListener


}
