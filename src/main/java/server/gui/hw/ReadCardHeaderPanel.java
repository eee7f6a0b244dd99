/*
 * Shows the header read from an ID card on one selected TAFF: the ID, name and issue fields plus
 * the finger-template flags. The button checks the connection, or offers auto-connect when it is
 * down, and then runs SendCommand on a new thread. SendCommand sends the panel's command through
 * the socket manager and polls the eventResult field until CommandResponseEvent fills it or the
 * timer ends. A reply is decoded with the LabelUtil.fontThaiByte charset and handed to
 * ShowReadCardEmp, which cuts fixed-width fields out of it. eventResult is the state shared by the
 * response callback and the polling thread, and it is set back to null after each handled reply.
 */
package server.gui.hw;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.CommandResponseEvent;
import golfz.mj.server.socketmanager.CommandResponseListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.TAFFCommand;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.process.Timer;

public class ReadCardHeaderPanel  extends JPanel implements CommandResponseListener{
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private Logger log = null;
	private JDialog dlgConfirm = null;
	/**
	 * Written by the response callback and polled by SendCommand, where null means no reply has
	 * come yet. It is cleared after each handled reply so the next read cannot pick up a stale
	 * one.
	 */
	private CommandResponseEvent eventResult = null;
	/**
	 * Passed to sendCommand as its timeout; the polling wait in SendCommand uses a separate value
	 * from TAFFCommand.setTimeoutCommand.
	 */
	private int times = TAFFCommand.timeoutSocket;
	private JTextFieldBorder txtID = null;
	private JTextFieldBorder txtName = null;
	private JTextFieldBorder txtIssue = null;
	/**
	 * Receives the finger flags, finger numbers and template box index that ShowReadCardEmp parses
	 * from a reply.
	 */
	private DisplayTemplatePanel templatePanel = null;
	
	public ReadCardHeaderPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		log = LogManager.getLogger(this.getClass().getName());
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody() {
		Border borderEmpty = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuCardReadHead, Color.white, FontUtil.angsaBOLD12, borderEmpty, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("read-card-type.png", LabelUtil.menuCardReadHead, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff+LabelUtil.menuCardReadHead, FontUtil.serifNomal11);
		JPanel detailPanel = new JPanel(new BorderLayout());
			detailPanel.setBackground(Color.WHITE);
			detailPanel.add(CreateCardHeaderPanel(), BorderLayout.CENTER);
		JPanel resultPanel = new JPanel(new BorderLayout());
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
	
	private JComponent CreateCardHeaderPanel() {	
		//IDCard
		txtID = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
			txtID.setBackground(Color.WHITE);
			// The three fields are display-only, and ClearDisplay and ShowReadCardEmp are the only
			// code here that writes them.
			txtID.setEditable(false);
		JPanel idPanel = new JPanel(new SpringLayout());
			idPanel.setBackground(Color.WHITE);
			idPanel.add(new MyLabelUI(LabelUtil.lb_id_card));
			idPanel.add(txtID);
			SpringUtilities.makeGridColRow(idPanel,1,2,30,10,10,3,10, 0,30,180);
		
		//Name
		txtName = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
			txtName.setBackground(Color.WHITE);
			txtName.setEditable(false);	
		JPanel namePanel = new JPanel(new SpringLayout());
			namePanel.setBackground(Color.WHITE);
			namePanel.add(new MyLabelUI(LabelUtil.lb_type_name));
			namePanel.add(txtName);
			SpringUtilities.makeGridColRow(namePanel,1,2,30,10,10,3,10, 0,30,180);
			
		//Issue
		txtIssue = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
			txtIssue.setBackground(Color.WHITE);
			txtIssue.setEditable(false);
		JPanel issuePanel = new JPanel(new SpringLayout());
			issuePanel.setBackground(Color.WHITE);
			issuePanel.add(new MyLabelUI(LabelUtil.lb_issue));
			issuePanel.add(txtIssue);
			SpringUtilities.makeGridColRow(issuePanel,1,2,40,0,10,0,10, 0,30,80);
			
		JPanel dataPanel = new JPanel(new BorderLayout());
			dataPanel.add(idPanel, BorderLayout.WEST);
			dataPanel.add(namePanel, BorderLayout.CENTER);
			dataPanel.add(issuePanel, BorderLayout.SOUTH);
		
		JLabel labelIDCard = new JLabel(" IDCard Information ");
		labelIDCard.setForeground(Color.BLUE);
		JPanel idcardPanel = new JPanel(new BorderLayout());
    	idcardPanel.setBackground(Color.WHITE);
    	idcardPanel.setPreferredSize(new Dimension(0, 120));
    	idcardPanel.setBorder(new ComponentTitledBorder(labelIDCard, idcardPanel, FontUtil.serifNomal11, idcardPanel.getBackground(), 4));
    	idcardPanel.add(dataPanel, BorderLayout.PAGE_END);
		
		
		templatePanel = new DisplayTemplatePanel(Color.WHITE);
		
		JLabel labelFinger = new JLabel(" Finger Information ");
		labelFinger.setForeground(Color.BLUE);
		JPanel fingerPanel = new JPanel(new BorderLayout());
    	fingerPanel.setBackground(Color.WHITE);
    	fingerPanel.setPreferredSize(new Dimension(0, 170));
    	fingerPanel.setBorder(new ComponentTitledBorder(labelFinger, fingerPanel, FontUtil.serifNomal11, fingerPanel.getBackground(), 4));
    	fingerPanel.add(templatePanel, BorderLayout.PAGE_END);
		
		JPanel topPanel = new JPanel(new BorderLayout());
			topPanel.setBackground(Color.WHITE);
			topPanel.add(idcardPanel, BorderLayout.PAGE_START);
			topPanel.add(fingerPanel,BorderLayout.CENTER);

		JPanel panel = new JPanel(new BorderLayout());
			panel.setBackground(Color.WHITE);
			panel.setBorder(new EmptyBorder(10, 10, 10, 10));
			panel.add(topPanel, BorderLayout.PAGE_START);
		
		return panel;
	}
	
	private JComponent CreateButton() {
		ButtonCenter btReadCard = new ButtonCenter(LabelUtil.menuCardReadHead, FontUtil.angsaNormal11);
			btReadCard.setName(LabelUtil.menuCardReadHead);
			// ReadCardHeader is an instance field, so its initializer has already run by the time
			// the constructor body calls CreateButton, and it is non-null here.
			btReadCard.addActionListener(ReadCardHeader);
		Component[] compArray = {btReadCard};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
			buttonPanel.setBackground(Color.WHITE);
			buttonPanel.add(btReadCard);
			SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);
		JPanel bottomPanel = new JPanel(new BorderLayout());
			bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
			bottomPanel.setBackground(Color.WHITE);
			bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	
	/**
	 * Clears the old fields, sends the command to the one selected TAFF, then waits for the reply
	 * before showing it or a warning. The buttons run it on a thread of its own, so the window
	 * answers while it waits. The warning shows only when result was set, so a shown reply raises
	 * no dialog.
	 */
	private void SendCommand() {
		// Clearing first means a failed read leaves the three fields empty rather than showing the
		// previous card.
		ClearDisplay();
		if(guiCenter.CheckSelectTAFF()) {
			ArrayList array = guiCenter.GetOnlyIPTAFF();
			if(array != null) {
				String client = "";
				// Element 1 of the list is the client key for Network_Local and element 0
				// otherwise; that key must be in the MU client thread list or nothing is sent.
				if(fileIO.getNetworkFeature() == LabelUtil.Network_Local) {
					client = (String) array.get(1);
				} 
				else {
					client = (String) array.get(0);
				}
				boolean checkResult = false;
				try {
					// If the client is not in the list, checkResult stays false and the user sees
					// "Fail connection".
					if(guiCenter.getServM().getSsMU().isInClientThreadList(client)) {
						//command
						String outCmd = MU65Protocol.getCommandMessage(command, "");
						// Passing this as the listener makes the reply arrive through
						// CommandResponseEvent, which stores it in eventResult for the loop below.
						checkResult = guiCenter.getServM().getSsMU().sendCommand(client, outCmd, this, times);
					}
				} catch (Exception e) {
					checkResult = false;
					log.info(fileIO.getLogUser(command)+e.getMessage());
				}
				
				String result = "";
				if(checkResult) {
					int timeout = TAFFCommand.setTimeoutCommand(command, "");
					Timer timer = new Timer(timeout, client);
						timer.start();
						// Polls every 500 ms. The loop runs while isTimeout() is true, and this
						// code sets it false as soon as eventResult is non-null, so a reply is
						// noticed within about half a second.
						while (timer.isTimeout()) {
				            if(eventResult != null) {
				            	timer.setTimeout(false);
				            }
				            try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						try {
							// The order of branches decides the message: a null event means the
							// callback never fired, an event with null data is reported as "Time
							// Out", and a lone "?" is reported as "No Command". Anything else is
							// treated as card data.
							if(eventResult == null) {
								result = "Not Response";
							}
							else if(eventResult.getMessageData() == null) {
								result = "Time Out";
								eventResult = null;
							}
							else if(eventResult.getMessageData().equals("?")) {
								result = "No Command";
								eventResult = null;
							}
							else{
								String tmpEventResult = "";
								//convert data using the LabelUtil.fontThaiByte charset
								try {
									// If the charset is unsupported, tmpEventResult stays empty.
									// ShowReadCardEmp then finds every substring throwing and
									// swallowed, so the fields stay blank and no warning appears.
									tmpEventResult = new String(eventResult.getMessageDataAsByteArray(), LabelUtil.fontThaiByte);
								} catch (UnsupportedEncodingException e2) {
									e2.printStackTrace();
								}
								
								ShowReadCardEmp(tmpEventResult);
								eventResult = null;
								
							}
						}catch(Exception e) {
							// Any exception while reading the event, for example from
							// getMessageData, is reported as "Error Exception".
							result = "Error Exception";
						}
				}
				else {
					result = "Fail connection";
				}
				if(!result.equals("")) {
					Dialogbox.createDialogWarning(frame, "Warning Read Card Header", "Can't Read Card Header : "+result+".\n Please try again.", 290, 50);
				}
			}
		}
		else {
			// With no TAFF selected nothing is sent, and only the selection warning is shown.
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	private void ClearDisplay() {
		txtID.setText("");
		txtName.setText("");
		txtIssue.setText("");
	}
	
	/**
	 * Cuts fixed-width fields out of the decoded reply, trimming each: characters 0 to 15 are the
	 * ID, 16 to 31 the name and 35 to 36 the issue value. A one-character reply is treated as a
	 * failed read: template box index 2 is selected and a warning is shown.
	 */
	private void ShowReadCardEmp(String dataResult) {
		if(dataResult.length()==1) {
			templatePanel.setTemplateBox(2);
			Dialogbox.createDialogWarning(frame, "Warning Read Card Header", "Can't Read Card Header : Fail.\n Please try again.", 290, 50);
		}
		else {
			try {
				// Each field is cut in its own try with an empty catch, so a short reply fills
				// what it can. A 20-character reply sets the ID, while substring(16,32) throws and
				// the name stays as ClearDisplay left it.
				txtID.setText(dataResult.substring(0,16).trim());
			}catch(Exception e) {
			}
			
			try {
				txtName.setText(dataResult.substring(16,32).trim());
			}catch(Exception e) {
			}
			
			try {
				txtIssue.setText(dataResult.substring(35,37).trim());
			}catch(Exception e) {
			}
					
			// An 80-character reply carries no finger section and selects template box index 2.
			// Only a 415-character reply is parsed for finger flags, and any other length leaves
			// the box index as it was.
			if(dataResult.length()==80) {
				templatePanel.setTemplateBox(2);
			}
			else if(dataResult.length()==415) {
				//have finger
				String haveFinger = "";
				String finger1 = "";
				String finger2 = "";
				try {
					// Characters 40, 41 and 42 are flags for any finger, finger 1 and finger 2,
					// and only the value "1" counts as set.
					haveFinger = dataResult.substring(40,41);
				}catch(Exception e){
				}
				
				if(haveFinger.equals("1")) {
					templatePanel.setHaveFinger(true);
				}
				else {
					templatePanel.setHaveFinger(false);
				}
				//have finger1
				try {
					finger1 = dataResult.substring(41,42);
				}catch(Exception e){
				}
				// For example, flags "110" at 40 to 42 mark a finger and finger 1, select box 0
				// and read finger 1's number from character 44. Flags "101" mark finger 2, and
				// since finger 1 is absent they select box 1. Box 0 wins when both are set.
				if(finger1.equals("1")) {
					templatePanel.setHaveFinger1(true);
					templatePanel.setTemplateBox(0);
					try {
						// A non-digit at character 44 makes parseInt throw; the exception is
						// swallowed and the finger number stays unchanged.
						templatePanel.setFingerNo1(Integer.parseInt(dataResult.substring(44,45)));
					}catch(Exception e) {
					}
				}
				//have finger2
				try {
					finger2 = dataResult.substring(42,43);
				}catch(Exception e){
				}
				if(finger2.equals("1")) {
					templatePanel.setHaveFinger2(true);
					try {
						templatePanel.setFingerNo2(Integer.parseInt(dataResult.substring(430,431)));
					}catch(Exception e) {
					}
					if(!finger1.equals("1")) {
						templatePanel.setTemplateBox(1);
					}
				}
			}
		}
		// Runs on every path, including the one-character failure, so the template view always
		// follows the box index that is now selected.
		templatePanel.DisplayTemplate(templatePanel.getTemplateBox().getSelectedIndex());
	}
	
	//Action Listener//////////////////////////////////////////////////
	ActionListener ReadCardHeader = new ActionListener(){
		public void actionPerformed(ActionEvent ac){
			if(guiCenter.checkConnectionTAFF()) {
				// SendCommand sleeps while polling, so it gets its own thread; calling it here
				// would block the event dispatch thread for the whole wait.
				new Thread(() -> SendCommand()).start();
			}
			else {
				//dlgConfirm auto connection
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, 
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
		    	dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
			// The confirm dialog is closed before the connect attempt, so it does not stay open
			// while the connect runs.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// The read starts only if auto-connect reports success; otherwise nothing further
			// happens.
			if(guiCenter.GenerateAutoConnect()) {
				new Thread(() -> SendCommand()).start();
			}
		}
	};	
	
	@Override
    public void CommandResponseEvent( CommandResponseEvent event )
    {
    	// Stored before anything else, because SendCommand's polling loop reacts to this field
    	// becoming non-null.
    	eventResult = event;
        // The switch has only a default branch, so every event type is logged the same way to
        // standard output.
        switch(event.getEventType())
        {
            default:
            	System.out.println("< -- Start Response -- > ");
    			System.out.println("Client --> "+event.getClientIdentifier());
    			System.out.println("Command --> "+event.getCommandCode());
    			System.out.println("Result --> "+event.getEventType());
    			try {
    				System.out.println("Data --> "+new String(eventResult.getMessageDataAsByteArray(),LabelUtil.fontThaiByte));
    			} catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    			}
    			System.out.println("< --  End Response  -- > ");
                break;                

        }
    }
}
