/*
 * Log view for processing messages, each shown with a running number and a timestamp. The line
 * limit comes from FileIOManager's process setting. When the limit is reached the pane is cleared
 * and numbering restarts at 1. DisplayMsg is synchronized, so callers on different threads cannot
 * mix up the count.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import server.gui.utility.PanelBasicClose;
import server.util.DatetimeUtil;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.textPaneUI.MyJTextPane;

public class DataProcessPanel extends PanelBasicClose {

	private MyJTextPane txtPane = null;
	private int rowcount = 0;
	private int lineslimit = 0;
	
	public DataProcessPanel(GuiCenter guiCenter)
	{
		super(LabelUtil.viewProcess,
			  Color.white,
			  FontUtil.angsaBOLD12,
			  new EmptyBorder(0,0,0,0),
			  null,
			  10,
			  "close-box-red.png",
			  null,
			  null,
			  null,
			  guiCenter);
		
		// Read before CreateBody because the text pane is built with this limit.
		lineslimit = guiCenter.getFileIO().getLinesProcess();
		add(CreateBody(), BorderLayout.CENTER);
	}

	public JComponent CreateBody()
	{
		txtPane = new MyJTextPane(12, null, lineslimit);
		txtPane.setSelectedTextColor(Color.blue);
		JScrollPane scrollTable = new JScrollPane(txtPane,
				   								  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				   								  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.setBackground(Color.white);
		panelBody.add(scrollTable, BorderLayout.CENTER);
		
		return panelBody;
	}
	
	public synchronized void DisplayMsg(String msg)
	{
		try
		{
			// With a limit of 0 or less, or before the pane exists, messages are dropped.
			if(txtPane!=null && lineslimit>0)
			{
				// With a limit of 500, the 500th message is shown as "0500" and the 501st clears
				// the pane and shows "0001".
				if(rowcount>=lineslimit)
				{
					txtPane.setText("");
					rowcount = 0;
				}
				
				rowcount++;
				
				String lineInfo = StringUtil.padStr(Integer.toString(rowcount), 4, '0', true) + "  [" + DatetimeUtil.getCurrentDateTimeMsLog() + "] ";
				
				txtPane.Display(lineInfo + msg);
				
				// Moving the caret to the end makes the scroll pane follow the newest line.
				txtPane.setCaretPosition(txtPane.getDocument().getLength());	
			}
		}
		catch(Exception e){}
	}

	public int getLineslimit()
	{
		return lineslimit;
	}

	public void setLineslimit(int lineslimit)
	{
		this.lineslimit = lineslimit;
	}
}
