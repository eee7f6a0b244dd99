package server.mastertime.obj;

/**
 * One page of the get-transaction reply: the counts and the transaction array as JSON text.
 */
public class GetTransactionObj {
	private int total_transaction = 0;
	private int remaining_transaction = 0;
	/**
	 * Starts as an empty JSON array, so a page that is never filled still reads as a list with no
	 * transactions.
	 */
	private String transaction = "[]";

	public int getTotal_transaction() {
		return total_transaction;
	}

	public void setTotal_transaction(int total_transaction) {
		this.total_transaction = total_transaction;
	}

	public int getRemaining_transaction() {
		return remaining_transaction;
	}

	public void setRemaining_transaction(int remaining_transaction) {
		this.remaining_transaction = remaining_transaction;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}
}
