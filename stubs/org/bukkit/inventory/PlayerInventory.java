// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getItemInMainHand();
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
}
