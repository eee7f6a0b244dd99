package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

/**
 * This class manages for DutyDB database XML files.
 */
public class DutyDB {

	private Logger log=null;
	private XMLManagement rwXML = null;
	private String xmlFileName = null;
	private String tagName = "";
	
	private String[] tagElement = {
			"duty_input",
			"duty_output",
			"des"
	};
	
	private String[] columnNames = {
			"Duty Input",
			"Duty Output",
			"Description"
	};

	private Object[][] data;
	private Object[][] dataTemp;
	private Object[][] dataTable;

	/**
	 * DutyDB Constructor
	 * 
	 * @param pathFileName	Location to keep the file.
	 */
	public DutyDB (String pathFileName) {

		log= LogManager.getLogger(this.getClass().getName());

		rwXML = new XMLManagement();
		xmlFileName = pathFileName + LabelUtil.xml_mapduty;
		tagName = "mapduty";


		dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
		if(dataTemp!=null){
			sort();
			cloneData();
		}

	}

	/**
	 * Sort data to Ascending order.
	 */
	public void sort()
	{

		// Rows are ordered by column 1 (duty output), not by column 0 (duty input), so lookups by
		// input scan the whole array.
		Arrays.sort(dataTemp, new ArrayColumnComparator(1));

	}

	/**
	 * Keep data record
	 */
	public void cloneData()
	{
		int totalDatas = dataTemp.length;
		// Column count comes from the first row, so an empty but non-null read result throws here.
		int totalChilds = dataTemp[0].length;
		data = new Object[totalDatas][totalChilds];
		// Each table row holds a selection flag in column 0 and an "output-description" label in
		// column 1.
		dataTable =new Object[totalDatas][2];
		for(int i=0 ; i<totalDatas ; i++)
		{
			dataTable[i][0]= new Boolean(false);
			String tmp = "";
			for(int j=0 ; j<totalChilds ; j++)
			{
				data[i][j]=dataTemp[i][j];
				if(j==1){
					// Column 0 (duty input) is not part of the label; e.g. output "A1" with
					// description "Day" gives "A1-Day".
					tmp = (String) dataTemp[i][j];
				}else if(j==2){
					tmp += "-"+(String) dataTemp[i][j];
				}

			}
			dataTable[i][1] = tmp;

		}

	}

	/**
	 * Add data into the duty map XML file
	 * 
	 * @param data The information contains duty map information.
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
			log.error("["+ LabelUtil.menuMapDutyFile  +"] Add Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Edit the duty map information in XML file.
	 * 
	 * @param oldKey The duty map input.
	 * @param data The duty map information to keep in XML.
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
			log.error("["+ LabelUtil.menuMapDutyFile  +"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Remove the duty map input from the duty map XML file.
	 * 
	 * @param data The duty map input.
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
			log.error("["+ LabelUtil.menuMapDutyFile  +"] Remove Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This method will return the output of duty map of given input.
	 * 
	 * @param input The duty map input.
	 * @return The duty map output. If not found the duty map output in XML, then return the duty input.
	 */
	public String getOutputByDutyInput(String input){
		// Falls back to the input itself when no row matches or the data could not be read.
		String result = input;

		try{
			if(dataTemp!=null){
				for(int i = 0 ; i < dataTemp.length ; i ++){
					// Only the stored key is trimmed; an input with surrounding spaces never
					// matches.
					if(dataTemp[i][0].toString().trim().equals(input)){
						result = dataTemp[i][1].toString().trim();
						break;
					}
				}
			}

		}catch(Exception e){
			log.error("["+ LabelUtil.menuMapDutyFile  +"]  : "+e.getMessage());
			e.printStackTrace();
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


	public Object[][] getData() {
		return data;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}
	public Object[][] getDataTable() {
		return dataTable;
	}

	public void setDataTable(Object[][] dataTable) {
		this.dataTable = dataTable;
	}

}
