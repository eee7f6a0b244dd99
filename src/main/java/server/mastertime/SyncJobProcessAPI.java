/*
 * Polls a remote sync-job API from a background thread for one company, confirms each job it
 * receives and stores it in SQLite. run() logs in with the configured company UUID and then loops
 * while isDone is true. Each pass fetches jobs and passes any response containing "data" to
 * getSyncJobObjectClass. Any other response is handled by the status code found in its text: wait,
 * refresh the token, or log in again. The thread adds itself to the GUI at start and removes
 * itself in finally, so the GUI list is cleaned up even when an exception ends the loop.
 */
package server.mastertime;

import com.alibaba.fastjson.JSON;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.mastertime.obj.SyncJobInfoObj;
import server.mastertime.obj.SyncJobMasterTimeObj;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

public class SyncJobProcessAPI extends Thread {

	/**
	 * Model filter sent with every list request and printed in the log and GUI messages.
	 */
	private static final String hardware_model = "vf1000+vf600";

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerConfigInfo serverInfo = null;
	private SQLiteManager sqLite = null;
	private Logger log = null;
	/**
	 * Loop flag: true keeps polling and false stops it. run() and setTimeSleepSecond read it, and
	 * setDone writes it.
	 */
	private boolean isDone = true;
	/**
	 * Built at the start of run(), so getSyncJobObjectClass can only be used once run() has
	 * created it.
	 */
	private APIMasterTime api = null;

	public SyncJobProcessAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, SQLiteManager sqLite) throws Exception {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		this.sqLite = sqLite;
		this.log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {
		String serverCode = this.serverInfo.getServer_code();
		String uuid = this.serverInfo.getCompany_uuid();

		// Registered before the try, so the RemoveSyncServer call in finally always has a matching
		// add.
		guiCenter.AddSyncServer(this);

		String msg = serverCode + " Sync Job masterTime Start Process";
		guiCenter.ShowProcess(msg);
		log.info(msg);

		try {
			api = new APIMasterTime(fileIO.getApiURL(), fileIO.isAPILocalServer());

			// With an empty company UUID nothing is polled and the thread goes straight to its end
			// messages.
			if (StringUtil.isEmpty(uuid) == false) {
				boolean loginOK = false;
				String accessToken = "";
				String refreshToken = "";
				boolean is_notice = false;
				String response;

				// If this login fails the loop still starts with empty tokens; only the status
				// handling below retries the login.
				loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				if (loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}

				while (isDone) {

						response = api.getListHardwareSyncJob(accessToken, uuid, hardware_model, is_notice, 10);

						// Plain case-insensitive substring test, not a JSON parse: any response
						// text containing "data" counts as a job list.
						if (response.toLowerCase().indexOf("data") > -1) {
							// False means a confirm call failed, which is handled like an expired
							// token: refresh with the refresh token and keep the new pair only if
							// that succeeds.
							if (getSyncJobObjectClass(response, accessToken) == false) {
								loginOK = api.getAccessToken(refreshToken);
								if (loginOK) {
									accessToken = api.getAccessToken();
									refreshToken = api.getRefreshToken();
								}
							}
						} else {
							// Status codes are found by substring search, so the order of tests
							// matters: text holding both "400" and "401" takes the 400 branch.
							// Example: "401 access token expired" refreshes the token, while "401
							// unauthorized" does a full UUID login.
							if (response.indexOf("400") > -1) {
								setTimeSleepSecond(30);  // Wait
							} else if (response.indexOf("401") > -1) {

								if (response.toLowerCase().indexOf("access token") > -1) { // Token Exprie
									loginOK = api.getAccessToken(refreshToken);
								} else {
									loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
								}
								if (loginOK) {
									accessToken = api.getAccessToken();
									refreshToken = api.getRefreshToken();
								}
							} else if (response.indexOf("404") > -1 || response.indexOf("409") > -1) {
								// Ignored
							} else if (response.indexOf("500") > -1 || response.indexOf("502") > -1 || response.indexOf("503") > -1) {
								// Server errors back off for 300 seconds, on top of the normal
								// 3-second pause below.
								setTimeSleepSecond(300);
							}

							// Every non-data response, including the ignored 404 and 409 ones, is
							// logged and shown.
							log.info(serverCode + " Sync Job " + hardware_model + " [" + response + "]");
							guiCenter.ShowProcess(serverCode + " Sync Job " + hardware_model + " [" + response + "]");
						}
					
					// Pause between polls; with no extra wait above, one pass takes 3 seconds plus
					// the request time.
					setTimeSleepSecond(3);
				}
			}

		} catch (Exception e) {
			log.error("Sync Job Process API Thread Exception: " + e.getMessage());
		} finally {
			guiCenter.RemoveSyncServer(this);
		}

		msg = serverCode + " Sync Job masterTime End Process";
		guiCenter.ShowProcess(msg);
		log.info(msg);
	}

	/**
	 * Builds a SyncJobInfoObj per entry and, for entries that have request data and a job UUID,
	 * confirms the job with the API and then inserts it into SQLite. It returns false only when a
	 * confirm call returns non-empty text, and the loop then stops, so later entries in that
	 * response are neither confirmed nor stored. A JSONException is logged and the method returns
	 * true; other exceptions propagate to run() and end its loop.
	 */
	private synchronized boolean getSyncJobObjectClass(String response, String accessToken) {
		boolean result = true;

		String msg = "";

		try {
			JSONObject jsonObj = new JSONObject(response);
			JSONArray jsonTransArray = jsonObj.getJSONArray("data");

			for (int i = 0; i < jsonTransArray.length(); ++i) {
				String data = jsonTransArray.getString(i);

				msg = "Sync Job " + hardware_model + " [ " + (i + 1) + " ] " + data;
				guiCenter.ShowProcess(msg);

				// Each entry's JSON text is mapped again, this time with fastjson, onto
				// SyncJobMasterTimeObj by property name.
				SyncJobMasterTimeObj syncJob = JSON.parseObject(data, SyncJobMasterTimeObj.class);

				SyncJobInfoObj syncJobInfo = new SyncJobInfoObj();
				syncJobInfo.setDatetimestamp(syncJob.getCreate_datetime());
				syncJobInfo.setCompany_uuid(syncJob.getCompany_uuid());
				syncJobInfo.setSync_job_uuid(syncJob.getSync_job_uuid());
				// getSync_code_Sync_code reads the nested sync_code object, so an entry without
				// one throws here.
				syncJobInfo.setSync_code(syncJob.getSync_code_Sync_code());
				// Response fields and flags start empty or false; only is_confirm_job changes
				// below, after a successful confirm.
				syncJobInfo.setResponse_json("");
				syncJobInfo.setIs_response_success(false);
				syncJobInfo.setIs_confirm_job(false);
				syncJobInfo.setIs_response_job(false);

				// Raw-text test on the entry: only the exact spelling "request_json":null, with no
				// space, matches. Such jobs are neither confirmed nor stored.
				if (data.toLowerCase().indexOf("\"request_json\":null") > -1) {
					// job without request data is only logged
					log.info(msg);
				} else {

					syncJobInfo.setDevice_ip(syncJob.getRequest_json_Ip_v4());
					syncJobInfo.setDevice_sn(syncJob.getRequest_json_Hardware_serial_number());
					syncJobInfo.setData_request(syncJob.getRequest_json_Data());

					String sync_job_uuid = syncJobInfo.getSync_job_uuid();
					String device = syncJobInfo.getDevice_ip();
					String command = syncJobInfo.getSync_code();

					// Jobs with an empty UUID skip both the confirmation and the storage.
					if (sync_job_uuid.equals("") == false) {
						// CONFIRM JOB

						JSONArray jsonSyncJobObj = new JSONArray();
						jsonSyncJobObj.put(sync_job_uuid);

						// An empty string from the confirm call means success; any other text
						// aborts the rest of the batch with false.
						if (api.confirmListHardwareSyncJob(accessToken, jsonSyncJobObj).equals("") == false) { // error
							result = false;
							break;
						}

						syncJobInfo.setIs_confirm_job(true);

						// The confirm happens before the insert, so a failed insert leaves the job
						// confirmed remotely but not stored. The insert result never changes the
						// return value.
						if (sqLite.insertSyncJobInfo(syncJobInfo)) {
							result = true;
						}

						guiCenter.ShowProcess("Confirm Job [ " + sync_job_uuid + " - " + command + " ] #" + device);
					}
				}
			}

		} catch (JSONException e) {
			log.error("getListHardwareSyncJob JSONException" + e.getMessage());
		}

		return result;
	}

	/**
	 * Sleeps in one-second steps for up to `second` seconds and checks isDone before each step, so
	 * setDone(false) cuts the wait short. Example: 3 gives loop values 1, 2 and 3, so three
	 * sleeps; 0 or less gives no sleep. An interrupt only prints the stack trace, and the next
	 * step goes on.
	 */
	private synchronized void setTimeSleepSecond(int second) {
		int loop = 1;
		while (isDone && loop <= second) {
			loop += 1;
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

	/**
	 * Passing false ends run() once its current request finishes and the next isDone check runs.
	 */
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public ServerConfigInfo getServerInfo() {
		return serverInfo;
	}

	/**
	 * Only later reads see the change; run() reads the server code and UUID once, at its start.
	 */
	public void setServerInfo(ServerConfigInfo serverInfo) {
		this.serverInfo = serverInfo;
	}

}
