// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME,
	PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE,
	BROWN, GREEN, RED, BLACK
}
