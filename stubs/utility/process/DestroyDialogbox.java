// Replacement of the outside utility.process library: shows a dialog and closes it on request.
package utility.process;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * After start(), the window is shown (on the event thread) and isDone() stays true until
 * setDone(false), which hides and disposes the window, or until the window is disposed.
 */
public class DestroyDialogbox extends Thread {

	private final Window window;
	private volatile boolean done = true;

	public DestroyDialogbox(Window window) {
		super("DestroyDialogbox");
		setDaemon(true);
		this.window = window;
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				done = false;
			}
		});
	}

	@Override
	public void run() {
		SwingUtilities.invokeLater(() -> {
			if (done)
				window.setVisible(true);
		});
		while (done) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		SwingUtilities.invokeLater(() -> {
			window.setVisible(false);
			window.dispose();
		});
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}
}
