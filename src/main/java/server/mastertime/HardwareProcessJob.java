/*
 * Runs as a background thread that registers with guiCenter and then, once per second while isDone
 * is true, reads from SQLite the device IPs with sync jobs for the company UUID. For each IP that
 * guiCenter.GetHanvonServerList approves, it starts a HanvonServerControlThread. On exit it
 * deregisters itself in a finally block.
 */
package server.mastertime;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.hanvon.HanvonServerControlThread;
import server.obj.ServerConfigInfo;

public class HardwareProcessJob extends Thread {

	private GuiCenter guiCenter 		= null;
	private FileIOManager fileIO 		= null;
	private ServerConfigInfo serverInfo = null;
	private SQLiteManager sqLite		= null;

	private Logger log = null;

	private boolean isDone 		= true;

	/**
	 * Holds only the most recently started control thread, so only that one receives setDone on
	 * exit.
	 */
	private HanvonServerControlThread hanvon	= null;

	public HardwareProcessJob(GuiCenter guiCenter, FileIOManager fileIO, ServerConfigInfo serverInfo, SQLiteManager sqLite) throws Exception {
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

		guiCenter.AddHardwareServer(this);

		String msg = serverCode + " Hardware Process Job Start Process";
		guiCenter.ShowProcess(msg);
		log.info(msg);

		try {

			while(isDone) {

				String listDevice[] = sqLite.getListDeviceIPInSyncJob(uuid);
				// A null list means there is nothing to start this round; the loop simply waits
				// and scans again.
				if (listDevice != null) {
					for (int i = 0; i < listDevice.length; i++) {

						String device = listDevice[i];
						// A new control thread is started only when GetHanvonServerList returns
						// true for that IP.
						if (guiCenter.GetHanvonServerList(listDevice[i])) {
							try {

								hanvon = new HanvonServerControlThread(guiCenter, fileIO, uuid, device, sqLite);
								hanvon.start();

								try {Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							} catch (Exception e) {
								msg = "Open HanvonServerControlThread Fail";
								guiCenter.ShowProcess(msg);
								log.error(msg+" :: "+e.getMessage());
								e.printStackTrace();
							}
						}
					}
				}

				// One second between scans, ended early once isDone turns false.
				setTimeSleepSecond(1);

			}

		} catch (Exception e) {
			log.error("Hardware Process Job Thread Exception: "+e.getMessage());
		} finally {
			if (hanvon != null) {
				// Passes the current flag, so the child gets false after a normal stop but true if
				// the loop ended through an exception.
				hanvon.setDone(isDone);
			}
			guiCenter.RemoveHardwareServer(this);
		}

		msg = serverCode + " Hardware Process Job End Process";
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
