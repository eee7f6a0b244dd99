/*
 * Builds the TAFF connection table inside the top area of GuiCenter's connection panel and keeps
 * it current as TAFFs connect, change and disconnect. Rows come from TaffDB's connection data,
 * with columns for running number, TAFF ID, location ID, description, IP, status and update time.
 * Each insert, update and removal re-sorts the model on the TAFF ID column, then renumbers column
 * 0. All public methods are synchronized on this instance, so those multi-step edits do not
 * interleave.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import server.data.TaffDB;
import server.util.DatetimeUtil;

import utility.borderUI.TableBorder;
import utility.gui.CellIndependentTableModel;
import utility.gui.SortByDataTable;

public class TAFFConnectionTablePanel {

	private GuiCenter guiCenter = null;

	private TaffDB taffDB = null;
	private SortByDataTable sort = null;

	private Object[][] data = null;
	private String[] columnNames = { "No.", "TAFF ID", "Location ID", "Description", "TAFF IP-Address", "Status",
			"Date/Time Update" };

	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;

	/**
	 * guiCenter.getTaffConnection() must already exist, because CreateBody fills its top panel.
	 */
	public TAFFConnectionTablePanel(GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
		this.taffDB = new TaffDB(this.guiCenter.getFileIO().getPathXML());
		CreateBody();
	}

	public void CreateBody() {

		JPanel panel = guiCenter.getTaffConnection().getPanelBodyTop();
		// Clears any earlier table, so calling CreateBody again replaces it rather than stacking
		// scroll panes.
		panel.removeAll();

		sort = new SortByDataTable();
		data = taffDB.getDataToTAFFConnection();
		cTableModel = new CellIndependentTableModel(data, columnNames);

		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("TAFF", columnNames.length);
		table.getTableHeader().setReorderingAllowed(false);

		// bold header cells with a little vertical padding
		JTableHeader header = table.getTableHeader();
		final Font boldFont = header.getFont().deriveFont(Font.BOLD);
		final TableCellRenderer headerRenderer = header.getDefaultRenderer();
		// Wraps the default header renderer, so headers keep their look but get a bold font and a
		// one-pixel empty border above and below the existing border.
		header.setDefaultRenderer(new TableCellRenderer() {

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				Component comp = headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);
				JLabel cellSpacingLabel = (JLabel) comp;
				cellSpacingLabel.setFont(boldFont);
				cellSpacingLabel.setBorder(new CompoundBorder(new EmptyBorder(new Insets(1, 0, 1, 0)),
						cellSpacingLabel.getBorder()));
				return comp;
			}
		});

		JScrollPane scrollTable = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		panel.add(scrollTable, BorderLayout.CENTER);

		// Revalidates so the panel lays out the newly added scroll pane.
		panel.invalidate();
		panel.validate();
	}

	/**
	 * Appends the row, re-sorts so it moves to its place by TAFF ID, then renumbers so "No."
	 * follows the new order.
	 */
	public synchronized void insertObjToConnection(Object[] dataToTable) {
		cTableModel.insertRow(table.getRowCount(), dataToTable);
		sort.sortAllRowsBy(cTableModel, 1, false);
		cTableModel.fireTableRowsUpdated(0, table.getRowCount());
		updateConnectionTableRunningNo();
	}

	/**
	 * A row of -1, which getRowCurrentByID returns when nothing matches, is ignored. Status and
	 * update time in columns 5 and 6 keep their values.
	 */
	public synchronized void updateObjToConnection(int row, Object[] dataToTable) {
		if (row >= 0) {
			// only ID, location, description and IP columns are updated
			for (int i = 1; i < dataToTable.length; i++) {
				if (i >= 1 && i <= 4) {
					table.setValueAt(dataToTable[i], row, i);
				}
			}

			sort.sortAllRowsBy(cTableModel, 1, false);
			cTableModel.fireTableRowsUpdated(0, table.getRowCount());
			updateConnectionTableRunningNo();
		}
	}

	public synchronized void removeObjFromConnection(int row) {
		if (row >= 0) {
			cTableModel.removeRow(row);
			sort.sortAllRowsBy(cTableModel, 1, false);
			cTableModel.fireTableRowsDeleted(0, table.getRowCount());
			updateConnectionTableRunningNo();
		}
	}

	/**
	 * Writes "1.", "2.", and so on from the top, so the numbers match the current row order.
	 */
	public synchronized void updateConnectionTableRunningNo() {
		for (int i = 0; i < table.getRowCount(); i++) {
			String no = Integer.toString(i + 1) + ".";
			table.setValueAt(no, i, 0);
		}
	}

	/**
	 * Sets each status of "1" to "0" and stamps those rows with one shared time, taken before the
	 * loop.
	 */
	public synchronized void clearConnectionStatus() {
		String dtCurrentUpdate = DatetimeUtil.getCurrentDateTime();
		for (int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String) table.getValueAt(i, 5);
			if (tmp.equals("1")) {
				table.setValueAt("0", i, 5);
				table.setValueAt(dtCurrentUpdate, i, 6);
			}
		}
	}

	/**
	 * Looks for an exact match on column 1 and returns -1 when no row matches.
	 */
	public synchronized int getRowCurrentByID(String door_id) {
		int row = -1;
		for (int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String) table.getValueAt(i, 1);
			if (tmp.equals(door_id))
				return i;
		}
		return row;
	}

	/**
	 * Returns the TAFF ID of the first row whose IP column equals ipAddress exactly, or an empty
	 * string if none does.
	 */
	public synchronized String getTAFFIDByIP(String ipAddress) {
		String row = "";
		for (int i = 0; i < table.getRowCount(); i++) {
			String tmp = (String) table.getValueAt(i, 4);
			if (tmp.equals(ipAddress))
				return (String) table.getValueAt(i, 1);
		}
		return row;
	}

	/**
	 * Returns true only when row is non-negative and both cells are written without an exception;
	 * the time stamp is refreshed along with the status.
	 */
	public synchronized boolean updateConnectionStatus(String msg, int row) {
		boolean result = false;
		try {
			if (row >= 0) {
				table.setValueAt(msg, row, 5);
				table.setValueAt(DatetimeUtil.getCurrentDateTime(), row, 6);
				cTableModel.fireTableRowsUpdated(0, table.getRowCount());
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stored location IDs are trimmed before the comparison, so " L1 " matches old_id "L1"; old_id
	 * itself is not trimmed.
	 */
	public synchronized void updateLocationIDToConnection(String old_id, String new_id) {
		for (int i = 0; i < table.getRowCount(); i++) {
			String tmp_location_id = null;
			tmp_location_id = (String) table.getValueAt(i, 2);
			if (tmp_location_id != null) {
				tmp_location_id = tmp_location_id.trim();
				if (tmp_location_id.equals(old_id)) {
					table.setValueAt(new_id, i, 2);
				}
			}
		}
		cTableModel.fireTableRowsUpdated(0, table.getRowCount());
	}

	/**
	 * Returns the array loaded from TaffDB in CreateBody, or the one set through setData.
	 */
	public synchronized Object[][] getData() {
		return data;
	}

	public synchronized void setData(Object[][] data) {
		this.data = data;
	}
}
