// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private DamageCause cause;
	private double damage;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return cause;
	}

	public enum DamageCause { ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, ENTITY_EXPLOSION, VOID }

	/**
	 * Returns the damage as given, whereas Bukkit sums the base damage with every damage modifier,
	 * such as armor.
	 */
	public double getFinalDamage() {
		return damage;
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
