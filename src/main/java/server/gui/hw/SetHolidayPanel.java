package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.data.HolidayDB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

//=========================================================================
public class SetHolidayPanel extends JPanel {
	/**
	 * Supplies the frame, the connection and TAFF selection checks, and the result panel that
	 * replaces the holiday table after a send.
	 */
	private GuiCenter    guiCenter = null;
	private FileIOManager fileIO   = null;
	private String       command   = null;
	private JFrame		 frame	   = null;
	private JDialog  	 dlgConfirm= null;	
	/**
	 * Starts as the panel holding the holiday table and is replaced by the command result panel
	 * each time SendCommand runs.
	 */
	private JPanel 		 detailPanel    = null;
	private JPanel  	 resultPanel     = null;
	/**
	 * Rows read from the holiday XML when the table is built; column 0 of each row is what gets
	 * sent, and null here makes the set button warn instead of sending.
	 */
	private Object[][] 	 data 			 = null;
	private HolidayDB 	 holidayDB 		 = null;

	//=========================================================================
	public SetHolidayPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		super();
		this.guiCenter 	 	= guiCenter;
		this.fileIO     	= fileIO;
		this.command 	 	= command;
		// The frame is fetched once here and used as the owner of every warning dialog this panel
		// opens.
		frame = this.guiCenter.getFrame();

		setLayout(new BorderLayout());
		// SetHoliday and AutoConnection are field initializers, so they already exist when
		// CreateBody wires the button, even though they appear later in the source.
		add(CreateBody(), BorderLayout.CENTER);
	}

	//=========================================================================
	private JComponent CreateBody() {
		Border   emptyBorder         = new EmptyBorder(0, 0, 0, 0);
		JPanel   panelDetail            = new PanelBasicClose(LabelUtil.menuSetHoliday, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
       		 
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
	 
		return panelDetail;
	}

	//=========================================================================
	private JComponent CreateDetails() {
		JPanel 	 introPanel = new PanelTitleInner("set-holiday.png", LabelUtil.menuSetHoliday, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuSetHoliday, FontUtil.serifNomal11);
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateHolidayTable(), BorderLayout.CENTER);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);


		JPanel 	 outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;

	}

	//=========================================================================
	private JComponent CreateButton() {
		ButtonCenter bt_SetHoliday = new ButtonCenter(LabelUtil.menuSetHoliday, FontUtil.angsaNormal11); 
		bt_SetHoliday.setName(LabelUtil.menuSetHoliday);
		bt_SetHoliday.addActionListener(SetHoliday);

		// Register the button with GuiCenter's custom mouse listener
		Component[] compArray = {bt_SetHoliday};
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(bt_SetHoliday);
 
		SpringUtilities.makeGridButton(buttonPanel, 1,  1,  100, 0, 0, 0,  10,  10, 25, 130);
		JPanel bottomPanel = new JPanel(new BorderLayout()); 	
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST); 

		return bottomPanel;
	}

	//=========================================================================
	private JComponent CreateHolidayTable() {

		// Loads the holidays from the XML path held by the file manager; data and holidayDB are
		// both set here, so the table on screen and the later request share the same rows.
		holidayDB  = new HolidayDB(fileIO.getPathXML());
		data = holidayDB.getData();   
		String[] columnNames 	 = holidayDB.getColumnNames();  		
		CellIndependentTableModel 	cTableModel 		= new CellIndependentTableModel(data, columnNames); 
		CellIndependentTable 		table       		= new CellIndependentTable(cTableModel);    
		table.initColumnSizes("HolidayDB", columnNames.length);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS );
		table.getTableHeader().setReorderingAllowed(false);
		// Stops the table from rebuilding its columns from the model, so the column sizes set just
		// above stay in place.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);			
		
		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));

		JPanel 	 panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE); 
		panelBody.add(scrollTable, BorderLayout.CENTER);  
		return panelBody;
	}
 
	//=========================================================================
	private void SendCommand() {
		if(guiCenter.CheckSelectTAFF()) { 
			// Swaps the table out for the result panel in the same center slot; invalidate then
			// validate forces the layout to be redone so the new panel shows without a resize.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, this.command, GenerateDataRequest()); 
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();

		}else { 
			// With no TAFF selected nothing is sent and the table stays where it is.
			guiCenter.ShowDialogWarningSelectTAFF(); 
		} // end if
	}

	//=========================================================================
	// Builds 100 fixed holiday slots; unused slots are padded with "********"
	private byte[] GenerateDataRequest() {
		String result = "";
		if(data != null){
			for (int i = 0; i < 100; i++) {
				String tmp = "********";
				if(i < data.length){
					tmp = StringUtil.subStrDateToDBase(data[i][0].toString());
				}
				result += tmp + LabelUtil.endline;
			}
		}else{
			// Reached when SendCommand runs after an auto-connect with no data loaded, since that
			// path skips the null check; all 100 slots are then padding.
			for (int i = 0; i < 100; i++) {
				result += "********" + LabelUtil.endline;
			}
		}
		// getBytes with no argument encodes the request with the platform default charset.
		return result.getBytes();
	}

	//=========================================================================
	ActionListener SetHoliday		= new ActionListener(){ 
		public void actionPerformed(ActionEvent e){
			// Sending needs both a live connection and loaded data; without a connection the user
			// is asked to connect, and AutoConnection carries on with the send if they confirm.
			if(guiCenter.checkConnectionTAFF()){
				if(data != null){
					SendCommand();
				}else{
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data, LabelUtil.msg_err_no_data_holiday, 300, 50);   
				}
			}else{
				// dlgConfirm is kept in a field so AutoConnection can hide and dispose this same
				// dialog when its confirm action fires.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);	 
			}
		}
	};

	//=========================================================================
	ActionListener AutoConnection 		= new ActionListener(){ 
		public void actionPerformed(ActionEvent e){
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose(); 
			// SendCommand runs only if the automatic connection succeeds; on failure the dialog is
			// already gone and nothing is sent.
			if(guiCenter.GenerateAutoConnect()) {  
				SendCommand(); 
			}
		}
	};	
}
//=========================================================================
