package server.data;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.obj.FormatFileID;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;
import utility.gui.ArrayColumnComparatorObj;

/**
 * This class manages for EmployeeDB database XML files.
 */
public class EmployeeDB {

	private Logger log=null;
	private XMLManagement rwXML = null;
	private String xmlFileName = null;
	private String tagName = "";

	private String[] tagElement = { 
			"id", 
			"fname",
			"sname", 
			"issue", 
			"pincode",
			"startdate", 
			"expiredate",
			"dataupdate",
			"usefinger",
			"emp_sTime",
			"emp_eTime",
			"emp_mapCard",
			"emp_useMapCard",
			"time_zone", 
			"ref_id"
	};

	private String[] columnNames = { 
			"ID Card", 
			"First Name",
			"Last Name", 
			"Issue", 
			"Pin Code",
			"Start Date/Time", 
			"Expire Date/Time",
			"Data Update",
			"Use Finger",
			"Serial Card", 
			"Use Map Card",
			"Time Zone",
			"Reference ID."
	};

	private String[] columnNamesPDF = { 
			"ID Card", 
			"First Name",
			"Last Name", 
			"Issue", 
			"Pin Code",
			"Start Date/Time", 
			"Expire Date/Time",
			"Data Update",
			"Use Finger",
			"Serial Card", 
			"Use Map Card",
			"Time Zone"
	};

	private Object[][] data;
	private Object[][] dataTemp;
	private int readFileResult = 0;

	/**
	 * EmployeeDB Construction for read the employee XML file
	 * 
	 * @param pathFileName The path to keep the file.
	 */
	public EmployeeDB (String pathFileName) {

		log= LogManager.getLogger(this.getClass().getName());

		rwXML = new XMLManagement();
		xmlFileName = pathFileName + LabelUtil.xml_employee;
		tagName = "employee";

		dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
		if(dataTemp!=null){
			sort();
			cloneData();
		}

	}

	/**
	 * EmployeeDB Construction for read file CSV format. 
	 * 
	 * @param fileName The path of file CSV format.
	 * @param isReadExternalFile There is the file CSV format.
	 */
	public EmployeeDB (String fileName, boolean isReadExternalFile) {
		readFileResult = readFileID(fileName);
	}

	/**
	 * Sort data to Ascending order.
	 */
	public void sort()
	{

		Arrays.sort(dataTemp, new ArrayColumnComparator(0));

	}

	/**
	 * Sort data to Ascending order.
	 * 
	 * @param obj For sorted object. 
	 * @param col For sort the given column.
	 */
	public void sort(Object[][] obj, int col)
	{

		Arrays.sort(obj, new ArrayColumnComparatorObj(col));

	}

	/**
	 * Keep data record
	 */
	public void cloneData()
	{
		int totalDatas = dataTemp.length;
		// Column count comes from the first row, so an empty but non-null read result throws here.
		int totalChilds = dataTemp[0].length;
		// Rows are allocated at full width, but merging time into date leaves the last two slots
		// of each row null.
		data = new Object[totalDatas][totalChilds];
		for(int i=0; i<totalDatas; i++)
		{
			int index = 0;
			for(int j=0; j<totalChilds; j++)
			{
				// Columns 9 and 10 are skipped because their time values are appended to the dates
				// in columns 5 and 6; the rest shift left.
				if(j!=5 && j!=6){ // j=5 Start Date, j=6 Expire Date
					if(j!=9 && j!=10){ // j=9 Start Time, j=10 Expire Time are joined to the dates
						data[i][index]=dataTemp[i][j];
						index++;
					}
				}else{
					String tmp ="";
					try{
						try{
							// With 15 columns, j+4 is 9 or 10; a shorter row throws and leaves the
							// date without a time.
							tmp = (String) dataTemp[i][j+4]; // j+4 = 9 Start Time, 10 Expire Time
						}catch(Exception e){
							tmp = "";
						}
						if(tmp.equals("")){
							data[i][index]=dataTemp[i][j];
						}else{
							// Two spaces separate date and time, e.g. "01/01/2020  08:00".
							data[i][index]=dataTemp[i][j] +"  "+ tmp;
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					index++;
				}
			}
		}

	}

	/**
	 * Add data into the employee XML file
	 * 
	 * @param data The information of the employee.
	 * @return True: Success<br>False: Fail
	 */
	public boolean addXMLDocument(Object[][] data)
	{
		boolean result = false;
		try
		{
			result = rwXML.AddXMLDocument(xmlFileName,tagName,data);
		}
		catch(Exception e)
		{
			log.error("["+ LabelUtil.menuEmployeeFile  +"] Add Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Edit the employee information in XML file.
	 * 
	 * @param oldKey the employee id.
	 * @param data the employee information to keep in XML.
	 * @return The result of the update, 0 if an error occurred.
	 */
	public int updateXMLDocument(String oldKey , Object[][] data)
	{
		int result = 0;
		try
		{
			result = rwXML.UpdateXMLDocument(xmlFileName,tagName,tagElement[0],oldKey,data);
		}
		catch(Exception e)
		{
			log.error("["+ LabelUtil.menuEmployeeFile  +"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Remove the employee from the employee XML file.
	 * 
	 * @param data The id of the employee.
	 * @return True: Success<br>False: Fail
	 */
	public boolean removeXMLDocument(String data)
	{
		boolean result = false;
		try
		{
			result = rwXML.RemoveXMLDocument(xmlFileName,tagName,tagElement[0],data);
		}
		catch(Exception e)
		{
			log.error("["+ LabelUtil.menuEmployeeFile  +"] Remove Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This method will return ID Card of the employee.
	 * 
	 * @param sn Serial No.
	 * @return Employee ID Card
	 */
	public String getIDCardBySerialNo(String sn){

		String result = "";

		try{

			for(int i = 0 ; i < dataTemp.length ; i ++){

				// Column 11 is emp_mapCard; the first matching row wins, and an empty string is
				// returned when none matches or dataTemp is null.
				if(sn.equals(dataTemp[i][11])){ // 11 = Serial Number Index in dataTemp

					result = (String) dataTemp[i][0]; //0 = ID Card Index in dataTemp
					break;
				}
			}

		}catch(Exception e){

		}

		return result;
	}	

	/**
	 * This method will return Serial No. of the given ID card.
	 * 
	 * @param idcard ID Card of the employee.
	 * @return Serial No. of the employee.
	 */
	public String getSerialNo(String idcard){

		String result = "";

		try{

			for(int i = 0 ; i < dataTemp.length ; i ++){

				if(idcard.equals(dataTemp[i][0])){ // 0 = ID Card Index in dataTemp

					result = (String) dataTemp[i][11]; //11 = Serial Number Index in dataTemp
					break;
				}
			}

		}catch(Exception e){

		}

		return result;
	}

	/**
	 * This method will return Reference ID of the given ID card.
	 * 
	 * @param idcard ID Card of the employee.
	 * @return Reference ID of the employee.
	 */
	public String getReferenceID(String idcard){

		String result = "";

		try{

			for(int i = 0 ; i < dataTemp.length ; i ++){

				if(idcard.equals(dataTemp[i][0])){ // 0 = ID Card Index in dataTemp

					result = (String) dataTemp[i][14]; //14 = Reference ID Index in dataTemp
					break;
				}
			}

		}catch(Exception e){

		}

		return result;
	}

	public String[] getTagElement() {
		return tagElement;
	}

	public void setTagElement(String[] tagElement) {
		this.tagElement = tagElement;
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public String[] getColumnNamesPDF() {
		return columnNamesPDF;
	}

	public void setColumnNamesPDF(String[] columnNamesPDF) {
		this.columnNamesPDF = columnNamesPDF;
	}

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}

	public Object[][] getDataTemp() {
		return dataTemp;
	}

	public void setDataTemp(Object[][] dataTemp) {
		this.dataTemp = dataTemp;
	}

	public int getReadFileResult() {
		return readFileResult;
	}

	public void setReadFileResult(int readFileResult) {
		this.readFileResult = readFileResult;
	}

	/**
	 * Set the data information for many employee.
	 * 
	 * @return the employee information
	 */
	public Object[][] getDataIDTable() {
		Object[][] dataIDTable = null;
		if(data!=null){
			// Built from the merged data array, which keeps the read order rather than re-sorting.
			dataIDTable = new Object[data.length][4];
			for(int i = 0 ; i < data.length ; i++){
				
				dataIDTable[i][0] = data[i][0];
				dataIDTable[i][1] = data[i][1];
				dataIDTable[i][2] = data[i][2];
				dataIDTable[i][3] = new Boolean(false);
			}


			return dataIDTable;
		}else{
			return dataIDTable;
		}
	}

	/**
	 * Set the data information for many employee.
	 * 
	 * @return the employee information
	 */
	public Object[][] getDataUploadIDTable() {
		Object[][] dataIDTable = null;
		if(dataTemp!=null){
			// Sorts dataTemp in place, so later index-based reads see the new order.
			sort(dataTemp,0);
			dataIDTable = new Object[dataTemp.length][4];
			for(int i = 0 ; i < dataTemp.length ; i ++){
				dataIDTable[i][0] = (String) dataTemp[i][0];
				dataIDTable[i][1] = (String) dataTemp[i][1];
				dataIDTable[i][2] = (String) dataTemp[i][2];
				dataIDTable[i][3]= new Boolean(false);
			}
			return dataIDTable;
		}else{
			return dataIDTable;
		}
	}

	/**
	 * Read data in CSV file format
	 * 
	 * @param fileName THe path of file CSV format.
	 * @return 0 = file not found<br> 1 = no data rows in the file<br> 2 = false (wrong data)<br> 3 = true<br> 4 = true with error, have some wrong data in the file.<br> 5 = Unable to read.
	 */
	public int readFileID(String fileName) {
		// 0 = file not found
		// 1 = no data rows in the file
		// 2 = false (wrong data)
		// 3 = true
		// 4 = true with error , have some wrong data in the file.
		// 5 = Unable to read.

		try {
			FileInputStream fStream = new FileInputStream(fileName);
			// Get the object of DataInputStream
			DataInputStream in = new DataInputStream(fStream);

			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(in,LabelUtil.fontThaiByte));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			String strLine;

			int index = 0;
			Vector vectorData = null;

			try {

				vectorData = new Vector<String>();

				//Read File Line By Line
				int rec = 0;
				while ((strLine = br.readLine()) != null)   {
					rec++;

					// Line 1 is treated as a header, and blank lines are neither checked nor
					// counted.
					if(!(rec==1 ||strLine.trim().length()==0)){ // skip record 1 or blank line

						// Plain split on commas: quoted fields holding commas break the column
						// count, and trailing empty fields are dropped.
						String[] tmp = strLine.split(","); // CSV format delimiter is ","
						// Counts every non-header, non-blank line, valid or not, so the return
						// code can compare it with accepted rows.
						index++;

						boolean chkData = true;

						// Lines without exactly one field per tag element are skipped without
						// further checks.
						if(tmp.length==tagElement.length){

							valid: for(int i = 0 ; i < tmp.length ; i ++){

								switch(i){ // check the length and range of each column

								case 0:
									if(tmp[i].trim().length()>0 && tmp[i].trim().length()<=16){//ID Card

									}else{
										chkData = false;
									}
									break;
								case 3:
									if(tmp[i].trim().length()>0 && tmp[i].trim().length()<=2){//Issue

									}else{
										chkData = false;
									}
									break;
								case 4:
									// The PIN may be empty; if given it must be exactly 4
									// characters.
									if(tmp[i].trim().length()>0 &&  tmp[i].trim().length()!=4){//PIN-Code
										chkData = false;
									}
									break;

								case 10: //use finger
								// Columns 10 and 12 must each hold exactly one character and
								// cannot be empty.
								case 12:
									if(tmp[i].trim().length()!=1){//emp_useMapCard
										chkData = false;
									}
									break;
									
								case 11://serial no
									// The serial may be empty, or 8 or 14 characters long; 14 is
									// later split as 8+2+4.
									if(tmp[i].trim().length()>0 && tmp[i].trim().length()!=8 && tmp[i].trim().length()!=14){
										chkData = false;
									}
									break;
								case 13://time_zone
									if(tmp[i].trim().length()>0 &&  tmp[i].trim().length()!=2){
										chkData = false;
									}else if(tmp[i].trim().length()!=0){
										try{	
											// Parses the untrimmed field, so surrounding spaces
											// cause rejection even when the trimmed length is 2.
											int chk_int = Integer.parseInt(tmp[i]);
											if(!(chk_int>=0 && chk_int<=20)){
												chkData = false;
											}
										}catch(Exception e){
											chkData = false;
										}
									}
									break;

								} //end case

								if(!chkData){
									break valid;
								}
							} //end valid for

							if(chkData){
								vectorData.addElement(strLine);
							}
						}
					} //end skip
				} //end read while loop

				//Close the input stream
				in.close();
				br.close();

			} catch (IOException e) {
				log.error(e.getMessage());
				e.printStackTrace();
				return 5;
			}

			if(vectorData.size()>0){
				// The CSV column order differs from tagElement: the CSV has times at 8 and 9 and
				// finger at 10, while tagElement has finger at 8 and times at 9 and 10.
				dataTemp = new Object[vectorData.size()][tagElement.length]; //record = rows , colums = tag element

				for(int r =0 ; r < vectorData.size() ; r ++){ //record loop
					String[] tmp = vectorData.get(r).toString().split(",");


					for(int c =0 ; c < tmp.length ; c ++){ //colum loop 

						if(c==1 || c==2){//characters
							// Names are stored trimmed and upper-cased; other fields keep their
							// spaces.
							dataTemp[r][c] = tmp[c].trim().toUpperCase(); //NAME

						}else if(c==8){//use finger
							dataTemp[r][c] = tmp[10]; // 10 = use finger in CSV file.

						}else if(c==9){//start time
							dataTemp[r][c] = tmp[8];

						}else if(c==10){//expire time
							dataTemp[r][c] = tmp[9];

						}else{
							dataTemp[r][c] = tmp[c];

						}
					}
				}
				// 3 means every counted line was accepted, 4 means some were rejected.
				if(index == vectorData.size()){ //correct data
					return 3;
				}else{ //have some incorrect data
					return 4;
				}

			}else{
				// A zero-row array replaces dataTemp so callers see an empty result rather than
				// null.
				dataTemp = new Object[vectorData.size()][0];
				// 2 means lines existed but none passed validation, 1 means no data lines.
				if(index!=0){
					return 2;
				}else{
					return 1;
				}
			}		



		} catch (FileNotFoundException e) {
			return 0;
		}

	}

	/**
	 * This method will return employee information for the given ID card.
	 * 
	 * @param id the ID Card prefixed with the MU, CRU1 and CRU2 characters.
	 * @return information of the employee.
	 */
	public FormatFileID getEmployeeDetails(String id){
		FormatFileID obj = null;
		String mu = "";
		String rd1 = "";
		String rd2 = "";
		String tmp = id.trim();	
		if(tmp==null || tmp.equals("")){
			return obj;
		}else{
			try{
				// The first three characters are taken as prefix codes and the rest as the ID
				// card, e.g. "123ABC" gives "1","2","3" and "ABC"; an ID shorter than 3 characters
				// leaves the prefixes empty and keeps the whole string as the ID.
				mu = tmp.substring(0, 1);
				rd1 = tmp.substring(1, 2);
				rd2 = tmp.substring(2, 3);
				id = tmp.substring(3, tmp.length());
			}catch(Exception e){
				
			}

			for(int i = 0 ; i < dataTemp.length ; i ++){
				String idCompare = (String) dataTemp[i][0];
				idCompare = idCompare.trim();
				if(idCompare!=null && (!idCompare.equals(""))){
					if(idCompare.equals(id)){ // ID Card Data
						obj = new FormatFileID();
						obj.setUpdateMU(mu); // Get user Update MU
						obj.setUpdateCRU1(rd1); //Get user Update CR1
						obj.setUpdateCRU2(rd2); // Get user Update CR2
						obj.setIdCard((String) dataTemp[i][0]); //ID Card
						obj.setIssue((String) dataTemp[i][3]); //Issue
						obj.setPinCode((String) dataTemp[i][4]); // Pin Code
						obj.setStartDate((String) dataTemp[i][5]); // Use Date Start date
						obj.setExpireDate((String) dataTemp[i][6]); // Use Date end date
						obj.setTimeCode2("**");
						obj.setDateData((String) dataTemp[i][7]);//Date Data
						obj.setUseFinger((String) dataTemp[i][8]); // Use Finger
						obj.setIdName((String) dataTemp[i][1]+" "+(String) dataTemp[i][2]); // User Name data First name , Last name
						// Rows with more than 9 columns are treated as the extended format that
						// includes serial, times and time zone.
						if(dataTemp[i].length>9){ // Check for the extended record format
							obj.setUseSNCard((String) dataTemp[i][12]);//Use Map Card

							String snCard =(String) dataTemp[i][11];
							// A 14-character serial is split into 8 + 2 + 4 parts; any other
							// length is used whole.
							if(snCard.length()==14){
								obj.setSNCard(snCard.substring(0, 8)); //Serial Number

								obj.setBlank1(snCard.substring(8, 10));
								obj.setBlank2(snCard.substring(10, 14));
							}else{
								obj.setSNCard(snCard); //Serial Number
								obj.setBlank1("");
								obj.setBlank2("");
							}
							
							
							obj.setStartTime((String) dataTemp[i][9]);//Start Time
							obj.setExpireTime((String) dataTemp[i][10]);//Expire Time
							obj.setTimeCode1((String) dataTemp[i][13]);//Time Zone
						}

						return obj;
					}
				}
			}
		}
		return null;
	}
}
