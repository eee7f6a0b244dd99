// Replacement of the outside golfz.mj.server library: a terminal connected (type 1) or disconnected (type 2).
package golfz.mj.server.socketmanager;

public class ServerSocketConnectionEvent {

	public static final int CONNECTED = 1;
	public static final int DISCONNECTED = 2;

	private final String client;
	private final int type;

	ServerSocketConnectionEvent(String client, int type) {
		this.client = client;
		this.type = type;
	}

	public String getClientIdentifier() {
		return client;
	}

	public int getEventType() {
		return type;
	}
}
