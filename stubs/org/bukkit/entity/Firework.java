// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Projectile {
	FireworkMeta getFireworkMeta();
	void setFireworkMeta(FireworkMeta meta);
	void detonate();
}
