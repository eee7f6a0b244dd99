/*
 * Lets an operator pick an employee from an ID table, make sure a JPEG named after that employee's
 * ID is in the photos folder, and then send the panel's command for that ID. Upload Picture checks
 * the connection, the selection and the stored photo in that order. If no stored photo is found, a
 * dialog asks for a picture, which is written under the ID's name before the send. A sent request
 * replaces the table with a result panel, and Renew puts a new table back. The Swing listeners
 * share detailPanel, resultPanel, toolsPanel, idTablePanel and fileChoose, and each callback swaps
 * or reads them.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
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
import server.gui.dialogbox.DialogChooseEmployeePicture;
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
import utility.file.FileUtility;
import utility.file.FilterFile;
import utility.file.Picture;
import utility.gui.Accessory;
import utility.layout.SpringUtilities;

public class UploadEmployeePicturePanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Passed unchanged to guiCenter.CallResultCommandPanel on every send.
	 */
	private String command =null;
	private JFrame frame = null;
	/**
	 * Holds whichever dialog was last opened from here: the connection confirm that AutoConnection
	 * later hides and disposes, or a warning from AddDataConfigAction.
	 */
	private JDialog dlgConfirm = null;

	/**
	 * SendCommand and NewMenuAction replace this object, while OpenDefaultAction and
	 * OpenFileAction empty and refill the current one.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	private JPanel toolsPanel = null;

	/**
	 * Replaced by each CreateIDTable call, so every later read sees the most recently built table.
	 */
	private SelectIDCardTable idTablePanel = null;

	/**
	 * Non-null only while AddDataConfigAction runs its send; GenerateDataRequest reads it to
	 * decide whether to write a new photo.
	 */
	private String fileChoose = null;

	private DialogChooseEmployeePicture dlgSetChoosePic = null;

	/**
	 * guiCenter must be non-null because getFrame is called at once, and frame is captured only
	 * this once.
	 */
	public UploadEmployeePicturePanel(GuiCenter guiCenter, FileIOManager fileIO,
			String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	// Create Body
	private JComponent CreateBody() {

		Border emptyBorder = new EmptyBorder(0,0,0,0);
		PanelBasicClose panelDetail = new PanelBasicClose(LabelUtil.menuUploadEmpPic,
				Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null,10,
				"close-box-red.png", null, null, null, guiCenter);
		
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);

		return panelDetail;
	}

	// Create Detail
	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());

		introPanel.add(new PanelTitleInner("user-upload.png", LabelUtil.menuUploadEmpPic,
				FontUtil.angsaBOLD14, LabelUtil.lb_select_taff_emp+LabelUtil.menuUploadEmpPic,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);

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

	// Create Button
	private JComponent CreateButton() {
		// The one button that starts the upload flow through UploadPictureTable.
		ButtonCenter btUpPicTable = new ButtonCenter("Upload Picture",
				FontUtil.angsaNormal11);
		btUpPicTable.setName("Upload Picture");
		
		// Upload Picture
		btUpPicTable.addActionListener(UploadPictureTable);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btUpPicTable);

		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,
				25, 130);

		ButtonCenter btHelpFile = new ButtonCenter(StringUtil.createImageIcon(getClass(),
				"help-browser.png", true));

		// Help
		btHelpFile.addActionListener(new HelpAction());
		btHelpFile.setName(LabelUtil.menuHelpFormat);

		JPanel helpPanel = new JPanel(new SpringLayout());
		helpPanel.setBackground(Color.WHITE);
		helpPanel.add(btHelpFile);

		SpringUtilities.makeCompactGridButton(helpPanel, 1, 1, 13, 3, 3, 0, 0,
				0, 22, 24);

		// A new chooser is built on every CreateButton call. It opens at fileIO.getCurPath() and
		// uses the filter from FilterFile.getFilterTXTandCSV, because it imports ID lists, not
		// pictures.
		CreateFileChooser chooser = new CreateFileChooser();
		JFileChooser chooserFile = chooser.createFileChooserOpen(
				fileIO.getCurPath(), FilterFile.getFilterTXTandCSV());

		ButtonCenter btImportFile = new ButtonCenter("Import File",
				FontUtil.angsaNormal11);
		// Import File
		btImportFile.addActionListener(new OpenFileAction(frame, chooserFile));
		btImportFile.setName("Import File");

		ButtonCenter btDefaultFile = new ButtonCenter("Default File",
				FontUtil.angsaNormal11);
		// Default File
		btDefaultFile.addActionListener(new OpenDefaultAction());
		btDefaultFile.setName("Default File");

		JPanel importPanel = new JPanel(new SpringLayout());
		importPanel.setBackground(Color.WHITE);
		importPanel.add(btImportFile);
		importPanel.add(btDefaultFile);

		SpringUtilities.makeCompactGridButton(importPanel, 1, 2, 5, 0, 3, 0, 0,
				0, 25, 100);

		// Reassigned on every CreateButton call, so SendCommand and NewMenuAction toggle the
		// newest bar.
		toolsPanel = new JPanel(new BorderLayout());
		toolsPanel.setBackground(Color.WHITE);
		toolsPanel.add(helpPanel, BorderLayout.WEST);
		toolsPanel.add(importPanel, BorderLayout.CENTER);

		Component componentArray[] = { btUpPicTable ,btImportFile ,btDefaultFile,btHelpFile};
		guiCenter.RegisterMouseListener(componentArray);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(toolsPanel, BorderLayout.WEST);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}

	// Create Button Renew
	private JComponent CreateButtonReNew() {
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(),
				null, true, StringUtil.createImageIcon(getClass(),
						"app-windows-new.png", true), StringUtil
						.createImageIcon(getClass(), "app-windows-new-rollver.png",
								true), "", FontUtil.angsaNormal10, Color.WHITE,
				Color.BLACK, empBorder, empOutlineBorder, -3, false);
		
		btReNew.setName("Upload Picture Renew");
		// Stays hidden until a send succeeds, and NewMenuAction hides it again.
		btReNew.setVisible(false);
		
		Component componentArray[] = {btReNew};
		guiCenter.RegisterMouseListener(componentArray);
		
		return btReNew;
	}

	// Create ID Table
	private JComponent CreateIDTable(String fileName) {
		// The file name is handed to SelectIDCardTable; both OpenDefaultAction and the initial
		// build pass an empty name.
		idTablePanel = new SelectIDCardTable(fileIO, false, fileName);
		return idTablePanel;
	}

	// Send Command
	private void SendCommand() {
		// The whole resultPanel is rebuilt, so CreateButton runs again and its new toolsPanel is
		// hidden right after. The Upload Picture button stays on the result view.
		if (guiCenter.CheckSelectTAFF()) {
			resultPanel.removeAll();
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO,
					command, GenerateDataRequest());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			// invalidate then validate makes the container lay out the swapped children now, not
			// on a later repaint.
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(true);
			toolsPanel.setVisible(false);
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	// Generate Data Request
	private byte[] GenerateDataRequest() {
		
		 // The selected ID is the base name of the photo file. For example, an ID of E01 with
		 // fileChoose set means the chosen image is read and passed to Picture.resizeImage with
		 // 640 and 480. The result is written as JPEG to the photos path plus E01.jpg.
		 String result = idTablePanel.getDataID();
		 
		 if(fileChoose != null)
		 {
			 String filePicture = result + ".jpg";
			 try {
				BufferedImage originalImage = ImageIO.read(new File(fileChoose.trim()));
				BufferedImage resizeImageJpg = Picture.resizeImage(originalImage, 640, 480);
				ImageIO.write(resizeImageJpg, "jpg",new File(fileIO.getPathPhotos() + filePicture));
		     } catch (IOException e) {
			 }
		 }
		// getBytes without an argument encodes with the platform's default charset.
		return result.getBytes();
	}

	// Check Select Data
	private boolean CheckSelectData() {
		return idTablePanel.checkSelect();
	}

	// Find Select Data
	private boolean FindSelectData() {
		// Returns true only if ID.jpg already exists in the photos folder and it was read, passed
		// through Picture.resizeImage and written back over the same file.
		boolean result = false;

		String dataIDJpg = idTablePanel.getDataID() + ".jpg";

		if (FileUtility.checkFileExists(fileIO.getPathPhotos(), dataIDJpg)) {
			try {

				// The path is a plain concatenation, so the photos path must end with a separator
				// to match the folder given to checkFileExists.
				String pathImg = fileIO.getPathPhotos() + dataIDJpg;

				BufferedImage originalImage = ImageIO.read(new File(pathImg));

				BufferedImage resizeImageJpg = Picture.resizeImage(
						originalImage, 640, 480);

				ImageIO.write(resizeImageJpg, "jpg", new File(pathImg));

				result = true;
			} catch (IOException e) {

			}
		}

		return result;
	}

	/***********************************************************************************************/
	/***********************************************************************************************/
	/*************** Action Listener ***************************************************************/
	/***********************************************************************************************/
	/***********************************************************************************************/

	// Upload Picture
	ActionListener UploadPictureTable = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Checks run in order: connection, then a selected row, then whether a stored photo
			// exists. A missing connection offers AutoConnection, which runs these checks again
			// once connected.
			if (guiCenter.checkConnectionTAFF()) {
				if (CheckSelectData()) {
					if (FindSelectData()) {
						SendCommand();
					} else {
						// No stored photo was found, so the local helper below opens the picture
						// dialog. The selected row stays as it is until the dialog reports back to
						// AddDataConfigAction.
						addActionListener(new ActionListener() {
							
							@Override
							public void actionPerformed(ActionEvent e) {
								
							}
						});
					}
				} else {
					// Shown when the table reports no selected row; nothing is sent.
					Dialogbox.createDialogWarning(frame,
							"Please Select Employee",
							LabelUtil.msg_err_select_emp_for_upload, 300, 50);
				}
			} else {
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection,
						null, null);
				dlgConfirm.setVisible(true);
			}
			
		}
		// Opens DialogChooseEmployeePicture at a fixed position of 330, 225 and a size of 420 by
		// 125, with AddDataConfigAction as its callback.
		private void addActionListener(ActionListener actionListener) 
		{
			int x = 330;
			int y = 225;
			int width = 420;
			int higth = 125;
			dlgSetChoosePic = new DialogChooseEmployeePicture(frame, x, y, width, higth, AddDataConfigAction);
			
			dlgSetChoosePic.setVisible(true);
		}
	};
	/**
	 * The dialog's action command is "0" when no file was chosen; any other value is taken as the
	 * picture's path.
	 */
	ActionListener AddDataConfigAction = new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			if(!e.getActionCommand().equals("0"))
			{
				dlgSetChoosePic.setVisible(false);
				dlgSetChoosePic.dispose();
				// Stored before SendCommand because GenerateDataRequest reads this field. It is
				// cleared after the send, so a later send does not reuse this path.
				fileChoose = e.getActionCommand();
				SendCommand();
				fileChoose = null;
			} else {
				// The picture dialog is left open here, so the operator can still choose a file.
				dlgConfirm = Dialogbox.createDialogWarning(frame,
						LabelUtil.msg_err_select_file, "Please select file employee picture for upload.", 300, 50);
			}
		}
	};
	// Auto Connection
	ActionListener AutoConnection = new ActionListener() {
		// The confirm dialog is closed before connecting. The upload flow is replayed with the
		// same event only when GenerateAutoConnect reports success.
		public void actionPerformed(ActionEvent e) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				UploadPictureTable.actionPerformed(e);
			}
		}
	};

	// NewMenu Control
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			// Only detailPanel is removed, so the button bar added by SendCommand stays at the
			// bottom and its import tools are shown again below.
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

	// Help Control
	class HelpAction extends AbstractAction {
		protected HelpAction() {
			super("Help Control");
		}

		public void actionPerformed(ActionEvent e) {
			new DialogFormatFileID(frame);
		}
	}

	// OpenDefault Control
	class OpenDefaultAction extends AbstractAction {
		protected OpenDefaultAction() {
			super("OpenDefault Control");
		}

		public void actionPerformed(ActionEvent e) {
			detailPanel.removeAll();
			detailPanel.add(CreateIDTable(""), BorderLayout.CENTER);
			detailPanel.invalidate();
			detailPanel.validate();
		}
	}

	/**************************************************************************************************/
	/**************************************************************************************************/
	// OpenFile Control
	/**************************************************************************************************/
	/**************************************************************************************************/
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
			// Reopens where the last chosen file was. JFileChooser uses the parent of a
			// non-directory file and the user's default directory for null, which is the case on
			// first use.
			chooser.setCurrentDirectory(chooser.getSelectedFile());
			int returnVal = chooser.showOpenDialog(frame);
			// Cancel or close of the dialog leaves the current table unchanged.
			if ((chooser != null) && (returnVal == JFileChooser.APPROVE_OPTION)) {
				detailPanel.removeAll();
				detailPanel.add(
						CreateIDTable(chooser.getSelectedFile()
								.getAbsolutePath()), BorderLayout.CENTER);
				detailPanel.invalidate();
				detailPanel.validate();

				// Import result codes reported by the ID table
				switch (idTablePanel.getResult_importdata()) {

				case 0:
					Dialogbox
							.createDialogWarning(frame, "Open File Error",
									"The system cannot find the file specified !", 300, 50);
					break;

				case 1:
					Dialogbox.createDialogWarning(frame, "Open File Error",
							"No data : Please validate data file format.", 300, 50);
					break;

				case 2:
					Dialogbox
							.createDialogWarning(frame, "Open File Error",
									"Wrong file format : Please validate data\nfile format.", 300, 50);
					break;

				case 3:
					Dialogbox.createDialogWarning(frame, "Open File Success",
							"Import file to Upload ID Table success .", 300, 50,
							"info-orange.png");
					break;

				case 4:
					Dialogbox.createDialogWarning(frame, "Open File Warning",
							"Import file incomplete : Please validate\ndata file format .", 300, 50);
					break;

				case 5:

					Dialogbox.createDialogWarning(frame, "Open File Error",
							"Can't open file " + chooser.getSelectedFile().getName() + " : Have an incorrectness.\nPlease validate data file format .", 300, 50);
					break;

				}
			}
		}
	}
}
