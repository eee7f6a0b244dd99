/*
 * Builds a Swing panel that lists time-lock records from an XML store in a table, with a detail
 * form below showing the selected row's day text and five time ranges. Each range is split into
 * four two-digit fields: start hour, start minute, end hour and end minute. Selecting a row copies
 * its cells into the form; Edit unlocks the form, and picking an id in the combo box fills the
 * ranges from a second store of time descriptions. Save runs CheckTime, builds tag/value pairs
 * with SetObjectToXML and writes them through TimeLockDB, and only a result of 1 locks the form
 * again and copies the values back into the table. Cancel reloads the form from the selected row
 * and locks it.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.data.TimeDescriptionDB;
import server.data.TimeLockDB;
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

public class FileTimeLockPanel extends JPanel {

    // ============ Variable Function ============
    private GuiCenter guiCenter = null;
    private FileIOManager fileIO = null;
    private JFrame frame = null;
    private Logger log = null;
    /**
     * Used as the panel title, in the status bar text and in the save log line.
     */
    private String file_name = LabelUtil.menuTimeLockFile;
    private TimeLockDB timeLockDB = null;
    /**
     * Rows as loaded from TimeLockDB; they back the table model, so table edits made by
     * UpdateDataToTable go through the model built from them.
     */
    private Object[][] data = null;
    /**
     * Rows from TimeDescriptionDB: column 0 is the id listed in the combo box, and columns 2 to 16
     * are read by select_time as time-range strings.
     */
    private Object[][] data_time = null;
    private String[] columnNames = null;
    private CellIndependentTableModel cTableModel = null;
    private CellIndependentTable table = null;
    /**
     * XML tag names that SetObjectToXML pairs with values: index 0 for the record code, 1 for the
     * day, and one per time range after that.
     */
    private String[] tagElement = null;
    /**
     * Day descriptions indexed by the selected table row when saving.
     */
    private String[] dayElement = null;
    private ArrayList<JComponent> compArray = null;
    /**
     * Recomputed on every toolbar press from the selected row index plus one, so it is null only
     * when the table is empty or padding throws.
     */
    private String currentCode = null;
    private TimeDescriptionDB timedescDB = null;

    // ============ Variable Components ============
    private JButton btEdit = null;
    private JButton btCancel = null;
    private JButton btSave = null;
    private JTextFieldBorder txt_day_type = null;
    /**
     * Indexed [range][part]: part 0 start hour, 1 start minute, 2 end hour, 3 end minute, matching
     * the ":" and "-" labels placed between them and the hour/minute checks.
     */
    private MyTextField[][] txt_time = new MyTextField[5][4];
    private JComboBox timeidBox = null;
    /**
     * One-slot holder for the combo selection, written by select_time before it searches
     * data_time.
     */
    private Object[] itemSelect = new Object[1];

    public FileTimeLockPanel(GuiCenter guiCenter) {
        this.guiCenter = guiCenter;
        this.fileIO = guiCenter.getFileIO();
        this.frame = guiCenter.getFrame();
        this.log = LogManager.getLogger(this.getClass().getName());
        this.setLayout(new BorderLayout());

        // Create Panel Main
        PanelBasic panel = new PanelBasic(this.file_name, Color.white, FontUtil.angsaBOLD12, new EmptyBorder(0, 0, 0, 0), null, 10, this.guiCenter);
        panel.add(this.CreateBody(), BorderLayout.CENTER);
        this.add(panel, BorderLayout.CENTER);

        // The panel starts in view mode: Save and Cancel disabled, Edit enabled only if the table
        // has rows, and all fields read-only.
        this.SetEnabledComponent(false);
    }

    private JComponent CreateBody() {
        // The detail form is built before the table because CreateTable fills the combo box via
        // SetTimeSelect and selects row 0, whose listener writes into the text fields.
        JComponent compDetails = this.CreateDetail();
        JPanel panelBody = new JPanel(new BorderLayout());
        panelBody.setBackground(Color.WHITE);
        panelBody.add(this.CreateToolBar(), BorderLayout.PAGE_START);
        panelBody.add(this.CreateTable(), BorderLayout.CENTER);
        panelBody.add(compDetails, BorderLayout.PAGE_END);

        // Starts in view mode, so only the Edit button gets an active name.
        this.RegisterBT(false);

        return panelBody;
    }

    private JToolBar CreateToolBar() {
        Border empBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
        Accessory accessor = new Accessory();
        // All three buttons share buttonListener, which dispatches on the action commands "Edit",
        // "Cancel" and "Save"; these strings must stay equal to the ones tested there.
        this.btEdit = accessor.createButton(LabelUtil.bt_edit, "", this.buttonListener, "Edit", null, true, StringUtil.createImageIcon(this.getClass(), "edit.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
        this.btCancel = accessor.createButton(LabelUtil.bt_cancel, "", this.buttonListener, "Cancel", null, true, StringUtil.createImageIcon(this.getClass(), "gem-remove.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);
        this.btSave = accessor.createButton(LabelUtil.bt_save, "", this.buttonListener, "Save", null, true, StringUtil.createImageIcon(this.getClass(), "save.png", true), null, "", FontUtil.angsaNormal11, Color.WHITE, Color.BLACK, empBorder);

        JToolBar toolBar = accessor.createToolBar(null, false);
        toolBar.add(this.btEdit);
        toolBar.addSeparator();
        toolBar.add(this.btSave);
        toolBar.add(this.btCancel);
        toolBar.addSeparator();
        toolBar.addSeparator();

        return toolBar;
    }

    /**
     * Gives the buttons usable in the current mode their LabelUtil names and the others an empty
     * name, then passes all three to GuiCenter.RegisterMouseListener; true means edit mode (Save
     * and Cancel), false means view mode (Edit).
     */
    private void RegisterBT(boolean status) {
        if (status) {
            this.btEdit.setName("");
            this.btSave.setName(LabelUtil.bt_name_save);
            this.btCancel.setName(LabelUtil.bt_name_cancel);
        } else {
            this.btEdit.setName(LabelUtil.bt_name_edit);
            this.btSave.setName("");
            this.btCancel.setName("");
        }
        Component[] compArray = {this.btEdit, this.btSave, this.btCancel};
        this.guiCenter.RegisterMouseListener(compArray);
    }

    private JComponent CreateTable() {
        // Both the table data and the XML tag names come from the same TimeLockDB instance, which
        // the Save action later uses to write the record.
        this.timeLockDB = new TimeLockDB(this.fileIO.getPathXML());
        this.data = this.timeLockDB.getData();
        this.columnNames = this.timeLockDB.getColumnNames();
        this.tagElement = timeLockDB.getTagElement();
        this.dayElement = TAFFCommand.getDayDesc();

        // Create Custom Table
        this.cTableModel = new CellIndependentTableModel(this.data, this.columnNames);
        this.table = new CellIndependentTable(this.cTableModel);
        // Column widths are looked up under the key "TimeLockDB" for as many columns as the store
        // reports.
        this.table.initColumnSizes("TimeLockDB", this.columnNames.length);
        this.table.getTableHeader().setReorderingAllowed(false);

        //Turn off auto-creation of columns
        this.table.setAutoCreateColumnsFromModel(false);
        //Resize all columns to fill the table width
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Needs timeidBox, which CreateDetail has already created.
        this.SetTimeSelect();

        this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent event) {
                int viewRow = table.getSelectedRow();
                // Each selection change loads the selected row into the form; -1 (no selection) is
                // skipped here and SetDataToDetails also rejects rows past the last one.
                if (viewRow >= 0 && viewRow <= table.getRowCount()) {
                    SetDataToDetails(viewRow);
                }
            }
        });

        this.table.setRowSelectionAllowed(true);
        //Setup Default Select
        this.table.changeSelection(0, 0, false, false);

        // Create Table
        JScrollPane scrollTable = new JScrollPane(this.table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scrollTable, BorderLayout.CENTER);

        // Message Statusbar
        guiCenter.UpdateMsgStatusBar(this.file_name + "  : " + table.getRowCount() + " Record");

        return panel;

    }

    private JComponent CreateDetail() {

        Border borderTxt = BorderFactory.createLineBorder(ColorUtil.colorBorderTxt, 1);
        //Main Detail
        this.txt_day_type = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
        this.txt_day_type.setEditable(false);
        this.timeidBox = new JComboBox();
        this.timeidBox.setEnabled(true);
        // A blank entry at index 0; SetEnabledComponent resets the box to index 0, so this blank
        // is what shows after every mode change.
        this.timeidBox.addItem(" ");

        //Panel Top
        JPanel panelTop = new JPanel(new SpringLayout());
        panelTop.add(new MyLabelUI(LabelUtil.lb_day));
        panelTop.add(this.txt_day_type);
        panelTop.add(new MyLabelUI(LabelUtil.lb_time_id));
        panelTop.add(this.timeidBox);
        SpringUtilities.makeGridColRow(panelTop, 2, 2, 36, 8, 10, 3, 0, 0, 20, 150);

        //Panel Center Left
        JPanel panelCenterLeft = new JPanel(new SpringLayout());
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time1));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time2));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time3));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time4));
        panelCenterLeft.add(new MyLabelUI(LabelUtil.lb_time5));
        SpringUtilities.makeGridColRow(panelCenterLeft, 5, 1, 40, 3, 6, 4, 0, 5, 20, 30);

        //Panel Center Right
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                txt_time[i][j] = new MyTextField(borderTxt, FontUtil.serifNomal12);
                // Each time part holds a two-character value, the width used by the 11-character
                // "HH:MM-HH:MM" format read and written elsewhere.
                txt_time[i][j].setDocument(new JTextFieldLimit(2, 1));
                txt_time[i][j].setEditable(false);
                txt_time[i][j].setHorizontalAlignment(JTextField.CENTER);
            }
        }
        JPanel panelCenterRight = new JPanel(new SpringLayout());
        // Per range this adds field, ":", field, "-", field, ":", field, i.e. seven cells, which
        // is why the grid below is laid out as 5 rows by 7 columns; k == 3 adds no label after the
        // last field.
        for (int a = 0; a < 5; a++) {
            for (int k = 0; k < 4; k++) {
                panelCenterRight.add(txt_time[a][k]);
                if (k == 1 || k == 3) {
                    if (k == 1) {
                        panelCenterRight.add(new JLabel("-", JLabel.CENTER));
                    }
                } else {
                    panelCenterRight.add(new JLabel(":", JLabel.CENTER));
                }
            }
        }
        SpringUtilities.makeCompactGridDifRight(panelCenterRight, 5, 7, 0, 3, 6, 4, 5, 25, 20, 25, 5, 8);

        //Panel Center
        JPanel panelCenter = new JPanel(new BorderLayout());
        panelCenter.setPreferredSize(new Dimension(250, 0));
        panelCenter.add(panelCenterLeft, BorderLayout.WEST);
        panelCenter.add(panelCenterRight, BorderLayout.CENTER);

        //Panel Inner Detail
        JPanel panelInner = new JPanel(new BorderLayout());
        // Fixed sizes keep the detail area from stretching with the window; the outer panel is 235
        // pixels high to fit this 195-pixel inner block plus the shadow border.
        panelInner.setPreferredSize(new Dimension(640, 195));
        panelInner.add(panelTop, BorderLayout.NORTH);
        panelInner.add(panelCenter, BorderLayout.WEST);

        //Panel Detail
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel.setBorder(new ShadowBorder());
        panel.setPreferredSize(new Dimension(0, 235));
        panel.add(panelInner);

        //Panel Outline
        JPanel panelOutline = new JPanel(new BorderLayout());
        panelOutline.setBorder(new EmptyBorder(0, 2, 1, 0));
        panelOutline.add(panel, BorderLayout.PAGE_START);

        return panel;
    }

    /**
     * True switches to edit mode and false to view mode; the table is disabled while editing so
     * the selected row, which Save and UpdateDataToTable rely on, cannot change under the form.
     */
    private void SetEnabledComponent(boolean setDefalut) {
        // Setup value state component
        this.btSave.setEnabled(setDefalut);
        this.btCancel.setEnabled(setDefalut);
        // With no rows there is nothing to edit, so Edit stays disabled in either mode.
        if (this.table.getRowCount() == 0) {
            this.btEdit.setEnabled(false);
        } else {
            this.btEdit.setEnabled(!setDefalut);
        }
        this.RegisterBT(setDefalut);
        this.table.setEnabled(!setDefalut);

        this.timeidBox.setEnabled(setDefalut);
        // Resetting to the blank first entry keeps the combo box from showing the id picked during
        // the last edit.
        this.timeidBox.setSelectedIndex(0);
        this.timeidBox.addActionListener(this.select_time);
        // In view mode the box takes the panel background; in edit mode it turns white like the
        // editable fields.
        Color bg = this.getBackground();
        if (setDefalut) {
            bg = Color.WHITE;
        }
        this.timeidBox.setBackground(bg);

        SizeDocumentFilter sf = new SizeDocumentFilter(2);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                this.txt_time[i][j].setEditable(setDefalut);
                sf.installFilter(this.txt_time[i]);

                // Builds a focus chain through all twenty fields: each part moves to the next part
                // of its range, the end minute moves to the next range's start hour, and
                // txt_time[4][3] gets no next field.
                if (j != 3) {
                    this.txt_time[i][j].setNextFocus(txt_time[i][j + 1]);
                } else {
                    if (i < 4) {
                        this.txt_time[i][j].setNextFocus(txt_time[i + 1][0]);
                    }
                }
            }
        }
    }

    /**
     * Appends each description id from column 0 after the blank entry added in CreateDetail; if
     * the store returns null, a second blank is added instead.
     */
    private void SetTimeSelect() {
        this.timedescDB = new TimeDescriptionDB(this.fileIO.getPathXML());
        this.data_time = this.timedescDB.getData();
        if (this.data_time != null) {
            for (int i = 0; i < this.data_time.length; i++) {
                this.timeidBox.addItem(this.data_time[i][0]);
            }
        } else {
            this.timeidBox.addItem(" ");
        }
    }

    /**
     * Add Component
     */
    private void AddComponent() {

        //Main
        this.compArray = new ArrayList<JComponent>();

        //Panel Top
        this.compArray.add(0, this.txt_day_type);
        // Panel Center Right
        this.compArray.add(1, this.txt_time[0][0]);
        // Position in the list is 1 + range * 4 + part, after the day field at 0; for example
        // txt_time[2][1] lands at 1 + 8 + 1 = 10.
        this.compArray.add(2, this.txt_time[0][1]);
        this.compArray.add(3, this.txt_time[0][2]);
        this.compArray.add(4, this.txt_time[0][3]);
        this.compArray.add(5, this.txt_time[1][0]);
        this.compArray.add(6, this.txt_time[1][1]);
        this.compArray.add(7, this.txt_time[1][2]);
        this.compArray.add(8, this.txt_time[1][3]);
        this.compArray.add(9, this.txt_time[2][0]);
        this.compArray.add(10, this.txt_time[2][1]);
        this.compArray.add(11, this.txt_time[2][2]);
        this.compArray.add(12, this.txt_time[2][3]);
        this.compArray.add(13, this.txt_time[3][0]);
        this.compArray.add(14, this.txt_time[3][1]);
        this.compArray.add(15, this.txt_time[3][2]);
        this.compArray.add(16, this.txt_time[3][3]);
        this.compArray.add(17, this.txt_time[4][0]);
        this.compArray.add(18, this.txt_time[4][1]);
        this.compArray.add(19, this.txt_time[4][2]);
        this.compArray.add(20, this.txt_time[4][3]);
    }

    private void SetDataToDetails(int row) {
        // Guards against -1 from an empty selection and against rows beyond the current row count.
        if (row < 0 || row >= this.table.getRowCount() || this.table.getRowCount() <= 0) {
            return;
        }
        int str_index;
        int end_index;

        // Main
        this.txt_day_type.setText((String) this.table.getValueAt(row, 0));

        // Column 0 is the day and columns 1 onward map to ranges 0 onward, so the table is
        // expected to have at most five time columns beyond the day.
        for (int i = 0; i < this.table.getColumnCount() - 1; i++) {
            str_index = 0;
            end_index = 2;
            for (int k = 0; k < 4; k++) {
                // Only an 11-character cell "HH:MM-HH:MM" is split, taking characters [0,2),
                // [3,5), [6,8) and [9,11) to skip the separators; "08:30-12:00" gives 08, 30, 12,
                // 00. Any other length clears all four fields of that range.
                if (this.table.getValueAt(row, i + 1).toString().length() == 11) {
                    this.txt_time[i][k].setText(((String) this.table.getValueAt(row, i + 1)).substring(str_index, end_index));
                    str_index = end_index + 1;
                    end_index = str_index + 2;
                } else {
                    this.txt_time[i][k].setText("");
                }
            }

        }

    }

    /**
     * Copies the form into the selected table row after a successful save, using the same
     * per-field conversion as SetObjectToXML but the table's "HH:MM-HH:MM" format.
     */
    private void UpdateDataToTable() {
        int row = this.table.getSelectedRow();

        this.table.setValueAt(this.txt_day_type.getText().trim(), row, 0);
        for (int i = 1; i < this.table.getColumnCount(); i++) {
            String data = " ";
            String input = new String();
            String[] inputout = new String[4];
            int len = 0;
            for (int j = 0; j < 4; j++) {
                input = this.txt_time[i - 1][j].getText();
                if (input.length() > 0) {
                    if (j == 0 || j == 2) {
                        // Hour
                        inputout[j] = StringUtil.checkTimeInput(input, 24);
                    } else {
                        // Minutes
                        inputout[j] = StringUtil.checkTimeInput(input, 60);
                    }
                } else {
                    // Empty parts become "00" and are counted so that a fully empty range can be
                    // told apart from a range whose values are zero.
                    inputout[j] = "00";
                    len++;
                }
            }
            // At least one part was filled: the cell gets the joined string and the fields are
            // rewritten with the converted values. If all four were empty the cell stays " " and
            // the fields are left empty.
            if (len != 4) {
                data = inputout[0] + ":" + inputout[1] + "-" + inputout[2] + ":" + inputout[3];
                for (int k = 0; k < 4; k++) {
                    this.txt_time[i - 1][k].setText(inputout[k]);
                }
            }

            this.table.setValueAt(data, row, i);

        }
    }

    /**
     * Builds one [tag, value] pair per tag: row 0 holds the record code, row 1 the day description
     * for the selected row, and each later row holds one time range as eight digits with no
     * separators.
     */
    private synchronized Object[][] SetObjectToXML() {

        Object[][] result = new Object[this.tagElement.length][2];
        result[0][0] = this.tagElement[0];
        result[0][1] = this.currentCode;

        result[1][0] = this.tagElement[1];
        // dayElement is indexed by table row, so the table order must match the order of the day
        // descriptions.
        result[1][1] = this.dayElement[this.table.getSelectedRow()];

        for (int i = 2; i < result.length; i++) {
            String data = " ";
            String input = new String();
            String[] inputout = new String[4];
            for (int j = 0; j < 4; j++) {
                input = this.txt_time[i - 2][j].getText();
                if (input.length() > 0) {
                    if (j == 0 || j == 2) {
                        // Hour
                        inputout[j] = StringUtil.checkTimeInput(input, 24);
                    } else {
                        // Minutes
                        inputout[j] = StringUtil.checkTimeInput(input, 60);
                    }
                } else {
                    inputout[j] = "00";
                }
                // The value starts as " " and is trimmed after each append, so the leading space
                // drops away once the first part is added; parts 08, 30, 12, 00 give "08301200".
                data += inputout[j].toString();
                data = data.trim();
            }
            // A range with every part at "00", whether typed or left empty, is stored as a single
            // space, the same value used for an unset range.
            if (data.equals("00000000")) {
                data = " ";
            }

            result[i][1] = data;
        }
        // Fills in the tag names for rows 2 onward, which the loop above left empty; row 1 is set
        // again to the same tag.
        for (int i = 1; i < result.length; i++) {
            result[i][0] = this.tagElement[i];
        }

        return result;
    }

    /**
     * @return boolean info<br>
     * true : time correct<br>
     * false : time not correct
     */
    private boolean CheckTime() {
        // Returns false and focuses the offending field after showing one warning; parts are read
        // as integers, hours must be 0..23 and minutes 0..59.
        boolean result = true;
        String[] data = new String[5];
        // no counts filled ranges. It is used as the index into data.
        int no = 0;
        for (int i = 0; i < 5; i++) {
            String[] inputout = new String[4];
            int len = 0;
            String datatime = "";
            for (int j = 0; j < 4; j++) {
                int time = 0;
                String str_time = "";
                str_time = this.txt_time[i][j].getText();
                if (str_time.length() > 0) {
                    time = Integer.parseInt(str_time);
                    if (j == 0 || j == 2) {
                        // Hour
                        if (time > 23) {
                            Dialogbox.createDialogWarning(this.frame, LabelUtil.dlg_err_format, LabelUtil.msg_err_time_format, 300, 50);
                            result = false;
                            this.txt_time[i][j].grabFocus();
                            // Leaves the part loop only; the check at the end of this range then
                            // returns false.
                            break;
                        } else {
                            inputout[j] = StringUtil.checkTimeInput(str_time, 24);
                            datatime += StringUtil.checkTimeInput(str_time, 24);
                        }
                    } else {
                        // Minutes
                        if (time > 59) {
                            Dialogbox.createDialogWarning(this.frame, LabelUtil.dlg_err_format, LabelUtil.msg_err_time_format, 300, 50);
                            result = false;
                            this.txt_time[i][j].grabFocus();
                            break;
                        } else {
                            inputout[j] = StringUtil.checkTimeInput(str_time, 60);
                            datatime += StringUtil.checkTimeInput(str_time, 60);
                        }

                    }
                } else {
                    // Empty parts count as "00" so a partly filled range is still checked, while a
                    // fully empty one (len == 4) is skipped entirely.
                    inputout[j] = "00";
                    datatime += "00";
                    len++;
                }
            }
            if (!result) {
                return result;
            }
            if (len != 4) {
                // The four parts are handed to DatetimeUtil.compareTime; a false result reports
                // the one-based range number, e.g. "Time 3" for i == 2.
                boolean ckTime = DatetimeUtil.compareTime(inputout);
                if (!ckTime) {
                    Dialogbox.createDialogWarning(this.frame, LabelUtil.dlg_err_format, "Time " + (i + 1) + " " + LabelUtil.msg_err_time_over, 300, 50);
                    result = false;
                    this.txt_time[i][0].grabFocus();
                    break;
                }

                // Only an eight-character result (four two-character parts) is recorded and
                // compared with the previous recorded range.
                if (datatime.length() == 8) {
                    // data holds one slot per filled range, up to five.
                    data[no] = datatime;
                    float time1 = 0, time2 = 0;
                    float before_time1 = 0, before_time2 = 0;
                    String tmp1 = "", tmp2 = "";
                    String before = "";
                    String before_tmp1 = "", before_tmp2 = "";

                    if (no > 0) {
                        // "HHMM" becomes a float HH.MM, e.g. "0830" gives 8.30; because minutes
                        // are two digits below 60, numeric order matches clock order.
                        tmp1 = datatime.substring(0, 2) + "." + datatime.substring(2, 4);
                        tmp2 = datatime.substring(4, 6) + "." + datatime.substring(6, 8);
                        time1 = Float.parseFloat(tmp1);
                        time2 = Float.parseFloat(tmp2);

                        before = data[no - 1].toString();
                        before_tmp1 = before.substring(0, 2) + "." + before.substring(2, 4);
                        before_tmp2 = before.substring(4, 6) + "." + before.substring(6, 8);
                        before_time1 = Float.parseFloat(before_tmp1);
                        before_time2 = Float.parseFloat(before_tmp2);
                        // Rejects the current range when its start is earlier than either bound of
                        // the previous recorded range or its end is earlier than the previous
                        // start; previous 08:00-12:00 and current 11:00-13:00 give 11.00 < 12.00,
                        // so it fails.
                        if ((time1 < before_time1) || (time1 < before_time2) || (time2 < before_time1) || (time2 < before_time1)) {
                            Dialogbox.createDialogWarning(this.frame, LabelUtil.dlg_err_format, LabelUtil.msg_err_time_format, 300, 50);
                            result = false;
                            this.txt_time[i][0].grabFocus();
                            // Breaks out of the range loop, so result false is returned below
                            // without checking later ranges.
                            break;
                        }

                    }
                    no++;
                }

            }

        }
        return result;
    }

    // ============ Object Listener ============
    ActionListener select_time = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
            int item = 0;
            itemSelect[0] = timeidBox.getSelectedItem();
            if (data_time != null) {
                for (int j = 0; j < data_time.length; j++) {
                    if (data_time[j][0].equals(itemSelect[0])) {
                        // Scans the description's fifteen entries in columns 2 to 16; each entry
                        // whose trimmed text is not exactly one character takes the next range
                        // slot in order.
                        for (int i = 0; i < 15; i++) {
                            String tmp = data_time[j][i + 2].toString().trim();
                            int str_index = 0;
                            int end_index = 2;
                            if (tmp.length() != 1) {
                                for (int k = 0; k < 4; k++) {
                                    // Same split as SetDataToDetails: an 11-character
                                    // "HH:MM-HH:MM" fills the four parts and any other length
                                    // clears that slot.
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
            }
        }
    };

    /**
     * Handles the three toolbar commands; currentCode is worked out first so Edit and Save both
     * see the code of the row selected at the time of the press.
     */
    ActionListener buttonListener = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
            String cmdAction = e.getActionCommand();
            if (table.getRowCount() > 0) {
                try {
                    // The one-based row number is padded with '0' to two characters through
                    // StringUtil.padStr; selected row 0 gives "1" before padding, and with no
                    // selection getSelectedRow is -1, giving "0".
                    currentCode = StringUtil.padStr(Integer.toString(table.getSelectedRow() + 1), 2, '0', true);
                } catch (Exception ex) {
                    currentCode = null;
                }
            } else {
                currentCode = null;
            }

            if (cmdAction.equals("Edit")) {
                // A null code means the table was empty or padding failed, so editing is refused
                // with a warning.
                if (currentCode == null) {
                    Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_edit_data_edit, 300, 50);
                } else {
                    table.setRowSelectionAllowed(true);
                    SetEnabledComponent(true);
                }

            } else if (cmdAction.equals("Save")) {
                if (CheckTime()) {
                    Object[][] dataToXML = SetObjectToXML();
                    // The XML store is written first; a result of 0 shows a warning and keeps edit
                    // mode so the user can correct and retry, and any result other than 0 or 1
                    // changes nothing on screen.
                    int cond = timeLockDB.updateXMLDocument(currentCode, dataToXML);
                    if (cond == 0) {
                        Dialogbox.createDialogWarning(frame, LabelUtil.dlg_err_edit_data, LabelUtil.msg_err_save_incorrect, 300, 50);
                    } else if (cond == 1) {
                        // View mode is restored before the table is updated; the selected row,
                        // which UpdateDataToTable writes into, is not changed by this.
                        SetEnabledComponent(false);
                        UpdateDataToTable();
                        log.info("[" + file_name + "] Edit data id = " + currentCode);
                    }
                }

            } else if (cmdAction.equals("Cancel")) {
                table.setRowSelectionAllowed(true);
                // Reloading from the still-selected row discards any typed values before the form
                // is locked again.
                SetDataToDetails(table.getSelectedRow());
                SetEnabledComponent(false);
            }
        }
    };
}
