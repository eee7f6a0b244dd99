/*
 * Plain holder for server settings: five strings that default to empty and two integer
 * transaction-id values that default to 0. Setters store values as given, without checks, so a
 * null set here comes back as null from the getter.
 */
package server.obj;

public class ServerConfigInfo {
	private String server_code = "";
	private String app_token = "";
	private String company_uuid = "";
	private String taff_id = "";
	private String event_code = "";
	/**
	 * start_trans_id and start_trans_id_temp are stored independently, and setting one never
	 * changes the other.
	 */
	private int start_trans_id = 0;
	private int start_trans_id_temp = 0;
	
	public String getServer_code() {
		return server_code;
	}
	public void setServer_code(String server_code) {
		this.server_code = server_code;
	}
	public String getApp_token() {
		return app_token;
	}
	public void setApp_token(String app_token) {
		this.app_token = app_token;
	}
	public String getCompany_uuid() {
		return company_uuid;
	}
	public void setCompany_uuid(String company_uuid) {
		this.company_uuid = company_uuid;
	}
	public String getTaff_id() {
		return taff_id;
	}
	public void setTaff_id(String taff_id) {
		this.taff_id = taff_id;
	}
	public String getEvent_code() {
		return event_code;
	}
	public void setEvent_code(String event_code) {
		this.event_code = event_code;
	}
	public int getStart_trans_id() {
		return start_trans_id;
	}
	public void setStart_trans_id(int start_trans_id) {
		this.start_trans_id = start_trans_id;
	}
	public int getStart_trans_id_temp() {
		return start_trans_id_temp;
	}
	public void setStart_trans_id_temp(int start_trans_id_temp) {
		this.start_trans_id_temp = start_trans_id_temp;
	}
	
	
}
