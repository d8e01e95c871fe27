// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
	void setColor(Color color);
	@Override
	LeatherArmorMeta clone();
}
