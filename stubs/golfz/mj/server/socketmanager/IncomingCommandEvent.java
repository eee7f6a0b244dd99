// Replacement of the outside golfz.mj.server library: a command a terminal sent on its own (e.g. online transaction 83/84).
package golfz.mj.server.socketmanager;

import golfz.mj.server.mu65.MU65Protocol;

public class IncomingCommandEvent {

	private final String client;
	private final String code;
	private final byte[] data;

	IncomingCommandEvent(String client, String code, byte[] data) {
		this.client = client;
		this.code = code;
		this.data = data;
	}

	public String getClientIdentifier() {
		return client;
	}

	public String getCommandCode() {
		return code;
	}

	public String getMessageData() {
		return new String(data, MU65Protocol.CHARSET);
	}
}
