// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	ItemStack[] getContents();
	boolean contains(Material material);
	boolean contains(ItemStack item);
	int first(ItemStack item);
	void remove(ItemStack item);
	void clear(int index);
	void clear();
	List<HumanEntity> getViewers();
	InventoryType getType();
}
