package server.util;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * String helpers for the fixed-width terminal records and the display forms.
 * Terminal forms: dates yyyyMMdd (ID/holiday files) or ddMMyyyy (event replies), times HHmm,
 * HHmmss, HHmmHHmm (a slot) or HHmmss-HHmmss (on/out-4 slot). Display forms: dd/MM/yyyy, HH:mm,
 * HH:mm:ss, HH:mm-HH:mm, HH:mm:ss-HH:mm:ss. An empty slot is "*" filled on the terminal and " "
 * on screen.
 */
public class StringUtil {

	private static Logger log = LogManager.getLogger(StringUtil.class.getName());

	private static final String msgHexError = "Hex Code Error";
	private static final String msgDateError = "Wrong date format";
	private static final String msgTimeError = "Wrong time format";

	/**
	 * The groups are 1 day, 2 month, 3 year, then optional 4 hour, 5 minute and 6 second. Each has
	 * at most two digits except the year.
	 */
	private static final Pattern DATE_TIME = Pattern.compile(
			"(\\d{1,2})/(\\d{1,2})/(\\d{4})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
	private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})");

	/**
	 * Pads str with ch up to len characters: on the left when padLeft ("7" -> "007"), else on the
	 * right ("AB" -> "AB  "). Null counts as ""; a longer string is returned unchanged.
	 */
	public static String padStr(String str, int len, char ch, boolean padLeft) {
		if (str == null)
			str = "";
		if (str.length() >= len)
			return str;
		StringBuilder pad = new StringBuilder();
		for (int i = str.length(); i < len; i++)
			pad.append(ch);
		return padLeft ? pad + str : str + pad;
	}

	/**
	 * Splits at the first ch: the part before it when before is true, else the part after it.
	 * Without ch the whole string (before) or "" (after) is returned.
	 */
	public static String subString(String str, char ch, boolean before) {
		if (str == null)
			return "";
		int index = str.indexOf(ch);
		if (index < 0)
			return before ? str : "";
		return before ? str.substring(0, index) : str.substring(index + 1);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** An empty card transaction slot is all '0' or all 'F' hex digits. */
	public static boolean isEmptyTrans(String data) {
		if (isEmpty(data))
			return true;
		String tmp = data.trim();
		// Only a uniform run counts as empty: "0000" and "ffff" do, "00ff" does not.
		return tmp.matches("0+") || tmp.matches("[fF]+");
	}

	private static boolean isBlankSlot(String str) {
		// This throws on null, so callers check null first.
		return str.trim().replace("*", "").length() == 0;
	}

	private static boolean isDigits(String str) {
		return str.length() > 0 && str.chars().allMatch(Character::isDigit);
	}

	private static String joinTime(String digits) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < digits.length(); i += 2) {
			if (i > 0)
				result.append(':');
			// The digits must come in pairs. Callers pass only 4 or 6 digits; an odd length would
			// throw.
			result.append(digits, i, i + 2);
		}
		return result.toString();
	}

	/**
	 * Terminal time to display form: "0830" -> "08:30", "083015" -> "08:30:15", "08301700" ->
	 * "08:30-17:00", "083000-174500" -> "08:30:00-17:45:00". Blank or '*' filled gives " ";
	 * anything else is returned unchanged.
	 */
	public static String subStrToTime(String time) {
		if (time == null)
			return "";
		if (isBlankSlot(time))
			return " ";
		String tmp = time.trim();
		if (isDigits(tmp)) {
			if (tmp.length() == 4 || tmp.length() == 6)
				return joinTime(tmp);
			if (tmp.length() == 8)
				return joinTime(tmp.substring(0, 4)) + "-" + joinTime(tmp.substring(4));
		}
		// The 13-character out-4 form is checked after the digit-only forms, because its '-' makes
		// it fail isDigits.
		if (tmp.length() == 13 && tmp.charAt(6) == '-' && isDigits(tmp.substring(0, 6)) && isDigits(tmp.substring(7)))
			return joinTime(tmp.substring(0, 6)) + "-" + joinTime(tmp.substring(7));
		return time;
	}

	/** Splits a row of five 8-character slots into their five display times. */
	public static String[] subStrToTimeFormat(String data) {
		String[] result = new String[5];
		for (int i = 0; i < result.length; i++) {
			int st = i * 8;
			// Slot i covers characters i*8 to i*8+7, so slot 2 is 16..23. A row too short for a
			// slot gives " " for it.
			if (data != null && data.length() >= st + 8)
				result[i] = subStrToTime(data.substring(st, st + 8));
			else
				result[i] = " ";
		}
		return result;
	}

	/** Display slot "08:30-17:00" to terminal form "08301700"; a blank slot gives "********". */
	public static String subTimeToStr(String time) {
		String tmp = (time == null) ? "" : time.replace(":", "").replace("-", "").trim();
		if (tmp.length() == 8 && isDigits(tmp))
			return tmp;
		return padStr("", 8, '*', true);
	}

	/** Display slot "08:30:00-17:45:00" to "083000-174500"; a blank slot gives 13 '*'. */
	public static String subTimeOut4ToStr(String time) {
		String tmp = (time == null) ? "" : time.replace(":", "").trim();
		// Once colons are removed, "08:30:00-17:45:00" is 13 characters with '-' at index 6.
		if (tmp.length() == 13 && tmp.charAt(6) == '-' && isDigits(tmp.substring(0, 6)) && isDigits(tmp.substring(7)))
			return tmp;
		return padStr("", 13, '*', true);
	}

	private static String digitsOf(String str) {
		return (str == null) ? "" : str.replaceAll("[^0-9]", "");
	}

	/** "20240305" (or "2024-03-05") -> "05/03/2024"; anything else is returned unchanged. */
	public static String subStrYMDToDate(String date) {
		String tmp = digitsOf(date);
		// A null date gives no digits and returns before trim is reached. The pattern rejects
		// "2024/03/05" even though it has 8 digits.
		if (tmp.length() != 8 || !date.trim().matches("\\d{4}-?\\d{2}-?\\d{2}"))
			return date;
		// The digits are only rearranged, not checked as a real date.
		return tmp.substring(6, 8) + "/" + tmp.substring(4, 6) + "/" + tmp.substring(0, 4);
	}

	/** "05032024" -> "05/03/2024"; anything else is returned unchanged. */
	public static String subStrDMYToDate(String date) {
		if (date == null || !isDigits(date.trim()) || date.trim().length() != 8)
			return date;
		String tmp = date.trim();
		return tmp.substring(0, 2) + "/" + tmp.substring(2, 4) + "/" + tmp.substring(4, 8);
	}

	/** "05032024" -> "20240305". */
	public static String subStrDMYToDBase(String date) {
		String tmp = digitsOf(date);
		// Input that is not 8 digits returns its digits alone, not the original text.
		if (tmp.length() != 8)
			return tmp;
		return tmp.substring(4, 8) + tmp.substring(2, 4) + tmp.substring(0, 2);
	}

	/** "05/03/2024" -> "20240305". */
	public static String subStrDateToDBase(String date) {
		// This works because the digits of dd/MM/yyyy are ddMMyyyy in order.
		return subStrDMYToDBase(date);
	}

	/** "05/03/2024" -> "05032024". */
	public static String subStrDateToDMY(String date) {
		return digitsOf(date);
	}

	/**
	 * "20240305083015" -> "05/03/2024 08:30:15"; a 10-digit card record "2403050830" (yyMMddHHmm)
	 * -> "05/03/2024 08:30". Anything else is returned unchanged.
	 */
	public static String subStrToDateTime(String data) {
		if (data == null || !isDigits(data.trim()))
			return data;
		String tmp = data.trim();
		if (tmp.length() == 14)
			return subStrYMDToDate(tmp.substring(0, 8)) + " " + joinTime(tmp.substring(8));
		if (tmp.length() == 10)
			return subStrYMDToDate("20" + tmp.substring(0, 6)) + " " + joinTime(tmp.substring(6));
		return data;
	}

	/** A blank or '*' filled field of len characters shows as "-", a date-time is formatted. */
	public static String changeDataBlankToFormat(String data, int len) {
		if (data == null || isBlankSlot(data))
			return "-";
		// Only a field exactly len characters long after trimming is formatted; other lengths pass
		// through.
		if (data.trim().length() == len)
			return subStrToDateTime(data.trim());
		return data;
	}

	/** Normalises a CSV date "5/3/2024" or date-time "5/3/2024 8:05[:09]"; else an error text. */
	public static String checkDateTimeErrorMsg(String data) {
		Matcher m = DATE_TIME.matcher(data == null ? "" : data.trim());
		if (!m.matches())
			return msgDateError;
		try {
			// This throws for impossible dates such as 31/02/2024, which then give the date error.
			LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
		} catch (Exception e) {
			return msgDateError;
		}
		String result = padStr(m.group(1), 2, '0', true) + "/" + padStr(m.group(2), 2, '0', true) + "/" + m.group(3);
		if (m.group(4) != null) {
			String time = checkTimeErrorMsg(m.group(4) + ":" + m.group(5));
			// A bad hour or minute is reported as a date error, because the whole text is one
			// date-time.
			if (time.equals(msgTimeError))
				return msgDateError;
			result += " " + time;
			if (m.group(6) != null) {
				// Group 6 has at most two digits, so parseInt cannot overflow. Only 0 to 59
				// passes.
				if (Integer.parseInt(m.group(6)) > 59)
					return msgDateError;
				result += ":" + padStr(m.group(6), 2, '0', true);
			}
		}
		return result;
	}

	/** Normalises a CSV time "8:05" to "08:05"; else an error text. */
	public static String checkTimeErrorMsg(String data) {
		Matcher m = TIME.matcher(data == null ? "" : data.trim());
		// The groups have at most two digits, so parseInt cannot fail here.
		if (!m.matches() || Integer.parseInt(m.group(1)) > 23 || Integer.parseInt(m.group(2)) > 59)
			return msgTimeError;
		return padStr(m.group(1), 2, '0', true) + ":" + padStr(m.group(2), 2, '0', true);
	}

	/** One typed hour (max 24) or minute (max 60) field as two digits; out of range gives "00". */
	public static String checkTimeInput(String time, int max) {
		int value = 0;
		try {
			value = Integer.parseInt(time.trim());
		} catch (Exception e) {
			return "00";
		}
		// max is exclusive, so 24 allows hours 0 to 23 and 60 allows minutes 0 to 59.
		if (value < 0 || value >= max)
			return "00";
		return padStr(Integer.toString(value), 2, '0', true);
	}

	private static String[] ipParts(String ip) {
		if (ip == null)
			return null;
		// Limit -1 keeps empty trailing parts. "1.2.3." therefore yields four parts with an empty
		// last one and is rejected.
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4)
			return null;
		for (int i = 0; i < parts.length; i++) {
			// Each part is trimmed so the padded parts of a masked field are accepted.
			parts[i] = parts[i].trim();
			if (parts[i].length() == 0 || parts[i].length() > 3 || !isDigits(parts[i]))
				return null;
		}
		return parts;
	}

	/** "192.168.1.10" (or the masked "192.168.1  .10 ") -> "192.168.001.010"; invalid gives "". */
	public static String formatIpAddress(String ip) {
		String[] parts = ipParts(ip);
		if (parts == null)
			return "";
		return padStr(parts[0], 3, '0', true) + "." + padStr(parts[1], 3, '0', true) + "."
				+ padStr(parts[2], 3, '0', true) + "." + padStr(parts[3], 3, '0', true);
	}

	/** "192.168.001.010" -> "192.168.1.10"; anything else is returned trimmed. */
	public static String formatIpAddr(String ip) {
		String[] parts = ipParts(ip);
		if (parts == null)
			return (ip == null) ? "" : ip.trim();
		// parseInt drops leading zeros: "001" gives 1. Values over 255 are not rejected here.
		return Integer.parseInt(parts[0]) + "." + Integer.parseInt(parts[1]) + "." + Integer.parseInt(parts[2]) + "."
				+ Integer.parseInt(parts[3]);
	}

	/** Four numeric parts of 0 to 255. */
	public static boolean checkIpFormat(String ip) {
		String[] parts = ipParts(ip);
		if (parts == null)
			return false;
		for (String part : parts) {
			// Only this method checks the 0 to 255 range; formatIpAddress and formatIpAddr accept
			// "999".
			if (Integer.parseInt(part) > 255)
				return false;
		}
		return true;
	}

	/** Lower-case hex, two digits a byte: {0x0A, (byte) 0xFF} -> "0aff". */
	public static String byteToHex(byte[] data) {
		StringBuilder result = new StringBuilder();
		if (data != null) {
			for (byte b : data)
				result.append(String.format("%02x", b & 0xFF));
		}
		return result.toString();
	}

	/** "0AFF" -> {0x0A, (byte) 0xFF}; throws NumberFormatException on a bad digit or odd length. */
	public static byte[] hexToByte(String hex) {
		// A null hex throws here; hexToString passes "" instead of null.
		return hexToByte(hex.trim().toCharArray());
	}

	public static byte[] hexToByte(char[] hex) {
		if (hex.length % 2 != 0)
			throw new NumberFormatException("Odd hex length " + hex.length);
		byte[] result = new byte[hex.length / 2];
		for (int i = 0; i < result.length; i++) {
			int hi = Character.digit(hex[i * 2], 16);
			int lo = Character.digit(hex[i * 2 + 1], 16);
			if (hi < 0 || lo < 0)
				throw new NumberFormatException("Bad hex digit in " + new String(hex));
			// Example: 'A','F' gives hi 10 and lo 15, so the byte is 0xAF.
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	/** Hex digits to the text they encode ("4F" -> "O"); "Hex Code Error" when not hex. */
	public static String hexToString(String hex) {
		try {
			// The bytes are decoded with the charset named by LabelUtil.fontThaiByte. Any failure,
			// bad hex included, gives the error text.
			return new String(hexToByte(hex == null ? "" : hex), LabelUtil.fontThaiByte);
		} catch (Exception e) {
			return msgHexError;
		}
	}

	/** XOR of all characters, low byte as two upper-case hex digits: "AB" -> "03". */
	public static String getCrcASCII(String data) {
		int crc = 0;
		if (data != null) {
			for (int i = 0; i < data.length(); i++)
				crc ^= data.charAt(i);
		}
		return String.format("%02X", crc & 0xFF);
	}

	/** XOR of all bytes of the three blocks (a null block is skipped), as getCrcASCII(String). */
	public static String getCrcASCII(byte[] dataID, byte[] dataTemplate, byte[] dataCard) {
		int crc = 0;
		for (byte[] block : new byte[][] { dataID, dataTemplate, dataCard }) {
			if (block != null) {
				for (byte b : block)
					crc ^= b & 0xFF;
			}
		}
		return String.format("%02X", crc & 0xFF);
	}

	/** Bytes start (inclusive) to end (exclusive) as text; "" when out of range. */
	public static String getByteArrayToString(byte[] data, int start, int end) {
		if (data == null || start < 0 || end > data.length || start > end)
			return "";
		// The bytes are decoded with the platform default charset.
		return new String(data, start, end - start);
	}

	public static String checkValueActive(boolean value) {
		return value ? "1" : "0";
	}

	public static boolean checkValueActive(char value) {
		return value == '1';
	}

	/** '/' turned into this system's separator; the program's own '\\' paths stay as they are written. */
	public static String changeFormatPath(String path) {
		if (path == null)
			return null;
		// Backslashes are left alone, so only '/' paths are converted.
		return path.replace('/', File.separatorChar);
	}

	/** Two-digit items "01" .. up to end, starting at start. */
	public static String[] getList(int start, int end) {
		return getListToVector(start, end).toArray(new String[0]);
	}

	public static Vector<String> getListToVector(int start, int end) {
		Vector<String> result = new Vector<String>();
		// getList(1, 12) gives "01" to "12". When start is greater than end the list is empty.
		for (int i = start; i <= end; i++)
			result.add(padStr(Integer.toString(i), 2, '0', true));
		return result;
	}

	/**
	 * Text of a form field: a text component's text, "1"/"0" for a check box, the selected item
	 * of a combo box (null when none). Null for a null or other component.
	 */
	public static String getValueFromComponent(JComponent comp) {
		if (comp instanceof JTextComponent)
			return ((JTextComponent) comp).getText();
		if (comp instanceof AbstractButton)
			return checkValueActive(((AbstractButton) comp).isSelected());
		if (comp instanceof JComboBox) {
			Object item = ((JComboBox<?>) comp).getSelectedItem();
			return (item == null) ? null : item.toString();
		}
		return null;
	}

	/**
	 * Loads an image from the class path: with inImages true from LabelUtil.pathImages (the files
	 * live in src/main/resources/server/images), else name relative to cls. Null, with an error logged, when it
	 * is missing.
	 */
	public static ImageIcon createImageIcon(Class<?> cls, String name, boolean inImages) {
		String path = inImages ? LabelUtil.pathImages + name : name;
		// A null cls is treated the same as a missing image: an error is logged and null returned.
		URL url = (cls == null) ? null : cls.getResource(path);
		if (url == null) {
			log.error("Image not found: " + path);
			return null;
		}
		return new ImageIcon(url);
	}
}
