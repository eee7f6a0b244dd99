/*
 * Builds a Swing panel for two admin-ID commands chosen by the command string. Mode "88" shows a
 * given table or a result panel from GuiCenter. Mode "87" lists IDs read from a per-client file in
 * a radio-button table and sends a delete request for the chosen one. CreateBody wraps
 * CreateDetails, which stacks an intro header, a detail area and a button bar from CreateButton.
 * Listeners rewrite command, swap detailPanel inside resultPanel and revalidate.
 * CreateButtonBackIndex must run before CreateButton, because CreateButton sets the visibility of
 * btBackIndex.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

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
import utility.file.FileUtility;
import utility.gui.Accessory;
import utility.gui.JRadiobuttonCellEditor;
import utility.gui.JRadiobuttonCellRenderExtends;
import utility.layout.SpringUtilities;

public class GetIDUserAdminPanel extends JPanel{
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Selects the mode. Only "88" and "87" are branched on; any other value gives an empty title,
	 * an empty header and a button bar with no buttons.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * Names a subdirectory under the data path. It is set only by the second constructor and is
	 * used by mode "87" to find the admin list file and to send the delete request.
	 */
	private String client = null;

	private JDialog dlgConfirm = null;
	private JDialog dlgConfirmDel = null;
	private JPanel introPanel = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JPanel bottomPanel = null;
	private JButton btBackIndex = null;
	private JButton btBack = null;
	private JRadioButton[] radioButton = null;
	private ButtonGroup radioGroup = null;
	/**
	 * Set only by the third constructor; when present, mode "88" shows this table instead of
	 * asking GuiCenter for a result panel.
	 */
	private JTable table =null;

	/**
	 * Set by CreateIDUserAdminPanel when the list file held at least one non-blank entry.
	 * CreateButton reads it to decide whether to add the delete button, so the list must be built
	 * first.
	 */
	private boolean chkButtonDel = false;

	public GetIDUserAdminPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	public GetIDUserAdminPanel(GuiCenter guiCenter, FileIOManager fileIO, String command,String client) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.client = client;
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	public GetIDUserAdminPanel(GuiCenter guiCenter, FileIOManager fileIO, String command,JTable table) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		this.table = table;
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody(){
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		String title = "";
		// The title is empty for any command other than "88" or "87".
		if(command.equals("88")){
			title = LabelUtil.menuGetIDUserAdmin;	
		}else if(command.equals("87")){
			title = LabelUtil.menuDelIDUserAdmin;	
		}
		JPanel panelDetail = new PanelBasicClose(title, Color.WHITE, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null,null,guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}


	private JComponent CreateDetails(){
		introPanel = new JPanel(new BorderLayout());
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		if(command.equals("88")){
			introPanel.add(new PanelTitleInner("user-get.png", LabelUtil.menuGetIDUserAdmin, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff_emp+LabelUtil.menuGetIDUserAdmin,
					FontUtil.serifNomal11), BorderLayout.CENTER);
			introPanel.add(CreateButtonBackIndex(), BorderLayout.EAST);

			// With a table supplied, detailPanel is replaced by a plain scroll wrapper, and no
			// result request is made while the panel is built.
			if(table != null){
				detailPanel = (JPanel)CreateTablePanel(table);
			}else{
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			}
		}

		if(command.equals("87")){
			introPanel.add(new PanelTitleInner("user-get.png", LabelUtil.menuDelIDUserAdmin, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff_emp+LabelUtil.menuDelIDUserAdmin,
					FontUtil.serifNomal11), BorderLayout.CENTER);
			introPanel.add(CreateButtonBackIndex(), BorderLayout.EAST);
			// This nests the ID list inside the white panel made above. It runs before
			// CreateButton (called below), which depends on the chkButtonDel value set here.
			detailPanel.add(CreateIDUserAdminPanel(), BorderLayout.CENTER);
		}

		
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

	private JComponent CreateButton(){
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);

		if(command.equals("88")){
			// btBackIndex was created by CreateButtonBackIndex in CreateDetails; mode "88" keeps
			// it hidden.
			btBackIndex.setVisible(false);
			ButtonCenter btGetIDUserAdmin= new ButtonCenter(LabelUtil.menuGetIDUserAdmin, FontUtil.angsaNormal11);
			btGetIDUserAdmin.setName(LabelUtil.menuGetIDUserAdmin);
			btGetIDUserAdmin.addActionListener(GetIDUserAdmin);
			buttonPanel.add(btGetIDUserAdmin);  
			SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 3, 0, 10, 5, 25, 150);

			Component[] compArray = { btGetIDUserAdmin };
			guiCenter.RegisterMouseListener(compArray);
		}else if(command.equals("87")){
			btBackIndex.setVisible(true);
			if(chkButtonDel){
				ButtonCenter btDeleteIDUserAdmin= new ButtonCenter("Delete ID User Admin", FontUtil.angsaNormal11);
				btDeleteIDUserAdmin.setName("Delete ID User Admin");
				btDeleteIDUserAdmin.addActionListener(DeleteIDUserAdmin);
				buttonPanel.add(btDeleteIDUserAdmin);  
				SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 3, 0, 10, 5, 25, 150);

				Component[] compArray = { btDeleteIDUserAdmin };
				guiCenter.RegisterMouseListener(compArray);
			}else{
				// No button is added when the list is empty, so the user has no way to start a
				// delete.
				SpringUtilities.makeGridButton(buttonPanel, 1, 0, 100, 0, 3, 0, 10, 5, 25, 150);
			}
		}

		bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	private JComponent CreateButtonBackIndex(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();

		// Pressing this button runs BackIndexAction, which hands control back to GuiCenter with
		// command "88".
		btBackIndex = accessor.createButton(LabelUtil.bt_back, "", new BackIndexAction(),null, true, StringUtil.createImageIcon(getClass(), "go-back.png", true), 
				StringUtil.createImageIcon(getClass(), "go-back.png", true), "", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btBackIndex.setName("Back to Get List PictureSlide");
		btBackIndex.setVisible(false);

		Component[] compArray = { btBackIndex };
		guiCenter.RegisterMouseListener(compArray);

		return btBackIndex; 
	}

	private JComponent CreateButtonBack(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();

		// Created only when SendCommand runs in mode "87", so btBack stays null until the first
		// delete has been sent; BackAction then hides it again.
		btBack = accessor.createButton(LabelUtil.bt_back, "", new BackAction(),null, true, StringUtil.createImageIcon(getClass(), "go-back.png", true), 
				StringUtil.createImageIcon(getClass(), "go-back.png", true), "", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btBack.setName("Back");
		btBack.setVisible(false);

		Component[] compArray = { btBack };
		guiCenter.RegisterMouseListener(compArray);

		return btBack; 
	}

	private JComponent CreateTablePanel(JTable table){
		JScrollPane scrollTable = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);

		return panelBody;
	}

	private JComponent CreateIDUserAdminPanel(){
		setLayout(new BorderLayout());

		// Reads the client's admin list as one string and splits it at each carriage return, one
		// ID per piece. For example, "A\rB" gives two rows, "A" and "B".
		String[] dataList = FileUtility.readLineFileToString(fileIO.getPathDATA()+client+"\\"+LabelUtil.fileListAdmin).split("\r");
		int countList = dataList.length;
		Object[] columnNames = {"","List ID User Admin"};
		Object[][] columnDetails = new Object[countList][columnNames.length];
		DefaultTableModel modelReport = new DefaultTableModel();

		// An empty file splits to a single empty string, so a count of 1 with a blank entry means
		// no IDs. In that case the model gets one row of nulls and no radio buttons.
		if(!(countList == 1 && dataList[0].trim().equals(""))){
			chkButtonDel = true;
			radioButton = new JRadioButton[countList];
			for (int i = 0 ; i <countList; i++) {
				radioButton[i] = new JRadioButton();
				// The action command carries the ID text, so GenerateDataRequest can read the
				// chosen ID straight from the ButtonGroup's selected model.
				radioButton[i].setActionCommand(dataList[i]);
				radioButton[i].setHorizontalAlignment(SwingConstants.CENTER);
				
				columnDetails[i][0] = radioButton[i];
				columnDetails[i][1] = dataList[i];
			}

			modelReport.setDataVector(columnDetails, columnNames);

			// The model cells hold the same JRadioButton objects, so grouping them here makes the
			// choice in the table exclusive.
			radioGroup = new ButtonGroup();
			for (int i = 0; i <countList; i++) {
				radioGroup.add((JRadioButton)modelReport.getValueAt(i, 0));
			}
		}else{
			chkButtonDel = false;
			modelReport.setDataVector(columnDetails, columnNames);
		}

		CellIndependentTable table = new CellIndependentTable(modelReport) {
			// Repaints on every model change so the radio buttons drawn in the cells show their
			// new selected state.
			public void tableChanged(TableModelEvent e){
				super.tableChanged(e);
				repaint();
			}

		};

		table.initColumnSizes("IDUserAdmin", columnNames.length);
		table.setRowSelectionAllowed(false);
		TableColumn columnTAFF = (TableColumn) table.getColumnModel().getColumn(0);

		// The custom editor and renderer let the JRadioButton stored in column 0 be drawn and
		// clicked inside the table.
		columnTAFF.setCellEditor( new JRadiobuttonCellEditor(new JCheckBox()));
		columnTAFF.setCellRenderer(new JRadiobuttonCellRenderExtends());

		JScrollPane scrollTable = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(1, 0, 1, 0)));

		this.add(scrollTable, BorderLayout.CENTER);

		JPanel descBody = new JPanel(new BorderLayout());
		descBody.add(scrollTable, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(0, 0, 0, 0));
		panelBody.add(descBody, BorderLayout.CENTER);

		return panelBody;
	}

	private void SendCommand(){
		// Sends only when GuiCenter confirms a device selection; otherwise it shows a warning and
		// leaves the panel unchanged.
		if(guiCenter.CheckSelectTAFF()){
			resultPanel.remove(detailPanel);
			if(command.equals("88")){
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			}else if(command.equals("87")){
				// Puts the plain back button into the EAST slot of the header, where btBackIndex
				// sat, so "Back" returns to the ID list instead of the index.
				introPanel.add(CreateButtonBack(), BorderLayout.EAST);
				// Mode "87" passes the encoded request and client, so GuiCenter can act on the
				// chosen ID for that client.
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command,GenerateDataRequest(),client);

				if(!GenerateDataRequest().equals("")){
					btBackIndex.setVisible(false);
					btBack.setVisible(true);
				}
			}

			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Invalidating and then validating makes Swing lay out the newly swapped detailPanel.
			resultPanel.invalidate();
			resultPanel.validate();
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	// Request payload: "0" followed by the selected ID padded to 16 characters
	private byte[] GenerateDataRequest(){
		// Stays empty when no radio button is selected, so the request still has 17 characters:
		// "0" plus 16 spaces. For example, ID "ab12" becomes "0" followed by "ab12" padded to 16
		// characters. The string is encoded with the platform default charset.
		String getData = "";
		try{
			getData = radioGroup.getSelection().getActionCommand();
		}catch(Exception e){

		}
		getData = "0"+StringUtil.padStr(getData, 16, ' ', false);
		return new String(getData).getBytes();
	}

	ActionListener GetIDUserAdmin = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// When there is no connection, a confirm dialog offers to connect, and AutoConnection
			// resumes the command afterwards.
			if(guiCenter.checkConnectionTAFF()){
				command = "88";
				SendCommand();
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	ActionListener DeleteIDUserAdmin = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			if(guiCenter.checkConnectionTAFF()){
				command = "87";

				boolean chkSelected = false;
				// The delete button exists only when chkButtonDel was true, so radioButton holds
				// at least one element whenever this runs.
				for (int i = 0; i < radioButton.length; i++) {
					if (radioButton[i].isSelected()){
						chkSelected = true;
						break;
					}
				}

				// Deletion goes through a second confirm dialog; ConfirmDeleteAction performs the
				// send.
				if(chkSelected){
					dlgConfirmDel = Dialogbox.createDialogWarningConfirm(frame, "Confirm Delete ID User Admin", "Are you sure to delete ID?", ConfirmDeleteAction, null, null);
					dlgConfirmDel.setVisible(true);
				}else{
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_select_file, LabelUtil.msg_err_select_iduseradmin, 300, 50);
				}
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	ActionListener ConfirmDeleteAction = new ActionListener(){
		public void actionPerformed(ActionEvent event){
			// The dialog is hidden before sending, so it is not left open while the result panel
			// is built.
			dlgConfirmDel.setVisible(false);
			SendCommand();
		}
	};

	ActionListener AutoConnection= new ActionListener(){
		public void actionPerformed(ActionEvent ac) {
			// Disposes the dialog, because each failed connection check creates a new one.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			// If the connection fails, nothing more happens. On success, mode "87" reruns the
			// delete listener, so the selection check and delete confirmation still apply. Any
			// other mode sends straight away.
			if(guiCenter.GenerateAutoConnect()){
				if(command.equals("87")){
					DeleteIDUserAdmin.actionPerformed(ac);
				}else{
					SendCommand();
				}
			}
		}
	};

	class NewMenuAction extends AbstractAction{
		protected NewMenuAction(){
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			command = "88";
			resultPanel.remove(detailPanel);
			resultPanel.removeAll();
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();
			btBackIndex.setVisible(false);
		}
	}

	class BackAction  extends AbstractAction{
		protected BackAction(){
			super("BackAction");
		}

		/**
		 * Restores the list view: it removes both the result and the button bar, then rereads the
		 * list file so the rows show its current content. It rebuilds the button bar because
		 * chkButtonDel may have changed.
		 */
		public void actionPerformed(ActionEvent e) {
			command = "87";
			resultPanel.remove(detailPanel);
			resultPanel.remove(bottomPanel);

			// A fresh btBackIndex takes back the EAST slot in the header from btBack.
			introPanel.add(CreateButtonBackIndex(), BorderLayout.EAST);

			detailPanel = (JPanel) CreateIDUserAdminPanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();

			btBackIndex.setVisible(true);
			btBack.setVisible(false);
		}
	}

	class BackIndexAction  extends AbstractAction{
		protected BackIndexAction(){
			super("BackIndexAction");
		}

		public void actionPerformed(ActionEvent e) {
			// Leaves this panel by asking GuiCenter to regenerate its "88" command table.
			guiCenter.GenerateTableCommand("88");
			guiCenter.ClearTextMouseListener();
		}
	}

}
