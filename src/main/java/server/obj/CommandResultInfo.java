/*
 * Carries one command's text, request data, target address, terminal ID and description, plus the
 * index of its report row, through plain accessors without logic.
 */
package server.obj;

/**
 * One command sent to one terminal and the report row that shows its result.
 */
public class CommandResultInfo {
	/**
	 * The string fields start as "" and stay non-null unless a setter is passed null.
	 */
	private String command = "";
	private String dataRequest = "";
	private String ipAddress = "";
	/**
	 * Starts at -1, a value no row index of 0 or above can take, until setRowCurrent assigns one.
	 */
	private int rowCurrent = -1;
	private String taffDesc = "";
	private String taffID = "";

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getDataRequest() {
		return dataRequest;
	}

	public void setDataRequest(String dataRequest) {
		this.dataRequest = dataRequest;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getRowCurrent() {
		return rowCurrent;
	}

	public void setRowCurrent(int rowCurrent) {
		this.rowCurrent = rowCurrent;
	}

	public String getTaffDesc() {
		return taffDesc;
	}

	public void setTaffDesc(String taffDesc) {
		this.taffDesc = taffDesc;
	}

	public String getTaffID() {
		return taffID;
	}

	public void setTaffID(String taffID) {
		this.taffID = taffID;
	}
}
