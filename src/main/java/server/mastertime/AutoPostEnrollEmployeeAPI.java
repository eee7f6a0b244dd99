/*
 * Runs as a background thread that drains queued employee-enrollment requests from SQLite and
 * posts them to the masterTime API. run logs in with the company UUID and then repeatedly selects
 * one queued row with command 85. It sends the row's JSON with its hardware model and deletes the
 * row when the server accepts it or answers 409. Other replies leave the row queued and may
 * trigger a wait, or token renewal on 401, before the next poll. The loop runs until
 * setDone(false) clears isDone; an empty UUID skips it entirely.
 */
package server.mastertime;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.mastertime.obj.PostTransactionObj;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

/**
 * JOB Auto Update Employee = 85 Click
 *
 */
public class AutoPostEnrollEmployeeAPI extends Thread {
	
	// Property Constructor
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerConfigInfo serverInfo = null;
	private SQLiteManager sqLite = null;
	/**
	 * Polling flag; another thread clears it through setDone to end run and to cut short any wait
	 * in setTimeSleepSecond.
	 */
	private boolean isDone = true;
	
	// Property Log4j APIMasterTime
	private Logger log = null;

	public AutoPostEnrollEmployeeAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, SQLiteManager sqLite) throws Exception {
		// Constructor parent
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		this.sqLite = sqLite;
		// Initial Log4j
		log = LogManager.getLogger(this.getClass().getName());
	}

	/**
	 * Registers with GuiCenter for the run and always unregisters in finally. Tokens from a failed
	 * first login stay empty until a 401 reply triggers another login.
	 */
	@Override
	public void run() {
		String serverCode = this.serverInfo.getServer_code();
		String uuid = this.serverInfo.getCompany_uuid();
		this.guiCenter.AddPostEnrollServer(this);
		String msg = serverCode + " Post Enroll Employee masterTime Start Process";
		this.guiCenter.ShowProcess(msg);
		log.info(msg);
		
		try {
			APIMasterTime api = new APIMasterTime(this.fileIO.getApiURL(), this.fileIO.isAPILocalServer());
			if (!StringUtil.isEmpty(uuid)) {
				
				String accessToken = "";
				String refreshToken = "";
				boolean loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				if (loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}
				
				while (this.isDone) {
					String company_uuid = "";
                    String command = "85"; // Post Update Enroll Employee
                    // The query uses an empty company UUID with command 85; a null result means
                    // nothing is queued, so the loop just pauses and polls again.
                    PostTransactionObj postTrans = sqLite.selectPostTransaction(company_uuid, command);
                    if (postTrans != null) {
                        String data = postTrans.getResponse_json();
                        String trans = postTrans.getData_request();
                        String hwModel = postTrans.getHardware_model().toLowerCase();
                        
                        // The model is sent in lower case, with the stored JSON encoded as bytes
                        // in the platform default charset.
                        String response = api.postFunctionEnrollEmployee(accessToken, uuid, hwModel, data.getBytes());
                        // The response starts with its status code; 200, 201 or 202 counts as
                        // success and the row is deleted.
                        if (response.startsWith("200") || response.startsWith("201") || response.startsWith("202")) {
                            sqLite.deletePostTransaction(postTrans); // Clear Transaction Transfer
                        } else {
                            // Rows that get 400, 401, 404 or a 5xx code stay queued and can be
                            // selected again after the wait, while 409 is removed as if it had
                            // succeeded. Any other code waits only the 10 ms poll delay before the
                            // next try.
                            if (response.startsWith("400")) {
						        this.setTimeSleepSecond(30);
						    } else if (response.startsWith("401")) {
					            // A reply mentioning the access token uses the refresh token;
					            // other 401 replies log in again with the UUID, and the tokens
					            // change only when that succeeds.
					            if (response.toLowerCase().indexOf("access token") > -1) {
					                loginOK = api.getAccessToken(refreshToken);
					            } else {
					                loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
					            }
					            if (loginOK) {
					                accessToken = api.getAccessToken();
						        	refreshToken = api.getRefreshToken();
					            }
						    } else if (response.startsWith("404")) {
						    	this.setTimeSleepSecond(30);
						    } else if (response.startsWith("409")) {
						    	sqLite.deletePostTransaction(postTrans); // Clear Transaction Transfer
						    } else if (response.startsWith("500") || response.startsWith("502") || response.startsWith("503")) {
						        this.setTimeSleepSecond(300);
						    }
                            // Failures are logged with the full request body; the GUI line below
                            // leaves the body out.
                            log.info(serverCode + " Post Enroll Employee " + trans + " [" + response + " " + data + "]");
                        }
                        this.guiCenter.ShowProcess(serverCode + " Post Enroll Employee " + trans + " [" + response + "]");
                    }
                    
                    // Polls every 10 ms while running, and skips the pause once stopped so the end
                    // message follows at once.
                    if (this.isDone) {
	                    // Sleep & Request
	                    try {
						    Thread.sleep(10); // 0.01 Second
						} catch (InterruptedException e) {
						    e.printStackTrace();
						}
                    }
				}
			}

		} catch (Exception e) {
			log.error("Auto Post Enroll Employee API Thread Exception: " + e.getMessage());
		} finally {
			this.guiCenter.RemovePostEnrollServer(this);
		}
		msg = serverCode + " Post Enroll Employee masterTime End Process";
		this.guiCenter.ShowProcess(msg);
		log.info(msg);
	}
	
	/**
	 * Waits up to second seconds in one-second steps and rechecks isDone each time, so a stop
	 * request ends the wait within about a second.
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

}
