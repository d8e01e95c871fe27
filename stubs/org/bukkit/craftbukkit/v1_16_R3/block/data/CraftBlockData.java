// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.block.data;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.material.DirectionalContainer;

public class CraftBlockData implements BlockData {
	private final Material material;

	CraftBlockData(Material material) {
		this.material = material;
	}

	public static CraftBlockData create(Material material) {
		if (!material.isBlock()) throw new IllegalArgumentException("Cannot create block data for non-block " + material);
		return material.isDirectional() ? new Facing(material) : new CraftBlockData(material);
	}

	public Material getMaterial() {
		return material;
	}

	public String getAsString() {
		return "minecraft:" + material.name().toLowerCase(Locale.ROOT);
	}

	/**
	 * Always 0 here for non-directional blocks, whereas CraftBukkit derives the legacy data byte
	 * from the full block state.
	 */
	public byte getLegacyData() {
		return 0;
	}

	@Override
	public CraftBlockData clone() {
		try {
			return (CraftBlockData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockData && o.getClass() == getClass() && ((BlockData) o).getAsString().equals(getAsString());
	}

	@Override
	public int hashCode() {
		return getAsString().hashCode();
	}

	@Override
	public String toString() {
		return getAsString();
	}

	static final class Facing extends CraftBlockData implements Directional {
		private BlockFace facing = BlockFace.NORTH;

		Facing(Material material) {
			super(material);
		}

		public BlockFace getFacing() {
			return facing;
		}

		public void setFacing(BlockFace facing) {
			if (!getFaces().contains(facing)) throw new IllegalArgumentException("Invalid face " + facing + " for " + getMaterial());
			this.facing = facing;
		}

		public Set<BlockFace> getFaces() {
			// The same four horizontal faces are allowed for every directional material here; in
			// CraftBukkit the allowed faces depend on the block, and some blocks also allow up and
			// down.
			return EnumSet.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST);
		}

		@Override
		public byte getLegacyData() {
			return new DirectionalContainer(getMaterial(), facing).getData();
		}

		@Override
		public String getAsString() {
			return super.getAsString() + "[facing=" + facing.name().toLowerCase(Locale.ROOT) + "]";
		}
	}
}
