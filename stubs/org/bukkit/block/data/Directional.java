// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Directional extends BlockData {
	BlockFace getFacing();
	void setFacing(BlockFace facing);
}
