package nida.vf1000;

import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import nida.vf1000.control.DeviceHostControl;
import nida.vf1000.infor.ProcessInfo;
import nida.vf1000.listerner.DeviceProcessListerner;

/**
 * One job against one reader on its communicate port: reads the device information, then the
 * employee list, prints each result and closes. run returns when the job is over.
 */
public class ThreadJob extends Thread implements DeviceProcessListerner {
	private static final int PORT_COMMUNICATE = 9922;
	private static final int TIMEOUT = 3000;

	private String host;
	private LinkedBlockingQueue<String> results = new LinkedBlockingQueue<String>();

	public ThreadJob(String host) {
		this.host = host;
	}

	@Override
	public void run() {
		// The job is its own listener: each request's result comes back through notyfyEndofProcess
		// into the queue.
		DeviceHostControl device = new DeviceHostControl(PORT_COMMUNICATE, this);
		try {
			device.getInformation(host, TIMEOUT);
			// Each result is awaited before the next request is sent, so the results print in
			// request order.
			System.out.println(waitResult());
			device.getEmployeeList(host, TIMEOUT);
			System.out.println(waitResult());
		} catch (Exception e) {
			System.out.println("Job " + host + ":" + PORT_COMMUNICATE + " Exception: " + e.getMessage());
		} finally {
			// Runs on every path, including a failed request or an interrupted wait.
			device.closeProcess();
		}
	}

	private String waitResult() throws InterruptedException {
		// Waits 2000 ms beyond the request timeout, so a reply reported as a timeout (result 2)
		// still lands before this wait gives up; 3000 + 2000 = 5000 ms.
		String result = results.poll(TIMEOUT + 2000, TimeUnit.MILLISECONDS);
		// A null from poll means nothing arrived within the wait.
		return result == null ? "No answer from " + host : result;
	}

	@Override
	public void notifyConnectedDevice(Socket deviceSocket, String ipAddress) {
		System.out.println("Connected " + ipAddress + ":" + PORT_COMMUNICATE);
	}

	@Override
	public void notifyDisConnectDevice(String ipAddress) {
		System.out.println("Disconnected " + ipAddress);
	}

	/**
	 * Result codes as ProcessInfo: 1 success (output is the reader's answer), 0 the reader refused,
	 * 2 no answer in time, 3 no connection.
	 */
	@Override
	public void notyfyEndofProcess(ProcessInfo processInfo) {
		String text = processInfo.getCommandName() + " -> result " + processInfo.getProcessResult();
		if (processInfo.getProcessResult() == ProcessInfo.RESULT_PROCESS_SUCCESS) {
			text += " : " + processInfo.getBufferOut();
		} else if (processInfo.getErrorMsg() != null) {
			text += " : " + processInfo.getErrorMsg();
		}
		// The queue is unbounded, so add never blocks the thread that reports the end of a
		// request.
		results.add(text);
	}
}
