// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	ItemMeta clone();
}
