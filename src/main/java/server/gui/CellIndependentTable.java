package server.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import server.gui.utility.URLRender;
import server.util.FontUtil;

/**
 * Report table whose cells are rendered and edited by the class of their own value (a Boolean cell
 * shows a check box whatever its column), unless the column has its own renderer or editor.
 */
@SuppressWarnings("serial")
public class CellIndependentTable extends JTable {
	/**
	 * Column 3 of the report table holds the status that becomes a link.
	 */
	private static final int STATUS_COLUMN = 3;

	public CellIndependentTable(TableModel model) {
		super(model);
		getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// A renderer set on the column wins over the per-value class choice.
		if (getColumnModel().getColumn(column).getCellRenderer() == null) {
			Object value = getValueAt(row, column);
			// A null cell falls back to the renderer for the column's class.
			if (value != null) return getDefaultRenderer(value.getClass());
		}
		return super.getCellRenderer(row, column);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		if (getColumnModel().getColumn(column).getCellEditor() == null) {
			Object value = getValueAt(row, column);
			if (value != null) return getDefaultEditor(value.getClass());
		}
		return super.getCellEditor(row, column);
	}

	/**
	 * Sizes the first count columns to their header and cell texts; a Boolean column gets a narrow
	 * fixed width. The column named "Result", wherever it stands, shows its status codes as labels.
	 */
	public void initColumnSizes(String kind, int count) {
		int n = Math.min(count, getColumnCount());
		for (int col = 0; col < n; col++) {
			TableColumn column = getColumnModel().getColumn(col);
			// Judged by row 0 alone; an empty table sizes every column by its header.
			if (getRowCount() > 0 && getValueAt(0, col) instanceof Boolean) {
				column.setMaxWidth(25);
				column.setPreferredWidth(25);
				continue;
			}
			TableCellRenderer hr = getTableHeader().getDefaultRenderer();
			Component comp = hr.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, col);
			int width = comp.getPreferredSize().width;
			// Only the first 50 rows are measured, so a large table is sized quickly.
			for (int row = 0; row < Math.min(getRowCount(), 50); row++) {
				comp = prepareRenderer(getCellRenderer(row, col), row, col);
				width = Math.max(width, comp.getPreferredSize().width);
			}
			// 10 pixels of margin beyond the widest text.
			column.setPreferredWidth(width + 10);
		}
		for (int col = 0; col < getColumnCount(); col++) {
			// Applies to every column, not just the first count.
			if ("Result".equals(getColumnName(col))) getColumnModel().getColumn(col).setCellRenderer(new URLRender(null, FontUtil.angsaBOLD12, kind));
		}
	}

	/**
	 * As initColumnSizes(kind, count), and the status column becomes a link: clicking a downloaded
	 * result opens it through guiCenter.
	 */
	public void initColumnSizes(String kind, int count, GuiCenter guiCenter) {
		initColumnSizes(kind, count);
		// Tables with fewer than four columns get no link.
		if (getColumnCount() > STATUS_COLUMN) {
			URLRender render = new URLRender(guiCenter, FontUtil.angsaBOLD12, kind);
			getColumnModel().getColumn(STATUS_COLUMN).setCellRenderer(render);
			// The renderer handles clicks and hover itself, so it is also added as the table's
			// mouse listener.
			addMouseListener(render);
			addMouseMotionListener(render);
		}
	}
}
