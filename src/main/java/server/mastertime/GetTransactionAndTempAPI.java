/*
 * Runs as a background thread that pulls attendance transactions from the remote API, first from
 * the "transaction" source and then from "transaction-temp". It turns each record into a
 * fixed-width text line with a checksum and passes the line to the local transaction writer. run()
 * logs in by company UUID and polls while isDone is true. It sends bodies containing
 * total_transaction to getTransactionJSONObject, and it waits or logs in again on error codes.
 * getTransactionJSONObject advances the start ID and stDate for each record it writes.
 * resetConfigProcess ends the first source and then stops the thread after the second.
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

public class GetTransactionAndTempAPI extends Thread {

	private GuiCenter guiCenter 		= null;
	private FileIOManager fileIO 		= null;
	private ServerConfigInfo serverInfo = null;

	/**
	 * Loop flag for run(). setDone(false) or the second resetConfigProcess ends the polling loop,
	 * and it also cuts setTimeSleepSecond short.
	 */
	private boolean isDone 		= true;

	/**
	 * Poll round counter, shown in progress messages and in the tag after each data line.
	 */
	private int LoopTransfer 		= 0;
	/**
	 * Last written transaction ID for each source. Both are seeded from the ini file in run() and
	 * advanced per written record.
	 */
	private int startTransID   		= 0;
	private int startTransIDTemp	= 0;
	/**
	 * True while pulling "transaction" and false for "transaction-temp". It is only ever set to
	 * false, so the main source is read once per thread.
	 */
	private boolean isTransaction	= true;
	/**
	 * Set by resetConfigProcess so that run() switches to the temp source after the current round.
	 */
	private boolean isEndProcess	= false;

	private boolean isManualDate	= false;
	/**
	 * Start of the requested date range. It moves forward to the workday of each written record,
	 * and resetConfigProcess restores it from fileIO.
	 */
	private String stDate		= "";
	private String enDate		= "";

	private Logger log = null;


	public GetTransactionAndTempAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo) throws Exception {
		super();

		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;

		setStDate(fileIO.getStDateManual());
		setEnDate(fileIO.getEdDateManual());

		// Manual mode is off only when both bounds are empty; one non-empty bound is enough to
		// turn it on.
		if (getStDate().equals("") && getEnDate().equals("")) {
			isManualDate = false;
		} else {
			isManualDate = true;
		}

		this.log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {

		String serverCode	= serverInfo.getServer_code();
		String uuid			= serverInfo.getCompany_uuid();

		String msg = serverCode + " Get Transaction masterTime Start Process "+fileIO.getMsgGetTrans();
		guiCenter.ShowProcess(msg);
		log.info(msg);

		try {

			APIMasterTime api = new APIMasterTime(fileIO.getApiURL() , fileIO.isAPILocalServer());

			if (!StringUtil.isEmpty(uuid)) {

				String accessToken 	= "";
				String refreshToken = "";

				// A failed login leaves both tokens empty, but the loop still runs, and a later
				// 401 response triggers another login attempt.
				boolean loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				if (loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}

				String sourceID 	= "";

				// When TAFF transactions are requested, the source ID stays empty; otherwise the
				// configured source ID is sent with the source query.
				boolean isTAFF = fileIO.isGetTAFFTransaction();
				if (!isTAFF) {
					sourceID = fileIO.getTransSourceID();
				}

				JSONArray jsonSourceObj = api.getTransactionSource(accessToken, sourceID);

				// The ini file's saved start IDs are copied into serverInfo and into this object's
				// counters, which getTransactionJSONObject then advances.
				serverInfo.setStart_trans_id(guiCenter.getIniFile().getStartTransactionID());
				this.setStartTransID(serverInfo.getStart_trans_id());
				serverInfo.setStart_trans_id_temp(guiCenter.getIniFile().getStartTransactionIDTemp());
				this.setStartTransIDTemp(serverInfo.getStart_trans_id_temp());

				String source	= "";
				int startid 	= 0;

				// Declared outside the loop, so a round without a transaction list keeps the
				// previous count for the ini write and the progress message.
				int recordSuccess	= 0;

				LoopTransfer = 0;

				while(isDone) {

					LoopTransfer++;

					if (isTransaction) {
						source 	= "transaction";
						startid = getStartTransID();
					} else {
						source 	= "transaction-temp";
						startid = getStartTransIDTemp();
					}

					if (isManualDate) {
						// In manual date mode the ID is sent as -1 and the date range selects the
						// records instead.
						startid = -1;
					}

					String response = api.getTransactionMasterTimeByTransID(accessToken, uuid, startid, fileIO.getGetTransLimit(), jsonSourceObj, getStDate(), getEnDate(), source);
					// Checks run in this order on substrings. An empty body resets the source. Any
					// body containing total_transaction is parsed, even if it also contains "400".
					// Only after that are status codes matched. Other responses get just the 200
					// ms pause.
					if (response.equals("")) {

						resetConfigProcess();

					} else if (response.toLowerCase().indexOf("total_transaction") > -1) {

						recordSuccess =  getTransactionJSONObject(response, serverInfo);

					} else if (response.indexOf("400") > -1) {

						setTimeSleepSecond(30);

					} else if (response.indexOf("401") > -1) {

						// A 401 that mentions the access token is answered with a refresh; any
						// other 401 triggers a full UUID login.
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
						setTimeSleepSecond(300);
					}

					// getTransactionJSONObject returns -2 on a parse error, so only real writes
					// update the ini file, and never in manual date mode.
					if (recordSuccess > 0) {
						if (!isManualDate) {
							if (isTransaction) {
								guiCenter.getIniFile().setStartTransactionID(Integer.toString(getStartTransID()));
							} else {
								guiCenter.getIniFile().setStartTransactionIDTemp(Integer.toString(getStartTransIDTemp()));
							}
						}
					}

					// The switch comes after the ini write, so the saved ID still belongs to the
					// source that produced it.
					if (isEndProcess) {
						isEndProcess = false;
						isTransaction = false;
					}

					// Shows the start ID used for this round, or the date range in manual mode.
					String strCondition = " Start Transaction ID " + startid;
					if (isManualDate) strCondition = " Start Date " + getStDate() +" To " + getEnDate();
					msg = serverCode + " Get Transaction masterTime "+source+strCondition+" [" + LoopTransfer + "] "+recordSuccess+" Recs.";
					guiCenter.ShowProcess(msg);
					log.info(msg);

					if (isDone) {
						try {Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}

		} catch (Exception e) {
			log.error("Auto Get Transaction API Thread Exception: "+e.getMessage());
		}

		msg = serverCode + " Get Transaction masterTime End Process "+fileIO.getMsgGetTrans();
		guiCenter.ShowProcess(msg);

		log.info(msg);

	}

	/**
	 * Restores the manual date range, undoing stDate advances, and flags the current source as
	 * finished. If the temp source was already active, it also stops run()'s loop.
	 */
	private synchronized void resetConfigProcess() {
		setStDate(fileIO.getStDateManual());
		setEnDate(fileIO.getEdDateManual());
		isEndProcess = true;

		if (!isTransaction) {
			setDone(false);
		}
	}

	/**
	 * Parses a response with fastjson and re-reads its transaction list with org.json. It builds
	 * and writes one line per record, and returns the number written, or -2 on an org.json parse
	 * error. The batch stops at the first record that fails to format, write or parse. Start IDs
	 * advance only for written records, so the next request resumes from the last written ID.
	 */
	private synchronized int getTransactionJSONObject(String response, ServerConfigInfo serverConfig) {
		int rec = 0;

		try {

			GetTransactionObj trans = JSON.parseObject(response, GetTransactionObj.class);

			int remain = trans.getRemaining_transaction();
			int total = trans.getTotal_transaction();

			// A total of zero is treated as the end of the source, the same as an empty body.
			if (total != 0) {

				JSONArray jsonTransArray = new JSONArray(trans.getTransaction());

				for (int i = 0; i < jsonTransArray.length(); i ++) {

					TransactionObj transObj = JSON.parseObject(jsonTransArray.getString(i), TransactionObj.class);

					int transaction_id  	= transObj.getTransaction_id();
					String idcard         	= transObj.getEmployee_code();
					String event_code       = transObj.getCompany_event_code();
					String duty_code      	= transObj.getCompany_duty_duty_code();
					String company_device	= transObj.getCompany_device_code();
					String hardware_code  	= transObj.getHardware_code();
					String device_code  	= transObj.getDevice_code();

					String work_code       	= transObj.getWork_code();
					String temperature      = transObj.getBody_temperature();
					String is_wearing_mask	= transObj.getIs_wearing_mask();

					String workday        	= transObj.getTransaction_convert_datetime();
					String date_event       = transObj.getTransaction_convert_date();
					String time_event      	= transObj.getTransaction_convert_time();


					try {

			    		//------ Transaction ID (last 4 digits as sequence) -----
			    		String seq = "";
			    		// The sequence is the ID's last four digits; for example, 1234567 gives
			    		// "4567". An ID of four digits or fewer leaves seq empty.
			    		String trans_id = Integer.toString(transaction_id);
						if (trans_id.trim().length() > 4) {
							seq = trans_id.substring(trans_id.length() - 4 , trans_id.length());
						}

			    		//------ EMP ID -----
						if (StringUtil.isEmpty(idcard)) idcard = "";

			          	//------ Event Code -----
						if (StringUtil.isEmpty(event_code) || event_code.trim().length() > 2) event_code = serverConfig.getEvent_code();

			    		//------ Duty Code -----
			    		if (StringUtil.isEmpty(duty_code)) {
			    			duty_code = "";
			    		}else {
			    			// The duty code is mapped through DutyDB, which is loaded from the XML
			    			// path anew for each record.
			    			DutyDB db = new DutyDB(fileIO.getPathXML());
			    			duty_code = db.getOutputByDutyInput(duty_code);
			    		}

			          	//------ Reader NO -----
			    		String reader_no = "";
			    		// Priority is device_code, then company_device, then hardware_code. When
			    		// all are empty, the server's TAFF ID is used directly and skips the
			    		// serial lookup.
			    		boolean isMapSerial = true;
			    		if (StringUtil.isEmpty(device_code)) {
			    			if (StringUtil.isEmpty(company_device)) {
				    			if (StringUtil.isEmpty(hardware_code)) {
				    				reader_no = serverConfig.getTaff_id();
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

			    			TaffDB db = new TaffDB(fileIO.getPathXML());
				    		reader_no = db.getTaffIDBySerial(reader_no.trim());
				    		// A serial with no TaffDB match falls back to the server's TAFF ID.
				    		if (reader_no.equals("")) {
				    			reader_no = serverConfig.getTaff_id();
				    		}
				    	}

			    		// A four-character reader number gets a fifth digit: "2" when the mapped
			    		// duty code is "O", otherwise "1". For example, "0012" with duty "O"
			    		// becomes "00122".
			    		if (reader_no.length() == 4) {
							if (duty_code.toUpperCase().equals("O")) {
								reader_no += "2";
							} else {
								reader_no += "1";
							}
			    		}

			    		//------ Work Code -----
						if (StringUtil.isEmpty(work_code)) work_code = "";

			    		//------ Temperature -----
						if (StringUtil.isEmpty(temperature)) temperature = "";

			    		//------ Mask -----
						String wearing_mask = "";
						// Only emptiness is checked, so any non-empty mask value gives "1",
						// whatever its content.
						if (StringUtil.isEmpty(is_wearing_mask)) {
							wearing_mask = "2";
						} else {
							wearing_mask = "1";
						}

			          	// Date and time are cut by position, which expects yyyy-MM-dd and
			          	// HH:mm:ss. A shorter string throws, is caught below and ends the batch.
			          	// When each value fits its width, the fields total 58 characters before
			          	// the checksum.
			          	String data = StringUtil.padStr(idcard, 16, ' ', false);					//-- 16 EMP_ID
			          	data = data+ StringUtil.padStr(duty_code, 1, ' ', true);					//-- 1 duty code
			          	data = data+ date_event.substring(8,10);          							//-- 2 DAY
			          	data = data+ date_event.substring(5,7);           							//-- 2 Month
			          	data = data+ date_event.substring(0,4);           							//-- 4 Year
			          	data = data+ time_event.substring(0,2);           							//-- 2 Hour
			          	data = data+ time_event.substring(3,5);           							//-- 2 Minute
			          	data = data+ time_event.substring(6,8);           							//-- 2 Second
			          	data = data+ StringUtil.padStr(reader_no, 5, '0', true);					//-- 5 Reader no 00001 - 99999
			          	data = data+ StringUtil.padStr(seq, 4, '0', true);							//-- 4 Seq No 0001 - 9999
			          	data = data+ StringUtil.padStr(event_code, 2, '0', true);					//-- 2 Event code 00 - ZZ
			          	data = data+ StringUtil.padStr("", 6, ' ', true);							//-- 6 F/P id
			          	data = data+ StringUtil.padStr(work_code, 2, '0', true);					//-- 2 Work Code
			          	data = data+ StringUtil.padStr(temperature, 4, '0', true);					//-- 4 Temperature
			          	data = data+ StringUtil.padStr(wearing_mask, 1, ' ', true);					//-- 1 Mask

			          	data = data+ StringUtil.padStr(work_code, 3, ' ', false);					//-- 3 Work Code, left aligned

			          	// The checksum from StringUtil.getCrcASCII, computed over the whole line,
			          	// is appended before the line is shown and written.
			          	String msgData = data+ StringUtil.getCrcASCII(data);
			          	guiCenter.ShowDataOnline(msgData +" ["+LoopTransfer+"-"+(i+1)+"]");

			          	if (msgData.trim().length() == 0) {
			          		break;
			          	} else {

			          		FileIOTransaction fileTrans = new FileIOTransaction(fileIO);
			    			FormatFileTrans transFormat = new FormatFileTrans();

			    			// The line is parsed back into FormatFileTrans and written as type 1.
			    			// A parse or TAF write failure ends the batch, but a failed
			    			// transEventAction only skips counting this record.
			    			if (transFormat.setTransaction(msgData, "")) {

			    				transFormat.setTypeTransaction(1);
			    				if (fileTrans.transToFormatTAF(transFormat)) {
			    					if (fileTrans.transEventAction(transFormat, guiCenter)) {
			    						rec++;
			    						if (isTransaction) {
			    							this.setStartTransID(Integer.parseInt(trans_id));
			    						} else {
			    							this.setStartTransIDTemp(Integer.parseInt(trans_id));
			    						}
			    						// Moving stDate to the record's workday makes a later
			    						// manual-date request start from the last written record.
			    						this.setStDate(workday);
			    					}
			    				} else {
			    					break;
			    				}
			    			} else {
			    				break;
			    			}

			          	}

					} catch (Exception e) {
						// Any failure inside one record is logged and stops the rest of the batch.
						log.error("Write Transaction 67 Exception: "+e.getMessage());
						break;
					}
				}

				// Nothing left on the server ends the current source after this batch is written.
				if (remain == 0) {
					resetConfigProcess();
				}

			} else {
				resetConfigProcess();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			log.error(e.getMessage());
			rec = -2;
		}

		return rec;
	}

	/**
	 * Sleeps one second per step for up to `second` steps and checks isDone before each step, so a
	 * stop takes effect within about a second; for example, 30 gives 30 sleeps, then the loop
	 * breaks when the counter reaches 31. setDone is not synchronized, so it can still be called
	 * during the wait.
	 */
	private synchronized void setTimeSleepSecond(int second) {

    	int loop = 1;
    	while (isDone) {
        	if (loop > second) {
        		break;
        	} else {
        		loop++;
        	}

        	try {
        		Thread.sleep(1000);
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

	public int getStartTransIDTemp() {
		return startTransIDTemp;
	}

	public void setStartTransIDTemp(int startTransIDTemp) {
		this.startTransIDTemp = startTransIDTemp;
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
