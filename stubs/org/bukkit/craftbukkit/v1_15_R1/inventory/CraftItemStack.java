// Stand-in for CraftBukkit (v1_15_R1), declarations only: not run.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import net.minecraft.server.v1_15_R1.ItemStack;

public final class CraftItemStack {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) { return null; }
	public static org.bukkit.inventory.meta.ItemMeta getItemMeta(ItemStack item) { return null; }
}
