// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.AbstractHorse;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventoryHorse extends CraftInventory implements HorseInventory {
	public CraftInventoryHorse(AbstractHorse horse) {
		super(horse, InventoryType.CHEST, 2, "Horse");
	}

	public void setSaddle(ItemStack stack) { setItem(0, stack); }
}
