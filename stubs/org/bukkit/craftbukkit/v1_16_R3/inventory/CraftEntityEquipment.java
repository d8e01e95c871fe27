// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

import standin.Out;

public class CraftEntityEquipment implements EntityEquipment {
	private final LivingEntity entity;

	public CraftEntityEquipment(LivingEntity entity) {
		this.entity = entity;
	}

	/**
	 * Only logs the helmet and stores nothing, unlike CraftBukkit, which equips it.
	 */
	public void setHelmet(ItemStack helmet) {
		if (entity.isValid()) Out.line("[" + entity.getWorld().getName() + "] #" + entity.getEntityId() + " " + entity.getType() + " helmet: " + (helmet == null || helmet.getType().isAir() ? "empty" : helmet));
	}
}
