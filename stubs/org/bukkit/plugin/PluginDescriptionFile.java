// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String name, main, version;
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		// A missing key becomes the text "null" here, whereas Bukkit rejects the file with
		// InvalidDescriptionException.
		this.name = String.valueOf(map.get("name"));
		this.main = String.valueOf(map.get("main"));
		this.version = String.valueOf(map.get("version"));
		Map<String, Object> cmds = (Map<String, Object>) map.get("commands");
		if (cmds != null) {
			cmds.forEach((k, v) -> commands.put(k, v instanceof Map ? (Map<String, Object>) v : Map.of()));
		}
	}

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getFullName() { return name + " v" + version; }
	public Map<String, Map<String, Object>> getCommands() { return commands; }
}
