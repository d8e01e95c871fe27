// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

/**
 * Stores facing as data 2–5 for north, south, west, east; others store 2.
 */
@Deprecated
public class DirectionalContainer extends MaterialData {
	public DirectionalContainer(Material type, BlockFace direction) {
		super(type);
		setFacingDirection(direction);
	}

	public void setFacingDirection(BlockFace face) {
		setData((byte) (face == BlockFace.SOUTH ? 3 : face == BlockFace.WEST ? 4 : face == BlockFace.EAST ? 5 : 2));
	}

	public BlockFace getFacing() {
		switch (getData()) {
		case 3: return BlockFace.SOUTH;
		case 4: return BlockFace.WEST;
		case 5: return BlockFace.EAST;
		default: return BlockFace.NORTH;
		}
	}

	@Override
	public String toString() {
		return super.toString() + " facing " + getFacing();
	}
}
