// Stand-in for the hardware time-attendance terminal (MU/CRU clock) that the program drives over TCP.
// Usage: java -cp <classes> terminal.TerminalStandIn <host> <MU port> <terminal id> [product code] [local address]
// It connects to the MU port (frames and hello: see golfz.mj.server.socketmanager.ServerSocketManager),
// keeps its state in memory (clock, reader id, work code, uploaded tables and files, ID table with
// templates (finger enrolment makes one from the ID), user admins, pictures, media, firmware, transactions with a capture picture taken at
// each, the card on its reader, a log) and
// answers the Tools-menu commands from that state. Files go through the server's "FR"/"FW" commands.
// Lines typed on stdin as "83 <record>" or "84 <record>" are kept as transactions and sent on the
// Online port (MU port + 1); the server's answer is printed. A local address such as 127.0.0.2 lets
// several stand-ins on one machine have their own IP (network mode by IP address).
package terminal;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.mu65.MU65Protocol.Message;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class TerminalStandIn {

	private static final int CAPACITY = 3000, TPL = 786, TPL_SG = 866;

	private final String host, id, product;
	private final int port;
	private final InetAddress local;
	private Socket mu, online;

	private long clockOffset = 0;
	private String readerId, workCode = "";
	private final Map<String, byte[]> files = new HashMap<>(), captures = new TreeMap<>(), photos = new TreeMap<>(), videos = new TreeMap<>(), slides = new TreeMap<>(), sounds = new TreeMap<>();
	private final Map<String, byte[]> ids = new LinkedHashMap<>();
	private final TreeSet<String> admins = new TreeSet<>();
	private final List<String[]> trans = new ArrayList<>();
	private byte[] cardHeader = pad("", 80).getBytes(ISO_8859_1), cardTrans = new byte[720];
	private final StringBuilder log = new StringBuilder();
	private final Map<String, Function<byte[], Object>> table = new HashMap<>();

	public TerminalStandIn(String host, int port, String id, String product, InetAddress local) {
		this.host = host;
		this.port = port;
		this.id = id;
		this.product = product;
		this.local = local;
		this.readerId = id;
		String[][] cfg = { { "30", "50", "MURD67.CFG" }, { "31", "51", "EVENTACT.CFG" }, { "32", "52", "TIMEZONE.CFG" }, { "33", "53", "UNLOCK.CFG" },
				{ "34", "54", "HOLIDAY.CFG" }, { "35", "55", "LOCK.CFG" }, { "39", "59", "TIMEON_OUT4.CFG" }, { "60", "61", "MURD67_2.CFG" } };
		for (String[] c : cfg) {
			table.put(c[0], d -> upload(c[2], files, c[2]));
			table.put(c[1], d -> files.containsKey(c[2]) && put(c[2], files.get(c[2])) ? "1" : "0");
		}
		table.put("70", d -> setClock(s(d)));
		table.put("71", d -> now().substring(0, 14));
		table.put("72", d -> { readerId = s(d).trim(); return "1"; });
		table.put("73", d -> readerId);
		table.put("92", d -> workCode);
		table.put("93", d -> { workCode = s(d); return "1"; });
		table.put("24", d -> product.startsWith("ACU") ? "FF" : "FB");
		table.put("75", d -> num(CAPACITY - ids.size(), 5) + num(ids.size(), 5) + num(CAPACITY, 5));
		table.put("76", d -> now().substring(0, 14) + pad(readerId, 4) + pad(id, 16) + pad(product + " FW 1.0", 16) + pad(product, 16)
				+ num(CAPACITY - ids.size(), 6) + num(CAPACITY, 6));
		table.put("77", d -> pad(mu.getLocalAddress().getHostAddress(), 15) + pad("0.0.0.0", 15) + pad("255.0.0.0", 15) + pad(host, 15) + num(port, 5));
		table.put("22", d -> num(ids.values().stream().filter(r -> hasTemplate(r)).count(), 6));
		table.put("23", d -> { ids.values().forEach(r -> Arrays.fill(r, 60, Math.min(r.length, 60 + tplLen(r)), (byte) '*')); return "1"; });
		table.put("78", d -> { ids.clear(); admins.clear(); return "1"; });
		table.put("79", d -> ids.remove(pad(s(d), 16)) != null ? "1" : "0");
		table.put("81", d -> idRecord(d, 891));
		table.put("45", d -> idRecord(d, 891 + TPL_SG));
		table.put("21", d -> template(d));
		table.put("40", d -> template(d));
		table.put("87", d -> {
			String adminId = s(d).substring(1).trim();
			boolean add = s(d).startsWith("1");
			if (!ids.containsKey(pad(adminId, 16))) return "3";
			if (add && admins.contains(adminId)) return "4";
			if (add && admins.size() >= 10) return "2";
			if (add) admins.add(adminId); else admins.remove(adminId);
			return "1";
		});
		table.put("88", d -> String.join(",", admins));
		table.put("A0", d -> uploadIDs());
		table.put("47", d -> uploadIDs());
		table.put("A1", d -> downloadIDs());
		table.put("48", d -> downloadIDs());
		table.put("56", d -> {
			List<String[]> fresh = trans.stream().filter(t -> t[2].equals("0")).toList();
			if (!put("REC\\DATA.REC", lines(fresh))) return "0";
			fresh.forEach(t -> t[2] = "1");
			return "1," + fresh.size() + "," + fresh.size();
		});
		table.put("57", d -> put("DUM\\DUM.REC", lines(trans)) ? "1" : "0");
		table.put("69", d -> {
			String from = s(d).substring(0, 12), to = s(d).substring(13).trim();
			List<String[]> sel = trans.stream().filter(t -> t[0].substring(0, 12).compareTo(from) >= 0 && t[0].substring(0, 12).compareTo(to) <= 0).toList();
			return put("DUM\\DUM_" + from + "_" + to + ".REC", lines(sel)) ? "1" : "0";
		});
		table.put("58", d -> put("Log.txt", log.toString().getBytes(ISO_8859_1)) ? "1" : "0");
		table.put("62", d -> s(d).startsWith("1") ? upload("PIC.bmp", files, "PIC.bmp") : (files.remove("PIC.bmp") != null ? "1" : "0"));
		table.put("63", d -> {
			String result = "0";
			for (String p : s(d).split(",")) if (!p.trim().isEmpty()) result = upload("\\Photos\\" + p.trim() + ".jpg", photos, p.trim());
			return result;
		});
		table.put("11", d -> {
			String result = "2";
			for (String p : s(d).split(",")) if (photos.containsKey(p.trim()) && put("EMPLOYEE_PICTURES\\" + p.trim() + ".jpg", photos.get(p.trim()))) result = "1";
			return result;
		});
		table.put("D1", d -> {
			boolean any = false;
			for (String p : s(d).split(",")) any |= photos.remove(p.trim()) != null;
			return any ? "1" : "0";
		});
		table.put("64", d -> upload("\\Video\\" + s(d).trim(), videos, s(d).trim()));
		table.put("65", d -> upload("\\ImgSlide\\" + s(d).trim(), slides, s(d).trim()));
		table.put("66", d -> upload("\\Sound\\" + s(d).split(",")[1].trim(), sounds, s(d).split(",")[0].trim()));
		table.put("12", d -> String.join(",", videos.keySet()));
		table.put("13", d -> String.join(",", slides.keySet()));
		table.put("D2", d -> videos.remove(s(d).trim()) != null ? "1" : "0");
		table.put("D3", d -> slides.remove(s(d).trim()) != null ? "1" : "0");
		table.put("37", d -> {
			String fw = Map.of("CRU-67", "FW_CRU67.BIN", "ACU-67", "FW_ACU67.BIN", "CRU-71", "FW_CRU71.tar", "CRU-77", "FW_CRU77.tar", "ACU-77", "FW_ACU77.tar").get(product);
			return fw == null ? "0" : upload(fw, files, "firmware");
		});
		table.put("10", d -> capturePictures(s(d).split(",", -1)));
		table.put("D0", d -> {
			String[] r = s(d).split(",");
			captures.keySet().removeIf(n -> r.length < 2 || n.substring(0, 8).compareTo(r[0]) >= 0 && n.substring(0, 8).compareTo(r[1].trim()) <= 0);
			return "1";
		});
		table.put("29", d -> "1");
		table.put("86", d -> "0A1B2C3D");
		table.put("27", d -> cardHeader);
		table.put("43", d -> cardHeader);
		table.put("28", d -> concat(Arrays.copyOf(cardHeader, 16), cardTrans));
		table.put("26", d -> writeCard(d));
		table.put("42", d -> writeCard(d));
		table.put("25", d -> enroll(s(d), TPL));
		table.put("41", d -> enroll(s(d), TPL + TPL_SG));
	}

	/**
	 * Finger enrolment: with no sensor, the "scanned" template is made from the ID; it is kept in the
	 * ID's record when the ID is in the table and sent back after the ID. The first finger is enrolled
	 * (security level 3, finger 6: its first two characters); the second finger's two characters,
	 * 386 further on (819 with the SecuGen part), are "*", not enrolled. The template ends in the
	 * enrolment's date and time by the terminal's clock, yyyyMMddHHmmss.
	 */
	private byte[] enroll(String id, int len) {
		byte[] key = pad(id, 16).getBytes(ISO_8859_1), tpl = new byte[len];
		for (int i = 0; i < len; i++) tpl[i] = (byte) (key[i % 16] + i);
		int second = len == TPL ? 386 : 819;
		tpl[0] = '3';
		tpl[1] = '6';
		tpl[second] = tpl[second + 1] = '*';
		System.arraycopy(now().substring(15).getBytes(ISO_8859_1), 0, tpl, len - 14, 14);
		byte[] rec = ids.get(pad(id, 16));
		if (rec != null) System.arraycopy(tpl, 0, rec, 60, Math.min(len, rec.length - 60));
		return concat(key, tpl);
	}

	// ---- state helpers
	private static String s(byte[] d) {
		return new String(d, ISO_8859_1);
	}

	private static String pad(String v, int n) {
		return String.format("%-" + n + "." + n + "s", v);
	}

	private static String num(long v, int n) {
		return String.format("%0" + n + "d", v);
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private String now() {
		return new SimpleDateFormat("ddMMyyyyHHmmss yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + clockOffset));
	}

	private String setClock(String v) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("ddMMyyyyHHmmss");
			f.setLenient(false);
			clockOffset = f.parse(v.trim()).getTime() - System.currentTimeMillis();
			return "1";
		} catch (ParseException e) {
			return "0";
		}
	}

	private static int tplLen(byte[] rec) {
		return rec.length > 900 ? TPL + TPL_SG : TPL;
	}

	private static boolean hasTemplate(byte[] rec) {
		for (int i = 60; i < Math.min(rec.length, 60 + tplLen(rec)); i++) if (rec[i] != '*') return true;
		return false;
	}

	private Object idRecord(byte[] d, int len) {
		byte[] rec = ids.get(pad(s(d).substring(1), 16));
		return rec == null || rec.length < 4 + len ? "0" : Arrays.copyOfRange(rec, 4, 4 + len);
	}

	private Object template(byte[] d) {
		byte[] rec = ids.get(pad(s(d).substring(1), 16));
		return rec == null ? "1" : concat(Arrays.copyOfRange(rec, 4, 20), Arrays.copyOfRange(rec, 60, 60 + tplLen(rec)));
	}

	private String uploadIDs() {
		byte[] f = get("ID\\ID.IDS");
		if (f == null) return "0";
		int size = f.length % 1766 == 0 && f.length % 900 != 0 ? 1766 : 900;
		for (int i = 0; i + size <= f.length; i += size) ids.put(new String(f, i + 4, 16, ISO_8859_1), Arrays.copyOfRange(f, i, i + size));
		return "1";
	}

	private String downloadIDs() {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		ids.values().forEach(all::writeBytes);
		return put("ID\\ID.IDS", all.toByteArray()) ? "1," + ids.size() : "0,0";
	}

	private static byte[] lines(List<String[]> list) {
		StringBuilder b = new StringBuilder();
		list.forEach(t -> b.append(t[1]).append("\r\n"));
		return b.toString().getBytes(ISO_8859_1);
	}

	private String writeCard(byte[] d) {
		cardHeader = pad(s(Arrays.copyOf(d, Math.max(d.length - 3, 0))), 80).getBytes(ISO_8859_1);
		if (d.length > 0 && d[d.length - 1] == '1') cardTrans = new byte[720];
		return "1";
	}

	// ---- files through the server
	private String upload(String path, Map<String, byte[]> into, String key) {
		byte[] b = get(path);
		if (b == null) return "0";
		into.put(key, b);
		return "1";
	}

	private byte[] get(String path) {
		byte[] r = call(mu, "FR", path.getBytes(ISO_8859_1));
		return r != null && r.length > 0 && r[0] == '1' ? Arrays.copyOfRange(r, 1, r.length) : null;
	}

	private boolean put(String path, byte[] body) {
		byte[] r = call(mu, "FW", concat(concat(path.getBytes(ISO_8859_1), new byte[1]), body));
		return r != null && r.length == 1 && r[0] == '1';
	}

	private static byte[] call(Socket socket, String code, byte[] data) {
		try {
			socket.getOutputStream().write(MU65Protocol.getCommandMessageAsByteArray(code, data));
			Message m = MU65Protocol.read(socket.getInputStream());
			return !m.isCommand && m.code.equals(code) ? m.data : null;
		} catch (IOException e) {
			System.out.println("call " + code + ": " + e.getMessage());
			return null;
		}
	}

	private Socket connect(int toPort) throws IOException {
		Socket socket = local == null ? new Socket(host, toPort) : new Socket(host, toPort, local, 0);
		if (call(socket, "01", (id + "," + product).getBytes(ISO_8859_1)) == null) throw new IOException("no answer to hello");
		return socket;
	}

	// ---- MU port: answer the server's commands
	public void serve() throws IOException {
		if (mu != null) mu.close();
		mu = connect(port);
		System.out.println("Terminal " + id + " (" + product + ") connected to " + host + ":" + port);
		while (true) {
			Message m = MU65Protocol.read(mu.getInputStream());
			if (!m.isCommand) continue;
			Object reply;
			synchronized (this) {
				Function<byte[], Object> h = table.get(m.code);
				try {
					reply = h == null ? "?" : h.apply(m.data);
				} catch (RuntimeException e) {
					reply = "0";
				}
				log.append(now().substring(15)).append(" command ").append(m.code).append(" ").append(h == null ? "unknown" : "done").append("\r\n");
			}
			byte[] out = reply instanceof byte[] ? (byte[]) reply : ((String) reply).getBytes(ISO_8859_1);
			System.out.println("<- " + m.code + " " + (m.data.length > 60 ? m.data.length + " bytes" : s(m.data)) + "  -> " + (out.length > 60 ? out.length + " bytes" : s(out)));
			mu.getOutputStream().write(MU65Protocol.getResponseMessageAsByteArray(m.code, out));
		}
	}

	/** Keeps a transaction record, dated by its own date/time (ddMMyyyyHHmmss at 17) when it has one. */
	public synchronized void keep(String record) {
		String at = now().substring(15);
		try {
			SimpleDateFormat f = new SimpleDateFormat("ddMMyyyyHHmmss");
			f.setLenient(false);
			at = new SimpleDateFormat("yyyyMMddHHmmss").format(f.parse(record.substring(17, 31)));
		} catch (ParseException | RuntimeException e) {
			// no date in the record: the terminal's clock
		}
		trans.add(new String[] { at, record, "0" });
		if (record.length() >= 42) captures.put(at + "_" + record.substring(0, 16).trim() + "_" + record.substring(40, 42) + ".jpg", picture(record.substring(0, 16).trim()));
	}

	/** The capture picture taken at a transaction: the ID card number on grey. */
	private static byte[] picture(String text) {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, 160, 120);
		g.setColor(Color.WHITE);
		g.drawString(text, 10, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** Command 10 "yyyyMMdd,HHmm,HHmm[,id][,event]": the capture pictures of that day and time (and id, event) as a tar file. */
	private String capturePictures(String[] r) {
		ByteArrayOutputStream tar = new ByteArrayOutputStream();
		captures.forEach((name, jpg) -> {
			String[] n = name.substring(0, name.length() - 4).split("_");
			String hhmm = n[0].substring(8, 12);
			if (n[0].startsWith(r[0]) && hhmm.compareTo(r[1]) >= 0 && hhmm.compareTo(r[2]) <= 0 && (r.length < 4 || r[3].isEmpty() || r[3].trim().equals(n[1]))
					&& (r.length < 5 || r[4].equals(n[2]))) {
				byte[] head = new byte[512];
				byte[][] fields = { name.getBytes(ISO_8859_1), "0000644".getBytes(ISO_8859_1), String.format("%011o", jpg.length).getBytes(ISO_8859_1), "ustar".getBytes(ISO_8859_1) };
				int[] at = { 0, 100, 124, 257 };
				for (int i = 0; i < fields.length; i++) System.arraycopy(fields[i], 0, head, at[i], fields[i].length);
				head[156] = '0';
				Arrays.fill(head, 148, 156, (byte) ' ');
				int sum = 0;
				for (byte b : head) sum += b & 0xFF;
				System.arraycopy(String.format("%06o\0 ", sum).getBytes(ISO_8859_1), 0, head, 148, 8);
				tar.writeBytes(head);
				tar.writeBytes(Arrays.copyOf(jpg, (jpg.length + 511) / 512 * 512));
			}
		});
		if (tar.size() == 0) return "2";
		tar.writeBytes(new byte[1024]);
		return put("CAPTURE_PICTURES\\" + r[0] + "_" + r[1] + "_" + r[2] + ".tar", tar.toByteArray()) ? "1" : "0";
	}

	// ---- Online port: send typed transactions
	private void typeTransactions() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] p = line.trim().split("\\s+", 2);
				if (p.length < 2 || !(p[0].equals("83") || p[0].equals("84"))) {
					System.out.println("type: 83 <record>  or  84 <record>");
					continue;
				}
				keep(p[1]);
				try {
					if (online == null || online.isClosed()) online = connect(port + 1);
					byte[] r = call(online, p[0], p[1].getBytes(ISO_8859_1));
					if (r == null) online.close();
					System.out.println("Online answer " + p[0] + ": " + (r == null ? "none" : s(r)));
				} catch (IOException e) {
					System.out.println("Online port " + (port + 1) + ": " + e.getMessage() + " (kept in the terminal)");
				}
			}
		} catch (IOException e) {
			System.out.println("stdin: " + e.getMessage());
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 3) {
			System.out.println("usage: TerminalStandIn <host> <MU port> <terminal id> [product code, e.g. CRU-71] [local address, e.g. 127.0.0.2]");
			return;
		}
		TerminalStandIn t = new TerminalStandIn(args[0], Integer.parseInt(args[1]), args[2], args.length > 3 ? args[3] : "CRU-71",
				args.length > 4 ? InetAddress.getByName(args[4]) : null);
		Thread typing = new Thread(t::typeTransactions, "stdin");
		typing.setDaemon(true);
		typing.start();
		while (true) {
			try {
				t.serve();
			} catch (IOException e) {
				System.out.println("MU port " + args[0] + ":" + args[1] + ": " + e.getMessage() + ", connecting again in 3 s");
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
