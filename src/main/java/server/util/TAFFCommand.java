package server.util;

public class TAFFCommand {
	public static int setConfig = 0x1E;// Upload Configuration File
	public static int setEvent = 0x1F;// Upload Event Table File
	public static int setTimezone = 0x20;// Upload TimeZone File
	public static int setUnlock = 0x21;// Upload Unlock File
	public static int setHoliday = 0x22;// Upload Holiday File
	public static int setLock = 0x23;// Upload Lock File
	public static int setFirmware = 0x25;// Upload Firmware CRU
	public static int setTimeOnOUT4 = 0x27;// Upload Time on Output#4 File 
	
	public static int getConfig = 0x32;// Download Configuration File
	public static int getEvent = 0x33;// Download Event Table File
	public static int getTimezone = 0x34;// Download TimeZone File
	public static int getUnlock = 0x35;// Download Unlock File
	public static int getHoliday = 0x36;// Download Holiday File
	public static int getLock = 0x37;// Download Lock File
	public static int getTrans = 0x38;// Download Transaction File
	public static int getDump = 0x39;// Dump Transaction File
	public static int getLog = 0x3A;// Download Log File
	public static int getTimeOnOUT4 = 0x3B;// Download Time on Output#4 File
	public static int setConfig2 = 0x3C;// Upload Configuration 2 File
		
	/**
	 * Clock Normal Function
	 */
	public static int setDate = 0x46;// Set Date/Time
	public static int getDate = 0x47;// Get Date/Time
	public static int setReader = 0x48;// Set ID MU
	public static int getReader = 0x49;// Get ID MU
	public static int getFirmwareV = 0x4A;// Get Firmware Version
	public static int getNumID = 0x4B;// Get Num.ID Table
	public static int getInfor = 0x4C;// Get Information
	public static int getNetwork = 0x4D;// Get Network Properties
	public static int clsID = 0x4E;// Clear All ID Table
	public static int delID = 0x4F;// Delete ID Table
	public static int addIDSm = 0x50;// Add ID Table
	public static int addIDSg = 0x2C;// Add ID Table
	public static int getIDSm = 0x51;// Get ID Table
	public static int getIDSg = 0x2D;// Get ID Table
	public static int reqIDSm = 0x52;// Request ID Table
	public static int reqIDSg = 0x2E;// Request ID Table
	
	public static int transOnline = 0x53;// Online Transaction
	
	public static int actionOnline = 0x5A;// Online Action
	public static int broadcastAc = 0x5B;// Broadcast Action
	
	/**
	 * CRU Function
	 */
	public static int setIDFileSm = 100;// Upload ID Table
	public static int setIDFileSg = 47;// Upload ID Table
	public static int getIDFileSm = 101;// Download ID Table
	public static int getIDFileSg = 48;// Download ID Table
	
	public static int setPicture = 0x3E;// Upload Picture
	/**
	 * This value is outside the byte range, unlike most codes here.
	 */
	public static int delPicture = 0x26C;// Delete Picture
	
	public static int getIDTempSm = 0x15;// Get ID Template from CRU
	public static int getIDTempSg = 0x28;// Get ID Template from CRU
	public static int getNumIDTemp = 0x16;// Get Num.ID Template
	public static int clsIDTemp = 0x17;// Clear All ID Template
	public static int getType = 0x18;// Get Type CRU
	public static int enrollSm = 0x19;// Enroll Fingerprint
	public static int enrollSg = 0x29;// Enroll Fingerprint
	public static int writeCardSm = 0x1A;// Write Card
	public static int writeCardSg = 0x2A;// Write Card
	/**
	 * The Sm and Sg clear-card codes are above 0xFF, like delPicture.
	 */
	public static int clsCardSm = 0x104;// Clear Card
	public static int clsCardSg = 0x1A4;// Clear Card
	public static int writeCardMasSm = 0x105;// Write Master Card
	public static int writeCardMasSg = 0x1A5;// Write Master Card
	public static int readCardSm = 0x1B;// Read Card
	public static int readCardSg = 0x2B;// Read Card
	public static int readCardTrans = 0x1C;// Read Card Transaction
	public static int readCardType = 0x1D;// Read Card Type
	
	public static int disConnect = 0x00;// Disconnect
	public static int keepConnect = 0x01;// Keep Connection
	public static int busySetIDFile = 0x03;// Busy Upload ID Table
	
	/**
	 * Thirty seconds plus five of slack, in milliseconds: 35000.
	 */
	public static int timeoutSocket = (30+5)*1000;
	
	public static String commaSign = ",";

	/**
	 * Get Command Timeout (sec.)
	 * @param cmd
	 * @param data
	 * @return
	 */
	public static int setTimeoutCommand(String cmd, String data) {
		int result = 40;
		if (cmd.equals("37")||cmd.equals("58")||cmd.equals("62")) {
			result = 90;//SET 90 sec.
		}else if (cmd.equals("56")||cmd.equals("57")||cmd.equals("10")) {
			result = 300;//SET 300 sec. 
		}else if (cmd.equals("A1")||cmd.equals("48")) {
			result = 3600;//SET 3600 sec. 
		}else if (cmd.equals("A0")||cmd.equals("47")) {
			int ids = 0;
			// Data that is not a number leaves ids at 0 and keeps the 40 second default. For 100
			// IDs the result is 20 + 100*3 = 320 seconds.
			try{ids = Integer.parseInt(data);}catch(Exception e){}
			if (ids!=0)
				result = 20+(ids*3);
		}else if (cmd.equals("64")) {
			int bytes = 0;
			// Integer division: 450000 bytes gives 5 seconds, and anything under 90000 bytes keeps
			// the 40 second default.
			try{bytes = Integer.parseInt(data);}catch(Exception e){}
			if (bytes/90000!=0)
				result = bytes/90000;//90 kbytes/sec.
		}
		return result;
	}
	/**
	 * Get Command Description
	 * @param command
	 * @return
	 */
	public static String getCommandName(String command) {
		String moduleSM = "Suprema";
		String moduleSG = "SecuGen";
		boolean isChk = true;
		int cmd = -1;
		command = command.trim();
		try{cmd = Integer.parseInt(command);} catch (Exception e) {isChk=false;}
		if (isChk) {
		switch (cmd) {
		case 0x00:
			return "Disconnect";
		case 0x01:
			return "Keep Connection";
		case 0x02:
			return "Busy Upload Firmware CRU";
		case 0x03:
			return "Busy Upload ID Table";
		case 0x04:
			return "Busy Download Transaction";
		case 0x05:
			return "Busy Dum Transaction";
		case 0x0A:
			return "Download Capture Pictures";	//"ขอรูป"
		case 0x0B:
			return "Download Employees Picture";	//"ขอรูป"
		case 0x0C:
			return "Download List of Videos";
		case 0x0D:
			return "Download List of Picture Slideshow";
		case 0x15:
			return "Get ID Template CRU "+moduleSM;//"ขอ Template"
		case 0x16:
			return "Get Num.ID Template CRU";
		case 0x17:
			return "Clear All ID Template";
		case 0x18:
			return "Get Type CRU";
		case 0x19:
			return "Enroll FingerPrint "+moduleSM; //"Enroll"
		case 0x1A:
			return "Write Card "+moduleSM; //"Write Card"
		case 0x1B:
			return "Read Card "+moduleSM; //"Read Card"
		case 0x1C:
			return "Read Card Transaction";
		case 0x1D:
			return "Read Card Type";
		case 0x1E:
			return "Upload Configuration File";//"Upload"
		case 0x1F:
			return "Upload Event Table File";//"Upload"
		case 0x20:
			return "Upload TimeZone File";//"Upload"
		case 0x21:
			return "Upload Unlock File";//"Upload"
		case 0x22:
			return "Upload Holiday File";//"Upload"
		case 0x23:
			return "Upload Lock File";//"Upload"
		case 0x25:
			return "Upload Firmware CRU";//"Upload MU"
		case 0x27:
			return "Upload Time On Output 4 File";
		case 0x28:
			return "Get ID Template CRU "+moduleSG;//"ขอ Template"
		case 0x29:
			return "Enroll FingerPrint "+moduleSG; //"Enroll"
		case 0x2A:
			return "Write Card "+moduleSG; //"Write Card"
		case 0x2B:
			return "Read Card "+moduleSG; //"Read Card"
		case 0x2C:
			return "Add ID Table "+moduleSG;
		case 0x2D:
			return "Get ID Table "+moduleSG;
		case 0x2E:
			return "Request ID Table "+moduleSG;
		case 0x2F:
			return "Upload ID Table "+moduleSG;
		case 0x30:
			return "Download ID Table "+moduleSG;
		case 0x31:
			return "Request ID & Serial Secugen";
		case 0x32:
			return "Download Configuration File";//"Download"
		case 0x33:
			return "Download Event Table File";//"Download"
		case 0x34:
			return "Download TimeZone File";//"Download"
		case 0x35:
			return "Download Unlock File";//"Download"
		case 0x36:
			return "Download Holiday File";//"Download"
		case 0x37:
			return "Download Lock File";//"Download"
		case 0x38:
			return "Download Transaction File";//"Transaction"
		case 0x39:
			return "Dump Transaction File";//"Transaction Dumping" 
		case 0x3A:
			return "Download Log File";//"Log"
		case 0x3B:
			return "Download Time On Output 4 File";
		case 0x3C:
			return "Upload Configuration 2 File";//"Upload 2"
		case 0x3D:
			return "Download Configuration 2 File";//"Download"
		case 0x3E:
			return "Upload Picture";//"Picture"
		case 0x3F:
			return "Upload Employees Picture";//"Picture"
		case 0x40:
			return "Upload Video";//"Video"
		case 0x41:
			return "Upload Picture Slideshow";
		case 0x42:
			return "Upload Sound";
		case 0x45:
			return "Dump Transaction File By DateTime";
		case 0x46:
			return "Set Date/Time";//"Set Date/Time"
		case 0x47:
			return "Get Date/Time";//"Get Date/Time"
		case 0x48:
			return "Set ID MU";//"Set MU"
		case 0x49:
			return "Get ID MU";//"Get MU"
		case 0x4A:
			return "Get Firmware Version";//"Get Version"
		case 0x4B:
			return "Get Num.ID Table";//"Get Num.ID"
		case 0x4C:
			return "Get Information";//"Get Infomation"
		case 0x4D:
			return "Get Network Properties";//"Get Properties"
		case 0x4E:
			return "Clear All ID Table";//"Clear ID"
		case 0x4F:
			return "Delete ID Table";//"Delete ID"
		case 0x50:
			return "Add ID Table "+moduleSM;//"Add ID"
		case 0x51:
			return "Get ID Table "+moduleSM;//"ขอ ID Table"
		case 0x52:
			return "Request ID Table "+moduleSM;//"Request ID"
		case 0x53:
			return "Transaction Online";//"Transaction Online"
		case 0x54:
			return "Transaction Online";
		case 0x55:
			return "Sync ID Table Online";//"Sync ID Table Online"
		case 0x56:
			return "Read Card Serial";
		case 0x57:
			return "Set ID User Admin";
		case 0x58:
			return "Get ID User Admin";
		case 0x5A:
			return "Action Online From MU";//"Action Online"
		case 0x5B:
			return "Action Online From COMP";//"Broadcast Clock"
		case 0x5C:
			return "Read Work Code";//"Read Work Code"
		case 0x5D:
			return "Write Work Code";//"Write Work Code"
		case 0x65:
			return "Write Master Card";
		} 
		}else if (command.equals("A0")) {
			return "Upload ID Table "+moduleSM;//"Upload ID Table"
		}else if (command.equals("A1")) {
			return "Download ID Table "+moduleSM;//"Download ID Table"
		}else if (command.equals("D0")) {
			return "Delete Capture Pictures";//"Delete Picture"
		}else if (command.equals("D1")) {
			return "Delete Employees Pictures";//"Delete Picture"
		}else if (command.equals("D2")) {
			return "Delete Video";//"Delete Video"
		}else if (command.equals("D3")) {
			return "Delete Picture Slideshow";
		}else if (command.equals("CS")) {
			return "Check Status";//"Check Status"
		}
		return "";
	}
	
	/**
	 * Get Command Action File 
	 * @param command
	 * @return
	 */
	public static String getCommandFileName(String command) {
		int cmd = 0;
		try{cmd = Integer.parseInt(command);}catch(Exception e){}
		switch (cmd) {
		case 0x0C:
			return LabelUtil.fileListVideo;
		case 0x0D:
			return LabelUtil.fileListSlide;
		case 0x32:
			return LabelUtil.fileMU;
		case 0x33:
			return LabelUtil.fileEvent;
		case 0x34:
			return LabelUtil.fileTimeZone;
		case 0x35:
			return LabelUtil.fileUnlock;
		case 0x36:
			return LabelUtil.fileHoliday;
		case 0x37:
			return LabelUtil.fileLock;
		case 0x3A:
			return LabelUtil.fileLog;
		case 0x3B:
			return LabelUtil.fileTimeOnOut4;
		case 0x3D:
			return LabelUtil.fileMU2;
		case 0x58:
			return LabelUtil.fileListAdmin;
		}
		return "";
	}
	
	/**
	 * Get Event Action Description(1-50)
	 * @return
	 */
	public static String[] getEventAction() {
		String[] result = new String[50];
		result[0] = "Success by card";
		result[1] = "Success by finger";
		result[2] = "Success by keyboard";
		result[3] = "Success by card + finger";
		result[4] = "Success by keyboard + finger";
		result[5] = "Error blacklist";
		result[6] = "Success by barcode";
		result[7] = "";
		result[8] = "Master Card"; 
		result[9] = "Detect ID"; 
		result[10] = "Card pattern mismatch"; 
		result[11] = "Card expire date"; 
		result[12] = "Card start date"; 
		result[13] = "Card issue error"; 
		result[14] = "Card application mismatch"; 
		result[15] = "Card customer mismatch"; 
		result[16] = "Card remove before end process"; 
		result[17] = "Pass card not press finger"; 
		result[18] = "Pass card not press pincode"; 
		result[19] = "Pincode error"; 
		result[20] = "ID. table mismatch"; 
		result[21] = "Timezone mismatch"; 
		result[22] = "Finger-print mismatch"; 
		result[23] = "Anti-passback error"; 
		result[24] = "CRU1 disconnect"; 
		result[25] = "CRU1 connect"; 
		result[26] = "CRU2 disconnect"; 
		result[27] = "CRU2 connect"; 
		result[28] = "Switch press (Input#1)";//"Door Switch press" 
		result[29] = "Switch release (Input#1)";//"Door Switch Release" 
		result[30] = "Door open (Input#2)";//contact
		result[31] = "Door close (Input#2)"; //contact 
		result[32] = "Bolt lock (Output#1)";
		result[33] = "Bolt unlock (Output#1)";
		result[34] = "Alarm buzzer on (Output#2)"; 
		result[35] = "Alarm buzzer off (Output#2)"; 
		result[36] = "Fire alarm on (Input#3)"; 
		result[37] = "Fire alarm off (Input#3)"; 
		result[38] = "On (Input#4)";//"Sensor"
		result[39] = "Off (Input#4)";//"Sensor"
		result[40] = "Power on";//"Power On
		result[41] = "Power off";//"Power Off"
		result[42] = "Bell on (Output#3)"; 
		result[43] = "Bell off (Output#3)"; 
		result[44] = "On (Output#4)";//เปิดไฟที่ต่อที่เอ้าท์พุท 4
		result[45] = "Off (Output#4)";//ดับไฟที่ต่อที่เอ้าท์พุท 4
		result[46] = "Result of Upload ID table"; 
		result[47] = "Door bell button press";
		result[48] = "Emergency button press, Temperature error";
		result[49] = "Tamper switch on";
		return result;
	}

	/**
	 * Get Day Number 1-8
	 * @return
	 */
	public static String[] getDay() {
		String[] result = new String[8];
		result[0] = "1";
		result[1] = "2";
		result[2] = "3";
		result[3] = "4";
		result[4] = "5";
		result[5] = "6";
		result[6] = "7";
		result[7] = "8";
		return result;
	}

	/**
	 * Get Day Desc.Sunday,Monday,...
	 * @return
	 */
	public static String[] getDayDesc() {
		String[] result = new String[8];
		result[0] = "Sunday";
		result[1] = "Monday";
		result[2] = "Tuesday";
		result[3] = "Wednesday";
		result[4] = "Thursday";
		result[5] = "Friday";
		result[6] = "Saturday";
		result[7] = "Holiday";
		return result;
	}
	
	/**
	 * Get Action Description
	 */
	public static String getActionDescription(String action) {
		String result = "";
		if (action.equals("1")) {
			result = "Lock";
		} else if (action.equals("2")) {
			result = "Unlock";
		} else if (action.equals("3")) {
			result = "Alarm";
		}
		return result;
	}
	
	/**
	 * Get CRU Type
	 * @param cru
	 * @return
	 */
	public static String getTypeCRU(String cru) {
		String result = "-";
		if (cru.equals("F")) {
			result = "Finger print";
		} else if (cru.equals("P")) {
			result = "PALM VEIN";
		} else if (cru.equals("B")) {
			result = "Barcode";
		}
		return result;
	}
	
	/**
	 * Get Card Type
	 * @param type
	 * @return
	 */
	public static String getTypeCard(String type) {
		String result = "-";
		if (type.equals("1")) {
			result = "1 K";
		} else if (type.equals("2")) {
			result = "4 K";
		}
		return result;
	}

	/**
	 * Get App Code And Sector Address of Card
	 *  	Type 1 = 102C
	 * 		Type 2 = 2F00
	 * 		Type 3 = 102C
	 * 		Type 4 = 4200
	 */
	public static byte[] getAppcodeAndSector(int cardType) {
		String appCode = "";
		String sector = "";
		if (cardType==1) {
			appCode = "10";
			sector = "2C";
		} else if (cardType==2) {
			appCode = "2F";
			sector = "00";
		} else if (cardType==3) {
			appCode = "10";
			sector = "2C";
		} else if (cardType==4) {
			appCode = "42";
			sector = "00";
		}
		return StringUtil.hexToByte((appCode+sector).toCharArray());
	}
	
	/**
	 * Check PIN Code must 4 digit,numeric
	 * @param pinCode
	 * @return Error Message (if can not pass(valid))
	 */
	public static String checkPinCode(String pinCode) {
		String result = pinCode;
		if ((pinCode==null)||(pinCode.trim().length()==0)) {
			result = "****";
		} else if ((pinCode.trim().length()>0
				&&pinCode.trim().length()<4)
				||(pinCode.trim().length()>4)) {
			result = "PinCode must 4 charactor";
		} else {
			if (!pinCode.equals("****")) {
				try{
					Integer.parseInt(pinCode);
				}catch(Exception e) {
					result = "PinCode isn't numberic";
				}
			}
		}
		return result;
	}
	
	/**
	 * Change Format Download Transaction(Transaction File)
	 * Transaction : ตจ.ด.ป.ป.,ชม.ท.น.
	 */
	public static String changeFormatDownloadTrans(String data) {
		String result = "";
		try {
			result = data.substring(0,6)+commaSign+
					data.substring(6,12);
		}catch(Exception e) {
			System.out.println("Exception : changeFormatDownloadTrans = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Change Format Dump Transaction(UpDate)
	 * Transaction : ตจ.ด.ป.ป.,
	 */
	public static String changeFormatDumpTrans(String data) {
		String result = "";
		try {
			result = data.substring(0,6);
		}catch(Exception e) {
			System.out.println("Exception : changeFormatDumpTrans = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Change Format Get Number ID Table(Clock Normal)
	 * Information:	total capacity,used,remaining 
	 */
	public static String changeFormatGetNumIDTable(String data) {
		String result = "";
		try {
			result = data.substring(0,5)+commaSign+
					data.substring(5,10)+commaSign+
					data.substring(10,15);
		}catch(Exception e) {
			System.out.println("Exception : changeFormatGetNumIDTable = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Change Format Get Information(Clock Normal)
	 * Information:	date,time,firmware,serial1,serial2,serial3 and two 6-digit fields
	 */
	public static String changeFormatGetInformation(String data) {
		String result = "";
		try {
			result = StringUtil.subStrDMYToDate(data.substring(0,8))+commaSign+
					StringUtil.subStrToTime(data.substring(8,14))+commaSign+
					data.substring(14,18)+commaSign+
					data.substring(18,34)+commaSign+
					data.substring(34,50)+commaSign+
					data.substring(50,66)+commaSign+
					data.substring(66,72)+commaSign+
					data.substring(72,78);
		}catch(Exception e) {
			System.out.println("Exception : changeFormatGetInfomation = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Change Format Get Network(Clock Normal)
	 * Network:	clock ip,clock mask,gateway ip,primary server ip,clock port 
	 */
	public static String changeFormatGetNetwork(String data) {
		String result = "";
		try {
			result = data.substring(0,15)+commaSign+
					data.substring(15,30)+commaSign+
					data.substring(30,45)+commaSign+
					data.substring(45,60)+commaSign+
					data.substring(61,65);//character 60 is skipped
		}catch(Exception e) {
			System.out.println("Exception : changeFormatGetNetwork = "+ e.getMessage());
		}
		return result;
	}

	/**
	 * Change Format Get ID Table (Clock Normal)
	 * ID Table : ID Number followed by eight fixed-width fields
	 */
	public static String changeFormatGetIDTable(String data) {
		String result = "";
		try {
			result = data.substring(0,16).trim()+commaSign+
					data.substring(16,18)+commaSign+
					data.substring(18,22)+commaSign+
					data.substring(22,30)+commaSign+
					data.substring(30,38)+commaSign+
					data.substring(38,40)+commaSign+
					data.substring(40,42)+commaSign+
					data.substring(42,50)+commaSign+
					data.substring(50,56);
		}catch(Exception e) {
			System.out.println("Exception : changeFormatGetNumIDTable = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Change Format Get Template(Clock Normal)
	 * Template : ID Number, Template 
	 */
	public static String changeFormatGetTemplate(String data) {
		String result = "";
		try {
			result = data.substring(0,16).trim()+commaSign+data.substring(data.length()-14,data.length());
		}catch(Exception e) {
			System.out.println("Exception : changeFormatGetTemplate = "+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Transaction type names, index = type - 1
	 */
	public static String[] strTypeTransDesc = new String[] 
{"mastertime_mobile_app","taff_software","processed_text_file","hardware_face","mastertime_nfc"};
		
	/**
	 * Get Type Transaction
	 * @param typeTransaction(Text Order)
	 * @return type transaction name
	 */
	public static String getTypeTransactionDesc(int typeTransaction) {
		String result = "";
		// Numbering starts at 1; 0, negatives and values above the list size return "".
		if (typeTransaction>0 && strTypeTransDesc.length>=typeTransaction) {
			result = strTypeTransDesc[typeTransaction-1];
		}
		return result;
	}
	
	/**
	 * Reverse of the int lookup: returns the 1-based position of an exact, case-sensitive name
	 * match, or 0 when nothing matches.
	 */
	public static int getTypeTransactionDesc(String typeTransaction) {
		int result = 0;
		for (int i=0;i<strTypeTransDesc.length;i++) {
			if (strTypeTransDesc[i].toString().equals(typeTransaction)) {
				result = (i+1);
				break;
			}
		}
		return result;
	}

}
