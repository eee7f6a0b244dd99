/*
 * Swing panel for viewing and editing a time ON/OUT table. TimeOnOut4DB loads the table from the
 * XML path that FileIOManager supplies. Each table row is a day type whose columns after the first
 * are time slots stored as "hh:mm:ss-hh:mm:ss". Selecting a row splits those slots into the 30×6
 * txt_time grid, spread over three tabs. Edit unlocks the grid. Save runs CheckTime, builds
 * tag/value pairs with SetObjectToXML, writes them through updateXMLDocument, and on success
 * copies the grid back into the table with UpdateDataToTable. Cancel reloads the grid from the
 * row. The table, the grid and currentCode are shared by all of these steps.
 */
package server.gui.data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.TimeOnOut4DB;
import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.fieldUI.MyTextField;
import utility.filter.SizeDocumentFilter;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/*****************************************************************
 * -Panel to view and edit the Time ON/OUT 4 data file
 *****************************************************************/
public class FileTimeOnOut4Panel extends JPanel
{
    private GuiCenter guiCenter=null;
    private FileIOManager fileIO=null;
    private JFrame frame=null;
    private Logger log=null;
    /**
     * Used both as the panel title and as the prefix of the status bar and log messages.
     */
    private String file_name=LabelUtil.menuTimeOnput4File;
    
    /**
     * Kept after CreateTable so that Save can write edits back through the same object that loaded
     * the rows.
     */
    private TimeOnOut4DB timeDB=null;

    /**
     * Row data as returned by the database. Column 0 is the day type and columns 1.. are time
     * slots.
     */
    private Object[][] data=null;   //Hold data
    private String[] columnNames=null;  //Hold model columns name    
    private CellIndependentTableModel cTableModel=null;
    private CellIndependentTable table=null;  //Table display data
    /**
     * XML tag names. SetObjectToXML pairs index 0 with currentCode and index i with time slot i.
     */
    private String[] tagElement=null; //hold tag xml
    /**
     * Day code of the selected row, taken from dayElement by row index whenever a toolbar button
     * fires. It is null when there are no rows or the lookup throws.
     */
    private String currentCode=null; //hold current code element
    
    private JButton btEdit=null;
    private JButton btCancel=null;
    private JButton btSave=null;
    
    private JTextFieldBorder txt_day_type=null;
    /**
     * Slot grid indexed [slot][part]. Parts 0-2 are the start hour, minute and second; parts 3-5
     * are the end hour, minute and second. Row i mirrors table column i+1.
     */
    private MyTextField[][] txt_time=new MyTextField[30][6];
    private JPanel panelTop=null;
    private JPanel panelTopLeft=null;
    private JPanel panelDescLeft=null;
    private JPanel panelLeft=null;
    private JPanel panelDescRight=null;
    private JPanel panelRight=null;
    private JPanel panelInner=null;
    private JPanel panelTopRight=null;
    
    /**
     * Day codes indexed by table row; the toolbar listener reads them to set currentCode.
     */
    private String[] dayElement=null; //element day type
    
    /****************************************************
     * -Constructor
     * @param guiCenter : main GUI controller
     */
    public FileTimeOnOut4Panel(GuiCenter guiCenter)
    {
        //create new instance elements for day types
        this.dayElement=TAFFCommand.getDayDesc();
        
        // The collaborators are stored before CreateBody runs, because building the table already
        // reads fileIO and updates guiCenter's status bar.
        this.guiCenter=guiCenter;
        this.fileIO=guiCenter.getFileIO();
        this.frame=guiCenter.getFrame();
        log=LogManager.getLogger(getClass().getName());
        this.setLayout(new BorderLayout());
        PanelBasic panel=new PanelBasic(file_name,Color.white,FontUtil.angsaBOLD12,new EmptyBorder(0,0,0,0),null,10,guiCenter);
        panel.add(CreateBody(),BorderLayout.CENTER);
        this.add(panel,BorderLayout.CENTER);
        // This must follow CreateBody, since it touches the buttons, the table and every txt_time
        // field. Starting with false puts the panel in view mode: fields read-only, only Edit
        // possibly enabled.
        SetEnabledComponent(false);
    }
    
    
    /*******************************************************
     * -Create body elements
     * @return 
     */
    private JComponent CreateBody()
    {
        //create tabbed pane
        JTabbedPane maintabbed=new JTabbedPane();
        maintabbed.setFont(FontUtil.angsaBOLD12);
        // The three detail tabs are built before CreateTable on purpose. CreateTable selects row
        // 0, which fires the selection listener and writes into txt_day_type and txt_time, so
        // those fields must already exist.
        maintabbed.add(CreateDetail1(),"Time 1-10");
        maintabbed.add(CreateDetail2(),"Time 11-20");
        maintabbed.add(CreateDetail3(),"Time 21-30");
        
        JPanel panelBody=new JPanel(new BorderLayout());
        panelBody.setBackground(Color.WHITE);
        panelBody.add(CreateToolBar(),BorderLayout.PAGE_START);
        panelBody.add(CreateTable(),BorderLayout.CENTER);
        panelBody.add(maintabbed,BorderLayout.PAGE_END);        
        // Buttons start with their view-mode names; SetEnabledComponent later swaps the names for
        // each mode.
        RegisterBT(false);      //register menu manager
        return panelBody;
        
    }
    
    /************************************************
     * Create toolbar Panel
     * @return 
     */
    private JToolBar CreateToolBar()
    {
        //create composition with toolbar
        Border empBorder=BorderFactory.createEmptyBorder(1, 3, 1, 3);
        
        Accessory accessor=new Accessory();
        
        // buttonListener is an instance field initializer, so it is already assigned when the
        // constructor calls this method. The strings "Edit", "Save" and "Cancel" passed here match
        // the action commands that buttonListener compares.
        btEdit=accessor.createButton(LabelUtil.bt_edit, "", buttonListener,
                  "Edit", null, true, StringUtil.createImageIcon(getClass(),"edit.png",true),
                  null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
        btCancel=accessor.createButton(LabelUtil.bt_cancel, "", buttonListener,
                  "Cancel", null, true, StringUtil.createImageIcon(getClass(),"gem-remove.png",true),
                  null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
        
        btSave=accessor.createButton(LabelUtil.bt_save, "", buttonListener,
                  "Save", null, true, StringUtil.createImageIcon(getClass(),"save.png",true),
                  null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
        
        JToolBar toolBar=accessor.createToolBar(null, false);
        toolBar.add(btEdit);
        toolBar.addSeparator();
        toolBar.add(btSave);
        toolBar.add(btCancel);
        toolBar.addSeparator();
        toolBar.addSeparator();
        return toolBar;
    }
    
    /*****************************************
     * -Register menu manager to Main Frame
     * @param status 
     */
    private void RegisterBT(boolean status)
    {
        // In edit mode only Save and Cancel carry names, and Edit's name is cleared. View mode is
        // the reverse. The same three components are registered with guiCenter every time this
        // runs.
        if(status)
        {
            btEdit.setName("");
            btSave.setName(LabelUtil.bt_name_save);
            btCancel.setName(LabelUtil.bt_name_cancel);
        }
        else
        {
            btEdit.setName(LabelUtil.bt_name_edit);
            btSave.setName("");
            btCancel.setName("");
        }
        
        Component[] compArray={btEdit,btSave,btCancel};
        guiCenter.RegisterMouseListener(compArray);
    }
    
     /*****************************************************
     * -Create all components for Database Table
     * @return JComponent
     */
    private JComponent CreateTable()
    {
        //get value from database
        timeDB=new TimeOnOut4DB(fileIO.getPathXML());
        // The table model wraps this array directly, and the column count derived from it drives
        // every loop over txt_time.
        data=timeDB.getData();
        columnNames=timeDB.getColumnNames();
        tagElement=timeDB.getTagElement();
        
        cTableModel=new CellIndependentTableModel(data,columnNames);        //create table model
        table = new CellIndependentTable(cTableModel);                      //create table        
        
        // Column widths are looked up under a fixed key together with the column count.
        table.initColumnSizes("TimeOnOutput4DB", columnNames.length);
        table.getTableHeader().setReorderingAllowed(false);
        
        // Columns stay as first configured, so later model changes do not rebuild the sized
        // columns.
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);        
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            @Override
            public void valueChanged(ListSelectionEvent event)
            {
                // getSelectedRow returns -1 when the selection is cleared; the lower-bound check
                // filters that out. SetDataToDetails repeats its own full range check.
                int viewRow=table.getSelectedRow();                
                if(viewRow>=0 && viewRow<=table.getRowCount())
                {
                    SetDataToDetails(viewRow);
                }
            }
        });
        
        table.setRowSelectionAllowed(true);
        // Selecting cell (0,0) fires the listener above, so the detail grid shows the first row as
        // soon as the panel appears.
        table.changeSelection(0, 0, false, false);

        // *Hold table to panel and dislay database         
        JScrollPane scrollTable=new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,  
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0,0,1,0)));
        
        JPanel panel=new JPanel(new BorderLayout());
        panel.add(scrollTable,BorderLayout.CENTER);        
        // The status bar shows the record count as loaded. It is not refreshed later, because rows
        // are only edited here, never added or removed.
        guiCenter.UpdateMsgStatusBar(file_name+"  : "+table.getRowCount()+" Record");
        return panel;
    }
    
    /**************************************************************
     * -create detail Time ON/OUT table
     * @return 
     */
    private JComponent CreateDetail1()    
    {
        Border borderTxt=BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
        
        // The day type field stays read-only in every mode, since SetEnabledComponent never makes
        // it editable. It exists only in this first tab.
        txt_day_type=new JTextFieldBorder(ColorUtil.colorBorderTxt,FontUtil.serifNomal12);
        txt_day_type.setEditable(false);
        
        panelTop=new JPanel(new SpringLayout());
        panelTop.add(new MyLabelUI(LabelUtil.lb_day));
        panelTop.add(txt_day_type);        
        // One row by two columns: the day label and its read-only value.
        SpringUtilities.makeGridColRow(panelTop,1,2,20,8,10,3,0,0,20,110);
        
        panelTopLeft=new JPanel(new SpringLayout());
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time1));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time2));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time3));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time4));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time5));
        // Five stacked labels for slots 1-5, lined up with the five rows of panelDescLeft.
        SpringUtilities.makeGridColRow(panelTopLeft,5,1,7,3,6,4,0,5,20,30);
       
        // This tab owns slots 0-9. Each field gets a JTextFieldLimit document and starts
        // read-only; SetEnabledComponent later toggles editability.
        for(int i=0;i<10;i++)
        {
            for(int j=0;j<6;j++)
            {
                txt_time[i][j]=new MyTextField(borderTxt,FontUtil.serifNomal12);
                txt_time[i][j].setDocument(new JTextFieldLimit(2,1));
                txt_time[i][j].setEditable(false);
                txt_time[i][j].setHorizontalAlignment(JLabel.CENTER);
            }
        }
        
        panelDescLeft=new JPanel(new SpringLayout());
        // Each slot adds six fields plus separators: ":" after parts 0, 1, 3 and 4, "-" after part
        // 2 and nothing after part 5. That is 11 components per row, matching the 5×11 grid below.
        for(int group=0;group<5;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescLeft.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescLeft.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescLeft.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescLeft,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelLeft=new JPanel(new BorderLayout());
        // Fixed width so the left and right halves split the 600-pixel inner panel evenly.
        panelLeft.setPreferredSize(new Dimension(300,0));
        panelLeft.setBackground(Color.WHITE);
        panelLeft.add(panelTopLeft,BorderLayout.WEST);
        panelLeft.add(panelDescLeft,BorderLayout.CENTER);
        
        panelTopRight=new JPanel(new SpringLayout());
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time6));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time7));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time8));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time9));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time10));
        SpringUtilities.makeGridColRow(panelTopRight,5,1,30,3,6,4,0,5,20,30);
        
        panelDescRight=new JPanel(new SpringLayout());        
        // Slots 5-9 fill the right half in the same 11-component row pattern.
        for(int group=5;group<10;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescRight.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescRight.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescRight.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescRight,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelRight=new JPanel(new BorderLayout());
        panelRight.setBackground(Color.WHITE);
        panelRight.add(panelTopRight,BorderLayout.WEST);
        panelRight.add(panelDescRight,BorderLayout.CENTER);
        
        panelInner=new JPanel(new BorderLayout());
        panelInner.setPreferredSize(new Dimension(600,165));        
        panelInner.add(panelTop,BorderLayout.NORTH);
        panelInner.add(panelLeft,BorderLayout.WEST);
        panelInner.add(panelRight,BorderLayout.EAST);
        
        // The panel and inner panel are stored in shared fields that CreateDetail2 and
        // CreateDetail3 overwrite, so after construction the fields refer to the last tab's
        // panels.
        JPanel panel=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));        
        panel.setBorder(new ShadowBorder());
        panel.setPreferredSize(new Dimension(0,152));    
        panel.add(panelInner);
                
        JPanel panelOutline=new JPanel(new BorderLayout());  
        panelOutline.setBorder(new EmptyBorder(0,2,1,0));
        panelOutline.add(panel,BorderLayout.PAGE_START);
        return panel; 
    }
    
    /**************************************************************
     * -create detail Time ON/OUT table
     * @return 
     */
    private JComponent CreateDetail2()    
    {
        Border borderTxt=BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);        
        
        panelTop=new JPanel(new SpringLayout());
        // An empty label fills the top row that tab 1 uses for the day type, keeping the three
        // tabs' grids at the same height.
        panelTop.add(new MyLabelUI(""));        
        SpringUtilities.makeGridColRow(panelTop,1,1,20,8,10,3,0,0,20,110);
        
        panelTopLeft=new JPanel(new SpringLayout());
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time11));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time12));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time13));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time14));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time15));
        SpringUtilities.makeGridColRow(panelTopLeft,5,1,1,3,6,4,0,5,20,30);
       
        // This tab owns slots 10-19. Slots 10-14 go on the left and 15-19 on the right, in the
        // same 11-component rows.
        for(int i=10;i<20;i++)
        {
            for(int j=0;j<6;j++)
            {
                txt_time[i][j]=new MyTextField(borderTxt,FontUtil.serifNomal12);
                txt_time[i][j].setDocument(new JTextFieldLimit(2,1));
                txt_time[i][j].setEditable(false);
                txt_time[i][j].setHorizontalAlignment(JLabel.CENTER);
            }
        }
        
        panelDescLeft=new JPanel(new SpringLayout());
        for(int group=10;group<15;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescLeft.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescLeft.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescLeft.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescLeft,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelLeft=new JPanel(new BorderLayout());
        panelLeft.setPreferredSize(new Dimension(300,0));
        panelLeft.setBackground(Color.WHITE);
        panelLeft.add(panelTopLeft,BorderLayout.WEST);
        panelLeft.add(panelDescLeft,BorderLayout.CENTER);
        
        panelTopRight=new JPanel(new SpringLayout());
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time16));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time17));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time18));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time19));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time20));
        SpringUtilities.makeGridColRow(panelTopRight,5,1,40,3,6,4,0,5,20,30);
        
        panelDescRight=new JPanel(new SpringLayout());        
        for(int group=15;group<20;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescRight.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescRight.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescRight.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescRight,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelRight=new JPanel(new BorderLayout());
        panelRight.setBackground(Color.WHITE);
        panelRight.add(panelTopRight,BorderLayout.WEST);
        panelRight.add(panelDescRight,BorderLayout.CENTER);
        
        panelInner=new JPanel(new BorderLayout());
        panelInner.setPreferredSize(new Dimension(600,165));        
        panelInner.add(panelTop,BorderLayout.NORTH);
        panelInner.add(panelLeft,BorderLayout.WEST);
        panelInner.add(panelRight,BorderLayout.EAST);
        
        JPanel panel=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));        
        panel.setBorder(new ShadowBorder());
        panel.setPreferredSize(new Dimension(0,152));    
        panel.add(panelInner);
                
        JPanel panelOutline=new JPanel(new BorderLayout());  
        panelOutline.setBorder(new EmptyBorder(0,2,1,0));
        panelOutline.add(panel,BorderLayout.PAGE_START);
        return panel; 
    }
    
    /**************************************************************
     * -create detail Time ON/OUT table
     * @return 
     */
    private JComponent CreateDetail3()    
    {
        Border borderTxt=BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);        
        
        panelTop=new JPanel(new SpringLayout());
        panelTop.add(new MyLabelUI(""));        
        SpringUtilities.makeGridColRow(panelTop,1,1,20,8,10,3,0,0,20,110);
        
        panelTopLeft=new JPanel(new SpringLayout());
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time21));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time22));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time23));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time24));
        panelTopLeft.add(new MyLabelUI(LabelUtil.lb_time25));
        SpringUtilities.makeGridColRow(panelTopLeft,5,1,1,3,6,4,0,5,20,30);
       
        // This tab owns slots 20-29. Slots 20-24 go on the left and 25-29 on the right.
        for(int i=20;i<30;i++)
        {
            for(int j=0;j<6;j++)
            {
                txt_time[i][j]=new MyTextField(borderTxt,FontUtil.serifNomal12);
                txt_time[i][j].setDocument(new JTextFieldLimit(2,1));
                txt_time[i][j].setEditable(false);
                txt_time[i][j].setHorizontalAlignment(JLabel.CENTER);
            }
        }
        
        panelDescLeft=new JPanel(new SpringLayout());
        for(int group=20;group<25;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescLeft.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescLeft.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescLeft.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescLeft,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelLeft=new JPanel(new BorderLayout());
        panelLeft.setPreferredSize(new Dimension(300,0));
        panelLeft.setBackground(Color.WHITE);
        panelLeft.add(panelTopLeft,BorderLayout.WEST);
        panelLeft.add(panelDescLeft,BorderLayout.CENTER);
        
        panelTopRight=new JPanel(new SpringLayout());
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time26));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time27));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time28));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time29));
        panelTopRight.add(new MyLabelUI(LabelUtil.lb_time30));
        SpringUtilities.makeGridColRow(panelTopRight,5,1,40,3,6,4,0,5,20,30);
        
        panelDescRight=new JPanel(new SpringLayout());        
        for(int group=25;group<30;group++)
        {
            for(int k=0;k<6;k++)
            {
                panelDescRight.add(txt_time[group][k]);
                if(k==2 || k==5)
                {
                    if(k==2)
                        panelDescRight.add(new JLabel("-",SwingConstants.CENTER));
                }
                else
                    panelDescRight.add(new JLabel(":",SwingConstants.CENTER));
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelDescRight,5,11,0,3,6,4,5,25,20,25,5,8);
        
        panelRight=new JPanel(new BorderLayout());
        panelRight.setBackground(Color.WHITE);
        panelRight.add(panelTopRight,BorderLayout.WEST);
        panelRight.add(panelDescRight,BorderLayout.CENTER);
        
        panelInner=new JPanel(new BorderLayout());
        panelInner.setPreferredSize(new Dimension(600,165));        
        panelInner.add(panelTop,BorderLayout.NORTH);
        panelInner.add(panelLeft,BorderLayout.WEST);
        panelInner.add(panelRight,BorderLayout.EAST);
        
        JPanel panel=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));        
        panel.setPreferredSize(new Dimension(0,152)); 
        panel.setBorder(new ShadowBorder());
        panel.add(panelInner);
                
        JPanel panelOutline=new JPanel(new BorderLayout());  
        panelOutline.setBorder(new EmptyBorder(0,2,1,0));
        panelOutline.add(panel,BorderLayout.PAGE_START);
        return panel; 
    }
    
     /*****************************************************
     * -Set data from table to detail
     * @param row
     */
    private void SetDataToDetails(int row)
    {
        // Guards against -1 from an empty selection and against indexes beyond the last row.
        if(row<0 || row >=table.getRowCount() || table.getRowCount()<=0)
            return;
        txt_day_type.setText((String)table.getValueAt(row,0));
        // Table column i+1 feeds grid slot i.
        for(int i=0;i<table.getColumnCount()-1;i++)
        {
            int str_index=0;
            int end_index=2;
            for(int k=0;k<6;k++)
            {
                // Only a 17-character value is split into the six fields. Anything else, such as
                // the single space written for an empty slot, clears the slot. Example:
                // "08:30:00-17:45:00" yields substrings [0,2) "08", [3,5) "30", [6,8) "00", [9,11)
                // "17", [12,14) "45" and [15,17) "00". After each part the start index jumps past
                // the one-character separator.
                if(table.getValueAt(row,i+1).toString().length()==17)
                {
                    txt_time[i][k].setText(((String)table.getValueAt(row,i+1)).substring(str_index, end_index));
                    str_index=end_index+1;
                    end_index=str_index+2;
                }
                else
                {
                    txt_time[i][k].setText("");
                }
            }
        }
    }
    
    /******************************************************
     * -Update data to table
     */
    private void UpdateDataToTable()
    {
        // Runs only after a successful save, in view mode, so the selection is still the row that
        // was edited.
        int row=table.getSelectedRow();
        table.setValueAt(txt_day_type.getText().trim(), row, 0);
        for(int i=1;i<table.getColumnCount();i++)
        {
            String data=" ";
            String input="";
            String[] inputout=new String[6];
            int len=0;
            for(int j=0;j<6;j++)
            {                
                input=txt_time[i-1][j].getText();
                // An empty field becomes "00" and is counted. A filled field goes through
                // checkTimeInput, with limit 24 for the hour parts (0 and 3) and 60 for minutes
                // and seconds.
                if(input.length()>0)
                {
                    if(j==0 || j==3)
                        inputout[j]=StringUtil.checkTimeInput(input, 24);
                    else
                        inputout[j]=StringUtil.checkTimeInput(input, 60);
                }
                else
                {
                    inputout[j]="00";
                    len++;
                }
            }
            // If all six fields are empty (len == 6), the cell gets a single space and the fields
            // are left blank. Otherwise the cell gets the colon format that SetDataToDetails
            // parses, and the normalized parts are written back so the grid matches the table.
            if(len!=6)
            {
                data=inputout[0]+":"+inputout[1]+":"+inputout[2]+"-"+inputout[3]+":"+inputout[4]+":"+inputout[5];
                for(int k=0;k<6;k++)
                {
                    txt_time[i-1][k].setText(inputout[k]);
                }
            }
            table.setValueAt(data, row, i);
        }
    }
    
    /******************************************************
     * -Set components control enabled
     */
    private void SetEnabledComponent(boolean setDefalut)
    {
        // true means edit mode: Save and Cancel are on, Edit is off, and the table is disabled so
        // the selected row cannot change mid-edit. false means the reverse.
        btSave.setEnabled(setDefalut);
        btCancel.setEnabled(setDefalut);
        
        // Edit stays disabled whenever the table has no rows, whatever the mode.
        if(table.getRowCount()==0)
            btEdit.setEnabled(false);
        else
            btEdit.setEnabled(!setDefalut);
        
        RegisterBT(setDefalut); //register menu manager
        table.setEnabled(!setDefalut);
        Color bg=this.getBackground();
        if(setDefalut)
        {
            bg=Color.WHITE;
        }
        
        SizeDocumentFilter sf=new SizeDocumentFilter(2);
        
        // Covers one grid row per table time column.
        for(int i=0;i<table.getColumnCount()-1;i++)
        {
            for(int k=0;k<6;k++)
            {
                txt_time[i][k].setEditable(setDefalut);
                sf.installFilter(txt_time[i]);
                // Focus chain: each part moves to the next part of the same slot. The last part
                // (5) moves to part 0 of the next slot, except in the final slot, which has no
                // successor.
                if(k!=5)
                    txt_time[i][k].setNextFocus(txt_time[i][k+1]);
                else
                {
                    if(i<table.getColumnCount()-2)
                        txt_time[i][k].setNextFocus(txt_time[i+1][0]);
                }
            }
        }
    }
    
    /**************************************************
     * -Set data to XML
     * @return 
     */
    private synchronized Object[][] SetObjectToXML()
    {
        // Row 0 pairs the first tag with the day code. Each later row i pairs tag i with grid slot
        // i-1. The number of rows comes from tagElement, not from the table's columns.
        Object[][] result=new Object[tagElement.length][2];
        result[0][0]=tagElement[0];
        result[0][1]=currentCode;     //get current code

        result[1][0]=tagElement[1];
        for(int i=1;i<result.length;i++)
        {
            String data=" ";
            String input="";
            String[] inputout=new String[6];
            int len=0;
            for(int j=0;j<6;j++)
            {                
                input=txt_time[i-1][j].getText();
                if(input.length()>0)
                {
                    if(j==0 || j==3)
                        inputout[j]=StringUtil.checkTimeInput(input, 24);
                    else
                        inputout[j]=StringUtil.checkTimeInput(input, 60);
                }
                else
                {
                    inputout[j]="00";
                    len++;
                }
            }
            // Stored without colons, for example "083000-174500". A slot with all six fields empty
            // is stored as a single space, as in the table.
            if(len!=6)
                data=inputout[0]+inputout[1]+inputout[2]+"-"+inputout[3]+inputout[4]+inputout[5];
            
            result[i][1]=data;
        }
        
        for(int i=1;i<result.length;i++)
        {
            result[i][0]=tagElement[i];
        }
        
        return result;
    }
    
    /*********************************************************
     * -Checked input time
     * @return 
     */
    private boolean CheckTime()
    {
        // Stops at the first problem, shows one warning and moves focus to the field at fault, so
        // the user fixes one error per Save attempt.
        boolean result=true;
         for(int i=0;i<table.getColumnCount()-1;i++)
         {
            String[] inputout=new String[6];
            int len=0;
            for(int k=0;k<6;k++)
            {
                int time=0;
                String str_time="";
                
                str_time=txt_time[i][k].getText();
                if(str_time.length()>0)
                {
                    // Each field is parsed as an integer before the range checks.
                    time=Integer.parseInt(str_time);
                    if(k==0 || k==3)
                    {
                         // Hours above 23 are rejected. break only leaves the part loop; the
                         // !result check below then returns false.
                         if(time>23)
                         {
                             Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format, LabelUtil.msg_err_time_format, 300, 50);
                             result=false;
                             txt_time[i][k].grabFocus();
                             break;
                         }
                         else
                             inputout[k]=StringUtil.checkTimeInput(str_time, 24);
                    }
                    else
                    {
                         if(time>59)
                         {   
                             Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format, LabelUtil.msg_err_time_format, 300, 50);
                             result=false;
                             txt_time[i][k].grabFocus();
                             break;
                         }
                         else
                             inputout[k]=StringUtil.checkTimeInput(str_time, 60);
                    }
                }
                else
                {
                    inputout[k]="00";
                    len++;
                }
            }
            
            if(!result)
                return result;
            
            // A slot with some values must pass DatetimeUtil.compareTime, with its blank parts
            // counted as "00". A failure names the slot as i+1, which matches the 1-based labels,
            // and focuses that slot's start hour.
            if(len!=6)
            {
                boolean ckTime=DatetimeUtil.compareTime(inputout);        //check Time alway increase.
                if(!ckTime)
                {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format, "Time "+(i+1)+" "+LabelUtil.msg_err_time_over, 300, 50);
                    result=false;
                    txt_time[i][0].grabFocus();
                    return result;
                }
            }
         }        
        return result;
    }
    
    /****************************************************************
     * Listener for the toolbar buttons
     */
    ActionListener buttonListener=new ActionListener()
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // currentCode is refreshed from the selected row on every click, so Save and the log
            // line use the code of the row that Edit was pressed on; the table is disabled while
            // editing.
            String cmdAction=e.getActionCommand();
            if(table.getRowCount()>0)
            {
                try
                {
                    currentCode=dayElement[table.getSelectedRow()];
                }
                catch(java.lang.Exception ex)
                {
                    currentCode=null;
                }
            }
            else
                currentCode=null;
            
            if(cmdAction.equals("Edit"))
            {
                // No day code means there is no valid row to edit, so edit mode is refused with a
                // warning.
                if(currentCode==null)
                {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,LabelUtil.msg_err_edit_data_edit,300,50);
                }
                else
                {
                    table.setRowSelectionAllowed(true);
                    SetEnabledComponent(true);
                }
            }
            else if(cmdAction.equals("Save"))
            {
                if(CheckTime())
                {
                    Object[][] dataToXML=SetObjectToXML();
                    // The file is written before the table changes. Result 0 shows an error and
                    // stays in edit mode so the input can be fixed. Result 1 leaves edit mode,
                    // mirrors the grid into the table and logs the code. Any other result does
                    // nothing.
                    int cond=timeDB.updateXMLDocument(currentCode,dataToXML);
                    if(cond==0)
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,LabelUtil.msg_err_save_incorrect,300,50);
                    else if(cond==1)
                    {
                        // View mode is restored before the copy; the selected row still points at
                        // the edited record.
                        SetEnabledComponent(false);
                        UpdateDataToTable();
                        log.info("["+file_name+"] Edit data id = "+currentCode);
                    }
                }
            }
            else if(cmdAction.equals("Cancel"))
            {
                table.setRowSelectionAllowed(true);
                // Reloading from the unchanged table row discards anything typed since Edit was
                // pressed.
                SetDataToDetails(table.getSelectedRow());
                SetEnabledComponent(false);
            }
        }
    };
    
}
