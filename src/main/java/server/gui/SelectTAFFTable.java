/*
 * Shows the TAFF devices that TaffDB reads from the XML path as a two-column table: a checkbox,
 * then the text "ID - IP". It answers which rows are checked and where a given IP sits. Both
 * constructors build the model from TaffDB's table data before CreateBody wraps it in the table,
 * so CreateBody needs tableTAFFModel to be set first. GetTaffSelect and checkTaffSelect read the
 * checkbox column, GetRowIPTAFF finds a row by IP, and ChangSelection moves the selection to a
 * row.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import server.data.TaffDB;
import server.file.FileIOManager;
import server.obj.DeviceInfo;
import server.util.StringUtil;

import utility.borderUI.TableBorder;
import utility.gui.JCheckboxCellEditor;
import utility.gui.JCheckboxCellRenderExtends;

public class SelectTAFFTable extends JPanel {
	private TaffDB taffDB = null;
	private CellIndependentTableModelTAFF tableTAFFModel;
	private CellIndependentTable tableTAFF;
	/**
	 * Blank headers for the checkbox column and the text column.
	 */
	private String[] columnNames = { "", "" };

	public SelectTAFFTable(FileIOManager fileIO) {
		taffDB = new TaffDB(fileIO.getPathXML());
		tableTAFFModel = new CellIndependentTableModelTAFF(taffDB.getDataTable(), columnNames, taffDB.getData());
		setLayout(new BorderLayout());
		CreateBody();
	}

	/**
	 * Builds the same panel as the first constructor but also hands command and guiCenter to the
	 * model.
	 */
	public SelectTAFFTable(FileIOManager fileIO, String command, GuiCenter guiCenter) {
		taffDB = new TaffDB(fileIO.getPathXML());
		tableTAFFModel = new CellIndependentTableModelTAFF(taffDB.getDataTable(), columnNames, taffDB.getData(),
				command, guiCenter);
		setLayout(new BorderLayout());
		CreateBody();
	}

	public void CreateBody() {
		tableTAFF = new CellIndependentTable(tableTAFFModel);

		tableTAFF.initColumnSizes("cb_taff", 2);

		tableTAFF.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableTAFF.setRowSelectionAllowed(true);

		// first column holds the selection checkbox
		TableColumn columnTAFF = tableTAFF.getColumnModel().getColumn(0);
		columnTAFF.setCellEditor(new JCheckboxCellEditor());
		columnTAFF.setCellRenderer(new JCheckboxCellRenderExtends());

		JScrollPane scrollTable = new JScrollPane(tableTAFF, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(1, 0, 1, 0)));

		add(scrollTable, BorderLayout.CENTER);

		this.setMinimumSize(new Dimension(175, 50));
	}

	/**
	 * Replaces the current selection with column 0 of the given row, because both toggle and
	 * extend are false.
	 */
	public void ChangSelection(int row) {
		tableTAFF.changeSelection(row, 0, false, false);
	}

	public int GetRowIPTAFF(String ip) {
		int row = -1;
		ip = ip.trim();
		for (int i = 0; i < tableTAFF.getRowCount(); i++) {
			String tmp = (String) tableTAFF.getValueAt(i, 1);
			if (tmp != null) {
				// cell text is "<TAFF ID> - <IP address>"
				String[] tmpArray = tmp.split("-");
				if (tmpArray != null && tmpArray.length == 2) {
					if (tmpArray[1].trim().equals(ip))
						return i;
				}
			}
		}
		return row;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<ArrayList> GetTaffSelect() {
		ArrayList<ArrayList> result = null;
		int row = tableTAFF.getRowCount();
		if (row > 0) {
			result = new ArrayList<ArrayList>();
			int index = 0;
			for (int i = 0; i < row; i++) {
				ArrayList<String> tmpObjArray = null;

				boolean isSelected = (boolean) tableTAFF.getValueAt(i, 0);
				if (isSelected) {
					String tmpStr = (String) tableTAFF.getValueAt(i, 1);
					String[] tmpArray = tmpStr.split("-");
					DeviceInfo deviceInfo = taffDB.getDescriptionByTAFFID(tmpArray[0].trim());
					tmpObjArray = new ArrayList<String>();
					tmpObjArray.add(tmpArray[0].trim());
					tmpObjArray.add(StringUtil.formatIpAddr(tmpArray[1].trim()));
					tmpObjArray.add(deviceInfo.getDescription());

					// index always equals result.size(), so this adds to the end.
					result.add(index, tmpObjArray);
					index++;
				}
			}
			return result;
		}
		return result;
	}

	/**
	 * Stops at the first checked row; returns false for an empty table.
	 */
	public boolean checkTaffSelect() {
		boolean result = false;

		for (int i = 0; i < tableTAFF.getRowCount(); i++) {
			boolean isSelected = (boolean) tableTAFF.getValueAt(i, 0);
			if (isSelected) {
				return true;
			}
		}

		return result;
	}

	public CellIndependentTableModelTAFF getTableTAFFModel() {
		return tableTAFFModel;
	}

	/**
	 * Changes only the field; the table built in CreateBody keeps the model it was created with.
	 */
	public void setTableTAFFModel(CellIndependentTableModelTAFF tableTAFFModel) {
		this.tableTAFFModel = tableTAFFModel;
	}

	public CellIndependentTable getTableTAFF() {
		return tableTAFF;
	}

	public void setTableTAFF(CellIndependentTable tableTAFF) {
		this.tableTAFF = tableTAFF;
	}

	public void SetCellIndependentTableLocationModel(CellIndependentTableModelLocation cModel) {
		tableTAFFModel.setTableModelLocation(cModel);
	}
}
