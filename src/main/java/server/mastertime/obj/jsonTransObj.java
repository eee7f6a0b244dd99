/*
 * Holds three date and time strings of one transaction, set and read through plain accessors with
 * no conversion or checking of its own.
 */
package server.mastertime.obj;

/**
 * Converted date and time of one transaction; package-private, read through TransactionObj.
 */
class jsonTransObj {
	/**
	 * All three start as "", so a value never set reads back as empty rather than null.
	 */
	private String transaction_datetime = "";
	private String transaction_date = "";
	private String transaction_time = "";

	public String getTransaction_datetime() {
		return transaction_datetime;
	}

	public void setTransaction_datetime(String transaction_datetime) {
		this.transaction_datetime = transaction_datetime;
	}

	public String getTransaction_date() {
		return transaction_date;
	}

	public void setTransaction_date(String transaction_date) {
		this.transaction_date = transaction_date;
	}

	public String getTransaction_time() {
		return transaction_time;
	}

	public void setTransaction_time(String transaction_time) {
		this.transaction_time = transaction_time;
	}
}
