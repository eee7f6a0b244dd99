/*
 * Loads TAFF rows (location id, TAFF ID, address, description, serial) from an XML file and sorts
 * them by TAFF ID. It keeps a plain copy in data plus a two-cell dataTable row holding an
 * unchecked flag and a "TAFF ID-address" label. Lookup methods scan the sorted raw rows in
 * dataTemp and either return one cell as a String or fill a DeviceInfo. getDataToTAFFConnection
 * reshapes data into seven-cell rows stamped with the current time. Update and remove match the
 * TAFF ID element, while updateLocationIDToTAFFTable matches the location id element; none of the
 * writes refreshes dataTemp or data.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.obj.DeviceInfo;
import server.util.DatetimeUtil;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

public class TaffDB {
    private Logger log = null;
    private XMLManagement rwXML = null;
    private String xmlFileName = null;
    private String tagName = "";
    /**
     * Index 1 ("taffid") keys update and remove, and index 0 ("id") keys the location update.
     * Replacing this array through setTagElement changes what those writes match.
     */
    private String[] tagElement = new String[] {"id", "taffid", "address", "des", "serial"};
    private String[] columnNames = new String[] {"Location ID", "TAFF ID", "TAFF IP-Address", "Description", "Serial No"};
    private Object [][] data;
    private Object [][] dataTemp;
    private Object [][] dataTable;


    public TaffDB(String pathFileName){
        log = LogManager.getLogger(getClass().getName());
        rwXML = new XMLManagement();

        xmlFileName = pathFileName + LabelUtil.xml_taff;
        tagName = "taff";
        // When the read returns null, data stays null and getDataToTAFFConnection returns null.
        // The getDescriptionBy methods then return a result holding only the trimmed argument.
        dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
        if(dataTemp != null){
            sort();
            cloneData();
        }
    }


    public void sort(){
        // Sorts dataTemp in place, so data, dataTable and every lookup see rows in this order. A
        // "first match" in the String lookups is therefore the first in sort order.
        Arrays.sort(dataTemp , new ArrayColumnComparator(1)); // sort by column index 1
    }

    public void cloneData(){

        int totalDatas = dataTemp.length;
        // The width comes from row 0, so at least one row must exist and each row must have that
        // many cells.
        int totalChilds = dataTemp[0].length;

        data = new Object[totalDatas][totalChilds];
        dataTable = new Object[totalDatas][2];

        for (int i=0; i< totalDatas; i++){

                dataTable[i][0] = new Boolean(false);
                String tmp = "";

                for(int j=0; j < totalChilds; j++){
                    data[i][j] = dataTemp[i][j];

                    // The label joins cells 1 and 2: a row {"L01", "T1", "A", "Door", "S7"} gives
                    // "T1-A".
                    if(j == 1){
                        tmp = (String) dataTemp[i][j];
                    }
                    else if(j == 2) {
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
            log.error("[" + LabelUtil.menuTAFFFile + "] Add Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public int updateXMLDocument(String oldKey,Object[][] data){
        int result = 0;
        try{
            result = rwXML.UpdateXMLDocument(xmlFileName,tagName,tagElement[1],oldKey,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "] Update Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike updateXMLDocument, this passes the location id element as the match name, so oldKey
     * is a location id. How the rows in data are applied is decided by
     * XMLManagement.UpdateLocationIDToTAFF.
     */
    public int updateLocationIDToTAFFTable(String oldKey,Object[][] data){
        int result = 0;
        try{
            result = rwXML.UpdateLocationIDToTAFF(xmlFileName,tagName,tagElement[0],oldKey,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "] Update Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public boolean removeXMLDocument(String data){
        boolean result = false;
        try{
            result = rwXML.RemoveXMLDocument(xmlFileName,tagName,tagElement[1],data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "] Remove Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public Object[][] getDataToTAFFConnection() {
        Object[][] result = null;
        if (data != null) {
            // Each output row reorders the cells of data: a sequence label, TAFF ID, location id,
            // description, address, a fixed "0", and the current time from DatetimeUtil. The third
            // row is labelled "3.", and rows follow the TAFF ID order of data.
            result = new Object[data.length][7];
            for(int i=0; i<data.length;i++){
                result[i][0] = String.valueOf(i+1)+".";
                result[i][1] = data[i][1]; // TAFF ID
                result[i][2] = data[i][0]; // Location ID
                result[i][3] = data[i][3]; // Description
                result[i][4] = data[i][2]; // IP Address
                result[i][5] = "0";
                result[i][6] = DatetimeUtil.getCurrentDateTime();
            }
        }

        return result;
    }

    public boolean checkLocationExist(String locationID) {
        boolean result = false;
        if(dataTemp != null && dataTemp.length > 0) {
            // Both the argument and each stored id are trimmed before comparing. Unlike the other
            // lookups, nothing is caught here, so a null cell or a null argument throws.
            locationID = locationID.trim();
            for (int i = 0; i < dataTemp.length; i++) {
                String tmp = (String) dataTemp[i][0];
                if (tmp.trim().equals(locationID)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public String getTaffIDBySerial(String serial) {
        String result = "";
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    // Stored cells are trimmed but the arguments of this and the next two lookups
                    // are not. The first matching row in sort order wins; "" means no match, an
                    // empty read, or a logged exception.
                    if (dataTemp[i][4].toString().trim().equals(serial)) {
                        result = dataTemp[i][1].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "]  : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public String getLocationID(String taffID) {
        String result = "";
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    if (dataTemp[i][1].toString().trim().equals(taffID)) {
                        result = dataTemp[i][0].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "]  : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public String getSerialNO(String taffID) {
        String result = "";
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    if (dataTemp[i][1].toString().trim().equals(taffID)) {
                        result = dataTemp[i][4].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuTAFFFile + "]  : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }


    public DeviceInfo getDescriptionByTAFFID(String id){
        id = id.trim();
        DeviceInfo result = new DeviceInfo();
        result.setTaffID(id);
        // There is no break, so when several rows match, the last one in sort order fills the
        // result; with no match only the trimmed id is set. The stored TAFF ID is compared
        // untrimmed, unlike in the String lookups.
        for(int i=0; dataTemp != null && i < dataTemp.length; i++){
            if(id.equals(dataTemp[i][1])){
                result.setLocateID((String) dataTemp[i][0]);
                result.setTaffID((String) dataTemp[i][1]);
                result.setIpAddress((String) dataTemp[i][2]);
                result.setDescription((String) dataTemp[i][3]);
                result.setSerialRD((String) dataTemp[i][4]);
            }
        }

        return result;
    }

    public DeviceInfo getDescriptionByIPAddr(String ip){
        ip = ip.trim();
        DeviceInfo result = new DeviceInfo();
        result.setIpAddress(ip);
        for(int i=0; dataTemp != null && i < dataTemp.length; i++){
            // As in getDescriptionByTAFFID, the last matching row wins. The argument is trimmed
            // but the stored address is not.
            if(ip.equals(dataTemp[i][2])){
                result.setLocateID((String) dataTemp[i][0]);
                result.setTaffID((String) dataTemp[i][1]);
                result.setIpAddress((String) dataTemp[i][2]);
                result.setDescription((String) dataTemp[i][3]);
                result.setSerialRD((String) dataTemp[i][4]);
            }
        }

        return result;
    }

    public DeviceInfo getDescriptionBySerial(String serial){
        serial = serial.trim();
        DeviceInfo result = new DeviceInfo();
        result.setSerialRD(serial);
        for(int i=0; dataTemp != null && i < dataTemp.length; i++){
            // Matches cell 4 (serial) under the same last-match-wins rule.
            if(serial.equals(dataTemp[i][4])) {
                result.setLocateID((String) dataTemp[i][0]);
                result.setTaffID((String) dataTemp[i][1]);
                result.setIpAddress((String) dataTemp[i][2]);
                result.setDescription((String) dataTemp[i][3]);
                result.setSerialRD((String) dataTemp[i][4]);
            }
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
