/*
 * Converts device configuration settings between named string fields and a fixed-layout byte
 * record. SetValuesToObj cuts an incoming byte array at fixed offsets into the fields. getDataCFG
 * concatenates the fields in the same order and appends 133 spaces. Each getter normalizes its
 * field through StringUtil.padStr to its width, substituting a default when the field is null, and
 * writes the result back, so reading a value also changes the stored field.
 */
package server.obj;

import server.util.StringUtil;

public class FormatFileCRU2 {
	public FormatFileCRU2() {
	}

	/**
	 * The offsets in SetValuesToObj and the concatenation order in getDataCFG both follow this
	 * declaration order; changing a width means changing both.
	 */
	private String timeShowMsg = ""; // 1
	private String timeOnPicture = ""; // 3
	private String writeTrans = ""; // 1
	private String tz0Unlock = ""; // 1
	private String cardAntiPB = ""; // 1
	private String proxFormat = ""; // 1
	private String fingerSecurity = ""; // 1
	private String rd2Mode = ""; // 1
	private String rd2Duty = ""; // 1
	private String vdoVolume = ""; // 1
	private String screenServer = ""; // 1
	private String camera = ""; // 1
	private String capturePreview = ""; // 1
	private String mifareSTD = ""; // 1
	private String mifareUID = ""; // 1

	/**
	 * Builds the record by calling every getter, so it also rewrites each field to its padded
	 * form. If each padStr call yields exactly its requested width, the layout is 1+3+13 = 17
	 * characters of settings followed by 133 spaces, 150 in all. getBytes encodes with the
	 * platform default charset. Only this method is synchronized, not the accessors.
	 */
	public synchronized byte[] getDataCFG() {
		String result = "";

		result = getTimeShowMsg() + getTimeOnPicture() + getWriteTrans() + getTz0Unlock() + getCardAntiPB()
				+ getProxFormat() + getFingerSecurity() + getRd2Mode() + getRd2Duty() + getVdoVolume()
				+ getScreenServer() + getCamera() + getCapturePreview() + getMifareSTD() + getMifareUID()
				+ StringUtil.padStr("", 133, ' ', true);

		return result.getBytes();
	}

	/**
	 * Reads byte ranges given as start and end: [0,1) for timeShowMsg, [1,4) for timeOnPicture,
	 * then one byte each from 4 through 16 for the remaining thirteen fields in declaration order.
	 * A null or empty array leaves every field unchanged, and bytes past offset 17 are not read.
	 */
	public void SetValuesToObj(byte[] tempData) {
		if (tempData != null && tempData.length > 0) {
			setTimeShowMsg(StringUtil.getByteArrayToString(tempData, 0, 1));
			setTimeOnPicture(StringUtil.getByteArrayToString(tempData, 1, 4));
			setWriteTrans(StringUtil.getByteArrayToString(tempData, 4, 5));
			setTz0Unlock(StringUtil.getByteArrayToString(tempData, 5, 6));
			setCardAntiPB(StringUtil.getByteArrayToString(tempData, 6, 7));
			setProxFormat(StringUtil.getByteArrayToString(tempData, 7, 8));
			setFingerSecurity(StringUtil.getByteArrayToString(tempData, 8, 9));
			setRd2Mode(StringUtil.getByteArrayToString(tempData, 9, 10));
			setRd2Duty(StringUtil.getByteArrayToString(tempData, 10, 11));
			setVdoVolume(StringUtil.getByteArrayToString(tempData, 11, 12));
			setScreenServer(StringUtil.getByteArrayToString(tempData, 12, 13));
			setCamera(StringUtil.getByteArrayToString(tempData, 13, 14));
			setCapturePreview(StringUtil.getByteArrayToString(tempData, 14, 15));
			setMifareSTD(StringUtil.getByteArrayToString(tempData, 15, 16));
			setMifareUID(StringUtil.getByteArrayToString(tempData, 16, 17));
		}
	}

	/**
	 * A null field becomes "5" before padding, and an empty value is handed to padStr with '5' as
	 * the fill. The getters below repeat this pattern, each with its own default and fill
	 * character.
	 */
	public String getTimeShowMsg() {
		if (timeShowMsg == null)
			timeShowMsg = "5";
		timeShowMsg = StringUtil.padStr(timeShowMsg, 1, '5', true);
		return timeShowMsg;
	}

	public void setTimeShowMsg(String timeShowMsg) {
		this.timeShowMsg = timeShowMsg;
	}

	/**
	 * The only three-wide field: null defaults to "010", and the value is passed to padStr with
	 * width 3 and fill '0'.
	 */
	public String getTimeOnPicture() {
		if (timeOnPicture == null)
			timeOnPicture = "010";
		timeOnPicture = StringUtil.padStr(timeOnPicture, 3, '0', true);
		return timeOnPicture;
	}

	public void setTimeOnPicture(String timeOnPicture) {
		this.timeOnPicture = timeOnPicture;
	}

	/**
	 * Here null becomes an empty string rather than a default digit, which leaves the value to
	 * padStr's '0' fill.
	 */
	public String getWriteTrans() {
		if (writeTrans == null)
			writeTrans = "";
		writeTrans = StringUtil.padStr(writeTrans, 1, '0', true);
		return writeTrans;
	}

	public void setWriteTrans(String writeTrans) {
		this.writeTrans = writeTrans;
	}

	public String getTz0Unlock() {
		if (tz0Unlock == null)
			tz0Unlock = "";
		tz0Unlock = StringUtil.padStr(tz0Unlock, 1, '0', true);
		return tz0Unlock;
	}

	public void setTz0Unlock(String tz0Unlock) {
		this.tz0Unlock = tz0Unlock;
	}

	public String getCardAntiPB() {
		if (cardAntiPB == null)
			cardAntiPB = "";
		// This is the only padStr call in the class whose final argument is false; the others pass
		// true.
		cardAntiPB = StringUtil.padStr(cardAntiPB, 1, '0', false);
		return cardAntiPB;
	}

	public void setCardAntiPB(String cardAntiPB) {
		this.cardAntiPB = cardAntiPB;
	}

	public String getProxFormat() {
		if (proxFormat == null)
			proxFormat = "";
		proxFormat = StringUtil.padStr(proxFormat, 1, '0', true);
		return proxFormat;
	}

	public void setProxFormat(String proxFormat) {
		this.proxFormat = proxFormat;
	}

	public String getFingerSecurity() {
		if (fingerSecurity == null)
			fingerSecurity = "6";
		fingerSecurity = StringUtil.padStr(fingerSecurity, 1, '6', true);
		return fingerSecurity;
	}

	public void setFingerSecurity(String fingerSecurity) {
		this.fingerSecurity = fingerSecurity;
	}

	public String getRd2Mode() {
		if (rd2Mode == null)
			rd2Mode = "";
		rd2Mode = StringUtil.padStr(rd2Mode, 1, '0', true);
		return rd2Mode;
	}

	public void setRd2Mode(String rd2Mode) {
		this.rd2Mode = rd2Mode;
	}

	public String getRd2Duty() {
		if (rd2Duty == null)
			rd2Duty = "";
		// Fills with '*' instead of a digit.
		rd2Duty = StringUtil.padStr(rd2Duty, 1, '*', true);
		return rd2Duty;
	}

	public void setRd2Duty(String rd2Duty) {
		this.rd2Duty = rd2Duty;
	}

	public String getVdoVolume() {
		if (vdoVolume == null)
			vdoVolume = "5";
		vdoVolume = StringUtil.padStr(vdoVolume, 1, '5', true);
		return vdoVolume;
	}

	public void setVdoVolume(String vdoVolume) {
		this.vdoVolume = vdoVolume;
	}

	public String getScreenServer() {
		if (screenServer == null)
			screenServer = "1";
		screenServer = StringUtil.padStr(screenServer, 1, '1', true);
		return screenServer;
	}

	public void setScreenServer(String screenServer) {
		this.screenServer = screenServer;
	}

	public String getCamera() {
		if (camera == null)
			camera = "1";
		camera = StringUtil.padStr(camera, 1, '1', true);
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
	}

	public String getCapturePreview() {
		if (capturePreview == null)
			capturePreview = "1";
		capturePreview = StringUtil.padStr(capturePreview, 1, '1', true);
		return capturePreview;
	}

	public void setCapturePreview(String capturePreview) {
		this.capturePreview = capturePreview;
	}

	public String getMifareSTD() {
		if (mifareSTD == null)
			mifareSTD = "0";
		mifareSTD = StringUtil.padStr(mifareSTD, 1, '0', true);
		return mifareSTD;
	}

	public void setMifareSTD(String mifareSTD) {
		this.mifareSTD = mifareSTD;
	}

	public String getMifareUID() {
		if (mifareUID == null)
			mifareUID = "0";
		mifareUID = StringUtil.padStr(mifareUID, 1, '0', true);
		return mifareUID;
	}

	public void setMifareUID(String mifareUID) {
		this.mifareUID = mifareUID;
	}

}
