/*
 * Holds one employee's details as plain string properties: identity and name fields, a PIN, start
 * and expiry dates and times, useFinger and useSNCard values, two timecode values and a reference
 * id. Each setter stores its argument as given and each getter returns it, with no parsing. Dates,
 * times and the use values therefore stay in whatever text form the caller supplied.
 */
package server.obj;

public class EmployeeInfo {

	/**
	 * Unlike DeviceInfo, every field here starts null, so a getter returns null for any property
	 * never set. Callers must handle null before calling string methods on a result.
	 */
	private String idCard = null;
	private String name = null;
	private String surname = null;
	private String issue = null;
	private String pinCode = null;
	private String startDate = null;
	private String expireDate = null;
	private String dateData = null;
	private String startTime = null;
	private String expireTime = null;
	private String useFinger = null;
	private String SNCard = null;
	private String useSNCard = null;

	/**
	 * The two timecode fields are independent values; nothing here links them to each other, to
	 * ref_id, or to the other fields.
	 */
	private String timecode_rd1 = null;
	private String timecode_rd2 = null;
	private String ref_id = null;

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getSurname() {
		return surname;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getIssue() {
		return issue;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setDateData(String dateData) {
		this.dateData = dateData;
	}

	public String getDateData() {
		return dateData;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setUseFinger(String useFinger) {
		this.useFinger = useFinger;
	}

	public String getUseFinger() {
		return useFinger;
	}

	/**
	 * The field name begins with a capital S and the parameter with a lowercase s. Because they
	 * differ in case, the parameter does not shadow the field, and the assignment needs no this.
	 */
	public void setSNCard(String sNCard) {
		SNCard = sNCard;
	}

	public String getSNCard() {
		return SNCard;
	}

	public void setUseSNCard(String useSNCard) {
		this.useSNCard = useSNCard;
	}

	public String getUseSNCard() {
		return useSNCard;
	}

	public void setTimecode_rd1(String timecode_rd1) {
		this.timecode_rd1 = timecode_rd1;
	}

	public String getTimecode_rd1() {
		return timecode_rd1;
	}

	public void setTimecode_rd2(String timecode_rd2) {
		this.timecode_rd2 = timecode_rd2;
	}

	public String getTimecode_rd2() {
		return timecode_rd2;
	}
	
	public String getRef_id() {
		return ref_id;
	}
	
	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}

}
