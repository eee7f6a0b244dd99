/*
 * Polls the short form of the current time once a second and calls CheckStatusHanvonClient when it
 * matches a target time. The first target comes from increaseTimetoMinute(current, 0, 2), and each
 * later target from increaseTimetoMinute(current, 0, 1); setDone(false) ends the loop.
 */
package server.hanvon;

import server.gui.GuiCenter;
import server.util.DatetimeUtil;

public class HanvonStatusOnline extends Thread {

	private GuiCenter guiCenter = null;
	private boolean isDone = true;

	public HanvonStatusOnline(GuiCenter guiCenter) throws Exception {
		this.guiCenter = guiCenter;
	}

	@Override
	public void run() {
		String currentTime = DatetimeUtil.getCurrentTimeShort();
		String resetTime = DatetimeUtil.increaseTimetoMinute(currentTime, 0, 2);
		while (isDone) {
			currentTime = DatetimeUtil.getCurrentTimeShort();
			// An exact string match is required, so the check fires only on a poll whose time
			// string equals the target.
			if (currentTime.equals(resetTime)) {
				guiCenter.CheckStatusHanvonClient();
				resetTime = DatetimeUtil.increaseTimetoMinute(currentTime, 0, 1);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isDone() {
		return this.isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

}
