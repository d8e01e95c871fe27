// Stand-in for CraftBukkit 1.16.5 (in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.ItemStack;

public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack stack) {
		return stack == null ? ItemStack.b : new ItemStack(stack);
	}
}
