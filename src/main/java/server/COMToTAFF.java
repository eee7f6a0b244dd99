/*
 * Sends one command to a single remote client over the MU65 socket manager and turns the reply
 * into updates of a Swing report table and of local data files. run() reads the command, target
 * and request data from a CommandResultInfo, sends the framed message, then polls until the socket
 * manager calls CommandResponseEvent. That callback stores the event in a field that run() is
 * watching, maps the event type to a result code and hands it to UpdateTableResult.
 * UpdateTableResult branches on the command code and writes into columns from index 3 onward of
 * the row named by resultObj.getRowCurrent(). Depending on the command, it may also write list
 * files, extract archives or start follow-up threads.
 */
package server;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.CommandResponseEvent;
import golfz.mj.server.socketmanager.CommandResponseListener;
import golfz.mj.server.socketmanager.ServerSocketManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.obj.CommandResultInfo;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.file.FileTar;
import utility.file.FileUtility;
import utility.process.Timer;

/**
 * Each instance handles one request and runs on its own thread. It registers itself as the
 * response listener for that request, so the reply arrives through CommandResponseEvent.
 */
public class COMToTAFF extends Thread implements CommandResponseListener{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerSocketManager ssMU = null;
	private CellIndependentTable table = null;
	private DefaultTableModel modelReport = null;
	private CommandResultInfo resultObj = null;
	private Logger log = null;
	/**
	 * Set by CommandResponseEvent on the socket manager's callback. run() polls it to end its wait
	 * loop, and UpdateTableResult reads the reply bytes from it.
	 */
	private CommandResponseEvent eventResult = null;
	private String command = null;
	private String client = null;
	/**
	 * Client key used in data-file paths and table links. In local network mode it is the
	 * formatted IP address, otherwise the same TAFF ID as client.
	 */
	private String clientRef = null;
	private byte[] data_req = null;
	/**
	 * Only the constructor with a text field sets this. Command 28 writes the first 16 characters
	 * of its reply into it.
	 */
	private JTextField txtIDCard = null;
	
	
	public COMToTAFF(GuiCenter guiCenter,FileIOManager fileIO,ServerSocketManager ssMU,CellIndependentTable table,DefaultTableModel modelReport,CommandResultInfo resultObj){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.ssMU = ssMU;
		this.table = table;
		this.modelReport = modelReport;
		this.resultObj = resultObj;
		this.log = LogManager.getLogger(this.getClass().getName()); //log4j.
	}
	
	public COMToTAFF(GuiCenter guiCenter,FileIOManager fileIO,ServerSocketManager ssMU,CellIndependentTable table,DefaultTableModel modelReport,CommandResultInfo resultObj,JTextField txt){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.ssMU = ssMU;
		this.table = table;
		this.modelReport = modelReport;
		this.resultObj = resultObj;
		this.txtIDCard = txt;
		this.log = LogManager.getLogger(this.getClass().getName()); //log4j.
	}
	
	/**
	 * Same as the first constructor, except that the file manager is taken from guiCenter.
	 */
	public COMToTAFF(GuiCenter guiCenter,ServerSocketManager ssMU,CellIndependentTable table,DefaultTableModel modelReport,CommandResultInfo resultObj){
		this.guiCenter = guiCenter;
		this.fileIO = guiCenter.getFileIO();
		this.ssMU = ssMU;
		this.table = table;
		this.modelReport = modelReport;
		this.resultObj = resultObj;
		this.log = LogManager.getLogger(this.getClass().getName()); //log4j.
	}
	
	public void run(){
		command = resultObj.getCommand();
		// The network mode decides how the socket manager identifies the client: by raw IP address
		// in local mode, by TAFF ID otherwise.
		if (fileIO.getNetworkFeature()==LabelUtil.Network_Local) {
			client = resultObj.getIpAddress();
			clientRef = StringUtil.formatIpAddress(client);
		}else{
			client = resultObj.getTaffID();
			clientRef = client;
		}
		// Uses the platform default charset. Later code slices these bytes back into
		// fixed-position fields through new String(data_req).
		data_req = resultObj.getDataRequest().getBytes();
		int times = TAFFCommand.timeoutSocket;
		boolean checkResult = false;
		try{
			byte outCmd[] = null;
			String data_out = null;
			String msgDisplay = null;
			// If the client is not connected, checkResult stays false, so the else branch below
			// disconnects it and writes result code 2 into the row.
			if (ssMU.isInClientThreadList(client)){ //Check client in List.
				if((command.equals("80"))||(command.equals("44"))){
					outCmd = MU65Protocol.getCommandMessageAsByteArray(command, data_req);
					// Passing this as the listener routes the reply to CommandResponseEvent. The
					// return value only says whether sending succeeded, not whether a reply
					// arrived.
					checkResult = ssMU.sendCommand(client, outCmd , this , times);
					data_out = new String(outCmd);
				}else{
					outCmd = MU65Protocol.getCommandMessageAsByteArray(command, data_req);
					checkResult = ssMU.sendCommand(client, outCmd , this , times);
					data_out = new String(outCmd);
				}
				msgDisplay = "Server Request : "+TAFFCommand.getCommandName(command)+"["+command+"] TAFF "+client+" Data --> "+data_out+" Length = "+data_out.length()+" [Result : "+checkResult+"]";

				log.info(fileIO.getLogUser(command)+msgDisplay);
				guiCenter.ShowProcess(msgDisplay);
			}
		}catch(Exception e){
			checkResult = false;
			log.error(fileIO.getLogUser(command)+e.getMessage());
		}
			
		if(checkResult){
			 // The wait length depends on the command. For 64 it is derived from the byte length
			 // of the requested file in the video directory, and for most commands an empty
			 // argument is passed.
			 int timeout = 0;
			 
			 //For A0 Command.
			 if ((command.equals("A0"))||(command.equals("47"))) {
				 timeout = TAFFCommand.setTimeoutCommand(command, data_req.toString());
			} else if (command.equals("64")) {
				File fileLen = new  File(fileIO.getPathVideo()+new String(data_req).toString());
				String sFileLen = Integer.toString((int)fileLen.length());
				timeout = TAFFCommand.setTimeoutCommand(command, sFileLen);
			}else {
				timeout = TAFFCommand.setTimeoutCommand(command, "");
			}
			 Timer timer = new Timer(timeout,client);
			 timer.start();
			 // Wait until a response arrives or the timer runs out.
			 while(timer.isTimeout()){
				 if(eventResult != null ){
					 timer.setTimeout(false);
				}
				 try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}else{
			ssMU.disconnectClient(client);
			UpdateTableResult(command,2);
		}
	}
	
	/**
	 * Writes the outcome into the report row. A type of 1 means a data reply is present and is
	 * decoded per command; any other type (2, 4, 5, 9, 11, 13 or an unmapped event type) is
	 * written unchanged into column 3.
	 */
	private void UpdateTableResult(String command,int type){
		String resultLink = "";
		int result = 0;
		int row_update = resultObj.getRowCurrent();
		int cmd = 0;
		boolean chk_case = true;
		try {
			// Numeric codes other than 47 and 48 go through the integer switch below. Codes that
			// do not parse, such as A0, A1 or D0 to D3, fail parseInt and go to the string branch
			// along with 47 and 48.
			cmd = Integer.parseInt(command);
			chk_case = true;
			if ((command.equals("47"))||(command.equals("48"))) { 
				chk_case = false;
			}
		} catch (Exception e) {
			chk_case = false;
		}
		
		switch (type) {
		case 1: {
			byte[] byteEventResult = null;
			String tmpEventResult = "";
			try {
				byteEventResult = eventResult.getMessageDataAsByteArray();
				// The reply bytes are decoded with the charset named by LabelUtil.fontThaiByte. If
				// that charset is unsupported, tmpEventResult stays empty.
				tmpEventResult = new String(byteEventResult,LabelUtil.fontThaiByte);
				
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			if(chk_case){
				String dateTime = "-";
				String freeID = "-";
				String fullID = "-";
				String use_recID = "-";
				switch (cmd) {
				case 10:
					String pathTar = fileIO.getPathDATA()+clientRef+"\\CAPTURE_PICTURES\\";
					// The request holds fixed fields at 0 to 8, 9 to 13 and 14 to 18. For example,
					// "12345678,0001,0002" names the archive "12345678_0001_0002.tar".
					String fileData = new String(data_req).substring(0,8)+"_"+new String(data_req).substring(9, 13)+"_"+new String(data_req).substring(14, 18)+".tar";
					// A reply longer than one character means more data follows. The archive is
					// extracted, and the same command is sent again with the reply's text from
					// index 2 as the middle field. Reply "1,0005" turns the request above into
					// "12345678,0005,0002", with any text from index 19 appended.
					if(tmpEventResult.length() > 1){
						FileTar.ExtractFile(pathTar+fileData, pathTar+"FileCapture");
						String newData = new String(data_req).substring(0,8)+","+tmpEventResult.substring(2)+","+new String(data_req).substring(14, 18);
						if (data_req.length >= 19) {
							newData += new String(data_req).substring(19);
						}
						resultObj.setDataRequest(newData);
						// The new thread reuses the same resultObj, so it writes into the same row
						// when its reply comes.
						COMToTAFF comToTAFF = new COMToTAFF(guiCenter,fileIO, ssMU, table, modelReport, resultObj);
						comToTAFF.start();
					}else{
						// A reply of "2" writes the link "10"; any other one-character reply
						// extracts the archive and links the client to the request.
						if(tmpEventResult.equals("2")){ //No file...
							resultLink = "10";
						}else{
							FileTar.ExtractFile(pathTar+fileData, pathTar+"FileCapture");
							resultLink = clientRef+","+new String(data_req);
						}
						table.setValueAt(resultLink, row_update, 3);
						modelReport.fireTableRowsUpdated(row_update, row_update);
					}
					break;
				case 11:
					if(tmpEventResult.equals("2")){
						resultLink = "10";
					}else{
						resultLink = clientRef+","+new String(data_req);
					}
					table.setValueAt(resultLink, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 12:
					if(tmpEventResult.trim().length() == 0){
						resultLink = "10";
					}else{
						// Comma-separated names are rewritten one per line into the client's video
						// list file, and the link column receives the same list.
						String sList = tmpEventResult.replace(",", LabelUtil.endline);
						FileUtility.writeDataToFile(fileIO.getPathDATA()+clientRef,LabelUtil.fileListVideo,sList);
						resultLink = clientRef+","+sList;
					}
					table.setValueAt(resultLink, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 13:
					if(tmpEventResult.trim().length() == 0){
						resultLink = "10";
					}else{
						String sList = tmpEventResult.replace(",", LabelUtil.endline);
						FileUtility.writeDataToFile(fileIO.getPathDATA()+clientRef,LabelUtil.fileListSlide,sList);
						resultLink = clientRef+","+sList;
					}
					table.setValueAt(resultLink, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 21:
				case 40:
					int lenDataSg = 0;
					// The reply is accepted only at its exact expected size: 802 bytes for 21, or
					// 802 + 866 = 1668 bytes for 40. Any other size skips the write.
					if(cmd == 40){
						lenDataSg = 866;
					}
					if(byteEventResult.length == (802 + lenDataSg)) {
						String eID = "";
						try {
							// The first 16 characters name the template file. A shorter reply
							// leaves the name empty.
							eID = tmpEventResult.substring(0,16);
						} catch (Exception e) {
						}
						fileIO.writeByteArrayToTPL(byteEventResult, eID, fileIO.getPathTPL());
					}
					break;
				case 22:
					// Six asterisks count as no result (0). Anything else sets result 1, and the
					// raw reply goes into column 4.
					if(!tmpEventResult.trim().equals("******")){
						result = 1;
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(tmpEventResult, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 23:
				case 26:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 37:
				case 39:
				case 42:
				case 60:
				case 62:
				case 64:
				case 65:
				case 66:
				case 70:
				case 72:
				case 78:
				case 93:
					try {
						// For this group, the trimmed reply is the numeric result. A non-numeric
						// reply leaves 0 in column 3.
						result = Integer.parseInt(tmpEventResult.trim());
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 24:
					String cru1 = "-";
					String cru2 = "-";
					result = 1;
					try {
						// The reply is padded with '*' to at least two characters, so
						// one-character replies still give two lookups. Each character maps
						// separately through getTypeCRU into columns 4 and 5.
						tmpEventResult = StringUtil.padStr(tmpEventResult, 2, '*', false);
						cru1 = TAFFCommand.getTypeCRU(tmpEventResult.substring(0, 1));
						cru2 = TAFFCommand.getTypeCRU(tmpEventResult.substring(1, 2));
					} catch (Exception e) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(cru1, row_update, 4);
					table.setValueAt(cru2, row_update, 5);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 28:
					// A one-character reply is treated as a read failure and shown as a warning
					// dialog. Only a 736-character reply is parsed; any other length writes
					// nothing.
					if(tmpEventResult.length() == 1){
						Dialogbox.createDialogWarning(guiCenter.getFrame(), "Warning Read Card Transaction", "Can't Read Card Transaction : Fail.\n Please try again.", 290, 50);
					}else{
						if(tmpEventResult.length() == 736){
							try {
								txtIDCard.setText(tmpEventResult.substring(0, 16));
							} catch (Exception e) {
							}
							
							int idata = 0;
							// The 720 bytes after the 16-character card ID become 1440 hex
							// characters, which split into the 90 fixed records below.
							byte[] bdata = new byte[720];
							for (int i = 16; i < byteEventResult.length; i++) {
								byte dValue = byteEventResult[i];
								bdata[idata++] = dValue;
							}
							
							String data = StringUtil.byteToHex(bdata);
							String dataTrans = "";
							String dt = "";
							String duty = "";
							String taff_id = "";
								
							// 90 records of 8 bytes (16 hex chars) each.
							if(data.length() == 1440){
								int x = 16;
								int n = 0;
								
								for(int k = 1; k <=90 ; k++){
									// Record k covers hex characters (k-1)*16 to k*16. For
									// example, record 2 spans 16 to 32.
									dataTrans = data.substring(n,x*k);
									n = x*k;
									try {
										// Empty records still add a row with blank fields, so the
										// table always gets 90 numbered rows. In a filled record,
										// hex 0 to 10 is the date-time, 10 to 12 is hex-decoded
										// into the duty, and 14 to 16 is the TAFF ID.
										if(StringUtil.isEmptyTrans(dataTrans)){
											InsertRecordCommand28("","","",k);
										}else{
											dt = StringUtil.subStrToDateTime(dataTrans.substring(0,10));
											duty = dataTrans.substring(10,12);
											duty = StringUtil.hexToString(duty);
											taff_id = dataTrans.substring(14,16);
											InsertRecordCommand28(dt,duty,taff_id,k);
										}
									} catch (Exception e1) {
									}
								}
							}
							
						}
					}
					break;
				case 29:
					// A card type of "-" counts as not recognised (result 0); any other type sets
					// result 1.
					String cardType = TAFFCommand.getTypeCard(tmpEventResult);
					if(!cardType.equals("-")){
						result = 1;
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(cardType, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 55:
				case 58:
				case 59:
				case 61:
					// A reply of "1" links the row to the client; any other reply is shown as it
					// is.
					if(tmpEventResult.trim().equals("1")){
						resultLink = clientRef;
					}else{
						resultLink = tmpEventResult.trim();
					}
					table.setValueAt(resultLink, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 56:
					int isProcess = 0;
					String success_rec = "-";
					String total_rec = "-";
					String[] tmpArr = null;
					try {
						// The expected reply is "result,success,total". Any other field count
						// leaves result 0 and "-/-" in column 4.
						tmpArr = tmpEventResult.trim().split(",");
					} catch (Exception e) {
					}
					if(tmpArr != null && tmpArr.length == 3){
						
						try {
							result = Integer.parseInt(tmpArr[0].trim());
						} catch (Exception e1) {
						}
						if(tmpArr[1].trim() != null){
							// Both counts are padded to six digits with '0'. A success count above
							// zero starts a ConvertTransaction thread for this client and row.
							success_rec = StringUtil.padStr(tmpArr[1].trim(), 6, '0', true);
							try {
								isProcess = Integer.parseInt(success_rec);
							} catch (Exception e1) {
							}
						}
						if(tmpArr[2].trim() != null)
						total_rec = StringUtil.padStr(tmpArr[2].trim(), 6, '0', true);
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(success_rec+"/"+total_rec, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					if(isProcess > 0){
						new ConvertTransaction(guiCenter,fileIO,command,clientRef,table,modelReport,row_update).start();
					}
					break;
				case 57:
				case 69:
					String filename = fileIO.getPathDATA()+clientRef+"\\"+LabelUtil.dirDUM;
					if(cmd == 57){
						filename += LabelUtil.fileDUM;
					}else if (cmd == 69) {
						// For 69, the file name is built from request characters 0 to 12 and
						// everything from index 13 onward, skipping the character at 12.
						filename += "DUM_"+(new String(data_req)).substring(0, 12)+"_"+(new String(data_req)).substring(13)+".REC";
					}
					int success_dum = 0;
					try {
						result = Integer.parseInt(tmpEventResult);
						// Only a result of 1 counts the lines of the local DUM file into column 4.
						// A missing file or a non-numeric reply leaves the count at 0.
						if (result == 1) {
							FileInputStream fstream = new FileInputStream(
									filename);
							BufferedReader br = new BufferedReader(
									new InputStreamReader(fstream));
							while (br.readLine() != null) {
								success_dum++;
							}
							br.close();
						}
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(success_dum, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 63:
					try {
						result = Integer.parseInt(tmpEventResult.trim());
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					// Column 4 shows the request string taken from resultObj, not the reply.
					table.setValueAt(resultObj.getDataRequest(), row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 71:
					result = 1;
					try {
						dateTime = StringUtil.subStrDMYToDate(tmpEventResult.substring(0, 8)) + "  " + StringUtil.subStrToTime(tmpEventResult.substring(8,14));
					} catch (Exception e) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(dateTime, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 73:
				case 92:
					result = 1;
					table.setValueAt(result, row_update, 3);
					table.setValueAt(tmpEventResult, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 75:
					result = 1;
					try {
						// The free count is characters 0 to 5 and the full count runs from index
						// 10 to the end; characters 5 to 9 are not read. For example,
						// "00200xxxxx01000" gives 00200/01000 and a used count of 800.
						freeID = tmpEventResult.substring(0,5);
					} catch (Exception e2) {
					}
					try {
						fullID = tmpEventResult.substring(10 , tmpEventResult.length());
					} catch (Exception e) {
					}
					try {
						use_recID = Integer.toString(Integer.parseInt(fullID) - Integer.parseInt(freeID));
					} catch (Exception e) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(freeID+"/"+fullID, row_update, 4);
					table.setValueAt(use_recID, row_update, 5);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 76:
					String doMain = "-";
					String versionFW = "-";
					
					try {
						// Fixed offsets: date 0 to 8, time 8 to 14, domain 14 to 18, firmware 34
						// to 50, free 66 to 72 and full 72 to 78. Each field that is missing keeps
						// "-", and used is full minus free.
						dateTime = StringUtil.subStrDMYToDate(tmpEventResult.substring(0, 8)) + "  " + StringUtil.subStrToTime(tmpEventResult.substring(8,14));
					} catch (Exception e3) {
					}
					try {
						doMain = tmpEventResult.substring(14, 18);
					} catch (Exception e2) {
					}
					try {
						versionFW = tmpEventResult.substring(34 , 50);
					} catch (Exception e1) {
					}
					try {
						freeID = tmpEventResult.substring(66 , 72);
					} catch (Exception e) {
					}
					try {
						fullID = tmpEventResult.substring(72 , 78);
					} catch (Exception e) {
					}
					try {
						use_recID = Integer.toString(Integer.parseInt(fullID) - Integer.parseInt(freeID));
					} catch (Exception e) {
					}
					table.setValueAt(1, row_update, 3);
					table.setValueAt(dateTime, row_update, 4);
					table.setValueAt(doMain, row_update, 5);
					table.setValueAt(versionFW, row_update, 6);
					table.setValueAt(freeID+"/"+fullID, row_update, 7);
					table.setValueAt(use_recID, row_update, 8);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 77:
					String ipAddress = "-";
					String gateWay = "-";
					String subnet = "-";
					String host = "-";
					String port = "-";
					result = 1;
					try {
						// The reply is read as five fixed-width fields: four 15-character address
						// fields at 0, 15, 30 and 45, then a 5-character port at 60.
						ipAddress = tmpEventResult.substring(0, 15);
					} catch (Exception e6) {
					}
					try {
						gateWay = tmpEventResult.substring(15 , 30);
					} catch (Exception e5) {
					}
					try {
						subnet = tmpEventResult.substring(30 , 45);
					} catch (Exception e4) {
					}
					try {
						host = tmpEventResult.substring(45 , 60);
					} catch (Exception e3) {
					}
					try {
						port = tmpEventResult.substring(60 , 65);
					} catch (Exception e2) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(ipAddress, row_update, 4);
					table.setValueAt(gateWay, row_update, 5);
					table.setValueAt(subnet, row_update, 6);
					table.setValueAt(host, row_update, 7);
					table.setValueAt(port, row_update, 8);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 86:
					// A blank reply gives result 0 and "-" in column 4. Any other reply gives
					// result 1.
					if(tmpEventResult.trim().length() == 0){
						tmpEventResult = "-";
						result = 0;
					}else{
						result = 1;
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(tmpEventResult, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 87:
					String dataStr = new String(data_req).trim();
					// Parsed without a guard, so a non-numeric reply throws out of this method.
					// CommandResponseEvent then catches it and writes code 13.
					if(Integer.parseInt(tmpEventResult.trim()) == 1){
						String fileType = LabelUtil.fileListAdmin;
						String setNewData = "";
						
						// The first character of the request is dropped. The rest is the entry
						// removed from the admin list file.
						dataStr = dataStr.substring(1, dataStr.length());
						if(!dataStr.equals("")){
							String dataList[] = (FileUtility.readLineFileToString(fileIO.getPathDATA()+clientRef+"\\"+fileType)).split("\r");
							for(int i=0;i<dataList.length;i++){
								if(!dataList[i].equals(dataStr)){
									setNewData += dataList[i]+"\r";
								}
							} 
							// When no lines remain, a single space is written in their place.
							// Otherwise the trailing "\r" is cut off before replacing the file.
							if (setNewData.trim().equals("")) {
								FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, " ");
							}else{
								FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, setNewData.substring(0, setNewData.length()-1));
							}
						}else{
							FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, " ");
						}
					}
					
					try {
						result = Integer.parseInt(tmpEventResult.trim());
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(dataStr, row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				case 88:
					if(tmpEventResult.trim().length() == 0){
						resultLink = "10";
					}else{
						// Same handling as 12, but the list is saved as the admin list file.
						String sList = tmpEventResult.replace(",", LabelUtil.endline);
						FileUtility.writeDataToFile(fileIO.getPathDATA()+clientRef,LabelUtil.fileListAdmin,sList);
						resultLink = clientRef+","+sList;
					}
					table.setValueAt(resultLink, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
					break;
				default:
					break;
				}
			}else{
				if((command.equals("A0"))||(command.equals("47"))){
					try {
						result = Integer.parseInt(tmpEventResult.trim());
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					table.setValueAt(new String(data_req).toString(), row_update, 4);
					modelReport.fireTableRowsUpdated(row_update, row_update);
				}else if((command.equals("A1"))||(command.equals("48"))){
					String download = "";
					String num = null;
					// The expected reply is "result,count". Result 0 links "10", 1 links the
					// client, and any other value is shown as its number.
					String[] tmpResult = tmpEventResult.trim().split(",");
					if(tmpResult.length == 2){
						try {
							result = Integer.parseInt(tmpResult[0].trim());
						} catch (Exception e1) {
						}
						if(result == 0){
							resultLink = "10";
						}else if (result == 1) {
							resultLink = clientRef;
						}else {
							resultLink = Integer.toString(result);
						}
						
						// The count is padded to five digits with '0'. Any nonzero count marks
						// column 5 with "1".
						num = StringUtil.padStr(tmpResult[1].trim(), 5, '0', true);
						if(Integer.parseInt(num) > 0){
							download = "1";
						}
						table.setValueAt(resultLink, row_update, 3);
						table.setValueAt(num, row_update, 4);
						table.setValueAt(download , row_update , 5);
					}else{
						table.setValueAt(result, row_update, 3);
					}
					modelReport.fireTableRowsUpdated(row_update, row_update);
					
					// If the reply did not have two fields, num is still null, but result is 0, so
					// the && stops before num is used. Only a result of 1 with a nonzero count
					// starts the template download thread.
					if((result == 1)&&(num.equals("00000") == false)){
						try {
							new WriteTPLDownloadIDTable(fileIO,clientRef).start();
						} catch (Exception e) {
							log.info("WriteTPLDownloadIDTable Start Thread Exception");
							e.printStackTrace();
						}
					}
				}else if((command.equals("D0"))||(command.equals("D1"))||(command.equals("D2"))||(command.equals("D3"))){
					// For D2 and D3, a reply of 1 removes the request's entry from the client's
					// video list (D2) or slide list (D3). The file is rewritten the same way as
					// for command 87.
					if(((command.equals("D2"))||(command.equals("D3")))&&(Integer.parseInt(tmpEventResult.trim()) == 1)){
						String fileType = "";
						String setNewData = "";
						if(command.equals("D2")){
							fileType = LabelUtil.fileListVideo;
						}
						if(command.equals("D3")){
							fileType = LabelUtil.fileListSlide;
						}
						if(!new String(data_req).equals("")){
							String dataList[] = (FileUtility.readLineFileToString(fileIO.getPathDATA()+clientRef+"\\"+fileType)).split("\r");
							for(int i=0;i<dataList.length;i++){
								if(!dataList[i].equals(new String(data_req))){
									setNewData += dataList[i]+"\r";
								}
							} 
							if (setNewData.trim().equals("")) {
								FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, " ");
							}else{
								FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, setNewData.substring(0, setNewData.length()-1));
							}
						}else{
							FileUtility.writeDataToFileOnReplace(fileIO.getPathDATA()+clientRef, fileType, " ");
						}
					}
					try {
						result = Integer.parseInt(tmpEventResult.trim());
					} catch (Exception e1) {
					}
					table.setValueAt(result, row_update, 3);
					modelReport.fireTableRowsUpdated(row_update, row_update);
				}
		     }
			break;
		}
		default:
			// Non-data outcomes store the type code itself in column 3. For example, 2 marks a
			// failed send and 5 marks a busy reply.
			table.setValueAt(type, row_update, 3);
			modelReport.fireTableRowsUpdated(row_update, row_update);
			break;
		}
	}
	
	/**
	 * Adds one row per command 28 record to the report model: the record number k, then the
	 * date-time, duty and TAFF ID, with blanks for an empty record.
	 */
	private void InsertRecordCommand28(String dt,String duty,String taffid,int row) {

		Object[] obj = new Object[4];
		obj[0] = row;
		obj[1] = dt;
		obj[2] = duty;
		obj[3] = taffid;

		if (obj != null) {
			try {
				modelReport.addRow(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Called by the socket manager when a reply, timeout or busy event arrives. Storing the event
	 * first lets the polling loop in run() stop, and the table update then runs on this callback's
	 * thread.
	 */
	@Override
	public void CommandResponseEvent(CommandResponseEvent event) {
		
		eventResult = event;
		String msgDisplay = "";
		
		switch(event.getEventType()){
			case 2:
				log.info(fileIO.getLogUser(command)+"Event Type : TIMEOUT");
			break;
				
			case 3:
				log.info(fileIO.getLogUser(command)+"Event Type : BUSY");
			break;
			default:
		}
		
		msgDisplay = "TAFF Response : "+TAFFCommand.getCommandName(event.getCommandCode())+"["+event.getCommandCode()+"] TAFF "+event.getClientIdentifier()+" Data --> "+event.getMessageData()+" [Result : "+event.getEventType()+"]";
		log.info(fileIO.getLogUser(command)+msgDisplay);
		// For commands 81 and 45, the on-screen message shows the reply bytes decoded with the
		// LabelUtil charset instead of getMessageData().
		if ((command.equals("81"))||(command.equals("45"))) {
			try {
				msgDisplay = "TAFF Response : "+TAFFCommand.getCommandName(event.getCommandCode())+"["+event.getCommandCode()+"] TAFF "+event.getClientIdentifier()+" Data --> "+new String(eventResult.getMessageDataAsByteArray(),LabelUtil.fontThaiByte)+" [Result : "+event.getEventType()+"]";
				guiCenter.ShowProcess(msgDisplay);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			guiCenter.ShowProcess(msgDisplay);
		}
		try {
			// Event type 1 (a data reply) is decoded, except that a lone "?" maps to code 11.
			// Timeout maps to 4, busy to 5, and a null payload to 4. Any other event type is
			// passed through unchanged.
			if(eventResult == null){
				UpdateTableResult(command,9);
			}else{
				if(eventResult.getMessageData() == null){
					UpdateTableResult(command,4);
				}else{
					switch(eventResult.getEventType()){
						case 1:
							if(eventResult.getMessageData().equals("?")){
								UpdateTableResult(command,11);
							}else{
								UpdateTableResult(command,1);
							}
						break;
						case 2:
							UpdateTableResult(command,4);
						break;
						case 3:
							UpdateTableResult(command,5);
						break;
						default:
							UpdateTableResult(command,eventResult.getEventType());
						break;
					}
				}
			}
			
		} catch (Exception e1) {
			// Any exception thrown while decoding the reply is written into the row as code 13.
			UpdateTableResult(command,13);
		}
	}

}
