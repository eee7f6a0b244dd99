/*
 * Loads config.ini into an INIFile, first creating it from the bundled default-config.ini resource
 * when it is absent, and then copies every setting into the FileIOManager. The constructor's order
 * matters: the file must exist before reloadINIFile reads it, and setINIToFileIO needs the loaded
 * iniFile. Getters parse from the loaded INIFile on each call. Setters write one key through
 * saveIniValue. Edits made to the file on disk show only after reloadINIFile and a new
 * setINIToFileIO.
 */
package server.file;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.obj.ServerConfigInfo;

import utility.encrypt.Base64Utils;
import utility.file.INIFile;

/**
 * The program's config.ini (FileIOManager.getFileINI()). A missing file is made from the
 * default-config.ini resource; setINIToFileIO copies the settings into the FileIOManager.
 */
public class INIFileManager {
	private Logger log = null;
	private FileIOManager fileIO = null;
	private INIFile iniFile = null;

	public INIFileManager(FileIOManager fileIO) {
		log = LogManager.getLogger(getClass().getName());
		this.fileIO = fileIO;
		File file = new File(fileIO.getFileINI());
		// Only a missing file is created; an existing one is never overwritten. If the resource is
		// absent, getResourceAsStream gives null and Files.copy throws; the catch logs it and
		// construction goes on.
		if (!file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/default-config.ini")) {
				Files.copy(in, file.toPath());
			} catch (Exception e) {
				log.error("Create " + file + " : " + e.getMessage());
			}
		}
		reloadINIFile();
		setINIToFileIO();
	}

	public void reloadINIFile() {
		// Replaces the whole INIFile, so FileIOManager sees the reloaded values only after
		// setINIToFileIO runs again.
		iniFile = new INIFile(fileIO.getFileINI());
	}

	/** The value, or "" when the key is missing. */
	public String getIniValue(String section, String key) {
		String value = iniFile.getStringProperty(section, key);
		// Callers can trim and compare without a null check. A missing key therefore reads as 0
		// through getInt and as off through isOn.
		return value == null ? "" : value;
	}

	/** Sets the value and writes the file. */
	public void saveIniValue(String section, String key, String value) {
		iniFile.setStringProperty(section, key, value, null);
		// A failed save is only logged; the caller gets no result to test.
		if (!iniFile.save()) {
			log.error("Save " + fileIO.getFileINI() + " failed: [" + section + "] " + key);
		}
	}

	private int getInt(String section, String key) {
		try {
			// Example: " 8080 " gives 8080, while "" or "abc" gives 0, so a missing SERVER_PORT
			// yields port 0.
			return Integer.parseInt(getIniValue(section, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private boolean isOn(String section, String key) {
		// Only exactly "1" after trimming counts as on; "true", "yes" or "01" read as off.
		return getIniValue(section, key).trim().equals("1");
	}

	public int getServerPort() {
		return getInt("SERVER", "SERVER_PORT");
	}

	/** Copies every setting of the file into the FileIOManager. */
	public void setINIToFileIO() {
		fileIO.setNetworkFeature(getInt("SERVER", "NETWORK_FEATURE"));
		fileIO.setSpecifyServerIPAddr(isOn("SERVER", "SPECIFY_SERVER_IPADDRESS"));
		fileIO.setServerIPAddr(getIniValue("SERVER", "SERVER_IPADDRESS").trim());
		fileIO.setPortMU(getServerPort());
		fileIO.setAutoStart(isOn("SERVER", "AUTO_START"));
		fileIO.setAutoOnline(isOn("SERVER", "AUTO_ONLINE"));
		fileIO.setThreadOnline(isOn("SERVER", "THREAD_ONLINE"));
		fileIO.setDebugLib(isOn("SERVER", "DEBUG_LIB"));

		fileIO.setOnlineSchedule(isOn("ONLINE_SCHEDULE", "ACTIVE_SCHEDULE"));
		fileIO.setOnlineIntervalMinute(getInt("ONLINE_SCHEDULE", "ONLINE_INTERVAL_MINUTE"));
		fileIO.setOnlineTime1(getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME1").trim());
		fileIO.setOnlineTime2(getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME2").trim());
		fileIO.setOnlineTime3(getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME3").trim());
		fileIO.setOnlineTime4(getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME4").trim());

		fileIO.setUseRefID(isOn("SOFTWARE", "REF_ID"));
		fileIO.setUseSerial(isOn("SOFTWARE", "SERIAL_NO"));
		fileIO.setLinesTransfer(getInt("SOFTWARE", "DISPLAY_TRANSFER_LINES"));
		fileIO.setLinesProcess(getInt("SOFTWARE", "DISPLAY_PROCESS_LINES"));
		fileIO.setLinesConnection(getInt("SOFTWARE", "DISPLAY_CONNECTION_LINES"));
		// RUNTIME_SET is read here too, so a value saved with setRuntimeSet reaches FileIOManager
		// only through this method.
		fileIO.setRuntimeSet(getRuntimeSet());

		// Compared case-sensitively: "secugen" or "SECUGEN" selects false.
		fileIO.setSecuGen(getIniValue("HARDWARE", "MODULE").trim().equals("SecuGen"));

		fileIO.setApiURL(getIniValue("API_PROCESS", "URL").trim());
		fileIO.setTaffID(getIniValue("API_PROCESS", "TAFF_ID").trim());
		fileIO.setAPILocalServer(isOn("API_PROCESS", "API_LOCAL_SERVER"));
		fileIO.setAutoGetTransaction(isOn("API_PROCESS", "ACTIVE_GET"));
		fileIO.setGetTransLimit(getInt("API_PROCESS", "GET_TRANSACTION_LIMIT"));
		fileIO.setGetTransactionTime1(getIniValue("API_PROCESS", "GET_TRANSACTION_TIME1").trim());
		fileIO.setGetTransactionTime2(getIniValue("API_PROCESS", "GET_TRANSACTION_TIME2").trim());
		fileIO.setGetTransactionTime3(getIniValue("API_PROCESS", "GET_TRANSACTION_TIME3").trim());
		fileIO.setGetTransactionTime4(getIniValue("API_PROCESS", "GET_TRANSACTION_TIME4").trim());
		fileIO.setPostTransactionMobile(isOn("API_PROCESS", "ACTIVE_POST"));
		fileIO.setGetTAFFTransaction(isOn("API_PROCESS", "GET_TAFF_TRANSACTION"));
		fileIO.setTransSourceID(getIniValue("API_PROCESS", "TRANS_SOURCE_ID").trim());

		fileIO.setActiveHanvonOnline(isOn("HANVON", "IS_ACTIVE_PORT_ONLINE"));
		fileIO.setHanvonPortOnline(getInt("HANVON", "SERVER_PORT_ONLINE"));
		fileIO.setActiveHanvonCommunicate(isOn("HANVON", "IS_ACTIVE_PORT_COMMUNICATE"));
		fileIO.setHanvonPortCommunicate(getInt("HANVON", "SERVER_PORT_COMMUNICATE"));
	}

	public int getRuntimeSet() {
		return getInt("SOFTWARE", "RUNTIME_SET");
	}

	public void setRuntimeSet(String value) {
		saveIniValue("SOFTWARE", "RUNTIME_SET", value);
	}

	public void setAdvancedMenu(String value) {
		saveIniValue("SOFTWARE", "ADVANCED_MENU", value);
	}

	/** The Master Time server of the API_PROCESS section, with its token decoded. */
	public ServerConfigInfo[] getListServerConfigMasterTimeAPI() {
		ServerConfigInfo info = new ServerConfigInfo();
		info.setServer_code("API_PROCESS");
		// ACCESS_TOKEN is stored Base64-encoded and decoded here. TAFF_ID is the same key that
		// setINIToFileIO copies into FileIOManager.
		info.setApp_token(Base64Utils.decodeValue(getIniValue("API_PROCESS", "ACCESS_TOKEN").trim()));
		info.setCompany_uuid(getIniValue("API_PROCESS", "ACCESS_UUID").trim());
		info.setTaff_id(getIniValue("API_PROCESS", "TAFF_ID").trim());
		info.setStart_trans_id(getStartTransactionID());
		info.setStart_trans_id_temp(getStartTransactionIDTemp());
		// Always exactly one entry, with server code API_PROCESS.
		return new ServerConfigInfo[] { info };
	}

	public void setAccessUUID(String uuid) {
		saveIniValue("API_PROCESS", "ACCESS_UUID", uuid);
	}

	public int getStartTransactionID() {
		// A missing or non-numeric value reads as 0.
		return getInt("API_PROCESS", "START_TRANSACTION_ID");
	}

	/**
	 * Takes the number as text; it is written as given, without a check that it parses.
	 */
	public void setStartTransactionID(String id) {
		saveIniValue("API_PROCESS", "START_TRANSACTION_ID", id);
	}

	public int getStartTransactionIDTemp() {
		return getInt("API_PROCESS", "START_TRANSACTION_ID_TEMP");
	}

	public void setStartTransactionIDTemp(String id) {
		saveIniValue("API_PROCESS", "START_TRANSACTION_ID_TEMP", id);
	}
}
