// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.block;

import org.bukkit.material.MaterialData;
import org.bukkit.metadata.Metadatable;

public interface BlockState extends Metadatable {
	void setData(MaterialData data);
	boolean update();
	boolean update(boolean force);
}
