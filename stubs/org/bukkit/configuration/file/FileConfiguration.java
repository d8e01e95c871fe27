// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		if (!file.exists()) throw new FileNotFoundException(file.getPath());
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}
}
