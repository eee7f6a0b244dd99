// Replacement of the outside utility.plain library: a document that refuses text past a number of
// characters and, as its constructor says, keeps only digits or turns letters to upper case.
package utility.plain;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JTextFieldLimit extends PlainDocument {

	/** Input type that keeps only the digits 0-9. */
	private static final int DIGIT = 1;

	private final int limit;
	private final boolean digitsOnly;
	private final boolean upperCase;
	private final boolean lettersDigitsOnly;

	/** type DIGIT (1) accepts digits only. */
	public JTextFieldLimit(int limit, int type) {
		this(limit, type == DIGIT, false, false);
	}

	public JTextFieldLimit(int limit, boolean upperCase) {
		this(limit, false, upperCase, false);
	}

	/** lettersDigitsOnly refuses anything but letters and digits (no spaces or signs). */
	public JTextFieldLimit(int limit, boolean upperCase, boolean lettersDigitsOnly) {
		this(limit, false, upperCase, lettersDigitsOnly);
	}

	private JTextFieldLimit(int limit, boolean digitsOnly, boolean upperCase, boolean lettersDigitsOnly) {
		this.limit = limit;
		this.digitsOnly = digitsOnly;
		this.upperCase = upperCase;
		this.lettersDigitsOnly = lettersDigitsOnly;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str == null) {
			return;
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if ((digitsOnly && !(ch >= '0' && ch <= '9')) || (lettersDigitsOnly && !Character.isLetterOrDigit(ch))) {
				return;
			}
		}
		if (getLength() + str.length() <= limit) {
			super.insertString(offset, upperCase ? str.toUpperCase() : str, attr);
		}
	}
}
