/*
 * Holds the fields of a command's PARAM payload as plain fields behind getters and setters. The
 * Gson SerializedName annotation shows they are mapped from JSON keys, and every other field is
 * matched to a key of the same name. COMMAND_PCIR_TYPE_NEW wraps an instance as its PARAM and
 * forwards each accessor to it.
 */
package server.hanvon;

import com.google.gson.annotations.SerializedName;

class COMMAND_DATA_ONLINE_TYPE {

	/**
	 * Strings default to empty and numbers to 0. A key missing from the JSON therefore leaves
	 * these values rather than null, as long as Gson builds the object with the no-argument
	 * constructor.
	 */
	private String alg_edition = "";
	private String animalHeat = "";
	private String capturejpg = "";
	private String id = "";
	/**
	 * Two separate keys, identifyType and indentifyType, are both accepted. Each fills its own
	 * field, and neither value is copied to the other.
	 */
	private int identifyType = 0;
	private int indentifyType = 0;
	/**
	 * The JSON key is isUserUpdate itself, since Gson uses the field name, while the accessor pair
	 * is isUserUpdate and setUserUpdate.
	 */
	private boolean isUserUpdate = false;
	private String name = "";
	private int pass = 0;
	private int recogPermission = 0;
	private int recogType = 0;
	private String score = "";
	private String sn = "";
	private int state = 0;
	private int tablePermission = 0;
	private String threshold = "";
	private String time = "";
	private String type = "";
	private int wearMask = 0;
	private int workCode = 0;
	private int workStatus = 0;

	/**
	 * Declared as Object, so Gson fills it with whatever the JSON holds, such as a string, a list
	 * or a map. Callers must check the runtime type before casting.
	 */
	private Object face_data = "";
	private String icCard = "";
	private String idcardjpg = "";
	private String job_num = "";
	private int userType = 0;
	/**
	 * pin and last_Updated have no initial value and stay null when their keys are absent.
	 */
	private String pin;

	/**
	 * Maps the JSON key "Last Updated", which contains a space and so cannot be a Java field name.
	 */
	@SerializedName("Last Updated")
	private String last_Updated;

	/**
	 * The no-argument constructor lets Gson create instances in a way that runs the field
	 * initializers above.
	 */
	public COMMAND_DATA_ONLINE_TYPE() {
		super();
	}

	public String getAlg_edition() {
		return alg_edition;
	}

	public void setAlg_edition(String alg_edition) {
		this.alg_edition = alg_edition;
	}

	public String getAnimalHeat() {
		return animalHeat;
	}

	public void setAnimalHeat(String animalHeat) {
		this.animalHeat = animalHeat;
	}

	public String getCapturejpg() {
		return capturejpg;
	}

	public void setCapturejpg(String capturejpg) {
		this.capturejpg = capturejpg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(int identifyType) {
		this.identifyType = identifyType;
	}

	public int getIndentifyType() {
		return indentifyType;
	}

	public void setIndentifyType(int indentifyType) {
		this.indentifyType = indentifyType;
	}

	public boolean isUserUpdate() {
		return isUserUpdate;
	}

	public void setUserUpdate(boolean isUserUpdate) {
		this.isUserUpdate = isUserUpdate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPass() {
		return pass;
	}

	public void setPass(int pass) {
		this.pass = pass;
	}

	public int getRecogPermission() {
		return recogPermission;
	}

	public void setRecogPermission(int recogPermission) {
		this.recogPermission = recogPermission;
	}

	public int getRecogType() {
		return recogType;
	}

	public void setRecogType(int recogType) {
		this.recogType = recogType;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTablePermission() {
		return tablePermission;
	}

	public void setTablePermission(int tablePermission) {
		this.tablePermission = tablePermission;
	}

	public String getThreshold() {
		return threshold;
	}

	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getWearMask() {
		return wearMask;
	}

	public void setWearMask(int wearMask) {
		this.wearMask = wearMask;
	}

	public int getWorkCode() {
		return workCode;
	}

	public void setWorkCode(int workCode) {
		this.workCode = workCode;
	}

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	/**
	 * Returns the raw face_data object, whose runtime type depends on what was deserialized or
	 * last set.
	 */
	public Object getFace_data() {
		return face_data;
	}

	public void setFace_data(Object face_data) {
		this.face_data = face_data;
	}

	public String getIcCard() {
		return icCard;
	}

	public void setIcCard(String icCard) {
		this.icCard = icCard;
	}

	public String getIdcardjpg() {
		return idcardjpg;
	}

	public void setIdcardjpg(String idcardjpg) {
		this.idcardjpg = idcardjpg;
	}

	public String getJob_num() {
		return job_num;
	}

	public void setJob_num(String job_num) {
		this.job_num = job_num;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getLast_Updated() {
		return last_Updated;
	}

	public void setLast_Updated(String last_Updated) {
		this.last_Updated = last_Updated;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

}
