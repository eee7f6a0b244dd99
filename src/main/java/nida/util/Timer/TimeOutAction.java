package nida.util.Timer;

/**
 * Action that a TimeOutProcess runs when its time runs out.
 */
public interface TimeOutAction {
	/**
	 * Takes no arguments, so an implementation must know for itself which wait ran out.
	 */
	public void notifyTimeOutAction();
}
