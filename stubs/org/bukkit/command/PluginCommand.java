// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
		this.executor = owner;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// A disabled plugin makes this return false here; Bukkit throws a CommandException for it
		// instead.
		if (!owningPlugin.isEnabled()) return false;
		if (getPermission() != null && !sender.hasPermission(getPermission())) {
			sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
			return true;
		}
		boolean success;
		try {
			success = executor.onCommand(sender, this, commandLabel, args);
		} catch (Throwable ex) {
			throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin " + owningPlugin.getName(), ex);
		}
		if (!success && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		}
		return success;
	}

	public Plugin getPlugin() { return owningPlugin; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? owningPlugin : executor; }
}
