// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, CRAFTING
}
