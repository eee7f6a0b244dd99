// Replacement of the outside golfz.mj.server library: told when a terminal connects or disconnects.
package golfz.mj.server.socketmanager;

public interface ServerSocketConnectionListener {
	void serverSocketManagerEvent(ServerSocketConnectionEvent event);
}
