// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.entity.HumanEntity;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	List<HumanEntity> getViewers();
}
