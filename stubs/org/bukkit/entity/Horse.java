// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

public interface Horse extends AbstractHorse {
	enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE, LLAMA }
	enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }
	enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }

	Color getColor();
	void setColor(Color color);
	void setStyle(Style style);
	@Deprecated
	void setCarryingChest(boolean chest);
	@Override
	HorseInventory getInventory();
}
