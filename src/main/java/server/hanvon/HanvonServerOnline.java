/*
 * Takes records from readers over TCP. OpenServer binds the socket and starts a daemon accept
 * thread that gives each connection its own thread running readClient. That loop reads
 * length-prefixed UTF-8 frames, passes each one to processRecord and writes back a reply framed
 * the same way. processRecord is synchronized, so records from all connections are handled one at
 * a time against the shared guiCenter and files: it registers the reader, turns the record into a
 * fixed-width transaction line through getTransaction, writes it to the transaction files and, for
 * user updates, queues an employee post through postEnrollEmployee. CloseServer closes the socket,
 * which ends the accept loop; reader loops check that state before each next frame.
 */
package server.hanvon;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

import com.google.gson.Gson;

import server.data.TaffDB;
import server.file.FileIOManager;
import server.file.FileIOTransaction;
import server.gui.GuiCenter;
import server.mastertime.obj.PostTransactionObj;
import server.obj.FormatFileTrans;
import server.util.DatetimeUtil;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

/**
 * Listens on the Hanvon online port for the records the VF1000 readers send (4-byte big-endian
 * length, then JSON {"COMMAND":...,"PARAM":{...}}). Each record keeps its reader in the connection
 * list, is written as a "hardware_face" transaction and answered {"RETURN":COMMAND,"PARAM":{"result":...}};
 * a record of an enrolled or changed user is also queued for posting to Master Time (command 85).
 */
public class HanvonServerOnline {

	/**
	 * Hardware model written into each queued employee post.
	 */
	private static final String HARDWARE_MODEL = "vf1000";
	/**
	 * Event field of every transaction line built here.
	 */
	private static final String EVENT_CODE = "00";

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerSocket serverSocket = null;
	private Logger log = null;

	public HanvonServerOnline(GuiCenter guiCenter, FileIOManager fileIO) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.log = LogManager.getLogger(getClass().getName());
	}

	public void OpenServer() throws IOException {
		String host = fileIO.getSpecifyServerIPAddress(false);
		int port = fileIO.getHanvonPortOnline();
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		// An empty host binds to every local address, because a null InetAddress means the
		// wildcard.
		serverSocket.bind(new InetSocketAddress(host.equals("") ? null : InetAddress.getByName(host), port));
		String msg = "Open HanvonServerOnline " + host + " On Port : " + port;
		guiCenter.ShowProcess(msg);
		log.info(msg);
		// accept throws once CloseServer closes the socket, and the loop then ends on isClosed;
		// other accept errors only start the loop again.
		Thread accept = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Socket socket = serverSocket.accept();
					new Thread(() -> readClient(socket), "HanvonOnline-" + socket.getInetAddress().getHostAddress()).start();
				} catch (IOException e) {
					// closed by CloseServer
				}
			}
		}, "HanvonServerOnline");
		// Daemon, so the accept thread does not keep the JVM alive.
		accept.setDaemon(true);
		accept.start();
	}

	public void CloseServer() {
		try {
			if (serverSocket != null && !serverSocket.isClosed()) {
				serverSocket.close();
				// getLocalPort still gives the bound port after close.
				String msg = "Close HanvonServerOnline On Port : " + serverSocket.getLocalPort();
				guiCenter.ShowProcess(msg);
				log.info(msg);
			}
		} catch (IOException e) {
			log.error("Close HanvonServerOnline IOException: " + e.getMessage());
		}
	}

	private void readClient(Socket socket) {
		String ip = socket.getInetAddress().getHostAddress();
		// The client socket is closed however the loop ends.
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (!serverSocket.isClosed()) {
				// Four bytes, big-endian; the reader closing between frames ends here with the
				// EOFException caught below.
				int length = in.readInt();
				if (length < 0) {
					throw new IOException("Invalid data length: " + length);
				}
				byte[] data = readData(in, length);
				// The reply length below counts UTF-8 bytes, not characters, so a reply with
				// multi-byte text is framed correctly.
				byte[] reply = processRecord(new String(data, StandardCharsets.UTF_8), ip).getBytes(StandardCharsets.UTF_8);
				out.writeInt(reply.length);
				out.write(reply);
				out.flush();
			}
		} catch (EOFException e) {
			// the reader closed the connection
		} catch (IOException e) {
			log.error("HanvonServerOnline " + ip + " IOException: " + e.getMessage());
		}
	}

	/**
	 * Reads length bytes a piece at a time, so memory grows only with the bytes that really arrive.
	 */
	private static byte[] readData(DataInputStream in, int length) throws IOException {
		// A frame of 100 bytes starts with a 100-byte buffer; one of a million bytes starts at
		// 8192.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop goes on until remaining reaches
			// 0.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			// A stream that ends inside a frame is handled like a reader that closed the
			// connection.
			if (n < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}

	/**
	 * Handles one record and gives the reply: "success" when it was written to the transaction or
	 * error file, or carried no person and time; otherwise "fail".
	 */
	private synchronized String processRecord(String json, String ip) {
		// Set first so that a record that fails to parse still gets a reply, with result "fail".
		String command = "";
		String result = "fail";
		String reason = "";
		try {
			// Malformed JSON makes Gson throw a RuntimeException, which the catch below turns into
			// a "fail" reply with its message as reason.
			COMMAND_PCIR_TYPE_NEW record = new Gson().fromJson(json, COMMAND_PCIR_TYPE_NEW.class);
			command = record.getCOMMAND() == null ? "" : record.getCOMMAND();
			if (record.getPARAM() == null) {
				throw new IllegalArgumentException("PARAM not found");
			}
			String client = ip;
			// Outside local network mode the reader is known by its serial instead of its IP, so
			// that several readers sharing one address stay apart.
			if (fileIO.getNetworkFeature() != LabelUtil.Network_Local && !StringUtil.isEmpty(record.getSn())) {
				client = record.getSn();
			}
			int count = guiCenter.getCountHanvon();
			guiCenter.AddHanvonClient(client);
			// A higher count means AddHanvonClient added a new entry, so a reader that is already
			// known is not announced again.
			if (guiCenter.getCountHanvon() > count) {
				guiCenter.ShowTAFFConnection("NEW_CONNECTION ==> " + client + "  ,  Count Connection = " + guiCenter.getCountClient()
						+ guiCenter.UpdateStatusConnectionTable(client, "1"));
			}

			String msgData = getTransaction(record);
			if (msgData.equals("")) {
				result = "success";
				guiCenter.ShowDataOnline(command + " " + record.getSn() + " [" + client + "]");
			} else {
				FileIOTransaction fileTrans = new FileIOTransaction(fileIO);
				FormatFileTrans transFormat = new FormatFileTrans();
				// When setTransaction refuses the line, result stays "fail" and the line goes to
				// the error file below.
				if (transFormat.setTransaction(msgData, ip)) {
					transFormat.setTypeTransaction(TAFFCommand.getTypeTransactionDesc("hardware_face"));
					// The raw JSON is written before the TAF write and the event action are tried.
					fileTrans.transToFormatRAWHanvon(transFormat, json);
					// The event action runs only after the TAF write succeeded.
					if (fileTrans.transToFormatTAF(transFormat) && fileTrans.transEventAction(transFormat, guiCenter)) {
						result = "success";
					}
				}
				// A non-empty result from the error-file write counts as written, so that record
				// is also answered "success".
				if (!result.equals("success") && !fileTrans.transToFileError(transFormat).equals("")) {
					log.debug("Write transaction Hanvon online to error file [" + msgData + "]");
					result = "success";
				}
				guiCenter.ShowDataOnline(msgData + " [" + client + "]");
			}

			// Runs whether or not a transaction line was built.
			if (record.isUserUpdate()) {
				postEnrollEmployee(record);
			}
		} catch (RuntimeException e) {
			// The message can be null, which the reply turns into "".
			reason = e.getMessage();
			log.error("HanvonServerOnline " + ip + " record error: " + reason + " [" + json + "]");
		}
		JSONObject param = new JSONObject();
		param.put("result", result);
		param.put("reason", reason == null ? "" : reason);
		JSONObject reply = new JSONObject();
		reply.put("RETURN", command);
		reply.put("PARAM", param);
		return reply.toString();
	}

	/**
	 * The record as a TAF transaction line (see FormatFileTrans): ID card = job number (else id),
	 * reader = the TAFF ID of the reader's serial (else the configured TAFF ID); "" when the record
	 * has no person or no time "yyyy-MM-dd HH:mm:ss".
	 */
	private String getTransaction(COMMAND_PCIR_TYPE_NEW record) {
		String idcard = StringUtil.isEmpty(record.getJob_num()) ? record.getId() : record.getJob_num();
		Date time;
		try {
			// Locale.US keeps the digits ASCII; a null or mismatched time ends the method with "".
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(record.getTime());
		} catch (Exception e) {
			return "";
		}
		if (StringUtil.isEmpty(idcard)) {
			return "";
		}
		String reader_no = new TaffDB(fileIO.getPathXML()).getTaffIDBySerial(record.getSn().trim());
		if (reader_no.equals("") && fileIO.getTaffID() != null) {
			reader_no = fileIO.getTaffID();
		}
		String workCode = record.getWorkCode() == 0 ? "" : String.valueOf(record.getWorkCode());
		// A four-character reader number gets "1" appended, so "0012" becomes "00121"; shorter
		// ones are brought to five with '0' by padStr.
		if (reader_no.length() == 4) {
			reader_no += "1";
		}
		// When each value fits its width, the line is 58 characters: 16 for the ID, a space, 14
		// for the time, 5 for the reader, "0000", event code, 6 spaces, 2 for the work code, 4 for
		// AnimalHeat, the WearMask flag 1 or 2, and 3 more for the work code.
		String data = StringUtil.padStr(idcard.trim(), 16, ' ', false) + " "
				+ new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US).format(time)
				+ StringUtil.padStr(reader_no, 5, '0', true)
				+ "0000"
				+ EVENT_CODE
				+ StringUtil.padStr("", 6, ' ', true)
				+ StringUtil.padStr(workCode, 2, '0', true)
				+ StringUtil.padStr(record.getAnimalHeat(), 4, '0', true)
				+ (record.getWearMask() == 1 ? "1" : "2")
				+ StringUtil.padStr(workCode, 3, ' ', false);
		// The CRC text is computed over the whole line and appended to it.
		return data + StringUtil.getCrcASCII(data);
	}

	private void postEnrollEmployee(COMMAND_PCIR_TYPE_NEW record) {
		JSONObject employee = new JSONObject();
		employee.put("job_num", record.getJob_num());
		// The job number fills both the job_num and the employee_code field.
		employee.put("employee_code", record.getJob_num());
		employee.put("name", record.getName());
		employee.put("card_serial_number", record.getIcCard());
		employee.put("capture_jpeg_base64", record.getCapturejpg());
		employee.put("user_type", String.valueOf(record.getUserType()));
		employee.put("identify_mode", String.valueOf(record.getRecogPermission()));
		employee.put("face_data", record.getFace_data() == null ? "" : record.getFace_data().toString());
		employee.put("pin", record.getPin() == null ? "" : record.getPin());
		PostTransactionObj postTrans = new PostTransactionObj();
		postTrans.setDatetimestamp(DatetimeUtil.getCurrentDateTimeMsLog());
		postTrans.setCompany_uuid("");
		postTrans.setCommand_id("85");
		// The request key is serial, job number and time, joined by commas.
		postTrans.setData_request(record.getSn() + "," + record.getJob_num() + "," + record.getTime());
		postTrans.setResponse_json(employee.toString());
		postTrans.setDevice_sn(record.getSn());
		postTrans.setHardware_model(HARDWARE_MODEL);
		// Without a SQLite store the employee record is not queued.
		if (guiCenter.getSqLite() != null) {
			guiCenter.getSqLite().insertPostTransaction(postTrans);
		}
	}
}
