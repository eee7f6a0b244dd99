/*
 * Mirrors one entry of the API's job list so fastjson can fill it by property name: scalar fields
 * plus nested hardware, sync_code and request_json objects. Besides plain accessors it has flat
 * delegate getters that reach into those nested objects. SyncJobProcessAPI reads the sync code,
 * IP, serial number and data this way. The delegates do no null checks, so each one needs its
 * nested object to be present in the parsed JSON, and so does the level below for the model and
 * resource getters.
 */
package server.mastertime.obj;

public class SyncJobMasterTimeObj {
    
    private String  company_uuid = "";
    private String  sync_job_uuid = "";
    /**
     * Stays null unless the JSON supplies a hardware object.
     */
    private HardwareObj  hardware = null;
    /**
     * Holds the nested object, not the code string; the string is read through
     * getSync_code_Sync_code.
     */
    private SyncCodeObj  sync_code = null;
    private boolean  can_fail = false;
    private String  command = "";
    private String  request_method = "";
    /**
     * Null when the JSON has "request_json":null; the poller tests the raw text for that case
     * before it calls the request_json delegates.
     */
    private RequestSyncJobObj  request_json = null;
    /**
     * Plain text here, while request_json is mapped to an object.
     */
    private String  response_json = "";
    private boolean  is_response_success = false;
    /**
     * Kept as text and copied unchanged into SyncJobInfoObj's datetimestamp.
     */
    private String  create_datetime = "";
    private String  notice_datetime = "";
    private String  done_datetime = "";
    private String  user_acknowledge_datetime = "";
    /**
     * The datetime fields are Strings; this class does no parsing or time-zone handling.
     */
    private String  remove_datetime = "";
    
    public SyncJobMasterTimeObj() {
    }

    public String getCompany_uuid() {
        return company_uuid;
    }

    public void setCompany_uuid(String company_uuid) {
        this.company_uuid = company_uuid;
    }

    public String getSync_job_uuid() {
        return sync_job_uuid;
    }

    public void setSync_job_uuid(String sync_job_uuid) {
        this.sync_job_uuid = sync_job_uuid;
    }

    public HardwareObj getHardware() {
        return hardware;
    }

    public void setHardware(HardwareObj hardware) {
        this.hardware = hardware;
    }

    public SyncCodeObj getSync_code() {
        return sync_code;
    }

    public void setSync_code(SyncCodeObj sync_code) {
        this.sync_code = sync_code;
    }

    public boolean isCan_fail() {
        return can_fail;
    }

    public void setCan_fail(boolean can_fail) {
        this.can_fail = can_fail;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getRequest_method() {
        return request_method;
    }

    public void setRequest_method(String request_method) {
        this.request_method = request_method;
    }

    public RequestSyncJobObj getRequest_json() {
        return request_json;
    }

    public void setRequest_json(RequestSyncJobObj request_json) {
        this.request_json = request_json;
    }

    public String getResponse_json() {
        return response_json;
    }

    public void setResponse_json(String response_json) {
        this.response_json = response_json;
    }

    public boolean isIs_response_success() {
        return is_response_success;
    }

    public void setIs_response_success(boolean is_response_success) {
        this.is_response_success = is_response_success;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getNotice_datetime() {
        return notice_datetime;
    }

    public void setNotice_datetime(String notice_datetime) {
        this.notice_datetime = notice_datetime;
    }

    public String getDone_datetime() {
        return done_datetime;
    }

    public void setDone_datetime(String done_datetime) {
        this.done_datetime = done_datetime;
    }

    public String getUser_acknowledge_datetime() {
        return user_acknowledge_datetime;
    }

    public void setUser_acknowledge_datetime(String user_acknowledge_datetime) {
        this.user_acknowledge_datetime = user_acknowledge_datetime;
    }

    public String getRemove_datetime() {
        return remove_datetime;
    }

    public void setRemove_datetime(String remove_datetime) {
        this.remove_datetime = remove_datetime;
    }
    
    // HardwareObj
    public String getHardware_uuid() {
        // Delegates to hardware and throws NullPointerException when the entry had no hardware
        // object.
        return hardware.getHardware_uuid();
    }
    
    public String getHardware_serial_number() {
        return hardware.getHardware_serial_number();
    }
    
    public String getHardware_code() {
        return hardware.getHardware_code();
    }
    
    public String getTitle_th() {
        return hardware.getTitle_th();
    }
    
    public String getTitle_en() {
        return hardware.getTitle_en();
    }
    
    // Hardware Model Object
    public HardwareModelObj getHardware_model() {
        // Returns the nested model object itself; the next two getters go one level deeper, so
        // both hardware and its model must be set.
        return hardware.getHardware_model();
    }
    
    public String getHardware_model_code() {
        return hardware.getHardware_model().getHardware_model_code();
    }
    
    public String getHardware_model_title() {
        return hardware.getHardware_model().getTitle();
    }
    
    // Sync Code Object
    
    public String getSync_code_Sync_code_uuid() {
        return sync_code.getSync_code_uuid();
    }
    
    public String getSync_code_Sync_code() {
        // Used by the poller for the stored sync code and the GUI confirm message; needs sync_code
        // to be set.
        return sync_code.getSync_code();
    }
    
    public boolean isSync_code_Is_action_create() {
        return sync_code.isIs_action_create();
    }
    
    public boolean isSync_code_Is_action_update() {
        return sync_code.isIs_action_update();
    }
    
    public boolean isSync_code_Is_action_read() {
        return sync_code.isIs_action_read();
    }
    
    public boolean isSync_code_Is_action_remove() {
        return sync_code.isIs_action_remove();
    }
    
    public HardwardResourceObj getHardware_resource() {
        // Needs sync_code to be set; the two getters below also need its hardware_resource, which
        // SyncCodeObj leaves null by default.
        return sync_code.getHardware_resource();
    }
    
    public String getHardware_resource_uuid() {
        return sync_code.getHardware_resource().getHardware_resource_uuid();
    }
    
    public String getResource() {
        return sync_code.getHardware_resource().getResource();
    }
    
    // RequestSyncJobObj
    
    public String getRequest_json_Hardware_serial_number() {
        // The request_json delegates are called by the poller only for entries whose raw text
        // lacks "request_json":null.
        return request_json.getHardware_serial_number();
    }
    
    public String getRequest_json_Ip_v4() {
        return request_json.getIp_v4();
    }
    
    public String getRequest_json_Data() {
        // Returns "" instead of null for a missing or "null" data value, because
        // RequestSyncJobObj.getData normalizes it.
        return request_json.getData();
    }
    
}
