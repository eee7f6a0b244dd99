/*
 * Lets the user pick ID entries from a table, which is filled from a default source or an imported
 * TXT/CSV file, and sends a get-ID-template command through GuiCenter. The constructor builds the
 * layout: a title row with a hidden renew button, a detailPanel holding a SelectIDCardTable, and a
 * button bar below it. Clicking the command button checks the connection first, and can offer an
 * auto-connect, before SendCommand runs. SendCommand swaps the table for the result panel returned
 * by GuiCenter. Renew puts a fresh table back. The fields detailPanel, idTablePanel and toolsPanel
 * are replaced as the view changes, and later actions always act on the newest instance.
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

public class GetIDTemplatePanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Kept as a field so that AutoConnection, which runs from inside this dialog, can hide and
	 * dispose the same dialog that GetIDTemplate opened.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Sits in the CENTER of resultPanel; it holds the ID table until a command succeeds, then it
	 * is replaced by the result panel GuiCenter returns.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	private JPanel toolsPanel = null;
	/**
	 * Overwritten by every CreateIDTable call, so selection checks, request data and import
	 * results always come from the most recently built table.
	 */
	private SelectIDCardTable idTablePanel = null;

	public GetIDTemplatePanel(GuiCenter guiCenter, FileIOManager fileIO,
			String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// The frame is cached once here and used as the parent of every dialog and of the file
		// chooser.
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		// Field initializers such as GetIDTemplate run before this constructor body, so the
		// listeners already exist when CreateBody wires the buttons.
		add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		// create Main Body
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetIDTemplate,
				Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,
				"close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {
		// create title panel
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("get-template.png",
				LabelUtil.menuGetIDTemplate, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_emp + LabelUtil.menuGetIDTemplate,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

		/* ---------- ID table and command buttons ---------- */
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The first table is built with an empty file name; the Default File button rebuilds it
		// the same way.
		detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// Same builder that SendCommand calls again, so each call makes a new button bar, file
		// chooser and toolsPanel, and registers the new buttons with GuiCenter.
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		// create Main Body
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}

	private JComponent CreateButton() {
		String nameBt = LabelUtil.menuGetIDTemplate;
		// create button
		ButtonCenter btGetIDTemplate;
		btGetIDTemplate = new ButtonCenter(nameBt, FontUtil.angsaNormal11);
		btGetIDTemplate.setName(nameBt);
		btGetIDTemplate.addActionListener(GetIDTemplate); 
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetIDTemplate);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,
				25, 130);

		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(
				getClass(), "help-browser.png", true));
		btHelpFile.addActionListener(new HelpAction());	
		btHelpFile.setName(LabelUtil.menuHelpFormat);

		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);
		SpringUtilities.makeCompactGridButton(helpPanel, 1, 1, 13, 3, 3, 0, 0,
				0, 22, 24);

		CreateFileChooser chooser = new CreateFileChooser();
		// The chooser opens in the directory fileIO reports and lists only TXT and CSV files; it
		// is shared by the Import File action for the life of this button bar.
		JFileChooser chooserFile = chooser.createFileChooserOpen(
				fileIO.getCurPath(), FilterFile.getFilterTXTandCSV());

		ButtonCenter btImportFile = new ButtonCenter("Import File", FontUtil.angsaNormal11);
		btImportFile.addActionListener(new OpenFileAction(frame, chooserFile));
		btImportFile.setName("Import File");
		
		ButtonCenter btDefaultFile = new ButtonCenter("Default File", FontUtil.angsaNormal11);
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");


		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);
		
		SpringUtilities.makeCompactGridButton(importPanel, 1, 2, 5, 0, 3, 0, 0,0, 25, 100);

		// Assigned to the field so that SendCommand and NewMenuAction can hide and show the import
		// and help tools; after a rebuild they act on this newest panel.
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel, BorderLayout.WEST);
		toolsPanel.add(importPanel, BorderLayout.CENTER);

		Component[] compArray = { btGetIDTemplate, btImportFile, btDefaultFile,  btHelpFile };
		guiCenter.RegisterMouseListener(compArray);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel, BorderLayout.WEST);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	private JComponent CreateButtonReNew() {
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(
				LabelUtil.bt_renew, "", new NewMenuAction(), null, true,
				StringUtil.createImageIcon(getClass(), "app-windows-new.png",
						true),
				StringUtil.createImageIcon(getClass(),
						"app-windows-new-rollver.png", true), "",
				FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder,
				empOutlineBorder, -3, false);
		btReNew.setName("Get ID Template Renew");
		// Stays hidden until SendCommand shows a result, and it is hidden again by NewMenuAction.
		btReNew.setVisible(false);

		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);

		return btReNew;
	}
	
	 private JComponent CreateIDTable(String fileName) {
	        idTablePanel = new SelectIDCardTable(fileIO, true, fileName);
	        return idTablePanel;
	    }

	private void SendCommand() {
		// The TAFF selection is checked before the ID selection, and each failure shows its own
		// warning while leaving the view unchanged.
		if (guiCenter.CheckSelectTAFF() == true) {
			if (CheckSelectData()) {
				// Clears the table and the old button bar; the new button bar is added below, so
				// toolsPanel then points at the bar that the next line hides.
				resultPanel.removeAll();
                // The request string is read from idTablePanel before the table leaves the layout.
                // detailPanel now refers to the result panel, which is what NewMenuAction later
                // removes.
                detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest(), null);
                resultPanel.add(detailPanel, BorderLayout.CENTER);
                resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
                resultPanel.invalidate();
                // invalidate then validate makes Swing lay out the new children at once; without
                // it the swapped panels may not appear until the next resize.
                resultPanel.validate();
                btReNew.setVisible(true);
                toolsPanel.setVisible(false);
			} else {
				Dialogbox.createDialogWarningY(
						frame,
						LabelUtil.dlg_warning_get_id_template,
						LabelUtil.msg_err_get_ID_template, 290, 50);
			}
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	private String GenerateDataRequest() {
		// Comes from whichever table CreateIDTable built last, including one loaded from an
		// imported file.
		return idTablePanel.getDataIDList();
	}

	private boolean CheckSelectData() {
		return  idTablePanel.checkSelectID();
	}

	/* -------------------------- Action Event --------------------------- */
	ActionListener GetIDTemplate = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// If not connected, a confirm dialog offers AutoConnection as its confirm action, so
			// the command is retried only after an auto-connect.
			if (guiCenter.checkConnectionTAFF() == true) {
				SendCommand();
			} else {
				dlgConfirm = Dialogbox
						.createDialogWarningConfirm(
								frame,
								LabelUtil.dlg_program_connect,
								LabelUtil.msg_confirm_program_connect,
								AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// The dialog is closed first, and SendCommand runs only when GenerateAutoConnect
			// returns true; on false nothing more happens here.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};

	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			// Removes only detailPanel, which now holds the result panel, and keeps the button bar
			// that SendCommand added, so the layout returns to table plus tools.
			resultPanel.remove(detailPanel);
			detailPanel = new JPanel(new BorderLayout());
			detailPanel.setBackground(Color.WHITE);
			detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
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
			// Replaces only the contents of detailPanel with a fresh table built from an empty
			// file name, which drops any imported data.
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}

	public class OpenFileAction extends AbstractAction {
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;

		OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;
		}

		public void actionPerformed(ActionEvent evt) {
			// Show dialog; this method does not return until dialog is closed
			chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);

			// Only APPROVE_OPTION loads a file; cancel or closing the dialog leaves the current
			// table as it is.
			if ((chooser != null) && returnVal == JFileChooser.APPROVE_OPTION) {
				detailPanel.removeAll();
				// The table loads the file while it is being built, so its import result is ready
				// to read right after this call.
				detailPanel.add(CreateIDTable(chooser.getSelectedFile().getAbsolutePath()), BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();
				
				// Maps the table's import result code to a message: 0 file not found, 1 no data, 2
				// wrong format, 3 success with an info icon, 4 partial import, 5 file could not be
				// opened; any other value shows no dialog.
				switch(idTablePanel.getResult_importdata()){
				case 0: Dialogbox.createDialogWarning(frame,"Open File Error" ,"The system cannot find the file specified !" , 300, 50);
					break;
				case 1 : Dialogbox.createDialogWarning(frame,"Open File Error" ,"No data : Please validate data file format." , 300, 50);
					break;
				case 2 : Dialogbox.createDialogWarning(frame,"Open File Error" ,"Wrong file format : Please validate data\nfile format." , 300, 50);
					break;
				case 3 : Dialogbox.createDialogWarning(frame,"Open File Success" ,"Import file to Upload ID Table success ." , 300, 50,
						"info-orange.png");
					break;
				case 4 : Dialogbox.createDialogWarning(frame,"Open File Warning" ,"Import file incomplete : Please validate\ndata file format ." , 300, 50);
					break;
				case 5 :Dialogbox.createDialogWarning(frame,"Open File Error" ,"Can't open file "+ chooser.getSelectedFile().getName()+ " : " +
									"Have an incorrectness.\nPlease validate data file format ." , 300, 50);
					break;
				}
			}

			// else no file selected or cancel option clicked
		}
	}
}
