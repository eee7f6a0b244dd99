/*
 * Log view for transfer messages, shown in a monospaced font, each with a running number and a
 * timestamp. The line limit comes from FileIOManager's transfer setting. Reaching it clears the
 * pane and restarts numbering at 1. DisplayMsg is synchronized so concurrent callers keep the
 * count consistent.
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

public class DataTransferPanel extends PanelBasicClose {

	private MyJTextPane txtPane = null;
	private int rowcount = 0;
	private int lineslimit = 0;
	
	public DataTransferPanel(GuiCenter guiCenter)
	{
		super(LabelUtil.viewOnline,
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
		lineslimit = guiCenter.getFileIO().getLinesTransfer();
		add(CreateBody(), BorderLayout.CENTER);
	}

	public JComponent CreateBody()
	{
		txtPane = new MyJTextPane(12, FontUtil.monoNormal12, lineslimit);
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
				// With a limit of 200, the 200th message is numbered "0200" and the 201st clears
				// the pane and starts again at "0001".
				if(rowcount>=lineslimit)
				{
					txtPane.setText("");
					rowcount = 0;
				}
				
				rowcount++;
				
				String lineInfo = StringUtil.padStr(Integer.toString(rowcount), 4, '0', true) + "  [" + DatetimeUtil.getCurrentDateTimeMsLog() + "] ";
				
				txtPane.Display(lineInfo + msg);
				
				// Moving the caret to the end keeps the newest line in view.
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
