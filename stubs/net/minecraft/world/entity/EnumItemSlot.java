// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.world.entity;

/** f is the head slot. */
public enum EnumItemSlot {
	f
}
