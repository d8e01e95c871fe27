// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Fireball extends Projectile, Explosive {
	void setDirection(Vector direction);
}
