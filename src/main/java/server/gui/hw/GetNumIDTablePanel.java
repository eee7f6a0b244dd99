/*
 * Presents one command's result in a closable titled panel and offers a button that runs the
 * command again. The constructor records GuiCenter, the file manager and the command, builds the
 * panels, and fetches a first result from CallResultCommandPanel during that build. On a button
 * press, GetNumIDTable calls SendCommand if checkConnectionTAFF succeeds; if not, it opens a
 * confirm dialog whose AutoConnection listener tries GenerateAutoConnect and sends on success.
 * SendCommand only proceeds when CheckSelectTAFF is true and then replaces the centre of
 * resultPanel with a new result panel.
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

public class GetNumIDTablePanel extends JPanel{

	private GuiCenter guiCenter         = null;
	private FileIOManager fileIO        = null;
	private String command              = null;

	private JFrame frame                = null;
	/**
	 * Kept as a field because the confirm dialog is opened by one listener and closed by another.
	 */
	private JDialog dlgConfirm          = null;
	
	/**
	 * Invariant: this reference always names the centre child of resultPanel, which SendCommand
	 * depends on to remove the old result.
	 */
	private JPanel detailPanel     		= null;
	private JPanel resultPanel 	        = null;
	
	/**
	 * guiCenter, fileIO and command must be assigned before CreateBody, which reads all three; the
	 * instance-initialized listener fields are ready before this body runs.
	 */
	public GetNumIDTablePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter		= guiCenter;
		this.fileIO 		= fileIO;
		this.command		= command;

		this.frame          = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}
	
	private JComponent CreateBody(){
		
		Border blackline    = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail	= new PanelBasicClose(LabelUtil.menuGetNumIDTable, Color.white, 
				FontUtil.angsaBOLD12, blackline, 
				null, 10, "close-box-red.png", 
				null, null, null, guiCenter);
		
		panelDetail.add(CreateDetails(),BorderLayout.CENTER);
		
		return panelDetail;
	}
	
	private JComponent CreateDetails(){
		JPanel panelDetail  = null;
		JPanel panelBody    = null;
		JPanel outPanel	    = null;

		String title          = LabelUtil.lb_select_taff + LabelUtil.menuGetNumIDTable;

		
		panelDetail = new PanelTitleInner("user-get.png", LabelUtil.menuGetNumIDTable, FontUtil.angsaBOLD14,
				title,FontUtil.serifNomal11);
		
		detailPanel	= new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The result shown at first comes from this call, made during construction with no
		// connection or selection check.
		detailPanel        	= guiCenter.CallResultCommandPanel(guiCenter, fileIO,command);
		
		resultPanel	= new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel,BorderLayout.CENTER);
		// With the button at PAGE_END, each refresh touches only the centre slot.
		resultPanel.add(CreateButton(),BorderLayout.PAGE_END);
		
		outPanel = new JPanel(new BorderLayout());
		outPanel.setBorder(new EmptyBorder(1,4,2,2));
		outPanel.add(resultPanel,BorderLayout.CENTER);
		
		panelBody = new JPanel(new BorderLayout());
		panelBody.add(panelDetail,BorderLayout.PAGE_START);
		panelBody.add(outPanel,BorderLayout.CENTER);
		
		return panelBody;
	}
	
	private JComponent CreateButton() {
		
		JPanel bt_panel  = null;
		JPanel subPanel= null;
		
		ButtonCenter btGetNumIDTable = new ButtonCenter(LabelUtil.menuGetNumIDTable, FontUtil.angsaNormal11);
		btGetNumIDTable.setName(LabelUtil.menuGetNumIDTable);
		btGetNumIDTable.addActionListener(GetNumIDTable);
		
		Component[] compArray = {btGetNumIDTable};
		guiCenter.RegisterMouseListener(compArray);
		
		bt_panel = new JPanel(new SpringLayout());
		bt_panel.setBackground(Color.WHITE);
		bt_panel.add(btGetNumIDTable);
		SpringUtilities.makeGridButton(bt_panel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 25+105);
		
		subPanel = new JPanel(new BorderLayout());
		subPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		subPanel.setBackground(Color.WHITE);
		// The button panel goes to EAST so it sits at the right edge, 7 pixels below the result
		// area.
		subPanel.add(bt_panel,BorderLayout.EAST);
		
		return subPanel;	
		
	}
	
	private void SendCommand(){
		if(guiCenter.CheckSelectTAFF()){
			// Replace the shown result with a fresh command result
			resultPanel.remove(detailPanel);
			detailPanel 		= guiCenter.CallResultCommandPanel(guiCenter, fileIO,command);
			resultPanel.add(detailPanel,BorderLayout.CENTER);
			resultPanel.invalidate();
			// Laying resultPanel out again after the swap sizes and positions the newly added
			// result panel.
			resultPanel.validate();
		}else{
			// Reached when CheckSelectTAFF is false; no fetch happens and the shown result is left
			// as it was.
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	ActionListener GetNumIDTable = new ActionListener(){
		public void actionPerformed(ActionEvent ac)
		{
			if(guiCenter.checkConnectionTAFF())
			{
				SendCommand();
			}else{
				// Every time the connection check fails a new dialog is built and dlgConfirm is
				// overwritten with it.
				dlgConfirm 	= Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, 
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
				
			}
			
		}
	};
	
	ActionListener AutoConnection = new ActionListener(){
		public void actionPerformed(ActionEvent ac)
		{
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			// Sending happens only if GenerateAutoConnect returns true; otherwise the earlier
			// result remains.
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
		}
	};	
	
}
