/*
 * Table model for item rows, each linked through its initial-data row to a location id in column
 * 0. After a cell edit, if a location model is attached, it works out whether every item with the
 * edited row's location id is ticked and passes that to the matching location row. Without a
 * location model, a true Boolean edit under the listed command codes unticks the other rows in
 * that column. Separately, under command "72", ticking adds the item to the reader table held by
 * GuiCenter and unticking removes it, with the table re-sorted each time.
 */
package server.gui;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import utility.gui.SortByDataTable;

public class CellIndependentTableModelTAFF extends DefaultTableModel implements TableModel {

	private CellIndependentTableModelLocation tableModelLocation = null;
	/**
	 * Shown rows; dataIni shares their row indexes and holds the location id in column 0, plus the
	 * values copied to the reader table in columns 1 to 3.
	 */
	private Object[][] data = null;
	private Object[][] dataIni = null;
	private String command = null;
	private CellIndependentTable tableRD = null;
	private DefaultTableModel modelTable = null;
	private GuiCenter guiCenter = null;
	private SortByDataTable sort = null;
	
    /**
     * In this form command, guiCenter and sort stay null, so only the location link and plain
     * edits apply.
     */
    public CellIndependentTableModelTAFF(Object[][] data, Object[] columnNames, Object[][] dataIni)
    {
        this.data = data;
        this.dataIni = dataIni;
        setDataVector(data, columnNames);
    }
    
    public CellIndependentTableModelTAFF(Object[][] data, Object[] columnNames, Object[][] dataIni, String command, GuiCenter guiCenter)
    {
    	this.data = data;
        this.dataIni = dataIni;
        this.command = command;
        this.guiCenter = guiCenter;
        sort = new SortByDataTable();
        setDataVector(data, columnNames);
    }
    
    @Override
	public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    @Override
	public void setValueAt(Object value, int row, int col)
    {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
        
        if(tableModelLocation != null)
        {
        	// Items of location "5" at rows 0, 2 and 3, ticked true, true and false, turn isStatus
        	// false at row 3, and the location row gets false; the loop stops at the first false.
        	boolean isStatus = true;
        	String idLocation = (String)dataIni[row][0];
        	for(int i=0; i<dataIni.length; i++)
        	{
        		if((isStatus==true) && dataIni[i][0].equals(idLocation))
        		{
        			boolean isChk = (Boolean)data[i][0];
        			if(isChk==false)
        				isStatus=false;
        		}
        		
        		if(isStatus==false)
        			break;	        
        	}
        	
        	// When no location row carries the id the row is -1, which setValue ignores.
        	int rowUpdat = tableModelLocation.getRowLocationNumber(idLocation);
        	tableModelLocation.setValue(isStatus, rowUpdat, 0);        	
        }
        else
        {
            // For these codes a ticked Boolean makes the column single-choice; unticking changes
            // nothing else.
            if(command != null && (command.equals("25") || 
                                   command.equals("26") || 
                                   command.equals("27") || 
                                   command.equals("28") ||
                                   command.equals("29") || 
                                   command.equals("41") || 
                                   command.equals("42") ||
                                   command.equals("43") ||
                                   command.equals("86") ||
                                   command.equals("262") ||
                                   command.equals("263") ||
                                   command.equals("422") ||
                                   command.equals("423")
                                   ) && value instanceof Boolean)
            {
            	Boolean b = (Boolean)value;
            	if(b)
                    generateTable(row, col);
            }
        }
        
        // Checked after either branch, so it also runs when a location model is attached.
        if(command != null && command.equals("72"))
        {
            // The reader table and its model are fetched from GuiCenter on each edit, so
            // generateProcess always works on the current ones.
            tableRD = guiCenter.getReaderTable();
            modelTable = guiCenter.getReaderTableModel();
            generateProcess(value, row);
        }
    }
    
    public Object getValueAtIni(int row, int col)
    {
        return dataIni[row][col];
    }
    
    public Object[][] getDataIni()
    {
		return dataIni;
	}

	public void setDataIni(Object[][] dataIni)
	{
		this.dataIni = dataIni;
	}
	
    public CellIndependentTableModelLocation getTableModelLocation()
    {
        return tableModelLocation;
    }

    public void setTableModelLocation(CellIndependentTableModelLocation tableModelLocation)
    {
        this.tableModelLocation = tableModelLocation;
    }

    public String getCommand()
    {
        return command;
    }

    public void setCommand(String command)
    {
        this.command = command;
    }
    
    /**
     * The key is dataIni[row][1], trimmed and matched against the reader table's column 0. Ticking
     * inserts columns 1 to 3 at the end only if the key is absent, leaving later columns null.
     * Unticking removes the row only if the key is present. Both paths re-sort by column 0.
     */
    private void generateProcess(Object obj, int row)
    {
    	if(obj instanceof Boolean)
    	{
    		Boolean objB = (Boolean)obj;
    		boolean b = objB.booleanValue();
    	 	
    	 	if(tableRD != null)
    	 	{    	
    	 		Object[] objArr = new Object[tableRD.getColumnCount()];
    	 		int r = getValueByID((String)dataIni[row][1]);
    	 		if(b)
    	 		{
    	 			if(r<0)
    	 			{
            	 		objArr[0] = dataIni[row][1];
            	 		objArr[1] = dataIni[row][2];
            	 		objArr[2] = dataIni[row][3];

            	 		modelTable.insertRow(tableRD.getRowCount(), objArr);
            	 		sort.sortAllRowsBy(modelTable, 0, false);
            	 		modelTable.fireTableRowsInserted(0, row);
    	 			}
    	 		}
    	 		else
    	 		{
    	 	 		if(r>=0)
    	 	 		{
    	 	 			modelTable.removeRow(r);
    	 	         	sort.sortAllRowsBy(modelTable, 0, false);
    	 	 			modelTable.fireTableRowsInserted(0, row);
    	 	 		}
    	 		}
    	 	}
    	}
    }
    
    /**
     * Ticking row 2 while row 0 is ticked sets row 0 to false and leaves row 2 true; cells are
     * written directly, not through setValueAt, so nothing cascades.
     */
    private void generateTable(int row, int col)
    {
        if(data!=null)
        {
        	for(int i=0; i<data.length; i++)
        	{
        		if(getValueAt(i, col) instanceof Boolean)
        		{
        			Boolean b = (Boolean)getValueAt(i, col);
        			if(row!=i && b == true)
        			{
        				data[i][col] = false;
        		        fireTableCellUpdated(i, col);
        			}
        		}
        	}
        }
    }
    
    /**
     * Compares only String cells, after trimming both sides, and returns the first matching row or
     * -1.
     */
    private int getValueByID(String id)
    {
    	int result = -1;
    	id = id.trim();
    	for(int i=0; i<tableRD.getRowCount(); i++)
    	{
    		if(tableRD.getValueAt(i, 0) instanceof String)
    		{
        		String tmp = (String)tableRD.getValueAt(i, 0);
        		if(id.equals(tmp.trim()))
        			return i;
    		}
    	}
    	
    	return result;
    }
}
