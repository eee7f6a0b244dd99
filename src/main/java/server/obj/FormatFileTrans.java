package server.obj;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

import server.data.EmployeeDB;
import server.data.EventActionDB;
import server.data.LocationDB;
import server.data.TaffDB;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

/**
 * One terminal transaction record, as a terminal sends it on the online port (commands 83/84),
 * as a line of a TAF, REC or DUM file, or as the Master Time readers build it. Fixed width:
 *
 * <pre>
 *  0-16 ID card (left aligned)   16 duty            17-25 date ddMMyyyy   25-31 time HHmmss
 * 31-36 reader no (TAFF ID 4 + direction 1)         36-40 sequence        40-42 event code
 * 42-48 F/P id                  48-50 work code     50-54 temperature     54 mask   55-58 work code (3)
 * </pre>
 *
 * followed by the 2-character CRC (StringUtil.getCrcASCII of everything before it). The fields
 * from 50 on are optional, so the older 50-character body is read as well.
 */
public class FormatFileTrans {
	private static final int MIN_BODY = 50;

	private Logger log = null;

	private String trans = "";
	private String ipAddress = "";
	private int typeTransaction = 0;

	private String idcard = "";
	private String duty = "";
	private String day = null;
	private String month = null;
	private String year = null;
	private String hour = "";
	private String minute = "";
	private String second = "";
	private String readerNo = "";
	private String sequence = "";
	private String eventcode = "";
	private String workcode = "";
	private String temperature = "";
	private String mask = "";
	private String workcode3 = "";
	private String dateFile = "";

	private boolean swWriteTrans = false;
	private boolean sw3rdParty = false;

	private String locationID = "";
	private String pathOutputTXT = "";
	private String pathOutputSTD = "";

	private int idCardDigits = 16;
	private boolean saveSecond = true;
	private String saveTAFFDigits = "11111";

	private String photoBase64 = "";
	private String photoExtension = ".jpg";

	public FormatFileTrans() {
		log = LogManager.getLogger(getClass().getName());
	}

	/**
	 * Reads one record. Returns false when the record is too short or its CRC does not match; the
	 * record is still kept (getTrans) so that the caller can write it to the error file. A record
	 * with a good CRC but an impossible date or time returns true with an empty getDateFile(), which
	 * makes FileIOTransaction.transToFormatTAF refuse it. Every field is reset first, so one object
	 * can read many records.
	 */
	public synchronized boolean setTransaction(String record, String ip) {
		clear();
		this.trans = (record == null) ? "" : record.stripTrailing();
		this.ipAddress = (ip == null) ? "" : ip;
		if (trans.length() < MIN_BODY + 2) {
			log.debug("Transaction too short [" + trans + "]");
			return false;
		}
		String body = trans.substring(0, trans.length() - 2);
		String crc = trans.substring(trans.length() - 2);
		if (!crc.equalsIgnoreCase(StringUtil.getCrcASCII(body))) {
			log.debug("Transaction CRC error [" + trans + "]");
			return false;
		}
		idcard = body.substring(0, 16);
		duty = body.substring(16, 17);
		day = body.substring(17, 19);
		month = body.substring(19, 21);
		year = body.substring(21, 25);
		hour = body.substring(25, 27);
		minute = body.substring(27, 29);
		second = body.substring(29, 31);
		readerNo = body.substring(31, 36);
		sequence = body.substring(36, 40);
		eventcode = body.substring(40, 42);
		workcode = body.substring(48, 50);
		temperature = field(body, 50, 54);
		mask = field(body, 54, 55);
		workcode3 = field(body, 55, 58);

		SimpleDateFormat check = new SimpleDateFormat("ddMMyyyyHHmmss");
		check.setLenient(false);
		try {
			check.parse(body.substring(17, 31));
			dateFile = year + month + day;
		} catch (ParseException e) {
			dateFile = "";
			log.debug("Transaction date/time error [" + trans + "]");
		}
		return true;
	}

	private void clear() {
		idcard = ""; duty = ""; day = null; month = null; year = null;
		hour = ""; minute = ""; second = ""; readerNo = ""; sequence = ""; eventcode = "";
		workcode = ""; temperature = ""; mask = ""; workcode3 = ""; dateFile = "";
		swWriteTrans = false; sw3rdParty = false;
		locationID = ""; pathOutputTXT = ""; pathOutputSTD = "";
	}

	private static String field(String s, int from, int to) {
		if (s.length() <= from)
			return "";
		return s.substring(from, Math.min(to, s.length()));
	}

	/**
	 * Sets isSwWriteTrans and isSw3rdParty from the event action table (columns "SW Write
	 * Transaction" and "SW 3rd Party"); an event code not in the table turns both off.
	 */
	public synchronized boolean[] getSoftwareEventAction(String pathFileDB) {
		boolean[] result = new EventActionDB(pathFileDB).ckSoftwareEventAction(getEventcode());
		swWriteTrans = result != null && result[0];
		sw3rdParty = result != null && result[1];
		return result;
	}

	/**
	 * The record holds a card serial number in the ID card field: put the employee's ID card in its
	 * place. Left as it is when no employee has that serial.
	 */
	public synchronized void replaceSerialNoByIDCard(String pathFileDB) {
		String id = new EmployeeDB(pathFileDB).getIDCardBySerialNo(idcard.trim());
		if (id != null && !id.trim().equals(""))
			idcard = StringUtil.padStr(id.trim(), 16, ' ', false);
	}

	/**
	 * Puts the employee's reference ID in place of the ID card. Left as it is when the employee has
	 * none.
	 */
	public synchronized void replaceIDCardByReferenceId(String pathFileDB) {
		String ref = new EmployeeDB(pathFileDB).getReferenceID(idcard.trim());
		if (ref != null && !ref.trim().equals(""))
			idcard = StringUtil.padStr(ref.trim(), 16, ' ', false);
	}

	/**
	 * The TXT and STD output directories: those of the location of this TAFF (Location file), else
	 * TXT\ and STD\ beside the ERR directory (the defaults of the Location file panel).
	 */
	public synchronized void setDefaultPathOutputByTAFFID(String pathFileDB, String pathERR) {
		String base = (pathERR == null) ? "" : pathERR;
		if (base.endsWith(LabelUtil.dirERR))
			base = base.substring(0, base.length() - LabelUtil.dirERR.length());
		pathOutputTXT = base + LabelUtil.dirTXT;
		pathOutputSTD = base + LabelUtil.dirSTD;
		locationID = new TaffDB(pathFileDB).getLocationID(getTaffid());
		if (locationID != null && !locationID.equals("")) {
			String[] path = new LocationDB(pathFileDB).getLocationPath(locationID);
			if (path != null) {
				if (!path[1].equals(""))
					pathOutputTXT = endSlash(path[1]);
				if (!path[2].equals(""))
					pathOutputSTD = endSlash(path[2]);
			}
		} else {
			locationID = "";
		}
	}

	private static String endSlash(String path) {
		return (path.endsWith("\\") || path.endsWith("/")) ? path : path + "\\";
	}

	/**
	 * ID card for the STD files: the last idCardDigits characters (1 to 15) of the ID card
	 * zero-filled to 16, else the ID card as 16 characters.
	 */
	private String getIdcardSTD() {
		String id = idcard.trim();
		if (idCardDigits > 0 && idCardDigits < 16) {
			id = StringUtil.padStr(id, 16, '0', true);
			return id.substring(id.length() - idCardDigits);
		}
		return StringUtil.padStr(id, 16, ' ', false);
	}

	/**
	 * The reader-number characters whose flag in saveTAFFDigits is '1'; all five when none is.
	 */
	private String getTaffSTD() {
		String result = "";
		for (int i = 0; i < readerNo.length(); i++) {
			if (i < saveTAFFDigits.length() && saveTAFFDigits.charAt(i) == '1')
				result += readerNo.charAt(i);
		}
		return result.equals("") ? readerNo : result;
	}

	private String getTimeSTD() {
		return hour + minute + (saveSecond ? second : "");
	}

	/** ID, duty, ddMMyy, time, TAFF digits. */
	public synchronized String getDataFormatSTD_CRU43() {
		return getIdcardSTD() + duty + day + month + getYearYY() + getTimeSTD() + getTaffSTD();
	}

	/** ID, duty, ddMMyyyy, time, TAFF digits, event code. */
	public synchronized String getDataFormatSTD_CRU65() {
		return getIdcardSTD() + duty + day + month + year + getTimeSTD() + getTaffSTD() + eventcode;
	}

	/** ID, duty, ddMMyyyy, time, TAFF digits, sequence, event code, work code. */
	public synchronized String getDataFormatSTD_CRU77() {
		return getIdcardSTD() + duty + day + month + year + getTimeSTD() + getTaffSTD() + sequence + eventcode + workcode;
	}

	/**
	 * The record itself, with the (possibly replaced) ID card and a new CRC.
	 */
	public synchronized String getDataFormatSTD_TAFF() {
		String body = trans.substring(0, trans.length() - 2);
		body = StringUtil.padStr(idcard, 16, ' ', false) + body.substring(16);
		return body + StringUtil.getCrcASCII(body);
	}

	/**
	 * JSON for posting the transaction to Master Time; "" when the record has no valid date.
	 */
	public synchronized String getTransactionJSONObjectToMasterTime() {
		if (dateFile.equals(""))
			return "";
		JSONObject json = new JSONObject();
		json.put("employee_code", idcard.trim());
		json.put("transaction_datetime", getDate_e() + " " + getTime_e());
		json.put("company_event_code", eventcode);
		json.put("duty_code", duty.trim());
		json.put("device_code", getTaffid());
		json.put("work_code", getWorkcodeOfRecord());
		json.put("body_temperature", temperature.trim());
		json.put("is_wearing_mask", mask.trim());
		json.put("transaction_source_code", TAFFCommand.getTypeTransactionDesc(typeTransaction));
		json.put("ip_address", ipAddress);
		json.put("data", trans);
		return json.toString();
	}

	public String getTrans() {
		return trans;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public int getTypeTransaction() {
		return typeTransaction;
	}

	public void setTypeTransaction(int typeTransaction) {
		this.typeTransaction = typeTransaction;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getDuty() {
		return duty;
	}

	public String getDay() {
		return day;
	}

	public String getMonth() {
		return month;
	}

	public String getYear() {
		return year;
	}

	public String getYearYY() {
		return (year == null || year.length() < 2) ? year : year.substring(year.length() - 2);
	}

	public int getHour() {
		return toInt(hour);
	}

	public int getMinute() {
		return toInt(minute);
	}

	public int getSecond() {
		return toInt(second);
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** yyyy-MM-dd */
	public String getDate_e() {
		return year + "-" + month + "-" + day;
	}

	/** HH:mm:ss */
	public String getTime_e() {
		return hour + ":" + minute + ":" + second;
	}

	/** yyyyMMdd, "" when the date or time is not valid. */
	public String getDateFile() {
		return dateFile;
	}

	/** The 4-digit TAFF ID, the reader number without its direction digit. */
	public String getTaffid() {
		return readerNo.length() < 4 ? readerNo : readerNo.substring(0, 4);
	}

	public String getSequence() {
		return sequence;
	}

	public String getEventcode() {
		return eventcode;
	}

	/** The event code as a number, -1 when it is not decimal. */
	public int getEventid() {
		try {
			return Integer.parseInt(eventcode.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public String getWorkcode() {
		return workcode;
	}

	/** The 3-character work code when the record has one, else the 2-character one; trimmed. */
	public String getWorkcodeOfRecord() {
		return workcode3.trim().equals("") ? workcode.trim() : workcode3.trim();
	}

	public String getTemperature() {
		return temperature;
	}

	public String getMask() {
		return mask;
	}

	public String getLocationID() {
		return locationID;
	}

	public boolean isSwWriteTrans() {
		return swWriteTrans;
	}

	public boolean isSw3rdParty() {
		return sw3rdParty;
	}

	public String getPathOutputTXT() {
		return pathOutputTXT;
	}

	public String getPathOutputSTD() {
		return pathOutputSTD;
	}

	public void setIdCardDigits(int idCardDigits) {
		this.idCardDigits = idCardDigits;
	}

	public void setSaveSecond(boolean saveSecond) {
		this.saveSecond = saveSecond;
	}

	public void setSaveTAFFDigits(String saveTAFFDigits) {
		this.saveTAFFDigits = (saveTAFFDigits == null) ? "" : saveTAFFDigits;
	}

	public String getPhotoBase64() {
		return photoBase64;
	}

	public String getPhotoExtension() {
		return photoExtension;
	}
}
