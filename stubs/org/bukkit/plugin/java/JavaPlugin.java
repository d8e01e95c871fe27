// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private static PluginDescriptionFile loading;
	private static Server loadingServer;
	private final Server server;
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Logger logger;
	private boolean enabled;

	public JavaPlugin() {
		// Bukkit checks that the class was loaded by a PluginClassLoader, but here a pending load
		// call supplies the description and server.
		if (loading == null) throw new IllegalStateException("JavaPlugin requires to be created by the server (" + getClass().getName() + ")");
		this.description = loading;
		this.server = loadingServer;
		this.dataFolder = new File(System.getProperty("standin.dataDir", "plugins"), description.getName());
		this.logger = standin.LogOut.logger("plugin." + description.getName(), "[" + description.getName() + "] ");
	}

	public static synchronized Plugin load(Server server, PluginDescriptionFile description, Class<? extends JavaPlugin> type) throws ReflectiveOperationException {
		loading = description;
		loadingServer = server;
		try {
			return type.getDeclaredConstructor().newInstance();
		} finally {
			loading = null;
			loadingServer = null;
		}
	}

	public final String getName() { return description.getName(); }
	public final PluginDescriptionFile getDescription() { return description; }
	public final File getDataFolder() { return dataFolder; }
	public final Server getServer() { return server; }
	public final Logger getLogger() { return logger; }
	public final boolean isEnabled() { return enabled; }

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) onEnable();
			else onDisable();
		}
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public void saveResource(String resourcePath, boolean replace) {
		if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		resourcePath = resourcePath.replace('\\', '/');
		File outFile = new File(dataFolder, resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			if (outFile.exists() && !replace) {
				logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
				return;
			}
			outFile.getParentFile().mkdirs();
			Files.copy(in, outFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
		}
	}

	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginCommand(name);
		// Unlike Bukkit, the name is not lower-cased, and there is no retry with the plugin's name
		// as a prefix before the owner check.
		return command != null && command.getPlugin() == this ? command : null;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String toString() {
		return description.getFullName();
	}
}
