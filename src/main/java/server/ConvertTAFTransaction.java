/*
 * Replays a dated TAF transaction file on a worker thread and reports into a table row: the result
 * code in column 1, the non-blank line count in column 2 and the success count from
 * FileIOTransaction in column 3. Each line gets a fresh FormatFileTrans; lines that pass its check
 * go straight to the event action with no TAF date conversion, and the others go to an error file.
 * The date is listed in the GUI's TAF conversion list for the run, and GuiCenter's success or fail
 * counter is updated once per file.
 */
package server;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.table.DefaultTableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.file.FileIOTransaction;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.obj.FormatFileTrans;

public class ConvertTAFTransaction extends Thread
{
  private GuiCenter guiCenter = null;
  private FileIOManager fileIO = null;
  private String date = null;
  private String fileName = null;
  private CellIndependentTable table = null;
  private DefaultTableModel modelReport = null;
  private int row = -1;
  
  private Logger log = null;
  
  public ConvertTAFTransaction(GuiCenter guiCenter, FileIOManager fileIO, String date, String fileName, CellIndependentTable table, DefaultTableModel modelReport, int row)
  {
    this.guiCenter = guiCenter;
    this.fileIO = fileIO;
    this.date = date;
    this.fileName = fileName;
    this.table = table;
    this.modelReport = modelReport;
    this.row = row;
    
    this.log = LogManager.getLogger(getClass().getName());
  }
  
  public synchronized void run()
  {
    FileInputStream fstream = null;
    DataInputStream in = null;
    BufferedReader br = null;
    
    int result = 3;
    
    // The table shows '-' for both counts when the file is missing or a read fails, since the
    // strings change only after the read loop finishes.
    int total = 0;
    int success = 0;
    String str_total = "-";
    String str_success = "-";
    try
    {
      this.guiCenter.AddConvertTAFDateList(this.date);
      fstream = new FileInputStream(this.fileName);
      in = new DataInputStream(fstream);
      br = new BufferedReader(new InputStreamReader(in));
      try
      {
        this.fileIO.setFormatFile(this.fileIO.readDataFormat("@"));
        if (this.fileIO.getFormatFile() != null) {
          this.fileIO.setFormatData(this.fileIO.readDataFormat("#"));
        }
        this.fileIO.setStdObj(this.guiCenter.GenerateSTD());
        FileIOTransaction fileTrans = new FileIOTransaction(this.fileIO);
        
        String fileError = "";
        

        String strLine = null;
        while ((strLine = br.readLine()) != null)
        {
          if (strLine.trim().length() == 0) {
            continue;
          }
          total++;
          
          FormatFileTrans transFormat = new FormatFileTrans();
          
          // An empty string is passed where the other converters pass the client's IP address.
          boolean tafData = transFormat.setTransaction(strLine, "");
          if (tafData)
          {
            fileTrans.transEventAction(transFormat, this.guiCenter);
          }
          else
          {
            fileError = fileTrans.transToFileError(transFormat);
            this.log.debug("Write transaction online to " + fileError + " : Wrong CRC in data [" + transFormat.getTrans() + "]");
          }
        }
        try
        {
          // success comes from FileIOTransaction's own count rather than from this loop, so a file
          // with 10 non-blank lines shows total 10 whatever getNumDataFormat returns.
          success = fileTrans.getNumDataFormat();
          str_success = Integer.toString(success);
        }
        catch (Exception localException1) {}
        try
        {
          str_total = Integer.toString(total);
        }
        catch (Exception localException2) {}
        // Counted as success once the whole file was read, even if some lines went to the error
        // file.
        this.guiCenter.UpdateSuccessConvertTAF();
        result = 1;
      }
      catch (IOException e)
      {
        result = 10;
        this.guiCenter.UpdateFailConvertTAF();
        e.printStackTrace();
        this.log.error("IOException:" + e.getMessage());
      }
    }
    catch (FileNotFoundException e)
    {
      result = 12;
      this.guiCenter.UpdateFailConvertTAF();
      e.printStackTrace();
      this.log.error("FileNotFoundException:" + e.getMessage());
    }
    finally
    {
      try
      {
        if (fstream != null) {
          fstream.close();
        }
        if (in != null) {
          in.close();
        }
        if (br != null) {
          br.close();
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      // The date stays in the conversion list until the row has been written, so the GUI drops it
      // last.
      this.table.setValueAt(Integer.valueOf(result), this.row, 1);
      
      this.table.setValueAt(str_total, this.row, 2);
      this.table.setValueAt(str_success, this.row, 3);
      this.modelReport.fireTableRowsUpdated(0, this.table.getRowCount());
      this.guiCenter.RemoveConvertTAFDateList(this.date);
    }
  }
}
