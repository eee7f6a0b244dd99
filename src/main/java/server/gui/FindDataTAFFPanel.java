/*
 * Swing panel that serves two searches picked by its command string: "Find_TAF" selects the TAF
 * image, title and description, and any other value selects the USB ones. The closable frame holds
 * a title header, a result panel from guiCenter.CallResultCommandDataPanel and a bottom bar with a
 * total label and two buttons. The find button rebuilds the result panel on every click with no
 * selection check. The export button needs a positive count from SetTotal, names the CSV with a
 * TAF or USB prefix plus the values from SetModelReport, and passes the model to
 * guiCenter.ExportFindTransaction after a save dialog.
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

@SuppressWarnings("serial")
public class FindDataTAFFPanel extends JPanel {

	private GuiCenter guiCenter = null;

	private FileIOManager fileIO = null;

	/**
	 * Selects the TAF or USB variant and is passed unchanged to CallResultCommandDataPanel on
	 * every rebuild.
	 */
	private String command = null;

	private JFrame frame = null;
	/**
	 * Holds the result panel currently shown so SendCommand can remove that exact instance.
	 */
	private JPanel detailPanel = null;
	private JPanel resultPanel = null;

	private JLabel total_label = null;

	private DestroyDialogbox dlgThread = null;
	private DefaultTableModel modelReport = null;

	private String IDCard = null;
	private String StartDate = null;
	private String ExpireDate = null;
	/**
	 * Count from the last SetTotal call, 0 until then; export is blocked while it is not positive.
	 */
	private int total_file = 0;
	
	/**
	 * Set once in the constructor from the command and used by the header, the frame title and the
	 * find button.
	 */
	private String imgName = "";
	private String label = "";
	private String desc = "";
	
	
	public FindDataTAFFPanel(GuiCenter guiCenter, FileIOManager fileIO, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.command = command;
		
		frame = guiCenter.getFrame();

		// The command must be non-null, since equals is called on it; "Find_TAF" picks the TAF
		// assets, anything else, such as "Find_USB", picks the USB ones.
		if (command.equals("Find_TAF")) {
			imgName = "find-data.png";
			label = LabelUtil.menuFindTAFF;
			desc = LabelUtil.lb_desc_find_taff;
		} else {
			imgName = "find-data-usb.png";
			label = LabelUtil.menuFindUSB;
			desc = LabelUtil.lb_desc_find_usb;
		}
		
		setLayout(new BorderLayout());
		add(CreateBody(), BorderLayout.CENTER);
	}

	private JComponent CreateBody() {
		
		Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

		// The frame title follows the variant chosen in the constructor.
		JPanel panelDetail = new PanelBasicClose(label, Color.white, FontUtil.angsaBOLD12,
				emptyBorder, null, 10, "close-box-red.png", null, null, null, guiCenter);

		panelDetail.add(CreateDetails(), BorderLayout.CENTER);

		return panelDetail;
	}

	private JComponent CreateDetails() {

		JPanel introPanel = new PanelTitleInner(imgName, label, FontUtil.angsaBOLD14,
				desc, FontUtil.serifNomal11);

		detailPanel = new JPanel(new BorderLayout());
		detailPanel.setBackground(Color.WHITE);

		// Call Result Panel Report
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.setBorder(new ShadowBorder());
		resultPanel.setBackground(Color.WHITE);

		resultPanel.add(detailPanel, BorderLayout.CENTER);
		// CreateButton also creates total_label, which SendCommand and SetTotal need, so it must
		// run during construction.
		resultPanel.add(CreateButton(), BorderLayout.SOUTH);

		JPanel outlinePanel = new JPanel(new BorderLayout());
		outlinePanel.setBorder(new EmptyBorder(1, 4, 2, 2));
		outlinePanel.add(resultPanel, BorderLayout.CENTER);

		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.NORTH);
		panelBody.add(outlinePanel, BorderLayout.CENTER);
		return panelBody;
	}

	private JComponent CreateButton() {

		// button Export Data To CSV
		ButtonCenter btExportDataCSV = new ButtonCenter(LabelUtil.lb_desc_export_ids_to_csv,
				FontUtil.angsaNormal11);
		btExportDataCSV.setName(LabelUtil.lb_desc_export_ids_to_csv);
		btExportDataCSV.addActionListener(ExportDataCSV);

		// button Find Data (TAF or USB)
		ButtonCenter btFindData = new ButtonCenter(label, FontUtil.angsaNormal11);
		btFindData.setName(label);
		btFindData.addActionListener(FindDataTransaction);

		Component compArray[] = { btExportDataCSV, btFindData };
		// Registers both buttons with guiCenter's mouse listener handling.
		guiCenter.RegisterMouseListener(compArray);

		JPanel buttonPanel = new JPanel(new SpringLayout());
		buttonPanel.setBackground(Color.WHITE);

		buttonPanel.add(btExportDataCSV);
		buttonPanel.add(btFindData);
		// Lays the two buttons out as one row of two cells.
		SpringUtilities.makeGridButton(buttonPanel, 1, 2, 100, 0, 5, 0, 10, 10, 25, 200);

		// Shows "-" until SetTotal writes a real count.
		total_label = new JLabel("     Total: -  Records");
		total_label.setFont(FontUtil.serifNomal11);

		JPanel gPanel = new JPanel(new GridLayout(1, 1));
		gPanel.setBackground(Color.WHITE);

		gPanel.setPreferredSize(new Dimension(350, 20));
		gPanel.add(total_label);

		JPanel detailsPanel = new JPanel(new BorderLayout());
		detailsPanel.setBackground(Color.WHITE);
		detailsPanel.setPreferredSize(new Dimension(350, 20));

		detailsPanel.add(gPanel, BorderLayout.EAST);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(7, 0, 0, 0));
		bottomPanel.setBackground(Color.WHITE);

		bottomPanel.add(buttonPanel, BorderLayout.EAST);
		bottomPanel.add(detailsPanel, BorderLayout.WEST);
		return bottomPanel;
	}

	/**
	 * Clears the shown total, swaps in a freshly built result panel and re-lays out the container
	 * so the new panel appears.
	 */
	private void SendCommand() {

		total_label.setText("     Total: -  Records");

		// Remove output Panel
		resultPanel.remove(detailPanel);
		detailPanel = guiCenter.CallResultCommandDataPanel(guiCenter, fileIO, command);
		resultPanel.add(detailPanel, BorderLayout.CENTER);

		resultPanel.invalidate();
		resultPanel.validate();
	}

	// set Total Transaction and show the result
	public void SetTotal(int total) {
		// Stores the count that gates export and reports it: 0 gives "Data Not Found !!! ", 3
		// gives "Found Data 3 records".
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
		// Keeps the references as given; ExportDataCSV reads them later for the file name and the
		// rows to write.
		this.modelReport = modelReport;
		this.IDCard = IDCard;
		this.StartDate = StartDate;
		this.ExpireDate = ExpireDate;
	}

	public int getTotal_file() {
		return total_file;
	}
	
	ActionListener ExportDataCSV = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {

			// Export runs only after SetTotal has stored a positive count.
			if (total_file > 0) {
				String fileName = "";
				if (command.equals("Find_TAF")) {
					fileName = "TAF";
				} else {
					fileName = "USB";
				}

				// With command "Find_TAF", IDCard "123", StartDate "A" and ExpireDate "B" this
				// yields "TAF_123_A-B.CSV"; any other command yields the "USB_" prefix instead.
				fileName = fileName + "_" + IDCard + "_" + StartDate + "-" + ExpireDate + ".CSV";

				CreateFileChooser chooser = new CreateFileChooser();
				// Set File Extension CSV only
				JFileChooser chooserFile = chooser.createFileChooserSave(fileIO.getCurPath(), FilterFile.getFilterCSV());

				// If no chooser is returned, nothing further happens.
				if (chooserFile != null) {
					int returnVal = chooserFile.showSaveDialog(frame);

					// Check User Select Button Save
					if (returnVal == JFileChooser.APPROVE_OPTION) {

						try {
							String pathFile = chooserFile.getSelectedFile().getPath();
							// show Dialogbox Wait.....
							JDialog dlgWait = Dialogbox.createDialogWait(guiCenter.getFrame(), "Wait...",
									"Wait a moment. Processing data");
							// The wait dialog goes to a separately started thread, and the export
							// then runs on the calling thread.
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
							// Any exception is printed and reported only as a generic error
							// dialog.
							Dialogbox.createDialogWarning(frame, "Error...", "Exception data error", 300, 50);
						}
					}
				}
			} else {

				// The prompt names the search variant that has to be run before exporting.
				if (command.equals("Find_TAF")) {
					Dialogbox.createDialogWarning(frame, "No Data Transaction", "Please Find Data TAF Transaction",
							300, 50);
				} else {
					Dialogbox.createDialogWarning(frame, "No Data Transaction", "Please Find Data Transaction (USB)",
							300, 50);
				}

			}
		}
	};


	ActionListener FindDataTransaction = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ac) {
			// Rebuilds the result panel on every click, with no selection check first.
			SendCommand();
		}
	};
	

}
