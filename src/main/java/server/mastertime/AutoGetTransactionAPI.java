/*
 * Runs as a background thread that pulls attendance transactions from the masterTime API in
 * batches and writes each one through the local transaction pipeline. run logs in with the company
 * UUID and then loops. Each request asks either from the saved start transaction ID or, in
 * manual-date mode, for the stDate to enDate range. getTransactionJSONObject turns every returned
 * record into a fixed-width line with a CRC and hands it to FileIOTransaction; each accepted
 * record advances startTransID and stDate, which the next request reads. The loop ends when isDone
 * is cleared, either through setDone or through resetConfigProcess after an empty reply, a zero
 * total or no remaining transactions.
 */
package server.mastertime;

import com.alibaba.fastjson.JSON;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;

import server.data.DutyDB;
import server.data.TaffDB;
import server.file.FileIOManager;
import server.file.FileIOTransaction;
import server.gui.GuiCenter;
import server.mastertime.obj.GetTransactionObj;
import server.mastertime.obj.TransactionObj;
import server.obj.FormatFileTrans;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

/**
 * JOB Auto Transaction = 67 Click
 *
 */
public class AutoGetTransactionAPI extends Thread {

	// Property Constructor
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerConfigInfo serverInfo = null;
	/**
	 * Loop flag read by run and setTimeSleepSecond; resetConfigProcess clears it once the server
	 * has nothing left, and setDone lets another thread stop the job.
	 */
	private boolean isDone = true;
	/**
	 * Counts requests made in the current run; it appears in progress lines and in per-record
	 * lines as [loop-index].
	 */
	private int LoopTransfer = 0;

	// Property Detail Transaction
	private int startTransID = 0;
	/**
	 * True when either manual date from FileIOManager is non-empty; requests then send start ID
	 * -1, and the ini start ID is never updated.
	 */
	private boolean isManualDate = false;
	/**
	 * Start of the date range; it moves forward to each accepted record's datetime, so manual-date
	 * requests continue after the last written record.
	 */
	private String stDate = "";
	private String enDate = "";

	// Property Log4j APIMasterTime
	private Logger log = null;

	/**
	 * Reads the manual dates once, so the mode chosen here holds for the whole run even though
	 * resetConfigProcess later reloads the date values.
	 */
	public AutoGetTransactionAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo) throws Exception {
		// Constructor parent
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		// Set Start Last Date or Manual Date
		this.setStDate(fileIO.getStDateManual());
		this.setEnDate(fileIO.getEdDateManual());
		if (this.getStDate().equals("") && this.getEnDate().equals("")) {
			this.isManualDate = false;
		} else {
			this.isManualDate = true;
		}
		// Initial Log4j
		log = LogManager.getLogger(this.getClass().getName());
	}

	/**
	 * Registers with GuiCenter for the whole run and always unregisters in finally, even after an
	 * exception. With an empty company UUID nothing is requested and only the start and end
	 * messages appear.
	 */
	@Override
	public void run() {
		String serverCode = this.serverInfo.getServer_code();
		String uuid = this.serverInfo.getCompany_uuid();
		this.guiCenter.AddGetServer(this);
		String msg = serverCode + " Get Transaction masterTime Start Process " + this.fileIO.getMsgGetTrans();
		this.guiCenter.ShowProcess(msg);
		log.info(msg);

		try {
			APIMasterTime api = new APIMasterTime(this.fileIO.getApiURL(), this.fileIO.isAPILocalServer());
			if (!StringUtil.isEmpty(uuid)) {

				String accessToken = "";
				String refreshToken = "";
				// A failed first login leaves both tokens empty; the loop still starts, and a 401
				// reply then retries the login.
				boolean loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				if (loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}

				// Initial Get Trans Source
				JSONArray jsonSourceObj = null;
				String sourceID = "";
				// With TAFF transactions enabled the source ID stays empty; otherwise the
				// configured source ID is passed to the source lookup.
				boolean isTAFF = this.fileIO.isGetTAFFTransaction();
				if (isTAFF == false) {
					sourceID = this.fileIO.getTransSourceID();
				}
				jsonSourceObj = api.getTransactionSource(accessToken, sourceID);
				// The resume point comes from the ini file, is copied into serverInfo and becomes
				// the in-memory cursor that each accepted record advances.
				serverInfo.setStart_trans_id(this.guiCenter.getIniFile().getStartTransactionID());
				this.setStartTransID(serverInfo.getStart_trans_id());

				int startid = 0;
				String source = "";
				String response = "";
				int recordSuccess = 0;
				this.LoopTransfer = 0;
				// Each pass makes one request, and the 200 ms pause at the end spaces out
				// consecutive batches.
				while (this.isDone) {
					this.LoopTransfer++;
					source = "transaction";
					startid = this.getStartTransID();
					if (this.isManualDate == true) {
						// In manual-date mode the ID sent is -1, so stDate and enDate, which are
						// passed in both modes, carry the position.
						startid = -1;
					}
					response = api.getTransactionMasterTimeByTransID(accessToken,
																	 uuid,
																	 startid,
																	 this.fileIO.getGetTransLimit(),
																	 jsonSourceObj,
																	 this.getStDate(),
																	 this.getEnDate(),
																	 source);
					// An empty reply ends the job: resetConfigProcess clears isDone, so this is
					// the last pass.
					if (response.equals("")) {
						this.resetConfigProcess();
					} else	if (response.toLowerCase().indexOf("total_transaction") > -1) {
						// 200,201,202 Ok
						recordSuccess = this.getTransactionJSONObject(response, serverInfo);
					} else {
						// Status codes are matched as substrings anywhere in the reply and checked
						// in this order, so a reply containing both 400 and 401 takes the
						// 30-second wait. A code not listed here goes straight on to the next
						// request after the usual pause.
						if (response.indexOf("400") > -1) {
					        this.setTimeSleepSecond(30);
					    } else if (response.indexOf("401") > -1) {
				            // A reply mentioning the access token uses the refresh token; any
				            // other 401 logs in again with the UUID, and the tokens change only
				            // when that succeeds.
				            if (response.toLowerCase().indexOf("access token") > -1) {
				                loginOK = api.getAccessToken(refreshToken);
				            } else {
				                loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				            }
				            if (loginOK) {
				                accessToken = api.getAccessToken();
					        	refreshToken = api.getRefreshToken();
				            }
					    } else if (response.indexOf("500") > -1 || response.indexOf("502") > -1 || response.indexOf("503") > -1) {
					        this.setTimeSleepSecond(300);
					    }
					}

					// Only a batch with at least one accepted record saves, so a parse error (-2)
					// or a fully rejected batch leaves the ini value alone. Example: if the last
					// accepted ID in a batch was 1050, then 1050 is written as the resume point.
					if (recordSuccess > 0 && this.isManualDate == false) {
						this.guiCenter.getIniFile().setStartTransactionID(Integer.toString(this.getStartTransID()));
					}
					String strCondition = " Start Transaction ID " + startid;
					if (this.isManualDate == true) {
						strCondition = " Start Date " + this.getStDate() + " To " + this.getEnDate();
					}
					msg = serverCode + " Get Transaction masterTime " + source + strCondition + " [" + this.LoopTransfer + "] " + recordSuccess + " Recs.";
					this.guiCenter.ShowProcess(msg);
					log.info(msg);

					// Skips the pause when the batch has just stopped the job, so the end message
					// follows at once.
					if (this.isDone) {
						// Sleep & Request
						try {
							Thread.sleep(200); // 0.2 Second
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}

		} catch (Exception e) {
			// Any exception, including one from the login or the source lookup, ends the thread
			// after logging only its message.
			log.error("Auto Get Transaction API Thread Exception: " + e.getMessage());
		} finally {
			this.guiCenter.RemoveGetServer(this);
		}
		msg = serverCode + " Get Transaction masterTime End Process " + this.fileIO.getMsgGetTrans();
		this.guiCenter.ShowProcess(msg);
		log.info(msg);
	}

	/**
	 * Stops the loop after the current pass and reloads the manual dates from FileIOManager, which
	 * undoes the stDate moves made while fetching.
	 */
	private synchronized void resetConfigProcess() {
		this.setStDate(this.fileIO.getStDateManual());
		this.setEnDate(this.fileIO.getEdDateManual());
		this.setDone(false);
	}

	/**
	 * Parses one batch reply and writes its records in order. It returns how many records passed
	 * the event action, 0 when the server reports no transactions, or -2 when org.json rejects the
	 * transaction array. A total of 0 or a remaining count of 0 ends the job through
	 * resetConfigProcess. A record that fails formatting or TAF conversion, or that throws, stops
	 * the rest of the batch; because startTransID and stDate move only on accepted records, the
	 * cursor still points at the last accepted one.
	 */
	private synchronized int getTransactionJSONObject(String response, ServerConfigInfo server) {
		int rec = 0;
		try {
			GetTransactionObj trans = JSON.parseObject(response, GetTransactionObj.class);
			int remain = trans.getRemaining_transaction();
			int total = trans.getTotal_transaction();
			if (total == 0) {
				this.resetConfigProcess();
				return 0;
			}

			JSONArray jsonTransArray = new JSONArray(trans.getTransaction());
			for (int i = 0; i < jsonTransArray.length(); i++) {
				// to transaction jsonObject
				TransactionObj transObj = JSON.parseObject(jsonTransArray.getString(i), TransactionObj.class);
				int transaction_id = transObj.getTransaction_id();
				String idcard = transObj.getEmployee_code();
				String event_code = transObj.getCompany_event_code();
				String duty_code = transObj.getCompany_duty_duty_code();
				String company_device = transObj.getCompany_device_code();
				String hardware_code = transObj.getHardware_code();
				String device_code = transObj.getDevice_code();
				String work_code = transObj.getWork_code();
				String temperature = transObj.getBody_temperature();
				String is_wearing_mask = transObj.getIs_wearing_mask();
				String workday = transObj.getTransaction_convert_datetime(); // 2021-03-03 00:17:31
				String date_event = transObj.getTransaction_convert_date(); // 2021-03-03
				String time_event = transObj.getTransaction_convert_time(); // 00:17:31
				try {
					String seq = "";
					String trans_id = Integer.toString(transaction_id);
					// Seq is the last four digits of the transaction ID, so 1234567 gives 4567; an
					// ID of four digits or fewer leaves seq empty, and it is padded with '0'
					// below.
					if (trans_id.trim().length() > 4) {
						seq = trans_id.substring(trans_id.length() - 4, trans_id.length());
					}
					if (StringUtil.isEmpty(idcard)) {idcard = "";}
					// A missing event code, or one longer than the two-character field, falls back
					// to the server's default event code.
					if (StringUtil.isEmpty(event_code) || (event_code.trim().length() > 2)) {
						event_code = server.getEvent_code();
					}
					if (StringUtil.isEmpty(duty_code)) {
						duty_code = "";
					} else {
						// Duty codes are translated through the XML duty table into the value
						// written in the one-character duty field.
						DutyDB db = new DutyDB(this.fileIO.getPathXML());
						duty_code = db.getOutputByDutyInput(duty_code);
					}
					// Reader no: device, company device or hardware code mapped by serial, else the server's TAFF id
					String reader_no = "";
					// Set false only when the server's TAFF ID is used directly, because that
					// value needs no serial lookup.
					boolean isMapSerial = true;
					if (StringUtil.isEmpty(device_code)) {
						if (StringUtil.isEmpty(company_device)) {
							if (StringUtil.isEmpty(hardware_code)) {
								reader_no = server.getTaff_id();
								isMapSerial = false;
							} else {
								reader_no = hardware_code;
							}
						} else {
							reader_no = company_device;
						}
					} else {
						reader_no = device_code;
					}
					if (isMapSerial) {
						TaffDB db = new TaffDB(this.fileIO.getPathXML());
						reader_no = db.getTaffIDBySerial(reader_no.trim());
						// A serial with no TAFF mapping also falls back to the server's TAFF ID.
						if (reader_no.equals("")) {
							reader_no = server.getTaff_id();
						}
					}
					// A four-character reader number gets a fifth digit: 2 for the mapped duty
					// code O and 1 for anything else, so reader 0012 with duty O becomes 00122.
					if (reader_no.length() == 4) {
						if (duty_code.toUpperCase().equals("O")) {
							reader_no = reader_no + "2";
						} else {
							reader_no = reader_no + "1";
						}
					}
					if (StringUtil.isEmpty(work_code)) {work_code = "";}
					if (StringUtil.isEmpty(temperature)) {temperature = "";}
					String wearing_mask = "";
					// Any non-empty mask value is written as 1 and an empty one as 2; the value
					// itself is not inspected.
					if (StringUtil.isEmpty(is_wearing_mask)) {wearing_mask = "2";} else {wearing_mask = "1";}

					// Field widths are ID card 16, duty 1, date 8 as ddMMyyyy from yyyy-MM-dd,
					// time 6 as HHmmss from HH:mm:ss, reader 5, seq 4, event 2, six blanks, work
					// code 2, temperature 4, mask 1 and work code again in 3, so the declared
					// widths total 58 before the CRC. The substring calls need the date and time
					// in those layouts; otherwise they throw, which ends the batch.
					String data = StringUtil.padStr(idcard, 16, ' ', false) +
								  StringUtil.padStr(duty_code, 1, ' ', true) +
								  date_event.substring(8, 10) + date_event.substring(5, 7) + date_event.substring(0, 4) +
								  time_event.substring(0, 2) + time_event.substring(3, 5) + time_event.substring(6, 8) +
								  StringUtil.padStr(reader_no, 5, '0', true) +
								  StringUtil.padStr(seq, 4, '0', true) +
								  StringUtil.padStr(event_code, 2, '0', true) +
								  StringUtil.padStr("", 6, ' ', true) +
								  StringUtil.padStr(work_code, 2, '0', true) +
								  StringUtil.padStr(temperature, 4, '0', true) +
								  StringUtil.padStr(wearing_mask, 1, ' ', true) +
								  StringUtil.padStr(work_code, 3, ' ', false);
					// The CRC of the record is appended, and this whole line is what
					// setTransaction parses.
					String msgData = data + StringUtil.getCrcASCII(data);
					this.guiCenter.ShowDataOnline(msgData + " [" + this.LoopTransfer + "-" + (i+1) + "]");
					if (msgData.trim().length() == 0) {break;}

					FileIOTransaction fileTrans = new FileIOTransaction(this.fileIO);
					FormatFileTrans transFormat = new FormatFileTrans();
					if (transFormat.setTransaction(msgData, "") == false) {break;}
					transFormat.setTypeTransaction(1);
					if (fileTrans.transToFormatTAF(transFormat) == false) {break;}
					// Only records that the event action accepts are counted and move the cursor;
					// a rejected record is skipped without stopping the batch.
					if (fileTrans.transEventAction(transFormat, this.guiCenter) == true) {
						rec++;
						this.setStartTransID(Integer.parseInt(trans_id));
						this.setStDate(workday);
					}

				} catch (Exception e) {
					log.error("Write Transaction 67 Exception: " + e.getMessage());
					break;
				}
			}
			// When the server reports nothing remaining after this batch, the job ends once this
			// batch has been written.
			if (remain == 0) {
				this.resetConfigProcess();
			}
			return rec;
		} catch (JSONException e) {
			e.printStackTrace();
			log.error(e.getMessage());
			return -2;
		}
	}

	/**
	 * Waits up to second seconds in one-second steps and checks isDone before each step, so
	 * setDone(false) cuts the wait short within about a second. setDone is not synchronized, so
	 * another thread can call it while this method holds the monitor.
	 */
	private synchronized void setTimeSleepSecond(int second) {
	    // Sleep
	    int loop = 1;
	    while (this.isDone && loop <= second) {
	        // Sleep & Request
	        loop++;
	        try {
			    Thread.sleep(1000); // 1.0 Second
			} catch (InterruptedException e) {
			    e.printStackTrace();
			}
	    }
	}

	public boolean isDone() {
		return isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public ServerConfigInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(ServerConfigInfo serverInfo) {
		this.serverInfo = serverInfo;
	}

	public int getStartTransID() {
		return startTransID;
	}

	public void setStartTransID(int startTransID) {
		this.startTransID = startTransID;
	}

	public String getStDate() {
		return stDate;
	}

	public void setStDate(String stDate) {
		this.stDate = stDate;
	}

	public String getEnDate() {
		return enDate;
	}

	public void setEnDate(String enDate) {
		this.enDate = enDate;
	}

}
