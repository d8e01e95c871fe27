// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Set;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	boolean hasLore();
	List<String> getLore();
	void setLore(List<String> lore);
	void addItemFlags(ItemFlag... itemFlags);
	Set<ItemFlag> getItemFlags();
	boolean hasItemFlag(ItemFlag flag);
	boolean isUnbreakable();
	void setUnbreakable(boolean unbreakable);
	ItemMeta clone();
}
