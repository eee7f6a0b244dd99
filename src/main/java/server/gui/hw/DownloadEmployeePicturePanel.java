/*
 * Builds the screen where the operator picks employees from an ID table and sends a download
 * request built from the selected IDs through GuiCenter. Download Picture first checks the
 * connection, offering an auto-connect when there is none, and then the table selection.
 * SendCommand then swaps the table for the result panel returned by GuiCenter, shows the Renew
 * button and hides the import tools. Renew puts a fresh table back and reverses those visibility
 * changes. The import buttons rebuild the table from the default source or from a chosen text or
 * CSV file, and report the import result in a dialog.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.SelectIDCardTable;
import server.gui.dialogbox.DialogFormatFileID;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.file.FilterFile;
import utility.gui.Accessory;
import utility.layout.SpringUtilities;

public class DownloadEmployeePicturePanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Set by the constructor but overwritten with "11" in SendCommand before any request is built.
	 */
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	/**
	 * Current centre of resultPanel: either a panel wrapping the ID table or the result panel from
	 * SendCommand. The import, send and renew actions swap it.
	 */
	private JPanel detailPanel = null;
	private JPanel	resultPanel = null;
	private JButton btReNew = null;
	/**
	 * Reassigned each time CreateButton runs, so it always refers to the tools of the bar built
	 * most recently.
	 */
	private JPanel	toolsPanel = null;
	/**
	 * Replaced by every CreateIDTable call; the selection, the request data and the import result
	 * are all read from the latest table.
	 */
	private SelectIDCardTable idTablePanel = null;
	
	public DownloadEmployeePicturePanel(GuiCenter guiCenter,FileIOManager fileIO,String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = this.guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0,0,0,0);	

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDownloadEmpPic,Color.white,FontUtil.angsaBOLD12,emptyBorder,null,10,
									 "close-box-red.png",null,null,null,this.guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);

		return panelDetail;
	}
	
	private JComponent CreateDetails() {
	
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("user-download.png",LabelUtil.menuDownloadEmpPic,FontUtil.angsaBOLD14,
		LabelUtil.lb_select_taff_emp + LabelUtil.menuDownloadEmpPic,FontUtil.serifNomal11),BorderLayout.CENTER);
		
		// The Renew button starts hidden and appears only after a request has been sent.
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);
	
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);
		
		return panelBody;
	}
	
	private JComponent CreateButton() {
		
		ButtonCenter btDelIDTable = new ButtonCenter("Download Picture",FontUtil.angsaNormal11);
		btDelIDTable.setName("Download Picture");
		btDelIDTable.addActionListener(DownloadPictureTable);
	
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDelIDTable);
		SpringUtilities.makeGridButton(buttonPanel,
                1, 1,
                100, 0,
                0, 0,
                10, 10,
                25, 130);
	
		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(this.getClass(),"help-browser.png", true));
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);
		
		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel,1, 1,13, 3,3, 0,0, 0,22,24);
		
		// A new chooser is created on every CreateButton call, starting at fileIO's current path
		// and filtered to text and CSV files.
		CreateFileChooser chooser = new CreateFileChooser();
		JFileChooser chooserFile =  chooser.createFileChooserOpen(fileIO.getCurPath(),FilterFile.getFilterTXTandCSV());
		
		ButtonCenter btImportFile = new ButtonCenter("Import File",FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame,chooserFile));
		btImportFile.setName("Import File");
	
		ButtonCenter btDefaultFile = new ButtonCenter("Default File",FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");
		
		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);	
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);
		SpringUtilities.makeCompactGridButton(importPanel,
                1, 2,
                5, 0,
                3, 0,
                0, 0,
                25,100);
		
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel,BorderLayout.WEST);
		toolsPanel.add(importPanel,BorderLayout.CENTER);
		
		Component []compArray ={btDelIDTable,btImportFile,btDefaultFile,btHelpFile};
		// Each rebuild of the bar registers its new buttons with GuiCenter again.
		this.guiCenter.RegisterMouseListener(compArray);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateButtonReNew() {
		
		Border empBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew,"",
					new NewMenuAction(),
					null,
					true,
					StringUtil.createImageIcon(this.getClass(),"app-windows-new.png", true),
					StringUtil.createImageIcon(this.getClass(),"app-windows-new-rollver.png", true),
					"",
					FontUtil.angsaNormal10,
					Color.WHITE, 
					Color.BLACK,
					empBorder,
					empOutlineBorder,
					-3, 
					false);
		btReNew.setName("Download Picture Renew");
		// Hidden until SendCommand shows it; NewMenuAction hides it again.
		btReNew.setVisible(false);
		Component []compArray ={btReNew};
		this.guiCenter.RegisterMouseListener(compArray);
		return btReNew;
	}
	
	private JComponent CreateIDTable(String fileName) {

		idTablePanel = new SelectIDCardTable(fileIO,false,fileName);	
		return idTablePanel;
	}
	
	private void SendCommand() {
		
		// Checks only GuiCenter's CheckSelectTAFF condition; the table selection is tested by the
		// caller.
		if (this.guiCenter.CheckSelectTAFF()) {
			command =  "11";
			resultPanel.removeAll();
			// The request bytes are read from the current table while the call arguments are
			// evaluated, before detailPanel is reassigned to the returned panel.
			detailPanel = this.guiCenter.CallResultCommandPanel(this.guiCenter,this.fileIO,command,GenerateDataRequest());
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			// removeAll also dropped the button bar, so a new one is built. CreateButton reassigns
			// toolsPanel, so it must run before toolsPanel is hidden below; otherwise the bar just
			// removed would be hidden instead.
			resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();
			
			btReNew.setVisible(true);
			toolsPanel.setVisible(false);
		} else{
			this.guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	private byte[] GenerateDataRequest() {

		// String.getBytes() with no charset encodes with the platform default charset.
		return 	idTablePanel.getDataID().toString().getBytes();
	}
	
	private boolean CheckSelectData() {
		
		return 	idTablePanel.checkSelect();
	}
	
	ActionListener DownloadPictureTable = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			
			// With no connection, a confirm dialog offers AutoConnection; with a connection but an
			// empty selection, only a warning is shown.
			if (guiCenter.checkConnectionTAFF()) {						
				if (CheckSelectData()) { 	
					SendCommand(); 
				} else{
					Dialogbox.createDialogWarning(frame,
												  "Please Select Employee",
												  LabelUtil.msg_err_select_emp_for_download,
												  300,50
												  );
				}
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						   LabelUtil.dlg_program_connect,
						   LabelUtil.msg_confirm_program_connect,
						   AutoConnection,
						   null,null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// The dialog is closed before connecting. After a successful auto-connect, SendCommand
			// runs without the CheckSelectData test that the direct path makes.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) { SendCommand(); }
		}
	};
	
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Removes only the result panel and leaves the bar built by SendCommand in place; that
			// bar's toolsPanel is the one shown again below.
			resultPanel.remove(detailPanel);
			detailPanel = new JPanel(new BorderLayout());
			detailPanel.setBackground(Color.WHITE);
			detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
			toolsPanel.setVisible(true);
		}
	}
	
	class HelpAction extends AbstractAction {
		protected HelpAction() {
			super("Help Control");
		}
		
		public void actionPerformed(ActionEvent e) {
			new DialogFormatFileID(frame);
		}
	}
	
	class OpenDefaultAction extends AbstractAction {
		protected OpenDefaultAction() {
			super("OpenDefault Control");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Rebuilds the table with an empty file name, as the initial table is built.
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""),BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}
	
    public class OpenFileAction extends AbstractAction {	
	 JFrame frame ;
	 JFileChooser chooser ;
	 String currentFile =null;
	 OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;
		}
	 
	public void actionPerformed(ActionEvent evt) {
		 // Reopens the chooser at the last selected file; JFileChooser uses a file's parent folder
		 // when it is given a file.
		 chooser.setCurrentDirectory(chooser.getSelectedFile());	
		int returnVal = chooser.showOpenDialog(frame);
		if (chooser !=null) {
			if(returnVal == JFileChooser.APPROVE_OPTION){ 
				detailPanel.removeAll();
				// CreateIDTable replaces idTablePanel, so the switch below reads the import result
				// of the table just built from this file.
				detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()),BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
				// Codes 0 to 5 each show one dialog, and only 3 reports success; any other value
				// shows no dialog.
				switch (idTablePanel.getResult_importdata()){
					case 0:{
						Dialogbox.createDialogWarning(frame,
								"Open File Error",
								"The system cannot find the file specified !",
								300,50	
						);
					break;}
					case 1:{
						Dialogbox.createDialogWarning(frame,
								"Open File Error",
								"No data : Please validate data file format.",
								300,50	
						);
					break;}
					case 2:{
						Dialogbox.createDialogWarning(frame,
								"Open File Error",
								"Wrong file format : Please validate data\n"
								+"file format.",
								300,50	
						);
					break;}
					case 3:{
						Dialogbox.createDialogWarning(frame,
								"Open File Success",
								"Import file to Upload ID Table success .",
								300,50,"info-orange.png"	
						);
					break;}
					case 4:{
						Dialogbox.createDialogWarning(frame,
								"Open File Warning",
								"Import file incomplete : Please validate\n"
								+"data file format .",
								300,50	
						);
					break;}
					case 5:{
						Dialogbox.createDialogWarning(frame,
								"Open File Error",
								"Can't open file "+chooser.getSelectedFile().getName()+" : Have an incorrectness.\n"
								+"Please validate data file format .",
								300,50	
						);
					break;}
				}
			}
		}
	 }
	}
}
