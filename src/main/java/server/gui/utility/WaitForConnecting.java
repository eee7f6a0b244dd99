package server.gui.utility;

import javax.swing.JDialog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.CheckRuntime;
import server.gui.GuiCenter;

/**
 * Shows a non-modal wait box and starts CheckRuntime, which connects (isConnect true) or
 * disconnects the server and closes the box when it ends. The constructor returns at once.
 */
public class WaitForConnecting {
	private Logger log = null;

	public WaitForConnecting(GuiCenter guiCenter, boolean isConnect) {
		log = LogManager.getLogger(getClass().getName());
		JDialog dlg = Dialogbox.createDialogWait(guiCenter.getFrame(), isConnect ? "Connecting..." : "Disconnecting...",
				isConnect ? "Wait a moment. Connecting server" : "Wait a moment. Disconnecting server");
		// The box is non-modal, so this returns at once and the thread below can start.
		dlg.setVisible(true);
		try {
			// From here CheckRuntime owns the box and closes it. The box is closed here only when
			// the thread cannot be started.
			new CheckRuntime(guiCenter, dlg, isConnect).start();
		} catch (Exception e) {
			log.error("WaitForConnecting :: " + e.getMessage());
			dlg.setVisible(false);
			dlg.dispose();
		}
	}
}
