/*
 * Holds the descriptive fields of a transaction source, which TransactionObj exposes through its
 * forwarding getters; each accessor just stores or returns one string.
 */
package server.mastertime.obj;

 /**
  * Package-private, so only code in server.mastertime.obj can name this type.
  */
 class jsonSourceObj {
	
	
	/**
	 * Fields start as empty strings, so a source built with the no-arg constructor returns "" from
	 * every getter.
	 */
	private String transaction_source_uuid="";
	private String transaction_source_code="";
	private String title_th="";
	private String title_en="";
	private String title_short="";
	
	public jsonSourceObj() {
	}
	public String getTransaction_source_uuid() {
		return transaction_source_uuid;
	}
	public void setTransaction_source_uuid(String transaction_source_uuid) {
		this.transaction_source_uuid = transaction_source_uuid;
	}
	public String getTransaction_source_code() {
		return transaction_source_code;
	}
	public void setTransaction_source_code(String transaction_source_code) {
		this.transaction_source_code = transaction_source_code;
	}
	public String getTitle_th() {
		return title_th;
	}
	public void setTitle_th(String title_th) {
		this.title_th = title_th;
	}
	public String getTitle_en() {
		return title_en;
	}
	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}
	public String getTitle_short() {
		return title_short;
	}
	public void setTitle_short(String title_short) {
		this.title_short = title_short;
	}
	
	
	
}
