// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
	World getWorld();
	int getX();
	int getY();
	int getZ();
	Location getLocation();
	Material getType();
	void setType(Material type);
	void setType(Material type, boolean applyPhysics);
	@Deprecated
	byte getData();
	BlockData getBlockData();
	void setBlockData(BlockData data);
	void setBlockData(BlockData data, boolean applyPhysics);
	Block getRelative(BlockFace face);
	BlockState getState();
}
