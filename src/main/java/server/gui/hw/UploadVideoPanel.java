package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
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
import utility.file.FileUtility;
import utility.file.FilterFile;
import utility.file.Video;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class UploadVideoPanel extends JPanel{

	private GuiCenter guiCenter= null;
	private FileIOManager fileIO= null;
	private String command= null;
	private JFrame frame= null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel= null;
	private JPanel resultPanel= null;
	private JButton btReNew= null;
	private JTextFieldBorder txtVideo= null;

	//constructor
	public UploadVideoPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		//declare variable
		this.guiCenter= guiCenter;
		this.fileIO= fileIO;
		this.command= command;
        this.frame= guiCenter.getFrame();
        //set layout
		setLayout(new BorderLayout());
		//add body panel
		add(CreateBody(),BorderLayout.CENTER);
	}

	//closable panel wrapping the details
	private JComponent CreateBody() {
		Border emptyBorder= new EmptyBorder(0,0,0,0);
        // Closable frame around the whole panel; the details go into its center.
        JPanel panelDetail= new PanelBasicClose(LabelUtil.menuSetVideo, Color.white, FontUtil.angsaBOLD12,emptyBorder, null,10, "close-box-red.png", null, null, null, guiCenter);
        panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		return panelDetail;
	}

	private JComponent CreateDetails() {
		//set title for paramtere
        JPanel introPanel= new JPanel(new BorderLayout());
        introPanel.add(new PanelTitleInner("image-upload.png", LabelUtil.menuSetVideo, FontUtil.angsaBOLD14,LabelUtil.lb_select_taff_param + LabelUtil.menuSetVideo, FontUtil.serifNomal11),BorderLayout.CENTER);
        introPanel.add(CreateButtonReNew(),BorderLayout.EAST);

    	//set layout
        detailPanel= new JPanel(new BorderLayout());
        detailPanel.setBackground(Color.WHITE);

        //get parameter
        detailPanel.add(CreateVideoPanel(),BorderLayout.CENTER);

     	//set reuslt
		resultPanel= new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		//add border space around center panel
		JPanel outlinePanel= new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4, 2, 2));
		//set instance
		outlinePanel.add(resultPanel,BorderLayout.CENTER);

		//set panel with title and result
		JPanel panelBody= new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
        panelBody.add(outlinePanel,BorderLayout.CENTER);
        return panelBody;
	}


	//JPanel buttonPanel= generate button panel
	private JComponent CreateButton(){
			//button panel
			ButtonCenter btSetVideo= new ButtonCenter(LabelUtil.menuSetVideo,FontUtil.angsaNormal11);
			btSetVideo.setName(LabelUtil.menuSetVideo);
			btSetVideo.addActionListener(UploadVideo);
			// Registered with the shared mouse listener like the other controls on this panel.
			Component[] compArray= { btSetVideo };
	        guiCenter.RegisterMouseListener(compArray);

			//number of grid (row, colm)horizontal, vertical, initX,YinitY, xPad, yPad
			JPanel buttonPanel= new JPanel(new SpringLayout());
			buttonPanel.setBackground(Color.WHITE);
			buttonPanel.add(btSetVideo);
			SpringUtilities.makeGridButton(buttonPanel,1,//row
											1, //col
											100, //horizontal
											0,
											0,	//initX
											0,	//initY
											10,		//xPad
											10,		//yPad
											25, 130);

			//set panel button
			JPanel bottomPanel= new JPanel(new BorderLayout());
			bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
			bottomPanel.setBackground(Color.WHITE);
			bottomPanel.add(buttonPanel,BorderLayout.EAST);
		return bottomPanel;
	}


	private JComponent CreateButtonReNew(){
		Border empBorder= BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder= BorderFactory.createEmptyBorder(5, 5, 5, 5);
    	Accessory accessor= new Accessory();
    	btReNew= accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(), null, true, StringUtil.createImageIcon(getClass(), "app-windows-new.png", true), StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true), "", FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder,-3,false);
		btReNew.setName("Upload Video Renew");
		// Stays hidden until a result panel has replaced the form, because renewing only makes
		// sense after a send.
		btReNew.setVisible(false);
		Component[] compArray= { btReNew };
        guiCenter.RegisterMouseListener(compArray);
		return btReNew;
	}

	//JPanel param= generate parameter panel
	private JComponent CreateVideoPanel(){
		//textfield
        txtVideo= new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal12);
        txtVideo.setEditable(false);
        txtVideo.setBackground(Color.WHITE);
        //set file chooser
        CreateFileChooser chooser = new CreateFileChooser();
        // The chooser is created once per form, starting at the current path and filtered to MP4.
        // A renewed form gets its own chooser.
        JFileChooser chooserFile= chooser.createFileChooserOpen(fileIO.getCurPath(),FilterFile.getFilterMP4());
        //button
        ButtonCenter btOpenFile= new ButtonCenter(LabelUtil.bt_browser, null);
        btOpenFile.addActionListener(new OpenFileAction(frame,chooserFile));
        //panel for video
        JPanel panelVideo= new JPanel(new SpringLayout());
    	panelVideo.add(txtVideo);
    	panelVideo.add(btOpenFile);
     	SpringUtilities.makeCompactGridSouthDifXcolLast(panelVideo,
     					1, 2, //rows, cols
     					0, 0,        //initX, initY
     					1, 3,        //xPad, yPad
                        0,20,20,300);

     	//remark
		JLabel lbRemark1= new JLabel();
		lbRemark1.setFont(FontUtil.angsaNormal12);
		lbRemark1.setForeground(Color.red);
		// Fixed hint about transfer speed shown under the file field; it does not change with the
		// file size.
		lbRemark1.setText("*** Transfer data 10MB / 1 Minute");

     	//set video selection panel
    	JPanel topPanel= new JPanel(new SpringLayout());
    	topPanel.setBackground(Color.WHITE);
     	topPanel.add(new MyLabelUI("Select Video: "));
        topPanel.add(panelVideo);
        //set default
        topPanel.add(new MyLabelUI(""));
        topPanel.add(lbRemark1);

     	//number of grid (row, colm)horizontal, vertical, initX, YinitY, xPad, yPad, initialY, initialX, startY finishY
     	SpringUtilities.makeGridColRow(topPanel,2, 2,	//row colunm
     								   40,10,			//horizontal vertical
     				                   8, 3,  			//initX,initY
     				                   0,20,20,400);

	    //set bottom parameter
     	JPanel descBody= new JPanel(new BorderLayout());
     	descBody.add(topPanel,BorderLayout.NORTH);

     	//set layout
     	JPanel panelBody= new JPanel(new BorderLayout());
    	panelBody.setBackground(Color.WHITE);
    	panelBody.setBorder(new EmptyBorder(10, 10, 10, 10));
    	panelBody.add(descBody,BorderLayout.PAGE_START);

    	return panelBody;
	}

	/**
	 * Replaces the parameter form with the device's result panel. This only happens after a device
	 * has been selected, otherwise a warning is shown and the form stays as it is.
	 */
	private void SendCommand() {
		//check is select device?
		if(guiCenter.CheckSelectTAFF()){

			//remove entire panel from panel
			resultPanel.remove(detailPanel);

			//send command and get result from device
			detailPanel= guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());

	        //add new panel to panel
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			//renew result
			resultPanel.invalidate();
		    // Invalidating and then validating lays the swapped child out again. Without this the
		    // old layout stays on screen until some later resize.
		    resultPanel.validate();

	        //set visible button renew
			btReNew.setVisible(true);

		}else{
			//set warning message
    		guiCenter.ShowDialogWarningSelectTAFF();
		}
	}


	//Data of commend
	private byte[] GenerateDataRequest(){
		// Stays empty when the selected file cannot be read, so the request then carries zero
		// bytes and nothing is copied into the video folder.
		String result= "";
		//get filename of video
        String fileVideo= new File(txtVideo.getText()).getName();
        //replace the extension with .mp4
        fileVideo= fileVideo.substring(0, fileVideo.length()-4) + ".mp4";
        //convert video to byte
        byte[] data= FileUtility.readFileToByte(txtVideo.getText());
        // The copy and the returned name depend on the read succeeding. A null read is never
        // reported here; it only yields an empty request.
        if(data!= null){
        	//copy data to video folder
        	FileUtility.writeDataToFileOnReplace(fileIO.getPathVideo(), fileVideo, data);
        	result= fileVideo;
        }
		return result.getBytes();
	}

	/*************************************************************************
	 							Sub Class
	 *************************************************************************/
	class OpenFileAction extends AbstractAction {
	      JFrame frame;
	      JFileChooser chooser;
	      String currentFile= null;

	      OpenFileAction(JFrame frame, JFileChooser chooser) {
	        super("Open...");
	        this.chooser= chooser;
	        this.frame= frame;
	      }

		public void actionPerformed(ActionEvent event) {
			int returnVal= chooser.showOpenDialog(frame);
			// The null check on chooser comes after showOpenDialog has already been called on it,
			// so it never guards that call.
			if (chooser!=null && returnVal== JFileChooser.APPROVE_OPTION) {

				// The Video object is given the reformatted path, but the text field stores the
				// raw selected path, and that raw path is what GenerateDataRequest later reads.
				String path_video= StringUtil.changeFormatPath(chooser.getSelectedFile().getPath());
				Video v= new Video(path_video);
				File file_video = v.getFileName();
				// A null file name from Video counts as an unusable video. The field is then
				// cleared so that the upload button rejects the selection.
				if(file_video != null){
				//path set + file name
					txtVideo.setText(chooser.getSelectedFile().getPath());
				}else{
					//call dialog warning
					Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_set_file,"Please check file video again", 300, 50);
					txtVideo.setText("");
				}
			}
		}
    }

	/* NEW CONTROL Action */
	class NewMenuAction extends AbstractAction {

		protected NewMenuAction() {
			super("NewMenu Control");
		}

		/**
		 * Builds a fresh form through CreateVideoPanel, which also replaces txtVideo, so the
		 * previously chosen path is cleared. The renew button is hidden again until the next
		 * successful send.
		 */
		public void actionPerformed(ActionEvent e) {
			//remove entire panel from panel
			resultPanel.remove(detailPanel);
			//create new panel
			detailPanel= (JPanel) CreateVideoPanel();
	        //add new panel to panel
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			//renew result
			resultPanel.invalidate();
		    resultPanel.validate();
		    //set visible button renew
			btReNew.setVisible(false);
		}
	}

	/*********************************************************************************
										Action Event
	 *********************************************************************************/
	//upload video Action Listener
	ActionListener UploadVideo = new ActionListener(){
		// Checks run in a fixed order: connection first, then file selection, then device
		// selection inside SendCommand. When there is no connection, the user is asked to confirm,
		// and AutoConnection continues the upload if connecting succeeds.
		public void actionPerformed(ActionEvent e) {
			//check connection of Taff device
			if(guiCenter.checkConnectionTAFF()){
				//check select video file
				if(txtVideo.getText().length()!=0){
					//send command
					SendCommand();
				}else{
					//call dialog warning
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_select_file, LabelUtil.msg_err_select_file_video, 300, 50);
				}
			}else{
				//set confirm again
				dlgConfirm= Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};

	//Confirm select taff to connect
	ActionListener AutoConnection= new ActionListener(){

		// Closes the confirm dialog before trying to connect, so it never stays open while the
		// connection attempt runs. UploadVideo, with its file check, runs again only when the
		// automatic connection reports success.
		public void actionPerformed(ActionEvent e) {
			//hidden dialog confirm question
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				UploadVideo.actionPerformed(e);
			}
		}
	};
}
