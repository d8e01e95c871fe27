// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Maps raw slots to top or bottom inventory: a 27-slot top sends raw 54 to slot 0.
 */
public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public abstract InventoryType getType();

	public abstract String getTitle();

	public Inventory getInventory(int rawSlot) {
		if (rawSlot < 0) return null;
		return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
	}

	public int convertSlot(int rawSlot) {
		int top = getTopInventory().getSize();
		if (rawSlot < top) return rawSlot;
		int slot = rawSlot - top;
		if (getType() == InventoryType.CRAFTING) {
			if (slot < 4) return 39 - slot;
			slot -= 4;
			if (slot == 36) return 40;
		}
		return slot >= 27 ? slot - 27 : slot + 9;
	}

	public ItemStack getItem(int rawSlot) {
		Inventory inventory = getInventory(rawSlot);
		return inventory == null ? null : inventory.getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item) {
		Inventory inventory = getInventory(rawSlot);
		if (inventory != null) inventory.setItem(convertSlot(rawSlot), item);
	}
}
