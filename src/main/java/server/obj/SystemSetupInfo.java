/*
 * Holds configuration values as independent text properties, each read and written through its own
 * getter and setter pair with no checks, trimming or conversion. No method reads another field, so
 * setters can be called in any order, and an instance is filled one field at a time by whatever
 * code loads or edits it.
 */
package server.obj;

/**
 * The system configuration as the System Configuration panel edits it and config.ini stores it; every value is kept as text.
 */
public class SystemSetupInfo {
	/**
	 * Every field starts as "", so a getter returns "" rather than null until its setter runs;
	 * passing null to a setter replaces that default with null.
	 */
	private String networkMode = "";
	private String specifyServerIP = "";
	private String serverIPAddress = "";
	private String portConnection = "";
	/**
	 * Flag-like fields such as autoStart, autoOnline and debugLib hold text, not booleans; any
	 * conversion to a boolean or a number happens outside this class.
	 */
	private String autoStart = "";
	private String autoOnline = "";
	private String threadOnline = "";
	private String debugLib = "";
	private String onlineSche = "";
	private String scheInterval = "";
	/**
	 * The four scheTime fields are separate properties rather than an array, so adding another
	 * time means adding a new field plus its getter and setter.
	 */
	private String scheTime1 = "";
	private String scheTime2 = "";
	private String scheTime3 = "";
	private String scheTime4 = "";
	private String useRefId = "";
	private String useSerialNo = "";
	private String transLine = "";
	private String processLine = "";
	private String connectLine = "";
	private String moduleF = "";
	private String apiURL = "";
	private String accessToken = "";
	private String chkAPILocalServer = "";
	private String getTransMobile = "";
	private String getTransLimit = "";
	/**
	 * The getTransTime1 to getTransTime4 fields follow the same one-field-per-slot pattern as
	 * scheTime1 to scheTime4.
	 */
	private String getTransTime1 = "";
	private String getTransTime2 = "";
	private String getTransTime3 = "";
	private String getTransTime4 = "";
	private String taffId = "";
	private String postTransMobile = "";
	private String activeHanvonOnline = "";
	/**
	 * Port fields are strings, so a caller must parse them; the default "" makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private String hanvonPortOnline = "";
	private String activeHanvonCommunicate = "";
	private String hanvonPortCommunicate = "";

	/**
	 * Getters return the stored reference exactly as the last setter left it.
	 */
	public String getNetworkMode() {
		return networkMode;
	}

	/**
	 * Setters store the argument as given; an invalid address or port is accepted here and only
	 * fails where the value is used.
	 */
	public void setNetworkMode(String networkMode) {
		this.networkMode = networkMode;
	}

	public String getSpecifyServerIP() {
		return specifyServerIP;
	}

	public void setSpecifyServerIP(String specifyServerIP) {
		this.specifyServerIP = specifyServerIP;
	}

	public String getServerIPAddress() {
		return serverIPAddress;
	}

	public void setServerIPAddress(String serverIPAddress) {
		this.serverIPAddress = serverIPAddress;
	}

	public String getPortConnection() {
		return portConnection;
	}

	public void setPortConnection(String portConnection) {
		this.portConnection = portConnection;
	}

	public String getAutoStart() {
		return autoStart;
	}

	public void setAutoStart(String autoStart) {
		this.autoStart = autoStart;
	}

	public String getAutoOnline() {
		return autoOnline;
	}

	public void setAutoOnline(String autoOnline) {
		this.autoOnline = autoOnline;
	}

	public String getThreadOnline() {
		return threadOnline;
	}

	public void setThreadOnline(String threadOnline) {
		this.threadOnline = threadOnline;
	}

	public String getDebugLib() {
		return debugLib;
	}

	public void setDebugLib(String debugLib) {
		this.debugLib = debugLib;
	}

	public String getOnlineSche() {
		return onlineSche;
	}

	public void setOnlineSche(String onlineSche) {
		this.onlineSche = onlineSche;
	}

	public String getScheInterval() {
		return scheInterval;
	}

	public void setScheInterval(String scheInterval) {
		this.scheInterval = scheInterval;
	}

	public String getScheTime1() {
		return scheTime1;
	}

	public void setScheTime1(String scheTime1) {
		this.scheTime1 = scheTime1;
	}

	public String getScheTime2() {
		return scheTime2;
	}

	public void setScheTime2(String scheTime2) {
		this.scheTime2 = scheTime2;
	}

	public String getScheTime3() {
		return scheTime3;
	}

	public void setScheTime3(String scheTime3) {
		this.scheTime3 = scheTime3;
	}

	public String getScheTime4() {
		return scheTime4;
	}

	public void setScheTime4(String scheTime4) {
		this.scheTime4 = scheTime4;
	}

	public String getUseRefId() {
		return useRefId;
	}

	public void setUseRefId(String useRefId) {
		this.useRefId = useRefId;
	}

	public String getUseSerialNo() {
		return useSerialNo;
	}

	public void setUseSerialNo(String useSerialNo) {
		this.useSerialNo = useSerialNo;
	}

	public String getTransLine() {
		return transLine;
	}

	public void setTransLine(String transLine) {
		this.transLine = transLine;
	}

	public String getProcessLine() {
		return processLine;
	}

	public void setProcessLine(String processLine) {
		this.processLine = processLine;
	}

	public String getConnectLine() {
		return connectLine;
	}

	public void setConnectLine(String connectLine) {
		this.connectLine = connectLine;
	}

	public String getModuleF() {
		return moduleF;
	}

	public void setModuleF(String moduleF) {
		this.moduleF = moduleF;
	}

	public String getApiURL() {
		return apiURL;
	}

	public void setApiURL(String apiURL) {
		this.apiURL = apiURL;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getChkAPILocalServer() {
		return chkAPILocalServer;
	}

	public void setChkAPILocalServer(String chkAPILocalServer) {
		this.chkAPILocalServer = chkAPILocalServer;
	}

	/**
	 * The accessor name repeats "get" because the field itself is named getTransMobile; under bean
	 * naming the property is still getTransMobile, which matters to any mapping done by
	 * reflection.
	 */
	public String getGetTransMobile() {
		return getTransMobile;
	}

	public void setGetTransMobile(String getTransMobile) {
		this.getTransMobile = getTransMobile;
	}

	/**
	 * Same doubled prefix as getGetTransMobile: this reads the getTransLimit field.
	 */
	public String getGetTransLimit() {
		return getTransLimit;
	}

	public void setGetTransLimit(String getTransLimit) {
		this.getTransLimit = getTransLimit;
	}

	public String getGetTransTime1() {
		return getTransTime1;
	}

	public void setGetTransTime1(String getTransTime1) {
		this.getTransTime1 = getTransTime1;
	}

	public String getGetTransTime2() {
		return getTransTime2;
	}

	public void setGetTransTime2(String getTransTime2) {
		this.getTransTime2 = getTransTime2;
	}

	public String getGetTransTime3() {
		return getTransTime3;
	}

	public void setGetTransTime3(String getTransTime3) {
		this.getTransTime3 = getTransTime3;
	}

	public String getGetTransTime4() {
		return getTransTime4;
	}

	public void setGetTransTime4(String getTransTime4) {
		this.getTransTime4 = getTransTime4;
	}

	public String getTaffId() {
		return taffId;
	}

	public void setTaffId(String taffId) {
		this.taffId = taffId;
	}

	public String getPostTransMobile() {
		return postTransMobile;
	}

	public void setPostTransMobile(String postTransMobile) {
		this.postTransMobile = postTransMobile;
	}

	public String getActiveHanvonOnline() {
		return activeHanvonOnline;
	}

	/**
	 * Each activeHanvon field is paired with a hanvonPort field, but this class does not link the
	 * two; both are set separately.
	 */
	public void setActiveHanvonOnline(String activeHanvonOnline) {
		this.activeHanvonOnline = activeHanvonOnline;
	}

	public String getHanvonPortOnline() {
		return hanvonPortOnline;
	}

	public void setHanvonPortOnline(String hanvonPortOnline) {
		this.hanvonPortOnline = hanvonPortOnline;
	}

	public String getActiveHanvonCommunicate() {
		return activeHanvonCommunicate;
	}

	public void setActiveHanvonCommunicate(String activeHanvonCommunicate) {
		this.activeHanvonCommunicate = activeHanvonCommunicate;
	}

	public String getHanvonPortCommunicate() {
		return hanvonPortCommunicate;
	}

	/**
	 * This is the last accessor; a new setting needs a field initialised to "" plus its own getter
	 * and setter, following the pattern above.
	 */
	public void setHanvonPortCommunicate(String hanvonPortCommunicate) {
		this.hanvonPortCommunicate = hanvonPortCommunicate;
	}
}
