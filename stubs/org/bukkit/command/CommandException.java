// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.command;

public class CommandException extends RuntimeException {
	public CommandException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
