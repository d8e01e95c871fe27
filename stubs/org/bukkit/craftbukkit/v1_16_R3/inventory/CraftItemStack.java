// Stand-in for CraftBukkit 1.16.5 (in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.ItemStack;

import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) {
		if (stack == null) return ItemStack.b;
		ItemStack copy = new ItemStack(stack);
		ItemMeta meta = stack.getItemMeta();
		if (meta instanceof CraftMetaItem && ((CraftMetaItem) meta).tag != null) copy.setTag(((CraftMetaItem) meta).tag.clone());
		return copy;
	}

	/** The NMS stack's meta, its tag included; null for air */
	public static ItemMeta getItemMeta(ItemStack item) {
		if (item.isEmpty()) return null;
		CraftMetaItem meta = (CraftMetaItem) item.getBukkitStack().getItemMeta();
		meta.tag = item.hasTag() ? item.getTag().clone() : null;
		return meta;
	}
}
