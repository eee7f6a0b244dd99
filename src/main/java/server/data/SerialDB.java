/*
 * Loads serial-to-TAFF-ID mappings (serial, TAFF ID, description) from an XML file and sorts them
 * by the TAFF ID column. It keeps a plain copy in data plus a two-cell dataTable row holding an
 * unchecked flag and a "TAFF ID-description" label. getTAFFIDBySerial and getSerialByTAFFID look
 * up one column by the other in the sorted raw rows. Add, update and remove write through
 * XMLManagement, with update and remove keyed on the serial element. The in-memory rows stay as
 * read at construction.
 */
package server.data;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.XMLManagement;
import server.util.LabelUtil;

import utility.gui.ArrayColumnComparator;

public class SerialDB {
    private Logger log = null;
    private XMLManagement rwXML = null;
    private String xmlFileName = null;
    private String tagName = "";
    /**
     * Index 0 ("serial") is the key element that update and remove pass on, even though sort
     * orders the rows by index 1.
     */
    private String[] tagElement = new String[] {"serial", "taffid", "des"};
    private String[] columnNames = new String[] {"Serial No.", "TAFF ID", "Description"};
    private Object [][] data;
    private Object [][] dataTemp;
    private Object [][] dataTable;


    public SerialDB(String pathFileName){
        log = LogManager.getLogger(getClass().getName());
        rwXML = new XMLManagement();

        xmlFileName = pathFileName + LabelUtil.xml_mapserial;
        tagName = "mapserial";
        dataTemp = rwXML.ReadXMLDocument(xmlFileName,tagName,tagElement);
        // A null read leaves data and dataTable null, and both lookups then return "".
        if(dataTemp != null){
            sort();
            cloneData();
        }
    }


    public void sort(){
        Arrays.sort(dataTemp , new ArrayColumnComparator(1)); // sort by column index 1 TAFF ID
    }

    public void cloneData(){

        int totalDatas = dataTemp.length;
        // The width comes from row 0, so at least one row is needed and every row must have that
        // many cells. Cells 1 and 2 must be Strings for the label casts.
        int totalChilds = dataTemp[0].length;

        data = new Object[totalDatas][totalChilds];
        dataTable = new Object[totalDatas][2];

        for (int i=0; i< totalDatas; i++){
            dataTable[i][0] = new Boolean(false);
            String tmp = "";

            for(int j=0; j < totalChilds; j++){
                data[i][j] = dataTemp[i][j];

                // The label starts at cell 1, not 0: a row {"S1", "T9", "Door"} gives "T9-Door",
                // and the serial is left out.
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
            log.error("[" + LabelUtil.menuMapSerialFile + "] Add Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public int updateXMLDocument(String oldKey,Object[][] data){
        int result = 0;
        try{
            result = rwXML.UpdateXMLDocument(xmlFileName,tagName,tagElement[0],oldKey,data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuMapSerialFile + "] Update Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public boolean removeXMLDocument(String data){
        boolean result = false;
        try{
            result = rwXML.RemoveXMLDocument(xmlFileName,tagName,tagElement[0],data);
        }catch (Exception e){
            log.error("[" + LabelUtil.menuMapSerialFile + "] Remove Function : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public String getTAFFIDBySerial(String serialNo) {
        String result = "";
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    // The stored serial is trimmed but serialNo is not, so an argument with
                    // surrounding spaces never matches. The first match wins; "" means no match,
                    // an empty read, or a logged exception.
                    if (dataTemp[i][0].toString().trim().equals(serialNo)) {
                        result = dataTemp[i][1].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuMapSerialFile + "]  : "+e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public String getSerialByTAFFID(String TAFFID) {
        String result = "";
        try {
            if (dataTemp != null) {
                for (int i = 0; i < dataTemp.length; i++) {
                    // The same scan, keyed on the TAFF ID cell. If several rows share a TAFF ID,
                    // the first in sorted order supplies the serial.
                    if (dataTemp[i][1].toString().trim().equals(TAFFID)) {
                        result = dataTemp[i][0].toString().trim();
                        break;
                    }
                }
            }

        }catch(Exception e){
            log.error("[" + LabelUtil.menuMapSerialFile + "]  : "+e.getMessage());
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
