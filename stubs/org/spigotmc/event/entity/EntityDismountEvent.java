// Stand-in for Spigot's API (in-memory test server, not the real server).
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityEvent;

/**
 * Carries the rider and the entity it left, with a cancel flag and one handler list shared by all
 * instances.
 */
public class EntityDismountEvent extends EntityEvent implements Cancellable {
	private Entity dismounted;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public EntityDismountEvent(Entity what, Entity dismounted) {
		super(what);
		this.dismounted = dismounted;
	}

	public Entity getDismounted() {
		return dismounted;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
