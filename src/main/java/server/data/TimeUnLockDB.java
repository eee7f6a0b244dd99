/*
 * Loads the time-unlock schedule from XML, sorts it by day_id and builds a display table that
 * drops day_id, reformats the five time columns and fills blank merge-group cells with a default.
 * updateXMLDocument writes back keyed on day_id and does not refresh the loaded tables.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.gui.ArrayColumnComparator;

public class TimeUnLockDB {
	
	private Logger log = null;
	
	private XMLManagement rwXML = null;
	
	private String xmlFileName = null;
	private String tagName = "";
	private String[] tagElement = {"day_id","day","time_1","time_2","time_3","time_4","time_5","merge_group1","merge_group2"};
	/**
	 * Eight headers for nine tags, shifted by one: Merge 1 and Merge 2 sit in data columns 6 and 7
	 * and come from tags 7 and 8.
	 */
	private String[] columnNames = {"Day","Time 1","Time 2","Time 3","Time 4","Time 5","Merge 1","Merge 2"};
	private Object[][] data;
	private Object[][] dataTemp;
	
	
	/**
	 * Constructors
	 */
	
	public TimeUnLockDB(String pathFileName)
	{
		log = LogManager.getLogger(this.getClass().getName());
		
		this.rwXML = new XMLManagement();
		this.xmlFileName = pathFileName+LabelUtil.xml_timeUnLock;
		this.tagName = "time_unlock";
		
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
			int headerIndex =0;
			// column 0 (day_id) is skipped; empty merge groups default to "0"
			for(int j=1;j<dataTemp[i].length;j++)
			{
				String tmp = (String)dataTemp[i][j];
				// Only tags 2-6 advance headerIndex, giving headers 1-5 ("Time 1" to "Time 5");
				// the day at j=1 and the merge cells pass through without time conversion.
				if((j>=2) && (j<=6))
				{
					headerIndex++;
					if(columnNames[headerIndex].indexOf("Time")>=0)
					{
						tmp = StringUtil.subStrToTime(tmp);
					}
				}
				if((j==7)||(j==8))
				{
					// The trim needs a non-null cell, so each merge tag must be present in the row
					// that was read.
					if(tmp.trim().equals(""))
					{
						tmp = "0";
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
			
			// Matches on the day_id tag equal to oldKey; an exception is logged and yields 0.
			result = this.rwXML.UpdateXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], oldKey, data);
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeUnLockFile+"] Update Function : "+e.getMessage());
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
