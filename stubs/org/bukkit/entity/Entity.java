// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {
	Location getLocation();
	Location getLocation(Location loc);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	World getWorld();
	int getEntityId();
	UUID getUniqueId();
	EntityType getType();
	void remove();
	boolean isValid();
	boolean isDead();
	boolean isOnGround();
	int getTicksLived();
	String getCustomName();
	void setCustomName(String name);
	boolean isCustomNameVisible();
	void setCustomNameVisible(boolean flag);
	@Deprecated
	Entity getPassenger();
	@Deprecated
	boolean setPassenger(Entity passenger);
	List<Entity> getPassengers();
	boolean addPassenger(Entity passenger);
	boolean isEmpty();
	boolean eject();
	Entity getVehicle();
	boolean isInsideVehicle();
	boolean leaveVehicle();
	boolean isInvulnerable();
	void setInvulnerable(boolean flag);
	boolean hasGravity();
	void setGravity(boolean gravity);
	void playEffect(EntityEffect type);
	List<Entity> getNearbyEntities(double x, double y, double z);
}
