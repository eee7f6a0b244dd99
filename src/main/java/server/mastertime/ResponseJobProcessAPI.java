/*
 * Runs as a background thread that reports the results of hardware sync jobs, stored in local
 * SQLite, back to the API one job at a time. It logs in by company UUID, then each round reads one
 * stored job and posts its response JSON and success flag. The local row is deleted on 2xx, 404 or
 * 409. On 400 or 5xx it is kept and retried after a wait, and on other codes it is retried after
 * 200 ms. The thread registers with guiCenter on start and deregisters in a finally block.
 */
package server.mastertime;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.mastertime.obj.SyncJobInfoObj;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

public class ResponseJobProcessAPI extends Thread {

	private GuiCenter guiCenter 		= null;
	private FileIOManager fileIO 		= null;
	private ServerConfigInfo serverInfo = null;
	private SQLiteManager sqLite		= null;

	private Logger log = null;

	private boolean isDone 		= true;

	public ResponseJobProcessAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, SQLiteManager sqLite) throws Exception {
		super();
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		this.sqLite = sqLite;

		this.log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {

		String serverCode	= serverInfo.getServer_code();
		String uuid			= serverInfo.getCompany_uuid();

		guiCenter.AddResponseServer(this);

		String msg = serverCode + " Response Job masterTime Start Process";
		guiCenter.ShowProcess(msg);
		log.info(msg);

		try {

			APIMasterTime api = new APIMasterTime(fileIO.getApiURL() , fileIO.isAPILocalServer());

			if (!StringUtil.isEmpty(uuid)) {

				String accessToken 	= "";
				String refreshToken = "";

				// A failed login leaves both tokens empty; a later 401 response triggers another
				// attempt.
				boolean loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				if (loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}

				while(isDone) {

					// One row per round, with at least 200 ms between rounds; a null result just
					// waits for the next round.
					SyncJobInfoObj syncJobInfo = sqLite.selectSyncJobInfoByDevice(serverInfo.getCompany_uuid(), "", true);

					if (syncJobInfo != null) {

						String sync_job			= syncJobInfo.getSync_job_uuid();
						String command			= syncJobInfo.getSync_code();
						String response_json 	= syncJobInfo.getResponse_json();
						String device_ip		= syncJobInfo.getDevice_ip();
						boolean isResult		= syncJobInfo.isIs_response_success();

						String response = api.postHardwareSyncJobDone(accessToken, sync_job, response_json, isResult);
						msg = "Response Job [ "+sync_job+" - "+command+" ] #"+device_ip+" -> Response : "+response_json+" ["+response+"]";

						// A 200, 201 or 202 status code means the job was accepted, so the
						// local row is removed and the job is not reported again.
						if (response.startsWith("200") || response.startsWith("201") || response.startsWith("202")) {

							sqLite.deleteSyncJobInfo(sync_job);

						} else {

							// Codes are matched with startsWith, so the status must lead the
							// response string. On 400 the row is kept and retried after 30
							// seconds.
							if (response.startsWith("400")) {

								setTimeSleepSecond(30);

							} else if (response.startsWith("401")) {

								// A 401 that mentions the access token is answered with a refresh;
								// any other 401 triggers a full UUID login.
								if (response.toLowerCase().indexOf("access token") > -1) {
									loginOK = api.getAccessToken(refreshToken);
								} else {
									loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
								}

								if (loginOK) {
									accessToken = api.getAccessToken();
									refreshToken = api.getRefreshToken();
								}

							} else if (response.startsWith("404") || response.startsWith("409")) {

								// The API rejects these jobs, so the rows are dropped rather than
								// retried forever.
								sqLite.deleteSyncJobInfo(sync_job);

							} else if (response.startsWith("500") || response.startsWith("502") || response.startsWith("503")) {

								setTimeSleepSecond(300);

							}

							// Only non-success responses are logged, while every response is shown
							// in the GUI.
							log.info(msg);
						}

						guiCenter.ShowProcess(msg);
					}

					if (isDone) {
						try {Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}

			}

		} catch (Exception e) {
			log.error("Response Job Thread Exception: "+e.getMessage());
		} finally {
			// Deregisters even when the loop ends through an exception.
			guiCenter.RemoveResponseServer(this);
		}

		msg = serverCode + " Response Job masterTime End Process";
		guiCenter.ShowProcess(msg);

		log.info(msg);

	}

	/**
	 * Sleeps one second per step for up to `second` steps, checking isDone each time, so a stop
	 * takes effect within about a second.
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

}
