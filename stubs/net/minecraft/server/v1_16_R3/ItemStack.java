// Stand-in for the game server's own class (net.minecraft 1.16.5), not the real server.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Material;

/** Holds a copy of the Bukkit stack it was made from, and its tag. */
public final class ItemStack {
	public static final ItemStack b = new ItemStack(null);
	private final org.bukkit.inventory.ItemStack stack;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack stack) {
		this.stack = stack == null || stack.getType() == Material.AIR ? null : stack.clone();
	}

	public boolean isEmpty() { return stack == null; }
	public org.bukkit.inventory.ItemStack getBukkitStack() { return stack.clone(); }
	public boolean hasTag() { return tag != null; }
	public NBTTagCompound getTag() { return tag; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }

	@Override
	public String toString() {
		return stack == null ? "AIR" : stack.getType() + (stack.getAmount() > 1 ? " x" + stack.getAmount() : "");
	}
}
