/*
 * Sends the enroll command for one ID to the selected TAFF, waits for the device's reply, then
 * reports and stores the result. SendCommand clears the last reply and runs Enroll on a new
 * thread, so the wait does not happen on the thread that pressed the button. Enroll sends through
 * the server's socket manager with this object as the response listener. It then polls until
 * CommandResponseEvent stores a reply or the timer ends. The outcome goes to the message pane and
 * to GenerateSuccess with a status code.
 */
package server.gui.dialogbox;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.CommandResponseEvent;
import golfz.mj.server.socketmanager.CommandResponseListener;

import java.awt.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.process.Timer;

/**
 * Modal dialog that asks the TAFF chosen in its TAFF list to enroll the fingers of one ID (command
 * 25, or 41 on SecuGen) and saves the returned template as ID.DAT in the template path.
 */
public class DialogEnrollFinger extends DialogWriteGeneralCard implements CommandResponseListener {

	private String idCard = null;
	/**
	 * eventResult is written by CommandResponseEvent and polled by the Enroll thread. volatile
	 * makes that write visible to the polling loop.
	 */
	private volatile CommandResponseEvent eventResult = null;
	private Logger log = null;

	public DialogEnrollFinger(GuiCenter guiCenter, FileIOManager fileIO, String command, String idCard) {
		super(guiCenter, fileIO, command, LabelUtil.bt_enroll, idCard.trim(), "");
		this.idCard = idCard.trim();
		log = LogManager.getLogger(getClass().getName());
	}

	@Override
	protected void SendCommand(String client) {
		// The reply is cleared before the new thread starts, so a reply left over from an earlier
		// attempt cannot end this attempt's wait.
		eventResult = null;
		new Thread() {
			@Override
			public void run() {
				Enroll(client);
			}
		}.start();
	}

	private void Enroll(String client) {
		String result = "";
		Color fg = Color.RED;
		int status = 0;
		boolean checkResult = false;
		// getBytes with no charset uses the platform default encoding for the padded ID.
		byte[] data_req = StringUtil.padStr(idCard, 16, ' ', false).getBytes();
		try {
			// If the client is not in the client thread list, nothing is sent and checkResult
			// stays false. That case is reported as a connection failure with status 2.
			if (guiCenter.getServM().getSsMU().isInClientThreadList(client)) {
				byte[] outCmd = MU65Protocol.getCommandMessageAsByteArray(command, data_req);
				checkResult = guiCenter.getServM().getSsMU().sendCommand(client, outCmd, this, TAFFCommand.timeoutSocket);
				DisplayMsg("Server Request : " + TAFFCommand.getCommandName(command) + "[" + command + "] TAFF " + client
						+ " Data --> " + new String(data_req) + " [Result : " + checkResult + "]");
				log.info(fileIO.getLogUser(command) + "Enroll Finger ID " + idCard + " TAFF " + client + " [Result : " + checkResult + "]");
			}
		} catch (Exception e) {
			checkResult = false;
			log.error(fileIO.getLogUser(command) + e.getMessage());
		}

		if (checkResult) {
			// The loop treats isTimeout() true as still waiting. A stored reply calls
			// setTimeout(false) to end the wait early, and the reply is checked every 500 ms.
			Timer timer = new Timer(TAFFCommand.setTimeoutCommand(command, ""), client);
			timer.start();
			while (timer.isTimeout()) {
				if (eventResult != null)
					timer.setTimeout(false);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
			// The outcomes are checked in order: no event at all, an event with null data, a "?"
			// reply, then a template.
			if (eventResult == null) {
				result = "Not Response";
			} else if (eventResult.getMessageData() == null) {
				result = "Time Out";
			} else if (eventResult.getMessageData().equals("?")) {
				result = "No Command";
			} else {
				byte[] template = eventResult.getMessageDataAsByteArray();
				int len = template.length;
				// Only templates of these four byte lengths are written. Any other length, or a
				// failed write, reports failure with status 0.
				if ((len == 802 || len == 1668 || len == 891 || len == 1757)
						&& fileIO.writeByteArrayToTPL(template, idCard, fileIO.getPathTPL())) {
					result = "Enroll Finger Complete";
					fg = new Color(66, 139, 1);
					// Status values passed to GenerateSuccess are 1 for a saved template, 2 for a
					// failed send, and 0 for every other outcome.
					status = 1;
				} else {
					result = "Enroll Finger Fail";
				}
			}
		} else {
			result = "Fail Connection! Please try again.";
			status = 2;
		}
		GenerateSuccess(result, fg, status);
		DisplayMsg("Result Enroll Finger <<< " + result);
	}

	private void DisplayMsg(String msg) {
		txtPane.Display("[" + DatetimeUtil.getCurrentDateTime() + "] :: " + msg + "\n");
	}

	@Override
	public void CommandResponseEvent(CommandResponseEvent event) {
		DisplayMsg("TAFF Response : " + TAFFCommand.getCommandName(event.getCommandCode()) + "[" + event.getCommandCode()
				+ "] TAFF " + event.getClientIdentifier() + " Length = " + event.getMessageDataAsByteArray().length
				+ " [Result : " + event.getEventType() + "]");
		// The event is stored after it has been logged. Enroll's loop picks it up within one 500
		// ms sleep.
		eventResult = event;
	}
}
