/*
 * Builds the JSON request strings sent to the device. Each getCmm method starts a fresh PARAM
 * object and fills in the command name, its inputs and fixed reason and result fields. It then
 * stores PARAM in the shared objcommand, with RETURN set to GetRequest, and returns the serialized
 * text.
 */
package nida.vf1000.control;

import com.google.gson.JsonObject;

import nida.vf1000.infor.EmployeeInfo;

public class DeviceJsonCommand {
	/**
	 * Size in bytes of the length prefix that DeviceHostControl puts before each request.
	 */
	public static final int Length_Header = 4;
	
	public static final String KEY_COMMAND = "COMMAND";
	public static final String KEY_PARAM = "PARAM";
	public static final String KEY_RETURN = "RETURN";
	
	public static final String KEY_GETREQUEST = "GetRequest";		
	public static final String KEY_PARAM_RESULT = "result";
	public static final String KEY_PARAM_REASON = "reason";
	public static final String KEY_PARAM_COMMAND = "command";
	public static final String KEY_PARAM_USERTYPE = "userType";
	public static final String KEY_PARAM_JOBNUM = "job_num";
	public static final String KEY_PARAM_ID = "id";
	public static final String KEY_PARAM_NAME = "name";
	public static final String KEY_PARAM_CAPTUREJPG = "capturejpg";
	public static final String KEY_PARAM_ICCARD = "icCard";
	public static final String KEY_PARAM_IDCARDJPG = "idcardjpg";
	public static final String KEY_PARAM_RECOGPERMISSION = "recogPermission";
	/**
	 * The key contains a space and is sent exactly as written.
	 */
	public static final String KEY_PARAM_LASTUPDATE = "Last Updated";
	public static final String KEY_PARAM_PIN = "Pin";
	
	
	public static final String CMM_GETINFORMATION = "GetDeviceInfo";
	public static final String CMM_SETDATETIME = "SyncTime";
	public static final String CMM_GETEMPLOYEELIST = "GetEmployeeID";
	public static final String CMM_GETEMPLOYEEINFOR = "ClientGetEmployee";
	public static final String CMM_SETEMPLOYEEINFOR = "SetEmployee";
	public static final String CMM_DELEMPLOYEE = "DeleteEmployee";
	
	public static final String CMM_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Sent as the result field of every request and compared with the result field of each reply.
	 */
	public static final String RESULT_SUCCESS = "success";
	

	/**
	 * PARAM is rebuilt at the start of each command, so keys set by an earlier command are not
	 * sent with later ones.
	 */
	private JsonObject objcommand;
	private JsonObject param;

	
	public DeviceJsonCommand() {
		objcommand = new JsonObject();
		param = new JsonObject();
	}
	
	/**
	 * Example output:
	 * {"RETURN":"GetRequest","PARAM":{"command":"GetDeviceInfo","reason":"","result":"success"}}.
	 * Gson keeps insertion order, and re-adding RETURN or PARAM replaces the value in place.
	 */
	public String getCmmGetDeviceInfo() {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_GETINFORMATION);
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		objcommand.add(KEY_PARAM, param);
		return objcommand.toString();
	}
	
	/**
	 * The time string is added unchanged; no formatting happens here.
	 */
	public String getCmmSetDateTime(String dataDateTime) {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_SETDATETIME);
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		param.addProperty("time", dataDateTime);

		objcommand.add(KEY_PARAM, param);
		return objcommand.toString();
	}
	
	public String getCmmGetEmployeeList() {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_GETEMPLOYEELIST);
		// userType is the fixed text "User Type" here, while the employee lookup sends "0".
		param.addProperty(KEY_PARAM_USERTYPE, "User Type");
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		objcommand.add(KEY_PARAM, param);
		return objcommand.toString();
	}
	
	public String getCmmGetEmployeeInfor(String EmployeeId) {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_GETEMPLOYEEINFOR);
		// The employee is looked up by job_num, while deletion uses id.
		param.addProperty(KEY_PARAM_JOBNUM, EmployeeId);
		param.addProperty(KEY_PARAM_USERTYPE, "0");
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		objcommand.add(KEY_PARAM, param);
		// Prints the full request to standard output on every call.
		System.out.println("getCmmGetEmployeeInfor:" +objcommand.toString());

		return objcommand.toString();
	}
	
	/**
	 * Every EmployeeInfo field is copied into PARAM under its key, so employeeInfo must not be
	 * null.
	 */
	public String getCmmSetEmployeeInfor(EmployeeInfo employeeInfo) {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_SETEMPLOYEEINFOR);
		param.addProperty(KEY_PARAM_ID, employeeInfo.getId());
		// An empty or null name is replaced by the id.
		if(employeeInfo.getName() == null || employeeInfo.getName().equals("")) {
			param.addProperty(KEY_PARAM_NAME, employeeInfo.getId());
		} else {
			param.addProperty(KEY_PARAM_NAME, employeeInfo.getName());
		}
		param.addProperty(KEY_PARAM_CAPTUREJPG, employeeInfo.getCapturejpg());
		param.addProperty(KEY_PARAM_ICCARD, employeeInfo.getIcCard());
		param.addProperty(KEY_PARAM_IDCARDJPG, employeeInfo.getIdcardjpg());
		param.addProperty(KEY_PARAM_JOBNUM, employeeInfo.getJob_num());
		param.addProperty(KEY_PARAM_USERTYPE, employeeInfo.getUserType());
		param.addProperty(KEY_PARAM_RECOGPERMISSION, employeeInfo.getRecogPermission());
		param.addProperty(KEY_PARAM_LASTUPDATE, employeeInfo.getLast_Updated());
		param.addProperty(KEY_PARAM_PIN, employeeInfo.getPin());
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		objcommand.add(KEY_PARAM, param);
		return objcommand.toString();
	}
	
	public String getCmmDelEmployee(String EmployeeId) {
		param = new JsonObject();
		objcommand.addProperty(KEY_RETURN, KEY_GETREQUEST);
		param.addProperty(KEY_PARAM_COMMAND, CMM_DELEMPLOYEE);
		// Deletion sends the employee id under id, with no job_num.
		param.addProperty(KEY_PARAM_ID, EmployeeId);
		param.addProperty(KEY_PARAM_REASON, "");
		param.addProperty(KEY_PARAM_RESULT, RESULT_SUCCESS);
		objcommand.add(KEY_PARAM, param);
		return objcommand.toString();
	}

}
