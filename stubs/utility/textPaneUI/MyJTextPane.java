// Replacement of the outside utility.textPaneUI library: a read-only log view; Display appends
// text at the end and, when a line limit is set, drops the oldest lines beyond it.
package utility.textPaneUI;

import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class MyJTextPane extends JTextPane {

	private final int maxLines;

	/** font null uses a plain monospaced font of fontSize; maxLines 0 or less keeps every line. */
	public MyJTextPane(int fontSize, Font font, int maxLines) {
		this.maxLines = maxLines;
		setFont(font != null ? font : new Font(Font.MONOSPACED, Font.PLAIN, fontSize));
		setEditable(false);
	}

	public void Display(String text) {
		Document doc = getDocument();
		try {
			doc.insertString(doc.getLength(), text, null);
			if (maxLines > 0) {
				Element root = doc.getDefaultRootElement();
				int lines = root.getElementCount();
				Element last = root.getElement(lines - 1);
				if (last.getEndOffset() - last.getStartOffset() <= 1) {
					lines--; // the text ends with a line break; the empty line after it does not count
				}
				int extra = lines - maxLines;
				if (extra > 0) {
					doc.remove(0, root.getElement(extra - 1).getEndOffset());
				}
			}
		} catch (BadLocationException e) {
			// offsets come from the document itself
		}
	}
}
