// Replacement of the outside utility.encrypt library: reversible text encryption with a fixed
// key (AES/ECB, Base64 text), so the same input always gives the same stored value.
package utility.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoLibrary {

	private static final String KEY_TEXT = "utility.encrypt.CryptoLibrary";
	private SecretKeySpec key = null;

	public CryptoLibrary() {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(KEY_TEXT.getBytes(StandardCharsets.UTF_8));
			key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Base64 of the AES cipher text; "" for null or on failure. */
	public String encrypt(String text) {
		if (text == null)
			return "";
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return "";
		}
	}

	/** The text that encrypt gave value for; "" when value is not such a text. */
	public String decrypt(String value) {
		if (value == null)
			return "";
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
