/*
 * Builds the clear-card screen and sends a clear-card request through GuiCenter. The screen is a
 * closable frame panel holding a title strip, a shadowed result area and one button. The centre of
 * the result area is whatever panel GuiCenter.CallResultCommandPanel returns for the command and
 * the byte request from GenerateDataRequest. It is filled once while the layout is built and
 * replaced on each successful send. A button press goes through ClearCard, which sends at once
 * when a connection is up, or else opens a confirm dialog whose AutoConnection action tries to
 * connect first.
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
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.layout.SpringUtilities;

public class ClearCardPanel extends JPanel{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	/**
	 * Owner window for the connection confirm dialog; taken from GuiCenter in the constructor.
	 */
	private JFrame frame = null;
	/**
	 * Assigned by ClearCard just before the dialog is shown, so it is set whenever AutoConnection,
	 * its confirm action, runs.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * The panel currently sitting in the centre of resultPanel; SendCommand relies on this field
	 * to remove the old panel before adding a new one.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	public ClearCardPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		
		add(CreateBody(), BorderLayout.CENTER);
		
	}
	
	private JComponent CreateBody()
	{		
		Border paddingBorder = new EmptyBorder(0,0,0,0);		
	  	JPanel panelDetail = new PanelBasicClose(
	  			LabelUtil.menuCardClear, Color.white, FontUtil.angsaBOLD12, 
				paddingBorder, null, 10, "close-box-red.png",
				null, null, null, guiCenter);
	  	panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails()
	{		
		JPanel introPanel = new PanelTitleInner("clear-card.png", LabelUtil.menuCardClear, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff + LabelUtil.menuCardClear, FontUtil.serifNomal11);
			
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);	
		
		// CallResultCommandPanel is already called here, during construction, with the same
		// command and freshly built request that SendCommand later uses. The empty panel made just
		// above is discarded.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// The button row sits below the detail area, so swapping detailPanel in SendCommand leaves
		// the button in place.
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}
	
	private JComponent CreateButton() { 		
    	ButtonCenter btClearCard = new ButtonCenter(LabelUtil.menuCardClear, FontUtil.angsaNormal11);	
		btClearCard.setName(LabelUtil.menuCardClear);
    	btClearCard.addActionListener(ClearCard); 
		Component[] compArray ={ btClearCard};	
		// The button is handed to GuiCenter so it can attach its shared mouse listener.
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btClearCard);		
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 
				100, 0, 0, 0,
				10,10,
				25,130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
	}
	
	/**
	 * Runs only after a connection is confirmed; it still needs a selected TAFF, and otherwise
	 * shows GuiCenter's warning without touching the panel.
	 */
	private void SendCommand()
	{
		if(guiCenter.CheckSelectTAFF()){
			// Removing the old panel first stops it from staying a child of resultPanel once the
			// new one takes the CENTER slot.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, GenerateDataRequest());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// The container has changed after it was shown, so it is laid out again and the new
			// result panel appears.
			resultPanel.invalidate();
			resultPanel.validate();
		}
		else
		{
			guiCenter.ShowDialogWarningSelectTAFF();
		}	
	}
	
	/**
	 * Builds the request by concatenation, in this order: the padded string bytes, the bytes from
	 * TAFFCommand.getAppcodeAndSector(3), then "1". For example, if the padded part is 37 bytes,
	 * the app bytes start at offset 37, and the final byte sits at 37 plus the app length.
	 */
	private byte[] GenerateDataRequest()
	{
		// With an ASCII-compatible default charset, each padding space encodes to one byte.
		byte[] arr_data = StringUtil.padStr("", 37, ' ', true).getBytes();
		byte[] arr_app = TAFFCommand.getAppcodeAndSector(3);
		byte[] arr_clsTrans = "1".getBytes();
		byte[] result = new byte[arr_data.length + arr_app.length + arr_clsTrans.length];
		
		System.arraycopy(arr_data, 0, result, 0, arr_data.length);
		System.arraycopy(arr_app, 0, result, arr_data.length, arr_app.length);
		System.arraycopy(arr_clsTrans, 0, result, arr_data.length + arr_app.length, arr_clsTrans.length);	
		return result;
	}
	
	ActionListener ClearCard = new ActionListener() {		
		public void actionPerformed(ActionEvent ac) 
		{
			// When a connection already exists, the request is sent without asking.
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}
			else
			{
				// AutoConnection is passed as the confirm action; the two null arguments leave the
				// dialog's other actions unset.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect,
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}		
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {		
		public void actionPerformed(ActionEvent ac) 
		{
			// The dialog is closed before the connection attempt. If GenerateAutoConnect returns
			// false, nothing is sent and this listener does nothing more.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect())
			{
				SendCommand();
			}
		}
	};	
}
