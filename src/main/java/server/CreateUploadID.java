/*
 * Looks up each ID in the array in the employee store and logs every match to a CSV log in a
 * per-year folder under the LOG path. It writes the upload table and reads the resulting ID data
 * file into memory. It then copies that data into each client's upload folder and starts one
 * COMToTAFF thread per client, 200 ms apart, passing all of them the same fileIO, socket manager,
 * table and report model. The ID file is removed once the loop has started every thread.
 */
package server;

import golfz.mj.server.socketmanager.ServerSocketManager;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

import server.data.EmployeeDB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.obj.CommandResultInfo;
import server.obj.FormatFileID;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.file.FileUtility;

public class CreateUploadID extends Thread {
		
		private GuiCenter guiCenter = null;
		private FileIOManager fileIO = null;
		private ServerSocketManager ssMU = null;
		private CellIndependentTable table = null;
		private DefaultTableModel modelReport = null;
		private ArrayList<ArrayList> clientArray = null;
		private String command = null;
		private String[] IDArray = null;
		private EmployeeDB empDB = null;
		
		public CreateUploadID(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, 
				CellIndependentTable table, DefaultTableModel modelReport, ArrayList<ArrayList> clientArray, String command, String[] IDArray, EmployeeDB empDB){
			this.guiCenter = guiCenter;
			this.fileIO = fileIO;
			this.ssMU = ssMU;
			this.table = table;
			this.clientArray = clientArray;
			this.modelReport = modelReport;
			// The command is trimmed here, so a null command fails when the object is built, not
			// when the thread runs.
			this.command = command.trim();
			this.IDArray = IDArray;
			this.empDB = empDB;
		}
		
	public void run(){
		// With no ID array nothing is logged, written or sent.
		if(IDArray == null) return;
		int numID = 0;
		String date = DatetimeUtil.getCurrentDateBase();
		// The first four characters of the base date pick the year subfolder, so the date string
		// must be at least four characters long; the separators are Windows backslashes.
		String path = fileIO.getPathLOG()+"IDUpload\\"+date.substring(0, 4)+"\\";
		String fName = "IDUpload-"+date+".csv";
		ArrayList<FormatFileID> empArray = new ArrayList<FormatFileID>();
		FormatFileID obj = null;
		for(int i=0;i<IDArray.length;i++){
			obj = empDB.getEmployeeDetails(IDArray[i]);
			if(obj != null){
				empArray.add(obj);
				numID++;
				// The header lines are written only when the first matching employee is found, so
				// a run where no ID matches leaves no header, no rows and no remark in the log.
				if(numID == 1){					
					FileUtility.writeLineDataToFile(path, fName, "Date Time : "+DatetimeUtil.formatDateTime.format(new Date())+" Create File Upload ID Table To TAFF");
					FileUtility.writeLineDataToFile(path, fName, "No.,IDCard,Status MU,Status CRU1,Status CRU2");
				}
				// Rows are numbered by matches, not by array position; if the second ID has no
				// record, the third ID is logged as row 2.
				String data = ""+numID+","+obj.getIdCard()+","+obj.getUpdateMU()+","+obj.getUpdateCRU1()+","+obj.getUpdateCRU2();
				FileUtility.writeLineDataToFile(path, fName, data);
			}
		}
		if(numID >= 1)
		FileUtility.writeLineDataToFile(path, fName,"**Remark [Status : ‘0’ = No Update | ‘1’ = Update | ‘2’ = Delete]");
		// The upload table is written even when no ID matched and the list is empty.
		fileIO.writeUploadIDTable(empArray);		
		//get data to process
		byte[] data = FileUtility.readFileToByte(fileIO.getPathDATA()+LabelUtil.fileID );
		// The count sent to each TAFF is the full array length, including IDs with no employee
		// record, padded with '0' to six characters.
		String dataSendToTAFF = StringUtil.padStr(Integer.toString(IDArray.length), 6, '0', true);
		//create gui info
		for(int i=0;i<clientArray.size();i++){
			ArrayList<String> array = clientArray.get(i);
			CommandResultInfo resultObj = new CommandResultInfo();
			resultObj.setCommand(command);			
			resultObj.setTaffID(array.get(0));//taff Id
			resultObj.setIpAddress(array.get(1));// ip Address
			resultObj.setTaffDesc(array.get(2));// Taff Description Name
			resultObj.setDataRequest(dataSendToTAFF);
			resultObj.setRowCurrent(i);
			
			String client = "";
			String clientRef = "";
			// On a local network each client folder is keyed by the formatted IP address;
			// otherwise it is keyed by the TAFF ID in column 0.
			if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
				client = array.get(1);
				clientRef = StringUtil.formatIpAddress(client);
			}else{
				client = array.get(0);
				clientRef = client;
			}
			fileIO.writeDataToUploadID(clientRef, data);//write data to folder
			// The client section of the log gets its header before the first client and a
			// separator line after the last.
			if(i == 0) FileUtility.writeLineDataToFile(path, fName, "No.,TAFF ID,IP-Address,Description");
			FileUtility.writeLineDataToFile(path, fName, ""+(i+1)+","+array.get(0)+","+array.get(1)+","+array.get(2));
			if((i+1)==clientArray.size()) {
				FileUtility.writeLineDataToFile(path, fName,"#==================================#");
				FileUtility.writeLineDataToFile(path, fName,"");
			}
			//run process
			COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);			
			// Each client is contacted on its own thread, so this loop does not wait for any
			// transfer to finish.
			comToTAFF.start();
			// delay time
			try {
				// A 200 ms gap staggers the start of each client thread; an interrupt is only
				// printed and the loop goes on.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}	
		// Each client's copy was written inside the loop before its thread started, but the
		// COMToTAFF threads may still be running when the shared file is removed.
		fileIO.removeFileID();
	}
	
}
