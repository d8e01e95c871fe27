// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	ConfigurationSection createSection(String path);
	String getString(String path);
	int getInt(String path);
	boolean getBoolean(String path);
	double getDouble(String path);
	long getLong(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
}
