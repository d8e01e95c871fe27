// Stand-in for CraftBukkit (the in-memory test server, not the real server).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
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

	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			int amount = stacks[i].getAmount();
			for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
				if (items[slot] != null && items[slot].isSimilar(stacks[i]) && items[slot].getAmount() < 64) {
					int add = Math.min(amount, 64 - items[slot].getAmount());
					ItemStack stack = items[slot].clone();
					stack.setAmount(stack.getAmount() + add);
					setItem(slot, stack);
					amount -= add;
				}
			}
			for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
				if (items[slot] == null) {
					ItemStack stack = stacks[i].clone();
					stack.setAmount(Math.min(amount, 64));
					setItem(slot, stack);
					amount -= stack.getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[i].clone();
				rest.setAmount(amount);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	protected int storageSize() {
		return items.length;
	}

	public boolean contains(Material material) {
		for (ItemStack item : items) if (item != null && item.getType() == material) return true;
		return false;
	}

	public boolean contains(ItemStack item) {
		return first(item) >= 0;
	}

	public int first(ItemStack item) {
		for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].equals(item)) return i;
		return -1;
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].equals(item)) clear(i);
	}

	public void clear(int index) {
		setItem(index, null);
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) if (items[i] != null) clear(i);
	}

	public String describeContents() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) if (items[i] != null) sb.append(sb.length() == 0 ? "" : ", ").append(i).append(": ").append(items[i]);
		return sb.length() == 0 ? "empty" : sb.toString();
	}
}
