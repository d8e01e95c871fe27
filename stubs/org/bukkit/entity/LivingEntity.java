// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	double getEyeHeight();
	Location getEyeLocation();
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
	double getHealth();
	void setHealth(double health);
	@Deprecated
	double getMaxHealth();
	@Deprecated
	void setMaxHealth(double health);
	void damage(double amount);
	void damage(double amount, Entity source);
	Player getKiller();
	boolean addPotionEffect(PotionEffect effect);
	EntityEquipment getEquipment();
	void setRemoveWhenFarAway(boolean remove);
	boolean isInvisible();
	void setInvisible(boolean invisible);
}
