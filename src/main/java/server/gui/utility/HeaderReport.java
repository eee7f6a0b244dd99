package server.gui.utility;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

/**
 * iText page event that writes the header text above the top margin of every page.
 */
public class HeaderReport extends PdfPageEventHelper {
	/**
	 * With the default empty header, no visible text is written.
	 */
	private String header = "";

	public void setHeader(String header) {
		this.header = header;
	}

	@Override
	public void onEndPage(PdfWriter writer, Document document) {
		// Runs as each page ends, so a header set before the page ends is printed on it. The text
		// sits left-aligned 10 points above the top margin, with no rotation.
		ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, new Phrase(header),
				document.left(), document.top() + 10, 0);
	}
}
