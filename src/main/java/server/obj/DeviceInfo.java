/*
 * Holds one device's settings as eleven string properties, each with a getter and setter that only
 * store and return the value, with no validation or format checks.
 */
package server.obj;

public class DeviceInfo {
	/**
	 * Every field starts as an empty string, so getters return "" rather than null until set. A
	 * setter given null stores null, and later getters return it.
	 */
	private String serialRD = "";
	private String taffID = "";
	private String readerID = "";
	private String readerNO = "";
	private String description = "";
	private String ipAddress = "";
	private String locateID = "";
	private String pathOutputTXT = "";
	private String pathOutputSTD = "";
	private String rdFunction = "";
	private String model = "";

	public String getSerialRD() {
		return serialRD;
	}

	public void setSerialRD(String serialRD) {
		this.serialRD = serialRD;
	}

	public String getTaffID() {
		return taffID;
	}
	
	public void setTaffID(String taffID) {
		this.taffID = taffID;
	}

	public String getReaderID() {
		return readerID;
	}
	
	public void setReaderID(String readerID) {
		this.readerID = readerID;
	}

	public String getReaderNO() {
		return readerNO;
	}

	public void setReaderNO(String readerNO) {
		this.readerNO = readerNO;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Kept as free text; nothing here parses or checks it as an address.
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getLocateID() {
		return locateID;
	}

	public void setLocateID(String locateID) {
		this.locateID = locateID;
	}

	/**
	 * Both output paths are plain strings; no file is opened or checked here.
	 */
	public String getPathOutputTXT() {
		return pathOutputTXT;
	}

	public void setPathOutputTXT(String pathOutputTXT) {
		this.pathOutputTXT = pathOutputTXT;
	}

	public String getPathOutputSTD() {
		return pathOutputSTD;
	}

	public void setPathOutputSTD(String pathOutputSTD) {
		this.pathOutputSTD = pathOutputSTD;
	}

	public String getRdFunction() {
		return rdFunction;
	}

	public void setRdFunction(String rdFunction) {
		this.rdFunction = rdFunction;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

}
