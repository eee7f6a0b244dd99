// Replacement of the outside utility.filter library: a document filter that refuses edits which
// would make a field's text longer than the given size.
package utility.filter;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class SizeDocumentFilter extends DocumentFilter {

	private final int size;

	public SizeDocumentFilter(int size) {
		this.size = size;
	}

	/** Installs this filter on the document of each field. */
	public void installFilter(JTextComponent... fields) {
		for (JTextComponent field : fields) {
			if (field.getDocument() instanceof AbstractDocument) {
				((AbstractDocument) field.getDocument()).setDocumentFilter(this);
			}
		}
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		if (text != null && fb.getDocument().getLength() + text.length() <= size) {
			super.insertString(fb, offset, text, attr);
		}
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		int added = text == null ? 0 : text.length();
		if (fb.getDocument().getLength() - length + added <= size) {
			super.replace(fb, offset, length, text, attrs);
		}
	}
}
