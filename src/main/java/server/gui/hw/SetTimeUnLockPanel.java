/*
 * Shows the time-unlock table loaded from the XML file at fileIO.getPathXML() and sends its rows
 * to the selected TAFF as a text request. The constructor builds the close-box frame, the table
 * and a single send button, and the table step fills the shared data field. When the button is
 * pressed, the code either sends straight away or first asks to auto-connect through a confirm
 * dialog. Sending swaps the table out of resultPanel and puts in the panel that guiCenter returns
 * for the command, built from the request bytes.
 */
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.data.TimeUnLockDB;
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

public class SetTimeUnLockPanel extends JPanel{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * Filled once when the table is built; null means TimeUnLockDB returned no rows, which blocks
	 * the connected send path and selects the placeholder branch of GenerateDataRequest.
	 */
	private Object[][] data = null;
	private TimeUnLockDB timeUnLockDB = null;
	
	public SetTimeUnLockPanel(GuiCenter guiCenter,FileIOManager fileIO,
							  String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
	    add(CreateBody(), BorderLayout.CENTER);
	}
	
	/**
	 * Body Panel
	 * */
	private JComponent CreateBody(){
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetTimeUnLock,Color.white,FontUtil.angsaBOLD12,
				emptyBorder,null,10,"close-box-red.png",null,null,null,guiCenter);
	    panelDetail.add(CreateDetails(), BorderLayout.CENTER);
	    return panelDetail;
	}
	
	/**
	 * Main Panel
	 * */
	private JComponent CreateDetails(){
		JPanel introPanel = new PanelTitleInner("set-time-unlock.png",
				LabelUtil.menuSetTimeUnLock,FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff + LabelUtil.menuSetTimeUnLock,FontUtil.serifNomal11);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateTimeUnLockTable(), BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	private JComponent CreateButton(){
		ButtonCenter btSetTimeUnLock = new ButtonCenter(LabelUtil.menuSetTimeUnLock,FontUtil.angsaNormal11);
		btSetTimeUnLock.setName(LabelUtil.menuSetTimeUnLock);
		btSetTimeUnLock.addActionListener(SetTimeUnLock);
		Component[] compArray = new Component[] { btSetTimeUnLock };
		guiCenter.RegisterMouseListener(compArray);
		
        JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetTimeUnLock);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10,10,25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateTimeUnLockTable(){		
		// The database object and data must be set here before any send, because both listeners
		// reach GenerateDataRequest, which reads data.
		timeUnLockDB = new TimeUnLockDB(fileIO.getPathXML());
		data = timeUnLockDB.getData();
		
		String[] columnNames = timeUnLockDB.getColumnNames();
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		
		table.initColumnSizes("TimeUnLockDB",columnNames.length);		
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);	// Resize all columns together
		table.getTableHeader().setReorderingAllowed(false);
		// Called after initColumnSizes so the sized columns are kept; with this off, JTable does
		// not rebuild its columns when the model reports a structure change.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);
		
		JScrollPane scrollTable = new JScrollPane(table,
								ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
								ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
	    panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * send command to set all TimeUnLock to TAFF
	 * */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			// The old detail panel is removed before the field is reassigned; otherwise the old
			// reference is lost and two components would compete for CENTER.
			resultPanel.remove(detailPanel);
			
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command,GenerateDataRequest());
			
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			// invalidate then validate makes BorderLayout lay out the new child at once; without
			// it the swapped panel may not appear until the next resize.
			resultPanel.invalidate();
			resultPanel.validate();
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
		
	}
	
	/**
	 * Generate data request to model and
	 * return result value
	 * */
	private byte[] GenerateDataRequest(){
		String result = "";
		
		if (data != null){
			for(int i=0; i<data.length; i++){
				String tmp = "";
				int day = 0;
				String dayType = "";
				String merge1 = "";
				String merge2 = "";
				// Column 0 is skipped; columns 1 to 5 are time cells passed through
				// StringUtil.subTimeToStr in order, and columns 6 and 7 are the two merge flags
				// compared to "1".
				for(int j=0; j<data[i].length; j++){
					String time = "";
					if(j >= 1 && j <= 5){
						time = (String)data[i][j].toString();
						tmp += StringUtil.subTimeToStr(time);
					}else if(j == 6){
						merge1 = (String)data[i][j].toString();
					}else if(j == 7){
						merge2 = (String)data[i][j].toString();
					}
				}
				
				//==================== Day Type =====================
				day = i + 1;
				dayType = Integer.toString(day);
				// merge1 wins when both flags are "1", so such a row is sent as an upper-case
				// group.
				if(merge1.equals("1")){
					dayType = MergeGroup("1", day);
				}else if(merge2.equals("1")){
					dayType = MergeGroup("2", day);
				}
				
				result += dayType;
				result += tmp;
				result += LabelUtil.endline; 
			}
		}else{
			// With no loaded data, eight lines are produced, "1" to "8", each followed by five
			// padded filler fields from padStr; the loop index 0 is skipped to give five, not six.
			for(int i=0; i<8; i++){
				String tmp = "";
				for(int j=0; j<6; j++){
					if(j != 0){
						tmp += StringUtil.padStr("", 8, '*', true);
					}
				}
				
				result += Integer.toString(i+1);
				result += tmp;
				result += LabelUtil.endline;
				
			}
		}
		
		// getBytes() uses the platform default charset, which is fine for the digits, letters and
		// asterisks built here.
		return result.getBytes();
	}
	
	/**
	 * Merge group case Day any group
	 * return [A~G] or [a~g]
	 * @param groupType "1" for upper case, "2" for lower case
	 * @param dayType   day number
	 * */
	public synchronized String MergeGroup(String groupType,int dayType){
		String result = "";
		
		switch (dayType) {
		case 1: result = "A";
			break;
		case 2: result = "B";
			break;
		case 3: result = "C";
			break;
		case 4: result = "D";
			break;
		case 5: result = "E";
			break;
		case 6: result = "F";
			break;
		case 7: result = "G";
			break;
		default:
			result = Integer.toString(dayType);
			break;
		}
		
		// A groupType other than "1" or "2" leaves the letter in the upper case set by the switch.
		if (groupType.equals("1")){
			result = result.toUpperCase();
		}else if(groupType.equals("2")){
			result = result.toLowerCase();
		}
		
		return result;
	}
	
	ActionListener SetTimeUnLock =new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent e){
			if (guiCenter.checkConnectionTAFF()){
				// The data check sits only on the already-connected path; a press with no rows and
				// no connection still opens the auto-connect dialog.
				if(data != null){
					SendCommand();
				}else{
					Dialogbox.createDialogWarning(frame,LabelUtil.dlg_no_data, 
							LabelUtil.msg_err_no_data_unlock, 300, 50);
				}
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	/**
	 * After a successful auto-connect, SendCommand runs without checking data, so a null data
	 * array reaches GenerateDataRequest and sends the placeholder lines.
	 */
	ActionListener AutoConnection =new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent arg0){
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
		}
	};
	
}
