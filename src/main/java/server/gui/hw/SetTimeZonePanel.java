/*
 * Shows the time-zone table loaded from the XML path, and sends it as a text payload when the
 * button is clicked. The constructor builds the layout, and the table step fills the shared data
 * array. The click handler checks the connection first, or offers an auto-connect dialog whose
 * confirm handler disposes that dialog and sends. Sending turns data into fixed-width lines,
 * padded to twenty codes of eight lines each, and puts the result panel from GuiCenter where the
 * table was.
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

import server.data.TimeZoneDescDB;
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

public class SetTimeZonePanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed on to GuiCenter.CallResultCommandPanel with each request.
	 */
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	/**
	 * The same array backs the table model and feeds GenerateDataRequest, so what the table holds
	 * is what gets sent; it stays null until CreateTimezoneTable runs.
	 */
	private Object[][] data = null;
	private TimeZoneDescDB timeZoneDB = null;	
	
	public SetTimeZonePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// Cached for the width test in CreateTimezoneTable and as the owner of the warning and
		// confirm dialogs.
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetTimeZone,
				Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,
				"close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
	} 
	
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("set-timezone.png", LabelUtil.menuSetTimeZone, FontUtil.angsaBOLD14,
												LabelUtil.lb_select_taff + LabelUtil.menuSetTimeZone, FontUtil.serifNomal11);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateTimezoneTable(), BorderLayout.CENTER);
				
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
	
	private JComponent CreateButton() {
		ButtonCenter btSetTimeZone = new ButtonCenter(LabelUtil.menuSetTimeZone, FontUtil.angsaNormal11);
		btSetTimeZone.setName(LabelUtil.menuSetTimeZone);
		// SetTimeZone is an instance field initializer, so it is already assigned when the
		// constructor reaches this call.
		btSetTimeZone.addActionListener(SetTimeZone);

		Component[] compArray = { btSetTimeZone };
		guiCenter.RegisterMouseListener(compArray);

		final JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetTimeZone);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100,
				0, 0, 0, 10, 10,
				25, 130);

		final JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateTimezoneTable() {
		timeZoneDB = new TimeZoneDescDB(fileIO.getPathXML());
		// Loaded once while the panel is built, so later changes to the XML are not seen until a
		// new panel is made.
		data = timeZoneDB.getDataSet();
		final String[] columnNames = timeZoneDB.getColumnNames();
		final CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		final CellIndependentTable table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("TimeZone_Set", columnNames.length);

		// At 1200 pixels or less, columns keep the widths from initColumnSizes and the horizontal
		// scrollbar takes the overflow; wider frames stretch the columns to fit.
		if (frame.getWidth() <= 1200) {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		} else {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
		
		table.getTableHeader().setReorderingAllowed(false);
		// Keeps the sized columns from being rebuilt if the model fires a structure change.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);
		
		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * Swaps whatever sits in the center of resultPanel, first the table and later the last result,
	 * for the new result panel, so the button at PAGE_END stays in place.
	 */
	private void SendCommand() {		
		if(guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Without revalidating, the removed and added children would not be laid out again and
			// the old view would stay on screen.
			resultPanel.invalidate();
			resultPanel.validate();
		} else
			guiCenter.ShowDialogWarningSelectTAFF();
	}
	
	/**
	 * Each id gets eight lines, "<id><day>" plus fifteen column values, and ids missing from data
	 * get blank blocks. Example: rows only for "01" then "03" give eight lines for 01, a
	 * BlankTimezone block for 02 from the while loop, then 03's lines. Time columns pass through
	 * subTimeToStr. The bytes use the platform default charset.
	 */
	private byte[] GenerateDataRequest() {
		String result = "";
		String tmp = "";
		String id = "";
		int code = 1;
		int day = 1;
		int rows = 160;
		
		if(data != null) {
			for(int i=0;i<data.length; i++) {
				tmp = StringUtil.padStr(Integer.toString(code), 2, '0', true);
				
				// A row with a blank id keeps the id of the row before it, so it counts as the
				// next day of the same code.
				if(data[i][0].toString().trim().length() != 0)
					id = data[i][0].toString();	
				
				// Each code skipped over gets a full blank block before code moves on; tmp is
				// recomputed so the loop stops once it reaches the row's id.
				while(!tmp.equals(id)) {
					code = code + 1;
					result += BlankTimezone(tmp);
					tmp = StringUtil.padStr(Integer.toString(code), 2, '0', true);
				}
				
				if(tmp.equals(id)) {
					tmp = id + Integer.toString(day);
					
					// After the eighth day, code moves to the next id and day goes back to 1, so
					// one id holds at most eight day lines before code advances.
					if(day == 8) {
						code = code + 1;
						day = 1;
					}
					else
						day = day + 1;
					
					// Columns 3 to 17 form five groups of three, and the first of each group (3,
					// 6, 9, 12, 15) is converted by subTimeToStr.
					for(int n=3; n<18; n++) {
						if(n==3 || n==6 || n==9 || n==12 || n==15)
							tmp += StringUtil.subTimeToStr(data[i][n].toString());
						else
							tmp += data[i][n].toString();
					}
					result += tmp + LabelUtil.endline;
				}
			}// end loop
			
			// With rows equal to 160 (twenty codes times eight days), a short table is padded up
			// to code 20. Example: 16 rows for 01 and 02 leave code at 3, so codes 03 to 20 add 18
			// blocks, 144 lines, for 160 in all.
			if(data.length != rows) {
				
				for(int i=code; i<=20; i++) {
					id = StringUtil.padStr(Integer.toString(i), 2, '0', true);
					result += BlankTimezone(id);
				}
			}
		}
		
		return result.getBytes();
	}
	
	/**
	 * Returns eight lines, days 1 to 8, each holding the id, the day digit and five blank
	 * "********00" groups in place of the five column groups.
	 */
	private String BlankTimezone(String id) {
		String result = "";
		
		for(int i=1; i<=8; i++) {
			result += id + i + "********00********00********00********00********00" + LabelUtil.endline;
		}
		
		return result;
	}
/**********************************************************
 * Action Listener
 *********************************************************/
	
		/*
		 *  Button click event
		 */
		ActionListener SetTimeZone = new ActionListener() {
			// Sends only with a live connection and loaded data; otherwise it shows the no-data
			// warning, or opens a confirm dialog whose accept action is AutoConnection.
			@Override
			public void actionPerformed(ActionEvent e) {		
				if(guiCenter.checkConnectionTAFF()) {
					if(data != null)
						SendCommand();
					else
						Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data
								,LabelUtil.msg_err_no_data_timezone, 300, 50);
				} else {
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect
								, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
					dlgConfirm.setVisible(true);
				}
			}
		};
		
		/**
		 * dlgConfirm was stored by SetTimeZone just before the dialog was shown, so it is the
		 * dialog being closed here; the send happens only if auto-connect reports success.
		 */
		ActionListener AutoConnection = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dlgConfirm.setVisible(false);
				dlgConfirm.dispose();
				
				if(guiCenter.GenerateAutoConnect()) {
					SendCommand();
				}
			}
		};
}
