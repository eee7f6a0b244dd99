/*
 * Runs a file-chooser job on its own thread and branches on the command string. "IDs_ToCSV"
 * converts a binary ID file to CSV after checking its size against the record length of the
 * configured reader. "CSV_ToIDs" checks field lengths in a CSV before writing an ID file.
 * "Emp_ToCSV" exports the employee store, and "Emp_ToXML" merges an imported file into the
 * employee XML by ID. Results are loaded into the shared report model through SetDataTable and
 * InsertRecord, and the GUI total is updated. A wait dialog runs on a DestroyDialogbox thread and
 * is signalled with setDone(false) when processing ends or fails.
 */
package server;

import java.io.File;
import java.io.UnsupportedEncodingException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import server.data.EmployeeDB;
import server.file.FileIOManager;
import server.file.XMLManagement;
import server.gui.GuiCenter;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.obj.EmployeeInfo;
import server.util.DatetimeUtil;
import server.util.LabelUtil;

import utility.file.FileUtility;
import utility.file.FilterFile;
import utility.process.DestroyDialogbox;

public class DialogChooseFileIDs extends Thread {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private DefaultTableModel modelReport = null;
	private JFrame frame = null;
	private JFileChooser chooserFile = null;
	private DestroyDialogbox dlgThread = null;
	
	public DialogChooseFileIDs(GuiCenter guiCenter, FileIOManager fileIO, String command, DefaultTableModel modelReport){
		this.guiCenter = guiCenter;
		this.frame = guiCenter.getFrame();
		this.fileIO = fileIO;
		this.command = command;
		this.modelReport = modelReport;
	}
	
	public void run(){
		FileFilter filter = null;
		// Emp_ToCSV and unknown commands leave the filter null; Emp_ToCSV uses a save dialog
		// instead.
		if(command.equals("IDs_ToCSV"))filter = FilterFile.getFilterIDS();
		else if(command.equals("CSV_ToIDs")||command.equals("Emp_ToXML"))filter = FilterFile.getFilterCSV();
		CreateFileChooser chooser = new CreateFileChooser();
		// Save dialog for export, open dialog otherwise
		if(command.equals("Emp_ToCSV"))chooserFile = chooser.createFileChooserSave("Employees.CSV");		
		else chooserFile = chooser.createFileChooserOpen(fileIO.getCurPath(), filter);
		
			// Action Choose Files
			if(chooserFile != null) {
				int returnVal = -1;
				if(command.equals("Emp_ToCSV"))
					returnVal = chooserFile.showSaveDialog(frame);
				else returnVal = chooserFile.showOpenDialog(frame);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					try{
						String pathFile = chooserFile.getSelectedFile().getPath();
						String fileName = chooserFile.getSelectedFile().getName();
						// The name is cut at its first dot, so "staff.v2.IDS" becomes "staff"
						// before the new extension is added.
						if(fileName.indexOf(".") > -1)
							fileName = fileName.substring(0, fileName.indexOf("."));
						JDialog dlgWait = Dialogbox.createDialogWait(guiCenter.getFrame(), "Wait...", "Wait a moment. Processing data");
						// dlgThread is assigned only here, after the user approves a file;
						// SetDataTable and the catch block rely on it being set.
						dlgThread = new DestroyDialogbox(dlgWait);
						dlgThread.start();	
						Object [][] data = null;						
						if(command.equals("IDs_ToCSV")){
							File file = new File(pathFile);
							// A valid ID file must be a whole number of records for the configured
							// reader. A 9000-byte file passes with 900-byte records (remainder 0)
							// but fails with 1766-byte records (9000 % 1766 = 170).
							int len = (fileIO.isSecuGen())?1766:900;
							int is_type = (int)(file.length()%len);							
							//Compare length
							if(is_type != 0){
								// The warning says the file belongs to the other reader system.
								String labelComfirm = (fileIO.isSecuGen())?"System is SecuGen, \nThis file for Suprema system":"System is Suprema, \nThis file for SecuGen system";
								Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_file, labelComfirm, 300, 50);
							}else{
								fileName = fileName+".CSV";
								data = fileIO.readIDsFileToCSVFile(pathFile, fileName);
								SetDataTable(data);
								guiCenter.UpdateTotalGenDataIDs(data.length);
							}	
						}else if(command.equals("CSV_ToIDs")){
							fileName = fileName+".IDS";
							data = fileIO.readCSVFileToIDsFile(pathFile, fileName);
							if(data != null && data.length != 0){
								String dataID = "";
								String dataCk = "";
								String exit = "";
								//check data 
								for(int i=0;i<data.length;i++){
									for(int j=0;j<data[i].length;j++){
										dataCk = data[i][j].toString();
										// Column rules: 3 is a 4-character pin or blank; 4 and 5
										// have 10 characters; 6 has 19 or 16; 7 and 8 have 5; 10
										// is 8 or 14 characters or blank. The first bad field ends
										// the row scan, and dataCk keeps its value.
										if(j==3 && dataCk.length() != 4 && !dataCk.trim().equals("")){
											exit = "Pin Code";
											break;
										}else if((j==4 || j==5) && dataCk.length() != 10){
											exit = "Date";
											break;
										}else if(j==6 && (dataCk.length() != 19 && dataCk.length() != 16)){
											exit = "Date Time";
											break;
										}else if((j==7 || j==8) && dataCk.length() != 5){
											exit = "Time";
											break;
										}else if(j==10 && (dataCk.length() != 8 && dataCk.length() != 14) && !dataCk.trim().equals("")){
											exit = "Serial";
											break;
										}
									}
									// Only the first failing row is reported, showing the rule
									// name, the ID from column 0 and the rejected value; the scan
									// then stops.
									if(!exit.equals("")){ 
										dataID = data[i][0].toString();
										Dialogbox.createDialogWarning(frame, LabelUtil.msg_err_data, exit+" ID "+dataID+", "+dataCk, 300, 50);
										break;
									}
								}
								// The ID file is written and shown only when every row passed the
								// length checks.
								if(exit.equals("")){
									if(fileIO.writeIDsFile(pathFile, fileName, data)){										
										SetDataTable(data);
										guiCenter.UpdateTotalGenDataIDs(data.length);
									}
								}
							}
						}else if(command.equals("Emp_ToCSV")){
							// The export goes into the chosen file's folder, named after the
							// chosen name with ".CSV".
							pathFile = chooserFile.getSelectedFile().getParent()+"\\";
							fileName = fileName+".CSV";
							String tmp = LabelUtil.lb_headIDsCSVFile+LabelUtil.endline;
							EmployeeDB empDB = new EmployeeDB(fileIO.getPathXML());
							data = empDB.getDataTemp();
							if(data.length > 0){
								for(int i=0;i<data.length;i++){									
									for(int j=0;j<data[i].length;j++){										
										if(j == data[i].length-1){
											tmp += data[i][j]+LabelUtil.endline;
										}else{
											// Columns are reordered on export: output positions 8
											// and 9 take source columns 9 and 10, and position 10
											// takes source column 8. The last column of each row
											// is always followed by a line end instead of a comma.
											if(j == 8 || j == 9){
												tmp += data[i][j+1]+",";
											}else{
												if(j == 10){
													tmp += data[i][j-2]+",";
												}else{
													tmp += data[i][j]+",";
												}
											}
											
										}
									}
								}	
								if(tmp.length() != 0){
									try {		
										// The CSV text is encoded with the LabelUtil.fontThaiByte
										// charset and replaces any existing file.
										if(FileUtility.writeDataToFileOnReplace(pathFile, fileName, tmp.getBytes(LabelUtil.fontThaiByte))){
											SetDataTable(data);
											guiCenter.UpdateTotalGenDataIDs(data.length);
										}else{
											Dialogbox.createDialogWarning(frame, "End Of Process", "Export File Error", 300, 50);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
							}	
						} else if(command.equals("Emp_ToXML")){
							
							// The import reads the full path of the chosen file, not the stripped
							// name.
							fileName = chooserFile.getSelectedFile().getAbsolutePath();
							EmployeeDB empDB = new EmployeeDB(fileName, true);
							int result_importdata = empDB.getReadFileResult();
							
							// Nothing is imported unless ChkFileFormat accepts the read result
							// code.
							if(ChkFileFormat(result_importdata)){
								data = empDB.getDataTemp();
								String[] tagElement = empDB.getTagElement();
								
								if (data != null && data.length != 0){
									XMLManagement rwXML = new XMLManagement();
									
									for(int i=0;i<data.length;i++){
										// Each record becomes a list of [tag name, value] pairs,
										// one for each tag element, in tag order.
										Object [][] data_gen = new Object[tagElement.length][2];
										String keyID = data[i][0].toString();
										for(int k=0;k<data_gen.length;k++){		
											String result = "";
											data_gen[k][0] = tagElement[k];
											
											// Defaults: column 9 blank becomes "00:00", column 10
											// blank becomes "23:59", and column 13 blank becomes
											// "01"; otherwise column 13 keeps its first two
											// characters, so "0305" becomes "03".
											if(k == 8){
												result = data[i][8].toString();
											}else if(k == 9){
												result = data[i][9].toString();	
												if(result == null || result.trim().equals("")) result = "00:00";												
											}else if(k == 10){
												result = data[i][10].toString();	
												if(result == null || result.trim().equals("")) result = "23:59";												
											}else if(k == 13){
												result = data[i][13].toString();
												if(result == null || result.trim().equals("")){											
													result = "01";
												}else{
													if(result.trim().length() >= 2)
														result = result.substring(0, 2);
												}
											}else{
												// Any exception while reading a column, such as a
												// tag index past the row's length, stores a single
												// space.
												try {
													result = data[i][k].toString();
												} catch (Exception e) {
													result = " ";
												}
											}
											
											if(result == null){												
													result = DatetimeUtil.getCurrentDateTime();											
											}		
											data_gen[k][1] = result;
										}
										String EmployeeXML = fileIO.getPathXML()+LabelUtil.xml_employee;
										// The record is updated by its ID first; if the update
										// does not return 1, it is added as a new element, and an
										// add failure is only printed.
										if(rwXML.UpdateXMLDocument(EmployeeXML, "employee", tagElement[0], keyID, data_gen) != 1){
											if(!rwXML.AddXMLDocument(EmployeeXML, "employee", data_gen)){
												 System.out.println("Can't add data [ID="+keyID+"] to "+LabelUtil.xml_employee);
											}
										} 
									}	
									SetDataTable(data);
									guiCenter.UpdateTotalGenDataIDs(data.length);
								}
								 
							}								
						}
						// The wait dialog is signalled here whether or not any branch succeeded.
						if(dlgThread.isDone())
							dlgThread.setDone(false);						
					}catch(Exception e){
						e.printStackTrace();
						if(dlgThread.isDone()) dlgThread.setDone(false);
						// Any exception in a branch is printed, the wait dialog is signalled, and
						// a generic warning is shown.
						Dialogbox.createDialogWarning(frame, "Error...", "Exception data error" , 300, 50);
					}
				}
			}
			
		}
	
	/**
	 * Rows are copied into EmployeeInfo objects using the column layout of the current command.
	 * ID-file commands take only rows of exactly 14 columns; employee commands take rows of 14 or
	 * more and read up to index 14. Rows that do not fit are skipped without a message.
	 */
	private void SetDataTable(Object [][] data){
		if(data == null || data.length == 0) return;
			EmployeeInfo IDsObj ;		
		for(int i=0;i<data.length;i++){
			IDsObj = new EmployeeInfo();
			if(command.equals("IDs_ToCSV") || command.equals("CSV_ToIDs")){
				if(data[i].length == 14){
					IDsObj.setIdCard(data[i][0].toString());
					IDsObj.setName(data[i][1].toString());
					IDsObj.setIssue(data[i][2].toString());
					IDsObj.setPinCode(data[i][3].toString());
					IDsObj.setStartDate(data[i][4].toString());
					IDsObj.setExpireDate(data[i][5].toString());
					IDsObj.setDateData(data[i][6].toString());
					IDsObj.setStartTime(data[i][7].toString());
					IDsObj.setExpireTime(data[i][8].toString());
					IDsObj.setUseFinger(data[i][9].toString());
					IDsObj.setSNCard(data[i][10].toString());
					IDsObj.setUseSNCard(data[i][11].toString());
					IDsObj.setTimecode_rd1(data[i][12].toString());
					IDsObj.setTimecode_rd2(data[i][13].toString());
					InsertRecord(IDsObj, 8, i);
				}				  
			}else if(command.equals("Emp_ToCSV") || command.equals("Emp_ToXML")){
				if(data[i].length >= 14){
					IDsObj.setIdCard(data[i][0].toString());
					IDsObj.setName(data[i][1].toString());	
					IDsObj.setSurname(data[i][2].toString());	
					IDsObj.setIssue(data[i][3].toString());	
					IDsObj.setPinCode(data[i][4].toString());
					IDsObj.setStartDate(data[i][5].toString());
					IDsObj.setExpireDate(data[i][6].toString());
					IDsObj.setDateData(data[i][7].toString());
					IDsObj.setUseFinger(data[i][8].toString());
					IDsObj.setStartTime(data[i][9].toString());
					IDsObj.setExpireTime(data[i][10].toString());
					IDsObj.setSNCard(data[i][11].toString());
					IDsObj.setUseSNCard(data[i][12].toString());
					IDsObj.setTimecode_rd1(data[i][13].toString());
					IDsObj.setRef_id(data[i][14].toString());
					InsertRecord(IDsObj, 8, i);
				}
				
			}			
					
		}
		dlgThread.setDone(false);
	}
	
	/**
	 * Builds the table row in the column order of the current command: 14 columns for ID-file
	 * commands, 15 for employee commands. In the 15-column layout, start and expire time come
	 * before use-finger, the same order as the CSV export. A failed insert is only printed.
	 */
	private void InsertRecord(EmployeeInfo IDsObj, int status, int row){
		Object obj[] = null;
		if(command.equals("IDs_ToCSV") || command.equals("CSV_ToIDs")){
		obj = new Object[14];
		obj[0] = IDsObj.getIdCard();
		obj[1] = IDsObj.getName();
		obj[2] = IDsObj.getIssue();
		obj[3] = IDsObj.getPinCode();
		obj[4] = IDsObj.getStartDate();
		obj[5] =IDsObj.getExpireDate();
		obj[6] = IDsObj.getDateData();		
		obj[7] = IDsObj.getStartTime();
		obj[8] = IDsObj.getExpireTime();
		obj[9] = IDsObj.getUseFinger();
		obj[10] = IDsObj.getSNCard();
		obj[11] = IDsObj.getUseSNCard();
		obj[12] = IDsObj.getTimecode_rd1();
		obj[13] = IDsObj.getTimecode_rd2();		
		}else if(command.equals("Emp_ToCSV") || command.equals("Emp_ToXML")){
			obj = new Object[15];			
			obj[0] = IDsObj.getIdCard();
			obj[1] = IDsObj.getName();
			obj[2] = IDsObj.getSurname();
			obj[3] = IDsObj.getIssue();
			obj[4] = IDsObj.getPinCode();
			obj[5] = IDsObj.getStartDate();
			obj[6] =IDsObj.getExpireDate();
			obj[7] = IDsObj.getDateData();
			obj[8] = IDsObj.getStartTime();
			obj[9] = IDsObj.getExpireTime();
			obj[10] = IDsObj.getUseFinger();
			obj[11] = IDsObj.getSNCard();
			obj[12] = IDsObj.getUseSNCard();
			obj[13] = IDsObj.getTimecode_rd1();
			obj[14] = IDsObj.getRef_id();
		}
		if(obj != null)
			try{
				modelReport.insertRow(row, obj);
			}catch(Exception e){
				e.printStackTrace();
			}
	}
	
	/**
	 * Codes 0, 1, 2, 4 and 5 show a warning and reject the file; any other code, including 3, is
	 * accepted.
	 */
	private boolean ChkFileFormat(int result){		
		boolean comfirm = true;
		String msgTitle = "Open File Error";
		switch(result){
		case 0:// file not found
			Dialogbox.createDialogWarning(frame, msgTitle, "The system cannot find the file specified !", 300, 50);
			comfirm = false;
			break;
		case 1:// data not found
			Dialogbox.createDialogWarning(frame, msgTitle, "Data Not Found : Please validate data\nfile format.", 300, 50);
			comfirm = false;
			break;
		case 2:// wrong file format
			Dialogbox.createDialogWarning(frame, msgTitle, "Wrong file format : Please validate data\nfile format.", 300, 50);
			comfirm = false;
			break;	
		case 4:// wrong file format
			Dialogbox.createDialogWarning(frame, msgTitle, "Wrong file format : Please validate data\nfile format.", 300, 50);
			comfirm = false;
			break;
		case 5:// general error
			Dialogbox.createDialogWarning(frame, msgTitle, "Can't open file "+chooserFile.getSelectedFile().getName()+" : Have an incorrectness.\nPlease validate data file format.", 300, 50);
			comfirm = false;
			break;
		}

		return comfirm;
	}

}
