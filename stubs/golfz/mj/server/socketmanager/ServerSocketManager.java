// Replacement of the outside golfz.mj.server library: TCP server socket for the time-attendance terminals.
//
// Terminal protocol (frames: see MU65Protocol):
//  - Hello: the first frame a terminal sends is command "01" (Keep Connection) with data
//    "<terminal id>,<product code>" (e.g. "0001,CRU-71"); the server answers response "01" "1".
//    Only then the client is listed and a connect event (type 1) is raised; closing raises type 2.
//    The client is named by its IP address (getHostAddress) in network mode LabelUtil.Network_Local,
//    by its terminal id in any other mode. The product code is what getClientProductCode returns.
//  - sendCommand: one command at a time per client; the response with the same code goes to the
//    listener (type 1); none within the timeout (ms) gives type 2, a command while one waits type 3.
//  - Files: a terminal reads a file with command "FR" (data = path; answer "1"+bytes or "0") and
//    writes one with "FW" (data = path + NUL + bytes; answer "1" or "0"). A path starting with "\"
//    is relative to the program folder (the parent of the folder holding the INI file), any other
//    is relative to its data folder DATA\<client folder>\ (StringUtil.formatIpAddress of the IP in
//    local mode, else the terminal id), where the program puts and looks for the terminal's files.
//    Paths with ".." are refused.
//  - Any other command from a terminal goes to the IncomingCommandListener; sendResponse answers it.
package golfz.mj.server.socketmanager;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.mu65.MU65Protocol.Message;
import golfz.mj.server.util.Debug;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import server.util.LabelUtil;
import server.util.StringUtil;

public class ServerSocketManager extends Thread {

	private static final Timer timer = new Timer("golfz-timeout", true);
	private static final int HELLO_TIMEOUT_MS = 10000;

	private final int port;
	private final String host;
	private final String baseDir;
	private final ServerSocketConnectionListener connListener;
	private final IncomingCommandListener incomingListener;
	private final Map<String, Client> clients = new LinkedHashMap<String, Client>();
	private volatile ServerSocket server;
	private volatile int networkMode = LabelUtil.Network_Local;

	public ServerSocketManager(int port, ServerSocketConnectionListener connListener, IncomingCommandListener incomingListener, String fileINI, String host) throws IOException {
		super("ServerSocketManager-" + port);
		this.port = port;
		this.host = host;
		this.connListener = connListener;
		this.incomingListener = incomingListener;
		String ini = fileINI == null ? "" : fileINI;
		String iniDir = ini.substring(0, Math.max(ini.lastIndexOf('\\'), 0));
		this.baseDir = iniDir.substring(0, iniDir.lastIndexOf('\\') + 1);
		server = bind();
	}

	private ServerSocket bind() throws IOException {
		ServerSocket s = new ServerSocket();
		s.setReuseAddress(true);
		InetAddress addr = (host == null || host.trim().isEmpty()) ? null : InetAddress.getByName(host.trim());
		s.bind(new InetSocketAddress(addr, port));
		Debug.print("listening on " + s.getLocalSocketAddress());
		return s;
	}

	@Override
	public void run() {
		ServerSocket s = server;
		while (s != null && !s.isClosed()) {
			try {
				Socket socket = s.accept();
				new Client(socket).start();
			} catch (IOException e) {
				Debug.print("accept stopped: " + e.getMessage());
			}
		}
	}

	public synchronized void openServerSocket() throws IOException {
		if (isServerSocketOpened()) return;
		server = bind();
		new Thread(this::run, getName()).start();
	}

	public void closeServerSocket() {
		try {
			if (server != null) server.close();
		} catch (IOException e) {
			Debug.print("close: " + e.getMessage());
		}
		for (String id : getOnlineClientIdentifierArray()) disconnectClient(id);
	}

	public boolean isServerSocketOpened() {
		return server != null && !server.isClosed();
	}

	public void setNetworkMode(int mode) {
		networkMode = mode;
	}

	public String[] getOnlineClientIdentifierArray() {
		synchronized (clients) {
			return clients.keySet().toArray(new String[0]);
		}
	}

	public boolean isInClientThreadList(String clientId) {
		return client(clientId) != null;
	}

	public String getClientProductCode(String clientId) {
		Client c = client(clientId);
		return c == null ? "" : c.product;
	}

	public void disconnectClient(String clientId) {
		Client c = client(clientId);
		if (c != null) c.close();
	}

	public boolean sendCommand(String clientId, String message, CommandResponseListener listener, int timeout) {
		return sendCommand(clientId, message.getBytes(MU65Protocol.CHARSET), listener, timeout);
	}

	/** message is a whole frame from MU65Protocol.getCommandMessage*. Returns false when the client is gone or the write fails. */
	public boolean sendCommand(String clientId, byte[] message, CommandResponseListener listener, int timeout) {
		Client c = client(clientId);
		if (c == null) return false;
		String code = new String(message, 1, 2, MU65Protocol.CHARSET);
		Pending p;
		synchronized (c) {
			if (c.pending != null) {
				p = null;
			} else {
				p = new Pending(code, listener);
				c.pending = p;
			}
		}
		if (p == null) {
			listener.CommandResponseEvent(new CommandResponseEvent(clientId, code, CommandResponseEvent.BUSY, new byte[0]));
			return true;
		}
		if (!c.write(message)) {
			synchronized (c) {
				if (c.pending == p) c.pending = null;
			}
			return false;
		}
		p.task = new TimerTask() {
			public void run() {
				c.finish(p, CommandResponseEvent.TIMEOUT, null);
			}
		};
		timer.schedule(p.task, Math.max(timeout, 1));
		return true;
	}

	/** message is a whole frame from MU65Protocol.getResponseMessage. */
	public boolean sendResponse(String clientId, String message) {
		Client c = client(clientId);
		return c != null && c.write(message.getBytes(MU65Protocol.CHARSET));
	}

	private Client client(String clientId) {
		if (clientId == null) return null;
		synchronized (clients) {
			return clients.get(clientId.trim());
		}
	}

	private File resolve(Client c, String path) {
		String p = path.replace('/', '\\');
		if (Arrays.asList(p.split("\\\\")).contains("..")) return null;
		String full = p.startsWith("\\") ? baseDir + p.substring(1)
				: baseDir + "DATA\\" + (networkMode == LabelUtil.Network_Local ? StringUtil.formatIpAddress(c.id) : c.id) + "\\" + p;
		return new File(full);
	}

	private static class Pending {
		final String code;
		final CommandResponseListener listener;
		TimerTask task;

		Pending(String code, CommandResponseListener listener) {
			this.code = code;
			this.listener = listener;
		}
	}

	private class Client extends Thread {
		final Socket socket;
		String id;
		String product = "";
		Pending pending;
		private final Object writeLock = new Object();

		Client(Socket socket) {
			super("ServerSocketManager-client-" + socket.getRemoteSocketAddress());
			this.socket = socket;
		}

		@Override
		public void run() {
			boolean listed = false;
			try {
				socket.setSoTimeout(HELLO_TIMEOUT_MS);
				Message hello = MU65Protocol.read(socket.getInputStream());
				String[] part = new String(hello.data, MU65Protocol.CHARSET).split(",", 2);
				if (!hello.isCommand || !hello.code.equals("01") || part[0].trim().isEmpty()) throw new IOException("no hello");
				socket.setSoTimeout(0);
				id = networkMode == LabelUtil.Network_Local ? socket.getInetAddress().getHostAddress() : part[0].trim();
				product = part.length > 1 ? part[1].trim() : "";
				Client old;
				synchronized (clients) {
					old = clients.put(id, this);
				}
				if (old != null) old.close();
				listed = true;
				write(MU65Protocol.getResponseMessageAsByteArray("01", "1".getBytes(MU65Protocol.CHARSET)));
				Debug.print("connected " + id + " product " + product);
				connListener.serverSocketManagerEvent(new ServerSocketConnectionEvent(id, ServerSocketConnectionEvent.CONNECTED));
				while (true) {
					Message m = MU65Protocol.read(socket.getInputStream());
					Debug.print(id + (m.isCommand ? " command " : " response ") + m.code + " length " + m.data.length);
					if (!m.isCommand) {
						Pending p = pending;
						if (p != null && p.code.equals(m.code)) finish(p, CommandResponseEvent.RESPONSE, m.data);
					} else if (m.code.equals("FR")) {
						File f = resolve(this, new String(m.data, MU65Protocol.CHARSET));
						byte[] body = f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
						byte[] answer = body == null ? new byte[] { '0' } : new byte[body.length + 1];
						if (body != null) {
							answer[0] = '1';
							System.arraycopy(body, 0, answer, 1, body.length);
						}
						write(MU65Protocol.getResponseMessageAsByteArray("FR", answer));
					} else if (m.code.equals("FW")) {
						write(MU65Protocol.getResponseMessageAsByteArray("FW", new byte[] { (byte) (writeFile(m.data) ? '1' : '0') }));
					} else if (incomingListener != null) {
						incomingListener.IncomingCommandEvent(new IncomingCommandEvent(id, m.code, m.data));
					}
				}
			} catch (IOException e) {
				Debug.print("client " + (id == null ? socket.getRemoteSocketAddress() : id) + " closed: " + e.getMessage());
			}
			close();
			boolean removed;
			synchronized (clients) {
				removed = listed && clients.remove(id, this);
			}
			Pending p = pending;
			if (p != null) finish(p, CommandResponseEvent.TIMEOUT, null);
			if (removed) connListener.serverSocketManagerEvent(new ServerSocketConnectionEvent(id, ServerSocketConnectionEvent.DISCONNECTED));
		}

		private boolean writeFile(byte[] data) {
			int nul = 0;
			while (nul < data.length && data[nul] != 0) nul++;
			File f = resolve(this, new String(data, 0, nul, MU65Protocol.CHARSET));
			if (f == null || nul == data.length) return false;
			try {
				if (f.getParentFile() != null) f.getParentFile().mkdirs();
				Files.write(f.toPath(), Arrays.copyOfRange(data, nul + 1, data.length));
				return true;
			} catch (IOException e) {
				Debug.print("write " + f + ": " + e.getMessage());
				return false;
			}
		}

		void finish(Pending p, int type, byte[] data) {
			synchronized (this) {
				if (pending != p) return;
				pending = null;
			}
			if (p.task != null) p.task.cancel();
			p.listener.CommandResponseEvent(new CommandResponseEvent(id, p.code, type, data));
		}

		boolean write(byte[] frame) {
			try {
				synchronized (writeLock) {
					OutputStream out = socket.getOutputStream();
					out.write(frame);
					out.flush();
				}
				return true;
			} catch (IOException e) {
				Debug.print("write to " + id + ": " + e.getMessage());
				return false;
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				Debug.print("close " + id + ": " + e.getMessage());
			}
		}
	}
}
