/*
 * Runs as a background thread that forwards queued transactions from SQLite to the masterTime TAFF
 * transaction endpoint. run logs in with the company UUID, then polls for one row with command 83
 * at a time and posts its stored JSON. The row is deleted on a 2xx reply or on 409; any other
 * reply leaves it queued, with a 30-second or 300-second wait for some codes and token renewal on
 * 401. Polling continues until setDone(false) clears isDone, and an empty UUID skips the loop.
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
 * JOB Auto Transaction = 83 Click
 *
 */
public class AutoPostTransactionAPI extends Thread {
	
	// Property Constructor
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerConfigInfo serverInfo = null;
	private SQLiteManager sqLite = null;
	/**
	 * Polling flag; setDone from another thread clears it, which ends run and shortens any pending
	 * wait in setTimeSleepSecond.
	 */
	private boolean isDone = true;
	
	// Property Log4j APIMasterTime
	private Logger log = null;

	public AutoPostTransactionAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, SQLiteManager sqLite) throws Exception {
		// Constructor parent
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		this.sqLite = sqLite;
		// Initial Log4j
		log = LogManager.getLogger(this.getClass().getName());
	}

	/**
	 * Adds itself to GuiCenter's post servers for the run and is removed in finally, even when an
	 * exception ends the loop. Any exception is logged by message only and stops the thread.
	 */
	@Override
	public void run() {
		String serverCode = this.serverInfo.getServer_code();
		String uuid = this.serverInfo.getCompany_uuid();
		this.guiCenter.AddPostServer(this);
		String msg = serverCode + " Post Transaction masterTime Start Process";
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
                    String command = "83"; // Post Transaction
                    // Selects with an empty company UUID and command 83; when nothing is queued
                    // the result is null and only the 10 ms pause follows.
                    PostTransactionObj postTrans = sqLite.selectPostTransaction(company_uuid, command);
                    if (postTrans != null) {
                        String data = postTrans.getResponse_json();
                        String trans = postTrans.getData_request();
                        // The stored JSON is posted as bytes in the platform default charset.
                        String response = api.postTransactionTAFF(accessToken, uuid, data.getBytes());
                        // Success is a response that starts with 200, 201 or 202, and then the
                        // row is removed from the queue.
                        if (response.startsWith("200") || response.startsWith("201") || response.startsWith("202")) {
                            sqLite.deletePostTransaction(postTrans); // Clear Transaction Transfer
                        } else {
                            // 400 and 404 wait 30 seconds and 5xx waits 300, all leaving the row
                            // to be picked again; 409 removes the row just like a success. Codes
                            // not listed here retry after only the 10 ms poll delay.
                            if (response.startsWith("400")) {
						        this.setTimeSleepSecond(30);
						    } else if (response.startsWith("401")) {
					            // The refresh token is used when the reply mentions the access
					            // token, and a full UUID login is used otherwise; tokens are
					            // replaced only when that call succeeds.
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
                            // The failure log includes the request body, which the GUI line below
                            // leaves out.
                            log.info(serverCode + " Post " + trans + " [" + response + " " + data + "]");
                        }
                        this.guiCenter.ShowProcess(serverCode + " Post " + trans + " [" + response + "]");
                    }
                    
                    // The 10 ms pause runs only while still active, so stopping goes straight to
                    // the end message.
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
			log.error("Auto Post Transaction API Thread Exception: " + e.getMessage());
		} finally {
			this.guiCenter.RemovePostServer(this);
		}
		msg = serverCode + " Post Transaction masterTime End Process";
		this.guiCenter.ShowProcess(msg);
		log.info(msg);
	}
	
	/**
	 * Sleeps at most second seconds, one second per step, and stops early once isDone is false, so
	 * a stop takes effect within about a second.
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
