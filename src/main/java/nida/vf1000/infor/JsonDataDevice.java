package nida.vf1000.infor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A reader's reply {"RETURN":...,"PARAM":{"result":...,"reason":...,...}} to the device-info,
 * date-time, employee-list, set-employee and delete-employee requests.
 */
public class JsonDataDevice {
	private JsonDataRespond jsonDataRespond = null;

	public JsonDataDevice(String json) {
		jsonDataRespond = new Gson().fromJson(json, JsonDataRespond.class);
	}

	public JsonDataRespond getJsonDataRespond() {
		return jsonDataRespond;
	}

	public static class JsonDataRespond {
		/**
		 * Field names match the JSON keys exactly; RETURN has no field, so Gson skips it.
		 */
		public Param PARAM;
	}

	public static class Param {
		public String result;
		public String reason;
		/**
		 * Kept as JsonElement, so any nested shape is accepted without a fixed class.
		 */
		public JsonElement deviceInfo;
		public JsonElement fids;

		/**
		 * The employee ids of the list reply, as a JSON array text.
		 */
		public String getFids() {
			// A reply without fids gives an empty array text instead of null.
			return fids == null ? "[]" : fids.toString();
		}
	}
}
