// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Lacks Bukkit's fire flag and setRadius, so the radius stays as constructed.
 */
public class ExplosionPrimeEvent extends EntityEvent implements Cancellable {
	private float radius;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public ExplosionPrimeEvent(Entity what, float radius) {
		super(what);
		this.radius = radius;
	}

	public float getRadius() {
		return radius;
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
