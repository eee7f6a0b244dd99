/*
 * Shows a closable panel for the download-transaction menu: a result area filled by guiCenter for
 * the stored command, with one button under it. Pressing the button runs DownloadTransaction: if
 * the connection check passes, SendCommand rebuilds the result area. Otherwise a confirm dialog
 * opens, and its AutoConnection action closes the dialog, tries an automatic connect and sends
 * only if that succeeds. SendCommand swaps detailPanel inside resultPanel, so both fields must
 * point at the components currently on screen.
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

public class DownloadTransactionPanel extends JPanel{

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String command = null;
	private JFrame frame = null;
	/**
	 * Written by DownloadTransaction when the confirm dialog is shown and read by AutoConnection
	 * to close it, so AutoConnection only runs after the dialog has been created.
	 */
	private JDialog dlgConfirm = null;
	
	/**
	 * detailPanel is always the CENTER child of resultPanel; SendCommand removes this exact
	 * instance before adding its replacement.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;

	public DownloadTransactionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// The frame is stored before CreateBody so it can serve as the owner of the confirm dialog
		// later.
		this.frame = guiCenter.getFrame();
		setLayout(new BorderLayout());
		// The listener fields are instance initializers, so they are set before this constructor
		// body runs and CreateButton can attach DownloadTransaction.
		add(CreateBody(), BorderLayout.CENTER);
	}//constructor
	
	//Create Main Panel for Basic Panel
	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDownloadTrans, Color.white,
				FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);
		return panelDetail;
	}
	
	private JComponent CreateDetails() {
		JPanel introPanel = new PanelTitleInner("download-transaction.png", LabelUtil.menuDownloadTrans,
				FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuDownloadTrans,
				FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The visible content comes from guiCenter, built from this panel's command with no extra
		// request data.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
		
		//margin ขอบด้านล่าง+ด้านข้าง
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);
		
		//margin ขอบบน+ด้านข้าง
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);
		
		//เอาด้านบน กับ ตาราง
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}
	
	//Add download transaction button
	private JComponent CreateButton() {
		ButtonCenter btDownloadTrans = new ButtonCenter(LabelUtil.menuDownloadTrans, FontUtil.angsaNormal11);
		btDownloadTrans.setName(LabelUtil.menuDownloadTrans);
		btDownloadTrans.addActionListener(DownloadTransaction);
		//register mouse listener
			Component[] compArray = { btDownloadTrans };
			// The button is passed to guiCenter's shared mouse-listener registration along with
			// its name.
			guiCenter.RegisterMouseListener(compArray);
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);		
		buttonPanel.add(btDownloadTrans);
		
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, 100, 0, 0, 0, 10, 10, 25, 150);
		//add margin top between button and detailPage
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}	
	
	//for re-send command when automatic connect to server
	private void SendCommand()  {
		if(guiCenter.CheckSelectTAFF()){
			// The old result view is removed before the new one is added, which keeps a single
			// child in resultPanel's CENTER slot.
			resultPanel.remove(detailPanel);
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);
			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Invalidating and then validating makes the swapped-in panel lay out and appear
			// without reopening the view.
			resultPanel.invalidate();
        	resultPanel.validate();
		} else {
			// When the selection check fails, only a warning is shown and the current result view
			// stays as it was.
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}
	
    ActionListener DownloadTransaction = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			if(guiCenter.checkConnectionTAFF()){
				SendCommand();
			}else{
				dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, 
						LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);	
				dlgConfirm.setVisible(true);
			}//end if check connection IP
		}//end function
	};//end class actionlistener
	
    ActionListener AutoConnection = new ActionListener() {
		public void actionPerformed(ActionEvent ac) {
			// The confirm dialog is hidden and disposed before the connect attempt, so it never
			// stays open during the attempt or after it fails.
			dlgConfirm.setVisible(false);
			dlgConfirm.dispose();
			if(guiCenter.GenerateAutoConnect()){
				SendCommand();
			}//end if
		}//end function
	};//end class actionlistener
}
