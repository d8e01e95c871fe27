// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
	String getName();
	PluginDescriptionFile getDescription();
	File getDataFolder();
	FileConfiguration getConfig();
	InputStream getResource(String filename);
	void saveResource(String resourcePath, boolean replace);
	void reloadConfig();
	Server getServer();
	Logger getLogger();
	boolean isEnabled();
	void onLoad();
	void onEnable();
	void onDisable();
}
