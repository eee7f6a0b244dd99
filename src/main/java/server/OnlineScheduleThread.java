package server;

import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.file.INIFileManager;
import server.gui.GuiCenter;

/**
 * Runs when the Online port is not opened automatically but on a schedule: from each configured
 * time (ONLINE_SCHEDULE ONLINE_TIME1..4, "HH:mm") the Online port is opened for
 * ONLINE_INTERVAL_MINUTE minutes, then closed, through ServerManagement.OnlineSchedule. The
 * settings are read when the thread starts; setDone(false) ends it.
 */
public class OnlineScheduleThread extends Thread {

	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	/**
	 * Starts true and is volatile, so setDone(false) from another thread stops the loop within
	 * about a second.
	 */
	private volatile boolean isDone = true;
	private Logger log = null;

	public OnlineScheduleThread(GuiCenter guiCenter, FileIOManager fileIO) {
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		log = LogManager.getLogger(getClass().getName());
	}

	@Override
	public void run() {
		String msg = "Open OnlineScheduleThread";
		guiCenter.ShowProcess(msg);
		log.info(msg);

		INIFileManager iniFile = guiCenter.getIniFile();
		// A missing or non-numeric interval gives -1; with that or 0 no window ever opens.
		int interval = toInt(iniFile.getIniValue("ONLINE_SCHEDULE", "ONLINE_INTERVAL_MINUTE"));
		int[] times = new int[4];
		for (int i = 0; i < times.length; i++)
			times[i] = toMinute(iniFile.getIniValue("ONLINE_SCHEDULE", "ONLINE_TIME" + (i + 1)));

		boolean isOpen = false;
		int lastMinute = -1;
		while (isDone) {
			Calendar now = Calendar.getInstance();
			int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
			// Checked once a minute, so a failed open is tried again a minute later.
			if (minute != lastMinute) {
				lastMinute = minute;
				boolean inWindow = isInWindow(minute, times, interval);
				// Only a change of window is sent, and isOpen follows only a reported success.
				if (inWindow != isOpen && guiCenter.getServM().OnlineSchedule(inWindow))
					isOpen = inWindow;
			}
			try {
				// A one-second sleep means each new minute is seen at most a second late.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the thread like setDone(false), leaving the port as it is.
				break;
			}
		}

		msg = "Close OnlineScheduleThread";
		guiCenter.ShowProcess(msg);
		log.info(msg);
	}

	/** True when minute lies in [time, time + interval) of any set time, across midnight too. */
	private static boolean isInWindow(int minute, int[] times, int interval) {
		for (int i = 0; i < times.length; i++) {
			// Example: time 23:30 (1410), interval 60, minute 00:10 (10): (10 - 1410 + 1440) %
			// 1440 = 40 < 60, so in window. Unset times are -1 and skipped.
			if (times[i] >= 0 && ((minute - times[i] + 1440) % 1440) < interval)
				return true;
		}
		return false;
	}

	/** "HH:mm" to minutes of the day, or -1 when it is blank or not a valid time. */
	private int toMinute(String time) {
		// The trimmed text must be exactly five characters with ':' in the middle, so "8:30" gives
		// -1.
		if (time == null || time.trim().length() != 5 || time.trim().charAt(2) != ':')
			return -1;
		time = time.trim();
		int hh = toInt(time.substring(0, 2));
		int mm = toInt(time.substring(3, 5));
		if (hh < 0 || hh > 23 || mm < 0 || mm > 59)
			return -1;
		return hh * 60 + mm;
	}

	private int toInt(String value) {
		try {
			// A null value also lands in the catch and gives -1.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
}
