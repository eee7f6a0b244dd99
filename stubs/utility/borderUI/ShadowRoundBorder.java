// Replacement of the outside utility.borderUI library: plain rounded grey line around a dialog panel.
package utility.borderUI;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class ShadowRoundBorder extends LineBorder {

	public ShadowRoundBorder() {
		super(Color.GRAY, 1, true);
	}
}
