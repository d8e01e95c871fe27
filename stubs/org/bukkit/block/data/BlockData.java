// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
	Material getMaterial();
	String getAsString();
	BlockData clone();
}
