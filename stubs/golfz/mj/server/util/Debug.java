// Replacement of the outside golfz.mj.server library (terminal socket layer): debug switch of the library.
package golfz.mj.server.util;

public class Debug {

	private static volatile boolean enable = false;

	public static void setDebugEnable(boolean isEnable) {
		enable = isEnable;
	}

	public static void print(String msg) {
		if (enable) System.out.println("[golfz] " + msg);
	}
}
