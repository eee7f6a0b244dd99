/*
 * Shows, inside a closable frame, the panel that guiCenter builds for a fixed command, and
 * rebuilds it when the user presses the panel's single button. The constructor lays out a title
 * strip above a shadowed result area, with the command result in its center and the button at its
 * bottom. A click first asks guiCenter whether the connection is up. If it is, SendCommand runs at
 * once. Otherwise a confirm dialog is shown, and its listener, AutoConnection, runs SendCommand
 * only when GenerateAutoConnect returns true. SendCommand refreshes the result only while
 * CheckSelectTAFF returns true and otherwise shows guiCenter's warning.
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

public class DumpTransactionPanel extends JPanel {

	private GuiCenter guiCenter = null;

	private FileIOManager fileIO = null;

	/**
	 * Passed unchanged to CallResultCommandPanel on every build, so the first view and each
	 * refresh run the same command.
	 */
	private String command = null;

	private JFrame frame = null;

	/**
	 * Assigned by the button listener just before the dialog is shown, and AutoConnection reads
	 * it, so it is set before that listener can fire.
	 */
	private JDialog dlgConfirm = null;

	/**
	 * Must stay the exact instance held in resultPanel's center, because SendCommand removes it by
	 * reference before adding the replacement.
	 */
	private JPanel detailPanel = null;

	private JPanel resultPanel = null;

	/* ****************************************************************************** */

	public DumpTransactionPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// Fetched once and used as the owner of the connection confirm dialog.
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* ****************************************************************************** */

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuDumpTrans, Color.white,
				FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		// Panel Intro
		JPanel introPanel = new PanelTitleInner("download-transaction.png", LabelUtil.menuDumpTrans, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuDumpTrans, FontUtil.serifNomal11);

		// Panel Result
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		// The shown content is whatever guiCenter returns for the command, so a result is built as
		// soon as the panel is constructed, before any click.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// The button row sits at PAGE_END, so swapping the CENTER child in SendCommand leaves it
		// in place.
		resultPanel.add(CreateButton(), BorderLayout.PAGE_END);

		// Left Line
		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2)); // top,left,bottom,right
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		// set Body
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.CENTER);

		return panelBody;
	}

	private JComponent CreateButton() {

		ButtonCenter btDumpTrans = new ButtonCenter(LabelUtil.menuDumpTrans, FontUtil.angsaNormal11);
		btDumpTrans.setName(LabelUtil.menuDumpTrans);
		btDumpTrans.addActionListener(DumpTransaction);
		Component[] compArray = {btDumpTrans};
		guiCenter.RegisterMouseListener(compArray);

		// set Panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btDumpTrans);
		SpringUtilities.makeGridButton(buttonPanel, 1, 1, //rows, cols
				100, 0, // initX, initY
				0, 0, // xPad, yPad
				10, 10, 25, 130); // button layout

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0)); // top,left,bottom,right
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.add(buttonPanel, BorderLayout.EAST);

		return bottomPanel;
	}

	/* ****************************************************************************** */

	private void SendCommand() {
		// CHECK SELECT TAFF
		if (guiCenter.CheckSelectTAFF() == true) {
			// remove old panel
			resultPanel.remove(detailPanel);
			// The old panel is removed first, because adding to CENTER alone would leave the
			// previous panel as a child of resultPanel.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Invalidate then validate, so the swapped-in panel is laid out now rather than at
			// some later layout pass.
			resultPanel.invalidate();
			resultPanel.validate();
		}
		else {
			// SHOW DIALOG MUST SELECT TAFF
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/* ****************************************************************************** */

	ActionListener	DumpTransaction	= new ActionListener() {

										@Override
										public void actionPerformed(ActionEvent ac) {
											if (guiCenter.checkConnectionTAFF() == true) {
												SendCommand();
											}
											else {
												// Kept in a field so AutoConnection can hide and
												// dispose this same dialog.
												dlgConfirm = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.dlg_program_connect, LabelUtil.msg_confirm_program_connect, AutoConnection, null, null);
												dlgConfirm.setVisible(true);
											}
										}
									};

	/* ****************************************************************************** */

	ActionListener	AutoConnection	= new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent ac) {
											dlgConfirm.setVisible(false);
											dlgConfirm.dispose();

											// The dialog is already closed here, so if
											// auto-connect returns false nothing further happens
											// and the user must press the button again.
											if (guiCenter.GenerateAutoConnect() == true) {
												SendCommand();
											}
										}
									};
}
