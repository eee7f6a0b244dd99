package server.mastertime;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

/**
 * Sends the confirmation for one sync job repeatedly until the API accepts it, logging in again or
 * backing off depending on the status code at the start of the response.
 */
public class ConfirmJobProcessAPI extends Thread {
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private ServerConfigInfo serverInfo = null;
	private String sync_job_uuid = null;
	private boolean isDone = true;
	private Logger log = null;
	
	public ConfirmJobProcessAPI(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, String sync_job_uuid) throws Exception{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.serverInfo = serverInfo;
		this.sync_job_uuid = sync_job_uuid;
		this.log = LogManager.getLogger(this.getClass().getName());
	}
	
	@Override
	public void run() {
		
		String serverCode = this.serverInfo.getServer_code();
		String uuid = this.serverInfo.getCompany_uuid();
		String msg = serverCode+" Confirm Job masterTime Start Process";
		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);
		
		try{
			APIMasterTime api = new APIMasterTime(this.fileIO.getApiURL(), this.fileIO.isAPILocalServer());
			
			// Without a company UUID nothing is sent and the thread ends straight away.
			if(!StringUtil.isEmpty(uuid)) {
				String accessToken = "";
				String refreshToken = "";
				boolean loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
				// If the first login fails, the empty token is still sent; the 401 branch then
				// retries the login.
				if(loginOK) {
					accessToken = api.getAccessToken();
					refreshToken = api.getRefreshToken();
				}
				
				while(this.isDone){
					JSONArray jsonSyncJobObj = new JSONArray();
					jsonSyncJobObj.put(this.sync_job_uuid);
					
					String response = api.confirmListHardwareSyncJob(accessToken, jsonSyncJobObj);
					// The confirm answers "" on success; else the response starts with its
					// status code.
					if(response.equals("")) {
						this.isDone = false;
					}else {
						if(response.startsWith("400")) {
							this.setTimeSleepSecond(30);
						}else if(response.startsWith("401")) {
							// An access-token error is handled with the refresh token; any other
							// 401 does a full login by UUID.
							if(response.toLowerCase().indexOf("access token") > -1) {
								loginOK = api.getAccessToken(refreshToken);
							}else {
								loginOK = api.getLoginSoftware3rdPartyByUUID(uuid);
							}
							if(loginOK) {
								accessToken = api.getAccessToken();
								refreshToken = api.getRefreshToken();
							}
						}else if(response.startsWith("404") || response.startsWith("409")) {
							// The server will never take this confirm, so it is not sent again.
							this.isDone = false;
						}else if(response.startsWith("500") || response.startsWith("502") || response.startsWith("503")) {
							// Server errors back off 300 seconds; a 400 backs off 30 seconds.
							this.setTimeSleepSecond(300);
						}
						this.log.info(serverCode+" Confirm Job "+this.sync_job_uuid+" ["+response+"]");
					}
					this.guiCenter.ShowProcess(serverCode+" Confirm Job "+this.sync_job_uuid+" ["+response+"]");
					
					// isDone is cleared once the job is confirmed or refused for good, and the loop
					// then exits without the short pause.
					if(this.isDone){
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
		}catch(Exception e){
			this.log.error("Confirm Job Process API Thread Exception: "+e.getMessage());
		}
		
		msg = serverCode+" Confirm Job masterTime End Process";
		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);
	}
	
	/**
	 * Sleeps one second at a time and stops early once isDone is false. Interrupts are swallowed.
	 */
	private synchronized void setTimeSleepSecond(int second){
		int loop = 1;
		while (this.isDone && loop <= second){
			loop++;
			try {
				Thread.sleep(1000);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}		
    	} 
	}
	
	public ServerConfigInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(ServerConfigInfo serverInfo) {
		this.serverInfo = serverInfo;
	}
	
}
