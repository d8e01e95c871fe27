// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class CraftConsoleCommandSender implements ConsoleCommandSender {
	private final Server server;

	CraftConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) { standin.Out.line("[console] " + ChatColor.stripColor(message)); }
	public Server getServer() { return server; }
	/**
	 * Any name gives true here; Bukkit looks permissions up.
	 */
	public boolean hasPermission(String name) { return true; }
	public boolean isOp() { return true; }
}
