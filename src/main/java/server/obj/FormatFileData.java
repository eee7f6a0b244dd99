package server.obj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.util.StringUtil;

/**
 * One TXT output line of a transaction, made by the Data Configuration (Config\config.set).
 * FileIOManager.readDataFormat gives the lines without their first character.
 *
 * File name format, lines "@KEY=VALUE": PREFIX and SUFFIX (text, or LOCATION for the location ID
 * of the TAFF), NAME=type,value (01 text, 02 system date and 03 transaction date with value as
 * date pattern, 04 serial number), EXTENSION (default txt), SUBDIR (date pattern of the
 * transaction date, e.g. yyyy\MM).
 *
 * Data format, one "#FIELD" or "#FIELD=params" line per field in output order: ID_CARD=start,stop
 * (digits 01-16), DUTY, DAY, MONTH, YEAR=YY|YYYY,THAI|ENGLISH, HOUR, MINUTE, SECOND, TAFF_ID,
 * SEQUENCE, EVENT_CODE, WORK_CODE=start,length (of 3), TEMPERATURE, MASK, LOCATION_ID, TEXT=text,
 * TAB. Unknown lines are skipped.
 */
public class FormatFileData {
	private Logger log = null;
	private Vector formatFile = null;
	private Vector formatData = null;
	private FormatFileTrans trans = null;

	public FormatFileData(Vector formatFile, Vector formatData, FormatFileTrans trans) {
		log = LogManager.getLogger(getClass().getName());
		this.formatFile = formatFile;
		this.formatData = formatData;
		this.trans = trans;
	}

	public String genFormatData() {
		StringBuilder result = new StringBuilder();
		for (Object line : formatData) {
			String key = key(line.toString());
			String[] p = params(value(line.toString()));
			try {
				switch (key) {
				case "ID_CARD":
					String id = StringUtil.padStr(trans.getIdcard(), 16, ' ', false);
					result.append(id, num(p, 0, 1) - 1, num(p, 1, 16));
					break;
				case "DUTY": result.append(trans.getDuty()); break;
				case "DAY": result.append(trans.getDay()); break;
				case "MONTH": result.append(trans.getMonth()); break;
				case "YEAR":
					int year = Integer.parseInt(trans.getYear()) + (p.length > 1 && p[1].equalsIgnoreCase("THAI") ? 543 : 0);
					String y = Integer.toString(year);
					result.append(p.length > 0 && p[0].equalsIgnoreCase("YY") ? y.substring(y.length() - 2) : y);
					break;
				case "HOUR": result.append(two(trans.getHour())); break;
				case "MINUTE": result.append(two(trans.getMinute())); break;
				case "SECOND": result.append(two(trans.getSecond())); break;
				case "TAFF_ID": result.append(trans.getTaffid()); break;
				case "SEQUENCE": result.append(trans.getSequence()); break;
				case "EVENT_CODE": result.append(trans.getEventcode()); break;
				case "WORK_CODE":
					String wc = StringUtil.padStr(trans.getWorkcodeOfRecord(), 3, '0', true);
					int start = num(p, 0, 1) - 1;
					result.append(wc, start, Math.min(3, start + num(p, 1, 3)));
					break;
				case "TEMPERATURE": result.append(trans.getTemperature()); break;
				case "MASK": result.append(trans.getMask()); break;
				case "LOCATION_ID": result.append(trans.getLocationID()); break;
				case "TEXT": result.append(value(line.toString())); break;
				case "TAB": result.append('\t'); break;
				default: break;
				}
			} catch (Exception e) {
				log.error("Data format [" + line + "] : " + e.getMessage());
			}
		}
		return result.toString();
	}

	/**
	 * prefix + name + suffix + "." + extension; null when the format has no usable NAME.
	 */
	public String genFormatFile() {
		String name = null;
		String[] p = params(fileValue("NAME"));
		if (p.length < 2)
			return null;
		try {
			switch (p[0]) {
			case "01": case "04": name = p[1]; break;
			case "02": name = new SimpleDateFormat(p[1]).format(new Date()); break;
			case "03": name = new SimpleDateFormat(p[1]).format(transDate()); break;
			default: break;
			}
		} catch (Exception e) {
			log.error("File name format : " + e.getMessage());
		}
		if (name == null)
			return null;
		String ext = fileValue("EXTENSION");
		return text(fileValue("PREFIX")) + name + text(fileValue("SUFFIX")) + "." + (ext.equals("") ? "txt" : ext);
	}

	/** The SUBDIR pattern applied to the transaction date, ending with a backslash; "" if none. */
	public String getSubDirectory() {
		String pattern = fileValue("SUBDIR");
		if (pattern.equals(""))
			return "";
		try {
			return new SimpleDateFormat(pattern).format(transDate()) + "\\";
		} catch (Exception e) {
			log.error("Sub directory format : " + e.getMessage());
			return "";
		}
	}

	private Date transDate() throws Exception {
		return new SimpleDateFormat("yyyyMMddHHmmss").parse(trans.getDateFile() + two(trans.getHour()) + two(trans.getMinute()) + two(trans.getSecond()));
	}

	private String text(String value) {
		return value.equals("LOCATION") ? trans.getLocationID() : value;
	}

	private String fileValue(String key) {
		if (formatFile != null) {
			for (Object line : formatFile) {
				if (key(line.toString()).equals(key))
					return value(line.toString());
			}
		}
		return "";
	}

	private static String key(String line) {
		int i = line.indexOf('=');
		return (i < 0 ? line : line.substring(0, i)).trim().toUpperCase();
	}

	private static String value(String line) {
		int i = line.indexOf('=');
		return i < 0 ? "" : line.substring(i + 1);
	}

	private static String[] params(String v) {
		return v.trim().equals("") ? new String[0] : v.trim().split(",");
	}

	private static int num(String[] p, int i, int def) {
		return p.length > i ? Integer.parseInt(p[i].trim()) : def;
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : Integer.toString(n);
	}
}
