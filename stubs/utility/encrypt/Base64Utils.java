// Replacement of the outside utility.encrypt library: Base64 helpers on java.util.Base64.
package utility.encrypt;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Utils {

	/**
	 * Decodes base64 (a "data:...;base64," prefix and line breaks allowed) and writes the bytes to
	 * the file path. False when the text is not base64 or the file cannot be written.
	 */
	public static boolean decodeBase64ToFile(String base64, String path) {
		if (base64 == null || path == null)
			return false;
		String data = base64.trim();
		if (data.startsWith("data:") && data.indexOf(',') > 0)
			data = data.substring(data.indexOf(',') + 1);
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(data.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(bytes);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The text's UTF-8 bytes as base64, as config.ini keeps the access token.
	 */
	public static String encodeValue(String value) {
		return Base64.getEncoder().encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reverses encodeValue; text that is not base64 comes back empty.
	 */
	public static String decodeValue(String value) {
		try {
			return new String(Base64.getDecoder().decode(value == null ? "" : value.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
