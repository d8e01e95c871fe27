// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Declares only a subset of Bukkit's LivingEntity methods, none implemented.
 */
public interface LivingEntity extends Entity, ProjectileSource {
	Location getEyeLocation();
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
	double getHealth();
	@Deprecated
	void setMaxHealth(double health);
	Player getKiller();
	boolean addPotionEffect(PotionEffect effect);
	void setRemoveWhenFarAway(boolean remove);
	boolean isInvisible();
	void setInvisible(boolean invisible);
}
