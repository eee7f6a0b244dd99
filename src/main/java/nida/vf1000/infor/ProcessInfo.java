/*
 * Carries the outcome of one command sent to a device: a result code from the four RESULT_
 * constants, an error code and message, a process id, the output buffer and the command name. A
 * new instance reports failure, with processResult RESULT_PROCESS_FAIL and errorCode -1, until
 * setters record otherwise. The Cmm_ constants are display names for the supported commands.
 */
package nida.vf1000.infor;

public class ProcessInfo {
	public static final int RESULT_PROCESS_FAIL = 0;
	public static final int RESULT_PROCESS_SUCCESS = 1;
	public static final int RESULT_PROCESS_TIMEOUT = 2;
	public static final int RESULT_CONNECT_TIMEOUT = 3;

	private int processResult = RESULT_PROCESS_FAIL;
	/**
	 * Stays -1 until setErrorCode is called, so a stored 0 can be told apart from a code that was
	 * never set.
	 */
	private int errorCode = -1;
	private int processId = 0;
	private String bufferOut = null;
	private String errorMsg = null;
	private String commandName = null;

	public int getProcessResult() {
		return processResult;
	}

	public void setProcessResult(int processResult) {
		this.processResult = processResult;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getBufferOut() {
		return bufferOut;
	}

	public void setBufferOut(String bufferOut) {
		this.bufferOut = bufferOut;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	// Command Process
	public static final String Cmm_GetDeviceInfo = "Get Device Infor";
	public static final String Cmm_SetDateTime = "Set Date Time";
	public static final String Cmm_GetEmployeeList = "Get Employee List";
	public static final String Cmm_GetEmployee = "Get Employee";
	public static final String Cmm_SetEmployee = "Set Employee";
	public static final String Cmm_DelEmployee = "Delete Employee";

}
