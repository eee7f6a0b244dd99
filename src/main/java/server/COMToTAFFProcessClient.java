/*
 * Sends one command to one device for each requested ID in turn and writes each reply into that
 * ID's row of the report table. For every ID, run builds the request data and sends it with itself
 * as the response listener. It then waits until CommandResponseEvent stores the reply in
 * eventResult, or until the timer ends, before moving on. The callback turns the event type into a
 * result code, and UpdateTableResult decodes the reply into the row that GetRow finds from dataID
 * and client. Since dataID and eventResult are shared with the callback, that wait keeps each
 * reply matched to the current ID's row.
 */
package server;

import golfz.mj.server.mu65.MU65Protocol;
import golfz.mj.server.socketmanager.CommandResponseEvent;
import golfz.mj.server.socketmanager.CommandResponseListener;
import golfz.mj.server.socketmanager.ServerSocketManager;

import java.io.UnsupportedEncodingException;

import javax.swing.table.DefaultTableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.gui.CellIndependentTable;
import server.gui.GuiCenter;
import server.util.LabelUtil;
import server.util.StringUtil;
import server.util.TAFFCommand;

import utility.process.Timer;

public class COMToTAFFProcessClient extends Thread implements CommandResponseListener {

	// ***************************************************
	// Components
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerSocketManager ssMU = null;
	private CellIndependentTable table = null;
	private DefaultTableModel modelReport = null;
	private String command = null;
	private String client = null;
	private String[] IDArray = null;
	private Logger log = null;
	/**
	 * Reply for the current ID; run clears it before each send and the callback sets it, which
	 * ends run's wait.
	 */
	private CommandResponseEvent eventResult = null;
	private String data_req = null;
	private int cmd = -1;
	/**
	 * ID of the request in flight, without the 0x57 action prefix; GetRow uses it to find the row
	 * a reply belongs to.
	 */
	private String dataID = "";

	// ***************************************************
	// COMToTAFFProcessClient
	public COMToTAFFProcessClient(GuiCenter guiCenter, FileIOManager fileIO, ServerSocketManager ssMU, CellIndependentTable table, DefaultTableModel modelReport, String client, String[] IDArray, String command) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.ssMU = ssMU;
		this.table = table;
		this.client = client;
		this.modelReport = modelReport;
		this.command = command;
		this.IDArray = IDArray;
		this.log = LogManager.getLogger(this.getClass().getName());
	}

	// ***************************************************
	// Run
	@Override
	public void run() {

		boolean checkResult = false;
		int times = TAFFCommand.timeoutSocket;
		try {
			// cmd stays -1 if the command is not a decimal number, so no prefix is added and a
			// type 1 reply writes nothing to the row.
			cmd = Integer.parseInt(command);
		} catch (Exception e) {
			// Nothing
		}
		String action = "";

		for (int i = 0; i < IDArray.length; i++) {
			dataID = IDArray[i].trim();
			// For 0x57 the first character is an action and the rest is the ID, e.g. "X123" gives
			// action "X" and ID "123". An empty entry makes substring throw here, outside any try,
			// which ends the thread.
			if (cmd == 0x57) {
				action = dataID.substring(0, 1);
				dataID = dataID.substring(1, dataID.length());
			}
			// The ID is padded to 16 characters, then the switch below adds one prefix character:
			// "1" for 0x15 and 0x28, "A" for 0x2D and 0x51, the action for 0x57, and none for
			// other commands.
			data_req = StringUtil.padStr(dataID, 16, ' ', false);
			eventResult = null;

			switch (cmd) {
				case 0x15:
				case 0x28:
					data_req = "1" + data_req;
					break;
				case 0x2D:
				case 0x51:
					data_req = "A" + data_req;
					break;
				case 0x57:
					data_req = action + data_req;
					break;
			}

			try {
				String data_out = null;
				checkResult = false;

				// If the client is not connected, checkResult stays false, which leads to
				// disconnect and result 2.
				if (ssMU.isInClientThreadList(client)) {
					String outCmd = MU65Protocol.getCommandMessage(command, data_req);
					// Sends with the socket timeout from TAFFCommand.timeoutSocket; a false return
					// skips the wait and marks the row with result 2.
					checkResult = ssMU.sendCommand(client, outCmd, this, times);
					data_out = outCmd;

					String msgDisplay = "Server Request : " + TAFFCommand.getCommandName(command) + "[" + command + "] TAFF " + client + " Data --> " + data_out + " Length = " + data_out.length() + " [Result : " + checkResult + "]";
					log.info(fileIO.getLogUser(command) + msgDisplay);
					guiCenter.ShowProcess(msgDisplay);
				}

			} catch (Exception e) {
				checkResult = false;
				log.error(fileIO.getLogUser(command) + e.getMessage());
			}

			if (checkResult) {
				int timeout = TAFFCommand.setTimeoutCommand(command, "");
				Timer timer = new Timer(timeout, client);
				timer.start();
				// Polls every 500 ms while timer.isTimeout() is true. When a check finds a reply
				// it clears the timer's flag, and the loop ends after that sleep, so the next ID
				// is not sent before then.
				while (timer.isTimeout()) {
					if (eventResult != null) {
						timer.setTimeout(false);
					}
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				// No wait is made: the client is dropped and this ID's row gets result 2, then the
				// loop goes on to the next ID.
				ssMU.disconnectClient(client);
				UpdateTableResult(command, 2);
			}
		}
	}

	// ***************************************************
	// Utility

	// -------------------------------------------------------
	// Get Row Of Data
	private int GetRow(String id, String client) {
		// Returns the first row whose column 4 holds the trimmed ID and whose client column
		// matches, or -1 when none does or id is null. In local mode the client is formatted as an
		// IP and checked against column 1, otherwise against the device ID in column 0, mirroring
		// how COMToTAFFProcess filled them.
		int row = -1;
		int col = 0;
		if (id != null) {
			id = id.trim();
			if (fileIO.getNetworkFeature() == LabelUtil.Network_Local) {
				client = StringUtil.formatIpAddress(client.trim());
				col = 1;
			}
			for (int i = 0; i < table.getRowCount(); i++) {

				String tmp_id = (String) table.getValueAt(i, 4);
				String tmp_client = (String) table.getValueAt(i, col);
				if (tmp_id.trim().equals(id) && tmp_client.equals(client)) {
					return i;
				}
			}
		}
		return row;
	}

	// -------------------------------------------------------
	// Show Update Table Result
	private void UpdateTableResult(String command, int type) {
		int row_update = GetRow(dataID, client);
		int result = 0;

		// Type 1 decodes the reply according to the command; any other type is written unchanged
		// as the result in column 3.
		switch (type) {
			case 1:
				byte[] byteEventResult = eventResult.getMessageDataAsByteArray();
				String tmpEventResult = "";

				try {
					// The offsets below are used both on this string and, for the card serial, on
					// the raw bytes, so each byte must decode to exactly one character.
					tmpEventResult = new String(byteEventResult, LabelUtil.fontThaiByte);
				} catch (UnsupportedEncodingException e2) {
					e2.printStackTrace();
				}

				int lenDataSg = 0;
				switch (cmd) {
					case 0x15:
					case 0x28:
						if (cmd == 0x28) {
							lenDataSg = 866;
						}

						// A full reply is 802 characters for 0x15 and 802 + 866 = 1668 for 0x28,
						// with the ID in the first 16, a finger flag at 17, a second flag at 403
						// or 835, and a 14-character update stamp at the end. A reply of exactly
						// "1" gives result 10; any other length leaves the row unchanged.
						if (tmpEventResult.length() == 802 + lenDataSg) {

							String eID = "";
							String eDataUpdate = "";
							String finger1_s = "";
							String finger2_s = "";

							try {
								eID = tmpEventResult.substring(0, 16);
							} catch (Exception e) {
								// Nothing
							}

							try {
								eDataUpdate = tmpEventResult.substring(tmpEventResult.length() - 14, tmpEventResult.length());
								eDataUpdate = StringUtil.changeDataBlankToFormat(eDataUpdate, 14);
							} catch (Exception e) {
								// Nothing
							}

							try {
								finger1_s = tmpEventResult.substring(17, 18);
							} catch (Exception e1) {
								// Nothing
							}

							// A flag of "*", or nothing read, becomes "0"; any other character
							// becomes "1".
							if (finger1_s.equals("*") || finger1_s.equals("")) {
								finger1_s = "0";
							} else {
								finger1_s = "1";
							}

							if (cmd == 0x28) {
								try {
									finger2_s = tmpEventResult.substring(835, 836);
								} catch (Exception e1) {
									// Nothing
								}
							} else {
								try {
									finger2_s = tmpEventResult.substring(403, 404);
								} catch (Exception e1) {
									// Nothing
								}
							}

							if (finger2_s.equals("*") || finger2_s.equals("")) {
								finger2_s = "0";
							} else {
								finger2_s = "1";
							}

							// The whole raw reply is saved as a template file named by the ID
							// before the row is marked with result 1.
							fileIO.writeByteArrayToTPL(byteEventResult, eID, fileIO.getPathTPL());
							result = 1;
							table.setValueAt(result, row_update, 3);
							table.setValueAt(finger1_s, row_update, 5);
							table.setValueAt(finger2_s, row_update, 6);
							table.setValueAt(eDataUpdate, row_update, 7);
							modelReport.fireTableRowsUpdated(0, table.getRowCount());
						} else if (tmpEventResult.equals("1")) {
							result = 10;
							table.setValueAt(result, row_update, 3);
							table.setValueAt("-", row_update, 5);
							table.setValueAt("-", row_update, 6);
							table.setValueAt("-", row_update, 7);
							modelReport.fireTableRowsUpdated(0, table.getRowCount());
						}

						break;
					case 0x2D:
					case 0x51:
						// A reply of "0" gives result 10; otherwise only a reply of 891 characters
						// for 0x51, or 891 + 866 = 1757 for 0x2D, is decoded, and any other length
						// leaves the row as it was.
						if (tmpEventResult.trim().equals("0")) {
							result = 10;
							table.setValueAt(result, row_update, 3);
							modelReport.fireTableRowsUpdated(0, table.getRowCount());
						} else {
							if (cmd == 0x2D) {
								lenDataSg = 866;
							}

							if (tmpEventResult.length() == 891 + lenDataSg) {
								result = 1;

								String eID = "-";
								String eIssue = "-";
								String ePin = "-";
								String eStartdate = "-";
								String eExpiredate = "-";
								String eTimerd1 = "-";
								String eTimerd2 = "-";
								String eDataUpdate = "-";
								String fp = "-";
								String finger1_s = "-";
								String finger2_s = "-";
								String eDateUpdate = "-";
								String eUseFinger = "0";
								String eName = "-";
								String eSerialCard = "-";
								String eUseMapCard = "-";
								String eStarttime = "-";
								String eExpiretime = "-";

								// Fields before the fingerprint block sit at fixed offsets: ID
								// 0-16, issue 16-18, PIN 18-22, start and expire dates 22-30 and
								// 30-38, two timer fields 38-42 and the update stamp 42-56. Each
								// keeps "-" if its substring or StringUtil parse throws.
								try {
									eID = tmpEventResult.substring(0, 16);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eIssue = tmpEventResult.substring(16, 18);
								} catch (Exception e) {
									// Nothing
								}

								try {
									ePin = tmpEventResult.substring(18, 22);
									if (ePin.equals("****")) {
										ePin = "-";
									}
								} catch (Exception e) {
									// Nothing
								}

								try {
									eStartdate = tmpEventResult.substring(22, 30);
									eStartdate = StringUtil.subStrYMDToDate(eStartdate);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eExpiredate = tmpEventResult.substring(30, 38);
									eExpiredate = StringUtil.subStrYMDToDate(eExpiredate);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eTimerd1 = tmpEventResult.substring(38, 40);
									if (eTimerd1.equals("**")) {
										eTimerd1 = "-";
									}
								} catch (Exception e) {
									// Nothing
								}

								try {
									eTimerd2 = tmpEventResult.substring(40, 42);
									if (eTimerd2.equals("**")) {
										eTimerd2 = "-";
									}
								} catch (Exception e) {
									// Nothing
								}

								try {
									eDataUpdate = tmpEventResult.substring(42, 56);
									eDataUpdate = StringUtil.changeDataBlankToFormat(eDataUpdate, 14);
								} catch (Exception e) {
									// Nothing
								}

								try {
									finger1_s = tmpEventResult.substring(57, 58);
								} catch (Exception e1) {
									// Nothing
								}

								if (finger1_s.equals("*") || finger1_s.equals("")) {
									finger1_s = "0";
								} else {
									finger1_s = "1";
								}

								if (cmd == 0x2D) {
									try {
										finger2_s = tmpEventResult.substring(876, 877);
									} catch (Exception e1) {
										// Nothing
									}
								} else {
									try {
										finger2_s = tmpEventResult.substring(443, 444);
									} catch (Exception e1) {
										// Nothing
									}
								}

								if (finger2_s.equals("*") || finger2_s.equals("")) {
									finger2_s = "0";
								} else {
									finger2_s = "1";
								}

								try {
									// Fields after the block shift by lenDataSg. For 0x51 the
									// update date is 828-842, the finger flag 842, the name
									// 844-876, the card flag 876, the card serial 877-881 and the
									// times 881-889; for 0x2D each of these moves up by 866.
									eDateUpdate = tmpEventResult.substring(828 + lenDataSg, 842 + lenDataSg);
									eDateUpdate = StringUtil.changeDataBlankToFormat(eDateUpdate, 14);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eUseFinger = tmpEventResult.substring(842 + lenDataSg, 843 + lenDataSg);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eName = tmpEventResult.substring(844 + lenDataSg, 876 + lenDataSg);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eUseMapCard = tmpEventResult.substring(876 + lenDataSg, 877 + lenDataSg);
								} catch (Exception e) {
									// Nothing
								}

								try {
									if (!tmpEventResult.substring(877 + lenDataSg, 881 + lenDataSg).equals("****")) {
										byte[] tmp = new byte[4];
										// The card serial is copied from the raw bytes, not from
										// the decoded string, and shown as hex unless those four
										// positions read "****".
										System.arraycopy(byteEventResult, 877 + lenDataSg, tmp, 0, tmp.length);
										eSerialCard = StringUtil.byteToHex(tmp);
									}
								} catch (Exception e) {
									// Nothing
								}

								try {
									eStarttime = tmpEventResult.substring(881 + lenDataSg, 885 + lenDataSg);
									eStarttime = StringUtil.subStrToTime(eStarttime);
								} catch (Exception e) {
									// Nothing
								}

								try {
									eExpiretime = tmpEventResult.substring(885 + lenDataSg, 889 + lenDataSg);
									eExpiretime = StringUtil.subStrToTime(eExpiretime);
								} catch (Exception e) {
									// Nothing
								}

								// Fills columns 3 to 18 of the 19-column row made by InsertRecord;
								// column 4 is overwritten with the trimmed ID from the reply.
								table.setValueAt(result, row_update, 3);
								table.setValueAt(eID.trim(), row_update, 4);
								table.setValueAt(eName, row_update, 5);
								table.setValueAt(eIssue, row_update, 6);
								table.setValueAt(ePin, row_update, 7);
								table.setValueAt(eStartdate + "  " + eStarttime, row_update, 8);
								table.setValueAt(eExpiredate + "  " + eExpiretime, row_update, 9);
								table.setValueAt(eTimerd1, row_update, 10);
								table.setValueAt(eTimerd2, row_update, 11);
								table.setValueAt(eDataUpdate, row_update, 12);
								table.setValueAt(eUseFinger, row_update, 15);
								table.setValueAt(eSerialCard, row_update, 13);
								table.setValueAt(eUseMapCard, row_update, 14);
								table.setValueAt(finger1_s, row_update, 16);
								table.setValueAt(finger2_s, row_update, 17);
								table.setValueAt(eDateUpdate, row_update, 18);
								modelReport.fireTableRowsUpdated(0, table.getRowCount());

								try {
									// fp spans the fingerprint block from 56 to 842 + lenDataSg,
									// which is 786 characters for 0x51 and 1652 for 0x2D.
									fp = tmpEventResult.substring(56, 842 + lenDataSg);
								} catch (Exception e) {
									// Nothing
								}

								// Write the template only when fingerprint data is not all '*'
								if (!fp.equals(StringUtil.padStr("", 786 + lenDataSg, '*', true))) {
									fileIO.writeByteArrayToTPL(byteEventResult, eID, fileIO.getPathTPL());
								}
							}
						}

						break;
					case 0x4F:
						try {
							// The reply is taken as the result code itself; a non-numeric reply
							// leaves result 0.
							result = Integer.parseInt(tmpEventResult.trim());
						} catch (Exception e) {
							// Nothing
						}
						table.setValueAt(result, row_update, 3);
						modelReport.fireTableRowsUpdated(0, table.getRowCount());

						break;
					case 0x57:
						// Replies "2", "3" and "4" map to results 18, 19 and 20; any other numeric
						// reply is used as it is, and a non-numeric one leaves 0.
						if (tmpEventResult.trim().equals("2")) {
							result = 18;
						} else if (tmpEventResult.trim().equals("3")) {
							result = 19;
						} else if (tmpEventResult.trim().equals("4")) {
							result = 20;
						} else {
							try {
								result = Integer.parseInt(tmpEventResult.trim());
							} catch (Exception e) {
								// Nothing
							}
						}
						table.setValueAt(result, row_update, 3);
						modelReport.fireTableRowsUpdated(0, table.getRowCount());

						break;
				}
				break;
			default:
				// These are status-only results from run or the callback, e.g. 2 after a failed
				// send, 4 for a timeout or missing data, 6 for busy, and 11 for a "?" reply.
				result = type;
				table.setValueAt(result, row_update, 3);
				modelReport.fireTableRowsUpdated(0, table.getRowCount());
				break;
		}

	}

	// -------------------------------------------------------
	// Show Process after Send Message
	@Override
	public void CommandResponseEvent(CommandResponseEvent event) {
		// Stored first, because a non-null eventResult is what ends the wait loop in run, so that
		// wait ends even when decoding below fails.
		eventResult = event;
		switch (event.getEventType()) {
			case 2:
				log.info(fileIO.getLogUser(command) + "Event Type : TIMEOUT");
				break;
			case 3:
				log.info(fileIO.getLogUser(command) + "Event Type : BUSY");
				break;
		}

		String msgDisplay = "TAFF Response : " + TAFFCommand.getCommandName(event.getCommandCode()) + "[" + event.getCommandCode() + "] TAFF " + event.getClientIdentifier() + " Data --> " + event.getMessageData() + " [Result : " + event.getEventType() + "]";
		log.info(fileIO.getLogUser(command) + msgDisplay);
		guiCenter.ShowProcess(msgDisplay);

		// Event type 1 with data is decoded, except that a "?" reply becomes 11; type 2 or missing
		// data gives 4, type 3 gives 6, and any other type is passed through as the result.
		try {
			if (eventResult == null) {
				UpdateTableResult(command, 9);
			} else if (eventResult.getMessageData() == null) {
				UpdateTableResult(command, 4);
			} else {
				switch (eventResult.getEventType()) {
					case 1:
						if (eventResult.getMessageData().equals("?")) {
							UpdateTableResult(command, 11);
						} else {
							UpdateTableResult(command, 1);

						}
						break;
					case 2:
						UpdateTableResult(command, 4);
						break;
					case 3:
						UpdateTableResult(command, 6);
						break;
					default:
						UpdateTableResult(command, eventResult.getEventType());
						break;
				}
			}

		} catch (Exception e) {
			// Any error while filling the row is shown as result 13 when the row exists; for row
			// -1 from GetRow the error is only logged.
			try {
				UpdateTableResult(command, 13);
			} catch (Exception e1) {
				log.error(fileIO.getLogUser(command) + e1.getMessage());
			}
		}
	}

}
