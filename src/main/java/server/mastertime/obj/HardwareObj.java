/*
 * Holds the identifying fields of one hardware item and its nested model, read and written only
 * through plain getters and setters with no logic or shared state.
 */
package server.mastertime.obj;

/**
 * Hardware of a sync job, as parsed by fastjson from the job list reply.
 */
public class HardwareObj {
	/**
	 * Every string field starts as "", so a key absent from the reply reads back as empty text
	 * rather than null.
	 */
	private String hardware_uuid = "";
	private String hardware_serial_number = "";
	private String hardware_code = "";
	private String title_th = "";
	private String title_en = "";
	/**
	 * Unlike the strings, the nested model starts as null, so callers reading it must check for
	 * null before use.
	 */
	private HardwareModelObj hardware_model = null;

	public String getHardware_uuid() {
		return hardware_uuid;
	}

	public void setHardware_uuid(String hardware_uuid) {
		this.hardware_uuid = hardware_uuid;
	}

	public String getHardware_serial_number() {
		return hardware_serial_number;
	}

	public void setHardware_serial_number(String hardware_serial_number) {
		this.hardware_serial_number = hardware_serial_number;
	}

	public String getHardware_code() {
		return hardware_code;
	}

	public void setHardware_code(String hardware_code) {
		this.hardware_code = hardware_code;
	}

	public String getTitle_th() {
		return title_th;
	}

	public void setTitle_th(String title_th) {
		this.title_th = title_th;
	}

	public String getTitle_en() {
		return title_en;
	}

	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}

	public HardwareModelObj getHardware_model() {
		return hardware_model;
	}

	public void setHardware_model(HardwareModelObj hardware_model) {
		this.hardware_model = hardware_model;
	}
}
