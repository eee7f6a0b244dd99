/*
 * Runs a ThreadJob made from the first argument on this thread, then prints a marker.
 */
package nida.vf1000;

public class AppTestThreadJob {
	public static void main(String[] args) {
		ThreadJob timer = new ThreadJob(args[0]);
		timer.run();
		System.out.println("after run");
	}
}
