/*
 * Builds the Download ID Table view: a PanelBasicClose frame that holds a title bar with a hidden
 * back button, a result area, and one download button beneath it. The constructor used decides
 * what fills the result area. A table passed in is shown in a scroll pane. A client string fills
 * two tabs with employee and template rows read through the file manager. Otherwise the GUI
 * center's command result panel is used. Pressing download checks the connection, can offer
 * auto-connect through a confirm dialog, and then swaps the result area's content; the back button
 * asks the GUI center to rebuild the table for the same command.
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.buttonUI.ButtonCenter;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.layout.SpringUtilities;

/**
 * The listener fields at the bottom are instance initializers, so they already exist when the
 * constructor body runs CreateBody and CreateButton attaches DownloadIDTable.
 */
public class DownloadIDTablePanel extends JPanel
{
	/**
	 * Shared GUI controller that supplies the frame, mouse-listener registration, connection and
	 * selection checks, and the command result panels.
	 */
	private GuiCenter 
							guiCenter  = null;
	private FileIOManager 
							fileIO = null;

	/**
	 * Passed unchanged to CallResultCommandPanel and GenerateTableCommand for the whole life of
	 * the panel.
	 */
	private String          command    = null;
	private JFrame   		frame 		= null;
	/**
	 * Set by the download listener only when no connection exists, and read by AutoConnection to
	 * close that dialog, so AutoConnection depends on that listener having run first.
	 */
	private JDialog  		dlgConfirm  = null;         
	/**
	 * Always the component currently in resultPanel's center; SendCommand removes this exact
	 * instance before adding the replacement.
	 */
	private JPanel          detailPanel = null;
	private JPanel          resultPanel = null;
	/**
	 * Created hidden in CreateButtonBack; only the client view shows it, and SendCommand hides it
	 * again.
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
    
	public DownloadIDTablePanel(GuiCenter guiCenter, FileIOManager fileIO, String command)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		// The frame parents the confirm dialog, and its width picks the employee table's resize
		// mode.
		frame          = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		// The body is built only after every field is assigned, because CreateDetails branches on
		// table and client and CreateEmployeeInfo reads the frame width.
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	public DownloadIDTablePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, String client)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		frame          = guiCenter.getFrame();
		// A client string selects the tabbed employee and template view, with the back button
		// shown.
		this.client    = client;
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
		
	public DownloadIDTablePanel(GuiCenter guiCenter, FileIOManager fileIO, String command, JTable table)
	{
		this.guiCenter = guiCenter;
		this.fileIO    = fileIO;
		this.command   = command;
		frame          = guiCenter.getFrame();
		// A ready-made table is shown as it is, and the back button stays hidden.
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

		// Wraps the details in the basic frame with the red close-box icon, and the details go in
		// that frame's BorderLayout center.
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDownloadIDTable, Color.white, FontUtil.angsaBOLD12, 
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
 		introPanel.add(new PanelTitleInner("user-download.png", LabelUtil.menuDownloadIDTable, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuDownloadIDTable, FontUtil.serifNomal11), BorderLayout.CENTER);
 		// CreateButtonBack has to run before the branch below, because the client branch calls
 		// btBack.setVisible and btBack would still be null otherwise.
 		introPanel.add(CreateButtonBack(), BorderLayout.EAST);

 		detailPanel = new JPanel(new BorderLayout());
 		detailPanel.setBackground(Color.WHITE);
 		
 		// The checks run in the order table, then client, then neither; for example, the String
 		// constructor leaves table null and client set, so the tabbed view is chosen.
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
			// way a later SendCommand does.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		}
		
 		resultPanel = new JPanel(new BorderLayout());
 		resultPanel.setBorder(new ShadowBorder());
 		resultPanel.setBackground(Color.WHITE);
 		resultPanel.add(detailPanel, BorderLayout.CENTER);
 		// The download button sits in PAGE_END, so when SendCommand replaces only the CENTER child
 		// the button stays in place.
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
		// registered with the GUI center's mouse listener in the same way as the back button.
		ButtonCenter btDownloadID = new ButtonCenter(LabelUtil.menuDownloadIDTable, FontUtil.angsaNormal11);
		btDownloadID.setName(LabelUtil.menuDownloadIDTable);
		btDownloadID.addActionListener(DownloadIDTable);	
		Component[] compArray = {btDownloadID};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
			
		buttonPanel.add(btDownloadID);
		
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
	    // The button is registered with the same mouse listener as the download button and stays
	    // hidden until the client view is shown.
	    btBack.setName("Back to Download ID Table Report");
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
		// The caller's table is wrapped directly, and its model and column setup are left as
		// given.
		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	 //================================================================================
    //   create Table Data
    //================================================================================
   
	private JComponent CreateTableData(String client)
	{
		// Two tabs, employee first, both built from the same client string.
		JTabbedPane maintabbed = new JTabbedPane();
		maintabbed.setFont(FontUtil.angsaNormal11);
		maintabbed.add(CreateEmployeeInfo(client), "Employee Information");
		maintabbed.add(CreateTemplateInfo(client), "Template Information");
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout()); 
		panelBody.add(maintabbed,  BorderLayout.CENTER);
		
		return panelBody;
	}
	
	//================================================================================
   //   create Employee Information
   //================================================================================
  
	private JComponent CreateEmployeeInfo(String client)
	{
		// This holds eleven names, and their count also goes to readIDFile and initColumnSizes, so
		// adding a name changes how many fields per row are requested and sized.
		String[] columnNames = {"ID", "Name", "Issue", "Pin Code","Start Date/Time", "Expire Date/Time", "Time RD 1", "Time RD 2", "Data Update", "Serial Card", "Use Map Card"};
		Object[][] data = null;
		
		// data stays null only if client is null, and CreateDetails calls this only with a
		// non-null client.
		if (client != null)
		{
			data = fileIO.readIDFile(client, LabelUtil.fileTmpEmp, columnNames.length);
		}
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		
		// Sizes the 11 columns under the key A1_EmployeeInfo before the resize mode is chosen.
		table.initColumnSizes("A1_EmployeeInfo", columnNames.length);
		
		// For example, a frame 1024 wide keeps the initial widths and scrolls horizontally, while
		// one 1280 wide stretches all columns to fill the view.
		if (frame.getWidth() <= 1200)
		{
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		else
		{
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
			
		// Column order stays fixed, so positions on screen keep matching columnNames.
		table.getTableHeader().setReorderingAllowed(false);
		// Stops JTable from rebuilding its columns when the model signals a structure change,
		// which would throw away the widths set by initColumnSizes.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);

		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
		
	//================================================================================
   //   create Template Information
   //================================================================================
  
	private JComponent CreateTemplateInfo(String client)
	{
		// This holds six names, and the count drives readIDFile and initColumnSizes as in the
		// employee tab.
		String[] columnNames = {"ID", "Name", "Use Finger", "Template 1", "Template 2", "Date Update"};
		Object[][] data = null;
		
		if (client != null)
		{
			data = fileIO.readIDFile(client, LabelUtil.fileTmpTemplate, columnNames.length);
		}
		
		CellIndependentTableModel cTableModel = new CellIndependentTableModel(data, columnNames);
		CellIndependentTable table = new CellIndependentTable(cTableModel);
		
		table.initColumnSizes("A1_TemplateInfo", columnNames.length);
		// Unlike the employee tab, this table always stretches its columns to the view, whatever
		// the frame width.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSelectionAllowed(false);

		JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		
		// bodyPanel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.WHITE);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	/**
	 * Reruns the command only when a TAFF is selected. It removes the old detailPanel by identity,
	 * adds the new one in the center, and uses invalidate plus validate to lay the result area out
	 * again so the new content appears. The back button is hidden because the view now shows the
	 * command result instead of client data.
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
			// If no TAFF is selected, the current content stays and a warning is shown instead.
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	//================================================================================
	//   Button Action listener
	//================================================================================
		
	ActionListener DownloadIDTable = new ActionListener(){
		// When a connection exists, the command is sent at once; otherwise the confirm dialog is
		// stored in dlgConfirm and AutoConnection, its confirm action, finishes the work.
		public void actionPerformed(ActionEvent ac)
		{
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
		// Runs from the confirm dialog and closes it first, then sends the command only if
		// auto-connect succeeds, so a failed connect leaves the current view unchanged.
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
