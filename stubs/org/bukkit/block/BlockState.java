// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.Metadatable;

public interface BlockState extends Metadatable {
	Block getBlock();
	World getWorld();
	Location getLocation();
	int getX();
	int getY();
	int getZ();
	Material getType();
	void setType(Material type);
	MaterialData getData();
	void setData(MaterialData data);
	BlockData getBlockData();
	void setBlockData(BlockData data);
	boolean update();
	boolean update(boolean force);
	boolean update(boolean force, boolean applyPhysics);
}
