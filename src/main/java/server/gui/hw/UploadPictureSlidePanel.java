/*
 * Builds a Swing panel where the user picks a JPEG picture and previews it, then uploads it. On
 * upload the picture is resized to 800 x 480 and saved into the slide image folder, and its file
 * name goes as request bytes to a result panel supplied by guiCenter. resultPanel keeps the upload
 * button at its bottom and swaps its centre child, detailPanel: SendCommand puts the result panel
 * there and shows the renew button, and NewMenuAction restores a fresh picture form and hides that
 * button. The upload listener first checks the connection, offering automatic connection through a
 * confirm dialog, and then requires the path in txtPic, which only OpenFileAction fills.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FilterFile;
import utility.file.Picture;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class UploadPictureSlidePanel extends JPanel {
	private GuiCenter guiCenter = null; // Object GuiCenter
	private FileIOManager fileIO = null; // Object file IO
	/**
	 * Passed unchanged to CallResultCommandPanel together with the request bytes.
	 */
	private String command = null;

	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	/**
	 * The child currently shown in resultPanel, either the picture form or a result panel; it is
	 * reassigned on every swap, so always reach it through this field.
	 */
	private JPanel detailPanel = null;
	/**
	 * Built once and kept for the panel's lifetime; only its centre child changes.
	 */
	private JPanel resultPanel = null;
	/**
	 * Hidden while a fresh form is shown and made visible after SendCommand swaps in a result.
	 */
	private JButton btReNew = null;

	// Upload Picture Slide
	private JTextFieldBorder txtPic = null;

	// label previewing the selected picture
	private JLabel labelPic = null;

	/**
	 * Creates a new instance of UploadPictureSlidePanel
	 * 
	 * @param guiCenter
	 * @param fileIO
	 * @param command
	 */
	public UploadPictureSlidePanel(GuiCenter guiCenter, FileIOManager fileIO,
			String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// Owner window for the file chooser and all warning dialogs.
		this.frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetPicSlide,
				Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10,
				"close-box-red.png", null, null, null, this.guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("image-upload.png",
				LabelUtil.menuSetPicSlide, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_param + LabelUtil.menuSetPicSlide,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		// Creating the renew button here sets btReNew before any upload can run, so SendCommand
		// and NewMenuAction can use it.
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);

		// create panel upload picture slide
		this.detailPanel = new JPanel(new BorderLayout());
		this.detailPanel.setBackground(Color.WHITE);
		// CreatePictureSlidePanel also reassigns txtPic and labelPic, so the listeners always work
		// on the newest form.
		this.detailPanel.add(CreatePictureSlidePanel(), BorderLayout.CENTER);

		this.resultPanel = new JPanel(new BorderLayout());
		this.resultPanel.setBorder(new ShadowBorder());
		this.resultPanel.setBackground(Color.WHITE);
		this.resultPanel.add(this.detailPanel, BorderLayout.CENTER);
		this.resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(this.resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}

	private JComponent CreateButton() {
		ButtonCenter btSetPictureSlide = new ButtonCenter("Upload Picture Slide", FontUtil.angsaNormal11);
		btSetPictureSlide.setName("Upload Picture Slide");
		// Instance field initializers run before the constructor body, so UploadPictureSlide is
		// already set when this runs.
		btSetPictureSlide.addActionListener(UploadPictureSlide);
		Component[] compArray = { btSetPictureSlide };
		this.guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetPictureSlide);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,
				25, 150);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	/**
	 * renew the picture slide panel
	 */
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}

		public void actionPerformed(ActionEvent e) {
			// Removing the current child first means only the new form is left in the centre of
			// resultPanel.
			resultPanel.remove(detailPanel);
			detailPanel = (JPanel) CreatePictureSlidePanel();
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// After the child swap, invalidate then validate makes the container lay out and show
			// the new form at once.
			resultPanel.invalidate();
			resultPanel.validate();
			// A fresh form is showing again, so renewing has no purpose until the next upload.
			btReNew.setVisible(false);
		}
	}

	private JComponent CreateButtonReNew() {
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		this.btReNew = accessor.createButton(LabelUtil.bt_renew, "",
				new NewMenuAction(), // Action Listener
				null, true,
				StringUtil.createImageIcon(this.getClass(),
						"app-windows-new.png", true), StringUtil
						.createImageIcon(this.getClass(),
								"app-windows-new-rollver.png", true), "",
				FontUtil.angsaNormal10, Color.WHITE, // bg-color
				Color.BLACK, empBorder, empOutlineBorder, -3, false);
		this.btReNew.setName("Upload Picture Slide Renew");
		// Starts hidden; only SendCommand makes it visible.
		this.btReNew.setVisible(false);
		Component[] compArray = { this.btReNew };
		this.guiCenter.RegisterMouseListener(compArray);

		return this.btReNew;
	}

	// create panel Upload picture Slide
	private JComponent CreatePictureSlidePanel() {

		// create box text field path picture slide
		this.txtPic = new JTextFieldBorder(ColorUtil.colorBorderTxt,
				FontUtil.angsaNormal12);
		// The path can only be filled by the chooser, which first checks that the picture loads.
		this.txtPic.setEditable(false);
		this.txtPic.setBackground(Color.WHITE);

		// Create button browser to open file on path resource
		CreateFileChooser chooser = new CreateFileChooser();
		// A new chooser is made per form, opened in fileIO's current path and limited by the JPG
		// filter.
		JFileChooser chooserFile = chooser.createFileChooserOpen(
				this.fileIO.getCurPath(), FilterFile.getFilterJPG());
		ButtonCenter btOpenFile = new ButtonCenter(LabelUtil.bt_browser, null);
		btOpenFile.addActionListener(new OpenFileAction(this.frame, chooserFile));

		JPanel panelPictureSlide = new JPanel(new SpringLayout());
		panelPictureSlide.add(this.txtPic);
		panelPictureSlide.add(btOpenFile);
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelPictureSlide, 1,
				2, 0, 0, 1, 3, 0, 20, 20, 300);

		JLabel lbRemark = new JLabel();
		lbRemark.setFont(FontUtil.angsaNormal12);
		lbRemark.setForeground(Color.BLUE);
		lbRemark.setText("*** Automatic resize by software ***");

		JLabel lbRemark1 = new JLabel();
		lbRemark1.setFont(FontUtil.angsaNormal12);
		lbRemark1.setText("# Dimensions 800 x 480 Pixels ( width x height )");

		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.setBackground(Color.WHITE);
		topPanel.add(new MyLabelUI("Select Picture: "));
		topPanel.add(panelPictureSlide);

		topPanel.add(new MyLabelUI(""));
		topPanel.add(lbRemark);
		topPanel.add(new MyLabelUI(""));
		topPanel.add(lbRemark1);
		SpringUtilities
				.makeGridColRow(topPanel, 3, 2, 40, 10, 8, 3, 0, 20, 20, 400);

		// Create space to display picture slide
		// Size Slide picture 800 x 480 pixels
		this.labelPic = new JLabel();
		JPanel picSlidePanel = new JPanel(new GridBagLayout());
		picSlidePanel.setBackground(Color.WHITE);
		// 400 x 240 is half of 800 x 480, so the preview area keeps the same 5:3 shape as the
		// slide.
		picSlidePanel.setPreferredSize(new Dimension(400, 240));
		picSlidePanel.add(this.labelPic);

		JPanel descBody = new JPanel(new BorderLayout());
		descBody.add(topPanel, BorderLayout.NORTH);
		descBody.add(picSlidePanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(10, 10, 10, 10));
		// Placed at PAGE_START so the form keeps its preferred height instead of stretching.
		panelBody.add(descBody, BorderLayout.PAGE_START);

		return panelBody;
	}

	/**
	 * class OpenFileAction This class is an ordinary AbstractAction whose actionPerformed method pops up a JFileChooser
	 * 
	 */
	class OpenFileAction extends AbstractAction {
		JFrame frame;
		JFileChooser chooser;
		String currentFile = null;

		OpenFileAction(JFrame frame, JFileChooser chooser) {
			super("Open...");
			this.chooser = chooser;
			this.frame = frame;

		}

		public void actionPerformed(ActionEvent arg0) {
			// Blocks until the user closes the dialog; only APPROVE_OPTION goes on to load the
			// file.
			int returnVal = this.chooser.showOpenDialog(this.frame);
			// if returnVal is OK
			if ((this.chooser != null)
					&& (returnVal == JFileChooser.APPROVE_OPTION)) {
				// The reformatted path is used only to load the preview; the text field gets the
				// raw path, which GenerateDataRequest later reads.
				String pathPic = StringUtil.changeFormatPath(this.chooser
						.getSelectedFile().getPath());
				Picture pic = new Picture(pathPic);
				ImageIcon icon = pic.getImageIcon();
				// A null icon means Picture gave no image; clearing the field and preview stops an
				// earlier path from being uploaded after a failed choice.
				if (icon == null) {
					Dialogbox
							.createDialogWarning(
									frame,
									LabelUtil.dlg_err_set_file,
									"Please check file picture again",
									300, 50);
					txtPic.setText("");
					labelPic.setIcon((ImageIcon) null);
				} else {
					txtPic.setText(this.chooser.getSelectedFile().getPath());
					labelPic.setIcon(icon);
				}
				

			}
		}
	}

	ActionListener UploadPictureSlide = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {

			// The connection is checked before the path, so an unconnected user is offered auto
			// connection even with no picture chosen.
			if (guiCenter.checkConnectionTAFF() == true) {
				// Empty text means no picture was chosen yet, or the last choice failed to load.
				if (txtPic.getText().length() != 0) {
					SendCommand();
				} else {
					Dialogbox.createDialogWarning(frame,
							LabelUtil.msg_err_select_file, LabelUtil.msg_err_select_file_pic_slide, 300, 50);
				}
			} else {
				// Kept in a field so AutoConnection can hide and dispose this dialog.
				dlgConfirm = Dialogbox
						.createDialogWarningConfirm(
								frame,
								LabelUtil.dlg_program_connect,
								LabelUtil.msg_confirm_program_connect,
								AutoConnection,
								null, null);
				dlgConfirm.setVisible(true);
			}

		}
	};

	/**
	 * Runs from the confirm dialog's button. dlgConfirm is set by UploadPictureSlide before the
	 * dialog is shown, so it is not null here. UploadPictureSlide, with its empty-path check, runs
	 * again only if the automatic connection succeeds.
	 */
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect()) {
				UploadPictureSlide.actionPerformed(arg0);
			}
		}
	};

	private void SendCommand() {
		// If the selection check fails, the form and its chosen path stay as they are and only a
		// warning is shown.
		if (guiCenter.CheckSelectTAFF()) {
			this.resultPanel.remove(this.detailPanel);

			// GenerateDataRequest is evaluated before the call, so the resized file is written
			// before the result panel is created.
			this.detailPanel = guiCenter.CallResultCommandPanel(guiCenter,
					this.fileIO, this.command, GenerateDataRequest());
			this.resultPanel.add(this.detailPanel, BorderLayout.CENTER);
			this.resultPanel.invalidate();
			this.resultPanel.validate();
			this.btReNew.setVisible(true);
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	private byte[] GenerateDataRequest() {
		String result = "";
		File picFile = null;
		try {
			picFile = new File(this.txtPic.getText());
			// Read true picture from file
			BufferedImage originalImage = ImageIO.read(picFile);
			
			if (originalImage != null) {
				// convertion size picture
				BufferedImage resizeImage = Picture.resizeImage(originalImage, 800, 480);
				String fileName = picFile.getName();
				// The last four characters are replaced by ".jpg", for example "photo.png" (length
				// 9) gives substring(0, 5) "photo" plus ".jpg", that is "photo.jpg".
				fileName = fileName.substring(0, fileName.length() - 4)+".jpg";
				// The folder path is joined to the name with no separator added, so
				// getPathImgSlide must end with one; a file of the same name is overwritten.
				ImageIO.write(resizeImage, "jpg", new File(fileIO.getPathImgSlide() + fileName));

				// The request carries only the saved file's name, not the image data.
				result = fileName;
			}
		} catch (IOException e) {
		}

		// Encoded with the platform default charset; if the picture could not be read, result
		// stays unchanged and no file name is sent.
		return result.getBytes();
	}

}
