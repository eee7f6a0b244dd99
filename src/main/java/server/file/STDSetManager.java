/*
 * Reads the [STD] keys through INIFileManager into a new FormatFileSTD on each call. Nothing is
 * cached, so the result follows the INIFile as last loaded.
 */
package server.file;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.obj.FormatFileSTD;

/**
 * Builds the STD transaction-file settings from the [STD] section of config.ini.
 */
public class STDSetManager {
	private Logger log = null;
	private INIFileManager iniFile = null;

	public STDSetManager(INIFileManager iniFile) {
		log = LogManager.getLogger(getClass().getName());
		this.iniFile = iniFile;
	}

	/** FILE_NAME 0 = no STD file, 1 CRU43, 2 CRU65, 3 CRU77, 4 TAFF. */
	public FormatFileSTD SetSTDToSystemConfig() {
		FormatFileSTD std = new FormatFileSTD();
		try {
			// Both numbers share one try. A non-numeric FILE_NAME means FORMAT is not read either
			// and both stay unset, while the flags below are still applied.
			std.setFileNameSTD(Integer.parseInt(iniFile.getIniValue("STD", "FILE_NAME").trim()));
			std.setFormatSTD(Integer.parseInt(iniFile.getIniValue("STD", "FORMAT").trim()));
		} catch (NumberFormatException e) {
			log.error("[STD] FILE_NAME/FORMAT : " + e.getMessage());
		}
		// Only "1" turns SECOND or SUB_DIR on.
		std.setSecond(iniFile.getIniValue("STD", "SECOND").trim().equals("1"));
		std.setSubDir(iniFile.getIniValue("STD", "SUB_DIR").trim().equals("1"));
		std.setTaffFormat(iniFile.getIniValue("STD", "TAFF_FORMAT").trim());
		return std;
	}
}
