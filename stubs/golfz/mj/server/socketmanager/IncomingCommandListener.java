// Replacement of the outside golfz.mj.server library: receives commands that a terminal sends on its own.
package golfz.mj.server.socketmanager;

public interface IncomingCommandListener {
	void IncomingCommandEvent(IncomingCommandEvent event);
}
