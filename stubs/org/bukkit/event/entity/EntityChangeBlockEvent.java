// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Keeps entity, block and cancel flag but, unlike Bukkit, no target block data.
 */
public class EntityChangeBlockEvent extends EntityEvent implements Cancellable {
	private Block block;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public EntityChangeBlockEvent(Entity what, Block block) {
		super(what);
		this.block = block;
	}

	public Block getBlock() {
		return block;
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
