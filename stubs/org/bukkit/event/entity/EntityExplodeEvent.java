// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Carries only the entity and block list, without Bukkit's location and yield.
 */
public class EntityExplodeEvent extends EntityEvent implements Cancellable {
	private List<Block> blocks;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public EntityExplodeEvent(Entity what, List<Block> blocks) {
		super(what);
		this.blocks = blocks;
	}

	public List<Block> blockList() {
		return blocks;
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
