// Replacement of the outside utility.focus library: a focus manager that, on Tab, moves focus to
// the field a component named with setNextFocus (utility.fieldUI), and otherwise behaves as usual.
package utility.focus;

import java.awt.Component;

import javax.swing.FocusManager;
import javax.swing.JComponent;

public class CustomFocusManager extends FocusManager {

	/** Client property under which the fieldUI components keep their next focus component. */
	public static final String NEXT_FOCUS = "utility.focus.nextFocus";

	public CustomFocusManager() {
	}

	@Override
	public void focusNextComponent(Component c) {
		if (c instanceof JComponent) {
			Object next = ((JComponent) c).getClientProperty(NEXT_FOCUS);
			if (next instanceof Component && ((Component) next).isShowing()) {
				((Component) next).requestFocusInWindow();
				return;
			}
		}
		super.focusNextComponent(c);
	}
}
