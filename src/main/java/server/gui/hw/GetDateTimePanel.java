/*
 * Displays guiCenter's result panel for the command given at construction and lets the user rerun
 * that command from a button below it. The body nests a title strip and a shadow-bordered area,
 * with the result at its center and the button row at its bottom. The button listener checks the
 * connection first. If the connection is down, it opens a confirm dialog wired to AutoConnection,
 * which closes the dialog and runs SendCommand only after a successful auto-connect. SendCommand
 * swaps in a fresh result when CheckSelectTAFF is true, and otherwise asks guiCenter to show its
 * selection warning.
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

public class GetDateTimePanel extends JPanel {

	private GuiCenter guiCenter = null;

	private FileIOManager fileIO = null;

	/**
	 * The same command string is used for the initial result and for every refresh.
	 */
	private String command = null;

	private JFrame frame = null;

	/**
	 * Written by the GetDateTime listener before the dialog appears, then hidden and disposed by
	 * AutoConnection.
	 */
	private JDialog dlgConfirm = null;

	/**
	 * Holds the component currently in resultPanel's center; SendCommand relies on this reference
	 * to remove it.
	 */
	private JPanel detailPanel = null;

	private JPanel resultPanel = null;

	/* ****************************************************************************** */

	public GetDateTimePanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		// Only used as the parent window of the confirm dialog.
		this.frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	/* ****************************************************************************** */

	private JComponent CreateBody() {
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuGetDateTime, Color.white, FontUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);
		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		// Panel Intro
		JPanel introPanel = new PanelTitleInner("get-date-time.png", LabelUtil.menuGetDateTime, FontUtil.angsaBOLD14, LabelUtil.lb_select_taff + LabelUtil.menuGetDateTime, FontUtil.serifNomal11);

		// Panel Result
		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);
		// The result guiCenter builds for the command becomes the initial content, so the
		// command's result appears when the panel opens.
		detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);
		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// The button goes to PAGE_END so later replacements of the CENTER component do not touch
		// it.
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

		ButtonCenter btGetDateTime = new ButtonCenter(LabelUtil.menuGetDateTime, FontUtil.angsaNormal11);
		btGetDateTime.setName(LabelUtil.menuGetDateTime);
		btGetDateTime.addActionListener(GetDateTime);
		Component[] compArray = {btGetDateTime};
		// Hands the button to guiCenter's shared mouse-listener registration.
		guiCenter.RegisterMouseListener(compArray);

		// set Panel
		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);
		buttonPanel.add(btGetDateTime);
		// One row, one column, holding just this button.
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
			// Removal must come before the add, otherwise the old result panel stays a child of
			// resultPanel alongside the new one.
			detailPanel = guiCenter.CallResultCommandPanel(guiCenter, fileIO, command);

			resultPanel.add(detailPanel, BorderLayout.CENTER);
			// Forces a fresh layout of resultPanel so the new result is sized and placed right
			// away.
			resultPanel.invalidate();
			resultPanel.validate();
		}
		else {
			// SHOW DIALOG MUST SELECT TAFF
			guiCenter.ShowDialogWarningSelectTAFF();
		}
	}

	/* ****************************************************************************** */

	ActionListener	GetDateTime		= new ActionListener() {

										@Override
										public void actionPerformed(ActionEvent ac) {
											if (guiCenter.checkConnectionTAFF() == true) {
												SendCommand();
											}
											else {
												// The dialog is saved so the AutoConnection listener
												// can close this exact instance.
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

											// Runs after the dialog is closed; a false return
											// leaves the view unchanged with no retry.
											if (guiCenter.GenerateAutoConnect() == true) {
												SendCommand();
											}
										}
									};

}
