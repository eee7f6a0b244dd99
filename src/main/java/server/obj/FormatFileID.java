/*
 * Builds fixed-width records for an ID/card table from loosely formatted strings supplied through
 * the setters. Each getter turns a null field into an empty value and normalizes dates and times
 * into digit strings. It writes the normalized value back into the field and passes it to
 * StringUtil.padStr with the slot width and a fill character. GetDataAddIDTableFile joins three
 * one-character update flags with GetDetails_ID into a 59-character string (3 + 16 + 2 + 4 + 8 + 8
 * + 2 + 2 + 14). GetDetails_CARD copies the card fields into a 49-byte array at fixed offsets, and
 * card fields given as hex text are turned into raw bytes by StringUtil.hexToByte.
 */
package server.obj;

import java.io.UnsupportedEncodingException;

import server.util.LabelUtil;
import server.util.StringUtil;

public class FormatFileID {
//Begin
//Octect W   Octect 2   Octect 4   Length
//Updage M   Updage CRU[1:6]    Updage CRU[7:12]     1
//ID Number                                           16
//Version                                              2
//Pin Code                                             4
//Start Date                                           8
//Expire Date                                          8
//Time Code1                                           2
//Time Code2                                           2
//Date Data                                           14              
//Use Finger                                           1
//ID NAME                                             32
//Use SN Card                                          1
//SN Card                                              4
//Start Time                                           4
//Expire Time                                          4
//Blank 1                                              1
//Blank 2                                              2
//End
	
	
	//Begin Details_ID
	private String updateMU = null;			//1
	private String updateCRU1 = null;		//1
	private String updateCRU2 = null;		//1
	private String idCard = null;			//16
	private String issue = null;			//2
	private String pinCode = null;			//4
	private String startDate = null;		//8
	private String expireDate = null;		//8
	private String timeCode1 = null;		//2
	private String timeCode2 = null;		//2
	private String dateData = null;			//14
	//END Details_ID
	//Begin Details_CARD
	private String useFinger = null;		//1
	private String idName = null;			//32
	private String useSNCard = null;		//1
	private String SNCard = null;			//8
	private String startTime = null;		//4
	private String expireTime = null;		//4
	private String blank1 = null;			//1
	private String blank2 = null;			//2
	//END Details_CARD
	private boolean isHave1 = false;
	private boolean isHave2 = false;
	
	/**
	 * Concatenates the eight ID fields in slot order; the widths 16, 2, 4, 8, 8, 2, 2 and 14 add
	 * up to 56 characters when every getter returns its full width.
	 */
	public String GetDetails_ID () {
		return getIdCard() + getIssue() + getPinCode() + getStartDate() + getExpireDate() + getTimeCode1() + getTimeCode2() + getDateData();
	}
	public byte[] GetDataAddIDTableFile (){
		// String.getBytes() encodes with the platform default charset, whereas the name in
		// GetDetails_CARD is encoded with LabelUtil.fontThaiByte.
		return (getUpdateMU() + getUpdateCRU1() + getUpdateCRU2() + GetDetails_ID()).getBytes();
	}
	public byte[] GetDetails_CARD (){
		// Layout: use finger at 0, blank1 at 1, name at 2 to 33, use SN card at 34, SN card at 35
		// to 38, start time at 39, expire time at 43 and blank2 at 47 to 48, for 49 bytes in
		// total; positions no source reaches stay zero.
		byte[] result = new byte[49];
		System.arraycopy(getUseFinger().getBytes(), 0, result, 0, getUseFinger().length());
		System.arraycopy(getBlank1(), 0, result, 1, getBlank1().length);
		
		byte[] b_name = null;
		try {
			// The name is encoded with the charset named by LabelUtil.fontThaiByte, so the copy
			// below uses the encoded byte length, not the character count.
			b_name = StringUtil.padStr(getIdName(), 32, ' ', false).getBytes(LabelUtil.fontThaiByte);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		System.arraycopy(b_name, 0, result, 2, b_name.length);
		
		System.arraycopy(getUseSNCard().getBytes(), 0, result, 34, getUseSNCard().length());
		System.arraycopy(getSNCard(), 0, result, 35 , getSNCard().length);
		
		System.arraycopy(getStartTime().getBytes(), 0, result, 39, getStartTime().length());
		System.arraycopy(getExpireTime().getBytes(), 0, result, 43, getExpireTime().length());
		System.arraycopy(getBlank2(), 0, result, 47, getBlank2().length);
		
		return result;
	}
	public String getUpdateMU() {
		if(updateMU == null){
			updateMU = "";
		}
		return StringUtil.padStr(updateMU, 1, '*', true);
	}
	public void setUpdateMU(String updateMU) {
		this.updateMU = updateMU;
	}
	public String getUpdateCRU1() {
		if(updateCRU1 == null){
			updateCRU1 = "";
		}
		return StringUtil.padStr(updateCRU1, 1, '*', true);
	}
	public void setUpdateCRU1(String updateCRU1) {
		this.updateCRU1 = updateCRU1;
	}
	public String getUpdateCRU2() {
		if(updateCRU2 == null){
			updateCRU2 = "";
		}
		return StringUtil.padStr(updateCRU2, 1, '*', true);
	}
	public void setUpdateCRU2(String updateCRU2) {
		this.updateCRU2 = updateCRU2;
	}
	public String getIdCard() {
		if(idCard == null){
			idCard = "";
		}
		return StringUtil.padStr(idCard, 16, ' ', false);
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getIssue() {
		// A null issue becomes empty, but any value Integer.parseInt rejects, including the empty
		// string, becomes "1"; for example "A" turns into "1" and is then padded to width 2 with
		// '0'.
		if(issue == null){
			issue = "";
		}else{
			try {
				Integer.parseInt(issue);		
			} catch (Exception e) {
				issue = "1";
			}	
		}
		return StringUtil.padStr(issue, 2, '0', true);
	}
	public void setIssue(String issue) {
		this.issue = issue;
	}
	public String getPinCode() {
		// A blank or whitespace-only PIN is treated like null and becomes four '*' fill
		// characters.
		if(pinCode == null || pinCode.trim().length() == 0){
			pinCode = "";
		}
		return StringUtil.padStr(pinCode, 4, '*', true);
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public String getStartDate() {
		if(startDate == null){
			startDate = "";
		}else{
			// Reorders day/month/year into year, month, day; for example "15/12/2020" becomes
			// "20201215". The result is stored back, so a later call sees 8 characters without
			// slashes and keeps them through the length check. Any other shape becomes empty and
			// is filled with '*'.
			String[] dateArray = startDate.split("/");
			if(dateArray.length == 3){
				startDate = StringUtil.padStr(dateArray[2], 4, '0', true) + StringUtil.padStr(dateArray[1], 2, '0', true) + StringUtil.padStr(dateArray[0], 2, '0', true);
			}else if(startDate.length() == 8){
				//Nothing;
			}else{
				startDate = "";
			}
		}
		return StringUtil.padStr(startDate, 8, '*', false);
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getExpireDate() {
		if(expireDate == null){
			expireDate = "";
		}else{
			// Same rules as getStartDate: day/month/year is reordered, an 8-character value is
			// kept and anything else becomes '*' fill.
			String[] dateArray = expireDate.split("/");
			if(dateArray.length == 3){
				expireDate = StringUtil.padStr(dateArray[2], 4, '0', true) + StringUtil.padStr(dateArray[1], 2, '0', true) + StringUtil.padStr(dateArray[0], 2, '0', true);
			}else if(expireDate.length() == 8){
				//Nothing;
			}else{
				expireDate = "";
			}
		}
		return StringUtil.padStr(expireDate, 8, '*', false);
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public String getTimeCode1() {
		if(timeCode1 == null){
			timeCode1 = "";
		}else if(timeCode1.trim().length() == 0){
			timeCode1 = "01";
		}
		return StringUtil.padStr(timeCode1, 2, '*', true);
	}
	public void setTimeCode1(String timeCode1) {		
		this.timeCode1 = timeCode1;
	}
	public String getTimeCode2() {
		if(timeCode2 == null){
			timeCode2 = "";
		}
		return StringUtil.padStr(timeCode2, 2, '*', true);
	}
	public void setTimeCode2(String timeCode2) {		
		this.timeCode2 = timeCode2;
	}
	public String getDateData() {
		if(dateData == null){
			dateData = "";
		}else{
			// Expects "day/month/year hour:minute[:second]" split on a single space; for example
			// "15/12/2020 08:30:45" yields the date "20201215" and the time "083045", 14
			// characters together.
			String[] dateTimeArray = dateData.split(" ");
			String tmp_date = "";
			String tmp_time = "";
			if(dateTimeArray.length == 2){
				String[] dateArray = dateTimeArray[0].split("/");
				String[] timeArray = dateTimeArray[1].split(":");
				int n = 0;
				if(dateArray.length == 3){
					// Walks the date parts from last to first, so the year comes first at width 4,
					// followed by month and day at width 2.
					for(int i = dateArray.length; i>0; i--){		
						if(i == dateArray.length){//Get YEAR
							n = 4;
						}else{
							n = 2;
						}
						tmp_date += StringUtil.padStr(dateArray[i-1].trim(), n, '0', true);
					}	
				}
				// A date that did not come out at exactly 8 characters is replaced by eight '*'.
				if(tmp_date.length() != 8){
				    tmp_date = StringUtil.padStr("", 8, '*', false);
				}
				n = 2;
				for(int i = 0; i< timeArray.length; i++){
					tmp_time += StringUtil.padStr(timeArray[i].trim(), n, '0', true);
				}
			}else{
				// Without a space, a value is used only if its third slash part trims to 6
				// characters; the first four of those become the year, and month and day are
				// appended without padding.
				String[] dateArray = dateTimeArray[0].split("/");
				if(dateArray.length == 3 && dateArray[2].trim().length() == 6){
					tmp_date = dateArray[2].trim().substring(0, 4) + dateArray[1].trim() + dateArray[0].trim();
					
					String[] timeArray = dateArray[2].split(":");
					for(int i = 0; i< timeArray.length; i++){
						tmp_time += StringUtil.padStr(timeArray[i].trim(), 2, '0', true);
					}
					
					// A two-part time gets "00" seconds appended; a part with no ':' leaves the
					// time empty.
					if(timeArray.length == 2){
					    tmp_time += "00";
					}else if(timeArray.length == 1){
						tmp_time = "";
					}
				}
			}
			// Date and time are filled to 8 and 6 characters with '*', and the joined 14-character
			// form replaces dateData.
			tmp_date = StringUtil.padStr(tmp_date, 8, '*', false);
			tmp_time = StringUtil.padStr(tmp_time, 6, '*', false);
			dateData = tmp_date + tmp_time;
		}
		return StringUtil.padStr(dateData, 14, '*', false);
	}
	public void setDateData(String dateData) {
		this.dateData = dateData;
	}
	public String getUseFinger() {
		if(useFinger == null){
			useFinger = "";
		}
		// A null value is passed to padStr with width 1 and fill '0'.
		return StringUtil.padStr(useFinger, 1, '0', false);
	}
	public void setUseFinger(String useFinger) {
		this.useFinger = useFinger;
	}
	public String getIdName() {
		int lengthName = 32;
		if(idName == null){
			idName = "";
		}else{
			try {
				// Cuts the name to 32 characters so that the padded name matches the 32-character
				// name slot.
				if(idName.length() > lengthName){
					idName = idName.substring(0, lengthName);
				}
			} catch (Exception e) {
			}
		}
		return StringUtil.padStr(idName, lengthName, ' ', false);
	}
	public void setIdName(String idName) {
		this.idName = idName;
	}
	public String getUseSNCard() {
		if(useSNCard == null || useSNCard.trim().length() == 0){
			useSNCard = "";
		}
		return StringUtil.padStr(useSNCard, 1, '0', false);
	}
	public void setUseSNCard(String useSNCard) {
		this.useSNCard = useSNCard;
	}
	public byte[] getSNCard() {
		// Only an 8-character trimmed value that is not all '*' is converted from hex. Anything
		// else, null included, returns the bytes of four '*' to fill the 4-byte card slot at
		// offset 35, and the field is overwritten either way.
		if(SNCard == null || SNCard.trim().length() != 8 || SNCard.trim().equals("********")){
			SNCard = StringUtil.padStr("", 4, '*', true);
			return SNCard.getBytes();
		}else{
			SNCard = SNCard.trim();
			return StringUtil.hexToByte(SNCard);
		}		
	}
	public void setSNCard(String SNCard) {
		this.SNCard = SNCard;
	}
	public String getStartTime() {
		if(startTime == null){
			startTime = "";
		}else{
			// Expects "hour:minute" and pads each part to width 2 with '0'; for example "17:45"
			// becomes "1745". Any other number of parts gives an empty value that is filled to 4
			// with '*'.
			String[] timeArray = startTime.split(":");
			if(timeArray.length == 2){
				startTime = StringUtil.padStr(timeArray[0].trim(), 2, '0', true) + StringUtil.padStr(timeArray[1].trim(), 2, '0', true); 
			}else{
				startTime = "";
			}	
		}
		return StringUtil.padStr(startTime, 4, '*', true);
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getExpireTime() {
		if(expireTime == null){
			expireTime = "";
		}else{
			// Same parsing as getStartTime: two colon-separated parts are joined, and any other
			// shape is filled with '*'.
			String[] timeArray = expireTime.split(":");
			if(timeArray.length == 2){
				expireTime = StringUtil.padStr(timeArray[0].trim(), 2, '0', true) + StringUtil.padStr(timeArray[1].trim(), 2, '0', true); 
			}else{
				expireTime = "";
			}	
		}
		return StringUtil.padStr(expireTime, 4, '*', true);
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public byte[] getBlank1() {
		// Works like getSNCard at one byte: a 2-character hex value is converted, and any other
		// value is passed to padStr with width 1 and fill '*'.
		if(blank1 == null || blank1.trim().length() != 2 || blank1.trim().equals("**")){
			blank1 = StringUtil.padStr(blank1, 1, '*', true);
			return blank1.getBytes();
		}else{
			blank1 = blank1.trim();
			return StringUtil.hexToByte(blank1);
		}		
	}
	public void setBlank1(String blank1) {
		this.blank1 = blank1;
	}
	public byte[] getBlank2() {
		// Two-byte counterpart of getBlank1: a 4-character hex value is converted, and any other
		// value is passed to padStr with width 2 and fill '*'.
		if(blank2 == null || blank2.trim().length() != 4 || blank2.trim().equals("****")){
			blank2 = StringUtil.padStr(blank2, 2, '*', true);
			return blank2.getBytes();
		}else{
			blank2 = blank2.trim();
			return StringUtil.hexToByte(blank2);
		}		
	}
	public void setBlank2(String blank2) {
		this.blank2 = blank2;
	}
	public boolean isHave1() {
		return isHave1;
	}
	public void setHave1(boolean isHave1) {
		this.isHave1 = isHave1;
	}
	public boolean isHave2() {
		return isHave2;
	}
	public void setHave2(boolean isHave2) {
		this.isHave2 = isHave2;
	}
	
}
