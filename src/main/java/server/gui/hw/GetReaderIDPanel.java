/*
 * Builds a closable panel whose body shows the panel that guiCenter.CallResultCommandPanel returns
 * for the given command, with one button underneath that rebuilds that result. When the button is
 * clicked, its listener checks the connection through guiCenter. If connected it calls SendCommand
 * at once; otherwise it opens a confirm dialog whose AutoConnection listener tries
 * GenerateAutoConnect and then calls SendCommand. detailPanel and resultPanel are the state each
 * refresh swaps, and dlgConfirm links the two listeners.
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

public class GetReaderIDPanel extends JPanel{
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	
	private String command = null;
	private JFrame frame = null;
	/**
	 * Set by the GetReaderID listener just before the dialog is shown, and read by AutoConnection
	 * to close it, so AutoConnection relies on that dialog already existing.
	 */
	private JDialog dlgConfirm = null;
	
	/**
	 * Current centre of resultPanel; SendCommand removes it by this reference, so it must always
	 * be the component actually added there.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
    public GetReaderIDPanel(GuiCenter guiCenter, FileIOManager fileIO, String command){
        
    	this.guiCenter = guiCenter;
    	this.fileIO = fileIO;
    	this.command = command;
    	this.frame = guiCenter.getFrame();
    	
        this.setLayout(new BorderLayout());
        // Java runs field initialisers before the constructor body, so the GetReaderID listener
        // already exists when CreateButton attaches it.
        this.add(CreateBody(),BorderLayout.CENTER);
    }
    
    private JComponent CreateBody(){
		
		Border empBorder = new EmptyBorder(0,0,0,0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetReaderID, Color.white, FontUtil.angsaBOLD12, empBorder,
											null, 10, "close-box-red.png", null, null, null, guiCenter);
    	panelDetail.add( CreateDetails(), BorderLayout.CENTER );
    	
        return panelDetail;
    }
    
    private JComponent CreateDetails(){
    	    	        
    	JPanel introPanel = new PanelTitleInner("get-reader-id.png", LabelUtil.menuGetReaderID, FontUtil.angsaBOLD14,
    			 								LabelUtil.lb_select_taff+LabelUtil.menuGetReaderID, FontUtil.serifNomal11);
    	    	    	
    	detailPanel = new JPanel(new BorderLayout());
    	detailPanel.setBackground(Color.WHITE);
    	detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
    	
    	resultPanel = new JPanel(new BorderLayout());
    	resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1,4,2,2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
	    JPanel panelBody = new JPanel(new BorderLayout());
	    panelBody.add(introPanel, BorderLayout.PAGE_START);
	    panelBody.add(outlinePanel, BorderLayout.CENTER);
		
		return panelBody;
    }
    
    private JComponent CreateButton(){
		
		ButtonCenter btGetReaderID = new ButtonCenter(LabelUtil.menuGetReaderID, FontUtil.angsaNormal11);
		btGetReaderID.setName(LabelUtil.menuGetReaderID);
		btGetReaderID.addActionListener(GetReaderID);
		
		Component[] compArray = {btGetReaderID};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetReaderID);
		SpringUtilities.makeGridButton(buttonPanel,
					                    1, 1,       //rows, cols
					                    100, 0,   //initX, initY
					                    0, 0,       //xPad, yPad
					                    10, 10, 25, 130);   //rightButton, bottomButton, high, wide
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		
		return bottomPanel;
		
	}
    
    private void SendCommand(){
    	// Nothing is rebuilt unless CheckSelectTAFF passes; otherwise a warning is shown and the
    	// old result stays on screen.
    	if(guiCenter.CheckSelectTAFF()){
    		
			// The old result is removed before the new one is added, then invalidate and validate
			// lay out resultPanel again so the new component gets a size and position.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			
		} else {
			
			guiCenter.ShowDialogWarningSelectTAFF();
		}
    }
    
    ActionListener GetReaderID = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			if(guiCenter.checkConnectionTAFF()) {
				
				SendCommand();
			
			} else {
				
				// AutoConnection is passed as the confirm action, so the refresh happens later
				// only if the user confirms and the connection succeeds.
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame,
																	LabelUtil.dlg_program_connect,
																	LabelUtil.msg_confirm_program_connect,
																	AutoConnection, null, null);
				dlgConfirm.setVisible(true);
			}
		}
	};
	
    ActionListener AutoConnection = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			// The dialog is closed before connecting; if GenerateAutoConnect returns false,
			// nothing is sent and the current result remains.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			if(guiCenter.GenerateAutoConnect()) {
				
				SendCommand();

			}
		}
	};
    
    
}
