// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface FallingBlock extends Entity {
	@Deprecated
	Material getMaterial();
	BlockData getBlockData();
	void setDropItem(boolean drop);
	void setHurtEntities(boolean hurtEntities);
}
