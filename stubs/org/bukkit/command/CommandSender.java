// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);
	Server getServer();
	boolean hasPermission(String name);
	boolean isOp();
}
