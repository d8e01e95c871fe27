// Stand-in for CraftBukkit (v1_19_R3), declarations only: not run.
package org.bukkit.craftbukkit.v1_19_R3.inventory;

import net.minecraft.world.item.ItemStack;

public class CraftItemStack {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) { return null; }
	public static org.bukkit.inventory.meta.ItemMeta getItemMeta(ItemStack item) { return null; }
}
