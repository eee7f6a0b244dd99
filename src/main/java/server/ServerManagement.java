/*
 * Starts and stops the server's listening sockets and helper threads from the settings held by
 * FileIOManager, and answers online transaction requests. CreateSocket reloads the data formats,
 * then opens an MU socket manager and, depending on the auto-online setting, either an online
 * socket manager or a schedule thread, followed by the optional API and Hanvon services.
 * CloseSocket closes both sockets and signals the helpers, and OnlineSchedule opens or closes just
 * the online socket. Socket managers stay in fields so a later call with an unchanged port reopens
 * the same manager, while helper threads are created anew on each CreateSocket.
 */
package server;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.IncomingCommandEvent;
import golfz.mj.server.socketmanager.IncomingCommandListener;
import golfz.mj.server.socketmanager.ServerSocketConnectionEvent;
import golfz.mj.server.socketmanager.ServerSocketConnectionListener;
import golfz.mj.server.socketmanager.ServerSocketManager;
import golfz.mj.server.util.Debug;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.file.FileIOTransaction;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.hanvon.HanvonServerOnline;
import server.hanvon.HanvonStatusOnline;
import server.mastertime.AutoProcessAPIThread;
import server.obj.FormatFileTrans;
import server.util.LabelUtil;
import server.util.StringUtil;

public class ServerManagement {
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
    private MainGUI mainGUI = null;
    
    /**
     * MU socket manager, reused across CreateSocket calls while the configured port is unchanged
     * and read by other classes through getSsMU.
     */
    private ServerSocketManager ssMU = null;
    /**
     * Online socket manager, created only when auto-online is set or when OnlineSchedule opens it.
     */
    private ServerSocketManager ssOnline = null;
    private OnlineScheduleThread onlineScheduleThread = null;
	private AutoProcessAPIThread autoProcessAPIThread = null;
    private HanvonServerOnline hanvonServerOnline = null;
    private HanvonStatusOnline hanvonStatusOnline = null;
    
    private Logger log = null;
    
    /**
     * Last MU port applied; it starts at 0, so the first CreateSocket with any other configured
     * port creates new managers.
     */
    private int portMU = 0;
    /**
     * Derived from portMU in CreateSocket; the initial 1 is used only if OnlineSchedule runs
     * before a port has been applied.
     */
    private int portOnline = 1;
    /**
     * Makes mainGUI.IsFirst() run only after the first fully successful CreateSocket.
     */
    private boolean isFirst = true;
    
	public ServerManagement (GuiCenter guiCenter, FileIOManager fileIO, MainGUI mainGUI) {
		
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.mainGUI = mainGUI;
		
		log = LogManager.getLogger(getClass().getName());
	}
	
	/**
	 * Returns true only when the MU socket is open and the online side counts as ready; with
	 * auto-online off the online side always counts as ready, so the result then depends on the MU
	 * socket alone.
	 */
	public synchronized boolean CreateSocket () {
    	
    	boolean result = false;
    	boolean isPortTAFF = false;
    	boolean isPortOnline = false;
    	String msg = "";
    	
    	fileIO.setFormatFile(fileIO.readDataFormat("@"));
    	// The data format is read only once the file format has loaded; otherwise setFormatData is
    	// not called.
    	if(fileIO.getFormatFile() != null)	fileIO.setFormatData(fileIO.readDataFormat("#"));
    	fileIO.setStdObj(guiCenter.GenerateSTD());
    	
    	String fileINI = fileIO.getFileINI();
    	int port = fileIO.getPortMU();
    	boolean newPort = false;
    	// The online port always follows the MU port
    	if(portMU != port) {
    		// For example a configured MU port of 5000 gives an online port of 5001; an unchanged
    		// port leaves newPort false, so the existing managers are reused.
    		newPort = true;
    		portMU = port;
    		portOnline = port+1;
    	}
    	guiCenter.ShowProcess("##### Create Socket #####");
    	
    	Debug.setDebugEnable(fileIO.isDebugLib());
    	
    	String host = fileIO.getSpecifyServerIPAddress(false);
    	
    	try {
    		if(portMU != -1) {
    			// A changed port or a first run builds a new manager; otherwise a manager whose
    			// server socket was closed, for example by CloseSocket, is reopened with the
    			// current network mode.
    			if(newPort || ssMU == null) {
    				ssMU = new ServerSocketManager(portMU, MUServerSocketListener, MUIncomingListener, fileINI, host);
        			ssMU.setNetworkMode(fileIO.getNetworkFeature());
        			ssMU.start();
        			msg = "Create ServerSocketManager MU "+host+" On Port : "+portMU;
        			guiCenter.ShowProcess(msg);
        			log.info(msg);
    			}else if(ssMU != null && !ssMU.isServerSocketOpened()){
    				ssMU.setNetworkMode(fileIO.getNetworkFeature());
    				ssMU.openServerSocket();
    			}
    			
    			// Checked after both branches, so an already open manager on an unchanged port
    			// also counts as success.
    			if(ssMU.isServerSocketOpened()) {
    				isPortTAFF = true;
    				msg = "Open ServerSocketManager MU "+host+" On Port : "+portMU;
	    			guiCenter.ShowProcess(msg);
	    			log.info(msg);
    			}
    		}else {
    			log.info("Can't Create ServerSocketManager MU "+host+" On Port : "+portMU);
    		}
    		
    	} catch (IOException e) {
    		// An IOException while creating or reopening the MU socket leaves isPortTAFF false, so
    		// CreateSocket returns false, but the online and helper setup below still runs.
    		msg = "Open ServerSocketManager MU "+host+" On Port : "+portMU+" Fail";
    		guiCenter.ShowProcess(msg);
    		log.error(msg+" :: "+e.getMessage());
    		
    		e.printStackTrace();
    	}
    	
    	try {
    		if(fileIO.isAutoOnline()) {
    			if(portOnline != -1) {
        			if(newPort || ssOnline == null) {
              			ssOnline = new ServerSocketManager(portOnline, OnlineServerSocketListener, OnlineIncomingListener, fileINI, host);
              			ssOnline.setNetworkMode(fileIO.getNetworkFeature());
              			ssOnline.start();
              			msg = "Create ServerSocketManager Online "+host+" On Port : "+portOnline;
              			guiCenter.ShowProcess(msg);
              			log.info(msg);
    				}else if(ssOnline != null && !ssOnline.isServerSocketOpened()){
    					ssOnline.setNetworkMode(fileIO.getNetworkFeature());
    					ssOnline.openServerSocket();
    				}
        			
            		if(ssOnline.isServerSocketOpened()) {
            			isPortOnline = true;
            			msg = "Open ServerSocketManager Online "+host+" On Port : "+portOnline;
    	    			guiCenter.ShowProcess(msg);
    	    			log.info(msg);
            		}
            	}else {
            		log.info("Can't Create ServerSocketManager Online "+host+" On Port : "+portOnline);
            	}
			}else{
				if(fileIO.isOnlineSchedule()) {
	    			try {
	    				// A new schedule thread is created on each call; the previous one is only
	    				// signalled through setDone in CloseSocket.
	    				onlineScheduleThread = new OnlineScheduleThread(guiCenter, fileIO);
		    			onlineScheduleThread.start();
					} catch (Exception e) {
						msg = "Open OnlineScheduleThread Fail";
						guiCenter.ShowProcess(msg);
						log.error(msg+" :: "+e.getMessage());
		        		
		        		e.printStackTrace();
					}
		    	}
				// Without auto-online there is no online socket to wait for, so this side is
				// treated as ready whether or not the schedule thread started.
				isPortOnline = true;
			}
    	} catch (IOException e) {
    		msg = "Open ServerSocketManager Online "+host+" On Port : "+portOnline+" Fail";
    		guiCenter.ShowProcess(msg);
    		log.error(msg+" :: "+e.getMessage());
    		
    		e.printStackTrace();
    	}
    	
    	// An empty API URL disables the API thread; otherwise a new one is started on every
    	// CreateSocket.
    	if(!fileIO.getApiURL().equals("")) {
    		try {
    			autoProcessAPIThread = new AutoProcessAPIThread(guiCenter, fileIO);
    			autoProcessAPIThread.start();
    		} catch (Exception e) {
    			msg = "Open AutoProcessAPIThread Fail";
    			guiCenter.ShowProcess(msg);
				log.error(msg+" :: "+e.getMessage());
        		
        		e.printStackTrace();
    		}
    	}
    	
    	// The Hanvon server and status thread are started in separate try blocks, so a failure
    	// opening the server does not stop the status thread from starting.
    	if(fileIO.isActiveHanvonOnline()) {
    		try {
    			hanvonServerOnline = new HanvonServerOnline(guiCenter, fileIO);
    			hanvonServerOnline.OpenServer();
    		} catch (IOException e) {
    			msg = "Open HanvonServerOnline Fail";
    			guiCenter.ShowProcess(msg);
				log.error(msg+" :: "+e.getMessage());
        		
        		e.printStackTrace();
				
    		}
    		
    		try {
    			hanvonStatusOnline = new HanvonStatusOnline(guiCenter);
    			hanvonStatusOnline.start();
    		} catch (Exception e) {
    			msg = "Open HanvonStatusOnline Fail";
    			guiCenter.ShowProcess(msg);
				log.error(msg+" :: "+e.getMessage());
        		
        		e.printStackTrace();
    		}
    	}
    	
    	if(isPortTAFF && isPortOnline) {
    		if(isFirst) {
    			isFirst = false;
    			mainGUI.IsFirst();
    		}
    		result = true;
    	}
    	
    	return result;
    	
    }
    
    /**
     * Returns true only if the MU socket was open and is closed afterwards; closing the online
     * socket does not affect the result. The connection table is cleared only in that MU case,
     * while the connection flag and helper shutdown always run.
     */
    public synchronized boolean CloseSocket () {
    	
    	boolean result = false;
    	String msg = "";
    	
    	guiCenter.ShowProcess("##### Close Socket #####");
    	
    	if(ssMU != null && ssMU.isServerSocketOpened()){
    		ssMU.closeServerSocket();
    		msg = "Close ServerSocketManager MU On Port : "+portMU;
    		guiCenter.ShowProcess(msg);
    		log.info(msg);
    		
    		if(!ssMU.isServerSocketOpened()){
				guiCenter.ClearConnectionTable();
				result = true;
			}
    	}
    	if(ssOnline != null && ssOnline.isServerSocketOpened()){
    		ssOnline.closeServerSocket();
    		msg = "Close ServerSocketManager Online On Port : "+portOnline;
    		guiCenter.ShowProcess(msg);
    		log.info(msg);
    	}
    	guiCenter.setConnect(false);
    	// Each helper that was started is signalled through setDone(false) or CloseServer; the
    	// references stay set until the next CreateSocket replaces them.
    	if(onlineScheduleThread != null)	onlineScheduleThread.setDone(false);
		if(autoProcessAPIThread != null)	autoProcessAPIThread.setDone(false);
		if(hanvonServerOnline != null)		hanvonServerOnline.CloseServer();
		if(hanvonStatusOnline != null)		hanvonStatusOnline.setDone(false);
    	
    	return result;
		
    }
    
    /**
     * Opens (isOpen true) or closes the online socket on the portOnline last set by CreateSocket.
     * Returns false only when an IOException occurs while opening; closing, or finding the socket
     * already open, returns true.
     */
    public synchronized boolean OnlineSchedule (boolean isOpen) {
    	
    	boolean result = true;
    	String msg = "";
    	
    	if(isOpen) {
    		
    		String host = fileIO.getSpecifyServerIPAddress(false);
    		
    		try {
        		// A missing manager is created and started; an existing closed one is reopened
        		// without changing its network mode.
        		if(ssOnline == null) {
        			ssOnline = new ServerSocketManager(portOnline, OnlineServerSocketListener, OnlineIncomingListener, fileIO.getFileINI(), host);
        			ssOnline.setNetworkMode(fileIO.getNetworkFeature());
        			ssOnline.start();
        			msg = "Schedule Create ServerSocketManager Online "+host+" On Port : "+portOnline;
        			guiCenter.ShowProcess(msg);
        			log.info(msg);
        		}else if(ssOnline != null && !ssOnline.isServerSocketOpened()){
    				ssOnline.openServerSocket();
    				if(ssOnline.isServerSocketOpened()) {
    					msg = "Schedule Open ServerSocketManager Online "+host+" On Port : "+portOnline+" Complete";
	    				guiCenter.ShowProcess(msg);
	    				log.info(msg);
    				}
    			}
        	} catch (IOException e) {
        		msg = "Schedule Open ServerSocketManager Online "+host+" On Port : "+portOnline+" Fail";
        		guiCenter.ShowProcess(msg);
        		log.error(msg+" :: "+e.getMessage());
        		
        		e.printStackTrace();
        		
        		result = false;
        	}
    		
    	}else {
    		if(ssOnline != null && ssOnline.isServerSocketOpened()){
    			ssOnline.closeServerSocket();
    			msg = "Schedule Close ServerSocketManager Online On Port : "+portOnline;
    			guiCenter.ShowProcess(msg);
    			log.info(msg);
	    	}
    	}
    	
    	return result;
		
    }
	
	/**
	 * Reports MU client connections and disconnections to the GUI and updates the connection
	 * table, marking the client 1 on event type 1 and 0 on event type 2; other types are ignored.
	 */
	ServerSocketConnectionListener MUServerSocketListener = new ServerSocketConnectionListener(){
    	@Override
    	public synchronized void serverSocketManagerEvent(ServerSocketConnectionEvent event) {
    		if(event != null){
    			String client = "";
    			int countClient = 0;
    			try {
    				client = event.getClientIdentifier();
    				if(ssMU.getOnlineClientIdentifierArray() != null && ssMU.getOnlineClientIdentifierArray().length > 0){
    					countClient = ssMU.getOnlineClientIdentifierArray().length;
    				}
    			}catch(Exception e) {
    				try {
    					// If the exception message is a number it is taken as a client count; a
    					// parse failure is ignored.
    					countClient = Integer.parseInt(e.getMessage());
    				}catch(Exception parseError) {}
    				guiCenter.ShowTAFFConnection("event exception "+e.getMessage());
    			}
    			// The count shown comes from guiCenter, replacing any value computed above.
    			countClient = guiCenter.getCountClient();
    			switch (event.getEventType()){
    				case 1:
    					guiCenter.ShowTAFFConnection("NEW_CONNECTION ==> "+client+"  ,  Count Connection = "+countClient+guiCenter.UpdateStatusConnectionTable(client, "1"));
    					break;
    				case 2:
    					guiCenter.ShowTAFFConnection("DISCONNECTED ==> "+client+"  ,  Count Connection = "+countClient+guiCenter.UpdateStatusConnectionTable(client, "0"));
    					break;
    				default:
    					break;
    			}
    		}else{
    			guiCenter.ShowTAFFConnection("event null");
    		}
    	}
	};
	
	IncomingCommandListener MUIncomingListener = new IncomingCommandListener(){
    	@Override
    	public synchronized void IncomingCommandEvent(IncomingCommandEvent event) {
    		
    	}
	};
	
	// Online
	ServerSocketConnectionListener OnlineServerSocketListener = new ServerSocketConnectionListener(){
    	@Override
    	public synchronized void serverSocketManagerEvent(ServerSocketConnectionEvent event) {
    		switch (event.getEventType()){
				default:
					break;
			}
    	}
	};
	
	/**
	 * Only commands 83 and 84 are answered; others get no response. With the thread-online setting
	 * each request runs on its own OnlineClientThread, otherwise it is answered synchronously
	 * inside this listener call through TAFFResponseOnline.
	 */
	IncomingCommandListener OnlineIncomingListener = new IncomingCommandListener(){
    	@Override
    	public synchronized void IncomingCommandEvent(IncomingCommandEvent event) {
			if((event.getCommandCode().trim().equals("83")) || (event.getCommandCode().trim().equals("84"))){
				if(fileIO.isThreadOnline()) {
					try {
						new OnlineClientThread(event, ssOnline, guiCenter, fileIO).start();
					} catch (RuntimeException e) {
						log.error("OnlineClientThread Start Thread RuntimeException");
						e.printStackTrace();
					} catch (Exception e) {
						log.error("OnlineClientThread Start Thread Exception");
						e.printStackTrace();
					}
				}
				else	TAFFResponseOnline(event, ssOnline, guiCenter, fileIO);
    		}
    	}
	};
	
	/**
	 * Parses an online transaction, stores it and replies to the client with a result code.
	 * dataResponse starts as 0 and becomes 1 when the transaction is converted and its event
	 * action succeeds, when a failed transaction is written to an error file, or when the message
	 * is blank. The parameters, not the same-named fields, are used throughout.
	 */
	public synchronized void TAFFResponseOnline(IncomingCommandEvent event, ServerSocketManager ssOnline, GuiCenter guiCenter, FileIOManager fileIO){
    	
    	if(event != null) {
    		String msgData = event.getMessageData();
    		String command = event.getCommandCode();
    		String client = event.getClientIdentifier();
    		String dataResponse = "0";
    		String seq = "";
    		String ipAddress = client;
    		// On a local network the client identifier is reformatted as an IP address for the
    		// transaction and the display; otherwise the identifier is used as is.
    		if(fileIO.getNetworkFeature() == LabelUtil.Network_Local)	ipAddress = StringUtil.formatIpAddress(client);
    		
    		try {
    			if(msgData.trim().length() != 0){
    				String fileError = "";
					FileIOTransaction fileTrans = new FileIOTransaction(fileIO);
					FormatFileTrans transFormat = new FormatFileTrans();
					if(transFormat.setTransaction(msgData, ipAddress)){
						// A non-numeric source ID throws here and is caught below, leaving
						// dataResponse at 0 and seq empty.
						transFormat.setTypeTransaction(Integer.parseInt(fileIO.getTransSourceID()));
						
						if(fileTrans.transToFormatTAF(transFormat)){
							if(fileTrans.transEventAction(transFormat, guiCenter))	dataResponse = "1";
						}else{
							// An empty path from transToFileError means the transaction was not
							// saved anywhere, so the reply stays 0.
							fileError = fileTrans.transToFileError(transFormat);
							if(!fileError.equals("")){
								log.debug("Write transaction online to "+fileError+" : Write TAF File error ["+msgData+"]");
								dataResponse = "1";
							}
						}
					}else{
						fileError = fileTrans.transToFileError(transFormat);
						if(!fileError.equals("")){
							log.debug("Write transaction online to "+fileError+" : Set Transaction error ["+msgData+"]");
							dataResponse = "1";
						}
					}
					
					// The sequence is taken whenever parsing was attempted, even if setTransaction
					// failed.
					seq = ","+transFormat.getSequence();
    			}else{
    				dataResponse = "1";
    			}
    		}catch (Exception e){
    			e.printStackTrace();
    		}
    		
    		if(fileIO.getNetworkFeature() == LabelUtil.Network_Local)	guiCenter.ShowDataOnline(msgData+" ["+ipAddress+"]");
    		else		guiCenter.ShowDataOnline(msgData+" ["+client+"]");
    		
    		try {
    			// The reply is sent only while the client is still in the online socket's client
    			// thread list.
    			if(ssOnline != null && ssOnline.isInClientThreadList(client)) {
    				// Command 84 replies also carry the sequence, so a stored transaction with
    				// sequence 15 gives 1,15; command 83 replies carry only the code.
    				if(command.trim().equals("84"))	dataResponse += seq;
    				String outCmd = MU65Protocol.getResponseMessage(command, dataResponse);
    				ssOnline.sendResponse(client, outCmd);
    			}
    		}catch (Exception e){
    			e.printStackTrace();
    		}
    		
    	}
	}
    
    public ServerSocketManager getSsMU() {
		return ssMU;
	}

	public void setSsMU(ServerSocketManager ssMU) {
		this.ssMU = ssMU;
	}
}
