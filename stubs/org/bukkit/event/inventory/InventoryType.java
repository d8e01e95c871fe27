// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), PLAYER(41), CRAFTING(5), HOPPER(5), DISPENSER(9);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
