// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.world.level.block;

/** bX is the chest, ex the ender chest. */
public final class Blocks {
	public static final Block bX = new Block();
	public static final Block ex = new Block();
}
