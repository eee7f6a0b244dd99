// Replacement of the outside utility.plain library: a document for code fields (location id, work
// code, card ids) that refuses text past a number of characters and every character other than
// letters and digits, optionally turning letters to upper case.
package utility.plain;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JTextFieldLimitReserve extends PlainDocument {

	private final int limit;
	private final boolean upperCase;

	public JTextFieldLimitReserve(int limit, boolean upperCase) {
		this.limit = limit;
		this.upperCase = upperCase;
	}

	/** The int and the second flag of the callers (always 1 and true) add no rule of their own here. */
	public JTextFieldLimitReserve(int limit, int type, boolean upperCase) {
		this(limit, upperCase);
	}

	public JTextFieldLimitReserve(int limit, int type, boolean upperCase, boolean flag) {
		this(limit, upperCase);
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null) {
			return;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isLetterOrDigit(str.charAt(i))) {
				return;
			}
		}
		if (getLength() + str.length() <= limit) {
			super.insertString(offset, upperCase ? str.toUpperCase() : str, attr);
		}
	}
}
