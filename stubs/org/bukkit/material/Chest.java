// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

@Deprecated
public class Chest extends DirectionalContainer {
	public Chest(BlockFace direction) {
		super(Material.CHEST, direction);
	}
}
