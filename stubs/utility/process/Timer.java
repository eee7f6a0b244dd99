// Replacement of the outside utility.process library: a wait timer thread.
package utility.process;

/**
 * After start(), isTimeout() stays true while the wait is still running and turns false when the
 * given seconds have passed or when the caller ends the wait with setTimeout(false).
 */
public class Timer extends Thread {

	private final long endMillis;
	private volatile boolean timeout = true;

	public Timer(int seconds, String name) {
		super(name);
		setDaemon(true);
		endMillis = System.currentTimeMillis() + seconds * 1000L;
	}

	@Override
	public void run() {
		while (timeout && System.currentTimeMillis() < endMillis) {
			try {
				Thread.sleep(Math.min(100, Math.max(1, endMillis - System.currentTimeMillis())));
			} catch (InterruptedException e) {
				break;
			}
		}
		timeout = false;
	}

	public boolean isTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}
}
