// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import standin.Out;

public class CraftInventory implements Inventory {
	protected final ItemStack[] items;
	private final InventoryType type;
	private final String title;
	protected final List<HumanEntity> viewers = new ArrayList<>();

	/**
	 * The holder is dropped here, whereas CraftBukkit inventories keep theirs.
	 */
	public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.type = type;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int index) { return items[index]; }
	public ItemStack[] getContents() { return items.clone(); }
	public List<HumanEntity> getViewers() { return viewers; }
	public InventoryType getType() { return type; }
	public Iterator<ItemStack> iterator() { return Arrays.asList(getContents()).iterator(); }

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType().isAir() ? null : item.clone();
		for (HumanEntity viewer : viewers) Out.line("[" + viewer.getName() + "] slot " + index + " of '" + title + "': " + (items[index] == null ? "empty" : items[index]));
	}

	public String describeContents() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) if (items[i] != null) sb.append(sb.length() == 0 ? "" : ", ").append(i).append(": ").append(items[i]);
		return sb.length() == 0 ? "empty" : sb.toString();
	}
}
