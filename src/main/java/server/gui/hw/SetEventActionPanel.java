/*
 * Shows the event-action settings loaded from the XML file as a table and, when the button is
 * pressed, sends them to the device as one text request. CreateEventTable reads the rows through
 * EventActionDB at the path FileIOManager gives and keeps them in the data field, which
 * GenerateDataRequest later turns into bytes. A click goes to SetEventAction, which checks the
 * connection and otherwise opens a confirm dialog whose AutoConnection handler tries to connect;
 * both paths end in SendCommand. SendCommand replaces the table in resultPanel's center with the
 * panel GuiCenter builds from the command and the generated request, so the table is no longer
 * shown after a send.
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

import server.data.EventActionDB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

public class SetEventActionPanel extends JPanel {
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	
	private String command = null;
	
	private JFrame frame = null;
	
	private JDialog dlgConfirm = null;
	
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	/**
	 * Rows returned by EventActionDB, passed to the table model and read again by
	 * GenerateDataRequest; while null, GenerateDataRequest sends a default list instead.
	 */
	private Object[][] data = null;
	private EventActionDB eventDB = null;

	public SetEventActionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
				
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
		
	}
	
	private JComponent CreateBody() { //บรรจุทุกๆ ส่วนประกอบของหน้าต่างจอ

		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetEvent, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);


		return panelDetail;

	}
	
	private JComponent CreateDetails() { //สร้างหน้า UI

		JPanel introPanel = new PanelTitleInner("set-event.png", LabelUtil.menuSetEvent, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuSetEvent, FontUtil.serifNomal11);
		//สร้าง JPanel ชื่อ introPanel มี รูปภาพ ชื่อเมนู ฟอนต์ชื่อเมนู ข้อความอธิบาย ฟอนต์ข้อความอธิบาย
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// At construction the center holds the event table; SendCommand later swaps out this whole
		// detailPanel.
		detailPanel.add(CreateEventTable(), BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
		
	}
	
	private JComponent CreateButton() { //สร้างปุ่ม
		
		ButtonCenter btSetEvent = new ButtonCenter(LabelUtil.menuSetEvent, FontUtil.angsaNormal11); //สร้างปุ่ม Set event ชนิด ButtonCenter, ชื่อ ชนิดตัวอักษร ขนาด
		btSetEvent.setName(LabelUtil.menuSetEvent); //บรรจุชื่อปุ่ม ค่าข้างในคือค่าของปุ่ม
		btSetEvent.addActionListener(SetEventAction); //ทำคำสั่ง ActionListener
		
		Component[] compArray = { btSetEvent };
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetEvent);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
		
	}
	
	private JComponent CreateEventTable(){
		
		// The database is read once, when the panel is built, and data keeps the rows returned
		// then for every later send.
		eventDB = new EventActionDB(fileIO.getPathXML());

		data = eventDB.getData();

		String[] columnNames = eventDB.getColumnNamesSet();
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		
		CellIndependentTable table = new CellIndependentTable(cTableModel);

        table.initColumnSizes("Event_Set", columnNames.length);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed(false);
        // With auto-creation off, later model changes do not rebuild the columns, so the widths
        // set above stay in place.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowSelectionAllowed(false);
        
        JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
        
        JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	private void SendCommand() { //ส่งคำสั่งและแสดงผลลัพธ์
		
		if(guiCenter.CheckSelectTAFF()) { //ถ้าเลือกเครื่อง TAFF แล้ว
			
			resultPanel.remove(detailPanel);
			// The request bytes are built at send time from data, then passed with the command to
			// the builder whose panel replaces the table.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Without invalidate and validate the swapped-in panel would not be laid out until
			// some later layout pass.
			resultPanel.invalidate();
			resultPanel.validate();
			
		} else {
			guiCenter.ShowDialogWarningSelectTAFF(); //ขึ้น Dialog
		}
		
	}
	
	/**
	 * Produces one line per entry, each ending in LabelUtil.endline, and returns the whole text as
	 * bytes.
	 */
	private byte[] GenerateDataRequest() { //สร้างข้อมูลคำสั่งจากตาราง หรือค่าเริ่มต้นถ้าไม่มีข้อมูล
		
		String result = "";
		
		// An array that is non-null but empty gives an empty request, not the default list.
		if(data != null) {
			
			for(int i=0; i<data.length; i++){
				
				String tmp = "";
				
				// For each row, column 1 and the last two columns are skipped and the rest are
				// joined in order with no separator; for example, a six-column row a,b,c,d,e,f
				// gives "acd", then "0" and the line end. A row of two or fewer columns gives only
				// "0".
				for(int j=0; j<(data[i].length)-2; j++) {
					if(j != 1) {
						tmp += data[i][j];
					}
				}
				
				tmp += "0" + LabelUtil.endline;
				result += tmp;
			}
			
		} else {
		
			// Default request: fifty lines that start with the entry number padded to two digits,
			// e.g. i=0 gives "01" and i=9 gives "10", followed by ten zero characters.
			for(int i=0; i<50; i++){
				
				String str_code = "";
				int code = i+1;
				
				if(code < 10) {
					str_code = "0" + code;
				} else {
					str_code = Integer.toString(code);
				}
				
				result += str_code + "0000000000" + LabelUtil.endline;
			}
			
		}
		
		// getBytes() with no argument encodes in the platform's default charset.
		return result.getBytes();
		
	}
	
	/**
	 * Button handler; on the dialog path it stores the new dialog in dlgConfirm so that
	 * AutoConnection can close it.
	 */
	ActionListener SetEventAction = new ActionListener() { //ทำคำสั่ง Action listener
		
		public void actionPerformed(ActionEvent e) {
			
			if(guiCenter.checkConnectionTAFF()) {
				
				SendCommand();
				
			} else {
				
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true); //ให้ Dialog แสดงเมื่อกดปุ่ม
				
			}
			
		}
		
	};
	
	ActionListener AutoConnection = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			dlgConfirm.setVisible(false); //ให้ Dialog เลิกการแสดงเมื่อกดปุ่ม
			dlgConfirm.dispose();
			
			// If auto-connect fails, nothing is sent from here.
			if(guiCenter.GenerateAutoConnect()) {
				
				SendCommand();
				
			}
			
		}
			
	};
	
}
