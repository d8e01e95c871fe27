// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityChangeBlockEvent extends EntityEvent implements Cancellable {
	private Block block;
	private BlockData blockData;
	private boolean cancelled;
	private static final HandlerList handlers = new HandlerList();

	public EntityChangeBlockEvent(Entity what, Block block, BlockData blockData) {
		super(what);
		this.block = block;
		this.blockData = blockData;
	}

	public Block getBlock() {
		return block;
	}

	public BlockData getBlockData() {
		return blockData;
	}

	public Material getTo() {
		return blockData.getMaterial();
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
