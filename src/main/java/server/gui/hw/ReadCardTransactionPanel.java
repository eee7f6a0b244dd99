/*
 * Builds a closable screen that shows the result of a card-transaction read command, with a
 * read-only ID field and one button that runs the read again. The constructor stores the shared
 * GuiCenter, FileIOManager and command string, then CreateBody nests CreateDetails, which calls
 * CreateButton. CreateDetails creates the txtID and resultPanel fields, and the click handlers
 * rely on both. A click goes through ReadCardTransaction: with a live connection it calls
 * SendCommand at once, otherwise it opens a confirm dialog whose confirm action, AutoConnection,
 * sends only if auto-connect succeeds. SendCommand swaps the center of resultPanel for a freshly
 * built result panel.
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
import server.util.ColorUtil;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;

public class ReadCardTransactionPanel extends JPanel {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;

	/**
	 * Passed unchanged to every CallResultCommandPanel call; this panel never alters it.
	 */
	private String command = null;

	private JFrame frame = null;
	
	/**
	 * Set by ReadCardTransaction each time the connection check fails, and read by AutoConnection,
	 * so it is only valid once that dialog has been created.
	 */
	private JDialog dlgConfirm = null;
	
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;
	
	/**
	 * Passed with the command to each result-panel build and shown in the bottom row; it is not
	 * editable, so only code changes its text.
	 */
	private JTextFieldBorder txtID = null;
	
	public ReadCardTransactionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {				
	
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
		
	}

	
	private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuCardReadTrans, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		
		return panelDetail;
		
	}
	
	private JComponent CreateDetails() {

		JPanel introPanel = new PanelTitleInner("read-card-type.png", LabelUtil.menuCardReadTrans, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuCardReadTrans, FontUtil.serifNomal11);
				
		txtID = new JTextFieldBorder(ColorUtil.colorBorderTxt, FontUtil.serifNomal12);
		txtID.setBackground(Color.WHITE);
		txtID.setEditable(false);
		
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		// The first result area comes from the same GuiCenter call that SendCommand repeats on
		// each click, so construction and later sends use one builder.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, txtID);
		
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// CreateButton runs only after txtID is assigned above, because it adds that field to the
		// bottom row.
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
		
		JPanel textPanel = new JPanel(new SpringLayout());
		textPanel.setBackground(Color.WHITE);
		
		textPanel.add(new MyLabelUI(LabelUtil.lb_id_card));
		textPanel.add(txtID);
		SpringUtilities.makeGridColRow(textPanel, 1, 2, 10, 0, 5, 0, 0, 0, 23, 180);
		
		ButtonCenter btReadCard = new ButtonCenter(LabelUtil.menuCardReadTrans, FontUtil.angsaNormal11);
		btReadCard.setName(LabelUtil.menuCardReadTrans);
		btReadCard.addActionListener(ReadCardTransaction);
		
		Component[] compArray = { btReadCard };
		guiCenter.RegisterMouseListener(compArray);
		
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btReadCard);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 150);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7,0,0,0));
		bottomPanel.setBackground(Color.WHITE);
		
		bottomPanel.add(textPanel,BorderLayout.WEST);
		bottomPanel.add(buttonPanel,BorderLayout.EAST);
		
		return bottomPanel;
		
	}
	
	private void SendCommand() {
	
		// The request is sent only when CheckSelectTAFF passes; otherwise the current result area
		// stays as it is and a warning is shown.
		if(guiCenter.CheckSelectTAFF()) {
			
			// The ID field is blanked before the rebuild, so a value from an earlier read does not
			// stay beside the new result unless the new build sets it again.
			txtID.setText("");
			// The old panel is removed by reference before the field is reassigned, so
			// BorderLayout.CENTER ends up holding only the new panel.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command, txtID);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Removing and adding children does not lay out the container again by itself;
			// invalidate and validate make resultPanel place the new panel now rather than at some
			// later layout pass.
			resultPanel.invalidate();
			resultPanel.validate();
			
		} else {
			guiCenter.ShowDialogWarningSelectTAFF();
		}
		
	}
	
	/**
	 * Button handler: checks the connection first so SendCommand runs directly when connected, and
	 * otherwise asks whether to connect, with AutoConnection set as the dialog's confirm action.
	 */
	ActionListener ReadCardTransaction = new ActionListener() {
		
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
			
			// The dialog is closed and disposed before the connect attempt; if GenerateAutoConnect
			// returns false nothing is sent and the user must click again.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			
			if(guiCenter.GenerateAutoConnect()) {
				
				SendCommand();
				
			}
			
		}
			
	};
	
}
