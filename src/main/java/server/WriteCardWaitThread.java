/*
 * Sends a write-general-card command to one client over the MU socket manager held by
 * ServerManagement and waits on its own thread for the reply. The thread registers itself as the
 * response listener when sending, and CommandResponseEvent stores the reply in eventResult, which
 * run polls until it appears or the timer ends. The outcome goes to the text pane and to the
 * dialog as a message, a colour and a status code.
 */
package server;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.CommandResponseEvent;
import golfz.mj.server.socketmanager.CommandResponseListener;

import java.awt.Color;
import java.io.UnsupportedEncodingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.gui.GuiCenter;
import server.gui.dialogbox.DialogWriteGeneralCard;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.TAFFCommand;

import utility.process.Timer;
import utility.textPaneUI.MyJTextPane;

public class WriteCardWaitThread extends Thread implements CommandResponseListener {
	
	private GuiCenter guiCenter = null;
	private String command = null;
	private String client = null;
	private byte[] data_req = null;
	private MyJTextPane txtPane = null;
	private DialogWriteGeneralCard dlg;
	private Logger log = null;
	private CommandResponseEvent eventResult = null;
	
	public WriteCardWaitThread(GuiCenter guiCenter, String command, String client, byte[] data_req, MyJTextPane txtPane, DialogWriteGeneralCard dlg){
		
		this.guiCenter = guiCenter;
		this.command = command;
		this.client = client;
		this.data_req = data_req;
		this.txtPane = txtPane;
		this.dlg = dlg;
		
		log = LogManager.getLogger(getClass().getName());
		
	}
	
	public void run() {
		
		String result = "";
		int status = 0;
		boolean checkResult = false;
		Color fg;
		// Socket timeout passed to sendCommand; the wait for the reply uses the separate
		// per-command timeout below.
		int times = TAFFCommand.timeoutSocket;
		
		try{
			String data_out = null;
			// If the client is not connected nothing is sent and checkResult stays false, which
			// leads to the connection failure result with status 2.
			if(guiCenter.getServM().getSsMU().isInClientThreadList(client)){
				byte[] outCmd = MU65Protocol.getCommandMessageAsByteArray(command, data_req);
				checkResult = guiCenter.getServM().getSsMU().sendCommand(client, outCmd, this, times);
				// The log shows the full framed command, while the text pane below shows only the
				// raw request data.
				data_out = new String(outCmd,LabelUtil.fontThaiByte);
				log.info(guiCenter.getFileIO().getLogUser(command)+"Write General Card");
				
				String msgDisplay = "Server Request : "+TAFFCommand.getCommandName(command)+"["+command+"] TAFF "+client+" Data --> "+data_out+" Length = "+data_out.length()+" [Result : "+checkResult+"]";
				log.info(guiCenter.getFileIO().getLogUser(command)+msgDisplay);
				
				try {
					DisplayMsg("Server Request : "+TAFFCommand.getCommandName(command)+"["+command+"] TAFF "+client+" Data --> "+new String(data_req,LabelUtil.fontThaiByte)+" Length = "+data_req.length+" [Result : "+checkResult+"]");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}
		}catch(Exception e){
			checkResult = false;
			log.error(guiCenter.getFileIO().getLogUser(command)+e.getMessage());
		}
		
		if(checkResult) {
			
			int timeout = TAFFCommand.setTimeoutCommand(command, "");
			Timer timer = new Timer(timeout, client);
			timer.start();
			// Poll until a response arrives or the timer runs out
			while(timer.isTimeout()){
				// The loop runs while isTimeout is true; a stored response clears it, and the loop
				// exits after the current 500 ms sleep, so a reply is noticed up to about half a
				// second late.
				if(eventResult != null)		timer.setTimeout(false);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Status stays 0 for every outcome except success (1) and a failed send (2); null
			// message data is reported as a timeout, and the reply must trim to 1 to count as
			// success.
			try{
				if(eventResult == null){
					result = "Not Response";
					fg = Color.RED;
				}else{
					if(eventResult.getMessageData() == null){
						result = "Time Out";
						fg = Color.RED;
					}else{
						if(eventResult.getMessageData().equals("?")){
							result = "No Command";
							fg = Color.RED;
						}else if(eventResult.getMessageData().trim().equals("1")){
							result = "Write General Card Complete";
							fg = new Color(66, 139, 1);
							status = 1;
						}else{
							result = "Write General Card Fail";
							fg = Color.RED;
						}
					}
				}
			}catch(Exception e){
				result = "Error Exception";
				fg = Color.RED;
			}
			
		}else{
			result = "Fail Connection! Please try again.";
			fg = Color.RED;
			status = 2;
		}
		
		dlg.GenerateSuccess(result, fg, status);
		
		DisplayMsg("Result Send Write Card <<< "+result);
		DisplayMsg("##############################");
		
	}
	
	public void DisplayMsg(String msg){
		
		txtPane.Display("["+DatetimeUtil.getCurrentDateTime()+"] :: "+msg+"\n");
		
	}
	
	/**
	 * Same as DisplayMsg(String) but puts the given sign between the timestamp and the message in
	 * place of ::.
	 */
	public void DisplayMsg(String msg, String sign){
		
		txtPane.Display("["+DatetimeUtil.getCurrentDateTime()+"] "+sign+" "+msg+"\n");
		
	}
	
	public void CommandResponseEvent(CommandResponseEvent event){
		// Stored before logging so the waiting loop in run can pick it up; every event type is
		// logged the same way.
		eventResult = event;
		switch (event.getEventType()){
			default:
				log.info(guiCenter.getFileIO().getLogUser(command)+"TAFF Response : "+TAFFCommand.getCommandName(event.getCommandCode())+"["+event.getCommandCode()+"] TAFF "+event.getClientIdentifier()+" Data --> "+event.getMessageData()+" [Result : "+event.getEventType()+"]");
				DisplayMsg("TAFF Response : "+TAFFCommand.getCommandName(event.getCommandCode())+"["+event.getCommandCode()+"] TAFF "+client+" Data --> "+event.getMessageData()+" Length = "+event.getMessageDataAsByteArray().length+" [Result : "+event.getEventType()+"]");
				break;
		}
	}
	
}
