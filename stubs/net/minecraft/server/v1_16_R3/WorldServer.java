// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

import standin.Out;

public class WorldServer {
	private final CraftWorld world;
	private final List<String> blockActions = new ArrayList<>();

	public WorldServer(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() { return world; }
	public List<String> getBlockActions() { return blockActions; }

	/** Block action (e.g. a chest lid: action 1, parameter = viewers) seen by the players near the block. */
	public void playBlockAction(BlockPosition position, Block block, int action, int parameter) {
		String line = "[" + world.getName() + "] block action " + block + " at " + position + ": " + action + "," + parameter;
		blockActions.add(line);
		Out.line(line);
	}
}
