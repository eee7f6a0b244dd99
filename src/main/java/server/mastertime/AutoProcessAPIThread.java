/*
 * Runs a supervisor loop that, while isDone stays set, asks manageAPIMasterTime for the configured
 * servers that have a token and a company UUID, then starts per-server worker threads for posting
 * transactions and enrollments, for sync, response and hardware jobs, and for fetching
 * transactions. A fetch starts on a manual request from the GUI or when one of four "HH:mm" slots
 * falls due, which isScheduleDue checks against lastScheduleMinute. A pass with servers waits 30
 * seconds and a pass without any waits 60 minutes. Both waits check isDone each second, and on
 * exit the flag is handed to the last worker of each kind.
 */
package server.mastertime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.obj.ServerConfigInfo;
import server.util.StringUtil;

public class AutoProcessAPIThread extends Thread {
	
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * True while the thread should keep running; clearing it through setDone ends the main loop
	 * and cuts the waits short.
	 */
	private boolean isDone = true;
	/**
	 * Each worker field holds only the thread of its kind started most recently, so at shutdown
	 * only these receive the flag.
	 */
	private AutoPostTransactionAPI postTransaction = null;
	private AutoGetTransactionAPI getTransaction = null;
	private AutoPostEnrollEmployeeAPI postEnroll = null;
	private SyncJobProcessAPI syncJob = null;
	private ResponseJobProcessAPI responseJob = null;
	private HardwareProcessJob hardwareJob = null;
	private SQLiteManager sqLite = null;
	private Logger log = null;
	/**
	 * Epoch minute of the previous pass; 0 means no pass yet, and isScheduleDue then checks only
	 * the current minute.
	 */
	private long lastScheduleMinute = 0;
	
	public AutoProcessAPIThread(GuiCenter guiCenter, FileIOManager fileIO) throws Exception{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.sqLite = this.guiCenter.getSqLite();
		this.log = LogManager.getLogger(this.getClass().getName());
	}
	
	@Override
	public void run() {
		
		String msg = "Open AutoProcessAPIThread";
		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);
		
		try{
			ServerConfigInfo[] serverInfo = null;
			long current_minute = 0;
			
			while(this.isDone){
				// Returns null when no server qualifies, which sends the loop to the hourly wait.
				serverInfo = this.manageAPIMasterTime(this.guiCenter.getIniFile().getListServerConfigMasterTimeAPI());
				
				if(serverInfo != null){
					
					if(this.fileIO.isPostTransactionMobile()){
						this.createProcessPostTransaction(serverInfo);
					}
					if(this.fileIO.isActiveHanvonCommunicate()){
						this.createProcessSyncJob(serverInfo);
					}
					
					// Whole minutes since the epoch, e.g. 1,700,000,000,000 ms gives minute
					// 28,333,333.
					current_minute = System.currentTimeMillis() / 60000;
					
					// A manual request wins over the schedule; once it has run, the flag and the
					// manual date range are cleared so the next pass does not repeat it.
					if(this.guiCenter.isManualGetTransMTT()){
						this.createProcessGetTransaction(serverInfo);
						this.guiCenter.setManualGetTransMTT(false);
						this.fileIO.setStDateManual("");
						this.fileIO.setEdDateManual("");
					}else if(this.fileIO.isAutoGetTransaction() && 
							(this.isScheduleDue(this.fileIO.getGetTransactionTime1(), current_minute) || 
							 this.isScheduleDue(this.fileIO.getGetTransactionTime2(), current_minute) || 
							 this.isScheduleDue(this.fileIO.getGetTransactionTime3(), current_minute) || 
							 this.isScheduleDue(this.fileIO.getGetTransactionTime4(), current_minute))){
						this.createProcessGetTransaction(serverInfo);
					}
					// Recorded on manual passes too, so a slot whose minute passes during a manual
					// fetch is not started again afterwards.
					this.lastScheduleMinute = current_minute;
					
					this.setTimeSleepSecond(30);
				}else{
					msg = "Manage ServerConfig API masterTime is null";
					this.guiCenter.ShowProcess(msg);
					this.log.info(msg);
					this.setTimeSleepMinute(60);
				}
			}
			
		}catch(Exception e){
			// Any exception ends the loop for good; the finally block still passes the flag, which
			// may still be true, to the workers.
			this.log.error("Auto Process API Thread Exception: "+e.getMessage());
		}finally{
			try {
				if(this.postTransaction != null){
					this.postTransaction.setDone(this.isDone);
				}
			} catch (Exception e) {
				this.log.error("AutoPostTransactionAPI Exception:"+e.getMessage());
				e.printStackTrace();
			}
			try {
				if(this.getTransaction != null){
					this.getTransaction.setDone(this.isDone);
				}
			} catch (Exception e) {
				this.log.error("AutoGetTransactionAPI Exception:"+e.getMessage());
				e.printStackTrace();
			}
			if(this.postEnroll != null)	this.postEnroll.setDone(this.isDone);
			if(this.syncJob != null)	this.syncJob.setDone(this.isDone);
			if(this.responseJob != null)	this.responseJob.setDone(this.isDone);
			if(this.hardwareJob != null)	this.hardwareJob.setDone(this.isDone);
		}
		
		msg = "Close AutoProcessAPIThread";
		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);
	}
	
	/**
	 * Keeps servers with a non-empty token; when the company UUID is missing it is looked up by
	 * matching the token and then stored on the entry and in the INI file. Servers whose lookup
	 * fails or throws are dropped, and a server without a token is only reported.
	 */
	private synchronized ServerConfigInfo[] manageAPIMasterTime(ServerConfigInfo[] serverInfo){
		
		ServerConfigInfo[] result = null;
		
		String serverCode = "";
		String token = "";
		String msg = "";
		
		ArrayList<ServerConfigInfo> tmp = new ArrayList<ServerConfigInfo>();
		
		if(serverInfo != null){
			for(int i=0;i<serverInfo.length;i++){
				
				if(!serverInfo[i].getApp_token().equals("")){
					
					serverCode = serverInfo[i].getServer_code();
					token = serverInfo[i].getApp_token();
					String uuid = serverInfo[i].getCompany_uuid();
					
					try{
						APIMasterTime api = new APIMasterTime(this.fileIO.getApiURL(), this.fileIO.isAPILocalServer());
						boolean hasUUID = false;
						
						if(StringUtil.isEmpty(uuid)) {
							hasUUID = api.getCompanyUUIDByMatchingToken(serverCode, token);
							if(hasUUID) {
								uuid = api.getCompanyUUID();
								serverInfo[i].setCompany_uuid(uuid);
								this.guiCenter.getIniFile().setAccessUUID(uuid);
							}else {
								this.guiCenter.ShowProcess(serverCode+" Get Login Software 3rd Party To Matching Token Error");
							}
						}else {
							hasUUID = true;
						}
						
						if(hasUUID) {
							tmp.add(serverInfo[i]);
						}
					}catch(Exception e){
						this.log.error("manageAPIMasterTime Exception:"+e.getMessage());
						e.printStackTrace();
					}
				}else{
					msg = "Manage "+serverInfo[i].getServer_code()+", Server Token Not Found.";
					this.guiCenter.ShowProcess(msg);
					this.log.info(msg);
				}
			}
		}else{
			msg = "Manage ServerConfig API masterTime is null";
			this.guiCenter.ShowProcess(msg);
			this.log.info(msg);
		}
		
		// Null rather than an empty array is what tells run to take the long wait.
		if(tmp.size() > 0){
			result = new ServerConfigInfo[tmp.size()];
			for(int i=0;i<tmp.size();i++){
				result[i] = tmp.get(i);
			}
			return result;
		}else{
			return result;
		}
	}
	
	/**
	 * For each server with a token, starts a post-transaction worker when the GUI's post list
	 * accepts its code, then pauses 10 seconds, and starts an enrollment worker when the enroll
	 * list accepts it. A failed start is logged and the loop moves on.
	 */
	private synchronized void createProcessPostTransaction(ServerConfigInfo[] serverInfo){
		
		String msg = "";
		
		if(serverInfo!=null){
			
			for(int i=0;i<serverInfo.length;i++){
				
				if(!serverInfo[i].getApp_token().equals("")){
					
					if(this.guiCenter.GetServerPostList(serverInfo[i].getServer_code())){
						try {
							this.postTransaction = new AutoPostTransactionAPI(this.guiCenter, this.fileIO, serverInfo[i], this.sqLite);
							this.postTransaction.start();
							this.setTimeSleepSecond(10);
						} catch (Exception e) {
							msg = "Open PostTransactionThread Fail";
							this.guiCenter.ShowProcess(msg);
							this.log.error(msg+" :: "+e.getMessage());
							e.printStackTrace();
						}
					}
					if(this.guiCenter.GetServerPostEnrollList(serverInfo[i].getServer_code())){
						try {
							this.postEnroll = new AutoPostEnrollEmployeeAPI(this.guiCenter, this.fileIO, serverInfo[i], this.sqLite);
							this.postEnroll.start();
						} catch (Exception e) {
							this.log.error("Open PostEnrollEmployeeThread Fail :: "+e.getMessage());
						}
					}
				}else{
					msg = "Post Transaction "+serverInfo[i].getServer_code()+", Server Token Not Found.";
					this.guiCenter.ShowProcess(msg);
					this.log.info(msg);
				}
			}
		}else{
			msg = "Post Transaction Get ServerConfig API masterTime is null";
			this.guiCenter.ShowProcess(msg);
			this.log.info(msg);
		}
	}
	
	/**
	 * As createProcessPostTransaction: starts the sync job, response job and hardware workers of
	 * each server that are not running yet.
	 */
	private synchronized void createProcessSyncJob(ServerConfigInfo[] serverInfo){
		for(int i=0;i<serverInfo.length;i++){
			// One try covers all three starts of a server, so an exception skips that server's
			// remaining workers but not the next server.
			try {
				if(this.guiCenter.GetSyncServerList(serverInfo[i].getServer_code())){
					this.syncJob = new SyncJobProcessAPI(this.guiCenter, this.fileIO, serverInfo[i], this.sqLite);
					this.syncJob.start();
				}
				if(this.guiCenter.GetResponseServerList(serverInfo[i].getServer_code())){
					this.responseJob = new ResponseJobProcessAPI(this.guiCenter, this.fileIO, serverInfo[i], this.sqLite);
					this.responseJob.start();
				}
				if(this.guiCenter.GetHardwareServerList(serverInfo[i].getServer_code())){
					this.hardwareJob = new HardwareProcessJob(this.guiCenter, this.fileIO, serverInfo[i], this.sqLite);
					this.hardwareJob.start();
				}
			} catch (Exception e) {
				this.log.error("Open Sync Job Thread Fail :: "+e.getMessage());
			}
		}
	}
	
	/**
	 * The label depends on the manual flag, which run clears only after this method returns.
	 */
	private synchronized void createProcessGetTransaction(ServerConfigInfo[] serverInfo){
		
		String msg = "";

		if(this.guiCenter.isManualGetTransMTT()){
			this.fileIO.setMsgGetTrans("[Manual]");
			msg = "Start Manual Get Transaction masterTime";
		}else{
			// From run this branch is reached only after isAutoGetTransaction returned true, so
			// the "[Auto]" label is normally replaced just below.
			this.fileIO.setMsgGetTrans("[Auto]");
			msg = "Start Auto Get Transaction masterTime";
			if(this.fileIO.isAutoGetTransaction()){
				this.fileIO.setMsgGetTrans("[Auto Schedule]");
				msg += "[Schedule]";
			}
		}

		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);

		try{
			
			if(serverInfo!=null){
				for(int i=0;i<serverInfo.length;i++){
					
					if(!serverInfo[i].getApp_token().equals("")){
						
						if(this.guiCenter.GetServerGetList(serverInfo[i].getServer_code())){
							this.getTransaction = new AutoGetTransactionAPI(this.guiCenter, this.fileIO, serverInfo[i]);
							this.getTransaction.start();
							// Pauses between servers; the pause ends early once isDone clears.
							this.setTimeSleepSecond(10);
						}
					}else{
						msg = "Get Transaction "+serverInfo[i].getServer_code()+", Server Token Not Found.";
						this.guiCenter.ShowProcess(msg);
						this.log.info(msg);
					}
				}	
			}else{
				msg = "Get Transaction Get ServerConfig API masterTime is null";
				this.guiCenter.ShowProcess(msg);
				this.log.info(msg);
			}

		}catch(Exception e){
			this.log.error("Auto Process API Thread Exception: "+e.getMessage());
		}finally{
			try {
				if(this.getTransaction != null){
					// Hands the current flag to the last fetch worker started; while the loop runs
					// this value is true.
					this.getTransaction.setDone(this.isDone);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(this.guiCenter.isManualGetTransMTT()){
			msg = "End Manual Get Transaction masterTime";
		}else{
			msg = "End Auto Get Transaction masterTime";
			if(this.fileIO.isAutoGetTransaction()){
				msg += "[Schedule]";
			}
		}

		this.guiCenter.ShowProcess(msg);
		this.log.info(msg);
	}
	
	/**
	 * A slot ("HH:mm") is due when it names one of the minutes after the previous pass, up to this
	 * one, so two passes in one minute start it once and a minute stepped over by a long pass still
	 * starts it; the first pass looks at its own minute only.
	 */
	private boolean isScheduleDue(String time, long current_minute){
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
		// Example: a previous pass at minute 100 and now 102 checks 101 and 102, so a slot at 101
		// still fires, and a second pass in minute 102 checks nothing. The floor of current minus
		// 1439 caps a long gap at one day, which covers every HH:mm once.
		long minute = this.lastScheduleMinute == 0 ? current_minute : Math.max(this.lastScheduleMinute + 1, current_minute - 1439);
		for(; minute <= current_minute; minute++){
			// SimpleDateFormat uses the JVM default time zone, so the slots are read as local
			// time.
			if(format.format(new Date(minute * 60000)).equals(time)) return true;
		}
		return false;
	}
	
	private synchronized void setTimeSleepMinute(int minute){
		// Seconds to wait, slept one second at a time, e.g. 60 minutes gives up to 3600 sleeps.
		int timeLap = 60 * minute;	//wait times
		int loop = 1;
		while (this.isDone && loop <= timeLap){
			loop++;
			try {
				Thread.sleep(1000);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}		
    	} 
	}
	
	private synchronized void setTimeSleepSecond(int second){
		int loop = 1;
		// Up to the given number of one-second sleeps, stopping at the next check once isDone
		// clears.
		while (this.isDone && loop <= second){
			loop++;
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
	 * Passing false stops the loop within a second of a wait, after which run forwards the flag to
	 * the workers.
	 */
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	
}
