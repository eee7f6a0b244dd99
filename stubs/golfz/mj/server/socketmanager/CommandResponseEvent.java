// Replacement of the outside golfz.mj.server library: the answer to one sent command.
// Type 1 = response (data set), 2 = timeout (data null), 3 = busy: another command was still waiting (data "").
package golfz.mj.server.socketmanager;

import golfz.mj.server.mu65.MU65Protocol;

public class CommandResponseEvent {

	public static final int RESPONSE = 1;
	public static final int TIMEOUT = 2;
	public static final int BUSY = 3;

	private final String client;
	private final String code;
	private final int type;
	private final byte[] data;

	CommandResponseEvent(String client, String code, int type, byte[] data) {
		this.client = client;
		this.code = code;
		this.type = type;
		this.data = data;
	}

	public String getClientIdentifier() {
		return client;
	}

	public String getCommandCode() {
		return code;
	}

	public int getEventType() {
		return type;
	}

	public String getMessageData() {
		return data == null ? null : new String(data, MU65Protocol.CHARSET);
	}

	public byte[] getMessageDataAsByteArray() {
		return data == null ? new byte[0] : data;
	}
}
