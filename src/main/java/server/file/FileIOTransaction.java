/*
 * Routes each terminal transaction record to its outputs: formatted data and standard-format text
 * files, an error log, daily archive files, raw data and photo files, and a queue of posts for
 * MasterTime held in SQLite. transEventAction is the entry point; it calls transEventToFileFormat,
 * which runs the data writer and then the standard-format writer. Every writer ends in
 * writeLineDataToFile, which appends one line, and most retry once after a short sleep. All the
 * writing methods synchronize on the instance, so writes through one object never interleave, and
 * the two counters record successful data and standard-format writes.
 */
package server.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

import server.gui.GuiCenter;
import server.mastertime.obj.PostTransactionObj;
import server.obj.FormatFileData;
import server.obj.FormatFileSTD;
import server.obj.FormatFileTrans;
import server.util.DatetimeUtil;
import server.util.LabelUtil;

import utility.encrypt.Base64Utils;
import utility.file.FileUtility;

public class FileIOTransaction {

	/**
	 * Supplies all output paths, the format settings and the feature switches read by every method
	 * here.
	 */
	private FileIOManager fileIO = null;
	/**
	 * Counts successful data-format writes; it is raised inside synchronized code, but its getter
	 * and setter are not synchronized.
	 */
	private int numDataFormat = 0;
	private int numSTDFormat = 0;
	
	public FileIOTransaction(FileIOManager fileIO){
		this.fileIO = fileIO;
	}
		
	/**
	 * Returns false only when file writing is enabled for this record and transEventToFileFormat
	 * returns 0; the MasterTime queueing and the event-47 log do not affect the result.
	 */
	public synchronized boolean transEventAction(FormatFileTrans trans, GuiCenter guiCenter){
		boolean result = true;
		
		// ######## CHECK ENABLE THIRD-PARTY FOR WRITE FILE TRANS #######
		trans.getSoftwareEventAction(this.fileIO.getPathXML());
		
		// ######## WRITE TO TXT, STD FILE ######
		if(trans.isSwWriteTrans() && !trans.getIdcard().equals("****************") && !trans.getIdcard().trim().equals("") && !trans.getDuty().equalsIgnoreCase("M")){
			// Codes 1 and 4 both count as success here, so a record whose data file was written
			// but which has no standard format configured still reports true.
			if(transEventToFileFormat(trans) == 0)
				result = false;
			else
				result = true;
		}
			
		// ######## POST TO MASTERTIME ###########
		if(this.fileIO.isPostTransactionMobile() && trans.isSw3rdParty()){
			// Only transaction types above 1 are queued; the JSON is stored in SQLite, with an
			// empty company uuid, for later posting rather than sent here.
			if(trans.getTypeTransaction() > 1){ // Check Post realtime to MasterTime
				// request transaction data to mastertime
				String data = trans.getTransactionJSONObjectToMasterTime();
				if(!data.equals("")){
					String company_uuid = "";
					PostTransactionObj postTrans = new PostTransactionObj();
					postTrans.setDatetimestamp(DatetimeUtil.getCurrentDateTimeMsLog());
					postTrans.setCommand_id("83");
					postTrans.setCompany_uuid(company_uuid);
					postTrans.setData_request(trans.getTrans());
					postTrans.setResponse_json(data);
					guiCenter.getSqLite().insertPostTransaction(postTrans);
				}					
			}
		}		
			
		//*** CHECK ENABLE ACT47 FOR WRITE FILE ACT47 ***
		if(trans.getEventcode().equals("47")){
			transEvent47ToFile(trans);
		}
		return result;
	}
		
	/**
	 * Returns 0 on a failed write, 1 when the last write succeeded, and 4 when no standard format
	 * is configured. The value 3, set when no data format exists, is never returned, because any
	 * non-zero result goes on to the standard-format step and is replaced there. For example, no
	 * data format and standard code 2 with a good write gives 1.
	 */
	public synchronized int transEventToFileFormat(FormatFileTrans trans){
		int result = 0;
		String pathFileDB = this.fileIO.getPathXML();

		// Tranfer IDCard to SeialNO
		if(this.fileIO.isUseSerial())
			trans.replaceSerialNoByIDCard(pathFileDB);
		// Tranfer RefID to IDCard
		if(this.fileIO.isUseRefID())
			trans.replaceIDCardByReferenceId(pathFileDB);
				
		if(this.fileIO.getFormatFile() != null && this.fileIO.getFormatData() != null){
			// SET DEFAULT PATH OUTPUT TXT
			trans.setDefaultPathOutputByTAFFID(pathFileDB, this.fileIO.getPathERR());
			FormatFileData dataFormat = new FormatFileData(this.fileIO.getFormatFile(), this.fileIO.getFormatData(), trans);
				
			if(transToFormatData(trans,dataFormat)){
				result = 1;
				numDataFormat++;
			}
			else			
				result = 0;
		}
		else 
			result = 3;
		
		// TRANSACTION TO FORMAT STD
		if(result != 0){
			// A standard file-name code of 0 means the standard-format output is turned off.
			if(this.fileIO.getStdObj().getFileNameSTD() != 0){
				// SET DEFAULT PATH OUTPUT STD
				trans.setDefaultPathOutputByTAFFID(pathFileDB, this.fileIO.getPathERR());
				
				if(transToFormatSTD(trans, this.fileIO.getStdObj())){
					result = 1;
					numSTDFormat++;
				}
				else
					result = 0;
			}
			else 
				result = 4;
		}
			
		return result;
	}
	
	public synchronized int transEventToPostMessage(FormatFileTrans trans, GuiCenter guiCenter){
		int result = 0;
		
		String StrURL = "";
		String type = "AttLog";
		String verify = "1";
		int eventCode = trans.getEventid();
		
		if(eventCode >= 1 && eventCode <= 5)
		{
				StrURL = this.fileIO.getPostURL()+"data?SN=B1803686";
				
			try{
				Vector dataToPost = new Vector();
				dataToPost.add(0, StrURL);//URL
				dataToPost.add(1, type);//Type
				dataToPost.add(2, trans.getIdcard().trim());//ID Card
				dataToPost.add(3, trans.getDate_e() + " " + trans.getTime_e());//DateTime
				dataToPost.add(4, trans.getDuty());//IO Type					
				dataToPost.add(5, verify);//Verify Mode
				dataToPost.add(6, trans.getTrans());//Transaction data
				dataToPost.add(7, trans.getEventcode());//Event Code
				dataToPost.add(8, trans.getTaffid());//TAFF ID
			}catch(Exception e){
			}
		}		
		return result;
	}
	
	public synchronized boolean transEvent47ToFile(FormatFileTrans trans){
			boolean result = true;
			if(trans != null){
			// One employee.log is kept per device IP address, in its own folder under the log
			// path.
			String pathFormatAct47 = this.fileIO.getPathLOG() + LabelUtil.dirIDEvent47 + trans.getIpAddress();
			String fileNameAct47 = "employee.log";
			result = writeLineDataToFile(pathFormatAct47, fileNameAct47, trans.getTrans());
		}
		return result;
	}
	
	/**
	 * Returns the name of the error file written, or an empty string when the record is null or
	 * both write attempts fail. The name is the record's date-file value plus ".err", or today's
	 * date in the DBase format when that value is empty.
	 */
	public synchronized String transToFileError(FormatFileTrans trans){
		String fileNameErr = DatetimeUtil.formatDBase.format(new Date()) + ".err";
		boolean result = false;
					
		if(trans != null){
			String dateFile = trans.getDateFile();
			if(dateFile != null && !dateFile.equals(""))
				fileNameErr = dateFile + ".err"; 
			result = writeLineDataToFile(this.fileIO.getPathERR(), fileNameErr, trans.getTrans());
			if(!result){
				setThreadSleepWaitWriteFile();
				result = writeLineDataToFile(this.fileIO.getPathERR(), fileNameErr, trans.getTrans());
			}
		}
		if(!result)
			fileNameErr = "";
		return fileNameErr;		
	}
	
	/**
	 * Appends the record to a daily ".taf" file under a year/month folder. It returns false at
	 * once when the date-file value is missing.
	 */
	public synchronized boolean transToFormatTAF(FormatFileTrans trans){
		boolean result = false;
		if(trans != null){
			String dateFile = trans.getDateFile();
			if(dateFile == null || dateFile.equals(""))
				return result;
			String pathFormatTAF = getSubDirTAF(dateFile);
			String fileNameTAF = dateFile + ".taf"; 
			result = writeLineDataToFile(pathFormatTAF, fileNameTAF, trans.getTrans());		
			if(!result){
				setThreadSleepWaitWriteFile();
				result = writeLineDataToFile(pathFormatTAF, fileNameTAF, trans.getTrans());
			}
		}
		return result;
	}
	
	public synchronized boolean transToFormatData(FormatFileTrans trans, FormatFileData dataFormat){	
		boolean result = false;
			
		if(trans != null){
			String strFormatData = dataFormat.genFormatData();
			String fileNameData = dataFormat.genFormatFile();		
			String subDir = dataFormat.getSubDirectory();
			// A null file name from the format generator means nothing is written and false is
			// returned.
			if(fileNameData != null){
				String pathFormatData = trans.getPathOutputTXT()+subDir;
				result = writeLineDataToFile(pathFormatData, fileNameData, strFormatData);		
				if(!result){
					setThreadSleepWaitWriteFile();
					result = writeLineDataToFile(pathFormatData, fileNameData, strFormatData);
				}
			}	
		}
		return result;
	}
	
	/**
	 * The digit, seconds and TAFF settings are copied onto the record first, because the
	 * getDataFormatSTD_* generators read them. The file is named from the day, the three-letter
	 * month and the two-digit year, and the year/month folders are added only when the
	 * subdirectory option is set.
	 */
	public synchronized boolean transToFormatSTD(FormatFileTrans trans, FormatFileSTD stdObj){
		boolean result = false;
		if(trans != null){
			trans.setIdCardDigits(stdObj.getFormatSTD());
			trans.setSaveSecond(stdObj.isSecond());
			trans.setSaveTAFFDigits(stdObj.getTaffFormat());
			String day = trans.getDay();
			if(day != null){
				String month = DatetimeUtil.getMonthMMM(trans.getMonth());
				if(month != null){
					String pathFormatSTD = trans.getPathOutputSTD();
					if(stdObj.isSubDir())
						pathFormatSTD = pathFormatSTD + trans.getYearYY() + "\\" + month + "\\";
					String fileNameSTD = day + month + trans.getYearYY() + ".taf";
					String strFormatSTD = "";
					
					// Codes 1 to 4 select the layout. Any other code leaves the string empty, so
					// only a line ending is appended.
					if(stdObj.getFileNameSTD() == 1){ // STD CRU43
						strFormatSTD = trans.getDataFormatSTD_CRU43();
					}
					else if(stdObj.getFileNameSTD() == 2){
						strFormatSTD = trans.getDataFormatSTD_CRU65();
					}
					else if(stdObj.getFileNameSTD() == 3){
						strFormatSTD = trans.getDataFormatSTD_CRU77();
					}
					else if(stdObj.getFileNameSTD() == 4){
						strFormatSTD = trans.getDataFormatSTD_TAFF();
					}
					result = writeLineDataToFile(pathFormatSTD, fileNameSTD, strFormatSTD);	
					if(!result){
						setThreadSleepWaitWriteFile();
						result = writeLineDataToFile(pathFormatSTD, fileNameSTD, strFormatSTD);
					}
				}
			}
		}
		return result;
	}
	
	public synchronized boolean transToFormatRAWHanvon(FormatFileTrans trans, String data){ 
		boolean result = false;
		String dateFile = trans.getDateFile();
		if(data != null && !data.equals("") && dateFile != null && !dateFile.equals("")){
			// Raw data goes to DATA_ONLINE\year\month\, with one ".raw" file per date-file value.
			String pathName = this.fileIO.getPathRAW() + "DATA_ONLINE\\" + trans.getYear() + "\\" + trans.getMonth() + "\\";
			FileUtility.checkDirectory(pathName);
			String fileNameRAW = dateFile + ".raw";
			result = writeLineDataToFile(pathName, fileNameRAW, data);
			if(!result){
				setThreadSleepWaitWriteFile();
				result = writeLineDataToFile(pathName, fileNameRAW, data);
			}
		}
		return result;
	}
	
	/**
	 * Decodes the base64 photo into PIC_ONLINE\year\month\day\. The name is built from the date,
	 * the time and the ID card, and the method returns the full path, or an empty string if the
	 * photo or date is missing, the path falls outside the folder, or decoding fails.
	 */
	public synchronized String photoToFileRAWHanvon(FormatFileTrans trans){
		String result = "";
		String photo = trans.getPhotoBase64();
		String dateFile = trans.getDateFile();
		String timeFile = String.valueOf(trans.getHour()) + trans.getMinute() + trans.getSecond();
		String photoFileName = "";
		if(photo != null && !photo.equals("") && dateFile != null && !dateFile.equals("")){
			String pathName = this.fileIO.getPathRAW() + "PIC_ONLINE\\" + trans.getYear() + "\\" + trans.getMonth() + "\\" + trans.getDay() + "\\";
			FileUtility.checkDirectory(pathName);
			photoFileName = pathName + dateFile + "_" + timeFile + "_" + trans.getIdcard().trim() + trans.getPhotoExtension();
			// The ID card and the extension come from the record, so the resolved name is checked
			// to stay inside pathName before anything is written.
			if(!isFileInDirectory(pathName, photoFileName))
				return result;
			boolean r = Base64Utils.decodeBase64ToFile(photo, photoFileName);
			if(r){
				result = photoFileName;
			}
		}
		return result;
	}
	
	/**
	 * Compares canonical paths, which resolves any ".." parts. The base gets a trailing separator
	 * so that a sibling folder whose name merely begins with the same text is not accepted. An
	 * IOException counts as outside.
	 */
	private static boolean isFileInDirectory(String dir, String fileName){
		try{
			String base = new File(dir).getCanonicalPath();
			if(!base.endsWith(File.separator) && !base.endsWith("\\"))
				base = base + File.separator;
			return new File(fileName).getCanonicalPath().startsWith(base);
		}catch(IOException e){
			return false;
		}
	}
	
	/**
	 * This wait holds the instance lock, so every other synchronized writer on this object blocks
	 * for the 100 ms retry delay.
	 */
	public synchronized void setThreadSleepWaitWriteFile(){
		try{
			Thread.sleep(100);}
		catch(InterruptedException e){e.printStackTrace();}
	}
	
	public synchronized void setThreadSleep(int milisec){
		try{
			Thread.sleep(milisec);}
		catch(InterruptedException e){e.printStackTrace();}
	}
	
	/**
	 * Creates the directory and the file when needed, then appends the data followed by
	 * LabelUtil.endline. Any exception is swallowed and reported only as false, which the callers
	 * use to trigger their single retry.
	 */
	public synchronized boolean writeLineDataToFile(String path, String fName, String data){
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			FileUtility.checkDirectory(path);
			String fileName = FileUtility.checkBackSlash(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			}
			fOut = new FileOutputStream(fileName, true);
			pStream = new PrintStream(fOut);
			pStream.print(data + LabelUtil.endline);			
			result = true;
		}catch (IOException e) {
		}catch(Exception e){
		}finally{
			try{if(fOut != null)	fOut.close();}catch(Exception ex){}
			try{if(pStream != null)	pStream.close();}catch(Exception ex){}
		}
		return result;
	}
	
	/**
	 * Takes the first four and the next two characters of the date-file value as the folder
	 * levels. A value shorter than six characters throws in substring, so the root TAF path is
	 * returned instead.
	 */
	public synchronized String getSubDirTAF(String dateFile){
		try{
			return fileIO.getPathTAF() + dateFile.substring(0, 4)+"\\"+dateFile.substring(4, 6)+"\\";
		}catch(Exception e){return fileIO.getPathTAF();}
	}

	public int getNumDataFormat() {
		return numDataFormat;
	}

	public void setNumDataFormat(int numDataFormat) {
		this.numDataFormat = numDataFormat;
	}

	public int getNumSTDFormat() {
		return numSTDFormat;
	}

	public void setNumSTDFormat(int numSTDFormat) {
		this.numSTDFormat = numSTDFormat;
	}	
}
