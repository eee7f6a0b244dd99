/*
 * Signs in with the default accounts and changes a password on a fresh folder per test, then
 * checks that a new PwdManager on the same FileIOManager reads the change from the password file.
 */
package server.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.util.LabelUtil;

class PwdManagerTest {
	@TempDir
	Path dir;

	@BeforeAll
	static void labels() {
		LabelUtil.setProperties();
	}

	private FileIOManager fileIO() {
		FileIOManager fileIO = new FileIOManager();
		fileIO.setCurPath(dir.toString() + File.separator);
		fileIO.initialDirectory();
		return fileIO;
	}

	@Test
	void defaultAccountsSignInAndWrongPasswordIsRefused() {
		FileIOManager fileIO = fileIO();
		PwdManager pwd = new PwdManager(fileIO);
		assertTrue(pwd.checkPasswordLogIn("admin", "admin", true));
		assertEquals("admin", fileIO.getUserLogin());
		assertTrue(pwd.checkPasswordLogIn("user", "user", false));
		assertEquals("user", fileIO.getUserCurrent());
		assertTrue(pwd.checkPasswordLogIn("access", "taffconfig", true));

		// Cleared so the failed sign-ins below can be seen to leave the signed-in user untouched.
		fileIO.setUserLogin(null);
		assertFalse(pwd.checkPasswordLogIn("admin", "wrong", true));
		// One account's password does not open another account.
		assertFalse(pwd.checkPasswordLogIn("admin", "user", true));
		assertNull(fileIO.getUserLogin());
	}

	@Test
	void changedPasswordIsKeptInThePasswordFile() {
		FileIOManager fileIO = fileIO();
		PwdManager pwd = new PwdManager(fileIO);
		pwd.checkPasswordLogIn("admin", "admin", false);
		// Changes the password of the account signed in just above, admin.
		assertTrue(pwd.saveUserNamePassWord("secret"));

		// A new instance, so the check reads the file and not what pwd holds.
		PwdManager again = new PwdManager(fileIO);
		assertTrue(again.checkPasswordLogIn("admin", "secret", true));
		assertFalse(again.checkPasswordLogIn("admin", "admin", true));
	}
}
