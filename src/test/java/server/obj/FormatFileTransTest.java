/*
 * Tests FormatFileTrans on one 58-character record. Each test builds a body, appends the check sum
 * from crc and reads it with setTransaction before checking the getters or the TXT line that
 * FormatFileData makes from it.
 */
package server.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class FormatFileTransTest {

	/** The record check sum: XOR of the characters as two upper-case hex digits. */
	private static String crc(String body) {
		int x = 0;
		for (char c : body.toCharArray())
			x ^= c;
		return String.format("%02X", x & 0xFF);
	}

	// ID, duty, ddMMyyyy, HHmmss, reader 0012 + in, sequence, event, F/P id, work code,
	// temperature, mask, work code (3)
	private static final String BODY = "12345           I05032024083015" + "00121" + "0457" + "01" + "      " + "07" + "0365" + "1" + "007";

	@Test
	void onlineRecordGivesItsFields() {
		FormatFileTrans trans = new FormatFileTrans();
		// The trailing CR LF is removed by stripTrailing, so the kept record equals the body plus
		// CRC.
		assertTrue(trans.setTransaction(BODY + crc(BODY) + "\r\n", "192.168.001.010"));
		assertEquals(BODY + crc(BODY), trans.getTrans());
		assertEquals("12345", trans.getIdcard().trim());
		assertEquals("I", trans.getDuty());
		assertEquals("20240305", trans.getDateFile());
		assertEquals("2024-03-05 08:30:15", trans.getDate_e() + " " + trans.getTime_e());
		assertEquals("0012", trans.getTaffid());
		assertEquals("0457", trans.getSequence());
		assertEquals("01", trans.getEventcode());
		assertEquals(1, trans.getEventid());
		assertEquals("0365", trans.getTemperature());
		// The ID card is unchanged and the CRC is recomputed, so the STD TAFF line reproduces the
		// record exactly.
		assertEquals(BODY + crc(BODY), trans.getDataFormatSTD_TAFF());
	}

	/** The TXT line's work code: the 3-character field when the record has it, else the 2-character one padded. */
	@Test
	void txtLineTakesTheWorkCodeOfTheRecord() {
		Vector<String> format = new Vector<>(List.of("ID_CARD=1,5", "TAB", "WORK_CODE=1,3"));
		String body = BODY.substring(0, BODY.length() - 3) + "105";
		FormatFileTrans trans = new FormatFileTrans();
		assertTrue(trans.setTransaction(body + crc(body), ""));
		// ID_CARD=1,5 takes characters 0 to 5, giving "12345". WORK_CODE=1,3 takes characters 0 to
		// min(3, 3), giving "105".
		assertEquals("12345\t105", new FormatFileData(null, format, trans).genFormatData());
		// A 50-character body has no 3-character work code, so the 2-character "07" is zero-filled
		// to "007".
		body = BODY.substring(0, 50);
		assertTrue(trans.setTransaction(body + crc(body), ""));
		assertEquals("12345\t007", new FormatFileData(null, format, trans).genFormatData());
	}

	@Test
	void wrongCrcIsRefusedButKeptForTheErrorFile() {
		FormatFileTrans trans = new FormatFileTrans();
		// Any value other than the true check sum makes the CRC compare fail.
		String bad = BODY + (crc(BODY).equals("00") ? "01" : "00");
		assertFalse(trans.setTransaction(bad, ""));
		assertEquals(bad, trans.getTrans());
		assertEquals("", trans.getDateFile());
	}

	@Test
	void impossibleDateLeavesNoDateFile() {
		// Day 32 and month 13 fail the non-lenient parse, but the CRC is recomputed, so the record
		// is still accepted.
		String body = BODY.substring(0, 17) + "32132024" + BODY.substring(25);
		FormatFileTrans trans = new FormatFileTrans();
		assertTrue(trans.setTransaction(body + crc(body), ""));
		assertEquals("", trans.getDateFile());
	}
}
