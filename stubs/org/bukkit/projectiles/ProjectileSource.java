// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

public interface ProjectileSource {
	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);
	<T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity);
}
