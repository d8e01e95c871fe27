// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, NUMBER_KEY, DROP;

	public boolean isLeftClick() { return this == LEFT || this == SHIFT_LEFT; }
	public boolean isRightClick() { return this == RIGHT || this == SHIFT_RIGHT; }
	public boolean isShiftClick() { return this == SHIFT_LEFT || this == SHIFT_RIGHT; }
}
