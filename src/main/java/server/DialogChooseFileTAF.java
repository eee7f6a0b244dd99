package server;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.gui.utility.CreateFileChooser;

/**
 * Background job for Convert_USB: lets the user choose transaction files (REC, copied from a TAFF
 * by USB) and replays each one through ConvertTAFTransaction, one report row per file (File Name,
 * Result, Total TAF Record, Success TXT Record).
 */
public class DialogChooseFileTAF extends Thread {
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private CellIndependentTable table = null;
	private DefaultTableModel modelReport = null;

	public DialogChooseFileTAF(GuiCenter guiCenter, FileIOManager fileIO, String command, CellIndependentTable table, DefaultTableModel modelReport) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.table = table;
		this.modelReport = modelReport;
	}

	public void run() {
		JFileChooser chooserFile = new CreateFileChooser().createFileChooserOpen(fileIO.getCurPath(),
				new FileNameExtensionFilter("Transaction File (*.REC)", "REC"));
		// No chooser could be made: no rows are added and the total is left unchanged.
		if (chooserFile == null)
			return;
		chooserFile.setMultiSelectionEnabled(true);
		if (chooserFile.showOpenDialog(guiCenter.getFrame()) != JFileChooser.APPROVE_OPTION)
			return;
		File[] files = chooserFile.getSelectedFiles();
		for (int i = 0; i < files.length; i++) {
			// -1 is the status before conversion; the dashes stand in for the counts until the job
			// fills row i.
			Object[] row = {files[i].getName(), Integer.valueOf(-1), "-", "-"};
			// The row is inserted before its job starts, because the job is given i as the row it
			// updates.
			modelReport.insertRow(i, row);
			// The file name keys the in-progress list that a TAF conversion keys by date.
			new ConvertTAFTransaction(guiCenter, fileIO, files[i].getName(), files[i].getPath(), table, modelReport, i).start();
		}
		// Set once with the number chosen; the conversion jobs may still be running.
		guiCenter.UpdateTotalConvertTAF(files.length);
	}
}
