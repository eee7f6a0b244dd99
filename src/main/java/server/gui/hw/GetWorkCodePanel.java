/*
 * Builds a Swing panel that shows the result GuiCenter produces for one command, with a button
 * that runs it again for the selected TAFF. The constructor stores GuiCenter, the file manager and
 * the command string, then CreateBody wraps CreateDetails in a closable PanelBasicClose.
 * CreateDetails fetches the first result into detailPanel while the panel is built. GetWorkCode
 * handles the button: when connected it calls SendCommand, otherwise it shows a confirm dialog
 * whose AutoConnection listener tries to connect and then calls SendCommand, which swaps the new
 * result into resultPanel.
 */
package server.gui.hw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

public class GetWorkCodePanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
    private JDialog dlgConfirm = null;
    /**
     * The center child of resultPanel; SendCommand removes this exact instance, so it must always
     * point at the component actually added.
     */
    private JPanel detailPanel = null;
    /**
     * Holds the result in its center and the button row at the bottom; only the center is ever
     * replaced.
     */
    private JPanel resultPanel = null;
	
    
    public GetWorkCodePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
        frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
    }
	
    private JComponent CreateBody()
	{
		//Body Panel
    	Border emptyBorder = new EmptyBorder( 0, 0, 0, 0 );
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetWorkCode, Color.white, FontUtil.angsaBOLD12, 
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}
	
	private JComponent CreateDetails()
	{
		// North Panel
		JPanel introPanel = new PanelTitleInner("get-workcode.png", LabelUtil.menuGetWorkCode, 
				FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuGetWorkCode, FontUtil.serifNomal11);
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The initial result is requested during construction, before any button press and without
		// the TAFF check that SendCommand makes.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		
		//Center Panel
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder( new ShadowBorder() );
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder( new EmptyBorder( 1, 4, 2, 2) );
		outlinePanel.add(resultPanel,BorderLayout.CENTER);
		
		// Body Panel
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}
	
	private JComponent CreateButton()
	{
		ButtonCenter btGetWorkCode = new ButtonCenter(LabelUtil.menuGetWorkCode, FontUtil.angsaNormal11);
		btGetWorkCode.setName(LabelUtil.menuGetWorkCode);
		btGetWorkCode.addActionListener(GetWorkCode);
		Component[] compArray = {btGetWorkCode};
		guiCenter.RegisterMouseListener(compArray);
		
		// Button Panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetWorkCode);
		// A one-cell grid that places the single button at the right of the bottom row.
		SpringUtilities.makeGridButton(buttonPanel,1,1, 100,0,0,0,10,10,25,130);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	
	/**
	 * Runs only when a TAFF is selected; the old result is removed, the new one added, and the
	 * container validated so the layout shows the swap, while no selection shows a warning
	 * instead.
	 */
	private void SendCommand()
	{
		if (guiCenter.CheckSelectTAFF()) {
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this listener exists when
	 * CreateButton attaches it.
	 */
	ActionListener GetWorkCode = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}
			else
			{
				// Stored in a field so AutoConnection can close the same dialog.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, 
						LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, 
						AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener()
	{
		public void actionPerformed(ActionEvent ac)
		{
			// The dialog is closed first; SendCommand runs only when the auto-connect reports
			// success, otherwise nothing further happens.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if (guiCenter.GenerateAutoConnect())
				SendCommand();
		}
	};
}
