/*
 * Lets the user send a default time-zone set to the selected TAFF, using two check boxes to set
 * the PIN and BIO flags. The constructor builds a title bar with a hidden renew button, a panel
 * holding the check boxes, and a send button. Pressing send either sends at once or, when there is
 * no connection, asks to auto-connect first. A send swaps the check-box panel for the result panel
 * that guiCenter returns and shows the renew button. Renew rebuilds a fresh check-box panel and
 * hides itself again.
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.Accessory;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class SetTimeZoneDefaultPanel extends JPanel{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	private JButton btReNew = null;
	/**
	 * Both check boxes are recreated by every call to CreateTimeZonePanel, so after renew these
	 * fields point at new boxes that are selected again.
	 */
	private JCheckBox chkUsePin = null;
	private JCheckBox	chkUseBIO = null;
	
	public SetTimeZoneDefaultPanel(GuiCenter guiCenter,FileIOManager fileIO,String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
	    add(CreateBody(), BorderLayout.CENTER);
	}
	
	/**
	 * Body Panel
	 * */
	private JComponent CreateBody(){
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuSetTimeZoneTA,Color.white,FontUtil.angsaBOLD12,
				emptyBorder,null,10,"close-box-red.png",null,null,null,guiCenter);
	    panelDetail.add(CreateDetails(), BorderLayout.CENTER);
	    return panelDetail;
	}
	
	/**
	 * Main Panel
	 * */
	private JComponent CreateDetails(){
		JPanel introPanel = new JPanel(new BorderLayout());
		introPanel.add(new PanelTitleInner("set-timezone.png",LabelUtil.menuSetTimeZoneTA,
				FontUtil.angsaBOLD14,LabelUtil.lb_select_taff + LabelUtil.menuSetTimeZoneTA,
				FontUtil.serifNomal11),BorderLayout.CENTER);
		// The renew button starts hidden and is shown only by SendCommand after a result panel has
		// replaced the check boxes.
		introPanel.add(CreateButtonReNew(),BorderLayout.EAST);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		detailPanel.add(CreateTimeZonePanel(), BorderLayout.CENTER);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	private JComponent CreateButton(){
		ButtonCenter btSetTimeZone = new ButtonCenter(LabelUtil.menuSetTimeZone + " TA",FontUtil.angsaNormal11);
		btSetTimeZone.setName(LabelUtil.menuSetTimeZoneTA);
		btSetTimeZone.addActionListener(SetTimeZoneDefault);
		Component[] compArray = new Component[] { btSetTimeZone };
		guiCenter.RegisterMouseListener(compArray);
		
        JPanel buttonPanel = new JPanel(new SpringLayout());		
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btSetTimeZone);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10,10,25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	private JComponent CreateButtonReNew(){		
		Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		
		Accessory accessor = new Accessory();
		btReNew = accessor.createButton(LabelUtil.bt_renew, "", new NewMenuAction(),
								null, true, StringUtil.createImageIcon(getClass(), "app-windows-new.png", true),
								StringUtil.createImageIcon(getClass(), "app-windows-new-rollver.png", true), "",
								FontUtil.angsaNormal10, Color.WHITE, Color.BLACK, empBorder, 
								empOutlineBorder, -3, false);
		
		btReNew.setName("Set Time Zone Default Renew");
		btReNew.setVisible(false);
		Component[] compArray = new Component[] { btReNew };
		guiCenter.RegisterMouseListener(compArray);
		
		return btReNew;
	}
	
	private JComponent CreateTimeZonePanel(){
		JLabel introLabel = new MyLabelUI("Time Zone default 00:00-23:59", MyLabelUI.CENTER,
							FontUtil.tahomaBOLD16);

		// Both flags default to selected, so an untouched panel sends both PIN and BIO as enabled.
		chkUsePin = new JCheckBox();
		chkUsePin.setBackground(Color.WHITE);
		chkUsePin.setSelected(true);
		
		chkUseBIO = new JCheckBox();
		chkUseBIO.setBackground(Color.WHITE);
		chkUseBIO.setSelected(true);
		
		JPanel checkBoxPanel = new JPanel(new SpringLayout());
		checkBoxPanel.setBackground(Color.WHITE);
		checkBoxPanel.add(chkUsePin);
		checkBoxPanel.add(new MyLabelUI("Use PIN", MyLabelUI.LEADING,FontUtil.tahomaBOLD16));
		checkBoxPanel.add(chkUseBIO);
		checkBoxPanel.add(new MyLabelUI("Use BIO", MyLabelUI.LEADING,FontUtil.tahomaBOLD16));
		SpringUtilities.makeGridColRow(checkBoxPanel, 2, 2, 45,18,10,10,0, 0,25,110);
		
		JPanel timezonePanel = new JPanel(new BorderLayout());
		timezonePanel.setBackground(Color.WHITE);
		timezonePanel.setBorder(new ComponentTitledBorder(new JLabel(), timezonePanel, 
								FontUtil.serifNomal11, timezonePanel.getBackground()));
		timezonePanel.add(introLabel, BorderLayout.CENTER);
		timezonePanel.add(checkBoxPanel, BorderLayout.PAGE_END);
		
		JPanel panelBody = new JPanel(new SpringLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(timezonePanel);
		SpringUtilities.makeGridColRow(panelBody, 1, 1, 10,10,0,0,0,10,150,0); 
		
		return panelBody;
	}
	
	/**
	 * send command to set Time Zone Default
	 * */
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			resultPanel.remove(detailPanel);
			
			// The request is built before the swap, while chkUsePin and chkUseBIO still refer to
			// the boxes the user sees.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command,GenerateDataRequest());
			
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			// invalidate then validate makes the layout show the new child now instead of waiting
			// for a later resize.
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(true);
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
		
	}
	
	/**
	 * Build 20 zones x 8 days; only zone 01 gets the full-day range,
	 * all other slots are blank
	 * */
	private byte[] GenerateDataRequest(){
		String result = "";
		// The PIN and BIO values are appended right after the fixed 00:00 to 23:59 range, so the
		// first slot of zone 01 holds the check-box state and every other slot keeps "00" after
		// its asterisks.
		String timeAll = "00002359" + StringUtil.getValueFromComponent(chkUsePin) +
				StringUtil.getValueFromComponent(chkUseBIO);
		String timeBlank = "********00";
		
		// Produces 20 × 8 = 160 lines; zone 12, day 8 gives "12" + "8" + five "********00" blanks,
		// and zone 1, day 3 starts "013" followed by timeAll.
		for(int i=1; i<=20; i++){
			// Padding to two characters with '0' keeps the zone id fixed-width from 1 to 20, so
			// the single day digit that follows always sits at the third position.
			String id = StringUtil.padStr(Integer.toString(i), 2, '0', true);
			for(int j=1; j<=8; j++){
				// Zone 01 carries the full-day range in its first slot followed by four blanks;
				// every other zone has five blank slots, so all lines have the same length.
				if (i == 1){
					result += id + j + timeAll + 
							  timeBlank + timeBlank + timeBlank + timeBlank +
							  LabelUtil.endline;
				}else{
					result += id + j + 
								  timeBlank + timeBlank + timeBlank + timeBlank + timeBlank +
								  LabelUtil.endline;
				}
			}  
		}
		
		// getBytes() uses the platform default charset; every character built here is a digit, an
		// asterisk, a flag value or endline.
		return result.getBytes();
	}
	
	
	/**
	 * When not connected, this shows a confirm dialog whose accept action is AutoConnection; the
	 * dialog is stored in dlgConfirm so that listener can close it.
	 */
	ActionListener SetTimeZoneDefault =new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent arg0){
			if (guiCenter.checkConnectionTAFF()){
				SendCommand();
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection =new ActionListener(){
		@Override
		public void actionPerformed(ActionEvent arg0){
			// The dialog is hidden and disposed before connecting, so a failed GenerateAutoConnect
			// leaves no dialog open and sends nothing.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
		}
	};
	
	class NewMenuAction extends AbstractAction{
		protected NewMenuAction(){
			super("NewMenu Control");
		}
		
		@Override
		public void actionPerformed(ActionEvent e){
			// Renew must run only after a send has put a result panel in detailPanel; the button
			// stays hidden until then, so this removes the result panel and restores the default
			// check-box panel.
			resultPanel.remove(detailPanel);
			
			detailPanel = (JPanel)CreateTimeZonePanel();
			
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btReNew.setVisible(false);
		}
	}
	
}
