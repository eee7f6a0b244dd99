/*
 * Builds tabular PDF reports with the com.lowagie Table API, from a Swing JTable or from time-zone
 * records read from the database at pathFileDB, then opens the finished file through rundll32.
 * Each make method runs the same sequence: create an A4 Document, bind a PdfWriter to a file
 * stream, attach a HeaderReport page event carrying the title, open the document, add a spacer row
 * and gray header cells, call endHeaders, add the data cells, then add the table and close. The
 * document and writer are static, so every instance shares them and each call replaces them. The
 * datatable and cell fields are overwritten by each call.
 */
package server.file;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JTable;

import server.data.TimeDescriptionDB;
import server.data.TimeZoneDescDB;
import server.gui.utility.HeaderReport;
import server.util.FontUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

public class GeneratePDFReport {
	/**
	 * Read only by makeTimeZoneReport, which builds both of its database readers from this path.
	 */
	private String pathFileDB = "";
	/**
	 * Static, so it is shared by all instances; each make method assigns a new Document here
	 * before using it.
	 */
	private static Document document = null;
	private static PdfWriter writer = null;
	/**
	 * Rebuilt by each make method; the cells flow into it row by row, left to right, in the order
	 * they are added.
	 */
	private Table datatable = null;
	private Cell cell = null;
	private Font fontTitle = null;
	private Font fontColumn = null;
	/**
	 * Line spacing in points: leadingTitle for header cells and leadingText for data cells.
	 */
	private float leadingTitle = 12;
	private float leadingText = 10;

	public GeneratePDFReport(String pathFileDB) {
		this.pathFileDB = pathFileDB;
		// Header text uses size 8 and data text uses size 11.5; both fonts are built once and
		// reused by every report.
		fontTitle = new Font(FontUtil.getFontTitle(), 8);
		fontColumn = new Font(FontUtil.getFontColumn(), 11.5f);
	}

	/*
	 * Description: makeVerticalReport : Generate data in table to report
	 * Input: fileName : name of file PDF 
	 * 				hrTitle : header title of PDF
	 * 				table : data in table
	 * 				headerwidths : widths of columns
	 * 				headers : titles of columns
	 * Output: true-create successfully. false-otherwise
	 */
	public boolean makeVerticalReport(String fileName, String hrTitle, JTable table, float[] headerwidths, String[] headers) {
		// Stays true unless a DocumentException occurs or the viewer launch at the end fails.
		boolean result = true;
		try {
			// The file name is compared with LabelUtil constants to choose the layout. Only
			// pdf_timeDesc gets a landscape page. The margins are 25 left, 20 right, 50 top and 30
			// bottom.
			if(fileName.equals(LabelUtil.pdf_timeDesc)) document = new Document(PageSize.A4.rotate(), 25, 20, 50, 30);
			else document = new Document(PageSize.A4, 25, 20, 50, 30);
			
			try {
				// If the output file cannot be opened, the method returns false before the
				// document is opened.
				writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
			} catch (FileNotFoundException e) { e.printStackTrace(); return false; }
			
			HeaderReport hr = new HeaderReport();
			hr.setHeader(hrTitle);
			// A failure while registering the page event is swallowed, so the report is still
			// written without the header.
			try {
				writer.setPageEvent(hr);	
			}catch (Exception e) {}
			document.open();
			// Set number columns of table
			datatable = new Table(headerwidths.length);
			datatable.setWidths(headerwidths);
			datatable.setWidth(100);// percent
			datatable.setPadding(1); // space between text and border
			datatable.setBorder(0);// Border of content
			
			// Add space after header
			cell = new Cell(new Phrase(" "));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(headerwidths.length);
			cell.setBorder(0);
			cell.setLeading(8);
			datatable.addCell(cell);
			
			// Header cells with background color
			for (int i = 0; i < headers.length; i++) {
				String strHeader = headers[i];
				cell = new Cell(new Phrase(strHeader, fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192));
				cell.setBorder(0);
				cell.setLeading(leadingTitle);
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setBorderWidthBottom(0.1f);
				if ((i) == headers.length - 1)
					cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				datatable.addCell(cell);
			}
			// Everything added so far, the spacer plus the header row, becomes the header that
			// repeats at the top of each page.
			datatable.endHeaders();
			datatable.getDefaultLayout().setBorderWidth(1);
			
			// Set data value
			int rows = table.getRowCount();
			// The holiday and workcode reports get one extra leading column that holds a 1-based
			// row number, which shifts the JTable columns right by one. For row i=0, j=0 prints
			// "1" and j=1 reads JTable column 0.
			int column = table.getColumnCount();
			if(fileName.equals(LabelUtil.pdf_holiday) || fileName.equals(LabelUtil.pdf_workcode))
				column += 1;
			// Data rows and the closing row are written only when there is at least one row;
			// otherwise the PDF holds just the headers.
			if (table != null && rows > 0) {
				for (int i = 0; i < rows; i++) {
					for (int j = 0; j < column; j++) {
						boolean isCell = true;
						int position = 1; // 0=left,1=center, 2=right
						String tmp = "";
						if(fileName.equals(LabelUtil.pdf_holiday) || fileName.equals(LabelUtil.pdf_workcode))
						{
							// Every cell value must be a String, because the cast has no fallback.
							// Values on this branch are not trimmed, unlike the branch below.
							if(j == 0)
								tmp = Integer.toString((i+1));
							else
								tmp = (String) table.getValueAt(i, j-1);
						}
						else
						{
							tmp = (String) table.getValueAt(i, j);
							tmp = tmp.trim();
						}
							
						// Each report type lists the columns that are left aligned; every other
						// column stays centered. For example, the location report left-aligns
						// columns 1 to 3.
						if (fileName.equals(LabelUtil.pdf_location)) {
							switch(j) {
							case 1: case 2: case 3:
								position = 0;
							break;
							}
						}
						else if(fileName.equals(LabelUtil.pdf_taff)) {
							switch(j) {
							case 3:
								position = 0;
							break;
							}
						}
						else if(fileName.equals(LabelUtil.pdf_holiday) || fileName.equals(LabelUtil.pdf_workcode)) {
							switch (j) {
							case 2: 
								position = 0;
								break;
							}
						}
						else if(fileName.equals(LabelUtil.pdf_event) || fileName.equals(LabelUtil.pdf_timeDesc)) {
							// In the event and timeDesc reports column 1 is left aligned, and
							// every other column turns "0" into "No" and "1" into "Yes", leaving
							// other values as they are.
							switch (j) {
							case 1: 
								position = 0;
								break;
							default:
								if (tmp.equals("0")) {
									tmp = "No";
								}
								else if (tmp.equals("1")) {
									tmp = "Yes";
								}	
								break;
							}
						}
						else if(fileName.equals(LabelUtil.pdf_timeLock) || fileName.equals(LabelUtil.pdf_timeUnLock)) {
							switch (j) {
							case 0:
								position = 0;
								break;
							}
						}
						if (isCell) {
							String padStr = ""; // Add space or padding left
							switch (position) {
							// Left-aligned text gets a prefix built by StringUtil.padStr from an
							// empty string, with width 2 for the event report and 5 for every
							// other report.
							case 0:
								if (fileName.equals(LabelUtil.pdf_event))
									padStr = StringUtil.padStr(padStr, 2, ' ',
											true);
								else
									padStr = StringUtil.padStr(padStr, 5, ' ',
											true);
								break;
							}
							cell = new Cell(new Phrase(padStr + tmp,
									fontColumn));
							cell.setBorder(0);
							cell.setLeading(leadingText);
							// Data cells draw only left lines, plus a right line on the last
							// column, so rows read as vertical columns with no horizontal rules
							// between them.
							cell.setBorderWidthLeft(0.1f);
							if (j == column - 1)
								cell.setBorderWidthRight(0.1f);
							cell.setHorizontalAlignment(position);
							datatable.addCell(cell);
						}
					}
				}
				// Add extra row to connect to data row
				for (int j = 0; j < column; j++) {
					cell = new Cell(new Phrase(" ", fontColumn));
					cell.setBorder(0);
					cell.setBorderWidthLeft(0.1f);
					cell.setBorderWidthBottom(0.1f);
					if((j+1) == column)
						cell.setBorderWidthRight(0.1f);
					datatable.addCell(cell);
				}
			}
			// close finishes writing the file, which has to happen before the viewer opens it.
			document.add(datatable); // ket thuc table
			document.close();
			// From here the result reflects only whether the viewer launch succeeded.
			result = ExecuteBatFile(fileName);
		} catch (DocumentException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/*
	 * Description: makeEmployeeReport : Generate data in table to report
	 * Input: fileName : name of file PDF 
	 * 				hrTitle : header title of PDF
	 * 				table : data in table
	 * 				headerwidths : widths of columns
	 * 				headers : titles of columns
	 * Output: true-create successfully. false-otherwise
	 */
	public boolean makeEmployeeReport(String fileName, String hrTitle, JTable table, float[] headerwidths, String[] headers) {
		boolean result = true;

		try {
			// The employee report always uses a landscape page.
			document = new Document(PageSize.A4.rotate(), 25, 20, 50, 30);
			
			try {
				writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
			} catch (FileNotFoundException e) { e.printStackTrace(); return false; }
			
			HeaderReport hr = new HeaderReport();
			hr.setHeader(hrTitle);
			// Here the page-event registration is not wrapped, so any exception it throws leaves
			// the method.
			writer.setPageEvent(hr);
			document.open();
			
			// Set number columns of table
			datatable = new Table(headerwidths.length);
			datatable.setWidths(headerwidths);
			datatable.setWidth(100);// percent
			datatable.setPadding(1); // space between text and border
			datatable.setBorder(0);// Border of content
			
			// Add space after header
			cell = new Cell(new Phrase(" "));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(headerwidths.length);
			cell.setBorder(0);
			cell.setLeading(8);
			datatable.addCell(cell);
							
			// Header cells with background color; headers 1 and 2 share one cell
			for (int i = 0; i < headers.length; i++) {
				String strHeader = headers[i];
				// Headers 1 and 2 are joined as "h1 - h2" and header 2 adds no cell, so the header
				// row has headers.length-1 cells and headers needs at least 3 entries. For
				// example, {"ID","First","Last","Dept"} gives "ID", "First - Last" and "Dept".
				if (i == 1)
					strHeader = strHeader + " - " + headers[i + 1];
				if (i == 2){}
				else {
					cell = new Cell(new Phrase(strHeader, fontTitle));
					cell.setBackgroundColor(new Color(192, 192, 192));
					cell.setBorder(0);
					cell.setLeading(leadingTitle);
					cell.setBorderWidthTop(0.1f);
					cell.setBorderWidthLeft(0.1f);
					cell.setBorderWidthBottom(0.1f);
					if ((i + 1) == headers.length)
						cell.setBorderWidthRight(0.1f);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					datatable.addCell(cell);
				}
			}
			datatable.endHeaders();
			datatable.getDefaultLayout().setBorderWidth(1);

			// Set data value
			if (table != null && table.getRowCount() > 0) {
				for (int i = 0; i < table.getRowCount(); i++) {
					// The last JTable column is never printed, because the loop stops one short of
					// getColumnCount.
					for (int j = 0; j < table.getColumnCount() - 1; j++) {
						boolean isCell = true;
						int position = 1; // 0=left,1=center, 2=right
						String tmp = "";
						tmp = (String) table.getValueAt(i, j);
						switch (j) {
						case 0:
							position = 0;
							break;
						// Column 1 is joined with column 2 using two spaces, and column 2 then
						// adds no cell, which matches the merged header above.
						case 1:
							position = 0;
							tmp = tmp + "  " + table.getValueAt(i, j + 1);
							break;
						case 2:
							isCell = false;
							break;
						// Only columns 8 and 10 map "0" and "1" to "No" and "Yes".
						case 8: case 10:
							if (tmp.equals("0")) {
								tmp = "No";
							}
							else if (tmp.equals("1")) {
								tmp = "Yes";
							}
							break;
						}
						if (isCell) {
							String padStr = ""; // Add space or padding left
							switch (position) {
							case 0:
								padStr = StringUtil.padStr(padStr, 3, ' ', true);
								break;
							}
							cell = new Cell(new Phrase(padStr + tmp, fontColumn));
							cell.setBorder(0);
							cell.setLeading(leadingText);
							cell.setBorderWidthLeft(0.1f);
							
							// The right line goes on the cell for column getColumnCount()-2, which
							// is the last column printed.
							if ((j + 1) == table.getColumnCount() - 1)
								cell.setBorderWidthRight(0.1f);
							cell.setHorizontalAlignment(position);
							datatable.addCell(cell);
						}
					}
					// The closing row is added while handling the last data row. j runs from 1 to
					// getColumnCount()-2, which matches the printed cell count. For 12 JTable
					// columns, 11 are read, column 2 adds no cell, and both counts come to 10.
					if ((i + 1) == table.getRowCount()) {
						// Add extra row to connect to data row
						for (int j = 1; j < table.getColumnCount() - 1; j++) {
							cell = new Cell(new Phrase(" ", fontColumn));
							cell.setBorder(0);
							cell.setLeading(leadingText);
							cell.setBorderWidthLeft(0.1f);
							cell.setBorderWidthBottom(0.1f);
							if ((j + 1) == table.getColumnCount())
								cell.setBorderWidthRight(0.1f);
							datatable.addCell(cell);
						}
					}
				}
			}
			document.add(datatable); // end table
			document.close();
			result = ExecuteBatFile(fileName);

		} catch (DocumentException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * Description: makeTimeZoneReport : Generate TimeZone data to report
	 * Input: fileName : name of file PDF 
	 * 				hrTitle : header title of PDF
	 * 				headerwidths : widths of columns
	 * 				headers : titles of columns
	 * Output: true-create successfully. false-otherwise
	 */
	public boolean makeTimeZoneReport(String fileName, String hrTitle, float[] headerwidths, String[] headers) {
		boolean result = true;
		// Both readers are created fresh on every call from the stored database path.
		TimeZoneDescDB timeZone = new TimeZoneDescDB(pathFileDB);
		TimeDescriptionDB timeDesc = new TimeDescriptionDB(pathFileDB);
		// The Document is created outside the try blocks, and a file-open failure is caught by the
		// outer catch, which returns false.
		document = new Document(PageSize.A4.rotate(), 25, 20, 50, 30);
		try {
			try {
				writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
				HeaderReport hr = new HeaderReport();
				hr.setHeader(hrTitle);
				writer.setPageEvent(hr);

				document.open(); 
				// Set number columns of table
				datatable = new Table(headerwidths.length); 
				datatable.setWidths(headerwidths); 
				datatable.setWidth(100); // percent 
				datatable.setPadding(1); // space between text and border
				datatable.setBorder(0); // table border no dash

				//Add space after header
				cell = new Cell(new Phrase(" ")); 
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				cell.setColspan(headerwidths.length); 
				cell.setBorder(0); 
				cell.setLeading(8); 
				datatable.addCell(cell);

				//Row 1
				cell = new Cell(new Phrase(headers[0], fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setRowspan(2); 
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthLeft(0.1f);
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthBottom(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase(headers[1], fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setRowspan(2); 
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthLeft(0.1f);
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthBottom(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase(headers[2], fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setRowspan(2);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthLeft(0.1f);
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthBottom(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase("Course 1", fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setColspan(3);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase("Course 2", fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setColspan(3);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase("Course 3", fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setColspan(3);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase("Course 4", fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setColspan(3);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				cell = new Cell(new Phrase("Course 5", fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1); 
				cell.setColspan(3);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setBorderWidthRight(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
				datatable.addCell(cell);
				
				//Row 2
				for (int i = 3; i < headers.length; i++) {
					cell = new Cell(new Phrase(headers[i], fontTitle));
					cell.setBackgroundColor(new Color(192, 192, 192)); 
					cell.setBorder(1);
					cell.setLeading(leadingTitle); 
					cell.setBorderWidthTop(0.1f);
					cell.setBorderWidthLeft(0.1f);
					cell.setBorderWidthBottom(0.1f);
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);
					if ((i + 1) == headers.length)
						cell.setBorderWidthRight(0.1f);
					datatable.addCell(cell);
				}
				datatable.endHeaders();
				datatable.getDefaultLayout().setBorderWidth(1);

				// Each record becomes eight table rows. Columns 0 and 1 span all eight rows, and
				// each odd index from 3 to 17 yields one row of a day label plus 15 course cells:
				// 2 + 1 + 15 = 18 cells. Other indexes add no cell, and dayElement must hold at
				// least eight labels.
				Object[][] dataTimeZone = timeZone.getData();
				String[] dayElement = TAFFCommand.getDayDesc();
				if(dataTimeZone != null && dataTimeZone.length > 0)
				{
					for(int i=0; i<dataTimeZone.length; i++)
					{
						int indexDayElement = 0;
						for(int j=0; j<dataTimeZone[i].length; j++)
						{
							String tmp = "";
							int position = 1;
							switch(j)
							{
								case 0:
									position = Element.ALIGN_CENTER; 
									tmp = (String)dataTimeZone[i][j];
									cell = new Cell(new Phrase(tmp,fontColumn));
									cell.setBorder(0);
									cell.setRowspan(8);
									cell.setLeading(leadingText);
									cell.setBorderWidthLeft(0.1f);
									cell.setHorizontalAlignment(position);
									datatable.addCell(cell);
								break;
								case 1:
									position = Element.ALIGN_LEFT;
									// The name is indented with three literal spaces because it is
									// left aligned.
									tmp = "   " + (String)dataTimeZone[i][j];
									cell = new Cell(new Phrase(tmp,fontColumn));
									cell.setBorder(0);
									cell.setRowspan(8);
									cell.setLeading(leadingText);
									cell.setBorderWidthLeft(0.1f);
									cell.setHorizontalAlignment(position);
									datatable.addCell(cell);
								break;
								case 3: case 5: case 7: case 9: case 11: case 13: case 15: case 17:
									position = Element.ALIGN_LEFT;
									tmp = dayElement[indexDayElement];
									cell = new Cell(new Phrase("  " + tmp,fontColumn));
									cell.setBorder(0);
									cell.setLeading(leadingText);
									cell.setBorderWidthLeft(0.1f);
									cell.setHorizontalAlignment(position);
									datatable.addCell(cell);
									
									// Each odd field holds an ID looked up in the time-description
									// table. When the lookup returns null, 15 blank cells fill the
									// row, and the last blank closes the right edge.
									Vector<Object[]> vecTimeCourse = timeDesc.getDataByID((String)dataTimeZone[i][j]);
									if(vecTimeCourse == null)
									{
										for(int l=0; l<15; l++)
										{
											cell = new Cell(new Phrase("",fontColumn));
											cell.setBorder(0);
											cell.setLeading(leadingText);
											cell.setBorderWidthLeft(0.1f);
											if(l == 14)
												cell.setBorderWidthRight(0.1f);
											datatable.addCell(cell);
										}
									}
									else
									{
										// Each entry adds one cell per field, and a null entry
										// adds three blanks. Five entries of three fields each
										// fill the 15 course columns.
										for(int k=0; k<vecTimeCourse.size(); k++)
										{
											Object[] objTimeCourse = vecTimeCourse.get(k);
											if(objTimeCourse == null)
											{
												for(int l=0; l<3; l++)
												{
													cell = new Cell(new Phrase("",fontColumn));
													cell.setBorder(0);
													cell.setLeading(leadingText);
													cell.setBorderWidthLeft(0.1f);
													datatable.addCell(cell);
												}
											}
											else
											{
												position = Element.ALIGN_CENTER;
												for(int l=0; l<objTimeCourse.length; l++)
												{
													tmp = (String)objTimeCourse[l];
													switch(l)
													{
														// An empty first field is shown as "-", and the next
														// two fields turn "0" and "1" into "No" and "Yes".
														case 0:
															if(tmp.equals("")) tmp = "-";
														break;
														case 1: 
														case 2:
															if(tmp.equals("0"))
																tmp = "No";
															else if(tmp.equals("1"))
																tmp = "Yes";
														break;
													}
													cell = new Cell(new Phrase(tmp,fontColumn));
													cell.setBorder(0);
													cell.setLeading(leadingText);
													cell.setBorderWidthLeft(0.1f);
													// Only the last field of the last entry draws the
													// table's right edge.
													if(k == vecTimeCourse.size()-1 && l == objTimeCourse.length-1) cell.setBorderWidthRight(0.1f);
													cell.setHorizontalAlignment(position);
													datatable.addCell(cell);
												}
											}
										}
									}
									indexDayElement++;
							}
						}
						// After each record, a row of 18 blank cells with bottom lines separates
						// it from the next record.
						for(int j=0; j<18; j++)
						{
							cell = new Cell(new Phrase(" ",fontColumn));
							cell.setBorder(0);
							cell.setBorderWidthLeft(0.1f);
							cell.setBorderWidthBottom(0.1f);
							if(j == 17) cell.setBorderWidthRight(0.1f);
							datatable.addCell(cell);
						}
					}
				}
				document.add(datatable);
				document.close();
				result = ExecuteBatFile(fileName);
			} catch (DocumentException e) {
				result = false;
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * Description: makeMultiHDReport : Generate data in table to report
	 * Input: fileName : name of file PDF 
	 * 				hrTitle : header title of PDF
	 * 				table : data in table
	 * 				headerwidths : widths of columns
	 * 				headers : titles of columns
	 * Output: true-create successfully. false-otherwise
	 */
	public boolean makeMultiHDReport(String fileName, String hrTitle, JTable table, float[] headerwidths, String[] headers) {
		boolean result = true;

		try {
			document = new Document(PageSize.A4.rotate(), 25, 20, 50, 30);
			try {
				writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
			} catch (FileNotFoundException e) { e.printStackTrace(); return false; }

			HeaderReport hr = new HeaderReport();
			hr.setHeader(hrTitle);
			writer.setPageEvent(hr);

			document.open();
			// Set number columns of table
			datatable = new Table(headerwidths.length);
			datatable.setWidths(headerwidths);
			datatable.setWidth(100); // percent
			datatable.setPadding(1); // space between text and border
			datatable.setBorder(0); // table border no dash

			//Add space after header
			cell = new Cell(new Phrase(" "));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setColspan(headerwidths.length);
			cell.setBorder(0);
			cell.setLeading(8);
			datatable.addCell(cell);
			
			//Row 1
			cell = new Cell(new Phrase(headers[0], fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192)); 
			cell.setBorder(1);
			cell.setRowspan(2);
			cell.setLeading(leadingTitle);
			cell.setBorderWidthLeft(0.1f);
			cell.setBorderWidthTop(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			datatable.addCell(cell);

			cell = new Cell(new Phrase(headers[1], fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192));
			cell.setBorder(1);
			cell.setRowspan(2);
			cell.setLeading(leadingTitle);
			cell.setBorderWidthLeft(0.1f);
			cell.setBorderWidthTop(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			datatable.addCell(cell);

			//Row 1 details
			cell = new Cell(new Phrase("Course 1", fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192));
			cell.setBorder(1);
			cell.setColspan(3);
			cell.setLeading(leadingTitle);
			cell.setBorderWidthTop(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			datatable.addCell(cell);
			
			cell = new Cell(new Phrase("Course 2", fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192)); 
			cell.setBorder(1);
			cell.setColspan(3);
			cell.setLeading(leadingTitle); 
			cell.setBorderWidthTop(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			datatable.addCell(cell);
			
			cell = new Cell(new Phrase("Course 3", fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192)); 
			cell.setBorder(1); 
			cell.setColspan(3);
			cell.setLeading(leadingTitle); 
			cell.setBorderWidthTop(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			datatable.addCell(cell);
			
			cell = new Cell(new Phrase("Course 4", fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192)); 
			cell.setBorder(1); 
			cell.setColspan(3);
			cell.setLeading(leadingTitle); 
			cell.setBorderWidthTop(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			datatable.addCell(cell);
			
			cell = new Cell(new Phrase("Course 5", fontTitle));
			cell.setBackgroundColor(new Color(192, 192, 192)); 
			cell.setBorder(1); 
			cell.setColspan(3);
			cell.setLeading(leadingTitle); 
			cell.setBorderWidthTop(0.1f);
			cell.setBorderWidthLeft(0.1f);
			cell.setBorderWidthRight(0.1f);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER); 
			datatable.addCell(cell);
			
			//Row 2
			for (int i = 2; i < headers.length; i++) {
				cell = new Cell(new Phrase(headers[i], fontTitle));
				cell.setBackgroundColor(new Color(192, 192, 192)); 
				cell.setBorder(1);
				cell.setLeading(leadingTitle); 
				cell.setBorderWidthTop(0.1f);
				cell.setBorderWidthLeft(0.1f);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				if ((i + 1) == headers.length)
					cell.setBorderWidthRight(0.1f);
				datatable.addCell(cell);
			}
			datatable.endHeaders();
			datatable.getDefaultLayout().setBorderWidth(1);

			// table data
			if (table != null && table.getRowCount() > 0) {
				for (int i = 0; i < table.getRowCount(); i++) {
					// index maps each column onto a repeating group of three. Columns 0 and 1 keep
					// their index, and later columns subtract 3*pow. Trace: j=2,3,4 give index
					// 2,3,4; after j=4 loopPow reaches 3, pow becomes 1, and j=5,6,7 again give
					// 2,3,4.
					int index = 0, loopPow = 0, pow = 0, sub = 0;
					for (int j = 0; j < table.getColumnCount(); j++) {
						String tmp = "";
						String padStr = "";
						int position = 1; // 0=left,1=center, 2=right
						index = j;
						if (j >= 2) {
							loopPow++;
							sub = 3 * pow;
							index = j - sub;
						}
						tmp = (String) table.getValueAt(i, j);
						tmp = tmp.trim();
						// Blank values are shown as "-" before any mapping below.
						if (tmp.equals(""))
							tmp = "-";
						switch (index) {
						case 1:
							padStr = StringUtil.padStr(padStr, 3, ' ', true);
							tmp = padStr + tmp;
							position = 0;
							break;
						// At group positions 3 and 4, any value other than "0" is shown as "Yes".
						case 3: case 4:
							if (tmp.equals("0"))
								tmp = "No";
							else
								tmp = "Yes";
							break;
						}
						// In this report, data cells draw no lines at all.
						cell = new Cell(new Phrase(tmp, fontColumn));
						cell.setBorder(0);
						cell.setLeading(leadingText);
						cell.setHorizontalAlignment(position);
						datatable.addCell(cell);
						if (loopPow == 3) {
							loopPow = 0;
							pow++;
						}
					}
				}
			}

			document.add(datatable); // ket thuc table
			document.close();
			// The viewer is started directly without waiting for it; a launch error is only
			// printed and leaves the result true.
			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + fileName);
			}catch (Exception e1) {
				System.out.println("Error" + e1);
			}

		} catch (DocumentException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Opens the file in its associated application through Windows rundll32 with url.dll's
	 * FileProtocolHandler, and waitFor blocks until rundll32 exits. Runtime.exec splits the
	 * command on whitespace, so the file name reaches rundll32 as one argument only when it has no
	 * spaces.
	 */
	public boolean ExecuteBatFile(String fileName) {
		Process p = null;
		Runtime r = null;
		boolean result = true;
		try {
			r = Runtime.getRuntime();
			p = r.exec("rundll32 url.dll,FileProtocolHandler " + fileName);
			p.waitFor();
		} catch (Exception e) {
			// Any exception, including an interruption while waiting, makes the result false, and
			// the message is only printed.
			result = false;
			System.out.println("error: " + e.getMessage());
		}
		return result;
	}
}
