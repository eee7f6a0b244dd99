/*
 * Edits one TAFF configuration record in a Swing panel and moves it between a file and the TAFF.
 * The constructor picks the mode. With no extra argument, or with a client name, it builds a form
 * of 15 settings and fills it from the matching file or from defaults. With a JTable it shows that
 * table with a single Get button. Button presses go through buttonAction, which either opens
 * confirm dialogs whose handlers load, reset or save the file, or calls SendCommand to replace the
 * body with the result of command "60" (the form as bytes from GenerateDataRequest) or "61" (used
 * by Get Config). The dlgConfirm and connectAction fields carry state from a button press to the
 * dialog handler that answers it, and Renew rebuilds the form after a command.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.obj.FormatFileCRU2;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JTextFieldBorder;
import utility.file.FileUtility;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;
import utility.plain.JTextFieldLimitReserve;

public class TAFFConfiguration2Panel extends JPanel{

	/**
	 * Supplies the frame, the TAFF selection and connection checks, mouse-listener registration
	 * and the panels that show command results.
	 */
	private GuiCenter guiCenter = null;
	/**
	 * Gives the current path and the data path that the configuration file name is built from.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Command passed in by the caller, kept only so BackAction can ask guiCenter to regenerate the
	 * table for it. The command parameters of SendCommand and CreateButtonCommand shadow this
	 * field.
	 */
	private String command = null;
	private JFrame frame = null;
	/**
	 * Client name. When it is set and no table is given, the form is read from this client's
	 * folder under the data path and a Back button is shown.
	 */
	private String client = null;
	/**
	 * When non-null, the panel starts in table mode: the table is shown instead of the form, and
	 * no setting field is created until Renew is pressed.
	 */
	private JTable table = null;
	
	/**
	 * The one confirmation dialog that is open. Each confirm handler hides and disposes it before
	 * doing its work, and each new prompt overwrites it.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Action command ("Get" or "Set") remembered while the connect prompt is open, so
	 * AutoConnection can replay it once the connection succeeds.
	 */
	private String connectAction = null;
	
	/**
	 * Centre of resultPanel: the form, the table or a command result, swapped by CreateDetails,
	 * SendCommand and NewMenuAction.
	 */
	private JPanel detailPanel = null;
	/**
	 * Shadow-bordered holder of detailPanel and the button row; it is cleared and refilled when a
	 * command runs or Renew is pressed.
	 */
	private JPanel resultPanel = null;
	/**
	 * Outermost body holding the title row and the outlined result area; SendCommand replaces both
	 * of its children.
	 */
	private JPanel panelBody = null;
	/**
	 * Kept so NewMenuAction can hide the Renew button once the form is back.
	 */
	private JButton btReNew = null;
	private JButton btBack = null;
	
	/**
	 * Setting fields. Each call to CreateConfigurationPanel replaces all of them with new
	 * components, and GenerateDataRequest and SetConfigFileToGUI read and write whichever set was
	 * created last.
	 */
	private MyComboBox timeShowMsg = null;
	private JTextFieldBorder timeShowPic = null;
	private MyComboBox writeTrans = null;
	private MyComboBox tz0_Unlock = null;
	private MyComboBox cardAntiPB = null;
	private MyComboBox proxFormat = null;
	private MyComboBox fingerSecurity = null;
	private MyComboBox reader2Mode = null;
	private JTextFieldBorder reader2Duty = null;
	private MyComboBox videoVolume = null;
	private MyComboBox screenServer = null;
	private MyComboBox camera = null;
	private MyComboBox capPreview = null;
	private MyComboBox mifareSTD = null;
	private MyComboBox mifareUID = null;
	
	/**
	 * Boxes built on these two-entry lists are saved by selected index, so Inactive is stored as 0
	 * and Active as 1. Reader 2 Mode likewise stores Secondary Reader as 0 and Primary Reader as
	 * 1.
	 */
	private String [] labelActive = {"Inactive" , "Active"};
	private String [] labelReader2 = {"Secondary Reader" , "Primary Reader"};
	/**
	 * labelNum starts at 1 and labelVol at 0, so index 5 shows "6" in the first and "5" in the
	 * second. Boxes using these lists are saved by their shown text, not by their index.
	 */
	private String [] labelNum = {"1" , "2" , "3" , "4" , "5" , "6" , "7" , "8" , "9"};
	private String [] labelVol = {"0" , "1" , "2" , "3" , "4" , "5" , "6" , "7","8" , "9"};
	
	private String [] labelproxFormat = {"Card Number Only" , "Facility Code + Card Number"};
	
    private ImageIcon imageArrow = StringUtil.createImageIcon(getClass(), "arrow-black.gif", true);
	
	/**
	 * Default mode: builds the form and fills it from the configuration file in the current path,
	 * or with defaults when that file is absent.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO,String command)
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		
		this.setLayout(new BorderLayout());
		this.add(CreateBody() , BorderLayout.CENTER);
		
		SetValueToGUI(fileIO.getCurPath()+ LabelUtil.fileMU2);
	}
	
	/**
	 * Client mode: the same form, but read from the client's folder under the data path.
	 * checkBackSlash is applied to the folder before the file name is appended, and a Back button
	 * takes the place of Renew.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO,String command,String client)
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.client = client;
		
		frame = guiCenter.getFrame();
		
		this.setLayout(new BorderLayout());
		this.add(CreateBody() , BorderLayout.CENTER);
		
		SetValueToGUI(
				FileUtility.checkBackSlash(fileIO.getPathDATA()+ client) + LabelUtil.fileMU2);
		
	}
	
	/**
	 * Table mode: shows the given table and loads no file, so the setting fields stay null until
	 * Renew builds the form.
	 */
	public TAFFConfiguration2Panel(GuiCenter guiCenter, FileIOManager fileIO,String command,JTable table)
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.table = table;
		frame = guiCenter.getFrame();
		this.setLayout(new BorderLayout());
		this.add(CreateBody() , BorderLayout.CENTER);
	}
	
	/*
	*	Create Body
	*/
	private JComponent CreateBody(){
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuTaffConfig2, Color.white ,FontUtil.angsaBOLD12 , emptyBorder,
				null,10,"close-box-red.png" , null,null,null, guiCenter);
		panelDetail.add(CreateDetails() , BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	
	/**
	 * Create Detail From Menu
	 * @return panelBody
	 */
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
	
		// The mode follows whichever field the constructor set, and table takes precedence over
		// client. Table mode puts Renew in the title row and replaces detailPanel with the
		// scrolled table.
		if(table != null){
			
			introPanel.add(new PanelTitleInner("taff-config.png" , LabelUtil.menuTaffConfig2,
					FontUtil.angsaBOLD14, LabelUtil.lb_taff_config, FontUtil.serifNomal11) , BorderLayout.CENTER);
		
			introPanel.add(CreateButtonReNew() , BorderLayout.EAST);
		
			detailPanel = (JPanel) CreateTablePanel(table);
		}
		else if(client != null)
		{
			introPanel.add(new PanelTitleInner("taff-config.png" , LabelUtil.menuTaffConfig2,
					FontUtil.angsaBOLD14, LabelUtil.lb_taff_config, FontUtil.serifNomal11) , BorderLayout.CENTER);
			introPanel.add(CreateButtonBack() , BorderLayout.EAST);
				
			detailPanel.add(CreateConfigurationPanel() , BorderLayout.CENTER);
		}
		else
		{
			// Default mode uses the title alone as the intro, with no extra button.
			introPanel = new PanelTitleInner("taff-config.png" , LabelUtil.menuTaffConfig2,
					FontUtil.angsaBOLD14, LabelUtil.lb_taff_config, FontUtil.serifNomal11);
			detailPanel.add(CreateConfigurationPanel() , BorderLayout.CENTER);
		}
	
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel , BorderLayout.CENTER);
		// Table mode gets only the Get button (command "61"); the two form modes get the full row
		// of five buttons.
		if(table != null){
			resultPanel.add(CreateButtonCommand("61") , BorderLayout.PAGE_END);
		}
		else
		{
			resultPanel.add(CreateButton() , BorderLayout.PAGE_END);
		}	
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));outlinePanel.add(resultPanel , BorderLayout.CENTER);
		
		/*
		* Adding component of detail panel (intro pannel + intro detail panel)
		*/
		panelBody = new JPanel(new BorderLayout());

		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
		
	}
	
	
	
	/*
	* create menu detail
	*/
	  private JComponent CreateConfigurationPanel(){
	        
	        // New components are created on every call, which lets Renew start from a fresh form
	        // while the fields follow the newest one.
	        timeShowMsg = new MyComboBox(labelNum, imageArrow,FontUtil.angsaNormal11);
		    timeShowPic = new JTextFieldBorder(ColorUtil.colorBorderTxt , FontUtil.serifNomal12);
		    timeShowPic.setDocument(new JTextFieldLimit(3 , 1));
		    
		    writeTrans = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    tz0_Unlock = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    cardAntiPB = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    proxFormat = new MyComboBox(labelproxFormat, imageArrow,FontUtil.angsaNormal11);
		    
		    fingerSecurity = new MyComboBox(labelNum, imageArrow,FontUtil.angsaNormal11);
		    reader2Mode = new MyComboBox(labelReader2, imageArrow,FontUtil.angsaNormal11);
		    // The listener is attached before SetValueToGUI fills the boxes, so a loaded mode can
		    // adjust whether Reader 2 Duty is editable.
		    reader2Mode.addActionListener(reader2ModeAction);
		    
		    reader2Duty = new JTextFieldBorder(ColorUtil.colorBorderTxt , FontUtil.serifNomal12);
		    reader2Duty.setDocument(new JTextFieldLimitReserve(1 , 1 , true));
		    
		    videoVolume = new MyComboBox(labelVol, imageArrow,FontUtil.angsaNormal11);
		    screenServer = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    camera = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11); 
		    capPreview = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    mifareSTD = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		    mifareUID = new MyComboBox(labelActive, imageArrow,FontUtil.angsaNormal11);
		   
	        JPanel LeftPanel = new JPanel(new SpringLayout());
	        LeftPanel.setBackground(Color.WHITE);
	        
	        LeftPanel.add(new MyLabelUI("Time Display Message (second):"));
	        LeftPanel.add(timeShowMsg);
	        LeftPanel.add(new MyLabelUI("Time Display Picture (second):"));	        
	        LeftPanel.add(timeShowPic);
	        
	        LeftPanel.add(new MyLabelUI("Write Transaction Loop On TAFF:"));
	        LeftPanel.add(writeTrans);

	        LeftPanel.add(new MyLabelUI("Timezone 0 Unlock:"));
	        LeftPanel.add(tz0_Unlock);
	        LeftPanel.add(new MyLabelUI("Use Card Anti-PassBack:"));
	        LeftPanel.add(cardAntiPB);
	       
	        LeftPanel.add(new MyLabelUI("Proximity Card ID Format:"));
	        LeftPanel.add(proxFormat);
	        
	        LeftPanel.add(new MyLabelUI("Finger Security:"));
	        LeftPanel.add(fingerSecurity);
	        LeftPanel.add(new MyLabelUI("Reader 2 Mode:"));
	        LeftPanel.add(reader2Mode);
	        LeftPanel.add(new MyLabelUI("Reader 2 Duty:"));
	        LeftPanel.add(reader2Duty);
	        
	        LeftPanel.add(new MyLabelUI("Video Volume:"));
	        LeftPanel.add(videoVolume);
	        LeftPanel.add(new MyLabelUI("Screen Server:"));
	        LeftPanel.add(screenServer);
	        
	        LeftPanel.add(new MyLabelUI("Camera:"));
	        LeftPanel.add(camera);
	        LeftPanel.add(new MyLabelUI("Capture Preview:"));
	        LeftPanel.add(capPreview);
	        
	        LeftPanel.add(new MyLabelUI("Disable TAFF Std. Mifare Card:"));
	        LeftPanel.add(mifareSTD);
	        LeftPanel.add(new MyLabelUI("Disable Mifare Card UID Mapping:"));
	        LeftPanel.add(mifareUID); 
	       
	        // The grid is sized at 15 rows by 2 columns to match the 15 label/field pairs added
	        // above, so adding or removing a pair means changing that row count.
	        SpringUtilities.makeCompactGridSouthDifXcolLast(LeftPanel, 15, 2,
	        50
            ,5,
            10,
            3
            ,0,
            150,
            20,
            150);
	        
	        JPanel panel = new JPanel(new BorderLayout());
			panel.setBackground(Color.WHITE);
			panel.add(LeftPanel, BorderLayout.CENTER);
			
	        return panel;
	  }
	  
	  /**
	   * Row of five buttons for the form modes. Each button's action command selects its branch in
	   * buttonAction.
	   */
	  private JComponent CreateButton(){

	        ButtonCenter btDefault = new ButtonCenter( "Default File", FontUtil.angsaNormal11);
	        btDefault.setName("Default File");
	        btDefault.setActionCommand("Default");
		    btDefault.addActionListener(buttonAction);
	        
	        ButtonCenter btOpen = new ButtonCenter( "Open File", FontUtil.angsaNormal11);
	        btOpen.setName("Open Currently File");
	        btOpen.setActionCommand("Open");
		    btOpen.addActionListener(buttonAction);
		    
		    ButtonCenter btSave = new ButtonCenter("Save File", FontUtil.angsaNormal11);
		    btSave.setName("Save Currently File");
		    btSave.setActionCommand("Save");
		    btSave.addActionListener(buttonAction);
		    
		    ButtonCenter btGet = new ButtonCenter("Get Config", FontUtil.angsaNormal11);
		    btGet.setName("Get File From TAFF");
		    btGet.setActionCommand("Get");
		    btGet.addActionListener(buttonAction);
		    
		    ButtonCenter btSet = new ButtonCenter("Set Config", FontUtil.angsaNormal11);
		    btSet.setName("Set File To TAFF");
		    btSet.setActionCommand("Set");
		    btSet.addActionListener(buttonAction);
		    
		    // Registers the buttons with guiCenter's mouse listener; the order here does not have
		    // to match the layout order below.
		    Component[] compArray = {btDefault,btOpen,btSave,btSet,btGet};
			guiCenter.RegisterMouseListener(compArray);
	        
	        JPanel buttonPanel = new JPanel(new SpringLayout());
	        buttonPanel.setBackground(Color.WHITE);
	        buttonPanel.add(btDefault);buttonPanel.add(btOpen);buttonPanel.add(btSave);
	        buttonPanel.add(btGet);buttonPanel.add(btSet);
	        SpringUtilities.makeCompactGridButton(buttonPanel, 1, 5, 
	        		30, 5, 5, 
	        		0, 5, 0, 
	        		25, 100);
	        return buttonPanel;
	  }

	
	/**
	 * Builds a right-aligned row with one button: Set for "60" and Get for "61". SendCommand uses
	 * it so that the row shown under a result repeats the command just run.
	 */
	private JComponent  CreateButtonCommand(String command)
	{
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		Component[] compArray = new Component[1];
		if(command.equals("60"))
		{
			ButtonCenter btSet = new ButtonCenter("Set Config", FontUtil.angsaNormal11);
			btSet.setName("Set File To TAFF");
			btSet.setActionCommand("Set");
			btSet.addActionListener(buttonAction);
			
			compArray[0] = btSet;
			
			buttonPanel.add(btSet);
		}
		else if(command.equals("61"))
		{
			ButtonCenter btGet = new ButtonCenter("Get Config", FontUtil.angsaNormal11);
			btGet.setName("Get File From TAFF");
			btGet.setActionCommand("Get");
			btGet.addActionListener(buttonAction);
			
			compArray[0] = btGet;
			
			buttonPanel.add(btGet);
		}
		guiCenter.RegisterMouseListener(compArray);	
		SpringUtilities.makeGridButton(buttonPanel,
				1, 1,
				100, 0,
				0, 0,
				10, 10,
				25,130);
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
        bottomPanel.add(buttonPanel , BorderLayout.EAST);
		return bottomPanel;	
	}
	
	/**
	 * Creates the Renew button and stores it in btReNew. SendCommand calls this on every command,
	 * so the field points to the newest Renew, which is the one NewMenuAction hides.
	 */
	private JComponent CreateButtonReNew(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder =  BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		
		btReNew = accessor.createButton("Renew", "",
				new NewMenuAction(), null, true,StringUtil.createImageIcon
				(getClass(), "app-windows-new.png", true), StringUtil.createImageIcon
				(getClass(), "app-windows-new-rollver.png", true), "", 
				FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btReNew.setName("Set TAFF Config2 Renew");
		btReNew.setVisible(true);
	
		Component[] compArray = {btReNew};
		guiCenter.RegisterMouseListener(compArray);
		
		return btReNew;
	}
	/**
	 * Back button for client mode; BackAction returns to the table view for this panel's command.
	 */
	private JComponent CreateButtonBack(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder =  BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		
		btBack = accessor.createButton("  Back ", "",
				new BackAction(), null, true,StringUtil.createImageIcon
				(getClass(), "go-back.png", true), StringUtil.createImageIcon
				(getClass(), "go-back.png", true), "", 
				FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder, -3, false);
		btBack.setName("Back to Get Configuration2 File Report");
		btBack.setVisible(true);
	
		Component[] compArray = {btBack};
		guiCenter.RegisterMouseListener(compArray);
		
		return btBack;
	}
	
	  private JComponent CreateTablePanel(JTable table){
	        // Tạo scroll bar cho bảng
	        JScrollPane scrollTable = new JScrollPane(table,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
	        
	        
	        JPanel panelBody = new JPanel(new BorderLayout());
	        panelBody.setBackground(Color.WHITE);
	        panelBody.add(scrollTable, BorderLayout.CENTER);
	        return panelBody;
	    } 
	 
	/*
	*  Execute command
	*/
	private void SendCommand(String command)
	{
		// Commands run only when a TAFF is selected. Otherwise the user is warned and the panel is
		// left as it is.
		if(guiCenter.CheckSelectTAFF())
		{
			JPanel introPanel = new JPanel(new BorderLayout());
			introPanel.add(new PanelTitleInner("taff-config.png" , LabelUtil.menuTaffConfig2,
					FontUtil.angsaBOLD14, LabelUtil.lb_taff_config, FontUtil.serifNomal11) , BorderLayout.CENTER);
			// The rebuilt title row carries a Renew button so the user can return to the form
			// after seeing a result.
			introPanel.add(CreateButtonReNew() , BorderLayout.EAST);
			
			// For "60" the form is encoded by GenerateDataRequest and sent with the command; "61"
			// sends the command alone. The old form components leave the screen, but the fields
			// still reference them, so a repeated Set resends their last values.
			if(command.equals("60"))
			{
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO
						, command, GenerateDataRequest());
			}
			else if(command.equals("61"))
			{
				detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO
					, command);
			}
			
			// resultPanel is refilled in place, then panelBody's children are replaced; invalidate
			// and validate make Swing lay out the new components.
			resultPanel.removeAll();
			resultPanel.setBorder(new ShadowBorder());
			resultPanel.setBackground(Color.WHITE);
			resultPanel.add(detailPanel , BorderLayout.CENTER);
			resultPanel.add(CreateButtonCommand(command) , BorderLayout.PAGE_END);
			JPanel outlinePanel = new JPanel(new BorderLayout());
			outlinePanel.setBorder(new EmptyBorder(1,4,2,2));outlinePanel.add(resultPanel , BorderLayout.CENTER);
			
			panelBody.removeAll();
			panelBody.add(introPanel, BorderLayout.PAGE_START);
			panelBody.add(outlinePanel, BorderLayout.CENTER);
			panelBody.invalidate();
			panelBody.validate();
		}
		else
		{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/**
	 * Build the configuration data from the values in the GUI
	 * @return byte[]
	 */
	private byte[] GenerateDataRequest(){
		// Boxes stored by index are saved as that index in text, and number boxes as their shown
		// text. For example, Proximity Card ID Format set to Facility Code + Card Number gives
		// "1", and Time Display Message showing 5 gives "5". Text fields are trimmed. The setting
		// fields must already exist, so the form has to have been built first.
		FormatFileCRU2 CRUconfig = new FormatFileCRU2();
		CRUconfig.setTimeShowMsg(timeShowMsg.getSelectedItem().toString());
		CRUconfig.setTimeOnPicture(timeShowPic.getText().trim());
		CRUconfig.setWriteTrans(Integer.toString(writeTrans.getSelectedIndex()));
		CRUconfig.setTz0Unlock(Integer.toString(tz0_Unlock.getSelectedIndex()));
		CRUconfig.setCardAntiPB(Integer.toString(cardAntiPB.getSelectedIndex()));
		
		CRUconfig.setProxFormat(Integer.toString(proxFormat.getSelectedIndex()));
		
		CRUconfig.setFingerSecurity(fingerSecurity.getSelectedItem().toString());
		
		CRUconfig.setRd2Mode(Integer.toString(reader2Mode.getSelectedIndex()));
		CRUconfig.setRd2Duty(reader2Duty.getText().trim());
		
		CRUconfig.setVdoVolume(videoVolume.getSelectedItem().toString());
		CRUconfig.setScreenServer(Integer.toString(screenServer.getSelectedIndex()));
		
		CRUconfig.setCamera(Integer.toString(camera.getSelectedIndex()));
		CRUconfig.setCapturePreview(Integer.toString(capPreview.getSelectedIndex()));
		
		CRUconfig.setMifareSTD(Integer.toString(mifareSTD.getSelectedIndex()));
		CRUconfig.setMifareUID(Integer.toString(mifareUID.getSelectedIndex()));
		
		return CRUconfig.getDataCFG();
	}
	

	/**
	 * Load the configuration file into the GUI,
	 * or set default values when the file does not exist
	 */
	private void SetValueToGUI(String fileName)
	{
		// If checkFileOnly rejects the name, the default values below are applied. Otherwise
		// FormatFileCRU2 parses the file's bytes and they are copied into the fields.
		if(FileUtility.checkFileOnly(fileName))
		{
			FormatFileCRU2 obj = new FormatFileCRU2();
			byte []data = FileUtility.readFileToByte(fileName);
			obj.SetValuesToObj(data);
			SetConfigFileToGUI(obj);
		}
		else
		{
			timeShowMsg.setSelectedIndex(4);//Default is 5 (second)
			timeShowPic.setText("010");
			writeTrans.setSelectedIndex(0);
			tz0_Unlock.setSelectedIndex(0);
			cardAntiPB.setSelectedIndex(0);
			
			proxFormat.setSelectedIndex(0);
			
			// Index 5 of labelNum shows "6", while index 5 of labelVol below shows "5".
			fingerSecurity.setSelectedIndex(5);
			reader2Mode.setSelectedIndex(0);
			reader2Duty.setText("O");
			videoVolume.setSelectedIndex(5);
			// Index 1 selects Active for screen server, camera and capture preview.
			screenServer.setSelectedIndex(1);
			
			camera.setSelectedIndex(1);
			capPreview.setSelectedIndex(1);
			
			mifareSTD.setSelectedIndex(0);
			mifareUID.setSelectedIndex(0);
		}
	}
	
	private void SetConfigFileToGUI(FormatFileCRU2 obj)
	{
		// Text-valued settings go straight through setSelectedItem or setText. Index settings are
		// parsed, and any exception from parsing or selecting is swallowed, so one bad value
		// leaves only that box at its previous selection while the rest still load.
		if(obj!=null)
		{
			timeShowMsg.setSelectedItem(obj.getTimeShowMsg());
			timeShowPic.setText(obj.getTimeOnPicture());
			try{
				writeTrans.setSelectedIndex(Integer.parseInt(obj.getWriteTrans()));
			}catch (Exception e) {
			}
			try{
				tz0_Unlock.setSelectedIndex(Integer.parseInt(obj.getTz0Unlock()));
			}catch (Exception e) {
			}
			try{
				cardAntiPB.setSelectedIndex(Integer.parseInt(obj.getCardAntiPB()));
			}catch (Exception e) {
			}
			
			try{
				proxFormat.setSelectedIndex(Integer.parseInt(obj.getProxFormat()));
			}catch (Exception e) {
			}
			
			fingerSecurity.setSelectedItem(obj.getFingerSecurity());
			
			try{
				reader2Mode.setSelectedIndex(Integer.parseInt(obj.getRd2Mode()));
			}catch (Exception e) {
			}
			reader2Duty.setText(obj.getRd2Duty());
			
			videoVolume.setSelectedItem(obj.getVdoVolume());
			
			try{
				screenServer.setSelectedIndex(Integer.parseInt(obj.getScreenServer()));
			}catch (Exception e) {
			}
			
			try{
				camera.setSelectedIndex(Integer.parseInt(obj.getCamera()));
			}catch (Exception e) {
			}
			
			try{
				capPreview.setSelectedIndex(Integer.parseInt(obj.getCapturePreview()));
			}catch (Exception e) {
			}
			
			try{
				mifareSTD.setSelectedIndex(Integer.parseInt(obj.getMifareSTD()));
			}catch (Exception e) {
			}
			try{
				mifareUID.setSelectedIndex(Integer.parseInt(obj.getMifareUID()));
			}catch (Exception e) {
			}
		}	
	}
	
	/*
	 * ***********************************************************************************************
	 * Event Method
	 * ************************************************************************************************
	 */
	
	/**
	 * manage Renew menu
	 *	Event for button Renew
	 */
	class NewMenuAction extends AbstractAction{
		protected NewMenuAction()
		{
			super("NewMenu Control");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Rebuilds the form, restores the five-button row and hides Renew, then loads from the
			// current path no matter which constructor built this panel.
			resultPanel.removeAll();	
			detailPanel = (JPanel) CreateConfigurationPanel();
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.add(CreateButton() , BorderLayout.PAGE_END);
			resultPanel.invalidate();
			resultPanel.validate();
			
			btReNew.setVisible(false);
			
			SetValueToGUI(fileIO.getCurPath()+ LabelUtil.fileMU2);
		}

	}

	/**
	 * Secondary Reader (index 0) makes Reader 2 Duty editable and Primary Reader (index 1) makes
	 * it read-only. In either case an empty duty is refilled with "O", so switching modes never
	 * leaves the field blank.
	 */
	ActionListener reader2ModeAction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {
			if(reader2Mode.getSelectedIndex() == 0)
			{
				reader2Duty.setEditable(true);
			}
			else if(reader2Mode.getSelectedIndex() == 1)
			{
				reader2Duty.setEditable(false);
			}
			
			if(reader2Duty.getText().equals(""))
			{
				reader2Duty.setText("O");
			}
		}
	
	};
	
	class BackAction extends AbstractAction{
		
		protected BackAction(){
			super("BackAction");
		}
		@Override
		public void actionPerformed(ActionEvent e) {

		// Asks guiCenter to regenerate the table for this panel's command, then clears the
		// mouse-listener text.
		guiCenter.GenerateTableCommand(command);
		guiCenter.ClearTextMouseListener();
		}
	}
	
	/**
	 * Connects to the TAFF and then runs the clicked button's action again. The dialog is closed before
	 * connecting, so it does not stay on screen during the attempt.
	 */
	ActionListener AutoConnection = new ActionListener() {
		@Override
		public  void actionPerformed(ActionEvent ac) {

			// If GenerateAutoConnect fails, nothing more happens. On success, a new event carrying
			// the saved Get or Set command re-enters buttonAction, which checks the connection
			// again.
			dlgConfirm.setVisible(false);dlgConfirm.dispose();
			if( guiCenter.GenerateAutoConnect())
			{
				buttonAction.actionPerformed(new ActionEvent(ac.getSource(), ActionEvent.ACTION_PERFORMED, connectAction));
			}
		}
	};
	ActionListener ManageDefaultFileAction = new ActionListener() {
		@Override
		public  void actionPerformed(ActionEvent a) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Passes an empty name so that SetValueToGUI takes its default branch whenever
			// checkFileOnly finds no such file.
			SetValueToGUI("");
		}
	};
	
	ActionListener ManageOpenFileAction = new ActionListener() {
		@Override
		public  void actionPerformed(ActionEvent a) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			// Open always reads from the current path, even in client mode. A missing file shows a
			// warning instead of resetting the form.
			String fileNameCFG = fileIO.getCurPath()+LabelUtil.fileMU2;
			if(FileUtility.checkFileOnly(fileNameCFG))
			{
				SetValueToGUI(fileNameCFG);
			}
			else
			{
				Dialogbox.createDialogWarningY(frame,
						LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_file,290,50);
			}
		}
	};
	
	ActionListener ManageSaveFileAction = new ActionListener() {
		@Override
		public  void actionPerformed(ActionEvent a) {
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();

			// Writes the encoded form over fileMU2 in the current path, the same file that Open
			// and the default constructor read. The field checks ran in buttonAction before the
			// prompt.
			FileUtility.writeDataToFileOnReplace(fileIO.getCurPath(), 
					LabelUtil.fileMU2,GenerateDataRequest());

		}
	};
	
	ActionListener buttonAction = new ActionListener() {
		@Override
		public  void actionPerformed(ActionEvent ac) {
			
			// Default, Open and Save only ask for confirmation here and leave the work to the
			// Manage handlers. Get and Set act at once when connected; otherwise they remember the
			// command and offer to connect.
			String cmdAction = ac.getActionCommand();
			if(cmdAction.equals("Default"))
			{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						LabelUtil.dlg_confirm_open_file, 
						LabelUtil.msg_confirm_default,ManageDefaultFileAction,null,null);
				dlgConfirm.setVisible(true);
			}
			else if(cmdAction.equals("Open"))
			{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
						LabelUtil.dlg_confirm_open_file, 
						LabelUtil.msg_confirm_currently,ManageOpenFileAction,null,null);
				dlgConfirm.setVisible(true);
				
			} 
			else if(cmdAction.equals("Save"))
			{
				
				// Save and Set share these checks: Time Display Picture must not be blank, and
				// Reader 2 Duty must not be blank while Secondary Reader (index 0) is chosen.
				if(timeShowPic.getText().trim().length() == 0)
				{
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, 
							"Please insert Time Display Picture",300,50);
					timeShowPic.grabFocus();
				}
				else if(reader2Mode.getSelectedIndex() == 0 && reader2Duty.getText().trim().length() == 0)
				{
					Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, 
							"Please insert Reader 2 Duty",300,50);
					reader2Duty.grabFocus();
				}
				else
				{
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
							LabelUtil.dlg_confirm_save_file, 
							LabelUtil.msg_confirm_save,ManageSaveFileAction,null,null);
					dlgConfirm.setVisible(true);
				}
			}
			else if(cmdAction.equals("Get"))
			{
				if(guiCenter.checkConnectionTAFF())
				{
					
					SendCommand("61");
				}
				else
				{
					connectAction = cmdAction;
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
							LabelUtil.dlg_program_connect, 
							LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
					dlgConfirm.setVisible(true);
				}
			}
			else if(cmdAction.equals("Set"))
			{
				// Set checks the connection before the fields, so an unconnected user is offered
				// the connect prompt even with incomplete input. The field checks then run when
				// AutoConnection replays Set.
				if(guiCenter.checkConnectionTAFF())
				{
					
					if(timeShowPic.getText().trim().length() == 0)
					{
						Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, 
								"Please insert Time Display Picture",300,50);
						timeShowPic.grabFocus();
					}
					else if(reader2Mode.getSelectedIndex() == 0 && reader2Duty.getText().trim().length() == 0)
					{
						Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, 
								"Please insert Reader 2 Duty",300,50);
						reader2Duty.grabFocus();
					}
					else
					{
						SendCommand("60");
					}
				}
				else
				{
					connectAction = cmdAction;
					dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
							LabelUtil.dlg_program_connect, 
							LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
					dlgConfirm.setVisible(true);
				}
			}
		}
	};
}
