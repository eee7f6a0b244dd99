/*
 * Shows a table of holiday dates and descriptions loaded from an XML store through HolidayDB, with
 * a toolbar and a detail strip for adding, editing, deleting, searching and printing them. The
 * constructor builds the detail fields before the table, because selecting the first row already
 * copies that row into those fields. Add and Edit switch the panel into edit mode, and Save writes
 * to the XML store first, then updates the table model, re-sorts it by date and reselects the
 * saved row by its date. actionButton remembers the last mode, while currentCode and newCode hold
 * a row's date before and after a change. Delete goes through a confirm dialog, and Search through
 * a dialog that wraps around the chosen column.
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
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.HolidayDB;
import server.file.FileIOManager;
import server.file.GeneratePDFReport;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.dialogbox.DialogSearch;
import server.gui.utility.DialogCalendarPanel;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasic;
import server.util.ColorUtil;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ShadowBorder;
import utility.borderUI.TableBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.Accessory;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class FileHolidayPanel extends JPanel {
    // declare varible
    private GuiCenter guiCenter = null;
    /**
     * Supplies the XML path used both by HolidayDB and by the PDF report.
     */
    private FileIOManager fileIO = null;

    private JFrame frame = null;
    private Logger log = null;
    /**
     * Menu label used as the panel title, the status-bar prefix and the log prefix.
     */
    private String file_name = ""; // file name

    /* database */
    private HolidayDB holidayDB = null;

    /* table */
    private Object[][] data = null;
    private String[] columnNames = null;
    private CellIndependentTableModel cTableModel = null;
    private CellIndependentTable table = null;
    /**
     * Element names, one per detail component; SetObjectToXML pairs tagElement[i] with
     * compArray.get(i), so this must not hold more entries than compArray.
     */
    private String[] tagElement = null;
    /**
     * Re-sorts the model by column 0 after each Add or Edit save, which is why rows are later
     * found again by date.
     */
    private SortByDataTable sort = null;

    /* detail panel */
    private ArrayList<JComponent> compArray = null;

    /* dialog */
    private JDialog dlgConfirm = null;
    private DialogSearch dlgSearch = null;
    /**
     * Options offered by the search dialog; the dialog's selection is used directly as a table
     * column index, so this order must match the table's columns.
     */
    private String[] searchLabel = { "Date", "Description" };
    /**
     * True until the first search in this panel's lifetime; that search starts at the selected row
     * itself, and every later one starts at the row after it.
     */
    private boolean isBeginFocus = true;
    private int rowBegin;
    private int colBegin;
    /**
     * currentCode is the selected row's date; newCode is the date being saved, in database format,
     * set by SetObjectToXML.
     */
    private String currentCode = null, actionButton = null, newCode = null;
    private String label_search_error = LabelUtil.lb_search_error, label_search_complete = LabelUtil.lb_search_complete;

    /* tool bar */
    private JButton btAdd = null, btEdit = null, btDelete = null, btCancel = null, btSave = null, btSearch = null,
            btPrint = null;

    /* detail component on details panel */
    private JTextFieldBorder txtholi_date, txtdesc;

    /**
     * Date picker bound to txtholi_date, which stays non-editable in every mode; only the picker's
     * visibility is toggled.
     */
    private DialogCalendarPanel calendarSt = null;

    private GeneratePDFReport gPDF = null;
    /**
     * Relative widths of the report columns, passed to the PDF generator.
     */
    private float[] headerwidths = { 5, 20, 60 };

    public FileHolidayPanel(GuiCenter guiCenter) {

        this.guiCenter = guiCenter;
        // The file IO and the frame must be taken from guiCenter before CreateBody, since
        // CreateTable reads the XML path and CreateDetail passes the frame to the calendar.
        this.fileIO = guiCenter.getFileIO();
        this.frame = guiCenter.getFrame();

        this.log = LogManager.getLogger(this.getClass().getName());
        this.file_name = LabelUtil.menuHolidayFile;

        setLayout(new BorderLayout());

        PanelBasic panel = new PanelBasic(this.file_name, (Color) Color.white, FontUtil.angsaBOLD12,
                new EmptyBorder(0, 0, 0, 0), null, 10, this.guiCenter);

        panel.add(CreateBody(), BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);

        // Starts in browse mode; this needs the table and every button to exist already.
        SetEnabledComponent(false);
    }

    /**
     * Builds the panel body in a set order: CreateDetail must run before AddComponent, which
     * stores the detail fields, and before CreateTable, whose initial changeSelection fires
     * SetDataToDetails on those fields. RegisterBT comes last because it touches the toolbar
     * buttons.
     */
    private JComponent CreateBody() {

        JComponent compDetails = CreateDetail();

        AddComponent();

        JPanel panelBody = new JPanel(new BorderLayout());
        panelBody.setBackground(Color.WHITE);
        panelBody.add(CreateToolBar(), BorderLayout.PAGE_START);
        panelBody.add(CreateTable(), BorderLayout.CENTER);
        panelBody.add(compDetails, BorderLayout.PAGE_END);

        RegisterBT(false);
        return panelBody;
    }

    private JToolBar CreateToolBar() {

        // The leading zeros make these octal literals, equal to 1 and 3.
        Border empBorder = BorderFactory.createEmptyBorder(01, 03, 01, 03);
        Accessory accessor = new Accessory();
        // Every button shares buttonListener, which dispatches on the action command string given
        // here ("Add", "Edit" and so on).
        btAdd = accessor.createButton(LabelUtil.bt_add, "", buttonListener, "Add", null, true,
                StringUtil.createImageIcon(getClass(), "add.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btEdit = accessor.createButton(LabelUtil.bt_edit, "", buttonListener, "Edit", null, true,
                StringUtil.createImageIcon(getClass(), "edit.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btDelete = accessor.createButton(LabelUtil.bt_delete, "", buttonListener, "Delete", null, true,
                StringUtil.createImageIcon(getClass(), "remove.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btCancel = accessor.createButton(LabelUtil.bt_cancel, "", buttonListener, "Cancel", null, true,
                StringUtil.createImageIcon(getClass(), "gem-remove.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btSave = accessor.createButton(LabelUtil.bt_save, "", buttonListener, "Save", null, true,
                StringUtil.createImageIcon(getClass(), "save.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btSearch = accessor.createButton(LabelUtil.bt_search, "", buttonListener, "Search", null, true,
                StringUtil.createImageIcon(getClass(), "search.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        btPrint = accessor.createButton(LabelUtil.bt_print, "", buttonListener, "Print", null, true,
                StringUtil.createImageIcon(getClass(), "print.png", true), null, "", FontUtil.angsaNormal11,
                (Color) Color.white, (Color) Color.black, empBorder);

        JToolBar toolBar = accessor.createToolBar(null, false);
        toolBar.add(btAdd);
        toolBar.add(btEdit);
        toolBar.add(btDelete);
        toolBar.addSeparator();
        toolBar.add(btSave);
        toolBar.add(btCancel);
        toolBar.addSeparator();
        toolBar.add(btSearch);
        toolBar.add(btPrint);
        return toolBar;
    }

    /**
     * Names the buttons by mode. In edit mode (true), only Save and Cancel get names and the rest
     * are blanked; in browse mode it is the other way round. All seven buttons are then handed to
     * guiCenter for mouse handling. SetEnabledComponent calls this on every mode switch.
     */
    private void RegisterBT(boolean status) {

        if (status) {
            btAdd.setName("");
            btEdit.setName("");
            btDelete.setName("");
            btSave.setName(LabelUtil.bt_name_save);
            btCancel.setName(LabelUtil.bt_name_cancel);
            btSearch.setName("");
            btPrint.setName("");
            calendarSt.setToolTipText(LabelUtil.lb_calendar);

        } else {
            btAdd.setName(LabelUtil.bt_name_add);
            btEdit.setName(LabelUtil.bt_name_edit);
            btDelete.setName(LabelUtil.bt_name_delete);
            btSave.setName("");
            btCancel.setName("");
            btSearch.setName(LabelUtil.bt_name_search);
            btPrint.setName(LabelUtil.bt_name_print);
        }
        Component[] compArray = { btAdd, btEdit, btDelete, btSave, btCancel, btSearch, btPrint };
        guiCenter.RegisterMouseListener(compArray);
    }

    private JComponent CreateTable() {

        sort = new SortByDataTable();

        // Loads the records, column names and tag names from the XML file at the configured path.
        holidayDB = new HolidayDB(fileIO.getPathXML());

        data = holidayDB.getData();
        columnNames = holidayDB.getColumnNames();
        tagElement = holidayDB.getTagElement();
        cTableModel = new CellIndependentTableModel(data, columnNames); // create model

        table = new CellIndependentTable(cTableModel); // create table
        // Column widths are looked up under the "HolidayDB" key for this many columns.
        table.initColumnSizes("HolidayDB", columnNames.length);
        table.getTableHeader().setReorderingAllowed(false);

        // Keeps the columns set up here when the model later fires row insert, update and delete
        // events.
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // add table selection
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent event) {

                int viewRow = table.getSelectedRow();
                // The upper bound admits getRowCount() itself, but SetDataToDetails rechecks with
                // a strict limit, so no out-of-range row is read.
                if (viewRow >= 0 && viewRow <= table.getRowCount()) {
                    SetDataToDetails(viewRow);
                }
            }
        });

        table.setRowSelectionAllowed(true);
        // Selecting row 0 fires the listener above, so the detail fields show the first record as
        // soon as the panel opens.
        table.changeSelection(0, 0, false, false);

        JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scrollTable, BorderLayout.CENTER);
        // The status bar shows the record count; Add and Delete refresh it in the same format.
        guiCenter.UpdateMsgStatusBar(this.file_name + "  : " + table.getRowCount() + " Record");
        return panel;
    }

    private JComponent CreateDetail() {

        txtholi_date = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        txtholi_date.setEditable(false);
        // The picker writes into txtholi_date using the date format and US locale given here.
        calendarSt = new DialogCalendarPanel(frame, 15, txtholi_date,
                StringUtil.createImageIcon(getClass(), "date-edit.png", true), DatetimeUtil.formatDate, Locale.US);

        JPanel panelTop = new JPanel(new SpringLayout());
        panelTop.add(new MyLabelUI("Date:"));
        panelTop.add(calendarSt);
        SpringUtilities.makeGridColRow(panelTop, 1, 2, 38, 10, 10, 3, 0, 0, 20, 150);

        txtdesc = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        txtdesc.setEditable(false);

        JPanel panelCenter = new JPanel(new SpringLayout());
        panelCenter.add(new MyLabelUI(LabelUtil.lb_description));
        panelCenter.add(txtdesc);
        SpringUtilities.makeGridColRow(panelCenter, 1, 2, 8, 0, 10, 3, 0, 0, 20, 480);

        JPanel panelInner = new JPanel(new BorderLayout());
        // The inner panel has a fixed 640x55 size, centred by the FlowLayout inside a
        // 65-pixel-high shadowed strip.
        panelInner.setPreferredSize(new Dimension(640, 55));
        panelInner.add(panelTop, BorderLayout.NORTH);
        panelInner.add(panelCenter, BorderLayout.CENTER);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.setBorder(new ShadowBorder());

        panel.setPreferredSize(new Dimension(0, 65));
        panel.add(panelInner);

        JPanel panelOutline = new JPanel(new BorderLayout());
        panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0)); // top, left, buttom,right
        panelOutline.add(panel, BorderLayout.PAGE_START);
        return panel;
    }

    // enabled component
    private void SetEnabledComponent(boolean setDefalut) {

        btAdd.setEnabled(!setDefalut);
        btSave.setEnabled(setDefalut);
        btCancel.setEnabled(setDefalut);

        if (this.table.getRowCount() == 0) {
            btEdit.setEnabled(false);
            btDelete.setEnabled(false);
            btSearch.setEnabled(false);
            btPrint.setEnabled(false);
        } else {
            btEdit.setEnabled(!setDefalut);
            btDelete.setEnabled(!setDefalut);
            btSearch.setEnabled(!setDefalut);
            btPrint.setEnabled(!setDefalut);
        }

        RegisterBT(setDefalut);

        // Disabling the table while editing stops a new selection from overwriting the detail
        // fields mid-edit.
        this.table.setEnabled(!setDefalut); // disable table

        // Only the description becomes editable; the date changes only through the calendar
        // picker.
        txtdesc.setEditable(setDefalut);

        this.calendarSt.SetVisible(setDefalut);

        Color bg = this.getBackground();
        // The date field turns white in edit mode and otherwise takes the panel's own background.
        if (setDefalut) {
            bg = Color.WHITE;
        }

        txtholi_date.setBackground(bg);
        calendarSt.setToolTipText(LabelUtil.lb_calendar);
    }

    // clear data on component
    private void ClearComponent() {

        // A new entry starts from today's date rather than a blank one, so the duplicate check
        // then compares today's date against existing rows.
        txtholi_date.setText(DatetimeUtil.getCurrentDate());
        txtdesc.setText("");
    }

    // add all component that will interact with user to array list
    private void AddComponent() {

        // Index 0 is the date and index 1 the description, matching table columns 0 and 1 and the
        // order in tagElement.
        compArray = new ArrayList<JComponent>();

        compArray.add(0, txtholi_date);
        compArray.add(1, txtdesc);
    }

    // set selected table row data to details component
    private void SetDataToDetails(int row) {

        // The cells are cast to String, in their display date format.
        if (row >= 0 && row < this.table.getRowCount() && this.table.getRowCount() > 0) {
            txtholi_date.setText((String) this.table.getValueAt(row, 0));
            txtdesc.setText((String) this.table.getValueAt(row, 1));
        }
    }

    // update table row after user edit the table
    private void UpdateDataToTable() {

        int row = table.getSelectedRow();
        this.table.setValueAt(StringUtil.getValueFromComponent(compArray.get(0)), row, 0);
        this.table.setValueAt(StringUtil.getValueFromComponent(compArray.get(1)), row, 1);
    }

    // set data to XML DB Object[col][value]
    private synchronized Object[][] SetObjectToXML() {

        Object[][] data = new Object[tagElement.length][2];
        for (int i = 0; i < data.length; i++) {
            String result = "";
            data[i][0] = tagElement[i];
            result = StringUtil.getValueFromComponent(compArray.get(i)).toString().trim();

            if (i == 0) {
                newCode = DatetimeUtil.dateToDateBaseFormat(result);
                data[i][1] = DatetimeUtil.dateToDateBaseFormat(result);
            } else {
                if (result.trim().equals("")) {
                    result = " ";
                }
                data[i][1] = result;
            }
        }
        return data;
    }

    // set data to table after user add data
    private synchronized Object[] SetObjectToTable(Object[][] dataXML) {

        Object[] data = null;

        if (dataXML != null) {
            data = new Object[columnNames.length];
            int index = 0;
            for (int i = 0; i < dataXML.length; i++) {
                String result = (String) dataXML[i][1];
                if (i == 0) {
                    result = StringUtil.subStrYMDToDate(result);
                }
                data[index] = result;
                index++;
            }
        } else {
            return data;
        }
        return data;
    }

    // get current position of the table selection
    private int GetRowTableSelection() {

        int row = -1;
        for (int i = 0; i < table.getRowCount(); i++) {
            if (DatetimeUtil.dateToDateBaseFormat(table.getValueAt(i, 0).toString()).equals(newCode.trim())) {
                row = i;
                return row;
            }
        }
        return row;
    }

    // find text in the given column, starting at the given row
    private int[] FindText(int rBegin, int cBegin, String findStr) {

        int[] result = null;
        int totalRow = table.getRowCount();

        for (int i = rBegin; i < totalRow; i++) { // search row
            String tmp = (String) table.getValueAt(i, cBegin);

            // search string
            tmp = tmp.toLowerCase();
            findStr = findStr.toLowerCase();
            if (tmp.indexOf(findStr) > -1) {
                result = new int[2];
                result[0] = i;
                result[1] = cBegin;
                return result;
            }
        }
        return result;
    }

    // check ID/Date duplication
    private int CheckDuplicateIDAddAction() {

        int result = 0;
        String newID = StringUtil.getValueFromComponent(compArray.get(0));

        if (newID.length() != 0) {
            for (int i = 0; i < table.getRowCount(); i++) {
                String tmp = (String) table.getValueAt(i, 0);

                if (tmp.trim().equals(newID.trim())) {
                    result = 2;
                }
            }
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * Duplicate check for Edit. It skips the selected row, so saving a record with its own
     * unchanged date passes, and it returns false at the first other row with the same date.
     */
    private boolean CheckDuplicateID() {

        boolean result = true;
        String newID = StringUtil.getValueFromComponent(compArray.get(0));

        int oldRow = table.getSelectedRow();

        for (int i = 0; i < table.getRowCount(); i++) {
            String tmp = (String) table.getValueAt(i, 0);

            if (tmp.trim().equals(newID.trim()) && oldRow != i) {
                return false;
            }
        }
        return result;
    }

    /* ACTION LISTENER SECTION */
    ActionListener removeListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            dlgConfirm.setVisible(false);
            dlgConfirm.dispose();
            try {

                // The store is keyed by the date in database format, so the displayed date is
                // converted.
                currentCode = DatetimeUtil.dateToDateBaseFormat(
                        table.getValueAt(table.getSelectedRow(), 0).toString());

                if (holidayDB.removeXMLDocument(currentCode)) {

                    if (table.getSelectedRow() >= 0) {
                        int delRow = table.getSelectedRow();
                        int newRow = delRow;
                        int totalNewRow = 0;
                        cTableModel.removeRow(table.getSelectedRow());
                        cTableModel.fireTableRowsDeleted(0, table.getRowCount());

                        // reset selected table
                        totalNewRow = table.getRowCount();
                        // If the last row was deleted, selection moves up one: with 5 rows,
                        // deleting row 4 leaves 4 rows, so newRow 4 equals totalNewRow 4 and
                        // becomes 3.
                        if (newRow == totalNewRow) {
                            newRow--;
                        }

                        table.changeSelection(newRow, 0, false, false);
                        log.info("[" + file_name + "] " + "Delete data id = " + currentCode);
                    }
                    guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");

                } else {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data, LabelUtil.msg_err_del_data,
                            300, 50);
                }
            } catch (Exception ex) {
                Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_del, 300,
                        50);
            }

        }

    };

    /**
     * Dispatches on the button's action command. It first refreshes currentCode from the selected
     * row's displayed date; currentCode is null when the table is empty or that lookup throws, and
     * Edit and Delete refuse to act on null.
     */
    ActionListener buttonListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {

            String cmdAction = e.getActionCommand();

            if (table.getRowCount() > 0) {
                try {
                    currentCode = (String) table.getValueAt(table.getSelectedRow(), 0);
                } catch (Exception ex) {
                    currentCode = null;
                }
            } else {
                currentCode = null;
            }

            if (cmdAction.equals("Add")) { // add

                // The table is capped at 100 records; the cap is checked again on Save.
                if (table.getRowCount() == 100) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
                            LabelUtil.msg_warning_limit_data + " 100 Records.", 300, 50);
                } else {
                    // Row selection is turned off so the cleared fields are not refilled from a
                    // selected row while a new entry is typed.
                    table.setRowSelectionAllowed(false);
                    SetEnabledComponent(true);
                    actionButton = cmdAction;
                    ClearComponent();
                }
            } else if (cmdAction.equals("Edit")) { // edit

                if (currentCode == null) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit,
                            300, 50);
                } else {
                    // The fields already hold the selected row's values from the selection
                    // listener, so nothing is cleared.
                    table.setRowSelectionAllowed(true);
                    SetEnabledComponent(true);
                    actionButton = cmdAction;
                }
            } else if (cmdAction.equals("Save")) { // save

                // Runs before the mode branches, so newCode is set for both Add and Edit. Save is
                // only enabled after Add or Edit, each of which sets actionButton, so it is
                // non-null below.
                Object[][] dataToXML = SetObjectToXML();

                if (actionButton.equals("Add")) {// add mode
                    if (table.getRowCount() == 100) {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
                                LabelUtil.msg_warning_limit_data + " 100 Records.", 300, 50);
                        // At the cap, the add is abandoned: selection is restored, the selected
                        // row is shown again, and the panel returns to browse mode.
                        table.setRowSelectionAllowed(true);
                        SetDataToDetails(table.getSelectedRow());
                        SetEnabledComponent(false);
                    } else {
                        Object[] dataToTable = SetObjectToTable(dataToXML);

                        // The check may run twice here; nothing changes between the two calls, so
                        // both return the same code.
                        if (CheckDuplicateIDAddAction() == 0) {
                            if (holidayDB.addXMLDocument(dataToXML)) {
                                // The row is appended, sorted into place by date, then found again
                                // by newCode. The panel stays in edit mode with cleared fields, so
                                // more holidays can be added until Cancel.
                                cTableModel.insertRow(table.getRowCount(), dataToTable);
                                sort.sortAllRowsBy(cTableModel, 0, false);
                                cTableModel.fireTableRowsInserted(0, table.getRowCount());
                                table.setRowSelectionAllowed(false);
                                table.changeSelection(GetRowTableSelection(), 0, false, false);
                                ClearComponent();
                                log.info("[" + file_name + "] " + "Add Date = " + newCode);
                                guiCenter.UpdateMsgStatusBar(file_name + "  : " + table.getRowCount() + " Record");
                            } else {
                                Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
                                        LabelUtil.msg_err_save_incorrect, 300, 50);
                            }
                        } else if (CheckDuplicateIDAddAction() == 1) {
                            Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
                                    LabelUtil.msg_err_save_holi_date, 300, 50);
                            ((JComponent) compArray.get(0)).grabFocus();
                        } else {
                            Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_add_data,
                                    LabelUtil.msg_err_save_dup_date, 300, 50);
                            ((JComponent) compArray.get(0)).grabFocus();
                        }
                    }

                } else if (actionButton.equals("Edit")) {// edit mode
                    if (CheckDuplicateID()) {
                        // The old date of the selected row, in database format, is the key of the
                        // record being replaced.
                        currentCode = DatetimeUtil
                                .dateToDateBaseFormat((String) table.getValueAt(table.getSelectedRow(), 0));
                        int result = holidayDB.updateXMLDocument(currentCode, dataToXML);

                        // 0 means the update failed and 1 means it succeeded; any other result
                        // leaves the panel unchanged.
                        if (result == 0) {
                            Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
                                    LabelUtil.msg_err_save_incorrect, 300, 50);
                        } else if (result == 1) {
                            UpdateDataToTable();
                            SetEnabledComponent(false);
                            sort.sortAllRowsBy(cTableModel, 0, false);
                            cTableModel.fireTableRowsUpdated(0, table.getRowCount());
                            log.info("[" + file_name + "] " + "Edit Date = " + currentCode + " to " + newCode);

                            table.changeSelection(GetRowTableSelection(), 0, false, false);

                        }
                    } else {
                        // Duplicate Error Message
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data,
                                LabelUtil.msg_err_save_dup_date, 300, 50);
                        ((JComponent) compArray.get(0)).grabFocus();
                    }
                }
            } else if (cmdAction.equals("Cancel")) {// cancel
                // Cancel does not reset actionButton; CloseFindListener reads it together with the
                // button states.
                table.setRowSelectionAllowed(true);
                SetDataToDetails(table.getSelectedRow());
                SetEnabledComponent(false);

            } else if (cmdAction.equals("Delete")) { // delete
                if (currentCode == null) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_delete_data,
                            LabelUtil.msg_err_edit_data_del, 300, 50);
                } else {
                    // This only opens the confirmation; removeListener does the deletion.
                    dlgConfirm = Dialogbox.createDialogDeleteConfirm(frame, LabelUtil.dlg_confirm_delete_data,
                            LabelUtil.msg_confirm_del, removeListener, null, null);
                    dlgConfirm.setVisible(true);
                }
            } else if (cmdAction.equals("Search")) { // search

                // A new search dialog is built on each Search and disposed by CloseFindListener.
                dlgSearch = new DialogSearch(frame, searchLabel, FindListener, CloseFindListener);
                dlgSearch.setVisible(true);
                dlgSearch.SetFocus();
            } else if (cmdAction.equals("Print")) { // print

                // The report is built from the table's current rows, using headerwidths for the
                // column widths.
                gPDF = new GeneratePDFReport(fileIO.getPathXML());
                if (!gPDF.makeVerticalReport(LabelUtil.pdf_holiday, LabelUtil.report_holiday, table, headerwidths,
                        holidayDB.getColumnNamesSet())) {
                    Dialogbox.createDialogWarningY(frame, LabelUtil.dlg_err_open_file, LabelUtil.msg_err_open_pdf, 300,
                            50);
                }
            }

        }
    };

    /**
     * Runs a search from the search dialog, with wraparound. A blank search string shows an error
     * and turns row selection off. Otherwise the search starts at the chosen row, and if nothing
     * matches there it is retried from row 0, so the whole column is covered.
     */
    ActionListener FindListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {

            String findStr = dlgSearch.getTxtSearch();

            if (findStr.trim().length() == 0) {
                dlgSearch.setText(label_search_error, Color.RED);
                table.setRowSelectionAllowed(false);
            } else {
                table.setRowSelectionAllowed(true);
                dlgSearch.setText("", null);
                int row = table.getSelectedRow();
                int[] rc = null;

                // The selected search option becomes the column searched by FindText.
                colBegin = dlgSearch.getSelected();
                if (isBeginFocus) {
                    isBeginFocus = false;
                    rowBegin = row;
                } else {
                    rowBegin = row;
                    // Past the first search, the search starts below the current hit. Example:
                    // with 10 rows and row 9 selected, rowBegin becomes 10. That is not greater
                    // than 10, so it stays at 10, FindText finds nothing from there, and the retry
                    // from row 0 does the wrap.
                    rowBegin = row + 1;
                    if (rowBegin > table.getRowCount()) {
                        rowBegin = 0;
                    }
                }
                rc = FindText(rowBegin, colBegin, findStr);
                if (rc == null) {
                    rc = FindText(0, colBegin, findStr);
                    if (rc == null) {
                        dlgSearch.setText(label_search_error, Color.RED);
                        table.setRowSelectionAllowed(false);
                    } else {
                        table.changeSelection(rc[0], rc[1], false, false);
                        dlgSearch.setText(label_search_complete, Color.BLACK);
                        table.requestFocus();
                    }
                } else {
                    table.changeSelection(rc[0], rc[1], false, false);
                    dlgSearch.setText(label_search_complete, Color.BLACK);
                    table.requestFocus();
                }
            }
            // Focus goes back to the dialog after the table took it, so the user can search again
            // at once.
            dlgSearch.requestFocus();
        }
    };

    ActionListener CloseFindListener = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            // The dialog is disposed because a new one is built on each Search.
            dlgSearch.setVisible(false);
            dlgSearch.dispose();

            // Restores row selection to suit the mode left by the last button: Add with Add
            // enabled means the add was finished and browsing is allowed; Edit, while still in edit
            // mode, reselects the last saved row by its date.
            if (actionButton == null) {
                table.setRowSelectionAllowed(true);
            } else {
                if (actionButton.equals("Add")) {
                    if (btAdd.isEnabled()) {
                        table.setRowSelectionAllowed(true);
                    } else {
                        table.setRowSelectionAllowed(false);
                    }
                } else if (actionButton.equals("Edit")) {
                    table.setRowSelectionAllowed(true);
                    if (btSave.isEnabled() && newCode != null)
                        table.changeSelection(GetRowTableSelection(), 0, false, false);
                } else {
                    table.setRowSelectionAllowed(true);
                }
            }
        }
    };

}
