package server.data;

import java.util.Arrays;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

/**
 * This class manages for EventActionDB database XML files.
 */
public class EventActionDB {
	private Logger log=null;
	private XMLManagement rwXML = null;
	private String xmlFileName = null;
	private String tagName = "";

	private String[] tagElement = { 
			"event_code",
			"event_desc",
			"event_unlock_out1",
			"event_alarm",
			"event_bell",
			"event_out4",
			"event_write",
			"event_all_lock",
			"event_all_unlock",
			"event_all_alarm",
			"event_capture",
			"event_sw_write",
			"event_sw_3rdparty"			
	};

	private String[] columnNames = { 
			"Event Code",
			"Description",
			LabelUtil.lb_unlock_out1,
			LabelUtil.lb_alarm_out2,
			LabelUtil.lb_bell_out3,
			LabelUtil.lb_out4,
			LabelUtil.lb_write_trans,
			LabelUtil.lb_all_lock,
			LabelUtil.lb_all_unlock,
			LabelUtil.lb_all_alarm,
			LabelUtil.lb_capture,
			LabelUtil.lb_sw_write_trans,
			LabelUtil.lb_sw_3rdparty

	};
	private String[] columnNamesSet = {
			"Event Code",
			"Description",
			LabelUtil.lb_unlock_out1,
			LabelUtil.lb_alarm_out2,
			LabelUtil.lb_bell_out3,
			LabelUtil.lb_out4,
			LabelUtil.lb_write_trans,
			LabelUtil.lb_all_lock,
			LabelUtil.lb_all_unlock,
			LabelUtil.lb_all_alarm,
			LabelUtil.lb_capture

	};

	private String[] columnNamesPDF = { 
			"Event Code",
			"Description",
			"Unlock    (Out 1)",
			"Alarm    (Out 2)",
			"Bell      (Out 3)",
			LabelUtil.lb_out4,
			LabelUtil.lb_write_trans,
			LabelUtil.lb_all_lock,
			LabelUtil.lb_all_unlock,
			LabelUtil.lb_all_alarm,
			LabelUtil.lb_capture,
			LabelUtil.lb_sw_write_trans,
			LabelUtil.lb_sw_3rdparty
	};

	private Object[][] data;
	private Object[][] dataTemp;
	private String[] dataID = null;

	/**
	 * EventActionDB Constructor. 
	 * 
	 * @param pathFileName	Location to keep the file.
	 */
	public EventActionDB (String pathFileName) {

		log= LogManager.getLogger(this.getClass().getName());

		rwXML = new XMLManagement();
		xmlFileName = pathFileName + LabelUtil.xml_event;
		tagName = "event";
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

		Arrays.sort(dataTemp, new ArrayColumnComparator(0));

	}

	/**
	 * Keep data record
	 */
	public void cloneData()
	{
		int totalDatas = dataTemp.length;
		// Width comes from columnNames, so any row with more elements than column names throws
		// during the copy.
		int totalChilds = columnNames.length;
		data = new Object[totalDatas][totalChilds];
		// Slot 0 holds a blank entry ahead of the records; record i sits at i+1 as
		// "code-description".
		dataID = new String[totalDatas+1];
		dataID[0] = " ";
		for(int i=0 ; i<totalDatas ; i++)
		{

			dataID[i+1] = (String) dataTemp[i][0];
			dataID[i+1] += "-"+dataTemp[i][1];
			for(int j=0 ; j < dataTemp[i].length ; j++)
			{
				data[i][j]=(String) dataTemp[i][j];
			}

		}

	}

	/**
	 * Edit the Event action information in XML file.
	 * 
	 * @param oldKey The event code.
	 * @param data The Event action information for Unlock, alarm out1,2,3,4 to keep in XML.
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
			log.error("["+ LabelUtil.menuEventFile  +"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Edit the Event action to default in XML file.
	 * 
	 * @param data The Event action information for Unlock, alarm out1,2,3,4 to keep in XML.
	 * @return The result of the update, 0 if an error occurred.
	 */
	public int updateDefaultXMLDocument(Vector<Object[][]> data)
	{
		int result = 0;
		try
		{
			result = rwXML.UpdateEventActionToDefault(xmlFileName,tagName,data);
		}
		catch(Exception e)
		{
			log.error("["+ LabelUtil.menuEventFile  +"] Update Function : "+e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Get value of the Event Action
	 * 
	 * @param eventcode The event code.
	 * @return boolean[] for software write transaction and 3rd party, null if the event code is not found
	 */
	public boolean[] ckSoftwareEventAction(String eventcode){
		boolean[] result = null;

		try{

			for(int i = 0 ; i < data.length ; i++){
				// Columns 11 and 12 are event_sw_write and event_sw_3rdparty; they must stay in
				// step with tagElement.
				int colSwWrite = 11;
				int colSw3rd = 12;
				if(eventcode.equals(data[i][0])){

					result = new boolean[2];
					// Only the exact string "1" counts as set; any other value gives false.
					if(data[i][colSwWrite].equals("1")){
						result[0] = true;
					}else{
						result[0] = false;
					}
					if(data[i][colSw3rd].equals("1")){
						result[1] = true;
					}else{
						result[1] = false;
					}
					break;
				}
			}

		}catch(Exception e){
			// An exception, such as null data or a short row, is logged and null is returned, the
			// same as for a code that is not found.
			log.error("Event Action Not work, No data ["+eventcode+"]");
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
	public String[] getColumnNamesSet() {
		return columnNamesSet;
	}

	public void setColumnNamesSet(String[] columnNamesSet) {
		this.columnNamesSet = columnNamesSet;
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

	public String[] getDataID() {
		// Before any data is loaded, a list with only the blank entry is returned.
		if(dataID==null){
			dataID = new String[1];
			dataID[0] = " ";
		}
		return dataID;
	}

	public void setDataID(String[] dataID) {
		this.dataID = dataID;
	}


}
