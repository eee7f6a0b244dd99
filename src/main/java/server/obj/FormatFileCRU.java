package server.obj;

import server.util.StringUtil;

/**
 * Fixed-width MURD67.CFG record as the master card writer makes it. Like FormatFileCRU2 it is 150
 * characters; the only field set here is the 3-character customer code at offset 135, which
 * FileIOManager.getMasterCard reads back (135..138). The other positions are left blank.
 */
public class FormatFileCRU {
	private String customerCode = ""; // 3

	public synchronized byte[] getDataCFG() {
		// 135 blanks, the 3-character code, then 12 blanks: 135 + 3 + 12 = 150, with the code at
		// offset 135.
		String result = StringUtil.padStr("", 135, ' ', true) + getCustomerCode() + StringUtil.padStr("", 12, ' ', true);
		return result.getBytes();
	}

	/**
	 * Null becomes "", then the code is padded with spaces to 3 characters; a longer code keeps its
	 * first 3.
	 */
	public String getCustomerCode() {
		if (customerCode == null)
			customerCode = "";
		// The padded value is stored back into the field.
		customerCode = StringUtil.padStr(customerCode, 3, ' ', false);
		if (customerCode.length() > 3)
			customerCode = customerCode.substring(0, 3);
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
}
