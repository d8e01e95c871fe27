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

	private void set(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType().isAir() ? null : item.clone();
		if (entity.isValid()) Out.line("[" + entity.getWorld().getName() + "] #" + entity.getEntityId() + " " + entity.getType() + " " + new String[] {"hand", "boots", "leggings", "chestplate", "helmet"}[slot] + ": " + (slots[slot] == null ? "empty" : slots[slot]));
	}

	public void setHelmet(ItemStack helmet) { set(4, helmet); }
}
