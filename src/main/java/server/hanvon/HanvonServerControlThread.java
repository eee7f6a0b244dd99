/*
 * Runs one device's job loop: it polls SQLite for the next sync job for this company and host,
 * maps the job's sync code to a DeviceHostControl call, and waits for the result. Results arrive
 * through notyfyEndofProcess, which fills the shared syncJobInfo and sets isActionResult. run()
 * waits on that flag with a Timer and then writes the job back with updateResposneSyncJobInfo.
 * Requests that fail validation or throw are answered at once with a "Fail" error JSON and never
 * reach the device. Clearing isDone through setDone ends the loop, closes the device and removes
 * this thread from the GUI.
 */
package server.hanvon;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;

import nida.vf1000.control.DeviceHostControl;
import nida.vf1000.infor.EmployeeInfo;
import nida.vf1000.infor.ProcessInfo;
import nida.vf1000.listerner.DeviceProcessListerner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.mastertime.obj.EmployeeObj;
import server.mastertime.obj.SyncJobInfoObj;
import server.util.DatetimeUtil;
import server.util.StringUtil;

import utility.process.Timer;

public class HanvonServerControlThread extends Thread implements DeviceProcessListerner {

	/**
	 * Sync codes that are compared against the job's sync code; a job whose code matches none of
	 * them sends nothing to the device.
	 */
	private static final String hanvon_vf1000_get_device_info = "get_device_info";
	private static final String hanvon_vf1000_set_device_info = "set_device_info";
	private static final String hanvon_vf1000_get_employee_list = "get_employee_list";
	private static final String hanvon_vf1000_get_employee = "get_employee";
	private static final String hanvon_vf1000_set_employee = "set_employee";
	private static final String hanvon_vf1000_delete_employee = "delete_employee";
	private static final String hanvon_vf1000_set_datetime = "set_datetime_info";

	private GuiCenter guiCenter = null;
	private boolean isDone = true;
	private int port = 9922;
	/**
	 * Passed as the timeout argument to every DeviceHostControl call.
	 */
	private int timeout = 3000;
	/**
	 * Handed to the Timer that limits how long run() waits for a device callback.
	 */
	private int timeOutResponse = 10;

	private String company_uuid = "";
	private String host = "";
	private String sync_job = "";
	private String command = "";
	private String request = "";

	/**
	 * Set when the job's request data fails a check, so the job is answered with an error instead
	 * of waiting for the device.
	 */
	private boolean isDataRequestError = true;
	/**
	 * True when no job is waiting for a result; run() reads a new job only while it is true.
	 */
	private boolean isActionResult = true;

	private SyncJobInfoObj syncJobInfo = null;
	private SQLiteManager sqLite = null;
	private Logger log = null;
	private DeviceHostControl device;

	public HanvonServerControlThread(GuiCenter guiCenter, FileIOManager fileIO, String company_uuid, String device_ip,
			SQLiteManager sqLite) throws UnknownHostException, IOException, Exception {
		this.guiCenter = guiCenter;
		this.company_uuid = company_uuid;
		this.host = device_ip;
		// Replaces the default port with the configured Hanvon port before run() opens the device.
		this.port = fileIO.getHanvonPortCommunicate();
		this.sqLite = sqLite;
		this.log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {
		guiCenter.AddHanvonServer(this);
		String msg = "";
		String msgDataRequestError = "";
		// Registers this thread as the listener, so device results come back through
		// notyfyEndofProcess.
		device = new DeviceHostControl(port, this);
		msg = "Open Device " + host + ":" + port;
		guiCenter.ShowProcess(msg);

		while (isDone) {
			// While isActionResult is false a job is still awaiting its device callback, so no new
			// job is read from the database until notyfyEndofProcess or the response wait sets it
			// back to true.
			if (!isActionResult) {
				// waiting response
			} else {
				SyncJobInfoObj ckSyncJobInfo = sqLite.selectSyncJobInfoByDevice(company_uuid, host, false);
				if (ckSyncJobInfo != null) {
					syncJobInfo = ckSyncJobInfo;
					sync_job = syncJobInfo.getSync_job_uuid();
					command = syncJobInfo.getSync_code();
					request = syncJobInfo.getData_request();
					try {
						msg = "Start Job [ " + sync_job + " - " + command + " ] #" + host + ":" + port + " ";
						// Both flags are reset before the dispatch so a leftover value from the
						// previous job cannot skip the wait or the error reply.
						isActionResult = false;
						isDataRequestError = false;

						if (command.equals(hanvon_vf1000_get_device_info)) {
							guiCenter.ShowProcess(msg);
							device.getInformation(host, timeout);

						} else if (command.equals(hanvon_vf1000_set_device_info)) {

						} else if (command.equals(hanvon_vf1000_get_employee_list)) {
							guiCenter.ShowProcess(msg);
							device.getEmployeeList(host, timeout);

						} else if (command.equals(hanvon_vf1000_get_employee)) {
							if (request.equals("")) {
								isDataRequestError = true;
								msgDataRequestError = "Get Employee ID is null.";
								msg += "-> " + msgDataRequestError;
							} else {
								// The request holds an EmployeeObj JSON; only its employee code is
								// sent to the device, and request is overwritten with it for the
								// log message.
								EmployeeObj employeeObj = JSON.parseObject(request, EmployeeObj.class);
								request = employeeObj.getEmployee_code();
								msg += "-> Get Employee ID " + request;
								guiCenter.ShowProcess(msg);
								device.getEmployeeInfor(host, request, timeout);
							}
						} else if (command.equals(hanvon_vf1000_set_employee)) {
							if (request.equals("")) {
								isDataRequestError = true;
								msgDataRequestError = "Set Employee Data is null.";
								msg += "-> " + msgDataRequestError;
							} else {
								EmployeeObj employeeObj = JSON.parseObject(request, EmployeeObj.class);
								if (employeeObj.getEmployee_code() == null || employeeObj.getEmployee_code().isEmpty()) {
									isDataRequestError = true;
									msgDataRequestError = "Set Employee ID is null.";
									msg += "-> " + msgDataRequestError;
								} else {
									// The employee code is used as both job number and id of the
									// EmployeeInfo sent to the device.
									request = employeeObj.getEmployee_code();
									msg += "-> Set Employee ID " + request;
									EmployeeInfo employeeInfo = new EmployeeInfo();
									employeeInfo.setJob_num(request);
									employeeInfo.setId(request);
									if (employeeObj.getName().isEmpty()) {
										isDataRequestError = true;
										msgDataRequestError = "Set Employee Name is null.";
										msg += "-> " + msgDataRequestError;
									} else {
										employeeInfo.setName(employeeObj.getName());
										if (employeeObj.getCard_serial_number().isEmpty()) {
											employeeInfo.setIcCard("");
										} else {
											employeeInfo.setIcCard(employeeObj.getCard_serial_number());
										}
										employeeInfo.setIdcardjpg("");
										if (employeeObj.getCapture_jpeg_base64().isEmpty()) {
											isDataRequestError = true;
											msgDataRequestError = "Set Employee Capture JPG is null.";
											msg += "-> " + msgDataRequestError;
										} else {
											employeeInfo.setCapturejpg(employeeObj.getCapture_jpeg_base64());
											employeeInfo.setUserType(employeeObj.getUser_type());
											employeeInfo.setRecogPermission(employeeObj.getIdentify_mode());
											employeeInfo.setPin(employeeObj.getPin());
											log.info(msg);
											guiCenter.ShowProcess(msg);
											device.setEmployeeInfor(host, employeeInfo, timeout);
										}
									}
								}
							}
						} else if (command.equals(hanvon_vf1000_delete_employee)) {
							if (request.equals("")) {
								isDataRequestError = true;
								msgDataRequestError = "Delete Employee ID is null.";
								msg += "-> " + msgDataRequestError;
							} else {
								EmployeeObj employeeObj = JSON.parseObject(request, EmployeeObj.class);
								request = employeeObj.getEmployee_code();
								msg += "-> Delete Employee ID " + request;
								log.info(msg);
								guiCenter.ShowProcess(msg);
								device.delEmployee(host, request, timeout);
							}
						} else if (command.equals(hanvon_vf1000_set_datetime)) {
							// Ignores the stored request data and always sends the current local
							// time, formatted with formatDateTimeBase.
							request = DatetimeUtil.formatDateTimeBase.format(new Date());
							msg += "-> Set Date-Time " + request;
							guiCenter.ShowProcess(msg);
							device.setDateTime(host, request, timeout);
						}

						// A validation error gives the job a "Fail" response at once and marks it
						// answered, so the wait below is skipped and the result is saved at the
						// end of the block.
						if (isDataRequestError) {
							guiCenter.ShowProcess(msg);
							isActionResult = true;
							syncJobInfo.setResponse_json(getErrorMessageToJson("Fail", "request_json.data: " + msgDataRequestError));
							syncJobInfo.setIs_response_success(false);
							syncJobInfo.setIs_response_job(true);
						}

					} catch (Exception e) {
						// Any exception during dispatch, including a JSON parse failure, is stored
						// as the job's failure response, so the job is still written back.
						isActionResult = true;
						syncJobInfo.setResponse_json(getErrorMessageToJson("Fail", "Exception:" + e.getMessage()));
						syncJobInfo.setIs_response_success(false);
						syncJobInfo.setIs_response_job(true);
						msg += " Exception:" + e.getMessage();
						log.error(msg);
						e.printStackTrace();
					}

					// The wait runs only when a device call was made and no error reply was set.
					if (!isActionResult) {
						String serviceMsg = "Server [" + command + "] " + host + "-" + getName();
						Timer timer = new Timer(timeOutResponse, serviceMsg);
						timer.start();

						// wait for the device callback until the timer runs out
						while (isDone && timer.isTimeout()) {
							// The wait ends early only when the callback has set isActionResult
							// and left a non-empty response JSON; setting the timer's flag to
							// false ends the loop.
							if (isActionResult && !StringUtil.isEmpty(syncJobInfo.getResponse_json())) {
								// Out of Timeout.
								timer.setTimeout(false);
							} else {
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

						}
						// Forced back to true after the wait so the next pass can read a new job,
						// even if no callback came; syncJobInfo is then saved with whatever
						// response it holds.
						isActionResult = true;
					}

					// Each job that was read is written back here, whether it failed validation,
					// threw, got a device result or timed out.
					sqLite.updateResposneSyncJobInfo(syncJobInfo);
				}
			}

			// Pauses 200 ms between passes, even when no job was found.
			setTimeSleepMiliSecond(200);
		}

		try {
			// The finally block removes the thread from the GUI even when closing the device
			// throws.
			device.closeDevice();
			msg = "Close Device " + host + ":" + port;
			guiCenter.ShowProcess(msg);
		} catch (IOException e) {
			log.error("Close Device " + host + ":" + port + " IOException:" + e.getMessage());
			e.printStackTrace();
		} finally {
			guiCenter.RemoveHanvonServer(this);
		}

	}

	/**
	 * Builds a JSON object with error_type and error_message keys, for example ("Fail", "x") gives
	 * error_type "Fail" and error_message "x"; returns null if building it throws.
	 */
	private String getErrorMessageToJson(String type, String msg) {
		String result = null;
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("error_type", type);
			jsonObj.put("error_message", msg);
			result = jsonObj.toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Puts each string into a JSON array in order and returns its text, or null if building it
	 * throws.
	 */
	private String getStringListToJsonArray(String[] strList) {
		String result = null;
		try {
			JSONArray jsonObj = new JSONArray();
			for (String list : strList) {
				jsonObj.put(list);
			}
			result = jsonObj.toString();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void notyfyEndofProcess(ProcessInfo processInfo) {
		String msg = "Result Job [ " + sync_job + " - " + command + " ] #" + host + ":" + port + " -> ";
		switch (processInfo.getProcessResult()) {
		// Fail, process timeout and connect timeout all store a "Fail" error JSON; only the
		// message differs.
		case ProcessInfo.RESULT_PROCESS_FAIL:
			syncJobInfo.setResponse_json(getErrorMessageToJson("Fail", processInfo.getErrorMsg()));
			syncJobInfo.setIs_response_success(false);
			syncJobInfo.setIs_response_job(true);
			msg += "Fail : ";
			break;
		case ProcessInfo.RESULT_PROCESS_TIMEOUT:
			syncJobInfo.setResponse_json(getErrorMessageToJson("Fail", host + " Process Timeout"));
			syncJobInfo.setIs_response_success(false);
			syncJobInfo.setIs_response_job(true);
			msg += "Process Timeout : ";
			break;
		case ProcessInfo.RESULT_CONNECT_TIMEOUT:
			syncJobInfo.setResponse_json(getErrorMessageToJson("Fail", host + " Connect Fail"));
			syncJobInfo.setIs_response_success(false);
			syncJobInfo.setIs_response_job(true);
			msg += "Connect Fail : ";
			break;
		case ProcessInfo.RESULT_PROCESS_SUCCESS:
			// On success the device's output buffer is stored as the response as it is.
			syncJobInfo.setResponse_json(processInfo.getBufferOut());
			syncJobInfo.setIs_response_success(true);
			syncJobInfo.setIs_response_job(true);
			msg += "Success : ";
			switch (processInfo.getProcessId()) {
			default:
				break;
			}
			break;
		default:
			break;
		}
		try {
			// The device is closed after every result, whatever the outcome.
			device.closeDevice();
		} catch (IOException e) {
			log.error("Close Device " + host + ":" + port + " IOException:" + e.getMessage());
			e.printStackTrace();
		}
		// Each of the four handled results sets is_response_job to true, which lets run() stop
		// waiting; any other result code keeps the flag's previous value.
		isActionResult = syncJobInfo.isIs_response_job();
		msg += syncJobInfo.getResponse_json();
		guiCenter.ShowProcess(msg);
	}

	@Override
	public void notifyConnectedDevice(Socket deviceSocket, String ipAddress) {

	}

	@Override
	public void notifyDisConnectDevice(String ipAddress) {

	}

	/**
	 * Sleeps one second at a time for the given count of seconds and stops early once isDone is
	 * cleared.
	 */
	private synchronized void setTimeSleepSecond(int second) {
		int loop = 1;
		while (isDone && loop <= second) {
			loop++;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Skips the sleep when isDone is already false, so shutdown does not wait an extra pause.
	 */
	private synchronized void setTimeSleepMiliSecond(int milisecond) {
		if (isDone) {
			try {
				Thread.sleep(milisecond);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isDone() {
		return this.isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

}
