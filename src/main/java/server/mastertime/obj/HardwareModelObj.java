package server.mastertime.obj;

/**
 * Hardware model nested in a hardware of a sync job (JSON body).
 */
public class HardwareModelObj {
	/**
	 * Both fields start as empty strings, so a key absent from the JSON reads as "" rather than
	 * null.
	 */
	private String hardware_model_code = "";
	private String title = "";

	public String getHardware_model_code() {
		return hardware_model_code;
	}

	public void setHardware_model_code(String hardware_model_code) {
		this.hardware_model_code = hardware_model_code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
