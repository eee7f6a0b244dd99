/*
 * Does the log read on its own thread so the caller is not held up. The text from
 * fileIO.readLogFile goes to txtPane.Display. The finally block always clears dlgThread and hides
 * and disposes dlgWait, whether the read succeeded, returned empty text or threw.
 */
package server;

import javax.swing.JDialog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;

import utility.process.DestroyDialogbox;
import utility.textPaneUI.MyJTextPane;

/**
 * Reads the log file downloaded from one TAFF (data path, client, Log.txt) into the text pane,
 * then closes the wait dialog shown meanwhile.
 */
public class ReadLogThread extends Thread {

	private FileIOManager fileIO = null;
	private String client = null;
	private MyJTextPane txtPane = null;
	private DestroyDialogbox dlgThread = null;
	private JDialog dlgWait = null;
	private Logger log = null;

	public ReadLogThread(FileIOManager fileIO, String client, MyJTextPane txtPane, DestroyDialogbox dlgThread, JDialog dlgWait) {
		this.fileIO = fileIO;
		this.client = client;
		this.txtPane = txtPane;
		this.dlgThread = dlgThread;
		this.dlgWait = dlgWait;
		log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {
		try {
			String data = fileIO.readLogFile(client);
			// Empty text is only logged and is still passed to Display below.
			if (data.length() == 0)
				log.info("Log file of TAFF " + client + " is empty or missing");
			txtPane.Display(data);
		} catch (Exception e) {
			log.error("Read log file of TAFF " + client + " : " + e.getMessage());
		} finally {
			// In finally, so a failed read cannot leave the wait dialog open.
			dlgThread.setDone(false);
			dlgWait.setVisible(false);
			dlgWait.dispose();
		}
	}
}
