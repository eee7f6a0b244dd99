/*
 * Shows the event-action records as a table with a detail form below and a toolbar, and lets the
 * user edit one record's description and action flags, search, print a PDF or apply a preset to
 * every event. Selecting a table row copies that row into the detail form. Edit switches the form
 * into edit mode. Save builds tag/value pairs from the form, sends them to EventActionDB and, when
 * it reports success, writes the same values back into the table row. The action flags are held as
 * the strings "1" and "0" in table columns 2 onward, and the check boxes follow the same order, so
 * column i matches chkAction[i-2] and tag element i.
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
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

import server.data.EventActionDB;
import server.file.FileIOManager;
import server.file.GeneratePDFReport;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogSearch;
import server.gui.dialogbox.DialogSetDefaultEvent;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class FileEventActionPanel extends JPanel{
	
	/**
	 * Supplies the file manager, the owning frame, the status bar and mouse-listener registration.
	 */
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private JFrame frame = null;
	private Logger log = null;
	
	private String file_name = LabelUtil.menuEventFile;
	private EventActionDB eventDB = null;
	/**
	 * Rows as returned by EventActionDB.getData(); the table model is built from this array.
	 */
	private Object[][] data = null;
	private String[] columnNames = null;
	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;
	/**
	 * XML tag names in column order; index 0 is the event code, 1 the description, and 2 onward
	 * the action flags.
	 */
	private String[] tagElement = null;
	private SortByDataTable sort = null;
	private DialogSearch dlgSearch = null;
	/**
	 * Choices offered by the search dialog; the selected index is used directly as the table
	 * column to search, so 0 searches codes and 1 descriptions.
	 */
	private String[] searchLabel = {"Event Code", "Description"};
	/**
	 * True until the first search; that search starts at the selected row itself, and every later
	 * one starts at the row after it.
	 */
	private boolean isBeginFocus = true;
	private int rowBegin;
	private int colBegin;
		
	/**
	 * Code in column 0 of the selected row, captured again at the start of every toolbar action;
	 * null when nothing is selected or the table is empty.
	 */
	private String currentCode = null;
	/**
	 * "Edit" while the form is in edit mode, null otherwise; CloseFindListener reads it to decide
	 * how to restore the selection.
	 */
	private String actionButton = null;
	/**
	 * Event code read from the form by the last SetObjectToXML call; GetRowTableSelection prefers
	 * it over currentCode.
	 */
	private String newCode = null;
	private String label_search_error = LabelUtil.lb_search_error;
	private String label_search_complete = LabelUtil.lb_search_complete;
	
	// Define for BUTTONS
	private JButton btEdit = null;
	private JButton btCancel = null;
	private JButton btSave = null;	
	private JButton btSearch = null;
	private JButton btPrint = null;
	private JButton btDefault = null;
	
	// Define for TEXTFIELD BORDERS
	private JTextFieldBorder txtEventCode = null;
	private JTextFieldBorder txtEventDesc = null;
	
	private JPanel[] subPanel = null;
	private JCheckBox[] chkAction = null;
	
	private GeneratePDFReport gPDF = null;
	
	/**
	 * Relative column widths handed to the PDF report, one per printed column.
	 */
	private float[] headerwidths = {5, 25, 7, 7, 6, 6, 10, 7, 8, 8, 7, 10, 6};

	private DialogSetDefaultEvent dlgSetDefault = null;
	
	public FileEventActionPanel( GuiCenter guiCenter ){
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.frame = guiCenter.getFrame();
		log = LogManager.getLogger(this.getClass().getName());
		
		setLayout(new BorderLayout());
		PanelBasic panel = new PanelBasic(file_name
				, Color.white, FontUtil.angsaBOLD12
				, new EmptyBorder(0,0,0,0)
				, null, 10, guiCenter );
	
		// CreateBody must run before SetEnabledComponent below, which enables buttons and the
		// table that CreateBody creates.
		panel.add(CreateBody(), BorderLayout.CENTER );
		
		add(panel, BorderLayout.CENTER);
		
		SetEnabledComponent( false);
	}
	
	private JComponent CreateBody(){
		// The detail form is built before the table because CreateTable selects row 0, and its
		// selection listener fills txtEventCode and chkAction at once.
		JComponent compDetails = CreateDetail();
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground( Color.WHITE );
		panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
		panelBody.add(CreateTable(), BorderLayout.CENTER);
		panelBody.add(compDetails, BorderLayout.PAGE_END);
		
		// Starts with view-mode button names; the buttons exist only after CreateToolBar has run
		// above.
		RegisterBT( false );
		return panelBody;
	}
	
	private JToolBar CreateToolBar(  ){
		Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
		Accessory accessor = new Accessory();
		
		btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit"
				, null, true
				, StringUtil.createImageIcon(this.getClass(), "edit.png" , true), null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		
		btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel"
				, null, true
				, StringUtil.createImageIcon(this.getClass(), "gem-remove.png" , true), null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		
		btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save"
				, null,true
				, StringUtil.createImageIcon(this.getClass(), "save.png" , true), null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		
		btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search"
				, null, true
				, StringUtil.createImageIcon(this.getClass(), "search.png" , true), null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		
		btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print"
				, null,true
				, StringUtil.createImageIcon(this.getClass(), "print.png" , true), null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		
		String lbTA="<html><center>Default<br>Set</html>";
		btDefault = accessor.createButton(lbTA, "", buttonListener, "Default"
				, null,true
				, null, null, ""
				, FontUtil.angsaNormal11, Color.WHITE, Color.BLACK
				, empBorder);
		// The green text marks the Default button as usable; RegisterBT turns it grey while
		// editing.
		btDefault.setForeground(new Color(31, 157, 75));
		
		JPanel panel = new JPanel(new SpringLayout());
		panel.setBackground(Color.WHITE);
		panel.add(btDefault);
		SpringUtilities.makeCompactGridButton(panel, 1, 1, 0, 0, 3, 0, 0, 0, 40, 50);
		
		JToolBar toolBar = accessor.createToolBar(null, false);
		toolBar.add(btEdit);
		toolBar.addSeparator();
		toolBar.add(btSave);
		toolBar.add(btCancel);
		toolBar.addSeparator();
		toolBar.add(btSearch);
		toolBar.add(btPrint);
		
		toolBar.addSeparator();
		toolBar.add(panel);
		return toolBar;
	}
	
	/**
	 * Names the buttons for the current mode: in edit mode (true) only Save and Cancel get a label
	 * name and the others get an empty name, and in view mode the reverse. The whole set is then
	 * passed to guiCenter.RegisterMouseListener.
	 */
	private void RegisterBT( boolean status ){
		if( status ){
			btEdit.setName("");
			btSave.setName(LabelUtil.bt_name_save);
			btCancel.setName(LabelUtil.bt_name_cancel);
			btSearch.setName( "" );
			btPrint.setName("");
			btDefault.setName( "" );
			btDefault.setForeground(new Color(178, 178, 178));
		}else{
			btEdit.setName(LabelUtil.bt_name_edit);
			btSave.setName("");
			btCancel.setName("");
			btSearch.setName(LabelUtil.bt_name_search);
			btPrint.setName(LabelUtil.bt_name_print);
			btDefault.setName( "Set Event Action Default" );
			btDefault.setForeground(new Color(31, 157, 75));
		}
		
		Component[] compArray = {btEdit, btSave, btCancel, btSearch, btPrint, btDefault };
		guiCenter.RegisterMouseListener( compArray );
	}
	
	private JComponent CreateTable(){
		sort = new SortByDataTable();
		// Loads the records from the XML path held by the file manager; data, column names and tag
		// names all come from this one object, so their orders match.
		eventDB = new EventActionDB( fileIO.getPathXML());
		data = eventDB.getData();
		columnNames = eventDB.getColumnNames();
		tagElement = eventDB.getTagElement();

		// To create table model
		cTableModel = new CellIndependentTableModel(data, columnNames);
		table = new CellIndependentTable(cTableModel);
		
		table.initColumnSizes("EventDB", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);
		// Column reordering and model-driven columns are switched off because the code reads
		// columns by fixed index, for example 0 for the code and 2 onward for the flags.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// To assign listener
		table.getSelectionModel().addListSelectionListener(
			new 
			ListSelectionListener(){
				@Override
				public void valueChanged(ListSelectionEvent event) {
					int viewRow = table.getSelectedRow();
					// Reacts only when a row is actually selected; getSelectedRow returns -1 when
					// the selection is cleared.
					if(viewRow >= 0 && viewRow <= table.getRowCount() ){
						SetDataToDetails( viewRow );
					}
				}
			}
		);
		
		table.setRowSelectionAllowed(true);
		// Selecting row 0 fires the listener above, so the form shows the first record on
		// start-up.
		table.changeSelection(0, 0, false, false);
		
		JScrollPane scrollTable = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollTable, BorderLayout.CENTER);

		// Status text gets the record count as loaded, for example "... : 50 Record".
		guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");

		return panel;
	}

	private JComponent CreateDetail() {
		
		// ================== TOP ==============================
		txtEventCode = new JTextFieldBorder( ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		// The event code is never editable, so Save always writes back under the code that was
		// selected.
		txtEventCode.setEditable( false );
		JPanel panelTop = new JPanel(new SpringLayout());
		panelTop.add( new MyLabelUI(LabelUtil.lb_event_code));
		panelTop.add( txtEventCode);

		SpringUtilities.makeGridColRow(panelTop, 1, 2, 45, 8, 10, 3, 0, 0, 20, 100);

		// ================ CENTER ==============================
		txtEventDesc = new JTextFieldBorder( ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtEventDesc.setEditable( false );
		JPanel panelCenter = new JPanel(new SpringLayout());
		panelCenter.add( new MyLabelUI(LabelUtil.lb_description) );
		panelCenter.add( txtEventDesc );

		SpringUtilities.makeGridColRow(panelCenter, 1, 2, 48, 0, 10, 3, 0, 0, 20, 480);
			
		// ================ BOTTOM ==============================
		chkAction = new JCheckBox[11];
		subPanel = new JPanel[11];
		
		// Only box 9 and box 4 get listeners; together they keep the rule that box 9 can be
		// checked only while box 4 is checked.
		for(int i=0; i<chkAction.length ; i++){
			chkAction[i] = new JCheckBox();
			subPanel[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
			if( i== 9 ){
				chkAction[i].addActionListener(CheckWriteTransAction);
			}else if( i== 4 ){
				chkAction[i].addActionListener(ClearWriteTransAction);
			}
		}	
		
		subPanel[0].add(chkAction[0]);
		subPanel[0].add(new MyLabelUI(LabelUtil.lb_unlock_out1) );
		subPanel[1].add(chkAction[1]);
		subPanel[1].add(new MyLabelUI(LabelUtil.lb_alarm_out2) );
		subPanel[2].add(chkAction[2]);
		subPanel[2].add(new MyLabelUI(LabelUtil.lb_bell_out3) );
		subPanel[3].add(chkAction[3]);
		subPanel[3].add(new MyLabelUI(LabelUtil.lb_out4) );
		subPanel[4].add(chkAction[4]);
		subPanel[4].add(new MyLabelUI(LabelUtil.lb_write_trans) );
		subPanel[5].add(chkAction[5]);
		subPanel[5].add(new MyLabelUI(LabelUtil.lb_all_lock) );
		subPanel[6].add(chkAction[6]);
		subPanel[6].add(new MyLabelUI(LabelUtil.lb_all_unlock) );
		subPanel[7].add(chkAction[7]);
		subPanel[7].add(new MyLabelUI(LabelUtil.lb_all_alarm) );
		
		subPanel[8].add(chkAction[8]);
		subPanel[8].add(new MyLabelUI(LabelUtil.lb_capture) );
		
		subPanel[9].add(chkAction[9]);
		subPanel[9].add(new MyLabelUI(LabelUtil.lb_sw_write_trans) );
		
		subPanel[10].add(chkAction[10]);
		subPanel[10].add(new MyLabelUI(LabelUtil.lb_sw_3rdparty) );
		
		
		// Grid of 3 rows by 5 columns; the heading, eleven option panels and three blank labels
		// make exactly 15 cells, and the blanks fill the first column of rows two and three and
		// the last cell of row three.
		JPanel panelBottom = new JPanel(new SpringLayout());
		panelBottom.add( new MyLabelUI(LabelUtil.lb_action) );
		panelBottom.add( subPanel[0]);
		panelBottom.add( subPanel[1]);
		panelBottom.add( subPanel[2]);
		panelBottom.add( subPanel[3]);
		panelBottom.add( new JLabel(" "));
		panelBottom.add( subPanel[4]);
		panelBottom.add( subPanel[5]);
		panelBottom.add( subPanel[6]);
		panelBottom.add( subPanel[7]);
		panelBottom.add( new JLabel(" "));
		
		panelBottom.add(subPanel[8]);
		panelBottom.add(subPanel[9]);
		panelBottom.add(subPanel[10]);
	
		panelBottom.add( new JLabel(" "));
		
		SpringUtilities.makeCompactGridSouthDifXcol(panelBottom, 3, 5, 71, 0, 5, 0, 8, 0, 20, 130);
		
		JPanel panelInner = new JPanel( new BorderLayout() );
		panelInner.setPreferredSize( new Dimension( 640,125 ) );
		panelInner.add( panelTop, BorderLayout.NORTH );
		panelInner.add( panelCenter, BorderLayout.CENTER );
		panelInner.add( panelBottom, BorderLayout.PAGE_END  );
		
		JPanel panel = new JPanel( new FlowLayout(FlowLayout.CENTER, 0, 0) );
		panel.setPreferredSize( new Dimension( 0,130 ));
		panel.setBorder(new ShadowBorder());
		panel.add( panelInner );
		
		return panel;
	}
	
	
	/**
	 * Copies the row's code and description into the text fields, then checks box i-2 only when
	 * column i holds exactly "1". For example, "1" in column 2 and "0" in column 3 checks box 0
	 * and clears box 1. Out-of-range rows leave the form as it is.
	 */
	private void SetDataToDetails( int row ){
		if( row >= 0 && row < table.getRowCount() && table.getRowCount() > 0 ){
			txtEventCode.setText( (String) table.getValueAt(row, 0) );
			txtEventDesc.setText( (String) table.getValueAt(row, 1) );
			
			String tmp="";
			boolean isSelected = false;
			for( int i=2; i < table.getColumnCount(); i++ ){
				tmp = (String)table.getValueAt(row, i);
				isSelected = false;
				if( tmp.equals("1"))
					isSelected = true;
				chkAction[ i-2 ].setSelected( isSelected );
			}
		}
	}

	/**
	 * Writes the trimmed description and the eleven flags back to the selected row as "1"/"0";
	 * column 0 is left unchanged because the code cannot be edited.
	 */
	private void UpdateDataToTable(){
		int row = table.getSelectedRow();
		table.setValueAt(txtEventDesc.getText().trim(), row, 1); 
		
		String tmp = "0";
		for( int i=0; i<chkAction.length ; i++){
			tmp = "0";
			if( chkAction[i].isSelected() ){
				tmp = "1";
			}
			table.setValueAt(tmp, row, i+2);
		}
	}
	
	/**
	 * true enters edit mode: Save, Cancel and the check boxes are enabled, and the table, Edit,
	 * Search, Print and Default are disabled; false does the reverse. An empty table keeps Edit,
	 * Search and Print disabled in both modes.
	 */
	private void SetEnabledComponent( boolean setDefalut ){
		btSave.setEnabled(setDefalut);
		btCancel.setEnabled(setDefalut);
		btDefault.setEnabled( !setDefalut );
		if( table.getRowCount() == 0 ){
			btEdit.setEnabled( false );
			btSearch.setEnabled( false );
			btPrint.setEnabled( false );
		}else{
			btEdit.setEnabled( !setDefalut );
			btSearch.setEnabled(!setDefalut );
			btPrint.setEnabled( !setDefalut );
		}
		
		RegisterBT( setDefalut );
		table.setEnabled( !setDefalut );
		
		Color bg = this.getBackground();
		if(setDefalut){
			bg = Color.WHITE;
		}
		
		// A code that does not parse leaves 0, which falls outside both allowed ranges, so the
		// capture box (index 8) stays disabled.
		int iEvCode = 0;
		try{
			iEvCode = Integer.parseInt( getEvCode() );
		}catch(Exception e){}
		
		// Capture can only be selected for event codes 1-23 and 49
		for( int i=0; i<chkAction.length ; i++){
			chkAction[i].setEnabled( setDefalut );
			
			if( (iEvCode < 1 || iEvCode > 23) && iEvCode != 49 ){
				chkAction[8].setEnabled(false);
			}
		}
	}
	
	
	/**
	 * Builds one {tag, value} pair per tag element: code, trimmed description, then "1"/"0" from
	 * box i-2 for tag i. With 13 tags, for example, rows 2..12 come from boxes 0..10.
	 */
	private synchronized Object[][] SetObjectToXML(){
		// new Object[ tagElement.length ][2]
		// [0][0] = Event Code
		// [1][0] = Event Desc.
		// [x][0] = field action
		Object[][] data = new Object[ tagElement.length][2];
		Object tmp = null;
		
		data[0][0] = tagElement[0] ;
		data[0][1] = getEvCode();
		// Records the code being saved so GetRowTableSelection can find the row again later.
		newCode = getEvCode();
		
		data[1][0] = tagElement[1];
		data[1][1] = getEvDesc();
		
		for( int i=2; i<data.length ; i++){
			tmp = "0";
			data[i][0] = tagElement[i];
			
			
			if( chkAction[i - 2].isSelected() ){
				tmp = "1";	
			}
			data[i][1] = tmp ;
		}
		
		for( int i=data.length; i< data.length; i++){
			data[i][0] = tagElement[i];
			data[i][1] = "0";
		}
		return data;
	}
	
	/**
	 * Builds 50 records, one per event code "01" to "50", each with one row fewer than there are
	 * tags because the description is left out. Row 0 holds the code and row i-1 holds tag i, for
	 * i from 2 to the last tag. Each record is filled according to the preset type.
	 */
	private synchronized Vector<Object[][]> SetObjectToDefaultXML( int type ){
		// new Object[ tagElement.length - 1 ][2]
		// [0][0] = Event Code
		// [x][0] = field action
		Vector<Object[][]> result = new Vector<Object[][]>();
		Object[][] data = null;
		Object tmp = null;
		
		// type comes from DialogSetDefaultEvent (1, 2, 3; anything else clears all actions)
		int index = 0;
		String code = "";
		for( int j=0; j<50; j++){
			
			index = j + 1;
			data = new Object[ tagElement.length-1][2];
			tmp = null;
			data[0][0] = tagElement[0] ;
			
			// Pads to two digits: j=0 gives index 1 and code "01", and j=9 gives "10".
			if( index < 10 )
				code = "0" + index;
			else
				code = index + "";
			
			data[0][1] = code ;
			
			for( int i=2; i<=data.length ; i++){
				tmp = "0";
				data[i-1][0] = tagElement[i];
				// Tag 2 matches box 0, tag 6 matches box 4, and tags 11 and 12 match boxes 9 and
				// 10. For event 06 (j==5) the per-event rules leave "0", but the type 2 and 3
				// rules for all events still apply to it. Every case starts from "0", so type 0 or
				// any other value writes all flags as "0".
				switch( type ){
				  case 1 :
					  // Events 01 - 09 except 06: tag elements 6, 11, 12 = 1
					  if(j >= 0 && j <= 8 ){
						  if( i == 6 || i == 11 || i == 12){
							  if( j == 5 )
								  tmp = "0";
							  else
							      tmp = "1";
						  }
					  }
					  break;
				  case 2 :
					  // Events 01 - 09 except 06: tag element 2 = 1
					  // All events: tag elements 6, 11, 12 = 1
					  if(j >= 0 && j <= 8 && i == 2){
						  if( j == 5 )
							  tmp = "0";
						  else
							  tmp = "1";
						  // Leaves the switch at once, so tag 2 keeps the value chosen here and
						  // the all-events rule below is not reached for it.
						  break;
					  }
					  
					  if( i == 6 || i == 11 || i == 12)
						  tmp = "1";
					  
					  break;
				  case 3 :
				    // Events 01 - 09 except 06: tag elements 2, 11, 12 = 1
					// All other cases: tag element 6 = 1
					if(j >= 0 && j <= 8 && ( i == 2 || i == 11 || i == 12)){
						if( j == 5 )
							tmp = "0";
						else
							tmp = "1";
						break;
					}
					 
					if( i == 6){
						tmp = "1";
					}
					break;
				  default :
				     break;
				}
				data[i-1][1] = tmp ;
			}
			
			result.add( data );
		}
		
		
		return result;
	}
	////
    // get index row table 
    ////
    private int GetRowTableSelection(){
	   	String code = null;
		int row = -1;
		
		code = newCode;
	
	if(code == null){
	   code = currentCode;
	}
	
	code = code.trim();
	for( int i=0; i<table.getRowCount(); i++){
	     if( table.getValueAt(i,0).equals( code ) ){
	        return i;
	  }
	}
    return row;
    }
    
    ////
    // FindText() => query string 'findStr' from the table
    // @param rBegin <= begin row
    // @param cBegin <= column to search
    // @param findStr <= query string
    // Return int[]{row, col}; 
    ////
    private int[] FindText(int rBegin, int cBegin, String findStr){
	  int[] result = null;
	  int totalRow = table.getRowCount();
	  for(int i=rBegin; i < totalRow ;i++ ){
	      String tmp = (String) table.getValueAt(i , cBegin); 
	      tmp = tmp.toLowerCase();
	      findStr = findStr.toLowerCase();
	      if(tmp.indexOf( findStr ) > -1){
		     result = new int[2];
		     result[0] = i; result[1] = cBegin;
		     return result;
	      }
	  }
        return result;
    }
	
    
    private String getEvCode(){
    	return txtEventCode.getText().trim();
    }
    
    private String getEvDesc(){
    	return txtEventDesc.getText().trim();
    }
    
	ActionListener FindListener = new ActionListener(){
		@Override
		public void actionPerformed( ActionEvent e){
		int[] rc = null;		
		// Example: with matches in rows 2 and 5, a first search finds row 2 and the next starts at
		// row 3 and finds row 5. The one after that starts at row 6, finds nothing and restarts
		// from row 0, giving row 2 again.
		String findStr = dlgSearch.getTxtSearch();
		    if( findStr.trim().length() == 0 ){
		    	  dlgSearch.setText("Please insert key word.", Color.RED );
		    	  // Row selection is turned off whenever the search fails, so no row stays
		    	  // highlighted as if it had been found.
		    	  table.setRowSelectionAllowed(false);
		    }else{    
				table.setRowSelectionAllowed(true);
				dlgSearch.setText("", null);
				int row = table.getSelectedRow();
				colBegin = dlgSearch.getSelected(); // column begin
				if(isBeginFocus){
				  isBeginFocus = false;
				  rowBegin = row; 	
				}else{
				  rowBegin = row;
				  rowBegin = row + 1;
				  if(rowBegin > table.getRowCount() ) 
				  rowBegin = 0;
				}
			    rc = FindText(rowBegin, colBegin, findStr);
			if(rc == null){
					// then begin 0
			rc = FindText(0, colBegin, findStr);	
			    if(rc == null ){
				  dlgSearch.setText(label_search_error, Color.RED);
				  table.setRowSelectionAllowed(false);
			    }else{
				  table.setRowSelectionInterval( rc[0], rc[1]);
				  table.changeSelection( rc[0], rc[1], false, false);
				  dlgSearch.setText(label_search_complete, Color.BLACK);
				  table.requestFocus();
				}
		    }else{		
			    table.setRowSelectionInterval( rc[0], rc[1] );
			    table.changeSelection(rc[0], rc[1], false, false);
			    dlgSearch.setText(label_search_complete, Color.BLACK);
			    table.requestFocus();
			}  
			}  
		    // Focus goes back to the dialog so the user can search again straight away.
		    dlgSearch.requestFocus();
		}	
	}; //// end of FindListener ////
	
	/**
	 * Closes the search dialog and puts the table's selection state back to what the current mode
	 * needs; in edit mode it reselects the row of the record being edited.
	 */
	ActionListener CloseFindListener = new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e){
			dlgSearch.setVisible(false);
			dlgSearch.dispose();
			
			if(actionButton == null){
				table.setRowSelectionAllowed(true);
			}else if(actionButton.equals("Add")){
				table.setRowSelectionAllowed(false);
			}else if(actionButton.equals("Edit")){
				table.setRowSelectionAllowed(true);
				table.changeSelection(GetRowTableSelection(), 0, false, false);
			}else{
				table.setRowSelectionAllowed(true);
			}
		}
	};
	
	ActionListener buttonListener = new ActionListener() {
		@Override
		public void actionPerformed( ActionEvent e) {
			// Action commands are the fixed strings given to accessor.createButton above, for
			// example "Edit" and "Save".
			String cmdAction = e.getActionCommand();
			
			if( table.getRowCount() > 0 ){
				try{
					// A selected row of -1 makes getValueAt throw, which is caught and turned into
					// a null currentCode.
					currentCode = (String) table.getValueAt( table.getSelectedRow(), 0 );
				}catch(Exception ex){
					currentCode = null;
				}
			}else{
				currentCode = null;
			}
			
			if (cmdAction.equals("Edit")) {
				if( currentCode == null ){
					Dialogbox.createDialogWarning( frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit, 300, 50 );
				}else{
					table.setRowSelectionAllowed(true);
					SetEnabledComponent( true );
					actionButton = cmdAction;
				}
			}else if( cmdAction.equals("Save") ){
				Object[][] dataToXML = SetObjectToXML();
				
				// A result of 0 shows a warning and keeps edit mode; 1 leaves edit mode and copies
				// the form into the table; any other result changes nothing on screen.
				int cond = eventDB.updateXMLDocument(currentCode, dataToXML);
				if( cond == 0 ){
					Dialogbox.createDialogWarning( frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_incorrect, 300, 50 );
				}else if( cond == 1 ){
					SetEnabledComponent( false);
					actionButton = null;
					// Runs after SetEnabledComponent(false), which re-enables the table but does
					// not change the selected row, so the values still go to the row that was
					// being edited.
					UpdateDataToTable();
					log.info("["+file_name+"] Edit data id = " + currentCode + " to " + newCode );
				}
			}else if( cmdAction.equals("Cancel") ){
				
				table.setRowSelectionAllowed(true);
				// Reloads the form from the table, which drops every unsaved change made during
				// editing.
				SetDataToDetails( table.getSelectedRow() );
				SetEnabledComponent( false);
				actionButton = null;
			}else if( cmdAction.equals("Search") ){
				
				// A new dialog is made on every Search and shares FindListener and
				// CloseFindListener, so the search state in rowBegin and isBeginFocus carries over
				// between dialogs.
				dlgSearch = new DialogSearch( frame
						                    , searchLabel
						                    , FindListener
						                    , CloseFindListener);
				dlgSearch.setVisible(true);
				dlgSearch.SetFocus();
			}else if( cmdAction.equals("Print") ){
				// The report is rendered from the table as displayed; a false result is shown as a
				// failure to open the file.
				gPDF = new GeneratePDFReport( fileIO.getPathXML() );
				if( !gPDF.makeVerticalReport(LabelUtil.pdf_event, LabelUtil.report_event
						               , table, headerwidths, eventDB.getColumnNamesPDF()                
						               )){
					Dialogbox.createDialogWarningY( frame
							                      , LabelUtil.dlg_err_open_file
							                      , LabelUtil.msg_err_open_pdf
							                      , 300, 50 );
				}
			}else if( cmdAction.equals("Default") ){
				// The dialog calls SetDefaultEvent back when the user confirms a preset.
				dlgSetDefault = new DialogSetDefaultEvent( frame, SetDefaultEvent );
				dlgSetDefault.setVisible( true );
			}
		}
	};
	
	
    //================================================
	// CALL FROM DIALOG SET DEFAULT SET 
	//================================================
	ActionListener SetDefaultEvent = new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e){
			// Success => update data and close the dialog
			// Fail => show the error in the dialog
			int type = 0;
			if(dlgSetDefault != null)
				type = dlgSetDefault.GetTypeDefault();
			
			Vector<Object[][]> dataToXML = SetObjectToDefaultXML( type );
			int cond = eventDB.updateDefaultXMLDocument( dataToXML );
			
			if( cond == 1){
				// update Default
				for(int i=0; i< dataToXML.size(); i++){
					Object[][] obj = (Object[][])dataToXML.get(i);
					for(int j=1; j<obj.length; j++){
						table.setValueAt(obj[j][1], i, j+1);
					}
				}
				// Refreshes the form so the selected record shows its new flags.
				SetDataToDetails( table.getSelectedRow() );
				dlgSetDefault.setVisible( false );
				dlgSetDefault.dispose();
			}else{
				if(dlgSetDefault != null){
					dlgSetDefault.GenGuiError();
				}
			}
		}
	}; 
	
	// When SW WriteTrans is selected => select WriteTrans
	ActionListener CheckWriteTransAction = new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e){
			// Box 9 is enabled again here and its check forces box 4 on; ClearWriteTransAction
			// covers the reverse case.
			chkAction[9].setEnabled( true );
			
			if( chkAction[9].isSelected() ){
				chkAction[4].setSelected( true );
			}
		}
	};
	
	// When WriteTrans is cleared => clear SW WriteTrans
	ActionListener ClearWriteTransAction = new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e){
			// Runs on every click of box 4, but acts only when that click clears it.
			if( !chkAction[4].isSelected() ){
				chkAction[9].setSelected( false );
			}
		}
	};
}
