package server;

import golfz.mj.server.socketmanager.IncomingCommandEvent;
import golfz.mj.server.socketmanager.ServerSocketManager;

import server.file.FileIOManager;
import server.gui.GuiCenter;

/**
 * Thread mode of the Online port: one online transaction (command 83 or 84) handled off the
 * listener thread by the same code path as the inline mode, ServerManagement.TAFFResponseOnline.
 */
public class OnlineClientThread extends Thread {

	private IncomingCommandEvent event = null;
	private ServerSocketManager ssOnline = null;
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;

	public OnlineClientThread(IncomingCommandEvent event, ServerSocketManager ssOnline, GuiCenter guiCenter, FileIOManager fileIO) {
		this.event = event;
		this.ssOnline = ssOnline;
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
	}

	@Override
	public void run() {
		// Each transaction gets its own thread, so several can be inside TAFFResponseOnline at the
		// same time.
		guiCenter.getServM().TAFFResponseOnline(event, ssOnline, guiCenter, fileIO);
	}
}
