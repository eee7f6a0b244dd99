/*
 * Holds one employee record as nullable strings with plain getters and setters; every field starts
 * null until a setter or a deserializer fills it. When Gson maps this class, each field's JSON key
 * is its field name, except last_Updated, whose key is "Last Updated".
 */
package nida.vf1000.infor;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class EmployeeInfo {
	
	private String id = null;
	private String name = null;
	/**
	 * getPin and setPin reach this capitalised field, and under Gson's default naming its JSON key
	 * is "Pin", not "pin".
	 */
	private String Pin = null;
	private String icCard = null;
	private String recogPermission = null;
	private String job_num = null;
	private String userType = null;
	private String capturejpg = null;
	private String idcardjpg = null;
	/**
	 * Gson reads and writes this field under the key "Last Updated", with a space, instead of the
	 * field name; it is also public, so callers can set it without setLast_Updated.
	 */
	@SerializedName("Last Updated")
	public String last_Updated = null;
	
	private JsonObject jsonObj = new JsonObject();
	
	public String getCapturejpg() {
		return capturejpg;
	}
	public void setCapturejpg(String capturejpg) {
		this.capturejpg = capturejpg;
	}
	public String getIcCard() {
		return icCard;
	}
	public void setIcCard(String icCard) {
		this.icCard = icCard;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIdcardjpg() {
		return idcardjpg;
	}
	public void setIdcardjpg(String idcardjpg) {
		this.idcardjpg = idcardjpg;
	}
	public String getJob_num() {
		return job_num;
	}
	public void setJob_num(String job_num) {
		this.job_num = job_num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getRecogPermission() {
		return recogPermission;
	}
	public void setRecogPermission(String recogPermission) {
		this.recogPermission = recogPermission;
	}
	public String getLast_Updated() {
		return last_Updated;
	}
	public void setLast_Updated(String last_Updated) {
		this.last_Updated = last_Updated;
	}
	public String getPin() {
		return Pin;
	}
	public void setPin(String pin) {
		Pin = pin;
	}
}
