/*
 * Loads time-description records from an XML file, sorts them and builds a display table in which
 * the five time columns are reformatted by StringUtil.subStrToTime. The constructor reads raw rows
 * into dataTemp, sorts them by the first column and then builds data from them. getDataByID
 * answers lookups from data by splitting a record into five time/pin/bio triples. The add, update
 * and remove methods write straight to the file and leave data and dataTemp as they were loaded at
 * construction.
 */
package server.data;

import java.util.Arrays;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.gui.ArrayColumnComparator;

public class TimeDescriptionDB {
	
	private Logger log = null;
	
	private XMLManagement rwXML = null;
	
	private String xmlFileName = null;
	private String tagName = "";
	/**
	 * XML child tags read for each record, in the order of the cells in each row; index 0 is the
	 * key that update and remove match on.
	 */
	private String[] tagElement = {"time_id","time_desc","time1","time_pin1","time_bio1","time2","time_pin2","time_bio2","time3","time_pin3","time_bio3","time4","time_pin4","time_bio4","time5","time_pin5","time_bio5"};
	/**
	 * Display headers line up one-to-one with tagElement; cloneData reformats only the columns
	 * whose header is "Time" followed by two characters.
	 */
	private String[] columnNames = {"Time ID","Description","Time 1","Pin","Bio","Time 2","Pin","Bio","Time 3","Pin","Bio","Time 4","Pin","Bio","Time 5","Pin","Bio"};
	private Object[][] data;
	private Object[][] dataTemp;
	
	
	/**
	 * Constructors
	 */
	
	public TimeDescriptionDB(String pathFileName)
	{
		log = LogManager.getLogger(this.getClass().getName());
		
		this.rwXML = new XMLManagement();
		this.xmlFileName = pathFileName+LabelUtil.xml_timeDesc;
		this.tagName = "time_course";
		
		// When ReadXMLDocument returns null, sorting and building are skipped and data stays null.
		this.dataTemp = rwXML.ReadXMLDocument(xmlFileName, tagName, tagElement);
		
		if(this.dataTemp != null)
		{
			this.sort();
			this.cloneData();
		}	
	}
	
	public void sort()
	{	
		// Sorts rows in place by column 0 (time_id); cloneData has to run afterwards for data to
		// follow the new order.
		Arrays.sort(dataTemp,new ArrayColumnComparator(0));
	}
	
	public void cloneData()
	{
		int totalDatas = dataTemp.length;
		int totalChilds = columnNames.length;
		
		// Each data row gets columnNames.length cells, so a raw row must not have more cells than
		// there are headers.
		data = new Object[totalDatas][totalChilds];
		
		for(int i=0;i<totalDatas;i++)
		{
			for(int j=0;j<dataTemp[i].length;j++)
			{
				String tmp = (String)dataTemp[i][j];
				// Drops the last two characters of the header and compares the rest to "Time":
				// "Time 1" becomes "Time" and is converted, while "Time ID" gives "Time " and
				// "Pin" gives "P", so those cells stay raw.
				if(columnNames[j].substring(0,columnNames[j].length()-2).equals("Time"))
				{
					tmp = StringUtil.subStrToTime(tmp);
				}
				data[i][j] = tmp;
			}
		}
		
	}
	
	public boolean addXMLDocument(Object[][]data)
	{
		boolean result = false;
		
		try{
			// The result comes from XMLManagement; an exception is logged and yields false.
			result = this.rwXML.AddXMLDocument(this.xmlFileName, this.tagName, data);
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeDescFile+"] Add Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	public int updateXMLDocument(String oldKey,Object[][]data)
	{
		int result = 0;
		
		try{
			
			// Finds the record whose time_id tag equals oldKey; an exception is logged and yields
			// 0.
			result = this.rwXML.UpdateXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], oldKey, data);
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeDescFile+"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	public boolean removeXMLDocument(String data)
	{
		boolean result = false;
		
		try{
			
			result = this.rwXML.RemoveXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], data);
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeDescFile+"] Remove Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	public Vector<Object[]>getDataByID(String id)
	{
		Vector<Object[]> result = null;
		
		try{
			
			if(this.data!=null)
			{
				id = id.trim();
				Object[] objTmp = null;
				for(int i=0;i<this.data.length;i++)
				{
					// Returns on the first row whose trimmed key equals the trimmed id; if no row
					// matches, or data is null, result stays null.
					if(this.data[i][0].toString().trim().equals(id))
					{
						result = new Vector<Object[]>();
						
						// Columns 2-16 hold five groups of time, pin and bio; each group becomes
						// one three-cell array at positions 0-4 of the vector.
						objTmp = new Object[3];
						objTmp[0] = this.data[i][2];
						objTmp[1] = this.data[i][3];
						objTmp[2] = this.data[i][4];
						result.add(0,objTmp);
						
						objTmp = new Object[3];
						objTmp[0] = this.data[i][5];
						objTmp[1] = this.data[i][6];
						objTmp[2] = this.data[i][7];
						result.add(1,objTmp);
						
						objTmp = new Object[3];
						objTmp[0] = this.data[i][8];
						objTmp[1] = this.data[i][9];
						objTmp[2] = this.data[i][10];
						result.add(2,objTmp);
						
						objTmp = new Object[3];
						objTmp[0] = this.data[i][11];
						objTmp[1] = this.data[i][12];
						objTmp[2] = this.data[i][13];
						result.add(3,objTmp);
						
						objTmp = new Object[3];
						objTmp[0] = this.data[i][14];
						objTmp[1] = this.data[i][15];
						objTmp[2] = this.data[i][16];
						result.add(4,objTmp);
						
						return result;
					}
				}
			
			}
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeDescFile+"] "+" : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 *  Setter and Getter methods
	 */
	
	public String[] getTagElement() {
		return this.tagElement;
	}

	public void setTagElement(String[] tagElement) {
		this.tagElement = tagElement;
	}

	public String[] getColumnNames() {
		return this.columnNames;
	}

	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public Object[][] getData() {
		return this.data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}
	
	
	
}
