// Replacement of the outside golfz.mj.server library: MU65 framing of commands and responses between
// the program and its time-attendance terminals.
//
// Frame: start + code(2 ASCII) + length(8 ASCII digits, bytes of data; files over 1 MB such as a picture or firmware) + data + checksum(2 hex digits,
// sum of the data bytes mod 256) + ETX(0x03). Start is STX(0x02) for a command, ACK(0x06) for a response.
// Text is carried in TIS-620 (the terminal's Thai charset); binary data passes unchanged.
package golfz.mj.server.mu65;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class MU65Protocol {

	public static final Charset CHARSET = Charset.forName("TIS-620");
	public static final byte STX = 0x02, ACK = 0x06, ETX = 0x03;

	/** One received frame. */
	public static class Message {
		public final boolean isCommand;
		public final String code;
		public final byte[] data;

		Message(boolean isCommand, String code, byte[] data) {
			this.isCommand = isCommand;
			this.code = code;
			this.data = data;
		}
	}

	public static String getCommandMessage(String code, String data) {
		return new String(frame(STX, code, data.getBytes(CHARSET)), CHARSET);
	}

	public static byte[] getCommandMessageAsByteArray(String code, byte[] data) {
		return frame(STX, code, data);
	}

	public static String getResponseMessage(String code, String data) {
		return new String(frame(ACK, code, data.getBytes(CHARSET)), CHARSET);
	}

	public static byte[] getResponseMessageAsByteArray(String code, byte[] data) {
		return frame(ACK, code, data);
	}

	private static byte[] frame(byte start, String code, byte[] data) {
		if (code == null || code.trim().length() != 2) throw new IllegalArgumentException("command code must be 2 characters: " + code);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 12);
		out.write(start);
		out.writeBytes(code.trim().getBytes(CHARSET));
		out.writeBytes(String.format("%08d", data.length).getBytes(CHARSET));
		out.writeBytes(data);
		out.writeBytes(String.format("%02X", checksum(data)).getBytes(CHARSET));
		out.write(ETX);
		return out.toByteArray();
	}

	private static int checksum(byte[] data) {
		int sum = 0;
		for (byte b : data) sum += b & 0xFF;
		return sum & 0xFF;
	}

	/** Reads the next frame; bytes before a start byte are skipped. Throws IOException at end of stream or on a bad frame. */
	public static Message read(InputStream in) throws IOException {
		DataInputStream din = new DataInputStream(in);
		int start;
		do {
			start = din.read();
			if (start < 0) throw new IOException("connection closed");
		} while (start != STX && start != ACK);
		byte[] head = new byte[10];
		din.readFully(head);
		String code = new String(head, 0, 2, CHARSET);
		int len;
		try {
			len = Integer.parseInt(new String(head, 2, 8, CHARSET));
		} catch (NumberFormatException e) {
			throw new IOException("bad frame length");
		}
		byte[] data = new byte[len];
		din.readFully(data);
		byte[] tail = new byte[3];
		din.readFully(tail);
		if (tail[2] != ETX || !new String(tail, 0, 2, CHARSET).equals(String.format("%02X", checksum(data)))) {
			throw new IOException("bad frame checksum");
		}
		return new Message(start == STX, code, data);
	}
}
