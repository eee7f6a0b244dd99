/*
 * Loads a 30-slot daily time table from XML and turns it into a display table whose first column
 * is a day label and whose other cells are reformatted by StringUtil.subStrToTime. The constructor
 * does not sort, so rows keep their file order, and that order decides which day label each row
 * receives. updateXMLDocument writes back keyed on the day tag without refreshing the loaded
 * tables.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.gui.ArrayColumnComparator;

public class TimeOnOut4DB {
	
	private Logger log = null;
	
	private XMLManagement rwXML = null;
	
	private String xmlFileName = null;
	private String tagName = "";
	private String[] tagElement = {"day","time1","time2","time3","time4","time5","time6","time7","time8","time9","time10","time11","time12","time13",
			                        "time14","time15","time16","time17","time18","time19","time20","time21","time22","time23",
			                        "time24","time25","time26","time27","time28","time29","time30"};
	
	/**
	 * Unlike the other fields this one is public; cloneData sizes its rows from the first raw row,
	 * not from these headers.
	 */
	public String[] columnNames = {"Day","Time 1","Time 2","Time 3","Time 4","Time 5","Time 6","Time 7","Time 8","Time 9","Time 10","Time 11","Time 12","Time 13","Time 14",
			"Time 15","Time 16","Time 17","Time 18","Time 19","Time 20","Time 21","Time 22","Time 23","Time 24","Time 25","Time 26",
			"Time 27","Time 28","Time 29","Time 30"}; 
	
	private Object[][] data;
	private Object[][] dataTemp;
	
	
	/**
	 * Constructors
	 */
	
	public TimeOnOut4DB(String pathFileName)
	{
		log = LogManager.getLogger(this.getClass().getName());
		
		this.rwXML = new XMLManagement();
		this.xmlFileName = pathFileName+LabelUtil.xml_timeonout4;
		this.tagName = "TimeonOutput4";
		
		this.dataTemp = rwXML.ReadXMLDocument(xmlFileName, tagName, tagElement);
		
		if(this.dataTemp != null)
		{
			this.cloneData();
		}
		
	}
	
	public void sort()
	{
		Arrays.sort(dataTemp,new ArrayColumnComparator(0));
	}
	
	public void cloneData()
	{
		String[] dayElement = TAFFCommand.getDayDesc();
		
		int totalDatas = dataTemp.length;
		// The width comes from the first raw row, so an empty read result fails here, and each row
		// needs at least this many cells; any extra cells are ignored.
		int totalChilds = dataTemp[0].length;
		
		data = new Object[totalDatas][totalChilds];
		
		for(int i=0;i<totalDatas;i++)
		{		
			int index = 0;
			
			for(int j=0;j<totalChilds;j++)
			{
				String tmp = "";
				if(index==0)
				{
					// Row i is labelled with the i-th entry of TAFFCommand.getDayDesc() in place
					// of the stored day value, so there must be no more rows than day labels.
					tmp = dayElement[i];
				}
				else{tmp = StringUtil.subStrToTime(dataTemp[i][j].toString());}
				
				data[i][index] = tmp;
				index++;
			}
		}
		
	}
	
	public int updateXMLDocument(String oldKey,Object[][]data)
	{
		int result = 0;
		
		try{
			
			// Matches the record on the day tag equal to oldKey; an exception is logged and yields
			// 0.
			result = this.rwXML.UpdateXMLDocument(this.xmlFileName, this.tagName, this.tagElement[0], oldKey, data);
			
		}
		catch(Exception e){
			log.error("["+LabelUtil.menuTimeOnput4File+"] Update Function : "+e.getMessage());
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
