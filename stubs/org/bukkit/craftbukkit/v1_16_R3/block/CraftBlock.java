// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.block.data.CraftBlockData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return world.getBlockData(x, y, z).getMaterial(); }
	public void setType(Material type) { setType(type, true); }
	/**
	 * The applyPhysics flag is ignored here; CraftBukkit uses it to decide whether neighbouring
	 * blocks get a physics update after the change.
	 */
	public void setType(Material type, boolean applyPhysics) { world.setBlockData(x, y, z, CraftBlockData.create(type)); }
	public byte getData() { return ((CraftBlockData) world.getBlockData(x, y, z)).getLegacyData(); }
	public BlockData getBlockData() { return world.getBlockData(x, y, z).clone(); }
	public void setBlockData(BlockData data) { setBlockData(data, true); }
	public void setBlockData(BlockData data, boolean applyPhysics) { world.setBlockData(x, y, z, (CraftBlockData) data.clone()); }
	public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }
	public Block getRelative(BlockFace face) { return getRelative(face, 1); }
	public Block getRelative(BlockFace face, int distance) { return getRelative(face.getModX() * distance, face.getModY() * distance, face.getModZ() * distance); }
	/**
	 * Every block gets a plain CraftBlockState here, whereas CraftBukkit returns a type-specific
	 * state, such as a chest or sign state, for blocks that hold a tile entity.
	 */
	public BlockState getState() { return new CraftBlockState(this); }

	public void setMetadata(String key, MetadataValue value) { world.getBlockMetadata(this).setMetadata(key, value); }
	public boolean hasMetadata(String key) { return world.getBlockMetadata(this).hasMetadata(key); }
	public void removeMetadata(String key, Plugin plugin) { world.getBlockMetadata(this).removeMetadata(key, plugin); }

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
	}

	@Override
	public int hashCode() {
		return ((y * 31 + x) * 31 + z) * 31 + world.hashCode();
	}

	@Override
	public String toString() {
		return "CraftBlock{" + world.getName() + " " + x + " " + y + " " + z + " " + getType() + "}";
	}
}
