// Stand-in for the Hanvon VF1000 face reader: answers the program's JSON requests on its
// communicate port (nida.vf1000.control.DeviceJsonCommand: GetDeviceInfo, SyncTime, GetEmployeeID,
// ClientGetEmployee, SetEmployee, DeleteEmployee) from its own clock and employee list, and sends
// online records to the program's Hanvon online port (server.hanvon.HanvonServerOnline).
// Frames both ways: 4-byte big-endian length, then the JSON text.
// Start: java vf1000.ReaderStandIn <port> [<onlineHost> <onlinePort> <sn>]
// Commands on stdin: add <job_num> [name], online <job_num> [update], list, quit.
package vf1000;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ReaderStandIn {

	private static final String[] EMPLOYEE_KEYS = {"id", "name", "job_num", "icCard", "userType", "recogPermission",
			"capturejpg", "idcardjpg", "Last Updated", "Pin"};

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private final String sn;
	private ServerSocket server;
	/** Reader clock = system clock + offset, set by SyncTime. */
	private long clockOffset = 0;
	/** id -> employee fields as the requests name them */
	private final Map<String, JsonObject> employees = new LinkedHashMap<String, JsonObject>();

	public ReaderStandIn(int port, String sn) throws IOException {
		this.sn = sn;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void start() {
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException e) {
					// closed
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public void close() throws IOException {
		server.close();
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				String request = readFrame(in);
				String reply = answer(request);
				System.out.println("<- " + request + "\n-> " + shorten(reply));
				writeFrame(out, reply);
			}
		} catch (EOFException e) {
			// the program closed the connection
		} catch (IOException e) {
			System.out.println("connection: " + e.getMessage());
		}
	}

	static String readFrame(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("bad length " + length);
		}
		byte[] data = new byte[length];
		in.readFully(data);
		return new String(data, StandardCharsets.UTF_8);
	}

	static void writeFrame(DataOutputStream out, String json) throws IOException {
		byte[] data = json.getBytes(StandardCharsets.UTF_8);
		out.writeInt(data.length);
		out.write(data);
		out.flush();
	}

	synchronized String answer(String request) {
		String command = "";
		JsonObject param = new JsonObject();
		JsonObject reply = new JsonObject();
		try {
			JsonObject p = JsonParser.parseString(request).getAsJsonObject().getAsJsonObject("PARAM");
			command = text(p, "command");
			switch (command) {
			case "GetDeviceInfo":
				JsonObject info = new JsonObject();
				info.addProperty("sn", sn);
				info.addProperty("model", "VF1000");
				info.addProperty("time", now());
				info.addProperty("employees", employees.size());
				param.add("deviceInfo", info);
				break;
			case "SyncTime":
				clockOffset = format.parse(text(p, "time")).getTime() - System.currentTimeMillis();
				break;
			case "GetEmployeeID":
				JsonArray fids = new JsonArray();
				employees.keySet().forEach(fids::add);
				param.add("fids", fids);
				break;
			case "ClientGetEmployee":
				JsonObject found = byJobNum(text(p, "job_num"));
				if (found == null) {
					return fail(command, "employee " + text(p, "job_num") + " not found");
				}
				found.entrySet().forEach(e -> param.add(e.getKey(), e.getValue()));
				break;
			case "SetEmployee":
				if (text(p, "id").isEmpty()) {
					return fail(command, "id is empty");
				}
				JsonObject employee = new JsonObject();
				for (String key : EMPLOYEE_KEYS) {
					employee.addProperty(key, text(p, key));
				}
				employees.put(text(p, "id"), employee);
				break;
			case "DeleteEmployee":
				if (employees.remove(text(p, "id")) == null) {
					return fail(command, "employee " + text(p, "id") + " not found");
				}
				break;
			default:
				return fail(command, "unknown command");
			}
		} catch (ParseException e) {
			return fail(command, "time must be yyyy-MM-dd HH:mm:ss");
		} catch (RuntimeException e) {
			return fail(command, "bad request: " + e.getMessage());
		}
		param.addProperty("result", "success");
		param.addProperty("reason", "");
		reply.addProperty("RETURN", command);
		reply.add("PARAM", param);
		return reply.toString();
	}

	private static String fail(String command, String reason) {
		JsonObject param = new JsonObject();
		param.addProperty("result", "fail");
		param.addProperty("reason", reason);
		JsonObject reply = new JsonObject();
		reply.addProperty("RETURN", command);
		reply.add("PARAM", param);
		return reply.toString();
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private JsonObject byJobNum(String jobNum) {
		for (JsonObject e : employees.values()) {
			if (text(e, "job_num").equals(jobNum)) {
				return e;
			}
		}
		return null;
	}

	private String now() {
		synchronized (format) {
			return format.format(new Date(System.currentTimeMillis() + clockOffset));
		}
	}

	/**
	 * The record a reader sends when it recognises a person (or, with update, when a person was
	 * enrolled or changed on it), as server.hanvon.COMMAND_PCIR_TYPE_NEW reads it.
	 */
	synchronized String onlineRecord(String jobNum, boolean update) {
		JsonObject employee = byJobNum(jobNum);
		if (employee == null) {
			throw new IllegalArgumentException("employee " + jobNum + " is not on this reader (add it first)");
		}
		JsonObject p = new JsonObject();
		p.addProperty("sn", sn);
		p.addProperty("id", text(employee, "id"));
		p.addProperty("job_num", jobNum);
		p.addProperty("name", text(employee, "name"));
		p.addProperty("icCard", text(employee, "icCard"));
		p.addProperty("capturejpg", text(employee, "capturejpg"));
		p.addProperty("time", now());
		p.addProperty("type", "face");
		// Each record carries the fixed pass 1 and score "92" and is sent only on the console's
		// online command, whereas a real reader reports the result of its own face match when it
		// recognises someone.
		p.addProperty("pass", 1);
		p.addProperty("score", "92");
		p.addProperty("isUserUpdate", update);
		JsonObject record = new JsonObject();
		record.addProperty("COMMAND", "RecogniseResult");
		record.add("PARAM", p);
		return record.toString();
	}

	private static String shorten(String s) {
		return s.length() > 300 ? s.substring(0, 300) + "..." : s;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1 && args.length != 4) {
			System.out.println("usage: ReaderStandIn <port> [<onlineHost> <onlinePort> <sn>]");
			return;
		}
		ReaderStandIn reader = new ReaderStandIn(Integer.parseInt(args[0]), args.length == 4 ? args[3] : "VF1000-STANDIN");
		reader.start();
		System.out.println("VF1000 stand-in reader " + reader.sn + " on 127.0.0.1:" + reader.getPort()
				+ " (commands: add <job_num> [name], online <job_num> [update], list, quit)");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 3);
			try {
				if (w[0].equals("add") && w.length > 1) {
					JsonObject p = new JsonObject();
					p.addProperty("command", "SetEmployee");
					p.addProperty("id", w[1]);
					p.addProperty("job_num", w[1]);
					p.addProperty("name", w.length > 2 ? w[2] : w[1]);
					JsonObject json = new JsonObject();
					json.add("PARAM", p);
					System.out.println(reader.answer(json.toString()));
				} else if (w[0].equals("online") && w.length > 1) {
					if (args.length != 4) {
						System.out.println("start with <onlineHost> <onlinePort> <sn> to send online records");
						continue;
					}
					String record = reader.onlineRecord(w[1], w.length > 2 && w[2].equals("update"));
					try (Socket s = new Socket(args[1], Integer.parseInt(args[2]))) {
						s.setSoTimeout(10000);
						writeFrame(new DataOutputStream(s.getOutputStream()), record);
						System.out.println("reply: " + readFrame(new DataInputStream(s.getInputStream())));
					}
				} else if (w[0].equals("list")) {
					System.out.println("time " + reader.now() + " employees " + reader.employees.values());
				} else if (w[0].equals("quit")) {
					break;
				} else if (!w[0].isEmpty()) {
					System.out.println("commands: add <job_num> [name], online <job_num> [update], list, quit");
				}
			} catch (IOException | RuntimeException e) {
				System.out.println("error: " + e.getMessage());
			}
		}
		reader.close();
		System.exit(0);
	}
}
