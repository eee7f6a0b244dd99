package server.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.data.LocationDB;
import server.util.LabelUtil;

/** Print on the Location table: the rows LocationDB reads become a PDF report (HeaderReport on each page). */
class GeneratePDFReportTest {
	@TempDir
	Path dir;

	@Test
	void locationTableIsWrittenAsPdf() throws Exception {
		LabelUtil.setProperties();
		String xml = dir.toString() + File.separator;
		LocationDB locationDB = new LocationDB(xml);
		locationDB.addXMLDocument(new Object[][] { { "id", "L001" }, { "des", "Head office" }, { "path", "TXT" }, { "path_std", "STD" } });
		// Reread, so the table holds the row as stored in the file.
		locationDB = new LocationDB(xml);
		JTable table = new JTable(locationDB.getData(), locationDB.getColumnNames());

		File pdf = dir.resolve("Location.pdf").toFile();
		// the result only tells whether the Windows shell opened the file afterwards
		new GeneratePDFReport(xml).makeVerticalReport(pdf.getPath(), LabelUtil.report_location, table,
				new float[] { 15, 35, 25, 25 }, locationDB.getColumnNames());
		byte[] bytes = Files.readAllBytes(pdf.toPath());
		// Every PDF file starts with the %PDF header.
		assertEquals("%PDF", new String(bytes, 0, 4, "ISO-8859-1"));
		// The page tree's /Count gives the number of pages; one row fits on the first.
		assertTrue(new String(bytes, "ISO-8859-1").contains("/Count 1"), "one page");
	}
}
