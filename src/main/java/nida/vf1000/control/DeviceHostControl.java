/*
 * Drives request and reply exchanges with a device over TCP; each frame is a 4-byte big-endian
 * length followed by a JSON payload. A public request method records the host, timeout and inputs,
 * sets stepProcess to 1 and calls doExecuteProcess, whose step-1 branch connects, starts
 * timerProcess and sends the command. The thread's run loop reads the reply frame, stores it in
 * processInfo, raises stepProcess to 2 and re-enters the same handler. That handler stops the
 * timer, parses the reply and reports through notyfyEndofProcess. stepProcess, currentProcessId
 * and processInfo are shared between the caller's thread and this thread, and only one exchange is
 * tracked at a time.
 */
package nida.vf1000.control;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import nida.util.Timer.TimeOutAction;
import nida.util.Timer.TimeOutProcess;
import nida.vf1000.infor.EmployeeInfo;
import nida.vf1000.infor.JsonDataDevice;
import nida.vf1000.infor.JsonDataRespondGetEmp;
import nida.vf1000.infor.ProcessInfo;
import nida.vf1000.listerner.DeviceProcessListerner;

public class DeviceHostControl extends Thread implements DeviceProcessListerner{
	private static final DateFormat TimeLogFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
	private String host;
	private int port;
	private Socket deviceSocket;
	private DataInputStream ois;
	private DataOutputStream oos;
	/**
	 * Receive buffer for each socket read; its 10 MiB limits a single read, while readData
	 * collects longer frames separately.
	 */
	private byte[] indatabyte=new byte[10*1024*1024];
	private byte[] outdatabyte=new byte[10*1024*1024];
	private byte[] commandbyte=new byte[ 10*1024*1024];
	private String inputBufferString;		
	private String dataBufferString;
	/**
	 * Set by connectDevice and cleared by closeDevice and closeProcess; the run loop reads from
	 * the socket only while it is true.
	 */
	private boolean isConnect;
	/**
	 * Ends the run loop once true; closeProcess sets it and connectDevice clears it.
	 */
	private boolean isThreadClose;
	private int lengtDataBuffer;
	private int stepProcedure;
	/**
	 * 1 means connect and send the request, 2 means a reply frame has arrived; doProcess moves
	 * from one to the next.
	 */
	private int stepProcess;
	/**
	 * Selects the handler in doExecuteProcess, 1 to 6, for the exchange in progress.
	 */
	private int currentProcessId;
	private String currentDeviceHost;
	
	private DeviceProcessListerner deviceListerner;
	/**
	 * A single result object reused by every exchange and passed to the listener each time.
	 */
	private ProcessInfo processInfo;
	private EmployeeInfo employeeInfo;
	private TimeOutProcess timerConnect;
	/**
	 * Guards the wait for a reply: it is started just before sending and stopped when step 2 runs.
	 */
	private TimeOutProcess timerProcess;
	
	private int timeoutConn;
	/**
	 * Reply timeout in milliseconds, passed straight to TimeOutProcess.startTimer.
	 */
	private int timeoutProcess;
	
	private DeviceJsonCommand devicecmd;
	
	public DeviceHostControl(int port,DeviceProcessListerner deviceListerner) {
		this.port = port;
		this.isConnect = false;
		
		this.deviceListerner = deviceListerner;
		processInfo = new ProcessInfo();
		initTimerProcess();
		devicecmd = new DeviceJsonCommand();
		// The reader thread starts here and idles in 100 ms sleeps until a connection sets
		// isConnect.
		this.start();
	}
	
	private void initTimerConnect() {
		timerConnect = new TimeOutProcess(new TimeOutAction() {
			@Override
			public void notifyTimeOutAction() {
				if(!isConnect) {
					try {
						if(deviceSocket.isConnected()) {
							deviceSocket.close();
						}
						processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
						notyfyEndofProcess(processInfo);
					}catch(Exception e) {}
				}
			}
		});
	}
	
	private void initTimerProcess() {
		// On expiry, closes an open connection and reports RESULT_PROCESS_TIMEOUT; any exception
		// raised while doing so is dropped.
		timerProcess = new TimeOutProcess(new TimeOutAction() {
			@Override
			public void notifyTimeOutAction() {
				
				try {
					if(deviceSocket.isConnected()) {
						// closeDevice clears isConnect first, so the read that then fails on the
						// closed socket in run does not close it a second time.
						closeDevice();
					}
					processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_TIMEOUT);
					notyfyEndofProcess(processInfo);
				}catch(Exception e) {}
			}
		});
	}
	
	/**
	 * Returns true when a socket to deviceHost is open afterwards, whether new or reused, and
	 * false on an IOException while opening. Example: while connected to A, a call with B closes A
	 * and opens B; a call with A skips both blocks and reuses the socket.
	 */
	private boolean connectDevice(String deviceHost) {		
		try {
			if(isConnect && !deviceHost.equals(host)) {
				closeDevice();
			}
			if(!isConnect || !deviceHost.equals(host)) {
				deviceSocket = new Socket(deviceHost, port);
				oos = new DataOutputStream(deviceSocket.getOutputStream());
				ois = new DataInputStream(deviceSocket.getInputStream());
				isConnect = true;
				isThreadClose = false;
				host = deviceHost;
				// The listener hears of the connection before anything is sent on it.
				notifyConnectedDevice(deviceSocket,deviceHost);
				sleep(10);
			}
			return true;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
		}
		return false;
	}
	
	@Override
	public void run() {
		try {
			// wait for connection
			while (!isThreadClose) {// if connected, put in loop
				if(isConnect) {
					// Captured so that a failed read closes the connection only if no other socket
					// replaced deviceSocket meanwhile, and only while isConnect is still set.
					Socket readSocket = deviceSocket;
					try {
					// readData returns true only with a complete frame in dataBufferString; at end
					// of stream it closes the device and returns false.
					if (readData()) {
						processInfo.setBufferOut(dataBufferString);
						try {
							// Advances stepProcess and hands the reply to the handler of the
							// current exchange.
							doProcess();
						} catch(Exception ex) {
							// Any exception from the reply handler ends the exchange as
							// RESULT_PROCESS_FAIL; the connection stays open.
							processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
							notyfyEndofProcess(processInfo);
						}
					}
					}catch(Exception ex) {
						if(isConnect && readSocket == deviceSocket) {
							try {
								closeDevice();
							} catch(IOException e) {}
						}
					}
				} else {
					// Polls every 100 ms while no connection is open.
					sleep(100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	
	private void sentData(String buffer) throws IOException {
		for (int i = 0; i <= buffer.length()-1; i++) {
			outdatabyte[i] = (byte)buffer.charAt(i);
		}
		oos.write(outdatabyte, 0, buffer.length());
		oos.flush();
	}
	
	private void sentDataByte(byte[] buffer,int count) throws IOException {
		oos.write(buffer, 0, count);  //send data
		oos.flush();
	}
	
	// sends a 4-byte length header followed by the command payload
	private void sentCommand(String strCmm) throws IOException {
		// getBytes uses the platform default charset, and the header counts bytes, not chars: with
		// UTF-8, "aé" is 2 chars but 3 bytes, so the header says 3.
		byte[] data = strCmm.getBytes();
		ByteBuffer buffer = ByteBuffer.allocate((data.length +DeviceJsonCommand.Length_Header));
		ByteBuffer lenpacket = ByteBuffer.allocate(DeviceJsonCommand.Length_Header);
		// ByteBuffer writes big-endian, so a 300-byte payload gets the header 00 00 01 2C.
		lenpacket.putInt(data.length);
		buffer.put(lenpacket.array());
		buffer.put(data);
		oos.write(buffer.array());
		oos.flush();
	}
	
	/**
	 * Reads the first four bytes as a big-endian int, so 00 00 00 2A gives 42.
	 */
	private int getDataLength(byte[] bufferHeader) {
		int dataLength = ByteBuffer.wrap(bufferHeader, 0, 4).getInt();
		return dataLength;
	}
	
	/**
	 * Reads one frame: a 4-byte length, then that many payload bytes, decoded with the platform
	 * charset into dataBufferString. It returns true once a frame is complete and throws on a
	 * negative length or a read error.
	 */
	private boolean readData() throws Exception {
		dataBufferString="";
		boolean isHeader = false;
		int bufferLength = 0;
		int datacount = 0;
		int count = 0;
		boolean isDone = false;
		ByteBuffer bufferrData = null;
		ByteArrayInputStream buffer = null;
		ByteArrayOutputStream frameBytes = new ByteArrayOutputStream();
		while(!isDone) {
			count = ois.read(indatabyte);  // read from input
			if(count < 0) {
				closeDevice();
				return false;
			}
			if(count > 0) {
				// The header is taken only from a read of at least 4 bytes; a shorter read at this
				// stage is not kept.
				if(!isHeader) {
					if(count >= 4) {
						isHeader = true;
						bufferLength = getDataLength(indatabyte);
						if(bufferLength < 0) {
							throw new IOException("Invalid data length: " + bufferLength);
						}
						// Whole frame in the first read: with count 50 and length 42, bytes 4 to
						// 45 are decoded and anything after them is dropped. A length of 0 gives
						// an empty string.
						if(count - 4 >= bufferLength) {
							dataBufferString = new String(Arrays.copyOfRange(indatabyte, 4, (bufferLength + 4)));
							isDone = true;
							continue;
						}
						frameBytes.write(indatabyte, 4, count - 4);
					}
				} else {
					// The min stops at the declared length: with length 100 and 46 bytes already
					// held, a read of 60 adds only 54 and the rest is dropped.
					frameBytes.write(indatabyte, 0, Math.min(count, bufferLength - frameBytes.size()));
					// Bytes are gathered until the declared byte length is reached, then decoded once.
					if(frameBytes.size() >= bufferLength){
						dataBufferString = new String(frameBytes.toByteArray());
						isDone = true;
					}
				}
			}
		}
		return isDone;
	}
	
	/**
	 * Unknown ids match no case and do nothing. For ids 1 and 2, an IOException is caught here and
	 * no result is reported; other exceptions, and any exception for ids 3 to 6, reach the caller.
	 */
	private void doExecuteProcess(int processId) throws Exception {
		processInfo.setProcessId(processId);
		switch(processId) {
		case 1:
			try {
				processInfo.setCommandName(ProcessInfo.Cmm_GetDeviceInfo);
				doProcssGetinfor();
				
			}catch(IOException e) {
				
			}
			break;
		case 2:
			try {
				processInfo.setCommandName(ProcessInfo.Cmm_SetDateTime);
				doProcssSetDateTime();
				
			}catch(IOException e) {
				
			}
			break;
		case 3:
			processInfo.setCommandName(ProcessInfo.Cmm_GetEmployeeList);
			doProcssGetEmployeeList();
			
			break;
		case 4:
			processInfo.setCommandName(ProcessInfo.Cmm_GetEmployee);
			doProcssGetEmployeeInfor();
			
			break;
		case 5:
			processInfo.setCommandName(ProcessInfo.Cmm_SetEmployee);
			doProcssSetEmployeeInfor();
			
			break;
		case 6:
			processInfo.setCommandName(ProcessInfo.Cmm_DelEmployee);
			doProcssDelEmployee();
			
			break;
		}
	}
	
	private void doProcess() throws Exception {
		// Step 1 is run by the public request method, and a reply moves it to 2. Further frames
		// for the same exchange raise it above 2, which no handler matches.
		this.stepProcess++;
		doExecuteProcess(currentProcessId);
	}
	
	/**
	 * Step 1 connects, starts the reply timer and sends the request. Step 2 stops the timer and
	 * parses the reply; on success it replaces bufferOut with the device info string, and on
	 * failure it sets the error message. The other handlers follow this pattern.
	 */
	private void doProcssGetinfor() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				String strcmm = devicecmd.getCmmGetDeviceInfo();
				// The timer starts before sending, so the timeout covers both the send and the
				// wait for the reply.
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				// A failed connect is reported as RESULT_CONNECT_TIMEOUT whatever the cause.
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			JsonDataDevice jsonDevice = new JsonDataDevice(processInfo.getBufferOut());
			if(jsonDevice.getJsonDataRespond().PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
				processInfo.setBufferOut(jsonDevice.getJsonDataRespond().PARAM.deviceInfo.toString());
			} else {
				processInfo.setErrorMsg(jsonDevice.getJsonDataRespond().PARAM.reason);
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	/**
	 * Unlike most handlers, a failure here sets no error message.
	 */
	private void doProcssSetDateTime() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				String strcmm = devicecmd.getCmmSetDateTime(inputBufferString);
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				System.out.println("connectDevice Fail");
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			JsonDataDevice jsonDevice = new JsonDataDevice(processInfo.getBufferOut());
			if(jsonDevice.getJsonDataRespond().PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	private void doProcssGetEmployeeList() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				String strcmm = devicecmd.getCmmGetEmployeeList();
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			JsonDataDevice jsonDevice = new JsonDataDevice(processInfo.getBufferOut());
			if(jsonDevice.getJsonDataRespond().PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
				// On success, bufferOut holds the value of getFids from the reply.
				processInfo.setBufferOut(jsonDevice.getJsonDataRespond().PARAM.getFids());
			} else {
				processInfo.setErrorMsg(jsonDevice.getJsonDataRespond().PARAM.reason);
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	private void doProcssGetEmployeeInfor() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				String strcmm = devicecmd.getCmmGetEmployeeInfor(inputBufferString);
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			// This reply is parsed by Gson straight into JsonDataRespondGetEmp. Gson returns null
			// for an empty buffer, which makes the next line throw and the run loop report
			// RESULT_PROCESS_FAIL.
			JsonDataRespondGetEmp jsonDevice = (new Gson()).fromJson( processInfo.getBufferOut(), JsonDataRespondGetEmp.class);
			if(jsonDevice.PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
				processInfo.setBufferOut(jsonDevice.PARAM.toString());
			} else {
				processInfo.setErrorMsg(jsonDevice.PARAM.reason);
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	private void doProcssSetEmployeeInfor() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				// Builds the request from the employeeInfo stored by setEmployeeInfor.
				String strcmm = devicecmd.getCmmSetEmployeeInfor(employeeInfo);
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			JsonDataDevice jsonDevice = new JsonDataDevice(processInfo.getBufferOut());
			if(jsonDevice.getJsonDataRespond().PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
			} else {
				processInfo.setErrorMsg(jsonDevice.getJsonDataRespond().PARAM.reason);
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	/**
	 * As in doProcssSetDateTime, a failure sets no error message.
	 */
	private void doProcssDelEmployee() throws Exception {
		switch(stepProcess) {
		case 1:
			if(connectDevice(currentDeviceHost)) {
				String strcmm = devicecmd.getCmmDelEmployee(inputBufferString);
				timerProcess.startTimer(timeoutProcess);
				sentCommand(strcmm);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_CONNECT_TIMEOUT);
				notyfyEndofProcess(processInfo);
			}
			break;
		case 2:
			timerProcess.stop();
			JsonDataDevice jsonDevice = new JsonDataDevice(processInfo.getBufferOut());
			if(jsonDevice.getJsonDataRespond().PARAM.result.equals(DeviceJsonCommand.RESULT_SUCCESS)) {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_SUCCESS);
			} else {
				processInfo.setProcessResult(ProcessInfo.RESULT_PROCESS_FAIL);
			}
			notyfyEndofProcess(processInfo);
			break;
		}
	}
	
	/**
	 * Each request method sets step 1 and runs it on the caller's thread. The result arrives later
	 * through notyfyEndofProcess, from the reader thread or the timer. A connect failure is
	 * reported before the method returns. Starting another request before the reply overwrites the
	 * shared state of the first.
	 */
	public void getInformation(String deviceHost,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 1;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		doExecuteProcess(1);
	}
	
	public void setDateTime(String deviceHost,String dataDateTime,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 2;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		
		// Sent as the time value of the SyncTime request.
		inputBufferString  = dataDateTime;
		doExecuteProcess(currentProcessId);
	}
	
	public void getEmployeeList(String deviceHost,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 3;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		doExecuteProcess(currentProcessId);
	}
	
	public void getEmployeeInfor(String deviceHost,String EmployeeId,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 4;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		// Sent as job_num for the lookup.
		inputBufferString  = EmployeeId;
		doExecuteProcess(currentProcessId);
	}
	
	public void setEmployeeInfor(String deviceHost,EmployeeInfo employeeInfo,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 5;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		this.employeeInfo = employeeInfo;
		doExecuteProcess(currentProcessId);
	}
	
	public void delEmployee(String deviceHost,String EmployeeId,int timeout) throws Exception {
		stepProcess = 1;
		currentProcessId = 6;
		currentDeviceHost = deviceHost;
		timeoutProcess = timeout;
		// Sent as id, not job_num.
		inputBufferString  = EmployeeId;
		doExecuteProcess(currentProcessId);
	}
	
	/**
	 * Clears isConnect before closing, so the run loop stops reading and its error path does not
	 * close the socket again. Does nothing if no socket was ever opened.
	 */
	public void closeDevice() throws IOException {
		if(deviceSocket != null) {
			isConnect = false;
			deviceSocket.close();
			notifyDisConnectDevice(host);
		}
	}
	
	/**
	 * Ends the run loop after its current pass; closing the socket makes a blocked read fail so
	 * the loop can exit. Unlike closeDevice, this does not tell the listener of the disconnect.
	 */
	public void closeProcess() {
		if(deviceSocket != null) {
			isConnect = false;
			try {
				deviceSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		isThreadClose = true;
	}

	/**
	 * These three callbacks forward to the listener given to the constructor and drop the event
	 * when it is null.
	 */
	@Override
	public void notifyConnectedDevice(Socket deviceSocket, String ipAddress) {
		if(deviceListerner != null) {
			deviceListerner.notifyConnectedDevice(deviceSocket, ipAddress);
		}
	}

	@Override
	public void notyfyEndofProcess(ProcessInfo processInfo) {
		if(deviceListerner != null) {
			deviceListerner.notyfyEndofProcess(processInfo);
		}
	}

	@Override
	public void notifyDisConnectDevice(String ipAddress) {
		if(deviceListerner != null) {
			deviceListerner.notifyDisConnectDevice(ipAddress);
		}
	}	
}
