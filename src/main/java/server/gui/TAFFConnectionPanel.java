/*
 * Builds a closable panel split vertically into two parts: an empty white top area, which
 * TAFFConnectionTablePanel later fills through getPanelBodyTop, and a scrolling text log at the
 * bottom. DisplayMsg numbers and timestamps each message, appends it to the log and clears the log
 * once the configured line limit is reached.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

import server.gui.utility.PanelBasicClose;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.splitPaneUI.MySplitPane;
import utility.textPaneUI.MyJTextPane;

public class TAFFConnectionPanel extends PanelBasicClose {

	private JPanel panelBodyTop = null;
	private MyJTextPane txtPane = null;
	private int rowcount = 0;
	private int lineslimit = 0;

	public TAFFConnectionPanel(GuiCenter guiCenter) {
		super(LabelUtil.viewTAFFConnection, Color.white, FontUtil.angsaBOLD12,
				new EmptyBorder(0, 0, 0, 0), null, 10, "close-box-red.png",
				null, null, null, guiCenter);
		// Must be read before CreateBody, because the text pane is created with this limit.
		lineslimit = guiCenter.getFileIO().getLinesConnection();
		this.add(CreateBody(), BorderLayout.CENTER);
	}

	public JComponent CreateBody() {

		panelBodyTop = new JPanel(new BorderLayout());
		panelBodyTop.setMinimumSize(new Dimension(0, 226));
		panelBodyTop.setBackground(Color.white);

		txtPane = new MyJTextPane(12, null, lineslimit);
		txtPane.setSelectedTextColor(Color.blue);

		JScrollPane scrollTable = new JScrollPane(txtPane,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		JPanel panelBodyBottom = new JPanel(new BorderLayout());
		panelBodyBottom.setMinimumSize(new Dimension(0, 92));
		panelBodyBottom.setBackground(Color.white);
		panelBodyBottom.add(scrollTable, BorderLayout.CENTER);

		MySplitPane splitPane = new MySplitPane(
				JSplitPane.VERTICAL_SPLIT, 0.0, 7, panelBodyTop, panelBodyBottom);
		splitPane.setDividerLocation(226);

		return splitPane;
	}

	/**
	 * Synchronized so the counter and the pane stay in step when several threads log. With a limit
	 * of 500, the 501st message clears the pane and is numbered 1 again. A limit of 0 or less
	 * shows nothing, and any Exception while writing is dropped.
	 */
	public synchronized void DisplayMsg(String msg) {
		try {
			if (txtPane != null && lineslimit > 0) {
				// clear the log once the line limit is reached
				if (rowcount >= lineslimit) {
					txtPane.setText("");
					rowcount = 0;
				}
				rowcount++;
				msg = StringUtil.padStr(Integer.toString(rowcount), 4, '0',
						true)
						+ "  " + "["
						+ DatetimeUtil.getCurrentDateTimeMsLog() + "] " + msg;
				txtPane.Display(msg);
				// Moves the caret to the end so the pane scrolls to the newest line.
				txtPane.setCaretPosition(txtPane.getDocument().getLength());
			}
		} catch (Exception e) {
		}
	}

	public int getLineslimit() {
		return lineslimit;
	}

	/**
	 * Only the counter check in DisplayMsg sees the new value; the text pane keeps the int it was
	 * built with.
	 */
	public void setLineslimit(int lineslimit) {
		this.lineslimit = lineslimit;
	}

	public JPanel getPanelBodyTop() {
		return panelBodyTop;
	}
}
