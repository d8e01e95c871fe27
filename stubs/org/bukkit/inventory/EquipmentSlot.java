// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
