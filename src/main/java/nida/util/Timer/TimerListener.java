package nida.util.Timer;

/**
 * Told by a TimeOutTask when its delay has passed.
 */
public interface TimerListener {
	/**
	 * Called on the timer's own thread, after that timer has already been cancelled.
	 */
	public void notifyTimeOut();
}
