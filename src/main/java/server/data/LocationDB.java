/*
 * Loads location rows (id, description and two paths) from an XML file, sorts them by id, and
 * builds three views. data is a plain copy of each row; dataTable holds an unchecked flag plus an
 * "id-description" label; dataID lists the ids after a leading prompt entry. getLocationPath looks
 * up paths in the sorted raw rows. Add, update and remove write to the file through XMLManagement,
 * with update and remove keyed on the id element. They leave the in-memory views as read at
 * construction.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

public class LocationDB {
    private Logger log = null;
    private XMLManagement rwXML = null;
    private String xmlFileName = null;
    private String tagName = "";
    private String[] tagElement = new String[] {"id", "des","path","path_std"};
    private String[] columnNames = new String[] {"Location ID", "Description","Path TXT","Path STD"};
    private Object [][] data;
    private Object [][] dataTemp;
    private Object [][] dataTable;
    /**
     * Null until cloneData runs. In that case getDataID substitutes a one-entry array holding only
     * the prompt.
     */
    private String[] dataID = null;


    public LocationDB(String pathFileName){
        log = LogManager.getLogger(getClass().getName());
        rwXML = new XMLManagement();

        xmlFileName = pathFileName + LabelUtil.xml_location;
        tagName = "location";
        dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
        // When the read gives null, nothing is sorted or copied, and data, dataTable and dataID
        // all stay null.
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
        // The row width comes from row 0, so cloneData needs at least one row, and every row needs
        // at least that many cells.
        int totalChilds = dataTemp[0].length;

        data = new Object[totalDatas][totalChilds];
        dataTable = new Object[totalDatas][2];
        // One extra slot: index 0 holds the prompt and row i's id goes to i+1, so three rows give
        // a length of four.
        dataID = new String[totalDatas+1];
        dataID[0] = "                   +++ Select Location ID +++";

        for (int i=0; i< totalDatas; i++){
            dataTable[i][0] = new Boolean(false);
            dataID[i+1] = (String) dataTemp[i][0];
            // The label is built from cells 0 and 1: id "L01" and description "Gate" give
            // "L01-Gate". The path cells are copied to data but left out of the label.
            String tmp = "";

            for(int j=0; j < totalChilds; j++){
                data[i][j] = dataTemp[i][j];

                if(j == 0){
                    tmp = (String) dataTemp[i][j];
                }
                else if(j == 1) {
                    tmp += "-" + (String) dataTemp[i][j];
                }
            }

            dataTable[i][1] = tmp;
        }

    }

    public boolean addXMLDocument(Object[][] data){
        boolean result = false;
        try{
            result = rwXML.AddXMLDocument(xmlFileName,tagName,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuLocationFile + "] Add Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public int updateXMLDocument(String oldKey,Object[][] data){
        int result = 0;
        try{
            result = rwXML.UpdateXMLDocument(xmlFileName,tagName,tagElement[0],oldKey,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuLocationFile + "] Update Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public boolean removeXMLDocument(String data){
        boolean result = false;
        try{
            result = rwXML.RemoveXMLDocument(xmlFileName,tagName,tagElement[0],data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuLocationFile + "] Remove Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public String[] getLocationPath(String locationID) {
        String[] result = null;
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    // The stored id is trimmed but locationID is compared as given. The first
                    // match wins and yields {id, path, path_std} from cells 0, 2 and 3; with no
                    // match the result is null. Exceptions from a null or short row are logged.
                    if (dataTemp[i][0].toString().trim().equals(locationID)) {

                        result = new String[3];
                        result[0] = dataTemp[i][0].toString().trim();
                        result[1] = dataTemp[i][2].toString().trim();
                        result[2] = dataTemp[i][3].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuLocationFile + "] : "+e.getMessage());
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

    public String[] getDataID() {
        if(dataID == null){
            dataID = new String[1];
            dataID[0] = "                   +++ Select Location ID +++";
        }

        return dataID;
    }

    public void setDataID(String[] dataID) {
        this.dataID = dataID;
    }

}
