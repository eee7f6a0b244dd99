/*
 * Builds a closable screen that shows the result of a card-type read command, with a single button
 * to run it again. The constructor keeps the GuiCenter, FileIOManager and command, and CreateBody,
 * CreateDetails and CreateButton assemble a title strip above a shadowed resultPanel whose center
 * holds the command's result panel. A click passes through ReadCardType, which sends directly when
 * GuiCenter reports a connection and otherwise opens a confirm dialog. That dialog's confirm
 * handler, AutoConnection, closes it and sends only if auto-connect succeeds. SendCommand then
 * replaces the center of resultPanel with a freshly built result panel.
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

public class ReadCardTypePanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;

	private String command = null;

	private JFrame frame = null;
	
	/**
	 * Holds the dialog opened by the last failed connection check; AutoConnection relies on
	 * ReadCardType having set it first.
	 */
	private JDialog dlgConfirm = null;
	
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	public ReadCardTypePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {				
	
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
		
	}

	
	private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuCardReadType, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
		
	}
	
	private JComponent CreateDetails() {

		JPanel introPanel = new PanelTitleInner("read-card-type.png", LabelUtil.menuCardReadType, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuCardReadType, FontUtil.serifNomal11);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		// Uses the three-argument builder because this screen has no ID field to pass; SendCommand
		// repeats this exact call on each click.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// resultPanel is kept as a field because SendCommand later swaps its center child, while
		// the button row stays fixed at PAGE_END across swaps.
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
		
		ButtonCenter btReadCard = new ButtonCenter(LabelUtil.menuCardReadType, FontUtil.angsaNormal11);
		btReadCard.setName(LabelUtil.menuCardReadType);
		btReadCard.addActionListener(ReadCardType);
		
		Component[] compArray = { btReadCard };
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btReadCard);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 130);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
		
	}
	
	private void SendCommand() {
	
		// When no device is selected nothing is rebuilt and only a warning is shown.
		if(guiCenter.CheckSelectTAFF()) {
			
			// The old panel is removed by reference, then replaced, and the container is validated
			// again so the new result is laid out at once rather than at a later layout pass.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			resultPanel.invalidate();
			resultPanel.validate();
			
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
		
	}
	
	/**
	 * Button handler: the connection check comes first, then the request is either sent or the
	 * user is asked to connect.
	 */
	ActionListener ReadCardType = new ActionListener() {
		
		public void actionPerformed(ActionEvent ac) {
			
			if(guiCenter.checkConnectionTAFF()) {
				
				SendCommand();
				
			} else {
				
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
				dlgConfirm.setVisible(true);
				
			}
		}
				
	};
	
	ActionListener AutoConnection = new ActionListener() {

		public void actionPerformed(ActionEvent ac) {
			
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			// A failed auto-connect ends the flow here with nothing sent; the user must press the
			// button again.
			if(guiCenter.GenerateAutoConnect()) {
				
				SendCommand();
				
			}
			
		}
			
	};
	
}
