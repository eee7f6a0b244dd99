/*
 * Runs a one-shot countdown on a new java.util.Timer for each start. startTimer clears the flag
 * and schedules a TimeOutTask built with that timer and this listener. notifyTimeOut runs the
 * optional TimeOutAction and then sets isTimeout. stop cancels the timer and the task and clears
 * the flag again.
 */
package nida.util.Timer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

public class TimeOutProcess implements TimerListener{
	private Timer timer = null;
	private TimeOutTask timeoutTask;
	private TimeOutAction notifyAction;
	/**
	 * Volatile so a value written on one thread is seen by isTimeout callers on another.
	 */
	private volatile boolean isTimeout = false;
	private static final DateFormat TimeLogFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
	
	public TimeOutProcess() {
	}
	
	public TimeOutProcess(TimeOutAction actionTimer) {
		this.notifyAction = actionTimer;
	}
	
	public void startTimer(int delayMillis) {
		isTimeout = false;
		timer = new Timer();
		initTimeOutTask();
		timer.schedule(timeoutTask, delayMillis);
	}
	
	private void initTimeOutTask() {
		timeoutTask = new TimeOutTask(timer, this);
	}
	
	public void stop() {
		timer.cancel();
		if(timeoutTask != null) {
			timeoutTask.cancel();
		}
		isTimeout = false;
	}

	@Override
	public void notifyTimeOut() {
		if(notifyAction != null) {
			notifyAction.notifyTimeOutAction();
		}
		isTimeout = true;
	}
	
	public boolean isTimeout() {
		return isTimeout;
	}
	
	public void setTimeout(boolean isTimeout) {
		 this.isTimeout = isTimeout ;
	}

}
