/*
 * Renders a status column of a JTable as coloured text and turns some cells into links that hand a
 * device command to GuiCenter. One instance serves as both the column's renderer and the table's
 * mouse and motion listener: the handlers cast the event source to JTable and share hover state
 * with the renderer. mouseMoved records the hovered row, column and point, then repaints so the
 * renderer can highlight the link under the pointer, and mouseExited clears that state.
 * mouseClicked uses the recorded cell, not the click point, and the command string given at
 * construction picks which GuiCenter call to make.
 */
package server.gui.utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import server.gui.GuiCenter;

@SuppressWarnings("serial")
public class URLRender extends DefaultTableCellRenderer implements MouseListener, MouseMotionListener {

	/**
	 * A value of -1 means no cell is hovered. mouseMoved and mouseExited update these fields, and
	 * the renderer compares them with the cell it is drawing.
	 */
	private int row = -1;
	private int col = -1;

	private GuiCenter guiCenter = null;
	private Font font = null;
	private String command = null;
	/**
	 * Holds the last pointer position. It is set only in mouseMoved together with row and col, so
	 * it is non-null whenever the renderer's hover branch runs.
	 */
	private Point pCenter;
	private Rectangle rec = null;

	public URLRender(GuiCenter guiCenter, Font font, String command) {
		this.guiCenter = guiCenter;
		this.font = font;
		this.command = command;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// hasFocus is forced to false so the renderer never draws the focus border.
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		String str = (value != null) ? value.toString() : "", label = "";
		int status = 0;
		boolean isIP = false;

		// A value is drawn as a link when its trimmed text is four characters long or does not
		// parse as an integer; otherwise the parsed integer is a status code. For example, "7"
		// gives status 7, while "abc" and "1234" both become links.
		try {
			if (str.trim().length() == 4) isIP = true;
			status = Integer.parseInt(str);
		} catch (Exception ex) {
			isIP = true;
		}

		if (isIP) {
			
			// Any cell other than the hovered one, and every cell while the table is editing, gets
			// the plain green underlined link text.
			if (table.isEditing() || this.row != row || this.col != column) {
				setText("<html><u><font color='#2DD32D'>Success");
			} else {
				// The link counts as hit when the pointer x lies within the centred width of
				// "Success", widened by 3 pixels on the left. For a cell at x 300, 100 wide, with
				// text 40 wide, the range runs from 300 + 50 - 20 - 3 = 327 to 370.
				rec = table.getCellRect(row, col, false);
				label = "Success";
				int width_half = (int) (rec.width / 2);
				int width_comp = getFontMetrics(getFont()).stringWidth(label);
				int width_start = (int) (rec.x + (width_half - width_comp / 2)) - 3;
				int width_stop = (int) (rec.x + (width_half + width_comp / 2));
				if ((pCenter.x >= width_start) && (pCenter.x <= width_stop)) {
					setText("<html><u><font color='blue'>Success");
					setFont(new Font("ANGSAB", Font.BOLD, 12));
				} else {
					setText("<html><u><font color='#2DD32D'>Success");
				}
			}

		} else {

			// 1 : Success
			// 0 : Fail
			// 2 : Fail Connection
			// 3 : I/O Error
			// 4 : Time Out
			// 10 : No Data
			// 11 : No Command
			// 14 : In Process
			// 15 : Busy Download ID Table

			Color bg = Color.RED;

			// Code 1 is drawn green, unknown codes show "Wait" in black, and every other listed
			// code is drawn red.
			switch (status) {
				case 0:
					label = "Fail";
					break;
				case 1:
					label = "Success";
					bg = new Color(45, 211, 45);
					break;
				case 2:
					label = "Fail Connection";
					break;
				case 3:
					label = "I/O Error";
					break;
				case 4:
					label = "Time Out";
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					label = "Busy";
					break;
				case 9:
					label = "Not Response";
					break;
				case 10:
					label = "No Data";
					break;
				case 11:
					label = "No Command";
					break;
				case 12:
					label = "File Not Found";
					break;
				case 13:
					label = "Error Exception";
					break;
				case 14:
					label = "In Process";
					break;
				case 15:
					label = "Busy Download ID Table";
					break;
				case 16:
					label = "ACU-67 Not Support Template 2";
					break;
				case 17:
					label = "Blacklist ID";
					break;
				case 18:
					label = "Full Limit (10 user)";
					break;
				case 19:
					label = "Not User ID";
					break;
				case 20:
					label = "Duplicate ID";
					break;
				default:
					label = "Wait";
					bg = Color.BLACK;
					break;

			}

			setText(label);
			setForeground(bg);
			// The font is reset to the constructor font for each status cell, because this one
			// renderer component paints every cell.
			setFont(font);

		}

		setHorizontalAlignment(JLabel.CENTER);
		setVerticalAlignment(JLabel.CENTER);

		return this;

	}

	/**
	 * Only a String value in column 3 can show the hand cursor. The hit range is centred on the
	 * width of the whole value and trimmed by 16 pixels on the left and 20 on the right: for a
	 * cell at x 300, 200 wide, with a value 100 wide, it runs from 366 to 430. The vertical test
	 * assumes every row has this row's height, counted from y 0.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {

		JTable table = (JTable) e.getSource();

		Point pt = e.getPoint();
		pCenter = e.getPoint();
		row = table.rowAtPoint(pt);
		col = table.columnAtPoint(pt);

		if ((row >= 0) && (col >= 0)) {

			if (col == 3) {
				if (table.getValueAt(row, col) instanceof String) {
					String value = (String) table.getValueAt(row, col);

					rec = table.getCellRect(row, col, false);
					int width_half = (int) (rec.width / 2);
					int width_comp = getFontMetrics(getFont()).stringWidth(value);
					int height_comp = rec.height * (row + 1);
					int width_start = (int) (rec.x + (width_half - width_comp / 2 + 16));
					int width_stop = (int) (rec.x + (width_half + width_comp / 2 - 20));

					if ((pt.x >= width_start) && (pt.x <= width_stop) && (pt.y <= height_comp + 5)) {
						table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					} else {
						table.setCursor(Cursor.getDefaultCursor());
					}
				} else {
					table.setCursor(Cursor.getDefaultCursor());
				}
			} else {
				table.setCursor(Cursor.getDefaultCursor());
			}

		} else {
			row = -1;
			col = -1;
			table.setCursor(Cursor.getDefaultCursor());
		}

		// Repainting on every move lets the renderer pick up the new hover cell.
		table.repaint();

	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {

		JTable table = (JTable) e.getSource();

		row = -1;
		col = -1;
		table.repaint();

	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Any click on a String cell in column 3 acts, using the row and column from the last move. A
	 * numeric command other than "48" is routed by its number. For "48" and for non-numeric
	 * commands, only "A1" and "48" trigger the ID download; all other commands do nothing.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		JTable table = (JTable) e.getSource();
		int cmd = 0;
		boolean isChk = true;

		try {
			cmd = Integer.parseInt(command);
			if (command.equals("48")) isChk = false;
		} catch (Exception ei) {
			isChk = false;
		}

		// Any exception during dispatch is caught and ignored, so a failed click has no visible
		// effect.
		try {
			if (col == 3 && (table.getValueAt(row, col) instanceof String)) {
				String value = (String) table.getValueAt(row, col);

				if (isChk) {
					switch (cmd) {
						case 10:
						case 12:
						case 13:
						case 88:
							// The value must hold at least two comma-separated parts, and only the
							// first part is passed on.
							String[] subDir = value.split(",");
							if(subDir != null && subDir.length > 1) {
								guiCenter.GenerateCommandDownload(command, subDir[0], table);
							}
							break;
						case 11:
							// Takes the first two comma-separated parts. A value without a comma
							// throws here, and the outer catch swallows the exception.
							String[] subID = value.split(",");
							guiCenter.ViewAndSaveEmployeePicture(subID[0], subID[1]);
							break;
						case 50:
						case 51:
						case 52:
						case 53:
						case 54:
						case 55:
						case 58:
						case 59:
						case 61:
							guiCenter.GenerateCommandDownload(command, value, table);
							break;
						default:
							break;
					}
				} else {
					if (command.equals("A1") || command.equals("48")) {
						guiCenter.GenerateCommandDownloadID(command, value, table);
					}
				}

			}
		} catch (Exception ex) {
		}

	}

}
