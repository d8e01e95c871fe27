// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.AbstractHorseInventory;
import org.bukkit.inventory.InventoryHolder;

public interface AbstractHorse extends Vehicle, Tameable, InventoryHolder {
	@Deprecated
	void setVariant(Horse.Variant variant);
	void setJumpStrength(double strength);
	AbstractHorseInventory getInventory();
}
