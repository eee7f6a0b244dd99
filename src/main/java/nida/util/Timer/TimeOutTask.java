package nida.util.Timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot task scheduled by TimeOutProcess: when it runs it ends its timer's thread and tells the
 * listener that the time is out.
 */
public class TimeOutTask extends TimerTask {
	private Timer timer = null;
	private TimerListener listener = null;

	public TimeOutTask(Timer timer, TimerListener listener) {
		this.timer = timer;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Cancelling first ends the timer's thread once this task returns, so the task runs only
		// once and nothing else on that timer runs after it.
		timer.cancel();
		listener.notifyTimeOut();
	}
}
