// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.server.level;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.block.Block;

public class WorldServer {
	public void a(BlockPosition position, Block block, int action, int parameter) {
	}
}
