/*
 * Replays one client's stored transaction file on a worker thread, choosing the file by command
 * code: '56' reads the record file and '57' the dump file. Each non-blank line gets a fresh
 * FormatFileTrans, is checked, converted to TAF format and passed to the event action, or written
 * to an error file if either step fails. While reading, it shows live progress in the report row,
 * with column 3 holding status 14 and column 4 the running line count; after a full read it
 * restores column 4 to the value it held before. The client is added to the GUI's matching
 * conversion list for the run and removed in the finally block.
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
import server.util.LabelUtil;
import server.util.StringUtil;

public class ConvertTransaction extends Thread
{
  private GuiCenter guiCenter = null;
  private FileIOManager fileIO = null;
  private String command = null;
  private String client = null;
  private CellIndependentTable table = null;
  private DefaultTableModel modelReport = null;
  private int row = -1;
  
  private Logger log = null;
  
  public ConvertTransaction(GuiCenter guiCenter, FileIOManager fileIO, String command, String client, CellIndependentTable table, DefaultTableModel modelReport, int row)
  {
    this.guiCenter = guiCenter;
    this.fileIO = fileIO;
    this.command = command;
    this.client = client;
    this.table = table;
    this.modelReport = modelReport;
    this.row = row;
    
    this.log = LogManager.getLogger(getClass().getName());
  }
  
  public synchronized void run()
  {
    // In local network mode the client string is formatted as an IP address; otherwise it is
    // passed through unchanged as the transaction's address.
    String ipAddress = this.client;
    if (this.fileIO.getNetworkFeature() == LabelUtil.Network_Local) {
      ipAddress = StringUtil.formatIpAddress(this.client);
    }
    // Any command other than '56' or '57' leaves pathFile as the client folder and registers the
    // client in no list.
    String pathFile = this.fileIO.getPathDATA() + this.client + "\\";
    if (this.command.equals("56")) {
      pathFile = pathFile + LabelUtil.dirREC + LabelUtil.fileREC;
    } else if (this.command.equals("57")) {
      pathFile = pathFile + LabelUtil.dirDUM + LabelUtil.fileDUM;
    }
    FileInputStream fstream = null;
    DataInputStream in = null;
    BufferedReader br = null;
    try
    {
      String total = "0";
      if (this.command.equals("56"))
      {
        this.guiCenter.AddConvertTransactionList(this.client);
        // The value in column 4 is saved because the loop overwrites that cell with progress text;
        // for '57' the restored value is '0'.
        total = (String)this.table.getValueAt(this.row, 4);
      }
      else if (this.command.equals("57"))
      {
        this.guiCenter.AddConvertDUMList(this.client);
      }
      fstream = new FileInputStream(pathFile);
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
        
        this.log.info("Convert Transaction Client " + this.client);
        
        String fileError = "";
        String strLine = null;
        int index = 0;
        while ((strLine = br.readLine()) != null) {
          if (strLine.trim().length() != 0)
          {
            // index counts only non-blank lines, so a file of 5 lines with one blank shows '(4)'
            // as its last progress value.
            index++;
            
            FormatFileTrans transFormat = new FormatFileTrans();
            
            boolean tafData = transFormat.setTransaction(strLine, ipAddress);
            if (tafData)
            {
              tafData = fileTrans.transToFormatTAF(transFormat);
              if (tafData)
              {
                fileTrans.transEventAction(transFormat, this.guiCenter);
              }
              else
              {
                fileError = fileTrans.transToFileError(transFormat);
                this.log.debug("Write transaction online to " + fileError + " : Data DateTime is error [" + transFormat.getTrans() + "]");
              }
            }
            else
            {
              fileError = fileTrans.transToFileError(transFormat);
              
              this.log.debug("Write transaction online to " + fileError + " : Wrong CRC in data [" + transFormat.getTrans() + "]");
            }
            // show progress: status 14 and the running line count
            this.table.setValueAt(Integer.valueOf(14), this.row, 3);
            this.table.setValueAt("(" + index + ")", this.row, 4);
          }
        }
        // Reached only after the whole file was read; on an IOException or a missing file the row
        // keeps its last progress values and no table event is fired here.
        this.table.setValueAt(Integer.valueOf(1), this.row, 3);
        this.table.setValueAt(total, this.row, 4);
        this.modelReport.fireTableRowsUpdated(this.row, this.row);
      }
      catch (IOException e)
      {
        e.printStackTrace();
        this.log.error("IOException:" + e.getMessage());
      }
    }
    catch (FileNotFoundException e)
    {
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
      // Removal mirrors the add above, keyed by the same command code and client.
      if (this.command.equals("56")) {
        this.guiCenter.RemoveConvertTransactionList(this.client);
      } else if (this.command.equals("57")) {
        this.guiCenter.RemoveConvertDUMList(this.client);
      }
    }
  }
}
