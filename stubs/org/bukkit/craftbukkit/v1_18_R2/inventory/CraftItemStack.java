// Stand-in for CraftBukkit (v1_18_R2), declarations only: not run.
package org.bukkit.craftbukkit.v1_18_R2.inventory;

import net.minecraft.world.item.ItemStack;

public class CraftItemStack {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) { return null; }
	public static org.bukkit.inventory.meta.ItemMeta getItemMeta(ItemStack item) { return null; }
}
