/*
 * Wraps a command name and its parameter object, matching a JSON shape with top-level COMMAND and
 * PARAM keys. Every field of COMMAND_DATA_ONLINE_TYPE is exposed again through forwarding
 * accessors. These accessors keep no state of their own; each one reads or writes the PARAM
 * object. PARAM must therefore be set, by setPARAM or by deserialization, before any forwarding
 * accessor is called.
 */
package server.hanvon;

public class COMMAND_PCIR_TYPE_NEW {
	/**
	 * The field names double as JSON keys, so their upper case must match the COMMAND and PARAM
	 * keys exactly.
	 */
	private String COMMAND;
	private COMMAND_DATA_ONLINE_TYPE PARAM;

	/**
	 * Leaves PARAM null, so calling a forwarding accessor on a fresh instance throws
	 * NullPointerException.
	 */
	public COMMAND_PCIR_TYPE_NEW() {
		super();
	}

	public String getCOMMAND() {
		return COMMAND;
	}

	public void setCOMMAND(String COMMAND) {
		this.COMMAND = COMMAND;
	}

	public COMMAND_DATA_ONLINE_TYPE getPARAM() {
		return PARAM;
	}

	/**
	 * Stores the given object itself, so later forwarded setters change that same object for any
	 * other code holding it.
	 */
	public void setPARAM(COMMAND_DATA_ONLINE_TYPE PARAM) {
		this.PARAM = PARAM;
	}

	// GET/SET Data Online
	public String getAlg_edition() {
		return PARAM.getAlg_edition();
	}
	
	/**
	 * Each forwarding pair below reads and writes PARAM directly, with no null check and no
	 * conversion.
	 */
	public void setAlg_edition(String alg_edition) {
		PARAM.setAlg_edition(alg_edition);
	}

	public String getAnimalHeat() {
		return PARAM.getAnimalHeat();
	}

	public void setAnimalHeat(String animalHeat) {
		PARAM.setAnimalHeat(animalHeat);
	}

	public String getCapturejpg() {
		return PARAM.getCapturejpg();
	}

	public void setCapturejpg(String capturejpg) {
		PARAM.setCapturejpg(capturejpg);
	}

	public String getId() {
		return PARAM.getId();
	}

	public void setId(String id) {
		PARAM.setId(id);
	}

	public int getIdentifyType() {
		return PARAM.getIdentifyType();
	}

	public void setIdentifyType(int identifyType) {
		PARAM.setIdentifyType(identifyType);
	}

	/**
	 * Kept separate from the identifyType pair, matching the two distinct fields in PARAM.
	 */
	public int getIndentifyType() {
		return PARAM.getIndentifyType();
	}

	public void setIndentifyType(int indentifyType) {
		PARAM.setIndentifyType(indentifyType);
	}

	public boolean isUserUpdate() {
		return PARAM.isUserUpdate();
	}

	public void setUserUpdate(boolean isUserUpdate) {
		PARAM.setUserUpdate(isUserUpdate);
	}

	public String getName() {
		return PARAM.getName();
	}

	public void setName(String name) {
		PARAM.setName(name);
	}

	public int getPass() {
		return PARAM.getPass();
	}

	public void setPass(int pass) {
		PARAM.setPass(pass);
	}

	public int getRecogPermission() {
		return PARAM.getRecogPermission();
	}

	public void setRecogPermission(int recogPermission) {
		PARAM.setRecogPermission(recogPermission);
	}

	public int getRecogType() {
		return PARAM.getRecogType();
	}

	public void setRecogType(int recogType) {
		PARAM.setRecogType(recogType);
	}

	public String getScore() {
		return PARAM.getScore();
	}

	public void setScore(String score) {
		PARAM.setScore(score);
	}

	public String getSn() {
		return PARAM.getSn();
	}

	public void setSn(String sn) {
		PARAM.setSn(sn);
	}

	public int getState() {
		return PARAM.getState();
	}

	public void setState(int state) {
		PARAM.setState(state);
	}

	public int getTablePermission() {
		return PARAM.getTablePermission();
	}

	public void setTablePermission(int tablePermission) {
		PARAM.setTablePermission(tablePermission);
	}

	public String getThreshold() {
		return PARAM.getThreshold();
	}

	public void setThreshold(String threshold) {
		PARAM.setThreshold(threshold);
	}

	public String getTime() {
		return PARAM.getTime();
	}

	public void setTime(String time) {
		PARAM.setTime(time);
	}

	public String getType() {
		return PARAM.getType();
	}

	public void setType(String type) {
		PARAM.setType(type);
	}

	public int getWearMask() {
		return PARAM.getWearMask();
	}

	public void setWearMask(int wearMask) {
		PARAM.setWearMask(wearMask);
	}

	public int getWorkCode() {
		return PARAM.getWorkCode();
	}

	public void setWorkCode(int workCode) {
		PARAM.setWorkCode(workCode);
	}

	public int getWorkStatus() {
		return PARAM.getWorkStatus();
	}

	public void setWorkStatus(int workStatus) {
		PARAM.setWorkStatus(workStatus);
	}

	/**
	 * The value passes through untyped, and its runtime type is whatever PARAM holds.
	 */
	public Object getFace_data() {
		return PARAM.getFace_data();
	}

	public void setFace_data(Object face_data) {
		PARAM.setFace_data(face_data);
	}

	public String getIcCard() {
		return PARAM.getIcCard();
	}

	public void setIcCard(String icCard) {
		PARAM.setIcCard(icCard);
	}

	public String getIdcardjpg() {
		return PARAM.getIdcardjpg();
	}

	public void setIdcardjpg(String idcardjpg) {
		PARAM.setIdcardjpg(idcardjpg);
	}

	public String getJob_num() {
		return PARAM.getJob_num();
	}

	public void setJob_num(String job_num) {
		PARAM.setJob_num(job_num);
	}

	public int getUserType() {
		return PARAM.getUserType();
	}

	public void setUserType(int userType) {
		PARAM.setUserType(userType);
	}

	/**
	 * Forwards the field that PARAM maps from the JSON key "Last Updated", which stays null when
	 * that key is absent.
	 */
	public String getLast_Updated() {
		return PARAM.getLast_Updated();
	}

	public void setLast_Updated(String last_Updated) {
		PARAM.setLast_Updated(last_Updated);
	}
	
	/**
	 * Like getLast_Updated, this may return null because PARAM gives pin no initial value.
	 */
	public String getPin() {
		return PARAM.getPin();
	}
	
	public void setPin(String pin) {
		PARAM.setPin(pin);
	}
	
}
