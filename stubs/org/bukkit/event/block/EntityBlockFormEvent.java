// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityBlockFormEvent extends BlockEvent implements Cancellable {
	private Entity entity;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	/**
	 * Drops block and newState, whereas Bukkit keeps them for getBlock and getNewState.
	 */
	public EntityBlockFormEvent(Entity entity, Block block, BlockState newState) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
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
