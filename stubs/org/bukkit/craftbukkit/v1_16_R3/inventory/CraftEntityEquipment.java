// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

import standin.Out;

public class CraftEntityEquipment implements EntityEquipment {
	private final LivingEntity entity;
	private final ItemStack[] slots = new ItemStack[5]; // hand, boots, leggings, chestplate, helmet

	public CraftEntityEquipment(LivingEntity entity) {
		this.entity = entity;
	}

	private ItemStack get(int slot) {
		return slots[slot] == null ? new ItemStack(org.bukkit.Material.AIR) : slots[slot].clone();
	}

	private void set(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType().isAir() ? null : item.clone();
		if (entity.isValid()) Out.line("[" + entity.getWorld().getName() + "] #" + entity.getEntityId() + " " + entity.getType() + " " + new String[] {"hand", "boots", "leggings", "chestplate", "helmet"}[slot] + ": " + (slots[slot] == null ? "empty" : slots[slot]));
	}

	public ItemStack getItemInMainHand() { return get(0); }
	public void setItemInMainHand(ItemStack item) { set(0, item); }
	public ItemStack getBoots() { return get(1); }
	public void setBoots(ItemStack boots) { set(1, boots); }
	public ItemStack getLeggings() { return get(2); }
	public void setLeggings(ItemStack leggings) { set(2, leggings); }
	public ItemStack getChestplate() { return get(3); }
	public void setChestplate(ItemStack chestplate) { set(3, chestplate); }
	public ItemStack getHelmet() { return get(4); }
	public void setHelmet(ItemStack helmet) { set(4, helmet); }
	public ItemStack[] getArmorContents() { return new ItemStack[] {get(1), get(2), get(3), get(4)}; }
	public void clear() { for (int i = 0; i < slots.length; i++) set(i, null); }
}
