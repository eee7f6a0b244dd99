/*
 * Loads holiday rows (a day and a description) from an XML file under the given path, sorts them
 * by day, and keeps a display copy in which the day cell is passed through
 * StringUtil.subStrYMDToDate. The constructor runs sort before cloneData, so data comes out in day
 * order. Add, update and remove write through XMLManagement to the same file and tag, with update
 * and remove matching on the first tag element. None of them changes dataTemp or data, which keep
 * the rows read at construction.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.gui.ArrayColumnComparator;

public class HolidayDB {
    private Logger log = null;
    private XMLManagement rwXML = null;
    private String xmlFileName = null;
    private String tagName = "";
    /**
     * Names the elements read for each row. Index 0 ("day") is also the key that update and remove
     * match on, so setTagElement changes which element those writes search.
     */
    private String[] tagElement = new String[] {"day", "desc"};
    private String[] columnNames = new String[] {"Date", "Description"};
    private String[] columnNamesSet = new String[] {"No","Date", "Description"};
    /**
     * data is the display copy built by cloneData. dataTemp is the raw sorted read; when the read
     * returns null, both stay null.
     */
    private Object [][] data;
    private Object [][] dataTemp;

    public HolidayDB(String pathFileName){
        log = LogManager.getLogger(getClass().getName());
        rwXML = new XMLManagement();

        xmlFileName = pathFileName + LabelUtil.xml_holiday;
        tagName = "time_holiday";
        dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
        if(dataTemp != null){
            sort();
            cloneData();
        }
    }


    public void sort(){
        Arrays.sort(dataTemp , new ArrayColumnComparator(0)); // sort by column index 0
    }

    public void cloneData(){
        int totalDatas = dataTemp.length;
        // Each row of data holds columnNames.length (2) cells, but the inner loop copies
        // dataTemp[i].length cells, so every read row must hold at most two cells. Each cell must
        // be a String for the cast.
        int totalChilds = columnNames.length;

        data = new Object[totalDatas][totalChilds];

        for (int i=0; i< totalDatas; i++){

            for(int j=0; j < dataTemp[i].length; j++){
                String tmp = (String) dataTemp[i][j];
                if(j == 0){
                    tmp = StringUtil.subStrYMDToDate(tmp);
                }

                data[i][j] = tmp;
            }
        }
    }

    public boolean addXMLDocument(Object[][] data){
        boolean result = false;
        try{
             // An exception from the write is logged and the result stays false. The in-memory
             // rows are not reloaded after any write.
             result = rwXML.AddXMLDocument(xmlFileName,tagName,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuHolidayFile + "] Add Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public int updateXMLDocument(String oldKey,Object[][] data){
        int result = 0;
        try{
            result = rwXML.UpdateXMLDocument(xmlFileName,tagName,tagElement[0],oldKey,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuHolidayFile + "] Update Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public boolean removeXMLDocument(String data){
        boolean result = false;
        try{
            result = rwXML.RemoveXMLDocument(xmlFileName,tagName,tagElement[0],data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuHolidayFile + "] Remove Function : "+e.getMessage());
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
