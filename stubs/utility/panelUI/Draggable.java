// Replacement of the outside utility.panelUI library: lets an undecorated window be moved by
// dragging it (or the given container inside it) with the mouse.
package utility.panelUI;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class Draggable {

	private Draggable() {
	}

	public static void makeDraggable(Window window) {
		makeDraggable(window, window);
	}

	public static void makeDraggable(Component handle, Window window) {
		MouseAdapter drag = new MouseAdapter() {
			private Point start = null;

			@Override
			public void mousePressed(MouseEvent e) {
				start = e.getLocationOnScreen();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (start != null) {
					Point now = e.getLocationOnScreen();
					Point at = window.getLocation();
					window.setLocation(at.x + now.x - start.x, at.y + now.y - start.y);
					start = now;
				}
			}
		};
		handle.addMouseListener(drag);
		handle.addMouseMotionListener(drag);
	}
}
