/*
 * Runs on its own thread to either shut down or bring up the server socket and SQLite database, as
 * chosen by the isConnect flag given at construction. While it works, the system configuration
 * controls are locked and given their default enabled state, and both are set again at the end
 * from the flag as updated. Disconnecting closes the socket, waits for the GUI to report no
 * connection and then retries the database disconnect. Connecting needs a nonzero runtime setting;
 * it opens the database, builds the connection table and opens the socket only when automatic
 * start is on. Any given progress dialog is hidden and disposed once either path finishes.
 */
package server;

import javax.swing.JDialog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.SQLiteManager;
import server.gui.GuiCenter;
import server.gui.TAFFConnectionTablePanel;

public class CheckRuntime extends Thread
{
  private GuiCenter guiCenter = null;
  private JDialog dlgImg = null;
  private boolean isConnect = false;
  
  private ServerManagement servM = null;
  private Logger log = null;
  
  private SQLiteManager sqLite = null;
  
  /**
   * servM may still be null here and is polled again in run; sqLite is taken once and used in run
   * without a null check.
   */
  public CheckRuntime(GuiCenter guiCenter, JDialog dlgImg, boolean isConnect)
    throws Exception
  {
    this.guiCenter = guiCenter;
    this.dlgImg = dlgImg;
    this.isConnect = isConnect;
    
    this.servM = guiCenter.getServM();
    this.sqLite = guiCenter.getSqLite();
    this.log = LogManager.getLogger(getClass().getName());
  }
  
  public void run()
  {
    String msgDisplay = "";
    
    this.guiCenter.getSystemConfig(this.servM).SetEnabledDefault(this.isConnect);
    this.guiCenter.getSystemConfig(this.servM).SetButtonControl(false);
    if (!this.isConnect)
    {
      this.guiCenter.ClearHanvonClientList();
      // Polls every 500 ms with no limit until GuiCenter supplies a ServerManagement; an interrupt
      // is only printed and the loop goes on.
      while (this.servM == null)
      {
        this.servM = this.guiCenter.getServM();
        if (this.servM == null) {
          try
          {
            sleep(500L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
      if (this.servM.CloseSocket())
      {
        // This branch never calls setConnect itself, so the wait ends only when another part of
        // the program clears the GUI's connection flag.
        while (this.guiCenter.isConnect()) {
          try
          {
            sleep(500L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        this.guiCenter.UpdateIconStatusBar(false);
        
        this.log.info("Disconnect Program");
      }
      boolean baseConnect = true;
      // Retries with no pause or limit until DisconnectDatabase returns true, logging each
      // failure.
      while (baseConnect) {
        if (this.sqLite.DisconnectDatabase())
        {
          msgDisplay = "Disconnect Database Complete";
          this.guiCenter.ShowProcess(msgDisplay);
          this.log.info(msgDisplay);
          baseConnect = false;
        }
        else
        {
          msgDisplay = "Disconnect Database Fail";
          this.guiCenter.ShowProcess(msgDisplay);
          this.log.info(msgDisplay);
        }
      }
    }
    else if (this.guiCenter.getFileIO().getRuntimeSet() != 0)
    {
      boolean baseConnect = false;
      // At most three attempts, 500 ms apart; for example a failure, a failure and then a success
      // gives two pauses and creates the tables once. The connection table panel below is built
      // whether or not any attempt succeeded.
      for (int tryConnect = 0; (!baseConnect) && (tryConnect < 3); tryConnect++)
      {
        baseConnect = this.sqLite.ConnectDatabase();
        if (baseConnect)
        {
          msgDisplay = "Connect Database Complete";
          this.guiCenter.ShowProcess(msgDisplay);
          this.log.info(msgDisplay);
          
          this.sqLite.createTableBySQLite();
        }
        else
        {
          try
          {
            sleep(500L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
      this.guiCenter.setTaffConnectTable(new TAFFConnectionTablePanel(this.guiCenter));
      while (this.servM == null)
      {
        this.servM = this.guiCenter.getServM();
        if (this.servM == null) {
          try
          {
            sleep(500L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
      }
      if (this.guiCenter.getFileIO().isAutoStart())
      {
        boolean isSocketOk = false;
        if (this.servM != null) {
          isSocketOk = this.servM.CreateSocket();
        }
        if (isSocketOk)
        {
          this.guiCenter.UpdateIconStatusBar(true);
          this.guiCenter.setConnect(true);
        }
        else
        {
          // Clearing isConnect here makes the final SetEnabledDefault call use the disconnected
          // state.
          this.isConnect = isSocketOk;
          this.guiCenter.UpdateIconStatusBar(false);
          this.guiCenter.setConnect(false);
          this.guiCenter.getMainGui().GetDlgWarningConnect("Create ServerSocket Fail,\nPlease setup IP Address & Port Connection");
          if (this.servM != null) {
            this.servM.CloseSocket();
          }
        }
      }
      else
      {
        msgDisplay = "Serversocket isn't auto start, please set Automatic Start on System Configuration";
        
        this.guiCenter.UpdateIconStatusBar(false);
        this.isConnect = false;
        this.guiCenter.setConnect(false);
        this.guiCenter.getMainGui().GetDlgWarningConnect(msgDisplay);
        if (this.servM != null) {
          this.servM.CloseSocket();
        }
        this.guiCenter.ShowProcess(msgDisplay);
        this.log.info(msgDisplay);
      }
    }
    else
    {
      this.guiCenter.UpdateIconStatusBar(false);
      this.isConnect = false;
      this.guiCenter.setConnect(false);
      this.guiCenter.getMainGui().GetDlgWarningSetDataConfig();
    }
    if (this.dlgImg != null)
    {
      this.dlgImg.setVisible(false);
      this.dlgImg.dispose();
    }
    // Uses the servM found in run and the isConnect value as changed by any failure branch, not
    // the values from the start.
    this.guiCenter.getSystemConfig(this.servM).SetEnabledDefault(this.isConnect);
    this.guiCenter.getSystemConfig(this.servM).SetButtonControl(true);
  }
}
