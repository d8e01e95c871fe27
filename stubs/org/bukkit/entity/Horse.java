// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends AbstractHorse {
	enum Variant { HORSE, DONKEY, UNDEAD_HORSE, SKELETON_HORSE }
	enum Color { WHITE, BROWN }
	enum Style { NONE, WHITE }

	Color getColor();
	void setColor(Color color);
	void setStyle(Style style);
	@Deprecated
	void setCarryingChest(boolean chest);
	@Override
	HorseInventory getInventory();
}
