/*
 * Shows the result of this panel's command as soon as it is built, and adds a single button that
 * sends the command again. The button runs DeletePicture. When a connection exists it calls
 * SendCommand at once. Otherwise it opens a confirm dialog whose AutoConnection listener closes
 * the dialog and sends only if the auto-connect succeeds. SendCommand swaps only the result area
 * and keeps the button bar.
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

public class DeletePicturePanel extends JPanel {
	
//---------------------Variable--------------------------------

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Created by DeletePicture only when there is no connection, and disposed by AutoConnection.
	 */
	private JDialog dlgConfirm = null;
	/**
	 * Always holds the panel guiCenter returned for the last send of the command.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
//--------------------Constructor-----------------------------
	
	public DeletePicturePanel(GuiCenter guiCenter,FileIOManager fileIO,String command){
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(),BorderLayout.CENTER);
		
	}
	
//=========================================================================
	
private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0,0,0,0);
		
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDelPicture, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null,guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

//--------------------------------------------------------------------------

private JComponent CreateDetails() {
		
		JPanel introPanel = new PanelTitleInner("image-delete.png", LabelUtil.menuDelPicture, FontUtil.angsaBOLD14,
				LabelUtil.lb_select_taff+LabelUtil.menuDelPicture, FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// This assignment replaces the panel built two lines above, so the command is already sent
		// with an empty byte payload while the panel is being constructed.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, "".getBytes());		
	
		//-----------------------------------------------------------------------------------

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
	    // The button bar is added once here and never rebuilt, because SendCommand removes only
	    // detailPanel.
	    resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
			
		JPanel outlinePanel = new JPanel(new BorderLayout());
        outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
				
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel,BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
				
	}
	
//------------------------------------------------------------------------

private JComponent CreateButton(){
		
		ButtonCenter btDeletePic = new ButtonCenter(LabelUtil.menuDelPicture,FontUtil.angsaNormal11);
		btDeletePic.setName(LabelUtil.menuDelPicture);
		btDeletePic.addActionListener(DeletePicture);
		
		// add mouse listener zone
		Component [] compArray = new Component []{btDeletePic};
		// Lets guiCenter attach its mouse listener to the only button in this panel.
		guiCenter.RegisterMouseListener(compArray);
		
        JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDeletePic);
		SpringUtilities.makeGridButton(buttonPanel, 1,1,100, 0, 0, 0, 10, 10,25,150);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
	}

//-----------------------------------------------------------------------
	
	private void SendCommand(){
		
		// Without a selected target, only the warning is shown and the current result stays in
		// place.
		if(guiCenter.CheckSelectTAFF()){
			// Removing just the old result keeps the button bar at the page end.
			resultPanel.remove(detailPanel);
			// Sends the same command with an empty byte payload, exactly as at construction.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter,fileIO,command,"".getBytes());
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Revalidation is needed so the swapped-in result panel is laid out.
			resultPanel.invalidate();resultPanel.validate();
		}else{
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
//===============================================================================	
	
	ActionListener DeletePicture = new ActionListener(){
		
		public void actionPerformed(java.awt.event.ActionEvent ac) {
			
			// When connected, the command goes out directly; otherwise the user must confirm an
			// automatic connection first.
			if(guiCenter.checkConnectionTAFF()){			
				SendCommand();
			}else{
            	dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
                        LabelUtil.dlg_program_connect,
                        LabelUtil.msg_confirm_program_connect,AutoConnection,null,null);
            	dlgConfirm.setVisible(true);
			}
		}};
		
//-------------------------------------------------------------------------------		
		
    ActionListener AutoConnection = new ActionListener(){
		
		public void actionPerformed(java.awt.event.ActionEvent ac) {
			
			// The dialog is closed before the connection attempt, so it is gone even when nothing
			// is sent.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();

			// SendCommand runs only when the auto-connect reports success.
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}
		}
	};
	

}
