// Stand-in for the game server's own class (net.minecraft v1_15_R1), declarations only: not run.
package net.minecraft.server.v1_15_R1;

public final class ItemStack {
	public boolean hasTag() { return false; }
	public NBTTagCompound getTag() { return null; }
	public void setTag(NBTTagCompound tag) {
	}
}
