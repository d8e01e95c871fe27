// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftBlockData;
import org.bukkit.material.DirectionalContainer;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class CraftBlockState implements BlockState {
	private final Block block;
	private BlockData data;

	CraftBlockState(Block block) {
		this.block = block;
		this.data = block.getBlockData();
	}

	public Material getType() { return data.getMaterial(); }
	public void setType(Material type) { if (type != getType()) data = CraftBlockData.create(type); }

	public void setData(MaterialData materialData) {
		setType(materialData.getItemType());
		// Only the facing of a DirectionalContainer is carried over; CraftBukkit converts the
		// whole MaterialData, including its data byte.
		if (materialData instanceof DirectionalContainer && data instanceof Directional) ((Directional) data).setFacing(((DirectionalContainer) materialData).getFacing());
	}

	public boolean update() { return update(false); }
	public boolean update(boolean force) { return update(force, true); }

	public boolean update(boolean force, boolean applyPhysics) {
		if (!force && block.getType() != getType()) return false;
		block.setBlockData(data, applyPhysics);
		return true;
	}

	public void setMetadata(String key, MetadataValue value) { block.setMetadata(key, value); }
	public boolean hasMetadata(String key) { return block.hasMetadata(key); }
	public void removeMetadata(String key, Plugin plugin) { block.removeMetadata(key, plugin); }
}
