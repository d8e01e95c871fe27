// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
