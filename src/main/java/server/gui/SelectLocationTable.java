/*
 * Lists locations from LocationDB with a checkbox in column 0 and adds a "Select All Location"
 * checkbox above the table. The location table model is given the TAFF table's model, the
 * select-all checkbox and this panel. Toggling select-all sets column 0 of every location row and
 * every TAFF row through SetSelectAll. RemoveItemListener, UpdateChkSelectAll and AddItemListener
 * let other code change the select-all box's appearance without setting off that cascade.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.table.TableColumn;

import server.data.LocationDB;
import server.file.FileIOManager;
import server.util.FontUtil;

import utility.borderUI.TableBorder;
import utility.gui.JCheckboxCellEditor;
import utility.gui.JCheckboxCellRenderExtends;
import utility.layout.SpringUtilities;

public class SelectLocationTable extends JPanel implements ItemListener {
	private LocationDB locationDB = null;
	private Object[][] dataLocation;
	private CellIndependentTableModelLocation tableLocationModel;
	private CellIndependentTable tableLocation;
	private CellIndependentTableModelTAFF tableTAFFModel;
	private CellIndependentTable tableTAFF;
	private String[] columnNames = { "", "" };
	private TableColumn columnLocation = null;
	private JCheckBox chkSelectAll = null;

	public SelectLocationTable(FileIOManager fileIO, SelectTAFFTable taffTablePanel) {
		// The TAFF table and model are taken from the given panel here, so that panel must already
		// be built; SetSelectAll later writes into them directly.
		this.tableTAFFModel = taffTablePanel.getTableTAFFModel();
		this.tableTAFF = taffTablePanel.getTableTAFF();
		setLayout(new BorderLayout());

		locationDB = new LocationDB(fileIO.getPathXML());
		dataLocation = locationDB.getDataTable();
		chkSelectAll = new JCheckBox();

		tableLocationModel = new CellIndependentTableModelLocation(dataLocation, columnNames, tableTAFFModel, chkSelectAll,
			  this);
		tableLocation = new CellIndependentTable(tableLocationModel);
		tableLocation.initColumnSizes("cb_location", 2);
		tableLocation.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		columnLocation = tableLocation.getColumnModel().getColumn(0);
		columnLocation.setCellEditor(new JCheckboxCellEditor());
		columnLocation.setCellRenderer(new JCheckboxCellRenderExtends());

		JScrollPane scrollTable = new JScrollPane(tableLocation, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scrollTable.setBorder(new TableBorder(new Insets(1, 0, 1, 0)));
		// Attached here, after the checkbox has been handed to the model; from this point any
		// change to its selected state runs itemStateChanged.
		chkSelectAll.addItemListener(this);

		JLabel label = new JLabel("Select All Location");
		label.setFont(FontUtil.angsaBOLD12);
		JPanel selectAllPanel = null;
		selectAllPanel = new JPanel(new SpringLayout());
		selectAllPanel.add(chkSelectAll);
		selectAllPanel.add(label);

		SpringUtilities.makeGridRow(selectAllPanel, 1, 2, 0, 0, 3, 0, 0, 0, 20);

		this.add(selectAllPanel, BorderLayout.PAGE_START);
		this.add(scrollTable, BorderLayout.CENTER);

		this.setMinimumSize(new Dimension(175, 50));
	}

	/**
	 * Tells the location model's listeners that the rows from 0 up to the current row count
	 * changed, so those rows are redrawn.
	 */
	public void UpdateRecode() {
		this.tableLocationModel.fireTableRowsUpdated(0, tableLocation.getRowCount());
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		int state = e.getStateChange();
		if (state == ItemEvent.SELECTED) {
			this.SetSelectAll(true);
		} else {
			this.SetSelectAll(false);
		}
	}

	/**
	 * Writes isStatus into column 0 of each location row, then each TAFF row, and fires a cell
	 * update for each one. The TAFF loop runs even when the location table is empty, and nothing
	 * happens when tableLocation is null.
	 */
	public void SetSelectAll(boolean isStatus) {
		if (tableLocation != null) {
			for (int i = 0; i < tableLocation.getRowCount(); i++) {
				tableLocation.setValueAt(isStatus, i, 0);
				tableLocationModel.fireTableCellUpdated(i, 0);
			}

			for (int i = 0; i < tableTAFF.getRowCount(); i++) {
				tableTAFF.setValueAt(isStatus, i, 0);
				tableTAFFModel.fireTableCellUpdated(i, 0);
			}
		} else
			return;
	}

	/**
	 * Call before UpdateChkSelectAll, and call AddItemListener after it, so the checkbox can show
	 * a state without SetSelectAll overwriting both tables.
	 */
	public void RemoveItemListener() {
		chkSelectAll.removeItemListener(this);
	}

	public void AddItemListener() {
		chkSelectAll.addItemListener(this);
	}

	/**
	 * setSelected sends an item event only when the state actually changes, so passing the current
	 * state has no effect on the tables even while the listener is attached.
	 */
	public void UpdateChkSelectAll(boolean isStatus) {
		chkSelectAll.setSelected(isStatus);
		chkSelectAll.repaint();
	}

	public JCheckBox getChkSelectAll() {
		return chkSelectAll;
	}

	public void setChkSelectAll(JCheckBox chkSelectAll) {
		this.chkSelectAll = chkSelectAll;
	}

	public CellIndependentTableModelLocation getCTableModelLocation() {
		return tableLocationModel;
	}

	public void setTableLocationModel(CellIndependentTableModelLocation tableLocationModel) {
		this.tableLocationModel = tableLocationModel;
	}

	public CellIndependentTable getTableLocation() {
		return tableLocation;
	}

	public void setTableLocation(CellIndependentTable tableLocation) {
		this.tableLocation = tableLocation;
	}

}
