package nida.vf1000.listerner;

import java.net.Socket;

import nida.vf1000.infor.ProcessInfo;

/**
 * Told by DeviceHostControl when a reader connects, disconnects and when a request ends.
 */
public interface DeviceProcessListerner {
	public void notifyConnectedDevice(Socket deviceSocket, String ipAddress);

	public void notifyDisConnectDevice(String ipAddress);

	/**
	 * Called when a request ends, whatever its result; ProcessInfo carries the result code.
	 */
	public void notyfyEndofProcess(ProcessInfo processInfo);
}
