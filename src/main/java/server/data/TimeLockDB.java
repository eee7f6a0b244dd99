/*
 * Loads the time-lock schedule from XML, sorts it by its first column and builds a display table
 * without the day_id key, reformatting the five time columns through StringUtil.subStrToTime.
 * updateXMLDocument writes straight to the file, keyed on day_id, and leaves the loaded tables
 * unchanged.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.gui.ArrayColumnComparator;

public class TimeLockDB {
	
	private Logger log = null;
	
	private XMLManagement rwXML = null;
	
	private String xmlFileName = null;
	private String tagName = "";
	private String[] tagElement = {"day_id","day","time_1","time_2","time_3","time_4","time_5"};
	/**
	 * Six headers for seven tags: data column k holds tag k+1, because day_id is not displayed.
	 */
	private String[] columnNames = {"Day","Time 1","Time 2","Time 3","Time 4","Time 5"};
	private Object[][] data;
	private Object[][] dataTemp;
	
	
	/**
	 * Constructors
	 */
	
	public TimeLockDB(String pathFileName)
	{
		log = LogManager.getLogger(this.getClass().getName());
		
		this.rwXML = new XMLManagement();
		this.xmlFileName = pathFileName+LabelUtil.xml_timeLock;
		this.tagName = "time_lock";
		
		this.dataTemp = rwXML.ReadXMLDocument(xmlFileName, tagName, tagElement);
		
		if(this.dataTemp != null)
		{
			this.sort();
			this.cloneData();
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
			int index = 0;
			int headerIndex = 0;
			// column 0 (day_id) is skipped
			for(int j=1;j<dataTemp[i].length;j++)
			{
				String tmp = (String)dataTemp[i][j];
				// headerIndex runs one behind j, so j=2 (time_1) reads header 1, "Time 1", and j=6
				// reads "Time 5"; j=1, the day cell, is copied unconverted into column 0.
				if(j>=2)
				{
					headerIndex++;
					if(columnNames[headerIndex].indexOf("Time")>=0)
					{
						tmp = StringUtil.subStrToTime(tmp);
					}
				}	
				data[i][index] = tmp;
				index++;
			}
		}
		
	}
	
	public int updateXMLDocument(String oldKey,Object[][]data)
	{
		int result = 0;
		
		try{
			
			// The record is found by its day_id tag equal to oldKey; on an exception the error is
			// logged and 0 is returned.
			result = this.rwXML.UpdateXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], oldKey, data);
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeLockFile+"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * Setter and Getter methods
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

	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}
	
	
	
}
