/*
 * Keeps a table of locations in step with the item table. Each location row's id is the text
 * before the first "-" in column 1. Ticking a location row sends the same value to every item row
 * that shares its id. The item model calls setValue back with whether all of that location's items
 * are ticked. After each change, checkData ticks the select-all box only when every row's column 0
 * is true, and detaches its listener while doing so.
 */
package server.gui;

import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class CellIndependentTableModelLocation extends DefaultTableModel implements TableModel {

	/**
	 * Backing rows: column 0 holds a Boolean check and column 1 a String whose part before the
	 * first "-" is the location id.
	 */
	private Object[][] data = null;
	/**
	 * Item model updated on each edit; it must be non-null before setValueAt is called.
	 */
	private CellIndependentTableModelTAFF tableModelTAFF = null;
	private JCheckBox chkSelectAll = null;
	/**
	 * Detached while checkData changes the select-all box, so a change made in code does not run
	 * this listener as a user click would.
	 */
	private ItemListener itemListener = null;
	
    public CellIndependentTableModelLocation(Object[][] data, Object[] columnNames, CellIndependentTableModelTAFF tableModelTAFF, JCheckBox chkSelectAll, ItemListener itemListener)
    {
        this.data = data;
        this.tableModelTAFF = tableModelTAFF;
        this.chkSelectAll = chkSelectAll;
        this.itemListener = itemListener;
        
        // getValueAt and setValueAt read and write the data array kept above, so that array, not
        // the model's internal vectors, is where cell values live.
        setDataVector(data, columnNames);
    }
    
    @Override
	public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }
    
    /**
     * Sets a location's check state without pushing it back into the item model; used by that
     * model to avoid a loop of updates. A row of -1, as the location lookup returns when no
     * location row has the item's location id, is skipped, and so is a row equal to data.length.
     */
    public void setValue(Object value, int row, int col)
    {
    	if(row>=0 && row!=data.length)
    	{
            data[row][col] = value;
            fireTableCellUpdated(row, col);
            checkData();
    	}
    }

    @Override
	public void setValueAt(Object value, int row, int col)
    {
        data[row][col] = value;    
        fireTableCellUpdated(row, col);
        
        // For column 1 "12 - Store" the id is "12"; a row whose column 1 is not a String would
        // throw here.
        String tmp = (String)getValueAt(row, 1);
        String[] tmpArray = tmp.split("-");
        String idLocation = tmpArray[0].trim();
        
        // Every initial item row whose column 0 equals the id gets the same value through the item
        // model, which in turn calls setValue here for this location row.
        if(tableModelTAFF.getDataIni()!=null)
        {
        	for(int i=0; i<tableModelTAFF.getDataIni().length; i++)
        	{
        		if(tableModelTAFF.getValueAtIni(i, 0).equals(idLocation))
        		{
        			tableModelTAFF.setValueAt(value, i, 0);
        		}
        	}
        }
        
        boolean isStatus = true;
        for(int i=0; i<data.length; i++)
	    {
            boolean isChk = (Boolean)data[row][0];
            if(isChk==false)
            	isStatus=false;
		    if(isStatus==false)
		    	break;
	    }

        checkData();
        
    }
    
    /**
     * Returns the first row whose id matches, or -1 when none does; text starting with "-" (such
     * as "-abc", split into "" and "abc") has an empty id and is skipped.
     */
    public int getRowLocationNumber(String idLocation)
    {
        int result = -1;
        for(int i=0; i<data.length; i++)
	    {
            String[] location_array = ((String)data[i][1]).split("-");
            if(location_array[0].length()>0)
            {
            	String location_id = location_array[0].trim();
            	if(location_id.equals(idLocation))
            	{
            		return i;
            	}
            }
	    }
        
        return result;
    }
    
    /**
     * Returns the first initial item row whose column 0 equals the id, or -1.
     */
    public int getRowNumber(String idLocation)
    {
        int result = -1;
        for(int i=0; i<tableModelTAFF.getDataIni().length; i++)
        {
    		if(tableModelTAFF.getValueAtIni(i, 0).equals(idLocation))
    		{
    			return i;
    		}
        }
        
        return result;
    }
    
    /**
     * Rows true, false, true give false; the loop stops at the first false, and an empty table
     * leaves the box ticked.
     */
    private void checkData()
    {
    	boolean isStatus = true;
        for(int i=0; i<data.length; i++)
	    {
            boolean isChk = (Boolean)data[i][0];
            if(isChk==false)
            	isStatus=false;
		    if(isStatus==false)
		    	break;
	    }
        
        chkSelectAll.removeItemListener(itemListener);
        chkSelectAll.setSelected(isStatus);        
        chkSelectAll.addItemListener(itemListener);
    }
}
