/*
 * Lets the user choose a sound file and one of eight sound types, then copies the file into the
 * sound folder under a fixed name and sends a command naming that type and file. The constructor
 * builds a layout whose swappable center, detailPanel, holds the file field and radio buttons. The
 * upload listener checks the connection, the file field and the type choice before calling
 * SendCommand. SendCommand swaps in a result panel from guiCenter and shows the renew button.
 * NewMenuAction rebuilds the input panel and hides that button again.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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
import utility.file.Sound;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class UploadSoundPanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
		
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	private JButton btReNew = null;

	private JTextFieldBorder txtSound = null;
	
	/**
	 * Index i holds the button whose action command is Integer.toString(i), which
	 * GenerateDataRequest maps to a target file name.
	 */
	private JRadioButton ChkType[] = null;	
	private ButtonGroup  radioGroup = null;
	
	/**
	 * frame must be set before CreateBody runs, because CreateSoundPanel hands it to
	 * OpenFileAction for the chooser and warning dialogs.
	 */
	public UploadSoundPanel(GuiCenter guiCenter,FileIOManager fileIO,String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetSound, Color.white, 
				FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png",
				null, null, null, guiCenter);
		
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	private JComponent CreateDetails() {
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("image-upload.png", 
				LabelUtil.menuSetSound,
				FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff_param+LabelUtil.menuSetSound,
				FontUtil.serifNomal11), BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(), BorderLayout.EAST);
		
		// detailPanel is the only child of resultPanel that gets replaced; the button bar added at
		// PAGE_END stays in place across swaps.
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateSoundPanel(), BorderLayout.CENTER);
		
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
		ButtonCenter btSetSound = new ButtonCenter(LabelUtil.menuSetSound,
				FontUtil.angsaNormal11);
		btSetSound.setName(LabelUtil.menuSetSound);
		// UploadSound is a field initializer, so it is already assigned when the constructor body
		// reaches this call.
		btSetSound.addActionListener(UploadSound);		
		
		Component[] compArray = { btSetSound };
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		
		buttonPanel.add(btSetSound);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,25,130);
		JPanel bottomPanel = new JPanel (new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);	
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	private JComponent CreateButtonReNew(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		Accessory accessor = new Accessory();
		
		btReNew = accessor.createButton(LabelUtil.bt_renew,
						  "", 
					      new NewMenuAction(),
					      null, 
					      true,
					      StringUtil.createImageIcon(getClass(), "app-windows-new.png",true), 
					      StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png",true),
							"",
							FontUtil.angsaNormal10, Color.WHITE, Color.BLACK,
							empBorder, empOutlineBorder, -3, false); 
		
		btReNew.setName("Upload Sound Renew");
		// Stays hidden until SendCommand has shown a result, since renewing only makes sense after
		// a command.
		btReNew.setVisible(false);
		
		Component[] compArray = { btReNew };
		guiCenter.RegisterMouseListener(compArray);	
		return btReNew;
	}
	private JComponent CreateSoundPanel() {
	
		// Each call replaces txtSound, ChkType and radioGroup with new objects, so a renew drops
		// the earlier file path and type choice.
		txtSound = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.angsaNormal12);
		txtSound.setEditable(false);
		txtSound.setBackground(Color.WHITE);
		
		CreateFileChooser chooser = new CreateFileChooser();
		// The chooser opens in fileIO's current path and uses the filter that FilterFile supplies.
		JFileChooser chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(),FilterFile.getFilterMP3());

		ButtonCenter btOpenFile = new ButtonCenter(LabelUtil.bt_browser,null);
		btOpenFile.addActionListener(new OpenFileAction(frame, chooserFile));
		
		JPanel panelSound = new JPanel(new SpringLayout());
		panelSound.setBackground(Color.WHITE);
		panelSound.add(txtSound);
		panelSound.add(btOpenFile);
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelSound, 1, 2, 0, 0, 1, 3, 0, 20, 20, 300);
		
		JPanel panelTypeSound = new JPanel(new SpringLayout());
		panelTypeSound.setBackground(Color.WHITE);
		
		String []StringArray ={"Pass TH","Pass EN", 
							   "Not Pass TH", "Not Pass EN",
							   "Pass TH (Duty IN)","Pass EN (Duty IN)", 
							   "Pass TH (Duty OUT)","Pass EN (Duty OUT)"}; 
		ChkType = new JRadioButton[8];
		radioGroup = new ButtonGroup ();
		// The eight labels and eight buttons match one to one; for example "Pass TH (Duty IN)" at
		// index 4 gets action command "4".
		for(int i=0;i<=7;i++){
			ChkType[i] = new JRadioButton(StringArray[i]);	
			ChkType[i].setActionCommand(Integer.toString(i));
			ChkType[i].setFont(FontUtil.angsaNormal12);
			ChkType[i].setBackground(Color.WHITE);
			
			radioGroup.add(ChkType[i]);
			panelTypeSound.add(ChkType[i]);
		}		
		// A 4-row by 2-column grid, so each row pairs a TH label in the left column with the
		// matching EN label on the right.
		SpringUtilities.makeCompactGridSouthDifXcolLast(panelTypeSound, 4, 2, 0, 0, 30,3,0,200,20,400);
		
		JPanel topPanel = new JPanel(new SpringLayout());
		topPanel.setBackground(Color.WHITE);
		topPanel.add(new MyLabelUI("Select Sound: "));
		topPanel.add(panelSound);
		SpringUtilities.makeGridColRow(topPanel, 1, 2, 40, 10, 8,3,0,20,20,400);
		
		JPanel centerPanel = new JPanel(new SpringLayout());
		centerPanel.setBackground(Color.WHITE);
		centerPanel.add(new MyLabelUI("Select Type Sound: "));
		centerPanel.add(panelTypeSound);
		SpringUtilities.makeGridColRow(centerPanel, 1, 2, 14, 10, 8,3,0,20,90,400);
		
		JPanel descBody = new JPanel (new BorderLayout());
		descBody.add(topPanel, BorderLayout.NORTH);
		descBody.add(centerPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.setBorder(new EmptyBorder(10, 10, 10, 10));
		panelBody.add(descBody, BorderLayout.PAGE_START);
	
		
		return panelBody;
	}
	/**
	 * Runs only after UploadSound has confirmed a file path and a selected type, which
	 * GenerateDataRequest relies on.
	 */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){	
			resultPanel.remove(detailPanel);
			// GenerateDataRequest runs here, so the file is copied before guiCenter builds the
			// result panel. The invalidate and validate calls then lay out the new child.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add( detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			
			btReNew.setVisible(true);
		}
		else{
			guiCenter.ShowDialogWarningSelectTAFF();	
		}
	}
	/**
	 * Turns the selected type into a fixed file name and copies the chosen file under that name
	 * into fileIO's sound path, replacing any existing file. It returns the bytes of "index,name";
	 * type 3, for example, gives "3,NoPassEn.mp3". If the file cannot be read, nothing is written
	 * and an empty array is returned.
	 */
	private byte[] GenerateDataRequest(){
		String result="";
		String fileSound ="";
		
		// getSelection is non-null only because UploadSound refuses to continue when no radio
		// button is selected.
		String soundSelected = radioGroup.getSelection().getActionCommand();
		if(soundSelected.equals("0")){  fileSound="PassTh.mp3"; } else 
		if(soundSelected.equals("1")){  fileSound="PassEn.mp3"; } else
		if(soundSelected.equals("2")){  fileSound="NoPassTh.mp3"; } else
		if(soundSelected.equals("3")){  fileSound="NoPassEn.mp3"; } else
		if(soundSelected.equals("4")){  fileSound="DutyITh.mp3"; }
		else if(soundSelected.equals("5")){  fileSound="DutyIEn.mp3"; } else
		if(soundSelected.equals("6")){  fileSound="DutyOTh.mp3"; }
		else if(soundSelected.equals("7")){  fileSound="DutyOEn.mp3"; }

		// Reads from the trimmed text of the field, which OpenFileAction fills only after the
		// chooser approves a file that Sound accepts.
		byte[] data = FileUtility.readFileToByte(txtSound.getText().trim());
		if(data != null){
			FileUtility.writeDataToFileOnReplace(fileIO.getPathSound(), fileSound,data);
			 result = soundSelected+","+fileSound;
		}
		return result.getBytes();
	}
	/**
	 * The checks run in a fixed order: connection, then a non-blank file path, then a type choice.
	 * Only when all three pass is the command sent.
	 */
	ActionListener UploadSound = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {

			if(guiCenter.checkConnectionTAFF()){
				if(txtSound.getText().trim().length() != 0){
					// All eight buttons unselected means no type was chosen; because they share
					// one ButtonGroup, at most one can ever be selected.
					if(!ChkType[0].isSelected() && !ChkType[1].isSelected() && 
					   !ChkType[2].isSelected() && !ChkType[3].isSelected() && 
					   !ChkType[4].isSelected() && !ChkType[5].isSelected() &&
					   !ChkType[6].isSelected() && !ChkType[7].isSelected()
					   ){			
							Dialogbox.createDialogWarning(frame, "Error Select Type", "Please select type sound.", 300, 50);
					}
					else{
						SendCommand();
					}
				}
				else{
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_select_file, LabelUtil.msg_err_select_file_sound, 300, 50);
				}
			}
			else{
				// When not connected, the confirm dialog offers an auto connect whose listener
				// re-runs this action once connected.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	/**
	 * Runs when the user confirms the auto connect offer in dlgConfirm.
	 */
	ActionListener AutoConnection = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// The confirm dialog is closed before the connect attempt, so a retry of UploadSound
			// can open a fresh dialog if the connection still fails.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// The command is sent only if auto connect succeeds, after the same file and type
			// checks done by the upload button.
			if(guiCenter.GenerateAutoConnect()){
				UploadSound.actionPerformed(arg0);
			}
	}
};
	
/**
 * Restores a blank input form in place of the result panel and hides the renew button, so the next
 * upload starts from scratch.
 */
class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
			
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			resultPanel.remove(detailPanel);
			// The cast holds because CreateSoundPanel returns a JPanel. The call also replaces
			// txtSound, ChkType and radioGroup, which later OpenFileAction and UploadSound calls
			// then use.
			detailPanel = (JPanel)CreateSoundPanel();
			resultPanel.add( detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}
/**
 * Opens the shared chooser and fills the outer txtSound field with the chosen path, or clears it
 * when the file is rejected.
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
	@Override
	public void actionPerformed(ActionEvent arg0) {
		int returnVal = chooser.showOpenDialog(frame);
		// Only an approved choice changes the field; cancelling the dialog leaves the earlier text
		// in place.
		if (chooser != null && returnVal == JFileChooser.APPROVE_OPTION) {
			String path_sound = StringUtil.changeFormatPath(chooser.getSelectedFile().getPath());
			// Sound is built from the reformatted path. A null from getFileName marks the file as
			// rejected, and the field is cleared so the empty-path check in UploadSound stops the
			// upload.
			Sound sound = new Sound(path_sound);
			File file_sound = sound.getFileName();
			if(file_sound != null){
				// The field receives the raw selected path, not the reformatted one passed to
				// Sound.
				txtSound.setText(chooser.getSelectedFile().getPath());
			}
			else{
				Dialogbox.createDialogWarning(frame,LabelUtil.dlg_err_set_file, 
						"Please check file sound again",300, 50);
				txtSound.setText("");
			}
		}
	}
}	
}
