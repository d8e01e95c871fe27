// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack[] getArmorContents();
	void setArmorContents(ItemStack[] items);
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getChestplate();
	void setChestplate(ItemStack chestplate);
	ItemStack getLeggings();
	void setLeggings(ItemStack leggings);
	ItemStack getBoots();
	void setBoots(ItemStack boots);
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
}
