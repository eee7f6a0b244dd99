/*
 * Builds the Download Log File view with the same frame, title bar, hidden back button, result
 * area and single download button as the ID table view. A table passed in is shown in a scroll
 * pane. A client string shows a text pane that a background read thread fills while a wait dialog
 * is up. Otherwise the GUI center's command result panel is used. The download button checks the
 * connection, can offer auto-connect through a confirm dialog shared by two listeners, then
 * replaces the result area's content, and the back button asks the GUI center to rebuild the table
 * for the same command.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.ReadLogThread;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.Accessory;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;
import utility.textPaneUI.MyJTextPane;

/**
 * The listener fields at the bottom are instance initializers, so they exist before the
 * constructor body calls CreateBody and CreateButton attaches DownloadLogFile.
 */
public class DownloadLogFilePanel extends JPanel
{
	private GuiCenter 
							guiCenter  = null;
	private FileIOManager 
							fileIO = null;

	private String          command    = null;
	private JFrame   		frame 		= null;
	/**
	 * Set by the download listener only when no connection exists, and read by AutoConnection to
	 * close that dialog.
	 */
	private JDialog  		dlgConfirm  = null;         
	/**
	 * Always the component currently in resultPanel's center, because SendCommand removes this
	 * exact instance before adding its replacement.
	 */
	private JPanel          detailPanel = null;
	private JPanel          resultPanel = null;
	/**
	 * Created hidden; only the client log view shows it, and SendCommand hides it again.
	 */
	private JButton         btBack      = null;	
	/**
	 * At most one of client and table is set by any constructor, and the one that is non-null
	 * picks the content in CreateDetails.
	 */
	private String          client      = null;
	private JTable          table      = null;
	
	//================================================================================
    //
	//	constructors
	//
    //================================================================================
    
	public DownloadLogFilePanel(GuiCenter guiCenter, FileIOManager fileIO, String command)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		frame          = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		// The body is built only after the fields are assigned, because CreateDetails branches on
		// table and client.
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	public DownloadLogFilePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		// A client string selects the log text view, with the back button shown.
		this.client    = client;
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
		
	public DownloadLogFilePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		frame          = guiCenter.getFrame();
		// A ready-made table is shown as given, and the back button stays hidden.
		this.table     = table;
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	//================================================================================
	//
	//   create body
	//
	//================================================================================

	private JComponent CreateBody()
	{
		Border emptyBorder = new EmptyBorder(0,0,0,0);

		// Wraps the details in the basic frame with the red close-box icon, with the details in
		// its BorderLayout center.
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDownloadLogFile, Color.white, FontUtil.angsaBOLD12, 
								emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;		
	}
	
	//================================================================================
    //   create detail panel
    //================================================================================
   
	private JComponent CreateDetails()
	{	
		JPanel introPanel = new JPanel(new BorderLayout());
 		introPanel.add(new PanelTitleInner("log.png", LabelUtil.menuDownloadLogFile, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuDownloadLogFile, FontUtil.serifNomal11), BorderLayout.CENTER);
 		// CreateButtonBack has to run before the branch below, because the client branch calls
 		// btBack.setVisible.
 		introPanel.add(CreateButtonBack(), BorderLayout.EAST);

 		detailPanel = new JPanel(new BorderLayout());
 		detailPanel.setBackground(Color.WHITE);
 		
 		// The checks run in the order table, then client, then neither; for example, the String
 		// constructor leaves table null, so the log view is built.
 		if (table != null)
 		{
 			detailPanel = (JPanel) CreateTablePanel(table);
 		}
 		else if (client != null)
		{
			detailPanel = (JPanel) CreateTableData(client);
			btBack.setVisible(true);
		}
		else
		{
			// When neither is set, the GUI center supplies the content for this command, the same
			// way SendCommand does later.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		}
		
 		resultPanel = new JPanel(new BorderLayout());
 		resultPanel.setBorder(new ShadowBorder());
 		resultPanel.setBackground(Color.WHITE);
 		resultPanel.add(detailPanel, BorderLayout.CENTER);
 		// The download button sits in PAGE_END, so swapping the CENTER child in SendCommand leaves
 		// it in place.
 		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
 		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout()); 
		panelBody.add(introPanel,  BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
	}

	//================================================================================
	// create Button
	//================================================================================	

	private JComponent CreateButton()
	{
		// Both the text and the component name come from the menu label, and the button is
		// registered with the GUI center's mouse listener.
		ButtonCenter btDownloadLog = new ButtonCenter(LabelUtil.menuDownloadLogFile, FontUtil.angsaNormal11);
		btDownloadLog.setName(LabelUtil.menuDownloadLogFile);
		btDownloadLog.addActionListener(DownloadLogFile);	
		Component[] compArray = {btDownloadLog};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
			
		buttonPanel.add(btDownloadLog);
		
		//Lay out the button panel.
		SpringUtilities.makeGridButton(buttonPanel,
		                                1, 1, //rows, cols
		                                100, 0,    //initX, initY
		                                0, 0,   //xPad, yPad
		                                10,10, 25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		// The 7-pixel top border separates the button from the result area, and the EAST slot
		// right-aligns it.
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}	
	
	//================================================================================
	//   create Button Back to Choose Report
	//================================================================================	

	private JComponent CreateButtonBack()
	{
	    Border empBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    Border empOutlineBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    Accessory accessor = new Accessory();
	    btBack = accessor.createButton(LabelUtil.bt_back, "", new BackAction(), null,
	    									true,
	    									StringUtil.createImageIcon(getClass(), "go-back.png", true),
	    									StringUtil.createImageIcon(getClass(), "go-back.png", true),
	    									"", FontUtil.angsaNormal10 , Color.WHITE, Color.BLACK, 
	    									empBorder, empOutlineBorder, -3, false);
	    // The button is registered with the same mouse listener and stays hidden until the client
	    // log view is shown.
	    btBack.setName("Back to Download Log File report");
	    btBack.setVisible(false);
	    Component[] compBtBack = {btBack};
		guiCenter.RegisterMouseListener(compBtBack);
		
	    return btBack;
	 }

	 //================================================================================
    //   create Table Panel
    //================================================================================
   
	private JComponent CreateTablePanel(JTable table)
	{
		// The caller's table is wrapped directly, and its model and columns are left untouched.
		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	 //================================================================================
    //   create log view, filled in the background while a wait dialog is shown
    //================================================================================
   
	private JComponent CreateTableData(String client)
	{
		// The wait dialog is created on the frame field and handed both to DestroyDialogbox and to
		// the read thread, and DestroyDialogbox is started before the read thread.
		JDialog dlgWait = Dialogbox.createDialogWait(frame, "Wait For Show Log", "Wait a moment. Openning log file");
		DestroyDialogbox dlgThread = new DestroyDialogbox(dlgWait);
		dlgThread.start();
	
		MyJTextPane txtPane = new MyJTextPane(12, null, 1000);
		ReadLogThread readLog = new ReadLogThread(fileIO, client, txtPane, dlgThread, dlgWait);
		// Both starts return at once and this method waits for neither thread, so the panel below
		// is built and returned while the log is still being read into txtPane.
		readLog.start();
		
		JScrollPane scrollTable = new JScrollPane(txtPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		// bodyPanel
		JPanel panelBody = new PanelBasic("Log File From TAFF "+client, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0,0,0,0), null, 10, guiCenter);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}	

	/**
	 * Reruns the command only when a TAFF is selected. It removes the current detailPanel by
	 * identity, adds the new panel in the center, and uses invalidate plus validate to lay the
	 * result area out again. The back button is hidden because the log view is gone.
	 */
	private void SendCommand()
	{
		if(guiCenter.CheckSelectTAFF())
		{
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			btBack.setVisible(false);
		}
		else
		{
			// If no TAFF is selected, the current content stays and a warning is shown.
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
		
	//================================================================================
	//   Button Action listener
	//================================================================================
		
	ActionListener DownloadLogFile = new ActionListener(){
		public void actionPerformed(ActionEvent ac)
		{
			// When a connection exists, the command is sent at once; otherwise the confirm dialog
			// is stored in dlgConfirm for AutoConnection, its confirm action.
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}
			else
			{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect,
										AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	//================================================================================
	//   Auto connection listener
	//================================================================================
	
	ActionListener AutoConnection = new ActionListener()
	{
		// Closes the confirm dialog first, then sends the command only if auto-connect succeeds,
		// so a failed connect leaves the view unchanged.
		public void actionPerformed(ActionEvent ac)
		{
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			if(guiCenter.GenerateAutoConnect())
			{
				SendCommand();
			}
		}
	};
			
	//================================================================================
	//   Button Action listener
	//================================================================================
	
	class BackAction extends AbstractAction 
	{
		protected BackAction()
		{
			super("BackAction");
		}
		 
		@Override
		public void actionPerformed(ActionEvent e) 
		{
			// Hands control back to the GUI center to rebuild the table for this panel's command,
			// and then clears the mouse-listener text.
			guiCenter.GenerateTableCommand(command);
			guiCenter.ClearTextMouseListener();
		}
	}
}
