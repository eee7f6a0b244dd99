/*
 * Swing panel for finding dump data: a closable frame holds a title header, a swappable result
 * panel and a bottom bar with a total label and two buttons. The result panel always comes from
 * guiCenter.CallResultCommandDataPanel with the stored command. The find button rebuilds it only
 * when guiCenter.CheckSelectTAFF passes. The export button only proceeds once SetTotal has stored
 * a positive count, and it writes whatever model, ID and dates SetModelReport last stored. Export
 * builds a file name, asks for a save path, shows a wait dialog and hands the model to
 * guiCenter.ExportFindTransaction.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import server.file.FileIOManager;
import server.gui.utility.CreateFileChooser;
import server.gui.utility.Dialogbox;
import server.gui.utility.PanelBasicClose;
import server.gui.utility.PanelTitleInner;
import server.util.FontUtil;
import server.util.LabelUtil;

import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.file.FilterFile;
import utility.layout.SpringUtilities;
import utility.process.DestroyDialogbox;

/**
 * Find Data Dump Panel pane
 *
 */
@SuppressWarnings("serial")
public class FindDataDumpPanel extends JPanel {

	private GuiCenter guiCenter = null;

	private FileIOManager fileIO = null;

	/**
	 * Passed unchanged to CallResultCommandDataPanel each time a result panel is built.
	 */
	private String command = null;

	private JFrame frame = null;
	/**
	 * Holds the result panel currently shown, so SendCommand can remove exactly this instance
	 * before adding its replacement.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;

	private JLabel total_label = null;

	private DestroyDialogbox dlgThread = null;
	private DefaultTableModel modelReport = null;

	/**
	 * These three values are only used to build the export file name.
	 */
	private String IDCard = null;
	private String StartDate = null;
	private String ExpireDate = null;
	/**
	 * Count from the last SetTotal call, 0 until then; export is refused while it is not positive,
	 * and SendCommand leaves it unchanged.
	 */
	private int total_file = 0;
	
	
	public FindDataDumpPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();

		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		JPanel panelDetail = new PanelBasicClose(LabelUtil.menuFindDump, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		JPanel introPanel = new PanelTitleInner("find-data.png", LabelUtil.menuFindDump, FontUtil.angsaBOLD14,
				LabelUtil.lb_desc_find_dump, FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		// Call Result Panel Report
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);

		// The centre slot holds the detail panel that SendCommand swaps; the bottom slot holds the
		// button bar.
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);

		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// CreateButton also creates total_label, so it must run here before SendCommand or
		// SetTotal can set the label text.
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

		// button Export Data To CSV
		ButtonCenter btExportDataCSV = new ButtonCenter(LabelUtil.lb_desc_export_ids_to_csv,
				FontUtil.angsaNormal11);
		btExportDataCSV.setName(LabelUtil.lb_desc_export_ids_to_csv);
		btExportDataCSV.addActionListener(ExportDataCSV);

		// button Find Data Dump Transaction
		ButtonCenter btFindData = new ButtonCenter(LabelUtil.menuFindDump, FontUtil.angsaNormal11);
		btFindData.setName(LabelUtil.menuFindDump);
		btFindData.addActionListener(FindDataTransaction);

		Component compArray[] = { btExportDataCSV, btFindData };
		// Registers both buttons with guiCenter's mouse listener handling.
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);

		buttonPanel.add(btExportDataCSV);
		buttonPanel.add(btFindData);
		// Lays the two buttons out as one row of two cells.
		SpringUtilities.makeGridButton(buttonPanel, 1, 2, 100, 0, 5, 0, 10, 10, 25, 170);

		// The "-" placeholder stays until SetTotal writes a real count.
		total_label = new JLabel("     Total: -  Records");
		total_label.setFont(FontUtil.serifNomal11);

		JPanel gPanel = new JPanel(new GridLayout(1, 1));
		gPanel.setBackground(Color.WHITE);

		gPanel.setPreferredSize(new Dimension(200, 20));
		gPanel.add(total_label);

		JPanel detailsPanel = new JPanel(new BorderLayout());
		detailsPanel.setBackground(Color.WHITE);
		detailsPanel.setPreferredSize(new Dimension(200, 20));

		detailsPanel.add(gPanel, BorderLayout.EAST);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);

		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		bottomPanel.add(detailsPanel, BorderLayout.WEST);
		return bottomPanel;
	}

	/**
	 * Clears the shown total, then discards the current result panel and asks guiCenter for a
	 * fresh one.
	 */
	private void SendCommand() {

		total_label.setText("     Total: -  Records");

		// Remove output Panel
		resultPanel.remove(detailPanel);
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);
		resultPanel.add(detailPanel, BorderLayout.CENTER);

		// The container's children changed after it was shown, so it must be laid out again for
		// the new panel to appear.
		resultPanel.invalidate();
		resultPanel.validate();
	}

	// set Total Transaction and show the result
	public void SetTotal(int total) {
		// Stores the count for export, updates the label and reports it: total 0 shows "Data Not
		// Found !!! ", total 5 shows "Found Data 5 records".
		total_file = total;
		total_label.setText("     Total: " + total + "  Records");
		total_label.repaint();

		String result = "Data Not Found !!! ";

		if (total > 0)
			result = "Found Data " + total + " records";

		// Show result dialogbox
		Dialogbox.createDialogWarning(frame, "End Of Find", result, 300, 50);
	}
	
	// set Value (TABLE MODEL)
	public void SetModelReport(DefaultTableModel modelReport, String IDCard, String StartDate, String ExpireDate) {
		// Stores the references as given; the export listener reads them later when building the
		// file name and writing rows.
		this.modelReport = modelReport;
		this.IDCard = IDCard;
		this.StartDate = StartDate;
		this.ExpireDate = ExpireDate;
	}

	public int getTotal_file() {
		return total_file;
	}
	
	ActionListener FindDataTransaction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {

			// The result panel is rebuilt only when guiCenter reports a valid selection; otherwise
			// guiCenter shows its own warning.
			if (guiCenter.CheckSelectTAFF()) {
				SendCommand();
			} else {
				guiCenter.ShowDialogWarningSelectTAFF();
			}
		}
	};

	ActionListener ExportDataCSV = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {

			if (total_file > 0) {
				// For IDCard "123", StartDate "A" and ExpireDate "B" this gives
				// "DUMP_123_A-B.CSV"; a null field becomes the text "null" through string
				// concatenation.
				String fileName = "DUMP_" + IDCard + "_" + StartDate + "-" + ExpireDate + ".CSV";

				CreateFileChooser chooser = new CreateFileChooser();
				// Set File Extension CSV only
				JFileChooser chooserFile = chooser.createFileChooserSave(fileIO.getCurPath(), FilterFile.getFilterCSV());

				// A null chooser means no dialog and no export.
				if (chooserFile != null) {
					int returnVal = chooserFile.showSaveDialog(frame);

					// Check User Select Button Save
					if (returnVal == JFileChooser.APPROVE_OPTION) {

						try {
							String pathFile = chooserFile.getSelectedFile().getPath();
							// show Dialogbox Wait.....
							JDialog dlgWait = Dialogbox.createDialogWait(guiCenter.getFrame(), "Wait...",
									"Wait a moment. Processing data");
							// The wait dialog is handed to a separately started thread before the
							// export runs on the calling thread.
							dlgThread = new DestroyDialogbox(dlgWait);
							dlgThread.start();

							// Save File Here
							guiCenter.ExportFindTransaction(pathFile, fileName, modelReport);

							// After the export returns, a set done flag on the wait thread is
							// cleared.
							if (dlgThread.isDone()) {
								dlgThread.setDone(false);
							}

						} catch (Exception e) {
							e.printStackTrace();

							if (dlgThread.isDone()) {
								dlgThread.setDone(false);
							}
							// Any exception from the path lookup or the export is printed and
							// reported only as a generic error dialog.
							Dialogbox.createDialogWarning(frame, "Error...", "Exception data error", 300, 50);
						}
					}
				}
			} else {
				// Without a positive total from SetTotal, the user is asked to run the find first.
				Dialogbox.createDialogWarning(frame, "No Data Transaction", "Please Find Data Dump Transaction",
						300, 50);
			}
		}
	};

}
