/*
 * Keeps the server's directory layout and runtime settings, and reads and writes the per-client
 * data files, the fingerprint template (.DAT) files and the binary ID table files under those
 * directories. Paths are built from the working directory in initialDirectory. Each directory
 * getter rebuilds its path when blank and stores whatever FileUtility.makeDirectory returns on
 * every call. The readers turn fixed-width or comma-separated text into Object[][] tables and
 * report trouble by returning null, an empty value or a partly filled table, so callers must check
 * for these. writeTPLFromDownloadIDTable and readIDsFileToCSVFile unpack ID table records into
 * template files, while writeIDsFile and writeUploadIDTable pack records again and read templates
 * back through getFingerToByte.
 */
package server.file;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

import server.obj.FormatFileID;
import server.obj.FormatFileSTD;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.file.FileUtility;

/**
 * One instance holds both the directory paths and the configuration values. The template-width
 * flag (the field marked 0/1 for the fingerprint module) changes record, template and file sizes
 * in several readers and writers, so it must be set before those are called. Most file methods are
 * synchronized on this instance; the path getters and most configuration accessors are not.
 */
public class FileIOManager {
	/*===== Directory =====*/
	private String curPath;
	/**
	 * Each directory path is curPath followed by a LabelUtil directory name; its getter rebuilds
	 * it from getCurPath when it is null or blank.
	 */
	private String pathConfig;
	private String pathDATA;
	private String pathTAF;
	private String pathTPL;
	private String pathLOG;
	private String pathERR;
	private String pathRAW;
	private String pathXML;
	/**
	 * Full path of the configuration INI file, set once in initialDirectory; unlike the directory
	 * fields its getter never rebuilds it.
	 */
	private String fileINI;
	private String fileBAT;
	private String pathPhotos;
	private String pathVideo;
	private String pathImgSlide;
	private String pathSound = null;
	

	/*===== Configuration : Data =====*/
	private String serverIPAddr = null;
	private int NetworkFeature;
	private int portMU;
	private int portOnline = 0;
	private boolean isSpecifyServerIPAddr;
	private boolean isAutoStart; //0=not start auto, 1=start auto
	private boolean isAutoOnline;
	private boolean isThreadOnline;
	private boolean isDebugLib; //0=No debug library, 1=Debug library
	/**
	 * When true, templates grow from 786 to 1652 bytes, TPL files from 802 to 1668 bytes and ID
	 * table records from 900 to 1766 bytes, and the second template half moves 433 bytes further
	 * in. readIDsFileToCSVFile alone ignores it and infers the record size from the file length.
	 */
	private boolean isSecuGen; //0=Suprema, 1=SecuGen
	private boolean isUseRefID; //0=Don't use Reference ID, 1=Use Reference ID
	private boolean isUseSerial; //0=Don't use Serial, 1=Use Serial
	
	/**
	 * The schedule, transaction and interval values are stored and returned exactly as given;
	 * nothing in this class parses the time strings or checks the interval.
	 */
	private boolean isOnlineSchedule = false;
	private String onlineTime1;
	private String onlineTime2;
	private String onlineTime3;
	private String onlineTime4 = null;
	private int onlineIntervalMinute;

	private int linesTransfer;
	private int linesProcess;
	private int linesConnection;
	
	private int runtimeSet = 0;

	private String apiURL;
	private String taffID;
	private String transSourceID = null;
	private boolean isAPILocalServer = false;
	private boolean isAutoGetTransaction = false;
	private boolean isGetTAFFTransaction = false;
	private int getTransLimit = 0;
	private String getTransactionTime1;
	private String getTransactionTime2;
	private String getTransactionTime3;
	private String getTransactionTime4 = null;

	private boolean isPostTransactionMobile;
	private boolean isPostAllReaderType = false;
	
	private boolean isActiveHanvonOnline = false;
	private boolean isActiveHanvonCommunicate = false;
	private int hanvonPortOnline = 0;
	private int hanvonPortCommunicate = 0;

	
	private String postURL;
	
	private String mailAdmin;
	private String passAdmin = null;

	/*===== Configuration : Device =====*/
	private String ModuleFMsg = null;

	/*===== User current or login =====*/
	private String userCurrent;
	/**
	 * getLogUser chooses between userLogin and userCurrent when it builds the user tag for a log
	 * line.
	 */
	private String userLogin = null;

	/**
	 * Raw Vectors behind synchronized accessors; readDataFormat returns a Vector of the same raw
	 * kind, but only the setters assign these fields.
	 */
	private Vector formatFile = null;
	private Vector formatData = null;

	/*===== Format Object from Device =====*/
	private FormatFileSTD stdObj = null;
	
	/*===== Post Manual =====*/
	private String stDateManual = "";
	/**
	 * These start as empty strings rather than null, so a caller can compare them before any
	 * setter has run.
	 */
	private String edDateManual = "";
	private String msgGetTrans = "";

	
	/**
	 * All paths are filled at construction, so the getters return built values even if a setter is
	 * never called.
	 */
	public FileIOManager() {
		this.initialDirectory();
	}
	
	public synchronized void initialDirectory() {
		// Called for its side effect: it fills curPath from user.dir when blank, and every
		// following line concatenates onto curPath.
		this.getCurPath();
		this.pathConfig = this.curPath + LabelUtil.dirINI;
		// getPathConfig is used instead of the field so the config directory goes through
		// makeDirectory before the INI file name is appended.
		this.fileINI = this.getPathConfig() + LabelUtil.fileConfigINI;
		this.fileBAT = LabelUtil.fileBAT;
		this.pathDATA = this.curPath + LabelUtil.dirDATA;
		this.pathTAF = this.curPath + LabelUtil.dirTAF;
		this.pathTPL = this.curPath + LabelUtil.dirTPL;
		this.pathLOG = this.curPath + LabelUtil.dirLOG;
		this.pathERR = this.curPath + LabelUtil.dirERR;
		this.pathRAW = this.curPath + LabelUtil.dirRAW;
		this.pathXML = this.curPath + LabelUtil.dirXML;
		this.pathPhotos = this.curPath + LabelUtil.dirPhotos;
		this.pathVideo = this.curPath + LabelUtil.dirVideo;
		this.pathImgSlide = this.curPath + LabelUtil.dirImgSlide;
		this.pathSound = this.curPath + LabelUtil.dirSound;

	}//end initialDirectory()
	
	/**
	 * Moves twelve fixed XML files from the working directory into the XML directory. Each move is
	 * independent and none of the results is checked.
	 */
	public synchronized void moveDBXMLToDirectory() {
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_employee, this.getPathXML()+ LabelUtil.xml_employee);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_event, this.getPathXML()+ LabelUtil.xml_event);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_holiday, this.getPathXML()+ LabelUtil.xml_holiday);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_location, this.getPathXML()+ LabelUtil.xml_location);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_mapserial, this.getPathXML()+ LabelUtil.xml_mapserial);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_taff, this.getPathXML()+ LabelUtil.xml_taff);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_timeDesc, this.getPathXML()+ LabelUtil.xml_timeDesc);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_timeLock, this.getPathXML()+ LabelUtil.xml_timeLock);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_timeonout4, this.getPathXML()+ LabelUtil.xml_timeonout4);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_timeUnLock, this.getPathXML()+ LabelUtil.xml_timeUnLock);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_timeZone, this.getPathXML()+ LabelUtil.xml_timeZone);
		FileUtility.moveFileToDirectory(this.getCurPath() + LabelUtil.xml_workcode, this.getPathXML()+ LabelUtil.xml_workcode);
	}//end moveDBXMLToDirectory()
	
	/**
	 * Rebuilds a backslash path segment by segment, passes it through makeDirectory, then deletes
	 * fileName inside the returned directory if it exists.
	 */
	public synchronized boolean checkDirectoryAndDeleteFile(String path, String fileName){
		// Backslashes become commas so split can cut the path into segments; e.g. "C:\DATA\01"
		// gives [C:, DATA, 01] and is rebuilt as "C:\DATA\01".
		String subReplace = path.replace('\\', ',');
		String[] subPath = subReplace.split(",");
		String symbole = ":";
		String tmpPath = "";
		boolean result = false;

		// A path made only of backslashes splits into zero segments and leaves result false, so
		// nothing is created or deleted. An empty path splits into one empty segment and becomes
		// getCurPath().
		if(subPath.length > 0){
			for(int i=0; i<subPath.length; i++){
				if(i==0){
					// A first segment with a colon after position 0 is kept as a drive. Otherwise
					// that segment is replaced by getCurPath(), so "DATA\01" becomes getCurPath()
					// followed by "\01".
					if(subPath[i].indexOf(symbole) > 0){
						tmpPath += subPath[i];
					}
					else{
						tmpPath += this.getCurPath();
					}					
				}
				else{
					tmpPath += "\\" + subPath[i];
				}
				
				result = true;
			}
			
		}
		
		// result ends as true when the file was absent, and as the delete outcome when it existed.
		if (result) {
			tmpPath = FileUtility.makeDirectory(tmpPath);
			File file = new File(tmpPath + fileName);
			if (file.exists()) {
				result = file.delete();
			}
		}
		
		return result;
		
	}//end checkDirectoryAndDeleteFile()

	/**
	 * Scans the config data file for lines that contain sign anywhere, not only at the start, and
	 * keeps each such line without its first character; e.g. sign "#" and line "#A,B" yield "A,B".
	 * Returns an empty Vector when nothing matches and null when the file cannot be opened or
	 * read.
	 */
	public synchronized Vector readDataFormat(String sign) {
		Vector result = null;
		BufferedReader br = null;
		
		try {
			String fileName = this.getPathConfig() + LabelUtil.fileConfigData;
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			result = new Vector();
			
			String strLine;
			while ((strLine = br.readLine()) != null) {
				if (strLine.indexOf(sign) >= 0) {
					result.add(strLine.substring(1, strLine.length()));
				}
			}
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}//end readDataFormat()
	
	
	/**
	 * Copies a file through memory. The whole source is read first; the target directory is then
	 * prepared and any old target deleted, and the bytes are written with
	 * writeDataToFileOnReplace. When the source read yields null the target is left untouched and
	 * false is returned.
	 */
	public synchronized boolean readWriteFile(String srcFname, String trgFname, String fileName) {
		boolean result = false;
		
		byte[] data = FileUtility.readFileToByte(srcFname);
		
		if (data != null) {
			this.checkDirectoryAndDeleteFile(trgFname, fileName);
			result = FileUtility.writeDataToFileOnReplace(trgFname, fileName, data);
		}
		
		return result;
	}//end readWriteFile()
	
	
	/**
	 * Copies one byte at a time with no buffering. The target is opened in append mode, so the
	 * delete just before it stops the copy from being added after old content.
	 */
	public synchronized boolean readWriteByteFile(String srcFname, String trgFname, String fileName) {
		boolean result = false;
		FileInputStream fIn = null;
		FileOutputStream fOut = null;
		
		try {
			
			this.checkDirectoryAndDeleteFile(trgFname, fileName);
			
			trgFname = FileUtility.checkBackSlash(trgFname) + fileName;
			fIn = new FileInputStream(new File(srcFname));
			fOut = new FileOutputStream(new File(trgFname), true);
			
			int byteRead = 0;
			// read 1 byte (character)
	        while((byteRead = fIn.read()) > -1) {
	        	fOut.write(byteRead); // write 1 byte (character)
	        }
	        // Set only after the last byte is copied; any exception before that leaves false.
	        result = true;
			
		} catch (FileNotFoundException e) {
			result = false;
		} catch (IOException e) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (fOut != null) fOut.close();} catch (Exception e) {}
		}
		
		return result;
	}//end readWriteByteFile()

	public synchronized String readLogFile(String subClient) {
		String result = "";
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			// Per-client files live in a subfolder of the DATA path named by subClient, joined
			// with backslashes; the table readers below use the same layout.
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileLog;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			while ((strLine = br.readLine()) != null) {
				// Each line is trimmed and ended with '\n'. Any failure, including a missing file,
				// returns "", so a caller cannot tell an empty log from an error.
				result += strLine.trim() + '\n';
			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (Exception e) {
			result = "";
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}//end readLogFile()

	public synchronized Object[][] readEventFile(String subClient) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileEvent;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			// Fixed at 50 rows by 11 columns: column 0 holds the first two characters, column 1
			// the event name for the same row index, and columns 2 to 10 one character each from
			// positions 2 to 10. Each cell write has its own try, so short lines leave nulls and
			// lines after the 50th are dropped without error.
			result = new Object[50][10 + 1];
			int index = 0;
			String[] evName = TAFFCommand.getEventAction();
			while ((strLine = br.readLine()) != null) {
				try {
					result[index][0] = strLine.substring(0, 2);
				} catch (Exception e) {}
				try {
					// The event name is picked by row position, not by the two-character code in
					// column 0.
					result[index][1] = evName[index]; 
				} catch (Exception e) {}
				
				for (int i = 0; i < 9; i++) {
					try {
						result[index][2 + i] = strLine.substring(2 + i,
								2 + (i + 1));
					} catch (Exception e) {}
				}
				index++;
			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}//end readEventFile()

	public synchronized Object[][] readHolidayFile(String subClient) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileHoliday;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			// 100 rows by 3 columns, of which only 0 and 1 are filled: a 1-based row number and
			// the date converted by subStrYMDToDate. Column 2 stays null.
			result = new Object[100][1 + 2];
			int index = 0;
			while ((strLine = br.readLine()) != null) {
				// A line of eight asterisks keeps its row with both cells blank, so the row
				// numbers after it still count that line.
				if (!strLine.equals("********")) {
					try {
						result[index][0] = index + 1;
					} catch (Exception e) {}
					try {
						result[index][1] = StringUtil.subStrYMDToDate(strLine);
					} catch (Exception e) {}
				} else {
					result[index][0] = "";
					result[index][1] = "";
				}
				index++;

			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}//end readHolidayFile()

	public synchronized Object[][] readTimeZoneFile(String subClient, int len) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileTimeZone;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			int index = 0;
			String tmp = "";
			// len rows by 18 columns, with len supplied by the caller. Every cell write is in its
			// own try, so lines after row len are skipped.
			result = new Object[len][1 + 17];
			String[] timeName = TAFFCommand.getDayDesc();
			int day = 0;
			while ((strLine = br.readLine()) != null) {
				try {
					result[index][0] = strLine.substring(0, 2);
				} catch (Exception e) {
				}
				try {
					// Position 2 is a 1-based day index into getDayDesc; a 0 leaves column 2 null.
					// Column 1 is never set.
					day = Integer.parseInt(strLine.substring(2, 3));
					if (day != 0)
						result[index][2] = timeName[day - 1];
				} catch (Exception e) {
				}
				int startPos = 3;
				int endPos = 11;
				int j = 0, k = 0;
				// Each line holds five 10-character groups starting at position 3: an 8-character
				// time, then two single-character flags. Tracing it: i=0 reads the time at [3,11)
				// into column 3; i=1 and i=2 read positions 11 and 12 into columns 4 and 5; i=3
				// reads [13,21). The pattern runs on to column 17, so a full line is 53
				// characters.
				for (int i = 0; i < 15; i++) {
					tmp = "";
					try {
						if (i == 0 || i == 3 || i == 6 || i == 9 || i == 12) {
							tmp = StringUtil.subStrToTime(strLine.substring(
									startPos, endPos));
							startPos = startPos + 10;
							endPos = endPos + 10;
						} else {
							tmp = "0";
							if (i == 1 || i == 4 || i == 7 || i == 10
									|| i == 13) {
								// endPos has already moved on by 10, so endPos - 10 is the
								// position right after the time just read.
								j = endPos - 10;
								k = j + 1;
							} else {
								j = k;
								k = j + 1;
							}
							tmp = strLine.substring(j, k);
						}
						result[index][i + 3] = tmp;

					} catch (Exception e) {
					}

				}
				index++;

			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}

	public synchronized Object[][] readLockFile(String subClient) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileLock;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			// 8 rows by 6 columns. Column 0 of every row is filled with the day names first, so a
			// row keeps its label even when the file has no line for it.
			result = new Object[8][1 + 5];
			String[] timeName = TAFFCommand.getDayDesc();
			for (int i = 0; i < 8; i++) {
				try {
					result[i][0] = timeName[i];
				} catch (Exception e) {
				}
			}

			int day = 0;
			String[] tmp;
			while ((strLine = br.readLine()) != null) {
				// The leading digit picks the 1-based row. It is parsed outside the inner try, so
				// a line that does not start with a digit, or an empty line, ends the whole read
				// with null.
				day = Integer.parseInt(strLine.substring(0, 1));
				try {
					tmp = new String[5];
					// The rest of the line is split by subStrToTimeFormat into five values for
					// columns 1 to 5. A day of 0, or one above 8, fails inside the try and that
					// line is ignored.
					tmp = StringUtil.subStrToTimeFormat(strLine.substring(1,
							strLine.length()));
					for (int i = 1; i < 1 + 5; i++) {
						result[day - 1][i] = tmp[i - 1];
					}
				} catch (Exception e) {
				}

			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}

	public synchronized Object[][] readUnLockFile(String subClient) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileUnlock;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			// Uses the lock layout plus two columns: 6 and 7 record which letter case gave the
			// day.
			result = new Object[8][1 + 5 + 2];
			String[] timeName = TAFFCommand.getDayDesc();
			for (int i = 0; i < 8; i++) {
				try {
					result[i][0] = timeName[i];
				} catch (Exception e) {
				}
			}

			int day = 0;
			String code = "";
			String codeT = "";
			String codeE = "";
			String[] tmp;
			while ((strLine = br.readLine()) != null) {
				code = strLine.substring(0, 1);
				// Upper-case A to G map to days 1 to 7 with column 6 set to "1"; lower-case a to g
				// map to the same days with column 7 set to "1". E.g. 'C' is 67 - 64 = 3 and 'c'
				// is 99 - 96 = 3. Any other first character is used as the day number itself, with
				// both flags "0".
				if(code.equals("A") || code.equals("B") ||  code.equals("C") || code.equals("D") ||
						code.equals("E") || code.equals("F") || code.equals("G")) {
					code = Integer.toString(code.charAt(0) - 64);
					codeT =  "1";
					codeE =  "0";
				}else if(code.equals("a") || code.equals("b") ||  code.equals("c") || code.equals("d") ||
						code.equals("e") || code.equals("f") || code.equals("g")) {
					code = Integer.toString(code.charAt(0) - 96);
					codeT =  "0";
					codeE =  "1";
				}else {
					codeT = "0";
					codeE = "0";
				}
				// Parsed outside the inner try, so a first character that is neither a listed
				// letter nor a digit makes the method return null.
				day = Integer.parseInt(code);
				try {
					tmp = new String[5];
					tmp = StringUtil.subStrToTimeFormat(strLine.substring(1,
							strLine.length()));
					for (int i = 1; i < 1 + 5; i++) {
						result[day - 1][i] = tmp[i - 1];
					}
					result[day - 1][6] = codeT;
					result[day - 1][7] = codeE;
				} catch (Exception e) {
				}

			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}

	public synchronized Object[][] readTimeOnOut4File(String subClient) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\";
			fileName = path + LabelUtil.fileTimeOnOut4;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn));

			// Read File Line By Line
			String strLine;
			// 8 rows by 31 columns: column 0 holds the day name and columns 1 to 30 the times.
			result = new Object[8][15 * 2 + 1];
			String[] timeName = TAFFCommand.getDayDesc();
			for (int i = 0; i < 8; i++) {
				try {
					result[i][0] = timeName[i];
				} catch (Exception e) {
				}
			}
			int day = 0;
			int index = 1;
			String tmp = " ";

			while ((strLine = br.readLine()) != null) {
				day = Integer.parseInt(strLine.substring(0, 1));
				try {
					tmp = strLine.substring(1, strLine.length());
					result[day - 1][index] = StringUtil.subStrToTime(tmp);
				} catch (Exception e) {
				}

				if (index < 15 * 2) {
					index++;
				} else {
					index = 1;
				}
			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}

	public synchronized byte[] readTPLFile(String idCard) {
		byte[] result = null;
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;

		try {
			// Reads one template file into a buffer of 802 bytes, or 1668 when the template-width
			// flag is on. It makes a single read call, so a shorter file leaves trailing zero
			// bytes. Returns null when the file cannot be opened; a read error after allocation
			// still returns the buffer.
			fileName = this.getPathTPL() + idCard.trim() + ".DAT";

			int lenDataSg = 0;
			if (this.isSecuGen) {
				lenDataSg = 866;
			}
			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			result = new byte[802 + lenDataSg];
			dIn.read(result);
			
			
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
		}

		return result;
	}//end readTPLFile()

	/**
	 * Loads a comma-separated file from the client's ID subfolder into a table with one row per
	 * line and size columns. Cells are filled only for the two temp file names that
	 * writeTPLFromDownloadIDTable writes; any other name gives rows of nulls. A line with more
	 * fields than size makes the whole result null.
	 */
	public synchronized Object[][] readIDFile(String subClient, String fName, int size) {
		Object[][] result = null;
		String path = "";
		String fileName = "";
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;

		try {
			path = this.getPathDATA() + subClient + "\\ID\\";
			fileName = path + fName;
			
			FileUtility.checkDirectory(path);

			// Open the file
			fIn = new FileInputStream(fileName);
			dIn = new DataInputStream(fIn);
			br = new BufferedReader(new InputStreamReader(dIn, LabelUtil.fontThaiByte));

			// Read File Line By Line
			String strLine;
			Object[] obj_tmp = null;
			ArrayList array_tmp = new ArrayList();
			while ((strLine = br.readLine()) != null) {
				obj_tmp = null;
				// split drops trailing empty fields, so a template line ending in ",-,-,-," yields
				// six fields.
				obj_tmp = strLine.split(",");
				array_tmp.add(obj_tmp);
			}
			
			result = new Object[array_tmp.size()][size];
			
			// Template columns: 2 becomes a plain integer string ("007" gives "7", non-numeric
			// gives "0"); 3 and 4 become "1" if numeric and "0" otherwise, so "-" gives "0"; 5 is
			// reformatted as a date-time, with "-" when the result is empty.
			if (fName.equals(LabelUtil.fileTmpTemplate)) {
				for (int i = 0; i < result.length; i++) {
					obj_tmp = null;
					obj_tmp = (Object[]) array_tmp.get(i);
					for (int j = 0; j < obj_tmp.length; j++) {
						String tmp = "-";
						tmp = (String) obj_tmp[j];
						if (j >= 3 && j <= 4) {
							try {
								Integer.parseInt(tmp.trim());
								tmp = "1";
							} catch (Exception e) {
								tmp = "0";
							}
						} else {
							switch (j) {
							case 2:
								try {
									int int_tmp = Integer.parseInt(tmp.trim());
									tmp = Integer.toString(int_tmp) ;
								} catch (Exception e) {
									tmp = "0";
								}
								break;
							case 5:
								tmp = DatetimeUtil.dateTimeBaseToDateTimeFormat(tmp, true);
								if (tmp.equals("")) {
									tmp = "-";
								}
								break;
							default:
								break;
							}
						}
						result[i][j] = tmp;
					}
				}
			}

			// Employee columns follow the line order written by writeTPLFromDownloadIDTable: 3 is
			// the PIN, shown as "-" when "****"; 4 and 5 are the start and expiry values; 6 and 7
			// are shown as "-" when "**"; 8 is the record date-time; 10 is reduced to a plain
			// integer string.
			if (fName.equals(LabelUtil.fileTmpEmp)) {
				for (int i = 0; i < result.length; i++) {
					obj_tmp = null;
					obj_tmp = (Object[]) array_tmp.get(i);
					for (int j = 0; j < obj_tmp.length; j++) {
						String tmp = "-";
						tmp = (String) obj_tmp[j];
						switch (j) {
						case 3:
							if (tmp.equals("****")) {
								tmp = "-";
							}
							break;
						case 4:
						case 5:
							tmp = DatetimeUtil.dateTimeBaseToDateTimeFormat(tmp, false);
							break;
						case 6:
						case 7:
							if (tmp.equals("**")) {
								tmp = "-";
							}
							break;
						case 8:
							tmp = DatetimeUtil.dateTimeBaseToDateTimeFormat(tmp, true);
							break;
						case 10:
							try {
								int int_tmp = Integer.parseInt(tmp.trim());
								tmp = Integer.toString(int_tmp) ;
							} catch (Exception e) {
								tmp = "0";
							}
							break;
						default:
							break;
						}
						// Unlike the template branch, every employee cell is trimmed.
						result[i][j] = tmp.trim();
					}
				}
			}
			
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}//end readIDFile()

	/**
	 * Parses a binary ID table into a 14-column table and writes the same records as CSV, with a
	 * header line, into the source file's directory. A record whose template is not all '*' also
	 * gets its TPL file rewritten through writeByteArrayToTPL. Returns null when no record is kept
	 * or on an I/O error.
	 */
	public synchronized Object[][] readIDsFileToCSVFile(String path, String fileName) {
		Object[][] result = null;
		ArrayList<Object> array_tmp = new ArrayList<Object>();

		if (path != null && !path.trim().equals("")) {
			if (FileUtility.checkDirectory(path)) {

				try {
					File file = new File(path);
					// Get the size of the file
					long length = file.length();
					
					// Only a length that fits in an int can size the byte array below, so larger
					// files are reported and give null.
					if (length > Integer.MAX_VALUE) {
						System.out.println("[File IDs] Error -->  " + path + " File is too large");
					} else {
						InputStream is = null;
						// Create the byte array to hold the data
						byte[] fileContent = new byte[(int) file.length()];
						try {
							// Create an input stream to read the file from
							is = new FileInputStream(file);
							// Read the file into the byte array
							is.read(fileContent);

							int lengthStr = fileContent.length;
							int lenDataSg = 0;
							int posTplSg = 0;
							int is_type = 0;

							// ---- check model type --- //
							is_type = (int) (file.length() % 900);
							// The record size is inferred from the file length, not from the
							// template-width flag. A length divisible by 900 means 900-byte
							// records; anything else means 1766-byte records. E.g. 1800 bytes
							// gives two 900-byte records, and 3532 bytes (remainder 832) gives two
							// 1766-byte records.
							if (is_type != 0) {
								lenDataSg = 866;
								posTplSg = 433;
							}
							
							int st = 0;
							int total = 900 + lenDataSg;
							// Integer division drops any trailing partial record.
							int loop = lengthStr / total;
							int et = total;
							
							String tmp_template = "";
							String strID = "", strName = "", strPincode = "", strStDate = "", strExDate = "", strDateTime = "", strStTime = "", strExTime = "", strSerialCard = "", strSurName = "";
							String padTPL = "";
							for (int i = 0; i < loop; i++) {
								byte[] arrID = new byte[16];
								byte[] arrIssue = new byte[2];
								byte[] arrPincode = new byte[4];
								byte[] arrStDate = new byte[8];
								byte[] arrExDate = new byte[8];
								byte[] arrRd1 = new byte[2];
								byte[] arrRd2 = new byte[2];
								byte[] arrDateTime = new byte[14];
								byte[] arrUseMapCard = new byte[1];
								byte[] arrSerialCard = new byte[4];
								byte[] arrStTime = new byte[4];
								byte[] arrExTime = new byte[4];
								byte[] arrSt = new byte[arrStDate.length + arrStTime.length];
								byte[] arrEx = new byte[arrExDate.length + arrExTime.length];

								byte[] arrName = new byte[32];
								byte[] arrTemplate1 = new byte[1];
								byte[] arrTemplate2 = new byte[1];
								byte[] arrDataUpdate = new byte[14];
								byte[] arrUseFinger = new byte[1];
								byte[] arrTemplate = new byte[786 + lenDataSg];
								byte[] arrTPL = new byte[arrID.length + arrTemplate.length];
								
								byte[] tmp_arr = new byte[total];
								try {
									System.arraycopy(fileContent, st, tmp_arr, 0, tmp_arr.length);

									// Offsets in a record: the ID is at 4, issue at 20, PIN at 22,
									// start date at 26, expiry date at 34, two 2-byte fields at 42
									// and 44, and the date-time at 46.
									int sub_count = 4;
									System.arraycopy(tmp_arr, sub_count, arrID, 0, arrID.length);
									sub_count += arrID.length;

									System.arraycopy(tmp_arr, sub_count, arrIssue, 0, arrIssue.length);
									sub_count += arrIssue.length;

									System.arraycopy(tmp_arr, sub_count, arrPincode, 0, arrPincode.length);
									sub_count += arrPincode.length;

									System.arraycopy(tmp_arr, sub_count, arrStDate, 0, arrStDate.length);
									sub_count += arrStDate.length;

									System.arraycopy(tmp_arr, sub_count, arrExDate, 0, arrExDate.length);
									sub_count += arrExDate.length;

									System.arraycopy(tmp_arr, sub_count, arrRd1, 0, arrRd1.length);
									sub_count += arrRd1.length;

									System.arraycopy(tmp_arr, sub_count, arrRd2, 0, arrRd2.length);
									sub_count += arrRd2.length;

									System.arraycopy(tmp_arr, sub_count, arrDateTime, 0, arrDateTime.length);

									// skip the template block to reach the name field
									sub_count = sub_count + arrTemplate.length + 16;
									// sub_count is now 46 + 786 + 16 = 848 for a 900-byte record.
									// So the name is at 848, the map-card flag at 880, the serial
									// at 881, the start time at 885 and the expiry time at 889; in
									// a 1766-byte record each of these is 866 further on.
									System.arraycopy(tmp_arr, sub_count, arrName, 0, arrName.length);
									sub_count += arrName.length;

									System.arraycopy(tmp_arr, sub_count, arrUseMapCard, 0, arrUseMapCard.length);
									sub_count += arrUseMapCard.length;

									System.arraycopy(tmp_arr, sub_count, arrSerialCard, 0, arrSerialCard.length);
									sub_count += arrSerialCard.length;

									System.arraycopy(tmp_arr, sub_count, arrStTime, 0, arrStTime.length);
									sub_count += arrStTime.length;

									System.arraycopy(tmp_arr, sub_count, arrExTime, 0, arrExTime.length);

									System.arraycopy(arrStDate, 0, arrSt, 0, arrStDate.length);
									System.arraycopy(arrStTime, 0, arrSt, arrStDate.length, arrStTime.length);
									System.arraycopy(arrExDate, 0, arrEx, 0, arrExDate.length);
									System.arraycopy(arrExTime, 0, arrEx, arrExDate.length, arrExTime.length);

									// The template starts at 60. The use-finger byte sits 54 bytes
									// before the record end, which is 846 in a 900-byte record.
									System.arraycopy(tmp_arr, 60, arrTemplate, 0, arrTemplate.length);
									String arrTemplateStr = new String(arrTemplate);
									padTPL = StringUtil.padStr("", 786 + lenDataSg, '*', true);

									System.arraycopy(tmp_arr, tmp_arr.length - 54, arrUseFinger, 0, arrUseFinger.length);

									// arrTPL is the 16-byte ID followed by the template, 802 or
									// 1668 bytes in all: the lengths that writeByteArrayToTPL
									// writes unchanged and that getFingerToByte accepts.
									System.arraycopy(arrID, 0, arrTPL, 0, arrID.length);
									System.arraycopy(arrTemplate, 0, arrTPL, arrID.length, arrTemplate.length);
									System.arraycopy(arrTemplate, 1, arrTemplate1, 0, arrTemplate1.length);
									System.arraycopy(arrTemplate, 387 + posTplSg, arrTemplate2, 0, arrTemplate2.length);
									System.arraycopy(arrTemplate, arrTemplate.length - 14, arrDataUpdate, 0, arrDataUpdate.length);

									st = et;
									et = et + total;

									tmp_template = "";
									strID = "";
									strName = "";
									strPincode = "";
									strStDate = "";
									strExDate = "";
									strDateTime = "";
									strStTime = "";
									strExTime = "";
									strSerialCard = "";
									strSurName = "";

									strID = (new String(arrID)).trim();
									// The name alone is decoded with the LabelUtil.fontThaiByte
									// charset; the other fields use the platform default.
									strName = (new String(arrName, LabelUtil.fontThaiByte)).trim();
									strPincode = new String(arrPincode);
									strStDate = new String(arrStDate);
									strExDate = new String(arrExDate);
									strDateTime = new String(arrDateTime);
									strStTime = new String(arrStTime);
									strExTime = new String(arrExTime);
									strSerialCard = new String(arrSerialCard);
									
									// A name with exactly one space is split into first name and
									// surname. Any other number of spaces leaves the whole name in
									// strName and the surname empty.
									String[] tmp_name = strName.split(" ");
									if (tmp_name.length == 2) {
										strName = tmp_name[0];
										strSurName = tmp_name[1];
									}
									// Dates, times and the date-time are converted to display form
									// here, and the serial bytes to hex, before they go into the
									// CSV line.
									strStDate = StringUtil.subStrYMDToDate(strStDate);
									strExDate = StringUtil.subStrYMDToDate(strExDate);
									strDateTime = StringUtil.subStrToDateTime(strDateTime);
									strStTime = StringUtil.subStrToTime(strStTime);
									strExTime = StringUtil.subStrToTime(strExTime);
									strSerialCard = StringUtil.byteToHex(arrSerialCard);
									
									// Fifteen comma-joined fields. This order fixes both the CSV
									// columns and the table mapping below; a comma inside any
									// field would shift every later column.
									tmp_template = 	  strID+","
													+ strName + "," 
													+ strSurName + "," 
													+ new String(arrIssue) + "," 
													+ strPincode + ","
													+ strStDate + "," 
													+ strExDate + "," 
													+ strDateTime + ","
													+ strStTime + "," 
													+ strExTime + ","
													+ new String(arrUseFinger) + "," 
													+ strSerialCard + "," 
													+ new String(arrUseMapCard) + "," 
													+ new String(arrRd1) + "," 
													+ new String(arrRd2);

									String chk = "";
									chk = StringUtil.byteToHex(arrID);
									// A record whose ID hex string starts with "ff" is dropped
									// from both the CSV and the table.
									if(chk.substring(0, 2).equals("ff")) { 
										chk = "";
									}
									if (chk.length() > 0) {
										// An all-'*' template marks a record without fingerprints.
										// Such a record is still listed, but no TPL file is
										// written for it.
										if (!arrTemplateStr.equals(padTPL)) {
											System.arraycopy(arrID, 0, arrTPL, 0, arrID.length);
											System.arraycopy(arrTemplate, 0, arrTPL, arrID.length, arrTemplate.length);
											System.arraycopy(arrTemplate, 1, arrTemplate1, 0, arrTemplate1.length);
											System.arraycopy(arrTemplate, 387 + posTplSg, arrTemplate2, 0, arrTemplate2.length);
											System.arraycopy(arrTemplate, arrTemplate.length - 14, arrDataUpdate, 0, arrDataUpdate.length);
											
											if (!writeByteArrayToTPL(arrTPL, strID, this.getPathTPL())) {
												System.out.println("Write TPL from Download ID Table ID : " + strID + " write fail");
											}
										}
										array_tmp.add(tmp_template);
									}

								} catch (Exception e) {
									System.out
											.println("Can't substring data --: "
													+ e.getMessage());
								}

							}
							
							if (array_tmp.size() > 0) {
								// CSV fields 1 and 2 are merged with a space into column 1, and
								// field 2 is then skipped. Fields 3 to 14 land in columns 2 to 13:
								// issue, PIN, start date, expiry date, date-time, start time,
								// expiry time, use-finger, serial, map-card flag and the two
								// 2-byte fields. writeIDsFile reads its columns in this same
								// order.
								result = new Object[array_tmp.size()][14];
								// The CSV text starts with the LabelUtil header line;
								// readCSVFileToIDsFile skips that first line when reading it back.
								tmp_template = LabelUtil.lb_headIDsCSVFile + LabelUtil.endline;
								for(int i=0;i<array_tmp.size();i++) {
									String[] desc = array_tmp.get(i).toString().split(",");
									if(desc.length > 0) {
										for(int j=0;j < desc.length;j++) {
											if(j==1)
												result[i][j] = desc[j]+" "+desc[j+1];
											else if(j > 2 )
												result[i][j-1] = desc[j];
											else if(j == 0 )
												result[i][j] = desc[j];
										}
									}
									tmp_template = tmp_template + array_tmp.get(i).toString() + LabelUtil.endline;
								}
								if(tmp_template.length() != 0){
									// The last path segment is dropped, so for "C:\IDS\ID.IDS" the
									// CSV goes to "C:\IDS\" plus fileName.
									String[] sub_path = path.replace("\\", ",").split(",");
									String pathName = "";
									for(int i = 0 ; i < sub_path.length-1 ; i++){
										pathName = pathName+sub_path[i].toString()+"\\";
									}
									FileUtility.writeDataToFileOnReplace(pathName, fileName, tmp_template.getBytes(LabelUtil.fontThaiByte));
								}
							}
						}catch (FileNotFoundException e) {
							System.out.println("[WriteCSVFile] Error -->  " + e.getMessage());
							result = null;
						} catch (IOException e) {
							System.out.println("[WriteCSVFile] Error -->  " + e.getMessage());
							result = null;
						} finally {
							try {
								if (is != null) is.close();
							} catch (IOException e) {
							}
						}

					}
				} catch (Exception e) {
					System.out.println("[WriteCSVFile] Error -->  " + e.getMessage());
					result = null;
				}
			}
		}

		return result;
	}

	/**
	 * Reads back a CSV of the kind written above. It skips the header and blank lines and maps
	 * each 15-field row to 14 columns, with the surname merged into the name. Any failure returns
	 * null.
	 */
	public synchronized Object[][] readCSVFileToIDsFile(String path, String fileName) {
		Object[][] result = null;
		FileInputStream fIn = null;
		DataInputStream dIn = null;
		BufferedReader br = null;
		ArrayList<String> array_tmp = new ArrayList<String>();
		int col_temp = 0;
		int rec = 0;
		try {
			// Open the file
			fIn = new FileInputStream(path);
			dIn = new DataInputStream(fIn);
			// If the charset is unsupported, br stays null and the first readLine ends the method
			// with null.
			try {
				br = new BufferedReader(new InputStreamReader(dIn, LabelUtil.fontThaiByte));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// Read File Line By Line
			String strLine = null;
			
			while ((strLine = br.readLine()) != null) {
				rec++;
				if(rec == 1)
					continue;
				else {
					if(strLine.trim().length() == 0)
						continue;
					else {
						array_tmp.add(strLine);
						// The column count comes from the last non-blank line. A row with more
						// fields than that throws while being stored, and the method returns null.
						col_temp = strLine.split(",").length;
					}
				}
			}
			if (array_tmp.size() > 0) {
				result = new Object[array_tmp.size()][col_temp - 1];
				String[] desc = null;
				for (int i = 0; i < array_tmp.size(); i++) {
					desc = array_tmp.get(i).toString().split(",");
					if (desc != null && desc.length > 0) {
						for (int j = 0; j < desc.length; j++) {
							if (j != 2) {
								String data = "";
								// Field 1 is joined with field 2, and field 2 is then skipped, so
								// every row needs at least three fields.
								if (j == 1) {
									data = desc[j] + " " + desc[j + 1];
								} else if (j == 0 || j == 3 || j == 10 || j == 12
										|| j == 13 || j == 14) {
									data = desc[j];
								} else if (j == 4) {
									// The PIN and the date-time and time fields are replaced by
									// what the TAFFCommand and StringUtil checks return. Fields 0,
									// 3, 10, 12, 13 and 14 pass through unchanged.
									data = TAFFCommand.checkPinCode(desc[j]);
								} else if (j == 5 || j == 6) {
									data = StringUtil.checkDateTimeErrorMsg(desc[j]); //Check Data Format DateTime
								} else if (j == 7) {
									data = StringUtil.checkDateTimeErrorMsg(desc[j]); //Check Data Format DateTime
								} else if (j == 8 || j == 9) {
									data = StringUtil.checkTimeErrorMsg(desc[j]); //Check Data Format Time
								} else if (j == 11) {
									data = StringUtil.hexToString(desc[j]);
									// The serial is kept as given unless hexToString reports "Hex
									// Code Error"; in that case the error text itself is stored in
									// the column.
									if(!data.equals("Hex Code Error")){
										data = desc[j];
									}
								}
								// Fields after 2 shift left one column; e.g. field 14 goes to
								// column 13.
								int col = j > 2 ? j - 1 : j;
								result[i][col] = data;
							}
						}
					}
				}
			}
			// Close the File
			fIn.close(); fIn = null;
			dIn.close(); dIn = null;
			br.close(); br = null;
			
		} catch (FileNotFoundException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Close the File
			try {if (fIn != null) fIn.close();} catch (Exception e) {}
			try {if (dIn != null) dIn.close();} catch (Exception e) {}
			try {if (br != null) br.close();} catch (Exception e) {}
		}

		return result;
	}

	/**
	 * Searches a fixed-width text file. Returns null without reading when checkDirectory reports
	 * false for the file name, and on any read error.
	 */
	public synchronized Object[][] findIDFromFile(String fileName, String id) {
		Object[][] result = null;
		if (FileUtility.checkDirectory(fileName)) {
			FileInputStream fIn = null;
			DataInputStream dIn = null;
			BufferedReader br = null;

			try {
				// Open the file
				fIn = new FileInputStream(fileName);
				dIn = new DataInputStream(fIn);
				br = new BufferedReader(new InputStreamReader(dIn));

				// Read File Line By Line
				String strLine;
				String tmp;
				String tmp_id;
				String tmp_rd;
				String rd = "";
				// id may be "ID" or "ID,RD"; the part after the first comma is the RD key. The
				// line's values are trimmed and upper-cased, but the keys are not upper-cased, so
				// they must be given in upper case to match.
				int index = id.indexOf(',');
				if (index != -1) {
					rd = id.substring(index + 1, id.length()).trim();
					id = id.substring(0, index).trim();
				}
				ArrayList array_tmp = new ArrayList();
				while ((strLine = br.readLine()) != null) {
					tmp = strLine.toString();
					if (!tmp.trim().equals("")) {
						// When both keys are empty, every non-blank line matches.
						if (id.trim().equals("") && rd.equals("")) {
							array_tmp.add(tmp);
							continue;
						}
						// The ID is read from characters 0 to 15 and RD from 31 to 35, clipped to
						// the line length so short lines do not throw.
						tmp_id = tmp.substring(0, Math.min(16, tmp.length())).trim().toUpperCase();
						tmp_rd = tmp.substring(Math.min(31, tmp.length()), Math.min(36, tmp.length())).trim().toUpperCase();

						// A line matches on RD alone when the ID key is empty, on ID alone when
						// the RD key is empty, or on both when both are given.
						if ((id.trim().equals("") && rd.equals(tmp_rd))
								|| (id.equals(tmp_id) && rd.equals(""))
								|| (id.equals(tmp_id) && rd.equals(tmp_rd))
								) {
							array_tmp.add(tmp);
						}
					}
				}
				
				// Sized by the matched lines, but only lines longer than 42 characters are copied,
				// so trailing rows can stay null. The columns take characters 0 to 15 (trimmed),
				// 16, 17 to 24, 25 to 30, 31 to 35, 36 to 39 and 40 to 41.
				result = new Object[array_tmp.size()][7];
				int i = 0;
				index = 0;
				while (i < array_tmp.size()) {
					if (array_tmp.get(i).toString().length() > 42) {		
						try {
							result[index][0] = array_tmp.get(i).toString().substring(0, 16).trim();
						} catch (Exception e) {
						}
						try {
							result[index][1] = array_tmp.get(i).toString().substring(16, 17);
						} catch (Exception e) {
						}
						try {
							result[index][2] = array_tmp.get(i).toString().substring(17, 25);
						} catch (Exception e) {
						}
						try {
							result[index][3] = array_tmp.get(i).toString().substring(25, 31);
						} catch (Exception e) {
						}
						try {
							result[index][4] = array_tmp.get(i).toString().substring(31, 36);
						} catch (Exception e) {
						}
						try {
							result[index][5] = array_tmp.get(i).toString().substring(36, 40);
						} catch (Exception e) {
						}
						try {
							result[index][6] = array_tmp.get(i).toString().substring(40, 42);
						} catch (Exception e) {
						}
						index++;
					}
					i++;
				}
				
				// Close the File
				fIn.close(); fIn = null;
				dIn.close(); dIn = null;
				br.close(); br = null;
				
			} catch (FileNotFoundException e) {
				result = null;
			} catch (IOException e) {
				result = null;
			} catch (Exception e) {
				result = null;
			} finally {
				// Close the File
				try {if (fIn != null) fIn.close();} catch (Exception e) {}
				try {if (dIn != null) dIn.close();} catch (Exception e) {}
				try {if (br != null) br.close();} catch (Exception e) {}
			}
		}
		
		return result;
	}

	/**
	 * Packs a 14-column table, in readIDsFileToCSVFile's column order, into ID table records. The
	 * records go into fileName in the directory of path, overwriting that file.
	 */
	public synchronized boolean writeIDsFile(String path, String fileName,Object[][] obj) {
		boolean result = true;
		
		// The same parent-directory logic as the CSV export: the last backslash segment of path is
		// dropped.
		String[] sub_path = path.replace("\\", ",").split(",");
		String pathName = "";
		for(int i = 0 ; i < sub_path.length-1 ; i++){
			pathName = pathName+sub_path[i].toString()+"\\";
		}
		
		path = pathName + fileName;	
		
		File ftext = new File(path);
		if(!ftext.exists()) {  
			try {
				ftext.createNewFile();
			} catch (IOException e) {
				return false;
			}
		}
		
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(path, false);	
			// One FormatFileID is reused for every row, so a row with fewer columns keeps the
			// previous row's later values.
			FormatFileID empObj = new FormatFileID();
			for (int i=0 ; i<obj.length ; i++) {
				if(obj.length> 0) {
					for(int j=0 ; j<obj[i].length ; j++) {
						if (j == 0) {
							empObj.setIdCard(obj[i][j].toString());
						} else if(j == 1) {
							empObj.setIdName(obj[i][j].toString());
						} else if(j == 2) {
							empObj.setIssue(obj[i][j].toString());
						} else if(j == 3) {
							empObj.setPinCode(obj[i][j].toString());
						} else if(j == 4) {
							empObj.setStartDate(obj[i][j].toString());
						} else if(j == 5) {
							empObj.setExpireDate(obj[i][j].toString());
						} else if(j == 6) {
							empObj.setDateData(obj[i][j].toString());
						} else if(j == 7) {
							empObj.setStartTime(obj[i][j].toString());
						} else if(j == 8) {
							empObj.setExpireTime(obj[i][j].toString());
						} else if(j == 9) {
							empObj.setUseFinger(obj[i][j].toString());
						} else if(j == 10) {
							String snCard = obj[i][j].toString();
							// A 14-character serial is split 8/2/4 into the SN card and two
							// blanks; e.g. "0A1B2C3D4E5F60" gives "0A1B2C3D", "4E" and "5F60". Any
							// other length becomes the SN card as is, with both blanks empty.
							if(snCard.length() == 14){
								empObj.setSNCard(snCard.substring(0, 8));
								empObj.setBlank1(snCard.substring(8, 10));
								empObj.setBlank2(snCard.substring(10, 14));
							} else {
								empObj.setSNCard(snCard);
								empObj.setBlank1("");
								empObj.setBlank2("");
							}							
						} else if(j == 11) {
							empObj.setUseSNCard(obj[i][j].toString());
						} else if(j == 12) {
							empObj.setTimeCode1(obj[i][j].toString());
						} else if(j == 13) {
							empObj.setTimeCode2(obj[i][j].toString());
						}
					}
					// Every row gets all three update flags set to "1".
					empObj.setUpdateMU("1");
					empObj.setUpdateCRU1("1");
					empObj.setUpdateCRU2("1");
				}

				if(empObj != null) {
					// Record layout: "$", the ID detail bytes, the 786- or 1652-byte template from
					// getFingerToByte, the card detail bytes, then the CRC text, "#" and the line
					// end. The CRC is computed from the three byte blocks only, not from the
					// markers.
					byte[] byte_detailID = empObj.GetDataAddIDTableFile();
					byte[] byte_template = this.getFingerToByte(empObj.getIdCard().trim());
					byte[] byte_detailCard = empObj.GetDetails_CARD();
					String crc = StringUtil.getCrcASCII(byte_detailID, byte_template, byte_detailCard);
					
					byte[] b_soh = null;
					byte[] b_etx = null;
					
					b_soh = "$".getBytes();
					for (int j = 0; j < b_soh.length; j++) {
						try {
							// Errors on single-byte writes are caught and ignored, so the method
							// still returns true after them.
							fOut.write(b_soh[j] & 0xFF);
						} catch (IOException e) {}
					}
						
					for (int j = 0; j < byte_detailID.length; j++) {
						try {
							fOut.write(byte_detailID[j] & 0xFF);
						} catch (IOException e) {}
					}
					
					for (int j = 0; j < byte_template.length; j++) {
						try {
							fOut.write(byte_template[j] & 0xFF);
						} catch (IOException e) {}
					}
					
					for (int j = 0; j < byte_detailCard.length; j++) {
						try {
							fOut.write(byte_detailCard[j] & 0xFF);
						} catch (IOException e) {}
					}
					
					b_etx = (crc+"#"+LabelUtil.endline).getBytes();
					for (int j = 0; j < b_etx.length; j++) {
						try {
							fOut.write(b_etx[j] & 0xFF);
						} catch (IOException e) {}
					}
					
				}
			}
		} catch (FileNotFoundException e) {
			result =  false;
		} catch (Exception e) {
			result =  false;
		} finally {
			try {
				if (fOut != null) fOut.close();
			} catch (IOException e) {
			}
		}
		
		return result;
	}//end writeIDsFile()
	
	/**
	 * Encodes data with the LabelUtil.fontThaiByte charset before writing. An unsupported charset
	 * prints a trace and returns false.
	 */
	public synchronized boolean writeIDDownloadToFile(String path, String fileName, String data) {
		boolean result = false;
		
		try {
			if(FileUtility.writeDataToFileOnReplace( path, fileName, data.getBytes(LabelUtil.fontThaiByte))) {
				result = true;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result;
	}//end writeIDDownloadToFile()

	/**
	 * Replaces the ID file in the client's ID subfolder; null data returns false without touching
	 * the file.
	 */
	public synchronized boolean writeDataToUploadID(String subClient, byte[] data) {
		if (data == null) {
			return false;
		}

		return FileUtility.writeDataToFileOnReplace(this.getPathDATA() + subClient + "\\ID", LabelUtil.fileID, data);
	}//end writeDataToUploadID()

	/**
	 * Writes to the same config data file that readDataFormat scans.
	 */
	public synchronized boolean writeDataToConfig(String data) {
		if (data == null) {
			return false;
		}

		return FileUtility.writeDataToFileOnReplace(this.getPathConfig(), LabelUtil.fileConfigData, data);
	}//end writeDataToConfig()

	public synchronized boolean writeDataToCFGFile(String subClient, String fileName, byte[] data) {
		if (data == null) {
			return false;
		}

		return FileUtility.writeDataToFileOnReplace(this.getPathDATA() + subClient, fileName, data);
	}//end writeDataToCFGFile()
	
	public synchronized boolean writeDataToCFGFile(String subClient, String fileName, String data) {
		if (data == null) {
			return false;
		}

		return FileUtility.writeDataToFileOnReplace(this.getPathDATA() + subClient, fileName, data);
	}//end writeDataToCFGFile()

	public synchronized boolean checkAndDeleteCFGFile(String subClient, String fileName) {
		return this.checkDirectoryAndDeleteFile(this.getPathDATA() + subClient, fileName);
	}//end checkAndDeleteCFGFile()
	
	public synchronized boolean checkAndDeleteCFGFile(String subClient, String fileName, String subDir) {
		// subDir is joined under the client folder with a backslash before the directory is
		// checked and the file deleted.
		return this.checkDirectoryAndDeleteFile(this.getPathDATA() + subClient + "\\" +subDir, fileName);
	}//end checkAndDeleteCFGFile()
	
	public synchronized 	boolean checkAndDeleteCFGFileExtension(String subClient,String subDir ,String extension) {
		// The directory is passed through makeDirectory first, and the deletion runs on the path
		// it returns.
		String path = FileUtility.makeDirectory(this.getPathDATA() + subClient+ "\\" + subDir+"\\");	
		return FileUtility.deleteFileExtension(new File(path),extension);
	}
	
	public synchronized 	boolean checkAndDeleteCFGFileAll(String subClient,String subDir) {
		String path = FileUtility.makeDirectory(this.getPathDATA() + subClient+ "\\" + subDir+"\\");	
		return FileUtility.deleteAllFile(new File(path));
	}

	
	/**
	 * Copies DATA\fileName into DATA\subClient\fileName through readWriteFile, replacing any
	 * existing copy.
	 */
	public synchronized boolean copyDataToConfig(String subClient, String fileName) {
		String path = this.getPathDATA();
		String srcFname = path + fileName;
		String trgFname = path + subClient + "\\";
		
		return this.readWriteFile(srcFname, trgFname, fileName);
	}//end copyDataToConfig()

	/**
	 * Splits path\ID.IDS into one TPL file for each record that has fingerprints, plus two
	 * comma-separated temp files: the template list and the employee list that readIDFile later
	 * formats. Unlike readIDsFileToCSVFile, this method takes the record size from the
	 * template-width flag, 900 or 1766 bytes.
	 */
	public synchronized boolean writeTPLFromDownloadIDTable(String path) {
		boolean result = false;
		
		path = FileUtility.checkBackSlash(path);
		
		String fileName = path + "ID.IDS";
		
		try {
			File file = new File(fileName);
			// Get the size of the file
			long fileLength = file.length();

			if (fileLength > Integer.MAX_VALUE) {
				System.out.println("[WriteTPLFromDownloadIDTable] Error -->  " + fileName + " File is too large");
			} else {
				InputStream is = null;
				
				try {
					// Create an input stream to read the file from
					is = new FileInputStream(file);
					// Create the byte array to hold the data
					byte[] fileContent = new byte[(int) file.length()];
					// Read the file into the byte array
					is.read(fileContent);
					
					// Both temp files are cleared before the loop writes one line per record to
					// each.
					this.checkDirectoryAndDeleteFile(path, LabelUtil.fileTmpTemplate);
					this.checkDirectoryAndDeleteFile(path, LabelUtil.fileTmpEmp);
					
					int lengthStr = fileContent.length;
					int lenDataSg = 0; 
					int posTplSg = 0; 
					 
					if (this.isSecuGen) {
						lenDataSg = 866; 
						posTplSg = 433;
					}
					
					int st = 0;
					int total = 900 + lenDataSg;
					int loop = lengthStr / total;
					int et = total;
					int haveTPL = 0;
					
					String tmp_template = "";
					String tmp_data = "";
					String emp_name = "";
					for (int i = 0; i < loop; i++) {
						boolean isHaveTPL = false;
						byte[] arrID = new byte[16];
						byte[] arrIssue = new byte[2];
						byte[] arrPincode = new byte[4];
						byte[] arrStDate = new byte[8];
						byte[] arrExDate = new byte[8];
						byte[] arrRd1 = new byte[2];
						byte[] arrRd2 = new byte[2];
						byte[] arrDateTime = new byte[14];
						byte[] arrUseMapCard = new byte[1];
						byte[] arrSerialCard = new byte[4];
						byte[] arrStTime = new byte[4];
						byte[] arrExTime = new byte[4];
						byte[] arrSt = new byte[arrStDate.length + arrStTime.length];
						byte[] arrEx = new byte[arrExDate.length + arrExTime.length];
						
						byte[] arrName = new byte[32];
						byte[] arrTemplate1 = new byte[1];
						byte[] arrTemplate2 = new byte[1];
						byte[] arrDataUpdate = new byte[14];
						byte[] arrUseFinger = new byte[1];
						byte[] arrTemplate = new byte[786 + lenDataSg];
						byte[] arrTPL = new byte[arrID.length + arrTemplate.length];
						
						byte[] tmp_arr = new byte[total];
						try {
							System.arraycopy(fileContent, st, tmp_arr, 0, tmp_arr.length);
							
							// The same offsets as in readIDsFileToCSVFile: the ID at 4 through the
							// date-time at 46, then, in a 900-byte record, the name at 848 and the
							// later fields after it.
							int sub_count = 4;

							System.arraycopy(tmp_arr, sub_count, arrID, 0, arrID.length);
							String id = new String(arrID);
							sub_count += arrID.length;
							
							System.arraycopy(tmp_arr, sub_count, arrIssue, 0, arrIssue.length);
							sub_count += arrIssue.length;
							
							System.arraycopy(tmp_arr, sub_count, arrPincode, 0, arrPincode.length);
							sub_count += arrPincode.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrStDate, 0,  arrStDate.length);
							sub_count+=arrStDate.length;

							System.arraycopy(tmp_arr, sub_count, arrExDate, 0, arrExDate.length);
							sub_count += arrExDate.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrRd1, 0,  arrRd1.length);
							sub_count+=arrRd1.length;

							System.arraycopy(tmp_arr, sub_count,  arrRd2, 0,  arrRd2.length); 
							sub_count+=arrRd2.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrDateTime, 0,  arrDateTime.length);			
							
							// skip the template block to reach the name field
							sub_count = sub_count + arrTemplate.length + 16;
							
							System.arraycopy(tmp_arr, sub_count,  arrName, 0,  arrName.length);			
							sub_count+=arrName.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrUseMapCard, 0,  arrUseMapCard.length);			
							sub_count+=arrUseMapCard.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrSerialCard, 0,  arrSerialCard.length);			
							sub_count+=arrSerialCard.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrStTime, 0,  arrStTime.length);			
							sub_count+=arrStTime.length;
							
							System.arraycopy(tmp_arr, sub_count,  arrExTime, 0,  arrExTime.length);
							
							System.arraycopy(arrStDate, 0, arrSt, 0, arrStDate.length);
							System.arraycopy(arrStTime, 0, arrSt, arrStDate.length, arrStTime.length);					
							System.arraycopy(arrExDate, 0, arrEx, 0, arrExDate.length);
							System.arraycopy(arrExTime, 0, arrEx, arrExDate.length, arrExTime.length);

							System.arraycopy(tmp_arr, 60, arrTemplate, 0, arrTemplate.length);
							String arrTemplateStr = new String(arrTemplate);
							String padTPL = StringUtil.padStr("", 786 + lenDataSg, '*', true);
							
							System.arraycopy(tmp_arr, tmp_arr.length - 54, arrUseFinger, 0, arrUseFinger.length);
							
							// Only a record whose template is not all '*' gets a TPL file. Its
							// name comes from the untrimmed ID string, which writeByteArrayToTPL
							// trims.
							if (!arrTemplateStr.equals(padTPL)) {
								haveTPL += 1;
								isHaveTPL = true;
								System.arraycopy(arrID, 0, arrTPL, 0, arrID.length);
								System.arraycopy(arrTemplate, 0, arrTPL, arrID.length, arrTemplate.length);
								System.arraycopy(arrTemplate, 1, arrTemplate1, 0, arrTemplate1.length);
								System.arraycopy(arrTemplate, 387 + posTplSg, arrTemplate2, 0, arrTemplate2.length);
								System.arraycopy(arrTemplate, arrTemplate.length - 14, arrDataUpdate, 0, arrDataUpdate.length);
								writeByteArrayToTPL(arrTPL, id, this.getPathTPL());
							}
						} catch (Exception e) {
							System.out.println("[WriteTPLFromDownloadIDTable] Can't substring data --: " + e.getMessage());
						}
						
						// This code sits outside the try, so a record whose parse threw still adds
						// lines built from whatever bytes were copied.
						st = et;
						et = et + total;
						
						tmp_template = "";
						tmp_data = "";
						emp_name = "";
						
						emp_name = (new String(arrName, LabelUtil.fontThaiByte)).trim();
						
						// Template line: the ID, the name and the use-finger flag, then the
						// trimmed byte at template offset 1, the byte at 387 (820 when the flag is
						// on) and the last 14 template bytes. A record without fingerprints gets
						// "-" in these last three.
						tmp_template = (new String(arrID)) + "," + emp_name + ",";
						
						if (isHaveTPL) {
							tmp_template += (new String(arrUseFinger)) + "," + (new String(arrTemplate1)).trim() + "," + (new String(arrTemplate2)) + "," + (new String(arrDataUpdate));
						} else {
							tmp_template += (new String(arrUseFinger)) + ",-,-,-,";
						}

						tmp_template += LabelUtil.endline;
						FileUtility.writeDataToFile( path, LabelUtil.fileTmpTemplate, tmp_template.getBytes(LabelUtil.fontThaiByte));
						
						// Start and expiry are each the 8-byte date joined to the 4-byte time, 12
						// characters.
						tmp_data = (new String(arrID)) + ","
								+ emp_name + "," 
								+ (new String(arrIssue)).trim() + ","
								+ (new String(arrPincode)).trim() + "," 
								+ (new String(arrSt)).trim() + "," 
								+ (new String(arrEx)).trim() + "," 
								+ (new String(arrRd1)).trim() + "," 
								+ (new String(arrRd2)).trim() + ","
								+ (new String(arrDateTime)).trim() + ",";
						
						String tmp_serial = new String(arrSerialCard);						
						// A serial of four '*' is written as "-"; otherwise its bytes are written
						// as upper-case hex.
						if(tmp_serial.trim().equals("****"))
							tmp_serial = "-";
						else
							tmp_serial = StringUtil.byteToHex(arrSerialCard);
						
						tmp_data += tmp_serial.toUpperCase()
								+ ","
								+ (new String(arrUseMapCard)).trim();
						tmp_data += LabelUtil.endline;
						FileUtility.writeDataToFile( path, LabelUtil.fileTmpEmp, tmp_data.getBytes(LabelUtil.fontThaiByte));
					}
					
					result = true;
				} catch (FileNotFoundException e) {
					System.out.println("[WriteTPLFromDownloadIDTable] Error -->  " + e.getMessage());
					result = false;
				} catch (IOException e) {
					System.out.println("[WriteTPLFromDownloadIDTable] Error -->  " + e.getMessage());
					result = false;
				} finally {
					try {
						if (is != null) is.close();
					} catch (IOException e) {
					}
				}

			}
		} catch (Exception e) {
			System.out.println("[WriteTPLFromDownloadIDTable] Error -->  " + e.getMessage());
			result = false;
		}

		return result;
	}//end writeTPLFromDownloadIDTable()
	
	/**
	 * Replaces pathTPL + trimmed id + ".DAT". pathTPL must end with a separator, because the name
	 * is appended directly.
	 */
	public synchronized boolean writeByteArrayToTPL(
			byte[] byteArray, String id, String pathTPL) {
		boolean result = false;
		String fileName = "";
		FileOutputStream fOut = null;
		
		try {
			fileName = pathTPL + id.trim() + ".DAT";
			File ftext = new File(fileName);
			if(ftext.exists()) {  
				ftext.delete();
			}
			if(!ftext.exists()) {
				ftext.createNewFile();
				fOut = new FileOutputStream(fileName, true);
			}
							
			// Arrays of 802 or 1668 bytes are written unchanged. Arrays of 891 or 1757 bytes are
			// cut to the first 16 bytes plus 786 or 1652 bytes from offset 56, which again gives
			// 802 or 1668.
			if (byteArray.length == 802
					|| byteArray.length == 1668) {
				for (int i = 0; i < byteArray.length; i++) {
					fOut.write(byteArray[i]);
				}

			} else if (byteArray.length == 891) {
				int len = 786;
				byte[] arrTemplate = new byte[len + 16];
				System.arraycopy(byteArray, 0, arrTemplate, 0, 16);
				System.arraycopy(byteArray, 56, arrTemplate, 16, len);
				for (int i = 0; i < arrTemplate.length; i++) {
					fOut.write(arrTemplate[i]);
				}// for

			} else if (byteArray.length == 1757) {
				int len = 1652;
				byte[] arrTemplate = new byte[len + 16];
				System.arraycopy(byteArray, 0, arrTemplate, 0, 16);
				System.arraycopy(byteArray, 56, arrTemplate, 16, len);

				for (int i = 0; i < arrTemplate.length; i++) {
					fOut.write(arrTemplate[i]);
				}// for
			}

			// Any other array length leaves an empty file behind and still returns true.
			result = true;
		} catch (FileNotFoundException e) {
			result = false;
		} catch (IOException e) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {if (fOut != null) fOut.close();} catch (Exception e) {}
		}

		return result;
	}//end writeByteArrayToTPL()
	
	/**
	 * Rebuilds the DATA ID file from FormatFileID objects, in the same record layout as
	 * writeIDsFile.
	 */
	public synchronized boolean writeUploadIDTable(ArrayList<FormatFileID> dataUploadIDArr) {
		boolean result = true;
		String path = this.getPathDATA();
		String fName = LabelUtil.fileID;
		String fileName = path + fName; 
		
		// The old file is deleted first, so a null list leaves no file and returns true.
		this.checkDirectoryAndDeleteFile(path, fName);
		
		if (dataUploadIDArr != null) {
			File ftext = new File(fileName);
			if(!ftext.exists()) {  
				try {
					ftext.createNewFile();
				} catch (IOException e) {
					return false;
				}
			}
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(fileName, false);	
				
				for (int i = 0; i < dataUploadIDArr.size(); i++) {
					FormatFileID empObj = dataUploadIDArr.get(i);
					
					// Null entries in the list are skipped without writing anything.
					if(empObj != null) {
						byte[] byte_detailID = empObj.GetDataAddIDTableFile();
						byte[] byte_template = this.getFingerToByte(empObj.getIdCard().trim());
						byte[] byte_detailCard = empObj.GetDetails_CARD();
						String crc = StringUtil.getCrcASCII(byte_detailID, byte_template, byte_detailCard);
						
						byte[] b_soh = null;
						byte[] b_etx = null;
						
						b_soh = "$".getBytes();
						for (int j = 0; j < b_soh.length; j++) {
							try {
								fOut.write(b_soh[j] & 0xFF);
							} catch (IOException e) {}
						}
							
						for (int j = 0; j < byte_detailID.length; j++) {
							try {
								fOut.write(byte_detailID[j] & 0xFF);
							} catch (IOException e) {}
						}
						
						for (int j = 0; j < byte_template.length; j++) {
							try {
								fOut.write(byte_template[j] & 0xFF);
							} catch (IOException e) {}
						}
						
						for (int j = 0; j < byte_detailCard.length; j++) {
							try {
								fOut.write(byte_detailCard[j] & 0xFF);
							} catch (IOException e) {}
						}
						
						b_etx = (crc+"#"+LabelUtil.endline).getBytes();
						for (int j = 0; j < b_etx.length; j++) {
							try {
								fOut.write(b_etx[j] & 0xFF);
							} catch (IOException e) {}
						}
						
					}								
				}			
				result = true;
			} catch (FileNotFoundException e) {
				result =  false;
			} catch (Exception e) {
				result =  false;
			} finally {
				try {
					if (fOut != null) fOut.close();
				} catch (IOException e) {
				}
			}

		}

		return result;
	}//end writeUploadIDTable()

	/**
	 * Returns false both when the file is absent and when deletion fails.
	 */
	public synchronized boolean removeFileID() {
		boolean result = false;
		
		File file = new File(this.getPathDATA() + LabelUtil.fileID);
		
		if (file.exists()) {
			result = file.delete();
		}
		
		return result;
	}//end removeFileID()

	/**
	 * XOR checksum: it starts from the first ID byte, then XORs every later ID byte, every
	 * template byte when a template is given, and every card byte. It keeps the low 8 bits as two
	 * upper-case hex digits; e.g. ID bytes 0x41 and 0x42 with empty template and card give "03".
	 * Each ID step is logged to debug_server.txt, which is overwritten on every call.
	 */
	public synchronized String getCrcASCIIDebug(byte[] byte_id, byte[] byte_template, byte[] byte_card) {
		String result = null;
		String fileName = "";
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		
		try {
			fileName = this.getCurPath() + "debug_server.txt";
			File ftext = new File(fileName);
			if(!ftext.exists()) {  
				ftext.createNewFile();
			}
			fOut = new FileOutputStream(fileName, false);
			// Connect print stream to the output stream
		    pStream = new PrintStream(fOut);
		    
		    // An empty ID array fails at index 0 and a null card array fails in its loop; both are
		    // caught and give null.
		    char crc = 0x00;
		    crc = (char) ( byte_id[0] &0xFF);
		    
		    for (int i=1 ; i< byte_id.length ; i++ ) {
			    pStream.print(i + " : " + Integer.toHexString(crc).toUpperCase() + " ^= " + Integer.toHexString((char) ( byte_id[i] &0xFF)).toUpperCase());
			    crc = (char) (crc ^= (char) ( byte_id[i] &0xFF));
			    pStream.println(" = " + Integer.toHexString(crc).toUpperCase());
		    }
		    
		    if(byte_template!=null) {
		    	for(int i=0 ; i < byte_template.length ; i++)
		    		crc = (char) (crc ^= (char) ( byte_template[i] &0xFF));
		    }
		    
		    for (int i=0 ; i< byte_card.length ; i++ ) {
		    	crc = (char) (crc ^= (char) ( byte_card[i] &0xFF));
		    }	    
		    // The cast to byte and the & 0xFF keep only the low 8 bits of the 16-bit char.
		    crc = (char) ( (byte)crc&0xFF);
		    result = Integer.toHexString(crc).toUpperCase();
		    // Pads single hex digits, so 0x03 becomes "03" rather than "3".
		    if(result.length()==1) result = "0" + result;
		    pStream.println("CRC = " + result);
		    
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			try {if (fOut != null) fOut.close();} catch (Exception e) {}
		    try {if (pStream != null) pStream.close();} catch (Exception e) {}
		}
		
		return result;
	}

	/**
	 * XORs the characters of data in order and returns the low 8 bits as two upper-case hex
	 * digits, logging each step to debug_server.txt; e.g. "AB" gives 0x41 ^ 0x42, which is "03".
	 */
	public synchronized String getCrc(String data) {
		String result = null;
		String fileName = "";
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		
		try {
			fileName = this.getCurPath() + "debug_server.txt";
			File ftext = new File(fileName);
			if(!ftext.exists()) {  
				ftext.createNewFile();
			}
			fOut = new FileOutputStream(fileName, false);
			// Connect print stream to the output stream
		    pStream = new PrintStream(fOut);
		    
		    char crc = 0x00;
		    char[] tmp = new char[data.length()];
		    data.getChars(0, data.length(), tmp, 0);
		    // An empty string fails at tmp[0], and the method returns null.
		    crc = tmp[0];
		    pStream.println("0_" + Integer.toHexString(crc).toUpperCase());
		    
		    for (int i=1 ; i< data.length() ; i++ ) {
			    pStream.print(i + "_" + Integer.toHexString(crc).toUpperCase() + " ^ " + Integer.toHexString(tmp[i]).toUpperCase() + " => ");
			    crc = (char) (crc ^= tmp[i]);
			    pStream.println(Integer.toHexString(crc).toUpperCase());
		    }
		    
		    crc = (char) ( (byte)crc&0xFF);
		    result = Integer.toHexString(crc).toUpperCase();
		    if(result.length()==1) result = "0" + result;
		    pStream.println("CRC = " + result);

		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			try {if (fOut != null) fOut.close();} catch (Exception e) {}
		    try {if (pStream != null) pStream.close();} catch (Exception e) {}
		}

		return result;
	}//end getCrc()

	/**
	 * Always returns a template-sized array: 786 bytes, or 1652 with the flag on. If the TPL file
	 * cannot supply the template, every byte is '*', the pattern the ID readers treat as no
	 * fingerprint.
	 */
	public synchronized byte[] getFingerToByte(String idcard) {
		int lenDataSg = 0;
		if (this.isSecuGen) {
			lenDataSg = 866;
		}
		byte[] arrTemplate = new byte[786 + lenDataSg];

		InputStream in = null;
		try {
			idcard = idcard.trim();
			boolean ckTemplate = false;
			String path = this.getPathTPL();
			String fileName = idcard + ".DAT";
			
			if (FileUtility.checkFileExists(path, fileName)) {
				File file = new File(path + fileName);
				// The file is used only if it is exactly 802 bytes (1668 with the flag on) and its
				// first 16 bytes, trimmed, equal the trimmed idcard. Each failed check prints the
				// file name followed by ModuleFMsg.
				if(file.length() == 802 + lenDataSg) {
					// Create an input stream to read the file from
					in = new FileInputStream(file);
					// Create the byte array to hold the data
					byte[] fileContent = new byte[(int) file.length()];
					// Read the file into the byte array
					in.read(fileContent);
		
					byte[] idTemplate = new byte[16];
					System.arraycopy(fileContent, 0, idTemplate, 0, idTemplate.length);
					
					String StrID = (new String(idTemplate)).trim();
		
					if (StrID.equals(idcard)) {
						System.arraycopy(fileContent, 16, arrTemplate, 0, arrTemplate.length);
						ckTemplate = true;
					} else {
						System.out.println(fileName + " Finger IDCard Mismatch " + this.getModuleFMsg());
					}
				} else {
					System.out.println(fileName + " Finger Mismatch " + this.getModuleFMsg());
				}
			} else {
				System.out.println(fileName + " Finger File Not Found " + this.getModuleFMsg());
			}

			if (!ckTemplate) {
				String result = StringUtil.padStr("", 786 + lenDataSg, '*', true);
				byte[] b_array = null;
				try {
					b_array = result.getBytes(LabelUtil.fontThaiByte);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				byte bValue;
				
				for (int i = 0; i < b_array.length; i++) {
					bValue = (byte)(b_array[i]&0xFF);
					arrTemplate[i] = bValue;
				}
			}
						
		} catch (IOException e) {
			System.out.println("FileIOManager getFingertoString error : " + e.getMessage());
		} finally {
			try {if (in != null) in.close();} catch (Exception e) {}
		}

		return arrTemplate;
	}//end getFingerToByte()

	/**
	 * For a valid file, returns six entries: a "1" or "*" marker, the characters at 16 and 17,
	 * then a "2" or "*" marker and the characters at 402 and 403 (835 and 836 with the flag on).
	 * Otherwise returns an empty list. The pathTPL argument is used instead of the field.
	 */
	public synchronized ArrayList getFinger(String pathTPL, String idcard) {
		ArrayList listItem = new ArrayList();
		int posTplSg = 0;
		int lenDataSg = 0;
		if (this.isSecuGen) {
			lenDataSg = 866;
			posTplSg = 433;
		}
		
		InputStream in = null;
		try {
			String fileName = idcard.trim() + ".DAT";
			in = new FileInputStream(new File(pathTPL+fileName));
			
			int byteRead = 0;
			String result = "";

			// read 1 byte (character)
	        while((byteRead = in.read()) > -1) {
	        	// Each byte is widened to a char, so the string length equals the file length in
	        	// bytes.
	        	result += (char) byteRead;
	        }

	        // Each marker is "*" when the second character of its pair is '*'. A missing file is
	        // an IOException and also gives an empty list.
	        if(result.length() == 802 + lenDataSg) {
	    		
	    		String security1 = result.substring(16,17);
	    		String finger1 = result.substring(17,18);
	    		if(finger1.equals("*"))
	    			listItem.add(0,"*");
	    		else
	    			listItem.add(0,"1");
	    		listItem.add(1,security1);
	    		listItem.add(2,finger1);
	    		
	    		String security2 = result.substring(402+posTplSg,403+posTplSg);
	    		String finger2 = result.substring(403 + posTplSg,404+posTplSg);
	    		if(finger2.equals("*"))
	    			listItem.add(3,"*");
	    		else
	    			listItem.add(3,"2");
	    		listItem.add(4,security2);
	    		listItem.add(5,finger2);
	    	} else {
				System.out.println("Finger Error Len File : " + fileName + " Finger Mismatch " + this.getModuleFMsg());
			}
						
		} catch (IOException e) {
			System.out.println("FileIOManager getFinger Exception : " + e.getMessage());
		} finally {
			try {if (in != null) in.close();} catch (Exception e) {}
		}
		
		return listItem;
	}

	/**
	 * Returns characters 135 to 137 of the MU file under path, or null when the file cannot be
	 * read or is shorter than 138 characters.
	 */
	public synchronized String getMasterCard(String path) {
		String result = null;
		String fileName = FileUtility.checkBackSlash(path) + LabelUtil.fileMU;

		String tmp = FileUtility.readFileToString(fileName);
		if(tmp != null){
			try {
				result = tmp.substring(135,138);
			} catch (Exception e) {}
		}
		return result;
	}//end getMasterCard()
	
	/**
	 * Commands 23, 261, 37, 421, 78 and 79 are tagged with userLogin and all others with
	 * userCurrent, in the form "[name] " with a trailing space; an unset user gives "[null] ".
	 * command must not be null.
	 */
	public synchronized String getLogUser(String command) {
		String result = null;
		if(command.equals("23") || command.equals("261")
			|| command.equals("37") || command.equals("421")
			|| command.equals("78") || command.equals("79") ) {
			result = "[" + this.getUserLogin() + "] ";
		} else {
			result = "[" + this.getUserCurrent() + "] ";
		}
		
		return result;
	}//end getLogUser()
	
	/**
	 * Each path is printed through its getter, so each one also runs makeDirectory.
	 */
	public void displayDirectory() {
		System.out.println("Path Current --> " + this.getCurPath());
		System.out.println("Path Config --> " + this.getPathConfig());
		System.out.println("File INI --> " + this.getFileINI());
		System.out.println("########### Initial Path ##########");
		System.out.println("Path DATA --> " + this.getPathDATA());
		System.out.println("Path TAF --> " + this.getPathTAF());
		System.out.println("Path TPL --> " + this.getPathTPL());
		System.out.println("Path LOG --> " + this.getPathLOG());
		System.out.println("Path ERR --> " + this.getPathERR());
		System.out.println("Path RAW --> " + this.getPathRAW());
		System.out.println("Path XML --> " + this.getPathXML());
		System.out.println("Path PHOTOS --> " + this.getPathPhotos());
		System.out.println("Path VIDEO --> " + this.getPathVideo());
		System.out.println("Path IMGSLIDE --> " + this.getPathImgSlide());
		System.out.println("Path SOUND --> " + this.getPathSound());
		System.out.println("###################################");
	}//end displayDirectory()
	
	/**
	 * Returns the configured address formatted by StringUtil.formatIpAddr when one is specified;
	 * otherwise "localhost" or "", depending on isDefaultLocalhost.
	 */
	public String getSpecifyServerIPAddress(boolean isDefaultLocalhost) {
		String result = "";
		
		if (this.isSpecifyServerIPAddr()) { //customize IP Address
			result = StringUtil.formatIpAddr(this.getServerIPAddr());
		} else if (isDefaultLocalhost) {
			result = "localhost";
		}
		
		return result;
	}//end getSpecifyServerIPAddress()

	public String getCurPath() {
		// The fallback is user.dir plus a backslash, with a trailing "BIN\" stripped; e.g.
		// "C:\APP\BIN" becomes "C:\APP\". The match is case-sensitive, so "bin\" is kept.
		if (this.curPath == null || this.curPath.trim().equals("")) {
			this.curPath = System.getProperty("user.dir") + "\\";
			if (this.curPath.substring(this.curPath.length() - 4).equals("BIN\\")) {
				this.curPath = this.curPath.substring(0, this.curPath.length() - 4);
			}
		}

		// Applied on every call, including to values set through setCurPath.
		this.curPath = FileUtility.checkBackSlash(this.curPath);

		return this.curPath;
	}

	/**
	 * Paths already built are not rebuilt; only blank paths pick up the new value, when their
	 * getters next run.
	 */
	public void setCurPath(String curPath) {
		this.curPath = curPath;
	}

	public String getPathConfig() {
		// Like every directory getter: a blank value is rebuilt from getCurPath, and each call
		// stores whatever makeDirectory returns, so a value set through a setter is replaced by
		// that result on the next get.
		if (this.pathConfig == null || this.pathConfig.trim().equals("")) {
			this.pathConfig = this.getCurPath() + LabelUtil.dirINI;
		}

		this.pathConfig = FileUtility.makeDirectory(this.pathConfig);

		return this.pathConfig;
	}

	public void setPathConfig(String pathConfig) {
		this.pathConfig = pathConfig;
	}

	public String getPathDATA() {
		if (this.pathDATA == null || this.pathDATA.trim().equals("")) {
			this.pathDATA = this.getCurPath() + LabelUtil.dirDATA;
		}

		this.pathDATA = FileUtility.makeDirectory(this.pathDATA);

		return this.pathDATA;
	}

	public void setPathDATA(String pathDATA) {
		this.pathDATA = pathDATA;
	}

	public String getPathTAF() {
		if (this.pathTAF == null || this.pathTAF.trim().equals("")) {
			this.pathTAF = this.getCurPath() + LabelUtil.dirTAF;
		}

		this.pathTAF = FileUtility.makeDirectory(this.pathTAF);

		return this.pathTAF;
	}

	public void setPathTAF(String pathTAF) {
		this.pathTAF = pathTAF;
	}

	public String getPathTPL() {
		if (this.pathTPL == null || this.pathTPL.trim().equals("")) {
			this.pathTPL = this.getCurPath() + LabelUtil.dirTPL;
		}

		this.pathTPL = FileUtility.makeDirectory(this.pathTPL);

		return this.pathTPL;
	}

	public void setPathTPL(String pathTPL) {
		this.pathTPL = pathTPL;
	}

	public String getPathLOG() {
		if (this.pathLOG == null || this.pathLOG.trim().equals("")) {
			this.pathLOG = this.getCurPath() + LabelUtil.dirLOG;
		}

		this.pathLOG = FileUtility.makeDirectory(this.pathLOG);

		return this.pathLOG;
	}

	public void setPathLOG(String pathLOG) {
		this.pathLOG = pathLOG;
	}

	public String getPathERR() {
		if (this.pathERR == null || this.pathERR.trim().equals("")) {
			this.pathERR = this.getCurPath() + LabelUtil.dirERR;
		}

		this.pathERR = FileUtility.makeDirectory(this.pathERR);

		return this.pathERR;
	}

	public void setPathERR(String pathERR) {
		this.pathERR = pathERR;
	}

	public String getPathRAW() {
		if (this.pathRAW == null || this.pathRAW.trim().equals("")) {
			this.pathRAW = this.getCurPath() + LabelUtil.dirRAW;
		}

		this.pathRAW = FileUtility.makeDirectory(this.pathRAW);

		return this.pathRAW;
	}

	public void setPathRAW(String pathRAW) {
		this.pathRAW = pathRAW;
	}

	public String getPathXML() {
		if (this.pathXML == null || this.pathXML.trim().equals("")) {
			this.pathXML = this.getCurPath() + LabelUtil.dirXML;
		}

		this.pathXML = FileUtility.makeDirectory(this.pathXML);

		return this.pathXML;
	}//end getPathXML()
	
	public void setPathXML(String pathXML) {
		this.pathXML = pathXML;
	}

	/**
	 * @return the pathPhotos
	 */
	public String getPathPhotos() {
		if (this.pathPhotos == null || this.pathPhotos.trim().equals("")) {
			this.pathPhotos = this.getCurPath() + LabelUtil.dirPhotos;
		}

		this.pathPhotos = FileUtility.makeDirectory(this.pathPhotos);
		return pathPhotos;
	}

	/**
	 * @param pathPhotos the pathPhotos to set
	 */
	public void setPathPhotos(String pathPhotos) {
		this.pathPhotos = pathPhotos;
	}

	/**
	 * @return the pathVideo
	 */
	public String getPathVideo() {
		if (this.pathVideo == null || this.pathVideo.trim().equals("")) {
			this.pathVideo = this.getCurPath() + LabelUtil.dirVideo;
		}

		this.pathVideo = FileUtility.makeDirectory(this.pathVideo);
		return pathVideo;
	}

	/**
	 * @param pathVideo the pathVideo to set
	 */
	public void setPathVideo(String pathVideo) {
		this.pathVideo = pathVideo;
	}

	/**
	 * @return the pathImgSlide
	 */
	public String getPathImgSlide() {
		if (this.pathImgSlide == null || this.pathImgSlide.trim().equals("")) {
			this.pathImgSlide = this.getCurPath() + LabelUtil.dirImgSlide;
		}

		this.pathImgSlide = FileUtility.makeDirectory(this.pathImgSlide);
		return pathImgSlide;
	}

	/**
	 * @param pathImgSlide the pathImgSlide to set
	 */
	public void setPathImgSlide(String pathImgSlide) {
		this.pathImgSlide = pathImgSlide;
	}
	
	public String getPathSound() {
		if(this.pathSound == null || this.pathSound.trim().equals("")) {
			this.pathSound = this.getCurPath() + LabelUtil.dirSound;
		}
		
		this.pathSound = FileUtility.makeDirectory(this.pathSound);
		
		return pathSound;
	}

	public void setPathSound(String pathSound) {
		this.pathSound = pathSound;
	}

	/** 
	 * @return the fileINI
	 */
	public String getFileINI() {
		// Returned as stored; unlike the directory getters it is not rebuilt when blank.
		return fileINI;
	}

	/**
	 * @param fileINI the fileINI to set
	 */
	public void setFileINI(String fileINI) {
		this.fileINI = fileINI;
	}

	public String getFileBAT() {
		return fileBAT;
	}

	public void setFileBAT(String fileBAT) {
		this.fileBAT = fileBAT;
	}

	public String getServerIPAddr() {
		return serverIPAddr;
	}

	public void setServerIPAddr(String serverIPAddr) {
		this.serverIPAddr = serverIPAddr;
	}

	/**
	 * @return the networkFeature
	 */
	public int getNetworkFeature() {
		return NetworkFeature;
	}

	/**
	 * @param networkFeature the networkFeature to set
	 */
	public void setNetworkFeature(int networkFeature) {
		NetworkFeature = networkFeature;
	}

	/**
	 * @return the portMU
	 */
	public int getPortMU() {
		return portMU;
	}

	/**
	 * @param portMU the portMU to set
	 */
	public void setPortMU(int portMU) {
		this.portMU = portMU;
	}

	/**
	 * @return the portOnline
	 */
	public int getPortOnline() {
		return portOnline;
	}

	/**
	 * @param portOnline the portOnline to set
	 */
	public void setPortOnline(int portOnline) {
		this.portOnline = portOnline;
	}

	public boolean isSpecifyServerIPAddr() {
		return isSpecifyServerIPAddr;
	}

	public void setSpecifyServerIPAddr(boolean isSpecifyServerIPAddr) {
		this.isSpecifyServerIPAddr = isSpecifyServerIPAddr;
	}

	public boolean isAutoStart() {
		return isAutoStart;
	}

	public void setAutoStart(boolean isAutoStart) {
		this.isAutoStart = isAutoStart;
	}

	public boolean isAutoOnline() {
		return isAutoOnline;
	}

	public void setAutoOnline(boolean isAutoOnline) {
		this.isAutoOnline = isAutoOnline;
	}

	public boolean isThreadOnline() {
		return isThreadOnline;
	}

	public void setThreadOnline(boolean isThreadOnline) {
		this.isThreadOnline = isThreadOnline;
	}

	public boolean isDebugLib() {
		return isDebugLib;
	}

	public void setDebugLib(boolean isDebugLib) {
		this.isDebugLib = isDebugLib;
	}

	public boolean isSecuGen() {
		return isSecuGen;
	}

	public void setSecuGen(boolean isSecuGen) {
		this.isSecuGen = isSecuGen;
		// Also sets ModuleFMsg, which getFingerToByte and getFinger append to their console
		// messages.
		if (this.isSecuGen) {
			this.setModuleFMsg("SecuGen");
		} else {
			this.setModuleFMsg("Suprema");
		}
	}

	public boolean isUseRefID() {
		return isUseRefID;
	}

	public void setUseRefID(boolean isUseRefID) {
		this.isUseRefID = isUseRefID;
	}

	public boolean isUseSerial() {
		return isUseSerial;
	}

	public void setUseSerial(boolean isUseSerial) {
		this.isUseSerial = isUseSerial;
	}

	/**
	 * @return the isOnlineSchedule
	 */
	public boolean isOnlineSchedule() {
		return isOnlineSchedule;
	}

	/**
	 * @param isOnlineSchedule the isOnlineSchedule to set
	 */
	public void setOnlineSchedule(boolean isOnlineSchedule) {
		this.isOnlineSchedule = isOnlineSchedule;
	}

	/**
	 * @return the onlineTime1
	 */
	public String getOnlineTime1() {
		return onlineTime1;
	}

	/**
	 * @param onlineTime1 the onlineTime1 to set
	 */
	public void setOnlineTime1(String onlineTime1) {
		this.onlineTime1 = onlineTime1;
	}

	/**
	 * @return the onlineTime2
	 */
	public String getOnlineTime2() {
		return onlineTime2;
	}

	/**
	 * @param onlineTime2 the onlineTime2 to set
	 */
	public void setOnlineTime2(String onlineTime2) {
		this.onlineTime2 = onlineTime2;
	}

	/**
	 * @return the onlineTime3
	 */
	public String getOnlineTime3() {
		return onlineTime3;
	}

	/**
	 * @param onlineTime3 the onlineTime3 to set
	 */
	public void setOnlineTime3(String onlineTime3) {
		this.onlineTime3 = onlineTime3;
	}

	/**
	 * @return the onlineTime4
	 */
	public String getOnlineTime4() {
		return onlineTime4;
	}

	/**
	 * @param onlineTime4 the onlineTime4 to set
	 */
	public void setOnlineTime4(String onlineTime4) {
		this.onlineTime4 = onlineTime4;
	}

	/**
	 * @return the onlineIntervalMinute
	 */
	public int getOnlineIntervalMinute() {
		return onlineIntervalMinute;
	}

	/**
	 * @param onlineIntervalMinute the onlineIntervalMinute to set
	 */
	public void setOnlineIntervalMinute(int onlineIntervalMinute) {
		this.onlineIntervalMinute = onlineIntervalMinute;
	}

	/**
	 * @return the linesTransfer
	 */
	public int getLinesTransfer() {
		return linesTransfer;
	}

	/**
	 * @param linesTransfer the linesTransfer to set
	 */
	public void setLinesTransfer(int linesTransfer) {
		this.linesTransfer = linesTransfer;
	}

	/**
	 * @return the linesProcess
	 */
	public int getLinesProcess() {
		return linesProcess;
	}

	/**
	 * @param linesProcess the linesProcess to set
	 */
	public void setLinesProcess(int linesProcess) {
		this.linesProcess = linesProcess;
	}

	/**
	 * @return the linesConnection
	 */
	public int getLinesConnection() {
		return linesConnection;
	}

	/**
	 * @param linesConnection the linesConnection to set
	 */
	public void setLinesConnection(int linesConnection) {
		this.linesConnection = linesConnection;
	}

	/**
	 * @return the runtimeSet
	 */
	public int getRuntimeSet() {
		return runtimeSet;
	}

	/**
	 * @param runtimeSet the runtimeSet to set
	 */
	public void setRuntimeSet(int runtimeSet) {
		this.runtimeSet = runtimeSet;
	}

	/**
	 * @return the apiURL
	 */
	public String getApiURL() {
		return apiURL;
	}

	/**
	 * @param apiURL the apiURL to set
	 */
	public void setApiURL(String apiURL) {
		this.apiURL = apiURL;
	}

	/**
	 * @return the isAPILocalServer
	 */
	public boolean isAPILocalServer() {
		return isAPILocalServer;
	}

	/**
	 * @param isAPILocalServer the isAPILocalServer to set
	 */
	public void setAPILocalServer(boolean isAPILocalServer) {
		this.isAPILocalServer = isAPILocalServer;
	}

	/**
	 * @return the isAutoGetTransaction
	 */
	public boolean isAutoGetTransaction() {
		return isAutoGetTransaction;
	}

	/**
	 * @param isAutoGetTransaction the isAutoGetTransaction to set
	 */
	public void setAutoGetTransaction(boolean isAutoGetTransaction) {
		this.isAutoGetTransaction = isAutoGetTransaction;
	}

	/**
	 * @return the isGetTAFFTransaction
	 */
	public boolean isGetTAFFTransaction() {
		return isGetTAFFTransaction;
	}

	/**
	 * @param isGetTAFFTransaction the isGetTAFFTransaction to set
	 */
	public void setGetTAFFTransaction(boolean isGetTAFFTransaction) {
		this.isGetTAFFTransaction = isGetTAFFTransaction;
	}

	/**
	 * @return the transSourceID
	 */
	public String getTransSourceID() {
		return transSourceID;
	}

	/**
	 * @param transSourceID the transSourceID to set
	 */
	public void setTransSourceID(String transSourceID) {
		this.transSourceID = transSourceID;
	}

	/**
	 * @return the getTransLimit
	 */
	public int getGetTransLimit() {
		return getTransLimit;
	}

	/**
	 * @param getTransLimit the getTransLimit to set
	 */
	public void setGetTransLimit(int getTransLimit) {
		this.getTransLimit = getTransLimit;
	}

	/**
	 * @return the getTransactionTime1
	 */
	public String getGetTransactionTime1() {
		return getTransactionTime1;
	}

	/**
	 * @param getTransactionTime1 the getTransactionTime1 to set
	 */
	public void setGetTransactionTime1(String getTransactionTime1) {
		this.getTransactionTime1 = getTransactionTime1;
	}

	/**
	 * @return the getTransactionTime2
	 */
	public String getGetTransactionTime2() {
		return getTransactionTime2;
	}

	/**
	 * @param getTransactionTime2 the getTransactionTime2 to set
	 */
	public void setGetTransactionTime2(String getTransactionTime2) {
		this.getTransactionTime2 = getTransactionTime2;
	}

	/**
	 * @return the getTransactionTime3
	 */
	public String getGetTransactionTime3() {
		return getTransactionTime3;
	}

	/**
	 * @param getTransactionTime3 the getTransactionTime3 to set
	 */
	public void setGetTransactionTime3(String getTransactionTime3) {
		this.getTransactionTime3 = getTransactionTime3;
	}

	/**
	 * @return the getTransactionTime4
	 */
	public String getGetTransactionTime4() {
		return getTransactionTime4;
	}

	/**
	 * @param getTransactionTime4 the getTransactionTime4 to set
	 */
	public void setGetTransactionTime4(String getTransactionTime4) {
		this.getTransactionTime4 = getTransactionTime4;
	}

	/**
	 * @return the taffID
	 */
	public String getTaffID() {
		return taffID;
	}

	/**
	 * @param taffID the taffID to set
	 */
	public void setTaffID(String taffID) {
		this.taffID = taffID;
	}

	/**
	 * @return the isPostTransactionMobile
	 */
	public boolean isPostTransactionMobile() {
		return isPostTransactionMobile;
	}

	/**
	 * @param isPostTransactionMobile the isPostTransactionMobile to set
	 */
	public void setPostTransactionMobile(boolean isPostTransactionMobile) {
		this.isPostTransactionMobile = isPostTransactionMobile;
	}

	/**
	 * @return the isPostAllReaderType
	 */
	public boolean isPostAllReaderType() {
		return isPostAllReaderType;
	}

	/**
	 * @param isPostAllReaderType the isPostAllReaderType to set
	 */
	public void setPostAllReaderType(boolean isPostAllReaderType) {
		this.isPostAllReaderType = isPostAllReaderType;
	}

	/**
	 * @return the isActiveHanvonOnline
	 */
	public boolean isActiveHanvonOnline() {
		return isActiveHanvonOnline;
	}

	/**
	 * @param isActiveHanvonOnline the isActiveHanvonOnline to set
	 */
	public void setActiveHanvonOnline(boolean isActiveHanvonOnline) {
		this.isActiveHanvonOnline = isActiveHanvonOnline;
	}

	/**
	 * @return the isActiveHanvonCommunicate
	 */
	public boolean isActiveHanvonCommunicate() {
		return isActiveHanvonCommunicate;
	}

	/**
	 * @param isActiveHanvonCommunicate the isActiveHanvonCommunicate to set
	 */
	public void setActiveHanvonCommunicate(boolean isActiveHanvonCommunicate) {
		this.isActiveHanvonCommunicate = isActiveHanvonCommunicate;
	}

	/**
	 * @return the hanvonPortOnline
	 */
	public int getHanvonPortOnline() {
		return hanvonPortOnline;
	}

	/**
	 * @param hanvonPortOnline the hanvonPortOnline to set
	 */
	public void setHanvonPortOnline(int hanvonPortOnline) {
		this.hanvonPortOnline = hanvonPortOnline;
	}

	/**
	 * @return the hanvonPortCommunicate
	 */
	public int getHanvonPortCommunicate() {
		return hanvonPortCommunicate;
	}

	/**
	 * @param hanvonPortCommunicate the hanvonPortCommunicate to set
	 */
	public void setHanvonPortCommunicate(int hanvonPortCommunicate) {
		this.hanvonPortCommunicate = hanvonPortCommunicate;
	}

	/**
	 * @return the postURL
	 */
	public String getPostURL() {
		return postURL;
	}

	/**
	 * @param postURL the postURL to set
	 */
	public void setPostURL(String postURL) {
		this.postURL = postURL;
	}

	/**
	 * @return the mailAdmin
	 */
	public String getMailAdmin() {
		return mailAdmin;
	}

	/**
	 * @param mailAdmin the mailAdmin to set
	 */
	public void setMailAdmin(String mailAdmin) {
		this.mailAdmin = mailAdmin;
	}

	/**
	 * @return the passAdmin
	 */
	public String getPassAdmin() {
		return passAdmin;
	}

	/**
	 * @param passAdmin the passAdmin to set
	 */
	public void setPassAdmin(String passAdmin) {
		this.passAdmin = passAdmin;
	}

	/**
	 * @return the moduleFMsg
	 */
	public String getModuleFMsg() {
		return ModuleFMsg;
	}

	/**
	 * @param ModuleFMsg the moduleFMsg to set
	 */
	public void setModuleFMsg(String ModuleFMsg) {
		this.ModuleFMsg = ModuleFMsg;
	}

	/**
	 * @return the userCurrent
	 */
	public String getUserCurrent() {
		return userCurrent;
	}

	/**
	 * @param userCurrent the userCurrent to set
	 */
	public void setUserCurrent(String userCurrent) {
		this.userCurrent = userCurrent;
	}

	/**
	 * @return the userLogin
	 */
	public String getUserLogin() {
		return userLogin;
	}

	/**
	 * @param userLogin the userLogin to set
	 */
	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	/**
	 * These accessors lock the instance, unlike the other configuration accessors, so they wait
	 * while any synchronized file method is running.
	 */
	public synchronized Vector getFormatFile() {
		return formatFile;
	}

	public synchronized void setFormatFile(Vector formatFile) {
		this.formatFile = formatFile;
	}

	public synchronized Vector getFormatData() {
		return formatData;
	}

	public synchronized void setFormatData(Vector formatData) {
		this.formatData = formatData;
	}

	public synchronized FormatFileSTD getStdObj() {
		return stdObj;
	}

	public synchronized void setStdObj(FormatFileSTD stdObj) {
		this.stdObj = stdObj;
	}

	public String getStDateManual() {
		return stDateManual;
	}

	public void setStDateManual(String stDateManual) {
		this.stDateManual = stDateManual;
	}

	public String getEdDateManual() {
		return edDateManual;
	}

	public void setEdDateManual(String edDateManual) {
		this.edDateManual = edDateManual;
	}

	public String getMsgGetTrans() {
		return msgGetTrans;
	}

	public void setMsgGetTrans(String msgGetTrans) {
		this.msgGetTrans = msgGetTrans;
	}
	
}//end FileIOManager
