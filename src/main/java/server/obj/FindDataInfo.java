/*
 * Holds one found record's fields as strings. Only the date and time setters transform their
 * input, through StringUtil, before storing it.
 */
package server.obj;

import server.util.StringUtil;

public class FindDataInfo {

	private String no = null; // NO
	private String id = null; // TAG ID
	private String duty = null; // Duty
	private String date = null; // Modify Date
	private String time = null; // Modify Time
	private String taff_id = null; // Taff ID
	private String sequence = null; // Sequence ID
	private String event = null; // EVENT

	public void setNo(String no) {
		this.no = no;
	}

	public String getNo() {
		return no;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getDuty() {
		return duty;
	}

	/**
	 * Stores the result of StringUtil.subStrDMYToDate rather than the argument, so getDate returns
	 * the converted form. Passing that output back into this setter converts it a second time.
	 */
	public void setDate(String date) {
		date = StringUtil.subStrDMYToDate(date);
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Same pattern as setDate, using StringUtil.subStrToTime.
	 */
	public void setTime(String time) {
		time = StringUtil.subStrToTime(time);
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setTaff_id(String taff_id) {
		this.taff_id = taff_id;
	}

	public String getTaff_id() {
		return taff_id;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getSequence() {
		return sequence;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getEvent() {
		return event;
	}
}
