package server.mastertime;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.util.LabelUtil;

/**
 * HTTP client of the Master Time web API at the configured base URL (config.ini API_PROCESS URL).
 * Sign-in sends the application credentials of the local or the cloud service (LabelUtil), as
 * chosen by the API Local Server Mode setting; the other calls carry the access token as Bearer.
 * Calls that return a String answer "code body" (e.g. "401 {...}"), which the callers search for
 * status codes; the list calls answer the JSON body itself on success.
 */
public class APIMasterTime {

	private String apiURL = "";
	private boolean isLocalServer = false;
	private String companyUUID = "";
	private String accessToken = "";
	private String refreshToken = "";
	private HttpClient client = null;
	private Logger log = null;

	public APIMasterTime(String apiURL, boolean isLocalServer) {
		// Trailing slashes are removed because every path starts with '/': "…/api/" becomes
		// "…/api", which avoids "//auth".
		this.apiURL = apiURL.trim().replaceAll("/+$", "");
		this.isLocalServer = isLocalServer;
		// Connecting may take 10 seconds; each whole request is limited to 30 seconds in send.
		this.client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
		this.log = LogManager.getLogger(getClass().getName());
	}

	/** Looks up the company of a server code and its matching token; true when a UUID came back. */
	public boolean getCompanyUUIDByMatchingToken(String serverCode, String token) {
		JSONObject body = appBody();
		body.put("server_code", serverCode);
		body.put("token", token);
		Reply reply = send("POST", "/auth/matching-token", "", body);
		try {
			// companyUUID changes only on a 2xx reply. A reply without company_uuid leaves it ""
			// and returns false.
			if (reply.isOK()) {
				companyUUID = new JSONObject(reply.body).optString("company_uuid", "");
				return !companyUUID.isEmpty();
			}
		} catch (JSONException e) {
			log.error("getCompanyUUIDByMatchingToken JSONException: " + e.getMessage());
			return false;
		}
		log.info("Matching token of " + serverCode + " refused: " + reply);
		return false;
	}

	/** Signs in as this software for the company; true when an access and a refresh token came back. */
	public boolean getLoginSoftware3rdPartyByUUID(String uuid) {
		JSONObject body = appBody();
		body.put("company_uuid", uuid);
		return takeTokens(send("POST", "/auth/login", "", body), "Login");
	}

	/** Renews both tokens with the refresh token. */
	public boolean getAccessToken(String refreshToken) {
		JSONObject body = appBody();
		body.put("refresh_token", refreshToken);
		return takeTokens(send("POST", "/auth/refresh", "", body), "Refresh token");
	}

	/** The transaction sources named by sourceID (comma separated codes or UUIDs), all when empty. */
	public JSONArray getTransactionSource(String accessToken, String sourceID) {
		// An empty sourceID adds no query parameter, so every source is asked for.
		Reply reply = send("GET", "/transactions/sources", accessToken, query("source_id", sourceID));
		try {
			if (reply.isOK()) {
				return new JSONObject(reply.body).getJSONArray("data");
			}
		} catch (JSONException e) {
			log.error("getTransactionSource JSONException: " + e.getMessage());
		}
		log.info("Get Transaction Source: " + reply);
		return new JSONArray();
	}

	/**
	 * One page of transactions of the given source ("transaction" or "transaction-temp") after
	 * startID, or within stDate..enDate when startID is -1. Returns the JSON page, "" when there
	 * is nothing (204) or the server cannot be reached, else "code body".
	 */
	public String getTransactionMasterTimeByTransID(String accessToken, String uuid, int startID, int limit, JSONArray sources, String stDate, String enDate, String source) {
		StringBuilder sourceUUID = new StringBuilder();
		// Items may be source objects, which give their transaction_source_uuid, or plain values;
		// they are joined with commas: ["a","b"] gives "a,b".
		for (int i = 0; sources != null && i < sources.length(); i++) {
			Object item = sources.get(i);
			sourceUUID.append(i > 0 ? "," : "").append(item instanceof JSONObject ? ((JSONObject) item).optString("transaction_source_uuid") : item.toString());
		}
		String q = query("company_uuid", uuid) + query("source", source) + query("limit", Integer.toString(limit))
				+ query("transaction_source_uuid", sourceUUID.toString());
		// startID -1 selects the date window. Any other value pages by ID, and the dates are not
		// sent.
		if (startID == -1) {
			q += query("start_date", stDate) + query("end_date", enDate);
		} else {
			q += query("start_id", Integer.toString(startID));
		}
		Reply reply = send("GET", "/transactions", accessToken, q);
		// Code 0 is a failed connection, so "no data" and "unreachable" both come back as "" here.
		if (reply.code == 204 || reply.code == 0) {
			return "";
		}
		// The transaction list is handed over as one text field.
		return reply.isOK() ? itemsAsText(reply.body, "transaction", true) : reply.toString();
	}

	/** Posts one transaction of the program (JSON) to the company. */
	public String postTransactionTAFF(String accessToken, String uuid, byte[] data) {
		return send("POST", "/transactions", accessToken, query("company_uuid", uuid), data).toString();
	}

	/** Posts one employee enrolled on a hardware of the given model (JSON). */
	public String postFunctionEnrollEmployee(String accessToken, String uuid, String hardwareModel, byte[] data) {
		String q = query("company_uuid", uuid) + query("hardware_model", hardwareModel);
		return send("POST", "/employees/enroll", accessToken, q, data).toString();
	}

	/** Up to limit sync jobs for hardware of the models ("a+b"); the JSON {"data":[...]} on success, else "code body". */
	public String getListHardwareSyncJob(String accessToken, String uuid, String hardwareModel, boolean isNotice, int limit) {
		String q = query("company_uuid", uuid) + query("hardware_model", hardwareModel)
				+ query("is_notice", Boolean.toString(isNotice)) + query("limit", Integer.toString(limit));
		Reply reply = send("GET", "/hardware/sync-jobs", accessToken, q);
		// Each job item becomes its JSON text, while the "data" list itself stays an array.
		return reply.isOK() ? itemsAsText(reply.body, "data", false) : reply.toString();
	}

	/** Confirms that the jobs were taken; "" on success, else "code body". */
	public String confirmListHardwareSyncJob(String accessToken, JSONArray syncJobUUID) {
		JSONObject body = new JSONObject();
		body.put("sync_job_uuid", syncJobUUID);
		Reply reply = send("POST", "/hardware/sync-jobs/confirm", accessToken, body);
		// Any 2xx counts as confirmed.
		return reply.isOK() ? "" : reply.toString();
	}

	/** Reports a job done with the hardware's answer. */
	public String postHardwareSyncJobDone(String accessToken, String syncJobUUID, String responseJson, boolean isResult) {
		JSONObject body = new JSONObject();
		body.put("sync_job_uuid", syncJobUUID);
		body.put("response_json", responseJson == null ? "" : responseJson);
		body.put("is_response_success", isResult);
		return send("POST", "/hardware/sync-jobs/done", accessToken, body).toString();
	}

	public String getCompanyUUID() {
		return companyUUID;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	// ================= HTTP =========================

	/** The application credentials of the local or the cloud service. */
	private JSONObject appBody() {
		JSONObject body = new JSONObject();
		// The local or the cloud credentials are chosen once per instance, by the mode given to
		// the constructor.
		body.put("app_id", isLocalServer ? LabelUtil.appIDLocal : LabelUtil.appIDCloud);
		body.put("secret", isLocalServer ? LabelUtil.secretLocal : LabelUtil.secretCloud);
		body.put("bundle_id", isLocalServer ? LabelUtil.bundleIDLocal : LabelUtil.bundleIDCloud);
		return body;
	}

	private boolean takeTokens(Reply reply, String what) {
		try {
			// Both tokens must be present; a missing one throws JSONException and the sign-in
			// counts as failed.
			if (reply.isOK()) {
				JSONObject obj = new JSONObject(reply.body);
				accessToken = obj.getString("access_token");
				refreshToken = obj.getString("refresh_token");
				return true;
			}
		} catch (JSONException e) {
			log.error(what + " JSONException: " + e.getMessage());
			return false;
		}
		log.info(what + " refused: " + reply);
		return false;
	}

	/**
	 * The callers read list items with org.json getString, so each item is handed over as its JSON
	 * text. GetTransactionObj holds its list as one text field, so that list goes as text too
	 * (fastjson would unwrap a one-item array into the field).
	 */
	private String itemsAsText(String body, String key, boolean listAsText) {
		try {
			JSONObject obj = new JSONObject(body);
			JSONArray items = obj.optJSONArray(key);
			for (int i = 0; items != null && i < items.length(); i++) {
				// Items are replaced in place by their JSON text: {"id":1} becomes the string
				// "{\"id\":1}".
				items.put(i, items.get(i).toString());
			}
			if (items != null && listAsText) {
				// With listAsText, the whole list, already text items, is stored as one string
				// under key.
				obj.put(key, items.toString());
			}
			return obj.toString();
		} catch (JSONException e) {
			log.error("Reply is not JSON: " + e.getMessage());
			return body;
		}
	}

	private String query(String name, String value) {
		// A null or empty value adds no parameter, so optional filters can be passed blank.
		if (value == null || value.isEmpty()) {
			return "";
		}
		// Each piece starts with '&', which send drops from the first one. query("limit","50")
		// gives "&limit=50"; URLEncoder turns a comma into %2C and a space into '+'.
		return "&" + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private Reply send(String method, String path, String token, JSONObject body) {
		return send(method, path, token, "", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private Reply send(String method, String path, String token, String query) {
		return send(method, path, token, query, null);
	}

	/** A failed connection answers code 0 with a 503-like text, so the callers back off and retry. */
	private Reply send(String method, String path, String token, String query, byte[] body) {
		// "&a=1&b=2" becomes "?a=1&b=2"; an empty query adds no '?'.
		String uri = apiURL + path + (query.isEmpty() ? "" : "?" + query.substring(1));
		try {
			HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(uri)).timeout(Duration.ofSeconds(30))
					.header("Accept", "application/json");
			if (token != null && !token.isEmpty()) {
				request.header("Authorization", "Bearer " + token);
			}
			// Without a body the request is sent as GET, whatever method names; with a body it
			// goes as method with JSON.
			if (body == null) {
				request.GET();
			} else {
				request.header("Content-Type", "application/json; charset=utf-8");
				request.method(method, HttpRequest.BodyPublishers.ofByteArray(body));
			}
			HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			return new Reply(response.statusCode(), response.body());
		} catch (IOException | InterruptedException | IllegalArgumentException e) {
			log.error(method + " " + apiURL + path + " Exception: " + e);
			// Code 0 with a body that starts "503" lets callers who search the text treat a failed
			// connection like a real 503.
			return new Reply(0, "503 Service Unavailable (" + e.getClass().getSimpleName() + ")");
		}
	}

	private static class Reply {
		private int code;
		private String body;

		private Reply(int code, String body) {
			this.code = code;
			// A null body becomes "", so the callers can parse or print it without a null check.
			this.body = body == null ? "" : body;
		}

		private boolean isOK() {
			return code >= 200 && code < 300;
		}

		@Override
		public String toString() {
			// Code 0 is left out, so a failed connection reads as its "503 …" text alone.
			return code == 0 ? body : code + " " + body;
		}
	}
}
