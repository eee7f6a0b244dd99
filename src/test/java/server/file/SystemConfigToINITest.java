/*
 * Round-trips SystemSetupInfo through SystemConfigToINI: values are read from a fresh INI, changed
 * and saved, then read back by a new INIFileManager on the same folder. The result is compared
 * with CheckDataToChange, which lists the fields that differ from what is stored.
 */
package server.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.obj.SystemSetupInfo;
import server.util.LabelUtil;

class SystemConfigToINITest {
	@TempDir
	Path dir;

	@BeforeAll
	static void labels() {
		LabelUtil.setProperties();
	}

	/** A FileIOManager whose Config directory lies in the temp directory. */
	private FileIOManager fileIO() {
		FileIOManager fileIO = new FileIOManager();
		fileIO.setCurPath(dir.toString() + File.separator);
		fileIO.initialDirectory();
		return fileIO;
	}

	@Test
	void configurationIsSavedAndReadBack() {
		FileIOManager fileIO = fileIO();
		SystemConfigToINI config = new SystemConfigToINI(new INIFileManager(fileIO));
		// On a fresh folder these are the starting values, so only the fields set below differ.
		SystemSetupInfo info = config.getConfigFromINI();
		info.setPortConnection("6000");
		info.setModuleF("SecuGen");
		info.setAccessToken("token-123");
		info.setScheTime1("08:30");
		config.setConfigToINI(info);

		// A new INIFileManager, so the values come from the file and not from the one that wrote
		// them.
		INIFileManager reread = new INIFileManager(fileIO);
		SystemSetupInfo back = new SystemConfigToINI(reread).getConfigFromINI();
		assertEquals("6000", back.getPortConnection());
		assertEquals("SecuGen", back.getModuleF());
		assertEquals("token-123", back.getAccessToken());
		assertEquals("08:30", back.getScheTime1());
		assertTrue(new SystemConfigToINI(reread).CheckDataToChange(info).isEmpty());
		// Saving also pushes the values into fileIO, as the port number 6000 and the SecuGen flag
		// show.
		assertEquals(6000, fileIO.getPortMU());
		assertTrue(fileIO.isSecuGen());
	}

	@Test
	void dataPortIsOneAboveTheSavedServerPort() {
		INIFileManager ini = new INIFileManager(fileIO());
		SystemConfigToINI config = new SystemConfigToINI(ini);
		SystemSetupInfo info = config.getConfigFromINI();
		info.setPortConnection("7100");
		config.setConfigToINI(info);
		assertEquals("7100", ini.getIniValue("PORT", "COMMUNICATION_PORT"));
		// The data port is derived on save: 7100 plus one gives 7101.
		assertEquals("7101", ini.getIniValue("PORT", "DATA_PORT"));
	}

	@Test
	void changedFieldIsReported() {
		SystemConfigToINI config = new SystemConfigToINI(new INIFileManager(fileIO()));
		SystemSetupInfo info = config.getConfigFromINI();
		// Flips whatever value is stored, so exactly one field differs whatever the start value.
		info.setAutoStart("1".equals(info.getAutoStart()) ? "0" : "1");
		assertEquals(1, config.CheckDataToChange(info).size());
		assertEquals("Automatic Start", config.CheckDataToChange(info).get(0).get(0));
	}
}
