// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.entity;

import java.util.List;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

/**
 * Lists only part of Bukkit's Entity methods, without bodies; the passenger accessors stay
 * deprecated as in Bukkit.
 */
public interface Entity extends Metadatable, CommandSender {
	Location getLocation();
	Location getLocation(Location loc);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	boolean teleport(Location location);
	World getWorld();
	int getEntityId();
	EntityType getType();
	void remove();
	boolean isValid();
	boolean isOnGround();
	int getTicksLived();
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean flag);
	@Deprecated
	Entity getPassenger();
	@Deprecated
	boolean setPassenger(Entity passenger);
	List<Entity> getPassengers();
	boolean eject();
	Entity getVehicle();
	boolean isInsideVehicle();
	void setInvulnerable(boolean flag);
	void setGravity(boolean gravity);
	void playEffect(EntityEffect type);
}
