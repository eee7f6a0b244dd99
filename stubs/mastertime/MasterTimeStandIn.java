// Stand-in for the Master Time web service that server.mastertime.APIMasterTime talks to: a small
// HTTP server on 127.0.0.1 that keeps companies, tokens, transactions, enrolled employees, hardware
// and hardware sync jobs in memory and answers the program's calls from that state.
// Start: java mastertime.MasterTimeStandIn <port> [--company <server_code> --token <token>] [--ttl <seconds>]
// and set the program's API URL (config.ini [API_PROCESS] URL) to http://127.0.0.1:<port>/api/v1.
// Commands on stdin: help, company, hw, job, trans, trans-temp, list, quit.
package mastertime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Every HTTP call under /api/v1 goes through handle, which parses the query and body and then lets
 * answer pick a reply by method and path while holding the instance lock that command and
 * holdTransaction also take. For sign-in, matching-token turns a server code and token into the
 * company uuid, login turns that uuid into an access and refresh token pair, and refresh spends a
 * refresh token for a new pair. Other calls need an unexpired bearer access token and read only
 * that company's held transactions and sync jobs. A sync job is listed with is_notice false until
 * confirm stamps its notice time, then with is_notice true until done is reported.
 */
public class MasterTimeStandIn {

	public static final String BASE = "/api/v1";

	private static final String HELP = "Commands:\n"
			+ "  company <server_code> <token>                     accept this server code / matching token pair\n"
			+ "  hw <server_code> <serial> <ip_v4> [model]         register a hardware device (model default vf1000)\n"
			+ "  job <serial> <sync_code> [data json]              queue a sync job for the device, e.g.\n"
			+ "                                                    job SN01 set_employee {\"employee_code\":\"1001\",...}\n"
			+ "  trans <server_code> <employee_code> <yyyy-MM-dd> <HH:mm:ss> [device_code] [source_code]\n"
			+ "  trans-temp ... (same)                             hold a transaction for the program to fetch\n"
			+ "  list                                              show what is held and received\n"
			+ "  quit";

	/** Transaction sources a held transaction can come from. */
	private static final String[] SOURCE_CODES = {"MOBILE", "WEB", "TAFF"};

	private HttpServer server = null;
	private long accessTTL = 0;
	/** Transaction ids go on from the clock, so they stay above the last id the program kept from an earlier run. */
	private int nextTransID = (int) (System.currentTimeMillis() / 1000);

	/** server_code -> {server_code, token, company_uuid} */
	private Map<String, JSONObject> companies = new LinkedHashMap<String, JSONObject>();
	/** token -> {company_uuid, expires} */
	private Map<String, JSONObject> accessTokens = new HashMap<String, JSONObject>();
	private Map<String, String> refreshTokens = new HashMap<String, String>();
	private Map<String, JSONObject> sources = new LinkedHashMap<String, JSONObject>();
	/** serial -> hardware object (with its company and ip) */
	private Map<String, JSONObject> hardware = new LinkedHashMap<String, JSONObject>();
	private List<JSONObject> heldTransactions = new ArrayList<JSONObject>();
	private List<String> receivedTransactions = new ArrayList<String>();
	private Map<String, JSONObject> employees = new LinkedHashMap<String, JSONObject>();
	private List<JSONObject> jobs = new ArrayList<JSONObject>();

	public MasterTimeStandIn(int port, long accessTTLSeconds) throws IOException {
		this.accessTTL = accessTTLSeconds * 1000;
		for (String code : SOURCE_CODES) {
			JSONObject source = new JSONObject();
			source.put("transaction_source_uuid", UUID.randomUUID().toString());
			source.put("transaction_source_code", code);
			source.put("title_th", code);
			source.put("title_en", code);
			source.put("title_short", code.substring(0, 1));
			sources.put(code, source);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE + "/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<String> getReceivedTransactions() {
		return new ArrayList<String>(receivedTransactions);
	}

	// ================= stdin commands =========================

	/** Runs one command line and returns what it has to say. */
	public synchronized String command(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "company":
				JSONObject company = new JSONObject();
				company.put("server_code", w[1]);
				company.put("token", w[2]);
				company.put("company_uuid", companies.containsKey(w[1]) ? companies.get(w[1]).getString("company_uuid") : UUID.randomUUID().toString());
				companies.put(w[1], company);
				return "company " + w[1] + " uuid " + company.getString("company_uuid");
			case "hw":
				JSONObject model = new JSONObject();
				model.put("hardware_model_code", w.length > 4 ? w[4] : "vf1000");
				model.put("title", model.getString("hardware_model_code").toUpperCase());
				JSONObject hw = new JSONObject();
				hw.put("company_uuid", companyOf(w[1]).getString("company_uuid"));
				hw.put("ip_v4", w[3]);
				hw.put("hardware_uuid", UUID.randomUUID().toString());
				hw.put("hardware_serial_number", w[2]);
				hw.put("hardware_code", w[2]);
				hw.put("title_th", w[2]);
				hw.put("title_en", w[2]);
				hw.put("hardware_model", model);
				hardware.put(w[2], hw);
				return "hardware " + w[2] + " " + w[3] + " " + model.getString("hardware_model_code");
			case "job":
				return "queued job " + queueJob(w[1], w[2], line.trim().split("\\s+", 4).length > 3 ? line.trim().split("\\s+", 4)[3] : "");
			case "trans":
			case "trans-temp":
				JSONObject t = holdTransaction(w[0].equals("trans") ? "transaction" : "transaction-temp", w[1], w[2], w[3] + " " + w[4],
						w.length > 5 ? w[5] : "", w.length > 6 ? w[6] : "MOBILE");
				return "holding " + w[0] + " " + t.toString();
			case "list":
				return "companies " + companies.values() + "\nhardware " + hardware.values() + "\nheld " + heldTransactions
						+ "\nreceived " + receivedTransactions + "\nemployees " + employees.values() + "\njobs " + jobs;
			default:
				return HELP;
			}
		} catch (ArrayIndexOutOfBoundsException | JSONException | IllegalArgumentException e) {
			return "error: " + e.getMessage() + "\n" + HELP;
		}
	}

	private JSONObject companyOf(String serverCode) {
		JSONObject company = companies.get(serverCode);
		if (company == null) {
			throw new IllegalArgumentException("unknown server code " + serverCode);
		}
		return company;
	}

	private String queueJob(String serial, String syncCode, String data) {
		JSONObject hw = hardware.get(serial);
		if (hw == null) {
			throw new IllegalArgumentException("unknown hardware " + serial + " (add it with hw)");
		}
		JSONObject code = new JSONObject();
		code.put("sync_code_uuid", UUID.randomUUID().toString());
		code.put("sync_code", syncCode);
		code.put("is_action_create", syncCode.startsWith("set"));
		code.put("is_action_update", syncCode.startsWith("set"));
		code.put("is_action_read", syncCode.startsWith("get"));
		code.put("is_action_remove", syncCode.startsWith("delete"));
		JSONObject request = new JSONObject();
		request.put("hardware_serial_number", serial);
		request.put("ip_v4", hw.getString("ip_v4"));
		request.put("data", data);
		JSONObject job = new JSONObject();
		job.put("company_uuid", hw.getString("company_uuid"));
		job.put("sync_job_uuid", UUID.randomUUID().toString());
		job.put("hardware", new JSONObject(hw, "hardware_uuid", "hardware_serial_number", "hardware_code", "title_th", "title_en", "hardware_model"));
		job.put("sync_code", code);
		job.put("can_fail", false);
		job.put("command", syncCode);
		job.put("request_method", "POST");
		job.put("request_json", request);
		job.put("response_json", "");
		job.put("is_response_success", false);
		job.put("create_datetime", now());
		job.put("notice_datetime", "");
		job.put("done_datetime", "");
		job.put("user_acknowledge_datetime", "");
		job.put("remove_datetime", "");
		jobs.add(job);
		return job.getString("sync_job_uuid");
	}

	/** Holds a transaction of kind "transaction" or "transaction-temp" for the program to fetch. */
	public synchronized JSONObject holdTransaction(String kind, String serverCode, String employeeCode, String datetime, String deviceCode, String sourceCode) {
		JSONObject source = sources.get(sourceCode);
		if (source == null || !datetime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
			throw new IllegalArgumentException("source is one of " + sources.keySet() + ", date yyyy-MM-dd, time HH:mm:ss");
		}
		JSONObject convert = new JSONObject();
		convert.put("transaction_datetime", datetime);
		convert.put("transaction_date", datetime.substring(0, 10));
		convert.put("transaction_time", datetime.substring(11));
		JSONObject t = new JSONObject();
		t.put("transaction_id", nextTransID++);
		t.put("transaction_time", datetime);
		t.put("employee_code", employeeCode);
		t.put("device_code", deviceCode);
		t.put("convert_transaction_datetime", convert);
		t.put("transaction_source", source);
		t.put("company_uuid", companyOf(serverCode).getString("company_uuid"));
		t.put("kind", kind);
		heldTransactions.add(t);
		return t;
	}

	// ================= HTTP =========================

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(BASE.length());
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String method = ex.getRequestMethod();
		Object[] reply;
		synchronized (this) {
			try {
				reply = answer(method, path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
			} catch (JSONException | IllegalArgumentException e) {
				reply = new Object[] {400, message("Bad request: " + e.getMessage())};
			}
		}
		int code = (Integer) reply[0];
		System.out.println("<- " + method + " " + ex.getRequestURI() + " " + code + " " + reply[1]);
		byte[] out = reply[1].toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Answers {status code, JSON body} from the state. */
	private Object[] answer(String method, String path, Map<String, String> q, String body, String authorization) {
		String route = method + " " + path;
		if (route.equals("POST /auth/matching-token")) {
			JSONObject in = appRequest(body);
			JSONObject company = companies.get(in.optString("server_code"));
			if (company == null || !company.getString("token").equals(in.optString("token"))) {
				return new Object[] {401, message("Server code or token not matching")};
			}
			return new Object[] {200, new JSONObject().put("company_uuid", company.getString("company_uuid"))};
		} else if (route.equals("POST /auth/login")) {
			String uuid = appRequest(body).optString("company_uuid");
			for (JSONObject company : companies.values()) {
				if (company.getString("company_uuid").equals(uuid)) {
					return new Object[] {200, issueTokens(uuid)};
				}
			}
			return new Object[] {401, message("Unknown company")};
		} else if (route.equals("POST /auth/refresh")) {
			String uuid = refreshTokens.remove(appRequest(body).optString("refresh_token"));
			if (uuid == null) {
				return new Object[] {401, message("Invalid refresh token")};
			}
			return new Object[] {200, issueTokens(uuid)};
		}

		// Everything else needs a valid access token of a company.
		JSONObject session = authorization == null ? null : accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
		if (session == null) {
			return new Object[] {401, message("Invalid token")};
		}
		if (session.getLong("expires") < System.currentTimeMillis()) {
			return new Object[] {401, message("Access token expired")};
		}
		String companyUUID = session.getString("company_uuid");
		if (q.containsKey("company_uuid") && !q.get("company_uuid").equals(companyUUID)) {
			return new Object[] {404, message("Company not found")};
		}

		switch (route) {
		case "GET /transactions/sources":
			List<String> wanted = Arrays.asList(q.getOrDefault("source_id", "").split(","));
			JSONArray list = new JSONArray();
			for (JSONObject source : sources.values()) {
				if (q.getOrDefault("source_id", "").isEmpty() || wanted.contains(source.getString("transaction_source_code"))
						|| wanted.contains(source.getString("transaction_source_uuid"))) {
					list.put(source);
				}
			}
			return new Object[] {200, new JSONObject().put("data", list)};
		case "GET /transactions":
			return new Object[] {200, transactionPage(companyUUID, q)};
		case "POST /transactions":
			JSONObject trans = new JSONObject(body);
			if (receivedTransactions.contains(trans.toString())) {
				return new Object[] {409, message("Transaction already received")};
			}
			receivedTransactions.add(trans.toString());
			System.out.println("transaction received: " + trans);
			return new Object[] {201, message("Created")};
		case "POST /employees/enroll":
			JSONObject employee = new JSONObject(body);
			String key = q.getOrDefault("hardware_model", "") + "/" + employee.optString("employee_code");
			boolean known = employees.containsKey(key);
			employees.put(key, employee);
			System.out.println("employee enrolled (" + key + "): " + employee);
			return new Object[] {known ? 200 : 201, message(known ? "Updated" : "Created")};
		case "GET /hardware/sync-jobs":
			List<String> models = Arrays.asList(q.getOrDefault("hardware_model", "").toLowerCase().split("\\+"));
			boolean notice = Boolean.parseBoolean(q.get("is_notice"));
			int limit = Integer.parseInt(q.getOrDefault("limit", "10"));
			JSONArray data = new JSONArray();
			for (JSONObject job : jobs) {
				String model = job.getJSONObject("hardware").getJSONObject("hardware_model").getString("hardware_model_code").toLowerCase();
				if (data.length() < limit && job.getString("company_uuid").equals(companyUUID) && models.contains(model)
						&& job.getString("done_datetime").isEmpty() && job.getString("notice_datetime").isEmpty() != notice) {
					data.put(job);
				}
			}
			return new Object[] {200, new JSONObject().put("data", data)};
		case "POST /hardware/sync-jobs/confirm":
			JSONArray ids = new JSONObject(body).getJSONArray("sync_job_uuid");
			for (int i = 0; i < ids.length(); i++) {
				if (findJob(companyUUID, ids.getString(i)) == null) {
					return new Object[] {404, message("Sync job not found")};
				}
			}
			for (int i = 0; i < ids.length(); i++) {
				findJob(companyUUID, ids.getString(i)).put("notice_datetime", now());
				System.out.println("sync job confirmed: " + ids.getString(i));
			}
			return new Object[] {200, message("Confirmed")};
		case "POST /hardware/sync-jobs/done":
			JSONObject done = new JSONObject(body);
			JSONObject job = findJob(companyUUID, done.optString("sync_job_uuid"));
			if (job == null) {
				return new Object[] {404, message("Sync job not found")};
			}
			if (!job.getString("done_datetime").isEmpty()) {
				return new Object[] {409, message("Sync job already done")};
			}
			job.put("done_datetime", now());
			job.put("response_json", done.optString("response_json"));
			job.put("is_response_success", done.optBoolean("is_response_success"));
			System.out.println("sync job done: " + job.getString("sync_job_uuid") + " " + job.getString("command")
					+ " success=" + done.optBoolean("is_response_success") + " response=" + done.optString("response_json"));
			return new Object[] {200, message("Done")};
		default:
			return new Object[] {404, message("No such call")};
		}
	}

	/**
	 * Held transactions of the company and kind (source), after start_id in id order, or within
	 * start_date..end_date in time order; one page of at most limit.
	 */
	private JSONObject transactionPage(String companyUUID, Map<String, String> q) {
		String kind = q.getOrDefault("source", "transaction");
		List<String> sourceUUID = Arrays.asList(q.getOrDefault("transaction_source_uuid", "").split(","));
		boolean byDate = !q.containsKey("start_id");
		int startID = byDate ? 0 : Integer.parseInt(q.get("start_id"));
		String stDate = q.getOrDefault("start_date", "");
		String enDate = q.getOrDefault("end_date", "9999");
		int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
		if (limit <= 0) {
			limit = 100;
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject t : heldTransactions) {
			String when = t.getString("transaction_time");
			if (t.getString("company_uuid").equals(companyUUID) && t.getString("kind").equals(kind)
					&& (!q.containsKey("transaction_source_uuid") || sourceUUID.contains(t.getJSONObject("transaction_source").getString("transaction_source_uuid")))
					&& (byDate ? when.compareTo(stDate) >= 0 && when.compareTo(enDate) <= 0 : t.getInt("transaction_id") > startID)) {
				found.add(t);
			}
		}
		found.sort(byDate ? Comparator.comparing((JSONObject t) -> t.getString("transaction_time")).thenComparing(t -> t.getInt("transaction_id"))
				: Comparator.comparing((JSONObject t) -> t.getInt("transaction_id")));
		JSONArray page = new JSONArray();
		for (int i = 0; i < found.size() && i < limit; i++) {
			page.put(found.get(i));
		}
		JSONObject result = new JSONObject();
		result.put("total_transaction", found.size());
		result.put("remaining_transaction", found.size() - page.length());
		result.put("transaction", page);
		return result;
	}

	private JSONObject findJob(String companyUUID, String syncJobUUID) {
		for (JSONObject job : jobs) {
			if (job.getString("sync_job_uuid").equals(syncJobUUID) && job.getString("company_uuid").equals(companyUUID)) {
				return job;
			}
		}
		return null;
	}

	/** Sign-in calls carry the program's app credentials; they are shown, and must be present. */
	private JSONObject appRequest(String body) {
		JSONObject in = new JSONObject(body);
		if (in.optString("app_id").isEmpty() || in.optString("secret").isEmpty()) {
			throw new JSONException("app_id and secret required");
		}
		System.out.println("sign-in by app " + in.optString("app_id") + " (" + in.optString("bundle_id") + ")");
		return in;
	}

	private JSONObject issueTokens(String companyUUID) {
		String access = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		accessTokens.put(access, new JSONObject().put("company_uuid", companyUUID).put("expires", System.currentTimeMillis() + accessTTL));
		refreshTokens.put(refresh, companyUUID);
		return new JSONObject().put("access_token", access).put("refresh_token", refresh).put("expires_in", accessTTL / 1000);
	}

	private static JSONObject message(String text) {
		return new JSONObject().put("message", text);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> result = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return result;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.out.println("usage: MasterTimeStandIn <port> [--company <server_code> --token <token>] [--ttl <access token seconds>]");
			return;
		}
		String company = null;
		String token = null;
		long ttl = 3600;
		for (int i = 1; i + 1 < args.length; i += 2) {
			if (args[i].equals("--company")) {
				company = args[i + 1];
			} else if (args[i].equals("--token")) {
				token = args[i + 1];
			} else if (args[i].equals("--ttl")) {
				ttl = Long.parseLong(args[i + 1]);
			}
		}
		MasterTimeStandIn standIn = new MasterTimeStandIn(Integer.parseInt(args[0]), ttl);
		System.out.println("Master Time stand-in on http://127.0.0.1:" + standIn.getPort() + BASE);
		if (company != null && token != null) {
			System.out.println(standIn.command("company " + company + " " + token));
		}
		System.out.println(HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			if (!line.trim().isEmpty()) {
				System.out.println(standIn.command(line));
			}
		}
		standIn.stop();
	}
}
