/*
 * Carries the fields of one transaction as Strings, each defaulting to "". The class declares no
 * constructor, so the implicit one keeps those defaults. Five of its fields share names with
 * SyncJobInfoObj; command_id and hardware_model are its own.
 */
package server.mastertime.obj;

public class PostTransactionObj {
    
    private String  datetimestamp = "";
    private String  company_uuid = "";
    private String  command_id = "";
    private String  data_request = "";
    /**
     * Response text is kept as given; nothing here parses it.
     */
    private String  response_json = "";
    private String  device_sn = "";
    /**
     * An instance field filled only through its setter, separate from the constant in
     * SyncJobProcessAPI.
     */
    private String  hardware_model = "";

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

    public String getCommand_id() {
        return command_id;
    }

    public void setCommand_id(String command_id) {
        this.command_id = command_id;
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

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getHardware_model() {
        return hardware_model;
    }

    public void setHardware_model(String hardware_model) {
        this.hardware_model = hardware_model;
    }
}
