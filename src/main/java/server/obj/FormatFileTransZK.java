/*
 * Parses one comma-separated transaction line into fields and rewrites it as a fixed-width record
 * followed by a CRC. setTransaction stores the raw line, the transaction id and a database path,
 * then splits the line. getDataFormatSTD_CRU67 reads the fields back through getters that turn
 * null or the text "null" into defaults. getReaderno looks up long reader serials in TaffDB at the
 * stored path, so setTransaction has to run first. Both main methods synchronize on the instance,
 * so a parse and a format call on the same object cannot interleave.
 */
package server.obj;

import server.data.TaffDB;
import server.util.StringUtil;

public class FormatFileTransZK {
	private String trans = "";
	private String transid = "";
	private String pathFileDB = "";
	
	private String idcard = "";
	private String duty = "";
	private String date = "";
	private String time = "";
	private String serialRD = "";//readerno
	private String eventdesc = "";
	private String verifymode = "";
	private String workcode = "";
	private String type = "";
	private String serialcard = "";
	
	public synchronized boolean setTransaction(String data,int transid,String pathFileDB){
		boolean result = false;
		try{
			setTrans(data);
			setTransid(Integer.toString(transid));
			setPathFileDB(pathFileDB);
			
			// Needs at least 9 fields; with fewer, the parsed fields keep their previous values. A
			// card serial is read only when exactly 10 fields are present.
			String[] tmp = data.trim().split(",");	
			if(tmp.length >= 9){
				setIdcard(tmp[0]);
				setDuty(tmp[1]);
				// Reorders yyyyMMdd into ddMMyyyy; for example "20201215" becomes "15122020". A
				// date shorter than 8 characters throws and is caught below, which leaves the
				// later fields and the verify-mode override unset.
				setDate(tmp[2].substring(6,8)+tmp[2].substring(4,6)+tmp[2].substring(0,4));
				setTime(tmp[3]); 
				setSerialRD(tmp[4]);
				setEventdesc(tmp[5]);
				setVerifymode(tmp[6]);
				setWorkcode(tmp[7]);
				setType(tmp[8]);
				if(tmp.length == 10){
					setSerialcard(tmp[9]);
				}
			}
			// Overrides the verify mode carried in the line, so each line that parses without an
			// exception is formatted with "08".
			setVerifymode("08");
		}catch(Exception e){
			System.out.println("setTransactionZK Exception:");
			e.printStackTrace();
		}
		return result;
	}
	public synchronized String getDataFormatSTD_CRU67(){
		String result = "";
		try {
			// Layout: id card padded to 16 with spaces, then duty, date, time, the 5-character
			// reader number, the transaction id padded to 4 with '0', the verify mode to 2, six
			// spaces and the work code to 2. An exception leaves the result empty, or without the
			// CRC if it comes from the CRC step.
			result = StringUtil.padStr(getIdcard(), 16, ' ', false) + getDuty() + getDate() + getTime() + getReaderno()+ StringUtil.padStr(getTransid(), 4, '0', true) + StringUtil.padStr(getVerifymode(), 2, '0', true) + StringUtil.padStr("",6, ' ', true) + StringUtil.padStr(getWorkcode(), 2, '0', true);
			result += StringUtil.getCrcASCII(result);
		} catch (Exception e) {
		}	
		return result;
	}
	public String getReaderno(){
		String result = getSerialRD();
		// A serial longer than 4 characters is looked up in TaffDB, and a shorter one is used as
		// the number directly; anything Integer.parseInt rejects becomes empty, which leaves only
		// the direction digit.
		if(result.length() > 4){
			TaffDB db = new TaffDB(getPathFileDB());
			result = db.getTaffIDBySerial(result.trim());
		}
		try {
			Integer.parseInt(result);
		} catch (Exception e) {
			result = "";
		}
		// A duty of "O" in either case appends "2", and anything else appends "1"; for example
		// serial "12" with duty "I" gives "121", which is then padded to 5 with '0'.
		if(getDuty().toUpperCase().equals("O")){
			result += "2";//out
		}else{
			result += "1";//in
		}
		
		return StringUtil.padStr(result, 5, '0', true);
	}
	
	public String getTrans() {
		return trans;
	}
	public void setTrans(String trans) {
		this.trans = trans;
	}
	public String getTransid() {
		if(transid == null){
			transid = "";
		}
		return transid;
	}
	public void setTransid(String transid) {
		this.transid = transid;
	}
	public String getPathFileDB() {
		return pathFileDB;
	}
	public void setPathFileDB(String pathFileDB) {
		this.pathFileDB = pathFileDB;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSerialRD() {
		if(serialRD == null || serialRD.equals("null")){
			serialRD = "";
		}
		return serialRD;
	}
	public void setSerialRD(String serialRD) {
		this.serialRD = serialRD;
	}
	public String getEventdesc() {
		if(eventdesc == null || eventdesc.equals("null")){
			eventdesc = "";
		}
		return eventdesc;
	}
	public void setEventdesc(String eventdesc) {
		this.eventdesc = eventdesc;
	}
	public String getVerifymode() {
		if(verifymode == null || verifymode.equals("null")){
			verifymode = "";
		}
		return verifymode;
	}
	public void setVerifymode(String verifymode) {
		this.verifymode = verifymode;
	}
	public String getWorkcode() {
		if(workcode == null || workcode.equals("null")){
			// Unlike the other getters, a missing work code becomes two spaces rather than an
			// empty string.
			workcode = StringUtil.padStr("", 2 , ' ', true);
		}
		return this.workcode;
	}
	public void setWorkcode(String workcode) {
		this.workcode = workcode;
	}
	
	public String getType() {
		if(type == null || type.equals("null")){
			type = "";
		}
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSerialcard() {
		if(serialcard == null || serialcard.equals("null")){
			serialcard = "";
		}
		return serialcard;
	}
	public void setSerialcard(String serialcard) {
		this.serialcard = serialcard;
	}
	
	
}
