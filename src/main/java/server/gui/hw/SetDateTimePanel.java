/*
 * Builds a Swing panel that sets a date and time, either from the local clock (Automatic) or from
 * six typed fields (Manual), and sends the value as a request for the panel's command. The
 * constructor builds the layout once, and one shared listener switches which group is active when
 * a check box is clicked. Pressing the set button first checks the connection through guiCenter
 * and offers an automatic connect if there is none. The request is then validated and built, and
 * the editing area is swapped for the result panel that guiCenter returns. A renew button then
 * rebuilds a fresh editing area.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.clock.DateCurrentTextField;
import utility.clock.TimeCurrentTextField;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/**
 * Every input is held in a field so that the listeners, which are themselves declared as fields,
 * can read and reset them. detailPanel is the one slot inside resultPanel that gets swapped.
 */
public class SetDateTimePanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	
	/**
	 * Passed unchanged to CallResultCommandPanel together with the request bytes.
	 */
	private String command = null;
	
	private JFrame frame=null;
	/**
	 * Kept as a field so AutoConnection can hide and dispose the same dialog that SetDateTime
	 * opened.
	 */
	private JDialog dlgConfirm=null;
	/**
	 * resultPanel stays fixed while detailPanel is replaced, first by the result panel after a
	 * send and later by a fresh date/time panel on renew.
	 */
	private JPanel detailPanel=null,resultPanel=null;
	private JButton btReNew=null;
	private JPanel autoPanel=null,manualPanel=null;
	private JCheckBox chkAuto=null,chkManual=null;
	private ButtonCenter btSetDateTime=null,btCurrentDateTime=null;
	private DateCurrentTextField txtDateAuto=null;
	private TimeCurrentTextField txtTimeAuto=null;
	private JTextFieldBorder txtDD=null,txtMM=null,txtYYYY=null,txtHH=null,txtMN=null,txtSS=null;

	/**
	 * frame is read from guiCenter here because every warning and confirm dialog below uses it as
	 * the owner.
	 */
	public SetDateTimePanel(GuiCenter guiCenter,FileIOManager fileIO,String command) {
		this.guiCenter=guiCenter;
		this.fileIO=fileIO;
		this.command=command;
		frame=guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
	}
	
	/**
	 * Wraps the details in a PanelBasicClose titled with the set date/time label, handing it the
	 * close box icon and guiCenter.
	 */
	private JComponent CreateBody() {
		JPanel panelDetail = null;
		Border emptyBorder=new EmptyBorder(0,0,0,0);
		panelDetail = new PanelBasicClose(LabelUtil.menuSetDateTime,Color.white,FontUtil.angsaBOLD12,
				emptyBorder,null,10,"close-box-red.png",
				null,null,null,guiCenter);
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		return panelDetail;
	}
	
	/**
	 * The steps run in this order: the header with the hidden renew button, then the editing area,
	 * then resultPanel around it with the set button underneath. resultPanel must exist before
	 * Automatic can be unchecked, because SetAutoEnableDefault(false) reads its background.
	 */
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("set-date-time.png",LabelUtil.menuSetDateTime,FontUtil.angsaBOLD14,
				LabelUtil.lb_set_dateTime,FontUtil.serifNomal11),BorderLayout.CENTER);
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateDateTimePanel(),BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel,BorderLayout.CENTER);

		JPanel panelBody =new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel,BorderLayout.CENTER);
		return panelBody;
	}
	
	/**
	 * Registers the set button with guiCenter's mouse listener and wires its click to SetDateTime.
	 * A one-cell SpringLayout grid gives it its size, and the EAST slot pins it to the right.
	 */
	private JComponent CreateButton(){
		//Create Button ---------------------------------
		btSetDateTime=new ButtonCenter(LabelUtil.menuSetDateTime,FontUtil.angsaNormal11);
		btSetDateTime.setName(LabelUtil.menuSetDateTime);
		btSetDateTime.addActionListener(SetDateTime);
		Component[] compArray={btSetDateTime};
		guiCenter.RegisterMouseListener(compArray);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetDateTime);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10,25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		return bottomPanel;
	}
	
	/**
	 * The button starts hidden. SendCommand shows it once a result replaces the editing area, and
	 * NewMenuAction hides it again.
	 */
	private JComponent CreateButtonReNew(){
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "",new NewMenuAction(), null,true,
				StringUtil.createImageIcon(this.getClass(), "app-windows-new.png", true),
				StringUtil.createImageIcon(this.getClass(), "app-windows-new-rollver.png", true), "",
				FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, empOutlineBorder,
				-3, false);
		btReNew.setName("Set Date/Time Renew");
		btReNew.setVisible(false);
		Component[] compArray={btReNew};
		guiCenter.RegisterMouseListener(compArray);
		return btReNew;
	}
	
	/**
	 * Called at construction and again by NewMenuAction, so each call creates new fields and check
	 * boxes and overwrites every field reference. The old ones leave the view with the replaced
	 * detailPanel. The panel always starts in Automatic mode, with the manual fields filled from
	 * the clock and read-only.
	 */
	private JComponent CreateDateTimePanel(){
		// These fields are display only. The value actually sent in Automatic mode comes from new
		// Date() at the moment of sending, not from their text.
		txtDateAuto=new DateCurrentTextField(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtDateAuto.setEditable(false);
		JPanel dateAutoPanel=new JPanel(new SpringLayout());
		dateAutoPanel.setBackground(Color.WHITE);
		dateAutoPanel.add(new MyLabelUI("Date:"));
		dateAutoPanel.add(txtDateAuto);
		SpringUtilities.makeGridColRow(dateAutoPanel, 1, 2, 20, 20, 14, 3, 0,0,30,150);
		
		txtTimeAuto=new TimeCurrentTextField(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtTimeAuto.setEditable(false);
		JPanel timeAutoPanel=new JPanel(new SpringLayout());
		timeAutoPanel.setBackground(Color.WHITE);
		timeAutoPanel.add(new MyLabelUI("Time:"));
		timeAutoPanel.add(txtTimeAuto);
		SpringUtilities.makeGridColRow(timeAutoPanel, 1, 2, 20, 20, 14, 3, 0,0,30,150);
		
		JPanel innerAutoPanel = new JPanel(new BorderLayout());
		innerAutoPanel.add(dateAutoPanel,BorderLayout.LINE_START);
		innerAutoPanel.add(timeAutoPanel,BorderLayout.CENTER);
		
		// Automatic starts selected, and ChkListener switches on its action command "Auto".
		chkAuto=new JCheckBox("Automatic");
		chkAuto.setSelected(true);
		chkAuto.setActionCommand("Auto");
		chkAuto.setForeground(Color.BLUE);
		chkAuto.addActionListener(ChkListener);
		autoPanel =new JPanel(new SpringLayout());
		autoPanel.setBackground(Color.WHITE);
		// The check box itself is drawn as the group's titled border, so the mode is chosen from
		// the group title.
		autoPanel.setBorder(new ComponentTitledBorder(chkAuto,autoPanel,FontUtil.serifNomal11,autoPanel.getBackground(), 3));
		autoPanel.add(innerAutoPanel);
		SpringUtilities.makeGridColRow(autoPanel, 1, 1,10,15,0, 0, 0, 0,70,0);
		//---------------------------------------------------------------------------
		txtDD=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtDD.setDocument(new JTextFieldLimit(2, 1));
		// Swing runs the verifier when focus tries to leave the field. It may pad or clear the
		// text, but it always returns true, so focus is never held back.
		txtDD.setInputVerifier(inputDay);
		
		txtMM=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtMM.setDocument(new JTextFieldLimit(2, 1));
		txtMM.setInputVerifier(inputMonth);
		
		txtYYYY=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtYYYY.setDocument(new JTextFieldLimit(4, 1));
		txtYYYY.setInputVerifier(inputYear);
		
		// A 2-by-7 grid. The first row holds the headings above the fields, and the second holds
		// the Date label, a spacer and the three fields separated by slashes. The fourteen adds
		// must stay in this order or the headings no longer line up.
		JPanel datePanel=new JPanel(new SpringLayout());
		datePanel.setBackground(Color.WHITE);
		datePanel.add(new MyLabelUI(""));
		datePanel.add(new MyLabelUI(""));
		datePanel.add(new MyLabelUI("DD",JLabel.CENTER,FontUtil.angsaNormal11));
		datePanel.add(new MyLabelUI(""));
		datePanel.add(new MyLabelUI("MM",JLabel.CENTER,FontUtil.angsaNormal11));
		datePanel.add(new MyLabelUI(""));
		datePanel.add(new MyLabelUI("YYYY",JLabel.CENTER,FontUtil.angsaNormal11));
		
		datePanel.add(new MyLabelUI("Date:"));
		datePanel.add(new MyLabelUI(""));
		datePanel.add(txtDD);
		datePanel.add(new MyLabelUI("/",JLabel.CENTER,FontUtil.angsaBOLD12));
		datePanel.add(txtMM);
		datePanel.add(new MyLabelUI("/",JLabel.CENTER,FontUtil.angsaBOLD12));
		datePanel.add(txtYYYY);
		SpringUtilities.makeCompactGridDifRight(datePanel, 2, 7, 20,0, 5, -3, 0,35,30,50,5,0);
		//---------------------------------------------------------------------------
		txtHH=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtHH.setDocument(new JTextFieldLimit(2, 1));
		txtHH.setInputVerifier(inputHour);
		
		txtMN=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtMN.setDocument(new JTextFieldLimit(2, 1));
		txtMN.setInputVerifier(inputMinute);
		
		txtSS=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.angsaBOLD14,JTextField.CENTER);
		txtSS.setDocument(new JTextFieldLimit(2, 1));
		txtSS.setInputVerifier(inputSecond);
		
		// Same 2-by-7 arrangement as the date grid, with colons between the hour, minute and
		// second fields.
		JPanel timePanel=new JPanel(new SpringLayout());
		timePanel.setBackground(Color.WHITE);
		timePanel.add(new MyLabelUI(""));
		timePanel.add(new MyLabelUI(""));
		timePanel.add(new MyLabelUI("HH",JLabel.CENTER,FontUtil.angsaNormal11));
		timePanel.add(new MyLabelUI(""));
		timePanel.add(new MyLabelUI("MN",JLabel.CENTER,FontUtil.angsaNormal11));
		timePanel.add(new MyLabelUI(""));
		timePanel.add(new MyLabelUI("SS",JLabel.CENTER,FontUtil.angsaNormal11));
		
		timePanel.add(new MyLabelUI("Time:"));
		timePanel.add(new MyLabelUI(""));
		timePanel.add(txtHH);
		timePanel.add(new MyLabelUI(":",JLabel.CENTER,FontUtil.angsaBOLD12));
		timePanel.add(txtMN);
		timePanel.add(new MyLabelUI(":",JLabel.CENTER,FontUtil.angsaBOLD12));
		timePanel.add(txtSS);
		SpringUtilities.makeCompactGridDifRight(timePanel, 2, 7, 20,0, 5, -3, 0,35,30,35,5,0);
		
		// Starts with the disabled clock icon and the default cursor. ChkListener swaps in the
		// refresh icons when Manual is chosen.
		btCurrentDateTime=new ButtonCenter(StringUtil.createImageIcon(this.getClass(), "clock-disable.png", true));
		btCurrentDateTime.addActionListener(CurrentDateTime);
		btCurrentDateTime.setToolTipText("");
		btCurrentDateTime.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		JPanel currentPanel=new JPanel(new BorderLayout());
		currentPanel.setBackground(Color.WHITE);
		currentPanel.add(btCurrentDateTime,BorderLayout.CENTER);
		
		JPanel innerManualPanel = new JPanel(new BorderLayout());
		innerManualPanel.add(datePanel,BorderLayout.LINE_START);
		innerManualPanel.add(timePanel,BorderLayout.CENTER);
		innerManualPanel.add(currentPanel,BorderLayout.LINE_END);
		
		chkManual=new JCheckBox("Manual");
		chkManual.setActionCommand("Manual");
		chkManual.setForeground(Color.BLUE);
		chkManual.addActionListener(ChkListener);
		manualPanel =new JPanel(new SpringLayout());
		manualPanel.setBackground(Color.WHITE);
		manualPanel.setBorder(new ComponentTitledBorder(chkManual,manualPanel,FontUtil.serifNomal11,manualPanel.getBackground(), 3));
		manualPanel.add(innerManualPanel);
		SpringUtilities.makeGridColRow(manualPanel, 1, 1, 0,15,0, 0, 0, 0,70,0);
		
		//------------------------------------------------------------------------------
		JPanel panelBody =new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(autoPanel);
		panelBody.add(manualPanel);
		
		// Stacks the Automatic and Manual groups in a 2-row, 1-column grid. The initial state is
		// then set: the manual fields are filled from the clock, Automatic is styled active and
		// the manual fields are read-only.
		SpringUtilities.makeGridColRow(panelBody, 2, 1, 10, 10, 0, 0, 0, 10,100,0);
		GenerateCurrentTime();
		SetAutoEnableDefault(true);
		SetManualEnableDefault(false);
		return panelBody;
	}
	
	/**
	 * Proceeds only when guiCenter.CheckSelectTAFF passes, and otherwise shows its warning.
	 * GenerateDataRequest shows its own warning and returns the empty result on any failure, so
	 * nothing is sent then. Calling invalidate and then validate relays out resultPanel so that
	 * the swapped-in result panel appears.
	 */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			String dataRequest=GenerateDataRequest();
			if(dataRequest!=""){
				resultPanel.remove(detailPanel);
				// getBytes encodes the request with the platform default charset.
				detailPanel=guiCenter.CallResultCommandPanel(guiCenter,fileIO,command,dataRequest.getBytes());
				resultPanel.add(detailPanel,BorderLayout.CENTER);
				resultPanel.invalidate();
				resultPanel.validate();
				btReNew.setVisible(true);
			}
		}
		else guiCenter.ShowDialogWarningSelectTAFF();
	}
	
	/**
	 * Manual mode runs eight checks in order: each of the six fields must be non-empty, then the
	 * joined date is checked against formatDate and the joined time against formatTime. The
	 * isSending flag stops the chain at the first failure, so only one warning shows and focus
	 * moves to the field at fault. Any failure leaves the result empty.
	 */
	private String GenerateDataRequest(){
		String result="";
		boolean isSending=true;
		//******************************************************************************
		if(chkAuto.isSelected()){
			// Automatic mode formats the current time with DatetimeUtil.formatDt when the button
			// is pressed.
			result=DatetimeUtil.formatDt.format(new Date());
		}		
		else if(chkManual.isSelected()){			
			//-------------------------------------------------------------------
			if(isSending){ if(!getDay()){	isSending=false;			
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
						"Can't Set Date/Time : Wrong day or empty\ndata. Please try again.", 300,70);
				txtDD.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			if(isSending){ if(!getMonth()){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Wrong month or empty\ndata. Please try again.", 300,70);
				txtMM.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			if(isSending){ if(!getYear()){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Wrong year or empty\ndata. Please try again.", 300,70);
				txtYYYY.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			if(isSending){ if(!getHH()){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Wrong hour or empty\ndata. Please try again.", 300,70);
				txtHH.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			if(isSending){ if(!getMN()){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Wrong minute or\nempty data. Please try again.", 300,70);
				txtMN.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			if(isSending){ if(!getSS()){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Wrong second or\nempty data. Please try again.", 300,70);
				txtSS.grabFocus();
			} 	}
			//-------------------------------------------------------------------
			//Check Date Validation
			if(isSending){ if(!DatetimeUtil.isValidateFormat(getDate(), DatetimeUtil.formatDate)){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Because date\nwrong. Please set date again.", 300,70);
				txtDD.grabFocus();
			}	}
			//-------------------------------------------------------------------
			//Check Time Validation
			if(isSending){ if(!DatetimeUtil.isValidateFormat(getTime(), DatetimeUtil.formatTime)){ isSending=false;			
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					"Can't Set Date/Time : Because time\nwrong. Please set time again.", 300,70);
				txtHH.grabFocus();
			}	}
			//-------------------------------------------------------------------
			if(isSending) result=getDateTime();
		}
		//******************************************************************************	
		else{
			// Reached when neither box is checked, which ChkListener allows if the user unchecks
			// the active box.
			isSending=false;
			Dialogbox.createDialogWarning(frame, LabelUtil.dlg_warning_set_date_time+" "+LabelUtil.menuSetDateTime,
					LabelUtil.msg_warning_set_date_time, 300,70);
		}
		return result;
	}
	
	/**
	 * With no connection, the dialog asks the user to connect. Confirming runs AutoConnection.
	 */
	ActionListener SetDateTime = new ActionListener() {
		public void actionPerformed(ActionEvent event){
			if(guiCenter.checkConnectionTAFF()) SendCommand();
			else{
				dlgConfirm=Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, 
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	/**
	 * Closes the confirm dialog first, then sends only if guiCenter's auto-connect succeeds.
	 */
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent event){
			 dlgConfirm.setVisible(false);
			 dlgConfirm.dispose();
			 if(guiCenter.GenerateAutoConnect())SendCommand();
		}
	};
	
	/**
	 * Refills all six manual fields from the clock, overwriting any typed values. Outside Manual
	 * mode the button does nothing.
	 */
	ActionListener CurrentDateTime = new ActionListener() {
		public void actionPerformed(ActionEvent event){
			if(chkManual.isSelected()) GenerateCurrentTime(); 
		}
	}; 
	
	/**
	 * Keeps the two modes exclusive by hand: selecting one box clears the other and restyles both
	 * groups. Unchecking the active box leaves neither selected and disables the set button until
	 * a mode is chosen again.
	 */
	ActionListener ChkListener = new ActionListener() {
		public void actionPerformed(ActionEvent e){		
			String cmdAction=e.getActionCommand();
			if(cmdAction.equals("Auto")){
				if (chkAuto.isSelected()){
					SetAutoEnableDefault(true);
					SetManualEnableDefault(false);	
					chkManual.setSelected(false);
					manualPanel.setBorder(new ComponentTitledBorder(chkManual,manualPanel,
							FontUtil.serifNomal11,manualPanel.getBackground()));
					btSetDateTime.setEnabled(true);
					// Returns to the disabled clock look because the refresh action ignores clicks
					// outside Manual mode.
					btCurrentDateTime.setIcon(StringUtil.createImageIcon(this.getClass(), "clock-disable.png", true));
					btCurrentDateTime.setCursor(null);
					btCurrentDateTime.setRolloverIcon(StringUtil.createImageIcon(this.getClass(), "clock-disable.png", true));
					btCurrentDateTime.setToolTipText("");					
				}
				else {
					// Unchecking Automatic only greys the display fields. The manual fields stay
					// read-only.
					SetAutoEnableDefault(false);
					btSetDateTime.setEnabled(false);
				}
			}
			else if(cmdAction.equals("Manual")){	
				if (chkManual.isSelected()){
					SetAutoEnableDefault(false);	
					SetManualEnableDefault(true);
					chkAuto.setSelected(false);	
					autoPanel.setBorder(new ComponentTitledBorder(chkAuto,autoPanel,
							FontUtil.serifNomal11,autoPanel.getBackground()));
					btSetDateTime.setEnabled(true);
					btCurrentDateTime.setIcon(StringUtil.createImageIcon(this.getClass(), "clock-refresh.png", true));
					btCurrentDateTime.setRolloverIcon(StringUtil.createImageIcon(this.getClass(), "clock-rollver.png", true));
					btCurrentDateTime.setCursor(new Cursor(Cursor.HAND_CURSOR));
					btCurrentDateTime.setToolTipText("Refresh Date/Time");
				}
				else{
					btCurrentDateTime.setIcon(StringUtil.createImageIcon(this.getClass(), "clock-disable.png", true));
					btCurrentDateTime.setCursor(null);
					btCurrentDateTime.setRolloverIcon(StringUtil.createImageIcon(this.getClass(), "clock-disable.png", true));
					btCurrentDateTime.setToolTipText("");
					// The manual fields become read-only but keep their values.
					SetManualEnableDefault(false);
					btSetDateTime.setEnabled(false);
				}
			}
		}
	};
	
	/**
	 * Expects the array to hold day, month, year, hour, minute and second at indices 0 to 5. A
	 * null array leaves every field as it was.
	 */
	private void GenerateCurrentTime(){     		
		String[] dateTimeArray=null;
		dateTimeArray=DatetimeUtil.getCurrentDateArray();
		if(dateTimeArray!=null){
			txtDD.setText(dateTimeArray[0]);
			txtMM.setText(dateTimeArray[1]);
			txtYYYY.setText(dateTimeArray[2]);
			
			txtHH.setText(dateTimeArray[3]);
			txtMN.setText(dateTimeArray[4]);
			txtSS.setText(dateTimeArray[5]);
		}
	}
	
	
	/**
	 * Changes only the background: white when enabled, resultPanel's background when disabled.
	 * Because of that, it must not be called with false before resultPanel is assigned.
	 */
	private void SetAutoEnableDefault(boolean isEnable){
		if(isEnable){
			txtDateAuto.setBackground(Color.WHITE);
			txtTimeAuto.setBackground(Color.WHITE);
		}
		else{
			txtDateAuto.setBackground(resultPanel.getBackground());
			txtTimeAuto.setBackground(resultPanel.getBackground());
		}
	}
	
	/**
	 * Makes all six manual fields editable or read-only together.
	 */
	private void SetManualEnableDefault(boolean isEnable){
		txtDD.setEditable(isEnable);
		txtMM.setEditable(isEnable);
		txtYYYY.setEditable(isEnable);
		
		txtHH.setEditable(isEnable);
		txtMN.setEditable(isEnable);
		txtSS.setEditable(isEnable);
	}
	
	/**
	 * Pads each trimmed field with leading zeros to its width; for example, "7" becomes "07" and a
	 * year of "24" becomes "0024". The fields are then concatenated in day, month, year, hour,
	 * minute, second order.
	 */
	private String getDateTime(){
		String result="";
		//DD
		result +=StringUtil.padStr(txtDD.getText().trim(), 2, '0', true);
		//MM
		result +=StringUtil.padStr(txtMM.getText().trim(), 2, '0', true);
		//YYYY
		result +=StringUtil.padStr(txtYYYY.getText().trim(), 4, '0', true);		
		//HH
		result +=StringUtil.padStr(txtHH.getText().trim(), 2, '0', true);
		//MN
		result +=StringUtil.padStr(txtMN.getText().trim(), 2, '0', true);
		//SS
		result +=StringUtil.padStr(txtSS.getText().trim(), 2, '0', true);
		
		return result;
	}
	
	private String getDate(){
		String result="";
		//DD
		result +=StringUtil.padStr(txtDD.getText().trim(), 2, '0', true);
		result +="/";
		//MM
		result +=StringUtil.padStr(txtMM.getText().trim(), 2, '0', true);
		result +="/";
		//YYYY
		result +=StringUtil.padStr(txtYYYY.getText().trim(), 4, '0', true);		
		return result;
	}
	
	private String getTime(){
		String result="";
		//HH
		result +=StringUtil.padStr(txtHH.getText().trim(), 2, '0', true);
		result +=":";
		//MN
		result +=StringUtil.padStr(txtMN.getText().trim(), 2, '0', true);
		result +=":";
		//SS
		result +=StringUtil.padStr(txtSS.getText().trim(), 2, '0', true);
		
		return result;
	}
	
	/**
	 * True when the day field has any text after trimming. Its content is not checked here;
	 * formatDate does that later. The next five methods do the same for their own fields.
	 */
	private boolean getDay(){
		if(txtDD.getText().trim().equals("")) return false;
		else return true;
	}
	
	private boolean getMonth(){
		if(txtMM.getText().trim().equals("")) return false;
		else return true;
	}
	
	private boolean getYear(){
		if(txtYYYY.getText().trim().equals("")) return false;
		else return true;
	}
	
	private boolean getHH(){
		if(txtHH.getText().trim().equals("")) return false;
		else return true;
	}
	
	private boolean getMN(){
		if(txtMN.getText().trim().equals("")) return false;
		else return true;
	}
	
	private boolean getSS(){
		if(txtSS.getText().trim().equals("")) return false;
		else return true;
	}
	
	/**
	 * A single digit from 1 to 9 gets a leading zero, so "7" becomes "07", while a lone "0" clears
	 * the field, as do two-digit values above 31. Focus still moves on after a clear, and the
	 * empty-field check in GenerateDataRequest reports it on send. parseInt expects the text to be
	 * digits.
	 */
	InputVerifier inputDay = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			int temptext=Integer.parseInt(text);//Cast String to Int
			if (text.length() < 2 && text.length() > 0)
			{ if (temptext > 0) //Add 0 in front of value less than 10
					txtDD.setText("0" + txtDD.getText()); else txtDD.setText("");}
			else if(temptext > 31) txtDD.setText("");//Check day > 31 
			return true;
		}
	};
	
	/**
	 * Same rules with a limit of 12: "3" becomes "03", "0" clears the field and "13" clears it.
	 */
	InputVerifier inputMonth = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			int temptext=Integer.parseInt(text);//Cast String to Int
			if (text.length() < 2 && text.length() > 0)
			{if (temptext > 0) //Add 0 in front of value less than 10
					txtMM.setText("0" + txtMM.getText()); else txtMM.setText("");}
			else if(temptext > 12) txtMM.setText("");//Check Month > 12
			return true;
		}
	};
	
	/**
	 * There is no range check. Any non-empty text is left-padded to four digits, so "24" becomes
	 * "0024", not a year in the current century.
	 */
	InputVerifier inputYear = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			if (text.length() > 0) //Pad the year with leading zeros to 4 digits
					txtYYYY.setText(StringUtil.padStr(text, 4, '0', true)); 
			return true;
		}
	};
	
	/**
	 * Unlike the day and month verifiers, the single-digit test here is >= 0, so zero is accepted.
	 */
	InputVerifier inputHour = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			int temptext=Integer.parseInt(text);//Cast String to Int
			// A single digit gets a leading zero, so "9" becomes "09" and "0" becomes "00".
			// Two-digit values over 24 are cleared, and the later time check rejects
			// anything its format does not accept.
			if (text.length() < 2 && text.length() > 0)
			{ if (temptext >= 0) //Add 0 in front of value less than 10
					txtHH.setText("0" + txtHH.getText()); else txtHH.setText("");}
			else if(temptext > 24) txtHH.setText("");//Check hour > 24
			return true;
		}
	};
	
	/**
	 * Same as the hour verifier with a limit of 60: "5" becomes "05" and "61" clears the field.
	 */
	InputVerifier inputMinute = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			int temptext=Integer.parseInt(text);//Cast String to Int
			if (text.length() < 2 && text.length() > 0)
			{ if (temptext >= 0) //Add 0 in front of value less than 10
					txtMN.setText("0" + txtMN.getText()); else txtMN.setText("");}
			else if(temptext > 60) txtMN.setText("");//Check minute > 60
			return true;
		}
	};
	
	/**
	 * Same as the minute verifier: "0" becomes "00" and any two-digit value above 60 clears the
	 * field.
	 */
	InputVerifier inputSecond = new InputVerifier() {
		public boolean verify(JComponent input) {
			JTextComponent source = (JTextComponent)input;
			String text = source.getText();
			if (text.equals("")) { return true; }
			int temptext=Integer.parseInt(text);//Cast String to Int
			if (text.length() < 2 && text.length() > 0)
			{ if (temptext >= 0) //Add 0 in front of value less than 10
					txtSS.setText("0" + txtSS.getText()); else txtSS.setText("");}
			else if(temptext > 60) txtSS.setText("");//Check second > 60
			return true;
		}
	};
	
	/**
	 * Bound to the renew button. It drops the result panel and builds a fresh editing area through
	 * CreateDateTimePanel, back in Automatic mode with the clock's current values, then hides the
	 * button again.
	 */
	@SuppressWarnings("serial")
	class NewMenuAction extends AbstractAction {
		protected NewMenuAction() {
			super("NewMenu Control");
		}
		public void actionPerformed(ActionEvent e) {
			resultPanel.remove(detailPanel);
			// The cast holds because CreateDateTimePanel always returns a JPanel.
			detailPanel=(JPanel)CreateDateTimePanel();
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}

}
