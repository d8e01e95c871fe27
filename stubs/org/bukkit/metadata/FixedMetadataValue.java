// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	public Object value() { return value; }
	public int asInt() { return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString()); }
	public double asDouble() { return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(asString()); }
	public boolean asBoolean() { return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(asString()); }
	public String asString() { return String.valueOf(value); }
	public Plugin getOwningPlugin() { return owningPlugin; }
	public void invalidate() { }
}
