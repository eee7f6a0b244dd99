/*
 * Reads a card serial from the selected TAFF, but builds no result view of its own. That view
 * comes from GuiCenter.CallResultCommandPanel for the panel's command. Each press of the button,
 * after a connection check or a confirmed auto-connect, replaces the view with a freshly built
 * one. detailPanel and resultPanel hold the current view and its container so SendCommand can swap
 * them, and the swap runs directly in the button's listener.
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

public class ReadCardSerialPanel extends JPanel {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	private JDialog dlgConfirm = null;
	/**
	 * SendCommand removes this exact instance from resultPanel, so it must always be the view that
	 * was last added there.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	public ReadCardSerialPanel(GuiCenter parent, FileIOManager fileIO, String command) {
		this.guiCenter = parent;
		this.fileIO = fileIO;
		this.command = command;
		this.frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		Border borderEmpty = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuCardReadSerial, Color.white, FontUtil.angsaBOLD12, borderEmpty, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("read-card-type.png", LabelUtil.menuCardReadSerial, FontUtil.angsaBOLD14, 
				LabelUtil.lb_select_taff+LabelUtil.menuCardReadSerial, FontUtil.serifNomal11);
		detailPanel = new JPanel(new BorderLayout());
			detailPanel.setBackground(Color.WHITE);
		
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		
		resultPanel = new JPanel(new BorderLayout());
			resultPanel.setBorder(new ShadowBorder());
			resultPanel.setBackground(Color.WHITE);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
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
		ButtonCenter btReadCard = new ButtonCenter(LabelUtil.menuCardReadSerial, FontUtil.angsaNormal11);
			btReadCard.setName(LabelUtil.menuCardReadSerial);
			btReadCard.addActionListener(ReadCardSerial);
		Component[] compArray = {btReadCard};
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
			buttonPanel.setBackground(Color.WHITE);
			buttonPanel.add(btReadCard);
			SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);
		JPanel bottomPanel = new JPanel(new BorderLayout());
			bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
			bottomPanel.setBackground(Color.WHITE);
			bottomPanel.add(buttonPanel, BorderLayout.EAST);
		return bottomPanel;
	}
	
	private void SendCommand() {		
		// With no TAFF selected nothing is swapped, and the old view stays on screen under the
		// warning.
		if(guiCenter.CheckSelectTAFF()) {
			// The old view is removed by reference before the new one goes into CENTER. invalidate
			// and validate then make the container lay out the new child.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
		    resultPanel.validate();
		}
		else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
	//Action Listener ///////////////////////////////
	ActionListener ReadCardSerial = new ActionListener(){
		public void actionPerformed(ActionEvent ac){
			if(guiCenter.checkConnectionTAFF()) {
				// Called directly, unlike the header panel's reader, since it only rebuilds the
				// view and does no polling here.
				SendCommand();
			}
			else {
				//dlgConfirm auto connection
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, 
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
		    	dlgConfirm.setVisible(true);
			}
		}
	};
	
	ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// The confirm dialog is closed and disposed before connecting. The view is rebuilt
			// only if auto-connect reports success.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()) {
				SendCommand();
			}
		}
	};
}
