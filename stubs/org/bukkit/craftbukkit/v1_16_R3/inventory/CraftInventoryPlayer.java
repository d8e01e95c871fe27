// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.Out;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	private final HumanEntity player;
	private int heldItemSlot;

	public CraftInventoryPlayer(HumanEntity player) {
		super(player, InventoryType.PLAYER, 41, "Inventory");
		this.player = player;
	}

	@Override
	public void setItem(int index, ItemStack item) {
		// Prints the slot change instead of sending a slot packet to the player's client, as
		// CraftBukkit does.
		super.setItem(index, item);
		Out.line("[" + player.getName() + "] inventory slot " + index + ": " + (items[index] == null ? "empty" : items[index]));
	}

	public ItemStack getHelmet() { return getItem(39); }
	public void setHelmet(ItemStack helmet) { setItem(39, helmet); }
	public ItemStack getItemInMainHand() { ItemStack item = getItem(heldItemSlot); return item == null ? new ItemStack(org.bukkit.Material.AIR) : item; }
	public int getHeldItemSlot() { return heldItemSlot; }

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		heldItemSlot = slot;
	}
}
