// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;

/** 1.17 names (hasTag, getTag, setTag) and the later obfuscated ones (1.18.2: r, s, c; 1.19.4: t, u, c). */
public final class ItemStack {
	public boolean hasTag() { return false; }
	public NBTTagCompound getTag() { return null; }
	public void setTag(NBTTagCompound tag) {
	}

	public boolean r() { return false; }
	public NBTTagCompound s() { return null; }
	public boolean t() { return false; }
	public NBTTagCompound u() { return null; }
	public void c(NBTTagCompound tag) {
	}
}
