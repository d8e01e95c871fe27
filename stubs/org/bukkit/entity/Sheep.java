// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Animals {
	DyeColor getColor();
	void setColor(DyeColor color);
}
