/*
 * Edits the unlock time ranges for each row of the TimeUnLockDB table: a table on top lists the
 * records, and a detail form below shows the selected row as a day label, five ranges of four
 * two-digit fields each, and two "merge" check boxes. Selecting a row copies its cells into the
 * form through SetDataToDetails. Edit switches the form into edit mode with
 * SetEnabledComponent(true). Save runs CheckTime, builds element pairs with SetObjectToXML, writes
 * them through TimeUnLockDB.updateXMLDocument, and on success copies the normalized values back
 * into the table row. The time-id combo box can fill the fields from a TimeDescriptionDB record,
 * and the button and check-box listeners share currentCode and the form fields with these methods.
 */
package server.gui.data;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.TimeDescriptionDB;
import server.data.TimeUnLockDB;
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

public class FileTimeUnLockPanel extends JPanel {

    private GuiCenter guiCenter = null;
    private FileIOManager fileIO = null;
    private JFrame frame = null;
    private Logger log = null; // for log4j 

    // create member value
    private String file_name = LabelUtil.menuTimeUnLockFile;
    /**
     * Loaded in CreateTable and kept so the Save action can call updateXMLDocument on the same
     * instance.
     */
    private TimeUnLockDB timeUnLockDB = null;
    /**
     * Rows of TimeDescriptionDB: column 0 is the id listed in timeidBox, and columns 2 to 16 are
     * the time slots that select_time copies into the form.
     */
    private Object[][] data = null;
    private Object[][] data_time = null;

    /**
     * Layout read by SetDataToDetails and UpdateDataToTable: column 0 is the day, columns 1 to 5
     * hold "HH:MM-HH:MM" ranges and columns 6 and 7 the merge flags.
     */
    private String[] columnNames = null;
    private CellIndependentTableModel cTableModel = null;
    private CellIndependentTable table = null;

    /**
     * Element names for SetObjectToXML: index 0 is the code, 1 the day, the middle indices the
     * time ranges, and 7 and 8 the merge flags.
     */
    private String[] tagElement = null;
    /**
     * Day descriptions, indexed by the selected table row when the XML data is built.
     */
    private String[] dayElement = null;

    private ArrayList<JComponent> compArray = null; // member of component   
    /**
     * Set by buttonListener at the start of every button action from the selected row, and used as
     * the record key on Save.
     */
    private String currentCode = null;
    private TimeDescriptionDB timedescDB = null;

    private JButton btEdit = null;
    private JButton btCancel = null;
    private JButton btSave = null;

    private JTextFieldBorder txt_day_type = null;
    /**
     * One row per time range; the columns are start hour, start minute, end hour and end minute.
     */
    private MyTextField[][] txt_time = new MyTextField[5][4];
    private JComboBox timeidBox = null;
    /**
     * One-element holder that the select_time listener fills with the current combo selection.
     */
    private Object[] itemSelect = new Object[1];
    /**
     * chkListener makes the two boxes exclusive, and CheckTime rejects the pair when both are
     * ticked and any time field has text.
     */
    private JCheckBox chkMerge1 = null;
    private JCheckBox chkMerge2 = null;

    public FileTimeUnLockPanel(GuiCenter guiCenter) {
        this.guiCenter = guiCenter;
        this.fileIO = guiCenter.getFileIO();
        this.frame = guiCenter.getFrame();
        this.log = LogManager.getLogger(getClass().getName());
        setLayout(new BorderLayout());
        PanelBasic panel = new PanelBasic(file_name, java.awt.Color.white, FontUtil.angsaBOLD12,
                new EmptyBorder(0, 0, 0, 0),
                null, 10, guiCenter);
        panel.add(CreateBody(), BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);
        // Starts in view mode: the fields are read-only, the table is enabled, and only Edit is
        // enabled when rows exist.
        SetEnabledComponent(false);
    } // end public FileTimeUnLockPanel(GuiCenter guiCenter) {

    /**
     * Create body panel
     */
    private JComponent CreateBody() {
        // create element
        JComponent compDetails = CreateDetail();
        // Add to panel
        JPanel panelBody = new JPanel(new BorderLayout());
        // CreateDetail ran above, before CreateTable, because CreateTable fills timeidBox and
        // selects row 0, and that selection writes into the detail fields and check boxes, so they
        // must already exist.
        panelBody.setBackground(java.awt.Color.WHITE);
        panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
        panelBody.add(CreateTable(), BorderLayout.CENTER);
        panelBody.add(compDetails, BorderLayout.PAGE_END);
        // Called only after CreateToolBar has created the three buttons, since RegisterBT sets
        // their names.
        RegisterBT(false);
        return panelBody;
    } // End private JComponent CreateBody()

    /*
     - Create <toolbar> panel
     @return <JToolBar> panel
     */
    private JToolBar CreateToolBar() {
        // Create buttons 
        Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
        Accessory accessor = new Accessory();
        // The fourth argument is the action command matched in buttonListener ("Edit", "Cancel",
        // "Save"); buttonListener is a field initializer, so it is already set when the
        // constructor reaches this point.
        btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit",
                null, true, StringUtil.createImageIcon(getClass(), "edit.png", true), null,
                "", FontUtil.angsaNormal11, java.awt.Color.WHITE, java.awt.Color.BLACK, empBorder);
        btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel",
                null, true, StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null,
                "", FontUtil.angsaNormal11, java.awt.Color.WHITE, java.awt.Color.BLACK, empBorder);
        btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save",
                null, true, StringUtil.createImageIcon(getClass(), "save.png", true), null,
                "", FontUtil.angsaNormal11, java.awt.Color.WHITE, java.awt.Color.BLACK, empBorder);

        // Create toolbar 
        JToolBar toolBar = accessor.createToolBar(null, false);
        toolBar.add(btEdit);
        toolBar.addSeparator();
        toolBar.add(btSave);
        toolBar.add(btCancel);
        toolBar.addSeparator();
        toolBar.addSeparator();
        return toolBar;
    } // End private JToolBar CreateToolBar()

    /*
     - Set button names and register them with the mouse listener
     */
    private void RegisterBT(boolean status) {
        // In edit mode (true) only Save and Cancel get names and Edit's name is blank; in view
        // mode the reverse holds, so the names follow which buttons are active.
        if (status) {
            btEdit.setName("");
            btSave.setName(LabelUtil.bt_name_save);
            btCancel.setName(LabelUtil.bt_name_cancel);
        } else {
            btEdit.setName(LabelUtil.bt_name_edit);
            btSave.setName("");
            btCancel.setName("");
        }
        Component[] compArray = {btEdit, btSave, btCancel};
        guiCenter.RegisterMouseListener(compArray);
    } // End private void RegisterBT()

    /*
     - Create table
     @return <JComponent> component
     */
    private JComponent CreateTable() {
        // Both the unlock table and the time descriptions are read from the same XML path given by
        // FileIOManager.
        timeUnLockDB = new TimeUnLockDB(fileIO.getPathXML());
        data = timeUnLockDB.getData();
        columnNames = timeUnLockDB.getColumnNames();
        tagElement = timeUnLockDB.getTagElement();
        dayElement = TAFFCommand.getDayDesc();
        // The model cells come straight from the DB rows, so the column positions in columnNames
        // govern every index used below.
        cTableModel = new CellIndependentTableModel(data, columnNames);
        table = new CellIndependentTable(cTableModel);
        table.initColumnSizes("TimeUnLockDB", columnNames.length);
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Must run after CreateDetail has built timeidBox, because it appends the description ids
        // to it.
        SetTimeSelect();

        // Each change of row selection reloads the detail form from that row.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                int viewRow = table.getSelectedRow();
                // The upper bound lets getRowCount itself through; SetDataToDetails checks again
                // and returns for any index outside 0 to rowCount-1.
                if (viewRow >= 0 && viewRow <= table.getRowCount()) {
                    SetDataToDetails(viewRow);
                }
            } // End public void valueChanged( ListSelectionEvent event )
        }); // end table.getSelectionModel().addListSelectionListener(
        table.setRowSelectionAllowed(true);
        // Selects the first row so the form shows data right away; on an empty table
        // SetDataToDetails returns early.
        table.changeSelection(0, 0, false, false);

        JScrollPane scrollTable = new JScrollPane(table,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scrollTable, BorderLayout.CENTER);
        // The record count shown on the status bar is taken once, when the panel is built.
        guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");
        return panel;
    } // End private JComponent CreateTable()

    /*
     - Create detail
     @return <JComponet> component
     */
    private JComponent CreateDetail() {
        Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
        txt_day_type = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        txt_day_type.setEditable(false);

        timeidBox = new JComboBox();
        timeidBox.setEnabled(true);
        // Index 0 is a blank entry, and SetEnabledComponent resets the box to it on each mode
        // change.
        timeidBox.addItem(" ");

        JPanel panelTop = new JPanel(new SpringLayout());
        panelTop.add(new MyLabelUI(LabelUtil.lb_day));
        panelTop.add(txt_day_type);
        panelTop.add(new MyLabelUI(LabelUtil.lb_time_id));
        panelTop.add(timeidBox);
        SpringUtilities.makeGridColRow(panelTop, 2, 2,
                36, 8, 10, 3, 0, 0, 20, 150);

        // Create time labels
        JPanel panelCenterLeft = new JPanel(new SpringLayout());
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time1));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time2));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time3));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time4));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time5));
        SpringUtilities.makeGridColRow(panelCenterLeft, 5, 1,
                40, 3, 6, 4, 0, 5, 20, 30);

        // Every field starts read-only and centred; SetEnabledComponent later toggles editability
        // for the whole grid.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
                txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
                txt_time[i][j].setEditable(false);
                txt_time[i][j].setHorizontalAlignment(JTextField.CENTER);
            }
        }

        // Create time fields
        JPanel panelCenterRight = new JPanel(new SpringLayout());
        for (int a = 0; a < 5; a++) {
            for (int k = 0; k < 4; k++) {
                panelCenterRight.add(txt_time[a][k]);
                // After field 0 and field 2 a ":" label is added, after field 1 a "-" label, and
                // after field 3 nothing, so each row has 7 cells (for example 08 : 30 - 12 : 00),
                // matching the 5 by 7 grid below.
                if (k == 1 || k == 3) {
                    if (k == 1) {
                        panelCenterRight.add(new JLabel("-", JLabel.CENTER));
                    }
                } else {
                    panelCenterRight.add(new JLabel(":", JLabel.CENTER));
                }
            }
        }
        // The 5 rows and 7 columns must match the per-row cell count produced by the loop above.
        SpringUtilities.makeCompactGridDifRight(panelCenterRight, 5, 7,
                0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

        // Join component time field
        JPanel panelCenter = new JPanel(new BorderLayout());
        panelCenter.setPreferredSize(new Dimension(250, 0));
        panelCenter.add(panelCenterLeft, BorderLayout.WEST);
        panelCenter.add(panelCenterRight, BorderLayout.CENTER);

        // The action commands "1" and "2" are what chkListener uses to tell the boxes apart.
        chkMerge1 = new JCheckBox();
        chkMerge1.setActionCommand("1");
        chkMerge1.addActionListener(chkListener);
        chkMerge2 = new JCheckBox();
        chkMerge2.setActionCommand("2");
        chkMerge2.addActionListener(chkListener);

        JPanel panelBottom = new JPanel(new SpringLayout());
        panelBottom.add(chkMerge1);
        panelBottom.add(new MyLabelUI("Merge Group 1"));
        panelBottom.add(chkMerge2);
        panelBottom.add(new MyLabelUI("Merge Group 2"));
        SpringUtilities.makeGridRow(panelBottom, 2, 2, 83, 0, 0, 0, 0, 0, 20);

        // Set to panel
        JPanel panelInner = new JPanel(new BorderLayout());
        panelInner.setPreferredSize(new Dimension(640, 218)); // size
        panelInner.add(panelTop, BorderLayout.NORTH);
        panelInner.add(panelCenter, BorderLayout.CENTER);
        panelInner.add(panelBottom, BorderLayout.SOUTH);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.setBorder(new ShadowBorder());
        panel.setPreferredSize(new Dimension(0, 235));
        panel.add(panelInner);
        JPanel panelOutline = new JPanel(new BorderLayout());
        panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
        panelOutline.add(panel, BorderLayout.PAGE_START);
        return panel;

    } // end private JComponent CreateDetail()


    /*
     - Set enabled state of elements
     */
    private void SetEnabledComponent(boolean setDefalut) {
        // true means edit mode: Save, Cancel, the combo box, the fields and the check boxes are
        // enabled and the table is disabled, and false reverses all of it.
        btSave.setEnabled(setDefalut);
        btCancel.setEnabled(setDefalut);
        // Edit stays disabled on an empty table whatever the mode, so no edit can start without a
        // row.
        if (table.getRowCount() == 0) {
            btEdit.setEnabled(false);
        } else {
            btEdit.setEnabled(!setDefalut);
        }
        RegisterBT(setDefalut);
        // Disabling the table during edit keeps the form tied to the row that was selected when
        // Edit was pressed.
        table.setEnabled(!setDefalut);
        timeidBox.setEnabled(setDefalut);
        // Resets the combo box to the blank entry at index 0 on both entering and leaving edit
        // mode.
        timeidBox.setSelectedIndex(0);
        timeidBox.addActionListener(select_time);

        // Edit mode shows the combo box on white; view mode uses the panel background.
        java.awt.Color bg = this.getBackground();
        if (setDefalut) {
            bg = java.awt.Color.WHITE;
        }
        timeidBox.setBackground(bg);
        SizeDocumentFilter sf = new SizeDocumentFilter(2);
        // Along with editability, each pass sets a focus chain through the grid: a row's fields
        // lead left to right, the last field of each row leads to the first field of the next row,
        // and txt_time[4][3] gets no next focus.
        for (int i = 0; i < 5; i++) {  // 5 line
            for (int j = 0; j < 4; j++) {  // 4 time    
                txt_time[i][j].setEditable(setDefalut);
                sf.installFilter(txt_time[i]);
                if (j != 3) {
                    txt_time[i][j].setNextFocus(txt_time[i][j + 1]);  //j time
                } else {               //j end time
                    if (i < 4) {
                        txt_time[i][j].setNextFocus(txt_time[i + 1][0]); //go to next time line
                    }
                }
            }
        }
        chkMerge1.setEnabled(setDefalut);
        chkMerge2.setEnabled(setDefalut);

    } // End private void SetEnabledComponent(boolean setDefalut)

    /*
     * set time description to time selection
     */
    private void SetTimeSelect() {
        timedescDB = new TimeDescriptionDB(fileIO.getPathXML());
        data_time = timedescDB.getData();
        // With no description data an extra blank entry is added, so the box still holds only
        // blank choices.
        if (data_time != null) {
            for (int i = 0; i < data_time.length; i++) {
                timeidBox.addItem(data_time[i][0]);
            }
        } else {
            timeidBox.addItem(" ");
        }
    }

    /*
     - Add component
     */
    private void AddComponent() {
        // The list order is the day field at index 0, the twenty time fields row by row at 1 to 20
        // (txt_time[r][c] at 1 + r*4 + c), and the two merge boxes at 21 and 22.
        compArray = new ArrayList<JComponent>();
        compArray.add(0, txt_day_type);
        compArray.add(1, txt_time[0][0]);
        compArray.add(2, txt_time[0][1]);
        compArray.add(3, txt_time[0][2]);
        compArray.add(4, txt_time[0][3]);
        compArray.add(5, txt_time[1][0]);
        compArray.add(6, txt_time[1][1]);
        compArray.add(7, txt_time[1][2]);
        compArray.add(8, txt_time[1][3]);
        compArray.add(9, txt_time[2][0]);
        compArray.add(10, txt_time[2][1]);
        compArray.add(11, txt_time[2][2]);
        compArray.add(12, txt_time[2][3]);
        compArray.add(13, txt_time[3][0]);
        compArray.add(14, txt_time[3][1]);
        compArray.add(15, txt_time[3][2]);
        compArray.add(16, txt_time[3][3]);
        compArray.add(17, txt_time[4][0]);
        compArray.add(18, txt_time[4][1]);
        compArray.add(19, txt_time[4][2]);
        compArray.add(20, txt_time[4][3]);
        compArray.add(21, chkMerge1);
        compArray.add(22, chkMerge2);

    } // End private void AddComponent()

    /*
     - Set data to details element
     @param [int]row
     */
    private void SetDataToDetails(int row) {
        // Protects against -1 from an empty selection and against indexes at or past the end of
        // the table.
        if (row < 0 || row >= table.getRowCount()) {
            return;
        }
        if (table.getRowCount() > 0) {
            txt_day_type.setText((String) table.getValueAt(row, 0));
            String ckMerge = "";
            // Column 6 holds merge group 1 and column 7 merge group 2; only "1", after trimming,
            // ticks a box.
            ckMerge = (String) table.getValueAt(row, 6); // 6
            chkMerge1.setSelected(CheckBoxStatus(ckMerge));
            ckMerge = (String) table.getValueAt(row, 7); // 7
            chkMerge2.setSelected(CheckBoxStatus(ckMerge));

            // With 8 columns the loop runs i = 0 to 4, one pass per form row, and reads table
            // column i+1.
            for (int i = 0; i < table.getColumnCount() - 3; i++) { //-3 for remove first col,merge1 col,meagr2 col
                int str_index = 0;
                int end_index = 2;  // make 2 step for start end time and 2 step for end time
                for (int k = 0; k < 4; k++) { // 4 time 
                    // Only an 11-character cell is split; "08:30-12:00" gives substrings
                    // (0,2)="08", (3,5)="30", (6,8)="12", (9,11)="00", because each step skips the
                    // ':' or '-' separator. Any other length clears the four fields.
                    if (table.getValueAt(row, i + 1).toString().length() == 11) {   //i+1 for remove col 0
                        txt_time[i][k].setText(((String) table.getValueAt(row, i + 1)).substring(str_index, end_index));
                        str_index = end_index + 1;
                        end_index = str_index + 2;
                    } else {
                        txt_time[i][k].setText("");
                    }
                }
            }
        } // End if( table.getRowCount() > 0 )
    } // End private void SetDataToDetails(int row)

    /**
     * Runs after a successful save and writes the form back into the selected row in the table's
     * display format, so the table matches what was stored without reloading the file.
     */
    private void UpdateDataToTable() {
        int row = table.getSelectedRow();
        table.setValueAt(txt_day_type.getText().trim(), row, 0);
        table.setValueAt(StringUtil.getValueFromComponent(chkMerge1), row, 6); // 6
        table.setValueAt(StringUtil.getValueFromComponent(chkMerge2), row, 7); // 7
        // With 8 columns, i runs from 1 to 5, and column i takes form row i-1.
        for (int i = 1; i < table.getColumnCount() - 2; i++) {
            String data = " ";
            String input = "";
            String[] inputout = new String[4];
            int len = 0;
            for (int j = 0; j < 4; j++) {
                input = txt_time[i - 1][j].getText();
                // An empty field counts toward len and stands as "00"; a filled one is normalized
                // by StringUtil.checkTimeInput with 24 for hours (j 0 and 2) and 60 for minutes.
                if (input.length() > 0) {
                    if (j == 0 || j == 2) {
                        inputout[j] = StringUtil.checkTimeInput(input, 24);
                    } else {
                        inputout[j] = StringUtil.checkTimeInput(input, 60);
                    }
                } else {
                    inputout[j] = "00";
                    len++;
                }
            }
            // When all four fields are empty the cell gets " "; otherwise it gets "HH:MM-HH:MM",
            // and the fields are refilled with the normalized parts.
            if (len != 4) {
                data = (inputout[0]) + ":" + (inputout[1]) + "-" + (inputout[2]) + ":" + (inputout[3]);
                for (int k = 0; k < 4; k++) {
                    txt_time[i - 1][k].setText(inputout[k]);
                }
            }
            table.setValueAt(data, row, i);
        }
    } // End private void UpdateDataToTable()


    /*
     * - Build element data for the XML document
     */
    private synchronized Object[][] SetObjectToXML() {
        // Each row is a pair {element name, value}; indices 7 and 8 are written directly, so
        // tagElement needs at least nine entries.
        Object[][] result = new Object[tagElement.length][2];
        result[0][0] = tagElement[0]; //field 
        result[0][1] = this.currentCode; //value
        result[1][0] = tagElement[1]; //day
        // The day value comes from dayElement at the selected row index, so table rows and day
        // descriptions must be in the same order.
        result[1][1] = dayElement[table.getSelectedRow()];
        // Only the values of the merge flags are set here; their names come from the naming loop
        // at the end.
        result[7][1] = StringUtil.getValueFromComponent(chkMerge1);
        result[8][1] = StringUtil.getValueFromComponent(chkMerge2);
        // With nine tag elements, i runs from 2 to 6 and maps onto form rows 0 to 4.
        for (int i = 2; i < result.length - 2; i++) {   //2 for remove Code,Day,merge1Flag,merge2Flag col
            String data = " ";
            String input = "";
            String[] inputout = new String[4];
            for (int j = 0; j < 4; j++) {
                input = txt_time[i - 2][j].getText();
                if (input.length() > 0) {
                    if (j != 0 && j != 2) {
                        inputout[j] = StringUtil.checkTimeInput(input, 60);
                    } else {
                        inputout[j] = StringUtil.checkTimeInput(input, 24);
                    }
                } else {
                    inputout[j] = "00";
                }
                // Parts are joined with no separators, so "08", "30", "12", "00" give "08301200",
                // unlike the "08:30-12:00" format in the table. The leading " " seed is trimmed
                // away on the first pass.
                data = data + inputout[j].toString();
                data = data.trim();
            }
            // A row whose four parts are all "00" is stored as " ", whether the fields were empty
            // or held zeros.
            if (data.equals("00000000")) {
                data = " ";
            }
            result[i][1] = data;
        }
        // Element name for started tagTimePeriod
        for (int i = 1; i < result.length; i++) {
            // Names every row from index 1 onward, including the time rows and the two merge flags
            // whose values were set above.
            result[i][0] = tagElement[i];
        }
        return result;
    } // end private synchronized Object[][] SetObjectToXML()

    /*
     - Check the time fields
     @return <boolean> true if all time fields are valid
     */
    private boolean CheckTime() {
        // Validates the five form rows in order and stops at the first error, showing a warning
        // dialog and moving focus to the field at fault.
        boolean result = true;
        String[] data = new String[5];
        // no counts filled lines. It is used as the index into data.
        int no = 0;
        String alltime = "";

        // datatime collects the row's four two-digit parts, with "00" for each empty field, and
        // len counts the empty fields.
        for (int i = 0; i < 5; i++) {  // 5 line
            String[] inputout = new String[4];
            int len = 0;
            String datatime = "";
            for (int j = 0; j < 4; j++) {  // 4 time 
                int time = 0;
                String str_time = "";
                str_time = txt_time[i][j].getText();
                // to check "MergeGroup1" and "MergeGroup2" if all time filed is empty
                alltime += str_time;
                // CHECK TIME INPUT
                if (str_time.length() > 0) {
                    // The entered text is parsed as an integer to range-check it: hours at
                    // positions 0 and 2 must be at most 23, minutes at most 59.
                    time = (Integer.parseInt(str_time));
                } else {
                    inputout[j] = "00";
                    datatime = datatime + "00";
                    len++;
                    continue;
                }
                if ((j == 0 || j == 2)) {  // hh:mm   hh = 0..23
                    if (time <= 23) {
                        inputout[j] = StringUtil.checkTimeInput(str_time, 24);
                        datatime = datatime + (StringUtil.checkTimeInput(str_time, 24));
                    } else {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
                                LabelUtil.msg_err_time_format, 300, 50);
                        result = false;
                        txt_time[i][j].grabFocus();
                        break;
                    }
                } else {    // hh:mm   mm = 0..59
                    if (time <= 59) {
                        inputout[j] = StringUtil.checkTimeInput(str_time, 60);
                        datatime = datatime + (StringUtil.checkTimeInput(str_time, 60));
                    } else {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
                                LabelUtil.msg_err_time_format, 300, 50);
                        result = false;
                        txt_time[i][j].grabFocus();
                        break;
                    }
                }
            } //end for j

            // A range error only leaves the inner loop, so the outer loop must stop here as well.
            if (result == false) {
                break;
            }
            // CHECK OVER TIME
            if (len != 4) {
                // A row with at least one field filled must pass DatetimeUtil.compareTime on its
                // four parts, or the "over" warning names it by its 1-based number.
                boolean ckTime = DatetimeUtil.compareTime(inputout);
                if (!ckTime) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
                            "Time " + (i + 1) + " " + LabelUtil.msg_err_time_over, 300, 50);
                    result = false;
                    txt_time[i][0].grabFocus();
                    break;
                }
                // Only an eight-character concatenation is recorded in data and compared with the
                // previous filled row.
                if (datatime.length() != 8) {     //8 for length after add time all col
                    continue;
                }
                // data holds one slot per filled line, up to five.
                data[no] = (datatime);
                // CHECK DATETIME NOT OVERLAP
                float time1 = 0.00f;
                float time2 = 0.00f;
                float before_time1 = 0.00f;
                float before_time2 = 0.00f;
                String tmp1 = "";
                String tmp2 = "";
                String before = "";
                String before_tmp1 = "";
                String before_tmp2 = "";
                // Each range is turned into HH.MM floats, so "0830" becomes 8.30. Two-digit
                // minutes keep the order, so plain float comparison works.
                if (no > 0) {
                    tmp1 = datatime.substring(0, 2) + "." + datatime.substring(2, 4);
                    tmp2 = datatime.substring(4, 6) + "." + datatime.substring(6, 8);
                    time1 = Float.parseFloat(tmp1);
                    time2 = Float.parseFloat(tmp2);
                    before = data[no - 1].toString();
                    before_tmp1 = before.substring(0, 2) + "." + before.substring(2, 4);
                    before_tmp2 = before.substring(4, 6) + "." + before.substring(6, 8);
                    before_time1 = Float.parseFloat(before_tmp1);
                    before_time2 = Float.parseFloat(before_tmp2);
                    // The current start must not be before the previous range's start or end; with
                    // previous 08:00-12:00, 11:00-13:00 fails (11.00 < 12.00) while 12:00-13:00
                    // passes, because equality is allowed.
                    if (!(time1 >= before_time1 && time1 >= before_time2 && time2 >= before_time1
                            && time2 >= before_time1)) {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_format,
                                LabelUtil.msg_err_time_format, 300, 50);
                        result = false;
                        txt_time[i][0].grabFocus();
                        break;
                    }
                }
                no++;
            }
        } // end for i

        // alltime holds the text of every field visited, so when all are empty any ticked merge
        // box is cleared silently rather than reported.
        if (alltime.equals("")) {
            if (chkMerge1.isSelected() || chkMerge2.isSelected()) {
                chkMerge1.setSelected(false);
                chkMerge2.setSelected(false);
            }
        } else {
            // With time data present, ticking both merge groups is rejected.
            if (chkMerge1.isSelected() && chkMerge2.isSelected()) {
                Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
                        "Choose only one of the groups.", 300, 50);
                result = false;
            }
        }
        return result;

    } // End private boolean CheckTime()

    /*
     - Check check box
     @param [String]sData for status
     @return <bolean> (true or false)
     */
    private boolean CheckBoxStatus(String sData) {
        boolean result = false;
        // Maps the table's merge flag to a check state: only "1", after trimming, gives true.
        if (sData.trim().equals("1")) {
            result = true;
        }
        return result;
    } // End private boolean CheckBoxStatus(String str)

    /*
     * - Show data at combo time id select
     */
    ActionListener select_time = new ActionListener() {
        // Fires on combo box actions and loads the time slots of the description whose id equals
        // the selected item into the form rows.
        public void actionPerformed(ActionEvent e) {
            int item = 0;
            itemSelect[0] = timeidBox.getSelectedItem();
            if (data_time != null) {
                for (int j = 0; j < data_time.length; j++) {
                    // Each description row whose id matches writes into the form, and item carries
                    // on across matches.
                    if (data_time[j][0].equals(itemSelect[0])) {
                        // Scans the fifteen slot columns 2 to 16; item moves to the next form row
                        // once for each slot whose trimmed text is not exactly one character long.
                        for (int i = 0; i < 15; i++) { // n line 
                            String tmp = data_time[j][i + 2].toString().trim();
                            int str_index = 0;
                            int end_index = 2;
                            // An 11-character slot is split into four two-digit fields as in
                            // SetDataToDetails (for example "07:00-09:15" gives 07, 00, 09, 15);
                            // any other length clears that form row.
                            if (tmp.length() != 1) {
                                for (int k = 0; k < 4; k++) {
                                    if (tmp.length() == 11) {
                                        txt_time[item][k].setText(tmp.substring(str_index, end_index));
                                        str_index = end_index + 1;
                                        end_index = str_index + 2;
                                    } else {
                                        txt_time[item][k].setText("");
                                    }
                                }
                                item++;
                            }
                        }
                    }
                }
            } // end if (data_time != null)
        } // end public void actionPerformed(ActionEvent e) 
    }; // end ActionListener select_time = new ActionListener()


    /*
     - Create event from component
     */
    ActionListener buttonListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            String cmdAction = e.getActionCommand(); // get command Name of button
            // currentCode is worked out again on every button press from the 1-based index of the
            // selected row, padded by StringUtil.padStr to width 2 with '0'. It stays null when
            // the table is empty or padding throws.
            if (table.getRowCount() > 0) {
                try {
                    currentCode = StringUtil.padStr(Integer.toString(table.getSelectedRow() + 1),
                            2, '0', true);
                } catch (Exception ex) {
                    currentCode = null;
                }
            } else {
                currentCode = null;
            }
            // action on click
            if (cmdAction.equals("Edit")) {
                // Edit needs a current record; otherwise a warning appears and the mode does not
                // change.
                if (currentCode == null) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
                            LabelUtil.msg_err_edit_data_edit, 300, 50);
                } else {
                    table.setRowSelectionAllowed(true);
                    SetEnabledComponent(true);

                }
            } else if (cmdAction.equals("Save")) {
                // Nothing is written unless CheckTime passes; a failed check leaves the form in
                // edit mode with focus on the field at fault.
                if (CheckTime()) {

                    Object[][] dataToXML = SetObjectToXML();
                    // The XML data is built from the fields before UpdateDataToTable refills them
                    // with normalized values.
                    int cond = timeUnLockDB.updateXMLDocument(currentCode, dataToXML);
                    // 0 reports a failed save and keeps edit mode; 1 leaves edit mode, copies the
                    // form into the table row and logs the record id.
                    if (cond == 0) {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
                                LabelUtil.msg_err_save_incorrect, 300, 50);
                    } else if (cond == 1) {
                        SetEnabledComponent(false);
                        UpdateDataToTable();
                        log.info("[" + file_name + "] Edit data id = " + currentCode);
                    }
                }
            } else if (cmdAction.equals("Cancel")) {
                // Cancel drops the unsaved edits by reloading the form from the selected table
                // row, then returns to view mode.
                table.setRowSelectionAllowed(true);
                SetDataToDetails(table.getSelectedRow());
                SetEnabledComponent(false);
            }
        }
    }; // end  ActionListener buttonListener = new ActionListener() {  

    /**
     * Keeps the merge boxes exclusive: an action on box "1" unticks box 2 and an action on box "2"
     * unticks box 1, whatever the clicked box's new state.
     */
    ActionListener chkListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            String cmdAction = e.getActionCommand(); // get command Name of check box
            if (cmdAction.equals("1")) {
                chkMerge2.setSelected(false);
            } else if (cmdAction.equals("2")) {
                chkMerge1.setSelected(false);
            }
        } // end public void actionPerformed(ActionEvent e)
    }; // end  ActionListener chkListener = new ActionListener() {  

} // end public class FileTimeUnLockPanel extends javax.swing.JPanel {
