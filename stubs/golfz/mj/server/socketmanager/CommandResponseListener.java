// Replacement of the outside golfz.mj.server library: receives the answer (or timeout/busy) of one sent command.
package golfz.mj.server.socketmanager;

public interface CommandResponseListener {
	void CommandResponseEvent(CommandResponseEvent event);
}
