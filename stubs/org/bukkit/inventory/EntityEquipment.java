// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

public interface EntityEquipment {
	ItemStack getItemInMainHand();
	void setItemInMainHand(ItemStack item);
	ItemStack getHelmet();
	void setHelmet(ItemStack helmet);
	ItemStack getChestplate();
	void setChestplate(ItemStack chestplate);
	ItemStack getLeggings();
	void setLeggings(ItemStack leggings);
	ItemStack getBoots();
	void setBoots(ItemStack boots);
	ItemStack[] getArmorContents();
	void clear();
}
