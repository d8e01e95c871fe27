// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

@Deprecated
public class EnderChest extends DirectionalContainer {
	public EnderChest(BlockFace direction) {
		super(Material.ENDER_CHEST, direction);
	}
}
