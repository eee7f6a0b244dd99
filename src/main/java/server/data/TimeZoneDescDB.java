/*
 * Loads time-zone records from XML, each holding eight day/time-ID pairs, and expands them into a
 * per-day table joined with time descriptions. The constructor reads and sorts the raw rows,
 * copies them into data, loads TimeDescriptionDB from the same path and then calls
 * setDataToDisplay, which needs both tables ready. checkTimeDescExist scans the raw rows for
 * references to a time ID. The write methods go straight to the file and leave every loaded table
 * as it was read.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.TAFFCommand;

import utility.gui.ArrayColumnComparator;

public class TimeZoneDescDB {
	
	private Logger log = null;
	
	private XMLManagement rwXML = null;
	
	private String xmlFileName = null;
	private String tagName = "";
	private String[] tagElement = {"timezone_code","timezone_desc","day1","time_id1","day2","time_id2","day3","time_id3","day4","time_id4","day5","time_id5","day6","time_id6","day7","time_id7","day8","time_id8"};
	private String[] columnNames = {"Time ID","Description","Day","Time 1","Pin","Bio","Time 2","Pin","Bio","Time 3","Pin","Bio","Time 4","Pin","Bio","Time 5","Pin","Bio"};
	private String[] columnNamesSet = {"Time Zone ID","Description"};
	private Object[][] data = null;
	private Object[][] dataTemp = null;
	private Object[][] dataSet = null;
	/**
	 * Formatted rows of TimeDescriptionDB: the key is in column 0, and from column 2 come five
	 * groups of time, pin and bio.
	 */
	private Object[][] timeDesc = null;
	
	private TimeDescriptionDB timedescDB = null;
	
	/**
	 * Constructors
	 */
	
	public TimeZoneDescDB(String pathFileName)
	{
		log = LogManager.getLogger(this.getClass().getName());
		
		this.rwXML = new XMLManagement();
		this.xmlFileName = pathFileName+LabelUtil.xml_timeZone;
		this.tagName = "time_zone";
		
		this.dataTemp = rwXML.ReadXMLDocument(xmlFileName, tagName, tagElement);
		
		if(dataTemp!=null)
		{
			this.sort();
			this.cloneData();
	
			this.timedescDB = new TimeDescriptionDB(pathFileName);
			this.timeDesc = timedescDB.getData();
			
			this.setDataToDisplay();
		}
	}
	
	public void sort()
	{	
		Arrays.sort(dataTemp,new ArrayColumnComparator(0));
	}
	
	public void cloneData()
	{
		int totalDatas = dataTemp.length;
		int totalChilds = columnNames.length;
		
		data = new Object[totalDatas][totalChilds];
		
		for(int i=0;i<totalDatas;i++)
		{
			for(int j=0;j<totalChilds;j++)
			{
				// Copies the first 18 cells of each raw row, one per header, so each raw row needs
				// at least that many.
				data[i][j] = (String)dataTemp[i][j];
			}
		}
		
	}
	
	public void setDataToDisplay()
	{
		String[] dayElement = TAFFCommand.getDayDesc();
		
		int day = dayElement.length;
		
		// One display row per zone per day label; if getDayDesc returns 8 labels, 3 zones give 24
		// rows, and row i belongs to zone i/8 and label i%8.
		int totalDatas = dataTemp.length*day;
		int totalChilds = columnNames.length;
		
		dataSet = new Object[totalDatas][totalChilds];
		
		for(int i=0;i<totalDatas;i++)
		{
			for(int j=0;j<3;j++) //j=0 -> time id , j=1 -> name desc , j=2 -> day
			{
				String result = "";
				
				if(j==2)
				{
					result = dayElement[i%day];
				}
				else
				{
					// The zone ID and description appear only on the first row of each zone's
					// block; the other rows hold a single space.
					if((i%day)==0)
					{
						result = (String)dataTemp[i/day][j];	
					}
					else
					{
						result = " ";
					}
				}
				
				dataSet[i][j] = result;	
			}				
		}
		
		int time = 0;
		int select = 2;
		
		for(int i=0;i<totalDatas;i++)
		{
			int index = i/day;
			String result = "";
			
			// select points at a dayN cell and select+1 at its time_idN cell; a day cell that is
			// not an integer throws NumberFormatException, which is not caught here.
			time = Integer.parseInt((String)dataTemp[index][select]);
			
			String tmp = dataTemp[index][select+1].toString().trim();
			
			if(tmp.toString().trim().length()>0)
			{
				for(int k=0;k<timeDesc.length;k++)
				{
					// The trimmed ID is compared with the description key as stored; the first
					// match copies description columns 2-16 into display columns 3-17, and if
					// nothing matches those cells stay null.
					if(tmp.equals(timeDesc[k][0]))
					{
						for(int n=0;n<15;n++) //columns 3-17: 5 times, each with pin and bio
						{
							result = timeDesc[k][n+2].toString().trim();
							
							dataSet[i][n+3] = result;	
						}		
						k = timeDesc.length;
						break;
					}
				}
				
			}
			else
			{
				for(int n=0;n<15;n++) //columns 3-17: 5 times, each with pin and bio
				{
					// With no time ID, the pin and bio cells of each group get "0" and the time
					// cells at n=0,3,6,9,12 stay empty.
					if((n==1)||(n==2)||(n==4)||(n==5)||(n==7)||(n==8)||(n==10)||(n==11)||(n==13)||(n==14))
					{
						result = "0";
					}
					else
					{
						result = "";
					}

					dataSet[i][n+3] = result;	
				}	
			}
			
			// select moves two columns per display row and goes back to 2 only after a day cell
			// above 7; for example, day cells 1 to 8 are read from columns 2,4,...,16, and the
			// value 8 resets select for the next zone.
			if(time>7)
			{
				select = 2;
			}
			else
			{
				select += 2;
			}
		}
		
	}
	
	public boolean checkTimeDescExist(String timeID)
	{
		boolean result = false;
		
		if(this.dataTemp!=null&&this.dataTemp.length>0)
		{
			timeID = timeID.trim();
			
			// Columns 3,5,...,17 are time_id1 to time_id8; the first trimmed match ends the scan
			// with true, while a null or empty dataTemp gives false.
			for(int i=0;i<this.dataTemp.length;i++)
			{
				String tmp1 = (String)this.dataTemp[i][3];
				String tmp2 = (String)this.dataTemp[i][5];
				String tmp3 = (String)this.dataTemp[i][7];
				String tmp4 = (String)this.dataTemp[i][9];
				String tmp5 = (String)this.dataTemp[i][11];
				String tmp6 = (String)this.dataTemp[i][13];
				String tmp7 = (String)this.dataTemp[i][15];
				String tmp8 = (String)this.dataTemp[i][17];
				
				if(tmp1.trim().equals(timeID))
				{
					return true;
				}
				
				if(tmp2.trim().equals(timeID))
				{
					return true;
				}

				if(tmp3.trim().equals(timeID))
				{
					return true;
				}
				
				if(tmp4.trim().equals(timeID))
				{
					return true;
				}
				
				if(tmp5.trim().equals(timeID))
				{
					return true;
				}

				if(tmp6.trim().equals(timeID))
				{
					return true;
				}
				
				if(tmp7.trim().equals(timeID))
				{
					return true;
				}

				if(tmp8.trim().equals(timeID))
				{
					return true;
				}
				
			}
		}
		
		return result;
	}
	
	public boolean addXMLDocument(Object[][]data)
	{
		boolean result = false;
		
		try{
			result = this.rwXML.AddXMLDocument(this.xmlFileName, this.tagName, data);
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeZoneFile+"] Add Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	public int updateXMLDocument(String oldKey,Object[][]data)
	{
		int result = 0;
		
		try{
			
			// Keyed on timezone_code; exceptions are logged and yield 0, just as add and remove
			// yield false.
			result = this.rwXML.UpdateXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], oldKey, data);
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeZoneFile+"] Update Function : "+e.getMessage());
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
			log.error("["+LabelUtil.menuTimeZoneFile+"] Remove Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 *  Setter and Getter methods
	 */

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
	
	public String[] getColumnNamesSet() {
		return columnNamesSet;
	}

	public void setColumnNamesSet(String[] columnNamesSet) {
		this.columnNamesSet = columnNamesSet;
	}

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}

	public Object[][] getDataSet() {
		return dataSet;
	}

	public void setDataSet(Object[][] dataSet) {
		this.dataSet = dataSet;
	}
	
	
}
