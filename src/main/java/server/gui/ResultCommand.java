/*
 * Builds a Swing panel around a result table for one command string and fills it with one row per
 * target device, file or search hit. Each constructor builds the table through CreateBody. It then
 * either opens a search or convert dialog, asks for confirmation, or calls a GenerateCommand
 * overload straight away. The GenerateCommand overloads insert the starting rows and hand the
 * shared table and modelReport to worker objects started per device or per file. The fields client
 * and clientRef are rewritten on every loop pass, and command can be shortened in place during
 * dispatch. CreateBody must run before any GenerateCommand call, because the workers and
 * InsertRecord use the table and model it creates.
 */
package server.gui;

import golfz.mj.server.socketmanager.ServerSocketManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import server.COMToTAFF;
import server.COMToTAFFProcess;
import server.ConvertDUMTransaction;
import server.ConvertTAFTransaction;
import server.CreateUploadID;
import server.DialogChooseFileIDs;
import server.DialogChooseFileTAF;
import server.data.EmployeeDB;
import server.data.TaffDB;
import server.file.FileIOManager;
import server.gui.dialogbox.DialogConvertTAF;
import server.gui.dialogbox.DialogFindDataID;
import server.gui.dialogbox.DialogFindDataTAF;
import server.gui.dialogbox.DialogFindDataUSB;
import server.gui.utility.Dialogbox;
import server.obj.CommandResultInfo;
import server.obj.DeviceInfo;
import server.obj.FindDataInfo;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.TableBorder;
import utility.file.FileUtility;
import utility.file.Picture;
import utility.process.DestroyDialogbox;

/**
 * Every constructor sets its fields, then adds the scroll pane from CreateBody. The anonymous
 * listeners near the end of the class run GenerateCommand later, from a dialog or a confirmation
 * box, when the work cannot start in the constructor.
 */
public class ResultCommand extends JPanel {
	
	
	private GuiCenter                        guiCenter            = null;
	private FileIOManager                    fileIO               = null;
	/**
	 * Read by GetColumnNames, SetDefaultBegin, InsertRecord and the workers. The byte-payload
	 * GenerateCommand may overwrite it in place, for example "320" becomes "32", so later rows and
	 * the CommandResultInfo objects see the shortened text.
	 */
	private String                           command              = null;
	private ServerSocketManager              ssMU                 = null;
	/**
	 * Each inner list is read by position: index 0 is the device ID, index 1 the IP address and
	 * index 2 the description. Row i of the table corresponds to entry i of this list.
	 */
	private ArrayList<ArrayList>             clientArray          = null;
	/**
	 * Built once in CreateBody and shared with every worker started here, so all rows for one
	 * command live in this single model.
	 */
	private DefaultTableModel                modelReport          = null;
	private CellIndependentTable             table                = null;
	private String []                        columnNameTable      = null;
	/**
	 * An empty first dimension makes the table start with zero rows. Every row is then added
	 * through insertRow in InsertRecord.
	 */
	private Object [][]                      dataResult           = new Object[0][];
	/**
	 * Holds the DestroyDialogbox started for whichever dialog this panel opened. The listeners
	 * call setDone(false) on it before starting work, and check it for null first because the
	 * constructors that never open a dialog leave it unset.
	 */
	private DestroyDialogbox                 dlgThread            = null;
	private DialogConvertTAF                 dlgConvertTAF        = null;
	private DialogFindDataID                 dlgFindData          = null;
	private DialogFindDataTAF                dlgFindTAF           = null;
	private DialogFindDataUSB                dlgFindUSB           = null;
	private JFrame                           frame                = null;
	/**
	 * The key used with ssMU: either the device's IP (local network mode) or its device ID. It is
	 * overwritten for each device in the loops.
	 */
	private String                           client               = null;
	/**
	 * The per-device folder name under the DATA path: a formatted IP in local network mode,
	 * otherwise the same value as client.
	 */
	private String                           clientRef            = null;
	
	/**
	 * Used for commands that need no device list: searches and file conversions. The search and
	 * convert commands only open a dialog here. Their listeners run the matching GenerateCommand
	 * once the user confirms.
	 */
	public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command){
		
		this.guiCenter      = guiCenter;     
		this.fileIO         = fileIO;        
		this.command        = command;       
		
		setLayout (new BorderLayout());
		add (CreateBody(), BorderLayout.CENTER);
		
		// Each dialog gets the listener that will run the search, and is then handed to a
		// DestroyDialogbox whose start begins its own handling of the dialog.
		if(command.equals("Find_TAF")){
			dlgFindTAF = new DialogFindDataTAF(guiCenter.getFrame(), FindDataTAFFAction);
			dlgThread = new DestroyDialogbox(dlgFindTAF);
			dlgThread.start();
		}else if(command.equals("Find_USB")){
			dlgFindUSB = new DialogFindDataUSB(guiCenter.getFrame(), FindDataUSBAction);
			dlgThread = new DestroyDialogbox(dlgFindUSB);
			dlgThread.start();
		}else if(command.equals("Convert_TAF")){
			dlgConvertTAF = new DialogConvertTAF(guiCenter.getFrame(), ConvertTAFTransaction);
			dlgThread = new DestroyDialogbox(dlgConvertTAF);
			dlgThread.start();
		}else if(command.equals("Convert_USB")){
			// Receives the table and modelReport that CreateBody set a few lines above. Moving the
			// add(CreateBody()) call below this point would pass nulls.
			DialogChooseFileTAF dlgChooseFlie = new DialogChooseFileTAF(guiCenter, fileIO, command, table, modelReport);
			dlgChooseFlie.start();
		}else if(command.equals("IDs_ToCSV") ||
				 command.equals("CSV_ToIDs") ||
				 command.equals("Emp_ToCSV") ||
				 command.equals("Emp_ToXML")){
			// The four file-format commands all share the DialogChooseFileIDs path. It receives
			// only the model, not the table.
			DialogChooseFileIDs dlgChooseFlie = new DialogChooseFileIDs(guiCenter, fileIO, command, modelReport);
			dlgChooseFlie.start();
		}
		

	}

	
	/**
	 * Used for Find_DUM over a device list. The search dialog opens only when
	 * guiCenter.CheckSelectTAFF() returns true. Otherwise the panel stays as an empty table with
	 * the search column headers.
	 */
	public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ArrayList<ArrayList> clientArray){
			
			this.guiCenter      = guiCenter;     
			this.fileIO         = fileIO;        
			this.command        = command;  
			this.clientArray    = clientArray;
			
			setLayout (new BorderLayout());
			add (CreateBody(), BorderLayout.CENTER);
			
			if(guiCenter.CheckSelectTAFF()){
				if(command.equals("Find_DUM")){
					dlgFindData = new DialogFindDataID(guiCenter.getFrame(), FindDataDumpAction);
					dlgThread = new DestroyDialogbox(dlgFindData);
					dlgThread.start();
				}
			}

		}
	
	
	 /**
	  * Used for device commands that carry no payload. The three listed commands wait for a
	  * confirmation dialog whose DownloadTransaction listener later calls GenerateCommand. Every
	  * other command is sent immediately.
	  */
	 public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ServerSocketManager ssMU, ArrayList<ArrayList> clientArray){
		
		this.guiCenter      = guiCenter;     
		this.fileIO         = fileIO;        
		this.command        = command;       
		this.ssMU           = ssMU;          
		this.clientArray    = clientArray;

		setLayout (new BorderLayout());
		add (CreateBody(), BorderLayout.CENTER);
		
		// Transaction download, dump and conversion ask for confirmation first
		if ((command.equals ("56") ||
			 command.equals ("57") ||
			 command.equals ("Convert_DUM")) && 
			 (clientArray.size()>0)){
			
			// Both strings start empty, but the three branches below cover every command that can
			// reach this block, so one of them is always replaced.
			String title_dlg = "";
			String msg_dlg = "";
			
			if (command.equals ("56")){
				title_dlg = LabelUtil.dlg_confirm_download_trasaction;
				msg_dlg = LabelUtil.msg_confirm_download_transaction;
			}else if (command.equals ("57")){
				title_dlg = LabelUtil.dlg_confirm_dump_trasaction;
				msg_dlg = LabelUtil.msg_confirm_dump_transaction;
			}else if (command.equals("Convert_DUM")){
				title_dlg = LabelUtil.dlg_confirm_convert_dump_trasaction;
				msg_dlg = LabelUtil.msg_confirm_convert_dump_transaction;
			}
			// Passes DownloadTransaction as the confirm action, so nothing is sent to any device
			// until the user accepts.
			JDialog dlg = Dialogbox.createDialogWarningConfirm (guiCenter.getFrame(), title_dlg, msg_dlg, 350, 90, 
			                                                    DownloadTransaction, null, null);
			
			dlgThread = new DestroyDialogbox(dlg);
			dlgThread.start();
			
		}else {
			// This path is also taken for 56, 57 or Convert_DUM when the list is empty. The loops
			// in GenerateCommand then run zero times, and the table stays empty.
			GenerateCommand(guiCenter, fileIO, ssMU);	
		}
	}
	 
	 /**
	  * Used for device commands with a binary payload. The bytes are either written into
	  * per-device files or turned into the string sent to the device, depending on the command
	  * code.
	  */
	 public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ServerSocketManager ssMU, ArrayList<ArrayList> clientArray, byte[] data_request){
			
			this.guiCenter      = guiCenter;     
			this.fileIO         = fileIO;        
			this.command        = command;       
			this.ssMU           = ssMU;          
			this.clientArray    = clientArray;

			setLayout (new BorderLayout());
			add (CreateBody(), BorderLayout.CENTER);
			
			GenerateCommand(guiCenter, fileIO, ssMU, data_request);
		}
	 
	 /**
	  * Used for ID-table commands. data_request is a comma-separated ID list, and empDB is passed
	  * on only for the upload commands "47" and "A0".
	  */
	 public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ServerSocketManager ssMU, ArrayList<ArrayList> clientArray, String data_request, EmployeeDB empDB){
			
			this.guiCenter      = guiCenter;     
			this.fileIO         = fileIO;        
			this.command        = command;       
			this.ssMU           = ssMU;          
			this.clientArray    = clientArray;

			setLayout (new BorderLayout());
			add (CreateBody(), BorderLayout.CENTER);
			
			GenerateCommand(guiCenter, fileIO, ssMU, data_request, empDB);
		}
	 
	 /**
	  * Used for commands whose workers report into a text field. No rows are inserted by this
	  * class for them.
	  */
	 public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ServerSocketManager ssMU, ArrayList<ArrayList> clientArray, JTextField txt){
			
			this.guiCenter      = guiCenter;     
			this.fileIO         = fileIO;        
			this.command        = command;       
			this.ssMU           = ssMU;          
			this.clientArray    = clientArray;

			setLayout (new BorderLayout());
			add (CreateBody(), BorderLayout.CENTER);
			
			GenerateCommand(guiCenter, fileIO, ssMU, txt);
		}
	 
	 /**
	  * Targets one device identified by client (an IP or a device ID depending on network mode)
	  * instead of a list. clientArray stays null.
	  */
	 public ResultCommand(GuiCenter guiCenter, FileIOManager fileIO, String command, ServerSocketManager ssMU, byte[] data_request, String client){
			
			this.guiCenter      = guiCenter;     
			this.fileIO         = fileIO;        
			this.command        = command;       
			this.ssMU           = ssMU;          

			setLayout (new BorderLayout());
			add (CreateBody(), BorderLayout.CENTER);
			
			GenerateCommand(guiCenter, fileIO, ssMU, data_request, client);
		}

	 /**
	  * Order matters here. The column names come from the command, the model is built from the
	  * empty dataResult and those names, and the table is built on that model. SetDefaultBegin
	  * then needs the finished table.
	  */
	 private JComponent CreateBody(){
 	        
		  columnNameTable = GetColumnNames(command);
		  modelReport = new DefaultTableModel (dataResult, columnNameTable);
		  table = new CellIndependentTable (modelReport);
		  
		  // These command codes use the initColumnSizes overload that also receives guiCenter. All
		  // others size columns from the command and column count alone.
		  if(command.equals("10") ||
			 command.equals("11") ||
			 command.equals("12") ||
			 command.equals("13") ||
			 command.equals("48") ||
			 command.equals("50") ||
			 command.equals("51") ||
			 command.equals("52") ||
			 command.equals("53") ||
			 command.equals("54") ||
			 command.equals("55") || 
			 command.equals("58") ||
			 command.equals("59") ||
			 command.equals("61") ||
			 command.equals("88") ||
			 command.equals("A1")){
		     table.initColumnSizes(command, columnNameTable.length, guiCenter);
		  }else{
			 table.initColumnSizes(command, columnNameTable.length);
		  }
		  
		  // For the two file searches the column set stays as built here even if the model
		  // changes, and rows cannot be selected.
		  if(command.equals("Find_TAF") || command.equals("Find_USB")){
			 table.setAutoCreateColumnsFromModel(false);
			 table.setRowSelectionAllowed(false);
		  }

		  JTableHeader header = table.getTableHeader();
		  // The bold font and the original renderer are captured once, outside the renderer, so
		  // each header cell reuses them instead of deriving them again on every paint.
		  final Font boldFont = header.getFont().deriveFont(Font.BOLD);
		  final TableCellRenderer headerRenderer = header.getDefaultRenderer();
		  // Wraps the header's default renderer rather than replacing it, so the standard header
		  // look is kept and only the font and border are adjusted.
		  header.setDefaultRenderer(new TableCellRenderer() {
			  public Component getTableCellRendererComponent(JTable table, Object value,
			  boolean isSelected, boolean hasFocus, int row, int column) {
				  Component comp = headerRenderer.getTableCellRendererComponent(table, value, isSelected, 
				  hasFocus, row, column);
				  // The cast relies on Swing's default header renderer returning a JLabel, which
				  // it does for the standard look and feel.
				  JLabel cellSpacingLabel = (JLabel)comp;
				  cellSpacingLabel.setFont(boldFont);
				  // The outer EmptyBorder has zero insets on all sides, so the compound border
				  // keeps the original border's spacing unchanged.
				  cellSpacingLabel.setBorder(new CompoundBorder(
				  new EmptyBorder(new Insets(0,0,0,0)), cellSpacingLabel.getBorder()));
				  return comp;
			  }
		  });

		  // Must follow table creation above, because it sets the table's auto-resize mode.
		  SetDefaultBegin();
		  
		  JScrollPane scrollTable = new JScrollPane (table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
		                                             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		  // Only the bottom inset is 1, so the table border draws a line under the table and
		  // nothing on the other sides.
		  scrollTable.setBorder (new TableBorder(new Insets(0, 0, 1, 0)));

		  scrollTable.setBackground (getBackground());
		  
		  return scrollTable;
	  }
	 
	/**
	 * Chooses the table's auto-resize mode from the command and the current frame width.
	 * AUTO_RESIZE_OFF lets the horizontal scrollbar appear for tables too wide to fit. For
	 * example, command "76" on a 1000-pixel frame gets OFF, while on a 1300-pixel frame it gets
	 * ALL_COLUMNS.
	 */
	private void SetDefaultBegin(){
		
		  int miniWidth = 1200;
		  int currentWidth = guiCenter.getFrame().getWidth();
		  boolean chkCmd = false;
		  int cmd = -1;
		  
		  // A non-numeric command such as "Find_TAF" throws here and leaves chkCmd false. The
		  // exception is the branch signal, not an error.
		  try{
			  cmd = Integer.parseInt(command);
			  chkCmd = true;
		  }catch(Exception ex){
			  
		  }
		  
		  if(chkCmd){
			  switch(cmd){
			  	  case 21:
			  	  case 40:
			  	  case 76:
			  	  case 77:
			  		  // The limit is inclusive: a frame exactly 1200 pixels wide still gets
			  		  // AUTO_RESIZE_OFF.
			  		  if(currentWidth <= miniWidth){
			  			  table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
					  }else{
						  table.setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
					  }
			  		  break;
			  	  // These two commands use the 19-column ID details table, so scrolling is always
			  	  // on whatever the frame width.
			  	  case 45:
			  	  case 81:
			  		  table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
			  		  break;
			  	  default:
			  		  table.setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
			  		  break;
			  }
		  }else{
			  // Non-numeric commands other than these four keep JTable's default resize mode,
			  // because no branch sets one for them.
			  if(command.equals("IDs_ToCSV") ||
				 command.equals("CSV_ToIDs") ||
				 command.equals("Emp_ToCSV") ||
				 command.equals("Emp_ToXML")){
				  if(currentWidth <= miniWidth){
			  			  table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
				  }else{
					  table.setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
				  }
			  }
		  }
	}
	 
	/**
	 * Sends a payload-free command to every device in clientArray. For each device it runs the
	 * per-command file preparation, inserts the starting row at index i, and starts a COMToTAFF
	 * worker when the device is connected and preparation succeeded. Rows are inserted at 0, 1, 2
	 * … in list order, so each insertRow index is always the current row count.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU){  
		guiCenter.ClearTextMouseListener();
		if(clientArray != null){  
			boolean chkCmd = false;
			int cmd = -1;
			try{
				// "48" would parse as a number, so it is kept out of the numeric branch here,
				// along with "A1", to reach its own loop below.
				if(!command.equals("48") &&
				   !command.equals("A1")){
					cmd = Integer.parseInt(command);
					chkCmd = true;
				}
			}catch(Exception ex){
				
			}
			if(chkCmd){
				for (int i=0; i<clientArray.size(); i++){
					  String dataSendToTAFF = "";
					  int isResult = -1;
					  boolean isOK = true;
					  
					  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					  // The device key depends on the network feature. In local mode, index 1 (the
					  // IP) is used and formatted into a folder name. Otherwise index 0 (the
					  // device ID) serves as both key and folder name.
					  if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
						  client = array.get(1);
						  clientRef = StringUtil.formatIpAddress(client);						  
					  }else{
						  client = array.get(0);
						  clientRef = client;
					  }
					  // Only devices present in the server's client thread list get preparation
					  // and a worker. Any other device gets a row with status 2 and isOK false, so
					  // no worker starts for it.
					  if(ssMU.isInClientThreadList(client)){
						  // Codes that name a LabelUtil file call checkAndDeleteCFGFile on the
						  // device folder before the worker starts. Codes 22 and 23 send "1" and
						  // code 72 sends the device ID. Codes with no case send an empty payload
						  // with no preparation.
						  switch(cmd){
						  	  case 12:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileListVideo);
						  		  break;
						  	  case 13:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileListSlide);
						  		  break;
						  	  case 22:
						  	  case 23:
						  		  dataSendToTAFF = "1";
						  		  break;
						  	  case 37:
						  		  // Copy the firmware file matching the device's product code
						  		  String ckVer = ssMU.getClientProductCode(client);
						  		  // Stays empty when the product code matches none of the five
						  		  // known types, which leads to the status-10 branch below.
						  		  String fileFW = "";
						  		  if(ckVer.equals(LabelUtil.typeCRU67)){
						  			  fileFW = LabelUtil.fileFW_CRU67;
						  		  }else if(ckVer.equals(LabelUtil.typeACU67)){
						  			  fileFW = LabelUtil.fileFW_ACU67;
						  		  }else if(ckVer.equals(LabelUtil.typeCRU71)){
						  			  fileFW = LabelUtil.fileFW_CRU71;
						  		  }else if(ckVer.equals(LabelUtil.typeCRU77)){
						  			  fileFW = LabelUtil.fileFW_CRU77;
						  		  }else if(ckVer.equals(LabelUtil.typeACU77)){
						  			  fileFW = LabelUtil.fileFW_ACU77;
						  		  }
						  		  if(!fileFW.equals("")){
						  			  // Copies the firmware file from the current path into the
						  			  // device's DATA folder. For example, product code typeCRU71
						  			  // copies curPath + fileFW_CRU71 into DATA + clientRef. A
						  			  // failed copy stores status 12 and stops the worker for this
						  			  // device.
						  			  isOK = fileIO.readWriteFile(fileIO.getCurPath() + fileFW, fileIO.getPathDATA() + clientRef, fileFW);
						  			  if(!isOK){
						  				  isResult = 12;
						  			  }
						  		  }else{
						  			  isOK = false;
						  			  isResult = 10;
						  		  }				  		 
						  		  break;
						  	  case 50:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileMU);
						  		  break;
						  	  case 51:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileEvent);
						  		  break;
						  	  case 52:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileTimeZone);
						  		  break;
						  	  case 53:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileUnlock);
						  		  break;
						  	  case 54:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileHoliday);
						  		  break;
						  	  case 55:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileLock);
						  		  break;
						  	  case 56:
						  		  // When the REC cleanup returns false, the row gets status 14 and
						  		  // no worker is started. Code 57 below does the same for the DUM
						  		  // folder.
						  		  isOK = fileIO.checkAndDeleteCFGFileExtension(clientRef, "REC", ".REC");
						  		  if(!isOK){
							  		  isResult = 14;
							  	  }
						  		  break;
						  	  case 57:
						  		  isOK = fileIO.checkAndDeleteCFGFileExtension(clientRef, "DUM", ".REC");
								  if(!isOK){
									 isResult = 14;
								  }
							  	  break;
						  	  case 58:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileLog);
						  		  break;
						  	  case 59:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileTimeOnOut4);
						  		  break;
						  	  case 61:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileMU2);
						  		  break;
						  	  case 72:
						  		  dataSendToTAFF = array.get(0);
						  		  break;
						  	  case 88:
						  		  fileIO.checkAndDeleteCFGFile(clientRef, LabelUtil.fileListAdmin);
						  		  break;
						  }
					  }else{
						  isResult = 2;
						  isOK = false;
					  }
					  
					  // setRowCurrent(i) records the same index used by the InsertRecord call
					  // below, so the object and its table row share one index.
					  CommandResultInfo resultObj = new CommandResultInfo();
					  resultObj.setCommand(command);
					  resultObj.setTaffID(array.get(0));
					  resultObj.setIpAddress(array.get(1));
					  resultObj.setTaffDesc(array.get(2));
					  resultObj.setDataRequest(dataSendToTAFF);
					  resultObj.setRowCurrent(i);
					  
					  // The int overload of InsertRecord picks the row width from cmd. isResult
					  // stays -1 unless a failure above set it to 2, 10, 12 or 14.
					  InsertRecord(resultObj, cmd, isResult, i);
					  
					  if(isOK){
						  COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);
						  comToTAFF.start();
					  }
				  }
			}else if(command.equals("A1") ||
					 command.equals("48")){
				// Download-ID loop for "A1" and "48": connected devices get
				// checkAndDeleteCFGFileAll with "ID" on their folder before the worker starts. The
				// String overload of InsertRecord gives these rows six columns, matching the
				// download ID table.
				for (int i=0; i<clientArray.size(); i++){
					  int isResult = -1;
					  boolean isOK = true;
					  
					  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					  if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
						  client = array.get(1);
						  clientRef = StringUtil.formatIpAddress(client);						  
					  }else{
						  client = array.get(0);
						  clientRef = client;
					  }
					  if(ssMU.isInClientThreadList(client)){
						  fileIO.checkAndDeleteCFGFileAll(clientRef, "ID");
					  }else{
						  isResult = 2;
						  isOK = false;
					  }
					  
					  CommandResultInfo resultObj = new CommandResultInfo();
					  resultObj.setCommand(command);
					  resultObj.setTaffID(array.get(0));
					  resultObj.setIpAddress(array.get(1));
					  resultObj.setTaffDesc(array.get(2));
					  resultObj.setDataRequest("");
					  resultObj.setRowCurrent(i);
					  
					  InsertRecord(resultObj, command, isResult, i);
					  
					  if(isOK){
						  COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);
						  comToTAFF.start();
					  }
				  }
			}else if(command.equals("Convert_DUM")){
				// Convert_DUM runs no connection check. Every device gets a row with status -1 and
				// its own ConvertDUMTransaction, which receives the row index i along with the
				// shared table and model.
				for (int i=0; i<clientArray.size(); i++){
					  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					  CommandResultInfo resultObj = new CommandResultInfo();
					  resultObj.setCommand(command);
					  resultObj.setTaffID(array.get(0));
					  resultObj.setIpAddress(array.get(1));
					  resultObj.setTaffDesc(array.get(2));
					  resultObj.setDataRequest("");
					  resultObj.setRowCurrent(i);
					  
					  InsertRecord(resultObj, command, -1, i);
					  ConvertDUMTransaction convCMD = new ConvertDUMTransaction(guiCenter, fileIO, resultObj, table, modelReport, i);
					  convCMD.start();
				  }
			}
		}
	}
	
	/**
	 * Same per-device dispatch as the payload-free version, but here data_request is either
	 * written into the device's config file or turned into the string sent to the device. For
	 * commands that write a file, the payload sent stays empty.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, byte[] data_request){  
		guiCenter.ClearTextMouseListener();
		if(clientArray != null){  
			boolean chkCmd = false;
			int cmd = -1;
			try{
				// The parsed cmd is fixed for the whole loop even when the command field is later
				// shortened. For example, for "260" every pass still takes case 260, which
				// shortens command to "26" again.
				cmd = Integer.parseInt(command);
				chkCmd = true;
			}catch(Exception ex){

			}
			if(chkCmd){
				for (int i=0; i<clientArray.size(); i++){
					  String dataSendToTAFF = "";
					  int isResult = -1;
					  boolean isOK = true;
					  
					  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					  if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
						  client = array.get(1);
						  clientRef = StringUtil.formatIpAddress(client);						  
					  }else{
						  client = array.get(0);
						  clientRef = client;
					  }
					  if(ssMU.isInClientThreadList(client)){
						  switch(cmd){
							  	case 10:
							  		fileIO.checkAndDeleteCFGFileExtension(clientRef, "CAPTURE_PICTURES", ".tar");
							  		fileIO.checkAndDeleteCFGFileExtension(clientRef, "CAPTURE_PICTURES\\FileCapture", ".jpg");
							  		// new String(byte[]) decodes with the platform default
							  		// charset. That decoded text becomes the request carried by
							  		// the CommandResultInfo.
							  		dataSendToTAFF = new String(data_request);
							  		break;
							  	case 11:
							  		fileIO.checkAndDeleteCFGFileExtension(clientRef, "EMPLOYEE_PICTURES", ".jpg");
							  		dataSendToTAFF = new String(data_request);
							  		break;
						      	case 30:
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileMU, data_request);
							  		break;
							  	case 31:
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileEvent, data_request);
							  		break;
							  	case 32:
							  	case 320:
							  		// Both 32 and 320 write the time-zone file, and the command
							  		// field is set to "32" so the row object and worker see "32".
							  		// The InsertRecord call still receives the int 320, which
							  		// falls to the four-column default.
							  		command = "32";
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileTimeZone, data_request);
							  		break;
							  	case 33:
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileUnlock, data_request);
							  		break;
								case 34:
									fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileHoliday, data_request);
									break;
							  	case 35:
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileLock, data_request);
							  		break;
							  	case 39:
						  			fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileTimeOnOut4, data_request);
									break;
							  	case 60:
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.fileMU2, data_request);
							  		break;
							  	case 62:
							  		// The worker for code 62 is always sent "1", while the picture
							  		// itself travels through the file written on the next line.
							  		dataSendToTAFF = "1";
							  		fileIO.writeDataToCFGFile(clientRef, LabelUtil.filePic, data_request);
							  		// Resize the picture to the device's screen size
							  		int width = 800;
							  		int height = 480;
							  		try{
							  			String ckVer = ssMU.getClientProductCode(client);
								  		if(ckVer.equals(LabelUtil.typeCRU67)){
								  			width = 480;
								  			height = 182;
								  		}
						                String fileName = fileIO.getPathDATA() + clientRef + "\\"+ LabelUtil.filePic ;
						                BufferedImage originalImage = ImageIO.read(new File(fileName));
						                BufferedImage resizeImage = Picture.resizeImage(originalImage, width, height);
						                ImageIO.write(resizeImage, "bmp", new File(fileName));
						                
						            } catch (IOException e) {
						            	
						            }
							  		break;
							  	case 63:
							  	case 64:
						  		case 65:
						  		case 66:
						  		case 70:
						  		case 93:
							  		dataSendToTAFF = new String(data_request);
							  		break;
							  	case 69:
							  		// Unlike 56 and 57, code 69 still sets the payload after a
							  		// failed DUM cleanup. isOK false keeps the worker from
							  		// starting.
							  		isOK = fileIO.checkAndDeleteCFGFileExtension(clientRef, "DUM", ".REC");
									if(!isOK){
										isResult = 14;
									}
									dataSendToTAFF = new String(data_request);
									break;
							  	case 260:
						  		case 261:
						  		case 420:
						  		case 421:
							  		// Keeps the first two characters, so "260" and "261" become
							  		// "26", and "420" and "421" become "42", before the
							  		// CommandResultInfo is built.
							  		command = command.substring(0, 2);
						  			dataSendToTAFF = new String(data_request);
							  	    break;
						  	    case 620:
						  	    	// "620" becomes "62" but sends "0" instead of the payload, and
						  	    	// writes no picture file, unlike case 62.
						  	    	command = command.substring(0, 2);
						  	    	dataSendToTAFF = "0";
						  	    	break;
						  }
					  }else{
						  isResult = 2;
						  isOK = false;
					  }
					  
					  CommandResultInfo resultObj = new CommandResultInfo();
					  resultObj.setCommand(command);
					  resultObj.setTaffID(array.get(0));
					  resultObj.setIpAddress(array.get(1));
					  resultObj.setTaffDesc(array.get(2));
					  resultObj.setDataRequest(dataSendToTAFF);
					  resultObj.setRowCurrent(i);
					  
					  InsertRecord(resultObj, cmd, isResult, i);
					  
					  if(isOK){
						  COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);
						  comToTAFF.start();
					  }
				  }
			}else{
				// Non-numeric byte-payload commands. Only "D0" and "D1" carry the decoded payload.
				// A command the String overload of InsertRecord does not list gets no row, but its
				// worker is still started.
				for (int i=0; i<clientArray.size(); i++){
					String dataSendToTAFF = "";
					int isResult = -1;
					boolean isOK = true;
					ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
						  client = array.get(1);
						  clientRef = StringUtil.formatIpAddress(client);						  
					}else{
						  client = array.get(0);
						  clientRef = client;
					}
					if(ssMU.isInClientThreadList(client)){
						if(command.equals("D0") || 
						   command.equals("D1")){
							dataSendToTAFF = new String(data_request);
						}
					}else{
						  isResult = 2;
						  isOK = false;
					}
					
					CommandResultInfo resultObj = new CommandResultInfo();
					resultObj.setCommand(command);
					resultObj.setTaffID(array.get(0));
					resultObj.setIpAddress(array.get(1));
					resultObj.setTaffDesc(array.get(2));
					resultObj.setDataRequest(dataSendToTAFF);
					resultObj.setRowCurrent(i);
					
					InsertRecord(resultObj, command, isResult, i);
					
					if(isOK){
						COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);
						comToTAFF.start();
					}
				}
			}
		}
	}
	
	/**
	 * Handles a single device, looked up by IP or by device ID in the TaffDB loaded from the XML
	 * path. The description comes from that lookup rather than from a list. The row always goes to
	 * index 0.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, byte[] data_request, String client){  
		guiCenter.ClearTextMouseListener();
		if(client != null){  
			String dataSendToTAFF = "";
			int isResult = -1;
			boolean isOK = true;
			TaffDB taffdb = new TaffDB(fileIO.getPathXML());
			DeviceInfo deviceInfo = null;
			if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
				// In local mode the passed-in client is an IP. It is replaced by the stored
				// address normalised with formatIpAddr, then formatted again with formatIpAddress
				// for the folder name, as the list loops do.
				deviceInfo = taffdb.getDescriptionByIPAddr(client);
				client = StringUtil.formatIpAddr(deviceInfo.getIpAddress());
				clientRef = StringUtil.formatIpAddress(client);						  
			}else{
				deviceInfo = taffdb.getDescriptionByTAFFID(client);
				client = deviceInfo.getTaffID();
				clientRef = client;
			}
			if(ssMU.isInClientThreadList(client)){
				// Only "D2", "D3" and "87" forward the payload. Any other command is sent with an
				// empty string.
				if(command.equals("D2") ||
				   command.equals("D3") ||
				   command.equals("87")){
					dataSendToTAFF = new String(data_request);
				}
			}else{
				  isResult = 2;
				  isOK = false;
			}
			
			CommandResultInfo resultObj = new CommandResultInfo();
			resultObj.setCommand(command);
			resultObj.setTaffID(deviceInfo.getTaffID());
			resultObj.setIpAddress(StringUtil.formatIpAddr(deviceInfo.getIpAddress()));
			resultObj.setTaffDesc(deviceInfo.getDescription());
			resultObj.setDataRequest(dataSendToTAFF);
			resultObj.setRowCurrent(0);
			
			InsertRecord(resultObj, command, isResult, 0);
			
			if(isOK){
				COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj);
				comToTAFF.start();
			}
		}
	}
	
	/**
	 * Handles ID-table commands. The comma-separated ID list is split once, and a null request
	 * leaves IDArray null. Numeric codes hand the whole device list to one worker, while "47" and
	 * "A0" first insert a row per device and then start a single CreateUploadID.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, String data_request, EmployeeDB empDB){  
		guiCenter.ClearTextMouseListener();		
		if(clientArray != null){
			String []IDArray = null;
			if(data_request != null){ 
				// For example, "1001,1002,1003" gives three IDs. An empty string gives a
				// one-element array holding "".
				IDArray = data_request.split(",");
			}
			boolean chkCmd = false;
			int cmd = -1;
			try{
				// "47" is kept out of the numeric branch, like "48" in the payload-free version,
				// so it reaches the upload loop below.
				if(!command.equals("47") && !command.equals("A0")){
					cmd = Integer.parseInt(command);
					chkCmd = true;
				}
			}catch(Exception ex){
				
			}
			if(chkCmd){
				// No rows are inserted for these six codes here. One COMToTAFFProcess receives the
				// device list, the ID array and the shared table and model. Numeric codes not
				// listed start nothing.
				switch(cmd){
					case 21:
					case 40:
					case 45:
					case 79:
					case 81:
					case 87:
						COMToTAFFProcess comToTAFFProcess = new COMToTAFFProcess(guiCenter, fileIO, ssMU, table, modelReport, clientArray, command, IDArray);
						comToTAFFProcess.start();
						break;
				}
			}else if(command.equals("A0") ||
					 command.equals("47")){

				for (int i=0; i<clientArray.size(); i++){
					  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
					  // These objects carry no command or row index. They only supply the three
					  // columns for the six-wide row with status -1.
					  CommandResultInfo resultObj = new CommandResultInfo();
					  resultObj.setTaffID(array.get(0));
					  resultObj.setIpAddress(array.get(1));
					  resultObj.setTaffDesc(array.get(2));
	
					  InsertRecord(resultObj, command, -1, i);
				  }
				// Starts after all rows exist, so the single CreateUploadID works on a table that
				// already has one row per device.
				CreateUploadID createIDTable = new CreateUploadID(guiCenter, fileIO, ssMU, table, modelReport, clientArray, command, IDArray, empDB);
				createIDTable.start();
			}
		}
	}
	
	/**
	 * No connection check and no row insertion. Each device gets a COMToTAFF that also receives
	 * the text field, and rows are left to the worker.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, JTextField txt){  
		guiCenter.ClearTextMouseListener();
		if(clientArray != null){
			for (int i=0; i<clientArray.size(); i++){
				  ArrayList<String> array = (ArrayList<String>)clientArray.get(i);
				  CommandResultInfo resultObj = new CommandResultInfo();
				  resultObj.setCommand(command);
				  resultObj.setTaffID(array.get(0));
				  resultObj.setIpAddress(array.get(1));
				  resultObj.setTaffDesc(array.get(2));
				  resultObj.setDataRequest("");
				  resultObj.setRowCurrent(i);
				  
				  COMToTAFF comToTAFF = new COMToTAFF(guiCenter, fileIO, ssMU, table, modelReport, resultObj, txt);
				  comToTAFF.start();
			  }
		}
	}
	
	/**
	 * Converts the daily TAF files for every valid date from start_date through exprie_date, both
	 * in dd/MM/yyyy form. A missing file gives a row with result 12 and a failure count. An
	 * existing file gives a row with result -1 and a ConvertTAFTransaction writing into that row.
	 * The running index counts only valid dates and is reported as the total after each one.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, String start_date, String exprie_date){
		guiCenter.ClearTextMouseListener();
		boolean isDone = true;
		if(command.equals("Convert_TAF") && start_date != null && exprie_date != null){
			int d = 0, m = 0, y = 0;
			String dd = "", mm = "", yyyy = "";
			String tmp_date = start_date;
			try{
				// Day, month and year are cut from fixed positions 0–2, 3–5 and 6–10. A part that
				// fails to parse stays 0, which the format check then rejects.
				d = Integer.parseInt(tmp_date.substring(0, 2));
			}catch(Exception ex){
				
			}
			try{
				m = Integer.parseInt(tmp_date.substring(3, 5));
			}catch(Exception ex){
				
			}
			try{
				y = Integer.parseInt(tmp_date.substring(6, 10));
			}catch(Exception ex){
				
			}
			int index = 0;
			// Walk day by day up to the end date; impossible dates fail the format check and are skipped
			while(isDone){
				if(DatetimeUtil.isValidateFormat(tmp_date, DatetimeUtil.formatDate)){
					if(d < 10){ 
						dd = "0" + d;
					}else{ 
						dd = Integer.toString(d);
					}
					if(m < 10){
						mm = "0" + m;
					}else{
						mm = Integer.toString(m);
					}
					yyyy = Integer.toString(y);
					String fileName = yyyy + mm + dd + ".taf";
					String date = yyyy + mm + dd;
					// Builds TAF/yyyy/mm/yyyymmdd.taf with backslash separators. For example,
					// 05/03/2024 gives TAF\2024\03\20240305.taf.
					String pathFile = fileIO.getPathTAF() + yyyy + "\\" + mm + "\\"+ fileName;
					CommandResultInfo resultObj = new CommandResultInfo();
					resultObj.setTaffID(fileName);
					if(FileUtility.checkFileOnly(pathFile)){
						// For Convert_TAF the rowCurrent value is shown in the Result column by
						// InsertRecord, not used as a row index, so -1 marks a started conversion
						// and 12 a missing file.
						resultObj.setRowCurrent(-1);
					  	
						InsertRecord(resultObj, command, -1, index);
						
						ConvertTAFTransaction convCMD = new ConvertTAFTransaction(guiCenter, fileIO, date, pathFile, table, modelReport, index);
						convCMD.start();
					}else{
						resultObj.setRowCurrent(12);
						
						InsertRecord(resultObj, command, -1, index);
						guiCenter.UpdateFailConvertTAF();
					}
					index++;
					guiCenter.UpdateTotalConvertTAF(index);
				}
				// Every month is stepped as if it had 31 days. For example, 30/02 → 31/02 (fails
				// the format check, so it is skipped) → 01/03. After 31/12/2023 comes 01/01/2024.
				if(d >= 31){
					d = 1;
					if((++m) > 12){
						m = 1;
						y++;
					}
				}else{
					d++;
				}
				String str_d = "";
				String str_m = "";
				if(d < 10){
					str_d = "0" + d;
				}else{
					str_d = Integer.toString(d);
				}
				if(m < 10){
					str_m = "0" + m;
				}else{
					str_m = Integer.toString(m);
				}
				// The end test uses the date just handled, before the step above is applied. Day
				// and month are zero-padded, while the year is appended unpadded.
				if(DatetimeUtil.compareDateToInt(tmp_date, exprie_date) == 1){
					isDone = false;
				}else{
					tmp_date = str_d + "/" + str_m + "/" +y;
				}
			}
		}	
	}
	
	/**
	 * Runs one of the three searches for an ID and a date range, and numbers hits from 1 across
	 * all sources in the order they are found. Every hit becomes an eight-column row at index
	 * total. UpdateTotalFindData then receives the count, the model, the ID and both dates
	 * converted by subStrDateToDMY.
	 */
	private void GenerateCommand(GuiCenter guiCenter, FileIOManager fileIO, String start_date, String exprie_date, String path_file, String id){
		guiCenter.ClearTextMouseListener();
		// The ID is upper-cased before searching, so a lower-case entry in the dialog still
		// matches.
		id = id.toUpperCase();
		int total = 0;
		if(start_date != null && exprie_date != null){
			if(command.equals("Find_DUM")){
				if(clientArray != null){  
					Object [][] data = null;
					String fileName ="";
				    for (int j=0; j<clientArray.size(); j++){
				    	ArrayList<String> array = (ArrayList<String>)clientArray.get(j);
				    	if(fileIO.getNetworkFeature() == LabelUtil.Network_Local){
							  client = array.get(1);
							  clientRef = StringUtil.formatIpAddress(client);						  
						}else{
							  client = array.get(0);
							  clientRef = client;
						}
				    	// Each device's DUM file lives at DATA/clientRef/DUM/fileDUM. Which folder
				    	// is used depends on the network mode, as in the command loops.
				    	fileName = fileIO.getPathDATA() + clientRef + "\\DUM\\" + LabelUtil.fileDUM ;
				    	data = fileIO.findIDFromFile(fileName, id);
					    if(data != null && data.length != 0){
						    // Rows of findIDFromFile left null (short lines) come last; every search loop stops there.
						    for(int i = 0; i < data.length && data[i][0] != null; i++){
						    	// Each hit's date (column 2) and both bounds are turned into
						    	// integers by the subStr helpers and compared inclusively, so hits
						    	// on the start or end date are kept.
						    	if(Integer.parseInt(StringUtil.subStrDMYToDBase(data[i][2].toString())) >= Integer.parseInt(StringUtil.subStrDateToDBase(start_date)) &&
							       Integer.parseInt(StringUtil.subStrDMYToDBase(data[i][2].toString())) <= Integer.parseInt(StringUtil.subStrDateToDBase(exprie_date))){
						    		FindDataInfo findObj = new FindDataInfo();
						    		findObj.setNo(Integer.toString(total+1));
						    		// findIDFromFile rows are read by position: ID, duty, date,
						    		// time, device ID, sequence and event in columns 0 to 6.
						    		findObj.setId(data[i][0].toString());
						    		findObj.setDuty(data[i][1].toString());
						    		findObj.setDate(data[i][2].toString());
						    		findObj.setTime(data[i][3].toString());
						    		findObj.setTaff_id(data[i][4].toString());
						    		findObj.setSequence(data[i][5].toString());
						    		findObj.setEvent(data[i][6].toString());
							    	// The status argument 8 has no effect on rows built from
							    	// FindDataInfo. total is both the insert index and, plus one,
							    	// the number shown.
							    	InsertRecord(findObj, command, 8, total);
							    	total++;
						    	}
						    }
					    }
				    }
					guiCenter.UpdateTotalFindData(command, total, modelReport, id, StringUtil.subStrDateToDMY(start_date), StringUtil.subStrDateToDMY(exprie_date));
				}
			}else if(command.equals("Find_TAF")){
				// Walks the dates like the TAF conversion, with the same 31-day stepping and end
				// test, but searches each day's file for the ID instead of converting it.
				boolean isDone = true;
				int d = 0, m = 0, y = 0;
				String dd = "", mm = "", yyyy = "";
				String tmp_date = start_date;
				try{
					d = Integer.parseInt(tmp_date.substring(0, 2));
				}catch(Exception ex){
					
				}
				try{
					m = Integer.parseInt(tmp_date.substring(3, 5));
				}catch(Exception ex){
					
				}
				try{
					y = Integer.parseInt(tmp_date.substring(6, 10));
				}catch(Exception ex){
					
				}
				Object [][] data = null;
				String fileName = "";
				String pathFile = "";
				// Search the daily TAF file of every date in the range
				while(isDone){
					if(DatetimeUtil.isValidateFormat(tmp_date, DatetimeUtil.formatDate)){
						if(d < 10){ 
							dd = "0" + d;
						}else{ 
							dd = Integer.toString(d);
						}
						if(m < 10){
							mm = "0" + m;
						}else{
							mm = Integer.toString(m);
						}
						yyyy = Integer.toString(y);
						fileName = yyyy + mm + dd + ".taf";
						pathFile = fileIO.getPathTAF() + yyyy + "\\" + mm + "\\"+ fileName;
						data = fileIO.findIDFromFile(pathFile, id);
						// No per-row date filter here, because each file already holds a single
						// day.
						if(data != null && data.length != 0){
							for(int i = 0; i < data.length && data[i][0] != null; i++){
					    		FindDataInfo findObj = new FindDataInfo();
					    		findObj.setNo(Integer.toString(total+1));
					    		findObj.setId(data[i][0].toString());
					    		findObj.setDuty(data[i][1].toString());
					    		findObj.setDate(data[i][2].toString());
					    		findObj.setTime(data[i][3].toString());
					    		findObj.setTaff_id(data[i][4].toString());
					    		findObj.setSequence(data[i][5].toString());
					    		findObj.setEvent(data[i][6].toString());
						    	InsertRecord(findObj, command, 8, total);
						    	total++;
						    }
						}
					}
					if(d >= 31){
						d = 1;
						if((++m) > 12){
							m = 1;
							y++;
						}
					}else{
						d++;
					}
					String str_d = "";
					String str_m = "";
					if(d < 10){
						str_d = "0" + d;
					}else{
						str_d = Integer.toString(d);
					}
					if(m < 10){
						str_m = "0" + m;
					}else{
						str_m = Integer.toString(m);
					}
					if(DatetimeUtil.compareDateToInt(tmp_date, exprie_date) == 1){
						isDone = false;
					}else{
						tmp_date = str_d + "/" + str_m + "/" +y;
					}
				}
				guiCenter.UpdateTotalFindData(command, total, modelReport, id, StringUtil.subStrDateToDMY(start_date), StringUtil.subStrDateToDMY(exprie_date));
			}else if(command.equals("Find_USB")){
				// Searches the one file chosen in the USB dialog, then applies the same inclusive
				// date filter as the DUM search.
				Object [][] data = fileIO.findIDFromFile(path_file, id);
				if(data != null && data.length != 0){
				    for(int i = 0; i < data.length && data[i][0] != null; i++){
				    	if(Integer.parseInt(StringUtil.subStrDMYToDBase(data[i][2].toString())) >= Integer.parseInt(StringUtil.subStrDateToDBase(start_date)) &&
					       Integer.parseInt(StringUtil.subStrDMYToDBase(data[i][2].toString())) <= Integer.parseInt(StringUtil.subStrDateToDBase(exprie_date))){
					    	FindDataInfo findObj = new FindDataInfo();
				    		findObj.setNo(Integer.toString(total+1));
				    		findObj.setId(data[i][0].toString());
				    		findObj.setDuty(data[i][1].toString());
				    		findObj.setDate(data[i][2].toString());
				    		findObj.setTime(data[i][3].toString());
				    		findObj.setTaff_id(data[i][4].toString());
				    		findObj.setSequence(data[i][5].toString());
				    		findObj.setEvent(data[i][6].toString());
					    	InsertRecord(findObj, command, 8, total);
					    	total++;
				    	}
				    }
				}
				guiCenter.UpdateTotalFindData(command, total, modelReport, id, StringUtil.subStrDateToDMY(start_date), StringUtil.subStrDateToDMY(exprie_date));
			}
		}
	}

	/**
	 * The conversion runs whatever order the dates were entered in: when compareDate returns
	 * false, the two dates are passed to GenerateCommand swapped.
	 */
	ActionListener ConvertTAFTransaction = new ActionListener(){
		public void actionPerformed (ActionEvent ac){
			if(dlgThread != null){
				dlgThread.setDone(false);
			}
			if(DatetimeUtil.compareDate(dlgConvertTAF.GetStartDate(), dlgConvertTAF.GetExpireDate())){
				GenerateCommand(guiCenter, fileIO, dlgConvertTAF.GetStartDate(), dlgConvertTAF.GetExpireDate());
			}else{
				GenerateCommand(guiCenter, fileIO, dlgConvertTAF.GetExpireDate(), dlgConvertTAF.GetStartDate());
			}
		}
	};
	
	/**
	 * Unlike the conversion listener, the search listeners run only when compareDate accepts the
	 * range. Otherwise they show a date warning and leave dlgThread untouched.
	 */
	ActionListener FindDataDumpAction = new ActionListener(){
		public void actionPerformed (ActionEvent ac){
			if(DatetimeUtil.compareDate(dlgFindData.GetStartDate(), dlgFindData.GetExpireDate())){
				if(dlgThread != null){
					dlgThread.setDone(false);
				}
				GenerateCommand(guiCenter, fileIO, dlgFindData.GetStartDate(), dlgFindData.GetExpireDate(), null, dlgFindData.GetId());
			}else{
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data, LabelUtil.dlg_warning_chkdate, 300, 50);
			}
		}
	};
	
	ActionListener FindDataTAFFAction = new ActionListener(){
		public void actionPerformed (ActionEvent ac){
			if(DatetimeUtil.compareDate(dlgFindTAF.GetStartDate(), dlgFindTAF.GetExpireDate())){
				if(dlgThread != null){
					dlgThread.setDone(false);
				}
				// The TAF search appends the chosen door to the ID with a comma, so the value
				// searched for is "ID,door", upper-cased in GenerateCommand.
				GenerateCommand(guiCenter, fileIO, dlgFindTAF.GetStartDate(), dlgFindTAF.GetExpireDate(), null, dlgFindTAF.GetId() + "," + dlgFindTAF.GetDoor());
			}else{
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data, LabelUtil.dlg_warning_chkdate, 300, 50);
			}
		}
	};
	
	ActionListener FindDataUSBAction = new ActionListener(){
		public void actionPerformed (ActionEvent ac){
			if(DatetimeUtil.compareDate(dlgFindUSB.GetStartDate(), dlgFindUSB.GetExpireDate())){
				if(dlgThread != null){
					dlgThread.setDone(false);
				}
				GenerateCommand(guiCenter, fileIO, dlgFindUSB.GetStartDate(), dlgFindUSB.GetExpireDate(), dlgFindUSB.GetPathFile(), dlgFindUSB.GetId());
			}else{
				Dialogbox.createDialogWarning(frame, LabelUtil.dlg_no_data, LabelUtil.dlg_warning_chkdate, 300, 50);
			}
		}
	};
	
	
	/**
	 * Confirm action for commands 56, 57 and Convert_DUM: it runs the same payload-free
	 * GenerateCommand that the other commands reach straight from the constructor.
	 */
	ActionListener DownloadTransaction = new ActionListener(){
		public void actionPerformed (ActionEvent ac){
			if(dlgThread != null){
				dlgThread.setDone(false);
			}
			GenerateCommand(guiCenter, fileIO, ssMU);
		}
	};
	
	/**
	 * Each array's length fixes the model's column count. InsertRecord builds rows of a matching
	 * width, for example nine values for 76 and 77 against columnNamesInformation.
	 * DefaultTableModel pads a shorter row with nulls up to the column count.
	 */
	private String[] columnNamesDefault         =  {"TAFF ID", "IP Address", "Description", "Result"};
	private String[] columnNamesDateTime        =  {"TAFF ID", "IP Address", "Description", "Result", "Date/Time"};
	private String[] columnNamesReaderID        =  {"TAFF ID", "IP Address", "Description", "Result", "TAFF ID"};
	private String[] columnNamesReadTypeCard    =  {"TAFF ID", "IP Address", "Description", "Result", "Card Type"};
	private String[] columnNamesReadCardSerial  =  {"TAFF ID", "IP Address", "Description", "Result", "Serial No."};
	private String[] columnNamesWorkCode	    =  {"TAFF ID", "IP Address", "Description", "Result", "Work Code"};
	private String[] columnNamesTypeCUR         =  {"TAFF ID", "IP Address", "Description", "Result", "Reader 1", "Reader 2"};
	private String[] columnNamesDeleteIDTable   =  {"TAFF ID", "IP Address", "Description", "Result", "ID"};
	private String[] columnNamesUploadIDTable   =  {"TAFF ID", "IP Address", "Description", "Result", "Num Of ID"};
	private String[] columnNamesNumTemplate     =  {"TAFF ID", "IP Address", "Description", "Result", "Num Of Template"};
	private String[] columnNamesNumIDTable      =  {"TAFF ID", "IP Address", "Description", "Result", "Free/Full ID", "Used ID"};
	private String[] columnNamesDownloadIDTable =  {"TAFF ID", "IP Address", "Description", "Result", "Num Of ID", "Export Data"};
	private String[] columnNamesIDTableDetails  =  {"TAFF ID", "IP Address", "Description", "Result", "ID Card", "Name",
							                        "Issue", "Pin Code", "Start Date/Time", "Expire Date/Time", "Time RD 1",
							                        "Time RD 2", "Data Update", "Serial Card", "Use Map Card",
							                        "Use Finger", "Template 1", "Template 2", "Date Update"};
	private String[] columnNamesIDTemplate     =  {"TAFF ID", "IP Address", "Description", "Result", 
						                           "ID Card", "Template 1", "Template 2", "Date Update"};
	private String[] columnNamesDownloadTransaction = {"TAFF ID", "IP Address", "Description", "Result", "Transfer Record"};
	private String[] columnNamesInformation     =  {"TAFF ID", "IP Address", "Description", "Result", "Date/Time",
												   "TAFF ID", "TAFF Version", "Free/Full Rec.", "Used Rec."};
	private String[] columnNamesNetworkProperties =  {"TAFF ID", "IP Address", "Description", "Result", 
					  								  "IP-Address", "GateWay", "Subnet Mask", "Host IP-Address", "Port"};
	private String[] columnNamesReadHeadCard =  {"TAFF ID", "IP Address", "Description", "Result", "ID Card",
												   "Name", "Customer Code", "Issue", "Branch"};
	/**
	 * The only device-command header without the standard four leading columns. Code 28 still gets
	 * the default four-value row.
	 */
	private String[] columnNamesReadTransCard =  {"No.", "Date/Time", "Duty", "TAFF ID"};
	private String[] columnNamesConvertData   =  {"File Name", "Result", "Total TAF Record", "Success TXT Record"};
	private String[] columnNamesFindDATA         =  {"No.","ID CARD", "DUTY", "DATE", "TIME", "TAFF ID", "SEQUENCE", "EVENT"};	
	private String[] columnNamesGenIDs           =  {"ID Card", "Name", "Issue", "Pin Code", "Start Date", "Expire Date", "Data Update", "Start Time", "Expire Time",
                                                        "Use Finger", "Serial Card", "Use Map Card", "Time RD1", "Time RD2"};
	private String[] columnNamesConvertXML       =  {"ID Card", "First Name", "Last Name", "Issue", "Pin Code", "Start Date", "Expire Date", "Data Update",
													   "Start Time", "Expire Time", "Use Finger", "Serial Card", "Use Map Card", "Time Zone", "Reference ID."};
	
	
	/**
	 * Maps a command to its header array. Numeric codes go through the switch, while "47", "48"
	 * and every non-numeric command go through the string checks. A string command not listed
	 * there returns null.
	 */
	private String[] GetColumnNames(String command){
		String [] result = null;
		int cmd = 0;
		boolean isNumberic = true;
		try{
			// "47" and "48" parse as numbers but are sent to the string branch, where they share
			// headers with "A0" and "A1".
			cmd = Integer.parseInt(command);
			switch(cmd){
				case 47:
				case 48:
					isNumberic = false;
					break;
			}
		}catch(Exception ex){
			isNumberic = false;
		}
		if(isNumberic){
			switch (cmd){
				case 21:
				case 40:
					 result = columnNamesIDTemplate;
					 break;
				case 22:
					 result = columnNamesNumTemplate;
					 break;
				case 24:
					result = columnNamesTypeCUR;
					break;
				case 27:
				case 43:
					result = columnNamesReadHeadCard;
					break;
				case 28:
					result = columnNamesReadTransCard;
					break;
				case 29:
					 result = columnNamesReadTypeCard;
					 break;
				case 45:
				case 81:
					result = columnNamesIDTableDetails;
					break;
			    case 56:
			    case 57:
			    case 69: 
			    	result = columnNamesDownloadTransaction;
			    	break;
				case 63:
				case 79:
				case 87:
					result = columnNamesDeleteIDTable;
					break;
				case 71:
					 result = columnNamesDateTime;
					 break;
				case 73:
					 result = columnNamesReaderID;
					 break;
				case 75:
					result = columnNamesNumIDTable;
					break;
				case 76:
					result = columnNamesInformation;
					break;
				case 77:
					 result = columnNamesNetworkProperties;
					 break;
				case 86:
					 result = columnNamesReadCardSerial;
					 break;
				case 92:
					 result = columnNamesWorkCode;
					 break;
				default:
					result = columnNamesDefault;
					break;
			}
		}else{
			if(command.equals("47") ||
			   command.equals("A0")){
				result = columnNamesUploadIDTable;
			}else if(command.equals("48") ||
					 command.equals("A1")){
				result = columnNamesDownloadIDTable;
			}else if(command.equals("Convert_DUM") ||
			   command.equals("D0") ||
			   command.equals("D1") ||
			   command.equals("D2") ||
			   command.equals("D3") ||
			   command.equals("87")){
				result = columnNamesDefault;
			}else if(command.equals("Convert_TAF") ||
					 command.equals("Convert_USB")){
				result = columnNamesConvertData;
			}else if(command.equals("Find_DUM") ||
					 command.equals("Find_TAF") ||
					 command.equals("Find_USB")){
				result = columnNamesFindDATA;
			}else if(command.equals("IDs_ToCSV") ||
					 command.equals("CSV_ToIDs")){
				result = columnNamesGenIDs;
			}else if(command.equals("Emp_ToCSV") ||
					 command.equals("Emp_ToXML")){
				result = columnNamesConvertXML;
			}
		}
		return result;
	}
	
	/**
	 * Builds a starting row whose width matches the header that GetColumnNames gives for the same
	 * code. It holds the device ID, formatted IP, description and status, plus "-" in each result
	 * column. An exception from insertRow, such as a row index past the current row count, is
	 * printed and the row is skipped.
	 */
	private void InsertRecord(CommandResultInfo resultObj, int cmd, int status, int row){
		Object[] obj = null;
		switch(cmd){
			case 22:
			case 29:
			case 56:
			case 57:
			case 63:
			case 69:
			case 71:
			case 73:
			case 86:
			case 92:
				// Codes with a five-column header. 56, 57 and 69 share the transfer-record header,
				// and the others each add one result column.
				obj = new Object[5];
	  			obj[0] = resultObj.getTaffID();
				obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
				obj[2] = resultObj.getTaffDesc();
				obj[3] = status;
				obj[4] = "-";
				break;
			case 24:
			case 75:
				obj = new Object[6];
				obj[0] = resultObj.getTaffID();
	  			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
				obj[2] = resultObj.getTaffDesc();
				obj[3] = status;
				obj[4] = "-";
				obj[5] = "-";
				break;
			case 76:
			case 77:
				obj = new Object[9];
				obj[0] = resultObj.getTaffID();
	  			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
				obj[2] = resultObj.getTaffDesc();
				obj[3] = status;
				obj[4] = "-";
				obj[5] = "-";
				obj[6] = "-";
				obj[7] = "-";
				obj[8] = "-";
				break;
			default:
				obj = new Object[4];
				obj[0] = resultObj.getTaffID();
				obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
				obj[2] = resultObj.getTaffDesc();
				obj[3] = status;
				break;
		}
		if (obj != null){
			try{
				modelReport.insertRow(row, obj);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The String-command counterpart. A0, A1, 47 and 48 get six columns, D0 to D3, 87 and
	 * Convert_DUM get four, and Convert_TAF gets a file row. Any other string leaves obj null, so
	 * no row is inserted.
	 */
	private void InsertRecord(CommandResultInfo resultObj, String cmd, int status, int row){
		Object[] obj = null;
		if(cmd.equals("A0") ||
		   cmd.equals("A1") ||
		   cmd.equals("47") ||
		   cmd.equals("48")){
			obj = new Object[6];
			obj[0] = resultObj.getTaffID();
			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
			obj[2] = resultObj.getTaffDesc();
			obj[3] = status;
			obj[4] = "-";
			obj[5] = "-";
		}else if(cmd.equals("D0") ||
				 cmd.equals("D1") ||
				 cmd.equals("D2") ||
				 cmd.equals("D3") ||
				 cmd.equals("87")){
			obj = new Object[4];
  			obj[0] = resultObj.getTaffID();
			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
			obj[2] = resultObj.getTaffDesc();
			obj[3] = status;
		}else if(cmd.equals("Convert_DUM")){
			obj = new Object[4];
  			obj[0] = resultObj.getTaffID();
			obj[1] = StringUtil.formatIpAddress(resultObj.getIpAddress());
			obj[2] = resultObj.getTaffDesc();
			obj[3] = status;
		}else if(cmd.equals("Convert_TAF")){
			obj = new Object[4];
  			obj[0] = resultObj.getTaffID();
			// Shows the value that GenerateCommand stored as rowCurrent, -1 or 12, in the Result
			// column. The two record-count columns start as "-".
			obj[1] = resultObj.getRowCurrent();
			obj[2] = "-";
			obj[3] = "-";
		}
		if (obj != null){
			try{
				modelReport.insertRow(row, obj);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the eight-column search row from a FindDataInfo in the same order as
	 * columnNamesFindDATA. Neither cmd nor status changes the row.
	 */
	private void InsertRecord(FindDataInfo findObj, String cmd, int status, int row){
		Object[] obj = null;
		obj = new Object[8];
		obj[0] = findObj.getNo();
		obj[1] = findObj.getId();
		obj[2] = findObj.getDuty();
		obj[3] = findObj.getDate();
		obj[4] = findObj.getTime();
		obj[5] = findObj.getTaff_id();
		obj[6] = findObj.getSequence();
		obj[7] = findObj.getEvent();
		if (obj != null){
			try{
				modelReport.insertRow(row, obj);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

}
