package nida.vf1000.infor;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A reader's reply to the get-employee request: the result and the employee's fields.
 */
public class JsonDataRespondGetEmp {
	public Param PARAM;

	public static class Param {
		public String result;
		public String reason;
		public String id;
		public String name;
		public String job_num;
		public String icCard;
		public String userType;
		public String recogPermission;
		public String capturejpg;
		public String idcardjpg;
		/**
		 * The JSON key holds a space, so it cannot be the Java field name.
		 */
		@SerializedName("Last Updated")
		public String lastUpdated;
		public String Pin;

		/**
		 * The employee as JSON, as it is handed on to the job's response.
		 */
		@Override
		public String toString() {
			// Gson leaves out null fields by default, so fields the reader did not send are absent
			// from this text.
			return new Gson().toJson(this);
		}
	}
}
