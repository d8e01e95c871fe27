// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
	private SpawnReason spawnReason;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
		super(spawnee);
		this.spawnReason = spawnReason;
	}

	public SpawnReason getSpawnReason() {
		return spawnReason;
	}

	/**
	 * Only CUSTOM exists here; Bukkit's SpawnReason has many more values, such as NATURAL.
	 */
	public enum SpawnReason { CUSTOM }

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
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
