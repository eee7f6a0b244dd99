// Replacement of the outside utility.borderUI library: plain one-pixel grey line around a panel.
package utility.borderUI;

import java.awt.Color;

import javax.swing.border.LineBorder;

public class ShadowBorder extends LineBorder {

	public ShadowBorder() {
		super(Color.GRAY, 1);
	}
}
