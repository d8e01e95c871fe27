// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owningPlugin;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
	}

	public Plugin getOwningPlugin() { return owningPlugin; }
}
