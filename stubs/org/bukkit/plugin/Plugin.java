// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	String getName();
	PluginDescriptionFile getDescription();
	Server getServer();
	Logger getLogger();
	boolean isEnabled();
	void onLoad();
	void onEnable();
	void onDisable();
}
