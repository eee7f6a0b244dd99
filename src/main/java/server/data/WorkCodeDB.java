/*
 * Loads work-code records (code, description, map output) from an XML file in the given directory
 * through XMLManagement, sorts them by code and keeps a copy sized to the three display columns
 * for table use. Add, update and remove write straight to the same file, and update and remove
 * match on the code element; none of them refresh the arrays held in memory.
 * getOutputByWorkCodeInput searches the loaded rows for a code and returns its map output, or the
 * input unchanged.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

/**
 * record work code XML file
 *
 */

public class WorkCodeDB {

	private Logger log = null;	
	
	// file xml
	private XMLManagement rwXML = null;
	private String xmlFileName = null;
	private String tagName = "";
	/**
	 * Element order fixes the column order of every row: index 0 is the code used as the key,
	 * index 2 is the map output.
	 */
	private String tagElement[] = {"code","desc","map_output"};
	private String columnNames[] = {"Work Code","Description","Map Output"};
	/**
	 * Same headers with a leading "No" column; nothing in this class fills that column.
	 */
	private String columnNamesSet[] = {"No","Work Code","Description","Map Output"};

	private Object[][] data;
	/**
	 * Rows as read from the file, sorted in place; data is the copy handed out through getData.
	 */
	private Object[][] dataTemp;

	public WorkCodeDB(String pathFileName) {
		
		log = LogManager.getLogger(this.getClass().getName());
		
		rwXML = new XMLManagement();
		
		xmlFileName = pathFileName + LabelUtil.xml_workcode;	
		tagName =  "workcode";

		// If the read returns null, data stays null and every lookup falls back to its input.
		dataTemp = rwXML.ReadXMLDocument(xmlFileName, tagName, tagElement);
		
		if( dataTemp != null ) {
			// Sorting must come first so that the copy made by cloneData is in code order.
			sort();
			cloneData();
		}
		
	}
				
	/**
	 * Sorts rows by column 0 in place; dataTemp must not be null.
	 */
	public void sort() {
		//First Sort
    	Arrays.sort(dataTemp, new ArrayColumnComparator(0));	
	}
	
	public void cloneData() {
		//Clone new data
		int totalDatas = dataTemp.length;
		// Width comes from the three column names, not from the rows, and each cell is cast to
		// String.
		int totalChilds = columnNames.length;
		this.data = new Object[totalDatas][totalChilds];
		for( int i = 0; i < totalDatas; i++ ){
			for( int j = 0; j < dataTemp[i].length; j++){
				data[i][j] = (String)dataTemp[i][j];
			}
		}
	}
			
	public boolean addXMLDocument(Object[][] data) {
		boolean result = false;
		try{
			result = rwXML.AddXMLDocument(xmlFileName, tagName, data);
		} catch(Exception e) {
			log.error("["+LabelUtil.menuWorkCodeFile+"] Add Function : " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	public int updateXMLDocument(String oldKey, Object[][] data) {
		int result = 0;
		try{
			// Replaces the record whose code equals oldKey; the count returned stays 0 when the
			// call throws.
			result = rwXML.UpdateXMLDocument(xmlFileName, tagName, tagElement[0], oldKey, data);
		} catch(Exception e) {
			log.error("["+LabelUtil.menuWorkCodeFile+"] Update Function : " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean removeXMLDocument(String data) {
		boolean result = false;
		try{
			// Deletes the record whose code element equals the given value; returns false when the
			// call throws.
			result = rwXML.RemoveXMLDocument(xmlFileName, tagName, tagElement[0], data);
		} catch(Exception e) {
			log.error("["+LabelUtil.menuWorkCodeFile+"] Remove Function : " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	public String getOutputByWorkCodeInput(String input) {
		
		// Unmatched input passes through: with a row {"A1","x","M7"}, input "A1" gives "M7" and
		// "Z9" gives "Z9".
		String result = input;
		
		try{
			if( dataTemp != null ) {
				for( int i = 0; i < dataTemp.length; i++){
					// The stored code is trimmed but the input is not, so input with surrounding
					// spaces never matches.
					if( dataTemp[i][0].toString().trim().equals(input)){ 
						return dataTemp[i][2].toString().trim();
					}
				}
			}
		} catch(Exception e) {
			log.error("["+LabelUtil.menuWorkCodeFile+"]  : " + e.getMessage());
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

}
