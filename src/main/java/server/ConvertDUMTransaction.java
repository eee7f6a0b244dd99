/*
 * Replays one client's dump file line by line through the transaction pipeline on a worker thread,
 * then writes a result code into column 3 of a report table row. The client folder is named by
 * formatted IP address in local network mode and by TAFF ID otherwise. Each non-blank line is
 * checked, converted to TAF format and passed to the event action, and a line failing either step
 * is written to an error file. For a Convert_DUM command the client sits in the GUI's DUM
 * conversion list during the run and is removed in the finally block after the table update.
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
import server.obj.CommandResultInfo;
import server.obj.FormatFileTrans;
import server.util.LabelUtil;
import server.util.StringUtil;

public class ConvertDUMTransaction extends Thread
{
  private GuiCenter guiCenter = null;
  private FileIOManager fileIO = null;
  private CommandResultInfo resultObj = null;
  private CellIndependentTable table = null;
  private DefaultTableModel modelReport = null;
  private int row = -1;
  
  private Logger log = null;
  
  public ConvertDUMTransaction(GuiCenter guiCenter, FileIOManager fileIO, CommandResultInfo resultObj, CellIndependentTable table, DefaultTableModel modelReport, int row)
  {
    this.guiCenter = guiCenter;
    this.fileIO = fileIO;
    this.resultObj = resultObj;
    this.table = table;
    this.modelReport = modelReport;
    this.row = row;
    
    this.log = LogManager.getLogger(getClass().getName());
  }
  
  /**
   * synchronized locks this thread object, so it only keeps two run calls on the same instance
   * apart.
   */
  public synchronized void run()
  {
    String client = "";
    if (this.fileIO.getNetworkFeature() == LabelUtil.Network_Local) {
      client = StringUtil.formatIpAddress(this.resultObj.getIpAddress());
    } else {
      client = this.resultObj.getTaffID();
    }
    String command = this.resultObj.getCommand();
    String ipAddress = StringUtil.formatIpAddress(this.resultObj.getIpAddress());
    
    // The folder path ends in a backslash; only a Convert_DUM command adds the dump directory and
    // file name, and any other command leaves pathFile as the bare folder.
    String pathFile = this.fileIO.getPathDATA() + client + "\\";
    if (command.equals("Convert_DUM")) {
      pathFile = pathFile + LabelUtil.dirDUM + LabelUtil.fileDUM;
    }
    FileInputStream fstream = null;
    DataInputStream in = null;
    BufferedReader br = null;
    
    // 3 stays only if an exception other than the two caught ones leaves the try; 1 is set once
    // the whole file was read, 10 on a read error and 12 on a missing file.
    int result = 3;
    try
    {
      if (command.equals("Convert_DUM")) {
        this.guiCenter.AddConvertDUMList(client);
      }
      fstream = new FileInputStream(pathFile);
      in = new DataInputStream(fstream);
      br = new BufferedReader(new InputStreamReader(in));
      try
      {
        // The record format ('@'), the data format ('#') and the STD object are stored on fileIO
        // before FileIOTransaction is built from it; the data format is read only when a record
        // format was found.
        this.fileIO.setFormatFile(this.fileIO.readDataFormat("@"));
        if (this.fileIO.getFormatFile() != null) {
          this.fileIO.setFormatData(this.fileIO.readDataFormat("#"));
        }
        this.fileIO.setStdObj(this.guiCenter.GenerateSTD());
        FileIOTransaction fileTrans = new FileIOTransaction(this.fileIO);
        // One FormatFileTrans serves every line, so each setTransaction call acts on the object
        // left by the line before.
        FormatFileTrans transFormat = new FormatFileTrans();
        
        this.log.info(LabelUtil.menuConvertDump + " Client " + client);
        
        String fileError = "";
        

        String strLine = null;
        while ((strLine = br.readLine()) != null)
        {
          if (strLine.trim().length() == 0) {
            continue;
          }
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
        }
        result = 1;
      }
      catch (IOException e)
      {
        result = 10;
        e.printStackTrace();
        this.log.error("IOException:" + e.getMessage());
      }
    }
    catch (FileNotFoundException e)
    {
      result = 12;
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
      // Fills column 3 of the given row and signals every row as updated, since
      // fireTableRowsUpdated gets 0 to the row count.
      this.table.setValueAt(Integer.valueOf(result), this.row, 3);
      this.modelReport.fireTableRowsUpdated(0, this.table.getRowCount());
      if (command.equals("Convert_DUM")) {
        this.guiCenter.RemoveConvertDUMList(client);
      }
    }
  }
}
