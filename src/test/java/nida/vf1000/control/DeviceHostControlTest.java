/*
 * Tests DeviceHostControl over local sockets. The listener queues each finished request's result
 * code and output, and nextResult waits for them in order. One test stores an employee and reads
 * it back, including a large reply with a Thai name; the other expects the timeout code from a
 * reader that never answers.
 */
package nida.vf1000.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import nida.vf1000.infor.EmployeeInfo;
import nida.vf1000.infor.ProcessInfo;
import nida.vf1000.listerner.DeviceProcessListerner;
import vf1000.ReaderStandIn;

class DeviceHostControlTest {

	/** Keeps result code and output of each ended request. */
	private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<String>();

	private final DeviceProcessListerner listener = new DeviceProcessListerner() {
		public void notifyConnectedDevice(Socket deviceSocket, String ipAddress) {}
		public void notifyDisConnectDevice(String ipAddress) {}
		public void notyfyEndofProcess(ProcessInfo processInfo) {
			results.add(processInfo.getProcessResult() + " " + processInfo.getBufferOut());
		}
	};

	/**
	 * Returns "none" instead of null, so a missing result fails the assertion with a message
	 * rather than a NullPointerException.
	 */
	private String nextResult() throws InterruptedException {
		String result = results.poll(5, TimeUnit.SECONDS);
		return result == null ? "none" : result;
	}

	@Test
	void setEmployeeThenGetItBackFromTheReader() throws Exception {
		ReaderStandIn reader = new ReaderStandIn(0, "SN-TEST");
		reader.start();
		DeviceHostControl device = new DeviceHostControl(reader.getPort(), listener);
		try {
			EmployeeInfo employee = new EmployeeInfo();
			employee.setId("1001");
			employee.setJob_num("1001");
			employee.setName("Somchai");
			employee.setLast_Updated("2024-01-02 03:04:05");
			device.setEmployeeInfor("127.0.0.1", employee, 3000);
			// The queued text starts with result code 1 and a space, as built in
			// notyfyEndofProcess.
			assertTrue(nextResult().startsWith("1 "));

			device.getEmployeeInfor("127.0.0.1", "1001", 3000);
			String result = nextResult();
			assertTrue(result.startsWith("1 "), result);
			assertTrue(result.contains("\"name\":\"Somchai\"") && result.contains("\"Last Updated\":\"2024-01-02 03:04:05\""), result);

			// a Thai name in a reply that takes several reads
			employee.setName("\u0e2a\u0e21\u0e0a\u0e32\u0e22");
			// 4 << 20 is 4,194,304 characters, which forces the reply to span several reads.
			employee.setCapturejpg("A".repeat(4 << 20));
			device.setEmployeeInfor("127.0.0.1", employee, 3000);
			assertTrue(nextResult().startsWith("1 "));
			device.getEmployeeInfor("127.0.0.1", "1001", 3000);
			result = nextResult();
			// The failure message uses only the first 40 characters, so the multi-megabyte reply
			// is not printed.
			assertTrue(result.startsWith("1 ") && result.contains("\"name\":\"\u0e2a\u0e21\u0e0a\u0e32\u0e22\""), result.substring(0, 40));
		} finally {
			device.closeProcess();
			reader.close();
		}
	}

	@Test
	void readerThatNeverAnswersEndsInTimeout() throws Exception {
		// Port 0 picks a free port. accept is never called, so connecting succeeds, yet no reply
		// ever arrives.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			DeviceHostControl device = new DeviceHostControl(silent.getLocalPort(), listener);
			try {
				device.getInformation("127.0.0.1", 300);
				// The result code is the first space-separated token of the queued text.
				assertEquals(String.valueOf(ProcessInfo.RESULT_PROCESS_TIMEOUT), nextResult().split(" ")[0]);
			} finally {
				device.closeProcess();
			}
		}
	}
}
