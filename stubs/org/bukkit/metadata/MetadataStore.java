// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class MetadataStore {
	private final Map<String, List<MetadataValue>> values = new HashMap<>();

	/**
	 * Bukkit rejects a value with a null owning plugin; this stub accepts it.
	 */
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> list = values.computeIfAbsent(key, k -> new ArrayList<>());
		list.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
		list.add(value);
	}

	public boolean hasMetadata(String key) {
		return !values.getOrDefault(key, List.of()).isEmpty();
	}

	public void removeMetadata(String key, Plugin owningPlugin) {
		List<MetadataValue> list = values.get(key);
		if (list != null) list.removeIf(v -> v.getOwningPlugin() == owningPlugin);
	}
}
