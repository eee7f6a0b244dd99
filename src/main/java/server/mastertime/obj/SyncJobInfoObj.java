/*
 * Flat record of one sync job as the poller passes it to SQLiteManager.insertSyncJobInfo: IDs,
 * code, device address and serial, request and response text, and three status flags.
 * SyncJobProcessAPI fills it from a SyncJobMasterTimeObj and sets all three flags to false. It
 * sets only is_confirm_job to true, after the API accepts the confirm call. Strings default to ""
 * and booleans to false.
 */
package server.mastertime.obj;

public class SyncJobInfoObj {
   
    /**
     * Filled from the job's create_datetime text; no format check happens here.
     */
    private String  datetimestamp = "";
    private String  company_uuid = "";
    private String  sync_job_uuid = "";
    /**
     * Holds the plain code string taken from the nested sync_code object, not the object itself.
     */
    private String  sync_code = "";
    private boolean  can_fail = false;
    /**
     * device_ip and device_sn come from request_json; for jobs whose request_json is null they
     * stay "", and the poller does not store those jobs.
     */
    private String  device_ip = "";
    private String  device_sn = "";
    private String  data_request = "";
    /**
     * The poller sets this to "" and the two response flags to false before inserting.
     */
    private String  response_json = "";
    
    private boolean  is_response_success = false;
    /**
     * Set true just before the insert, and only after a confirm call returned empty text, so rows
     * the poller stores always carry true here.
     */
    private boolean  is_confirm_job = false;
    private boolean  is_response_job = false;
    
    public SyncJobInfoObj() {
    }

    public String getDatetimestamp() {
        return datetimestamp;
    }

    public void setDatetimestamp(String datetimestamp) {
        this.datetimestamp = datetimestamp;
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

    public String getSync_code() {
        return sync_code;
    }

    public void setSync_code(String sync_code) {
        this.sync_code = sync_code;
    }

    public boolean isCan_fail() {
        return can_fail;
    }

    public void setCan_fail(boolean can_fail) {
        this.can_fail = can_fail;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getData_request() {
        return data_request;
    }

    public void setData_request(String data_request) {
        this.data_request = data_request;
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

    public boolean isIs_confirm_job() {
        return is_confirm_job;
    }

    public void setIs_confirm_job(boolean is_confirm_job) {
        this.is_confirm_job = is_confirm_job;
    }

    public boolean isIs_response_job() {
        return is_response_job;
    }

    public void setIs_response_job(boolean is_response_job) {
        this.is_response_job = is_response_job;
    }
    
    
}
