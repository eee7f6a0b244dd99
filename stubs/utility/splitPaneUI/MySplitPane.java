// Replacement of the outside utility.splitPaneUI library: a plain split pane with the given
// orientation, resize weight, divider size, sides and background.
package utility.splitPaneUI;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JSplitPane;

public class MySplitPane extends JSplitPane {

	public MySplitPane(int orientation, double resizeWeight, int dividerSize, Component first, Component second) {
		super(orientation, first, second);
		setResizeWeight(resizeWeight);
		setDividerSize(dividerSize);
		setBorder(null);
	}

	public MySplitPane(int orientation, double resizeWeight, int dividerSize, Component first, Component second,
			boolean oneTouchExpandable, Color background) {
		this(orientation, resizeWeight, dividerSize, first, second);
		setOneTouchExpandable(oneTouchExpandable);
		setBackground(background);
	}
}
