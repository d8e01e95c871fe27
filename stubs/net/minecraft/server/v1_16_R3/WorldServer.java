// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

import standin.Out;

public class WorldServer {
	private final CraftWorld world;

	public WorldServer(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() { return world; }

	/** Block action (e.g. a chest lid: action 1, parameter = viewers) seen by the players near the block. */
	public void playBlockAction(BlockPosition position, Block block, int action, int parameter) {
		String line = "[" + world.getName() + "] block action " + block + " at " + position + ": " + action + "," + parameter;
		Out.line(line);
	}
}
