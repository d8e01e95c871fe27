// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<>();
	private String usageMessage, permission;

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> aliases) { this.aliases = aliases; return this; }
	public String getUsage() { return usageMessage; }
	/**
	 * A null usage is kept as null here; Bukkit stores an empty string instead.
	 */
	public Command setUsage(String usage) { this.usageMessage = usage; return this; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + name + ")";
	}
}
