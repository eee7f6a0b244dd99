/*
 * Shows a filterable table of ID cards with their first and last names, loaded through EmployeeDB
 * either from the XML path given by FileIOManager or from a named upload file. The isAllID flag
 * picks one of two modes for selection column 3: checkboxes with a select-all header checkbox, or
 * radio buttons in a single ButtonGroup so that only one row can be chosen. Typing in the search
 * field installs a case-insensitive regex row filter on the first three columns. Callers then read
 * the selection back through checkSelect/getDataID in radio mode, or through checkSelectID,
 * getDataIDList and GetIDSelect in checkbox mode.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import server.data.EmployeeDB;
import server.file.FileIOManager;
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.TableBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.gui.CellIndependentTableModel;
import utility.gui.JCheckboxCellEditor;
import utility.gui.JCheckboxCellRenderExtends;
import utility.gui.JRadiobuttonCellEditor;
import utility.gui.JRadiobuttonCellRenderExtends;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.table.CheckBoxHeader;

public class SelectIDCardTable extends JPanel {
  private FileIOManager fileIO = null;
  private EmployeeDB empDB = null;
  private Object[][] data = null;
  /**
   * The fourth column has an empty header and holds each row's selection control; col passes that
   * same index, 3, to the table model.
   */
  private String[] columnNames = new String[] { "ID Card", "First Name", "Last Name", "" };
  private int col[] = { 3 };
  private CellIndependentTableModel cTableModel;
  private CellIndependentTable table;
  private TableRowSorter<CellIndependentTableModel> sorter;

  private JTextFieldBorder filterText = null;
  private JRadioButton radioButton[] = null;
  private ButtonGroup radioGroup = null;
  private CheckBoxHeader chkHeader = null;
  private ItemListener MyitemLis = null;
  /**
   * Set only when a file name is given, from EmployeeDB.getReadFileResult; it stays 0 when the
   * data comes from the XML path.
   */
  private int result_importdata = 0;

  public SelectIDCardTable(FileIOManager fileIO, Boolean isAllID, String fileName) {
    this.fileIO = fileIO;
    CreateBody(isAllID, fileName);
  }

  private void CreateBody(Boolean isAllID, String fileName) {
    this.setLayout(new BorderLayout());
    JPanel panelBody = new JPanel(new BorderLayout());
    // The filter field is built before the table even though its listener uses sorter and table;
    // this works because the listener only fires on typing, after construction has finished.
    panelBody.add(CreateFillter(), BorderLayout.NORTH);

    if (isAllID) {
      panelBody.add(CreateIDTable(fileName), BorderLayout.CENTER);
    } else {
      panelBody.add(CreateIDTableRadioButton(fileName), BorderLayout.CENTER);
    }
    this.add(panelBody, BorderLayout.CENTER);

    this.setMinimumSize(new Dimension(175, 50));
  }

  /**
   * Checkbox mode: the header checkbox on column 3 is wired to MyItemListener, so toggling it
   * writes that state to every visible row.
   */
  private JComponent CreateIDTable(String fileName){
    MyitemLis = new MyItemListener();
    chkHeader = new CheckBoxHeader(MyitemLis, true, 3);
    // An empty file name means the stored XML data is read; otherwise the named file is read and
    // its load result is recorded.
    if (fileName.equals("")) {
      empDB = new EmployeeDB(fileIO.getPathXML());
      data = empDB.getDataIDTable();
    } else {
      empDB = new EmployeeDB(fileName, true);
      result_importdata = empDB.getReadFileResult();
      data = empDB.getDataUploadIDTable();
    }
    cTableModel = new CellIndependentTableModel(data, columnNames, col);
    table = new CellIndependentTable(cTableModel);

    table.initColumnSizes("EmpIDTable", columnNames.length);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    table.getTableHeader().setReorderingAllowed(false);
    // With auto-creation off, a structure change from the model does not rebuild the columns, so
    // the header renderer, editor and renderer set below are kept.
    table.setAutoCreateColumnsFromModel(false);
    table.setRowSelectionAllowed(false);
    // The sorter is only created here; it is installed on the table the first time newFilter runs,
    // so rows are shown unfiltered until the user types.
    sorter = new TableRowSorter<CellIndependentTableModel>(cTableModel);

    TableColumn columnEmp = table.getColumnModel().getColumn(3);
    columnEmp.setHeaderRenderer(chkHeader);
    columnEmp.setCellEditor(new JCheckboxCellEditor());
    columnEmp.setCellRenderer(new JCheckboxCellRenderExtends());

    JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
    JPanel panelBody = new JPanel(new BorderLayout());
    panelBody.setBackground(Color.white);
    panelBody.add(scrollTable, BorderLayout.CENTER);
    return panelBody;
  }

  private JComponent CreateIDTableRadioButton(String fileName) {
    if (fileName.equals("")) {
      empDB = new EmployeeDB(fileIO.getPathXML());
      data = empDB.getDataIDTable();
    } else {
      empDB = new EmployeeDB(fileName, true);
      result_importdata = empDB.getReadFileResult();
      data = empDB.getDataUploadIDTable();
    }

    // When data is null, no radio buttons are created and radioButton stays null, which makes
    // checkSelect return false and getDataID return "".
    if (data != null) {
      radioButton = new JRadioButton[data.length];
      radioGroup = new ButtonGroup();

      // Each row gets its own radio button whose action command is the row's ID from column 0; the
      // button object itself is stored in column 3 for the radio renderer and editor. For example,
      // with IDs "A1" and "B2", selecting B2's button deselects A1's through the group, and
      // getDataID then returns "B2".
      for (int i = 0; i < data.length; i++) {
        radioButton[i] = new JRadioButton();
        radioButton[i].setActionCommand(data[i][0].toString());
        radioButton[i].setHorizontalAlignment(SwingConstants.CENTER);
        radioGroup.add(radioButton[i]);
        data[i][3] = radioButton[i];
      }
    }

    cTableModel = new CellIndependentTableModel(data, columnNames, col);

    // Repaints the entire table after every model event instead of only the changed cells, so a
    // row whose button the group deselected is redrawn as well.
    table = new CellIndependentTable(cTableModel) {
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        repaint();
      }
    };

    table.initColumnSizes("EmpIDTable", columnNames.length);
    table.setRowSelectionAllowed(false);
    sorter = new TableRowSorter<CellIndependentTableModel>(cTableModel);

    TableColumn columnEmp = table.getColumnModel().getColumn(3);
    columnEmp.setCellEditor(new JRadiobuttonCellEditor(new JCheckBox()));
    columnEmp.setCellRenderer(new JRadiobuttonCellRenderExtends());

    JScrollPane scrollTable = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
    JPanel panelBody = new JPanel(new BorderLayout());
    panelBody.setBackground(Color.white);
    panelBody.add(scrollTable, BorderLayout.CENTER);

    return panelBody;
  }

  private JComponent CreateFillter() {
    filterText = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);

    filterText.getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent e) {
        newFilter();
      }

      public void insertUpdate(DocumentEvent e) {
        newFilter();
      }

      public void removeUpdate(DocumentEvent e) {
        newFilter();
      }
    });

    JLabel label = new JLabel(LabelUtil.lb_search_desc);
    label.setFont(FontUtil.angsaNormal11);
    label.setForeground(Color.blue);

    JPanel panelBody = new JPanel(new SpringLayout());
    panelBody.setBackground(Color.white);
    panelBody.add(new MyLabelUI("Find:"));
    panelBody.add(filterText);
    panelBody.add(label);

    SpringUtilities.makeCompactGridSouthDifXcolLast(panelBody, 1, 3, 25, 5, 10, 5, 0, 150, 20, 375);

    return panelBody;
  }

  /**
   * Builds a case-insensitive filter from the trimmed text over columns 0, 1 and 2; a match
   * anywhere in a cell keeps the row, so "smi" keeps a row with last name "Smith". Empty text
   * gives the pattern "(?i)", which matches every row. Text that is not a valid regex, such as
   * "(", throws PatternSyntaxException, and the earlier filter stays in effect. Wrapping the
   * single filter in orFilter gives the same result as using it directly.
   */
  private void newFilter() {
    RowFilter<Object, Object> rfFirst = null;
    RowFilter<Object, Object> rfLast = null;
    try {
      rfFirst = RowFilter.regexFilter("(?i)" + filterText.getText().trim(), 0, 1, 2);
      List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(1);
      filters.add(rfFirst);
      rfLast = RowFilter.orFilter(filters);

      sorter.setRowFilter(rfLast);
      table.setRowSorter(sorter);
    } catch (PatternSyntaxException e) {
      return;
    }
  }

  public EmployeeDB getEmpDB() {
    return empDB;
  }

  public void setEmpDB(EmployeeDB empDB) {
    this.empDB = empDB;
  }

  public int getResult_importdata() {
    return result_importdata;
  }

  public void setResult_importdata(int result_importdata) {
    this.result_importdata = result_importdata;
  }

  /**
   * The listener is detached while the header state changes so that setting it does not make
   * MyItemListener overwrite every row; it is reattached afterwards. The header is repainted
   * because the checkbox is drawn as a renderer. This needs checkbox mode, where chkHeader has
   * been created.
   */
  public void SetCheckBoxHeader(boolean isStatus) {
    chkHeader.removeItemListener(MyitemLis);
    chkHeader.setSelected(isStatus);
    chkHeader.repaint();
    chkHeader.addItemListener(MyitemLis);
    table.getTableHeader().repaint();
  }

  public CheckBoxHeader getChkHeader() {
    return chkHeader;
  }

  public void setChkHeader(CheckBoxHeader chkHeader) {
    this.chkHeader = chkHeader;
  }

  /**
   * Radio mode: true as soon as any row's button is selected, false when none is selected or no
   * buttons exist.
   */
  public boolean checkSelect() {
    boolean result = false;
    if (radioButton != null) {
      for (int i = 0; i < radioButton.length; i++) {
        if (radioButton[i].isSelected())
          return true;
      }
    } else
      return result;

    return result;
  }

  /**
   * Checkbox mode: getRowCount and getValueAt work on view rows, so while a filter is active only
   * visible rows are checked, and a ticked row that is hidden does not count.
   */
  public boolean checkSelectID() {
    boolean result = false;
    for (int i = 0; i < table.getRowCount(); i++) {
      boolean isSelect = (boolean) table.getValueAt(i, 3);
      if (isSelect)
        return true;
    }
    return result;
  }

  /**
   * Returns the trimmed action command of the group's selected button, which is that row's ID, or
   * "" when nothing is selected.
   */
  public String getDataID() {
    String result = "";
    if (radioButton != null) {
      for (int i = 0; i < radioButton.length; i++) {
        if (radioButton[i].isSelected()) {
          return new String(radioGroup.getSelection().getActionCommand()).trim();
        }
      }
    } else
      return result;

    return result;
  }

  /**
   * Joins the IDs of ticked visible rows, each followed by a comma; ticking "001" and "003" gives
   * "001,003,", and ticking nothing gives "".
   */
  public String getDataIDList() {
    String result = "";
    for (int i = 0; i < table.getRowCount(); i++) {
      boolean isSelect = (boolean) table.getValueAt(i, 3);
      if (isSelect) {
        result += table.getValueAt(i, 0).toString().trim() + ",";
      }
    }
    return result;
  }

  /**
   * Same as above, but value is put before each ID; with value "E" the example above becomes
   * "E001,E003,".
   */
  public String getDataIDList(String value) {
    String result = "";
    for (int i = 0; i < table.getRowCount(); i++) {
      boolean isSelect = (boolean) table.getValueAt(i, 3);
      if (isSelect) {
        result += value + table.getValueAt(i, 0).toString().trim() + ",";
      }
    }
    return result;
  }

  /**
   * Returns null when the table shows no rows, and an empty list when rows exist but none is
   * ticked. IDs are not trimmed here, unlike getDataIDList. Since index always equals the list
   * size, add(index, …) appends in row order.
   */
  public ArrayList<String> GetIDSelect() {
    ArrayList<String> result = null;
    int row = table.getRowCount();
    if (row > 0) {
      result = new ArrayList<String>();
      int index = 0;
      for (int i = 0; i < row; i++) {
        boolean isSelect = (boolean) table.getValueAt(i, 3);
        if (isSelect) {
          result.add(index, table.getValueAt(i, 0).toString());
          index++;
        }
      }
      return result;
    } else
      return result;
  }

  /**
   * Handles the header checkbox: events from any source that is not an AbstractButton are ignored,
   * and an empty table is left as is.
   */
  class MyItemListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      if (!(source instanceof AbstractButton))
        return;

      boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
      int row = table.getRowCount();
      if (row == 0)
        return;

      // Only rows visible under the current filter are set; rows that are filtered out keep their
      // previous value.
      for (int x = 0, y = row; x < y; x++) {
        table.setValueAt(new Boolean(checked), x, 3);
      }

    }

  }
}
