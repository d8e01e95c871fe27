// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

public final class Blocks {
	public static final Block CHEST = new Block("chest");
	public static final Block ENDER_CHEST = new Block("ender_chest");

	private Blocks() {
	}
}
